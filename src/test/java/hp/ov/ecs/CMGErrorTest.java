/*
 * Checks how CMGError builds its message from a key, argument lines and the CMGResources bundle.
 * Arguments are read until a line holding a semicolon, and the reader is left after that line. An
 * unknown key gives an Unknown Error text that names the key and lists its arguments.
 */
package hp.ov.ecs;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.junit.Test;

public class CMGErrorTest
{
	/**
	 * The root locale picks the base bundle, whose texts the assertions quote.
	 */
	ResourceBundle rb = ResourceBundle.getBundle("hp.ov.ecs.CMGResources", Locale.ROOT);

	private CMGError read(String key, String lines) throws Exception
	{
		return new CMGError(key, new BufferedReader(new StringReader(lines)), rb);
	}

	@Test
	public void argumentsAreReadUpToTheEndOfTheError() throws Exception
	{
		// Reading stops after the semicolon line, so the same reader can go on to the next record.
		BufferedReader r = new BufferedReader(new StringReader("@8 a stream\n b\n;\nnext\n"));
		CMGError error = new CMGError("IgnoreEnable", r, rb);
		assertEquals("a stream already enabled in stream b - enable request ignored", error.toString());
		assertEquals("next", r.readLine());

		assertEquals("There is no correlation engine runnning.", read("NoEngine", ";\n").toString());
		assertEquals("Unknown Error : Nonsense (x, y)", read("Nonsense", " x\n y\n;\n").toString());
	}

	@Test
	public void typeAndBoundsArgumentsAreTranslated() throws Exception
	{
		// The third and fourth arguments, i and t, come out as Integer and Time.
		assertEquals("Parameter t has wrong type, expected Integer but got Time",
					 read("Type", " t\n r\n i\n t\n;\n").toString());
		// The bound 10 does not appear; the direction fills the parentheses.
		assertEquals("Parameter limit exceeds bounds (too high)",
					 read("Bounds", " limit\n 10\n high\n;\n").toString());

		// with another number of arguments, or an unknown direction, they stay as they came
		Vector args = new Vector();
		args.addElement("t");
		args.addElement("r");
		args.addElement("i");
		// With three arguments nothing is translated, and the missing fourth stays as {3}.
		assertEquals("Parameter t has wrong type, expected i but got {3}", new CMGError("Type", args, rb).toString());
		assertEquals("Parameter limit exceeds bounds (too sideways)",
					 read("Bounds", " limit\n 10\n sideways\n;\n").toString());
		// The constructor leaves the Vector's size as it was.
		assertEquals(3, args.size());
	}

	@Test
	public void anApostropheIsShownAndTheArgumentsAroundItAreFilledIn() throws Exception
	{
		assertEquals("Couldn't start ecsd", read("BadExec", " ecsd\n;\n").toString());
		assertEquals("Ignoring Unknown Request 'frob'", read("UnknownRequest", " frob\n;\n").toString());
		assertEquals("Trying to update incompatable parameter types, limit is i doesn't match r",
					 read("BadParamType", " limit\n i\n r\n;\n").toString());
		// The Japanese text puts the quoted request first.
		ResourceBundle ja = ResourceBundle.getBundle("hp.ov.ecs.CMGResources", Locale.JAPANESE);
		assertTrue(new CMGError("UnknownRequest", new BufferedReader(new StringReader(" frob\n;\n")), ja)
				   .toString().startsWith("'frob' "));
	}
}

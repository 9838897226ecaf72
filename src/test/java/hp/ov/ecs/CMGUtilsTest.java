/*
 * Checks the CMGUtils helpers that read values from a server reply and that look up and format
 * resource strings. Each test reads the following line itself afterwards, which shows how many
 * lines the helper used up.
 */
package hp.ov.ecs;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.junit.Test;

public class CMGUtilsTest
{
	private BufferedReader reader(String s)
	{
		return new BufferedReader(new StringReader(s));
	}

	@Test
	public void valuesAreReadWithOrWithoutLength() throws Exception
	{
		BufferedReader r = reader("5 hello there\nworld\n12x\nafter\n");
		// With '@' the leading count and its space are dropped; with ' ', on the next call, the
		// whole line comes back as it is.
		assertEquals("hello there", CMGUtils.readValue('@', r));
		assertEquals("world", CMGUtils.readValue(' ', r));
		// a count not followed by a space gives nothing and drops the line
		assertNull(CMGUtils.readValue('@', r));
		assertEquals("after", r.readLine());
	}

	@Test
	public void aLongDescriptionEndsBeforeTheNextAttribute() throws Exception
	{
		BufferedReader r = reader("first\n\nsecond\n: update static\n");
		// Lines, blank ones included, are joined with newlines. Reading stops before the line
		// starting with ':' (and, below, before ';'), which is left for the caller to read.
		assertEquals("first\n\nsecond", CMGUtils.readLongDes(' ', r));
		assertEquals(": update static", r.readLine());

		r = reader("12 only line\n;\n");
		assertEquals("only line", CMGUtils.readLongDes('@', r));
		assertEquals(";", r.readLine());
	}

	@Test
	public void localStringsAreFormattedWithTheirArguments()
	{
		ResourceBundle rb = ResourceBundle.getBundle("hp.ov.ecs.CMGResources", Locale.ROOT);
		Vector args = new Vector();
		// An unknown key gives a fallback text naming the key instead of failing, and the two
		// methods word it differently.
		assertEquals("Unknown Error : nokey", CMGUtils.localFString("nokey", args, rb));
		assertEquals("Internal error: no local string for key nokey", CMGUtils.localString("nokey", rb));
		args.addElement("c1");
		args.addElement("-1");
		// The second element fills the place after "command" and the first the place after "with",
		// so the resource's placeholders need not follow the vector's order.
		assertEquals("ecsmgr command -1 failed with c1", CMGUtils.localFString("MgrCmdFailed", args, rb));
	}
}

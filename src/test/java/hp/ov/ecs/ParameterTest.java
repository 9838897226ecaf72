/*
 * Checks how Parameter.setValue tidies typed text for each type code and sets changed, and how
 * time values are shown locally but stored in GMT.
 */
package hp.ov.ecs;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

public class ParameterTest
{
	private Parameter param(String type, String value)
	{
		Parameter p = new Parameter("p");
		p.type = type;
		p.value = value;
		// Fixes the locale so the shown form of a time does not depend on the machine's locale.
		p.setLocale(Locale.US);
		return p;
	}

	@Test
	public void stringsAreQuotedAndRealsGetDigitsAroundThePoint()
	{
		Parameter p = param("s", "\"a\"");
		// Spaces around the text are dropped and quotes added; a lone quote gives an empty quoted
		// string.
		assertEquals("\"abc\"", p.setValue(" abc "));
		assertTrue(p.changed);
		assertEquals("\"\"", param("s", null).setValue("\""));
		assertEquals("5.0", param("r", "1.0").setValue("5"));
		assertEquals("0.8", param("r", "1.0").setValue(".8"));
		assertEquals("3.0", param("r", "1.0").setValue("3."));
		assertEquals("0.0", param("r", "1.0").setValue(""));
		assertEquals("42", param("i", "1").setValue("42"));

		// the value shown already changes nothing
		p = param("i", "7");
		assertEquals("7", p.setValue("7"));
		// Setting the value already held returns it and leaves changed false; null returns null.
		assertFalse(p.changed);
		assertNull(p.setValue(null));
	}

	@Test
	public void timesAreShownLocallyAndStoredInGmt()
	{
		Parameter p = param("t", "19980909055600Z");
		String shown = p.getValue();
		assertFalse(shown.equals(p.value));

		Parameter q = param("t", "20000101000000Z");
		// Doubled spaces still parse, and the GMT text of the first time is stored, so the shown
		// form and the stored form convert back and forth.
		assertEquals(shown, q.setValue("  " + shown.replace(" ", "  ")));
		assertEquals("19980909055600Z", q.value);
		assertTrue(q.changed);

		// text that is no time is kept as typed, unchanged, and refused
		q = param("t", "20000101000000Z");
		// Text that is no time returns null but is stored as typed, and getValue shows such text
		// unchanged.
		assertNull(q.setValue("yesterday"));
		assertEquals("yesterday", q.value);
		assertFalse(q.changed);
		assertEquals("not a time", param("t", "not a time").getValue());
	}
}

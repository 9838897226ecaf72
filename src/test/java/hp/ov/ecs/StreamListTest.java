/*
 * Checks which stream StreamList treats as current: none until a stream named default is added,
 * then default, unless setCurrentStream picked a name in the list, which is kept even after
 * clear().
 */
package hp.ov.ecs;

import static org.junit.Assert.*;

import org.junit.Test;

public class StreamListTest
{
	@Test
	public void theCurrentStreamIsTheOneSetOrElseTheDefault()
	{
		StreamList list = new StreamList();
		assertEquals("", list.getCurrentStreamName());
		assertNull(list.getStreamNames());

		list.add(new Stream("s1", "output", " "));
		assertEquals("", list.getCurrentStreamName());
		list.add(new Stream("default", "discard", " "));
		// A second stream with a name already present is refused with ALREADY_EXISTS, so the list
		// stays s1, default.
		assertEquals(list.ALREADY_EXISTS, list.add(new Stream("s1", "discard", " ")));
		assertEquals("default", list.getCurrentStreamName());

		assertTrue(list.setCurrentStream("s1"));
		// A name not in the list is refused and leaves s1 current.
		assertFalse(list.setCurrentStream("gone"));
		assertEquals("s1", list.getCurrentStreamName());
		assertArrayEquals(new String[] { "s1", "default" }, list.getStreamNames());

		// a refill keeps the current stream, even when it is not in the list any more
		list.clear();
		list.add(new Stream("default", "output", " "));
		assertEquals("s1", list.getCurrentStreamName());
		assertNull(list.find("s1"));
	}
}

/*
 * Tests BlockUtil's iteration helpers over arrays, lists, enumerations, maps, dictionaries and
 * String arrays. Small Block subclasses either record what they receive or upper-case it. Each
 * test sends one Block through several kinds of source and checks the order of calls. It also
 * checks that collecting drops null results, that the test-all helpers stop at the first deciding
 * element and hold on empty input, and that the inject helpers hand each result to the next call.
 * printedBy captures System.out and is reused by other tests in the package.
 */
package net.galletec.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

public class BlockUtilTest {

	/** Records every element it is given; test() passes elements equal to "ok". */
	static class Recorder extends Block {
		/**
		 * exec and test both append here, so tests clear the list between helpers to see the calls
		 * of one helper alone.
		 */
		List seen = new ArrayList();

		@Override
		public Object exec(Object each) {
			seen.add(each);
			return null;
		}

		@Override
		public boolean test(Object each) {
			seen.add(each);
			// Only "ok" passes, so testAllSuccess stops at the first other element and testAllFail
			// stops at the first "ok".
			return "ok".equals(each);
		}
	}

	/** Returns the element upper-cased when it is a String, otherwise null. */
	static class Upper extends Block {
		@Override
		public Object exec(Object each) {
			return each instanceof String ? ((String) each).toUpperCase() : null;
		}
	}

	/** What the given code prints to System.out. */
	static String printedBy(Runnable code) {
		// System.out is saved so the finally block can restore it even when the code throws;
		// otherwise later output would go into this buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush makes println output reach the buffer before it is read back.
		System.setOut(new PrintStream(buf, true));
		try {
			code.run();
		} finally {
			System.setOut(out);
		}
		return buf.toString();
	}

	@Test
	public void mainPrintsTheDemo() {
		String n = System.lineSeparator();
		// BlockUtil.main should print 1, 2, 3, A, B, each followed by the platform line separator.
		assertEquals("1" + n + "2" + n + "3" + n + "A" + n + "B" + n, printedBy(() -> BlockUtil.main(new String[0])));
	}

	@Test
	public void doEachVisitsEveryElementOfEachKindOfSource() {
		Recorder r = new Recorder();
		// Typed as Object, the int array still has its elements visited, and they arrive as
		// Integer 1 and 2.
		Object ints = new int[] { 1, 2 };
		BlockUtil.doEach(ints, r);
		BlockUtil.doEach(new String[] { "a", "b" }, r);
		BlockUtil.doEach(Arrays.asList("c"), r);
		// Vector.elements gives an Enumeration, which covers that kind of source.
		BlockUtil.doEach(new Vector(Arrays.asList("d")).elements(), r);
		Map map = new LinkedHashMap();
		map.put("key", "e");
		BlockUtil.doEachValue(map, r);
		Dictionary table = new Hashtable();
		table.put("key", "f");
		BlockUtil.doEachValue(table, r);
		BlockUtil.doEachString(new String[] { "g" }, r);
		assertEquals(Arrays.asList(Integer.valueOf(1), Integer.valueOf(2), "a", "b", "c", "d", "e", "f", "g"), r.seen);

		// A non-array typed as Object reaches exec once, as a whole.
		r.seen.clear();
		Object list = Arrays.asList("x", "y");
		BlockUtil.doEach(list, r);
		assertEquals(Collections.singletonList(list), r.seen);
	}

	@Test
	public void collectEachDropsNullResults() {
		Object[] mixed = { "a", Integer.valueOf(1), "b" };
		// Upper returns null for the Integer, so three elements yield two results, and the same
		// holds for the list and enumeration forms.
		assertEquals(Arrays.asList("A", "B"), BlockUtil.collectEach(mixed, new Upper()));
		assertEquals(Arrays.asList("A", "B"), BlockUtil.collectEach(Arrays.asList(mixed), new Upper()));
		assertEquals(Arrays.asList("A", "B"), BlockUtil.collectEach(new Vector(Arrays.asList(mixed)).elements(), new Upper()));
		// The null element gives a null result too and is dropped, so the returned String array
		// has length 2.
		assertArrayEquals(new String[] { "A", "C" }, BlockUtil.collectEachString(new String[] { "a", null, "c" }, new Upper()));
	}

	@Test
	public void collectEachKeyAndValueOfMapsAndDictionaries() {
		Map map = new LinkedHashMap();
		map.put("k", "v");
		// Upper gives null for the Integer key and value, so only the String entry contributes;
		// the Hashtable copy runs the same checks through the Dictionary overloads.
		map.put(Integer.valueOf(1), Integer.valueOf(2));
		assertEquals(Collections.singletonList("K"), BlockUtil.collectEachKey(map, new Upper()));
		assertEquals(Collections.singletonList("V"), BlockUtil.collectEachValue(map, new Upper()));
		Dictionary table = new Hashtable(map);
		assertEquals(Collections.singletonList("K"), BlockUtil.collectEachKey(table, new Upper()));
		assertEquals(Collections.singletonList("V"), BlockUtil.collectEachValue(table, new Upper()));
	}

	@Test
	public void testAllStopsAtTheFirstDecidingElement() {
		Object[] items = { "ok", "bad", "ok" };
		Recorder r = new Recorder();
		assertFalse(BlockUtil.testAllSuccess(items, r));
		// "ok" passes and "bad" fails, so the trailing "ok" is never visited.
		assertEquals(Arrays.asList("ok", "bad"), r.seen);
		r.seen.clear();
		assertFalse(BlockUtil.testAllFail(Arrays.asList(items), r));
		// testAllFail returns false at the first passing element, which is the very first one
		// here.
		assertEquals(Collections.singletonList("ok"), r.seen);
		r.seen.clear();
		assertFalse(BlockUtil.testAllSuccess(new Vector(Arrays.asList(items)).elements(), r));
		assertEquals(Arrays.asList("ok", "bad"), r.seen);

		assertTrue(BlockUtil.testAllSuccess(Arrays.asList("ok", "ok"), r));
		assertTrue(BlockUtil.testAllFail(new Object[] { "bad" }, r));
		// The key "ok" passes and the value "bad" fails, so the key-success and value-fail checks
		// hold and their opposites do not.
		Map map = Collections.singletonMap("ok", "bad");
		assertTrue(BlockUtil.testAllKeySuccess(map, r));
		assertTrue(BlockUtil.testAllValueFail(map, r));
		assertFalse(BlockUtil.testAllKeyFail(map, r));
		assertFalse(BlockUtil.testAllValueSuccess(map, r));
	}

	@Test
	public void testAllOfAnEmptyInputIsTrue() {
		// With no element to decide, both forms return true.
		assertTrue(BlockUtil.testAllSuccess(new Object[0], new Recorder()));
		assertTrue(BlockUtil.testAllFail(new Object[0], new Recorder()));
		assertTrue(BlockUtil.testAllSuccess(Collections.emptyList(), new Recorder()));
		assertTrue(BlockUtil.testAllFail(Collections.emptyList(), new Recorder()));
	}

	@Test
	public void injectEachHandsEachResultToTheNextCall() {
		final List injected = new ArrayList();
		Block concat = new Block() {
			@Override
			public Object execInject(Object inject, Object each) {
				injected.add(inject);
				// The first call gets a null inject and returns the element itself; later calls
				// append the element to the running string.
				return inject == null ? each : inject + "" + each;
			}
		};
		BlockUtil.injectEach(new Object[] { "a", "b", "c" }, concat);
		// Traced: "a" with null gives "a", "b" with "a" gives "ab", and "c" is called with "ab".
		assertEquals(Arrays.asList(null, "a", "ab"), injected);
		injected.clear();
		BlockUtil.injectEach(Arrays.asList("a", "b"), concat);
		BlockUtil.injectEach(new Vector(Arrays.asList("a", "b")).elements(), concat);
		BlockUtil.injectEachValue(Collections.singletonMap("k", "a"), concat);
		BlockUtil.injectEachValue((Dictionary) new Hashtable(Collections.singletonMap("k", "a")), concat);
		BlockUtil.injectEachString(new String[] { "a", "b" }, concat);
		// Each injectEach call starts again from null. Two-element list: null, "a". Enumeration:
		// null, "a". One-value map and dictionary: null each. Two-String array: null, "a".
		assertEquals(Arrays.asList(null, "a", null, "a", null, null, null, "a"), injected);
	}
}

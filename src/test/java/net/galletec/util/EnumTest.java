/*
 * Checks that Enum subclasses draw ordinals from one counter shared by every subclass, in
 * declaration order, and that the static Enum.get finds each constant by its ordinal.
 */
package net.galletec.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class EnumTest {

	static class Fruit extends Enum {
		static final Fruit APPLE = new Fruit("APPLE");
		static final Fruit PEAR = new Fruit("PEAR");
		static final Fruit PLUM = new Fruit("PLUM");

		private Fruit(String name) {
			super(name);
		}
	}

	static class Level extends Enum {
		/**
		 * The start argument sets the counter to 100; HIGH, built without one, continues at 101.
		 */
		static final Level LOW = new Level("LOW", 100);
		static final Level HIGH = new Level("HIGH");

		private Level(String name, int start) {
			super(name, start);
		}

		private Level(String name) {
			super(name);
		}
	}

	@Test
	public void subclassConstantsAreNumberedInOrderAndFound() {
		int before = Enum.size();
		// Reading APPLE initialises Fruit, which creates all three constants, so the size grows by
		// three from the value taken before.
		Fruit first = Fruit.APPLE;
		assertEquals(3, Enum.size() - before);
		assertEquals(first.getOrdinal() + 1, Fruit.PEAR.getOrdinal());
		assertEquals(first.getOrdinal() + 2, Fruit.PLUM.getOrdinal());
		assertSame(Fruit.PEAR, Enum.get(Fruit.PEAR.getOrdinal()));
		assertEquals("PLUM", Fruit.PLUM.toString());
	}

	@Test
	public void startConstructorRestartsTheSharedCounter() {
		assertEquals(100, Level.LOW.getOrdinal());
		assertEquals(101, Level.HIGH.getOrdinal());
		assertSame(Level.LOW, Enum.get(100));
		assertSame(Level.HIGH, Enum.get(101));
	}
}

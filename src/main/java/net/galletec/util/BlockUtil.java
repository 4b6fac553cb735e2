/*
 * Applies a Block callback to the elements of arrays, iterators, enumerations, collections, maps
 * and dictionaries, in four families. doEach calls exec for its side effects, collectEach gathers
 * exec's non-null results, testAll* folds test into a boolean, and injectEach feeds each
 * execInject result into the next call. Container overloads turn their argument into an Iterator
 * or Enumeration and delegate to the matching loop. Block's defaults return null or false, so a
 * caller overrides the method its chosen family calls.
 */
package net.galletec.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 코드블럭을 넘겨서 요소들에 대해 loop을 돌릴수 있는 유틸리티 클래스
 * 
 */
public class BlockUtil {

	/**
	 * 
	 * targets로 넘어온 객체의 요소에 대해 loop를 수행한다 실제로는 targets이 단일객체 이더라도 loop를 지원
	 * 
	 * @param targets
	 *            루프를 돌리려는 대상 객체.
	 * @param block
	 *            넘어온 객체에 대해 실제로 수행할 Block
	 */
	public static void doEach(Object targets, Block block) {

		// Reflection lets this overload walk primitive arrays: for int[] {1, 2, 3}, Array.get
		// boxes each slot, so exec receives Integer 1, 2 and 3. A non-array target is passed to
		// exec once as a single element, and a null target throws NullPointerException here.
		if (targets.getClass().isArray() == true) {
			int len = Array.getLength(targets);
			for (int i = 0; i < len; i++) {
				Object target = Array.get(targets, i);
				block.exec(target);
			}
		} else {
			block.exec(targets);
		}
	}

	/**
	 * 
	 * targets로 넘어온 객체의 요소에 대해 loop를 수행한다
	 * 
	 * @param targets
	 *            루프를 돌리려는 대상 객체
	 * @param block
	 *            넘어온 객체에 대해 실제로 수행할 Block
	 */
	public static void doEach(Object[] targets, Block block) {
		for (int i = 0; i < targets.length; i++) {
			block.exec(targets[i]);
		}
	}

	public static void doEach(Iterator targets, Block block) {
		while (targets.hasNext()) {
			block.exec(targets.next());
		}
	}

	public static void doEach(Collection targets, Block block) {
		doEach(targets.iterator(), block);
	}

	public static void doEach(Enumeration targets, Block block) {
		while (targets.hasMoreElements()) {
			block.exec(targets.nextElement());
		}
	}

	public static void doEachValue(Map target, Block block) {
		// Values are visited in whatever order the map's values view iterates, which the map type
		// decides.
		doEach(target.values(), block);
	}

	public static void doEachValue(Dictionary target, Block block) {
		doEach(target.elements(), block);
	}

	public static void doEachString(String[] targets, Block block) {
		for (int i = 0; i < targets.length; i++) {
			block.exec(targets[i]);
		}
	}

	// //////////////////////////////////////////////////////////
	// Below block codes collect and do something with data.

	public static List collectEach(Object[] targets, Block block) {
		ArrayList result = new ArrayList();
		for (int i = 0; i < targets.length; i++) {
			Object ret = block.exec(targets[i]);
			// A null from exec is dropped rather than stored, so the list can be shorter than the
			// input: for a, b, c where exec returns null for b, the result holds two entries.
			if (ret != null)
				result.add(ret);
		}
		return result;

	}

	public static List collectEach(Enumeration targets, Block block) {
		ArrayList result = new ArrayList();
		while (targets.hasMoreElements()) {
			Object ret = block.exec(targets.nextElement());
			if (ret != null)
				result.add(ret);
		}
		return result;
	}
	
	public static List collectEach(Collection targets, Block block) {
		return collectEach(targets.iterator(), block);
	}

	public static List collectEach(Iterator targets, Block block) {
		ArrayList result = new ArrayList();
		while (targets.hasNext()) {
			Object ret = block.exec(targets.next());
			if (ret != null)
				result.add(ret);
		}
		return result;
	}

	public static List collectEachKey(Map target, Block block) {
		return collectEach(target.keySet(), block);
	}

	public static List collectEachValue(Map target, Block block) {
		return collectEach(target.values(), block);
	}

	public static List collectEachKey(Dictionary target, Block block) {
		return collectEach(target.keys(), block);
	}

	public static List collectEachValue(Dictionary target, Block block) {
		return collectEach(target.elements(), block);
	}

	public static String[] collectEachString(String[] targets, Block block) {
		ArrayList result = new ArrayList();
		for (int i = 0; i < targets.length; i++) {
			Object ret = block.exec(targets[i]);
			if (ret != null)
				result.add(ret);
		}
		// Every non-null exec result must be a String, because any other type makes toArray throw
		// ArrayStoreException when it copies into the String[].
		return (String[]) result.toArray(new String[result.size()]);
	}

	public static boolean testAllSuccess(Object[] targets, Block block) {
		for (int i = 0; i < targets.length; i++) {
			// Returns at the first failing element, so later elements are never tested, and an
			// empty array returns true. A Block that overrides only exec inherits a test that
			// returns false, so any non-empty input yields false.
			if (block.test(targets[i]) == false)
				return false;
		}
		return true;
	}

	public static boolean testAllFail(Object[] targets, Block block) {
		for (int i = 0; i < targets.length; i++) {
			// True only when no element passes, and the loop stops at the first element that does.
			// Empty input returns true here as well, so testAllSuccess and testAllFail both hold
			// for it.
			if (block.test(targets[i]) == true)
				return false;
		}
		return true;
	}

	public static boolean testAllSuccess(Collection targets, Block block) {
		return testAllSuccess(targets.iterator(), block);
	}

	public static boolean testAllFail(Collection targets, Block block) {
		return testAllFail(targets.iterator(), block);
	}

	public static boolean testAllSuccess(Iterator targets, Block block) {
		while (targets.hasNext()) {
			if (block.test(targets.next()) == false)
				return false;
		}
		return true;
	}

	public static boolean testAllFail(Iterator targets, Block block) {
		while (targets.hasNext()) {
			if (block.test(targets.next()) == true)
				return false;
		}
		return true;
	}

	public static boolean testAllSuccess(Enumeration targets, Block block) {
		while (targets.hasMoreElements()) {
			if (block.test(targets.nextElement()) == false)
				return false;
		}
		return true;
	}

	public static boolean testAllFail(Enumeration targets, Block block) {
		while (targets.hasMoreElements()) {
			if (block.test(targets.nextElement()) == true)
				return false;
		}
		return true;
	}

	public static boolean testAllKeySuccess(Map targets, Block block) {
		return testAllSuccess(targets.keySet(), block);
	}

	public static boolean testAllKeyFail(Map targets, Block block) {
		return testAllFail(targets.keySet(), block);
	}

	public static boolean testAllValueSuccess(Map targets, Block block) {
		return testAllSuccess(targets.values(), block);
	}

	public static boolean testAllValueFail(Map targets, Block block) {
		return testAllFail(targets.values(), block);
	}

	// //////////////////////////////////////////////////////////
	// Below block codes iterate with injection

	public static void injectEach(Object[] targets, Block block) {
		// The accumulator starts as null, so the first execInject call must accept a null inject.
		// For a block that returns inject plus each and treats null as 0, the inputs 1, 2, 3 give
		// the calls inject values null, 1 and 3. The last value is not returned, so only the
		// block's side effects reach the caller.
		Object res = null;

		for (int i = 0; i < targets.length; i++) {
			res = block.execInject(res, targets[i]);
		}
	}

	public static void injectEach(Iterator targets, Block block) {
		Object res = null;
		while (targets.hasNext()) {
			res = block.execInject(res, targets.next());
		}
	}

	public static void injectEach(Collection targets, Block block) {
		injectEach(targets.iterator(), block);
	}

	public static void injectEach(Enumeration targets, Block block) {
		Object res = null;
		while (targets.hasMoreElements()) {
			res = block.execInject(res, targets.nextElement());
		}
	}

	public static void injectEachValue(Map target, Block block) {
		injectEach(target.values(), block);
	}

	public static void injectEachValue(Dictionary target, Block block) {
		injectEach(target.elements(), block);
	}

	public static void injectEachString(String[] targets, Block block) {
		Object res = null;
		for (int i = 0; i < targets.length; i++) {
			res = block.execInject(res, targets[i]);
		}
	}

	public static void main(String[] args) {
		int[] a = { 1, 2, 3 };
		String[] b = { "A","B"};

		// int[] is not an Object[], so this call resolves to the reflective doEach(Object, Block)
		// and prints 1, 2 and 3. The String[] call below resolves to doEach(Object[], Block).
		doEach(a, new Block() {
			@Override
			public Object exec(Object _each) {
				System.out.println(_each);
				return null;
			}
		});

		doEach(b, new Block() {
			@Override
			public Object exec(Object _each) {
				System.out.println(_each);
				return null;
			}
		});
	}
}

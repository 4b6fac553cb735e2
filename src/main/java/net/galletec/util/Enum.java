/*
 * Gives each new instance the next ordinal from a counter that all subclasses share, and records
 * it in a static map from ordinal to instance that get reads.
 */
package net.galletec.util;

import java.util.HashMap;
import java.util.Map;

/**
 * C언어 Enum을 자바로.
 * 
 */
public class Enum {
	protected static int numberOfEnums;

	protected static int countOfEnums;

	protected static Map list = new HashMap();

	protected int ordinal;

	protected String name;

	protected Enum(String _name) {
		name = _name;
		ordinal = numberOfEnums++;
		list.put(new Integer(ordinal), this);
		++countOfEnums;
	}

	/**
	 * Resets the shared counter, so a later start of 0 reuses ordinal 0 and replaces the earlier
	 * instance in the map, while size still grows.
	 */
	protected Enum(String _name, int start) {
		name = _name;
		numberOfEnums = start;
		ordinal = numberOfEnums++;
		list.put(new Integer(ordinal), this);
		++countOfEnums;
	}

	@Override
	public String toString() {
		return name;
	}

	public int getOrdinal() {
		return ordinal;
	}

	public static Enum get(int _ordinal) {
		return (Enum) list.get(new Integer(_ordinal));
	}

	public static int size() {
		return countOfEnums;
	}
}

package net.galletec.util;

/**
 * XML 문서로 변환이 가능한 Entity에 대해서 사용한다.
 *
 */
public  interface Xmlizerable {
	/**
	 * Implementations return the entity's XML representation as a string.
	 */
	public String toXML();
}

package net.galletec.util;

/*
 * 
 * {@linkplain Block} 자바안에 Closure를 구현해기 위한 클래스. Vector,List,Iterator,Enumeration,Collection이 가진
 * 각 요소(elements)의 루프를 돌릴때 Closure를 넘겨주어서 그 자체가 루프를 돌리게 한다.
 * 
 */
public class Block {

	/**
	 * Each default does nothing; override the hook that the BlockUtil method calls.
	 */
	public Object exec(Object each) {
		return null;
	}

	public boolean test(Object each) {
		return false;
	}

	public Object execInject(Object inject, Object each) {
		return null;
	}

}

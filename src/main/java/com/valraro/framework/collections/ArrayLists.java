/*
 * Static factory that returns a new, empty ArrayList whose element type is inferred at the call
 * site.
 */
package com.valraro.framework.collections;

import java.util.ArrayList;

public class ArrayLists {

	public static <E> java.util.ArrayList<E> newArrayList() {
		return new ArrayList<E>();
	}

}

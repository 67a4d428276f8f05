/*
 * Holds a search response's status and its list of places.
 */
package com.quavemex.visitholland.pojo.googleplaces;

import com.valraro.framework.collections.ArrayLists;

import java.util.ArrayList;

public class GooglePlaces {

	public String status;
	/**
	 * Starts empty rather than null.
	 */
	public ArrayList<GooglePlace> results = ArrayLists.newArrayList();

}

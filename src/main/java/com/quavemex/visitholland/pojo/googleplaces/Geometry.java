/*
 * Wraps the location of a place result.
 */
package com.quavemex.visitholland.pojo.googleplaces;

public class Geometry {
	public Location location;
}

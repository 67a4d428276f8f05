/*
 * Latitude and longitude of a place, in degrees.
 */
package com.quavemex.visitholland.pojo.googleplaces;

public class Location {
	public double lat;
	public double lng;
}

/*
 * Pairs a detail lookup's status with its place detail.
 */
package com.quavemex.visitholland.pojo.googleplaces;

public class GooglePlaceDetailResult {
	public String status;
	public GooglePlaceDetail result;
}

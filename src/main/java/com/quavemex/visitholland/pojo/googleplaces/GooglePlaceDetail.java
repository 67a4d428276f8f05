/*
 * Holds the address, phone and web fields of one place's detail response.
 */
package com.quavemex.visitholland.pojo.googleplaces;

public class GooglePlaceDetail {
	public String name;
	public String formatted_address;
	public String formatted_phone_number;
	public String vicinity;
	public String international_phone_number;
	public String website;
	public String url;
}

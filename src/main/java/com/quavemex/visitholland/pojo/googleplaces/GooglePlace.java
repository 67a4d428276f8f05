/*
 * Holds one place from a places search result plus a display distance worked out on the device
 * from the user's position.
 */
package com.quavemex.visitholland.pojo.googleplaces;

import com.quavemex.visitholland.util.DistanceFormatter;
import com.valraro.framework.collections.ArrayLists;

import java.util.ArrayList;

public class GooglePlace {

	public Geometry geometry;
	public String icon;
	public String id;
	public String name;
	public String reference;
	public String vicinity;
	/**
	 * Starts as an empty list, so it is never null unless overwritten.
	 */
	public ArrayList<String> types = ArrayLists.newArrayList();

	/**
	 * Transient, so default serialization skips this computed field.
	 */
	public transient String distance;

	/**
	 * Needs geometry and geometry.location to be set; a null current location gives an empty
	 * string, otherwise distanceTo's meters are formatted.
	 */
	public void setDistance(android.location.Location currentLocation) {
		android.location.Location placeLocation = new android.location.Location("app");
		placeLocation.setLatitude(geometry.location.lat);
		placeLocation.setLongitude(geometry.location.lng);

		if (currentLocation == null)
			distance = "";
		else
			distance = DistanceFormatter.formatDistance(currentLocation.distanceTo(placeLocation), true);
	}

}

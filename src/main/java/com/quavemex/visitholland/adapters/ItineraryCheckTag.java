/*
 * Pairs a row's list position with its view holder; it is stored as the checkbox tag so a check
 * event can find its item.
 */
package com.quavemex.visitholland.adapters;

class ItineraryCheckTag {
	int position;
	ItineraryViewHolder viewHolder;

	public ItineraryCheckTag() {	}

	public ItineraryCheckTag(final int position, final ItineraryViewHolder viewHolder) {
		this.position = position;
		this.viewHolder = viewHolder;
	}
}

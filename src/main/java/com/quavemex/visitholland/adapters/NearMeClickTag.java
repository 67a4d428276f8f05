/*
 * Pairs a row position with its view holder, stored as the add frame's tag for click handling.
 */
package com.quavemex.visitholland.adapters;

class NearMeClickTag {
	int position;
	NearMeViewHolder viewHolder;

	public NearMeClickTag() {	}

	public NearMeClickTag(final int position, final NearMeViewHolder viewHolder) {
		this.position = position;
		this.viewHolder = viewHolder;
	}
}

/*
 * Callback that hands a RatingPopup object to whoever registered it.
 */
package com.quavemex.visitholland.repositories;

import com.quavemex.visitholland.pojo.rating.RatingPopup;

public interface OnRatingPopupListener {
	public void onRatingPopup(RatingPopup popup);
}

/*
 * Callback that receives the list of BaseModelItem results a search produced.
 */
package com.quavemex.visitholland.repositories;

import com.quavemex.visitholland.models.BaseModelItem;

import java.util.ArrayList;

public interface OnSearchFoundListener
{
	public void onSearchFound(ArrayList<BaseModelItem> results);
}

/*
 * Receives the list of model items produced by a load.
 */
package com.quavemex.visitholland.repositories;

import com.quavemex.visitholland.models.BaseModelItem;

import java.util.ArrayList;

public interface ItemsListener {
    void onItemsLoaded(ArrayList<BaseModelItem> list);
}

/*
 * Background job that runs one database query with the given where and order clauses, optionally
 * reorders the rows through Repository.determineDistance, closes its helper and hands the list to
 * the Repository's items listener.
 */
package com.quavemex.visitholland.repositories;

import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.util.LogUtil;

import java.util.ArrayList;

class QueryTask implements Runnable {
    final Repository repository;
    final String where;
    final String order;
    final Boolean withDistance;
    final Boolean ascending;

    QueryTask(Repository rep, String _where, String _order, Boolean _withDistance, Boolean _ascending) {
        repository = rep;
        where = _where;
        order = _order;
        withDistance = _withDistance;
        ascending = _ascending;
    }

    @Override
    public void run() {
        LogUtil.logMessage(String.format("Composed SQL where = %s  order = %s", where, order));

        DataBaseHelper dbHelper = this.repository.getDBHelper(false);

        ArrayList<BaseModelItem> items = dbHelper.GetInfo(where, order);

        // withDistance is a Boolean, so a null value throws NullPointerException on unboxing.
        if (withDistance) {
            items = this.repository.determineDistance(items, ascending);
        }

        // Closed only after the optional distance step.
        dbHelper.close();

        // The listener receives the list whether or not the distance step ran.
        if (repository.itemsUpdatedListener != null)
            repository.itemsUpdatedListener.onItemsLoaded(items);
    }
};

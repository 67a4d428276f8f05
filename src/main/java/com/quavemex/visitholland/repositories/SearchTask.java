/*
 * Background job that runs a database query with the given where clause and no ordering, then
 * reports the rows to the Repository's search listener.
 */
package com.quavemex.visitholland.repositories;

import com.quavemex.visitholland.models.BaseModelItem;

import java.util.ArrayList;

// search
class SearchTask implements Runnable {

        final Repository repository;
        /**
         * Supplied by the caller and closed at the end of run, so it must not be used again
         * afterwards.
         */
        final DataBaseHelper dbHelper;
        final String query;
        SearchTask(Repository rep, DataBaseHelper db, String where) {
            repository = rep;
            dbHelper = db;
            query = where;
        }
        @Override
        public void run() {
            // The empty order string leaves row order to GetInfo.
            ArrayList<BaseModelItem> items = this.dbHelper.GetInfo(query, "");
            this.dbHelper.close();

            // The listener is read after the query, so the one set at that moment is told.
            if (repository.searchFoundListener != null)
                repository.searchFoundListener.onSearchFound(items);

        }
    };

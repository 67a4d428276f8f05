/*
 * Background job that fetches the rating popup and passes it, null when fetching failed, to the
 * listener given at construction.
 */
package com.quavemex.visitholland.repositories;

import com.quavemex.visitholland.pojo.rating.RatingPopup;

    class RatingTask implements Runnable {
        /**
         * Stored but not read by run.
         */
        final Repository repository;
        final RatingRepository ratingRepository;
        final OnRatingPopupListener ratingListener;

        RatingTask(Repository rep, RatingRepository ratingRep, OnRatingPopupListener _ratingPopupListener) {
            repository = rep;
            ratingRepository = ratingRep;
            ratingListener = _ratingPopupListener;
        }

        @Override
        public void run() {
            RatingPopup popup = this.ratingRepository.fetchRatingPopup();
            // A null listener means the fetch still happens but nobody is told.
            if (ratingListener != null)
                ratingListener.onRatingPopup(popup);
        }
    };

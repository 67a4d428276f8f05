/*
 * Background job that fetches weather for each location item in turn through the weather
 * repository, then reports the same list to the Repository's weather listener.
 */
package com.quavemex.visitholland.repositories;

import android.app.Activity;

import com.quavemex.visitholland.models.YahooWeatherLocationItem;

import java.util.ArrayList;

    class WeatherTask implements Runnable {
        final Repository repository;
        /**
         * Raw list; run casts every element to YahooWeatherLocationItem, so any other type throws
         * ClassCastException.
         */
        final ArrayList items;
        final YahooWeatherRepository weatherFetcher;
        final Activity activity;
        final Boolean metric;
        final Boolean cached;

        WeatherTask(Repository rep, ArrayList<YahooWeatherLocationItem> _items, YahooWeatherRepository weatherRep, Activity act, Boolean _metric, Boolean _cached) {
            repository = rep;
            items = _items;
            weatherFetcher = weatherRep;
            activity = act;
            metric = _metric;
            cached = _cached;
        }

        @Override
        public void run() {

           // Fetches run one after another on this thread.
           for (Object obj: items)   {
               // fetchWeather gets the negation of cached, so cached true passes false.
               this.weatherFetcher.fetchWeather(activity, (YahooWeatherLocationItem)obj, metric, !cached);
           }

            // The listener receives the same list object after every fetch has returned.
            if (repository.weatherUpdatedListener != null)
                repository.weatherUpdatedListener.onWeatherLocationsLoaded(items);
        }
    };

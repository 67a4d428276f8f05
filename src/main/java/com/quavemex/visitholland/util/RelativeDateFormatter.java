/*
 * Turns a date into a localized "added" label. The same calendar day gives today, one day earlier
 * in the same month gives yesterday, and up to seven days earlier gives last week. Any other date
 * is formatted with the DATE_FORMAT resource pattern. A null date returns an empty string and
 * writes a log message.
 */
package com.quavemex.visitholland.util;

import android.app.Activity;
import android.text.format.DateFormat;

import com.quavemex.visitholland.R;

import java.util.Calendar;
import java.util.Date;

public class RelativeDateFormatter {

    public static String formatRelative(Activity activity, Date date) {
        String result = "";
        if (date != null) {
        	String addedString = activity.getString(R.string.ITINERARY_ADDED);
            String today = activity.getString(R.string.DATE_TODAY);
            String yesterday = activity.getString(R.string.DATE_YESTERDAY);
            String lastWeek = activity.getString(R.string.DATE_LASTWEEK);
            String dateFormat = activity.getString(R.string.DATE_FORMAT);
            
            Calendar providedDate = Calendar.getInstance();
            Calendar now = Calendar.getInstance();
            providedDate.setTime(date);

            // These checks compare calendar fields, not elapsed time, and only within the same
            // year and month. With now on the 10th, the 9th gives yesterday and the 3rd gives last
            // week, while the last day of the previous month falls through to the formatted date.
            if (providedDate.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && providedDate.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                    && providedDate.get(Calendar.DAY_OF_MONTH) == now
                            .get(Calendar.DAY_OF_MONTH)) {
                result = String.format("%s %s", addedString, today);
            } else if (providedDate.get(Calendar.YEAR) == now
                    .get(Calendar.YEAR)
                    && providedDate.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) - providedDate.get(Calendar.DAY_OF_MONTH) <= 1) {
                result = String.format("%s %s", addedString, yesterday);
            } else if (providedDate.get(Calendar.YEAR) == now
                    .get(Calendar.YEAR)
                    && providedDate.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) - providedDate.get(Calendar.DAY_OF_MONTH) <= 7) {
                result = String.format("%s %s", addedString, lastWeek);
            } else {
                result = String.format("%s %s", addedString, DateFormat.format(dateFormat, date));
            }
        } else {
            LogUtil.logMessage("Cannot format time. Provided date/time is null");
        }
        return result;
    }
}

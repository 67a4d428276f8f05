/*
 * Shows a dialog for picking one month, from the current month up to the same month a year later,
 * or for picking all dates at once. The month views sit in a list in calendar order. The year
 * arrows move the shown year between the opening year and the next, and updateMonthStates enables
 * only the months of that window which fall in the shown year. A month click becomes a start and
 * end time in milliseconds, which go with the next-year flag to the hosting activity through
 * DatePickerListener before the dialog closes. onCreateView sets up the calendar, the years and
 * the views, so it must run before any click.
 */
package com.quavemex.visitholland.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.widget.CustomTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements OnClickListener {
    private CustomTextView januaryView;
    private CustomTextView februaryView;
    private CustomTextView marchView;
    private CustomTextView aprilView;
    private CustomTextView mayView;
    private CustomTextView juneView;
    private CustomTextView julyView;
    private CustomTextView septemberView;
    private CustomTextView augustView;
    private CustomTextView octoberView;
    private CustomTextView novemberView;
    private CustomTextView decemberView;
    private CustomTextView yearView;
    private ImageView previousYearButton;
    private ImageView nextYearButton;

    private int currentYear;
    private int currentMonth;
    private Calendar currentCalendar;
    private CustomTextView showAllView;
    private boolean isNextYear;

    /**
     * Holds the twelve month views in calendar order, so index i is Calendar.MONTH value i, as
     * populateMonthNames, updateMonthStates and the month clicks assume.
     */
    private ArrayList<CustomTextView> monthViews = new ArrayList<CustomTextView>();

    public static DatePickerFragment newInstance() {
        DatePickerFragment fragment = new DatePickerFragment();
        return fragment;
    }

    /**
     * Set by applySelection; both are -1 when all dates are chosen.
     */
    private Long startMillis;
    private Long endMillis;
    /**
     * baseYear is the year when the dialog opened; maxYear is the year twelve months later, the
     * furthest the next-year arrow may go.
     */
    private int baseYear;
    private Calendar maxCalendar;
    private int maxYear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // getArguments() is used without a null check, so the dialog must be given an arguments
        // bundle; a missing NextYear key reads as false.
        isNextYear = getArguments().getBoolean("NextYear");
        View rootView = inflater.inflate(R.layout.fragment_datepicker,
                container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        currentCalendar = Calendar.getInstance();
        currentYear = currentCalendar.get(Calendar.YEAR);
        currentMonth = currentCalendar.get(Calendar.MONTH);
        baseYear = currentYear;
        // maxCalendar is the same object as currentCalendar, so adding twelve months moves both;
        // currentYear and currentMonth were read first and keep today's values. Twelve months on
        // always lands in the next year, so maxYear is always baseYear + 1.
        maxCalendar = currentCalendar;
        maxCalendar.add(Calendar.MONTH, 12);
        maxYear = maxCalendar.get(Calendar.YEAR);

        januaryView = (CustomTextView) rootView
                .findViewById(R.id.datepicker_ctv_january);
        januaryView.setOnClickListener(this);
        monthViews.add(januaryView);

        februaryView = (CustomTextView) rootView
                .findViewById(R.id.datepicker_ctv_february);
        februaryView.setOnClickListener(this);
        monthViews.add(februaryView);

        marchView = (CustomTextView) rootView
                .findViewById(R.id.datepicker_ctv_march);
        marchView.setOnClickListener(this);
        monthViews.add(marchView);

        aprilView = (CustomTextView) rootView
                .findViewById(R.id.datepicker_ctv_april);
        aprilView.setOnClickListener(this);
        monthViews.add(aprilView);

        mayView = (CustomTextView) rootView
                .findViewById(R.id.datepicker_ctv_may);
        mayView.setOnClickListener(this);
        monthViews.add(mayView);

        juneView = (CustomTextView) rootView
                .findViewById(R.id.datepicker_ctv_june);
        juneView.setOnClickListener(this);
        monthViews.add(juneView);

        julyView = (CustomTextView) rootView
                .findViewById(R.id.datepicker_ctv_july);
        julyView.setOnClickListener(this);
        monthViews.add(julyView);

        augustView = (CustomTextView) rootView
                .findViewById(R.id.datepicker_ctv_august);
        augustView.setOnClickListener(this);
        monthViews.add(augustView);

        septemberView = (CustomTextView) rootView
                .findViewById(R.id.datepicker_ctv_september);
        septemberView.setOnClickListener(this);
        monthViews.add(septemberView);

        octoberView = (CustomTextView) rootView
                .findViewById(R.id.datepicker_ctv_october);
        octoberView.setOnClickListener(this);
        monthViews.add(octoberView);

        novemberView = (CustomTextView) rootView
                .findViewById(R.id.datepicker_ctv_november);
        novemberView.setOnClickListener(this);
        monthViews.add(novemberView);

        decemberView = (CustomTextView) rootView
                .findViewById(R.id.datepicker_ctv_december);
        decemberView.setOnClickListener(this);
        monthViews.add(decemberView);

        yearView = (CustomTextView) rootView
                .findViewById(R.id.datepicker_ctv_years);
        yearView.setText(String.valueOf(currentYear));

        showAllView = (CustomTextView) rootView
                .findViewById(R.id.datepicker_btn_showall);
        showAllView.setOnClickListener(this);

        previousYearButton = (ImageView) rootView.findViewById(R.id.datepicker_iv_previousyear);
        previousYearButton.setOnClickListener(this);

        nextYearButton = (ImageView) rootView.findViewById(R.id.datepicker_iv_nextyear);
        nextYearButton.setOnClickListener(this);
        // The opening year is the earliest allowed, so the previous-year arrow starts hidden.
        previousYearButton.setVisibility(View.INVISIBLE);

        // performClick calls onClick at once, so the listener set above steps to the next year and
        // updates the months before the dialog appears.
        if (isNextYear)
            nextYearButton.performClick();

        // Month names come from the default locale, one per view in list order.
        populateMonthNames();

        updateMonthStates();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Show all ignores the year and month it passes; applySelection sends -1 for both times.
        if (v == showAllView) {
            applySelection(baseYear, currentMonth, true);
        } else if (v == januaryView) {
            // Month clicks use the year now shown, so after the next-year arrow, January means
            // January of the following year.
            applySelection(currentYear, 0, false);
        } else if (v == februaryView) {
            applySelection(currentYear, 1, false);
        } else if (v == marchView) {
            applySelection(currentYear, 2, false);
        } else if (v == aprilView) {
            applySelection(currentYear, 3, false);
        } else if (v == mayView) {
            applySelection(currentYear, 4, false);
        } else if (v == juneView) {
            applySelection(currentYear, 5, false);
        } else if (v == julyView) {
            applySelection(currentYear, 6, false);
        } else if (v == augustView) {
            applySelection(currentYear, 7, false);
        } else if (v == septemberView) {
            applySelection(currentYear, 8, false);
        } else if (v == octoberView) {
            applySelection(currentYear, 9, false);
        } else if (v == novemberView) {
            applySelection(currentYear, 10, false);
        } else if (v == decemberView) {
            applySelection(currentYear, 11, false);
        } else if (v == previousYearButton) {
            // With only two years allowed, stepping back always lands on baseYear, so the previous
            // arrow hides and the next arrow shows.
            if (currentYear != baseYear) {
                currentYear--;
                yearView.setText(String.valueOf(currentYear));
                previousYearButton.setVisibility(View.INVISIBLE);
                nextYearButton.setVisibility(View.VISIBLE);
                isNextYear = false;
            } else {
                previousYearButton.setVisibility(View.VISIBLE);
            }
            updateMonthStates();
        } else if (v == nextYearButton) {
            // Stepping forward lands on maxYear, so the next arrow hides and the previous arrow
            // shows; isNextYear records for the listener which year is shown.
            if (currentYear != maxYear) {
                currentYear++;
                yearView.setText(String.valueOf(currentYear));
                nextYearButton.setVisibility(View.INVISIBLE);
                previousYearButton.setVisibility(View.VISIBLE);
                isNextYear = true;
            } else {
                nextYearButton.setVisibility(View.VISIBLE);
            }

            updateMonthStates();
        }
    }

    public void populateMonthNames() {
        // Day 1 is set first so that setting a month cannot roll over: a 31st set to February
        // would otherwise spill into March and give the wrong name.
        currentCalendar.set(Calendar.DATE, 1);

        for (int i = 0; i <= 11; i++) {
            currentCalendar.set(Calendar.MONTH, i);
            monthViews.get(i).setText(
                    currentCalendar.getDisplayName(Calendar.MONTH,
                            Calendar.LONG, Locale.getDefault()));
        }
    }

    public void applySelection(int year, int month, boolean showall) {
        if (showall) {
            startMillis = -1l;
            endMillis = -1l;
        } else {
            // The range starts at midnight on the 1st of the picked month in the shown year.
            currentCalendar.set(year, month, 1, 0, 0);
            startMillis = currentCalendar.getTimeInMillis();

            // Example: picking March gives 1 March. One month later is 1 April, and day 0 rolls
            // back to 31 March, the last day of the month picked, which the range takes in up to
            // 23:59.
            currentCalendar.add(Calendar.MONTH, 1);
            currentCalendar.set(Calendar.DATE, 0);
            currentCalendar.set(Calendar.HOUR_OF_DAY, 23);
            currentCalendar.set(Calendar.MINUTE, 59);
            endMillis = currentCalendar.getTimeInMillis();
        }

        // The result of getActivity() must implement DatePickerListener, or this cast throws
        // ClassCastException.
        DatePickerListener listener = (DatePickerListener) getActivity();
        listener.onRangeSelected(startMillis, endMillis, isNextYear);

        // The dialog closes after every choice, whether a month or show all.
        dismiss();
    }

    private void updateMonthStates() {
        // In the opening year, months before the current one are past and disabled; in the next
        // year only months up to the current month are enabled. Example: opened in April (month
        // 3), the opening year enables April to December and the next year January to April,
        // thirteen months in all.
        if (currentYear == baseYear) {
            for (int i = 0; i < currentMonth; i++) {
                monthViews.get(i).setEnabled(false);
            }
            for (int i = currentMonth; i <= 11; i++) {
                monthViews.get(i).setEnabled(true);
            }
        } else {
            for (int i = 0; i <= currentMonth; i++) {
                monthViews.get(i).setEnabled(true);
            }
            for (int i = currentMonth + 1; i <= 11; i++) {
                monthViews.get(i).setEnabled(false);
            }
        }
    }
}

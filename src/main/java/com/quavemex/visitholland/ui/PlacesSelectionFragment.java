/*
 * Shows the place-type filter toggles inside the "slide" panel and reports changes through a
 * FilterListener. The view is inflated once and cached in rootView, and later onCreateView calls
 * detach and return that same view. initViews wires the panel arrow, a global layout listener and
 * each toggle's colours and FilterCheckedListener; after the first layout, arrangeFilterRows moves
 * the toggles into rows that fit the screen width. filterButtons, cached by collectToggleButtons,
 * is the list these parts share, and the is...Checked methods answer per-category queries.
 */
package com.quavemex.visitholland.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.models.GooglePlacesType;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.LogUtil;

import java.util.ArrayList;

/**
 * Fragment for showing various filters for places of interest.
 * 
 */
public class PlacesSelectionFragment extends Fragment {
    /**
     * Inflated once and kept across view recreations; null until the first onCreateView that has a
     * container.
     */
    View rootView;
    public ImageView toggleImage;
    /**
     * Set on the first arrangeFilterRows run so that later layout passes leave the rows alone.
     */
    private Boolean filtersArranged = false;
    /**
     * Cached toggle list from collectToggleButtons; it stays in discovery order even after the
     * buttons move into new rows.
     */
    ArrayList<ToggleButton> filterButtons;

    /**
     * Package-visible so FilterCheckedListener and FilterToggleClickListener can notify it; it may
     * stay null.
     */
    FilterListener listener;

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    public static PlacesSelectionFragment newInstance() {
        PlacesSelectionFragment fragment = new PlacesSelectionFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View placesSelectionView = null;

        // With no container there is nothing to attach to, so no view is created and rootView
        // stays unset.
        if (container == null) {
            return null;
        }

        if (rootView != null) {
            // A view can have only one parent, so the cached view is removed from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
            placesSelectionView = rootView;
        } else {
            rootView = inflater.inflate(R.layout.fragment_places_selection, container,
                    false);

            initViews();
            placesSelectionView = rootView;
        }

        return placesSelectionView;
    }

    private void initViews() {

        toggleImage = (ImageView) rootView.findViewById(R.id.button);
        toggleImage.setOnClickListener(new FilterToggleClickListener(this));

        ViewTreeObserver observer = rootView.getViewTreeObserver();
        // Layout has not happened yet at this point, so button widths are read later in the global
        // layout callback.
        if (observer.isAlive())
            observer.addOnGlobalLayoutListener(new FilterLayoutListener(this));

        styleFilterButtons();
    }

    public void updateToggleImage() {
        View view = rootView.findViewById(R.id.slide);

        toggleImage
                .setImageResource(view.getVisibility() == View.GONE ? R.drawable.nearme_pulldown_norm
                        : R.drawable.nearme_pullup_norm);
    }

    /**
     * Flows the toggles into horizontal rows no wider than the screen width less filters_padding,
     * using the widths measured by the first layout. filledWidth starts at the full width, so the
     * first button always opens a fresh row. Example with 1000 px available and four 300 px
     * buttons: 300, 600 and 900 fill one row, and the fourth gives 1200 > 1000, so it opens the
     * next row. After the toggle_all button, the next button always starts a new row.
     */
    final void arrangeFilterRows() {
        if (filtersArranged) {
            return;
        }

        filtersArranged = true;

        LinearLayout slide = (LinearLayout) rootView.findViewById(R.id.slide);

        LinearLayout row = new LinearLayout(getActivity());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
        row.setOrientation(LinearLayout.HORIZONTAL);
        slide.addView(row);

        // calculate max filters in one row
        final int PADDING = getResources().getDimensionPixelSize(
                R.dimen.filters_padding);

        int availableWidth = ActivityHelper.getScreenWidth(getActivity()) - PADDING;

        int filledWidth = availableWidth;

        boolean hasAllOption = false;

        for (ToggleButton button : collectToggleButtons(getActivity(),
                rootView.findViewById(R.id.slide))) {

            // skip already processed ones
            if (button.getTag() != null) {
                // The "rearranged" tag marks buttons already moved, so a button that carries any
                // other tag is never placed.
                continue;
            }

            int width = button.getWidth();

            LogUtil.logMessage("filter " + button.getText().toString() + " w=" + width
                    + " filled=" + filledWidth + " available=" + availableWidth);

            // create new row
            if (filledWidth + width > availableWidth || hasAllOption) {
                hasAllOption = false;
                LogUtil.logMessage("Create new filter row for "
                        + button.getText().toString());
                row = new LinearLayout(getActivity());
                row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
                row.setOrientation(LinearLayout.HORIZONTAL);
                slide.addView(row);

                filledWidth = 0;
            }

            // The button is detached from its current parent before joining the new row, since a
            // view can have only one parent.
            ViewGroup parent = (ViewGroup) button.getParent();
            parent.removeView(button);
            row.addView(button);
            button.setTag("rearranged");

            filledWidth += width;

            if (button.getId() == R.id.toggle_all) {
                hasAllOption = true;
            }
        }

        rootView.refreshDrawableState();
    }

    private void styleFilterButtons() {
        for (final ToggleButton button : collectToggleButtons(getActivity(),
                rootView.findViewById(R.id.slide))) {

            // ColorStateList picks the first spec that matches, so the empty default spec must
            // come last: pressed or checked text is white, and anything else is orange.
            int[][] states = new int[][] { new int[] { android.R.attr.state_pressed }, // pressed
                    new int[] { android.R.attr.state_checked }, // checked
                    new int[] {} // default
            };

            final int[] colors = new int[] { Color.WHITE, Color.WHITE,
                    getResources().getColor(R.color.orange),
                    getResources().getColor(R.color.orange) };

            ColorStateList colorList = new ColorStateList(states, colors);

            button.setTextColor(colorList);

            // Each toggle gets its own listener instance, all of them pointing at this fragment.
            button.setOnCheckedChangeListener(new FilterCheckedListener(this));
        }

    }

    public boolean isShoppingChecked() {
        return isFilterChecked(R.id.toggle_shopping);
    }

    public boolean isArchitectureChecked() {
        return isFilterChecked(R.id.toggle_architecture);
    }

    public boolean isCitiesChecked() {
        return isFilterChecked(R.id.toggle_cities);
    }

    public boolean isNatureChecked() {
        return isFilterChecked(R.id.toggle_nature);
    }

    public boolean isAttractionsChecked() {
        return isFilterChecked(R.id.toggle_attractions);
    }

    public boolean isMuseumChecked() {
        return isFilterChecked(R.id.toggle_museum);
    }

    /**
     * Returns true for any id while the "all" toggle is checked; otherwise it returns the given
     * toggle's state, or false when that toggle is absent. Before the view exists every filter
     * reads as false.
     */
    private boolean isFilterChecked(int resourceId) {
        boolean filterChecked = true;

        // can't read of no rootview
        if (rootView != null) {
            ToggleButton allButton = (ToggleButton) rootView
                    .findViewById(R.id.toggle_all);
            if (allButton.isChecked()) {
                filterChecked = true;
            } else {
                ToggleButton button = (ToggleButton) rootView.findViewById(resourceId);
                filterChecked = button == null ? false : button.isChecked();
            }
        } else {
            filterChecked = false;
        }

        return filterChecked;
    }

    /**
     * An unchecked button gives an empty list; a checked one gives the single type its id maps to,
     * or an empty list for an id with no mapping.
     */
    ArrayList<GooglePlacesType> getSelectedTypes(ToggleButton button) {

        ArrayList<GooglePlacesType> selectedTypes = new ArrayList<GooglePlacesType>();

        if (button.isChecked()) {
            if (button.getId() == R.id.toggle_all) {
                selectedTypes.add(GooglePlacesType.all);
            }
            if (button.getId() == R.id.toggle_attractions) {
                selectedTypes.add(GooglePlacesType.attractions);
            }
            if (button.getId() == R.id.toggle_architecture) {
                selectedTypes.add(GooglePlacesType.architecture);
            }
            if (button.getId() == R.id.toggle_cities) {
                selectedTypes.add(GooglePlacesType.cities);
            }
            if (button.getId() == R.id.toggle_hotel) {
                selectedTypes.add(GooglePlacesType.hotel);
            }
            if (button.getId() == R.id.toggle_museum) {
                selectedTypes.add(GooglePlacesType.museums);
            }
            if (button.getId() == R.id.toggle_nature) {
                selectedTypes.add(GooglePlacesType.nature);
            }
            if (button.getId() == R.id.toggle_shopping) {
                selectedTypes.add(GooglePlacesType.shopping);
            }
        }
        return selectedTypes;
    }

    /**
     * The list is built only on the first call, with the toggles of nested layouts too, and
     * returned unchanged by every later call, whatever view is passed.
     */
    protected ArrayList<ToggleButton> collectToggleButtons(Context c, View d) {

        ArrayList<ToggleButton> result;
        if (filterButtons == null) {
            filterButtons = new ArrayList<ToggleButton>();
            if (d instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) d;

                // Walks the children in order and descends into each nested layout as it is
                // reached, so buttons come out in layout order.
                for (int i = 0, n = vg.getChildCount(); i < n; i++) {
                    View v = vg.getChildAt(i);
                    if (v instanceof ToggleButton) {
                        ToggleButton b = (ToggleButton) v;
                        filterButtons.add(b);
                    }
                    if (v instanceof ViewGroup) {
                        ViewGroup subVg = (ViewGroup) v;
                        int n2 = subVg.getChildCount();

                        if (n2 > 0) {
                            // The nested call must not return the list being built, so it is
                            // set aside while the nested toggles are collected into it.
                            ArrayList<ToggleButton> collected = filterButtons;
                            filterButtons = null;
                            collected.addAll(collectToggleButtons(c, v));
                            filterButtons = collected;
                        }
                    }
                }
            }
            result = filterButtons;
        } else {
            result = filterButtons;

        }
        return result;

    }
}

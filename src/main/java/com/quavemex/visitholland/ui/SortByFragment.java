/*
 * Shows an A–Z toggle and a distance toggle that act as one choice: order 0 checks A–Z and order 1
 * checks distance. A value given to setSortOrder before the view exists is applied in
 * onCreateView, and a click on the background layer reports dismissal.
 */
package com.quavemex.visitholland.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.quavemex.visitholland.R;

/**
 * Fragment for displaying sort options.
 * 
 */
public class SortByFragment extends Fragment {
	private ToggleButton azToggle;
	private ToggleButton distanceToggle;

	private SortListener listener;

	private int sortOrder;

	private RelativeLayout overlayLayer;

	/**
	 * True while updateToggles sets the toggles, so the change listeners fired by those calls are
	 * ignored by onSortChanged.
	 */
	private Boolean updatingToggles;

	private View rootView;

	public void setListener(SortListener listener) {
		this.listener = listener;
	}

	public static SortByFragment newInstance() {
		SortByFragment fragment = new SortByFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragement_sort_by, container,
				false);

		initViews(savedInstanceState);
		updateToggles(sortOrder);

		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	private void initViews(Bundle savedInstanceState) {

		azToggle = (ToggleButton) rootView.findViewById(R.id.toggle_az);
		distanceToggle = (ToggleButton) rootView
				.findViewById(R.id.toggle_distance);

		azToggle.setOnCheckedChangeListener(new SortAzCheckedListener(this));
		distanceToggle
				.setOnCheckedChangeListener(new SortDistanceCheckedListener(
						this));

		overlayLayer = (RelativeLayout) rootView
				.findViewById(R.id.semi_transparant_layer);

		overlayLayer.setOnClickListener(new SortBackgroundClickListener(this));

	}

	final void notifyDismissed() {
		if (listener != null) {
			listener.onSortDismissed();
		}
	}

	/**
	 * Requires the view created in onCreateView. Any order other than 0 or 1 leaves both toggles
	 * unchecked.
	 */
	public void updateToggles(int sortOrder) {
		azToggle = (ToggleButton) rootView.findViewById(R.id.toggle_az);
		distanceToggle = (ToggleButton) rootView
				.findViewById(R.id.toggle_distance);

		updatingToggles = true;
		azToggle.setChecked(sortOrder == 0);
		distanceToggle.setChecked(sortOrder == 1);
		updatingToggles = false;

	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * Example: tapping A–Z while distance is on gives onSortChanged(0), which unchecks distance;
	 * that fires onSortChanged(1), which is ignored because updatingToggles is set, so the
	 * listener hears only 0. Tapping an already checked A–Z unchecks it, and updateToggles checks
	 * it again.
	 */
	void onSortChanged(int sortOrder) {
		if (!updatingToggles) {
			this.sortOrder = sortOrder;
			updateToggles(sortOrder);
			if (listener != null) {
				listener.onSortChanged(sortOrder);
			}
		}
	}
}

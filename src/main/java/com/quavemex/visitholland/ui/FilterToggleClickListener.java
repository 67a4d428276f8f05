package com.quavemex.visitholland.ui;

import android.view.View;

import com.quavemex.visitholland.R;

/**
 * Resets the filters through the listener, then sets the arrow image to match whether the slide
 * panel is gone.
 */
class FilterToggleClickListener implements View.OnClickListener {
    final PlacesSelectionFragment parentFragment;

    FilterToggleClickListener(PlacesSelectionFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void onClick(View v) {
        if (parentFragment.listener != null) {
            parentFragment.listener.onFilterReset();
        }

        View view = parentFragment.rootView.findViewById(R.id.slide);

        parentFragment.toggleImage
                .setImageResource(view.getVisibility() == View.GONE ? R.drawable.nearme_pulldown_norm
                        : R.drawable.nearme_pullup_norm);
    }
}

package com.quavemex.visitholland.ui;

import android.view.View;

import com.quavemex.visitholland.R;

/**
 * Has the listener open or close the panel, then sets the arrow image to match whether the slide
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
            parentFragment.listener.onPanelToggled();
        }

        View view = parentFragment.rootView.findViewById(R.id.slide);

        parentFragment.toggleImage
                .setImageResource(view.getVisibility() == View.GONE ? R.drawable.nearme_pulldown_norm
                        : R.drawable.nearme_pullup_norm);
    }
}

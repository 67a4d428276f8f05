/*
 * Keeps the "all" toggle and the single-type toggles of a PlacesSelectionFragment in step when the
 * user flips one, then reports every checked type to the fragment's FilterListener. Checking or
 * unchecking "all" sets every other toggle to match it, while flipping any other toggle unchecks
 * "all".
 */
package com.quavemex.visitholland.ui;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.models.GooglePlacesType;

import java.util.ArrayList;

class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PlacesSelectionFragment parentFragment;

    FilterCheckedListener(PlacesSelectionFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only user presses pass here: the setChecked calls below fire this listener on the other
        // buttons, which are not pressed, so those calls neither cascade nor report a second time.
        if (button.isPressed()) {
            ArrayList<GooglePlacesType> selectedTypes = new ArrayList<GooglePlacesType>();
            // check if all option was selected
            if (button.getId() == R.id.toggle_all) {
                // select all options or unselect them if all was unselected
                for (ToggleButton b : parentFragment.filterButtons) {
                    if (b.getId() != R.id.toggle_all) {
                        b.setChecked(isChecked);
                    }
                }
            } else {

                // uncheck the all option if any other option was toggled

                for (ToggleButton b : parentFragment.filterButtons) {
                    if (b.getId() == R.id.toggle_all) {
                        b.setChecked(false);
                    }
                }

            }

            // The list is built from all buttons after the cascade, so checking "all" yields the
            // all type plus each single type, in filterButtons order.
            for (ToggleButton b : parentFragment.filterButtons) {
                selectedTypes.addAll(parentFragment.getSelectedTypes(b));
            }

            if (parentFragment.listener != null) {
                parentFragment.listener.onFiltersChanged(selectedTypes);
            }

        }
    }
}

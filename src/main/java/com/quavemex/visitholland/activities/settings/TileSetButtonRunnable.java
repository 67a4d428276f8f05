/*
 * Posted to the UI thread by the offline maps screen, so that background work can change a tile
 * set's button. Built with Download, Refresh, Stop or Finished, it swaps the button's background
 * and label. Built with any other state, null included, it sets every set's state_button in
 * tileSetContainer to enable and then this button to the opposite of busy.
 */
package com.quavemex.visitholland.activities.settings;

import android.view.View;
import android.widget.TextView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.models.TileSetButtonState;

/**
 * Runs on the UI thread. With a state, shows it on a tile set's button; without, sets whether the
 * button is busy and whether the buttons of the other sets are enabled.
 */
class TileSetButtonRunnable implements Runnable {

    final UpdateOfflineMapsActivity activity;
    final View button;
    final TileSetButtonState state;
    final boolean busy;
    final boolean enable;

    TileSetButtonRunnable(UpdateOfflineMapsActivity activity, View button, TileSetButtonState state,
            boolean busy, boolean enable) {
        this.activity = activity;
        this.button = button;
        this.state = state;
        this.busy = busy;
        this.enable = enable;
    }

    @Override
    public void run() {
        // The states are compared with ==, so a null state reaches the last branch without a
        // NullPointerException.
        if (state == TileSetButtonState.Download) {
            show(R.drawable.button_map_download, R.string.OFFLINEMAPS_DOWNLOAD);
        } else if (state == TileSetButtonState.Refresh) {
            show(R.drawable.button_map_refresh, R.string.OFFLINEMAPS_REFRESH);
        } else if (state == TileSetButtonState.Stop) {
            show(R.drawable.button_map_stop, R.string.OFFLINEMAPS_STOP);
        } else if (state == TileSetButtonState.Finished) {
            // A tap refreshes a finished set.
            show(R.drawable.button_map_refresh, R.string.OFFLINEMAPS_FINISHED);
        } else {
            for (int i = 0; i < activity.tileSetContainer.getChildCount(); i++) {
                activity.tileSetContainer.getChildAt(i).findViewById(R.id.state_button).setEnabled(enable);
            }
            // Runs after the loop, so it overrides enable for this button. Example: busy true and
            // enable true leave the other buttons enabled and this one disabled.
            button.setEnabled(!busy);
        }
    }

    private void show(int background, int word) {
        // The cast requires the button to be a TextView, such as a Button.
        button.setBackgroundResource(background);
        ((TextView) button).setText(word);
    }
}

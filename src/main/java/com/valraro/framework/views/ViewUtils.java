package com.valraro.framework.views;

import android.view.View;

public final class ViewUtils {

	/**
	 * Static helpers only; the private constructor blocks instances.
	 */
	private ViewUtils() {
	}

	/**
	 * Releases the given view when its fragment no longer uses it
	 */
	public static void release(View view) {
	}
}

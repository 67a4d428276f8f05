/*
 * Fills the two see-also slots on the UI thread. For each item that is present, it fits the title
 * and the formatted distance into the free width and loads a square thumbnail. A missing first
 * item hides the whole section and the "more" button. A missing second item hides only the second
 * slot.
 */
package com.quavemex.visitholland.detail;

import android.view.View;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.models.MediaItemInformation;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.DistanceFormatter;
import com.quavemex.visitholland.util.ImageLoader;

class SeeAlsoUiUpdater implements Runnable {
	final SeeAlsoLoader loader;
	final MediaItemInformation firstInfo;
	final MediaItemInformation secondInfo;

	SeeAlsoUiUpdater(SeeAlsoLoader loader, MediaItemInformation mediaInfo1, MediaItemInformation mediaInfo2) {
		this.loader = loader;
		this.firstInfo = mediaInfo1;
		this.secondInfo = mediaInfo2;
	}

	@Override
	public void run() {
		// Free text width is the display width minus two medium paddings, three small paddings,
		// one thumbnail and 2 pixels. For example, a width of 720 with medium 16, small 8 and
		// image 100 gives 720 - 32 - 24 - 100 - 2 = 562.
		final int totalTextWidth = ActivityHelper.getDisplayWidth(loader.detailFragment.getActivity())- 2*loader.detailFragment.getActivity().getResources().getDimensionPixelSize(R.dimen.padding_medium) - 3*loader.detailFragment.getActivity().getResources().getDimensionPixelSize(R.dimen.padding_small) - loader.detailFragment.getActivity().getResources().getDimensionPixelSize(R.dimen.image_width_square) - 2;
		// These are upper bounds; fitTextToWidth gets the same width for the title and the
		// distance line.
		final int maxTitleFontSize = loader.detailFragment.getActivity().getResources().getDimensionPixelSize(R.dimen.font_listtitle);
		final int maxSubtitleFontSize = loader.detailFragment.getActivity().getResources().getDimensionPixelSize(R.dimen.font_listsubtitle);
		
		// A new ImageLoader is built for each run and is used only for the two thumbnails below.
		ImageLoader imageLoader = new ImageLoader(loader.detailFragment.getActivity());
		
		
		if (null != firstInfo) {
			// Set the title size and text (shorten if needed)
			ActivityHelper.fitTextToWidth(loader.detailFragment.seeAlsoTitle1, firstInfo.title, maxTitleFontSize, totalTextWidth);
			// Set the distance and visibility (shorten if needed)
			ActivityHelper.fitTextToWidth(loader.detailFragment.seeAlsoDistance1, DistanceFormatter.formatDistance(firstInfo.distance, true), maxSubtitleFontSize, totalTextWidth);
			// The distance shows only when it is above 0 and below 400000; otherwise INVISIBLE
			// hides it but keeps its space in the layout.
			loader.detailFragment.seeAlsoDistance1.setVisibility((firstInfo.distance > 0 && firstInfo.distance < 400000) ? View.VISIBLE : View.INVISIBLE);

			// Set the image
			imageLoader.display(loader.detailFragment.seeAlsoImage1, firstInfo.image, loader.detailFragment.imageSize, loader.detailFragment.imageSize);

		}
		else {
			// No first item, hide the see also section
			loader.detailFragment.seeAlsoLayout.setVisibility(View.GONE);
			// The "more" button is hidden together with the section, even for a main-city item.
			loader.detailFragment.seeAlsoMoreButton.setVisibility(View.GONE);
		}
		
		if (null != secondInfo) {
			// Set the title size and text (shorten if needed)
			ActivityHelper.fitTextToWidth(loader.detailFragment.seeAlsoTitle2, secondInfo.title, maxTitleFontSize, totalTextWidth);
			// Set the distance and visibility (shorten if needed)
			ActivityHelper.fitTextToWidth(loader.detailFragment.seeAlsoDistance2, DistanceFormatter.formatDistance(secondInfo.distance, true), maxSubtitleFontSize, totalTextWidth);
			// Same visibility rule as the first slot: above 0 and below 400000.
			loader.detailFragment.seeAlsoDistance2.setVisibility((secondInfo.distance > 0 && secondInfo.distance < 400000) ? View.VISIBLE : View.INVISIBLE);

			// Set the image
			imageLoader.display(loader.detailFragment.seeAlsoImage2, secondInfo.image, loader.detailFragment.imageSize, loader.detailFragment.imageSize);

		}
		else {
			// No second item, hide it
			loader.detailFragment.seeAlsoClickLayout2.setVisibility(View.GONE);
		}
	}
}

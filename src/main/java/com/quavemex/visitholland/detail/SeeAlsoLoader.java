/*
 * Picks related items for the detail fragment on a background thread and posts at most two of them
 * to SeeAlsoUiUpdater on the UI thread. Items tagged as a main city get a repository query
 * filtered on their city name. Other items that have coordinates get items near that point.
 * Otherwise the list is null and the updater hides the section.
 */
package com.quavemex.visitholland.detail;

import android.location.Location;

import com.quavemex.visitholland.models.MediaItemInformation;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.LogUtil;

class SeeAlsoLoader implements Runnable {
	final DetailInformationFragment detailFragment;
	final Repository repository;
	
	SeeAlsoLoader(DetailInformationFragment detailInformationFragment, Repository repository) {
		this.detailFragment = detailInformationFragment;
		this.repository = repository;
	}

	@Override
	public void run() {
		if(detailFragment.isMainCity()) {
			LogUtil.logInfo("Detail See Also", "Find see also items based on city");
			detailFragment.seeAlsoItems = repository.GetSeeAlso(detailFragment.mediaInfo, "WHERE TERMS LIKE '%"+detailFragment.getCityName()+"%'");
		} else {
			// Both coordinates must be nonzero; a zero in either one counts as no location.
			if(detailFragment.mediaInfo.longitude != 0 && detailFragment.mediaInfo.latitude != 0) {
				LogUtil.logInfo("Detail See Also", "Find see also items based on item location");
				Location itemLocation = new Location("fixed");
				itemLocation.setLatitude(detailFragment.mediaInfo.latitude);
				itemLocation.setLongitude(detailFragment.mediaInfo.longitude);
				// The search radius passed here is 10000.
				detailFragment.seeAlsoItems = repository.GetSeeAlsoNearLocation(itemLocation, 10000);
			}
			else {
				LogUtil.logInfo("Detail See Also", "Find see also items at random");
				// A null list leads to the branch further down that posts the updater with two
				// nulls, which hides the section.
				detailFragment.seeAlsoItems = null;  
			}
		}
		
		if(detailFragment.seeAlsoItems != null) {
			
			// Remove ourselves from the list
			if(!detailFragment.seeAlsoRemoved) {
				for(int i=0; i<detailFragment.seeAlsoItems.size(); i++) {
					if(detailFragment.seeAlsoItems.get(i).id.equals(detailFragment.mediaInfo.id)) {
						detailFragment.seeAlsoItems.remove(i);
						detailFragment.seeAlsoRemoved=true;
					}
				}
			}
			
			// A list with fewer than two items yields null slots, which the updater hides.
			MediaItemInformation mediaInfo1 = detailFragment.seeAlsoItems.size() > 0 ? ((MediaItemInformation)detailFragment.seeAlsoItems.get(0)) : null;
			MediaItemInformation mediaInfo2 = detailFragment.seeAlsoItems.size() > 1 ? ((MediaItemInformation)detailFragment.seeAlsoItems.get(1)) : null;
			// The activity is null when the fragment was detached while this thread ran; nothing
			// is posted then.
			if (detailFragment.getActivity() == null)
				return;
			detailFragment.getActivity().runOnUiThread(new SeeAlsoUiUpdater(this,mediaInfo1,mediaInfo2));
		}
		else if (detailFragment.getActivity() != null) {
			// No see also items: without items the updater hides the see also section, on the UI
			// thread
			detailFragment.getActivity().runOnUiThread(new SeeAlsoUiUpdater(this, null, null));
		}
		
		
}
}

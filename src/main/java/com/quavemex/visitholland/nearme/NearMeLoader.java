/*
 * Loads the near-me list on a worker thread. It takes the activity's current location, or fixed
 * fallback coordinates when that is null, asks a new Repository for nearby items and stores them
 * in the list fragment's items field. It then posts an AdapterUpdater to the UI thread to show
 * them. NearMeListFragment.loadItems starts one on a new thread each time it runs.
 */
package com.quavemex.visitholland.nearme;

import android.location.Location;
import android.util.Log;

import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.LogUtil;

class NearMeLoader implements Runnable{
    
    final NearMeListFragment owner;
    final Boolean sortOnDistance;

    NearMeLoader(NearMeListFragment owner, Boolean sortOnDistance) {
        this.owner = owner;
        this.sortOnDistance = sortOnDistance;
    }

    @Override
    public void run() {
        Location loc = new Location("Fixed");
        loc.setLatitude(52.37305450439453);
        loc.setLongitude(4.892221927642822);   
        Location currentLocation= ((BaseMenuActivity) owner.getActivity()).getCurrentLocation();         
           
           if(currentLocation != null) {
               loc = currentLocation;
           }   
           LogUtil.logMessage("Location " + loc.getLatitude() + "  " + loc.getLongitude());
           
         // The repository queries and measures from the raw current location, which may be null;
         // loc, which has the fallback applied, only feeds its recalculate check.
         Repository repository = new Repository(owner.getActivity(), ((BaseMenuActivity) owner.getActivity()).getCurrentLocation());
         // This replaces the whole list, and the new items show only once AdapterUpdater has run.
         owner.items = repository.GetNearMe(loc, sortOnDistance, 10, true, null);
        
        try {
            // An exception while posting the update is logged and swallowed, so the list keeps its
            // previous adapter.
            owner.getActivity().runOnUiThread(new AdapterUpdater(this));
        } catch(Exception ex) {
            Log.w("Near me", "Cannot load list", ex);
        }
        
        
    }

}

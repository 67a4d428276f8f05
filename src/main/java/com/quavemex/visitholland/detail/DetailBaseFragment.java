package com.quavemex.visitholland.detail;

import android.support.v4.app.Fragment;

/**
 * Base class for the detail fragments.
 * This class does nothing at this moment except for extending the Fragment class
 */
public abstract class DetailBaseFragment extends Fragment{

}

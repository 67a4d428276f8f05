/*
 * Shows one page of a slide pager. newInstance stores a page position in the arguments bundle, and
 * onCreateView uses that position to pick an image, a title and a text from three parallel
 * resource arrays. Each array has six entries, so the position must be between 0 and 5. Any other
 * value throws ArrayIndexOutOfBoundsException when the view is built.
 */
package com.quavemex.visitholland.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavemex.visitholland.R;

public class PagerSlideFragment extends Fragment {
    /**
     * The three arrays are indexed together, so entry n of each array belongs to page n. Adding a
     * page means adding an entry to all three arrays in the same order.
     */
    private final int[] imageResIds =
    {
        R.drawable.downloadcontent_0,
        R.drawable.downloadcontent_1,
        R.drawable.downloadcontent_2,
        R.drawable.downloadcontent_3,
        R.drawable.downloadcontent_4,
        R.drawable.downloadcontent_5,
    };

    private final int[] titleResIds =
    {
        R.string.DOWNLOAD_CONTENT_0_TITLE,
        R.string.DOWNLOAD_CONTENT_1_TITLE,
        R.string.DOWNLOAD_CONTENT_2_TITLE,
        R.string.DOWNLOAD_CONTENT_3_TITLE,
        R.string.DOWNLOAD_CONTENT_4_TITLE,
        R.string.DOWNLOAD_CONTENT_5_TITLE,
    };

    private final int[] contentResIds =
    {
        R.string.DOWNLOAD_CONTENT_0_CONTENT,
        R.string.DOWNLOAD_CONTENT_1_CONTENT,
        R.string.DOWNLOAD_CONTENT_2_CONTENT,
        R.string.DOWNLOAD_CONTENT_3_CONTENT,
        R.string.DOWNLOAD_CONTENT_4_CONTENT,
        R.string.DOWNLOAD_CONTENT_5_CONTENT,
    };

	public static PagerSlideFragment newInstance(int pos)
	{
		PagerSlideFragment fragment = new PagerSlideFragment();
		Bundle args = new Bundle();
		// "position" is the only argument and must match the key read in onCreateView.
		args.putInt("position", pos);
		fragment.setArguments(args);
		return fragment;
	}
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.update_fragment_pagerslide, container, false);
        ImageView image = (ImageView) rootView.findViewById(R.id.update_pager_image);
        TextView title = (TextView) rootView.findViewById(R.id.update_pager_title);
        TextView content = (TextView) rootView.findViewById(R.id.update_pager_subtitle);
        
        // getArguments() is null if the fragment was created without newInstance, so this would
        // throw. For example, position 2 shows downloadcontent_2 with DOWNLOAD_CONTENT_2_TITLE and
        // DOWNLOAD_CONTENT_2_CONTENT.
        int position = getArguments().getInt("position");
        
        image.setImageResource(imageResIds[position]);
        title.setText(getActivity().getResources().getString(titleResIds[position]));
        content.setText(getActivity().getResources().getString(contentResIds[position]));

        return rootView;
    }
    
}

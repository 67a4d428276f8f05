/*
 * Header bar with a caption, a menu button and one right-hand action button whose icon and
 * visibility follow a RightButtonAction. Construction inflates the layout and reads the caption
 * and two flags from the TitleBarView styleable. It then finds the child views and applies those
 * values; the click listeners reach back into this view for its listener and its right button.
 * setRightButtonAction picks the icon, refreshButtonIcons redraws the toggle icons from saved
 * preferences, and setCaptionFitted can shrink the caption to fit between the side margins.
 */
package com.quavemex.visitholland.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavemex.visitholland.AppStyleables;
import com.quavemex.visitholland.R;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LogUtil;

public class TitleBarView extends FrameLayout
{
	/**
	 * Defaults to None, which matches the right button that findViews hides.
	 */
	public RightButtonAction rightButtonAction = RightButtonAction.None;
	private View rootView;

	public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root makes rootView this view, so the buttons are found
        // among its children.
        rootView = inflater.inflate(R.layout.widget_title_bar, this);

		readAttributes(attrs);
    }

	public TitleBarView(Context context) {
        this(context, null);
    }
	
	private void readAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, AppStyleables.TitleBarView);
		
		//collect value from attribute set
		caption = a.getString(0);
		// Missing boolean attributes, here and on the next line, default to true.
		displayMenuButton = a.getBoolean(1, true);
		displayWorldButton = a.getBoolean(2, true);		
		// Recycled before findViews runs; the values are already copied into fields.
		a.recycle();
		
		// apply settings
		findViews();
		// findViews must run first, because applyCaption writes to captionText and rightLayout.
		applyCaption(caption, displayMenuButton, displayWorldButton);
	}

	public String caption;

	/**
	 * Shows the caption and the right button layout.
	 */
	private void applyCaption(String caption, Boolean showMenuButton, Boolean showWorldButton) {

		captionText.setText(caption);		
		// The world flag controls the whole right layout, while the button inside it stays hidden
		// until an action with an icon is set.
		rightLayout.setVisibility(showWorldButton ? View.VISIBLE : View.GONE);						
		
		LogUtil.logMessage("caption = " + caption);
		LogUtil.logMessage("displayMenuButton = " + showMenuButton);
		LogUtil.logMessage("displayWorldButton = " + showWorldButton);		
	}
	
	public Boolean displayMenuButton;
	public Boolean displayWorldButton;
	
	private TextView captionText;

	private ImageView menuButton;
	ImageView worldButton;

	private LinearLayout rightLayout;
	WidgetActionListener titleBarListener;

	/** Initiate find views. */
	private void findViews() 
	{
		captionText = (TextView)rootView.findViewById(R.id.caption_text);
		menuButton = (ImageView)rootView.findViewById(R.id.menu_image_button);
		worldButton = (ImageView)rootView.findViewById(R.id.world_image_button);
		
		rightLayout = (LinearLayout)rootView.findViewById(R.id.right_layout);

		// Hidden until setRightButtonAction picks an action with an icon.
		worldButton.setVisibility(View.GONE);
		
		menuButton.setOnClickListener(new MenuClickListener(this));
		worldButton.setOnClickListener(new WorldClickListener(this));
	}

	/**
	 * Sets callback for click event
	 */
	public void setOnTitleBarButtonClicked(WidgetActionListener listener) {		
		titleBarListener = listener;
	}
	/**
	 * Sets text in header.
	 */
	public void setCaption(String caption, Boolean fit) {
		// With no activity passed, the width comes from the resources' display metrics.
		setCaptionFitted(null, caption, fit);
	}


	public void setCaptionFitted(Activity activity, String caption, Boolean fit) {
		this.caption = caption;
		captionText.setText(caption);

		// The current text size is the upper bound; the available width is the display width minus
		// both margins, so 1080 px with 40 px margins on each side leaves 1000 px.
		if (fit) {
			final float maxTextSize = captionText.getTextSize();
			int availableWidth = getDisplayWidth(activity) - (getResources().getDimensionPixelSize(R.dimen.title_view_margin_left) + getResources().getDimensionPixelSize(R.dimen.title_view_margin_right));

			ActivityHelper.fitTextToWidth(captionText, caption, (int) maxTextSize, availableWidth);
		}
	}

	private int getDisplayWidth(Activity activity) {

		// Falls back on the resources' display width when no activity is given.
		return activity != null ? ActivityHelper.getDisplayWidth(activity) : getResources().getDisplayMetrics().widthPixels;
	}

	public String getCaption()
	{
		return caption;
	}

	public void refreshButtonIcons()
	{
		// Preferences are reloaded first so the icons reflect the latest saved onlineMode and
		// isCelsius values.
		AppPrefs.load(this.getContext());
		// Only the two toggle actions change icons here; other actions keep the icon
		// setRightButtonAction gave them.
		if (rightButtonAction == RightButtonAction.OnlineToggle)
		{
			int sources[] = new int[] { R.drawable.topbar_online, R.drawable.topbar_offline };

			worldButton.setImageResource(AppPrefs.onlineMode.booleanValue() ? sources[0] : sources[1]);
		}

		if (rightButtonAction == RightButtonAction.Weather) {
			int sources[] = new int[] { R.drawable.topbar_celcius, R.drawable.topbar_fahrenheit };
			worldButton.setImageResource(AppPrefs.isCelsius.booleanValue() ? sources[0] : sources[1]);
		}
	}

	public void setRightButtonAction(RightButtonAction action)
	{
		rightButtonAction = action;

		// An icon of 0 hides the button; None and any action not listed end with 0.
		int icon = 0;

		switch(action) {
			case Sort:
				icon = R.drawable.topbar_sort;
				break;

			case Search:
				icon = R.drawable.topbar_search;
				break;

			case Share:	
				icon = R.drawable.topbar_share;
				break;

			case Map:
                icon = R.drawable.topbar_online;
				break;

			case OnlineToggle:
				// Reads the OnlineMode state at the time of the call; refreshButtonIcons redraws
				// the icon later from AppPrefs.onlineMode.
				if (AppPrefs.getState(this.getContext(), "OnlineMode") == false) {
					icon = R.drawable.topbar_offline;
				} else {
					icon = R.drawable.topbar_online;
				}
				break;

			case None:
				icon = 0;
				break;

			case Weather:
				// A true IsCelcius shows the Celsius icon and false shows the Fahrenheit one;
				// WorldClickListener toggles this same key.
				icon = AppPrefs.getState(this.getContext(), "IsCelcius") ? R.drawable.topbar_celcius : R.drawable.topbar_fahrenheit;
                break;

			default:
				icon = 0;
				break;
		}

        // Visibility follows the icon; setImageResource is skipped for 0, so a hidden button keeps
        // its old image.
        worldButton.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);

		if (icon != 0)
			worldButton.setImageResource(icon);
	}

	public RightButtonAction getRightButtonAction()
	{
		return rightButtonAction;
	}
}

/*
 * Shows the extra-information page for one point of interest. An HTML body from the intent is
 * rendered in a WebView, and up to three contact rows (phone, email, website) are read from the
 * repository by id. Rows are packed from the top, so missing values leave no gaps; unused rows are
 * hidden, and the whole contact block disappears when there is nothing to show. initMenu must run
 * before loadInfo, since it finds the views that loadInfo fills.
 */
package com.quavemex.visitholland.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.webkit.WebView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.models.MediaItemInformation;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.MenuNavigator;
import com.quavemex.visitholland.widget.CustomTextView;

public class MoreInfoActivity extends BaseMenuActivity {
	private String body;
	private String id;
	private WebView webView;
	private CustomTextView rowLabel1;
	private CustomTextView rowLabel2;
	private CustomTextView rowContent1;
	private CustomTextView rowContent2;
	private CustomTextView rowContent3;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_more_info);
		
		Bundle extras = getIntent().getExtras();
		// Missing extras fall back to an empty body and id "0".
		body = extras.containsKey("body") ? extras.getString("body") : "";
		id = extras.containsKey("id") ? extras.getString("id") : "0";
		
		initMenu(this);
		
		loadInfo(body, id);
		
		setTitle(getString(R.string.POIDETAIL_MENU_INFO));
		
		MenuNavigator.clearState();
	}

	@Override
	protected void initMenu(Context context) {
		super.initMenu(context);
		
		webView = (WebView) findViewById(R.id.detail_web_view);
		//WebView part
		webView.setHorizontalScrollBarEnabled(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		rowLabel1 = (CustomTextView)findViewById(R.id.more_info_row1_label);
		rowLabel2 = (CustomTextView)findViewById(R.id.more_info_row2_label);
		
		rowContent1 = (CustomTextView)findViewById(R.id.more_info_row1_content);
		rowContent2  = (CustomTextView)findViewById(R.id.more_info_row2_content);
		rowContent3  = (CustomTextView)findViewById(R.id.more_info_row3_content);
		
		
	}
	
	private void loadInfo(String htmlBlock, String id) {
		// Places the body in a fixed page with a transparent background, grey text and Arial.
		String htmlBg = "<html><body style=\"background-color: transparent;color:#989898;font-family:'Arial';\">%s</body></html>";
		webView.loadDataWithBaseURL(null, String.format(htmlBg, htmlBlock), "text/html", "utf-8", null);
		
		// The id is appended as-is, so id 12 gives WHERE ID = 12.
		MediaItemInformation mediaInfo = (MediaItemInformation)new Repository(this, getCurrentLocation()).GetInfoWithPredicate("WHERE ID = " + id);
		
		// rowCount is both the number of filled rows and the index of the next free row.
		int rowCount = 0;
		
		if(mediaInfo != null){
			if(mediaInfo.locationPhoneGeneral != null && mediaInfo.locationPhoneGeneral.length() > 0){
				rowContent1.setText(mediaInfo.locationPhoneGeneral);
				rowCount++;
			}
			
			if(mediaInfo.locationEmail != null && mediaInfo.locationEmail.length() > 0){
				// After a phone, the email goes to row 2. Otherwise it takes row 1, and row 1's
				// label is switched to the email label.
				if(rowCount == 1){
					rowContent2.setText(mediaInfo.locationEmail);
				}else{
					rowLabel1.setText(getString(R.string.POIINFORMATION_EMAIL));
					rowContent1.setText(mediaInfo.locationEmail);
				}
				
				rowCount++;
			}
				
			if(mediaInfo.locationWebsite!= null && mediaInfo.locationWebsite.length() > 0){
				// The website takes the next free row and sets that row's label where one exists;
				// row 3 has no label view here.
				if(rowCount == 2){
					rowContent3.setText(mediaInfo.locationWebsite);
				}else if(rowCount == 1){
					rowLabel2.setText(getString(R.string.POIINFORMATION_WEBSITE));
					rowContent2.setText(mediaInfo.locationWebsite);
				}else{
					rowLabel1.setText(getString(R.string.POIINFORMATION_WEBSITE));
					rowContent1.setText(mediaInfo.locationWebsite);
				}
				
				rowCount++;
			}
		}
		
		// Rows past rowCount are hidden. For example, only an email gives rowCount 1 and hides
		// rows 2 and 3.
		if(rowCount == 0){
			findViewById(R.id.contact_layout).setVisibility(View.GONE);
		}else if(rowCount == 1){
			findViewById(R.id.more_info_row3).setVisibility(View.GONE);
			findViewById(R.id.more_info_row2).setVisibility(View.GONE);
		}else if(rowCount == 2){
			findViewById(R.id.more_info_row3).setVisibility(View.GONE);
		}
		
		// Links are added to all three rows, including hidden or empty ones.
		Linkify.addLinks(rowContent1, Linkify.ALL);
		Linkify.addLinks(rowContent2, Linkify.ALL);
		Linkify.addLinks(rowContent3, Linkify.ALL);
		
		// Tracked only when the record was found.
		if(mediaInfo != null){
			Analytics.trackPage(this, "/%s/POI/information/" + mediaInfo.teaserTitle);
		}
	}
}

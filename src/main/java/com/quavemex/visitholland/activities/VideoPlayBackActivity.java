/*
 * Plays a YouTube video by embedding its player in a WebView. onCreate reads the videoUrl extra,
 * and onStart schedules loadVideo half a second later unless playback has begun. loadVideo takes
 * the id after "?v=" and loads an iframe page with a VideoChromeClient. Back handling stops the
 * VideoView if one is set while playing.
 */
package com.quavemex.visitholland.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.VideoView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.util.LogUtil;

@SuppressLint("SetJavaScriptEnabled")
public class VideoPlayBackActivity extends BaseMenuActivity {
	
	private String videoUrl;
	private Boolean playing = false;

	private WebView webView;

	VideoView videoView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_playback);

		initMenu(this);

		// With no extras at all the activity finishes. Extras without videoUrl leave an empty URL,
		// which loadVideo turns into an empty video id.
		Bundle extras = getIntent().getExtras(); 		
		if (extras != null) {	  
			if (extras.containsKey("videoUrl")) {
				videoUrl = extras.getString("videoUrl");
			} else {
				videoUrl = "";
			}
		} else {
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (playing && videoView != null) {
				videoView.stopPlayback();
			}
			ret = super.onKeyDown(keyCode, event);
		} 
		else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	@Override
	public void onBackPressed() {
		if (playing && videoView != null) {
			videoView.stopPlayback();
		}
		webView.destroy();
		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		if (!playing) {
			// Posts loadVideo 500 ms later on this thread's looper. playing becomes true only
			// inside loadVideo, so an onStart after that posts nothing.
			Handler handler = new Handler();  
			handler.postDelayed( new VideoStartRunnable(this ), 500);
		}
	}

	@Override
	protected void initMenu(Context activity) {
		super.initMenu(activity);

		webView = (WebView) findViewById( R.id.webview );
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState( WebSettings.PluginState.ON );
	}

	final void loadVideo() {
		LogUtil.logMessage("load url " + videoUrl);

		// extract video ID from video URL
		int videoIDIndex = videoUrl.indexOf("?v=");

		String videoID = "";

		if (videoIDIndex >= 0) {
			videoID = videoUrl.substring(videoIDIndex + "?v=".length());
		}

		// %% in the format yields a literal % for the 100% width and height, and %s takes the
		// video id.
		String src = String.format("<body style='margin:0;padding:0;'><iframe class=\"youtube-player\" type=\"text/html\" width=\"100%%\" height=\"100%%\" src=\"http://www.youtube.com/embed/%s\" frameborder=\"0\"></iframe></body>",
					videoID);

		webView.setPadding( 0, 0, 0, 0 );
		webView.getSettings().setUseWideViewPort( true );
		webView.setWebChromeClient( new VideoChromeClient( this ) );
		// Both the base URL and the history URL are empty; the iframe's absolute src is the only
		// real address in the page.
		webView.loadDataWithBaseURL("", src, "text/html", "UTF-8", "");

		playing = true;
	}
}

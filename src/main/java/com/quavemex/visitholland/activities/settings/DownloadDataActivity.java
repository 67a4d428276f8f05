/*
 * Downloads the app's data through the sync inherited from DataSyncActivity. While it runs, a
 * progress bar, a percent label and an auto-sliding six-dot pager are shown. A non-empty
 * updateLanguage extra first shows a data size warning; an empty one shows the update dialog. The
 * inherited sync reports to updateProgress: 1 shows the bar, 100 finishes, and -1 resets. On
 * finish, first run reveals a complete header and a Continue button leading to HomeActivity, while
 * other runs go straight to HomeActivity. Auto-sliding is posted in onResume, removed in onPause,
 * and cancelled when the pager is touched.
 */
package com.quavemex.visitholland.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.HomeActivity;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.ui.DataSizeWarningFragment;
import com.quavemex.visitholland.ui.UpdatingFragment;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LogUtil;

public class DownloadDataActivity extends DataSyncActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Progressbar that shows the progress
     */
    private ProgressBar progressBar;
    /**
     * Textview that displays percent of the progress
     */
    private TextView percentText;

    private LinearLayout completeHeader;
    private LinearLayout readyHeader;

    private String updateLanguage;
    /**
     * True only when the isInitial extra equals "yes" in any case. It decides the finish behaviour
     * and hides the menu and title.
     */
    private boolean isInitial;

    DownloadPagerAdapter pagerAdapter;
    private LinearLayout dotsContainer;
    private TextView continueButton;
    AutoViewPager pager;

    /**
     * The handler is created with the activity, so autoSlideTask runs on the main thread.
     */
    Handler handler = new Handler();
    /**
     * Set once 100 percent is handled. Until then, pressing back cancels the sync.
     */
    private boolean downloadFinished = false;
    Runnable autoSlideTask = new AutoSlideRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // A missing updateLanguage gives "". Only an isInitial of "yes" (in any case) selects
        // first-run mode, as in ChooseLanguageActivity, which always passes the key.
        updateLanguage = extras.containsKey("updateLanguage") ? extras.getString("updateLanguage") : "";
        isInitial = "yes".equalsIgnoreCase(extras.getString("isInitial"));

        // initMenu sets the content view itself, so it must run before findMenuViews and any view
        // access.
        initMenu(this);
        findMenuViews();

        Analytics.trackPage(this, "%s/Update");

        // The rating popup request starts alongside the download. Its result goes to
        // DownloadRatingPopupListener.
        fetchRatingPopup();

        // On first run the menu is closed and the title hidden, and only other runs log the
        // download-started event.
        if (isInitial) {
            setMenuOpened(false);
            setTitleVisible(false);
        } else {
            Analytics.trackEvent(this, "DOWNLOAD_STARTED", "Starting", "Starting", 1);
        }

        if (updateLanguage.length() > 0) {
            // noConnectionShown is inherited. When it is already true the warning is not shown
            // again, and both dialog methods set it.
            if (!noConnectionShown) {
                showDataSizeWarning();
            }

        } else {
            showUpdatePrompt();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving before the download reaches 100% cancels the sync first.
        if (!downloadFinished) {
            cancelSync();
        }
        super.onBackPressed();
    }

    @Override
    protected void initMenu(Context context) {
        super.initMenu(context);

        // The layout is set here rather than in onCreate, and all the view lookups below depend on
        // it.
        setContentView(R.layout.activity_downloaddata);

        setTitleForActivity(this, getString(R.string.LOADING_TITLE), true);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setProgress(0);
        // The bar stays invisible until a progress value of 1 arrives.
        progressBar.setVisibility(View.INVISIBLE);

        percentText = (TextView) this.findViewById(R.id.text_download_pctdone);
        percentText.setText("0%");

        dotsContainer = (LinearLayout) findViewById(R.id.download_pager_progress);
        pager = (AutoViewPager) findViewById(R.id.download_pager);

        // Touching the pager stops the auto-slide timer through CancelTimerCallback.
        pager.setOnSwipeListener(new CancelTimerCallback(this));

        pagerAdapter = new DownloadPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        // The dots are drawn once for page 0, before any page is selected.
        updateDots(0);

        readyHeader = (LinearLayout) findViewById(R.id.gettingready_head);
        completeHeader = (LinearLayout) findViewById(R.id.gettingready_head_complete);
        continueButton = (TextView) findViewById(R.id.download_continue);
        continueButton.setOnClickListener(this);
        // The complete header stays hidden until first-run downloads reach 100.
        completeHeader.setVisibility(View.GONE);
    }

    /**
     * Fetches the current language's rating popup while the data downloads.
     */
    protected void fetchRatingPopup() {
        new Repository(this, null).getRatingPopup(this, new DownloadRatingPopupListener(this));
    }

    private void showDataSizeWarning() {
        removeFragment("dataSizeWarning");
        noConnectionShown = true;
        final android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        final android.support.v4.app.FragmentTransaction transaction = fm.beginTransaction();
        final DataSizeWarningFragment updateFragment = DataSizeWarningFragment.newInstance();
        // The listener gets the fragment manager and the fragment itself, so it can act on this
        // dialog after the user answers.
        updateFragment.setListener(new DownloadConfirmListener(this, fm, updateFragment));

        // Both dialogs are added to the same title-bar container, each under its own tag.
        transaction.add(R.id.pi_title_bar_host, updateFragment, "dataSizeWarning").commit();
    }

    /**
     * Reloads AppPrefs and sends the language's title, not its code, as the analytics label and
     * action.
     */
    final void trackLanguageChange() {
        AppPrefs.load(this);
        String languageName = AppPrefs.language.title;
        Analytics.trackEvent(this, "chooselanguage", languageName, languageName, 1);
    }

    @Override
    protected void updateProgress(int percent) {
        // 100 is handled only once: afterwards the bar is GONE, so a repeated 100 falls to the
        // last branch and just shows "100%".
        if (percent == 100 && progressBar.getVisibility() != View.GONE) {
            downloadFinished = true;
            progressBar.setVisibility(View.GONE);
            trackDownloadFinished();
            if (this.isInitial) {
                completeHeader.setVisibility(View.VISIBLE);
                readyHeader.setVisibility(View.GONE);
            } else {
                LogUtil.logMessage("Goto home activity");
                Intent setIntent = new Intent(this, HomeActivity.class);
                // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it
                // are finished instead of a new copy being stacked.
                setIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(setIntent);
            }
        } else if (percent == -1) {
            progressBar.setVisibility(View.GONE);
            percentText.setText("0%");
        } else {
            // 1 is taken as the start: the bar is shown and AppPrefs.downloadCompleted is cleared
            // and saved.
            if (percent == 1) {
                progressBar.setVisibility(View.VISIBLE);
                AppPrefs.downloadCompleted = false;
                AppPrefs.save(this);
            }
            // Any other value is shown as is. For example, 42 sets the bar to 42 and the label to
            // "42%"; 0 lands here too without showing the bar.
            progressBar.setProgress(percent);
            percentText.setText(Integer.toString(percent) + "%");
        }
    }

    private void showUpdateDialog() {
        removeFragment("updatedialog");
        noConnectionShown = true;
        final android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        final android.support.v4.app.FragmentTransaction transaction = fm.beginTransaction();
        final UpdatingFragment updateFragment = UpdatingFragment.newInstance();
        updateFragment.setListener(new ConfirmResultListener(this, fm, updateFragment));

        transaction.add(R.id.pi_title_bar_host, updateFragment, "updatedialog").commit();
    }

    /**
     * Hide the getting-ready header and show the update dialog.
     */
    private void showUpdatePrompt() {
        // In update-prompt mode, the getting-ready header is hidden before the dialog appears.
        findViewById(R.id.gettingready_head).setVisibility(View.GONE);

        showUpdateDialog();
    }

    /**
     * Track that the download process is finished.
     */
    private void trackDownloadFinished() {
        Analytics.trackEvent(this, "DOWNLOAD_STARTED", "FIRSTTIME_HOMESCREEN", "Finished", 1);
        Analytics.trackEvent(this, "FIRSTTIME_HOMESCREEN", "FIRSTTIME_HOMESCREEN", "Finished", 1);
    }

    /**
     * Redraw the indicator dots, highlighting the one of the current page.
     *
     * @param position Index of the current page
     */
    private void updateDots(int position) {
        // The count is fixed at six, whatever the adapter holds. Position 2 highlights the third
        // dot, and a position of 6 or more highlights none.
        int bullets = 6;

        dotsContainer.removeAllViews();

        for (int i = 0; i < bullets; i++) {
            ImageView bullet = new ImageView(this);
            if (position == i) {
                bullet.setImageResource(R.drawable.downloadcontent_bullet_selected);
            } else {
                bullet.setImageResource(R.drawable.downloadcontent_bullet);
            }
            // 10 pixels of right padding space the dots apart.
            bullet.setPadding(0, 0, 10, 0);
            dotsContainer.addView(bullet);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateDots(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View clickedView) {
        // Only the continue button is handled. Other clicks do nothing.
        if (clickedView == this.continueButton) {
            LogUtil.logMessage("Goto home activity");
            Intent setIntent = new Intent(this, HomeActivity.class);
            setIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(setIntent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first slide is posted 9000 ms after each resume.
        handler.postDelayed(autoSlideTask, 9000);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removing the pending task on pause stops slides while the screen is not in front.
        handler.removeCallbacks(autoSlideTask);
    }
}

/*
 * Covers the language choice and data download screens. The first run goes from HomeActivity to
 * language choice and then to DownloadDataActivity, which shows a size warning before it starts.
 * The tests track the progress text, the completion state and the stored DownloadCompleted flag,
 * and follow the hand-off back to home. Other tests cover the Belgian two-language choice,
 * choosing from the menu, the auto-turning slides, cancelling, a missing connection and an update.
 * Downloads run in the background, so results are awaited with Screens.waitFor and the main looper
 * is idled before dialogs are read.
 */
package com.quavemex.visitholland.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.Screens;
import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.activities.HomeActivity;
import com.quavemex.visitholland.pojo.rating.RatingPopup;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.ui.NoConnectionFragment;
import com.quavemex.visitholland.util.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Reads the DownloadCompleted flag, which is false when it was never written.
     */
    private static boolean downloadCompleted(Context context) {
        return context.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE)
                .getBoolean("DownloadCompleted", false);
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as not shown. The view must exist.
     */
    private static boolean shown(DownloadDataActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Starts the given download screen with the "updateLanguage" and "isInitial" extras. The
     * update tests pass an empty language and a null initial value.
     */
    private static DownloadDataActivity download(Class<? extends DownloadDataActivity> screen, String language, String initial) {
        Intent intent = new Intent().putExtra("updateLanguage", language).putExtra("isInitial", initial);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The "dataSizeWarning" dialog must already be attached, since the download does not begin
     * until its OK button is clicked.
     */
    private static void acceptSizeWarning(DownloadDataActivity screen) {
        View ok = screen.getSupportFragmentManager().findFragmentByTag("dataSizeWarning").getView();
        ok.findViewById(R.id.ok_button).performClick();
    }

    @Test
    public void firstRunChoosesALanguageDownloadsItWithProgressAndContinuesHome() throws Exception {
        HomeActivity launcher = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ChooseLanguageActivity choose = Screens.startNext(launcher, ChooseLanguageActivity.class);
        // Tapping the "de" flag stores German and switches the default locale, both checked below.
        choose.getWindow().getDecorView().findViewWithTag("de").performClick();

        assertEquals("de", AppPrefs.language.id);
        assertEquals("de", Locale.getDefault().getLanguage());
        final DownloadDataActivity download = Screens.startNext(choose, DownloadDataActivity.class);
        assertFalse(shown(download, R.id.top_bar));
        final List<String> percents = new ArrayList<>();
        ((TextView) download.findViewById(R.id.text_download_pctdone)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                percents.add(s.toString());
            }
        });
        acceptSizeWarning(download);
        Screens.waitFor(() -> shown(download, R.id.gettingready_head_complete) && downloadCompleted(download)
                && AppPrefs.getRatingPopup(download) != null);

        // The first two values are fixed at 1% and 3%. After that each value may repeat but never
        // drop: 3, 3, 8 passes, while 8 followed by 5 fails.
        assertEquals("1%", percents.get(0));
        assertEquals("3%", percents.get(1));
        int last = 3;
        for (String percent : percents.subList(2, percents.size())) {
            int value = Integer.parseInt(percent.replace("%", ""));
            assertTrue(value >= last);
            last = value;
        }
        assertTrue(percents.size() > 10);
        assertFalse(shown(download, R.id.progress_bar));
        assertFalse(shown(download, R.id.gettingready_head));
        // The rating popup stored by the download is in German, the chosen language.
        assertEquals("Gefällt Ihnen Holland?", AppPrefs.getRatingPopup(download).title);

        download.findViewById(R.id.download_continue).performClick();
        // peek leaves the intent in the queue, so startNext below can still take it after the flag
        // check.
        Intent next = shadowOf(download).peekNextStartedActivity();
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        HomeActivity home = Screens.startNext(download, HomeActivity.class);
        assertFalse(home.isFinishing());
        assertEquals("Rijksmuseum", new Repository(home, null).GetInfoWithPredicate("WHERE id = '1001'").title);
    }

    @Test
    public void belgiumOffersDutchOrFrenchTheDimLayerClosesTheChoiceAndTheStoredOneDownloadsAgain() {
        // The lower-case "isinitial" extra puts the choice in first-run mode.
        Intent first = new Intent().putExtra("isinitial", "yes");
        ChooseLanguageActivity choose = Robolectric.buildActivity(ChooseLanguageActivity.class, first).setup().get();
        View belgium = choose.getWindow().getDecorView().findViewWithTag("be");

        belgium.performClick();
        // Tapping Belgium opens a two-language chooser; the looper is idled so it is attached
        // before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView french = choose.findViewById(R.id.text_language_2);
        assertEquals("Nederlands", ((TextView) choose.findViewById(R.id.text_language_1)).getText());
        assertEquals("Français", french.getText());
        // The dim layer closes the chooser and removes it from the layout without starting any
        // screen.
        choose.findViewById(R.id.semi_transparant_layer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(choose.findViewById(R.id.semi_transparant_layer));
        assertNull(shadowOf(choose).getNextStartedActivity());

        belgium.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choose.findViewById(R.id.text_language_2).performClick();
        Intent download = shadowOf(choose).getNextStartedActivity();
        assertEquals("fr", download.getStringExtra("updateLanguage"));
        assertEquals("fr", AppPrefs.language.id);

        // Back from that download, the language now stored is picked again: it is downloaded.
        choose.getWindow().getDecorView().findViewWithTag("fr").performClick();
        assertFalse(choose.isFinishing());
        assertEquals("fr", shadowOf(choose).getNextStartedActivity().getStringExtra("updateLanguage"));
    }

    @Test
    public void fromTheMenuTheCurrentLanguageOnlyClosesAndAnotherDownloadsThenGoesHome() throws Exception {
        // English is installed and downloaded, and the screen is built without extras, so it runs
        // in menu mode with a visible title bar.
        Screens.installed(server.activity, "en", true);
        ChooseLanguageActivity choose = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        ImageView flag = choose.findViewById(R.id.image_current_language);
        assertEquals(R.drawable.country_flag_uk_norm, shadowOf(flag.getDrawable()).getCreatedFromResId());
        assertTrue(choose.findViewById(R.id.top_bar).isShown());
        // The current flag has no language tag: tapping it changes nothing.
        flag.performClick();
        assertFalse(choose.isFinishing());

        // Picking the language already in use finishes the screen without starting a download.
        choose.getWindow().getDecorView().findViewWithTag("en").performClick();
        assertTrue(choose.isFinishing());
        assertNull(shadowOf(choose).getNextStartedActivity());

        // A new screen is needed because the previous one is finishing.
        choose = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        choose.getWindow().getDecorView().findViewWithTag("nl").performClick();
        final DownloadDataActivity download = Screens.startNext(choose, DownloadDataActivity.class);
        assertTrue(shown(download, R.id.top_bar));
        acceptSizeWarning(download);
        // From the menu, the finished download goes straight to home and never shows the
        // completion heading.
        Screens.waitFor(() -> shadowOf(download).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(download).getNextStartedActivity().getComponent().getClassName());
        assertFalse(shown(download, R.id.gettingready_head_complete));
    }

    @Test
    public void slidesTurnEveryNineSecondsWithTheirDotsUntilTouched() {
        DownloadDataActivity download = download(DownloadDataActivity.class, "en", "yes");
        AutoViewPager pager = download.findViewById(R.id.download_pager);
        LinearLayout dots = download.findViewById(R.id.download_pager_progress);
        // One dot for each of the six slides.
        assertEquals(6, dots.getChildCount());

        // Nine seconds of looper time turn the pager from slide 0 to slide 1, and the selected
        // bullet moves to dot 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.downloadcontent_bullet_selected,
                shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.downloadcontent_bullet,
                shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());

        // A touch-down stops the automatic turning. Twenty more seconds would be two more turns at
        // the nine-second pace, yet the pager stays on slide 1.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void dismissingTheWarningOrGoingBackDuringTheDownloadLeavesItUndone() throws Exception {
        DownloadDataActivity declined = download(DownloadDataActivity.class, "en", "yes");
        // Back while the size warning is still open finishes the screen before any progress is
        // shown.
        declined.onBackPressed();
        assertTrue(declined.isFinishing());
        assertFalse(shown(declined, R.id.progress_bar));

        final DownloadDataActivity download = download(DownloadDataActivity.class, "en", "yes");
        acceptSizeWarning(download);
        // Back after accepting cancels the download that has just started.
        download.onBackPressed();
        assertTrue(download.isFinishing());
        // The cancelled text download ends as failed.
        Screens.waitFor(() -> download.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertFalse(downloadCompleted(download));
        // The cancelled download stores nothing: the flag stays false and the repository is empty.
        assertTrue(new Repository(download, null).GetAll().isEmpty());
    }

    @Test
    public void withoutConnectionTheDialogShowsAndTheNextLaunchResumesTheDownload() throws Exception {
        Screens.installed(server.activity, "de", false);
        // With the server stopped, the download cannot connect and the "noConnectionDialog"
        // fragment appears.
        server.server.stop();
        final DownloadDataActivity download = download(DownloadDataActivity.class, "de", "yes");
        acceptSizeWarning(download);
        Screens.waitFor(() -> download.getSupportFragmentManager().findFragmentByTag("noConnectionDialog") != null);

        ((NoConnectionFragment) download.getSupportFragmentManager().findFragmentByTag("noConnectionDialog")).okButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(download.getSupportFragmentManager().findFragmentByTag("noConnectionDialog"));
        assertFalse(downloadCompleted(download));

        // Starts a new server on a free port and writes its URL under ServerUrl, so the resumed
        // download reaches it.
        server.server = ReplacementServer.start(0);
        download.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE).edit()
                .putString("ServerUrl", server.server.url()).commit();
        // German is stored with an unfinished download, so the launcher hands off to
        // UpdateDataActivity, as in LaunchTest.
        HomeActivity launcher = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final UpdateDataActivity resume = Screens.startNext(launcher, UpdateDataActivity.class);
        acceptSizeWarning(resume);
        Screens.waitFor(() -> shown(resume, R.id.gettingready_head_complete) && downloadCompleted(resume));
        // The initial feed, not the update.
        assertEquals("Old Harbour Tour", new Repository(resume, null).GetInfoWithPredicate("WHERE id = '1900'").title);
    }

    @Test
    public void updateWithoutLanguageAsksFirstThenFetchesTheUpdatesAndGoesHome() throws Exception {
        // German is installed and the data is already downloaded. An older rating popup is stored
        // so the update's replacement can be seen.
        Screens.installed(server.activity, "de", true);
        Screens.download(server);
        RatingPopup older = new RatingPopup();
        older.text = "Older";
        older.link = "market://older";
        AppPrefs.saveRatingPopup(server.activity, older);

        // Without a language, the update screen first asks in the "updatedialog" dialog and hides
        // the getting-ready heading.
        DownloadDataActivity cancelled = download(UpdateDataActivity.class, "", null);
        assertFalse(shown(cancelled, R.id.gettingready_head));
        // Cancel closes that dialog and never shows the progress bar.
        cancelled.findViewById(R.id.text_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cancelled.getSupportFragmentManager().findFragmentByTag("updatedialog"));
        assertFalse(shown(cancelled, R.id.progress_bar));

        final DownloadDataActivity update = download(UpdateDataActivity.class, "", null);
        update.findViewById(R.id.text_ok).performClick();
        // The wait ends when home has been started and the German popup has replaced the stored
        // "Older" one.
        Screens.waitFor(() -> shadowOf(update).peekNextStartedActivity() != null
                && "Gefällt Ihnen Holland?".equals(AppPrefs.getRatingPopup(update).title));
        assertEquals(HomeActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
        Repository repository = new Repository(update, null);
        // After the update, place 1900 is gone and 1901 holds the new title.
        assertNull(repository.GetInfoWithPredicate("WHERE id = '1900'"));
        assertEquals("Harbour Boat Tour", repository.GetInfoWithPredicate("WHERE id = '1901'").title);
    }
}

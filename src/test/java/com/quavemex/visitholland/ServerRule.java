/*
 * JUnit rule: before each test it starts ReplacementServer on port 0 so the system picks a free
 * port, builds a plain Activity for a context, writes the server URL into the ServerUrl
 * preference, reloads AppPrefs and resets DataBaseHelper's static isChecked flag. After the test
 * it stops the server. sync and Answer turn the repository's callback-based download into a
 * blocking call that returns true or false.
 */
package com.quavemex.visitholland;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.quavemex.visitholland.repositories.DataBaseHelper;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.repositories.SyncListener;
import com.quavemex.visitholland.util.AppPrefs;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import replacement.ReplacementServer;

/**
 * Starts the replacement server on a free port, points the server setting at it and gives an
 * activity to run the app's code with. DataBaseHelper creates its tables once per process, while
 * each test gets a new database, so the rule lets it create them again.
 */
public class ServerRule extends ExternalResource {
    public ReplacementServer server;
    public Activity activity;

    @Override
    protected void before() throws Exception {
        server = ReplacementServer.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE).edit()
                .putString("ServerUrl", server.url()).commit();
        AppPrefs.load(activity);
        // isChecked is private and static, so it is reached by reflection and set with a null
        // instance; renaming that field breaks every test that uses the rule.
        Field isChecked = DataBaseHelper.class.getDeclaredField("isChecked");
        isChecked.setAccessible(true);
        isChecked.set(null, false);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Runs the repository's content download of the URL; true when it reports onSynced.
     */
    public static boolean sync(Repository repository, String url) throws InterruptedException {
        final Answer<Boolean> synced = new Answer<>();
        // The listener is set before SyncInfoData starts, so an early answer cannot be missed.
        repository.setOnDataSynchronized(new SyncListener() {
            public void onSynced() {
                synced.set(true);
            }

            public void onSyncFailed() {
                synced.set(false);
            }
        });
        repository.SyncInfoData(url);
        // Blocks up to 30 seconds; on timeout the assertion in Answer.get fails the test.
        return synced.get();
    }

    /**
     * The one value a listener hands on from another thread.
     */
    public static class Answer<T> {
        /**
         * A count of one: the first set releases get, and a later set changes value after get may
         * already have returned.
         */
        private final CountDownLatch done = new CountDownLatch(1);
        /**
         * volatile, so a value written on the listener's thread is seen by the thread waiting in
         * get.
         */
        private volatile T value;

        public void set(T value) {
            this.value = value;
            done.countDown();
        }

        public T get() throws InterruptedException {
            assertTrue("no answer in time", done.await(30, TimeUnit.SECONDS));
            return value;
        }
    }
}

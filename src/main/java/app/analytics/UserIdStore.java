/*
 * Loads the analytics user id once from the app's default shared preferences into a static field.
 * A volatile flag skips the lock after loading, and a write lock makes concurrent first calls read
 * storage only once.
 */
package app.analytics;

import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class UserIdStore {

    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public static String userId;
    public static volatile boolean userIdLoaded = false;

    public static void loadUserId() {
        if (userIdLoaded) return;

        lock.writeLock().lock();
        try {
            // Checked again under the lock because another thread may have finished loading while
            // this one waited.
            if (userIdLoaded) return;

            android.content.SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
            userId = prefs.getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null);
            userIdLoaded = true;
        } finally {
            lock.writeLock().unlock();
        }
    }

}

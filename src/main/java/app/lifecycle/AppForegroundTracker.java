/*
 * Tracks whether the app is in the foreground and, at each change, posts a RequestBodies item
 * (true on entering, false on leaving) with the listener list to the dispatcher. The constructor
 * registers for activity and component callbacks and sets the starting state from the running
 * process list. Starting or resuming an activity cancels the background timer and marks the app
 * foreground; stopping the tracked activity starts that timer with a 3000 ms delay, and a
 * UI-hidden trim calls onAppBackground at once. The callbacks are synchronized, so state changes
 * happen one at a time.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.c0_2;

import callbacks.BackgroundCallback;

import com.kochava.core.task.internal.TaskQueue;

import dispatch.TaskDispatcher;

import events.ActivityResumedNotifier;

import helpers.EntryPoints;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import scheduling.ScheduledTask;

import tasks.RequestBodies;

public final class AppForegroundTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2, BackgroundCallback {

    /**
     * Passed to EntryPoints.copyList before every post; the result is posted only when it is not
     * empty.
     */
    public final List listeners = Collections.synchronizedList(new ArrayList<>());
    public final ScheduledTask backgroundTimer;
    public final TaskDispatcher dispatcher;

    /**
     * Volatile so reads outside the synchronized callbacks see the latest value; starts false and
     * the constructor may set it true.
     */
    public volatile boolean inForeground = false;
    /**
     * Null after every onActivityStopped, until a later start, resume or pause sets it again.
     */
    public WeakReference<Activity> currentActivity = null;

    public AppForegroundTracker(Context context, TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        backgroundTimer = dispatcher.createTask(TaskQueue.Worker, new c0_2(this));

        // With a non-Application context no lifecycle or trim callbacks are registered here.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
            context.registerComponentCallbacks(this);
        }

        try {
            String pname = context.getPackageName();
            ActivityManager amgr = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            if (amgr != null && pname != null) {
                List<ActivityManager.RunningAppProcessInfo> procs = amgr.getRunningAppProcesses();
                if (procs != null && procs.size() != 0) {
                    // Breaking out of this block reaches the foreground assignment: a foreground
                    // process lists this package, or one has a null pkgList. Finishing the loop
                    // with no match returns with inForeground false. A null manager, a null or
                    // empty process list, or any Throwable also ends in foreground.
                    foreground:
                    {
                        for (ActivityManager.RunningAppProcessInfo activityInfo : procs) {
                            if (activityInfo != null && activityInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                if (activityInfo.pkgList == null) {
                                    break foreground;
                                }
                                for (String name : activityInfo.pkgList) {
                                    if (pname.equals(name)) {
                                        // We are in the foreground.
                                        break foreground;
                                    }
                                }
                            }
                        }
                        // If we make it here, we are in the background.
                        return;
                    }
                }
            }
        } catch (Throwable ignored) {
            // Ignored
        }

        // In the foreground, or the check was inconclusive: act like started.
        inForeground = true;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Unused at this time.
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<>(activity);

        // Returning within 3000 ms of the tracked activity stopping cancels the check, so no
        // background/foreground pair is posted.
        backgroundTimer.cancel();
        if (!inForeground) {
            inForeground = true;
            ArrayList list = EntryPoints.copyList(listeners);
            if (!list.isEmpty()) {
                RequestBodies item = new RequestBodies(2, list, true);
                dispatcher.post(item);
            }
        }
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        if (currentActivity == null) {
            currentActivity = new WeakReference<>(activity);
        }

        backgroundTimer.cancel();
        if (!inForeground) {
            inForeground = true;
            ArrayList list = EntryPoints.copyList(listeners);
            if (!list.isEmpty()) {
                RequestBodies item = new RequestBodies(2, list, true);
                dispatcher.post(item);
            }
        }

        // Unlike the transition post, this notifier goes out on every resume, carrying the resumed
        // activity.
        ArrayList list = EntryPoints.copyList(listeners);
        if (!list.isEmpty()) {
            ActivityResumedNotifier item = new ActivityResumedNotifier(list, activity);
            dispatcher.post(item);
        }
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        // When A starts B, A's stop clears currentActivity after B started; B's later pause tracks
        // B again so B's own stop can start the timer.
        if (currentActivity == null) {
            currentActivity = new WeakReference<>(activity);
        }
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        // Only the tracked activity's stop schedules the check; stopping any other activity just
        // clears the tracking.
        if (inForeground && currentActivity != null) {
            Activity tracked = currentActivity.get();
            if (tracked != null && tracked.equals(activity)) {
                // The tracked activity stopped, so schedule the background check.
                backgroundTimer.cancel();
                backgroundTimer.startDelayed(3000L);
            }
        }
        currentActivity = null;
    }

    @Override
    public synchronized void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Unused at this time.
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Unused at this time.
    }

    @Override
    public synchronized void onLowMemory() {
        // Unused at this time.
    }

    @Override
    public synchronized void onConfigurationChanged(Configuration newConfig) {
        // Unused at this time.
    }

    @Override
    public synchronized void onTrimMemory(int level) {
        // TRIM_MEMORY_UI_HIDDEN means all of the app's UI is hidden, so the 3000 ms wait is
        // skipped.
        if (inForeground &&  level == TRIM_MEMORY_UI_HIDDEN) {
            // Our app is likely in the background.
            backgroundTimer.cancel();
            // Force the background call now.
            onAppBackground();
        }
    }

    @Override
    public synchronized void onAppBackground() {
        // Guarded so repeated calls from the timer and trim post the false item only once per
        // foreground period.
        if (inForeground) {
            inForeground = false;
            ArrayList list = EntryPoints.copyList(listeners);
            if (!list.isEmpty()) {
                RequestBodies item = new RequestBodies(2, list, false);
                dispatcher.post(item);
            }
        }
    }
}

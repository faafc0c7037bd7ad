/*
 * Handles clicks on two MatchActivity controls and picks its behaviour by the type given at
 * construction. Type 0 records a decline event with the activity's uid, cancels the activity's
 * scope and any vibration, then finishes the activity. Any other type opens a dialog route with
 * request code 0 and an AnchorInfoCallback, then records an answer event. Both paths share a 500
 * ms guard that uses a timestamp stored on the view to drop repeated clicks.
 */
package com.lib.connect;

import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import kotlin.collections.MapsKt;

import com.airbnb.lottie.LottieAnimationView;

import com.lib.common.kotlin_ext.UiHelpersKt;
import com.lib.common.manager.VibratorManager;
import com.lib.common.utils.AnalyticsTracker;

import callback.AnchorInfoCallback;

import router.RouteNavigator;

import kotlin.Pair;

public final class MatchBotClickListener
		implements View.OnClickListener {

	public final MatchActivity	activity;
	public final View			view;
	/**
	 * Selects the branch in onClick: 0 takes the decline path, and any other value takes the route
	 * path.
	 */
	public final int			type;

	public MatchBotClickListener(ImageView view, MatchActivity activity, int type) {
		this.type = type;
		this.view = view;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (type) {
			case 0: {
				long uptimeMillis = SystemClock.uptimeMillis();
				// Ignore repeated clicks within 500 ms, except on checkable views
				long elapsed = uptimeMillis - UiHelpersKt.getTagTimestamp(view);
				// With a stored stamp of 1000 ms, a click at 1400 ms gives 400 and is dropped,
				// while a click at 1600 ms passes and becomes the new stamp.
				if (elapsed > 500L || view instanceof Checkable) {
					UiHelpersKt.setTagTimestamp(view, uptimeMillis);
					ImageView imageView = (ImageView) view;
					AnalyticsTracker.INSTANCE.track(MapsKt.mapOf(new Pair[] {
							new Pair("action", "match_bot_matchsuccess_decline"),
							new Pair("bot_id", activity.uid)
					}));
					activity.cancelScope();
					VibratorManager.INSTANCE.cancelVibration();
					activity.finish();
				}
				return;
			}
			default: {
				long uptimeMillis = SystemClock.uptimeMillis();
				View view = this.view;
				long elapsed = uptimeMillis - UiHelpersKt.getTagTimestamp(view);
				if (elapsed > 500L || view instanceof Checkable) {
					UiHelpersKt.setTagTimestamp(view, uptimeMillis);
					// This cast needs the view to be a LottieAnimationView, while the constructor
					// only asks for an ImageView, so any other ImageView throws ClassCastException
					// here.
					LottieAnimationView lottieView = (LottieAnimationView) view;
					Integer requestCode = 0;
					RouteNavigator.navigate("/match/members/ship/dialog_a", activity, requestCode, "matchsuccess",
							new AnchorInfoCallback(activity, 12));
					AnalyticsTracker.INSTANCE.track(MapsKt.mapOf(new Pair[] {
							new Pair("action", "match_bot_matchsuccess_answer"),
							new Pair("bot_id", activity.uid)
					}));
				}
				break;
			}
		}
	}
}

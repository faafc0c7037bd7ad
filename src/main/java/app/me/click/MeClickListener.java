/*
 * Turns clicks on a view into navigation and analytics actions, with the action chosen by an
 * integer kind fixed at construction. Every branch first applies the same debounce. It reads the
 * last accepted click time for the target view through UiHelpersKt, and proceeds only when more
 * than 500 ms have passed or the view is Checkable, saving the new time first. Most accepted
 * branches then call RouteNavigator.navigate with a route path, and several also send one
 * analytics event.
 */
package app.me.click;

import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;


import com.lib.common.kotlin_ext.CommonExtKt;
import com.lib.common.kotlin_ext.UiHelpersKt;
import com.lib.common.utils.AnalyticsTracker;
import com.lib.common.utils.UserSession;
import com.lib.connect.fragment.UidInputHandler;
import com.lib.mine.fragment.UpdateInfoPostcardFiller;
import com.lib.mine.widget.MeAboutView;
import com.lib.mine.widget.MeEditInfoView;
import com.lib.mine.widget.MePersonalView;
import com.makeramen.roundedimageview.RoundedImageView;

import router.RouteNavigator;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Holds no state beyond its two final fields; the debounce time is read and written through
 * UiHelpersKt using the target view, not kept in this object.
 */
public final class MeClickListener implements View.OnClickListener {

    /**
     * Most branches cast this view to the type that branch expects, so a kind paired with the
     * wrong view type throws ClassCastException on an accepted click.
     */
    public final View target;
    /**
     * Values 0 to 11 have their own branches; any other value, including negatives, runs the
     * default branch.
     */
    public final int kind;

    public MeClickListener(int kind, View target) {
        this.kind = kind;
        this.target = target;
    }

    // Each branch ignores repeat clicks within 500 ms unless the view is checkable.
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                final long l1 = SystemClock.uptimeMillis();
                // With a stored time of 9,700 ms, a click at 10,100 gives 400, not above 500, so
                // it is dropped; a click at 10,300 gives 600 and passes. A gap of exactly 500 is
                // still dropped because the test is strict.
                if ((l1 - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                    // The time is written only for accepted clicks, so dropped clicks never extend
                    // the window; a Checkable target is stamped but never blocked.
                    UiHelpersKt.setTagTimestamp(target, l1);
                    RoundedImageView binding = (RoundedImageView) target;
                }
                break;
            case 1:
                final long l2 = SystemClock.uptimeMillis();
                if ((l2 - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(target, l2);
                    TextView binding = (TextView) target;
                    // Same route as kind 3 and the non-VIP path of kind 9, but tagged "discover"
                    // and given UidInputHandler.postcardSink.
                    RouteNavigator.navigate("/match/members/ship_a", "discover", UidInputHandler.postcardSink);
                }
                break;
            case 2:
                final long l3 = SystemClock.uptimeMillis();
                if ((l3 - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(target, l3);
                    TextView binding = (TextView) target;
                    RouteNavigator.navigate("/me/charge_consume", "gemcenter", null);
                }
                break;
            case 3:
                final long l4 = SystemClock.uptimeMillis();
                if ((l4 - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(target, l4);
                    TextView binding = (TextView) target;
                    // Tracks before navigating, and uses the two-argument navigate overload.
                    AnalyticsTracker.INSTANCE.track(MapsKt.mapOf(new Pair("action", "me_vipcenter_renew_click")));
                    RouteNavigator.navigate("/match/members/ship_a", "vipcenter");
                }
                break;
            case 4:
                final long l5 = SystemClock.uptimeMillis();
                if ((l5 - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(target, l5);
                    MeEditInfoView binding = (MeEditInfoView) target;
                    // Kinds 4, 5 and 6 open the same route and differ only in which
                    // UpdateInfoPostcardFiller constant they pass.
                    RouteNavigator.navigate("/me/update_info", null,
                            UpdateInfoPostcardFiller.NAME_FILLER);
                }
                break;
            case 5:
                final long l6 = SystemClock.uptimeMillis();
                if ((l6 - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(target, l6);
                    MeEditInfoView binding = (MeEditInfoView) target;
                    RouteNavigator.navigate("/me/update_info", null,
                            UpdateInfoPostcardFiller.AGE_FILLER);
                }
                break;
            case 6:
                final long l7 = SystemClock.uptimeMillis();
                if ((l7 - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(target, l7);
                    MeEditInfoView binding = (MeEditInfoView) target;
                    RouteNavigator.navigate("/me/update_info", null,
                            UpdateInfoPostcardFiller.BIO_FILLER);
                }
                break;
            case 7:
                final long l8 = SystemClock.uptimeMillis();
                if ((l8 - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(target, l8);
                    MeAboutView binding = (MeAboutView) target;
                    // Unlike kinds 3 and 9 to 11, kinds 7 and 8 navigate first and track
                    // afterward.
                    RouteNavigator.navigate("/me/about", null, null);
                    AnalyticsTracker.INSTANCE.track(MapsKt.mapOf(new Pair("action", "me_about_click")));
                }
                break;
            case 8:
                final long l9 = SystemClock.uptimeMillis();
                if ((l9 - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(target, l9);
                    MeAboutView binding = (MeAboutView) target;
                    RouteNavigator.navigate("/me/setting", null, null);
                    AnalyticsTracker.INSTANCE.track(MapsKt.mapOf(new Pair("action", "me_setting_click")));
                }
                break;
            case 9:
                final long l10 = SystemClock.uptimeMillis();
                if ((l10 - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(target, l10);
                    MePersonalView binding = (MePersonalView) target;
                    AnalyticsTracker.INSTANCE.track(MapsKt.mapOf(new Pair("action", "me_vipcenter_click")));

                    // The VIP flag is read on each accepted click, so a change in status applies
                    // on the next click. VIP users go to the member center; others go to the same
                    // route as kinds 1 and 3, with UID_FILLER.
                    if (UserSession.getUser().isVip()) {
                        RouteNavigator.navigate("/me/member_center", "PAGE_MINE",
                                null);
                    } else {
                        RouteNavigator.navigate("/match/members/ship_a", "PAGE_MINE", UpdateInfoPostcardFiller.UID_FILLER);
                    }
                }
                break;
            case 10:
                final long l11 = SystemClock.uptimeMillis();
                if ((l11 - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(target, l11);
                    MePersonalView binding = (MePersonalView) target;
                    AnalyticsTracker.INSTANCE.track(MapsKt.mapOf(new Pair("action", "me_gemcenter_click")));
                    RouteNavigator.navigate("/me/gem_store", "PAGE_MINE",
                            null);
                }
                break;
            case 11:
                final long l12 = SystemClock.uptimeMillis();
                if ((l12 - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(target, l12);
                    // Kind 11 never casts target, so it works with any View type.
                    AnalyticsTracker.INSTANCE.track(MapsKt.mapOf(new Pair("action", "me_edit_click")));
                    RouteNavigator.navigate("/me/edit_info", null, null);
                }
                break;
            // Runs for any kind outside 0 to 11; it needs a TextView target, and it vibrates
            // before opening the login route.
            default:
                final long l13 = SystemClock.uptimeMillis();
                if ((l13 - UiHelpersKt.getTagTimestamp(target)) > 500L || target instanceof Checkable) {
                    UiHelpersKt.setTagTimestamp(target, l13);
                    TextView binding = (TextView) target;
                    AnalyticsTracker.INSTANCE.track(MapsKt.mapOf(new Pair("action", "login_accountlogin_login_click")));
                    CommonExtKt.vibrate();
                    RouteNavigator.navigate("/login/main", null, null);
                }
                break;
        }
    }
}

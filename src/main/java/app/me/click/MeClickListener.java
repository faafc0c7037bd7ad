package app.me.click;

import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.b0;

import com.lib.common.kotlin_ext.CommonExtKt;
import com.lib.common.kotlin_ext.UiHelpers;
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
 * One listener type serves many views; kind picks the action and fixes the concrete view type
 * target must have.
 */
public final class MeClickListener implements View.OnClickListener {

    public final View target;
    public final int kind;

    /**
     * The kind value must match the view passed, or the cast in that branch throws
     * ClassCastException.
     */
    public MeClickListener(int kind, View target) {
        this.kind = kind;
        this.target = target;
    }

    // Each branch ignores repeat clicks within 500 ms unless the view is checkable.
    @Override
    public final void onClick(View view) {
        // Any kind outside 0 to 11 falls to the default branch, which opens the login page.
        switch (kind) {
            case 0:
                final long l1 = SystemClock.uptimeMillis();
                // A click passes when more than 500 ms have gone since the stored timestamp;
                // checkable views always pass so their state toggles are not dropped.
                if (b0.e(l1, target) > 500L || target instanceof Checkable) {
                    // The new timestamp is stored before navigating, so a second tap arriving
                    // during navigation is filtered out.
                    UiHelpers.setTagTimestamp(l1, target);
                    // This branch only casts and stores the timestamp; it opens no page.
                    RoundedImageView binding = (RoundedImageView) target;
                }
                break;
            case 1:
                final long l2 = SystemClock.uptimeMillis();
                if (b0.e(l2, target) > 500L || target instanceof Checkable) {
                    UiHelpers.setTagTimestamp(l2, target);
                    TextView binding = (TextView) target;
                    RouteNavigator.openPage(6, UidInputHandler.postcardSink, "discover");
                }
                break;
            case 2:
                final long l3 = SystemClock.uptimeMillis();
                if (b0.e(l3, target) > 500L || target instanceof Checkable) {
                    UiHelpers.setTagTimestamp(l3, target);
                    TextView binding = (TextView) target;
                    RouteNavigator.navigate("/me/charge_consume", "gemcenter", null, 22);
                }
                break;
            case 3:
                final long l4 = SystemClock.uptimeMillis();
                if (b0.e(l4, target) > 500L || target instanceof Checkable) {
                    UiHelpers.setTagTimestamp(l4, target);
                    TextView binding = (TextView) target;
                    // The event is logged before navigation so it is recorded even if opening the
                    // page fails.
                    AnalyticsTracker.logEvent(AnalyticsTracker.INSTANCE, MapsKt.mapOf(new Pair("action", "me_vipcenter_renew_click")));
                    RouteNavigator.openPage(14, null, "vipcenter");
                }
                break;
            case 4:
                final long l5 = SystemClock.uptimeMillis();
                if (b0.e(l5, target) > 500L || target instanceof Checkable) {
                    UiHelpers.setTagTimestamp(l5, target);
                    MeEditInfoView binding = (MeEditInfoView) target;
                    // Kinds 4, 5 and 6 share one route and differ only in the filler that fills
                    // the postcard for name, age or bio.
                    RouteNavigator.navigate("/me/update_info", null,
                            UpdateInfoPostcardFiller.NAME_FILLER, 14);
                }
                break;
            case 5:
                final long l6 = SystemClock.uptimeMillis();
                if (b0.e(l6, target) > 500L || target instanceof Checkable) {
                    UiHelpers.setTagTimestamp(l6, target);
                    MeEditInfoView binding = (MeEditInfoView) target;
                    RouteNavigator.navigate("/me/update_info", null,
                            UpdateInfoPostcardFiller.AGE_FILLER, 14);
                }
                break;
            case 6:
                final long l7 = SystemClock.uptimeMillis();
                if (b0.e(l7, target) > 500L || target instanceof Checkable) {
                    UiHelpers.setTagTimestamp(l7, target);
                    MeEditInfoView binding = (MeEditInfoView) target;
                    RouteNavigator.navigate("/me/update_info", null,
                            UpdateInfoPostcardFiller.BIO_FILLER, 14);
                }
                break;
            case 7:
                final long l8 = SystemClock.uptimeMillis();
                if (b0.e(l8, target) > 500L || target instanceof Checkable) {
                    UiHelpers.setTagTimestamp(l8, target);
                    MeAboutView binding = (MeAboutView) target;
                    RouteNavigator.navigate("/me/about", null, null, 30);
                    // Here the event is logged after navigation, unlike kinds 3, 9 and 10, so a
                    // throw in navigate skips the log.
                    AnalyticsTracker.logEvent(AnalyticsTracker.INSTANCE, MapsKt.mapOf(new Pair("action", "me_about_click")));
                }
                break;
            case 8:
                final long l9 = SystemClock.uptimeMillis();
                if (b0.e(l9, target) > 500L || target instanceof Checkable) {
                    UiHelpers.setTagTimestamp(l9, target);
                    MeAboutView binding = (MeAboutView) target;
                    RouteNavigator.navigate("/me/setting", null, null, 30);
                    AnalyticsTracker.logEvent(AnalyticsTracker.INSTANCE, MapsKt.mapOf(new Pair("action", "me_setting_click")));
                }
                break;
            case 9:
                final long l10 = SystemClock.uptimeMillis();
                if (b0.e(l10, target) > 500L || target instanceof Checkable) {
                    UiHelpers.setTagTimestamp(l10, target);
                    MePersonalView binding = (MePersonalView) target;
                    AnalyticsTracker.logEvent(AnalyticsTracker.INSTANCE, MapsKt.mapOf(new Pair("action", "me_vipcenter_click")));

                    // VIP users go to the member center; others go to the membership purchase
                    // route with the uid filler and the same "PAGE_MINE" source.
                    if (UserSession.getUser().isVip()) {
                        RouteNavigator.navigate("/me/member_center", "PAGE_MINE",
                                null,22);
                    } else {
                        RouteNavigator.navigateWith("/match/members/ship_a", null, null, "PAGE_MINE", UpdateInfoPostcardFiller.UID_FILLER);
                    }
                }
                break;
            case 10:
                final long l11 = SystemClock.uptimeMillis();
                if (b0.e(l11, target) > 500L || target instanceof Checkable) {
                    UiHelpers.setTagTimestamp(l11, target);
                    MePersonalView binding = (MePersonalView) target;
                    AnalyticsTracker.logEvent(AnalyticsTracker.INSTANCE, MapsKt.mapOf(new Pair("action", "me_gemcenter_click")));
                    RouteNavigator.navigate("/me/gem_store", "PAGE_MINE",
                            null,22);
                }
                break;
            case 11:
                final long l12 = SystemClock.uptimeMillis();
                if (b0.e(l12, target) > 500L || target instanceof Checkable) {
                    UiHelpers.setTagTimestamp(l12, target);
                    // Kind 11 does no cast, so any view type works for it.
                    AnalyticsTracker.logEvent(AnalyticsTracker.INSTANCE, MapsKt.mapOf(new Pair("action", "me_edit_click")));
                    RouteNavigator.navigate("/me/edit_info", null, null, 30);
                }
                break;
            default:
                final long l13 = SystemClock.uptimeMillis();
                if (b0.e(l13, target) > 500L || target instanceof Checkable) {
                    UiHelpers.setTagTimestamp(l13, target);
                    TextView binding = (TextView) target;
                    AnalyticsTracker.logEvent(AnalyticsTracker.INSTANCE, MapsKt.mapOf(new Pair("action", "login_accountlogin_login_click")));
                    // A short vibration gives feedback before the login page opens.
                    CommonExtKt.vibrate(7, 0L);
                    RouteNavigator.navigate("/login/main", null, null, 30);
                }
                break;
        }
    }
}

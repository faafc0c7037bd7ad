/*
 * Handles debounced clicks for two controls of a PromptDialog, and both paths report a
 * "pay_vip_success_match_dialogclick" analytics event and then dismiss the dialog. $t chooses the
 * branch: case 0, an ImageView, only tracks and dismisses. Every other value, a
 * CommonMainColorButton, first invokes the dialog's onExitClickListener if one is set. The event
 * fields come from the order info returned by CreateOrderInfoKt.getOrderInfo(), which is called
 * again for each field.
 */
package com.lib.connect.dialog;

import kotlin.jvm.functions.Function0;
import android.os.SystemClock;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;



import com.lib.common.http.api.pay.CreateOrderInfo;
import com.lib.common.http.api.pay.CreateOrderInfoKt;
import com.lib.common.kotlin_ext.UiHelpersKt;
import com.lib.common.utils.AnalyticsTracker;
import com.lib.common.widget.CommonMainColorButton;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PayVipSuccessClickListener implements View.OnClickListener {
    /**
     * A value of 0 selects the ImageView branch, and any other value selects the button branch.
     */
    public final int $t;
    public final View $this_setDebouncedClickListener;
    public final PromptDialog this$0;

    public PayVipSuccessClickListener(View view, PromptDialog promptDialog, int i) {
        this.$t = i;
        this.$this_setDebouncedClickListener = view;
        this.this$0 = promptDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$t) {
            case 0:
                long currentTimeMillis = SystemClock.uptimeMillis();
                View view2 = this.$this_setDebouncedClickListener;
                // Ignore repeated clicks within 500 ms, checkable views always pass
                if ((currentTimeMillis - UiHelpersKt.getTagTimestamp(view2)) > 500 || (view2 instanceof Checkable)) {
                    UiHelpersKt.setTagTimestamp(view2, currentTimeMillis);
                    ImageView exit = (ImageView) view2;
                    PromptDialog promptDialog = this.this$0;
                    // Acts only as a null check on the dialog, so a null this$0 throws here before
                    // anything is tracked.
                    promptDialog.getClass();
                    AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
                    // getOrderInfo is called once per field, so the reads can see different order
                    // objects if the order changes in between. A null result makes that field null
                    // but does not stop the event.
                    CreateOrderInfo orderInfo = CreateOrderInfoKt.getOrderInfo();
                    String str = null;
                    String str2 = orderInfo != null ? orderInfo.getActionUid() : null;
                    CreateOrderInfo orderInfo2 = CreateOrderInfoKt.getOrderInfo();
                    String str3 = orderInfo2 != null ? orderInfo2.getFromSource() : null;
                    CreateOrderInfo orderInfo3 = CreateOrderInfoKt.getOrderInfo();
                    String str4 = orderInfo3 != null ? orderInfo3.getPaymentType() : null;
                    CreateOrderInfo orderInfo4 = CreateOrderInfoKt.getOrderInfo();
                    String str5 = orderInfo4 != null ? orderInfo4.getPrice() : null;
                    CreateOrderInfo orderInfo5 = CreateOrderInfoKt.getOrderInfo();
                    String str6 = orderInfo5 != null ? orderInfo5.getPayType() : null;
                    CreateOrderInfo orderInfo6 = CreateOrderInfoKt.getOrderInfo();
                    if (orderInfo6 != null) {
                        str = orderInfo6.getBotType();
                    }
                    // Seven keys are sent, and null values are kept. pay_from takes fromSource and
                    // anchor_id takes actionUid, so the map order differs from the order of the
                    // reads.
                    instance.track(MapsKt.mapOf(new Pair[]{new Pair("action", "pay_vip_success_match_dialogclick"), new Pair("pay_from", str3), new Pair("anchor_id", str2), new Pair("payment_type", str4), new Pair("pay_type", str6), new Pair("price", str5), new Pair("bot_type", str)}));
                    // Dismiss comes after tracking, so if track throws, the dialog stays open.
                    promptDialog.dismiss();
                    return;
                }
                return;
            default:
                long currentTimeMillis2 = SystemClock.uptimeMillis();
                View view3 = this.$this_setDebouncedClickListener;
                if ((currentTimeMillis2 - UiHelpersKt.getTagTimestamp(view3)) > 500 || (view3 instanceof Checkable)) {
                    UiHelpersKt.setTagTimestamp(view3, currentTimeMillis2);
                    CommonMainColorButton ok = (CommonMainColorButton) view3;
                    PromptDialog promptDialog2 = this.this$0;
                    // The field must be null or a Function0, or this cast throws and neither
                    // tracking nor dismiss happens.
                    Function0<Object> noArgCallback = (Function0<Object>) promptDialog2.onExitClickListener;
                    if (noArgCallback != null) {
                        // Runs before tracking, so the exit listener has already fired even if
                        // tracking throws afterwards.
                        noArgCallback.invoke();
                    }
                    AnalyticsTracker instance2 = AnalyticsTracker.INSTANCE;
                    CreateOrderInfo orderInfo7 = CreateOrderInfoKt.getOrderInfo();
                    String str7 = orderInfo7 != null ? orderInfo7.getActionUid() : null;
                    CreateOrderInfo orderInfo8 = CreateOrderInfoKt.getOrderInfo();
                    String str8 = orderInfo8 != null ? orderInfo8.getFromSource() : null;
                    CreateOrderInfo orderInfo9 = CreateOrderInfoKt.getOrderInfo();
                    String str9 = orderInfo9 != null ? orderInfo9.getPaymentType() : null;
                    CreateOrderInfo orderInfo10 = CreateOrderInfoKt.getOrderInfo();
                    String str10 = orderInfo10 != null ? orderInfo10.getPrice() : null;
                    CreateOrderInfo orderInfo11 = CreateOrderInfoKt.getOrderInfo();
                    String str11 = orderInfo11 != null ? orderInfo11.getPayType() : null;
                    CreateOrderInfo orderInfo12 = CreateOrderInfoKt.getOrderInfo();
                    // Sends the same action and keys as case 0, so the tracked data does not show
                    // which of the two controls was clicked.
                    instance2.track(MapsKt.mapOf(new Pair[]{new Pair("action", "pay_vip_success_match_dialogclick"), new Pair("pay_from", str8), new Pair("anchor_id", str7), new Pair("payment_type", str9), new Pair("pay_type", str11), new Pair("price", str10), new Pair("bot_type", orderInfo12 != null ? orderInfo12.getBotType() : null)}));
                    promptDialog2.dismiss();
                    return;
                }
                return;
        }
    }
}

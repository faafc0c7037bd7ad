/*
 * Sends a gift purchase. The call, receiver, gift and scene ids go into one request body with a
 * count of one. The outcome is handed to a success callback tied to the anchor event dispatcher
 * and to an error callback tied to the dispatch function.
 */
package com.lib.gift.viewmodel;

import app.callbacks.DispatchFunction;

import androidx.lifecycle.ViewModel;

import com.lib.anchor.ext.AnchorEventDispatcher;
import com.lib.anchor.viewmodel.SuccessCallback;
import com.lib.common.component.BaseViewModelKt;
import com.lib.common.utils.CommonParams;
import com.lib.common.viewmodel.FollowErrorCallback;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import okhttp3.RequestBody;

public final class GiftViewModel extends ViewModel {
    public static void purchaseGift(final GiftViewModel viewModel, final int callId, int giftId, int receiverId, int scene, AnchorEventDispatcher anchorEventDispatcher, DispatchFunction dispatchFunction) {
        // gift_cnt is fixed at 1, so each call buys a single gift, and the map keys become the
        // request's field names.
        RequestBody body = CommonParams.buildRequestBody(MapsKt.mapOf(new Pair("call_id", Integer.valueOf(callId)), new Pair("receiver", Integer.valueOf(receiverId)), new Pair("gift_id", Integer.valueOf(giftId)), new Pair("gift_cnt", 1), new Pair("scene", Integer.valueOf(scene))));
        BaseViewModelKt.requestWithDefaults(viewModel, new GiftViewModel$purchaseGift$1(body, null), new SuccessCallback(anchorEventDispatcher, 7), new FollowErrorCallback(dispatchFunction, 2));
    }
}

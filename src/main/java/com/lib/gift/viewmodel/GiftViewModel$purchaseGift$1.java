/*
 * A one-method function object: the view model hands it a continuation, and it starts the gift
 * purchase request with the body captured at construction.
 */
package com.lib.gift.viewmodel;

import com.lib.common.entity.LiveGiftInfo;
import com.lib.common.http.ApiService;
import com.lib.common.http.api.live.LiveApi;
import com.lib.common.http.api.BaseData;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import okhttp3.RequestBody;

/**
 * The request of GiftViewModel.purchaseGift: posts the gift body to the gift purchase call of
 * LiveApi (a suspend call, run on the continuation it is given).
 */
final class GiftViewModel$purchaseGift$1 implements Function1<Continuation<? super BaseData<LiveGiftInfo>>, Object> {
    private final RequestBody body;

    /**
     * Only the body is kept; invoke runs the request on the continuation it receives.
     */
    GiftViewModel$purchaseGift$1(RequestBody body, Continuation<?> completion) {
        this.body = body;
    }

    @Override
    public Object invoke(Continuation<? super BaseData<LiveGiftInfo>> continuation) {
        // Returns what the suspend call returns to Java: the response, or the coroutine suspension
        // marker while the request is still running.
        return ApiService.getAPI(LiveApi.class).purchaseGift(body, continuation);
    }
}

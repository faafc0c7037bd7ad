/*
 * Sends a payment receipt to the server: validateReceipt packs the order id, transaction id and
 * receipt JSON into one request body, and requestWithDefaults runs the nested action, routing
 * success to onSuccess and failure to onError.
 */
package com.lib.pay.viewmodel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import androidx.lifecycle.ViewModel;

import app.callbacks.DispatchFunction;
import com.lib.common.component.BaseViewModelKt;
import com.lib.common.http.api.BaseData;
import com.lib.common.http.api.user.PayOrderBean;
import com.lib.common.utils.CommonParams;
import com.lib.common.viewmodel.UserInfoCallback;


import kotlin.Pair;
import kotlin.collections.MapsKt;

import okhttp3.RequestBody;

public final class GooglePayViewModel extends ViewModel {

    public final void validateReceipt(String orderId, String transactionId, String receiptJson, Function0<Object> onSuccess, Function2<Object, Object, Object> onError) {
        RequestBody requestBody = CommonParams.buildRequestBody(MapsKt.mutableMapOf(new Pair("order_id", orderId), new Pair("transaction_id", transactionId), new Pair("receipt_string", receiptJson)));
        // onSuccess and onError are not called here; UserInfoCallback wraps the success path and
        // DispatchFunction the failure path.
        BaseViewModelKt.requestWithDefaults(this, new GooglePayViewModel$validate$1(requestBody, null), 
            new UserInfoCallback(5, onSuccess), 
            new DispatchFunction(onError, 14));
    }

    /**
     * The suspend action validateReceipt hands to requestWithDefaults (the minified build's lambda
     * class): it posts the request body to the validate endpoint on the caller's continuation.
     */
    static final class GooglePayViewModel$validate$1 implements Function1<Continuation<? super BaseData<PayOrderBean>>, Object> {
        private final RequestBody requestBody;

        /**
         * The completion argument is not stored; the continuation arrives through invoke instead.
         */
        GooglePayViewModel$validate$1(RequestBody requestBody, Continuation<?> completion) {
            this.requestBody = requestBody;
        }

        @Override
        public Object invoke(Continuation<? super BaseData<PayOrderBean>> continuation) {
            // Returns whatever validateRequest returns, which for a suspending call may be the
            // suspension marker rather than the result.
            return ValidateRequestKt.validateRequest(requestBody, continuation);
        }
    }
}

package com.lib.mine.viewmodel;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.ViewModel;

import app.callbacks.DispatchFunction;
import com.lib.anchor.ext.AnchorEventDispatcher;
import com.lib.anchor.viewmodel.SuccessCallback;
import com.lib.common.component.BaseViewModelKt;
import com.lib.common.http.api.login.UserInfo;
import com.lib.main.MainEvent;
import com.lib.mine.fragment.AnchorGiftObserver;
import com.lib.mine.fragment.AnchorInfoObserver;
import com.lib.mine.fragment.AnchorVideoObserver;


import java.util.ArrayList;

/**
 * Holds the state of one anchor's profile screen; anchorId stays -1 until a caller sets it.
 */
public final class AnchorInfoViewModel extends ViewModel {
    public int anchorId = -1;
    public UserInfo userInfo;
    public final ArrayList giftList = new ArrayList();
    public final ArrayList videoList = new ArrayList();
    public boolean isFollowing = false;

    /**
     * Fetches the gifts anchor id has received; the trailing 8 is passed through unchanged to
     * requestWithDefaults, as in every request here.
     */
    public final void getAnchorGiftReceived(int id, AnchorGiftObserver observer) {
        BaseViewModelKt.requestWithDefaults(this, new AnchorInfoViewModel$getAnchorGiftReceived$1(id, null),
                new AnchorInfoCallback(this, observer, 0), new DispatchFunction(this, 12));
    }

    /**
     * The callback is cast to AnchorInfoObserver, so passing any other Function1<Object, Object> fails with
     * ClassCastException.
     */
    public final void getUserInfo(Function1<Object, Object> callback, int id) {
        BaseViewModelKt.requestWithDefaults(this, new AnchorInfoViewModel$getUserInfo$2(id, null),
                new SuccessCallback((AnchorInfoObserver) callback, 12), new MainEvent(4));
    }

    /**
     * Success goes to observer, while the third handler is built around videoObserver.
     */
    public final void getUserPrivateVideos(int id, AnchorInfoObserver observer, AnchorVideoObserver videoObserver) {
        BaseViewModelKt.requestWithDefaults(this, new AnchorInfoViewModel$userPrivateVideos$1(id, null),
                new AnchorInfoCallback(this, observer, 1), new AnchorEventDispatcher(15, this, videoObserver));
    }
}

package com.lib.mine.viewmodel;

import androidx.lifecycle.ViewModel;

import app.callbacks.DispatchFunction;
import com.lib.anchor.ext.AnchorEventDispatcher;
import com.lib.anchor.viewmodel.SuccessCallback;
import com.lib.common.component.BaseViewModelKt;
import com.lib.common.http.api.login.UserInfo;
import com.lib.common.http.api.user.AnchorGiftBean;
import com.lib.common.http.api.user.UserPrivateVideoBean;
import com.lib.main.MainEvent;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Holds the state of one anchor's profile screen; anchorId stays -1 until a caller sets it.
 */
public final class AnchorInfoViewModel extends ViewModel {
    public int anchorId = -1;
    public UserInfo userInfo;
    /** The private videos of the profile (read by the video strip). */
    public final ArrayList<UserPrivateVideoBean> giftList = new ArrayList<>();
    /** The gifts the profile received (read by the gift wall). */
    public final ArrayList<AnchorGiftBean> videoList = new ArrayList<>();

    /** The received gifts, cleared when loading them fails. */
    public final ArrayList<AnchorGiftBean> getItems() {
        return videoList;
    }

    public boolean isFollowing = false;
    /** Whether a preview opened from this profile offers a next button. */
    public boolean isShowNext = false;
    /** The page the profile was opened from (the "data_from_source" extra). */
    public String fromSource = "";

    /**
     * Fetches the gifts anchor id has received; they are stored and handed to observer.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void getAnchorGiftReceived(int id, Function1<Object, Object> observer) {
        BaseViewModelKt.requestWithDefaults(this,
                (Function1) (Object c) -> AnchorGiftReceivedKt.anchorGiftReceived(id, (Continuation) c),
                new AnchorInfoCallback(this, observer, 0), new DispatchFunction(this, 12));
    }

    /**
     * The callback is cast to AnchorInfoObserver, so passing any other Function1<Object, Object> fails with
     * ClassCastException.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void getUserInfo(Function1<Object, Object> callback, int id) {
        BaseViewModelKt.requestWithDefaults(this,
                (Function1) (Object c) -> UserInfoKt.userInfo(id, (Continuation) c),
                new SuccessCallback(callback, 12), new MainEvent(4));
    }

    /**
     * Success stores the videos and goes to observer; a failure empties them and runs onFail.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void getUserPrivateVideos(int id, Function1<Object, Object> observer, Function0<Object> onFail) {
        BaseViewModelKt.requestWithDefaults(this,
                (Function1) (Object c) -> UserPrivateVideosKt.userPrivateVideos(id, (Continuation) c),
                new AnchorInfoCallback(this, observer, 1), new AnchorEventDispatcher(15, this, onFail));
    }
}

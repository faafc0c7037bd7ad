/*
 * Holds the ping token for the current match and starts or cancels match requests through the
 * shared view-model helpers: matchUser on the IO launcher, cancelMatch on the default request
 * wrapper.
 */
package com.lib.connect.viewmodel;

import androidx.lifecycle.ViewModel;

import com.lib.common.component.BaseViewModelKt;
import com.lib.common.entity.CallCommonParams;

public final class MatchViewModel extends ViewModel {
    public String pingToken = "";

    public final void matchUser(final int mediaType, final long matchId, final CallCommonParams params) {
        // Clearing the token before launching keeps a token from an earlier match from being read
        // while the new request runs.
        this.pingToken = "";
        BaseViewModelKt.launchIO(this, new MatchViewModel$matchUser$1(mediaType, matchId, params, this, null));
    }

    public final void cancelMatch(final int matchId) {
        BaseViewModelKt.requestWithDefaults(this, new MatchViewModel$cancelMatch$1(matchId, null), null, null, 14);
    }
}

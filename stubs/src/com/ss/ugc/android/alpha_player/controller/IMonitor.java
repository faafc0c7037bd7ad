// Stand-in for AlphaPlayer (com.ss.ugc.android.alpha_player, not served): told how each play went.
package com.ss.ugc.android.alpha_player.controller;

public interface IMonitor {
    void monitor(boolean state, String playType, int what, int extra, String errorInfo);
}

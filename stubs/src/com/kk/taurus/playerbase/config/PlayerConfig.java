// Stand-in for PlayerBase (com.kk.taurus.playerbase.config.PlayerConfig, not served): the decoder
// plans the app registers and the one used by default. The stand-in's RelationAssist plays through
// media3 ExoPlayer, the player the app registers.
package com.kk.taurus.playerbase.config;

import android.util.SparseArray;

import com.kk.taurus.playerbase.entity.DecoderPlan;

public final class PlayerConfig {
    private static final SparseArray<DecoderPlan> plans = new SparseArray<>();
    /**
     * Starts with no plan and id -1, unlike PlayerBase, which presets a system MediaPlayer plan as
     * default.
     */
    private static int defaultPlanId = -1;

    private PlayerConfig() {
    }

    public static void addDecoderPlan(DecoderPlan plan) {
        plans.put(plan.getIdNumber(), plan);
    }

    public static void setDefaultPlanId(int planId) {
        defaultPlanId = planId;
    }

    public static int getDefaultPlanId() {
        return defaultPlanId;
    }

    public static DecoderPlan getPlan(int planId) {
        return plans.get(planId);
    }

    /** The plan set by setDefaultPlanId, or null before one was registered. */
    public static DecoderPlan getDefaultPlan() {
        return plans.get(defaultPlanId);
    }
}

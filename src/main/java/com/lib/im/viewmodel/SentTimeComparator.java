/*
 * Orders ConversionMessage objects by sent time: ascending when direction is 0 or 1, descending
 * for any other direction.
 */
package com.lib.im.viewmodel;

import com.lib.common.rong.message.ConversionMessage;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class SentTimeComparator implements Comparator {
    public final int direction;

    public SentTimeComparator(int direction) {
        this.direction = direction;
    }

    public final int compare(Object a, Object b) {
        // Modes 0 and 1 order by sent time; other values reverse the order.
        int order = direction;
        if (order != 0) {
            if (order != 1) {
                // Swapping a and b reverses the order: with sent times 100 for a and 200 for b,
                // the result is positive, so b (200) sorts first.
                return Intrinsics.compare(((ConversionMessage) b).getSentTime(), ((ConversionMessage) a).getSentTime());
            } else {
                return Intrinsics.compare(((ConversionMessage) a).getSentTime(), ((ConversionMessage) b).getSentTime());
            }
        } else {
            // This gives the same result as the direction 1 branch.
            return Intrinsics.compare(((ConversionMessage) a).getSentTime(), ((ConversionMessage) b).getSentTime());
        }
    }
}

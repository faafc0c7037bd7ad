/*
 * Maps each LogLevel ordinal to a switch key from 1 for NONE up to 6 for TRACE; entries for any
 * other constants stay 0.
 */
package logging.level;

import com.kochava.tracker.log.LogLevel;

public abstract class LogLevelSwitchMap {

    public static final int[] INT_ARRAY;

    static {
        int[] iArr = new int[LogLevel.values().length];
        INT_ARRAY = iArr;
        try {
            // Each assignment has its own try block. A constant missing from LogLevel at run time
            // raises NoSuchFieldError only for its own entry, which stays 0, and the other entries
            // are still filled.
            iArr[LogLevel.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            INT_ARRAY[LogLevel.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            INT_ARRAY[LogLevel.WARN.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            INT_ARRAY[LogLevel.INFO.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            INT_ARRAY[LogLevel.DEBUG.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            INT_ARRAY[LogLevel.TRACE.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
    }

}

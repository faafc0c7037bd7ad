/*
 * Holds one consent snapshot (flag, ConsentState, timestamp) and decides in mergeUpdate whether an
 * incoming snapshot replaces the current one. An answered state wins over NOT_ANSWERED; otherwise
 * the current value is kept except in one case.
 */
package app.payload;

import androidx.lifecycle.c0_2;

import com.kochava.tracker.privacy.consent.internal.ConsentState;

import log.LogSink;
import logging.LogProvider;
import util.StringFormatter;

public final class ConsentPayload implements Consent {
    public static final c0_2 log;
    public final boolean consented;
    public final ConsentState state;
    public final long timestamp;

    static {
        LogSink sink = LogProvider.getSink();
        log = StringFormatter.buildLogger(sink, sink, "PayloadConsent");
    }

    public ConsentPayload(boolean consented, ConsentState state, long timestamp) {
        this.consented = consented;
        this.state = state;
        this.timestamp = timestamp;
    }

    /**
     * Non-null arguments must be ConsentPayload instances or the casts throw. Example: current
     * (true, NOT_ANSWERED) and update (false, NOT_ANSWERED) reach the last check and return
     * update. Once current is answered, neither check can fire, so current is always returned.
     */
    public static Consent mergeUpdate(Consent current, Consent update) {
        if (update == null) {
            return current;
        }
        c0_2 logger = log;
        if (current == null) {
            logger.u("Consent updated unknown to known");
            return update;
        }
        ConsentPayload updatePayload = (ConsentPayload) update;
        if (updatePayload.state != ConsentState.NOT_ANSWERED && ((ConsentPayload) current).state == ConsentState.NOT_ANSWERED) {
            logger.u("Consent updated not answered to answered");
            return update;
        }
        ConsentPayload currentPayload = (ConsentPayload) current;
        if (currentPayload.consented && !updatePayload.consented && currentPayload.state == ConsentState.NOT_ANSWERED) {
            logger.u("Consent updated not applies to not applies");
            return update;
        }
        return current;
    }
}

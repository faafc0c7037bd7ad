/*
 * Flow collector shared through INSTANCE; it casts each emitted value to DataResult and returns
 * Unit.
 */
package com.lib.im.viewmodel;

import com.lib.common.http.model.common.DataResult;

import kotlin.coroutines.Continuation;

import app.kotlin.support.Unit;

import kotlinx.coroutines.flow.FlowCollector;

public final class DataResultCollector implements FlowCollector {
    public static final DataResultCollector INSTANCE = new DataResultCollector();

    public final Object emit(Object value, Continuation continuation) {
        // The cast throws ClassCastException when the flow emits anything other than a DataResult.
        DataResult it = (DataResult) value;
        return Unit.instance;
    }
}

/*
 * Binder subclass that adds no fields or methods of its own.
 */
package com.lib.main.service;

import android.os.Binder;

public final class MainServiceBinder extends Binder {
}

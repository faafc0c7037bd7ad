/*
 * Empty abstract base class for view events.
 */
package com.lib.im.viewmodel;

public abstract class ViewEvent {
}

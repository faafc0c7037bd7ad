/*
 * Declares an empty final class in the mine widget package.
 */
package com.lib.mine.widget;

public final class MineWidgetHelper {
}

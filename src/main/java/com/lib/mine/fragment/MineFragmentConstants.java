/*
 * Declares an empty final class with no fields or methods.
 */
package com.lib.mine.fragment;

public final class MineFragmentConstants {
}

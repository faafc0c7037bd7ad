/*
 * Holds two static integer arrays of attribute ids, one with a single entry and one with ten.
 */
package com.lib.connect;

// Styleable attribute id arrays
public abstract class AttrIds {
  public static final int[] singleAttrs = new int[] {
    2130969252
  };

  public static final int[] attrs = new int[] {
    2130969980,
    2130969981,
    2130969982,
    2130969983,
    2130969984,
    2130969985,
    2130969986,
    2130969987,
    2130969988,
    2130969989
  };
}

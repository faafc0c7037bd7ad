/*
 * Declares a second empty marker interface, with no methods to implement.
 */
package com.lib.mine.activity;

public interface MineMarkerInterfaceTwo {}

/*
 * Empty interface that declares no methods or constants.
 */
package com.lib.main;

public interface MainMarker {
}

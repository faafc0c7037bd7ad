/*
 * Marker interface for the pay-message activity's generated component; ActivityInjector casts to
 * it before its null check.
 */
package com.lib.im;

public interface PayMessageComponent {
}

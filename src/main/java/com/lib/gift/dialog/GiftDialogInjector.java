/*
 * Marker interface for the gift sheet's generated component; injectOnce casts the component to it
 * before reaching the provider.
 */
package com.lib.gift.dialog;

public interface GiftDialogInjector {
}

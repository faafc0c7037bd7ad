/*
 * Builds one shared c0_2 instance at class load by passing the default provider, twice, with the
 * label "SamsungUtil" to StringFormatter.create.
 */
package app.samsung;

import androidx.lifecycle.c0_2;

import core.Provider;

import formatting.StringFormatter;

import providers.Providers;

public abstract class SamsungUtilHolder {
    public static final c0_2 samsungUtil;

    static {
        Provider provider = Providers.defaultProvider();
        samsungUtil = StringFormatter.create(provider, provider, "SamsungUtil");
    }
}

/*
 * Maps each FileExtension ordinal to a case number, ZIP to 1 and GZIP to 2, leaving other
 * constants at 0; each assignment catches NoSuchFieldError so class setup still completes if a
 * constant is absent at runtime.
 */
package app.delegate;

import com.airbnb.lottie.network.FileExtension;

/**
 * Switch mapping table for {@link FileExtension}.
 */
public abstract class FileExtensionSwitchMap {
    public static final int[] $SwitchMap$com$airbnb$lottie$network$FileExtension = new int[FileExtension.values().length];

    static {
        try {
            $SwitchMap$com$airbnb$lottie$network$FileExtension[FileExtension.ZIP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$network$FileExtension[FileExtension.GZIP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}

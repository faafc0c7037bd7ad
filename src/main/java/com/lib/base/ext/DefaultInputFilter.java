package com.lib.base.ext;

/**
 * Declares no members; it only marks the empty case for VideoPreCacheManager.
 */
public final class DefaultInputFilter {
}

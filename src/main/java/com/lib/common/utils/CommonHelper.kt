package com.lib.common.utils

/**
 * Shared helper instance held by [UserSession.helper]; its callers only create it.
 */
class CommonHelper

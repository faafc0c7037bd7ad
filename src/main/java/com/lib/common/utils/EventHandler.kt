package com.lib.common.utils

/**
 * Type of [UserSession.eventHandler], which nothing sets yet.
 */
class EventHandler

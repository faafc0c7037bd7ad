package com.lib.common.http.model.source.repository

import com.lib.common.http.model.source.declare.ImSource

/**
 * The app-wide [ImSource] (a singleton of the Hilt graph); every call goes to the remote source it
 * is built with.
 */
class ImRepository(private val remoteSource: ImSource) : ImSource by remoteSource

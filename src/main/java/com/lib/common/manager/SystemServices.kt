package com.lib.common.manager

import android.content.Context
import app.AppContext

/** The application context the managers here look their system services up from. */
val screenApplicationContext: Context
    get() = AppContext.getContext()

/** The system service [name] of [context], or null where it is missing or of another type. */
inline fun <reified T> optGetSystemService(name: String, context: Context): T? =
    runCatching { context.getSystemService(name) as? T }.getOrNull()

package com.lib.common.utils

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

/**
 * Listener that ignores both load failure and success.
 */
class NoOpImageLoadListener : J2.f_2 {

    override fun a(
        e: GlideException?,
        target: K2.f_2
    ) {

    }

    override fun e(
        resource: Any?,
        model: Any,
        dataSource: DataSource
    ) {

    }

}

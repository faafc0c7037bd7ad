package com.lib.mine.widget

import android.content.Context
import com.fondesa.recyclerviewdivider.dividerBuilder

/**
 * Starts a divider decoration for [context] (the library's constructor is internal; its builder
 * entry is the Context extension).
 */
fun DividerBuilder(context: Context): com.fondesa.recyclerviewdivider.DividerBuilder = context.dividerBuilder()

package com.google.firebase.messaging

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

/**
 * One of the minifier's merged lambda classes (the app's own code, placed in this package by the
 * minifier): the kind picks the body. Kinds 3 and 4 are the default refresh header and footer
 * that MyApp gives SmartRefreshLayout.
 */
class m_2(private val kind: Int) : DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator {

    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader = when (kind) {
        3 -> ClassicsHeader(context)
        else -> throw IllegalStateException("m_2 kind $kind is not a refresh header creator")
    }

    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter = when (kind) {
        4 -> ClassicsFooter(context)
        else -> throw IllegalStateException("m_2 kind $kind is not a refresh footer creator")
    }
}

/*
 * Routes a child-view click from a quick adapter to one of four hosts, chosen by kind. The target
 * is cast to the host type that matches kind: 0 is an AnchorListFragment, 1 a GemStoreActivity, 2
 * an AnchorAlbumView, and any other value an AnchorInfoVideoView. If the two constructor arguments
 * don't match, the click throws ClassCastException. Kind 0 either opens chat or runs a
 * permission-gated AnchorAction. Kind 1 tracks a package click and starts a purchase with the
 * selected pay method. The other kinds hand the click to the view's own handler.
 */
package com.lib.anchor.fragment

import android.view.View
import anchoraction.AnchorAction
import com.chad.library.adapter4.BaseQuickAdapter
import router.RouteNavigator
import com.lib.common.http.api.live.AnchorBean
import com.lib.common.http.api.live.AnchorState
import com.lib.common.http.api.pay.PayPackage
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.UserSession
import com.lib.mine.activity.GemStoreActivity
import com.lib.mine.widget.AnchorAlbumView
import com.lib.mine.widget.AnchorInfoVideoView

class AnchorItemClickListener(
    val target: Any,
    val kind: Int
) : BaseQuickAdapter.OnItemChildClickListener<Any> {

    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, *>,
        view: View,
        position: Int
    ) {
        when (kind) {
            0 -> {
                val fragment = target as AnchorListFragment
                // Any failure here is swallowed and the click does nothing. This covers an
                // out-of-range position, where getOrNull gives null and the !! throws, and an item
                // that is not an AnchorBean.
                runCatching {
                    val anchor = adapter.items.getOrNull(position)!! as AnchorBean
                    AnalyticsTracker.trackAnchorClick(anchor.uid, anchor.isRobot)
                    // Busy or offline anchors open the chat route, which receives the uid as a
                    // String through AnchorRouteParams kind 0. Any other state goes through
                    // UserSession.runIfPermitted with an AnchorAction built with code 4.
                    if (anchor.anchorState == AnchorState.BUSY || anchor.anchorState == AnchorState.OFFLINE) {
                        RouteNavigator.navigate(
                            path = "/im/chat",
                            from = "IM_list",
                            block = AnchorRouteParams(anchor = anchor, kind = 0)
                        )
                    } else {
                        UserSession.runIfPermitted(
                            fragment.requireContext(),
                            AnchorAction(anchor, 4)
                        )
                    }
                }

            }

            1 -> {
                val activity = target as GemStoreActivity

                fun onPurchaseClick(adapter: BaseQuickAdapter<Any, *>, position: Int) {
                    // The safe cast yields null for a missing position or a non-PayPackage item,
                    // and the function returns before anything is tracked.
                    val selected = adapter.items.getOrNull(position) as PayPackage?
                    val overview = selected ?: return

                    // The pay method is taken at the pay method view's selectIndex. If items is
                    // null or that index is out of range, the click is still tracked but no
                    // purchase starts.
                    val payData = activity.items?.getOrNull(activity.binding.payMethodView.selectIndex)
                    AnalyticsTracker.track(
                        mapOf(
                            "action" to "me_gemcenter_package_click",
                            "price" to overview.priceWithSymbol
                        )
                    )
                    if (payData != null) {
                        // Receives the package's adapter position and two empty strings.
                        activity.startPurchase(payData, position, "", "")
                    }

                }

                onPurchaseClick(
                    adapter,
                    position
                )
            }

            2 -> {
                val albumView = target as AnchorAlbumView
                albumView.handlePhotoClick(adapter, view, position)
            }

            else -> {
                val infoVideoView = target as AnchorInfoVideoView
                infoVideoView.onAdapterItemClick(adapter, view, position)

            }
        }
    }
}

/*
 * Runs an endless coroutine in the fragment's lifecycle scope. In each round, while the fragment
 * is visible and resumed, it adds two or three randomly chosen robot heads to the nearby list,
 * then waits between about five and seven seconds. Once the manager's pool holds 20 items, views
 * are reused from it. A cache in the view model keeps a head image from being added twice in one
 * round.
 */
package com.lib.ne

import androidx.lifecycle.lifecycleScope
import support.RandomHolder
import childview.NearbyItem
import com.lib.ne.widget.NearbyHeadView
import app.common.DebugLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NearbyResultRunnable(
    private val fragment: NearbyFragment,
    private val index: Ref.IntRef
) : Runnable {
    override fun run() {
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed, and
        // that ends the while(true).
        fragment.lifecycleScope.launch {
            while (true) {
                // Any exception thrown while adding is swallowed, for example robot.random() on an
                // empty list. The delay and the reset below still run, so the loop keeps going.
                runCatching {
                    if (fragment.isVisible && fragment.isResumed) {//处于可见状态才能添加view
                        // nextInt(2) gives 0 or 1, so count is 2 or 3.
                        val count = RandomHolder.random.nextInt(2) + 2
                        DebugLog.logError("NearbyFragment onResult: before  count = $count  index = ${index.element}")
                        var k = 0
                        val robot = fragment.viewModel.robotList
                        // k caps picks at 100, so repeated duplicate picks can't spin forever.
                        while (index.element < count && k < 100) {
                            val random = robot.random()
                            val headImage = random.headImage
                            // Heads already marked true are skipped. A head with no entry counts
                            // as not yet shown.
                            if (!fragment.viewModel.getRobotCache().getOrDefault(headImage, false)) {
                                DebugLog.logError("NearbyFragment onResult:  count = $count  index = ${index.element}  $k")
                                val views = fragment.childViewManager.items

                                // Reuse is tried only once the pool has at least 20 items. A
                                // candidate must be unused and have no parent; if none is found, a
                                // new view is created.
                                val view = if (views.size >= 20)
                                    views.firstOrNull { !it.used && it.view.parent == null } else null

                                val currentView: NearbyHeadView
                                val distance: String
                                if (view == null) {
                                    currentView = NearbyHeadView(fragment.requireContext())
                                    val random = fragment.childViewManager.random
                                    // For example, draws of 4 and 7 give "4.7km". The range is 0.0
                                    // to 9.9.
                                    distance = "${random.nextInt(10)}.${random.nextInt(10)}km"
                                    fragment.childViewManager.items.add(NearbyItem(currentView, distance))
                                } else {
                                    distance = view.distance
                                    currentView = view.view
                                    // Marking the item used keeps a later pick in the same round
                                    // from taking it again.
                                    view.used = true
                                }

                                fragment.viewBinding.nearbyList.addChildView(currentView, headImage, distance, random)
                                fragment.viewModel.getRobotCache()[headImage] = true
                                index.element ++
                            }
                            k ++
                        }

                        // Clears every flag after a round with at least one pick, so heads can be
                        // chosen again in later rounds.
                        if (k >= 1) {
                            for (key in fragment.viewModel.getRobotCache().keys) {
                                fragment.viewModel.getRobotCache()[key] = false
                            }
                        }

                    }
                }

                // 200 plus a value from 0 to 1800 gives 200 to 2000, so the delay is 5200 to 7000
                // ms.
                val delayTime = 5000L + ((200 + RandomHolder.random.nextInt(1801)))
                delay(delayTime)

                for (item in fragment.childViewManager.items) {
                    // Items whose views have been detached from the list go back to the pool.
                    if (item.view.parent == null) {
                        item.used = false
                    }
                }
                index.element = 0
                DebugLog.logError("NearbyFragment onResult:  delay after  index = ${index.element}")
            }
        }
    }
}

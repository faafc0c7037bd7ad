/*
 * Runs the nearby screen. It binds the layout, gives the view model and a shared child-view
 * manager to the nearby list, and shows the user's head image in the header. The loop that adds
 * heads is requested from two places: a post after the view is created, and the callback of the
 * robot fetch.
 */
package com.lib.ne

import com.selretor.meet.R
import android.view.View
import androidx.fragment.app.viewModels
import childview.NearbyChildViewManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.component.BaseFragment
import com.lib.common.utils.UserSession
import com.lib.ne.viewmodel.NearbyViewModel
import databinding.NearbyFragmentBinding
import kotlin.jvm.internal.Ref

@Route(path = "/nearby/fragment")
class NearbyFragment : BaseFragment(){
    lateinit var viewBinding: NearbyFragmentBinding

    val viewModel: NearbyViewModel by viewModels()
    /**
     * Created lazily and shared with the nearby list and the runnable, which reads and grows its
     * pool of items.
     */
    val childViewManager: NearbyChildViewManager by lazy { NearbyChildViewManager() }
    override fun getLayoutId(): Int = R.layout.nearby_fragment
    override fun onInitData() {

    }

    override fun initHeader() {
        viewBinding.headView.updateHeadBg(R.drawable.comman_vip_bg)
        // If the post from onViewCreated has already started the loop, this callback's call to
        // onResult returns at once.
        viewModel.fetchATypeRobots {
            onResult()
        }
    }

    // Set once the head loop runs, so the view setup and the robot result start it only once.
    private var resultStarted = false

    // Starts the loop that periodically adds head views to the nearby list
    private fun onResult() {
        if (resultStarted) return
        resultStarted = true
        // A fresh IntRef starting at 0 serves as the runnable's count of heads added in each
        // round.
        viewBinding.container.post(NearbyResultRunnable(this, Ref.IntRef()))
    }

    override fun onViewCreated(view: View) {
        // viewBinding is lateinit, so any access before this assignment throws.
        viewBinding = NearbyFragmentBinding.bind(view)
        viewBinding.nearbyList.nearbyViewModel = viewModel
        viewBinding.nearbyList.childViewManager = childViewManager


        // The start is queued on the container's message queue instead of running right away.
        viewBinding.container.post {
            onResult()
        }

        val headGender = UserSession.getHeadImage()
        viewBinding.headView.update(headGender, "India", true)
    }
}

/*
 * Draws a five-tab bottom bar and, on selection, switches the main screen's fragments and tells
 * observers which tab is active. The constructor needs a FragmentActivity context, since it takes
 * the activity-scoped CommonViewModel2 and binds the inflated layout. Clicks go through
 * TabClickListener with each tab's list index. gotoMainTab uses the navigation listener, treated
 * as MainActivity, to run one fragment transaction, then refreshes icons and visibility and
 * publishes the tab on LiveData.
 */
package com.lib.main.widget

import app.common.utils.setVisibleOrGone
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.lib.base.ext.ThreadUtils
import com.lib.common.tab.MainTab
import com.lib.common.utils.UserSession
import com.lib.common.viewmodel.CommonViewModel2
import com.lib.main.MainActivity
import com.lib.main.R
import databinding.BottomTabBinding
import listener.TabClickListener
import app.common.DebugLog
import maintab.TabIcons
import maintab.TabPositions
import navigation.NavigationListener
import app.common.utils.isVisible
import java.lang.ref.WeakReference

@SuppressLint("ResourceType")
class BottomTabController : FrameLayout {
    @IdRes
    private var resId: Int = MainTab.Anchor.ordinal
    private val viewBinding: BottomTabBinding
    /**
     * List order fixes the index each TabClickListener gets: Match 0, Anchor 1, Nearby 2, Chat 3,
     * Me 4.
     */
    private val tabs: List<ViewGroup>
    /**
     * Starts empty, so gotoMainTab skips fragment switching until setOnNavigationListener is
     * called; the weak reference means this view does not keep the listener alive.
     */
    private var navigationListener: WeakReference<NavigationListener?> = WeakReference(null)
    private var mainViewModel: CommonViewModel2

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The cast throws if the view is inflated with a context that is not a FragmentActivity;
        // the model is shared with everything else scoped to that activity.
        mainViewModel = ViewModelProvider(context as FragmentActivity)[CommonViewModel2::class.java]
        // The layout is inflated into this view first, so the bind on the next line can find the
        // tab children.
        LayoutInflater.from(context).inflate(R.layout.widget_bottom_tab, this)
        viewBinding = BottomTabBinding.bind(this)
        tabs = listOf(
            viewBinding.viewTabMatch,
            viewBinding.viewTabAnchor,
            viewBinding.viewTabNearby,
            viewBinding.viewTabChat,
            viewBinding.viewTabMe
        )
        tabs.forEachIndexed { index, viewGroup ->
            viewGroup.setOnClickListener(TabClickListener(viewGroup, this, index))
        }
    }

    fun setOnNavigationListener(navigationListener: NavigationListener) {
        this.navigationListener = WeakReference(navigationListener)
    }

    /**
     * Match is ignored while its tab is hidden; every other id is switched to directly.
     */
    fun setPosition(@IdRes id: Int) {
        if (id == MainTab.Match.ordinal) {
            // The match tab can only be selected while it is shown
            if (viewBinding.viewTabMatch.isVisible()) {
                gotoMainTab(id)
            }
        } else {
            gotoMainTab(id)
        }
    }

    private fun gotoMainTab(@IdRes id: Int) {
        resId = id

        // If no listener is set or it was collected, the fragment swap is skipped, but icons and
        // LiveData below are still updated.
        navigationListener.get()?.apply {
            // The listener must be a MainActivity; any other type makes this cast throw out of the
            // method, outside the try below.
            val playerSetup = (this as MainActivity).playerSetup
            // Find the tab action for this position
            val thisAction = playerSetup.tabActions.firstOrNull { it.id() == id }
            // An id with no matching action changes no fragments.
            if (thisAction != null) {
                val thisTag = thisAction.tag()
                val tabManager = playerSetup.tabManager
                try {
                    val target = tabManager.tabs[thisTag]
                    // Skips the transaction when the tag has no entry or that entry is already
                    // current, so reselecting a tab does not hide and re-show it.
                    if (target != null && tabManager.current != target) {
                        val transaction = tabManager.fragmentManager.beginTransaction()
                        tabManager.current?.fragment?.let {
                            transaction.hide(it)
                            // Capping the outgoing fragment at STARTED pauses it while keeping it
                            // in the manager for a later switch back.
                            transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                        }
                        target.fragment?.let {
                            // The fragment is added only on its first selection; add failures are
                            // swallowed and the show below still runs.
                            if (!it.isAdded) {
                                // The main screen's fragment container view id
                                runCatching { transaction.add(R.id.ui1_main_fragment_container, it, target.tag) }
                            }
                            transaction.show(it)
                            transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
                        }
                        // current is changed before the commit; commitAllowingStateLoss avoids a
                        // throw when switching after state is saved.
                        tabManager.current = target
                        transaction.commitAllowingStateLoss()
                    }
                } catch (e: Throwable) {
                    // Failures are only logged; the attach below still runs with whatever current
                    // is now.
                    DebugLog.logError("[onTabChanged tabId=$thisTag]")
                }
                // Attach the current fragment to the selected action
                val currentFragment = tabManager.current?.fragment
                // This runs even when no swap happened, for example when the same tab is selected
                // again.
                if (currentFragment != null) {
                    thisAction.attach(
                        playerSetup.fragmentManager,
                        currentFragment
                    )
                }
            }
        }

        updateTabUI(id)

        val tab = TabPositions.fromPosition(id)
        // mainTabLiveData always receives the tab; one per-tab LiveData also receives it, e.g. the
        // CHAT id posts to both mainTabLiveData and chatTabLiveData.
        postValue(mainViewModel.mainTabLiveData, tab)
        if (MainTab.Match.ordinal == id) {
            postValue(mainViewModel.matchTabLiveData, TabPositions.fromPosition(id))
        } else if (MainTab.Anchor.ordinal == id) {
            postValue(mainViewModel.anchorTabLiveData, TabPositions.fromPosition(id))
        } else if (MainTab.NearBy.ordinal == id) {
            postValue(mainViewModel.nearbyTabLiveData, TabPositions.fromPosition(id))
        } else if (MainTab.CHAT.ordinal == id) {
            postValue(mainViewModel.chatTabLiveData, TabPositions.fromPosition(id))
        } else if (MainTab.Me.ordinal == id) {
            postValue(mainViewModel.meTabLiveData, TabPositions.fromPosition(id))
        }
    }

    /**
     * 0 hides the badge; 5 shows "5"; 100 or more shows a fixed short placeholder instead of the
     * number.
     */
    fun updateChatUnread(unreadCount: Int) {
        viewBinding.textChatUnreadCount.setVisibleOrGone(unreadCount > 0)
        if (unreadCount > 99) {
            viewBinding.textChatUnreadCount.text = "\u00b7\u00b7\u00b7"
        } else {
            viewBinding.textChatUnreadCount.text = unreadCount.toString()
        }
    }

    fun updateNearbyTabVisible() {
        showNearbyTabView()
    }

    private fun showAnchorTab(): Boolean {
        UserSession.isNearbyHidden()
        return true
    }

    private fun showMatchTab() {
        viewBinding.viewTabMatch.setVisibleOrGone(true)
    }

    private fun showAnchorTabView() {
        viewBinding.viewTabAnchor.setVisibleOrGone(showAnchorTab())
    }

    private fun showNearbyTab(): Boolean {
        // Nearby is shown unless the session marks it hidden.
        return !UserSession.isNearbyHidden()
    }

    private fun showNearbyTabView() {
        viewBinding.viewTabNearby.setVisibleOrGone(showNearbyTab())
    }

    /**
     * TabIcons.get is given each tab's ordinal plus the selected id, so each icon can pick its
     * selected or unselected image; visibility is reapplied on every switch.
     */
    private fun updateTabUI(@IdRes id: Int) {
        viewBinding.imageMatch.setImageResource(TabIcons.get(MainTab.Match.ordinal, id))
        viewBinding.imageAnchor.setImageResource(TabIcons.get(MainTab.Anchor.ordinal, id))
        viewBinding.imageNearby.setImageResource(TabIcons.get(MainTab.NearBy.ordinal, id))
        viewBinding.imageChat.setImageResource(TabIcons.get(MainTab.CHAT.ordinal, id))
        viewBinding.imageMe.setImageResource(TabIcons.get(MainTab.Me.ordinal, id))
        showAnchorTabView()
        showMatchTab()
        showNearbyTabView()
    }

    /**
     * On the main thread the value is set at once; from other threads postValue hands it to the
     * main thread, where rapid posts keep only the last value.
     */
    private fun <T> postValue(mutableLiveData: MutableLiveData<T>, value: T) {
        if (ThreadUtils.isMainThread) {
            mutableLiveData.value = value
        } else {
            mutableLiveData.postValue(value)
        }
    }

}

/*
 * Supplies a ViewPager with fragment pages, choosing each page's route by position and keeping a
 * live fragment and a saved state for each index. ViewPager calls startUpdate, then
 * instantiateItem or destroyItem, which queue adds and removes on one lazily opened shared
 * transaction, then finishUpdate, which commits it. The fragments and savedStates lists are padded
 * with nulls so any position can be indexed. saveState and restoreState round-trip both lists
 * through a Bundle holding a "states" array and one "f<index>" entry per added fragment.
 */
package app.im

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.android.arouter.launcher.ARouter

class ImChatPagerAdapter(
    val fragmentManager: FragmentManager,
    val dataList: List<*>
) : PagerAdapter() {

    /**
     * Saved instance state per destroyed position, or null; it outlives destroyItem so a page
     * rebuilt later gets its state back.
     */
    val savedStates = ArrayList<Fragment.SavedState?>()
    /**
     * Live fragment per position, or null when destroyed or not yet built; instantiateItem returns
     * an existing entry without creating a new fragment.
     */
    val fragments = ArrayList<Fragment?>()
    /**
     * Pending transaction shared by instantiateItem and destroyItem until finishUpdate commits it
     * and clears it.
     */
    var currentTransaction: FragmentTransaction? = null
    var isFinishingUpdate = false
    /**
     * The page whose menu and user-visible hint are currently switched on.
     */
    var currentPrimaryItem: Fragment? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }
        // Pads with nulls so the index exists; destroying position 3 with size 1 adds entries at
        // 1, 2 and 3.
        while (savedStates.size <= position) {
            savedStates.add(null)
        }
        // Only an added fragment has state to save; otherwise the slot is cleared so no stale
        // state is restored.
        savedStates[position] = if (fragment.isAdded) fragmentManager.saveFragmentInstanceState(fragment) else null
        // Assumes fragments already covers this position, which instantiateItem guarantees by
        // padding before storing.
        fragments[position] = null
        currentTransaction!!.remove(fragment)
        if (fragment == currentPrimaryItem) {
            currentPrimaryItem = null
        }
    }

    // Commits the pending transaction immediately, allowing state loss
    override fun finishUpdate(container: ViewGroup) {
        val transaction = currentTransaction
        if (transaction != null) {
            if (!isFinishingUpdate) {
                try {
                    // The flag stops a nested call from committing the same transaction twice.
                    // A transaction already added to the back stack throws here.
                    isFinishingUpdate = true
                    transaction.commitNowAllowingStateLoss()
                } finally {
                    isFinishingUpdate = false
                }
            }
            currentTransaction = null
        }
    }

    /**
     * Pages are picked by position, so dataList supplies only the count and the titles.
     */
    override fun getCount(): Int = dataList.size

    override fun getPageTitle(position: Int): CharSequence {
        // Each dataList entry must be a CharSequence, otherwise the cast throws.
        return dataList[position] as CharSequence
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A cached page is reused before any transaction is opened.
        if (fragments.size > position) {
            val existingFragment = fragments[position]
            if (existingFragment != null) {
                return existingFragment
            }
        }
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }

        // Position 0 and any position above 3 open the chat list; positions 1 to 3 open the follow
        // list with data_list_type equal to the position, for example 2 gives type 2.
        val createdFragment: Fragment = when (position) {
            0 -> {
                ARouter.getInstance().build("/im/chat/list").navigation() as Fragment
            }
            1 -> {
                ARouter.getInstance().build("/im/follow/list")
                    .withInt("data_list_type", 1).navigation() as Fragment
            }
            2 -> {
                ARouter.getInstance().build("/im/follow/list")
                    .withInt("data_list_type", 2).navigation() as Fragment
            }
            3 -> {
                ARouter.getInstance().build("/im/follow/list")
                    .withInt("data_list_type", 3).navigation() as Fragment
            }
            else -> {
                ARouter.getInstance().build("/im/chat/list").navigation() as Fragment
            }
        }

        // Saved state must be set before the fragment is added, since setInitialSavedState rejects
        // a fragment that is already added.
        if (savedStates.size > position) {
            val savedState = savedStates[position]
            if (savedState != null) {
                createdFragment.setInitialSavedState(savedState)
            }
        }
        while (fragments.size <= position) {
            fragments.add(null)
        }
        // New pages start hidden and only setPrimaryItem turns their menu and hint on.
        createdFragment.setMenuVisibility(false)
        createdFragment.setUserVisibleHint(false)
        fragments[position] = createdFragment
        // Adds the fragment to the container
        currentTransaction!!.add(container.id, createdFragment)
        return createdFragment
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Compares by identity against the fragment's root view.
        return (obj as Fragment).view === view
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        if (state != null) {
            val bundle = state as Bundle
            bundle.classLoader = loader
            val fragmentStates = bundle.getParcelableArray("states")
            // Both lists are cleared first so entries from before the restore do not survive.
            savedStates.clear()
            fragments.clear()
            if (fragmentStates != null) {
                for (i in fragmentStates.indices) {
                    savedStates.add(fragmentStates[i] as Fragment.SavedState?)
                }
            }
            val keys = bundle.keySet()
            for (key in keys) {
                // Every key beginning with "f" must carry a decimal index, so "f2" restores
                // position 2.
                if (key.startsWith("f")) {
                    val index = key.substring(1).toInt()
                    val fragment = fragmentManager.getFragment(bundle, key)
                    if (fragment != null) {
                        while (fragments.size <= index) {
                            fragments.add(null)
                        }
                        fragment.setMenuVisibility(false)
                        fragments[index] = fragment
                    } else {
                        // The slot stays null, so instantiateItem builds a fresh fragment for that
                        // position.
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key $key")
                    }
                }
            }
        }
    }

    /**
     * Returns null when there are no saved states and no added fragments.
     */
    override fun saveState(): Parcelable? {
        var bundle: Bundle? = null
        if (savedStates.size > 0) {
            bundle = Bundle()
            val savedStatesArray = arrayOfNulls<Fragment.SavedState>(savedStates.size)
            savedStates.toArray(savedStatesArray)
            bundle.putParcelableArray("states", savedStatesArray)
        }
        var i = 0
        // Only added fragments are written; for example, with fragments [A, null, B] all added,
        // the keys are "f0" and "f2".
        while (i < fragments.size) {
            val fragment = fragments[i]
            if (fragment != null && fragment.isAdded) {
                if (bundle == null) {
                    bundle = Bundle()
                }
                val key = "f$i"
                fragmentManager.putFragment(bundle, key, fragment)
            }
            i++
        }
        return bundle
    }

    // Makes the given fragment the visible primary page
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        // Passing the current primary page again changes nothing.
        if (fragment !== currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem!!.setMenuVisibility(false)
                currentPrimaryItem!!.setUserVisibleHint(false)
            }
            fragment.setMenuVisibility(true)
            fragment.setUserVisibleHint(true)
            currentPrimaryItem = fragment
        }
    }

    override fun startUpdate(container: ViewGroup) {
        // -1 is View.NO_ID; the fragments are added to the container by its id, so the id must be
        // set.
        if (container.id == -1) {
            throw IllegalStateException("ViewPager with adapter " + this + " requires a view id")
        }
    }
}

/*
 * Holds the main screen's tab state. Each MainTabAction maps a MainTab to an id and a tag and
 * makes its fragment primary. MainTabManager keeps the tag-to-entry map and the current entry, and
 * MainTabSetup bundles both with the FragmentManager.
 */
package com.lib.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lib.common.tab.MainTab

/**
 * The fragments behind the main screen's tabs: one [MainTabAction] per tab of the bar and the
 * [MainTabManager] that knows which one is shown. The bottom tab bar switches between them.
 */
class MainTabSetup(
    val fragmentManager: FragmentManager,
    val tabActions: List<MainTabAction>,
    val tabManager: MainTabManager
)

/** A tab of the bar: its position ([id]), its fragment tag and the fragment it shows. */
class MainTabAction(private val tab: MainTab) {

    /**
     * The enum ordinal, so tab ids follow MainTab's declaration order and change if its entries
     * are reordered.
     */
    fun id(): Int = tab.ordinal

    fun tag(): String = tab.name

    /** Makes [fragment], the tab's fragment now shown, the primary navigation fragment. */
    fun attach(fragmentManager: FragmentManager, fragment: Fragment) {
        // A destroyed FragmentManager cannot start a transaction, so the attach is skipped then.
        if (fragmentManager.isDestroyed) return
        fragmentManager.beginTransaction()
            .setPrimaryNavigationFragment(fragment)
            .commitAllowingStateLoss()
    }
}

/** The tab fragments by tag and the one shown now. */
class MainTabManager(val fragmentManager: FragmentManager) {

    /** A tab's fragment (null when the tab has none in this build) under its tag. */
    class Entry(val tag: String, val fragment: Fragment?)

    /**
     * A LinkedHashMap, so iterating the tabs returns them in the order they were put in.
     */
    val tabs = LinkedHashMap<String, Entry>()

    var current: Entry? = null
}

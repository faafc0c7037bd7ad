/*
 * Binds the main screen layout to typed view fields. inflate() inflates ui1_activity_main and
 * passes the root to bind(). bind() casts the root to a FrameLayout and looks up each child by id,
 * in the constructor's parameter order. The binding's root is that outer FrameLayout.
 */
package com.lib.main.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lib.main.R
import com.lib.main.widget.BottomTabController

/**
 * Views of the main screen (layout ui1_activity_main): the fragment area under [layoutTop], the
 * bottom [tabBar] and the floating sign-in entry [viewSign].
 */
class MainActivityBinding private constructor(
    val layoutRoot: FrameLayout,
    val layoutTop: FrameLayout,
    val layoutContent: FrameLayout,
    val tabBar: BottomTabController,
    val viewSign: LinearLayout,
    val ivMatchCard: ImageView,
    val textMatchCardGet: TextView
) : ViewBinding {

    /**
     * ViewBinding's root is the outer FrameLayout that was passed to bind.
     */
    override fun getRoot(): View = layoutRoot

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): MainActivityBinding =
            bind(inflater.inflate(R.layout.ui1_activity_main, parent, attachToParent))

        /**
         * The root must be a FrameLayout, because the cast throws otherwise. The ids must be
         * listed in the same order as the constructor parameters, since their types alone would
         * let two FrameLayouts be swapped silently.
         */
        @JvmStatic
        fun bind(root: View): MainActivityBinding = MainActivityBinding(
            root as FrameLayout,
            root.findViewById(R.id.ui1_main_layout_top),
            root.findViewById(R.id.ui1_main_fragment_container),
            root.findViewById(R.id.ui1_main_tab_bar),
            root.findViewById(R.id.ui1_main_view_sign),
            root.findViewById(R.id.ui1_main_iv_match_card),
            root.findViewById(R.id.ui1_main_text_match_card_get)
        )
    }
}

/*
 * A vertical LinearLayout that shows a paged membership banner with a slide indicator, built from
 * six entries that each pair a drawable with a title and subtitle. The default list is built at
 * construction from drawables 01–06. init(type) may swap in another list, then inflates the layout
 * into this view, binds it and passes the list to the pager through setupViewPager. init must run
 * before setPosition, because binding is lateinit and is assigned only in init.
 */
package com.lib.common.widget.banner

import adapter.BannerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.Utils
import com.lib.common.R
import com.lib.common.entity.MemberShipInfo
import androidx.core.content.ContextCompat
import databinding.MemberShipBannerBinding
import app.common.DebugLog

class MemberShipBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in init, so any call to setupViewPager or setPosition before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MemberShipBannerBinding

    /**
     * Public and mutable, but only setupViewPager reads it, and only during init, so replacing it
     * afterwards does not change the pages already shown. Each entry's two strings are read from
     * the view's context when the view is constructed.
     */
    var list = listOf(

        MemberShipInfo(
            R.drawable.ff_member_banner_01,
            context.getString(R.string.T_144),
            context.getString(R.string.T_141)

        ),
        MemberShipInfo(
            R.drawable.ff_member_banner_02,
            context.getString(R.string.T_138),
            context.getString(R.string.T_139)
        ),


        MemberShipInfo(
            R.drawable.ff_member_banner_03,
            context.getString(R.string.T_136),
            context.getString(R.string.T_137)
        ),
        MemberShipInfo(
            R.drawable.ff_member_banner_04,
            context.getString(R.string.T_134),
            context.getString(R.string.T_135)
        ),
        MemberShipInfo(
            R.drawable.ff_member_banner_05,
            context.getString(R.string.T_132),
            context.getString(R.string.T_133)
        ),

        MemberShipInfo(
            R.drawable.ff_member_banner_06,
            context.getString(R.string.T_130),
            context.getString(R.string.T_129)
        )

    )

    /**
     * Gives the pager a fresh adapter whose items start as an empty ArrayList and sets the
     * indicator colors. It then links the indicator and passes list to create. list reaches the
     * pager only through that create call.
     */
    private fun setupViewPager() {
        // Refreshes the indicator before the pager is configured and linked.
        binding.indicator.notifyDataChanged()
        val adapter = BannerAdapter()
        adapter.items = ArrayList()
        binding.viewPager
            .setAdapter(adapter)
            .setIndicatorVisibility(View.VISIBLE)
            .setIndicatorSlideMode(2)
            .setIndicatorGravity(0)
            .setIndicatorSliderColor(
                ContextCompat.getColor(Utils.getApp(), R.color.color_537DFF),
                ContextCompat.getColor(Utils.getApp(), R.color.alpha_50_f));
        // The indicator must be attached before create so it is tied to the pages built from list.
        binding.viewPager.setIndicatorView(binding.indicator).create(list)
    }


    /**
     * "style_a" swaps in a variant that uses drawables 07–11, keeps drawable 06 for the last entry
     * and keeps the same string pairs. Any other value keeps the default list.
     */
    fun init(type: String) {
        if (type == "style_a") {
            list = listOf(

                MemberShipInfo(
                    R.drawable.ff_member_banner_07,
                    context.getString(R.string.T_144),
                    context.getString(R.string.T_141)

                ),
                MemberShipInfo(
                    R.drawable.ff_member_banner_08,
                    context.getString(R.string.T_138),
                    context.getString(R.string.T_139)
                ),


                MemberShipInfo(
                    R.drawable.ff_member_banner_09,
                    context.getString(R.string.T_136),
                    context.getString(R.string.T_137)
                ),
                MemberShipInfo(
                    R.drawable.ff_member_banner_10,
                    context.getString(R.string.T_134),
                    context.getString(R.string.T_135)
                ),
                MemberShipInfo(
                    R.drawable.ff_member_banner_11,
                    context.getString(R.string.T_132),
                    context.getString(R.string.T_133)
                ),

                MemberShipInfo(
                    R.drawable.ff_member_banner_06,
                    context.getString(R.string.T_130),
                    context.getString(R.string.T_129)
                )


            )
        }


        orientation = LinearLayout.VERTICAL
        // Passing this as the root attaches the inflated layout to this view, and the binding is
        // made from the returned view. A second call to init would inflate the layout into this
        // view again.
        val inflate = View.inflate(context, R.layout.ffmpeg_member_ship_banner, this)
        binding = MemberShipBannerBinding.bind(inflate)
        setupViewPager()

    }

    /**
     * Positions below zero or above list.size are ignored without logging. Accepted values move
     * both the pager and the indicator so they stay in step.
     */
    fun setPosition(position: Int) {
        if (position >= 0 && position <= list.size) {
            DebugLog.logDebug("setPosition====>${position}")
            binding.viewPager.setCurrentItem(position)
            binding.indicator.setCurrentPosition(position)
        }
    }


}

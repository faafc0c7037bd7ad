package gift.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lib.common.entity.LiveGiftBean
import com.lib.common.entity.LiveGiftInfo
import com.lib.common.entity.SendGiftInfo
import com.lib.gift.GiftFragment

class GiftPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val list: List<LiveGiftBean>,
    val sendGiftInfo: SendGiftInfo,
    val fromSource: String
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /** Told of every gift sent from one of the pages. */
    var onGiftSelected: ((LiveGiftInfo) -> Unit)? = null

    // gifts grouped into pages of 8
    val pageGifts = HashMap<Int, ArrayList<LiveGiftBean>>()

    /**
     * 17 gifts give pages 0 and 1 with 8 each and page 2 with 1.
     */
    init {
        list.forEachIndexed { index, liveGiftBean ->
            pageGifts.getOrPut(index / 8) {
                ArrayList()
            }.add(liveGiftBean)
        }
    }

    /**
     * This is the ceiling of size / 8: 17 gifts give 2 + 1 = 3 pages, and an empty list gives 0.
     */
    override fun getItemCount(): Int =
        (list.size / 8 + if (list.size % 8 != 0) 1 else 0)

    override fun createFragment(position: Int): Fragment {
        // A position with no entry gets an empty list, so the fragment still receives a non-null
        // gift_list.
        val gifts: ArrayList<LiveGiftBean> =
            pageGifts.getOrDefault(position, ArrayList())

        return GiftFragment().apply {
            arguments = Bundle().apply {
                putInt("page", position)
                putParcelableArrayList("gift_list", gifts)
                putParcelable("sendGiftInfo", sendGiftInfo)
                putString("from_source", fromSource)
            }
            // onGiftSelected is read only when a page fragment is created, so it must be set
            // before pages are built.
            pendingCallback = onGiftSelected
        }
    }
}

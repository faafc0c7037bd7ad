/*
 * Shows a list of ImBannerEntity items as banner pages, each an inflated layout whose ImageView
 * the view holder looks up once. Each page loads the entity's img through Glide after toFullUrl
 * expands it, with one drawable used both as placeholder and on error.
 */
package app.im

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.lib.common.entity.ImBannerEntity
import com.lib.common.utils.UserSession
import com.lib.common.utils.toFullUrl
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(list: List<ImBannerEntity>) : BannerAdapter<ImBannerEntity, BannerViewHolder>(list) {

    override fun onBindView(holder: BannerViewHolder?, data: ImBannerEntity?, position: Int, size: Int) {
        if (holder != null && data != null) {
            val imageView = holder.imageView
            val requestManager = Glide.with(imageView)
            val imgUrl = data.img
            // A null img passes a null model to Glide, which then shows the error drawable.
            val fullUrl = if (imgUrl != null) imgUrl.toFullUrl() else null
            requestManager.load(fullUrl).placeholder(2131231272).error(2131231272).into(imageView)
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // attachToRoot is false because the banner attaches the page view itself.
        val view = LayoutInflater.from(parent?.getContext()).inflate(2131558634, parent, false)
        return BannerViewHolder(view)
    }
}

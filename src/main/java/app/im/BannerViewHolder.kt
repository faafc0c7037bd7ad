/*
 * Holds one banner page's view and caches its ImageView, found once at creation.
 */
package app.im

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(2131362369)
}

/*
 * Lists the user's photos, each with a delete button. A delete does not change the list. It hands
 * the remaining photos to onDelete, and the rows change only when photos is set again.
 */
package com.lib.mine.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lib.common.kotlin_ext.loadImage
import com.lib.mine.R

/** The photos of the user's photo page; a photo's delete button hands the photos left to [onDelete]. */
class MePhotoAdapter(private val onDelete: (List<String>) -> Unit) : RecyclerView.Adapter<MePhotoAdapter.PhotoHolder>() {

    var photos: List<String> = emptyList()
        set(value) {
            field = value
            // Any new list redraws every row, because no diffing is done.
            notifyDataSetChanged()
        }

    class PhotoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.photo_image)
        val delete: View = view.findViewById(R.id.photo_delete)
    }

    override fun getItemCount() = photos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PhotoHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_me_photo, parent, false))

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val photo = photos[position]
        holder.image.loadImage(photo)
        // The minus operator removes only the first equal string, so [a, b, a] minus a gives [b,
        // a]. photos is read at click time, and photo is read at bind time.
        holder.delete.setOnClickListener { onDelete(photos - photo) }
    }
}

/*
 * Routes a click to one of three handlers picked by kind, which each constructor fixes together
 * with owner and payload. Kind 1 submits a picker's selection when it is not empty. Kind 2
 * switches the item list to a tapped folder, and in paged mode first saves the outgoing folder's
 * items, page and load-more flag. Kind 3 passes a media item and its cell's selected state to
 * select, then plays feedback and refreshes the cell by the result. onClick casts owner and
 * payload without checking, so kind and the types must agree.
 */
package app.callbacks

// Library internals that the minifier merged into ClickListener: PictureSelector's submit click
// (PictureSelectorFragment), its album folder click (PictureAlbumAdapter with the fragment's
// OnAlbumItemClickListener inlined) and its media check click (BaseRecyclerMediaHolder with the
// fragment's onSelected inlined). The listeners and fragment state they reach are private to the
// library, so they have no public API to compile against, and no code in the build creates these
// kinds (the served PictureSelector sets its own listeners); this file is left out of the build
// (build/excluded-sources.txt). The constructors, branches and functions are moved here verbatim;
// owner, kind and payload are the properties of ClickListener.kt.

import adapter.PickerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import folder.FolderHolder
import app.player.MediaViewHolder
import selector.FolderPresenter
import selector.PageLoadCallback
import selector.PickerHost

/**
 * Private, so kind/payload pairs can only come from the three secondary constructors below.
 */
class ClickListener private constructor(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
    @JvmField val payload: Any,
) : View.OnClickListener {

    /**
     * Kind 1 keeps the adapter as payload, so this kind must never go through debounce, which
     * casts payload to View.
     */
    constructor(owner: PickerHost, data: PickerAdapter) : this(owner, 1, data)

    /**
     * Kind 2 stores only the folder; the position argument is accepted but not kept.
     */
    constructor(owner: FolderHolder, position: Int, data: LocalMediaFolder) : this(owner, 2, data)

    /**
     * Kind 3 stores only the media item; the position argument is accepted but not kept.
     */
    constructor(owner: MediaViewHolder, media: LocalMedia, position: Int) : this(owner, 3, media)

    /**
     * A kind other than 1, 2 or 3 matches no branch and the click does nothing. The clicked view
     * is never read.
     */
    override fun onClick(v: View) {
        when (kind) {
            1 -> clickPickerSubmit(owner as PickerHost)
            2 -> clickFolderItem(owner as FolderHolder, payload as LocalMediaFolder)
            3 -> clickMediaItem(owner as MediaViewHolder, payload as LocalMedia)
        }
    }

    /**
     * The outcome depends only on the picker's own state; payload is not read for kind 1.
     */
    private fun clickPickerSubmit(picker: PickerHost) {
        // Nothing happens when no item is selected.
        val hasSelection = picker.delegate.selectedItems.size > 0
        if (hasSelection) {
            picker.collectEmptySelectedImages()
        }
    }

    private fun clickFolderItem(holder: FolderHolder, folder: LocalMediaFolder) {
        // The presenter is read at click time, not at construction, so a holder whose presenter is
        // null makes the click a no-op.
        val presenter = holder.presenter as FolderPresenter?
        if (presenter != null) {
            val itemList = presenter.itemList
            val delegate = itemList.delegate
            val isMixMode = delegate.mixMode
            // The bucket id -1 counts as the "all" folder only in mix mode.
            val isAllFolder = isMixMode && folder.bucketId == -1L
            // Both flags always get the same value. For example, a folder with bucketId -1 sets
            // both to true in mix mode, but the same folder outside mix mode sets both to false.
            itemList.showAll = isAllFolder
            itemList.state.flag = isAllFolder
            itemList.title.setTitle(folder.folderName)
            val previousFolder = delegate.currentFolder
            // Read once here, and both branches below compare the tapped folder against it.
            val previousBucketId = previousFolder.bucketId
            val isUseCamera = delegate.paged
            // In paged mode, the outgoing folder's items, page and load-more state are saved to it
            // before switching, so returning to that folder can restore it without reloading.
            if (isUseCamera) {
                // Tapping the folder that is already current changes nothing here, apart from the
                // title and show-all flags set above.
                if (folder.bucketId != previousBucketId) {
                    // These writes land on the folder object currently held in currentFolder, so
                    // the saved items, page and load-more flag travel with that object.
                    previousFolder.setData(itemList.state.items)
                    previousFolder.setCurrentDataPage(itemList.currentPage)
                    previousFolder.setHasMore(itemList.listView.isEnabledLoadMore())
                    // For example, a tapped folder with 40 cached items and isHasMore false
                    // restores its saved page. With isHasMore true, it is reloaded from page 1
                    // even though items are cached.
                    val hasCachedItems = folder.data.size > 0
                    val isNewFolder = folder.isHasMore
                    // The folder is reloaded from page 1 when it has no cached items or still
                    // reports more pages. Otherwise its cached page and load-more flag are
                    // restored.
                    if (!hasCachedItems || isNewFolder) {
                        itemList.currentPage = 1
                        val pageSize = delegate.pageSize
                        // currentPage is reset to 1 before the call, so the list's page matches
                        // the page being requested. The results go to a PageLoadCallback built for
                        // this presenter.
                        itemList.loader.load(folder.bucketId, itemList.currentPage, pageSize, PageLoadCallback(presenter, 0))
                    } else {
                        itemList.applyItems(folder.data)
                        itemList.currentPage = folder.currentDataPage
                        itemList.listView.setEnabledLoadMore(folder.isHasMore)
                        // Scrolls back to the top, since the restored items replace the list that
                        // was showing.
                        itemList.listView.smoothScrollToPosition(0)
                    }
                }
            } else {
                // Outside paged mode nothing is saved on the outgoing folder, and the tapped
                // folder's data is shown as it is, without loading.
                val isDifferent = folder.bucketId != previousBucketId
                if (isDifferent) {
                    itemList.applyItems(folder.data)
                    itemList.listView.smoothScrollToPosition(0)
                }
            }
            // The current folder is updated only after the previous one's state has been saved
            // from it.
            delegate.currentFolder = folder
            // The popup closes on every tap that gets past the presenter check, including a tap on
            // the current folder.
            itemList.popup.dismiss()
        }
    }

    private fun clickMediaItem(holder: MediaViewHolder, media: LocalMedia) {
        // Taps on a masked item are ignored once the selection limit is reached.
        val isMaxSelectEnabledMask = media.isMaxSelectEnabledMask()
        if (isMaxSelectEnabledMask) {
            return
        }
        val holderPresenter = holder.presenter
        if (holderPresenter != null) {
            // The selected flag passed to select comes from the cell's view state, not from the
            // media object.
            val isSelected = holder.cellView.isSelected
            val itemList = holderPresenter.itemList
            // The result of select drives the rest: 0 plays the select animations, -1 skips the
            // state refresh, and any other value refreshes the cell without the scale effect.
            val currentState = itemList.select(media, isSelected)
            val selectionChanged = currentState == 0
            if (selectionChanged) {
                // This plays only when select returned 0.
                val animation = AnimationUtils.loadAnimation(itemList.getContext(), com.luck.picture.lib.R.anim.ps_anim_modal_in)
                val duration = animation.duration
                holder.cellView.startAnimation(animation)
            }
            if (currentState != -1) {
                when (currentState) {
                    0 -> {
                        val scaleOnSelect = holder.options.scaleOnSelect
                        // The pulse also needs this option, so with scaleOnSelect off a result of
                        // 0 plays only the modal-in animation.
                        if (scaleOnSelect) {
                            val imageView = holder.imageView
                            val animatorSet = AnimatorSet()
                            // Pulses the image to 105% and back over 250 ms.
                            val scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.05f, 1.0f)
                            val scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.05f, 1.0f)
                            animatorSet.playTogether(scaleX, scaleY)
                            animatorSet.setDuration(250L)
                            animatorSet.setInterpolator(LinearInterpolator())
                            animatorSet.start()
                        }
                    }
                    1 -> {
                        val scaleOnSelect2 = holder.options.scaleOnSelect
                    }
                }
                // The cell is refreshed from the media's current selection, for every result
                // except -1.
                val state = holder.resolveSelection(media)
                // dispatch receives the state that resolveSelection computed from media, so the
                // cell shows the state after select rather than the isSelected value read before
                // it.
                holder.dispatch(state)
            }
        }
    }
}

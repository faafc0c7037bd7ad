/*
 * Folder listener that keeps a reference to an ItemListReceiver, which PageLoadCallback reads as
 * fragment.
 */
package picker;

import pickerlisteners.FolderListener;

public final class FolderPresenter implements FolderListener {
    public final ItemListReceiver fragment;

    public FolderPresenter(ItemListReceiver itemListReceiver) {
        this.fragment = itemListReceiver;
    }
}

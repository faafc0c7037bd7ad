/*
 * Deferred list action for an ItemListReceiver. Kind 0 scrolls back to savedPosition and records
 * it as the last visible position; any other kind calls loadMediaData.
 */
package picker;

public final class ScrollToPositionTask implements Runnable {
    public final int kind;
    public final ItemListReceiver fragment;


    public ScrollToPositionTask(ItemListReceiver itemListReceiver, int i) {
        this.kind = i;
        this.fragment = itemListReceiver;
    }


    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ItemListReceiver itemListReceiver = this.fragment;
                // savedPosition is read when the task runs, not when it was built.
                itemListReceiver.recyclerView.scrollToPosition(itemListReceiver.savedPosition);
                itemListReceiver.recyclerView.setLastVisiblePosition(itemListReceiver.savedPosition);
                return;
            default:
                this.fragment.loadMediaData();
                return;
        }
    }
}

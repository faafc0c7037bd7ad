/*
 * Feeds a ViewPager its pages from fixed lists of fragments and titles, routing all fragment
 * changes through one shared FragmentTransaction. instantiateItem, destroyItem and setPrimaryItem
 * add to that transaction, and finishUpdate commits it. Fragments are tagged by container id and
 * position, so a returning page is reattached rather than added again. setPrimaryItem raises the
 * new primary to RESUMED and drops the old one to STARTED, and instantiateItem caps other new
 * pages at STARTED. State saving does nothing.
 */
package app.live;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.List;

public final class TabFragmentAdapter extends androidx.viewpager.widget.PagerAdapter {

    public final FragmentManager fragmentManager;
    public final int behavior;
    /**
     * Created by whichever callback first needs it and cleared in finishUpdate, so every change
     * made during one pager update goes into a single commit.
     */
    public FragmentTransaction curTransaction = null;

    public final List fragments;

    /**
     * True only while commitNowAllowingStateLoss runs; if finishUpdate is entered during that
     * time, the commit is skipped but the transaction is still dropped.
     */
    public boolean executingTransaction;

    public Fragment currentPrimary = null;

    public final List titles;

    public TabFragmentAdapter(FragmentManager fragmentManager, List fragments, List titles){
        // behavior is fixed at 1, so the setMaxLifecycle branches are the ones taken, not
        // setUserVisibleHint.
        this.behavior = 1;
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        FragmentTransaction transaction;
        Fragment fragment = (Fragment)object;
        transaction = this.curTransaction;
        if(transaction == null){
            FragmentManager fragmentManager = this.fragmentManager;
            this.curTransaction = transaction = fragmentManager.beginTransaction();
        }
        // Detach rather than remove keeps the fragment in the FragmentManager under its tag, so
        // instantiateItem can find and reattach it later.
        transaction.detach(fragment);
        if(fragment.equals(this.currentPrimary)) {
            this.currentPrimary = null;
        }
    }

    // Commits the pending transaction right away, if there is one.
    @Override
    public void finishUpdate(ViewGroup container) {
        FragmentTransaction transaction = this.curTransaction;
        if(transaction != null) {
            if(!this.executingTransaction) {
                try {
                    this.executingTransaction = true;
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    this.executingTransaction = false;
                }
            }

            // Cleared even when the commit was skipped, so the next update starts a fresh
            // transaction.
            this.curTransaction = null;
        }
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least getCount() entries, or later positions throw
        // IndexOutOfBoundsException.
        return (CharSequence) this.titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        FragmentTransaction transcation = this.curTransaction;
        FragmentManager fragmentManager = this.fragmentManager;
        if(transcation == null){
            curTransaction = fragmentManager.beginTransaction();
        }
        long itemId = (long)position;
        // E.g. container id 2000 and position 3 give "android:switcher:2000:3"; adding under this
        // same tag is what lets a returning page be found.
        String fragmentTag = "android:switcher:" + container.getId() + ":" + itemId;
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if(fragment != null){
            FragmentTransaction transcation2 = this.curTransaction;
            transcation2.attach(fragment);
        }else{
            fragment = (Fragment) this.fragments.get(position);
            this.curTransaction.add(container.getId(), fragment, fragmentTag);

        }
        // New pages that are not primary are hidden from the options menu and capped at STARTED,
        // so they do not resume until promoted.
        if(fragment != this.currentPrimary){
            fragment.setMenuVisibility(false);
            if(this.behavior == 1){
                this.curTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }else{
                fragment.setUserVisibleHint(false);
            }
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object){
        return ((Fragment)object).getView() == view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader){
    }

    @Override
    public Parcelable saveState(){
        // Returning null means the adapter saves nothing; restoreState likewise ignores what it
        // receives.
        return null;
    }

    // Makes the given fragment the primary page: menu-visible and resumed.
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object){
        Fragment fragment = (Fragment)object;
        Fragment currentPrimary = this.currentPrimary;
        // Passing the same fragment again changes nothing, so repeated calls queue no extra
        // lifecycle changes.
        if(fragment != currentPrimary){
            FragmentManager fragmentManager = this.fragmentManager;
            int behavior = this.behavior;
            if(currentPrimary != null){
                currentPrimary.setMenuVisibility(false);
                if(behavior == 1){
                    if(this.curTransaction == null){
                        this.curTransaction = fragmentManager.beginTransaction();
                    }
                    this.curTransaction.setMaxLifecycle(this.currentPrimary, Lifecycle.State.STARTED);
                }else{
                    this.currentPrimary.setUserVisibleHint(false);
                }
            }
            fragment.setMenuVisibility(true);
            if(behavior == 1){
                if(this.curTransaction == null){
                    this.curTransaction = fragmentManager.beginTransaction();
                }
                this.curTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            }else{
                fragment.setUserVisibleHint(true);
            }
            this.currentPrimary = fragment;
        }
    }

    @Override
    public void startUpdate(ViewGroup container){
        // -1 is View.NO_ID; fragments are added to the container by its id and tagged with it, so
        // the pager must have one.
        if(container.getId() == -1){
            StringBuilder message = new StringBuilder();
            message.append("ViewPager with adapter ");
            message.append(this);
            message.append(" requires a view id");
            throw new IllegalStateException(message.toString());
        }
    }
}

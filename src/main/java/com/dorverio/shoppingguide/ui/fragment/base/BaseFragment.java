/*
 * Lifecycle base for ViewPager pages, driven by setUserVisibleHint. The hint can arrive before the
 * view exists; it is then only recorded, and onViewCreated later runs onVisible for a page that is
 * already visible. The hooks in setUserVisibleHint run only once isViewInitialized is true. A
 * subclass sets that flag, and the base only clears it in onDestroyView.
 */
package com.dorverio.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The base of the pager pages. A page is visible by the pager's user-visible hint; onVisible and
 * onInvisible follow it once the page is attached, and lazyLoad runs when the page becomes
 * visible (the subclass also calls it once its views exist, setting isViewInitialized).
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is null until the page is attached.
     */
    protected Activity hostActivity;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isViewInitialized;
    protected boolean isPageStarted;

    public abstract void initPresenter();

    public abstract Activity getHostActivity();

    /**
     * Inflates the page's layout into rootView.
     */
    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void lazyLoad();

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    /**
     * The name under which the page's statistics are recorded.
     */
    protected String getPageName() {
        // Defaults to the runtime class's simple name, so each subclass is recorded under its own
        // name.
        return getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Catches a visible hint that arrived before the view existed. isPageStarted stops
        // onVisible from running twice. lazyLoad is not called here; the subclass calls it.
        if (isVisibleToUser && !isPageStarted) {
            onVisible();
            isPageStarted = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitialized = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is recorded even before the view exists, so onViewCreated can act on it.
        this.isVisibleToUser = isVisibleToUser;
        // Before the views exist the hooks would reach missing widgets, so the hint is only
        // stored.
        if (!isViewInitialized) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
            isPageStarted = true;
            // Every visible hint runs lazyLoad again, not only the first.
            lazyLoad();
        } else {
            onInvisible();
            isPageStarted = false;
        }
    }
}

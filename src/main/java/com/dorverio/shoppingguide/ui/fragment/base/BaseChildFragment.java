/*
 * Turns the fragment lifecycle and the tab host's show/hide into one visible/invisible signal for
 * subclasses. onResume and onPause count only while the fragment is not hidden, and
 * onHiddenChanged shows only while resumed. Both paths therefore end in show() or hide(), which
 * set the flags around the subclass hooks. Subclass steps run in a fixed order: initPresenter in
 * onCreate, initContentView in onCreateView, then initView.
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
 * The base of the main screen's tab pages. The host shows one tab and hides the others; a tab is
 * visible while it is shown and the activity is resumed, and each change runs onVisible or
 * onInvisible, then lazyLoad on show.
 */
public abstract class BaseChildFragment extends Fragment {

    /**
     * The host activity of the tab pages.
     */
    protected static Activity activity;
    /**
     * Returned from onCreateView, so initContentView has to assign it; if it stays null the
     * fragment has no view.
     */
    protected View rootView;
    /**
     * Set by the base: the page is shown / its view exists / the page's stats were started.
     */
    protected boolean isVisibleToUser;
    protected boolean isViewReady;
    protected boolean isPageStarted;
    /**
     * Set by the subclass once its views are set up.
     */
    protected boolean isPrepared;

    public abstract void initPresenter();

    public abstract Activity getHostActivity();

    /**
     * Inflates the page's layout into rootView.
     */
    protected abstract void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Sets up the views once they are bound.
     */
    protected abstract void initView();

    protected abstract void lazyLoad();

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The field is static, so every tab page sees whichever activity attached last.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initContentView(inflater, container, savedInstanceState);
        // True from inflation until onDestroyView clears it.
        isViewReady = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab stays invisible when the activity resumes; only the tab on show becomes
        // visible.
        if (!isHidden()) {
            show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            hide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hide();
        } else if (isResumed()) {
            show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewReady = false;
    }

    /**
     * The flags are set before the hooks run, so onVisible already sees isVisibleToUser true.
     * lazyLoad runs on every show, not just the first, so a subclass that wants a single load must
     * check its own flags such as isPrepared.
     */
    private void show() {
        isVisibleToUser = true;
        onVisible();
        isPageStarted = true;
        lazyLoad();
    }

    /**
     * Hiding clears both flags and starts no work.
     */
    private void hide() {
        isVisibleToUser = false;
        onInvisible();
        isPageStarted = false;
    }
}

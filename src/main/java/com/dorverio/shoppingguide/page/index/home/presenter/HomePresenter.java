/*
 * Runs the home tab. It fills the search bar from the app config and opens search and ad links as
 * view intents. It loads the classify list into a pager whose first page is always the pick page,
 * and fills the classify pop-up grid from the same list. The pager adapter and the grid read the
 * shared static page list, which is replaced as a whole on each successful load. Answers that
 * arrive after the tab's views are gone are ignored.
 */
package com.dorverio.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.data.net.ApiClient;
import com.dorverio.shoppingguide.model.ConfigBean;
import com.dorverio.shoppingguide.model.db.Today_Classify;
import com.dorverio.shoppingguide.page.index.aindex.IndexActivity;
import com.dorverio.shoppingguide.page.index.home.HomeCategoryFragment;
import com.dorverio.shoppingguide.page.index.home.HomeFragmentViews;
import com.dorverio.shoppingguide.page.index.home.HomePickFragment;
import com.dorverio.shoppingguide.page.index.home.IndexHomeFragment;
import com.dorverio.shoppingguide.util.picload.ImageLoader;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's presenter: search keyword, classify tabs and pager, classify pop-up grid, float
 * ad.
 */
public class HomePresenter {

    /**
     * The pager's pages in order: the pick page, then the server's classifies.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final HomeFragmentViews view;

    public HomePresenter(HomeFragmentViews view) {
        this.view = view;
    }

    /**
     * Leaves the search text as it was when the config has not loaded.
     */
    public void initSearchKeyword() {
        if (IndexActivity.config != null) {
            view.getSearchText().setText(IndexActivity.config.getSearch_keyword());
        }
    }

    /**
     * Opens search for the keyword in the search bar.
     */
    public void toSearch() {
        // Needs the config to be loaded. The typed text is encoded, so "a b" goes out as
        // keyword=a%20b after the config's search link.
        open(IndexActivity.config.getLinks().get("search") + "?keyword="
                + Uri.encode(view.getSearchText().getText().toString()));
    }

    private void open(String link) {
        // The system chooses which app opens the link from the link's scheme.
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public void loadClassifyTabs() {
        final Activity activity = view.getHostActivity();
        ApiClient.request(activity, "classify", null, false, new TypeToken<List<Today_Classify>>() {
        }.getType(), new ApiClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(final List<Today_Classify> classifies) {
                if (isViewGone()) {
                    return;
                }
                // A new list is assigned rather than the old one cleared; the pager adapter reads
                // the field at each call, so it always sees the latest list.
                todayClassifyList = new ArrayList<>();
                // The pick page is added in front with cid 0, so server classify n sits at pager
                // position n + 1; with three classifies the count is 4.
                todayClassifyList.add(new Today_Classify(0, activity.getString(R.string.home_pick)));
                todayClassifyList.addAll(classifies);
                view.getErrorLayout().setVisibility(View.GONE);
                view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragmentHost().getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        Today_Classify classify = todayClassifyList.get(position);
                        // Position 0 gets the pick page, which needs only a name; the other
                        // positions get a category page with a name and a cid.
                        return position == 0 ? HomePickFragment.newInstance(classify.getName())
                                : HomeCategoryFragment.newInstance(classify.getName(), classify.getCid());
                    }

                    @Override
                    public int getCount() {
                        return todayClassifyList.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return todayClassifyList.get(position).getName();
                    }
                });
                view.getTabLayout().setViewPager(view.getViewPager());
                // Runs last, once the pager has its adapter and the tabs follow it.
                IndexHomeFragment.showPushedClassify();
            }

            @Override
            public void onError(String message) {
                if (isViewGone()) {
                    return;
                }
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * An answer that comes after the tab's view is gone (the activity has left) is dropped.
     */
    private boolean isViewGone() {
        return view.getErrorLayout() == null;
    }

    public void initErrorReload() {
        view.getErrorLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The config may have failed with the tabs: it loads again while it is missing.
                if (IndexActivity.config == null) {
                    ((IndexActivity) view.getHostActivity()).refreshData();
                }
                // The tabs reload either way. When the config is missing, the host must be an
                // IndexActivity for the cast above.
                loadClassifyTabs();
            }
        });
    }

    /**
     * Fills the pop-up grid with the pages' names in the pager's order.
     */
    public void initClassifyGrid() {
        List<String> names = new ArrayList<>();
        // The list is empty before the first successful load, so the grid is empty too; call this
        // after loadClassifyTabs succeeds to match the pager.
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_today_classify, names));
    }

    /**
     * Shows the config's float ad; its close button hides it, a tap opens its link.
     */
    public void initFloatAd() {
        final ConfigBean.LinkBean ad = IndexActivity.config == null ? null : IndexActivity.config.getFloat_ad();
        // Visibility is set before the return, so a missing config or ad also hides any float view
        // shown earlier.
        view.getDragFloatView().setVisibility(ad == null ? View.GONE : View.VISIBLE);
        if (ad == null) {
            return;
        }
        ImageLoader.load(view.getHostActivity(), ad.getImage(), view.getFloatImage());
        view.getFloatImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(ad.getLink());
            }
        });
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only hides the view; the next initFloatAd shows it again if the config
                // still has an ad.
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }
}

/*
 * Loads the 9.9 tab in two chained requests: the navigation entries fill the top row, then the 9.9
 * classifies become tabs over a pager of NineGoodsFragment pages. The loading panel and the
 * refresh indicator stay on until the classifies arrive or either request fails. Any failure shows
 * the error panel and stops the chain. Every load builds new adapters for both the row and the
 * pager.
 */
package com.dorverio.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dorverio.shoppingguide.data.net.ApiClient;
import com.dorverio.shoppingguide.model.ConfigBean;
import com.dorverio.shoppingguide.model.db.Today_Classify;
import com.dorverio.shoppingguide.page.index.nine.IndexNineView;
import com.dorverio.shoppingguide.page.index.nine.NineGoodsFragment;
import com.dorverio.shoppingguide.page.index.nine.adapter.RecNineNavigationAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The 9.9 tab: the top navigation row and the 9.9 classifies as tabs over a pager of goods pages.
 */
public class IndexNinePresenterImpl implements IndexNinePresenter {

    private final IndexNineView view;

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(int type) {
        // Set again on every load with the same behaviour, so the reload button always runs a
        // first load with the loading panel.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        // Only 70002 shows the loading panel; a pull refresh (70001) uses the refresh indicator
        // instead.
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        ApiClient.request(view.getHostActivity(), "nine/navigation", null, false,
                new TypeToken<List<ConfigBean.LinkBean>>() {
                }.getType(), new Callback<List<ConfigBean.LinkBean>>() {
                    @Override
                    public void onSuccess(List<ConfigBean.LinkBean> navigation) {
                        view.getRecyclerNineNewNavigation().setLayoutManager(new LinearLayoutManager(
                                view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
                        view.getRecyclerNineNewNavigation().setAdapter(new RecNineNavigationAdapter(view.getHostActivity(), navigation));
                        // The classifies are asked for only after the navigation has arrived; a
                        // navigation error leaves the pager as it was.
                        loadClassifies();
                    }
                });
    }

    private void loadClassifies() {
        ApiClient.request(view.getHostActivity(), "nine/classify", null, false,
                new TypeToken<List<Today_Classify>>() {
                }.getType(), new Callback<List<Today_Classify>>() {
                    @Override
                    public void onSuccess(final List<Today_Classify> classifies) {
                        // Ends both the loading panel and the refresh indicator, since the chain
                        // is now done.
                        loaded();
                        view.getLinearErrorReload().setVisibility(View.GONE);
                        // Unlike the home tab, no pick page is added, so with five classifies the
                        // pager has five pages and page n shows classify n.
                        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getPagerFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return NineGoodsFragment.newInstance(classifies.get(position).getName(),
                                        classifies.get(position).getCid());
                            }

                            @Override
                            public int getCount() {
                                return classifies.size();
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return classifies.get(position).getName();
                            }
                        });
                        // The tabs are bound after the adapter so that they read the new pages.
                        view.getCustomTabLayout().setViewPager(view.getViewPager());
                    }
                });
    }

    @Override
    public void refreshData() {
        loadData(70001);
    }

    /**
     * Shared by the success and error paths so that the indicators always end.
     */
    private void loaded() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    /**
     * On an error the error panel shows.
     */
    private abstract class Callback<T> implements ApiClient.Callback<T> {
        @Override
        public void onError(String message) {
            // The pager and the row keep what the last successful load gave them.
            loaded();
            view.getLinearErrorReload().setVisibility(View.VISIBLE);
        }
    }
}

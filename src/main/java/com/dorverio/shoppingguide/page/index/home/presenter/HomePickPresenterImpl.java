/*
 * Fills the home pick list with the server's module rows followed by the pick goods, both on first
 * show and on each refresh. Two requests run in a chain, modules then pick goods, and the list is
 * written only once both have succeeded. Any error ends the refresh and shows a toast, leaving the
 * rows as they were. The adapter and the float button are made once, on the first load, and reused
 * after that.
 */
package com.dorverio.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.dorverio.shoppingguide.data.net.ApiClient;
import com.dorverio.shoppingguide.page.index.home.IndexRecyclerViews;
import com.dorverio.shoppingguide.page.index.home.adapter.RecGoodsGridAdapter;
import com.dorverio.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.dorverio.shoppingguide.page.index.home.bean.HomePickGoods;
import com.dorverio.shoppingguide.ui.widget.recycler.FloatBtnScrollListener;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The home pick page: the home modules from the server as rows, then the pick goods, with the
 * saved total in the recommend title.
 */
public class HomePickPresenterImpl implements HomePickPresenter {

    private final IndexRecyclerViews view;
    private RecGoodsGridAdapter adapter;
    private FloatBtnScrollListener floatBtn;

    public HomePickPresenterImpl(IndexRecyclerViews view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        final Activity activity = view.getActivity();
        // A list that already has an adapter keeps it, so a refresh rewrites the same adapter
        // instead of building a new one.
        if (view.getRecyclerView().getAdapter() == null) {
            adapter = new RecGoodsGridAdapter(activity, 20012, view.getLayoutManager());
            view.getRecyclerView().setAdapter(adapter);
            floatBtn = new FloatBtnScrollListener(view.getRecyclerView(), view.getLayoutManager(), view.getFloatBtnLayout(),
                    view.getFloatBtnNumLayout(), view.getFloatCurrentText(), view.getFloatToTopLayout());
        }
        ApiClient.request(activity, "home/modules", null, false, new TypeToken<List<HomePageModulesListBean>>() {
        }.getType(), new Callback<List<HomePageModulesListBean>>() {
            @Override
            public void onSuccess(final List<HomePageModulesListBean> modules) {
                // The pick goods are asked for only after the modules arrive, so both go into the
                // list together.
                ApiClient.request(activity, "home/pick", null, false, HomePickGoods.class, new Callback<HomePickGoods>() {
                    @Override
                    public void onSuccess(HomePickGoods pick) {
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        // The saving total is passed as text for the recommend title.
                        adapter.setModules(modules, String.valueOf(pick.getSaving()));
                        adapter.setGoods(pick.getList(), true);
                        // Unlike a classify page, the total shown here is the adapter's item count
                        // rather than a server total.
                        view.getFloatTotalText().setText(String.valueOf(adapter.getItemCount()));
                    }
                });
            }
        });
    }

    @Override
    public void setCurrentPosition(int position) {
        view.getFloatCurrentText().setText(String.valueOf(position));
        // A page shown again takes the shared float button back: its "to top" and its total.
        if (floatBtn != null) {
            floatBtn.bindToTop();
            // floatBtn and adapter are set together, so adapter is never null here.
            view.getFloatTotalText().setText(String.valueOf(adapter.getItemCount()));
        }
    }

    /**
     * On an error the refresh ends and the message shows; the list keeps what it had. An answer
     * that comes after the page's view is gone is dropped.
     */
    private abstract class Callback<T> implements ApiClient.Callback<T> {
        /**
         * Subclasses supply only onSuccess, so both requests share this error path.
         */
        @Override
        public void onError(String message) {
            if (view.getRecyclerView() == null) {
                return;
            }
            view.getSwipeLayout().setRefreshing(false);
            Toast.makeText(view.getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}

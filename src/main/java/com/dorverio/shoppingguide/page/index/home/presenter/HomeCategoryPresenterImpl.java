/*
 * Loads one classify's goods in pages of ten, sorted by the order view's choice, into a grid
 * adapter, and shows the loading, error and refresh states. initData, then initListView, must run
 * before any load: the first sets the classify id and the listeners, the second the adapter that
 * answers are written into. Page 1 always replaces the list and later pages append; page, total
 * and loading are shared between the scroll listener and the request callbacks.
 */
package com.dorverio.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorverio.shoppingguide.data.net.ApiClient;
import com.dorverio.shoppingguide.model.GoodsPageBean;
import com.dorverio.shoppingguide.page.index.home.IndexPageViews;
import com.dorverio.shoppingguide.page.index.home.adapter.RecGoodsGridAdapter;
import com.dorverio.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dorverio.shoppingguide.ui.widget.recycler.FloatBtnScrollListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A classify's goods from the server, sorted by the chosen order and paged: more are loaded
 * when the list reaches its end. An answer that comes after the page's view is gone is dropped.
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {

    private static final int PAGE_SIZE = 10;

    private final IndexPageViews view;
    private final String goodsApi;
    private RecGoodsGridAdapter adapter;
    private FloatBtnScrollListener floatBtn;
    /**
     * cid is sent with every request; sort stays 0 until the order view reports a change.
     */
    private String cid;
    private int sort;
    /**
     * page is the last page that arrived and total the server's goods count from the last answer;
     * loading is true from a request's start until its answer is handled.
     */
    private int page;
    private int total;
    private boolean loading;

    /**
     * Uses the "goods" API; NineGoodsFragment passes "nine/goods" instead.
     */
    public HomeCategoryPresenterImpl(IndexPageViews view) {
        this(view, "goods");
    }

    /**
     * goodsApi: the server's API of the goods of a classify.
     */
    public HomeCategoryPresenterImpl(IndexPageViews view, String goodsApi) {
        this.view = view;
        this.goodsApi = goodsApi;
    }

    @Override
    public void initData() {
        cid = view.getKeyword();
        view.getOrderByView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(int newSort) {
                // A new order restarts from page 1 with the loading panel, since appended pages
                // would otherwise mix two orders.
                sort = newSort;
                loadGoodsList(70002);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoodsList(70002);
            }
        });
    }

    @Override
    public void initListView() {
        adapter = new RecGoodsGridAdapter(view.getActivity(), 20013, view.getGridLayoutManager());
        view.getRecyclerView().setAdapter(adapter);
        // Kept so setCurrentPosition can rebind the float button; it stays null until this method
        // runs.
        floatBtn = new FloatBtnScrollListener(view.getRecyclerView(), view.getGridLayoutManager(), view.getFloatBtnLayout(),
                view.getFloatBtnNumLayout(), view.getFloatCurrentText(), view.getFloatToTopLayout());
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Asks for the next page only when no request is out, fewer goods are shown than
                // the total, and the last row is visible. With a total of 25 and page 1 (10 goods)
                // shown, reaching the last row loads page 2; once page 3 brings the count to 25,
                // no more pages are asked for.
                if (!loading && adapter.getGoodsCount() < total
                        && view.getGridLayoutManager().findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(page + 1);
                }
            }
        });
    }

    @Override
    public void loadGoodsList(int type) {
        // Only 70002 shows the loading panel; other types, such as a pull refresh, rely on the
        // refresh indicator. Both restart at page 1.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        load(1);
    }

    private void load(final int newPage) {
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        params.put("sort", String.valueOf(sort));
        params.put("page", String.valueOf(newPage));
        params.put("size", String.valueOf(PAGE_SIZE));
        ApiClient.request(view.getActivity(), goodsApi, params, false, GoodsPageBean.class,
                new ApiClient.Callback<GoodsPageBean>() {
                    @Override
                    public void onSuccess(GoodsPageBean goodsPage) {
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        loaded();
                        view.getErrorLayout().setVisibility(View.GONE);
                        page = newPage;
                        total = goodsPage.getTotal();
                        view.getOrderByView().setOrders(goodsPage.getOrders());
                        // Passing true for page 1 makes the adapter replace its goods; other pages
                        // are added after the ones already shown.
                        adapter.setGoods(goodsPage.getList(), newPage == 1);
                        view.getFloatTotalText().setText(String.valueOf(total));
                    }

                    @Override
                    public void onError(String message) {
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        // page moves only on success, so after an error the next scroll asks for
                        // the same page again.
                        loaded();
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    private void loaded() {
        loading = false;
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }

    @Override
    public void setCurrentPosition(int position) {
        view.getFloatCurrentText().setText(String.valueOf(position));
        // A page shown again takes the shared float button back: its "to top" and its total.
        if (floatBtn != null) {
            floatBtn.bindToTop();
            // total is 0 until the first answer arrives.
            view.getFloatTotalText().setText(String.valueOf(total));
        }
    }
}

/*
 * init wires the page's widgets, then loadData shows the not-logged-in panel or fetches the
 * favourites through ApiClient. A list load and a delete both go through request, whose answer is
 * parsed as a goods list, replaces the adapter's list and resets the counts and select boxes. The
 * edit flag lives both here and in the adapter, and setEditMode keeps the two in step. init must
 * run before loadData or any click, because adapter is created there.
 */
package com.dorverio.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.data.net.ApiClient;
import com.dorverio.shoppingguide.data.store.UserStore;
import com.dorverio.shoppingguide.model.NormGoodsBean;
import com.dorverio.shoppingguide.page.favorite.CollectView;
import com.dorverio.shoppingguide.page.favorite.adapter.RecCollectGoodsAdapter;
import com.dorverio.shoppingguide.page.personal.login.UserLoginActivity;
import com.dorverio.shoppingguide.util.common.LoginChecker;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏 Presenter: the user's favourites from the server, the manage mode with select all /
 * select invalid, and delete.
 */
public class CollectPresenterImpl implements CollectPresenter, View.OnClickListener {

    private final CollectView view;
    private RecCollectGoodsAdapter adapter;
    /**
     * Mirrors the adapter's edit flag; the manage button toggles it.
     */
    private boolean editMode;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getHostActivity();
        adapter = new RecCollectGoodsAdapter(activity);
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(activity));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getLinearCollectManage().setOnClickListener(this);
        view.getCheckboxCollectAll().setOnClickListener(this);
        view.getCheckboxCollectInvalid().setOnClickListener(this);
        view.getLinearCollectDelete().setOnClickListener(this);
        view.getBtnErrorReload().setOnClickListener(this);
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(this);
        // Starts outside edit mode, so the select panels and the delete button begin hidden and
        // the label reads manage.
        setEditMode(false);
    }

    @Override
    public void loadData(int type) {
        boolean loggedIn = LoginChecker.isLoggedIn(view.getHostActivity());
        view.getLinearNotLogin().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getLinearCollectManage().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // Without a login no request is sent, and the adapter keeps whatever list it showed
        // before.
        if (!loggedIn) {
            return;
        }
        // Only type 70002 shows the loading panel; any other type, e.g. 70001, goes straight to
        // the request.
        if (type == 70002) {
            view.getTvLoadingMessage().setText(R.string.loading);
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // A null ids makes request send a GET that carries only the token.
        request("favorites", null);
    }

    /**
     * Asks the server for the favourites, or deletes some first when ids are given, and shows
     * the list it answers. An answer that comes after the page's view is gone is dropped.
     */
    private void request(String path, String ids) {
        final Activity activity = view.getHostActivity();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.getToken(activity));
        if (ids != null) {
            params.put("ids", ids);
        }
        // post is true exactly when ids are given, so a delete goes as a form body and a load as a
        // query string.
        ApiClient.request(activity, path, params, ids != null, new TypeToken<List<NormGoodsBean>>() {
        }.getType(), new ApiClient.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> goodsList) {
                if (view.getRecyclerGoodsList() == null) {
                    return;
                }
                // All three loading indicators are cleared, so neither the first-load panel, the
                // error panel nor the pull refresh stays up.
                view.getLinearLoading().setVisibility(View.GONE);
                view.getLinearErrorReload().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
                // updateData also clears the adapter's checks, and showCounts unchecks both select
                // boxes, so no earlier selection survives a load or a delete.
                adapter.updateData(goodsList);
                showCounts();
            }

            @Override
            public void onError(String message) {
                if (view.getRecyclerGoodsList() == null) {
                    return;
                }
                // The adapter keeps its old list; only the error panel with its reload button is
                // shown.
                view.getLinearLoading().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Counts invalid goods with the adapter's rule, e.g. three goods with overdue 1, 0 and 0 show
     * 3 for all and 2 for invalid.
     */
    private void showCounts() {
        int invalid = 0;
        for (NormGoodsBean goods : adapter.getGoodsList()) {
            invalid += RecCollectGoodsAdapter.isInvalid(goods) ? 1 : 0;
        }
        view.getTvCollectAllNum().setText(String.valueOf(adapter.getItemCount()));
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
        // Unchecked because updateData has just cleared the adapter's checks.
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
    }

    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        adapter.setEditMode(editMode);
        view.getTvCollectManage().setText(editMode ? R.string.collect_done : R.string.collect_manage);
        int visibility = editMode ? View.VISIBLE : View.GONE;
        view.getLinearAllBase().setVisibility(visibility);
        view.getLinearInvalidBase().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
        // Unchecked because adapter.setEditMode has cleared every check.
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_collect_manage:
                setEditMode(!editMode);
                break;
            case R.id.checkbox_collect_all:
                // The check box has already toggled when the click arrives, so isChecked is its
                // new state.
                adapter.setChecked(view.getCheckboxCollectAll().isChecked(), false);
                break;
            case R.id.checkbox_collect_invalid:
                adapter.setChecked(view.getCheckboxCollectInvalid().isChecked(), true);
                break;
            case R.id.linear_collect_delete:
                // Ids are joined by commas, e.g. ids 12 and 7 give 12,7 or 7,12 since the set has
                // no order; an empty selection sends nothing.
                if (!adapter.getCheckedIds().isEmpty()) {
                    request("favorites/delete", TextUtils.join(",", adapter.getCheckedIds()));
                }
                break;
            case R.id.btn_error_reload:
                // Reload uses the first-load type, so the loading panel shows again.
                loadData(70002);
                break;
            case R.id.btn_to_login:
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
                break;
            default:
                break;
        }
    }
}

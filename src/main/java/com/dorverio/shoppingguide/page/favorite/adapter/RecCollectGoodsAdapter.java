/*
 * Holds the goods list and a set of checked goods ids, and every change to the data, the mode or
 * the checks rebinds all rows with notifyDataSetChanged. Rows reuse GoodsVH.bind for picture,
 * title and price, then add the invalid label and the check box. Checks are kept by id rather than
 * by position, so they survive scrolling and view reuse. They are cleared whenever the data or the
 * edit mode changes.
 */
package com.dorverio.shoppingguide.page.favorite.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.model.NormGoodsBean;
import com.dorverio.shoppingguide.page.index.home.adapter.vh.GoodsVH;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourites list: picture, title and price of each goods, "invalid" on those whose coupon
 * has ended, and in edit mode a check box on each row.
 */
public class RecCollectGoodsAdapter extends RecyclerView.Adapter<RecCollectGoodsAdapter.CollectGoodsVH> {

    private final Activity activity;
    private List<NormGoodsBean> goodsList = new ArrayList<>();
    /**
     * Checks are keyed by goods id, so two goods with the same id share one check.
     */
    private final Set<String> checkedIds = new HashSet<>();
    private boolean editMode;

    public RecCollectGoodsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void updateData(List<NormGoodsBean> goodsList) {
        // The given list is kept, not copied, and getGoodsList returns this same object.
        this.goodsList = goodsList;
        // Old checks are dropped because their ids may no longer be in the new list, e.g. after a
        // delete answer.
        checkedIds.clear();
        notifyDataSetChanged();
    }

    public List<NormGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        checkedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Checks or unchecks all goods, or only the invalid ones.
     */
    public void setChecked(boolean checked, boolean invalidOnly) {
        for (NormGoodsBean goods : goodsList) {
            // With invalidOnly, valid goods keep their state: with A valid and B invalid, checking
            // all gives {A, B}, and then unchecking invalid only gives {A}.
            if (!invalidOnly || isInvalid(goods)) {
                if (checked) {
                    checkedIds.add(goods.getId());
                } else {
                    checkedIds.remove(goods.getId());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, which updateData and setEditMode clear in place.
     */
    public Set<String> getCheckedIds() {
        return checkedIds;
    }

    public static boolean isInvalid(NormGoodsBean goods) {
        return goods.getOverdue() == 0;
    }

    @Override
    public CollectGoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectGoodsVH(LayoutInflater.from(activity).inflate(R.layout.item_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final CollectGoodsVH holder, int position) {
        final NormGoodsBean goods = goodsList.get(position);
        holder.bind(activity, goods);
        holder.tvInvalid.setVisibility(isInvalid(goods) ? View.VISIBLE : View.GONE);
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Set from the id set on every bind, because a recycled holder may still show another
        // row's check state.
        holder.checkBox.setChecked(checkedIds.contains(goods.getId()));
        // A new listener on each bind captures this row's goods and replaces the listener of the
        // row the holder showed before. It only updates the set, without notifying, because the
        // box already shows its new state.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked()) {
                    checkedIds.add(goods.getId());
                } else {
                    checkedIds.remove(goods.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class CollectGoodsVH extends GoodsVH {
        final CheckBox checkBox;
        final TextView tvInvalid;

        CollectGoodsVH(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox_collect_goods);
            tvInvalid = itemView.findViewById(R.id.tv_goods_invalid);
        }
    }
}

/*
 * Binds a list of goods to rows inflated from item_super_brand_goods and fills each row through
 * GoodsVH.bind. Row taps go to one optional listener. The whole list can be swapped with
 * updateData, which redraws every row; a null list shows no rows.
 */
package com.dorverio.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.page.index.home.adapter.vh.GoodsVH;
import com.dorverio.shoppingguide.page.index.home.bean.HomePageModulesDataBean;

import java.util.List;

/**
 * The super brand's horizontal goods list: picture, title and price after coupon of each goods.
 */
public class RecHomePickSuperBrandGoodsAdapter extends RecyclerView.Adapter<GoodsVH> {

    private final Activity activity;
    private List<HomePageModulesDataBean.NormGoodsBean> goodsList;
    private OnItemClickListener onItemClickListener;

    public RecHomePickSuperBrandGoodsAdapter(Activity activity, List<HomePageModulesDataBean.NormGoodsBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    /**
     * The list is held by reference, so changes made to it later show only after another notify.
     */
    public void updateData(List<HomePageModulesDataBean.NormGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public HomePageModulesDataBean.NormGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsVH(LayoutInflater.from(activity).inflate(R.layout.item_super_brand_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsVH holder, int position) {
        holder.bind(activity, goodsList.get(position));
        // The click listener is set again at every bind because holders are reused for other
        // positions. The position is read at click time, so it follows items moved after binding,
        // and it can be RecyclerView.NO_POSITION while the item is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

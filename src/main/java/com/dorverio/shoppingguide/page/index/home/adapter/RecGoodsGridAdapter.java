/*
 * Positions 0 to modules.size() - 1 are module rows, and the rest are goods rows offset by the
 * module count. getItemViewType, onBindViewHolder and the span lookup set in the constructor all
 * rely on that split. Module rows ask for 2 spans and goods rows for 1, so on a two-span grid a
 * module row fills the width. Goods accumulate across pages in goodsList, while modules are
 * replaced whole.
 */
package com.dorverio.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.model.IntentGoodsDetailBean;
import com.dorverio.shoppingguide.model.NormGoodsBean;
import com.dorverio.shoppingguide.page.index.home.adapter.vh.GoodsVH;
import com.dorverio.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleRecommendTitleNewVH;
import com.dorverio.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.dorverio.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.dorverio.shoppingguide.util.GoodsDetailLauncher;
import com.dorverio.shoppingguide.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods list two to a row (picture, title, price after coupon, coupon, sales; a tap opens the
 * detail), after the home modules' rows when it has any, each as wide as the list.
 */
public class RecGoodsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_RECOMMEND_TITLE = 1;
    private static final int TYPE_SUPER_BRAND = 2;
    private static final int TYPE_GOODS = 3;

    private final Activity activity;
    private final int fromType;
    /**
     * Replaced, not copied, by setModules; it starts empty, so a list with only goods has no
     * header rows.
     */
    private List<HomePageModulesListBean> modules = new ArrayList<>();
    /**
     * Handed to the recommend title row on every bind.
     */
    private String total = "";
    private final List<NormGoodsBean> goodsList = new ArrayList<>();

    /**
     * fromType: the page a goods detail is opened from.
     */
    public RecGoodsGridAdapter(Activity activity, int fromType, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.fromType = fromType;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads modules at layout time, so it follows setModules without being
                // set again; e.g. with 2 modules, positions 0 and 1 take 2 spans and positions
                // from 2 on take 1.
                return position < modules.size() ? 2 : 1;
            }
        });
    }

    /**
     * The modules' rows; total is the saved total that the recommend title shows.
     */
    public void setModules(List<HomePageModulesListBean> modules, String total) {
        this.modules = modules;
        this.total = total;
        notifyDataSetChanged();
    }

    /**
     * Shows these goods, after those shown already unless it is the first page.
     */
    public void setGoods(List<NormGoodsBean> goods, boolean firstPage) {
        if (firstPage) {
            // A first page replaces the list and later pages append, e.g. 20 goods and then 20
            // more give 40.
            goodsList.clear();
        }
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    public int getGoodsCount() {
        // Counts goods only, not module rows.
        return goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= modules.size()) {
            return TYPE_GOODS;
        }
        // Every module type other than super_brand is drawn as the recommend title row.
        return "super_brand".equals(modules.get(position).getModule_type()) ? TYPE_SUPER_BRAND : TYPE_RECOMMEND_TITLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_RECOMMEND_TITLE) {
            return new HomeModuleRecommendTitleNewVH(inflater.inflate(R.layout.layout_home_modules_recommend_title_new,
                    parent, false), activity);
        } else if (viewType == TYPE_SUPER_BRAND) {
            return new HomeModuleSuperBrandVH(inflater.inflate(R.layout.layout_home_modules_super_brand, parent, false),
                    activity);
        }
        return new GridGoodsVH(inflater.inflate(R.layout.item_goods_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which onCreateViewHolder chose from the view type of
        // the same position.
        if (holder instanceof HomeModuleRecommendTitleNewVH) {
            ((HomeModuleRecommendTitleNewVH) holder).bind(modules.get(position), total);
        } else if (holder instanceof HomeModuleSuperBrandVH) {
            ((HomeModuleSuperBrandVH) holder).bind(modules.get(position));
        } else {
            // The goods index is the position minus the module count, e.g. with 2 modules position
            // 5 shows goodsList entry 3.
            final NormGoodsBean goods = goodsList.get(position - modules.size());
            GridGoodsVH goodsVH = (GridGoodsVH) holder;
            goodsVH.bind(activity, goods);
            // The coupon value goes through PriceFormatter before the string resource formats it,
            // while sales are passed as an int.
            goodsVH.tvCoupon.setText(activity.getString(R.string.goods_coupon, PriceFormatter.format(goods.getCoupon_value())));
            goodsVH.tvSales.setText(activity.getString(R.string.goods_sales, goods.getSales()));
            // The listener is set on each bind, so a recycled row opens the goods it now shows,
            // with this adapter's fromType.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentGoodsDetailBean detail = new IntentGoodsDetailBean();
                    detail.setId(goods.getId());
                    detail.setFromType(fromType);
                    GoodsDetailLauncher.open(activity, detail);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Module rows plus goods rows; with no modules it is just the goods count.
        return modules.size() + goodsList.size();
    }

    /**
     * Adds coupon and sales text to the picture, title and price binding it shares with GoodsVH.
     */
    static class GridGoodsVH extends GoodsVH {
        final TextView tvCoupon;
        final TextView tvSales;

        GridGoodsVH(View itemView) {
            super(itemView);
            tvCoupon = itemView.findViewById(R.id.tv_goods_coupon);
            tvSales = itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}

/*
 * Holds the picture, title and price views of one goods item. They are looked up once by id and
 * filled from a goods bean on every bind.
 */
package com.dorverio.shoppingguide.page.index.home.adapter.vh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.model.NormGoodsBean;
import com.dorverio.shoppingguide.util.PriceFormatter;
import com.dorverio.shoppingguide.util.picload.ImageLoader;

/**
 * A goods row or cell: its picture, title and price after coupon.
 */
public class GoodsVH extends RecyclerView.ViewHolder {

    private final ImageView imgGoods;
    private final TextView tvTitle;
    private final TextView tvPrice;

    public GoodsVH(View itemView) {
        super(itemView);
        // The inflated layout must contain these three ids; the nine navigation row reuses the
        // picture and title ids.
        imgGoods = itemView.findViewById(R.id.img_goods_pic);
        tvTitle = itemView.findViewById(R.id.tv_goods_title);
        tvPrice = itemView.findViewById(R.id.tv_goods_price);
    }

    public void bind(Context context, NormGoodsBean goods) {
        // All three views are set on each bind, so a reused holder keeps nothing from its previous
        // goods.
        ImageLoader.load(context, goods.getImage(), imgGoods);
        tvTitle.setText(goods.getTitle());
        tvPrice.setText("¥" + PriceFormatter.format(goods.getPrice()));
    }
}

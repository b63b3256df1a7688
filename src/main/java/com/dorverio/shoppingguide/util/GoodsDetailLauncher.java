/*
 * Builds the goods-detail URL from the shared config's "goods_detail" link and opens it in
 * whatever handles ACTION_VIEW.
 */
package com.dorverio.shoppingguide.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorverio.shoppingguide.model.IntentGoodsDetailBean;
import com.dorverio.shoppingguide.page.index.aindex.IndexActivity;

/**
 * Opens a goods' detail page: the config's goods-detail web link with the goods id and the page
 * it was opened from.
 */
public class GoodsDetailLauncher {

    public static void open(Activity activity, IntentGoodsDetailBean goods) {
        String link = IndexActivity.config.getLinks().get("goods_detail");
        // The id is URL-encoded and the source is appended as is. For example, link L, id "a b"
        // and from 3 give L?id=a%20b&from=3. The link is assumed to carry no query of its own.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(link + "?id=" + Uri.encode(goods.getId()) + "&from=" + goods.getFromType())));
    }
}

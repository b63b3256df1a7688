/*
 * Shows the 9.9 navigation entries in a row, each with its image and text, and opens an entry's
 * link as a view intent on tap. The adapter holds the given list for its whole life; the presenter
 * makes a new adapter on each load.
 */
package com.dorverio.shoppingguide.page.index.nine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.model.ConfigBean;
import com.dorverio.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * The 9.9 tab's top navigation row: icon and title of each entry; a tap opens its link.
 */
public class RecNineNavigationAdapter extends RecyclerView.Adapter<RecNineNavigationAdapter.NavigationVH> {

    private final Activity activity;
    private final List<ConfigBean.LinkBean> navigation;

    public RecNineNavigationAdapter(Activity activity, List<ConfigBean.LinkBean> navigation) {
        this.activity = activity;
        this.navigation = navigation;
    }

    @Override
    public NavigationVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavigationVH(LayoutInflater.from(activity).inflate(R.layout.item_nine_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(NavigationVH holder, int position) {
        final ConfigBean.LinkBean entry = navigation.get(position);
        ImageLoader.load(activity, entry.getImage(), holder.imgIcon);
        holder.tvTitle.setText(entry.getText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is captured at bind, so a tap opens the link of the entry this holder
                // shows now; the system picks the app from the link's scheme.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entry.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list; an empty list shows no entries.
        return navigation.size();
    }

    static class NavigationVH extends RecyclerView.ViewHolder {
        final ImageView imgIcon;
        final TextView tvTitle;

        NavigationVH(View itemView) {
            super(itemView);
            // item_nine_navigation must use the same picture and title ids as the goods item
            // layout.
            imgIcon = itemView.findViewById(R.id.img_goods_pic);
            tvTitle = itemView.findViewById(R.id.tv_goods_title);
        }
    }
}

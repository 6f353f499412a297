/*
 * Binds a list of AppsList entries to item_app rows. Each row gets the app's name, its icon loaded
 * through the shared ImageLoader from BaseActivity, and a click handler that opens the app's store
 * listing. The adapter holds the caller's list by reference, so after changing that list the
 * caller must notify the adapter.
 */
package com.dalnono.stadiumphoto;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnono.stadiumphoto.ImageEditer.BaseActivity;

import java.util.List;

/**
 * Shows each app's icon and name; a tap opens that app's store page.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {
    List<AppsList> appsList;
    Context context;

    public AppsAdapter(List<AppsList> appsList, Context context) {
        this.appsList = appsList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AppsList app = appsList.get(position);
        holder.txtName.setText(app.getApp_name());
        // getImageLoader initialises the global loader on first use, so icons load even if no
        // BaseActivity has been created yet.
        BaseActivity.getImageLoader(context).displayImage(app.getApp_icon(), holder.imgIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme is tried first. If no installed app handles it, the
                // ActivityNotFoundException falls back to the store's https page, which a browser
                // can open.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getApp_package())));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getApp_package())));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView txtName;

        public ViewHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_app_icon);
            txtName = (TextView) itemView.findViewById(R.id.txt_app_name);
        }
    }
}

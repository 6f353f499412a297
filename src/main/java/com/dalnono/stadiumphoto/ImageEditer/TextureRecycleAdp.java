package com.dalnono.stadiumphoto.ImageEditer;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnono.stadiumphoto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of overlay thumbnails from one asset folder; position 0 is the 'none' placeholder.
 */
public class TextureRecycleAdp extends RecyclerView.Adapter<TextureRecycleAdp.Holder> {

    public interface MyOnClickListener {
        void onClick(int position);
    }

    private final Context context;
    private final List<String> names = new ArrayList<>();
    private String path;
    private int sel;
    private MyOnClickListener listener;

    public TextureRecycleAdp(Context context) {
        this.context = context;
    }

    /**
     * Changing the path does not notify the adapter, so rows that are already bound keep their old
     * images until they are bound again.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void addList(List<String> list) {
        names.addAll(list);
        notifyDataSetChanged();
    }

    public void setSel(int position) {
        sel = position;
        notifyDataSetChanged();
    }

    public void setOnMyClickListner(MyOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_texture, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        ImageView thumb = (ImageView) holder.itemView;
        BaseActivity.getImageLoader(context).displayImage("assets://" + path + "/" + names.get(position), thumb);
        // The highlight is a background colour behind the thumbnail, not a tint, so the images
        // keep their own colours.
        thumb.setBackgroundColor(position == sel ? context.getResources().getColor(R.color.filter_indigo_s) : Color.TRANSPARENT);
        thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows a row of filter tool icons and reports taps by position to the listener set through
 * setOnMyClickListner. Each entry in icons is a drawable resource id written as a decimal string,
 * and it is parsed on every bind. The highlighted position is kept in sel, which starts at -1, so
 * no icon gets the selected tint until setSel is called. setSel rebinds every row, and a tap does
 * not change sel by itself.
 */
package com.dalnono.stadiumphoto.ImageEditer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalnono.stadiumphoto.R;

import java.util.List;

/**
 * Row of filter tool icons (drawable ids as strings); the selected one is tinted with the named
 * colour, the others with the given colour.
 */
public class FilterRecycleAdp extends RecyclerView.Adapter<FilterRecycleAdp.Holder> {

    public interface MyOnClickListener {
        void onClick(int position);
    }

    private final Context context;
    private final List<String> icons;
    private final int selColor, deselColor;
    private int sel = -1;
    private MyOnClickListener listener;

    public FilterRecycleAdp(Context context, List<String> icons, String selColorName, int deselColorRes) {
        this.context = context;
        this.icons = icons;
        // The selected colour is looked up by resource name when the adapter is built. A name with
        // no matching colour resource gives id 0, and getColor then throws.
        selColor = context.getResources().getColor(context.getResources().getIdentifier(selColorName, "color", context.getPackageName()));
        deselColor = context.getResources().getColor(deselColorRes);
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
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        ImageView icon = (ImageView) holder.itemView;
        // An entry that is not a number makes parseInt throw NumberFormatException during the
        // bind.
        icon.setImageResource(Integer.parseInt(icons.get(position)));
        icon.setColorFilter(position == sel ? selColor : deselColor);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set are ignored.
                if (listener != null)
                    listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}

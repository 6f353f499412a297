// Stand-in for the Android support library (not served here): RecyclerView as a small LinearLayout list.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private LayoutManager layoutManager;
    private Adapter adapter;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        if (layout instanceof LinearLayoutManager) {
            setOrientation(((LinearLayoutManager) layout).getOrientation());
        }
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.views.remove(this);
        }
        this.adapter = adapter;
        adapter.views.add(this);
        buildItems();
    }

    @SuppressWarnings("unchecked")
    private void buildItems() {
        removeAllViews();
        int span = 1;
        // A grid spreads items over span-count columns here only in vertical orientation; a
        // horizontal grid is laid out as one single line.
        if (layoutManager instanceof GridLayoutManager && getOrientation() == VERTICAL) {
            span = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        LinearLayout row = null;
        // Unlike the support RecyclerView, which creates and binds holders only for what is on
        // screen and recycles them, this stub creates and binds one holder per item on every
        // build.
        for (int pos = 0; pos < adapter.getItemCount(); pos++) {
            if (span > 1 && pos % span == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewHolder holder = adapter.onCreateViewHolder(span > 1 ? row : this, adapter.getItemViewType(pos));
            adapter.onBindViewHolder(holder, pos);
            if (span > 1) {
                ViewGroup.LayoutParams p = holder.itemView.getLayoutParams();
                LayoutParams lp = p instanceof MarginLayoutParams
                        ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                lp.width = 0;
                lp.weight = 1;
                row.addView(holder.itemView, lp);
            } else {
                addView(holder.itemView);
            }
        }
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : views) {
                view.buildItems();
            }
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public static abstract class LayoutManager {
    }
}

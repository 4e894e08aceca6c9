/*
 * Shows a list of strings in a RecyclerView, one item_lxr row each, where a row can slide sideways
 * to reveal a delete area. Row clicks, long clicks and delete taps go to an optional
 * OnItemClickListener with the row's current string and position, while a tap on the text shows a
 * Toast instead. On attach the adapter registers an ItemSlideHelper and acts as its callback,
 * giving it the slide range, hit-tested rows and a refresh hook.
 */
package com.jk.sileme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jk.sileme.R;
import com.jk.sileme.views.ItemSlideHelper;

import java.util.ArrayList;
import java.util.List;

public class LxrAdapter extends RecyclerView.Adapter implements ItemSlideHelper.Callback {
    private Context mContext;
    /**
     * The adapter keeps its own list: setList copies elements into it, so later changes to the
     * caller's list are not seen.
     */
    private List<String> mData = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private ItemSlideHelper mSlideHelper;
    /**
     * Stays null until setOnItemClickListener is called; while it is null each handler does
     * nothing, and the long-click handler returns false.
     */
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void delView(View view, RecyclerView.ViewHolder viewHolder, String item, int position);

        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, String item, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, String item, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;
        private LinearLayout tvDelete;

        public MyViewHolder(View view) {
            super(view);
            this.mTextView = view.findViewById(R.id.value);
            this.tvDelete = view.findViewById(R.id.tvDelete);
        }
    }

    public LxrAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<String> data) {
        // Clearing before addAll makes each call a full replacement, and notifyDataSetChanged then
        // redraws every row.
        this.mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lxr, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(inflate);
        // Listeners are set once per holder here rather than on each bind, so they must look up
        // the position at the moment they fire.
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((MyViewHolder) holder).mTextView.setText(this.mData.get(position));
        ((MyViewHolder) holder).mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, as in setListener.
                Toast.makeText(mContext, "textView-onClick->>>" + mData.get(holder.getAdapterPosition()), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    public void remove(int position) {
        // Calling notifyItemRemoved after the removal animates just that row; position must lie
        // between 0 and size minus 1, or remove throws.
        this.mData.remove(position);
        notifyItemRemoved(position);
    }

    protected void setListener(ViewGroup parent, final MyViewHolder viewHolder, int viewType) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition gives the row's position at click time, which stays
                    // correct after earlier rows were removed, unlike a position captured at
                    // creation.
                    int position = viewHolder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, viewHolder, mData.get(position), position);
                }
            }
        });
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    mOnItemClickListener.delView(v, viewHolder, mData.get(position), position);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, mData.get(position), position);
                }
                return false;
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
        // Every attach adds a new ItemSlideHelper, and this adapter serves as its callback; the
        // detach removes it.
        this.mSlideHelper = new ItemSlideHelper(this.mRecyclerView.getContext(), this);
        this.mRecyclerView.addOnItemTouchListener(this.mSlideHelper);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removes the helper made on the most recent attach.
        recyclerView.removeOnItemTouchListener(this.mSlideHelper);
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // The slide range is the declared layout width of the second child, the delete area, when
        // the row is a LinearLayout with exactly two children; for example, a width of 200 px lets
        // the row slide 200 px. Any other shape gives 0, so the row cannot slide.
        if (holder.itemView instanceof LinearLayout) {
            LinearLayout group = (LinearLayout) holder.itemView;
            if (group.getChildCount() == 2) {
                return group.getChildAt(1).getLayoutParams().width;
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        // Depends on mRecyclerView, which onAttachedToRecyclerView sets.
        return this.mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        // Hit-tests the point against the RecyclerView's children and gives null when no row lies
        // under it.
        return this.mRecyclerView.findChildViewUnder(x, y);
    }

    @Override
    public void updateItem() {
        // Redraws every row whenever the helper asks.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}

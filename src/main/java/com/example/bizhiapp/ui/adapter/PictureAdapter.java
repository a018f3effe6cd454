/*
 * Shared RecyclerView adapter base for the picture grids. A subclass supplies an item's picture
 * source and the tap handling, and grid() wraps any adapter in a grid RecyclerView. Contents are
 * replaced wholesale through addAllAndClear or emptied through deleteAllAndClear, and each of
 * these redraws the whole grid.
 */
package com.example.bizhiapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lhzlhz.yddmg.R;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of pictures loaded with Glide, over its own copy of the items; subclasses say where an
 * item's picture is and what a tap does.
 */
public abstract class PictureAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; callers' lists are copied in, so later changes to them do not reach
     * the grid.
     */
    protected final List<T> items = new ArrayList<>();

    public static RecyclerView grid(Context context, RecyclerView.Adapter<?> adapter, int spanCount) {
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new GridLayoutManager(context, spanCount));
        rv.addItemDecoration(new ItemDecorationPading(4));
        rv.setAdapter(adapter);
        return rv;
    }

    /**
     * Shows exactly the given items.
     */
    public void addAllAndClear(List<? extends T> datas) {
        // Clearing first makes each call a replacement, not an append; an empty list empties the
        // grid.
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }

    public void deleteAllAndClear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns what Glide loads for the item: FlashAdapter gives a URL, and NoteAdapter gives a URL
     * or a saved file path.
     */
    protected abstract String picture(T item);

    protected abstract void onItemClick(View view, int position);

    /**
     * By default long presses go unhandled; returning false leaves the event unconsumed.
     */
    protected boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_stickers_item, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is enough here.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast requires the root view of rv_stickers_item to be an ImageView.
        Glide.with(holder.itemView).load(picture(items.get(position))).into((ImageView) holder.itemView);
        // The position is read at tap time, not bind time, so taps stay correct after NoteAdapter
        // removes an item and later rows shift up.
        holder.itemView.setOnClickListener(v -> onItemClick(v, holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(holder.getAdapterPosition()));
    }
}

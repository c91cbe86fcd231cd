/*
 * Shows face effects as rows of white text, one effect name per row, and hands the tapped effect
 * to listener. The list is held by reference, so changing it requires notifying the adapter.
 */
package com.camera.app.core.effect;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.app.core.effect.model.EffectItem;

import java.util.ArrayList;

/**
 * The effect list: each effect by name; a tap hands it to listener.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.Holder> {
    public final Context context;
    public final ArrayList<EffectItem> items;
    public OnEffectClickListener listener;

    public EffectAdapter(Context context, ArrayList<EffectItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A built-in list row whose root view is a TextView.
        return new Holder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        EffectItem item = items.get(position);
        holder.name.setText(item.name);
        // listener is read at click time, so a listener set after binding still receives taps;
        // taps are ignored while it is null.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEffectClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            // The cast holds because the inflated row's root is a TextView.
            name = (TextView) view;
            name.setTextColor(Color.WHITE);
        }
    }

    public interface OnEffectClickListener {
        void onEffectClick(EffectItem item);
    }
}

/*
 * Shows the filter types as rows, each with a thumbnail decoded from the app's files directory and
 * the constant's name, and hands the tapped type to listener.
 */
package com.camera.app.core.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.app.core.filter.type.FilterType;

import java.io.File;
import java.util.List;

import nikhil.mycam.R;

/**
 * The filter list: each type's thumbnail (unzipped into the files dir) and name; a tap hands the
 * type to listener.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    public final Context context;
    public final List<FilterType> types;
    public OnFilterClickListener listener;

    public FilterAdapter(Context context, List<FilterType> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FilterType type = types.get(position);
        // The thumbnail must already have been unzipped into the files directory; if it is
        // missing, decodeFile returns null and the row shows no image.
        File thumbnail = new File(context.getFilesDir(), type.thumbnail());
        holder.thumbnail.setImageBitmap(BitmapFactory.decodeFile(thumbnail.getPath()));
        // The label is the enum constant's name, for example "LUT_02".
        holder.name.setText(type.name());
        // listener is read at click time; taps are ignored while it is null.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFilterClick(type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView name;

        public Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_filter_thumbnail);
            name = view.findViewById(R.id.tv_filter_name);
        }
    }

    public interface OnFilterClickListener {
        void onFilterClick(FilterType type);
    }
}

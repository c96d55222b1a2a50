/*
 * Shows text background drawables as padded 48 dp squares in a RecyclerView row and marks one
 * chosen position. selectItem stores the position and rebinds every item, and onBindViewHolder
 * paints the chosen one's background white.
 */
package com.dorviren.blendercamera.photolib.textdemo;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The row of text backgrounds: item N shows drawable btxtN. The selected item gets a white
 * frame; 500 (or any position past the end) selects none.
 */
public class BgAdapter extends RecyclerView.Adapter<BgAdapter.Holder> {
    private final Context context;
    private final int[] items;
    private int selected = 500;

    public BgAdapter(Context context, int[] items) {
        this.context = context;
        this.items = items;
    }

    public void selectItem(int position) {
        selected = position;
        // Rebinding all items lets the previous selection lose its frame as well.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = DimenUtils.toPixels(context, 48);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int pad = DimenUtils.toPixels(context, 3);
        // The 3 dp padding leaves a strip around the image where the background colour shows, and
        // that strip forms the frame.
        image.setPadding(pad, pad, pad, pad);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        image.setImageResource(items[position]);
        // Every bind sets the background one way or the other, so a recycled view never keeps an
        // old frame.
        image.setBackgroundColor(position == selected ? Color.WHITE : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}

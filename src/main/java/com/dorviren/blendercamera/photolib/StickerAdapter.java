/*
 * Feeds a grid of sticker drawables: each cell is a 64 dp square ImageView showing the resource id
 * at its position. Cells are recycled, so on rebinding only the image changes.
 */
package com.dorviren.blendercamera.photolib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.store.ImageUtil;

import java.util.ArrayList;

/**
 * The sticker grid: cell N shows drawable stickerIds.get(N).
 */
public class StickerAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> stickerIds;

    public StickerAdapter(Context context, ArrayList<Integer> stickerIds) {
        this.context = context;
        this.stickerIds = stickerIds;
    }

    @Override
    public int getCount() {
        return stickerIds.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id, boxed as an Integer.
        return stickerIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move with the list when it changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        // Layout size and scale type are set only on a new cell; a recycled cell already has them.
        if (image == null) {
            int size = ImageUtil.dpToPx(context, 64);
            image = new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        image.setImageResource(stickerIds.get(position));
        return image;
    }
}

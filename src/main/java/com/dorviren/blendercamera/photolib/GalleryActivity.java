/*
 * Photo gallery screen that gives the base gallery a grid adapter of square file thumbnails, a
 * handler that opens a photo, and a camera button. When headerOffset is above zero, grid positions
 * after it map to items one index lower, in both getView and openPhoto. onResume shows the row1_ll
 * row only while no items are loaded.
 */
package com.dorviren.blendercamera.photolib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;

import app.gallery.PhotoViewerActivity;

import com.dorviren.blendercamera.R;

import imageloading.CacheStrategy;
import imageloading.ImageLoader;

public class GalleryActivity extends app.gallery.GalleryActivity {

    /**
     * Zero by default, and onDataLoaded sets it to zero. Positions greater than it shift back by
     * one. Example: with headerOffset 3, position 5 maps to item 4, while position 3 stays 3.
     */
    private int headerOffset;
    private String logTag = GalleryActivity.class.getSimpleName();

    @Override
    protected void openPhoto(int position, boolean everEdited) {
        int indexOfPhoto;
        if (headerOffset > 0 && position > headerOffset) {
            indexOfPhoto = position - 1;
        }else{
            indexOfPhoto = position;
        }

        Intent intent = new Intent(GalleryActivity.this, PhotoViewerActivity.class);
        intent.putExtra("INTENT_POSITION", indexOfPhoto);
        intent.putExtra("INTENT_IS_AFTER_EDIT", everEdited);
        startActivity(intent);

    }


    @Override
    protected void onDataLoaded() {
        if (items != null) {
            if(items.size() > 0) {
                String id = getString(R.string.native_fb_id);
                if(id != null && !("".equals(id))){
                    headerOffset = 0;
                }
            }
        }

    }

    @Override
    protected BaseAdapter createAdapter() {
        return  new PhotoAdapter();
    }

    /**
     * Holds the thumbnail view on each recycled cell, so findViewById runs only when a cell is
     * inflated.
     */
    static class ViewHolder {
        ImageView thumb;

    }

    class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid shows no cells before loading.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for every position, so code that needs an item reads items directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A recycled view is reused only when its tag is a ViewHolder. Anything else is
            // inflated fresh, so the cast below cannot fail.
            if (convertView == null
                    || convertView.getTag() == null
                    || !(convertView.getTag() instanceof  ViewHolder)) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_photo, parent, false);
                holder = new ViewHolder();
                holder.thumb = (ImageView) convertView.findViewById(R.id.photo_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Until columnWidth is non-zero, the cell is returned with no image and its layout
            // unchanged.
            if (columnWidth != 0) {
                AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
                // Swaps in the shared itemLayoutParams whenever the current height differs from
                // columnWidth.
                if (params != null && params.height != columnWidth) {
                    convertView.setLayoutParams(itemLayoutParams);
                }


                int imagePos = position;
                if(headerOffset > 0) {
                    if (position > headerOffset) {
                        imagePos = position - 1;
                    } else {
                        imagePos = position;
                    }
                }

                // The cell at lastPosition loads with disk caching off, while every other cell
                // uses the loader's default cache. Both decode to RGB_565, at two bytes per pixel,
                // and center-crop into a columnWidth square.
                if (lastPosition == imagePos) {
                    ImageLoader.with(getApplicationContext())
                            .load((File) items.get(imagePos))
                            .diskCache(CacheStrategy.NO_CACHE)
                            .format(Bitmap.Config.RGB_565)
                            .placeholder(R.drawable.default_error)
                            .resize(columnWidth, columnWidth)
                            .centerCrop()
                            .into(holder.thumb);


                } else {
                    ImageLoader.with(getApplicationContext())
                            .load((File) items.get(imagePos))
                            .format(Bitmap.Config.RGB_565)
                            .placeholder(R.drawable.default_error)
                            .resize(columnWidth, columnWidth)
                            .centerCrop()
                            .into(holder.thumb);
                }

            }

            return convertView;
        }
    }

    /**
     * Only the camera button is handled. Its target class is named by a string resource and loaded
     * by reflection. finish runs even when that class is not found, so the gallery closes either
     * way.
     */
    public void onBtnClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_gallery_camera) {
            try {
                Intent intent = new Intent(this, Class.forName(getString(R.string.activity_gallery_camera)));
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    @Override
    public void onResume() {
        super.onResume();

        if (items == null || items.size() == 0) {
            findViewById(R.id.row1_ll).setVisibility(View.VISIBLE);

        }else{
            findViewById(R.id.row1_ll).setVisibility(View.GONE);
        }
    }


}

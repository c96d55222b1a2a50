/*
 * Shows one image file per viewer page. newInstance stores the File in the fragment's arguments,
 * which survive fragment recreation, and onCreateView builds a fitted ImageView and loads the file
 * into it. refresh can be called again later to reload the same file.
 */
package com.llapps.corephoto.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

import imageloading.CacheStrategy;
import imageloading.ImageLoader;

/**
 * A page of the photo viewer: one picture file, fitted to the screen.
 */
public class PhotoFragment extends Fragment {
    private ImageView imageView;

    public static PhotoFragment newInstance(File file) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        // The key must match the one refresh reads back.
        args.putSerializable("INTENT_FILE", file);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        refresh();
        return imageView;
    }

    /** Decodes the file again, so a picture changed on disk shows its new content. */
    public void refresh() {
        // Before onCreateView there is no view yet, so a call is ignored.
        if (imageView == null) {
            return;
        }
        DisplayMetrics metrics = imageView.getResources().getDisplayMetrics();
        // Disk caching is turned off so that each load reads the file itself. The picture is
        // bounded by the screen's pixel size to limit the decoded bitmap.
        ImageLoader.with(imageView.getContext())
                .load((File) getArguments().getSerializable("INTENT_FILE"))
                .diskCache(CacheStrategy.NO_CACHE)
                .resize(metrics.widthPixels, metrics.heightPixels)
                .into(imageView);
    }
}

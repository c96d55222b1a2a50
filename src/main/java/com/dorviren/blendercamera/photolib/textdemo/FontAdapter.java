/*
 * Feeds a grid of font previews: each 48 dp high cell shows a white sample in the typeface loaded
 * from the asset named at its position. Cells are recycled, so on rebinding only the typeface
 * changes.
 */
package com.dorviren.blendercamera.photolib.textdemo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The font grid: cell i shows "Aa" in the font of asset fontFiles[i] (at the asset root).
 */
public class FontAdapter extends BaseAdapter {
    private final Context context;
    private final String[] fontFiles;

    public FontAdapter(Context context, String[] fontFiles) {
        this.context = context;
        this.fontFiles = fontFiles;
    }

    @Override
    public int getCount() {
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the asset path string for the position.
        return fontFiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        // Size, colour, gravity and sample text are set once when the cell is made; a recycled
        // cell keeps them.
        if (cell == null) {
            cell = new TextView(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DimenUtils.toPixels(context, 48)));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.WHITE);
            // The one-argument setTextSize takes sp.
            cell.setTextSize(20);
            cell.setText("Aa");
        }
        // The typeface is loaded from assets again on every bind, including binds of a recycled
        // cell.
        cell.setTypeface(Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
        return cell;
    }
}

/*
 * Feeds a grid with one cell per link, showing the name and icon found at the same position of the
 * three parallel lists. getView inflates or reuses a cell and shows a cached icon at once. When no
 * icon is cached, it starts a thread that downloads and decodes the icon, then posts back to the
 * UI thread to store it and show it. The URL kept as the view's tag decides whether a late icon
 * still belongs to that cell.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorviren.blendercamera.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Grid cells of the exit screen: each app's icon, fetched from its URL on a worker thread, and its name.
 */
public class AppListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> links;
    private final ArrayList<String> imageUrls;
    private final ArrayList<String> names;
    /**
     * Decoded icons keyed by URL. They are read in getView and written only inside the posted
     * Runnable, so the map is touched only on the UI thread.
     */
    private final Map<String, Bitmap> icons = new HashMap<String, Bitmap>();

    public AppListAdapter(Context context, ArrayList<String> links, ArrayList<String> imageUrls, ArrayList<String> names) {
        this.context = context;
        this.links = links;
        this.imageUrls = imageUrls;
        this.names = names;
    }

    @Override
    public int getCount() {
        // Sized by links alone, so imageUrls and names must be at least as long or getView throws.
        return links.size();
    }

    @Override
    public Object getItem(int position) {
        return links.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no cell to recycle; otherwise the old cell is rebound
        // and its name overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.app_name_tv)).setText(names.get(position));
        final ImageView icon = (ImageView) convertView.findViewById(R.id.app_icon_iv);
        final String url = imageUrls.get(position);
        // The tag tells a recycled cell that it now wants another icon.
        icon.setTag(url);
        Bitmap cached = icons.get(url);
        // When no icon is cached this sets null, which clears whatever a recycled cell showed
        // until the download lands.
        icon.setImageBitmap(cached);
        if (cached == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream in = new URL(url).openStream();
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        icon.post(new Runnable() {
                            @Override
                            public void run() {
                                icons.put(url, bitmap);
                                // If the cell was rebound meanwhile, the icon is only cached, not
                                // shown; e.g. a cell now tagged with URL B ignores the late bitmap
                                // for URL A.
                                if (url.equals(icon.getTag())) {
                                    icon.setImageBitmap(bitmap);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // On any failure nothing is cached and the cell stays blank, so the next
                        // bind of that URL tries again.
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        return convertView;
    }
}

/*
 * Describes one blend for display and rendering: shader body text, title, subtitle, sort order,
 * tags and a thumbnail bitmap.
 */
package app.core;

import android.graphics.Bitmap;

public interface BlendInfo {
    public String getShaderBody();

    public String getTitle();

    public int getOrder();

    public String[] getTags();

    public Bitmap getThumbnail();

    public String getSubtitle();

}

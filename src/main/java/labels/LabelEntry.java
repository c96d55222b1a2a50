/*
 * Menu entry holding a label, a thumbnail path, an item id and an optional extra number. Only the
 * path, the id and the extra can be read back. The BlendInfo getters other than getSubtitle return
 * null or 0.
 */
package labels;

import android.graphics.Bitmap;

public class LabelEntry implements LabelItem
{
    private String label;
    private String thumbPath;
    private int itemId;
    private int extra;
    /**
     * extra keeps its default of 0 with this constructor.
     */
    public LabelEntry(String label, String thumbPath, int itemId)
    {
        this.label= label;
        this.thumbPath= thumbPath;
        this.itemId= itemId;
    }

    /**
     * Same as the three-argument form, plus the number returned by getExtra.
     */
    public LabelEntry(String label, String thumbPath, int itemId, int extra)
    {
        this.label= label;
        this.thumbPath= thumbPath;
        this.itemId= itemId;
        this.extra = extra;
    }

    @Override
    public String getShaderBody() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public String[] getTags() {
        return null;
    }

    @Override
    public Bitmap getThumbnail() {
        return null;
    }

    @Override
    public String getSubtitle() {
        // The subtitle returns the thumbnail path passed in. The label is not exposed by any getter here.
        return this.thumbPath;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    public int getExtra() {
        return this.extra;
    }
}

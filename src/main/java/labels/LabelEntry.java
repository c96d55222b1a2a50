package labels;

import android.graphics.Bitmap;

public class LabelEntry implements LabelItem
{
    private String folder;
    private String suffix;
    private int count;
    private int extra;
    /**
     * With this constructor, extra stays 0.
     */
    public LabelEntry(String folder, String suffix, int count)
    {
        this.folder= folder;
        this.suffix= suffix;
        this.count= count;
    }

    public LabelEntry(String folder, String suffix, int count, int extra)
    {
        this.folder= folder;
        this.suffix= suffix;
        this.count= count;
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

    /**
     * Label entries carry no thumbnail, so callers get null.
     */
    @Override
    public Bitmap getThumbnail() {
        return null;
    }

    @Override
    public String getSubtitle() {
        // The subtitle returns the suffix passed in. The folder is not exposed by any getter here.
        return this.suffix;
    }

    @Override
    public int getItemId() {
        return this.count;
    }

    public int getExtra() {
        return this.extra;
    }
}

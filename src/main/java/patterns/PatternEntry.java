/*
 * Pattern entry keyed by an asset path, which is its only tag and is decoded once for the
 * thumbnail.
 */
package patterns;

import android.graphics.Bitmap;

import app.store.ImageUtil;

public class PatternEntry implements PatternItem
{
    private Bitmap bitmap;
    private String path;
    public PatternEntry(String path)
    {
        this.path= path;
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
        return new String[]{this.path};
    }

    @Override
    public Bitmap getThumbnail() {
        // decodeAsset gets 2 along with the path; the result is cached, though a null result is
        // tried again next call.
        if (this.bitmap==null) this.bitmap= ImageUtil.getInstance().decodeAsset(this.path, 2);
        return this.bitmap;
    }

    @Override
    public String getSubtitle() {
        return null;
    }
}

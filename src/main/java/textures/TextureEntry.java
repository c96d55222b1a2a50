/*
 * Texture entry keyed by an asset path, which is its only tag and is decoded once for the
 * thumbnail.
 */
package textures;

import android.graphics.Bitmap;

import app.store.ImageUtil;

public class TextureEntry implements TextureItem
{
    private String path;
    private Bitmap bitmap;
    private int sampleCount;

    public TextureEntry(String path)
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
        return sampleCount;
    }

    @Override
    public String[] getTags() {
        return new String[]{ this.path};
    }

    @Override
    public Bitmap getThumbnail() {
        if (this.bitmap==null) {
           // decodeAsset gets 4 along with the path; a null result is tried again on the next
           // call.
           this.bitmap= ImageUtil.getInstance().decodeAsset(this.path, 4);
        }
        return this.bitmap;
    }

    @Override
    public String getSubtitle() {
        return null;
    }
}

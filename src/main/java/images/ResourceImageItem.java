/*
 * Image entry backed by either an Android resource, decoded in the constructor, or a file, decoded
 * on the first thumbnail request. The constructor used decides which of level, label or file is
 * set; the rest keep their defaults. The BlendInfo getters other than getThumbnail return null, 0
 * or an empty array.
 */
package images;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class ResourceImageItem implements ImageItem
{
    private File file;
    private Bitmap bitmap;
    private int level;
    private String label;
    /**
     * Decodes at once; label stays null.
     */
    public ResourceImageItem(int id, int level, Resources resources)
    {
        this.level = level;
        this.bitmap = BitmapFactory.decodeResource(resources, id);
    }

    /**
     * Decodes at once; level stays 0.
     */
    public ResourceImageItem(int id, String label, Resources resources)
    {
        this.label= label;
        this.bitmap = BitmapFactory.decodeResource(resources, id);
    }

    public ResourceImageItem(File file)
    {
        this.file = file;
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
        return new String[]{};
    }

    @Override
    public Bitmap getThumbnail() {
        // Only file-backed items decode here; if decodeFile returns null, the next call tries
        // again.
        if (bitmap==null && file!=null) {
            bitmap= BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        return bitmap;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getLabel() {
        return this.label;
    }
}

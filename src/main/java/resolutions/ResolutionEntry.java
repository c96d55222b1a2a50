/*
 * Resolution choice holding a name and a scale factor; the subtitle is the name under
 * thumbs/resolutions/, and the other BlendInfo getters return null or 0.
 */
package resolutions;

import android.graphics.Bitmap;

public class ResolutionEntry implements ResolutionItem
{
    private String resolutionName;
    private float scale;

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
        // The name is appended as given, with no extension added.
        return  "thumbs/resolutions/"+ resolutionName;
    }

    public ResolutionEntry(String resolutionName, float scale)
    {
        this.scale= scale;
        this.resolutionName = resolutionName;
    }
    @Override

    public float getScale() {
        return this.scale;
    }
}

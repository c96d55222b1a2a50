package images;

import app.core.BlendInfo;

/**
 * Blend entry that also exposes a level number and a label.
 */
public interface ImageItem extends BlendInfo
{
    public int getLevel();
    public String getLabel();
}

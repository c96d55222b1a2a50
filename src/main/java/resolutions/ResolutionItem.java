package resolutions;

import app.core.BlendInfo;

/**
 * Blend entry that also reports a scale factor.
 */
public interface ResolutionItem extends BlendInfo
{
    public float getScale();

}

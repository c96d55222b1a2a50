package labels;

import app.core.BlendInfo;

/**
 * BlendInfo plus a count.
 */
public interface LabelItem extends BlendInfo
{
    public int getCount();
}

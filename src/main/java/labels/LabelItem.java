package labels;

import app.core.BlendInfo;

/**
 * BlendInfo plus a menu item id.
 */
public interface LabelItem extends BlendInfo
{
    public int getItemId();
}

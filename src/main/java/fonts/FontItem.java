/*
 * A font entry is a BlendInfo with nothing added.
 */
package fonts;

import app.core.BlendInfo;

public interface FontItem extends BlendInfo
{

}

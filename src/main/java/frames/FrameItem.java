package frames;

import app.core.BlendInfo;

/**
 * A frame entry is a BlendInfo with nothing added.
 */
public interface FrameItem extends BlendInfo
{

}

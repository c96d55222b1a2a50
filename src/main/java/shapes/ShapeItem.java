package shapes;

import app.core.BlendInfo;

/**
 * A shape entry is a BlendInfo with nothing added.
 */
public interface ShapeItem extends BlendInfo
{

}

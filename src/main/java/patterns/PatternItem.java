package patterns;

import app.core.BlendInfo;

/**
 * A pattern entry is a BlendInfo with nothing added.
 */
public interface PatternItem extends BlendInfo
{

}

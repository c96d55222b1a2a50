package textures;

import app.core.BlendInfo;

/**
 * A texture entry is a BlendInfo with nothing added.
 */
public interface TextureItem extends BlendInfo
{

}

/*
 * Adds a blur size to the BlendInfo description of a blend.
 */
package blend;

import app.core.BlendInfo;

public interface BlendSettings extends BlendInfo {
    public float getBlurSize();
}

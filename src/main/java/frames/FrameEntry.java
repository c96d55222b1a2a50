/*
 * Frame overlay entry: its shader body lays a frame texture over the image, its tag names the
 * frame PNG, and its thumbnail is decoded once from thumbs/frames.
 */
package frames;

import android.graphics.Bitmap;

import app.store.ImageUtil;

public class FrameEntry implements FrameItem
{
    private String name;
    private Bitmap bitmap;

    public FrameEntry(String name) {
        this.name= name;
    }

    @Override
    public String getShaderBody() {
        // Mixes texel toward the frame colour by the frame's own alpha: alpha 0 keeps the image,
        // alpha 1 shows only the frame, and 0.5 averages the two.
        return " vec3 frame= texture2D(inputImageTexture1, textureCoordinate).rgb;\n " +
                "float frameAlpha= texture2D(inputImageTexture1, textureCoordinate).a;\n" +
                " texel= mix(texel, frame, frameAlpha);\r\n";
    }//multiplied by alpha

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getOrder() {
        return 1;
    }

    @Override
    public String[] getTags() {
        return new String[]{"textures/frames/"+ name + ".png"};
    }

    @Override
    public Bitmap getThumbnail() {
        if (this.bitmap==null) {
            this.bitmap= ImageUtil.getInstance().decode("thumbs/frames/"+ name + ".png");
        }
        return bitmap;
    }

    @Override
    public String getSubtitle() {
        return null;
    }
}

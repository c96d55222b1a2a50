/*
 * Shape mask entry whose shader body reads the red channel of the mask sampler named by channel.
 * Per pixel, it picks between the source image and the pattern texel. The body relies on the
 * enclosing shader declaring channelR, patternTexel, splitV, coordX and coordY, as PatternFilter's
 * shaders do. The order equals the channel, and the tag and thumbnail point to the same JPEG built
 * from prefix and index.
 */
package shapes;

import android.graphics.Bitmap;

import app.store.ImageUtil;

public class ShapeEntry implements ShapeItem
{
    private Bitmap bitmap;
    private String prefix;
    private int index;
    private boolean invertMask;
    private int channel;
    public ShapeEntry(String prefix, int index, int channel, boolean invertMask)
    {
        this.index = index;
        this.prefix= prefix;
        this.channel = channel;
        this.invertMask = invertMask;
    }

    @Override
    public String getShaderBody() {
        // Channel 3 reads inputImageTexture3, and the same 3 is returned as the order.
        String textureName = "inputImageTexture" + this.channel;
          // When inverted, red at or below 0.5 leaves texel as it was; otherwise patternTexel is
          // first blended with texel by splitV, so splitV 0.25 keeps 75% of texel before the red
          // test picks the source or the blend.
          if (invertMask) {
              //bright mask areas show the source image
              return "channelR=texture2D(" + textureName + ", textureCoordinate).r;if(channelR>0.5){texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;}\n";
          }
          else {
              //dark mask areas show the source image, bright ones the pattern
              return "channelR=texture2D("+textureName+", textureCoordinate).r;\npatternTexel=splitV*patternTexel+texel*(1.0-splitV);\nif(channelR<0.5){texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;}else{texel=patternTexel;}\n";
          }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getOrder() {
        return channel;
    }

    @Override
    public String[] getTags() {
        return new String[]{"thumbs/shapes/"+ this.prefix + this.index + ".jpg"};
    }

    @Override
    public Bitmap getThumbnail() {
        if (this.bitmap ==null) this.bitmap= ImageUtil.getInstance().decode("thumbs/shapes/"+ this.prefix + index + ".jpg");
        return this.bitmap;
    }

    @Override
    public String getSubtitle() {
        return null;
    }
}

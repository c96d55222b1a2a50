/*
 * Base blend with shared defaults: a 0.05 blur size, a shader name taken from the concrete
 * subclass's simple name, and a lazily decoded thumbnail, while subclasses override getShaderBody.
 */
package blend;

import android.graphics.Bitmap;

import app.store.ImageUtil;

public class BlendEffect implements BlendSettings{

    protected float blurSize=0.05f;

    /**
     * For example, RadialStepBlend looks up thumbs/blenders/RadialStepBlend.jpg, or the .png file
     * when advanced is set.
     */
    protected String shaderName=this.getClass().getSimpleName();

    protected boolean advanced;
    protected boolean withEffect;
    @Override
    public float getBlurSize(){
        return blurSize;
    }

    @Override
    public String getShaderBody(){
        return null;
    }

    @Override
    public String getTitle(){
        return null;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public String[] getTags() {
        return new String[0];
    }

    private Bitmap thumbnail;
    @Override
    public Bitmap getThumbnail() {
        // Cached after the first decode; a null result leaves the field null, so the next call
        // decodes again.
        if(thumbnail==null) {
            final String path=advanced?"thumbs/blenders/"+shaderName+".png":"thumbs/blenders/"+shaderName+".jpg";
            thumbnail=ImageUtil.getInstance().decode(path);
        }
        return thumbnail;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

}

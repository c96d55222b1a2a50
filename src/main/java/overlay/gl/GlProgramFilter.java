/*
 * Renders a full-view quad with a GLES 2.0 program whose fragment shader is a template with the
 * title and body text of BlendInfo filters spliced in. initProgram, reached through setFilters or
 * setupBuffers, compiles and links the program and can decode each filter's tag images into
 * textures kept in textureMap. onSizeChanged decodes the main image into textureId. draw makes the
 * program current and calls setUniforms to bind the textures and set sampler units, margins, fill
 * scales and alpha. It then uploads the matrix from applyTransform and draws two triangles through
 * the index buffer, which setupBuffers must have created on a current GL context.
 */
package overlay.gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import app.core.BlendInfo;
import app.store.ImageUtil;
import app.gl.TextureUtils;
import shader.ShaderSnippets;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.HashMap;
import java.util.Map;

public class GlProgramFilter extends OverlayBase {

    /**
     * Maps texture unit (key) to GL texture name (value); getTextures returns this live map rather
     * than a copy.
     */
    protected Map<Integer, Integer> textureMap;
    /**
     * -1 until a program is built and 0 after a failed link; draw passes it to glUseProgram
     * unchecked.
     */
    protected int programId;
    protected float alpha;
    protected int textureUnit;
    /**
     * -1 means no main image texture, and setUniforms then skips binding it and setting its
     * sampler.
     */
    protected int textureId;
    /**
     * The last filter array given to initProgram, kept so setupBuffers can rebuild the program on
     * a new context.
     */
    protected BlendInfo[] filters;

    private FloatBuffer vertexBuffer;
    private ShortBuffer indexBuffer;

    /**
     * Two triangles, 0-1-2 and 0-2-3, cover the whole quad.
     */
    final private short drawOrder[] = {0, 1, 2, 0, 2, 3}; // order to draw vertices
    /**
     * The corners of clip space as x,y pairs: top-left, bottom-left, bottom-right, top-right.
     */
    private static float quadVertices[] = {
            -1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, -1.0f,
            1.0f, 1.0f,
    };

    public GlProgramFilter(String imageSource, int width, int height, int textureUnit) {
        // Delegates with sourceType 0 (sampled decode in onSizeChanged) and fitMode 1.
        this(imageSource, 0, width, height, textureUnit, 1);
    }

    public GlProgramFilter(String imageSource, int sourceType, int width, int height, int textureUnit, int fitMode) {
        super(imageSource, sourceType, width, height, fitMode);

        this.textureUnit = textureUnit;
        textureMap = new HashMap<Integer, Integer>();
        programId = -1;
        alpha = 1f;
        textureId = -1;
    }

    /**
     * Needs the program already in use, as draw arranges. Map textures are bound first and the
     * main texture last, so if textureUnit equals a map key the main texture wins that unit.
     * Samplers inputImageTexture1 to 7 are fixed to units 1 to 7, so filter textures must sit on
     * those units to be sampled. Uniforms the shader lacks get location -1, which GL ignores.
     */
    protected void setUniforms() {
        if (textureMap.size() > 0) {
            for (Map.Entry<Integer, Integer> entry : textureMap.entrySet()) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + entry.getKey());
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, entry.getValue());
            }
        }

        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

            int h = GLES20.glGetUniformLocation(programId, "inputImageTexture");
            GLES20.glUniform1i(h, textureUnit);
        }

        //set the texture units
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "inputImageTexture1"), 1);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "inputImageTexture2"), 2);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "inputImageTexture3"), 3);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "inputImageTexture4"), 4);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "inputImageTexture5"), 5);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "inputImageTexture6"), 6);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "inputImageTexture7"), 7);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "sX"), marginX);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "sY"), marginY);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "fW"), fillScaleX);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "fH"), fillScaleY);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, "alpha"), alpha);
    }

    /**
     * For example, order 2 with three tags puts the textures on units 2, 3 and 4. A failed load
     * stops the loop, so earlier tags stay in the map and later ones are not loaded.
     */
    protected void loadTextures(BlendInfo info) {
        int i = 0;
        int tag;
        for (String s : info.getTags()) {
            // textures are placed on consecutive units starting at the info's order
            tag = info.getOrder() + i;

            Bitmap bitmap = ImageUtil.getInstance().decode(s);
            int textureUnitId = TextureUtils.loadTexture(bitmap);
            Log.d("OpenGLOverlay", "loadOpTextures() textureUnitId:" + textureUnitId);
            if (textureUnitId == -1) {
                bitmap.recycle();
                return;
            }
            textureMap.put(tag, textureUnitId);
            bitmap.recycle();
            i++;
        }
    }

    /**
     * Copies the entries, so later edits to the caller's map do not reach this one; names already
     * held are dropped without being deleted.
     */
    public void setTextureMap(Map<Integer, Integer> newTexturesMap) {
        textureMap.clear();
        for (Map.Entry<Integer, Integer> entry : newTexturesMap.entrySet()) textureMap.put(entry.getKey(), entry.getValue());
    }

    /**
     * With reloadTextures true the old textures are deleted and each filter's tags are loaded
     * again; with false the map is only emptied, leaving the caller to supply textures through
     * setTextureMap. Titles and bodies are joined in array order, null entries are skipped, and a
     * current GL context is required.
     */
    public void initProgram(boolean reloadTextures, BlendInfo... info) {
        this.filters = info;
        StringBuilder title = new StringBuilder();
        StringBuilder body = new StringBuilder();

        if (reloadTextures) releaseTextures();
        else textureMap.clear();

        if (info != null) for (BlendInfo bi : info) {
            if (bi != null) {
                if (bi.getTitle() != null) title.append(bi.getTitle());
                if (bi.getShaderBody() != null) body.append(bi.getShaderBody());
                if (reloadTextures && bi.getTags() != null) loadTextures(bi);
            }
        }

        // String.replace swaps every occurrence; a template lacking the placeholders gets no
        // filter code.
        String fragmentSource = getTemplateSource().replace(ShaderSnippets.TITLE_PLACEHOLDER, title.toString()).replace(ShaderSnippets.BODY_PLACEHOLDER, body.toString());

        // Both shaders are compiled anew on every call.
        int vs = TextureUtils.compileShader(GLES20.GL_VERTEX_SHADER, ShaderSnippets.VERTEX_SHADER);
        int fragmentShader = TextureUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);

        // The previous program is replaced, so it is deleted first.
        if (programId > 0) GLES20.glDeleteProgram(programId);
        programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, vs);
        GLES20.glAttachShader(programId, fragmentShader);
        GLES20.glLinkProgram(programId);
        // The attached shaders are freed together with the program.
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fragmentShader);

        final int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // After a failed link the program is deleted and programId becomes 0, the value draw will
        // then use.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.e("OpenGLOverlay", "Linking Error\n\tLog: " + GLES20.glGetProgramInfoLog(programId));
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
    }

    public void setFilters(BlendInfo... info) {
        initProgram(true, info);
    }

    /**
     * Subclasses override this to supply their own template.
     */
    protected String getTemplateSource() {
        return ShaderSnippets.FRAGMENT_TEMPLATE;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // sourceType 0 decodes a sample bounded by width on both sides, 1 decodes the full image,
        // and any other type loads nothing. The bitmap's size becomes the content size that
        // updateLayout later fits.
        if (imageSource != null && !"".equals(imageSource)) {
            Bitmap bitmap = null;
            if (sourceType == 0) {
                bitmap = ImageUtil.decodeSampled(imageSource, width, width);
            } else if (sourceType == 1) {
                bitmap = ImageUtil.getInstance().decode(imageSource);
            }
            if (bitmap != null) {
                contentWidth = bitmap.getWidth();
                contentHeight = bitmap.getHeight();
                // the texture of the previous load is replaced
                if (this.textureId != -1) GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
                this.textureId = TextureUtils.loadTexture(bitmap);
                Log.d("OpenGLOverlay", "load() textureUnitId:" + this.textureUnit + " textureId:" + this.textureId);
                bitmap.recycle();
            }
        }
    }

    // Use to initialize the buffers.
    public void setupBuffers() {
        // The vertex buffer.
        ByteBuffer bb = ByteBuffer.allocateDirect(quadVertices.length * 4);
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(quadVertices);
        // Rewound so GL reads from the first vertex.
        vertexBuffer.position(0);

        // initialize byte buffer for the draw list
        ByteBuffer dlb = ByteBuffer.allocateDirect(drawOrder.length * 2);
        dlb.order(ByteOrder.nativeOrder());
        indexBuffer = dlb.asShortBuffer();
        indexBuffer.put(drawOrder);
        indexBuffer.position(0);

        // Rebuilds the program and reloads the stored filters' textures, so this must run with a
        // current GL context. It runs for a new object or on a new context, where names held
        // from an earlier context are void, so they are dropped rather than deleted.
        programId = -1;
        textureId = -1;
        textureMap.clear();
        // setFilters reloads textures; with null filters the template is built with empty title
        // and body.
        setFilters(this.filters);
    }

    @Override
    public void draw() {
        GLES20.glUseProgram(programId);

        setUniforms();

        // Handle the vertex data here
        int positionHandle = GLES20.glGetAttribLocation(programId, "vPosition");
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, vertexBuffer);

        int transformId = GLES20.glGetUniformLocation(programId, "uMVPMatrix");
        // Fills transformMatrix before it is uploaded; subclasses may override the layout of that
        // matrix.
        applyTransform();

        // set values in the shader matrices
        GLES20.glUniformMatrix4fv(transformId, 1, false, transformMatrix, 0);

        // Draw the triangles using the index list
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);

        GLES20.glDisableVertexAttribArray(positionHandle);

        // Unbinding leaves no program current for the next overlay's GL calls.
        GLES20.glUseProgram(0);
    }

    @Override
    public void releaseTextures() {
        // The names are copied into an array because glDeleteTextures takes an int array, then the
        // map is emptied.
        if (textureMap.size() > 0) {
            int[] textureIds = new int[textureMap.size()];
            int i = 0;

            for (Integer id : textureMap.values()) textureIds[i++] = id;

            GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
            textureMap.clear();
        }
    }

    public Map<Integer, Integer> getTextures() {
        return textureMap;
    }
}

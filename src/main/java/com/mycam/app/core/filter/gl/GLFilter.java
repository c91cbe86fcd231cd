/*
 * A subclass changes only the fragment shader, the texture target, the matrix and extra uniforms;
 * the rest is shared. init builds the program, setSize then makes the offscreen texture and its
 * framebuffer, and draw runs the pass. In each context setSize must follow init, since init drops
 * the old ids. Every pass draws the same static quad, reading positions first and then texture
 * coordinates.
 */
package com.mycam.app.core.filter.gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One GL pass over a full-screen quad: it reads an input texture and draws into its own offscreen
 * texture, or to the screen when it is the last pass. Call its methods on the GL thread.
 */
public class GLFilter {
    /**
     * Passes the quad's corners through unchanged and transforms each texture coordinate by
     * texMatrix before the fragment shader gets it.
     */
    public static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputCoord;\n"
            + "uniform mat4 texMatrix;\n"
            + "varying vec2 coord;\n"
            + "void main() {\n"
            + "  gl_Position = position;\n"
            + "  coord = (texMatrix * inputCoord).xy;\n"
            + "}\n";
    public static final String PASS_THROUGH_SHADER = "precision mediump float;\n"
            + "uniform sampler2D inputTexture;\n"
            + "varying vec2 coord;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(inputTexture, coord);\n"
            + "}\n";
    /**
     * The 4x4 identity, in the column order that glUniformMatrix4fv reads when transpose is false.
     */
    public static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    /** Positions then texture coordinates of a triangle strip that covers the target. */
    public static final FloatBuffer QUAD = ByteBuffer.allocateDirect(16 * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(new float[] {-1, -1, 1, -1, -1, 1, 1, 1, 0, 0, 1, 0, 0, 1, 1, 1});

    /**
     * Each filter gets its own copy, so changing one filter's matrix never touches IDENTITY or
     * another filter.
     */
    public float[] texMatrix = IDENTITY.clone();
    public int program;
    public int width;
    public int height;
    /**
     * Both ids stay zero until setSize runs; framebuffer 0 is also the screen.
     */
    public int frameBuffer;
    public int outputTexture;

    /**
     * Subclasses override this to swap the shader. It is read in init, so a change takes effect at
     * the next init.
     */
    public String fragmentShader() {
        return PASS_THROUGH_SHADER;
    }

    public int textureTarget() {
        return GLES20.GL_TEXTURE_2D;
    }

    /** Builds the pass in a new GL context, which owns none of the ids made in an earlier one. */
    public void init() {
        // Zeroing the ids makes the deletes in the next setSize harmless, because GL ignores a
        // delete of id 0.
        outputTexture = 0;
        frameBuffer = 0;
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader()));
        GLES20.glLinkProgram(program);
    }

    public static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /** Sizes the pass and makes its offscreen texture anew. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Frees the previous size's texture and framebuffer so a resize does not keep them around.
        GLES20.glDeleteTextures(1, new int[] {outputTexture}, 0);
        GLES20.glDeleteFramebuffers(1, new int[] {frameBuffer}, 0);
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        outputTexture = ids[0];
        // Binding through bindTexture sets the filtering and wrap modes before the storage is
        // sized.
        bindTexture(GLES20.GL_TEXTURE_2D, outputTexture);
        // Passing null allocates width x height RGBA bytes with undefined content; the pass fills
        // them when it draws.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        // Attaching the texture as color 0 means everything drawn while frameBuffer is bound lands
        // in outputTexture.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, outputTexture, 0);
        // Rebinds the screen so that later GL calls do not draw into this pass.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Draws texture through this pass and returns the texture that holds the result for the next
     * pass (the input itself when drawn to the screen).
     */
    public int draw(int texture, boolean toScreen) {
        // The viewport uses this pass's own size whether it draws to the screen or offscreen, so
        // setSize must have been given the surface size.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, toScreen ? 0 : frameBuffer);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);
        attribute("position", 0);
        // Offset 8 counts floats: QUAD holds four x,y positions (8 floats) followed by four u,v
        // coordinates, so the second half feeds inputCoord.
        attribute("inputCoord", 8);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "texMatrix"), 1, false,
                texMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget(), texture);
        // The input is bound on unit 0 and the sampler is told so; onDraw may use other units, as
        // LutFilter does with unit 1.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputTexture"), 0);
        // Runs after glUseProgram so a subclass's uniform calls apply to this program, and before
        // the draw so they take effect in it.
        onDraw();
        // Four strip vertices make two triangles that cover clip space from -1 to 1, so every
        // pixel of the target is drawn.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // When drawing to the screen, outputTexture was not written, so the input is returned to
        // give the caller a valid texture.
        return toScreen ? texture : outputTexture;
    }

    /** Sets this pass's own uniforms before it draws. */
    public void onDraw() {
    }

    private void attribute(String name, int offset) {
        int location = GLES20.glGetAttribLocation(program, name);
        GLES20.glEnableVertexAttribArray(location);
        // All filters share QUAD. Its position is set right before each pointer call because the
        // pointer reads from the buffer's current position. Stride 0 means tightly packed x,y
        // pairs.
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, QUAD.position(offset));
    }

    /**
     * Leaves the texture bound on the active unit with a linear filter and clamped edges. GL ES
     * 2.0 needs a non-mipmap filter and clamping for a texture that has no mipmaps and whose sides
     * are not powers of two.
     */
    public static void bindTexture(int target, int texture) {
        GLES20.glBindTexture(target, texture);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /** Uploads the bitmap into a new 2D texture and returns its id. */
    public static int loadTexture(Bitmap bitmap) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        bindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        // The pixels are copied into GL, so the caller may recycle the bitmap right after, as
        // LutFilter and EditRenderer do. The caller owns the returned id.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return ids[0];
    }
}

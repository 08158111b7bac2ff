/*
 * Draws an animated flame sprite as one textured quad with OpenGL ES 2.0, rotated, stretched
 * across the screen and moved to a pixel position. The constructor builds the shader source and
 * vertex buffers without a GL context. onGLSurfaceCreated then compiles the program, makes a
 * texture on unit 2 and builds the matrices, and onGLSurfaceChanged rebuilds the matrices for a
 * new size. Each onGLDrawFrame uploads a new texture only when the frame chosen from uptime has
 * changed, then draws the quad with the combined matrix. onUpdate advances uptime, setActive
 * switches between the looping and intro frame sets and restarts the clock, setPosition moves the
 * quad, and mvpMatrix is locked while it is rebuilt or uploaded.
 */
package com.valsaro.tuesdays.components.games.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.renderscript.Matrix4f;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.games.gameEngine.GLSurfaceGameView;
import com.valsaro.tuesdays.components.games.renderers.GLGameRenderer;
import com.valsaro.tuesdays.components.games.utils.ShaderUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Flamethrower implements GLGameRenderer.OnGLDrawFrameListener,
        GLGameRenderer.OnGLSurfaceStateChangedListener {
    private int mMVPLocation, mPositionLocation, mUVLocation, mPatternTexLocation;
    private FloatBuffer vertexBuffer;
    private FloatBuffer uvBuffer;

    private String vertexShaderCode;
    private String fragmentShaderCode;

    private int glViewHeight, glViewWidth;
    private Context context;
    private int mShaderProgram;

    private int[] glTexturesHandle = new int[1];

    // Model matrix works on texture scale
    private final Matrix4f modelMatrix = new Matrix4f();
    // View matrix works on normalized -1,1 scale
    private final Matrix4f viewMatrix = new Matrix4f();
    private final Matrix4f projectionMatrix = new Matrix4f();
    private final Matrix4f mvpMatrix = new Matrix4f();

    /**
     * Width-to-height ratio of the texture; each decoded frame overwrites it, but it only reaches
     * the model scale when the surface is created or changes size.
     */
    private float textureRatio = 3.146771f;
    private float desiredRotation = -20;
    /**
     * Frame clock, in onUpdate units divided by 1000; starting at 1000 gives (int)(1000*20) =
     * 20000, which matches no intro case, so an inactive flame shows the default frame until
     * setActive resets the clock.
     */
    private float uptime = 1000;
    private boolean isActive = false;


    /**
     * Only CPU-side setup happens here; every GL call waits for onGLSurfaceCreated, where a
     * context exists.
     */
    public Flamethrower() {
        loadShaderCode();
        createMesh();

        modelMatrix.loadIdentity();
        viewMatrix.loadIdentity();
        projectionMatrix.loadIdentity();
        mvpMatrix.loadIdentity();
    }


    /**
     * Registers for surface and frame callbacks; onGLDrawFrame uses the context, program and
     * texture that onGLSurfaceCreated sets up.
     */
    public void init(GLGameRenderer mRenderer) {
        mRenderer.addOnGLSurfaceStateChangedListener(this);
        mRenderer.addOnGLDrawFrameListener(this);
    }

    public void destroy() {

    }

    @Override
    public void onGLSurfaceCreated(GLSurfaceGameView glView) {
        context = glView.getContext();
        createShaderProgram();

        initializeTextureHandle();
        // The new handle holds no pixels yet, so the current frame is uploaded again.
        lastResId = 0;
        // The frame is uploaded before the model scale below, so the scale uses this frame's
        // textureRatio.
        initializePatternTexture(context);

        glViewHeight = glView.getHeight();
        glViewWidth = glView.getWidth();

        // A pixel distance of glViewWidth becomes 1 clip unit, half the -1..1 range; this is why
        // setPosition doubles its offsets.
        projectionMatrix.loadScale(1f/glViewWidth, 1f/glViewHeight, 1f);

        // For a 1000 px wide view, cos(-20°) ≈ 0.94 gives desiredWidth ≈ 1596; the 2-unit quad
        // then spans about 3.19 clip units, and after rotation its horizontal extent is 3 clip
        // units, 1.5 screen widths.
        float desiredWidth = (float)(glViewWidth*1.5f/Math.cos(Math.toRadians(desiredRotation)));
        modelMatrix.loadIdentity();
        modelMatrix.rotate(desiredRotation, 0f, 0f, 1f); // rotate fire 20 degrees up
        modelMatrix.scale(desiredWidth,(desiredWidth)/textureRatio, 1f); // set width of fire as wide as screen, adjust height to match ratio of texture
        combineMatrices();
    }

    @Override
    public void onGLSurfaceChanged(GLSurfaceGameView glView){
        // Same matrix setup as onGLSurfaceCreated for the new view size; the program and texture
        // are kept.
        glViewHeight = glView.getHeight();
        glViewWidth = glView.getWidth();

        projectionMatrix.loadScale(1f/glViewWidth, 1f/glViewHeight, 1f);

        float desiredWidth = (float)(glViewWidth*1.5f/Math.cos(Math.toRadians(desiredRotation)));
        modelMatrix.loadIdentity();
        modelMatrix.rotate(desiredRotation, 0f, 0f, 1f); // rotate fire 20 degrees up
        modelMatrix.scale(desiredWidth,(desiredWidth)/textureRatio, 1f); // set width of fire as wide as screen, adjust height to match ratio of texture
        combineMatrices();
    }

    private void loadShaderCode() {
        vertexShaderCode =

                "precision mediump float;" +
                        "attribute vec4 vPosition;" +
                        "attribute vec2 vUV;" +
                        "uniform mat4 mvpMatrix;" +
                        "varying vec2 UV;" +
                        "void main(void){" +
                        "UV = vUV;" +
                        "gl_Position = mvpMatrix * vPosition;" +
                        "}";

        fragmentShaderCode =

                "precision mediump float;" +
                        "varying vec2 UV;" +
                        "uniform sampler2D patternTex;" +
                        "void main(void){" +
                        "vec4 patternColor = texture2D(patternTex, UV);" +
                        "gl_FragColor = patternColor;" +
                        "}";

    }

    private void createShaderProgram() {
        int mVertexShaderHandle = ShaderUtils.compileShader(vertexShaderCode, GLES20.GL_VERTEX_SHADER);

        int mFragmentShaderHandle = ShaderUtils.compileShader(fragmentShaderCode, GLES20.GL_FRAGMENT_SHADER);

        mShaderProgram = GLES20.glCreateProgram();

        GLES20.glAttachShader(mShaderProgram, mVertexShaderHandle);
        GLES20.glAttachShader(mShaderProgram, mFragmentShaderHandle);

        GLES20.glLinkProgram(mShaderProgram);
        GLES20.glUseProgram(mShaderProgram);

        mPositionLocation = GLES20.glGetAttribLocation(mShaderProgram, "vPosition");
        mUVLocation = GLES20.glGetAttribLocation(mShaderProgram, "vUV");

        mMVPLocation = GLES20.glGetUniformLocation(mShaderProgram, "mvpMatrix");

        mPatternTexLocation = GLES20.glGetUniformLocation(mShaderProgram, "patternTex");
        // The sampler reads texture unit 2, the same unit initializePatternTexture activates
        // before uploading frames.
        GLES20.glUniform1i(mPatternTexLocation, 2);
    }


    /**
     * The quad spans 2 units in x and in y at depth 0.1, offset by xPos and yPos so the model
     * origin, which rotation and translation pivot on, lies inside it. The vertex order
     * upper-left, lower-left, upper-right, lower-right lets GL_TRIANGLE_STRIP form two triangles.
     * UV v is 0 on the upper vertices, so the bitmap's top row lands at the top of the quad.
     */
    private void createMesh() {

        float xPos = 0.73258704f;
        float yPos = 1.1037182f;

        float fullVertices[] = {
                // Upper left triangle
                -xPos, yPos, 0.1f,
                -xPos, yPos - 2.0f, 0.1f,
                2.0f - xPos, yPos, 0.1f,
                // And the lower right triangle
                2.0f - xPos, yPos - 2.0f, 0.1f,
        };

        float uvs[] = {
                0f, 0f,
                0f, 1f,
                1f, 0f,
                1f, 1f,
        };

        ByteBuffer bb = ByteBuffer.allocateDirect(
                // (number of coordinate values * 4 bytes per float)
                fullVertices.length * 4);
        // use the device hardware's native byte order
        bb.order(ByteOrder.nativeOrder());

        // create a floating point buffer from the ByteBuffer
        vertexBuffer = bb.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        vertexBuffer.put(fullVertices);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);


        ByteBuffer dlb = ByteBuffer.allocateDirect(uvs.length * 4);
        // use the device hardware's native byte order
        dlb.order(ByteOrder.nativeOrder());

        // create a floating point buffer from the ByteBuffer
        uvBuffer = dlb.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        uvBuffer.put(uvs);
        // set the buffer to read the first coordinate
        uvBuffer.position(0);


    }


    private void initializeTextureHandle() {
        GLES20.glGenTextures(1, glTexturesHandle, 0);
    }

    /**
     * Resource id now held in the texture; setting it to 0 forces the next call to decode and
     * upload.
     */
    int lastResId = 0;
    /**
     * Decodes and uploads a frame only when getPatternResId returns a different id than last time,
     * so most draw calls do no bitmap work.
     */
    private void initializePatternTexture(Context context) {
        int resId = getPatternResId();
        if (resId != lastResId) {
            lastResId = resId;
            // decode the current animation frame
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),resId);
            // remember the frame's aspect ratio for the model scale
            textureRatio = bitmap.getWidth()*1f/bitmap.getHeight();


            if (mPatternTexLocation != -1) {
                // Bind pattern texture to texture unit 2
                GLES20.glActiveTexture(GLES20.GL_TEXTURE2);


                // Uploads only into a generated texture name and from a bitmap not yet recycled.
                // texImage2D copies the pixels into GL, so the bitmap is recycled right after to
                // free its memory.
                if (glTexturesHandle[0] > 0 && !bitmap.isRecycled()) {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glTexturesHandle[0]);

                    // texture wrapping parameters
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                    // texture filtering parameters
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Picks the frame from uptime at 20 frames per unit. When active, Java's negative remainder
     * plays frames 0..3 once: uptime 0 gives (0-4)%21 = -4, index 0. Then 4..24 loop: uptime 0.2
     * gives 0, index 4; 1.2 gives 20, index 24; 1.25 gives 21%21 = 0, back to index 4.
     */
    private int getPatternResId() {
        int resId = R.drawable.fire_torch_lp_00000;
        if (isActive) {
            int patternCount = 21;
            // loop frames 4..24 at 20 frames per second
            int index = 4 + (((int)(uptime * 20) - 4) % patternCount);
            switch (index) {
                case 0: resId = R.drawable.fire_torch_lp_00000; break;
                case 1: resId = R.drawable.fire_torch_lp_00001; break;
                case 2: resId = R.drawable.fire_torch_lp_00002; break;
                case 3: resId = R.drawable.fire_torch_lp_00003; break;
                case 4: resId = R.drawable.fire_torch_lp_00004; break;
                case 5: resId = R.drawable.fire_torch_lp_00005; break;
                case 6: resId = R.drawable.fire_torch_lp_00006; break;
                case 7: resId = R.drawable.fire_torch_lp_00007; break;
                case 8: resId = R.drawable.fire_torch_lp_00008; break;
                case 9: resId = R.drawable.fire_torch_lp_00009; break;
                case 10: resId = R.drawable.fire_torch_lp_00010; break;
                case 11: resId = R.drawable.fire_torch_lp_00011; break;
                case 12: resId = R.drawable.fire_torch_lp_00012; break;
                case 13: resId = R.drawable.fire_torch_lp_00013; break;
                case 14: resId = R.drawable.fire_torch_lp_00014; break;
                case 15: resId = R.drawable.fire_torch_lp_00015; break;
                case 16: resId = R.drawable.fire_torch_lp_00016; break;
                case 17: resId = R.drawable.fire_torch_lp_00017; break;
                case 18: resId = R.drawable.fire_torch_lp_00018; break;
                case 19: resId = R.drawable.fire_torch_lp_00019; break;
                case 20: resId = R.drawable.fire_torch_lp_00020; break;
                case 21: resId = R.drawable.fire_torch_lp_00021; break;
                case 22: resId = R.drawable.fire_torch_lp_00022; break;
                case 23: resId = R.drawable.fire_torch_lp_00023; break;
                case 24: resId = R.drawable.fire_torch_lp_00024; break;
            }
        } else {
            // When inactive, intro frames 1..6 play for the first 0.35 units after setActive
            // resets the clock, and then frame 00000 is held; e.g. uptime 0.12 gives index 2.
            int index = (int)(uptime*20);
            switch (index) {
                case 1: resId = R.drawable.fire_torch_intro_00001; break;
                case 2: resId = R.drawable.fire_torch_intro_00002; break;
                case 3: resId = R.drawable.fire_torch_intro_00003; break;
                case 4: resId = R.drawable.fire_torch_intro_00004; break;
                case 5: resId = R.drawable.fire_torch_intro_00005; break;
                case 6: resId = R.drawable.fire_torch_intro_00006; break;
                default: resId = R.drawable.fire_torch_lp_00000; break;
            }
        }
        return resId;
    }
    @Override
    public void onGLDrawFrame() {
        // Swaps in the texture for the current frame if uptime has moved on to a new one.
        initializePatternTexture(context);

        GLES20.glUseProgram(mShaderProgram);

        // Enable a handle to the triangle vertices
        GLES20.glEnableVertexAttribArray(mPositionLocation);
        // Prepare the background coordinate data
        GLES20.glVertexAttribPointer(mPositionLocation, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
        // Enable a handle to the background UV values
        GLES20.glEnableVertexAttribArray(mUVLocation);
        // Prepare the background UV values
        GLES20.glVertexAttribPointer(mUVLocation, 2, GLES20.GL_FLOAT, false, 8, uvBuffer);
        // Locked so the upload never reads a matrix that setPosition or combineMatrices is halfway
        // through rebuilding.
        synchronized (mvpMatrix) {
            GLES20.glUniformMatrix4fv(mMVPLocation, 1, false, mvpMatrix.getArray(), 0);
        }

        // Four vertices as a strip draw the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(mPositionLocation);
        GLES20.glDisableVertexAttribArray(mUVLocation);
    }

    /**
     * Takes a pixel position with y growing downward. For a 1080 px wide view, x = 810 gives an
     * offset of 270, a translation of 540, and after the 1/1080 projection a clip x of 0.5, three
     * quarters across.
     */
    public void setPosition(int x, int y) {
        // Offset the position from the view's center
        x = (int) (x - (glViewWidth / 2.0));
        y = (int) (y - (glViewHeight / 2.0));

        synchronized (mvpMatrix) {
            this.viewMatrix.loadIdentity();
            // The offset is doubled because the projection maps one view width to 1 clip unit, not
            // 2; y is negated because clip y grows upward.
            this.viewMatrix.translate(x * 2.0f, -y * 2.0f, 0f);
            combineMatrices();
        }
    }


    /**
     * uptime restarts only on a real change, so a new frame sequence starts from its beginning:
     * the intro frames when deactivated, frames 0..3 then the loop when activated.
     */
    public void setActive(boolean active) {
        if (isActive != active) {
            isActive = active;
            uptime = 0;
        }
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Builds projection × view × model, so a vertex is first scaled and rotated, then translated,
     * then mapped to clip space.
     */
    private void combineMatrices() {
        synchronized (mvpMatrix) {
            mvpMatrix.loadIdentity();
            mvpMatrix.multiply(projectionMatrix);
            mvpMatrix.multiply(viewMatrix);
            mvpMatrix.multiply(modelMatrix);
        }
    }

    /**
     * Only advances the clock; the texture changes on the next onGLDrawFrame.
     */
    public void onUpdate(float timeElapsed) {
        uptime += timeElapsed/1000;
    }
}

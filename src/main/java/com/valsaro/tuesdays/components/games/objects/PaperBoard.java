package com.valsaro.tuesdays.components.games.objects;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.valsaro.tuesdays.components.games.gameEngine.GLSurfaceGameView;
import com.valsaro.tuesdays.components.games.renderers.GLGameRenderer;
import com.valsaro.tuesdays.components.games.utils.ShaderUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The sheet of paper the burn game burns: a full-view quad whose burnt parts (the damage bitmap's
 * alpha) let what lies below show through, lit around the flame while the flamethrower is on.
 */
public class PaperBoard implements GLGameRenderer.OnGLDrawFrameListener,
        GLGameRenderer.OnGLSurfaceStateChangedListener {

    private static final String VERTEX_SHADER =
            "attribute vec4 vPosition;" +
            "attribute vec2 vUV;" +
            "varying vec2 UV;" +
            "void main(void){" +
            "UV = vUV;" +
            "gl_Position = vPosition;" +
            "}";

    private static final String FRAGMENT_SHADER =
            "precision mediump float;" +
            "varying vec2 UV;" +
            "uniform sampler2D damageTex;" +
            "uniform vec2 lightPosition;" +
            "uniform float lightEnabled;" +
            "uniform float lightRadius;" +
            "void main(void){" +
            "float damage = texture2D(damageTex, UV).a;" +
            "float light = lightEnabled * max(0.0, 1.0 - distance(gl_FragCoord.xy, lightPosition) / lightRadius);" +
            "vec3 paper = vec3(0.96, 0.93, 0.86) + vec3(0.3, 0.15, 0.0) * light;" +
            "gl_FragColor = vec4(paper * (1.0 - damage), 1.0 - damage);" +
            "}";

    private final FloatBuffer vertexBuffer = buffer(new float[]{-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f});
    private final FloatBuffer uvBuffer = buffer(new float[]{0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f});
    private final int[] damageTexture = new int[1];
    private int program;
    private int positionLocation, uvLocation, damageLocation, lightPositionLocation, lightEnabledLocation, lightRadiusLocation;
    private int viewWidth;

    private volatile Bitmap damageBitmap;
    private volatile boolean damageChanged;
    private volatile float lightX, lightY;
    private volatile boolean lightEnabled;

    private static FloatBuffer buffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public void init(GLGameRenderer renderer) {
        renderer.addOnGLSurfaceStateChangedListener(this);
        renderer.addOnGLDrawFrameListener(this);
    }

    public void setDamageBitmap(Bitmap damage) {
        damageBitmap = damage;
        damageChanged = true;
    }

    /**
     * x and y in view pixels, y from the bottom as GL counts it.
     */
    public void setLightPosition(int x, int y) {
        lightX = x;
        lightY = y;
    }

    public void setLightEnabled(boolean enabled) {
        lightEnabled = enabled;
    }

    @Override
    public void onGLSurfaceCreated(GLSurfaceGameView glView) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, ShaderUtils.compileShader(VERTEX_SHADER, GLES20.GL_VERTEX_SHADER));
        GLES20.glAttachShader(program, ShaderUtils.compileShader(FRAGMENT_SHADER, GLES20.GL_FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        positionLocation = GLES20.glGetAttribLocation(program, "vPosition");
        uvLocation = GLES20.glGetAttribLocation(program, "vUV");
        damageLocation = GLES20.glGetUniformLocation(program, "damageTex");
        lightPositionLocation = GLES20.glGetUniformLocation(program, "lightPosition");
        lightEnabledLocation = GLES20.glGetUniformLocation(program, "lightEnabled");
        lightRadiusLocation = GLES20.glGetUniformLocation(program, "lightRadius");
        GLES20.glGenTextures(1, damageTexture, 0);
        damageChanged = true;
        viewWidth = glView.getWidth();
    }

    @Override
    public void onGLSurfaceChanged(GLSurfaceGameView glView) {
        viewWidth = glView.getWidth();
    }

    @Override
    public void onGLDrawFrame() {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, damageTexture[0]);
        Bitmap damage = damageBitmap;
        if (damageChanged && damage != null) {
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, damage, 0);
            damageChanged = false;
        }
        GLES20.glUniform1i(damageLocation, 1);
        GLES20.glUniform2f(lightPositionLocation, lightX, lightY);
        GLES20.glUniform1f(lightEnabledLocation, lightEnabled ? 1f : 0f);
        GLES20.glUniform1f(lightRadiusLocation, Math.max(1, viewWidth / 3f));
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(uvLocation);
        GLES20.glVertexAttribPointer(uvLocation, 2, GLES20.GL_FLOAT, false, 8, uvBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(uvLocation);
    }
}

/*
 * Sets up the GLES 2.0 state for each surface callback and then calls the GLGameRenderer hooks,
 * which notify the registered listeners. On creation it picks a fully transparent clear colour and
 * enables blending. On a size change it fits the viewport to the surface. On each frame it clears
 * the colour buffer before the draw listeners run.
 */
package com.valsaro.tuesdays.components.games.renderers;

import android.opengl.GLES20;

import com.valsaro.tuesdays.components.games.gameEngine.GLSurfaceGameView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BurnGameRenderer extends GLGameRenderer {

    public BurnGameRenderer(GLSurfaceGameView glView) {
        this.glView = glView;
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Colour uses source-over blending, but the alpha channel adds the source alpha times
        // itself to the destination alpha unchanged, so drawn pixels never lower the buffer's
        // alpha.
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA,
                GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
        // Trigger GL created state
        super.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        super.onSurfaceChanged();
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        // The clear comes before the super call, so listeners draw onto an empty buffer.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Trigger per frame render
        super.onDrawFrame();
    }
}

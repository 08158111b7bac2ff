/*
 * Hosts the game's OpenGL drawing: the constructor asks for an OpenGL ES 2.0 context and attaches
 * a BurnGameRenderer built around this view. It redraws continuously on a transparent surface
 * placed on top of its window, and getRenderer exposes the renderer.
 */
package com.valsaro.tuesdays.components.games.gameEngine;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

import com.valsaro.tuesdays.components.games.renderers.BurnGameRenderer;
import com.valsaro.tuesdays.components.games.renderers.GLGameRenderer;

public class GLSurfaceGameView extends GLSurfaceView {

    public GLSurfaceGameView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setEGLContextClientVersion(2);
        renderer = new BurnGameRenderer(this);

        // Must come before setRenderer, which starts the GL thread; asks for 8-bit RGBA with no
        // depth or stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        setRenderer(renderer);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }

    private GLGameRenderer renderer;

    public GLGameRenderer getRenderer() {
        return renderer;
    }
}

package com.valsaro.tuesdays.components.games.renderers;

import android.opengl.GLSurfaceView;

import com.valsaro.tuesdays.components.games.gameEngine.GLSurfaceGameView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends GLSurfaceView.Renderer callbacks on to listeners; a subclass sets its GL state, then calls
 * the matching no-argument method here. Listeners run in registration order.
 */
public abstract class GLGameRenderer implements GLSurfaceView.Renderer {

    /**
     * The OpenGL view this renderer belongs to
     */
    protected GLSurfaceGameView glView;

    /**
     * Listeners notified on surface create/change events
     */
    private final List<OnGLSurfaceStateChangedListener> stateChangedListeners = new ArrayList<>();

    /**
     * Listeners notified on draw frame events
     */
    private final List<OnGLDrawFrameListener> drawFrameListeners = new ArrayList<>();

    /**
     * Invokes the GL surface onCreate listeners.
     * This method shall be called along with the override gl renderer method.
     */
    protected void onSurfaceCreated() {
        // Add or remove listeners only outside these loops: changing an ArrayList while it is
        // being iterated throws ConcurrentModificationException.
        for (OnGLSurfaceStateChangedListener listener : stateChangedListeners) {
            listener.onGLSurfaceCreated(glView);
        }
    }

    /**
     * Invokes the GL surface onChange listeners.
     * This method shall be called along with the override gl renderer method.
     */
    protected void onSurfaceChanged() {
        for (OnGLSurfaceStateChangedListener listener : stateChangedListeners) {
            listener.onGLSurfaceChanged(glView);
        }
    }

    /**
     * Invokes the GL draw frame listeners.
     * This method shall be called along with the override gl renderer method.
     */
    protected void onDrawFrame() {
        for (OnGLDrawFrameListener listener : drawFrameListeners) {
            listener.onGLDrawFrame();
        }
    }

    /**
     * Adds a GL surface listener
     *
     * @param listener the surface listener
     */
    public void addOnGLSurfaceStateChangedListener(OnGLSurfaceStateChangedListener listener) {
        // contains() compares with equals(), so registering the same listener twice is ignored and
        // it fires once per event.
        if (!stateChangedListeners.contains(listener))
        stateChangedListeners.add(listener);
    }

    /**
     * Removes a GL surface listener
     *
     * @param listener the surface listener
     */
    public void removeOnGLSurfaceStateChangedListener(OnGLSurfaceStateChangedListener listener) {
        // Removing a listener that is not registered does nothing.
        if (stateChangedListeners.contains(listener))
            stateChangedListeners.remove(listener);
    }

    /**
     * Adds a GL draw frame listener
     *
     * @param listener the GL draw frame listener
     */
    public void addOnGLDrawFrameListener(OnGLDrawFrameListener listener) {
        // Same duplicate guard as the surface listeners.
        if (!drawFrameListeners.contains(listener))
        drawFrameListeners.add(listener);
    }

    /**
     * Describes the GL surface created/change events handler.
     */
    public interface OnGLSurfaceStateChangedListener {

        /**
         * Triggered per GL surface creation
         *
         * @param view the GL surface that the invoked method belongs to
         */
        void onGLSurfaceCreated(GLSurfaceGameView view);

        /**
         * Triggered per GL surface viewport adjustment
         *
         * @param view the GL surface that the invoked method belongs to
         */
        void onGLSurfaceChanged(GLSurfaceGameView view);
    }

    /**
     * Describes the GL surface per frame event handler
     */
    public interface OnGLDrawFrameListener {

        /**
         * Triggered per frame render
         */
        void onGLDrawFrame();
    }
}

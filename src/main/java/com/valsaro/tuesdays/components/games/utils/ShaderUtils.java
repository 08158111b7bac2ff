package com.valsaro.tuesdays.components.games.utils;

import android.opengl.GLES20;

public class ShaderUtils {

    /**
     * Compiles a shader from its source
     *
     * @param shaderSrc  the shader source code
     * @param shaderType the type of the shader
     * @return the shader handle, or 0 if compilation failed
     */
    public static int compileShader(String shaderSrc, int shaderType) {
        // Must run on a thread with a current GL context; glCreateShader returns 0 on error.
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, shaderSrc);
        GLES20.glCompileShader(shader);

        // Check compilation status
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);

        // The failed shader is deleted so its handle is not left allocated; 0 is never a valid
        // shader name, so callers test for it. The compile log is discarded.
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }
}

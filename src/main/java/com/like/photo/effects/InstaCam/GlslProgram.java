/*
 * Manages one OpenGL ES 2.0 shader program. load compiles a vertex and a fragment shader, links
 * them and keeps the three GL handles; use binds the program; release deletes all three and sets
 * them back to 0. getLocation resolves a name to an attribute or uniform location and caches each
 * hit until the next load. GL calls act on the GL context that is current on the calling thread,
 * so these methods run where that context is current.
 */
package com.like.photo.effects.InstaCam;

import android.opengl.GLES20;
import android.util.Log;

import java.util.HashMap;

public final class GlslProgram {
    private int program = 0;
    private int fragmentShader = 0;
    /**
     * Maps names to locations found for the current program only; it is cleared whenever load
     * installs a new program.
     */
    private final HashMap<String, Integer> locationCache = new HashMap<String, Integer>();
    private int vertexShader = 0;

    public void release() {
        GLES20.glDeleteShader(fragmentShader);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteProgram(program);
        fragmentShader = 0;
        vertexShader = 0;
        program = 0;
    }

    /**
     * Tries the name as an attribute first, then as a uniform. A miss returns -1 and is not
     * cached, so a later call looks it up again.
     */
    public int getLocation(String attribName) {
        int loc;

        if (locationCache.containsKey(attribName))
            loc = locationCache.get(attribName);
        else {
            loc = GLES20.glGetAttribLocation(program, attribName);
            if (loc == -1)
                loc = GLES20.glGetUniformLocation(program, attribName);

            if (loc == -1) {
                Log.d("GlslShader", "Could not get attrib location for "
                        + attribName);
            } else {
                locationCache.put(attribName, loc);
            }
        }

        return loc;
    }

    /**
     * Returns 0 without throwing when glCreateShader yields no handle. A failed compile deletes
     * the shader and throws with the driver's info log as the message.
     */
    private int compileShader(int type, String src) throws Exception {
        int shader = GLES20.glCreateShader(type);
        if (shader != 0) {
            GLES20.glShaderSource(shader, src);
            GLES20.glCompileShader(shader);
            int[] status = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
            if (status[0] == GLES20.GL_FALSE) {
                String msg = GLES20.glGetShaderInfoLog(shader);
                GLES20.glDeleteShader(shader);
                throw new Exception(msg);
            }
        }
        return shader;
    }

    public void load(String vertexSrc, String fragmentSrc) throws Exception {
        // A reload first deletes the shaders and program of the previous load.
        release();
        vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSrc);
        fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSrc);

        // This local shadows the field, which gets the handle only after linking has been checked.
        int program = GLES20.glCreateProgram();
        // If no program handle is created, linking is skipped and the field ends up 0 while the
        // shaders are kept.
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            int[] status = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
            if (status[0] != GLES20.GL_TRUE) {
                String error = GLES20.glGetProgramInfoLog(program);
                GLES20.glDeleteProgram(program);
                // Deletes the two freshly compiled shaders and leaves every handle at 0 before the
                // link error is thrown.
                release();
                throw new Exception(error);
            }
        }
        this.program = program;
        // Cached locations belonged to the old program, so they are dropped.
        locationCache.clear();
    }

    public void use() {
        GLES20.glUseProgram(program);
    }
}

// Stand-in for JOGL 1.1's GL over JOGL 2: holds a GL2 and forwards to it the members CS752 calls.
package javax.media.opengl;

import com.jogamp.opengl.GL2;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * Unlike JOGL 1.1, where GL is an interface, this stub is a class built around a GL2, and it gives
 * no way to reach any GL2 method it does not forward.
 */
public class GL {
    public static final int GL_AMBIENT = GL2.GL_AMBIENT;
    public static final int GL_COLOR_BUFFER_BIT = GL2.GL_COLOR_BUFFER_BIT;
    public static final int GL_DEPTH_BUFFER_BIT = GL2.GL_DEPTH_BUFFER_BIT;
    public static final int GL_DEPTH_TEST = GL2.GL_DEPTH_TEST;
    public static final int GL_DIFFUSE = GL2.GL_DIFFUSE;
    public static final int GL_FRAGMENT_SHADER = GL2.GL_FRAGMENT_SHADER;
    public static final int GL_FRONT = GL2.GL_FRONT;
    public static final int GL_INFO_LOG_LENGTH = GL2.GL_INFO_LOG_LENGTH;
    public static final int GL_LESS = GL2.GL_LESS;
    public static final int GL_LIGHT0 = GL2.GL_LIGHT0;
    public static final int GL_LIGHTING = GL2.GL_LIGHTING;
    public static final int GL_LINK_STATUS = GL2.GL_LINK_STATUS;
    public static final int GL_MODELVIEW = GL2.GL_MODELVIEW;
    public static final int GL_POSITION = GL2.GL_POSITION;
    public static final int GL_PROJECTION = GL2.GL_PROJECTION;
    public static final int GL_SHININESS = GL2.GL_SHININESS;
    public static final int GL_SMOOTH = GL2.GL_SMOOTH;
    public static final int GL_SPECULAR = GL2.GL_SPECULAR;
    public static final int GL_TEXTURE0 = GL2.GL_TEXTURE0;
    public static final int GL_TEXTURE1 = GL2.GL_TEXTURE1;
    public static final int GL_TEXTURE2 = GL2.GL_TEXTURE2;
    public static final int GL_TEXTURE_2D = GL2.GL_TEXTURE_2D;
    public static final int GL_TRIANGLE_STRIP = GL2.GL_TRIANGLE_STRIP;
    public static final int GL_VERTEX_SHADER = GL2.GL_VERTEX_SHADER;

    private final GL2 gl;

    public GL(GL2 gl) {
        this.gl = gl;
    }

    public void glActiveTexture(int texture) { gl.glActiveTexture(texture); }
    public void glAttachShader(int program, int shader) { gl.glAttachShader(program, shader); }
    public void glBegin(int mode) { gl.glBegin(mode); }
    public void glBindTexture(int target, int texture) { gl.glBindTexture(target, texture); }
    public void glClear(int mask) { gl.glClear(mask); }
    public void glClearColor(float red, float green, float blue, float alpha) { gl.glClearColor(red, green, blue, alpha); }
    public void glCompileShader(int shader) { gl.glCompileShader(shader); }
    public int glCreateProgram() { return gl.glCreateProgram(); }
    public int glCreateShader(int type) { return gl.glCreateShader(type); }
    public void glDepthFunc(int func) { gl.glDepthFunc(func); }
    public void glEnable(int cap) { gl.glEnable(cap); }
    public void glEnd() { gl.glEnd(); }
    public void glFlush() { gl.glFlush(); }
    public void glGetProgramInfoLog(int program, int bufSize, IntBuffer length, ByteBuffer infoLog) { gl.glGetProgramInfoLog(program, bufSize, length, infoLog); }
    public void glGetProgramiv(int program, int pname, IntBuffer params) { gl.glGetProgramiv(program, pname, params); }
    public int glGetUniformLocation(int program, String name) { return gl.glGetUniformLocation(program, name); }
    public void glLightfv(int light, int pname, float[] params, int offset) { gl.glLightfv(light, pname, params, offset); }
    public void glLinkProgram(int program) { gl.glLinkProgram(program); }
    public void glLoadIdentity() { gl.glLoadIdentity(); }
    public void glMaterialfv(int face, int pname, float[] params, int offset) { gl.glMaterialfv(face, pname, params, offset); }
    public void glMatrixMode(int mode) { gl.glMatrixMode(mode); }
    public void glOrtho(double left, double right, double bottom, double top, double near, double far) { gl.glOrtho(left, right, bottom, top, near, far); }
    public void glPopMatrix() { gl.glPopMatrix(); }
    public void glPushMatrix() { gl.glPushMatrix(); }
    public void glRotatef(float angle, float x, float y, float z) { gl.glRotatef(angle, x, y, z); }
    public void glScalef(float x, float y, float z) { gl.glScalef(x, y, z); }
    public void glShadeModel(int mode) { gl.glShadeModel(mode); }
    public void glShaderSource(int shader, int count, String[] strings, int[] lengths, int offset) { gl.glShaderSource(shader, count, strings, lengths, offset); }
    public void glTexCoord2f(float s, float t) { gl.glTexCoord2f(s, t); }
    public void glUniform1i(int location, int value) { gl.glUniform1i(location, value); }
    public void glUseProgram(int program) { gl.glUseProgram(program); }
    public void glValidateProgram(int program) { gl.glValidateProgram(program); }
    public void glVertex3f(float x, float y, float z) { gl.glVertex3f(x, y, z); }
    public void glViewport(int x, int y, int width, int height) { gl.glViewport(x, y, width, height); }
}

// Stand-in for JOGL 1.1's Texture over JOGL 2: wraps a JOGL 2 Texture.
package com.sun.opengl.util.texture;

import com.jogamp.opengl.GLContext;

public class Texture {
    private final com.jogamp.opengl.util.texture.Texture texture;

    Texture(com.jogamp.opengl.util.texture.Texture texture) {
        this.texture = texture;
    }

    public void bind() {
        texture.bind(GLContext.getCurrentGL());
    }

    public int getTextureObject() {
        return texture.getTextureObject();
    }
}

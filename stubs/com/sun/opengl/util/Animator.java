// Stand-in for JOGL 1.1's Animator over JOGL 2: JOGL 2's Animator driving the canvas.
package com.sun.opengl.util;

import javax.media.opengl.GLCanvas;

public class Animator extends com.jogamp.opengl.util.Animator {

    public Animator(GLCanvas canvas) {
        super(canvas);
    }
}

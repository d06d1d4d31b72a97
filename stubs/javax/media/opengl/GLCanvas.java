// Stand-in for JOGL 1.1's GLCanvas over JOGL 2: a JOGL 2 canvas on a GL2 profile that hands its
// JOGL 1.1 listeners a GLAutoDrawable over the current GL2.
package javax.media.opengl;

import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLProfile;

public class GLCanvas extends com.jogamp.opengl.awt.GLCanvas {

    public GLCanvas() {
        super(new GLCapabilities(GLProfile.get(GLProfile.GL2)));
    }

    /**
     * The listener is wrapped and no method takes a JOGL 1.1 listener back, so it cannot be
     * removed, unlike JOGL 1.1's GLCanvas, whose removeGLEventListener can.
     */
    public void addGLEventListener(final GLEventListener listener) {
        addGLEventListener(new com.jogamp.opengl.GLEventListener() {
            private GLAutoDrawable wrap(com.jogamp.opengl.GLAutoDrawable drawable) {
                return () -> new GL(drawable.getGL().getGL2());
            }

            @Override
            public void init(com.jogamp.opengl.GLAutoDrawable drawable) {
                listener.init(wrap(drawable));
            }

            @Override
            public void display(com.jogamp.opengl.GLAutoDrawable drawable) {
                listener.display(wrap(drawable));
            }

            @Override
            public void reshape(com.jogamp.opengl.GLAutoDrawable drawable, int x, int y, int width, int height) {
                listener.reshape(wrap(drawable), x, y, width, height);
            }

            @Override
            public void dispose(com.jogamp.opengl.GLAutoDrawable drawable) {
            }
        });
    }
}

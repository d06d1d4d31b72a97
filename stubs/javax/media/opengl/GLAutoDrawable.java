// Stand-in for JOGL 1.1's GLAutoDrawable over JOGL 2: what a GLEventListener is handed.
package javax.media.opengl;

/**
 * Only getGL here. JOGL 1.1's interface also has sizes, listeners and buffer swapping.
 */
public interface GLAutoDrawable {
    GL getGL();
}

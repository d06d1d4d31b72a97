/*
 * Starts the program in this JVM through CS752_Main.main, finds its frame and screen, and checks
 * the rendering by reading live GL state from inside a display call. afterFrame adds a temporary
 * JOGL 2 listener to the screen and waits for its second display call, so each read sees a whole
 * frame drawn after the test's own key presses or resizing. Every test in this JVM shares the one
 * frame and screen, so the resize test puts the size back when it ends. The link-failure test runs
 * a separate JVM instead, whose classpath starts with a broken shader file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLEventListener;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.FloatBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the program as CS752_Main starts it and reads the real GL state after the screen's display.
 */
public class CS752_ScreenTest {
    private static Frame frame;
    private static CS752_Screen screen;

    @BeforeClass
    public static void start() {
        CS752_Main.main(new String[0]);
        // Main adds only the screen to a new frame, so the first known frame's component 0 is the
        // screen.
        frame = Frame.getFrames()[0];
        screen = (CS752_Screen) frame.getComponent(0);
    }

    @AfterClass
    public static void close() {
        frame.dispose();
    }

    /** Reads the state after the screen's display, in the frame after any frame already under way. */
    private static <T> T afterFrame(Function<GLAutoDrawable, T> read) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        // A one-element array lets the anonymous listener count calls, since a captured local
        // cannot be reassigned.
        int[] frames = {0};
        GLEventListener listener = new GLEventListener() {
            public void init(GLAutoDrawable drawable) { }
            public void dispose(GLAutoDrawable drawable) { }
            public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) { }
            public void display(GLAutoDrawable drawable) {
                // The first call may finish a frame that began before the listener was added, so
                // only the second is sure to follow changes made before afterFrame.
                if (++frames[0] == 2) {
                    result.complete(read.apply(drawable));
                }
            }
        };
        screen.addGLEventListener(listener);
        try {
            // If display is not called twice within 20 seconds, or read throws inside display and
            // the future is never completed, this throws TimeoutException.
            return result.get(20, TimeUnit.SECONDS);
        } finally {
            // Removing the listener in finally, even after a timeout, keeps later frames from
            // running stale reads.
            screen.removeGLEventListener(listener);
        }
    }

    private static float[] matrix(GLAutoDrawable d, int name) {
        float[] m = new float[16];
        // Fills all 16 floats in column-major order, so elements 0 and 5 are the x and y scales.
        d.getGL().getGL2().glGetFloatv(name, m, 0);
        return m;
    }

    private static int program() throws Exception {
        return afterFrame(d -> {
            int[] p = new int[1];
            // Gives 0 when no shader program is in use.
            d.getGL().glGetIntegerv(GL2.GL_CURRENT_PROGRAM, p, 0);
            return p[0];
        });
    }

    private static void release(char key) {
        // dispatchEvent delivers the event on this thread before returning, so the release is
        // handled before the next afterFrame adds its listener.
        screen.dispatchEvent(new KeyEvent(screen, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                KeyEvent.getExtendedKeyCodeForChar(key), key));
    }

    @Test
    public void rockIsDrawnAndTurns() throws Exception {
        // Red of the pixels 190 and 210 px left of the centre, scaled from the 800 px width.
        float[] red = afterFrame(d -> {
            int w = d.getSurfaceWidth(), y = d.getSurfaceHeight() / 2;
            FloatBuffer pixels = FloatBuffer.allocate(2);
            // At 800 px wide the two reads are columns 210 and 190. The sizes come from the
            // surface, not the frame, because the frame's borders make the surface smaller.
            d.getGL().glReadPixels(w / 2 - w * 190 / 800, y, 1, 1, GL2.GL_RED, GL2.GL_FLOAT, pixels);
            // Moving to index 1 makes the second read fill the second slot.
            pixels.position(1);
            d.getGL().glReadPixels(w / 2 - w * 210 / 800, y, 1, 1, GL2.GL_RED, GL2.GL_FLOAT, pixels);
            return pixels.array();
        });
        assertTrue("the rock's edge is lit: " + red[0], red[0] > 0.2f);
        assertEquals("outside the rock is the clear colour", 0.1f, red[1], 0.01f);
        float[] turned = afterFrame(d -> matrix(d, GL2.GL_MODELVIEW_MATRIX));
        // Two frames read one after the other must give different modelview matrices.
        assertFalse(Arrays.equals(turned, afterFrame(d -> matrix(d, GL2.GL_MODELVIEW_MATRIX))));
    }

    @Test
    public void spaceCyclesTheShaders() throws Exception {
        int first = program();
        assertNotEquals(0, first);
        HashSet<Integer> seen = new HashSet<>();
        int current = first;
        for (int i = 0; i < 3; i++) {
            release(' ');
            current = program();
            seen.add(current);
        }
        // Three presses give three distinct programs and the third matches the start, so the cycle
        // has exactly three programs.
        assertEquals(3, seen.size());
        assertEquals(first, current);
        // A key other than space leaves the program unchanged.
        release('a');
        assertEquals(first, program());
    }

    @Test
    public void resizeKeepsTheRegionUndistorted() throws Exception {
        try {
            // The frame starts at 800x600: y spans 3 * 2h / w either side, so element 5 of the projection is w / 6h.
            float[] tall = afterFrame(d -> new float[] {matrix(d, GL2.GL_PROJECTION_MATRIX)[5], d.getSurfaceWidth() / (6f * d.getSurfaceHeight())});
            assertEquals(tall[1], tall[0], 1e-5f);
            frame.setSize(800, 200);
            // validate lays out the frame again so the canvas takes the new size before the next
            // frames.
            frame.validate();
            // x spans 6 * w / 2h either side, so element 0 is h / 3w.
            float[] wide = afterFrame(d -> new float[] {matrix(d, GL2.GL_PROJECTION_MATRIX)[0], d.getSurfaceHeight() / (3f * d.getSurfaceWidth())});
            assertEquals(wide[1], wide[0], 1e-5f);
        } finally {
            // Restored in finally because the other tests share this frame and may run after this
            // one.
            frame.setSize(800, 600);
            frame.validate();
        }
    }

    @Test
    public void theMapsLoad() throws Exception {
        int[] bound = afterFrame(d -> {
            int[] b = new int[3];
            for (int i = 0; i < 3; i++) {
                // The 2D texture binding belongs to the active unit, so each of units 0 to 2 is
                // selected before it is read.
                d.getGL().glActiveTexture(GL2.GL_TEXTURE0 + i);
                d.getGL().glGetIntegerv(GL2.GL_TEXTURE_BINDING_2D, b, i);
            }
            return b;
        });
        // Three different nonzero names mean each unit has its own loaded texture.
        assertEquals(3, new HashSet<>(Arrays.asList(bound[0], bound[1], bound[2])).size());
        assertTrue(bound[0] != 0 && bound[1] != 0 && bound[2] != 0);
    }

    @Test
    public void aProgramThatFailsToLinkPrintsItsLogAndEndsTheProcess() throws Exception {
        File dir = Files.createTempDirectory("cs752").toFile();
        // The temp directory comes first on the child's classpath, so a lookup of this name there
        // finds this shader, which uses an undeclared name.
        Files.writeString(new File(dir, "CS752_FS2.txt").toPath(), "void main() { gl_FragColor = undefined; }");
        Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                dir + File.pathSeparator + System.getProperty("java.class.path"), "CS752_Main").start();
        try {
            assertTrue("the process ends", run.waitFor(60, TimeUnit.SECONDS));
            assertEquals(1, run.exitValue());
            String err = new String(run.getErrorStream().readAllBytes());
            // (?s) lets .* cross line breaks, and \S requires the log to have some text after the
            // label.
            assertTrue(err, err.matches("(?s).*Program link error: \\s*\\S.*"));
        } finally {
            // Ends the child even if the wait timed out while it was still running.
            run.destroyForcibly();
        }
    }
}

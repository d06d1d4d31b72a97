/*
 * Draws a spinning textured sphere through one of three linked GLSL programs on a canvas that an
 * Animator repaints without pause. init sets depth testing, one light and material, loads three
 * textures, links the programs and creates the rock. display then puts the current program in use,
 * ties its samplers normalMap, colorMap and displacementMap to texture units 0, 1 and 2, resets
 * the modelview and draws the rock. currentshader is the state shared between display and
 * keyReleased, where each release of the space key moves to the next program.
 */
import com.sun.opengl.util.Animator;
import com.sun.opengl.util.texture.Texture;
import com.sun.opengl.util.texture.TextureIO;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Scanner;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLEventListener;

public class CS752_Screen extends GLCanvas implements GLEventListener, KeyListener {

    /**
     * Program ids from attachShaders; currentshader always equals one of the three and is read
     * afresh on every frame.
     */
    private int shaderprogram1, shaderprogram2, shaderprogram3, currentshader;
    private final Animator animator = new Animator(this);
    private Texture normalMap, colorMap, displacementMap;
    private CS752_Rock rock;
    private float[] white = {1.0f, 1.0f, 1.0f, 1.0f};
    private float[] gray = {0.7f, 0.7f, 0.7f, 1.0f};
    /**
     * A w of 1 makes this a positional light; OpenGL transforms it by the modelview in force when
     * glLightfv runs in init.
     */
    float lightPosition[] = {10.0f, 10.0f, 10.0f, 1.0f};
    float shininess[] = {10.0f};

    public CS752_Screen() {
        this.addGLEventListener(this);
        this.addKeyListener(this);
        animator.start();
    }

    @Override
    public void init(GLAutoDrawable drawable) {
        GL gl = drawable.getGL();
        gl.glEnable(GL.GL_DEPTH_TEST);
        gl.glDepthFunc(GL.GL_LESS);
        gl.glShadeModel(GL.GL_SMOOTH);
        gl.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);
        gl.glEnable(GL.GL_TEXTURE_2D);
        this.normalMap = createTextureMap("CS752_NormalMap.jpg");
        this.colorMap = createTextureMap("CS752_ColorMap.jpg");
        this.displacementMap = createTextureMap("CS752_DisplacementMap.jpg");
        // Enable the lighting
        gl.glEnable(GL.GL_LIGHTING);
        gl.glEnable(GL.GL_LIGHT0);
        // Set the light parameters
        gl.glLightfv(GL.GL_LIGHT0, GL.GL_DIFFUSE, white, 0);
        gl.glMaterialfv(GL.GL_FRONT, GL.GL_DIFFUSE, white, 0);
        gl.glLightfv(GL.GL_LIGHT0, GL.GL_AMBIENT, gray, 0);
        gl.glMaterialfv(GL.GL_FRONT, GL.GL_AMBIENT, gray, 0);
        gl.glLightfv(GL.GL_LIGHT0, GL.GL_SPECULAR, white, 0);
        gl.glMaterialfv(GL.GL_FRONT, GL.GL_SPECULAR, white, 0);
        gl.glMaterialfv(GL.GL_FRONT, GL.GL_SHININESS, shininess, 0);
        gl.glLightfv(GL.GL_LIGHT0, GL.GL_POSITION, lightPosition, 0);
        // If any attachShaders call throws, the programs not yet linked keep id 0, and
        // glUseProgram(0) falls back to fixed-function drawing.
        try {
            // Programs pair shaders as VS2+FS1, VS1+FS2 and VS1+FS1, in the order the space key
            // cycles them.
            shaderprogram1 = attachShaders(gl, "CS752_VS2.txt", "CS752_FS1.txt");
            shaderprogram2 = attachShaders(gl, "CS752_VS1.txt", "CS752_FS2.txt");
            shaderprogram3 = attachShaders(gl, "CS752_VS1.txt", "CS752_FS1.txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.currentshader = this.shaderprogram1;
        rock = new CS752_Rock();
    }

    private Texture createTextureMap(String filepath) {
        Texture tex = null;
        InputStream input = CS752_Screen.class.getResourceAsStream(filepath);
        try {
            // The suffix from the first dot, for example ".jpg" from "CS752_ColorMap.jpg", tells
            // TextureIO the format, and true asks for mipmaps. A name without a dot makes
            // substring throw. On an IOException the error is printed and null is returned.
            tex = TextureIO.newTexture(input,true,filepath.substring(filepath.indexOf(".")));
            tex.bind();
        } catch (IOException ex) {
            System.err.println(ex);
        }
        return tex;
    }

    @Override
    public void display(GLAutoDrawable drawable) {
        GL gl = drawable.getGL();
        gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
        // glUniform1i writes to the program in use, so the program must be bound before the
        // samplers are set.
        gl.glUseProgram(this.currentshader);
        // For each map the unit is made active, the sampler is pointed at that unit's index, and
        // the texture is bound on it.
        gl.glActiveTexture(GL.GL_TEXTURE0);
        gl.glUniform1i(gl.glGetUniformLocation(this.currentshader, "normalMap"), 0);
        gl.glBindTexture(GL.GL_TEXTURE_2D, normalMap.getTextureObject());
        gl.glActiveTexture(GL.GL_TEXTURE1);
        gl.glUniform1i(gl.glGetUniformLocation(this.currentshader, "colorMap"), 1);
        gl.glBindTexture(GL.GL_TEXTURE_2D, colorMap.getTextureObject());
        gl.glActiveTexture(GL.GL_TEXTURE2);
        gl.glUniform1i(gl.glGetUniformLocation(this.currentshader, "displacementMap"), 2);
        gl.glBindTexture(GL.GL_TEXTURE_2D, displacementMap.getTextureObject());
        // Without this reset the rotation that draw leaves on the matrix would compound with the
        // previous frame's.
        gl.glLoadIdentity();
        this.rock.draw(gl);
        gl.glFlush();
    }

    @Override
    public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
        GL gl = drawable.getGL();
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL.GL_PROJECTION);
        gl.glLoadIdentity();
        // Keeps a 12 by 6 view box whole without stretching: at 400x400 the test holds, so x spans
        // ±6 and y ±3*800/400 = ±6; at 800x300 it fails, so x spans ±6*800/600 = ±8 and y ±3.
        if (width <= height * 2)
            gl.glOrtho(-6.0, 6.0, -3.0 * (height * 2.0f) / width, 3.0 * (height * 2.0f) / width, -10.0, 10.0);
        else
            gl.glOrtho(-6.0 * width / (height * 2.0f), 6.0 * width / (height * 2.0f), -3.0, 3.0, -10.0, 10.0);
        gl.glMatrixMode(GL.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glOrtho(0.0, width, 0.0, height, -1.0, 1.0);
    }

    @Override
    public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {
    }

    /**
     * Compiles both shaders from class resources, links them and returns the program id. If
     * linking fails it prints the info log and stops the process with status 1. An exception from
     * readFile propagates to init.
     */
    private int attachShaders(GL gl, String vertexFilename, String fragmentFilename) throws Exception {
        // Read the vertex shader file & compile the shader
        String[] vertexSource = {readFile(vertexFilename)};
        int vertexShader = gl.glCreateShader(GL.GL_VERTEX_SHADER);
        gl.glShaderSource(vertexShader, 1, vertexSource, null, 0);
        gl.glCompileShader(vertexShader);
        // Read the fragment shader file & compile the shader
        String[] fragmentSource = {readFile(fragmentFilename)};
        int fragmentShader = gl.glCreateShader(GL.GL_FRAGMENT_SHADER);
        gl.glShaderSource(fragmentShader, 1, fragmentSource, null, 0);
        gl.glCompileShader(fragmentShader);
        // Create an OpenGL program, attach the shaders to it & link the program
        int shaderprogram = gl.glCreateProgram();
        gl.glAttachShader(shaderprogram, vertexShader);
        gl.glAttachShader(shaderprogram, fragmentShader);
        gl.glLinkProgram(shaderprogram);
        // Check Linking Status
        IntBuffer intBuffer = IntBuffer.allocate(1);
        gl.glGetProgramiv(shaderprogram, GL.GL_LINK_STATUS, intBuffer);
        // A link status of 1 is GL_TRUE.
        if (intBuffer.get(0) != 1) {
            // The same buffer is reused: first for the log length, then for the number of
            // characters written.
            gl.glGetProgramiv(shaderprogram, GL.GL_INFO_LOG_LENGTH, intBuffer);
            int size = intBuffer.get(0);
            System.err.println("Program link error: ");
            if (size > 0) {
                ByteBuffer byteBuffer = ByteBuffer.allocate(size);
                gl.glGetProgramInfoLog(shaderprogram, size, intBuffer, byteBuffer);
                // Every byte of the buffer is printed, up to the allocated size.
                for (byte b : byteBuffer.array()) {
                    System.err.print((char) b);
                }
            } else {
                System.out.println("Unknown");
            }
            // halt, not exit: exit waits on shutdown hooks that need the AWT lock this GL callback holds.
            Runtime.getRuntime().halt(1);
        }
        // Validating after the check, since validating rewrites the log that the check prints.
        gl.glValidateProgram(shaderprogram);
        return shaderprogram;
    }

    private String readFile(String filename) {
        String outputString = "";
        InputStream input = CS752_Screen.class.getResourceAsStream(filename);
        Scanner scanner = new Scanner(input);
        // The \Z delimiter matches only at the end of input, so next returns the whole file as one
        // token. An empty file makes next throw NoSuchElementException, and a missing resource
        // gives a null stream, which Scanner rejects.
        outputString = scanner.useDelimiter("\\Z").next();
        scanner.close();

        return outputString;
    }

    @Override
    public void keyTyped(KeyEvent ke) {
    }

    @Override
    public void keyPressed(KeyEvent ke) {
    }

    @Override
    public void keyReleased(KeyEvent ke) {
        // Space steps 1 to 2 to 3 and back to 1; other keys are ignored.
        if (ke.getKeyChar() == ' ') {
            if (this.currentshader == this.shaderprogram1) {
                this.currentshader = this.shaderprogram2;
            } else if (this.currentshader == this.shaderprogram2) {
                this.currentshader = this.shaderprogram3;
            } else if (this.currentshader == this.shaderprogram3) {
                this.currentshader = this.shaderprogram1;
            }
        }
    }
}

/*
 * Spins a sphere of radius 1, drawn three times larger, about the axis (0.5, 0.5, 0), turning it
 * 0.1 degrees further on each draw call.
 */
import javax.media.opengl.GL;

public class CS752_Rock {
	private final float rotationSpeed = 0.1f;
	private float rotationAngle;
	private CS752_Sphere sphere;

	public CS752_Rock()
	{
		this.sphere = new CS752_Sphere();
		this.rotationAngle = 0;
		sphere.createSphere(1f,0,0,0);
	}
	public void draw(GL gl)
	{
		this.rotationAngle = this.rotationAngle + rotationSpeed;
		this.rotationAngle = this.rotationAngle % 360;
		// The rotation comes before the push, so it stays on the current matrix after draw
		// returns; the caller must reset that matrix each frame.
		gl.glRotatef(this.rotationAngle,0.5f,0.5f,0f);
	    gl.glPushMatrix();
	    gl.glScalef(3.0f, 3.0f, 3.0f);
		sphere.displaySphere(gl);
	    gl.glPopMatrix();

	}
}

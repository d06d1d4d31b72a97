/*
 * Builds one hemisphere of a sphere as a flat array of textured quad corners, then draws it twice
 * in a single triangle strip, mirrored in z, to close the sphere. createSphere must run before
 * displaySphere, since every slot starts null.
 */
import javax.media.opengl.GL;

public class CS752_Sphere {
	/**
	 * Step in degrees for both angles. The loop limits 88 and 358 are 90 - space and 360 - space
	 * written out, so changing space means changing them too, or n will not end exactly at
	 * vertexCount.
	 */
	private final int space = 2;
	// four vertices per step over the full circle and the half hemisphere sweep
	private final int vertexCount = 4 * (360 / space) * (90 / space);
	private CS752_Vertex[] vertices;

	public CS752_Sphere() {
		vertices = new CS752_Vertex[vertexCount];
	}

	/**
	 * b is the angle from the +Z axis and a the angle around it; H and Z are subtracted and K is
	 * added to offset the centre.
	 */
	public void createSphere(float R, float H, float K, float Z) {
		int n = 0;
		// 45 values of b times 180 values of a, at four corners each, fill all 32400 slots.
		for (float b = 0; b <= 88; b = b + space) {
			for (float a = 0; a <= 358; a = a + space) {
				vertices[n] = new CS752_Vertex();
				vertices[n].X = R
						* (float) Math.sin(a / 180.0f * Math.PI)
						* (float) Math.sin(b / 180.0f * Math.PI) - H;
				vertices[n].Y = R
						* (float) Math.cos(a / 180.0f * Math.PI)
						* (float) Math.sin(b / 180.0f * Math.PI) + K;
				vertices[n].Z = R * (float) Math.cos(b / 180.0f * Math.PI) - Z;
				// V = b/180, so it runs from 0 at the pole to 0.5 at the equator; at b = 88 the
				// second corner has b + space = 90, V = 0.5 and Z = 0.
				vertices[n].V = (2.0f * b / 360.f);
				vertices[n].U = (a / 360.0f);
				n = n + 1;

				// The corners go (a,b), (a,b+space), (a+space,b), (a+space,b+space), so each four
				// give two strip triangles.
				vertices[n] = new CS752_Vertex();
				vertices[n].X = R
						* (float) Math.sin(a / 180.0f * Math.PI)
						* (float) Math.sin((b + space) / 180.0f * Math.PI) - H;
				vertices[n].Y = R
						* (float) Math.cos(a / 180.0f * Math.PI)
						* (float) Math.sin((b + space) / 180.0f * Math.PI) + K;
				vertices[n].Z = R * (float) Math.cos((b + space) / 180.0f * Math.PI) - Z;
				vertices[n].V = (2.0f * (b + space) / 360.f);
				vertices[n].U = (a / 360.0f);
				n = n + 1;

				vertices[n] = new CS752_Vertex();
				vertices[n].X = R
						* (float) Math.sin((a + space) / 180.0f * Math.PI)
						* (float) Math.sin(b / 180.0f * Math.PI) - H;
				vertices[n].Y = R
						* (float) Math.cos((a + space) / 180.0f * Math.PI)
						* (float) Math.sin(b / 180.0f * Math.PI) + K;
				vertices[n].Z = R * (float) Math.cos(b / 180.0f * Math.PI) - Z;
				vertices[n].V = (2.0f * b / 360.f);
				vertices[n].U = ((a + space) / 360.0f);
				n = n + 1;

				vertices[n] = new CS752_Vertex();
				vertices[n].X = R
						* (float) Math.sin((a + space) / 180.0f * Math.PI)
						* (float) Math.sin((b + space) / 180.0f * Math.PI) - H;
				vertices[n].Y = R
						* (float) Math.cos((a + space) / 180.0f * Math.PI)
						* (float) Math.sin((b + space) / 180.0f * Math.PI) + K;
				vertices[n].Z = R * (float) Math.cos((b + space) / 180.0f * Math.PI) - Z;
				vertices[n].V = (2.0f * (b + space) / 360.f);
				vertices[n].U = ((a + space) / 360.0f);
				n = n + 1;
			}
		}
	}

	public void displaySphere(GL gl) {
		gl.glBegin(GL.GL_TRIANGLE_STRIP);
		for (int i = 0; i < vertexCount; i++) {
			gl.glTexCoord2f(vertices[i].U, vertices[i].V);
			// The first pass negates Z, drawing the mirrored hemisphere. The second pass walks the
			// array backwards with the original Z, so the strip continues from the last vertex.
			gl.glVertex3f(vertices[i].X, vertices[i].Y, -vertices[i].Z);
		}
		for (int i = vertexCount -1; i >=0; i--) {
			gl.glTexCoord2f(vertices[i].U, vertices[i].V);
			gl.glVertex3f(vertices[i].X, vertices[i].Y, vertices[i].Z);
		}
		gl.glEnd();
	}

}

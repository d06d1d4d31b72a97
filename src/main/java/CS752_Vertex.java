/**
 * Position X, Y, Z and texture coordinates U, V of one sphere vertex.
 */
public class CS752_Vertex
{
	float X;
	float Y;
	float Z;
	float U;
	float V;
}

// Stand-in for the UI tool's runtime: the size and scale a layout was designed for (or is shown at).
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width;
	public int Height;
	public float Scale;

	public LayoutValues() {
		this(320, 480, 1);
	}

	public LayoutValues(int width, int height, float scale) {
		Width = width;
		Height = height;
		Scale = scale;
	}

	@Override
	public String toString() {
		return Width + " x " + Height + ", scale = " + Scale;
	}
}

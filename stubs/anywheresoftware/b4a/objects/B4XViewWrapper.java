// Stand-in for the UI tool's runtime: the cross-platform view wrapper (any android View), with XUI (panels,
// fonts), B4XFont (typeface + size) and B4XBitmapWrapper (a Bitmap).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {

	/** The wrapped view. */
	public View getView() {
		return (View) getObject();
	}

	public int getWidth() {
		View v = getView();
		if (v.getWidth() > 0 || v.getLayoutParams() == null)
			return v.getWidth();
		return v.getLayoutParams().width;
	}

	public int getHeight() {
		View v = getView();
		if (v.getHeight() > 0 || v.getLayoutParams() == null)
			return v.getHeight();
		return v.getLayoutParams().height;
	}

	public static class XUI {
		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			B4XViewWrapper w = new B4XViewWrapper();
			w.setObject(p.getObject());
			return w;
		}

		public B4XFont CreateFont(Typeface typeface, float size) {
			return new B4XFont(typeface, size);
		}

		public B4XFont CreateDefaultFont(float size) {
			return new B4XFont(Typeface.DEFAULT, size);
		}

		public B4XFont CreateDefaultBoldFont(float size) {
			return new B4XFont(Typeface.DEFAULT_BOLD, size);
		}
	}

	/** A typeface and a text size (in scaled points). */
	public static class B4XFont {
		private final Typeface typeface;
		private final float size;

		public B4XFont() {
			this(Typeface.DEFAULT, 14);
		}

		public B4XFont(Typeface typeface, float size) {
			this.typeface = typeface == null ? Typeface.DEFAULT : typeface;
			this.size = size;
		}

		public Typeface ToNativeFont() {
			return typeface;
		}

		public float getSize() {
			return size;
		}
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}
	}
}

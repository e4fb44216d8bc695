// Stand-in for the UI tool's runtime: a wrapper of android.graphics.Typeface with the standard faces (Typeface).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	public static final Typeface DEFAULT = Typeface.DEFAULT;
	public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
	public static final Typeface MONOSPACE = Typeface.MONOSPACE;
	public static final Typeface SANS_SERIF = Typeface.SANS_SERIF;
	public static final Typeface SERIF = Typeface.SERIF;
	public static final int STYLE_NORMAL = Typeface.NORMAL;
	public static final int STYLE_BOLD = Typeface.BOLD;
	public static final int STYLE_ITALIC = Typeface.ITALIC;
	public static final int STYLE_BOLD_ITALIC = Typeface.BOLD_ITALIC;

	/** Loads a font file from the app's assets (file names are looked up as given, then in lower case). */
	public static Typeface LoadFromAssets(String fileName) {
		android.content.res.AssetManager am = BA.applicationContext.getAssets();
		try {
			return Typeface.createFromAsset(am, fileName);
		} catch (RuntimeException e) {
			if (!fileName.equals(fileName.toLowerCase(BA.cul)))
				return Typeface.createFromAsset(am, fileName.toLowerCase(BA.cul));
			throw e;
		}
	}

	public static Typeface CreateNew(Typeface typeface, int style) {
		return Typeface.create(typeface, style);
	}

	/** No icon font ships with this app, so the icon fonts are the default face. */
	public static Typeface getFONTAWESOME() {
		// The real runtime returns its bundled icon font here, so icon characters drawn with this
		// face will not show as icons.
		return Typeface.DEFAULT;
	}

	/** No icon font ships with this app, so the icon fonts are the default face. */
	public static Typeface getMATERIALICONS() {
		return Typeface.DEFAULT;
	}
}

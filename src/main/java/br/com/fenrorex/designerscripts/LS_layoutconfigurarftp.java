/*
 * Stretches the view keyed "fakeactionbar" to the full width passed in; view.get must find that
 * key, since .vw on a null entry throws NullPointerException.
 */
package br.com.fenrorex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layoutconfigurarftp {
public static void LS_general (BA ba, View rootPanel, LayoutValues originalSize, Map args, Map<String, LayoutBuilder.ViewWrapperAndAnchor> view, int width, int height, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3);
view.get("fakeactionbar").vw.setWidth((int)((100d / 100 * width)));
}
}

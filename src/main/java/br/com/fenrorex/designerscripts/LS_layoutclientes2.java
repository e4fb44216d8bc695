/*
 * Sizes the view keyed "fakeactionbar": LS_320x480_1 pins its left edge at 0, and LS_general
 * stretches it to the full width passed in.
 */
package br.com.fenrorex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layoutclientes2 {
public static void LS_320x480_1 (BA ba, View rootPanel, LayoutValues originalSize, Map args, Map<String, LayoutBuilder.ViewWrapperAndAnchor> view, int width, int height, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3);
view.get("fakeactionbar").vw.setLeft((int)(0*width));
}
public static void LS_general (BA ba, View rootPanel, LayoutValues originalSize, Map args, Map<String, LayoutBuilder.ViewWrapperAndAnchor> view, int width, int height, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3);
// 100d / 100 * width is just width, e.g. 320 for a 320-pixel width.
view.get("fakeactionbar").vw.setWidth((int)((100d / 100 * width)));
}
}

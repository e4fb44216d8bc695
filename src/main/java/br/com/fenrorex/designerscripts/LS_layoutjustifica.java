/*
 * Places the bar pa along the bottom of the height, with btretornar, btsalvar and btenviar spread
 * across it, using fractions of the width and height truncated to int. LS_general fills the bar
 * from 91% to 100% of the height and sizes btretornar. LS_320x480_1 uses 92% to 100% and instead
 * sets the sizes of btsalvar and btenviar.
 */
package br.com.fenrorex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layoutjustifica {
public static void LS_320x480_1 (BA ba, View rootPanel, LayoutValues originalSize, Map args, Map<String, LayoutBuilder.ViewWrapperAndAnchor> view, int width, int height, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3);
// A top of 92% plus a height of 8% ends the bar at the full height; at height 480 these are 441
// and 38, which reach only 479 after truncation.
view.get("pa").vw.setTop((int)((0.92*100d / 100 * height)));
view.get("pa").vw.setHeight((int)((0.08*100d / 100 * height)));
view.get("pa").vw.setLeft((int)((0.00*100d / 100 * width)));
view.get("pa").vw.setWidth((int)((1.00*100d / 100 * width)));
view.get("btretornar").vw.setLeft((int)((0.02*100d / 100 * width)));
view.get("btsalvar").vw.setLeft((int)((0.60*100d / 100 * width)));
view.get("btsalvar").vw.setHeight((int)((0.06*100d / 100 * height)));
view.get("btsalvar").vw.setWidth((int)((0.12*100d / 100 * width)));
view.get("btenviar").vw.setLeft((int)((0.82*100d / 100 * width)));
view.get("btenviar").vw.setHeight((int)((0.06*100d / 100 * height)));
view.get("btenviar").vw.setWidth((int)((0.12*100d / 100 * width)));
}
public static void LS_general (BA ba, View rootPanel, LayoutValues originalSize, Map args, Map<String, LayoutBuilder.ViewWrapperAndAnchor> view, int width, int height, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3);
view.get("pa").vw.setLeft((int)((0.0*100d / 100 * width)));
view.get("pa").vw.setTop((int)((0.91*100d / 100 * height)));
view.get("pa").vw.setWidth((int)((1*100d / 100 * width)));
view.get("pa").vw.setHeight((int)((0.09*100d / 100 * height)));
view.get("btretornar").vw.setTop((int)((0.01*100d / 100 * height)));
view.get("btretornar").vw.setLeft((int)((0.02*100d / 100 * width)));
view.get("btretornar").vw.setHeight((int)((0.06*100d / 100 * height)));
view.get("btretornar").vw.setWidth((int)((0.12*100d / 100 * width)));
view.get("btsalvar").vw.setTop((int)((0.01*100d / 100 * height)));
view.get("btsalvar").vw.setLeft((int)((0.35*100d / 100 * width)));
view.get("btenviar").vw.setTop((int)((0.01*100d / 100 * height)));
// At width 320 the three left edges in this routine are 6, 112 and 224 (2%, 35% and 70%,
// truncated).
view.get("btenviar").vw.setLeft((int)((0.7*100d / 100 * width)));
view.get("spnjustificativa").vw.setWidth((int)((0.95*100d / 100 * width)));
view.get("txtmotivo").vw.setWidth((int)((0.95*100d / 100 * width)));
}
}

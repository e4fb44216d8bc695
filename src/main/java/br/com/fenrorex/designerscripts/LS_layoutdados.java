/*
 * Lays out one screen by percentages of the width and height passed in, each cast to int and so
 * truncated. LS_general stacks btreceber, btenviar, lblmensagem, lblpercentual and btconfigurar
 * down the height, each 80% wide from a 10% left edge, so all share one column centered on the
 * width. LS_320x480_1 places progresscycle1 as a box centered horizontally, spanning 30% to 60% of
 * the height.
 */
package br.com.fenrorex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layoutdados {
public static void LS_320x480_1 (BA ba, View rootPanel, LayoutValues originalSize, Map args, Map<String, LayoutBuilder.ViewWrapperAndAnchor> view, int width, int height, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3);
view.get("progresscycle1").vw.setLeft((int)((20d / 100 * width)));
view.get("progresscycle1").vw.setWidth((int)((60d / 100 * width)));
view.get("progresscycle1").vw.setTop((int)((30d / 100 * height)));
view.get("progresscycle1").vw.setHeight((int)((30d / 100 * height)));
}
public static void LS_general (BA ba, View rootPanel, LayoutValues originalSize, Map args, Map<String, LayoutBuilder.ViewWrapperAndAnchor> view, int width, int height, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3);
// At height 480, 82% gives a top of 393 (393.6 truncated) and 16% gives a height of 76, so the
// button ends at 469, inside the height.
view.get("btconfigurar").vw.setTop((int)((82d / 100 * height)));
view.get("btconfigurar").vw.setHeight((int)((16d / 100 * height)));
view.get("btconfigurar").vw.setLeft((int)((10d / 100 * width)));
view.get("btconfigurar").vw.setWidth((int)((80d / 100 * width)));
view.get("lblpercentual").vw.setTop((int)((60d / 100 * height)));
view.get("lblpercentual").vw.setLeft((int)((10d / 100 * width)));
view.get("lblpercentual").vw.setWidth((int)((80d / 100 * width)));
view.get("lblmensagem").vw.setTop((int)((53d / 100 * height)));
view.get("lblmensagem").vw.setLeft((int)((10d / 100 * width)));
view.get("lblmensagem").vw.setWidth((int)((80d / 100 * width)));
// btenviar spans 37% to 53% of the height, and 53% is where lblmensagem's top is set below.
view.get("btenviar").vw.setTop((int)((37d / 100 * height)));
view.get("btenviar").vw.setHeight((int)((16d / 100 * height)));
view.get("btenviar").vw.setLeft((int)((10d / 100 * width)));
view.get("btenviar").vw.setWidth((int)((80d / 100 * width)));
view.get("btreceber").vw.setTop((int)((5d / 100 * height)));
view.get("btreceber").vw.setHeight((int)((16d / 100 * height)));
view.get("btreceber").vw.setLeft((int)((10d / 100 * width)));
view.get("btreceber").vw.setWidth((int)((80d / 100 * width)));
}
}

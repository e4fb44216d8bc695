/*
 * Lays out one screen top-down from fractions of the width and height plus gaps multiplied by
 * scale. paobs sits below paemail, lbllen below paobs and paprazo below lbllen, and each of these
 * tops is read back from the view above it. pa is pinned to the bottom of the height with three
 * buttons placed on it. Later lines read values that earlier lines set, so reordering the
 * statements changes the result.
 */
package br.com.fenrorex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_layoutfechamento {
public static void LS_320x480_1 (BA ba, View rootPanel, LayoutValues originalSize, Map args, Map<String, LayoutBuilder.ViewWrapperAndAnchor> view, int width, int height, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3);
view.get("paemail").vw.setTop((int)((0.01*100d / 100 * height)));
view.get("paemail").vw.setLeft((int)((0.01*100d / 100 * width)));
view.get("paemail").vw.setWidth((int)((0.98*100d / 100 * width)));
view.get("paemail").vw.setHeight((int)((0.12*100d / 100 * height)));
view.get("lblemail").vw.setLeft((int)((0.02*100d / 100 * width)));
view.get("lblemail").vw.setTop((int)((0.01*100d / 100 * height)));
view.get("lblemail").vw.setHeight((int)((0.03*100d / 100 * height)));
// Reads the top and height of lblemail set just above: at height 480 and scale 1 these are 4 and
// 14, giving a top of 23.
view.get("txtemail").vw.setTop((int)((view.get("lblemail").vw.getTop()+view.get("lblemail").vw.getHeight())+(5d*scale)));
view.get("txtemail").vw.setHeight((int)((0.06*100d / 100 * height)));
view.get("txtemail").vw.setLeft((int)((0.01*100d / 100 * width)));
view.get("txtemail").vw.setWidth((int)((0.96*100d / 100 * width)));
view.get("paobs").vw.setTop((int)((view.get("paemail").vw.getTop()+view.get("paemail").vw.getHeight())+(5d*scale)));
view.get("paobs").vw.setLeft((int)((0.01*100d / 100 * width)));
view.get("paobs").vw.setWidth((int)((0.98*100d / 100 * width)));
view.get("paobs").vw.setHeight((int)((0.40*100d / 100 * height)));
view.get("lblobs").vw.setTop((int)(view.get("paobs").vw.getTop()+(5d*scale)));
view.get("lblobs").vw.setTop((int)((0.00*100d / 100 * height)));
view.get("txtobservacao").vw.setTop((int)((0.04*100d / 100 * height)));
view.get("txtobservacao").vw.setLeft((int)((0.02*100d / 100 * width)));
view.get("txtobservacao").vw.setWidth((int)((0.94*100d / 100 * width)));
view.get("txtobservacao").vw.setHeight((int)((0.38*100d / 100 * height)));
// lbllen goes 2*scale below the bottom of paobs; at height 480 and scale 1, paobs has top 66 (4 +
// 57 + 5) and height 192, so lbllen's top is 260.
view.get("lbllen").vw.setTop((int)((view.get("paobs").vw.getTop()+view.get("paobs").vw.getHeight())+2d*scale));
view.get("paprazo").vw.setTop((int)((view.get("lbllen").vw.getTop()+view.get("lbllen").vw.getHeight())+(5d*scale)));
view.get("paprazo").vw.setLeft((int)(view.get("paobs").vw.getLeft()));
view.get("paprazo").vw.setWidth((int)(view.get("paobs").vw.getWidth()));
view.get("lblprazo").vw.setTop((int)(2*scale));
view.get("lblprazo").vw.setHeight((int)((0.05*100d / 100 * height)));
view.get("spnprazos").vw.setTop((int)((0.04*100d / 100 * height)));
view.get("spnprazos").vw.setLeft((int)((0.02*100d / 100 * width)));
view.get("spnprazos").vw.setWidth((int)((0.94*100d / 100 * width)));
view.get("pa").vw.setHeight((int)((0.07*100d / 100 * height)));
// pa's height must already be set: at height 480 it is 33 (33.6 truncated), so its top is 480 - 33
// = 447 and the bar ends exactly at the height.
view.get("pa").vw.setTop((int)((100d / 100 * height)-view.get("pa").vw.getHeight()));
view.get("pa").vw.setLeft((int)((0.00*100d / 100 * width)));
view.get("pa").vw.setWidth((int)((1*100d / 100 * width)));
// the buttons are square: width is taken from the screen height too
view.get("btvoltar").vw.setHeight((int)((0.06*100d / 100 * height)));
view.get("btvoltar").vw.setWidth((int)((0.06*100d / 100 * height)));
view.get("btvoltar").vw.setLeft((int)(10d*scale));
// btvoltar and btsignature sit 1*scale below the top of pa, e.g. 448 at scale 1. btavanca copies
// btvoltar's top, so this line must come before it.
view.get("btvoltar").vw.setTop((int)(view.get("pa").vw.getTop()+(1d*scale)));
view.get("btsignature").vw.setHeight((int)((0.06*100d / 100 * height)));
view.get("btsignature").vw.setWidth((int)((0.06*100d / 100 * height)));
view.get("btsignature").vw.setLeft((int)((0.45*100d / 100 * width)));
view.get("btsignature").vw.setTop((int)(view.get("pa").vw.getTop()+(1d*scale)));
view.get("btavanca").vw.setHeight((int)((0.06*100d / 100 * height)));
view.get("btavanca").vw.setWidth((int)((0.06*100d / 100 * height)));
// Right-aligns btavanca with a 10*scale margin, using the width set on the line above: at 320x480
// and scale 1 that width is 28, so left is 320 - (28 + 10) = 282.
view.get("btavanca").vw.setLeft((int)((100d / 100 * width)-(view.get("btavanca").vw.getWidth()+(10d*scale))));
view.get("btavanca").vw.setTop((int)(view.get("btvoltar").vw.getTop()));
}
}

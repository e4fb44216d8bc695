/*
 * Positions the views of one screen in LS_320x480_1 from fractions of the width and height, sets
 * text sizes on lblempresa, lblvendedor and txtsenha, and sets the text of lblvendedor. Several
 * values are copied from views placed earlier: lblvendedor's height comes from lblempresa,
 * pentrar's top from txtsenha, lblentrar's width from pentrar, and lblmenssagem's position from
 * pentrar and lblvendedor. Those lines must therefore keep their order.
 */
package br.com.fenrorex.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.TextViewWrapper;

import java.util.Map;

public class LS_layoutlogin {
public static void LS_320x480_1 (BA ba, View rootPanel, LayoutValues originalSize, Map args, Map<String, LayoutBuilder.ViewWrapperAndAnchor> view, int width, int height, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3);
view.get("img").vw.setLeft((int)((0.12*100d / 100 * width)));
view.get("img").vw.setTop((int)((0.08*100d / 100 * height)));
view.get("img").vw.setHeight((int)((0.60*100d / 100 * width)));
view.get("img").vw.setWidth((int)((0.40*100d / 100 * height)));
view.get("lblempresa").vw.setTop((int)((0.02*100d / 100 * height)));
view.get("lblempresa").vw.setLeft((int)((0.04*100d / 100 * width)));
view.get("lblempresa").vw.setHeight((int)((0.10*100d / 100 * height)));
view.get("lblempresa").vw.setWidth((int)((0.86*100d / 100 * width)));
((LayoutBuilder.DesignerTextSizeMethod)view.get("lblempresa").vw).setTextSize((float)(18));
view.get("palogin").vw.setTop((int)((0.60*100d / 100 * height)));
view.get("palogin").vw.setLeft((int)((0.05*100d / 100 * width)));
view.get("palogin").vw.setWidth((int)((0.9*100d / 100 * width)));
view.get("palogin").vw.setHeight((int)((0.38*100d / 100 * height)));
view.get("imgrca").vw.setLeft((int)((0.01*100d / 100 * width)));
view.get("imgrca").vw.setTop((int)((0.01*100d / 100 * height)));
view.get("imgrca").vw.setWidth((int)((0.24*100d / 100 * width)));
view.get("imgrca").vw.setHeight((int)((0.14*100d / 100 * height)));
((LayoutBuilder.DesignerTextSizeMethod)view.get("lblvendedor").vw).setTextSize((float)(22));
((TextViewWrapper)view.get("lblvendedor").vw).setText("RCA");
view.get("lblvendedor").vw.setLeft((int)((0.2*100d / 100 * width)));
view.get("lblvendedor").vw.setTop((int)((0.01*100d / 100 * height)));
// Copies lblempresa's height, 48 at height 480, so lblempresa must be sized first, as it is above.
view.get("lblvendedor").vw.setHeight((int)(view.get("lblempresa").vw.getHeight()));
view.get("lblvendedor").vw.setWidth((int)((0.65*100d / 100 * width)));
view.get("txtsenha").vw.setHeight((int)((0.08*100d / 100 * height)));
view.get("txtsenha").vw.setWidth((int)((0.5*100d / 100 * width)));
view.get("txtsenha").vw.setTop((int)((0.08*100d / 100 * height)));
view.get("txtsenha").vw.setLeft((int)((0.3*100d / 100 * width)));
((LayoutBuilder.DesignerTextSizeMethod)view.get("txtsenha").vw).setTextSize((float)(28));
// Starts 4% of the height below the bottom of txtsenha: at height 480 that is 38 + 38 + 19.2,
// giving 95 after truncation.
view.get("pentrar").vw.setTop((int)((view.get("txtsenha").vw.getTop()+view.get("txtsenha").vw.getHeight())+(0.04*100d / 100 * height)));
view.get("pentrar").vw.setLeft((int)((0.1*100d / 100 * width)));
// 80% minus 10% of the width leaves 70%, e.g. 256 - 32 = 224 at width 320.
view.get("pentrar").vw.setWidth((int)((0.8*100d / 100 * width)-(0.1*100d / 100 * width)));
view.get("lblentrar").vw.setLeft((int)((0.0*100d / 100 * width)));
view.get("lblentrar").vw.setWidth((int)(view.get("pentrar").vw.getWidth()));
view.get("lblok").vw.setLeft((int)((0.55*100d / 100 * width)));
// This routine never sets pentrar's height, so the height pentrar already has decides where
// lblmenssagem starts.
view.get("lblmenssagem").vw.setTop((int)((view.get("pentrar").vw.getTop()+view.get("pentrar").vw.getHeight())+(0.005*100d / 100 * height)));
view.get("lblmenssagem").vw.setLeft((int)(view.get("lblvendedor").vw.getLeft()));
view.get("lblmenssagem").vw.setWidth((int)(view.get("lblvendedor").vw.getWidth()));
}
}

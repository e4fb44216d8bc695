/*
 * Places the bottom bar pa over the last 7% of Height and two square buttons near its left and
 * right edges. It also puts a label across the middle 60% of Width.
 */
package br.com.fenrorex.designerscripts;

public class LS_laygenerico{

public static void  LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vws, int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
vws.get("pa").vw.setTop((int)((Height)*0.93));
vws.get("pa").vw.setHeight((int)((Height)*0.07));
vws.get("pa").vw.setLeft((int)((Width)*0.0));
vws.get("pa").vw.setWidth((int)((Width)*1.0));
vws.get("btvoltar").vw.setHeight((int)((Height)*0.06));
// The width is taken from Height rather than Width, so the button stays square at 6% of Height.
vws.get("btvoltar").vw.setWidth((int)((Height)*0.06));
vws.get("btvoltar").vw.setLeft((int)(10d*Scale));
vws.get("btvoltar").vw.setTop((int)((Height)*0.0+2d*Scale));
vws.get("btavanca").vw.setHeight((int)((Height)*0.06));
vws.get("btavanca").vw.setWidth((int)((Height)*0.06));
// Right-aligns the forward button with a 10*Scale margin by reading back the width set two lines
// above; with Width 320, Height 480 and Scale 2, that is 320 - (28 + 20) = 272.
vws.get("btavanca").vw.setLeft((int)((Width)*1.0-(vws.get("btavanca").vw.getWidth()+10d*Scale)));
vws.get("btavanca").vw.setTop(vws.get("btvoltar").vw.getTop());
vws.get("lblmlc").vw.setLeft((int)((Width)*0.2));
vws.get("lblmlc").vw.setWidth((int)((Width)*0.6));
vws.get("lblmlc").vw.setTop((int)((Height)*0.0));
};
}

/*
 * Lays out the bottom bar pa, whose top is derived from its own height, and two square buttons
 * inset by 5% of Width. A titles panel starts at 77% of Height, and its three labels are placed by
 * fractions of Width.
 */
package br.com.fenrorex.designerscripts;

public class LS_laygenericoflexgrid{

public static void  LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vws, int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
vws.get("pa").vw.setHeight((int)((Height)*0.07));
// Height must be set on the line above because this top is computed from it; with Height 480 the
// bar is 33 tall and starts at 447.
vws.get("pa").vw.setTop((int)((Height)*1.0-vws.get("pa").vw.getHeight()));
vws.get("pa").vw.setLeft((int)((Width)*0.0));
vws.get("pa").vw.setWidth((int)((Width)*1.0));
vws.get("btvoltar").vw.setHeight((int)((Height)*0.06));
vws.get("btvoltar").vw.setWidth((int)((Height)*0.06));
vws.get("btvoltar").vw.setLeft((int)((Width)*0.05));
vws.get("btvoltar").vw.setTop((int)((Height)*0.005));
vws.get("btavanca").vw.setHeight((int)((Height)*0.06));
vws.get("btavanca").vw.setWidth((int)((Height)*0.06));
// Mirrors the back button's 5% left inset on the right; with Width 320 and Height 480 the button
// is 28 wide and its left is 320 - (28 + 16) = 276.
vws.get("btavanca").vw.setLeft((int)((Width)*1.0-(vws.get("btavanca").vw.getWidth()+(Width)*0.05)));
vws.get("btavanca").vw.setTop(vws.get("btvoltar").vw.getTop());
vws.get("patitulos").vw.setTop((int)((Height)*0.77));
vws.get("patitulos").vw.setLeft((int)((Width)*0.0));
vws.get("patitulos").vw.setWidth((int)((Width)*1.0));
vws.get("lbltitulosvencidos").vw.setLeft((int)((Width)*0.5));
vws.get("lblqttitulosvencidos").vw.setLeft((int)((Width)*0.5));
vws.get("lblvltitulosvencidos").vw.setLeft((int)((Width)*0.6));
};
}

/*
 * Splits the area vertically between the piefinanceiro chart, inset by 5% of Width on each side,
 * and the tabfinanceiro view below it, with a gap of 2 times Scale between them.
 */
package br.com.fenrorex.designerscripts;

public class LS_laydashboardfinanceiro{

public static void  LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vws, int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
vws.get("piefinanceiro").vw.setTop((int)((Height)*0.0));
vws.get("piefinanceiro").vw.setLeft((int)((Width)*0.05));
vws.get("piefinanceiro").vw.setHeight((int)((Height)*0.6));
vws.get("piefinanceiro").vw.setWidth((int)((Width)*0.9));
// Top and height both subtract the same 2*Scale gap, so the lower view ends at Height; with Height
// 480 and Scale 2, top is 292 and height 188.
vws.get("tabfinanceiro").vw.setTop((int)(vws.get("piefinanceiro").vw.getTop()+vws.get("piefinanceiro").vw.getHeight()+2d*Scale));
vws.get("tabfinanceiro").vw.setHeight((int)((Height)*0.4-2d*Scale));
vws.get("tabfinanceiro").vw.setLeft((int)((Width)*0.0));
vws.get("tabfinanceiro").vw.setWidth((int)((Width)*1.0));
};
}

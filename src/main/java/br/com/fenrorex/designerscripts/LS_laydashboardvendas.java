/*
 * Stacks the mlc4 view over 60% of Height, starting at 1%, with the pa view below it after a gap
 * of 2 times Scale.
 */
package br.com.fenrorex.designerscripts;

public class LS_laydashboardvendas{

public static void  LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vws, int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
vws.get("mlc4").vw.setLeft((int)((Width)*0.0));
vws.get("mlc4").vw.setTop((int)((Height)*0.01));
vws.get("mlc4").vw.setWidth((int)((Width)*1.0));
vws.get("mlc4").vw.setHeight((int)((Height)*0.6));
// With Height 480 and Scale 2, mlc4 spans 4 to 292, so pa starts at 296 with height 183 and ends
// at 479.
vws.get("pa").vw.setTop((int)(vws.get("mlc4").vw.getTop()+vws.get("mlc4").vw.getHeight()+2d*Scale));
vws.get("pa").vw.setLeft((int)((Width)*0.0));
vws.get("pa").vw.setWidth((int)((Width)*1.0));
vws.get("pa").vw.setHeight((int)((Height)*0.39-2d*Scale));
};
}

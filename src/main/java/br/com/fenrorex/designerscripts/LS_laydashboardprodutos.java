/*
 * Places the pieprodutos chart at the top-left corner, spanning the full Width and 70% of Height;
 * with a 320 by 480 area that gives 320 by 336.
 */
package br.com.fenrorex.designerscripts;

public class LS_laydashboardprodutos{

public static void  LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vws, int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
vws.get("pieprodutos").vw.setTop((int)((Height)*0.0));
vws.get("pieprodutos").vw.setLeft((int)((Width)*0.0));
vws.get("pieprodutos").vw.setHeight((int)((Height)*0.7));
vws.get("pieprodutos").vw.setWidth((int)((Width)*1.0));
};
}

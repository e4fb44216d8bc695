/*
 * Stretches the view registered as tabstrip to fill the whole layout area. It is placed at the
 * top-left corner and given the passed Width and Height unchanged as its width and height.
 */
package br.com.fenrorex.designerscripts;

public class LS_layclientes{

public static void  LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vws, int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
vws.get("tabstrip").vw.setTop((int)((Height)*0.0));
vws.get("tabstrip").vw.setLeft((int)((Width)*0.0));
vws.get("tabstrip").vw.setHeight((int)((Height)*1.0));
vws.get("tabstrip").vw.setWidth((int)((Width)*1.0));
};
}

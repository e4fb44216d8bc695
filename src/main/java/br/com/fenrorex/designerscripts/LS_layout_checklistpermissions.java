/*
 * Sets only the lblinfo label's top to 25% of Height, its left to 5% of Width, and its width to
 * 95% of Width; with Width 320 it spans 16 to 320.
 */
package br.com.fenrorex.designerscripts;

public class LS_layout_checklistpermissions{

public static void  LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vws, int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
vws.get("lblinfo").vw.setTop((int)((Height)*0.25));
vws.get("lblinfo").vw.setLeft((int)((Width)*0.05));
vws.get("lblinfo").vw.setWidth((int)((Width)*0.95));
};
}

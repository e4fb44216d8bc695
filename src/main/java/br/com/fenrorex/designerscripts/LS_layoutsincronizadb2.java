/*
 * Pins panel1 to the top left corner and makes it 99% of width wide (316 for a width of 320),
 * leaving its height unchanged.
 */
package br.com.fenrorex.designerscripts;

public class LS_layoutsincronizadb2
{
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map args, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> references, int width, int height, float scale) throws Exception
    {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        references.get("panel1").vw.setLeft((int)((0.00d * width)));
        references.get("panel1").vw.setTop((int)((0.00d * height)));
        references.get("panel1").vw.setWidth((int)((0.99d * width)));
    }
}

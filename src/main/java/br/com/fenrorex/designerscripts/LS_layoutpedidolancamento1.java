/*
 * Moves the view named spngm to 1% of width from the left (3 for a width of 320), keeping its
 * other dimensions as they were.
 */
package br.com.fenrorex.designerscripts;

public class LS_layoutpedidolancamento1
{
    public static void LS_320x480_1(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map args, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> references, int width, int height, float scale) throws Exception
    {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        references.get("spngm").vw.setLeft((int)((0.01d * width)));
    }
}

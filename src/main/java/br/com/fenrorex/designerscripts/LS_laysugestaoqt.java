/*
 * Moves the view named pasugestaocompras to 1% of width from the left and makes it 98% of width
 * wide, so it has an equal margin on each side (3 and 313 for a width of 320).
 */
package br.com.fenrorex.designerscripts;

public class LS_laysugestaoqt
{
    public static void LS_320x480_1(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map args, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> references, int width, int height, float scale) throws Exception
    {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        references.get("pasugestaocompras").vw.setLeft((int)((0.01d * width)));
        references.get("pasugestaocompras").vw.setWidth((int)((0.98d * width)));
    }
}

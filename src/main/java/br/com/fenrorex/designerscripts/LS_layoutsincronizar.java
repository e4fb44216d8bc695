/*
 * Stretches the view named fakeactionbar to the full width, leaving its top, left and height as
 * they were.
 */
package br.com.fenrorex.designerscripts;

public class LS_layoutsincronizar
{
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map args, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> references, int width, int height, float scale) throws Exception
    {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        references.get("fakeactionbar").vw.setWidth((int)((1.00d * width)));
    }
}

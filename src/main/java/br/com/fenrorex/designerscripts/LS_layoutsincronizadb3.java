/*
 * Sets LayoutBuilder's scale rate and then has LayoutBuilder scale every view in references. The
 * rate must be set before scaleAll runs.
 */
package br.com.fenrorex.designerscripts;

public class LS_layoutsincronizadb3
{
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map args, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> references, int width, int height, float scale) throws Exception
    {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(references);
    }
}

/*
 * Offers two ways of laying out the views of one screen. Which one runs is left to the caller. One
 * only widens fakeactionbar to the full width; the other places tabstrip1 inside the screen.
 */
package br.com.fenrorex.designerscripts;

public class LS_layoutsincronizadb
{
    public static void LS_320x480_1(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map args, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> references, int width, int height, float scale) throws Exception
    {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        references.get("fakeactionbar").vw.setWidth((int)((1.00d * width)));
    }

    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map args, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> references, int width, int height, float scale) throws Exception
    {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        // tabstrip1 starts at 0.06 × height and is as tall as height, so its bottom edge is at
        // 1.06 × height: 28 + 480 = 508 for a height of 480.
        references.get("tabstrip1").vw.setTop((int)((0.06d * height)));
        references.get("tabstrip1").vw.setLeft((int)((0.01d * width)));
        references.get("tabstrip1").vw.setWidth((int)((0.98d * width)));
        references.get("tabstrip1").vw.setHeight((int)((1.00d * height)));
    }
}

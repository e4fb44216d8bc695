/*
 * Lines up four button views in one column: each sits at 5% of width from the left and spans 90%
 * of width. The first button is set first and the other three copy its values, so with a width of
 * 320 all four get left 16 and width 288.
 */
package br.com.fenrorex.designerscripts;

public class LS_layoutrelatoriovendas
{
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map args, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> references, int width, int height, float scale) throws Exception
    {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        references.get("btrelatoriodevendas").vw.setLeft((int)((0.05d * width)));
        references.get("btmesatual").vw.setLeft((int)(references.get("btrelatoriodevendas").vw.getLeft() + 0));
        references.get("btsituacaovendas").vw.setLeft((int)(references.get("btrelatoriodevendas").vw.getLeft() + 0));
        references.get("btcobranca").vw.setLeft((int)(references.get("btrelatoriodevendas").vw.getLeft() + 0));
        references.get("btrelatoriodevendas").vw.setWidth((int)(0.90d * width));
        references.get("btmesatual").vw.setWidth((int)(references.get("btrelatoriodevendas").vw.getWidth() + 0));
        references.get("btsituacaovendas").vw.setWidth((int)(references.get("btrelatoriodevendas").vw.getWidth() + 0));
        references.get("btcobranca").vw.setWidth((int)(references.get("btrelatoriodevendas").vw.getWidth() + 0));
    }
}

/*
 * Positions and sizes the views of one screen from the available width and height: a title panel,
 * a 3x2 grid of image views, user and date labels under the grid, and a pair of battery labels
 * near the bottom. Views are looked up by name in references, and every name used must be present,
 * or get yields null and the call fails. Most grid cells copy size and position from imgclientes
 * or from a neighbour already placed. The statements must therefore keep their order, because each
 * read returns whatever the view holds at that moment.
 */
package br.com.fenrorex.designerscripts;

public class LS_layoutmenu
{
    /**
     * Fractions of width or height give proportional placement, while fixed amounts are multiplied
     * by scale; each (int) cast truncates, so 0.03 × 320 = 9.6 becomes 9.
     */
    public static void LS_320x480_1(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map args, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> references, int width, int height, float scale) throws Exception
    {
        // Sets LayoutBuilder's scale rate to 0.3 before any view is touched; nothing in this
        // method calls a scaling function afterwards.
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        references.get("pntitle").vw.setWidth((int)((1.00d * width)));
        references.get("pntitle").vw.setLeft((int)((0)));
        // The expression always evaluates to 0, so the panel sits at the very top.
        references.get("pntitle").vw.setTop((int)((((0.00d / 100 * height) + 0))));
        // A fixed 70 multiplied by scale rather than a fraction of height, so with scale 1.5 the
        // panel is 105 tall on any screen.
        references.get("pntitle").vw.setHeight((int)((70.00d * scale)));
        references.get("lblversao").vw.setTop((int)((0.00d * height)));
        references.get("lblversao").vw.setLeft((int)((0.02d * width)));
        references.get("lblversao").vw.setWidth((int)((0.80d * width)));
        references.get("lblversao").vw.setHeight((int)((60.00d * scale)));
        references.get("lblempresa").vw.setLeft((int)((0.50d * width)));
        references.get("lblempresa").vw.setWidth((int)((0.50d * width)));
        // imgclientes is the anchor cell of the grid; with 320×480 it gets top 67, height 62,
        // width 76 and left 9.
        references.get("imgclientes").vw.setTop((int)((0.14d * height)));
        references.get("imgclientes").vw.setHeight((int)((0.13d * height)));
        references.get("imgclientes").vw.setWidth((int)((0.24d * width)));
        references.get("imgclientes").vw.setLeft((int)((0.03d * width)));
        references.get("imgprodutos").vw.setTop((int)(references.get("imgclientes").vw.getTop() + 0));
        references.get("imgprodutos").vw.setHeight((int)(references.get("imgclientes").vw.getHeight() + 0));
        references.get("imgprodutos").vw.setWidth((int)(references.get("imgclientes").vw.getWidth() + 0));
        // Each cell starts right after the previous one plus a 0.02 × width gap: 9 + 76 + 6.4
        // gives 91, and imgvendas then gets 91 + 76 + 6.4, or 173.
        references.get("imgprodutos").vw.setLeft((int)((references.get("imgclientes").vw.getLeft() + references.get("imgclientes").vw.getWidth()) + 0.02d * width));
        references.get("imgvendas").vw.setTop((int)(references.get("imgclientes").vw.getTop() + 0));
        references.get("imgvendas").vw.setHeight((int)(references.get("imgclientes").vw.getHeight() + 0));
        references.get("imgvendas").vw.setWidth((int)(references.get("imgclientes").vw.getWidth() + 0));
        references.get("imgvendas").vw.setLeft((int)((references.get("imgprodutos").vw.getLeft() + references.get("imgprodutos").vw.getWidth()) + 0.02d * width));
        // The second row starts below the first plus 0.01 × height: 67 + 62 + 4.8 gives 133.
        references.get("imgrelatorio").vw.setTop((int)((references.get("imgclientes").vw.getTop() + references.get("imgclientes").vw.getHeight()) + 0.01d * height));
        references.get("imgrelatorio").vw.setHeight((int)(references.get("imgclientes").vw.getHeight() + 0));
        references.get("imgrelatorio").vw.setWidth((int)(references.get("imgclientes").vw.getWidth() + 0));
        references.get("imgrelatorio").vw.setLeft((int)(references.get("imgclientes").vw.getLeft() + 0));
        references.get("imgmensagem").vw.setTop((int)(references.get("imgrelatorio").vw.getTop() + 0));
        references.get("imgmensagem").vw.setHeight((int)(references.get("imgclientes").vw.getHeight() + 0));
        references.get("imgmensagem").vw.setWidth((int)(references.get("imgclientes").vw.getWidth() + 0));
        references.get("imgmensagem").vw.setLeft((int)((references.get("imgrelatorio").vw.getLeft() + references.get("imgrelatorio").vw.getWidth()) + 0.02d * width));
        references.get("imgsincronizar").vw.setTop((int)(references.get("imgrelatorio").vw.getTop() + 0));
        references.get("imgsincronizar").vw.setHeight((int)(references.get("imgclientes").vw.getHeight() + 0));
        references.get("imgsincronizar").vw.setWidth((int)(references.get("imgclientes").vw.getWidth() + 0));
        references.get("imgsincronizar").vw.setLeft((int)((references.get("imgmensagem").vw.getLeft() + references.get("imgmensagem").vw.getWidth()) + 0.02d * width));
        // With the numbers above, lbluserid lands at 133 + 62 + 9.6, or 204, and lbldata at 133 +
        // 62 + 24, or 219.
        references.get("lbluserid").vw.setTop((int)((references.get("imgrelatorio").vw.getTop() + references.get("imgrelatorio").vw.getHeight()) + 0.02d * height));
        references.get("lbluserid").vw.setLeft((int)(references.get("imgrelatorio").vw.getLeft() + 0));
        references.get("lbldata").vw.setTop((int)((references.get("imgrelatorio").vw.getTop() + references.get("imgrelatorio").vw.getHeight()) + 0.05d * height));
        references.get("lbldata").vw.setLeft((int)(references.get("imgrelatorio").vw.getLeft() + 0));
        references.get("lblbattery").vw.setLeft((int)(0.68d * width));
        // lblbattery's left (0.68 × 320, truncated to 217) has to be set on the line before,
        // otherwise this copies its older value.
        references.get("lblbateria").vw.setLeft((int)(references.get("lblbattery").vw.getLeft() + 0));
        references.get("lblbateria").vw.setTop((int)((0.85d * height)));
        // Placed after lblbateria's top is set, so it reads the new value: 408 + 14.4 gives 422.
        references.get("lblbattery").vw.setTop((int)(references.get("lblbateria").vw.getTop() + (0.03d * height)));
    }
}

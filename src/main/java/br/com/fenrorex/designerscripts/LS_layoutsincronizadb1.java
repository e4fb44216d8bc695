/*
 * Places a panel at the top left, then stacks two option views, each followed directly by a text
 * field, with no gaps between them, and puts a save button low on the screen. Each stacked view
 * takes its top from the bottom of the view above it, so the statements must stay in this order.
 */
package br.com.fenrorex.designerscripts;

public class LS_layoutsincronizadb1
{
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map args, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> references, int width, int height, float scale) throws Exception
    {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        references.get("panel1").vw.setTop((int)((0.00d * height)));
        // The left is computed from height rather than width, but because the factor is 0.00 the
        // result is 0 either way.
        references.get("panel1").vw.setLeft((int)((0.00d * height)));
        references.get("panel1").vw.setHeight((int)((0.60d * height)));
        references.get("panel1").vw.setWidth((int)((0.99d * width)));
        references.get("opt1").vw.setTop((int)((0.07d * height)));
        references.get("opt1").vw.setLeft((int)((0.00d * width)));
        // opt1's height is never set here, so the view's existing height is used: with opt1 at 33
        // (0.07 × 480) and 40 tall, txtservidor starts at 73.
        references.get("txtservidor").vw.setTop((int)(references.get("opt1").vw.getTop() + references.get("opt1").vw.getHeight()));
        references.get("txtservidor").vw.setWidth((int)((0.96d * width)));
        references.get("opt2").vw.setTop((int)(references.get("txtservidor").vw.getTop() + references.get("txtservidor").vw.getHeight()));
        references.get("opt2").vw.setLeft((int)((0.00d * width)));
        references.get("txtservidor2").vw.setTop((int)(references.get("opt2").vw.getTop() + references.get("opt2").vw.getHeight()));
        references.get("txtservidor2").vw.setWidth((int)((0.96d * width)));
        // With 320×480 the button sits at top 384 and left 32 and is 256 wide, which centres it
        // horizontally.
        references.get("btsalvar").vw.setTop((int)((0.80d * height)));
        references.get("btsalvar").vw.setLeft((int)((0.10d * width)));
        references.get("btsalvar").vw.setWidth((int)((0.80d * width)));
    }
}

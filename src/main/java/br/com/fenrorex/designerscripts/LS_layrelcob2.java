/*
 * Fills most of the screen with table1 and puts a summary panel right below it. The summary labels
 * sit in three rows at fixed fractions of height, with columns at 30%, 55% and 80% of width.
 * Labels in a column copy their top from the first label of their row, or their left from a label
 * set earlier. Because of this, the order of the statements matters.
 */
package br.com.fenrorex.designerscripts;

public class LS_layrelcob2
{
    public static void LS_320x480_1(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map args, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> references, int width, int height, float scale) throws Exception
    {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        references.get("table1").vw.setLeft((int)((0.00d * width)));
        references.get("table1").vw.setWidth((int)((1.00d * width)));
        references.get("table1").vw.setTop((int)((0.0d * height)));
        // With a height of 480 the table is 432 tall, so the 0.10 × height panel below it (48)
        // fills the remaining space.
        references.get("table1").vw.setHeight((int)((0.90d * height)));
        // The panel starts one scaled unit below the table's height: 432 + 1 × scale, which is 433
        // when scale is 1.
        references.get("pa").vw.setTop((int)((references.get("table1").vw.getHeight() + 1.00d * scale)));
        references.get("pa").vw.setLeft((int)(0));
        references.get("pa").vw.setWidth((int)((1.00d * width)));
        references.get("pa").vw.setHeight((int)((0.10d * height)));
        // The labels in this row copy lblqttitulos's top, so their tops always match it (4 for a
        // height of 480).
        references.get("lblqttitulos").vw.setTop((int)((0.01d * height)));
        references.get("lblvalor").vw.setTop((int)(references.get("lblqttitulos").vw.getTop() + 0));
        references.get("lblvalor").vw.setLeft((int)((0.30d * width)));
        references.get("lbljuros").vw.setTop((int)(references.get("lblqttitulos").vw.getTop() + 0));
        references.get("lbljuros").vw.setLeft((int)((0.55d * width)));
        references.get("lbltotal").vw.setTop((int)(references.get("lblqttitulos").vw.getTop() + 0));
        references.get("lbltotal").vw.setLeft((int)((0.80d * width)));
        references.get("lblq").vw.setTop((int)((0.05d * height)));
        references.get("lblv").vw.setTop((int)(references.get("lblq").vw.getTop() + 0));
        references.get("lblv").vw.setLeft((int)((0.30d * width)));
        references.get("lblj").vw.setTop((int)(references.get("lblq").vw.getTop() + 0));
        references.get("lblj").vw.setLeft((int)((0.55d * width)));
        references.get("lblt").vw.setTop((int)(references.get("lblq").vw.getTop() + 0));
        references.get("lblt").vw.setLeft((int)((0.80d * width)));
        references.get("lblqv").vw.setTop((int)((0.08d * height)));
        // lblq's left is never set here, so lblqv takes whatever left lblq already had.
        references.get("lblqv").vw.setLeft((int)(references.get("lblq").vw.getLeft() + 0));
        references.get("lblvv").vw.setTop((int)(references.get("lblqv").vw.getTop() + 0));
        // Reads lblv's left, already set to 0.30 × width (96 for a width of 320).
        references.get("lblvv").vw.setLeft((int)(references.get("lblv").vw.getLeft() + 0));
    }
}

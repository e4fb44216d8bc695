/*
 * Positions the scheduling screen's labels, two buttons and two panels as fractions of the passed
 * Width and Height, and each product is truncated to int. Several views copy a top, left, width or
 * height from a view set on an earlier line. The order of statements therefore matters: a view
 * must be placed or sized before any later line reads that value back from it.
 */
package br.com.fenrorex.designerscripts;

public class LS_layclientesagendamento{

public static void  LS_general (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vws, int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
vws.get("lblagendarfantasia").vw.setTop((int)((Height)*0.01));
vws.get("lblagendarrazao").vw.setTop((int)((Height)*0.05));
vws.get("lblagendacidade").vw.setTop((int)((Height)*0.09));
vws.get("lbldia").vw.setTop((int)((Height)*0.0));
vws.get("lblagendadata").vw.setTop((int)((Height)*0.01));
vws.get("paagendadata").vw.setTop((int)((Height)*0.17));
// Both buttons take the date panel's top, which was set just above to 17% of Height; with Height
// 480 that top is 81.
vws.get("btagendarsalvar").vw.setTop(vws.get("paagendadata").vw.getTop());
vws.get("btagendarexcluir").vw.setTop(vws.get("paagendadata").vw.getTop());
vws.get("lblagendarrazao").vw.setLeft((int)((Width)*0.03));
vws.get("lblagendarfantasia").vw.setLeft(vws.get("lblagendarrazao").vw.getLeft());
vws.get("lblagendacidade").vw.setLeft(vws.get("lblagendarrazao").vw.getLeft());
vws.get("lblagendadata").vw.setLeft(vws.get("lblagendarrazao").vw.getLeft());
vws.get("btagendarsalvar").vw.setHeight((int)((Height)*0.08));
vws.get("btagendarexcluir").vw.setHeight(vws.get("btagendarsalvar").vw.getHeight());
vws.get("btagendarsalvar").vw.setWidth((int)((Width)*0.24));
vws.get("btagendarexcluir").vw.setWidth(vws.get("btagendarsalvar").vw.getWidth());
vws.get("btagendarsalvar").vw.setLeft((int)((Width)*0.48));
// Places the second button just right of the first with a 1% gap; with Width 320 that is 153 + 76
// + 3.2, truncated to 232.
vws.get("btagendarexcluir").vw.setLeft((int)(vws.get("btagendarsalvar").vw.getLeft()+vws.get("btagendarsalvar").vw.getWidth()+(Width)*0.01));
vws.get("paagendaclientes").vw.setTop((int)((Width)*0.0));
vws.get("paagendaclientes").vw.setLeft((int)((Width)*0.01));
vws.get("paagendaclientes").vw.setWidth((int)((Width)*0.98));
vws.get("paagendaclientes").vw.setHeight((int)((Height)*0.27));
// Stacks the progress label directly under the clients panel, and the next line stacks the layout
// panel under that label, so each line must run after the view above it is placed and sized.
vws.get("lblagendamentoandamento").vw.setTop((int)(vws.get("paagendaclientes").vw.getTop()+vws.get("paagendaclientes").vw.getHeight()));
vws.get("palayoutclientesagendamento").vw.setTop((int)(vws.get("lblagendamentoandamento").vw.getTop()+vws.get("lblagendamentoandamento").vw.getHeight()));
vws.get("palayoutclientesagendamento").vw.setLeft((int)((Width)*0.01));
vws.get("palayoutclientesagendamento").vw.setWidth((int)((Width)*0.98));
vws.get("palayoutclientesagendamento").vw.setHeight((int)((Height)*0.69));
};
}

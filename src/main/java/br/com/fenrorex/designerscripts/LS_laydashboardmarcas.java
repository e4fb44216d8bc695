/*
 * Lays out a month label and selector in the top row, a panel covering 80% of Height starting at
 * 10%, and two total labels whose tops are set to 90% of Height.
 */
package br.com.fenrorex.designerscripts;

public class LS_laydashboardmarcas{

public static void  LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vws, int Width, int Height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
vws.get("lblmes").vw.setTop((int)((Height)*0.01));
vws.get("lblmes").vw.setLeft((int)((Width)*0.0));
// The selector starts at 15% of Width and spans the other 85%, so with Width 320 it runs from 48
// to 320.
vws.get("spnmes").vw.setLeft((int)((Width)*0.15));
vws.get("spnmes").vw.setTop((int)((Height)*0.0));
vws.get("spnmes").vw.setWidth((int)((Width)*0.85));
vws.get("palaydashboardmarcas").vw.setLeft((int)(0.01*(Width)));
vws.get("palaydashboardmarcas").vw.setWidth((int)((Width)*1.0));
vws.get("palaydashboardmarcas").vw.setTop((int)(0.1*(Height)));
vws.get("palaydashboardmarcas").vw.setHeight((int)((Height)*0.8));
vws.get("lbltotalreg").vw.setTop((int)((Height)*0.9));
vws.get("lbltotalgeral").vw.setTop((int)((Height)*0.9));
};
}

/*
 * Builds a quote PDF for the order in main._num_pedido from the local SQLite data, then opens,
 * shares or e-mails it. Both generating methods follow the same path: read the order header joined
 * with its client, draw the header block, draw one row per order line with manual page breaks,
 * draw the totals footer, write Pedido.pdf under main's database path, copy it into the provider's
 * shared folder, then branch on _tiposaida. They share the static _pdfx document and write several
 * fields of main (_total, _v_prazo_id and the other ids, _cfg_imprime_marca), so _process_globals
 * must have created _pdfx before either runs. _gera_arquivos_envia2 differs in three ways: it
 * reads the logo name inside the header loop, it resets the row counter before the observation,
 * and it adds a fixed conditions block when _cfg_layout_fechamento is "M".
 */
package br.com.fenrorex;

import android.graphics.Paint;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PdfDocumentWrapper;

import com.whatsapp.Whatssapp;

/**
 * Code module with static members only; all work happens in the two static generating methods,
 * which reach other modules through mostCurrent.
 */
public class basgerapedido {
/**
 * Single instance created when the class loads. The static methods read _main, _starter and _zbas
 * through it, and nothing in this class assigns those fields, so they must be set before either
 * generating method runs or the first use throws a NullPointerException.
 */
private static basgerapedido mostCurrent = new basgerapedido();
/**
 * One document object shared by every call: _process_globals creates it, each generation
 * re-initializes it and draws into it, and a successful write closes it. Because it is static, two
 * generations must not run at the same time.
 */
public static PdfDocumentWrapper _pdfx = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Supplies the database connection (_sqlconn), the order number, the company and seller names, the
 * config flags and the database path; the generating methods also write several of its fields.
 */
public main _main = null;
public frmvalidaserial _frmvalidaserial = null;
public frmmenuprincipal _frmmenuprincipal = null;
public wssincronizarconfiguracao _wssincronizarconfiguracao = null;
public wssincronizadados _wssincronizadados = null;
public clientes _clientes = null;
public clientesdados _clientesdados = null;
public clienteshistorico _clienteshistorico = null;
public clientesjustificar _clientesjustificar = null;
public contasareceber _contasareceber = null;
public frmdashboard _frmdashboard = null;
public frmlogin _frmlogin = null;
public frmmultempresas _frmmultempresas = null;
public frmpromocao _frmpromocao = null;
public ftpconfigurar _ftpconfigurar = null;
public ftpsincronizar _ftpsincronizar = null;
public garrote_if _garrote_if = null;
public machadaoprazos _machadaoprazos = null;
public pedidoassinatura _pedidoassinatura = null;
public pedidosfechamento _pedidosfechamento = null;
public pedidositenslancados _pedidositenslancados = null;
public pedidoslancamentos _pedidoslancamentos = null;
public pedidoslancamentosanotacao _pedidoslancamentosanotacao = null;
public pedidoslayout _pedidoslayout = null;
public produtos _produtos = null;
public relatorioprodutoscortados _relatorioprodutoscortados = null;
public relatorios _relatorios = null;
public relatorioscobranca2 _relatorioscobranca2 = null;
public relatoriosstatus _relatoriosstatus = null;
public relatoriosvendas _relatoriosvendas = null;
/**
 * Supplies the logo image folder and the file provider that holds the shared copy and builds its
 * URIs.
 */
public starter _starter = null;
public sugestaocompra _sugestaocompra = null;
public sysaparencia _sysaparencia = null;
public sysupdate _sysupdate = null;
public vervendas _vervendas = null;
public webservice _webservice = null;
public website _website = null;
/**
 * Supplies _filltext and _formatreal, which shape the address and every item column before
 * drawing.
 */
public zbas _zbas = null;
/**
 * A code module has no object form, so any caller that asks for one gets this exception.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * _tiposaida picks the delivery: 1 opens a PDF viewer chooser, 2 shares through Whatssapp, 3 opens
 * an e-mail intent with the file attached, and any other value only writes and copies the file.
 * Always returns an empty string. Success and failure reach the user only through toasts and
 * message boxes, and a failing stage returns early so the later stages never run.
 */
public static String  _gera_arquivos_envia(anywheresoftware.b4a.BA _ba,int _tiposaida) throws Exception{
int _linha = 0;
int _posicao = 0;
int _item = 0;
String _imagemerp = "";
String _vsql = "";
String _v_observacao = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ds = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rec = null;
// Pixel y of the last drawn item row, built from PerYToCurrent values and compared with the
// 842-point page height in every break test.
long _linhay = 0;
String _l_produto = "";
String _l_marca = "";
String _l_qtde = "";
String _l_unitario = "";
String _l_total = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _content_uri = null;
Whatssapp _ws = null;
anywheresoftware.b4a.phone.Phone.Email _email2 = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
try { 
// The logo file name is the trimmed ContaFTP ID plus ".jpg", so an ID of " 7 " gives "7.jpg". If
// the query or the trim throws, the user is warned, the name is cleared and generation continues.
_imagemerp = mostCurrent._main._sqlconn.ExecQuerySingleResult("select ID from ContaFTP").trim()+".jpg";
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("O arquivo pdf vai ficar sem a logo."),BA.ObjectToCharSequence("LogoMarca nao encontrada ! "),_ba);
_imagemerp = "";
 };
try { 
// IfNull makes a NULL setting count as "S". The value is kept on main and tested with equals("S")
// before every Marca header and cell, so "s" or any other text hides the whole Marca column.
mostCurrent._main._cfg_imprime_marca = mostCurrent._main._sqlconn.ExecQuerySingleResult("SELECT IfNull(CFG_IMPRIME_MARCA, 'S' ) FROM Configuracao");
// DateFormat is a static setting of the DateTime keyword, so it stays changed after this method
// returns; the order date is drawn as the raw Data string.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// Initialize must come before the first StartPage; each generation re-initializes the shared
// _pdfx.
_pdfx.Initialize();
// A4 page size in points
_pdfx.StartPage((int) (595),(int) (842));
// The order number is concatenated into the SQL text. Because of the inner join, an order whose
// Cli_Codigo has no client row returns no rows: the header stays blank and _linha starts the items
// at 0, so page one holds 42 items.
_vsql = "select c.Cli_Codigo, c.CGC_CPF, c.IE_RG, c.Razao, c.Fantasia, c.Contato, c.Endereco, c.Bairro, c.Cidade, c.Uf, c.Cep, c.TeleFone, c.EMail, c.Observacao, c.Tabela, c.Bloqueado, p.Pra_Codigo, p.Ocorrencia_Id, p.Portador_Id, p.Data, p.Observacao From Clientes c inner join PedidoCab p on p.Cli_Codigo = c.Cli_Codigo where p.NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido);
_ds = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ds = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery(_vsql));
{
final int step = 1;
// limit is the row count minus one, so an empty result gives -1 and the loop body never runs.
final int limit = (int) (_ds.getRowCount()-1);
for (_posicao = (int) (0) ; (step > 0 && _posicao <= limit) || (step < 0 && _posicao >= limit); _posicao = ((int)(0 + _posicao + step))) {
_ds.setPosition(_posicao);
// Each id is parsed as a double and truncated to int, so "3" or "3.0" give 3 and "2.9" gives 2. A
// null or non-numeric value throws and lands in the outer catch, which aborts the PDF. With
// several header rows, the last row's values are the ones left on main.
mostCurrent._main._v_ocorrencia_id = (int) (Double.parseDouble(_ds.GetString("OCORRENCIA_ID")));
// The footer reads _v_prazo_id again to look up the payment term name.
mostCurrent._main._v_prazo_id = (int) (Double.parseDouble(_ds.GetString("Pra_Codigo")));
mostCurrent._main._v_portador_id = (int) (Double.parseDouble(_ds.GetString("PORTADOR_ID")));
// Kept for the footer, which prints the observation block only for a non-null, non-empty value.
_v_observacao = _ds.GetString("Observacao");
// The logo and every text position are percentages of the current activity size through
// PerXToCurrent and PerYToCurrent, not of the 595 x 842 page. Which header layout is used depends
// only on whether the file exists.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._pasta_default_imagens,_imagemerp)) { 
try { 
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap1.Initialize(mostCurrent._starter._pasta_default_imagens,_imagemerp);
_rec = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// RectWrapper takes left, top, right and bottom, so the logo is scaled into the box from 1% to 15%
// across and 1% to 5% down. The company name then starts at 16%, just right of the box, instead of
// at 10% as in the no-logo branch.
_rec.Initialize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),_ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),_ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),_ba));
// A null source rect draws the whole bitmap into the destination box.
_pdfx.getCanvas().DrawBitmap((android.graphics.Bitmap)(_bitmap1.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rec.getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// A logo that fails to load or draw is only logged. The header text below is still drawn at the
// with-logo positions, leaving the logo box empty.
anywheresoftware.b4a.keywords.Common.LogImpl("25963835",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
_pdfx.getCanvas().DrawText(_ba,mostCurrent._main._v_empresa,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"Data : "+_ds.GetString("Data"),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (42),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
// The order number title uses size 8, twice the size 4 used for all other text. It starts at 20%
// here and at 15% when there is no logo.
_pdfx.getCanvas().DrawText(_ba,"O R Ç A M E N T O : "+BA.NumberToString(mostCurrent._main._num_pedido),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (8),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
 }else {
_pdfx.getCanvas().DrawText(_ba,mostCurrent._main._v_empresa,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"Data : "+_ds.GetString("Data"),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (42),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"O R Ç A M E N T O : "+BA.NumberToString(mostCurrent._main._num_pedido),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (8),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
 };
// _linha counts printed text rows and drives the page breaks. _linhay is the y position in pixels.
// The header adds 2 + 7 + 2 = 11 rows, so with one header row the first page holds 42 - 11 = 31
// items before the break. Continuation pages restart at 2 and hold 40. Each break also comes
// sooner when the rows would pass the 842-point page edge, as on a screen taller than the page.
_linha = (int) (_linha+2);
// The client rows sit at fixed heights from 7% to 12% in 1% steps, with a rule at 13%. They do not
// use _linhay and always land on the first page, since no page break can happen before the item
// loop.
_pdfx.getCanvas().DrawText(_ba,"Cliente..: "+_ds.GetString("Razao"),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"Fantasia.: "+_ds.GetString("Fantasia"),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
// Only the address goes through _filltext, with width 20, fill " " and an empty mode argument; the
// other client fields are drawn as read.
_pdfx.getCanvas().DrawText(_ba,"Endereço.: "+mostCurrent._zbas._filltext(_ba,_ds.GetString("Endereco"),(int) (20)," ",""),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"Bairro...: "+_ds.GetString("Bairro"),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"Municipio: "+_ds.GetString("Cidade")+"    UF: "+_ds.GetString("Uf")+"  CEP: "+_ds.GetString("Cep"),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (11),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"CNPJ/CPF.: "+_ds.GetString("CGC_CPF")+"    IE/RG.: "+_ds.GetString("IE_RG"),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawLine((float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),_ba)),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (1));
_linha = (int) (_linha+7);
// The column header sits at 14%. Produto and Marca are left-aligned from their x. Qtde, Unitario
// and Total use Paint.Align.RIGHT, so 42%, 48% and 54% are their right edges, and the item values
// below use the same x values so they line up.
_pdfx.getCanvas().DrawText(_ba,"Produto",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
if ((mostCurrent._main._cfg_imprime_marca).equals("S")) { 
_pdfx.getCanvas().DrawText(_ba,"Marca",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
 };
_pdfx.getCanvas().DrawText(_ba,"Qtde",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (42),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_pdfx.getCanvas().DrawText(_ba,"Unitario",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (48),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_pdfx.getCanvas().DrawText(_ba,"Total",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
// This rule at 15% is also the starting y of _linhay for the item rows.
_pdfx.getCanvas().DrawLine((float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),_ba)),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (1));
_linha = (int) (_linha+2);
 }
};
// Closed before the same variable is reused for the item cursor.
_ds.Close();
// SQLite computes each line's Total as Quantidade * PrecoVenda, so 3 x 12.50 gives 37.5. Marca
// comes from the first matching Produtos row through LIMIT 1, and IfNull turns no match into an
// empty string. Rows are ordered by product name.
_vsql = "select l.Produto, IfNull( ( select a.Marca from Produtos a where a.pro_codigo = l.pro_codigo limit 1 ), '' ) as Marca, l.Quantidade,  l.PrecoVenda, ( l.Quantidade * l.PrecoVenda ) As Total  from PedidoCab p inner join PedidoLan l on l.NumPedido=p.NumPedido where p.NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido)+" Order By l.Produto Asc";
// _total lives on main: it is reset here, increased for each item and read by the footer, and its
// final value stays on main after the call.
mostCurrent._main._total = 0;
// Items start from the 15% rule. Each row adds 1% before it is drawn, so the first item lands at
// 16%, just under the rule.
_linhay = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),_ba);
_ds = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery(_vsql));
{
final int step = 1;
final int limit = (int) (_ds.getRowCount()-1);
// _item is declared outside the loop, so after the loop it equals the row count, which the footer
// prints: 5 rows give "5 - Itens" and no rows give "0 - Itens".
for (_item = (int) (0) ; (step > 0 && _item <= limit) || (step < 0 && _item >= limit); _item = ((int)(0 + _item + step))) {
// page full: close it and repeat the column header on a new page
if (_linha>=42 || _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),_ba)>842) { 
// The continuation mark sits 2% below the lowest item row, so 31 items on page one put it at
// 15% + 31% + 2% = 48%. The break comes before a row whose mark would pass the page edge.
_pdfx.getCanvas().DrawText(_ba,"<< Continua ...",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
// FinishPage closes the full page, and StartPage opens a new canvas, so every later draw goes to
// the new page.
_pdfx.FinishPage();
_pdfx.StartPage((int) (595),(int) (842));
// A continuation page repeats the column header at 2% with the rule at 3%, a compact form of the
// first page's 14% and 15% layout.
_pdfx.getCanvas().DrawText(_ba," ... Continuacao >>",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"Produto",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
if ((mostCurrent._main._cfg_imprime_marca).equals("S")) { 
_pdfx.getCanvas().DrawText(_ba,"Marca",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
 };
_pdfx.getCanvas().DrawText(_ba,"Qtde",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (42),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_pdfx.getCanvas().DrawText(_ba,"Unitario",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (48),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_pdfx.getCanvas().DrawText(_ba,"Total",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_pdfx.getCanvas().DrawLine((float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),_ba)),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (1));
_linha = (int) (2);
// With the rule at 3%, the item drawn right after the break lands at 4%.
_linhay = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),_ba);
 }
;
// _linhay advances before the row is drawn, so it always holds the y of the row just drawn.
// Suppose PerYToCurrent(1) is 24 pixels: items start at 360, and the test before item k sees 360 +
// 24k + 72. That first passes 842 at k = 18, so page one takes 18 items instead of 31.
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_ds.setPosition(_item);
// Parentheses are removed from the product name before _filltext with width 33 and mode "L"; Marca
// uses width 17 with the same mode.
_l_produto = _ds.GetString("Produto").replace("(","").replace(")","");
_l_produto = mostCurrent._zbas._filltext(_ba,_l_produto,(int) (33),"","L");
_l_marca = _ds.GetString("Marca");
_l_marca = mostCurrent._zbas._filltext(_ba,_l_marca,(int) (17),"","L");
// Quantity is passed on as the raw column text, while the unit price and line total go through
// _formatreal first. All three use fill " ", mode "R" and the right-aligned x of their header.
_l_qtde = mostCurrent._zbas._filltext(_ba,_ds.GetString("Quantidade"),(int) (7)," ","R");
_l_unitario = mostCurrent._zbas._filltext(_ba,mostCurrent._zbas._formatreal(_ba,_ds.GetString("PrecoVenda")),(int) (10)," ","R");
_l_total = mostCurrent._zbas._filltext(_ba,mostCurrent._zbas._formatreal(_ba,_ds.GetString("Total")),(int) (10)," ","R");
// The running sum parses the unformatted SQL Total, not the drawn string: 37.5 + 10 gives 47.5. A
// null or non-numeric Total throws and aborts the PDF through the outer catch.
mostCurrent._main._total = mostCurrent._main._total+(double)(Double.parseDouble(_ds.GetString("Total")));
_pdfx.getCanvas().DrawText(_ba,"",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,_l_produto,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
// The Marca cell uses the same "S" test as its header, so the column appears or disappears as a
// whole.
if ((mostCurrent._main._cfg_imprime_marca).equals("S")) { 
_pdfx.getCanvas().DrawText(_ba,_l_marca,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
 };
_pdfx.getCanvas().DrawText(_ba,_l_qtde,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (42),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_pdfx.getCanvas().DrawText(_ba,_l_unitario,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (48),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_pdfx.getCanvas().DrawText(_ba,_l_total,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
// One row per item; the break test at the top of the next pass reads this count.
_linha = (int) (_linha+1);
 }
};
_ds.Close();
// Before the rule and totals, reaching 43 rows, or a page edge within 2%, moves the footer to a new
// page that starts 1% down with _linha at 0. Exactly 31 items on page one leave _linha at 42, so
// the footer stays on that page when it fits.
if (_linha>=43 || _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)>842) { 
_pdfx.FinishPage();
_pdfx.StartPage((int) (595),(int) (842));
_linhay = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_linha = (int) (0);
 };
// The rule sits 1% below the last item, and the count and total follow 1% lower.
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_pdfx.getCanvas().DrawLine((float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (1));
_linha = (int) (_linha+1);
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_pdfx.getCanvas().DrawText(_ba,BA.NumberToString(_item)+" - Itens",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
// The item count and the total share one y, yet _linha rises after each of them, so this row
// counts as two toward the 44-row limit below.
_linha = (int) (_linha+1);
// NumberFormat2 is given 0 minimum integers, 2 maximum and 2 minimum fractions and no grouping, so
// 47.5 becomes "47.50" and 1234.5 becomes "1234.50". _filltext then shapes it to width 10, the
// same width as the line totals.
_l_total = mostCurrent._zbas._filltext(_ba,anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._total,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False),(int) (10)," ","R");
// "Total :" is right-aligned at 54%, so the amount ends at the same edge as the Total column
// above.
_pdfx.getCanvas().DrawText(_ba,"Total :"+_l_total,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_linha = (int) (_linha+1);
// Each footer stage runs the same test with its own limits: a row count, or the pixel y plus the
// space the next text needs passing 842.
if (_linha>=44 || _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)>842) { 
_pdfx.FinishPage();
_pdfx.StartPage((int) (595),(int) (842));
_linhay = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_linha = (int) (0);
 };
// The seller line sits 2% below the totals row, leaving a blank band, and its name comes from
// main._v_vendedor, not from the order rows.
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba);
_pdfx.getCanvas().DrawText(_ba,"Vendedor...: "+mostCurrent._main._v_vendedor,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_linha = (int) (_linha+1);
// Only 1% is tested because the Prazo line that follows adds just 1%.
if (_linha>=44 || _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba)>842) { 
_pdfx.FinishPage();
_pdfx.StartPage((int) (595),(int) (842));
_linhay = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_linha = (int) (0);
 };
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
// The term name is looked up by the _v_prazo_id from the last header row, or by main's earlier
// value when there was no header row. If the lookup yields null, Java concatenation prints "null".
// This row does not raise _linha.
_pdfx.getCanvas().DrawText(_ba,"Prazo......: "+mostCurrent._main._sqlconn.ExecQuerySingleResult("select p.nome from Prazos p where p.Pra_Codigo = "+BA.NumberToString(mostCurrent._main._v_prazo_id)),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
// The observation block needs a non-null, non-empty value. It draws a heading and then the text on
// a single line with no wrapping.
if (_v_observacao != null && _v_observacao.length()>0) { 
// A new page starts when 40 rows are reached or the 2% needed for the heading and text would not
// fit.
if (_linha>=40 || _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)>842) { 
_pdfx.FinishPage();
_pdfx.StartPage((int) (595),(int) (842));
_linhay = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
 };
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_pdfx.getCanvas().DrawText(_ba,"OBSERVAÇÃO",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_pdfx.getCanvas().DrawText(_ba,_v_observacao,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
 };
// Closes the last page; Android's PdfDocument will not write while a page is still open.
_pdfx.FinishPage();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// _ds is still null if the first query threw, hence both checks before closing.
if (_ds != null && _ds.IsInitialized()) { 
_ds.Close();
 };
// The exception message is shown as the box title. Returning here skips the write, copy and
// delivery stages.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Aconteceu um problema na geração do arquivo PDF"),BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),_ba);
if (true) return "";
 }
;
try { 
// Any old Pedido.pdf is deleted first, and OpenOutput with append False starts the file empty, so
// the file holds only this order.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._path_database,"Pedido.pdf")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._path_database,"Pedido.pdf");
 };
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._path_database,"Pedido.pdf",anywheresoftware.b4a.keywords.Common.False);
// Order matters: write the document, close the stream, then close _pdfx. The toast shows only when
// all three succeed.
_pdfx.WriteToStream((java.io.OutputStream)(_out.getObject()));
_out.Close();
_pdfx.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Pedido Gerado com sucesso."),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// _out stays null when OpenOutput itself threw, so it is closed only when a stream was opened.
if (_out != null && _out.IsInitialized()) { 
_out.Close();
 };
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Problemas o Gerar o Pedido"),_ba);
if (true) return "";
 };
try { 
// The delivery branches build their URIs from the provider's shared folder, so the file must be
// copied there; the copy in the database folder stays.
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._path_database,"Pedido.pdf",mostCurrent._starter._provider._sharedfolder,"Pedido.pdf");
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Starter.Provider.SharedFolder"),_ba);
if (true) return "";
 };
if (_tiposaida==1) { 
try { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._starter._provider._sharedfolder,"Pedido.pdf"));
mostCurrent._starter._provider._setfileuriasintentdata(_i,"Pedido.pdf");
_i.SetComponent("android/com.android.internal.app.ResolverActivity");
_i.SetType("application/pdf");
// The process-level BA is used when present and the given BA otherwise; every activity start and
// Whatssapp call in this method makes the same choice.
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_i.getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Abrir PDF"),_ba);
if (true) return "";
 };
 }else if(_tiposaida==2) { 
try { 
_ws = new Whatssapp();
// When isInstalled reports true, the shared file's provider URI is passed to shareMediaWithContact
// with 0. Otherwise launchMarket is called and nothing is shared.
if (_ws.isInstalled((_ba.processBA == null ? _ba : _ba.processBA))) { 
_content_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
// The result of _getfileuri is turned into text and parsed back into an android.net.Uri for the
// share call.
_content_uri.Parse(BA.ObjectToString(mostCurrent._starter._provider._getfileuri("Pedido.pdf")));
_ws.shareMediaWithContact((_ba.processBA == null ? _ba : _ba.processBA),(android.net.Uri)(_content_uri.getObject()),(int) (0));
 }else {
_ws.launchMarket((_ba.processBA == null ? _ba : _ba.processBA));
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Erro ao chamar o WhatsZap(2)"),_ba);
if (true) return "";
 };
 }else if(_tiposaida==3) { 
try { 
_email2 = new anywheresoftware.b4a.phone.Phone.Email();
// Only the subject and the one attachment are set here; the user completes the message in the app
// the intent opens.
_email2.Subject = "Cópia do Pedido de Venda";
_email2.Attachments.Add(mostCurrent._starter._provider._getfileuri("Pedido.pdf"));
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i = (anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_email2.GetIntent()));
// The flags are set on the Intent that GetIntent produced, and that same object is then started.
_i.setFlags((int) (1));
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_i.getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// An e-mail failure only shows a message; unlike the other branches, this one falls through to the
// final return.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Abrir Email"),_ba);
 };
 };
return "";
}
/**
 * Follows the same stages and _tiposaida choices as _gera_arquivos_envia, with three differences:
 * the logo name is read inside the header loop, the observation page break resets _linha, and when
 * main._cfg_layout_fechamento equals "M" a fixed block of commercial conditions follows the
 * observation. Always returns an empty string.
 */
public static String  _gera_arquivos_envia2(anywheresoftware.b4a.BA _ba,int _tiposaida) throws Exception{
int _linha = 0;
int _posicao = 0;
int _item = 0;
String _vsql = "";
String _v_observacao = "";
String _imagemerp = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ds = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rec = null;
long _linhay = 0;
String _l_produto = "";
String _l_marca = "";
String _l_qtde = "";
String _l_unitario = "";
String _l_total = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _content_uri = null;
Whatssapp _ws = null;
anywheresoftware.b4a.phone.Phone.Email _email2 = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
try { 
// only checks that the logo id can be read; the file name is built again per header row
mostCurrent._main._sqlconn.ExecQuerySingleResult("select ID from ContaFTP").trim();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// This is only a warning: generation still runs, and the lookup inside the header loop decides
// whether a logo is drawn.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("O arquivo pdf vai ficar sem a logo."),BA.ObjectToCharSequence("LogoMarca nao encontrada ! "),_ba);
 };
try { 
// Configuracao is read on every call, so a changed setting applies to the next PDF.
mostCurrent._main._cfg_imprime_marca = mostCurrent._main._sqlconn.ExecQuerySingleResult("SELECT IfNull(CFG_IMPRIME_MARCA, 'S' ) FROM Configuracao");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// If _process_globals has not run, _pdfx is null here, and the outer catch reports the failure
// before anything is written.
_pdfx.Initialize();
// A4 page size in points
_pdfx.StartPage((int) (595),(int) (842));
// Header query joining the client; the ids read from it are stored on main and feed the footer's
// Prazo lookup.
_vsql = "select c.Cli_Codigo, c.CGC_CPF, c.IE_RG, c.Razao, c.Fantasia, c.Contato, c.Endereco, c.Bairro, c.Cidade, c.Uf, c.Cep, c.TeleFone, c.EMail, c.Observacao, c.Tabela, c.Bloqueado, p.Pra_Codigo, p.Ocorrencia_Id, p.Portador_Id, p.Data, p.Observacao From Clientes c inner join PedidoCab p on p.Cli_Codigo = c.Cli_Codigo where p.NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido);
_ds = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ds = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery(_vsql));
{
final int step = 1;
final int limit = (int) (_ds.getRowCount()-1);
// Each header row redraws the same fixed positions on page one and adds 11 to _linha. Two rows
// would give 22, leaving room for only 20 items before the first break.
for (_posicao = (int) (0) ; (step > 0 && _posicao <= limit) || (step < 0 && _posicao >= limit); _posicao = ((int)(0 + _posicao + step))) {
_ds.setPosition(_posicao);
mostCurrent._main._v_ocorrencia_id = (int) (Double.parseDouble(_ds.GetString("OCORRENCIA_ID")));
mostCurrent._main._v_prazo_id = (int) (Double.parseDouble(_ds.GetString("Pra_Codigo")));
mostCurrent._main._v_portador_id = (int) (Double.parseDouble(_ds.GetString("PORTADOR_ID")));
_v_observacao = _ds.GetString("Observacao");
// With no ContaFTP row or no ID the name is ".jpg", which is not found, so the header is drawn
// without the logo.
_imagemerp = mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( ( select ID from ContaFTP ), '' )").trim()+".jpg";
// The image folder comes from starter._pasta_default_imagens. The header layout depends on whether
// the file exists, not on whether it decodes.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._pasta_default_imagens,_imagemerp)) { 
try { 
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap1.Initialize(mostCurrent._starter._pasta_default_imagens,_imagemerp);
_rec = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The logo box spans 1% to 15% across and 1% to 5% down of the current activity size, so the
// company name goes at 16%.
_rec.Initialize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),_ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),_ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),_ba));
_pdfx.getCanvas().DrawBitmap((android.graphics.Bitmap)(_bitmap1.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rec.getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// Decode or draw errors are logged, and the header text still uses the with-logo positions.
anywheresoftware.b4a.keywords.Common.LogImpl("26029373",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
_pdfx.getCanvas().DrawText(_ba,mostCurrent._main._v_empresa,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"Data : "+_ds.GetString("Data"),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (42),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"O R Ç A M E N T O : "+BA.NumberToString(mostCurrent._main._num_pedido),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (8),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
 }else {
// Without a logo, the company name moves left to 10% and the title to 15%.
_pdfx.getCanvas().DrawText(_ba,mostCurrent._main._v_empresa,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"Data : "+_ds.GetString("Data"),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (42),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"O R Ç A M E N T O : "+BA.NumberToString(mostCurrent._main._num_pedido),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (8),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
 };
// Two rows for the title area; the client block adds seven more and the column header two, for 11
// per header row.
_linha = (int) (_linha+2);
_pdfx.getCanvas().DrawText(_ba,"Cliente..: "+_ds.GetString("Razao"),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"Fantasia.: "+_ds.GetString("Fantasia"),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"Endereço.: "+mostCurrent._zbas._filltext(_ba,_ds.GetString("Endereco"),(int) (20)," ",""),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"Bairro...: "+_ds.GetString("Bairro"),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"Municipio: "+_ds.GetString("Cidade")+"    UF: "+_ds.GetString("Uf")+"  CEP: "+_ds.GetString("Cep"),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (11),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"CNPJ/CPF.: "+_ds.GetString("CGC_CPF")+"    IE/RG.: "+_ds.GetString("IE_RG"),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
// The client block sits at fixed heights from 7% to 12%, with a rule at 13%, all on page one.
_pdfx.getCanvas().DrawLine((float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),_ba)),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (1));
_linha = (int) (_linha+7);
// The Marca header depends on the "S" flag loaded at the start of this call.
_pdfx.getCanvas().DrawText(_ba,"Produto",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
if ((mostCurrent._main._cfg_imprime_marca).equals("S")) { 
_pdfx.getCanvas().DrawText(_ba,"Marca",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
 };
_pdfx.getCanvas().DrawText(_ba,"Qtde",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (42),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_pdfx.getCanvas().DrawText(_ba,"Unitario",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (48),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_pdfx.getCanvas().DrawText(_ba,"Total",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_pdfx.getCanvas().DrawLine((float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),_ba)),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (1));
_linha = (int) (_linha+2);
 }
};
_ds.Close();
// SQLite computes each line total as quantity times price; rows are ordered by product name, and a
// missing Marca becomes an empty string.
_vsql = "select l.Produto, IfNull( ( select a.Marca from Produtos a where a.pro_codigo = l.pro_codigo limit 1 ), '' ) as Marca, l.Quantidade,  l.PrecoVenda, ( l.Quantidade * l.PrecoVenda ) As Total  from PedidoCab p inner join PedidoLan l on l.NumPedido=p.NumPedido where p.NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido)+" Order By l.Produto Asc";
mostCurrent._main._total = 0;
// _total is reset on main, and _linhay starts on the 15% rule and gains 1% before each item.
_linhay = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),_ba);
_ds = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery(_vsql));
{
final int step = 1;
final int limit = (int) (_ds.getRowCount()-1);
// After the loop, _item holds the number of item rows for the footer count.
for (_item = (int) (0) ; (step > 0 && _item <= limit) || (step < 0 && _item >= limit); _item = ((int)(0 + _item + step))) {
// page full: close it and repeat the column header on a new page
if (_linha>=42 || _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),_ba)>842) { 
_pdfx.getCanvas().DrawText(_ba,"<< Continua ...",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
// The continuation mark sits 2% below the last row, then the page is closed and the next one is
// opened.
_pdfx.FinishPage();
_pdfx.StartPage((int) (595),(int) (842));
_pdfx.getCanvas().DrawText(_ba," ... Continuacao >>",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,"Produto",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
if ((mostCurrent._main._cfg_imprime_marca).equals("S")) { 
_pdfx.getCanvas().DrawText(_ba,"Marca",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
 };
_pdfx.getCanvas().DrawText(_ba,"Qtde",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (42),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_pdfx.getCanvas().DrawText(_ba,"Unitario",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (48),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_pdfx.getCanvas().DrawText(_ba,"Total",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_pdfx.getCanvas().DrawLine((float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),_ba)),(float)(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),_ba)),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (1));
_linha = (int) (2);
// The next item lands at 4%, under the 3% rule of the repeated header.
_linhay = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),_ba);
 }
;
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_ds.setPosition(_item);
// Parentheses are stripped, then the name is shaped to width 33 in mode "L"; the other columns
// follow, each with its own width.
_l_produto = _ds.GetString("Produto").replace("(","").replace(")","");
_l_produto = mostCurrent._zbas._filltext(_ba,_l_produto,(int) (33),"","L");
_l_marca = _ds.GetString("Marca");
_l_marca = mostCurrent._zbas._filltext(_ba,_l_marca,(int) (17),"","L");
_l_qtde = mostCurrent._zbas._filltext(_ba,_ds.GetString("Quantidade"),(int) (7)," ","R");
_l_unitario = mostCurrent._zbas._filltext(_ba,mostCurrent._zbas._formatreal(_ba,_ds.GetString("PrecoVenda")),(int) (10)," ","R");
_l_total = mostCurrent._zbas._filltext(_ba,mostCurrent._zbas._formatreal(_ba,_ds.GetString("Total")),(int) (10)," ","R");
// Summed from the unformatted SQL Total; a value that does not parse aborts the PDF through the
// outer catch.
mostCurrent._main._total = mostCurrent._main._total+(double)(Double.parseDouble(_ds.GetString("Total")));
_pdfx.getCanvas().DrawText(_ba,"",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_pdfx.getCanvas().DrawText(_ba,_l_produto,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
if ((mostCurrent._main._cfg_imprime_marca).equals("S")) { 
_pdfx.getCanvas().DrawText(_ba,_l_marca,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
 };
_pdfx.getCanvas().DrawText(_ba,_l_qtde,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (42),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_pdfx.getCanvas().DrawText(_ba,_l_unitario,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (48),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_pdfx.getCanvas().DrawText(_ba,_l_total,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_linha = (int) (_linha+1);
 }
};
_ds.Close();
// Footer break test: 43 rows, or too little pixel room for the rule and the totals row.
if (_linha>=43 || _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)>842) { 
_pdfx.FinishPage();
_pdfx.StartPage((int) (595),(int) (842));
_linhay = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_linha = (int) (0);
 };
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_pdfx.getCanvas().DrawLine((float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (1));
_linha = (int) (_linha+1);
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
// Prints the row count left in _item, for example "0 - Itens" for an order with no lines.
_pdfx.getCanvas().DrawText(_ba,BA.NumberToString(_item)+" - Itens",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_linha = (int) (_linha+1);
// Two decimals and no grouping: 1234.5 prints as "1234.50".
_l_total = mostCurrent._zbas._filltext(_ba,anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._total,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False),(int) (10)," ","R");
_pdfx.getCanvas().DrawText(_ba,"Total :"+_l_total,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.RIGHT);
_linha = (int) (_linha+1);
if (_linha>=44 || _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)>842) { 
_pdfx.FinishPage();
_pdfx.StartPage((int) (595),(int) (842));
_linhay = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_linha = (int) (0);
 };
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba);
// Seller name from main._v_vendedor, 2% below the totals row.
_pdfx.getCanvas().DrawText(_ba,"Vendedor...: "+mostCurrent._main._v_vendedor,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_linha = (int) (_linha+1);
if (_linha>=44 || _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba)>842) { 
_pdfx.FinishPage();
_pdfx.StartPage((int) (595),(int) (842));
_linhay = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_linha = (int) (0);
 };
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
// The term name is looked up by the id taken in the header loop; this row does not raise _linha.
_pdfx.getCanvas().DrawText(_ba,"Prazo......: "+mostCurrent._main._sqlconn.ExecQuerySingleResult("select p.nome from Prazos p where p.Pra_Codigo = "+BA.NumberToString(mostCurrent._main._v_prazo_id)),(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
// Same test as the first method: the text must be non-null and non-empty.
if (_v_observacao != null && _v_observacao.length()>0) { 
if (_linha>=40 || _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba)>842) { 
_pdfx.FinishPage();
_pdfx.StartPage((int) (595),(int) (842));
_linhay = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
// On this path, the row counter restarts at 0 on the new page.
_linha = (int) (0);
 };
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_pdfx.getCanvas().DrawText(_ba,"OBSERVAÇÃO",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_pdfx.getCanvas().DrawText(_ba,_v_observacao,(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
 };
// The conditions block is drawn only when _cfg_layout_fechamento equals "M" exactly. Its heading
// and four lines need 2% + 4 x 1% = 6% below the current y, which is the room the page test
// checks.
if ((mostCurrent._main._cfg_layout_fechamento).equals("M")) { 
if (_linha>=39 || _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),_ba)>842) { 
_pdfx.FinishPage();
_pdfx.StartPage((int) (595),(int) (842));
_linhay = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
 };
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba);
// The heading and the four lines are constant text; none of it comes from the database.
_pdfx.getCanvas().DrawText(_ba,"CONDIÇÕES COMERCIAIS:",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_pdfx.getCanvas().DrawText(_ba,"- FRETE CIF",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_pdfx.getCanvas().DrawText(_ba,"- Validade da proposta : 30 dias",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_pdfx.getCanvas().DrawText(_ba,"- ICMS: incluso no preço",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
_linhay = _linhay+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),_ba);
_pdfx.getCanvas().DrawText(_ba,"- Condiçao de pagamento liberada após aprovaçao Do cadastro",(float)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),_ba)),(float)(_linhay),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("cour.ttf"),(float) (4),anywheresoftware.b4a.keywords.Common.Colors.Black,Paint.Align.LEFT);
 };
// The last page must be finished before the write stage below.
_pdfx.FinishPage();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// _ds is still null when the header query itself threw.
if (_ds != null && _ds.IsInitialized()) { 
_ds.Close();
 };
// Reports the failure and returns before any file is written or shared.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Aconteceu um problema na geração do arquivo PDF"),BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),_ba);
if (true) return "";
 }
;
try { 
// Removes the previous output so the new file holds only this order.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._path_database,"Pedido.pdf")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._path_database,"Pedido.pdf");
 };
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._path_database,"Pedido.pdf",anywheresoftware.b4a.keywords.Common.False);
// The stream is closed before _pdfx, and the toast confirms only after both close.
_pdfx.WriteToStream((java.io.OutputStream)(_out.getObject()));
_out.Close();
_pdfx.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Pedido Gerado com sucesso."),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// Closes the stream only if OpenOutput had returned one.
if (_out != null && _out.IsInitialized()) { 
_out.Close();
 };
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Problemas o Gerar o Pedido"),_ba);
if (true) return "";
 };
try { 
// Later URIs point into the provider's shared folder, so the copy must succeed before any
// delivery.
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._path_database,"Pedido.pdf",mostCurrent._starter._provider._sharedfolder,"Pedido.pdf");
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Starter.Provider.SharedFolder"),_ba);
if (true) return "";
 };
if (_tiposaida==1) { 
try { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._starter._provider._sharedfolder,"Pedido.pdf"));
mostCurrent._starter._provider._setfileuriasintentdata(_i,"Pedido.pdf");
_i.SetComponent("android/com.android.internal.app.ResolverActivity");
_i.SetType("application/pdf");
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_i.getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Abrir PDF"),_ba);
if (true) return "";
 };
 }else if(_tiposaida==2) { 
try { 
_ws = new Whatssapp();
// Without the app, launchMarket is called instead of sharing.
if (_ws.isInstalled((_ba.processBA == null ? _ba : _ba.processBA))) { 
_content_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_content_uri.Parse(BA.ObjectToString(mostCurrent._starter._provider._getfileuri("Pedido.pdf")));
_ws.shareMediaWithContact((_ba.processBA == null ? _ba : _ba.processBA),(android.net.Uri)(_content_uri.getObject()),(int) (0));
 }else {
_ws.launchMarket((_ba.processBA == null ? _ba : _ba.processBA));
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Erro ao chamar o WhatsZap(2)"),_ba);
if (true) return "";
 };
 }else if(_tiposaida==3) { 
try { 
_email2 = new anywheresoftware.b4a.phone.Phone.Email();
// Only the subject and the attachment URI are set on the message.
_email2.Subject = "Cópia do Pedido de Venda";
_email2.Attachments.Add(mostCurrent._starter._provider._getfileuri("Pedido.pdf"));
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i = (anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_email2.GetIntent()));
// Set on the Intent taken from GetIntent just before it is started.
_i.setFlags((int) (1));
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_i.getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// No early return here; control reaches the final empty-string return.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Abrir Email"),_ba);
 };
 };
// Every exit of this method returns an empty string.
return "";
}
/**
 * Creates the shared _pdfx. It must run before either generating method, which only re-initialize
 * it.
 */
public static String  _process_globals() throws Exception{
_pdfx = new PdfDocumentWrapper();
return "";
}
}

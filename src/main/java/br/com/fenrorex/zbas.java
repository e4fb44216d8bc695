/*
 * Static helpers for an Android app's local SQLite data: table creation and step-by-step schema
 * upgrade, number and text formatting, panel and screen colouring, and three asynchronous
 * downloads from a SQL Server database into local tables. _atualizadb reads the stored VersaoAtual
 * from sysafv. It calls _criatabelas for any missing tables, then runs each upgrade step whose
 * threshold is at or above that version, mostly through _executa, and finally stamps main._nversao
 * and rebuilds indexes with _criaindices. RetornaPromocao, RetornaStatusVendas and
 * RetornaStatusCortes share the static _cn connection: each closes and reopens it, waits for
 * Connect_Ready, calls a stored procedure, buffers the rows through _f_value, clears its local
 * table and inserts the rows in one transaction. All local database work goes through
 * main._sqlconn (and main._sqlimg for images), which the methods use without opening it, so it
 * must already be open.
 */
package br.com.fenrorex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.SQL;

public class zbas {
    /**
     * Module instance through which the static methods reach other modules; every local database
     * call below goes through mostCurrent._main._sqlconn.
     */
    private static zbas mostCurrent = new zbas();
    /**
     * Scratch result of the sqlite_master and row-count queries; _atualizadb and _criatabelas
     * overwrite it before each test.
     */
    public static int _nreg = 0;
    /**
     * Remote connection shared by the three resumable downloads; each one closes and reinitializes
     * this same object, so a second download started before the first finishes reopens the
     * connection the first is using.
     */
    public static SQL _cn = null;

    public Common __c = null;
    public main _main = null;
    public frmvalidaserial _frmvalidaserial = null;
    public frmmenuprincipal _frmmenuprincipal = null;
    public wssincronizarconfiguracao _wssincronizarconfiguracao = null;
    public wssincronizadados _wssincronizadados = null;
    public basgerapedido _basgerapedido = null;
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
    public starter _starter = null;
    public sugestaocompra _sugestaocompra = null;
    public sysaparencia _sysaparencia = null;
    public sysupdate _sysupdate = null;
    public vervendas _vervendas = null;
    public webservice _webservice = null;
    public website _website = null;

/**
 * Code modules have no instance object, so asking for one always throws.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Gives the panel a rounded background: ColorDrawable.Initialize2 takes the fill colour, a corner
 * radius (5 dip), a border width (2 dip) and the border colour. Here fill and border are both
 * RGB(255,255,0), so the border blends into the fill. The sibling methods below differ only in
 * these two colours.
 */
public static String  _aplica_cor_panel_amarelo (anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _vpainel) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (0)));
// Replaces whatever background the panel had; a new drawable is built on each call, so two panels
// never share one.
_vpainel.setBackground(_cd.getObject());
return "";
}
/**
 * Same rounded shape; fill RGB(4,102,200) with a 2 dip border of RGB(27,137,196), so the edge
 * shows as a separate shade.
 */
public static String  _aplica_cor_panel_blue (anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _vpainel) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (4),(int) (102),(int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (27),(int) (137),(int) (196)));
_vpainel.setBackground(_cd.getObject());
return "";
}
/**
 * Fill RGB(222,184,135) with the same RGB(27,137,196) border used by the blue and green variants.
 */
public static String  _aplica_cor_panel_cinza (anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _vpainel) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (222),(int) (184),(int) (135)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (27),(int) (137),(int) (196)));
_vpainel.setBackground(_cd.getObject());
return "";
}
/**
 * Fill RGB(152,251,152) with the shared RGB(27,137,196) border.
 */
public static String  _aplica_cor_panel_green (anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _vpainel) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (152),(int) (251),(int) (152)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (27),(int) (137),(int) (196)));
_vpainel.setBackground(_cd.getObject());
return "";
}
/**
 * Fill and border are both RGB(197,71,85), as in the yellow variant, so no separate edge shows.
 */
public static String  _aplica_cor_panel_red (anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _vpainel) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (197),(int) (71),(int) (85)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (197),(int) (71),(int) (85)));
_vpainel.setBackground(_cd.getObject());
return "";
}
/**
 * Brings the local SQLite schema up to main._nversao. It first makes sure ContaFTP, sysafv and a
 * sysafv row exist, then reads the stored VersaoAtual, and runs the upgrade block only when that
 * differs from main._nversao. Each block fires when the stored version is at or below its
 * threshold, so a device several versions behind replays every later step in order. For a stored
 * version of 440, the steps at 441, 444, 445 and onward run, while 436 and earlier are skipped.
 */
public static String  _atualizadb(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cpedidos = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _lsread = null;
String _file_name = "";
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _inputstream1 = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outputstream1 = null;
byte[] _barr = null;
// count(*) over sqlite_master comes back as text and is parsed through Double; 0 means the table
// does not exist yet.
_nreg = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) FROM sqlite_master WHERE type='table' AND name ='ContaFTP'")));
if (_nreg==0) { 
mostCurrent._main._sqlconn.BeginTransaction();
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS ContaFTP");
// ContaFTP is created here with only its four base columns; Passive, Banco, CodAloc, CodEmpr and
// the others arrive through the upgrade steps.
mostCurrent._main._sqlconn.ExecNonQuery("CREATE TABLE ContaFTP ( Servidor VarChar(30), Usuario Varchar(50), Senha Varchar(20), Vendedor Varchar(100) )");
mostCurrent._main._sqlconn.TransactionSuccessful();
mostCurrent._main._sqlconn.EndTransaction();
 };
_nreg = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) FROM sqlite_master WHERE type='table' AND name ='sysafv'")));
if (_nreg==0) { 
mostCurrent._main._sqlconn.BeginTransaction();
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS sysafv");
// Same base column set that _criatabelas uses; later columns such as ColorPadrao or UserKey come
// only from the upgrade steps.
mostCurrent._main._sqlconn.ExecNonQuery("CREATE TABLE sysafv ( Empresa VarChar(100), Fone Varchar(20), VersaoAtual Numeric(7,2), Vendedor Varchar(30), Senha Varchar(20), Credito Numeric(10,2), QtRow Numeric(5), UltPedido Numeric(10), ExibeCodigo Varchar(1), TamDiv Integer )");
mostCurrent._main._sqlconn.TransactionSuccessful();
mostCurrent._main._sqlconn.EndTransaction();
 };
// Later reads of sysafv take its first row, and its updates have no WHERE clause, so they rely on
// this one row being present.
_nreg = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) from sysafv")));
if (_nreg==0) { 
mostCurrent._main._sqlconn.BeginTransaction();
// VersaoAtual 0 in the seed row makes a fresh database run every upgrade step below.
mostCurrent._main._sqlconn.ExecNonQuery("Insert Into sysafv ( Empresa, Fone, VersaoAtual, Vendedor, Senha, Credito, QtRow, UltPedido, ExibeCodigo, TamDiv ) Values ('SUAEMPRESA.COM','',0, '','', 0, 50, 0, 'S', 1 )");
mostCurrent._main._sqlconn.TransactionSuccessful();
mostCurrent._main._sqlconn.EndTransaction();
 };
main._nversaoatual = (long) (0);
try {
// A missing column or a non-numeric value falls to the catch and leaves the version at 0, which
// again selects every step.
main._nversaoatual = (long) (Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select VersaoAtual From sysafv limit 1")));
 } 
       catch (Exception e29) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e29);
main._nversaoatual = (long) (0);
 };
// schema upgrades applied step by step from the stored version
if (main._nversaoatual!=main._nversao) { 
// With recriar False only tables missing from sqlite_master are created, so existing data is kept;
// the steps below then extend those tables.
_criatabelas(ba,anywheresoftware.b4a.keywords.Common.False);
// Statements sent through _executa log their own failures and never reach this catch. The direct
// ExecNonQuery calls further down can throw, though, and then VersaoAtual is not updated, so the
// same steps are replayed on the next run.
try {
if (main._nversaoatual<=119) { 
// A step that fails, such as adding a column the table already has, is logged by _executa and the
// run continues; that is what makes replaying steps harmless.
_executa(ba,"Alter Table sysafv ADD QtRow Numeric(5)");
// ALTER TABLE ADD leaves existing rows null, so steps that need a value on old rows follow it with
// an UPDATE like this one.
_executa(ba,"Update sysafv set QtRow = 50");
 };
if (main._nversaoatual<=120) { 
_executa(ba,"Alter Table PedidoLan Add Credito Numeric(10,2)");
 };
if (main._nversaoatual<=121) { 
_executa(ba,"Alter Table Clientes Add Bloqueado VarChar(2)");
 };
if (main._nversaoatual<=122) { 
_executa(ba,"Alter Table Clientes Add Tabela Varchar(1)");
 };
if (main._nversaoatual<=127) { 
_executa(ba,"Alter Table sysafv add UltPedido Numeric(10)");
 };
if (main._nversaoatual<=128) { 
_executa(ba,"Alter Table Clientes Add EMail Varchar(100)");
_executa(ba,"Alter Table PedidoCab Add EMail Varchar(100)");
 };
if (main._nversaoatual<=129) { 
_executa(ba,"Alter Table Clientes Add Pra_Codigo Int");
 };
if (main._nversaoatual<=136) { 
_executa(ba,"Alter Table Clientes Add GeraCredito Varchar(1)");
 };
if (main._nversaoatual<=137) { 
_executa(ba,"Alter Table sysafv ADD ExibeCodigo Varchar(1)");
_executa(ba,"Update sysafv set ExibeCodigo = 'S'");
 };
if (main._nversaoatual<=138) { 
_executa(ba,"Alter Table sysafv ADD TamDiv Integer");
_executa(ba,"Update sysafv set TamDiv = 1");
 };
if (main._nversaoatual<=139) { 
_executa(ba,"Alter Table Produtos Add Unidade VarChar(3)");
 };
if (main._nversaoatual<=144) { 
// Clamps negative credit balances to zero.
_executa(ba,"update sysafv set Credito = 0 where Credito < 0");
 };
if (main._nversaoatual<=146) { 
_executa(ba,"alter table ContaFTP add Passive Boolean");
 };
if (main._nversaoatual<=147) { 
_executa(ba,"Alter table Configuracao add CFG_CREDITO_POR_CLIENTE Varchar(1)");
// _criatabelas also creates this table, so on a fresh database this CREATE fails and _executa logs
// it.
_executa(ba,"Create Table ClientesCreditos ( cli_codigo int, Credito numeric(10,2) )");
 };
if (main._nversaoatual<=148) { 
_executa(ba,"Alter table Configuracao add CFG_PESQUISA_QPARTE Varchar(1)");
_executa(ba,"update Configuracao set CFG_PESQUISA_QPARTE = 'S'");
 };
if (main._nversaoatual<=157) { 
_executa(ba,"alter table sysafv add ColorPadrao Numeric(10)");
// -1 is the value _defineplanofundo treats as choosing its built-in RGB(58,134,255) background.
_executa(ba,"update sysafv set ColorPadrao = -1");
 };
if (main._nversaoatual<=159) { 
_executa(ba,"Create Table RelVendaCab ( R_Pedido_Palm Numeric(10), R_Pedido Numeric(10), R_Data DateTime, R_Situacao VarChar(20), R_Valor Numeric(10,2), R_Faturado Numeric(10,2), R_Corte Numeric(10,2), R_Cli_Codigo Integer, R_Nome Varchar(100) )");
 };
if (main._nversaoatual<=161) { 
_executa(ba,"alter table Configuracao Add CFG_USA_RETORNO_VENDAS_FATURADAS VarChar(1)");
_executa(ba,"update Configuracao SET CFG_USA_RETORNO_VENDAS_FATURADAS = 'N'");
 };
if (main._nversaoatual<=164) { 
_executa(ba,"alter table PedidoCab add Recuperado Varchar(1)");
_executa(ba,"update PedidoCab set Recuperado = 'N'");
_executa(ba,"update Configuracao SET CFG_USA_RETORNO_VENDAS_FATURADAS = 'N'");
 };
if (main._nversaoatual<=174) { 
_executa(ba,"alter table Configuracao add CFG_USA_TAXA_JUROS_CARENCIA Numeric(7,0)");
 };
if (main._nversaoatual<=175) { 
_executa(ba,"alter table Produtos add Referencia varchar(30)");
 };
if (main._nversaoatual<=178) { 
_executa(ba,"alter table Configuracao add CFG_DATA_VALIDADE datetime");
// DateTime.setDateFormat changes the process-wide format used by later DateTime parsing and
// formatting, not just this step; the UPDATE itself writes a literal string.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_executa(ba,"update Configuracao set CFG_DATA_VALIDADE='31/12/2050'");
 };
if (main._nversaoatual<=179) { 
_executa(ba,"alter table pedidoLan add ID integer identity");
 };
if (main._nversaoatual<=183) { 
_executa(ba,"alter table sysafv add ULTIMO_CREDITO numeric(10,3)");
 };
if (main._nversaoatual<=193) { 
_executa(ba,"alter table Configuracao add CFG_PESQUISA_CODIGO_EXATO varchar(1)");
 };
if (main._nversaoatual<=196) { 
_executa(ba,"create table Pedidos_Ret ( nr_pedido numeric(6), palm_pedido numeric(6), lancamento datetime, cliente varchar(100), valor numeric(10,3), faturado numeric(10,3), situacao varchar(30) )");
 };
if (main._nversaoatual<=201) { 
_executa(ba,"Alter table Configuracao add CFG_PERCENTUAL_MAXIMO_PRODUTO numeric(7)");
 };
if (main._nversaoatual<=205) { 
_executa(ba,"Alter table PedidoCab add Concluido bit");
 };
if (main._nversaoatual<=207) { 
// Marks every existing order as concluded, whatever its state.
_executa(ba,"update PedidoCab set Concluido = 1");
 };
if (main._nversaoatual<=209) { 
_executa(ba,"CREATE TABLE Marcas (Nome Varchar(50) Primary Key )");
 };
if (main._nversaoatual<=210) { 
_executa(ba,"alter table Produtos  Add PrecoMinimo_02 Numeric(10,3)");
_executa(ba,"alter table Produtos  Add PrecoMinimo_03 Numeric(10,3)");
_executa(ba,"alter table Produtos  Add PrecoMinimo_04 Numeric(10,3)");
_executa(ba,"alter table Produtos  Add PrecoMinimo_05 Numeric(10,3)");
 };
if (main._nversaoatual<=214) { 
_executa(ba,"alter table PedidoCab Add USA_PRECO_PROMOCAO Varchar(1)");
 };
if (main._nversaoatual<=215) { 
_executa(ba,"alter table Configuracao Add CFG_SEPARA_PV_PROM Varchar(1)");
 };
if (main._nversaoatual<=226) { 
_executa(ba,"alter table Produtos  Add PrecoMinimo_06 Numeric(10,3)");
 };
if (main._nversaoatual<=227) { 
_executa(ba,"alter table Produtos  Add FRACIONADO Varchar(1)");
 };
if (main._nversaoatual<=233) { 
_executa(ba,"alter table ContaFTP Add Banco Varchar(20)");
 };
if (main._nversaoatual<=239) { 
_executa(ba,"alter table ContaFTP Add CodAloc Varchar(20)");
_executa(ba,"alter table Produtos Add EstoqueAloc numeric(10,3)");
 };
if (main._nversaoatual<=241) { 
_executa(ba,"alter table PedidoCab Add EstoqueAloc int");
_executa(ba,"update PedidoCab set EstoqueAloc = 0");
 };
if (main._nversaoatual<=244) { 
_executa(ba,"alter table ContaFTP Add CodEmpr Varchar(5)");
 };
if (main._nversaoatual<=246) { 
_executa(ba,"alter table Pedidos_Ret Add Credito Numeric(10,3)");
 };
if (main._nversaoatual<=248) { 
_executa(ba,"create table if not exists VendasMes ( Ano Numeric(4), Mes Numeric(2), Valor Numeric(10,3) )");
 };
if (main._nversaoatual<=249) { 
_executa(ba,"alter table Configuracao Add CFG_LAYOUT_FECHAMENTO Varchar(1)");
_executa(ba,"update Configuracao set CFG_LAYOUT_FECHAMENTO = 'S'");
_executa(ba,"alter table PedidoCab Add VL_FRETE NUMERIC(10,3)");
_executa(ba,"alter table PedidoCab Add VL_DESPESA NUMERIC(10,3)");
_executa(ba,"alter table PedidoCab Add VL_ENTRADA NUMERIC(10,3)");
_executa(ba,"alter table PedidoCab Add QT_PARCELAS INT");
 };
if (main._nversaoatual<=252) { 
_executa(ba,"alter table PedidoCab Add PRAZOS VARCHAR(30)");
 };
if (main._nversaoatual<=254) { 
_executa(ba,"create table ClientesClassificacao ( TIPO_ID Integer, NOME varchar(10), PERCENTUAL numeric(7,3) )");
_executa(ba,"Alter table Produtos Add DescontoVA numeric(7,3)");
_executa(ba,"Alter table Produtos Add DescontoVP numeric(7,3)");
_executa(ba,"Alter table Produtos Add DescontoAV numeric(7,3)");
_executa(ba,"Alter table Produtos Add DescontoAP numeric(7,3)");
 };
if (main._nversaoatual<=255) { 
_executa(ba,"Alter table Clientes Add TipoAV char(1)");
 };
if (main._nversaoatual<=256) { 
_executa(ba,"Alter table PedidoCab Add TipoAV char(1)");
 };
if (main._nversaoatual<=257) { 
_executa(ba,"Alter table PedidoCab Add TipoDoc int");
 };
if (main._nversaoatual<=258) { 
_executa(ba,"Alter table sysafv Add DESCONTO_ATACADO NUMERIC(7,3)");
 };
if (main._nversaoatual<=259) { 
_executa(ba,"Alter table Produtos Add Desconto_Vendedor varchar(1)");
 };
if (main._nversaoatual<=260) { 
_executa(ba,"Alter table Configuracao Add VENDA_BLOQUEADA_PRA_CODIGO int");
 };
if (main._nversaoatual<=261) { 
_executa(ba,"Alter table Clientes Add Classe int");
 };
if (main._nversaoatual<=264) { 
_executa(ba,"Alter table Produtos Add Aplicacao varchar(100)");
_executa(ba,"Alter table Produtos Add desc_inter_estadual char(1)");
 };
if (main._nversaoatual<=265) { 
_executa(ba,"create table FormaPagamento ( ID Integer, NOME varchar(50)  )");
 };
if (main._nversaoatual<=268) { 
_executa(ba,"Alter table Produtos Add Veterinario varchar(1)");
 };
if (main._nversaoatual<=271) { 
_executa(ba,"Alter table ContaFTP add Servidor2 varchar(50)");
_executa(ba,"Alter table ContaFTP add SV numeric(1)");
// Existing FTP account rows get SV 1.
_executa(ba,"update ContaFTP set SV=1");
 };
if (main._nversaoatual<=276) { 
_executa(ba,"Alter table Configuracao Add TelaSempreAtiva Numeric(1)");
_executa(ba,"update Configuracao set TelaSempreAtiva = 1");
 };
if (main._nversaoatual<=278) { 
_executa(ba,"Alter table PedidoCab Add qtItens Numeric(10)");
 };
if (main._nversaoatual<=284) { 
_executa(ba,"Alter table Configuracao Add CFG_VENDE_ESTOQUE_NEGATIVO varchar(1)");
_executa(ba,"update Configuracao set CFG_VENDE_ESTOQUE_NEGATIVO = 'N'");
 };
if (main._nversaoatual<=285) { 
_executa(ba,"Alter table Configuracao Add CFG_PERMITE_MUDAR_TABELA varchar(1)");
_executa(ba,"update Configuracao set CFG_PERMITE_MUDAR_TABELA = 'N'");
 };
if (main._nversaoatual<=286) { 
_executa(ba,"Alter table Configuracao Add CFG_VENDA_BLOQUEADA_PRA_CODIGO Integer");
_executa(ba,"update Configuracao set CFG_VENDA_BLOQUEADA_PRA_CODIGO = 0");
 };
if (main._nversaoatual<=287) { 
_executa(ba,"create table MarcasRestritasCidade ( MARCA VARCHAR(100), CIDADE VARCHAR(100)  )");
 };
if (main._nversaoatual<=288) { 
_executa(ba,"alter table Cidades add libera_tab1 numeric(1)");
_executa(ba,"alter table Cidades add libera_tab2 numeric(1)");
_executa(ba,"alter table Cidades add libera_tab3 numeric(1)");
_executa(ba,"alter table Cidades add libera_tab4 numeric(1)");
_executa(ba,"alter table Cidades add libera_tab5 numeric(1)");
_executa(ba,"alter table Cidades add libera_tab6 numeric(1)");
 };
if (main._nversaoatual<=289) { 
_executa(ba,"alter table Pedidos_Ret add tipo_doc char(2)");
 };
if (main._nversaoatual<=291) { 
_executa(ba,"alter table Clientes add just_id int");
_executa(ba,"alter table Clientes add just_motivo varchar(200)");
_executa(ba,"alter table Clientes add just_data datetime");
 };
if (main._nversaoatual<=298) { 
_executa(ba,"alter table Pedidos_Ret add comissao money");
_executa(ba,"create table cores_comissao ( sigla varchar(3), cor varchar(20), comissao numeric(7,3) )");
 };
if (main._nversaoatual<=300) { 
_executa(ba,"alter table  Produtos add comissaoCor varchar(20)");
 };
if (main._nversaoatual<=301) { 
_executa(ba,"alter table  Produtos add comissao numeric(10,3)");
 };
if (main._nversaoatual<=304) { 
_executa(ba,"alter table Clientes add just_enviada char(1)");
 };
if (main._nversaoatual<=305) { 
_executa(ba,"create table Justificativas ( just_id Integer, nome varchar(50) )");
 };
// These two tables are checked by name on every upgrade run rather than by version, and are
// created outside _executa, so an error here jumps to the outer catch.
if ((int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) FROM sqlite_master WHERE type='table' AND name ='eptus_ocorrencias'")))==0) { 
// Runs only when the count was 0, so it never removes data.
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS eptus_ocorrencias");
mostCurrent._main._sqlconn.ExecNonQuery("create table eptus_ocorrencias ( codigo Integer, nome varchar(100) )");
 };
if ((int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) FROM sqlite_master WHERE type='table' AND name ='eptus_portador'")))==0) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS eptus_portador");
mostCurrent._main._sqlconn.ExecNonQuery("create table eptus_portador ( codigo Integer, nome varchar(100) )");
 };
if (main._nversaoatual<=307) { 
_executa(ba,"alter table PedidoCab add OCORRENCIA_ID INT");
_executa(ba,"alter table PedidoCab add PORTADOR_ID INT");
 };
if (main._nversaoatual<=308) { 
_executa(ba,"Alter table Prazos Add Percentual_Acrescimo numeric(10,3) ");
 };
if (main._nversaoatual<=309) { 
_executa(ba,"Alter table Clientes Add por_codigo int");
_executa(ba,"Alter table Clientes Add oco_codigo int");
 };
if (main._nversaoatual<=312) { 
_executa(ba,"Alter table Produtos Add Estoque2 Numeric(10,3)");
 };
if (main._nversaoatual<=315) { 
_executa(ba,"CREATE TABLE Transportadoras ( tra_codigo Integer, nome Varchar(200) )");
_executa(ba,"ALTER TABLE PedidoCab Add tra_codigo Integer");
 };
if (main._nversaoatual<=317) { 
_executa(ba,"Alter table Configuracao add ProdutosChk numeric(1)");
_executa(ba,"update Configuracao set ProdutosChk = 1 ");
 };
if (main._nversaoatual<=321) { 
_executa(ba,"Alter table sysafv add qtClientes numeric(5)");
_executa(ba,"update sysafv set qtClientes = 0");
 };
if (main._nversaoatual<=324) { 
_executa(ba,"Alter table Configuracao add CFG_VENDEDOR_ATACADO_VAREJO varchar(1)");
 };
if (main._nversaoatual<=325) { 
_executa(ba,"Alter table PedidoLan add Anotacao Varchar(300)");
 };
if (main._nversaoatual<=326) { 
_executa(ba,"Alter table Configuracao add exibir_cores_produtos numeric(1)");
_executa(ba,"Alter table Configuracao add exibir_cores_clientes numeric(1)");
_executa(ba,"Alter table Configuracao add exibir_fotos_produtos numeric(1)");
_executa(ba,"update Configuracao set exibir_cores_produtos = 1, exibir_cores_clientes = 1, exibir_fotos_produtos = 1");
 };
if (main._nversaoatual<=327) { 
_executa(ba,"Alter table Configuracao add exibir_anotacao_pedido numeric(1)");
_executa(ba,"update Configuracao set exibir_anotacao_pedido = 0");
 };
if (main._nversaoatual<=332) { 
_executa(ba,"Alter table Configuracao add eptus_bloqueia_ocorrencia varchar(1)");
_executa(ba,"Alter table Configuracao add eptus_bloqueia_prazo      varchar(1)");
_executa(ba,"update Configuracao set eptus_bloqueia_ocorrencia = 'N', eptus_bloqueia_prazo = 'N'");
 };
if (main._nversaoatual<=333) { 
_executa(ba,"Alter table Configuracao add eptus_bloqueia_portador varchar(1)");
_executa(ba,"update Configuracao set eptus_bloqueia_portador = 'N'");
 };
if (main._nversaoatual<=334) { 
_executa(ba,"Alter table ContaFTP add ID Int ");
 };
if (main._nversaoatual<=335) { 
_executa(ba,"Alter table Configuracao add pedido_pesquisa int");
_executa(ba,"update Configuracao set pedido_pesquisa = 0");
 };
if (main._nversaoatual<=336) { 
_executa(ba,"Alter table Configuracao add requerGPS varchar(1)");
_executa(ba,"update Configuracao set requerGPS = 'N'");
 };
if (main._nversaoatual<=337) { 
_executa(ba,"Alter table Configuracao add ImagemPorta varchar(10)");
// ImagemPorta is a text column, so the default is stored as the string '8081'.
_executa(ba,"update Configuracao set ImagemPorta = '8081'");
 };
if (main._nversaoatual<=338) { 
_executa(ba,"Alter table Produtos add icms_dispensado numeric(1)");
 };
if (main._nversaoatual<=339) { 
_executa(ba,"Alter table Produtos add tributado char(1)");
 };
if (main._nversaoatual<=349) { 
_executa(ba,"Alter table Produtos add observacao text");
_executa(ba,"Alter table Clientes add obs_Restrit text");
_executa(ba,"Alter table Clientes add obs_Judicial text");
 };
if (main._nversaoatual<=350) { 
_executa(ba,"Alter table Clientes add Conceito varchar(2)");
 };
if (main._nversaoatual<=351) { 
_executa(ba,"CREATE TABLE eptus_conceito ( codigo int, nome varchar(20), percentual numeric(7,3) )");
 };
if (main._nversaoatual<=352) { 
_executa(ba,"Alter table Configuracao add cfg_casa_das_sementes varchar(1)");
_executa(ba,"Alter table Configuracao add exibe_conceito_cliente varchar(1)");
_executa(ba,"update Configuracao set cfg_casa_das_sementes = 'N'");
_executa(ba,"update Configuracao set exibe_conceito_cliente = 'N'");
 };
if (main._nversaoatual<=353) { 
_executa(ba,"Alter table PedidoCab add Cli_Codigo int");
_executa(ba,"Alter table Receber   add Cli_Codigo int");
 };
if (main._nversaoatual<=354) { 
_executa(ba,"Alter table PedidoCab add VendaPrevenda varchar(1)");
 };
// Back-fills the new PedidoCab.Cli_Codigo and VendaPrevenda columns row by row under a progress
// dialog; each half has its own try, so a failure in one does not stop the other.
if (main._nversaoatual<=355) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(ba,BA.ObjectToCharSequence("Aguarde atualizando banco de dados ..."));
try {
_cpedidos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Orders are matched to clients by CGC_CPF; clients whose CGC_CPF is the literal '000.000.000-00'
// are excluded, so their orders keep a null Cli_Codigo.
_cpedidos.setObject((android.database.Cursor)(mostCurrent._main._sqlconn.ExecQuery("select p.NumPedido, c.Cli_Codigo, c.CGC_CPF from PedidoCab p inner join Clientes c on c.CGC_CPF = p.CGC_CPF where c.CGC_CPF <> '000.000.000-00'")));
// One transaction covers every update in the loop and is committed after the cursor is closed.
mostCurrent._main._sqlconn.BeginTransaction();
{
final int step329 = 1;
final int limit329 = (int) (_cpedidos.getRowCount()-1);
// The bound is getRowCount()-1, so an empty cursor gives -1 and the loop body never runs.
for (_i = (int) (0) ; (step329 > 0 && _i <= limit329) || (step329 < 0 && _i >= limit329); _i = ((int)(0 + _i + step329))) {
_cpedidos.setPosition(_i);
// Both values are read as text and bound as parameters; the int column affinity of Cli_Codigo
// stores them as numbers again.
mostCurrent._main._sqlconn.ExecNonQuery2("update PedidoCab set Cli_Codigo = ? where NumPedido = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_cpedidos.GetString("Cli_Codigo")),(Object)(_cpedidos.GetString("NumPedido"))}));
 }
};
_cpedidos.Close();
mostCurrent._main._sqlconn.TransactionSuccessful();
mostCurrent._main._sqlconn.EndTransaction();
// Hidden both here and in the catch, so the dialog closes on either path; the second half below
// never shows it again.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 } 
       catch (Exception e407) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e407);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("253740102",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
try {
_cpedidos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// ifNull(VendaPrevenda, 0) = 0 selects rows where the column is null (or zero); a row already
// holding 'V' compares text against 0 and is skipped.
_cpedidos.setObject((android.database.Cursor)(mostCurrent._main._sqlconn.ExecQuery("select p.NumPedido from PedidoCab p where ifNull( p.VendaPrevenda, 0 ) = 0")));
mostCurrent._main._sqlconn.BeginTransaction();
{
final int step342 = 1;
final int limit342 = (int) (_cpedidos.getRowCount()-1);
for (_i = (int) (0) ; (step342 > 0 && _i <= limit342) || (step342 < 0 && _i >= limit342); _i = ((int)(0 + _i + step342))) {
_cpedidos.setPosition(_i);
// Every older order is tagged 'V'.
mostCurrent._main._sqlconn.ExecNonQuery2("update PedidoCab set VendaPrevenda = 'V' where NumPedido = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_cpedidos.GetString("NumPedido"))}));
 }
};
_cpedidos.Close();
mostCurrent._main._sqlconn.TransactionSuccessful();
mostCurrent._main._sqlconn.EndTransaction();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 } 
       catch (Exception e418) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e418);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("253740127",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 };
if (main._nversaoatual<=356) { 
_executa(ba,"Alter table Configuracao add pedidoLayout varchar(1)");
_executa(ba,"update Configuracao set  pedidoLayout = '1'");
 };
if (main._nversaoatual<=359) { 
_executa(ba,"Alter table Clientes add Marca Varchar(100)");
 };
if (main._nversaoatual<=366) { 
_executa(ba,"Alter table Configuracao add campo_pesquisa_cliente int");
_executa(ba,"Alter table Configuracao add campo_pesquisa_produto int");
_executa(ba,"update Configuracao set campo_pesquisa_cliente = 1, campo_pesquisa_produto = 1");
 };
// Runs on every upgrade, not per version. Mensagem was just recreated by _criatabelas at the top
// of this block if it was missing, and it is dropped again here.
_executa(ba,"DROP TABLE IF EXISTS sysAtualizacoes");
_executa(ba,"DROP TABLE IF EXISTS Mensagem");
if (main._nversaoatual<=375) { 
// DashBoard is dropped and rebuilt with direct ExecNonQuery calls, so its rows are discarded and
// an error here skips the version stamp. Dropping the table also drops its old indexes, which
// keeps the CREATE INDEX lines below from colliding.
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS DashBoard");
mostCurrent._main._sqlconn.ExecNonQuery("create table DashBoard ( numpedido numeric(10), lancamento varchar(10), cli_codigo int, pro_codbarra varchar(13), marca varchar(100), quantidade numeric(10,3), total numeric(10,3) )");
mostCurrent._main._sqlconn.ExecNonQuery("create index IX_DashBoard_Pedido   on DashBoard (numpedido)");
mostCurrent._main._sqlconn.ExecNonQuery("create index IX_DashBoard_Produto  on DashBoard (pro_codbarra)");
mostCurrent._main._sqlconn.ExecNonQuery("create index IX_DashBoard_Data     on DashBoard (lancamento)");
mostCurrent._main._sqlconn.ExecNonQuery("create index IX_DashBoard_Cliente  on DashBoard (cli_codigo)");
mostCurrent._main._sqlconn.ExecNonQuery("create index IX_DashBoard_Marca    on DashBoard (marca)");
_executa(ba,"Alter table sysafv add botao_dashboard       varchar(1)");
_executa(ba,"Alter table sysafv add botao_venda_anual     varchar(1)");
_executa(ba,"Alter table sysafv add botao_situacao_vendas varchar(1)");
 };
if (main._nversaoatual<=377) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS Agendamento");
// Id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it on insert.
mostCurrent._main._sqlconn.ExecNonQuery("create table Agendamento ( Id Integer Primary Key AUTOINCREMENT, Data DateTime, Cli_Codigo Int, Situacao numeric(1) )");
mostCurrent._main._sqlconn.ExecNonQuery("create index IX_Agendamento_Data     on Agendamento (Data)");
mostCurrent._main._sqlconn.ExecNonQuery("create index IX_Agendamento_Cliente  on Agendamento (Cli_Codigo)");
 };
if (main._nversaoatual<=378) { 
_executa(ba,"alter table Produtos add Referencia2 varchar(2000)");
 };
if (main._nversaoatual<=379) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS Metas");
// Metas is rebuilt empty each time this step runs, discarding stored goals.
mostCurrent._main._sqlconn.ExecNonQuery("create table Metas ( id int, nome varchar(100), situacao numeric(1), ven_codigo int, apelido varchar(50), mar_codigo int, marca varchar(50), vl_meta numeric(10,3), vl_venda numeric(10,3) )");
mostCurrent._main._sqlconn.ExecNonQuery("create index ix_metas_vendedor on Metas (ven_codigo)");
mostCurrent._main._sqlconn.ExecNonQuery("create index ix_metas_marcas   on Metas (mar_codigo)");
 };
if (main._nversaoatual<=381) { 
_executa(ba,"alter table Produtos add ipi numeric(10,3)");
 };
if (main._nversaoatual<=382) { 
// tblpromocao is rebuilt empty; RetornaPromocao refills it from the server, and
// _temprodutosnapromocao prunes it by dt_final.
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS tblpromocao");
mostCurrent._main._sqlconn.ExecNonQuery("create table tblpromocao ( prom_codigo int, st int, pro_codigo varchar(13), produto varchar(100), preco_venda numeric(10,3), promocao numeric(10,3), dt_inicial varchar(10), dt_final varchar(10), qt_vendida numeric(10,3), vl_vendido numeric(10,3) )");
 };
if (main._nversaoatual<=384) { 
_executa(ba,"Alter table PedidoLan add ipi numeric(10,3)");
 };
if (main._nversaoatual<=385) { 
// Sets ipi to 0 where it is null; rows already at 0 are rewritten with the same value.
_executa(ba,"update PedidoLan set ipi = 0 where ifnull(ipi,0) = 0");
 };
if (main._nversaoatual<=386) { 
_executa(ba,"Alter table PedidoCab add Latitude varchar(20)");
_executa(ba,"Alter table PedidoCab add Longitude varchar(20)");
_executa(ba,"update PedidoCab set Latitude ='', Longitude = ''");
 };
if (main._nversaoatual<=390) { 
_executa(ba,"Alter table Configuracao add CFG_CADASTRA_CLIENTES Varchar(1)");
 };
if (main._nversaoatual<=393) { 
_executa(ba,"Alter table Pedidos_Ret add cmv numeric(10,3)");
_executa(ba,"Alter table Pedidos_Ret add mlc numeric(10,3)");
_executa(ba,"Alter table Produtos add preco_custo numeric(10,3)");
 };
if (main._nversaoatual<=394) { 
_executa(ba,"Alter table PedidoCab add dataPedido varchar(20)");
_executa(ba,"update PedidoCab set dataPedido = ''");
 };
if (main._nversaoatual<=395) { 
_executa(ba,"Alter table Grupos add e_semente numeric(1)");
_executa(ba,"Alter table Grupos add e_mineral numeric(1)");
 };
if (main._nversaoatual<=396) { 
_executa(ba,"Alter table Configuracao add CFG_EXIBE_MLC varchar(1)");
 };
if (main._nversaoatual<=397) { 
_executa(ba,"Alter table Configuracao add CFG_EXIBE_RURAL varchar(1)");
 };
if (main._nversaoatual<=398) { 
_executa(ba,"Alter table Configuracao add CFG_TABELA_PADRAO varchar(2)");
 };
if (main._nversaoatual<=399) { 
_executa(ba,"Alter table sysafv add UserKey varchar(50)");
// _executa already logs SQL errors, so this catch only sees failures raised outside its own try.
try {
// Only rows whose UserKey is null or empty are filled, so a key set earlier is kept.
_executa(ba,"update sysafv set UserKey = ( select UserKey from Configuracao ) where ifNull( UserKey, '' ) = ''");
 } 
       catch (Exception e512) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e512);
anywheresoftware.b4a.keywords.Common.LogImpl("253740268",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 };
if (main._nversaoatual<=400) { 
_executa(ba,"alter table Produtos add QtMaxPedido numeric(10,3)");
 };
if (main._nversaoatual<=403) { 
_executa(ba,"alter table sysafv add api varchar(500)");
 };
if (main._nversaoatual<=405) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS tblEstoquePendente");
// tblEstoquePendente is rebuilt empty.
mostCurrent._main._sqlconn.ExecNonQuery("create table tblEstoquePendente (  pro_codigo varchar(13), data datetime, quantidade numeric(10,3) )");
 };
if (main._nversaoatual<=413) { 
_executa(ba,"Alter table Produtos add eNovidade numeric(1)");
 };
if (main._nversaoatual<=417) { 
_executa(ba,"Alter table Configuracao add CFG_PROMOCAO_CLIENTES_PRODUTO varchar(1)");
 };
if (main._nversaoatual<=419) { 
_executa(ba,"Alter table Clientes add usaPromocao varchar(1)");
 };
if (main._nversaoatual<=426) { 
_executa(ba,"alter table sysafv add layout_produtos numeric(1)");
_executa(ba,"update sysafv set layout_produtos = 0");
 };
// images move from the picture folder into a separate database
if (main._nversaoatual<=429) { 
// The image database may already be open. Otherwise it is opened next to the main one with '.db'
// replaced by '_Img.db3', and the True flag creates the file if it is missing; a database named
// 'x.db' gives 'x_Img.db3'.
if (anywheresoftware.b4a.keywords.Common.False==mostCurrent._main._sqlimg.IsInitialized()) { 
mostCurrent._main._sqlimg.Initialize(main._path_database,main._dbname.replace(".db","_Img.db3"),anywheresoftware.b4a.keywords.Common.True);
 };
// Recreating Imagens discards any images already stored there before the folder is imported.
mostCurrent._main._sqlimg.ExecNonQuery("DROP TABLE IF EXISTS Imagens");
mostCurrent._main._sqlimg.ExecNonQuery("create table Imagens (  pro_codigo varchar(13), imagem BLOB )");
try {
_lsread = new anywheresoftware.b4a.objects.collections.List();
// The source folder is the database folder plus the database name without '.db', so 'x.db' gives
// '<path>/x'; the result is stored in starter._pasta_default_imagens.
mostCurrent._starter._pasta_default_imagens = main._path_database+"/"+mostCurrent._main._dbname.replace(".db","");
_lsread.Initialize();
_lsread.Clear();
// File.ListFiles returns names only, so each file is opened against the folder below.
_lsread.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._starter._pasta_default_imagens));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(ba,BA.ObjectToCharSequence("Aguarde Importando Imagens ..."));
{
final int step563 = 1;
final int limit563 = (int) (_lsread.getSize()-1);
for (_i = (int) (0) ; (step563 > 0 && _i <= limit563) || (step563 < 0 && _i >= limit563); _i = ((int)(0 + _i + step563))) {
// DoEvents lets the progress dialog and the UI process messages between files.
anywheresoftware.b4a.keywords.Common.DoEvents();
_file_name = BA.ObjectToString(_lsread.Get(_i));
// Lowercasing makes the extension test case-insensitive. The lowercased name, extension included,
// is what goes into the pro_codigo column, while the original-case name is still used to open and
// delete the file.
_file_name = _file_name.toLowerCase();
if (_file_name.endsWith(".jpg")==anywheresoftware.b4a.keywords.Common.True || _file_name.endsWith(".png")==anywheresoftware.b4a.keywords.Common.True) { 
_inputstream1 = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_outputstream1 = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_inputstream1 = anywheresoftware.b4a.keywords.Common.File.OpenInput(mostCurrent._starter._pasta_default_imagens,BA.ObjectToString(_lsread.Get(_i)));
// The byte stream starts with a 1000-byte buffer and grows as File.Copy2 writes the whole image
// into it; Copy2 also closes the input stream when it finishes.
_outputstream1.InitializeToBytesArray((int) (1000));
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_inputstream1.getObject()),(java.io.OutputStream)(_outputstream1.getObject()));
_barr = _outputstream1.ToBytesArray();
// An empty file is neither inserted nor deleted, so it stays in the folder.
if (_barr.length>0) { 
// Each image is committed in its own transaction, and its file is deleted only after the row is
// committed, so an interruption leaves the unimported files in the folder.
mostCurrent._main._sqlimg.BeginTransaction();
mostCurrent._main._sqlimg.ExecNonQuery2("INSERT INTO Imagens VALUES ( ?, ? )",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_file_name),(Object)(_barr)}));
mostCurrent._main._sqlimg.TransactionSuccessful();
mostCurrent._main._sqlimg.EndTransaction();
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._starter._pasta_default_imagens,BA.ObjectToString(_lsread.Get(_i)));
 };
_outputstream1.Close();
_inputstream1.Close();
 };
 }
};
// On an exception the catch below only logs. Because this try is nested, the outer upgrade still
// goes on to write the version stamp.
mostCurrent._main._sqlimg.Close();
 } 
       catch (Exception e559) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e559);
anywheresoftware.b4a.keywords.Common.LogImpl("253740378",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 };
if (main._nversaoatual<=433) { 
// Classificacao is rebuilt empty through a direct call, so an error here skips the version stamp,
// unlike the _executa ALTER that follows.
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS Classificacao");
mostCurrent._main._sqlconn.ExecNonQuery("create table Classificacao ( clas_codigo int, nome varchar(100), pra_codigo int, cor_r numeric(3), cor_g numeric(3), cor_b numeric(3) )");
_executa(ba,"alter table Clientes  Add clas_codigo int");
 };
if (main._nversaoatual<=434) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS ColetaProdutos");
// ColetaProdutos is likewise rebuilt empty.
mostCurrent._main._sqlconn.ExecNonQuery("create table ColetaProdutos ( data varchar(10), cli_codigo int, pro_codigo varchar(13), produto varchar(100), qtestoque numeric(10,3), qtconcorrencia numeric(10,3) )");
 };
if (main._nversaoatual<=436) { 
_executa(ba,"alter table Prazos  Add Ordem varchar(3)");
_executa(ba,"alter table Prazos  Add ValorMinimoPedido numeric(10,2)");
 };
if (main._nversaoatual<=441) { 
_executa(ba,"alter table Configuracao Add CFG_ENVIA_FLEX Varchar(1)");
_executa(ba,"update Configuracao set CFG_ENVIA_FLEX = 'N'");
 };
if (main._nversaoatual<=444) { 
// No column type is given; SQLite accepts this, and the column has no type affinity.
_executa(ba,"alter table Configuracao Add CFG_QT_DIAS_PENDENTE");
_executa(ba,"update Configuracao set CFG_QT_DIAS_PENDENTE = 0");
 };
if (main._nversaoatual<=445) { 
_executa(ba,"alter table Configuracao Add CFG_SINCRONIZAR_AO_ENVIAR");
_executa(ba,"update Configuracao set CFG_SINCRONIZAR_AO_ENVIAR = 'N'");
 };
if (main._nversaoatual<=447) { 
_executa(ba,"alter table tblpromocao Add promocao2 numeric(10,2)");
_executa(ba,"alter table tblpromocao Add promocao3 numeric(10,2)");
_executa(ba,"alter table tblpromocao Add promocao4 numeric(10,2)");
_executa(ba,"alter table tblpromocao Add promocao5 numeric(10,2)");
_executa(ba,"alter table tblpromocao Add promocao6 numeric(10,2)");
 };
if (main._nversaoatual<=448) { 
_executa(ba,"Alter table Pedidos_Ret add Custo numeric(10,3)");
 };
if (main._nversaoatual<=449) { 
_executa(ba,"Alter table PedidoCab add st numeric(1)");
_executa(ba,"Alter table PedidoCab add st_6 varchar(100)");
_executa(ba,"update PedidoCab set st = 1");
 };
if (main._nversaoatual<=452) { 
_executa(ba,"create table Pedidos_Cortes ( cli_codigo numeric(10), cliente varchar(100), nr_pedido numeric(10), pro_codbarra varchar(13), produto varchar(200), quantidade numeric(10,3), preco numeric(10,3), total numeric(10,3), motivo varchar(100) )");
 };
if (main._nversaoatual<=453) { 
_executa(ba,"Alter table PedidoLan add acrescimo_desconto varchar(1)");
 };
if (main._nversaoatual<=454) { 
_executa(ba,"Alter table Pedidos_Ret add corte numeric(10,3)");
 };
if (main._nversaoatual<=455) { 
_executa(ba,"create table MetaMensal ( qtClientes int, qtAtendidos int, qtSem int, valorMeta numeric(10,3), valorVendido Numeric(10,3), valorFalta numeric(10,3), perFalta Numeric(7,2) )");
 };
if (main._nversaoatual<=458) { 
_executa(ba,"alter table Configuracao add CFG_USA_REGRA_PRAZOS varchar(1)");
 };
if (main._nversaoatual<=465) { 
_executa(ba,"alter table Configuracao add CFG_USA_TAXA_MULTA Numeric(7,3)");
 };
if (main._nversaoatual<=466) { 
_executa(ba,"alter table cores_comissao add rgb varchar(30)");
 };
if (main._nversaoatual<=473) { 
_executa(ba,"alter table Produtos add principio_ativo varchar(100)");
 };
if (main._nversaoatual<=474) { 
_executa(ba,"create table ProdutosLotes ( pro_codbarra varchar(13), lote varchar(30), dt_vencimento varchar(10), qt_estoque numeric(10,3 ) )");
 };
if (main._nversaoatual<=476) { 
_executa(ba,"create table NegarMarcasClientes ( mar_codigo int, marca varchar(50), cli_codigo int )");
 };
if (main._nversaoatual<=480) { 
_executa(ba,"alter table Configuracao add  CFG_PESQUISA_ULTIMA_VENDA varchar(1)");
// The index gets its own explicit transaction; the DROP first lets the CREATE succeed when an
// earlier run already built it.
mostCurrent._main._sqlconn.BeginTransaction();
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxPedidoCabCliente");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxPedidoCabCliente On PedidoCab( Cli_Codigo )");
mostCurrent._main._sqlconn.TransactionSuccessful();
mostCurrent._main._sqlconn.EndTransaction();
 };
if (main._nversaoatual<=482) { 
_executa(ba,"alter table Configuracao add  CFG_IMPRIME_MARCA varchar(1)");
_executa(ba,"update Configuracao set CFG_IMPRIME_MARCA = 'S'");
 };
if (main._nversaoatual<=484) { 
_executa(ba,"alter table Configuracao add  CFG_SUGERE_DESCONTO_PRODUTO varchar(1)");
_executa(ba,"update Configuracao set CFG_SUGERE_DESCONTO_PRODUTO = 'N'");
 };
// Closes the dialog in case the back-fill step left it showing.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Set only on this path; an exception anywhere earlier in the try leaves it unchanged.
main._v_nova_versao = anywheresoftware.b4a.keywords.Common.True;
// The version is stamped last, so a failure earlier in the try leaves the old number and the steps
// are retried on the next run.
_executa(ba,"Update sysafv set VersaoAtual = "+BA.NumberToString(main._nversao));
// Indexes are rebuilt after every table and column change; _criaindices shows its own message box
// if it fails.
_criaindices(ba);
 } 
       catch (Exception e851) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e851);
// Logs only the message; VersaoAtual keeps its old value.
anywheresoftware.b4a.keywords.Common.LogImpl("253740515",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
 };
return "";
}
/**
 * Parses numeric text into a double rounded to at most two decimals. Commas are treated as
 * grouping and dropped, so '.' must be the decimal mark: '1234.567' parses to 1234.567,
 * NumberFormat gives '1,234.57', and stripping commas yields 1234.57. An empty string gives 0.
 */
public static double  _cdbl(anywheresoftware.b4a.BA ba,String _vnumero) throws Exception{
String _ret = "";
String _valor = "";
_valor = (_vnumero.equals("")?"0":_vnumero);
// Collapses a doubled point, so '12..5' reads as 12.5.
_valor = _valor.replace("..",".");
try {
_ret = anywheresoftware.b4a.keywords.Common.NumberFormat((double)(Double.parseDouble(_valor.replace(",",""))),(int) (0),(int) (2));
_valor = _ret.replace(",","");
 } 
       catch (Exception e10) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e10);
// When parsing fails, the commas are still removed and the final parseDouble runs on that text, so
// input that is still not numeric throws out of _cdbl.
_valor = _valor.replace(",","");
 };
return (double)(Double.parseDouble(_valor));
}
/**
 * Runs _cdbl, then NumberFormat with at most two decimals and the commas stripped, and returns the
 * text: '1234.567' gives '1234.57', and '' gives '0'.
 */
public static String  _cnumber(anywheresoftware.b4a.BA ba,String _vno) throws Exception{
return ""+anywheresoftware.b4a.keywords.Common.NumberFormat(_cdbl(ba,_vno),(int) (0),(int) (2)).replace(",","");
}
/**
 * Drops and recreates every index in one transaction, so a rerun never hits an existing index.
 * EndTransaction commits only if TransactionSuccessful was reached, so any failure rolls back the
 * whole set and returns False after a message box.
 */
public static boolean  _criaindices(anywheresoftware.b4a.BA ba) throws Exception{
boolean _ret = false;
_ret = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._main._sqlconn.BeginTransaction();
try {
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxCidadesNome");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxCidadesNome On Cidades( Nome )");
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxClientesCidades");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxClientesCidades On Clientes( Cidade )");
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxClientesCGC");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxClientesCGC On Clientes( CGC_CPF )");
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxGruposNome");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxGruposNome On Grupos( Nome )");
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxProdutosNome");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxProdutosNome On Produtos( Nome )");
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxProdutosGrupo");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxProdutosGrupo On Produtos( Grupo )");
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxProdutosMarca");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxProdutosMarca On Produtos( Marca )");
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxProdutosGruPro");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxProdutosGruPro On Produtos( Grupo, Nome )");
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxProdutosMarPro");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxProdutosMarPro On Produtos( Marca, Nome )");
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxProdutosComissao");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxProdutosComissao On Produtos( comissao )");
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxPedidoCabData");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxPedidoCabData On PedidoCab( Data )");
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxPedidoCabCGC");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxPedidoCabCGC On PedidoCab( CGC_CPF )");
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxPedidoCabEnv");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxPedidoCabEnv On PedidoCab( Enviado )");
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxPedidoLanPed");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxPedidoLanPed On PedidoLan( NumPedido )");
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxPedidoLanPro");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxPedidoLanPro On PedidoLan( Pro_Codigo )");
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxPedidoLanNome");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxPedidoLanNome On PedidoLan( Produto )");
mostCurrent._main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxPedidoLanPedPro");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE INDEX IdxPedidoLanPedPro On PedidoLan( NumPedido, Pro_Codigo  )");
mostCurrent._main._sqlconn.TransactionSuccessful();
 } 
       catch (Exception e91) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e91);
_ret = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),BA.ObjectToCharSequence("Error ao Criar Indices!"),ba);
 };
mostCurrent._main._sqlconn.EndTransaction();
return _ret;
}
/**
 * Creates each core table missing from sqlite_master, or every one of them when _recriar is True,
 * which drops existing tables and their data. All statements run in one transaction that commits
 * only if the whole list succeeds; an error shows a message box and rolls everything back.
 */
public static String  _criatabelas(anywheresoftware.b4a.BA ba,boolean _recriar) throws Exception{
String _sql = "";
mostCurrent._main._sqlconn.BeginTransaction();
try {
_nreg = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) FROM sqlite_master WHERE type='table' AND name ='sysafv'")));
// The seed row is added only when sysafv is created here; _atualizadb adds one separately when the
// table exists but is empty.
if (_nreg==0 || _recriar) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS sysafv");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE TABLE sysafv ( Empresa VarChar(100), Fone Varchar(20), VersaoAtual Numeric(7,2), Vendedor Varchar(30), Senha Varchar(20), Credito Numeric(10,2), QtRow Numeric(5), UltPedido Numeric(10), ExibeCodigo Varchar(1), TamDiv Integer )");
mostCurrent._main._sqlconn.ExecNonQuery("Insert Into sysafv ( Empresa, Fone, VersaoAtual, Vendedor, Senha, Credito, QtRow, UltPedido, ExibeCodigo, TamDiv ) Values ('SUAEMPRESA.COM','',0, '','', 0, 50, 0, 'S', 1 )");
 };
_nreg = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) FROM sqlite_master WHERE type='table' AND name ='Cidades'")));
if (_nreg==0 || _recriar) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS Cidades");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE TABLE Cidades ( Nome Varchar(50) )");
 };
_nreg = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) FROM sqlite_master WHERE type='table' AND name ='Clientes'")));
if (_nreg==0 || _recriar) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS Clientes");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE TABLE Clientes ( CGC_CPF VarChar(18), IE_RG Varchar(20), Razao Varchar(100), Fantasia Varchar(100), Contato Varchar(100), Endereco Varchar(100), Bairro VarChar(50), Cidade Varchar(50), Uf VarChar(2), Cep Varchar(10), TeleFone VarChar(20), Rot Integer, Observacao Text, Vend1 Integer, Vend2 Integer, Vend3 Integer, St Varchar(3), Prazo Integer, Tipo Text, Data Text, DataNascimento Text, Cli_Codigo int, DataVisita Text, Atividade Text, LimiteCredito Real, Bloqueado VarChar(3), Tabela Varchar(1), Pra_Codigo Integer, EMail Varchar(100), CreditoCliente numeric(10,2) )");
 };
_nreg = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) FROM sqlite_master WHERE type='table' AND name ='Receber'")));
if (_nreg==0 || _recriar) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS Receber");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE TABLE Receber ( CGC_CPF Varchar(18), Titulo Varchar(15), TipoDoc Varchar(3), Vencimento DateTime, Valor Real, Fantasia VarChar(100) )");
 };
_nreg = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) FROM sqlite_master WHERE type='table' AND name ='PedidoCab'")));
if (_nreg==0 || _recriar) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS PedidoCab");
// NumPedido is INTEGER PRIMARY KEY, so it is the rowid and must be unique per order.
mostCurrent._main._sqlconn.ExecNonQuery("CREATE TABLE PedidoCab ( Enviado Int, NumPedido Integer Primary Key, CGC_CPF Varchar(18), Data DateTime, Pra_Codigo Integer, Valor decimal(13,2), Observacao Text )");
 };
_nreg = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) FROM sqlite_master WHERE type='table' AND name ='PedidoLan'")));
if (_nreg==0 || _recriar) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS PedidoLan");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE TABLE PedidoLan ( Item Integer, NumPedido Integer, Pro_Codigo Varchar(13), Produto Varchar(100), Quantidade Numeric(10,3), PrecoTabela Numeric(10,2), Desconto Numeric(10,2), PrecoVenda Numeric(10,2), Total Numeric(10,2), Credito Numeric(10,2) )");
 };
_nreg = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) FROM sqlite_master WHERE type='table' AND name ='Grupos'")));
if (_nreg==0 || _recriar) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS Grupos");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE TABLE Grupos (Nome VarChar(50))");
 };
_nreg = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) FROM sqlite_master WHERE type='table' AND name ='Produtos'")));
if (_nreg==0 || _recriar) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS Produtos");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE TABLE Produtos (Pro_Codigo VarChar(13), Nome Varchar(100), Estoque Numeric(10,3), Grupo Text, Preco_01 Numeric(10,2), Preco_02 Numeric(10,2), Preco_03 Numeric(10,2), Preco_04 Numeric(10,2), Preco_05 Numeric(10,2), Preco_06 Numeric(10,2), Desconto Numeric(10,2), Preco_Minimo Numeric(10,2), Promocao Numeric(10,2), Embalagem Varchar(6), Marca VarChar(50), Unidade Varchar(3) )");
 };
_nreg = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) FROM sqlite_master WHERE type='table' AND name ='Prazos'")));
if (_nreg==0 || _recriar) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS Prazos");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE TABLE Prazos (Pra_Codigo Integer, Nome Varchar(50))");
 };
_nreg = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) FROM sqlite_master WHERE type='table' AND name ='Mensagem'")));
if (_nreg==0 || _recriar) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS Mensagem");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE TABLE Mensagem (Id Integer, TextoMensagem Text)");
 };
_nreg = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) FROM sqlite_master WHERE type='table' AND name ='ContaFTP'")));
if (_nreg==0 || _recriar) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS ContaFTP");
mostCurrent._main._sqlconn.ExecNonQuery("CREATE TABLE ContaFTP ( Servidor VarChar(30), Usuario Varchar(50), Senha Varchar(20), Vendedor Varchar(100), Passive Boolean )");
// The FTP account row is seeded from main's ftp fields, bound as parameters, with Passive fixed to
// 'True'.
mostCurrent._main._sqlconn.ExecNonQuery2("Insert Into ContaFTP ( Servidor, Usuario, Senha, Vendedor, Passive ) Values ( ?, ?, ?, ?, 'True' )",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(main._ftp_servidor),(Object)(main._ftp_usuario),(Object)(main._ftp_senha),(Object)(main._ftp_vendedor)}));
 };
_nreg = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) FROM sqlite_master WHERE type='table' AND name ='Configuracao'")));
if (_nreg==0 || _recriar) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS Configuracao");
// The column list is built up piece by piece, and the table is created from it below.
_sql = "CREATE TABLE Configuracao (CFG_USA_CREDITO Varchar(1)"+",CFG_USA_TIPODOC Varchar(1)";
_sql = _sql+",CFG_USA_PRAZO Varchar(1)";
_sql = _sql+",CFG_USA_NOVO Varchar(1)";
_sql = _sql+",CFG_USA_CONTROLEDEESTOQUE Varchar(1)";
_sql = _sql+",CFG_USA_TAXA_JUROS Numeric(7,3)";
_sql = _sql+",CFG_USA_TAXA_JUROS_CARENCIA Numeric(7,3)";
_sql = _sql+",CFG_USA_EXIBE_LIMCREDITO Varchar(1)";
_sql = _sql+",CFG_PERCENTUAL_DESCONTO_AVISTA Numeric(7,3)";
_sql = _sql+",CFG_BONIFICACAO_DESCONTA Varchar(1)";
_sql = _sql+",CFG_DESCONTO_APRAZO Varchar(1)";
_sql = _sql+",CFG_CREDITO_POR_CLIENTE Varchar(1)";
_sql = _sql+",CFG_DATA_ATUAL date";
_sql = _sql+",CFG_PESQUISA_QPARTE Varchar(1))";
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS Configuracao");
mostCurrent._main._sqlconn.ExecNonQuery(_sql);
mostCurrent._main._sqlconn.ExecNonQuery("update Configuracao set CFG_PESQUISA_QPARTE  = 'S'");
 };
_nreg = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) FROM sqlite_master WHERE type='table' AND name ='ClientesCreditos'")));
if (_nreg==0 || _recriar) { 
mostCurrent._main._sqlconn.ExecNonQuery("DROP TABLE IF EXISTS ClientesCreditos");
mostCurrent._main._sqlconn.ExecNonQuery("Create Table ClientesCreditos ( cli_codigo int, Credito numeric(10,2) )");
 };
mostCurrent._main._sqlconn.TransactionSuccessful();
 } 
       catch (Exception e127) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e127);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),BA.ObjectToCharSequence("Error ao Criar Tabelas!"),ba);
 };
// Commits or rolls back depending on whether TransactionSuccessful was reached above.
mostCurrent._main._sqlconn.EndTransaction();
return "";
}
/**
 * Converts an int to text through BA.NumberToString.
 */
public static String  _cstr(anywheresoftware.b4a.BA ba,int _vno) throws Exception{
return ""+BA.NumberToString(_vno);
}
/**
 * Colours the activity and its direct child views. The colour comes from sysafv.ColorPadrao: -1
 * selects RGB(58,134,255), any other number is used as a packed ARGB int, and a failed read falls
 * back to the built-in constant.
 */
public static String  _defineplanofundo(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.EditTextWrapper _edit = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spn = null;
try {
// The same fallback is set before the query and again in its catch.
main._icolor = (long) (-12944745);
try {
// The value comes back as text and passes through Double and long before the int cast at setColor.
main._icolor = (long) (Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select ColorPadrao from sysafv")));
 } 
       catch (Exception e3) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e3);
main._icolor = (long) (-12944745);
 };
if (main._icolor==-1) { 
_activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (58),(int) (134),(int) (255)));
 }else {
_activity.setColor((int) (main._icolor));
 };
_i = (int) (0);
_edit = new anywheresoftware.b4a.objects.EditTextWrapper();
{
final int step12 = 1;
// Only the activity's direct views are visited; views nested inside panels are not reached.
final int limit12 = (int) (_activity.getNumberOfViews()-1);
for (_i = (int) (0) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12))) {
// getObjectOrNull avoids failing on an empty slot, and instanceof picks the kind of view.
if (_activity.GetView(_i).getObjectOrNull() instanceof android.widget.EditText) { 
_edit.Initialize(ba,"");
_edit = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_activity.GetView(_i).getObject()));
// EditText fields get black text.
_edit.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
if (_activity.GetView(_i).getObjectOrNull() instanceof android.widget.Button) { 
_edit.Initialize(ba,"");
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_activity.GetView(_i).getObject()));
 };
if (_activity.GetView(_i).getObjectOrNull() instanceof anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner) { 
_edit.Initialize(ba,"");
_spn = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_activity.GetView(_i).getObject()));
// Spinners get a solid RGB(23,129,7) background.
_spn.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (23),(int) (129),(int) (7)));
 };
 }
};
 } 
       catch (Exception e28) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e28);
// Any failure is logged, and the method still returns empty text.
anywheresoftware.b4a.keywords.Common.LogImpl("254198328",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Runs one statement in its own transaction and swallows any error after logging its message, so
 * callers cannot tell success from failure. _atualizadb relies on this so that replayed ALTER
 * TABLE steps do not stop the upgrade.
 */
public static String  _executa(anywheresoftware.b4a.BA ba,String _sql) throws Exception{
mostCurrent._main._sqlconn.BeginTransaction();
try {
mostCurrent._main._sqlconn.ExecNonQuery(_sql);
mostCurrent._main._sqlconn.TransactionSuccessful();
 } 
       catch (Exception e7) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("254263815",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
mostCurrent._main._sqlconn.EndTransaction();
return "";
}
/**
 * Reads one column as trimmed text with single quotes removed, so "D'Agua " comes back as "DAgua".
 * A null column gives an empty string. Any exception, such as an unknown column name, returns
 * _fvalue unchanged, so that argument acts as the default; callers here pass "".
 */
public static String  _f_value(anywheresoftware.b4a.BA ba,SQL.ResultSetWrapper _rs,String _findex,String _fvalue) throws Exception{
try {
// GetString is called twice; this first call only tests for null.
if (_rs.GetString(_findex)== null) { 
_fvalue = "";
 }else {
_fvalue = _rs.GetString(_findex).replace("'","").trim();
 };
 } 
       catch (Exception e5) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e5); };
return _fvalue;
}
/**
 * Pads _vtext with _vcompleta to _vtamanho characters, or cuts it to that length. _vlado 'R'
 * prepends the filler, and any other value appends it. ('ab', 5, '0', 'R') gives nsize 2 and nc 3,
 * and three prepends produce '000ab'; ('abcdef', 3, ...) returns 'abc' at once.
 */
public static String  _filltext(anywheresoftware.b4a.BA ba,String _vtext,int _vtamanho,String _vcompleta,String _vlado) throws Exception{
String _parstring = "";
int _nsize = 0;
int _nc = 0;
int _i = 0;
_parstring = "";
try {
_nsize = 0;
_nc = 0;
_nsize = _vtext.length();
if (_nsize>=_vtamanho) { 
_parstring = _vtext.substring((int) (0),_vtamanho);
_nc = _vtamanho;
 }else {
_nc = _vtamanho-_nsize;
_parstring = _vtext.substring((int) (0),_nsize);
 };
// When the text was cut, nc equals the size and the result is returned without padding.
if (_nc==_vtamanho) { 
return _parstring;};
{
final int step13 = 1;
final int limit13 = (int) (_nc-1);
// A multi-character filler is added nc times, so the result can be longer than _vtamanho.
for (_i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13))) {
if ((_vlado).equals("R")) { 
_parstring = _vcompleta+_parstring;
 }else {
_parstring = _parstring+_vcompleta;
 };
 }
};
 } 
       catch (Exception e10) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e10);
// A failure shows the text in a message box and returns whatever was built so far.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_vtext),BA.ObjectToCharSequence("parString"),ba);
 };
return ""+_parstring;
}
/**
 * Renders an icon glyph to a bitmap: a 32x32 dip panel becomes the canvas, the text is drawn in
 * black with the MATERIALICONS typeface at _vfontsize, and the canvas is released once the bitmap
 * is taken.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _fontawesometobitmap(anywheresoftware.b4a.BA ba,String _vicon,float _vfontsize) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.B4XCanvas _c = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _font = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xui.CreatePanel(ba.processBA == null ? ba : ba.processBA,"").getObject()));
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_c = new anywheresoftware.b4a.objects.B4XCanvas();
_c.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()));
_font = _xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS(),_vfontsize);
_r = _c.MeasureText(_vicon,_font);
// x is the panel centre with CENTER alignment. For y, MeasureText returns a rect whose top is the
// negative distance from the baseline to the glyph top, so baseline = centerY - height/2 - top
// centres the glyph box. With height 20 and top -16, the baseline sits 6 px below centre and the
// glyph spans centre-10 to centre+10.
_c.DrawText(ba.processBA != null ? ba.processBA : ba,_vicon,_c.getTargetRect().getCenterX(),(int) (_c.getTargetRect().getCenterY()-_r.getHeight()/(double)2-_r.getTop()),_font,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_bmp = _c.CreateBitmap();
_c.Release();
return _bmp;
}
/**
 * Formats numeric text with '.' for thousands and ',' for decimals: '1234.5' gives '1.234,50'.
 * Non-numeric input returns the input with 'R$ ' removed, and an empty result becomes '0,00'.
 */
public static String  _formatreal(anywheresoftware.b4a.BA ba,String _vastr) throws Exception{
String _ret = "";
String _zero = "";
String _vs1 = "";
int _nespacos = 0;
int _j = 0;
int _nresto = 0;
int _i = 0;
String _vstrret = "";
_zero = "0,00";
try {
// At least one integer digit, exactly two decimals, and grouping: 1234.5 gives '1,234.50'.
_ret = anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_vastr)),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True);
// The chained replace turns every separator into ',' ('1,234.50' becomes '1,234,50'). The next two
// lines strip them all, leaving only the sign and digits ('123450'), whose last two digits are
// always the cents.
_ret = _ret.replace(",",".").replace(".",",");
if (_ret.indexOf(",")==-1 && _ret.indexOf(".")==-1) { 
_ret = _ret+",00";
 };
_ret = _ret.replace(".","");
_ret = _ret.replace(",","");
_vs1 = "";
// left-pad with spaces to 12 characters
_nespacos = (int) ((11+1)-_ret.length());
{
final int step7 = 1;
final int limit7 = _nespacos;
for (_j = (int) (1) ; (step7 > 0 && _j <= limit7) || (step7 < 0 && _j >= limit7); _j = ((int)(0 + _j + step7))) {
_vs1 = _vs1+" ";
 }
};
_ret = _vs1+_ret;
_nresto = _ret.length();
_vstrret = "";
{
// Walks the 12 characters. nresto is the count of characters still to the right of position i. A
// digit with 2 to its right is followed by ",", and one with 5, 8 or 11 by ".". For "      123450"
// the "1" has 5 to its right and the "4" has 2, giving "1.234,50". Only 12 characters are read, so
// a longer digit string is not fully copied.
final int step14 = 1;
final int limit14 = (int) (11);
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14))) {
_vstrret = _vstrret+_ret.substring(_i,(int) (_i+1)).trim();
_nresto = _nresto-1;
if ((_ret.substring(_i,(int) (_i+1))).equals(" ") == false) { 
if (_nresto==11) { 
_vstrret = _vstrret+".";
 };
if (_nresto==8) { 
_vstrret = _vstrret+".";};
if (_nresto==5) { 
_vstrret = _vstrret+".";};
if (_nresto==2) { 
_vstrret = _vstrret+",";
 };
 };
 }
};
// Two characters or fewer means no decimal part was produced, so ',00' is appended.
if (_vstrret.trim().length()<=2) { 
_vstrret = _vstrret+",00";};
// A minus sign can land at a grouping or decimal position. For -123 the digits are '-12300', the
// sign has five characters to its right and gets a '.', and these replaces reduce '-.' to '-',
// giving '-123,00'.
_vstrret = _vstrret.replace("-.","-");
_vstrret = _vstrret.replace("-,","-");
if ((_vstrret).equals("00,00")) { 
_vstrret = _zero;};
 } 
       catch (Exception e40) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e40);
// Non-numeric input lands here, and the text is returned with every 'R$ ' removed, so 'R$ abc'
// gives 'abc'.
_vstrret = _vastr.replace("R$ ","");
anywheresoftware.b4a.keywords.Common.LogImpl("254329423",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
// An empty input reaches this point through the catch and returns '0,00'.
if (_vstrret.length()==0) { 
_vstrret = _zero;};
return _vstrret;
}
/**
 * True when _valor starts with _procura. A shorter _valor returns False before substring can
 * throw, and an empty _procura always matches.
 */
public static boolean  _instrboolean(anywheresoftware.b4a.BA _ba,String _valor,String _procura) throws Exception{
if (_valor.length()<_procura.length()) { 
return anywheresoftware.b4a.keywords.Common.False;};
if ((_valor.substring((int) (0),_procura.length())).equals(_procura)) { 
return anywheresoftware.b4a.keywords.Common.True;}
else {
return anywheresoftware.b4a.keywords.Common.False;}
}
/**
 * Resets the module's globals: _nreg to 0 and _cn to a new, unconnected SQL object.
 */
public static String  _process_globals() throws Exception{
_nreg = (int) (0);
_cn = new SQL();
return "";
}
public static Common.ResumableSubWrapper  _retornapromocao(anywheresoftware.b4a.BA _ba) throws Exception{
// resume runs synchronously until the first WaitFor or Sleep, so the wrapper is returned once the
// connection request has been sent; the caller waits on it for a Boolean that is True only when
// the rows were stored.
ResumableSub_RetornaPromocao rsub = new ResumableSub_RetornaPromocao(null,_ba);
rsub.resume(_ba.processBA != null ? _ba.processBA : _ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for the promotion download. resume runs the switch until a WaitFor or Sleep stores
 * the next state and returns, and it is called again when the event fires. catchState names the
 * case that handles an exception, and 0 means rethrow.
 */
public static class ResumableSub_RetornaPromocao extends BA.ResumableSub {
public ResumableSub_RetornaPromocao(br.com.fenrorex.zbas parent,anywheresoftware.b4a.BA _ba) {
this.parent = parent;
this._ba = _ba;
}
br.com.fenrorex.zbas parent;
anywheresoftware.b4a.BA _ba;

int _i = 0;
boolean _lret = false;
String _vsql = "";
int _icount = 0;
String _servidor = "";
SQL.ResultSetWrapper _rs = null;
/**
 * Buffer of 9999 promotion records, filled from the result set before any local insert.
 */
wssincronizadados._clspromocao[] _apromocao = null;
/**
 * The loop step and bound are kept as fields because the insert loop is spread over several switch
 * cases.
 */
int step51;
int limit51;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_lret = anywheresoftware.b4a.keywords.Common.False;
// A new SQL object replaces the shared connection before it is configured.
zbas._cn = new SQL();
_vsql = "";
_icount = 0;
_servidor = zbas.mostCurrent._main._ftp_ip.trim();
break;

case 1:
this.state = 4;
// A backslash after position 0 marks a named instance: 'host\INST' becomes 'host;instance=INST'
// for the jTDS URL.
if (_servidor.indexOf("\\")>0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_servidor = zbas.mostCurrent._main._ftp_ip.trim().replace("\\",";instance=");
break;

case 4:
this.state = 5;
// A comma before a port becomes a colon, so 'host,port' becomes 'host:port'.
_servidor = _servidor.replace(",",":");
zbas._cn.Close();
// The Connect event is awaited. Then the code checks IsInitialized and resolves false if the
// connection is not up.
zbas._cn.InitializeAsync(_ba.processBA == null ? _ba : _ba.processBA,"Connect","net.sourceforge.jtds.jdbc.Driver",("jdbc:jtds:sqlserver://"+_servidor+";databaseName="+zbas.mostCurrent._main._ftp_banco.trim()+";loginTimeout=20"),zbas.mostCurrent._main._ftp_usuario.trim(),zbas.mostCurrent._main._ftp_senha.trim());
// WaitFor suspends here; the sub resumes in case 32 when the Connect_Ready event for _cn arrives.
anywheresoftware.b4a.keywords.Common.WaitFor("connect_ready",_ba.processBA == null ? _ba : _ba.processBA,this,(Object)(zbas._cn));
this.state = 32;
return;

case 32:
this.state = 5;
break;

case 5:
this.state = 8;
if (zbas._cn.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
// _lret is still False at this point.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _lret);
return;

case 8:
this.state = 31;
// From here on, any exception lands in case 30, which shows the error and returns the current
// _lret.
this.catchState = 30;
this.state = 10;
break;

case 10:
this.state = 11;
this.catchState = 30;
_rs = new SQL.ResultSetWrapper();
_vsql = "";
// Makes the server read day-month-year dates for this session.
zbas._cn.ExecNonQuery("set dateformat dmy");
// Sleep(500) yields to the message loop here and again after the query.
anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (500));
this.state = 33;
return;

case 33:
this.state = 11;
// The parameters are the salesperson and the trimmed branch code from main.
_rs = zbas._cn.ExecQuery2("exec AFV.ws_RetornaPromocao ?,?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(zbas.mostCurrent._main._v_vendedor),(Object)(zbas.mostCurrent._main._ftp_codfilial.trim())}));
anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (500));
this.state = 34;
return;

case 34:
this.state = 11;
break;

case 11:
this.state = 28;
// A result set that did not initialize skips to the end, returning False without touching local
// data.
if (_rs.IsInitialized()) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
zbas.mostCurrent._main._sqlconn.BeginTransaction();
// The local table is cleared and committed before any row is read, so it stays empty if the rest
// fails.
zbas.mostCurrent._main._sqlconn.ExecNonQuery("delete from tblpromocao");
zbas.mostCurrent._main._sqlconn.TransactionSuccessful();
zbas.mostCurrent._main._sqlconn.EndTransaction();
_icount = 0;
// Preallocates 9999 entries; rows are stored at index _icount.
_apromocao = new wssincronizadados._clspromocao[(int) (9999)];
{
int d0 = _apromocao.length;
for (int i0 = 0;i0 < d0;i0++) {
_apromocao[i0] = new wssincronizadados._clspromocao();
}
}
break;

case 14:
this.state = 17;
// Each NextRow passes through case 16 and comes back here until the set is exhausted.
if (_rs.NextRow()) {
this.state = 16;
}
break;

case 16:
this.state = 14;
_apromocao[_icount].Initialize();
// _f_value returns '' for nulls and unreadable columns, so missing fields are stored as empty
// text.
_apromocao[_icount].st = _f_value(_ba,_rs,"st","");
_apromocao[_icount].prom_codigo = _f_value(_ba,_rs,"prom_codigo","");
_apromocao[_icount].pro_codbarra = _f_value(_ba,_rs,"pro_codbarra","");
_apromocao[_icount].produto = _f_value(_ba,_rs,"produto","");
_apromocao[_icount].preco_venda = _f_value(_ba,_rs,"preco_venda","");
// The server's promocao column feeds promocao1.
_apromocao[_icount].promocao1 = _f_value(_ba,_rs,"promocao","");
_apromocao[_icount].promocao2 = _f_value(_ba,_rs,"promocao2","");
_apromocao[_icount].promocao3 = _f_value(_ba,_rs,"promocao3","");
_apromocao[_icount].promocao4 = _f_value(_ba,_rs,"promocao4","");
_apromocao[_icount].promocao5 = _f_value(_ba,_rs,"promocao5","");
_apromocao[_icount].promocao6 = _f_value(_ba,_rs,"promocao6","");
_apromocao[_icount].dt_inicial = _f_value(_ba,_rs,"dt_inicial","");
_apromocao[_icount].dt_final = _f_value(_ba,_rs,"dt_final","");
_apromocao[_icount].qt_vendida = _f_value(_ba,_rs,"qt_vendida","");
_apromocao[_icount].vl_vendido = _f_value(_ba,_rs,"vl_vendido","");
_icount = (int) (_icount+1);
break;

case 17:
this.state = 18;
_rs.Close();
// One transaction covers all inserts and is committed in case 27.
zbas.mostCurrent._main._sqlconn.BeginTransaction();
break;

case 18:
this.state = 27;
this.step51 = 1;
// With _icount 0 the limit is -1, and case 35 goes straight to case 27.
this.limit51 = (int) (_icount-1);
_i = (int) (0) ;
this.state = 35;
break;

case 20:
this.state = 21;
break;

case 21:
this.state = 26;
this.catchState = 25;
this.state = 23;
break;

case 23:
this.state = 26;
this.catchState = 25;
_vsql = "insert into tblpromocao (  st, prom_codigo, pro_codigo, produto, preco_venda, promocao, promocao2, promocao3, promocao4, promocao5, promocao6, dt_inicial, dt_final, qt_vendida, vl_vendido ) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
zbas.mostCurrent._main._sqlconn.ExecNonQuery2(_vsql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_apromocao[_i].st),(Object)(_apromocao[_i].prom_codigo),(Object)(_apromocao[_i].pro_codbarra),(Object)(_apromocao[_i].produto),(Object)(_apromocao[_i].preco_venda),(Object)(_apromocao[_i].promocao1),(Object)(_apromocao[_i].promocao2),(Object)(_apromocao[_i].promocao3),(Object)(_apromocao[_i].promocao4),(Object)(_apromocao[_i].promocao5),(Object)(_apromocao[_i].promocao6),(Object)(_apromocao[_i].dt_inicial),(Object)(_apromocao[_i].dt_final),(Object)(_apromocao[_i].qt_vendida),(Object)(_apromocao[_i].vl_vendido)}));
// The first promotional price is copied onto the product whose pro_codigo equals the promotion's
// pro_codbarra.
zbas.mostCurrent._main._sqlconn.ExecNonQuery2("update Produtos set Promocao = ? where pro_codigo=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_apromocao[_i].promocao1),(Object)(_apromocao[_i].pro_codbarra)}));
break;

case 25:
this.state = 26;
this.catchState = 30;
// A failed row is logged, and the loop continues with the next one.
anywheresoftware.b4a.keywords.Common.LogImpl("254984804",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
break;

case 26:
this.state = 36;
this.catchState = 30;
break;

case 27:
this.state = 28;
// The count runs inside the still-open transaction, so the logged total includes this run's
// inserts.
anywheresoftware.b4a.keywords.Common.LogImpl("254984809",zbas.mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) from  tblpromocao")+" Produtos na Promoção. ",0);
zbas.mostCurrent._main._sqlconn.TransactionSuccessful();
zbas.mostCurrent._main._sqlconn.EndTransaction();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Promoções Sincronizadas .."),anywheresoftware.b4a.keywords.Common.True);
// This is the only place _lret becomes True.
_lret = anywheresoftware.b4a.keywords.Common.True;
break;

case 28:
this.state = 31;
break;

case 30:
this.state = 31;
this.catchState = 0;
// Generic handler: closes the dialog and shows the message, and _lret keeps its value.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()),BA.ObjectToCharSequence("Erro: IMPORTA_PROMOCAO - Genérico"),_ba);
break;

case 31:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _lret);
return;

case 35:
this.state = 27;
// Loop test: cases 20, 21 and 23 run for indexes 0 through _icount-1.
if ((this.step51 > 0 && _i <= this.limit51) || (this.step51 < 0 && _i >= this.limit51)) {
this.state = 20;
}
break;

case 36:
this.state = 35;
_i = ((int)(0 + _i + this.step51));
break;

default:
break;
}
        } catch (Exception e) {
            // With no active handler, the exception goes to whoever called resume.
            if (this.catchState == 0) {
                throw e;
            }
            // Otherwise control jumps to the handler case, with LastException set for it to read.
            this.state = this.catchState;
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
        }
}
}
}
public static Common.ResumableSubWrapper  _retornastatuscortes(anywheresoftware.b4a.BA _ba,int _nano,int _nmes) throws Exception{
// Downloads order cuts for the given year and month into Pedidos_Cortes; the wrapper resolves to
// False only when the connection fails to open.
ResumableSub_RetornaStatusCortes rsub = new ResumableSub_RetornaStatusCortes(null,_ba,_nano,_nmes);
rsub.resume(_ba.processBA != null ? _ba.processBA : _ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Same state-machine layout as the promotion download, with two nested handlers: case 34 around
 * the query and inserts, and case 37 around the whole body.
 */
public static class ResumableSub_RetornaStatusCortes extends BA.ResumableSub {
public ResumableSub_RetornaStatusCortes(br.com.fenrorex.zbas parent,anywheresoftware.b4a.BA _ba,int _nano,int _nmes) {
this.parent = parent;
this._ba = _ba;
this._nano = _nano;
this._nmes = _nmes;
}
br.com.fenrorex.zbas parent;
anywheresoftware.b4a.BA _ba;
int _nano;
int _nmes;

boolean _lret = false;
int _i = 0;
String _servidor = "";
double _qvalor = 0;
/**
 * Row counter kept as a double and cast to int for indexing.
 */
double _icount = 0;
SQL.ResultSetWrapper _rs = null;
String _vsql = "";
wssincronizadados._clsretornocortes[] _aretornos = null;
int step46;
int limit46;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 38;
this.catchState = 37;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 37;
// Starts True; only a failed connection returns False.
_lret = anywheresoftware.b4a.keywords.Common.True;
_servidor = zbas.mostCurrent._main._ftp_ip.trim();
break;

case 4:
this.state = 7;
if (_servidor.indexOf("\\")>0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_servidor = zbas.mostCurrent._main._ftp_ip.trim().replace("\\",";instance=");
break;

case 7:
this.state = 8;
_servidor = _servidor.replace(",",":");
zbas._cn.Close();
// Same server-address rewrite as the promotion download, but with a 10-second login timeout; the
// comma replace is applied again, which changes nothing after the first.
zbas._cn.InitializeAsync(_ba.processBA == null ? _ba : _ba.processBA,"Connect","net.sourceforge.jtds.jdbc.Driver",("jdbc:jtds:sqlserver://"+_servidor.replace(",",":")+";databaseName="+zbas.mostCurrent._main._ftp_banco.trim()+";loginTimeout=10"),zbas.mostCurrent._main._ftp_usuario.trim(),zbas.mostCurrent._main._ftp_senha.trim());
anywheresoftware.b4a.keywords.Common.WaitFor("connect_ready",_ba.processBA == null ? _ba : _ba.processBA,this,(Object)(zbas._cn));
this.state = 39;
return;

case 39:
this.state = 8;
break;

case 8:
this.state = 11;
if (zbas._cn.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(_ba,BA.ObjectToCharSequence("Aguarde recebendo Cortes ..."));
// Sleep(1) lets the progress dialog draw before the blocking work.
anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (1));
this.state = 40;
return;

case 40:
this.state = 12;
zbas.mostCurrent._main._sqlconn.BeginTransaction();
// Cleared and committed up front, so a later failure leaves the table empty.
zbas.mostCurrent._main._sqlconn.ExecNonQuery("delete from Pedidos_Cortes");
zbas.mostCurrent._main._sqlconn.TransactionSuccessful();
zbas.mostCurrent._main._sqlconn.EndTransaction();
_qvalor = 0;
_icount = 0;
_rs = new SQL.ResultSetWrapper();
_vsql = "";
break;

case 12:
this.state = 35;
this.catchState = 34;
this.state = 14;
break;

case 14:
this.state = 15;
this.catchState = 34;
zbas._cn.ExecNonQuery("set dateformat dmy");
// The salesperson is bound as a parameter, while the int year and month are written into the call
// text.
_rs = zbas._cn.ExecQuery2("exec afv.ws_RetornaPedidosCortesFTP ?,"+BA.NumberToString(_nano)+","+BA.NumberToString(_nmes),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(zbas.mostCurrent._main._v_vendedor)}));
anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (500));
this.state = 41;
return;

case 41:
this.state = 15;
break;

case 15:
this.state = 32;
if (_rs.IsInitialized()) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
_qvalor = 0;
_icount = 0;
_aretornos = new wssincronizadados._clsretornocortes[(int) (9999)];
{
int d0 = _aretornos.length;
for (int i0 = 0;i0 < d0;i0++) {
_aretornos[i0] = new wssincronizadados._clsretornocortes();
}
}
break;

case 18:
this.state = 21;
if (_rs.NextRow()) {
this.state = 20;
}
break;

case 20:
this.state = 18;
_aretornos[(int) (_icount)].Initialize();
_aretornos[(int) (_icount)].cli_codigo = _f_value(_ba,_rs,"cli_codigo","");
_aretornos[(int) (_icount)].cliente = _f_value(_ba,_rs,"cliente","");
_aretornos[(int) (_icount)].nr_pedido = _f_value(_ba,_rs,"nr_pedido","");
_aretornos[(int) (_icount)].pro_codbarra = _f_value(_ba,_rs,"pro_codbarra","");
_aretornos[(int) (_icount)].produto = _f_value(_ba,_rs,"produto","");
_aretornos[(int) (_icount)].quantidade = _f_value(_ba,_rs,"quantidade","");
_aretornos[(int) (_icount)].preco = _f_value(_ba,_rs,"preco","");
_aretornos[(int) (_icount)].total = _f_value(_ba,_rs,"total","");
_aretornos[(int) (_icount)].motivo = _f_value(_ba,_rs,"motivo","");
_icount = _icount+1;
break;

case 21:
this.state = 22;
_rs.Close();
zbas.mostCurrent._main._sqlconn.BeginTransaction();
break;

case 22:
this.state = 31;
this.step46 = 1;
this.limit46 = (int) (_icount-1);
_i = (int) (0) ;
this.state = 42;
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 30;
this.catchState = 29;
this.state = 27;
break;

case 27:
this.state = 30;
this.catchState = 29;
_vsql = "Insert Into Pedidos_Cortes ( cli_codigo, cliente, nr_pedido, pro_codbarra, produto, quantidade, preco, total, motivo   ) Values ( ?,?,?,?,?,?,?,?,?)";
zbas.mostCurrent._main._sqlconn.ExecNonQuery2(_vsql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_aretornos[_i].cli_codigo),(Object)(_aretornos[_i].cliente),(Object)(_aretornos[_i].nr_pedido),(Object)(_aretornos[_i].pro_codbarra),(Object)(_aretornos[_i].produto),(Object)(_aretornos[_i].quantidade),(Object)(_aretornos[_i].preco),(Object)(_aretornos[_i].total),(Object)(_aretornos[_i].motivo)}));
break;

case 29:
this.state = 30;
this.catchState = 34;
// A failed insert is logged, and the loop moves on to the next row.
anywheresoftware.b4a.keywords.Common.LogImpl("254919256",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
break;

case 30:
this.state = 43;
this.catchState = 34;
break;

case 31:
this.state = 32;
// Commits all inserted rows together.
zbas.mostCurrent._main._sqlconn.TransactionSuccessful();
zbas.mostCurrent._main._sqlconn.EndTransaction();
break;

case 32:
this.state = 35;
break;

case 34:
this.state = 35;
this.catchState = 37;
_lret = anywheresoftware.b4a.keywords.Common.True;
// Shows a fixed message; _lret is set True.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não será Possivel buscar os Cortes de Itens do Pedido !"),BA.ObjectToCharSequence("Informe o Programador!"),_ba);
break;

case 35:
this.state = 38;
this.catchState = 37;
break;

case 37:
this.state = 38;
this.catchState = 0;
// The outer handler shows the exception object itself.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getObject()),BA.ObjectToCharSequence("Error !"),_ba);
break;

case 38:
this.state = -1;
this.catchState = 0;
// The failed-connection exit returns before the dialog is shown, and every other exit passes here,
// so the dialog is hidden before the result is delivered.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _lret);
return;

case 42:
this.state = 31;
if ((this.step46 > 0 && _i <= this.limit46) || (this.step46 < 0 && _i >= this.limit46)) {
this.state = 24;
}
break;

case 43:
this.state = 42;
_i = ((int)(0 + _i + this.step46));
break;

default:
break;
}
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
        }
}
}
}
public static Common.ResumableSubWrapper  _retornastatusvendas(anywheresoftware.b4a.BA _ba,int _nano,int _nmes) throws Exception{
// Downloads order-status rows for the year and month into Pedidos_Ret; the wrapper resolves to
// False when the connection fails or when the query and insert section raises an exception.
ResumableSub_RetornaStatusVendas rsub = new ResumableSub_RetornaStatusVendas(null,_ba,_nano,_nmes);
rsub.resume(_ba.processBA != null ? _ba.processBA : _ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Same layout as the cuts download, with case 40 handling the query and insert section and case 43
 * the whole body.
 */
public static class ResumableSub_RetornaStatusVendas extends BA.ResumableSub {
public ResumableSub_RetornaStatusVendas(br.com.fenrorex.zbas parent,anywheresoftware.b4a.BA _ba,int _nano,int _nmes) {
this.parent = parent;
this._ba = _ba;
this._nano = _nano;
this._nmes = _nmes;
}
br.com.fenrorex.zbas parent;
anywheresoftware.b4a.BA _ba;
int _nano;
int _nmes;

boolean _lret = false;
int _i = 0;
String _servidor = "";
double _qvalor = 0;
double _icount = 0;
SQL.ResultSetWrapper _rs = null;
String _vsql = "";
wssincronizadados._clsretorno[] _aretornos = null;
int step53;
int limit53;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 44;
this.catchState = 43;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 43;
_lret = anywheresoftware.b4a.keywords.Common.True;
_servidor = zbas.mostCurrent._main._ftp_ip.trim();
break;

case 4:
this.state = 7;
if (_servidor.indexOf("\\")>0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_servidor = zbas.mostCurrent._main._ftp_ip.trim().replace("\\",";instance=");
break;

case 7:
this.state = 8;
_servidor = _servidor.replace(",",":");
zbas._cn.Close();
zbas._cn.InitializeAsync(_ba.processBA == null ? _ba : _ba.processBA,"Connect","net.sourceforge.jtds.jdbc.Driver",("jdbc:jtds:sqlserver://"+_servidor.replace(",",":")+";databaseName="+zbas.mostCurrent._main._ftp_banco.trim()+";loginTimeout=10"),zbas.mostCurrent._main._ftp_usuario.trim(),zbas.mostCurrent._main._ftp_senha.trim());
anywheresoftware.b4a.keywords.Common.WaitFor("connect_ready",_ba.processBA == null ? _ba : _ba.processBA,this,(Object)(zbas._cn));
this.state = 45;
return;

case 45:
this.state = 8;
break;

case 8:
this.state = 11;
if (zbas._cn.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(_ba,BA.ObjectToCharSequence("Aguarde recebendo dados atualizados ..."));
anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (1));
this.state = 46;
return;

case 46:
this.state = 12;
zbas.mostCurrent._main._sqlconn.BeginTransaction();
zbas.mostCurrent._main._sqlconn.ExecNonQuery("delete from Pedidos_Ret");
zbas.mostCurrent._main._sqlconn.TransactionSuccessful();
zbas.mostCurrent._main._sqlconn.EndTransaction();
_qvalor = 0;
_icount = 0;
_rs = new SQL.ResultSetWrapper();
_vsql = "";
break;

case 12:
this.state = 41;
this.catchState = 40;
this.state = 14;
break;

case 14:
this.state = 15;
this.catchState = 40;
zbas._cn.ExecNonQuery("set dateformat dmy");
// Besides the salesperson, main._vendakey is bound as the last parameter.
_rs = zbas._cn.ExecQuery2("exec afv.ws_RetornaPedidosRetornoFTP ?,"+BA.NumberToString(_nano)+","+BA.NumberToString(_nmes)+",?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(zbas.mostCurrent._main._v_vendedor),(Object)(zbas.mostCurrent._main._vendakey)}));
anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (500));
this.state = 47;
return;

case 47:
this.state = 15;
break;

case 15:
this.state = 38;
if (_rs.IsInitialized()) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
_qvalor = 0;
_icount = 0;
_aretornos = new wssincronizadados._clsretorno[(int) (9999)];
{
int d0 = _aretornos.length;
for (int i0 = 0;i0 < d0;i0++) {
_aretornos[i0] = new wssincronizadados._clsretorno();
}
}
break;

case 18:
this.state = 27;
if (_rs.NextRow()) {
this.state = 20;
}
break;

case 20:
this.state = 21;
_aretornos[(int) (_icount)].Initialize();
_aretornos[(int) (_icount)].nr_pedido = _f_value(_ba,_rs,"nr_pedido","");
_aretornos[(int) (_icount)].palm_pedido = _f_value(_ba,_rs,"palm_pedido","");
_aretornos[(int) (_icount)].lancamento = _f_value(_ba,_rs,"lancamento","");
_aretornos[(int) (_icount)].cliente = _f_value(_ba,_rs,"cliente","");
_aretornos[(int) (_icount)].valor = _f_value(_ba,_rs,"valor","");
_aretornos[(int) (_icount)].faturado = _f_value(_ba,_rs,"faturado","");
_aretornos[(int) (_icount)].situacao = _f_value(_ba,_rs,"situacao","");
_aretornos[(int) (_icount)].credito = _f_value(_ba,_rs,"credito","");
// The server column is named tipodoc and is stored in tipo_doc.
_aretornos[(int) (_icount)].tipo_doc = _f_value(_ba,_rs,"tipodoc","");
_aretornos[(int) (_icount)].comissao = _f_value(_ba,_rs,"comissao","");
_aretornos[(int) (_icount)].cmv = _f_value(_ba,_rs,"cmv","");
_aretornos[(int) (_icount)].mlc = _f_value(_ba,_rs,"mlc","");
_aretornos[(int) (_icount)].custo = _f_value(_ba,_rs,"custo","");
_aretornos[(int) (_icount)].corte = _f_value(_ba,_rs,"corte","");
break;

case 21:
this.state = 26;
// A blank faturado becomes '0', so the parseDouble in case 26 does not throw, and '0' is what gets
// stored.
if ((_aretornos[(int) (_icount)].faturado).equals("")) { 
this.state = 23;
}
break;

case 23:
this.state = 26;
_aretornos[(int) (_icount)].faturado = "0";
break;

case 26:
this.state = 18;
// _qvalor adds up the billed amounts of all rows read.
_qvalor = _qvalor+Double.parseDouble(_aretornos[(int) (_icount)].faturado);
_icount = _icount+1;
break;

case 27:
this.state = 28;
_rs.Close();
zbas.mostCurrent._main._sqlconn.BeginTransaction();
break;

case 28:
this.state = 37;
this.step53 = 1;
this.limit53 = (int) (_icount-1);
_i = (int) (0) ;
this.state = 48;
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 36;
this.catchState = 35;
this.state = 33;
break;

case 33:
this.state = 36;
this.catchState = 35;
_vsql = "Insert Into Pedidos_Ret ( Nr_Pedido, Palm_Pedido, Lancamento, Cliente, Valor, Faturado, Situacao, Credito, tipo_doc, comissao, cmv, mlc, custo, corte ) Values ( ?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
zbas.mostCurrent._main._sqlconn.ExecNonQuery2(_vsql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_aretornos[_i].nr_pedido),(Object)(_aretornos[_i].palm_pedido),(Object)(_aretornos[_i].lancamento),(Object)(_aretornos[_i].cliente),(Object)(_aretornos[_i].valor),(Object)(_aretornos[_i].faturado),(Object)(_aretornos[_i].situacao),(Object)(_aretornos[_i].credito),(Object)(_aretornos[_i].tipo_doc),(Object)(_aretornos[_i].comissao),(Object)(_aretornos[_i].cmv),(Object)(_aretornos[_i].mlc),(Object)(_aretornos[_i].custo),(Object)(_aretornos[_i].corte)}));
break;

case 35:
this.state = 36;
this.catchState = 40;
// A failed insert is logged, and the loop goes on.
anywheresoftware.b4a.keywords.Common.LogImpl("254853737",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
break;

case 36:
this.state = 49;
this.catchState = 40;
break;

case 37:
this.state = 38;
zbas.mostCurrent._main._sqlconn.TransactionSuccessful();
zbas.mostCurrent._main._sqlconn.EndTransaction();
break;

case 38:
this.state = 41;
break;

case 40:
this.state = 41;
this.catchState = 43;
// Shows the exception and returns False.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getObject()),BA.ObjectToCharSequence("Error !"),_ba);
_lret = anywheresoftware.b4a.keywords.Common.False;
break;

case 41:
this.state = 44;
this.catchState = 43;
break;

case 43:
this.state = 44;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(_ba).getObject()),BA.ObjectToCharSequence("Error !"),_ba);
break;

case 44:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _lret);
return;

case 48:
this.state = 37;
if ((this.step53 > 0 && _i <= this.limit53) || (this.step53 < 0 && _i >= this.limit53)) {
this.state = 30;
}
break;

case 49:
this.state = 48;
_i = ((int)(0 + _i + this.step53));
break;

default:
break;
}
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
        }
}
}
}
/**
 * Left-pads _vstr with zeros to _tam characters. _z is one less than the number of zeros because
 * the loop includes both ends: ('42', 5) gives z 2, three zeros and '00042'. A string of _tam or
 * more characters gives z below 0, so the loop never runs and the string is returned unchanged.
 */
public static String  _strzero(anywheresoftware.b4a.BA _ba,String _vstr,int _tam) throws Exception{
int _z = 0;
String _ret = "";
int _v = 0;
_z = (int) (_tam-_vstr.length()-1);
_ret = "";
{
final int step3 = 1;
final int limit3 = _z;
for (_v = (int) (0) ; (step3 > 0 && _v <= limit3) || (step3 < 0 && _v >= limit3); _v = ((int)(0 + _v + step3))) {
_ret = _ret+"0";
 }
};
return _ret+_vstr;
}
/**
 * Returns True when the current client (main._cli_codigo) accepts promotions and at least one
 * promotion is still running; expired promotions are removed along the way.
 */
public static boolean  _temprodutosnapromocao(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cpromocao = null;
int _i = 0;
int _row = 0;
boolean _ret = false;
_ret = anywheresoftware.b4a.keywords.Common.False;
try {
// A client without a usaPromocao value counts as 'S', and only 'N' opts out. A failed lookup is
// logged, and the check goes on as if promotions were allowed.
if ((mostCurrent._main._sqlconn.ExecQuerySingleResult("select coalesce( usaPromocao, 'S' ) from Clientes where cli_codigo = "+BA.NumberToString(main._cli_codigo))).equals("N")) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e7) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("254788109",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
_i = (int) (0);
try {
// expired promotions are cleared before counting the active ones
_i = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) as ret from tblpromocao where ( julianday( CURRENT_DATE ) - julianday( substr( dt_final,7,4) || '-' ||  substr( dt_final, 4, 2)|| '-' ||  substr( dt_final,1, 2) ) ) > 0")));
if (_i>0) { 
mostCurrent._main._sqlconn.BeginTransaction();
_cpromocao = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cpromocao.setObject((android.database.Cursor)(mostCurrent._main._sqlconn.ExecQuery("select pro_codigo from tblpromocao where ( julianday( CURRENT_DATE ) - julianday( substr( dt_final,7,4) || '-' ||  substr( dt_final, 4, 2)|| '-' ||  substr( dt_final,1, 2) ) ) > 0 ")));
{
final int step14 = 1;
final int limit14 = (int) (_cpromocao.getRowCount()-1);
for (_row = (int) (0) ; (step14 > 0 && _row <= limit14) || (step14 < 0 && _row >= limit14); _row = ((int)(0 + _row + step14))) {
_cpromocao.setPosition(_row);
// The product's promotional price is reset to 0 and its promotion row deleted, both inside one
// transaction that is committed after the loop.
mostCurrent._main._sqlconn.ExecNonQuery2("update Produtos set promocao = 0 where pro_codigo = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_cpromocao.GetString("pro_codigo"))}));
mostCurrent._main._sqlconn.ExecNonQuery2("delete from tblpromocao where pro_codigo = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_cpromocao.GetString("pro_codigo"))}));
 }
};
_cpromocao.Close();
mostCurrent._main._sqlconn.TransactionSuccessful();
mostCurrent._main._sqlconn.EndTransaction();
 };
// A negative difference means the end date is after today. A promotion ending today gives 0, so it
// is neither deleted above nor counted here.
_i = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) as ret from tblpromocao where ( julianday( CURRENT_DATE ) - julianday( substr( dt_final,7,4) || '-' ||  substr( dt_final, 4, 2)|| '-' ||  substr( dt_final,1, 2) ) ) < 0")));
 } 
       catch (Exception e20) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e20);
anywheresoftware.b4a.keywords.Common.LogImpl("254788157",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// True when the count of still-running promotions is non-zero.
if (_i!=0) { 
_ret = anywheresoftware.b4a.keywords.Common.True;};
return _ret;
}
/**
 * Module-level globals hook; it has nothing to initialise.
 */
public static String  _globals(anywheresoftware.b4a.BA _ba) throws Exception{
return "";
}
}

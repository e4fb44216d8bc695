/*
 * Plays orders end to end through Device steps on a database seeded as a receive leaves it:
 * openCard logs in and opens the only client's card, and enterLine takes one product line through
 * the screens that the layout and promotions put in the way. Each test then reads the local tables
 * through Device.one, joining columns with '|' so a single string holds several values, or checks
 * the show output and files the app writes. Prices follow from the seeded rows: table 1 is 100 and
 * table 2 is 110 for the one product, with minimums of 90 and 99 and a stock of 40.
 */
package br.com.fenrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Orders: from the client card through products and the item screen to closing, the PDF quote and the purchase suggestion. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersTest {
	/**
	 * A new Device for each test, so the module statics and queued answers of one test never reach
	 * the next.
	 */
	private final Device device = new Device();

	@After
	public void stop() {
		device.close();
	}

	/** Logs in on a database as a receive leaves it (closing layout, client's table), and opens the client's card. */
	private void openCard(String layout, String tabela) throws Exception {
		// start opens the database, so it comes before the sql steps; the client's table and the
		// closing layout are the test's choice.
		device.step("start");
		device.sql(Device.ACCOUNT, "update ContaFTP set SV = 1, ID = 7",
				"insert into Clientes (Cli_Codigo, CGC_CPF, Razao, Fantasia, Endereco, Cidade, Uf, TeleFone, Tabela, Pra_Codigo, por_codigo, oco_codigo, Bloqueado, EMail) values (1, '11222333000144', 'MERCADO BOM PRECO LTDA', 'BOM PRECO', 'RUA DAS FLORES 100', 'CUIABA', 'MT', '(65) 3333-4444', '" + tabela + "', 1, 1, 1, '', 'compras@bompreco.example')",
				"insert into Configuracao (CFG_LAYOUT_FECHAMENTO, pedidoLayout, CFG_USA_CONTROLEDEESTOQUE, eptus_bloqueia_ocorrencia, eptus_bloqueia_prazo, eptus_bloqueia_portador) values ('" + layout + "', '1', 'S', 'N', 'N', 'N')",
				"insert into Grupos (Nome) values ('RACAO')",
				"insert into Produtos (Pro_Codigo, Nome, Estoque, Grupo, Preco_01, Preco_02, Preco_Minimo, PrecoMinimo_02, Promocao, Desconto, Embalagem, Marca, Unidade, FRACIONADO, comissaoCor, icms_dispensado, tributado, ipi) values ('1001', 'RACAO CAES 15KG', 40, 'RACAO', 100, 110, 90, 99, 0, 0, '1X15', 'NUTRIMAX', 'SC', 'N', '', 1, 'S', 10)",
				"insert into Prazos (Pra_Codigo, Nome, Percentual_Acrescimo, Ordem, ValorMinimoPedido) values (1, 'A VISTA', 0, '1', 0)",
				"insert into Prazos (Pra_Codigo, Nome, Percentual_Acrescimo, Ordem, ValorMinimoPedido) values (2, '30 DIAS', 3, '2', 0)",
				"insert into eptus_ocorrencias (codigo, nome) values (1, 'VENDA')",
				"insert into eptus_portador (codigo, nome) values (1, 'CARTEIRA')",
				"insert into Transportadoras (tra_codigo, nome) values (5, 'TRANSPORTES RAPIDO')");
		device.step("tap pentrar");
		device.step("tap imgclientes");
		// The client's tile is found by the name "1" or, failing that, by a text containing it, as
		// find allows.
		device.step("tap 1");
		assertEquals("clientesdados", device.screen());
	}

	/** From the card: Avança (and the terms screen under layout M, the promotions' Itens), Adicionar, the product, the quantity and the net price. */
	private String enterLine(String quantity, String net) throws Exception {
		device.step("tap btavanca");
		// Layout M puts a terms screen and a running promotion puts the promotion list in front of
		// the order; each is passed only when it shows.
		if (device.screen().equals("machadaoprazos"))
			device.step("tap btavanca");
		if (device.screen().equals("frmpromocao"))
			device.step("tap btitens");
		device.step("tap btadicionar");
		device.step("tap \"1001 - RACAO CAES 15KG\"");
		device.step("type txtquantidade " + quantity);
		// With net null the screen keeps the price it fills in from the client's table.
		if (net != null)
			device.step("type txtliquido " + net);
		device.step("tap lblsalvar");
		return device.step("show");
	}

	/** The purchase suggestion of the client, who bought 4 of the product in March in order 10. */
	private void openSuggestion() throws Exception {
		openCard("", "1");
		// Order 10, sent, dated 10 March of this year, with 4 units of product 1001; the
		// suggestion screen reads the client's purchases from it.
		device.step("sql insert into PedidoCab (Enviado, NumPedido, Cli_Codigo, CGC_CPF, Data, Pra_Codigo, Valor, Concluido) values (1, 10, 1, '11222333000144', '10/03/" + LocalDate.now().getYear() + "', 1, 400, 1)");
		device.step("sql insert into PedidoLan (NumPedido, Pro_Codigo, Produto, Quantidade, PrecoVenda, Total) values (10, '1001', 'RACAO CAES 15KG', 4, 100, 400)");
		device.step("tap btsugestao");
	}

	@Test
	public void itemCodedWithALeadingZeroTakesItsStockAndCreditAndItsDeletionGivesThemBack() throws Exception {
		openCard("", "1");
		// A code with a leading zero and a 50% discount allowed, with credit on for the client,
		// while the card is open.
		device.sql("update Produtos set Pro_Codigo = '01001', Desconto = 50",
				"update Configuracao set CFG_USA_CREDITO = 'S', CFG_CREDITO_POR_CLIENTE = 'S'",
				"update Clientes set GeraCredito = 'S'");
		// The menu is started again, so the card is reopened on the changed rows.
		device.step("start frmmenuprincipal");
		device.step("tap imgclientes");
		device.step("tap 1");
		// Sold at the table price, 20 x 100 leaves the 50% discount allowed as a credit of 1000.
		enterLine("20", null);
		assertEquals("01001|20|1000", device.one("select Pro_Codigo || '|' || Quantidade || '|' || Credito from PedidoLan"));
		// Stock falls from 40 to 20 and the client's credit is 1000.
		assertEquals("20|1000", device.one("select (select Estoque from Produtos) || '|' || (select Credito from ClientesCreditos)"));
		device.step("tap btitens");
		device.step("tap \"01001 - RACAO CAES 15KG\"");
		// "yes" is queued before bexcluir, so the delete question takes it.
		device.step("answer yes");
		device.step("tap bexcluir");
		assertEquals("0", device.one("select count(*) from PedidoLan"));
		// Deleting the line gives back the 20 units (stock 40 again) and takes the 1000 of credit
		// off.
		assertEquals("40|0", device.one("select (select Estoque from Produtos) || '|' || (select Credito from ClientesCreditos)"));
	}

	@Test
	public void discountOnAnItemOver1000RecalculatesTheNetPrice() throws Exception {
		openCard("", "1");
		// 1200 less 5% is 1140 per unit, and 2 units make 2280.
		device.step("sql update Produtos set Preco_01 = 1200, Preco_Minimo = 1100");
		device.step("tap btavanca");
		device.step("tap btadicionar");
		device.step("tap \"1001 - RACAO CAES 15KG\"");
		device.step("type txtquantidade 2");
		device.step("type txtdesconto 5");
		String shown = device.step("show");
		assertTrue(shown, shown.contains("txtliquido (EditText) \"1140.00\""));
		device.step("tap lblsalvar");
		assertEquals("1140|2280", device.one("select PrecoVenda || '|' || Total from PedidoLan"));
	}

	@Test
	public void stockCountLeftEmptyIsNotSavedAndTheNextCountIsStored() throws Exception {
		openSuggestion();
		device.step("tap lblestoque");
		// The argument is trimmed to the field's name, so the field is left empty before Enter.
		device.step("type txtqtsugestao ");
		device.step("enter txtqtsugestao");
		device.step("tap lblestoque");
		device.step("type txtqtsugestao 3");
		device.step("enter txtqtsugestao");
		// Only the second count, 3, is stored; the empty one left no row.
		assertEquals("1001|3", SyncTest.stored("select pro_codigo || '|' || qtestoque from ColetaProdutos"));
	}

	@Test
	public void deletedSuggestionOrderTakesItsLinesAlong() throws Exception {
		openSuggestion();
		device.step("tap lpedido");
		// The new order takes number 11, one past order 10 seeded by openSuggestion.
		device.step("type txtqtsugestao 6");
		device.step("enter txtqtsugestao");
		assertEquals("1", device.one("select count(*) from PedidoLan where NumPedido = 11"));
		// Two answers for the two questions that deleting the order asks in turn.
		device.step("answer yes");
		device.step("answer yes");
		device.step("tap lblexcluir");
		assertTrue(device.step("show").contains("lblnumpedido (TextView) \"Pedido : 0\""));
		assertEquals("0|0", device.one("select (select count(*) from PedidoCab where NumPedido = 11) || '|' || (select count(*) from PedidoLan where NumPedido = 11)"));
	}

	@Test
	public void suggestedQuantityWithoutTermsTakesNoOrderNumberAndLeavesNoLineWithoutHeader() throws Exception {
		openSuggestion();
		// Without terms the suggestion has no term to give a new order.
		device.step("sql delete from Prazos");
		for (int i = 0; i < 2; i++) {
			device.step("tap lpedido");
			device.step("type txtqtsugestao 6");
			device.step("enter txtqtsugestao");
		}
		assertTrue(device.step("show").contains("lblnumpedido (TextView) \"Pedido : 0\""));
		// Counts lines whose order number has no header row.
		assertEquals("0", device.one("select count(*) from PedidoLan l where not exists (select 1 from PedidoCab c where c.NumPedido = l.NumPedido)"));
	}

	@Test
	public void newOrderFromTheCardSavesTheLineAtTheClientsTablePrice() throws Exception {
		// Table 2 prices the product at 110, so 3 units make 330 on both the line and the header.
		openCard("", "2");
		enterLine("3", null);
		assertEquals("produtos", device.screen());
		assertEquals("1|11222333000144|0|330", device.one("select Cli_Codigo || '|' || CGC_CPF || '|' || Concluido || '|' || Valor from PedidoCab"));
		assertEquals("1001|3|110|110|330", device.one("select Pro_Codigo || '|' || Quantidade || '|' || PrecoTabela || '|' || PrecoVenda || '|' || Total from PedidoLan"));
		// The stock control takes the quantity off the product's stock.
		assertEquals("37", device.one("select Estoque from Produtos"));
		device.step("tap btitens");
		assertTrue(device.step("show").contains("1 - Itens    Total : R$ 330.00"));
	}

	@Test
	public void lineUnderTheMinimumOrWithoutQuantityIsRefused() throws Exception {
		openCard("", "2");
		// Quantity 0 is refused first; then 98.50 is under table 2's minimum of 99 and is refused
		// too, leaving no line saved.
		String shown = enterLine("0", null);
		assertTrue(shown, shown.contains("dialog Ops !: Informe a Quantidade Desejada"));
		device.step("type txtquantidade 2");
		device.step("type txtliquido 98.50");
		device.step("tap lblsalvar");
		shown = device.step("show");
		assertTrue(shown, shown.contains("Porém Preço minimo atual: \\nR$ 99.00"));
		assertEquals("pedidoslancamentos", device.screen());
		assertEquals("0", device.one("select count(*) from PedidoLan"));
	}

	@Test
	public void changedTermRepricesTheLinesUnderLayoutM() throws Exception {
		// Layout M with table 1 puts the terms screen in front of the order.
		openCard("M", "1");
		// A VISTA: 100 less 7.2% ICMS for MT, less 5% (tributado), plus 10% IPI.
		enterLine("2", null);
		// 100 x (1 - 0.072) = 92.8, x 0.95 = 88.16, x 1.10 = 96.976, stored as 96.98; 2 units make
		// 193.96.
		assertEquals("1|96.98|193.96", device.one("select Pra_Codigo || '|' || PrecoVenda || '|' || Total from PedidoCab c join PedidoLan l on l.NumPedido = c.NumPedido"));
		device.step("tap btitens");
		device.step("tap btfechar");
		device.step("tap btprazomachadao");
		device.step("pick spnprazo 30 DIAS");
		device.step("tap btavanca");
		// 30 DIAS adds 3% first: 103 -> 95.584 -> 90.8048 -> 99.88528; the header keeps the rounded sum.
		assertEquals("pedidosfechamento", device.screen());
		// 99.88528 x 2 = 199.77056, kept as 199.77; occurrence 1 and carrier 5 come from the
		// seeded tables.
		assertEquals("2|199.77|1|5", device.one("select Pra_Codigo || '|' || Valor || '|' || OCORRENCIA_ID || '|' || tra_codigo from PedidoCab"));
		assertEquals(99.88528, Double.parseDouble(device.one("select PrecoVenda from PedidoLan")), 1e-9);
	}

	@Test
	public void closingSavesTotalObservationAndConcluido() throws Exception {
		openCard("", "1");
		// A net price of 95 for 2 units makes the order's value of 190.
		enterLine("2", "95");
		device.step("tap btitens");
		device.step("tap btfechar");
		device.step("type txtobservacao ENTREGAR PELA MANHA");
		device.step("tap btavanca");
		assertEquals("frmmenuprincipal", device.screen());
		assertEquals("1|190|ENTREGAR PELA MANHA|compras@bompreco.example", device.one("select Concluido || '|' || Valor || '|' || Observacao || '|' || EMail from PedidoCab"));
	}

	@Test
	public void pdfQuoteHasTheLinesAndTheSignatureAndOpensInAViewer() throws Exception {
		openCard("", "1");
		enterLine("2", null);
		device.step("tap btitens");
		device.step("tap btfechar");
		device.step("tap btsignature");
		// A stroke across the signature panel in percent of its size: down at 10,80, up at 90,20.
		device.step("swipe pnlassinatura 10,80 40,20 70,80 90,20");
		device.step("tap btok");
		device.step("menu mnu");
		device.step("tap \"Visualizar PDF\"");
		String shown = device.step("show");
		// The viewer belongs to another package, so launch records the intent and show lists it.
		assertTrue(shown, shown.contains("intent Intent { act=android.intent.action.VIEW dat=content://br.com.fenrorex.provider/... typ=application/pdf"));
		// ISO-8859-1 maps each byte to one char, so the PDF's bytes can be searched as text.
		String pdf = new String(Files.readAllBytes(new File(main._path_database, "Pedido.pdf").toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(pdf.startsWith("%PDF-"));
		for (String text : new String[] { "Cliente..: MERCADO BOM PRECO LTDA", "RACAO CAES 15KG", "NUTRIMAX", " 200.00)", "Prazo....: A VISTA" })
			assertTrue(text, pdf.contains(text));
		// The signature, turned on its side, is the page's one image.
		assertTrue(pdf.contains("/Subtype /Image"));
	}

	@Test
	public void suggestedQuantityCreatesTheOrderAndItsLine() throws Exception {
		openCard("", "1");
		String year = String.valueOf(LocalDate.now().getYear());
		device.step("sql insert into PedidoCab (Enviado, NumPedido, Cli_Codigo, CGC_CPF, Data, Pra_Codigo, Valor, Concluido) values (1, 10, 1, '11222333000144', '10/03/" + year + "', 1, 400, 1)");
		device.step("sql insert into PedidoLan (NumPedido, Pro_Codigo, Produto, Quantidade, PrecoVenda, Total) values (10, '1001', 'RACAO CAES 15KG', 4, 100, 400)");
		device.step("tap btsugestao");
		String shown = device.step("show");
		// The month column reads "MAR/" and the year, and the view right after it shows the 4
		// units bought.
		assertTrue(shown, shown.contains("\"MAR/" + year + "\"\n  - (TextView) \"4\""));
		device.step("tap lpedido");
		device.step("type txtqtsugestao 6");
		device.step("enter txtqtsugestao");
		assertTrue(device.step("show").contains("lblnumpedido (TextView) \"Pedido : 11\""));
		assertEquals("1|SUGESTAO DE COMPRA|1", device.one("select Cli_Codigo || '|' || Observacao || '|' || Pra_Codigo from PedidoCab where NumPedido = 11"));
		assertEquals("1001|6|100|600", device.one("select Pro_Codigo || '|' || Quantidade || '|' || PrecoVenda || '|' || Total from PedidoLan where NumPedido = 11"));
	}

	@Test
	public void deletingTheOrderAsksFirstThenRemovesHeaderAndLines() throws Exception {
		openCard("", "1");
		enterLine("1", null);
		device.step("tap btitens");
		device.step("answer no");
		device.step("tap btexcluir");
		assertEquals("pedidositenslancados", device.screen());
		assertEquals("1", device.one("select count(*) from PedidoLan"));
		device.step("answer yes");
		device.step("tap btexcluir");
		assertEquals("frmmenuprincipal", device.screen());
		assertEquals("0", device.one("select (select count(*) from PedidoCab) + (select count(*) from PedidoLan)"));
	}

	@Test
	public void productsTileUnderLayoutMShowsPricesWithTheTermsSurchargeForLookUpOnly() throws Exception {
		openCard("M", "1");
		device.step("start frmmenuprincipal");
		device.step("tap imgprodutos");
		assertEquals("machadaoprazos", device.screen());
		device.step("pick spnprazo 30 DIAS");
		device.step("tap btavanca");
		assertTrue(device.step("show").contains("1001 (TextView) \"1001 - RACAO CAES 15KG\\nR$ 103.00   Estoque: 40\""));
		device.step("tap \"1001 - RACAO CAES 15KG\"");
		assertEquals("produtos", device.screen());
	}

	@Test
	public void promotionsListOnlyRunningOnesAtTheClientsTablePriceAndTheItemScreenStartsThere() throws Exception {
		openCard("", "2");
		device.step("sql update Produtos set Promocao = 95 where Pro_Codigo = '1001'");
		// One promotion runs until 2099 and one ended in 2020; only the running one is listed.
		device.step("sql insert into tblpromocao (prom_codigo, pro_codigo, produto, promocao, promocao2, dt_final) values (1, '1001', 'RACAO CAES 15KG', 92, 95, '31/12/2099')");
		device.step("sql insert into tblpromocao (prom_codigo, pro_codigo, produto, promocao, promocao2, dt_final) values (2, '1002', 'SAL MINERAL 25KG', 40, 44, '31/12/2020')");
		device.step("tap btavanca");
		String shown = device.step("show");
		assertEquals("frmpromocao", device.screen());
		assertTrue(shown, shown.contains("1001 (TextView) \"1001 - RACAO CAES 15KG\\nPromoção R$ 95.00   até 31/12/2099\""));
		assertTrue(shown, !shown.contains("SAL MINERAL"));
		// The expired promotion is gone for good.
		assertEquals("1", device.one("select count(*) from tblpromocao"));
		device.step("tap \"1001 - RACAO CAES 15KG\"");
		shown = device.step("show");
		assertTrue(shown, shown.contains("txtliquido (EditText) \"95\""));
		device.step("tap lblsalvar");
		assertEquals("frmpromocao", device.screen());
		assertEquals("95", device.one("select PrecoVenda from PedidoLan"));
	}

	@Test
	public void withAPromotionRunningAProductOutsideItSavedFromTheListReturnsToTheList() throws Exception {
		openCard("", "2");
		device.step("sql insert into tblpromocao (prom_codigo, pro_codigo, produto, promocao, promocao2, dt_final) values (2, '1002', 'SAL MINERAL 25KG', 40, 44, '31/12/2099')");
		enterLine("3", null);
		assertEquals("produtos", device.screen());
		assertEquals("1001|3", device.one("select Pro_Codigo || '|' || Quantidade from PedidoLan"));
	}

	/** No spinner left over the screen, and the phone free to sleep again (no partial wake lock held). */
	private static void assertLetGo() {
		// A progress dialog may stay in the shown list but must no longer be showing.
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
			assertTrue("progress dialog still shown", !(d instanceof android.app.ProgressDialog) || !d.isShowing());
		android.os.PowerManager.WakeLock lock = org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock();
		assertTrue("wake lock still held", lock == null || !lock.isHeld());
	}

	@Test
	public void logoDownloadKeepsTheIdTheServerGivesAndLetsGoWithOrWithoutAServer() throws Exception {
		// A folder for the http step: buscaid.php answers with the id AB12, and the logo is stored
		// under that id.
		File web = Files.createTempDirectory("logos").toFile();
		new File(web, "clientes/imagens").mkdirs();
		Files.write(new File(web, "clientes/buscaid.php").toPath(), "[{\"id\":\"AB12\"}]".getBytes(StandardCharsets.UTF_8));
		Files.copy(new File("src/test/web/clientes/imagens/7.jpg").toPath(), new File(web, "clientes/imagens/AB12.jpg").toPath());
		openCard("", "1");
		enterLine("2", null);
		device.step("tap btitens");
		device.step("tap btfechar");
		// With an empty server name the download gives up, shows the no-logo dialog and must still
		// let go of the dialog and the wake lock.
		device.step("sql update ContaFTP set Servidor = ''");
		device.step("menu mnu");
		device.step("tap \"Baixar Logomarca\"");
		String shown = device.step("show");
		assertTrue(shown, shown.contains("dialog Ops!: Sem LogoMarca Disponivel !"));
		assertLetGo();
		device.step("sql update ContaFTP set Servidor = 'ftp.vendor.example'");
		// The folder is served on port 80 from here on.
		device.step("http " + web);
		device.step("menu mnu");
		device.step("tap \"Baixar Logomarca\"");
		device.step("wait 1500");
		shown = device.step("show");
		assertTrue(shown, shown.contains("dialog Ok: Logo, baixada com sucesso !"));
		assertEquals("AB12", device.one("select ID from ContaFTP"));
		assertTrue(new File(starter._pasta_default_imagens, "AB12.jpg").exists());
		assertLetGo();
	}

	@Test
	@org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp-xxhdpi")
	public void suggestionsPdfQuoteOnATallPhoneCarriesTheLinesThatDoNotFitOnToASecondPage() throws Exception {
		openCard("", "1");
		String year = String.valueOf(LocalDate.now().getYear());
		device.step("sql insert into PedidoCab (Enviado, NumPedido, Cli_Codigo, CGC_CPF, Data, Pra_Codigo, Valor, Concluido) values (1, 10, 1, '11222333000144', '10/03/" + year + "', 1, 400, 1)");
		device.step("sql insert into PedidoLan (NumPedido, Pro_Codigo, Produto, Quantidade, PrecoVenda, Total) values (10, '1001', 'RACAO CAES 15KG', 4, 100, 400)");
		device.step("tap btsugestao");
		device.step("tap lpedido");
		device.step("type txtqtsugestao 6");
		device.step("enter txtqtsugestao");
		// The order's other 23 lines, as rows of the local database.
		for (int i = 2; i <= 24; i++)
			device.step("sql insert into PedidoLan (NumPedido, Pro_Codigo, Produto, Quantidade, PrecoVenda, Total) values (11, '" + (1000 + i) + "', 'PRODUTO " + i + "', 1, 10, 10)");
		device.step("tap lblwhatsap");
		assertTrue(device.step("show").contains("intent Intent { act=android.intent.action.SEND typ=application/pdf"));
		// 24 lines and the totals fit one page of a short screen; here the page ends before them, so the rest go on to a second.
		String pdf = new String(Files.readAllBytes(new File(main._path_database, "Pedido.pdf").toPath()), StandardCharsets.ISO_8859_1);
		// "/Count 2" in the page tree means the PDF has two pages.
		assertTrue(pdf.contains("/Count 2"));
	}
}

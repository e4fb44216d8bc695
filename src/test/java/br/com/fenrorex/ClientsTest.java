/*
 * Checks the client screens reached from the main menu: the client list, one client's card and the
 * screens its bar and btavanca button lead to. Rows are written straight into the app's tables
 * before login. menu seeds an account, one Configuracao row, two clients and any extra rows, then
 * taps into the menu; card opens one client from the list; title builds a Receber row. Each test
 * compares the shown text, the screen name, static fields of main or values read back with SQL.
 */
package br.com.fenrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The client list, the client card and what the card opens, on data as a receive leaves it. */
@RunWith(RobolectricTestRunner.class)
public class ClientsTest {
	/**
	 * Seven placeholders in order: code, CGC_CPF, Razao, Fantasia, Cidade, Observacao, Bloqueado.
	 * The code goes in unquoted, so it is numeric. Every client gets a credit limit of 5000 and
	 * the phone (65) 3333-4444, which the card's available and phone labels are checked against.
	 */
	private static final String CLIENT = "insert into Clientes (Cli_Codigo, CGC_CPF, IE_RG, Razao, Fantasia, Contato, Endereco, Bairro, Cidade, Uf, Cep, Observacao, TeleFone, Bloqueado, Tabela, Pra_Codigo, EMail, LimiteCredito, GeraCredito) "
			+ "values (%s, '%s', 'ISENTO', '%s', '%s', 'JOAO', 'RUA DAS FLORES 100', 'CENTRO', '%s', 'MT', '78000-000', '%s', '(65) 3333-4444', '%s', '1', 1, '', '5000', 'N')";
	private Device device = new Device();

	@After
	public void stop() {
		device.close();
	}

	/** The menu, on the account, the settings row and two clients (2 blocked), plus the rows given. */
	private void menu(String... rows) throws Exception {
		// Rows are written between start and tap pentrar, so the menu opens on them. Client 2 gets
		// Bloqueado 'BQ' and client 1 an empty one.
		device.step("start");
		device.sql(Device.ACCOUNT, "insert into Configuracao (CFG_USA_NOVO, CFG_USA_CREDITO) values ('*', 'N')",
				String.format(CLIENT, 1, "12.345.678/0001-90", "MERCADO BOA VISTA LTDA", "MERCADO BOA VISTA", "CUIABA", "", ""),
				String.format(CLIENT, 2, "98.765.432/0001-10", "PADARIA SOL NASCENTE ME", "PADARIA SOL", "VARZEA GRANDE", "", "BQ"));
		// The extra rows run after the base ones, so an update given here changes the single
		// Configuracao row just inserted.
		device.sql(rows);
		device.step("tap pentrar");
		assertEquals("frmmenuprincipal", device.screen());
	}

	/** The card of a client, from the menu's client list. */
	private String card(String code) throws Exception {
		device.step("tap imgclientes");
		// The client is tapped by its code as listed.
		device.step("tap " + code);
		assertEquals("clientesdados", device.screen());
		return device.step("show");
	}

	private static String title(String client, String number, String due, String value) {
		// CGC_CPF is empty and the type is always DP. The due date is a dd/MM/yyyy string, and the
		// value goes in unquoted.
		return "insert into Receber (CGC_CPF, Titulo, TipoDoc, Vencimento, Valor, Cli_Codigo) values ('', '" + number + "', 'DP', '" + due + "', " + value + ", " + client + ")";
	}

	@Test
	public void cardShowsTheClientAndItsOverdueTitles() throws Exception {
		// Worked numbers: a 250.5 title due in 2024 and a 300 title due in 2099 give pending
		// 550.50 and available 5000 − 550.50 = 4449.50, and only the first counts as overdue.
		menu(title("1", "1001-1", "10/01/2024", "250.5"), title("1", "1001-2", "10/01/2099", "300"));
		String shown = card("1");
		assertTrue(shown, shown.contains("lblnome (TextView) \"MERCADO BOA VISTA LTDA\""));
		assertTrue(shown, shown.contains("lblcidade (TextView) \"CUIABA\""));
		assertTrue(shown, shown.contains("lblbloqueado (TextView) \"LIBERADO\""));
		// The phone without its marks, filled to 20 characters.
		assertTrue(shown, shown.contains("lbltelefone (TextView) \"6533334444          \""));
		assertTrue(shown, shown.contains("lblpendente (TextView) \"550.50\"") && shown.contains("lbldisponivel (TextView) \"4449.50\""));
		// With titles present, btavanca opens the receivables screen first; the layout G and
		// blocked tests therefore tap it twice.
		device.step("tap btavanca");
		assertEquals("contasareceber", device.screen());
		shown = device.step("show");
		assertTrue(shown, shown.contains("lblqttitulosvencidos (TextView) \"1\"") && shown.contains("lblvltitulosvencidos (TextView) \"250.50\""));
		assertTrue(shown, shown.contains("1001-2  DP  10/01/2099  300.00"));
		device.step("back");
		assertEquals("clientesdados", device.screen());
		device.step("back");
		assertEquals("clientes", device.screen());
	}

	@Test
	public void cardBarOpensMapCallHistoryAndObservations() throws Exception {
		// Order 7 is sent and has one item, and order 8 is not sent; the history must list only
		// order 7.
		menu("update Clientes set Observacao = 'ENTREGAR PELA MANHA', obs_Restrit = 'SPC' where Cli_Codigo = 1",
				"insert into PedidoCab (Enviado, NumPedido, Data, Valor, Concluido, Cli_Codigo) values (1, 7, '05/12/2025', 120.5, 1, 1)",
				"insert into PedidoCab (Enviado, NumPedido, Data, Valor, Concluido, Cli_Codigo) values (0, 8, '06/12/2025', 80, 1, 1)",
				"insert into PedidoLan (Item, NumPedido, Produto, Quantidade, PrecoVenda, Total) values (1, 7, 'ARROZ 5KG', 5, 24.1, 120.5)");
		String shown = card("1");
		// The observation and the restriction show as dialogs as soon as the card opens.
		assertTrue(shown, shown.contains("dialog Observação: ENTREGAR PELA MANHA") && shown.contains("dialog Restritiva: SPC"));
		device.step("tap \"Mapa\"");
		device.step("tap img");
		shown = device.step("show");
		// The map shows a geo VIEW intent and the phone a CALL intent.
		assertTrue(shown, shown.contains("act=android.intent.action.VIEW dat=geo:") && shown.contains("act=android.intent.action.CALL dat=tel:"));
		device.step("tap \"Histórico\"");
		assertEquals("clienteshistorico", device.screen());
		shown = device.step("show");
		assertTrue(shown, shown.contains("\"Pedido 7 - 05/12/2025 - 120.50\"") && shown.contains("\"ARROZ 5KG\\n5 x 24.10 = 120.50\""));
		assertFalse(shown, shown.contains("Pedido 8"));
		device.step("back");
		assertEquals("clientesdados", device.screen());
	}

	@Test
	public void visitDateIsSavedListedAndDeleted() throws Exception {
		menu();
		device.step("tap imgclientes");
		device.step("longtap 2");
		// The date is answered ahead of the tap that raises the date dialog, and the same order of
		// answer then tap is used wherever a dialog is answered.
		device.step("answer 01/12/2025");
		device.step("tap lblagendadata");
		device.step("tap btagendarsalvar");
		// A new visit is stored with Situacao 0.
		assertEquals("01/12/2025", device.one("select Data from Agendamento where Cli_Codigo = 2 and Situacao = 0"));
		String id = device.one("select Id from Agendamento");
		String shown = device.step("show");
		assertTrue(shown, shown.contains("\"01/12/2025 - PADARIA SOL\\nPADARIA SOL NASCENTE ME - VARZEA GRANDE\""));
		// Tapping the listed visit opens the card and sets main's client code, visit id and name;
		// the id must equal the stored row's Id.
		device.step("tap \"01/12/2025 - PADARIA SOL\"");
		assertEquals("clientesdados", device.screen());
		assertEquals(2, main._cli_codigo);
		assertEquals(Integer.parseInt(id), main._id_agendamento);
		assertEquals("PADARIA SOL", main._cli_fantasia);
		device.step("back");
		device.step("tap \"Agendamentos\"");
		// Deletion needs the long tap, a yes and then btagendarexcluir; the count of zero shows
		// the row is gone.
		device.step("longtap \"01/12/2025 - PADARIA SOL\"");
		device.step("answer yes");
		device.step("tap btagendarexcluir");
		assertEquals("0", device.one("select count(*) from Agendamento"));
	}

	@Test
	public void avancaWithoutTitlesOrPromotionsOpensTheItems() throws Exception {
		menu();
		card("1");
		device.step("tap btavanca");
		assertEquals("pedidositenslancados", device.screen());
		// The client's Tabela '1' reaches main as "01".
		assertEquals("01", main._tabela);
	}

	@Test
	public void avancaOpensPromotionsWhenOneIsActive() throws Exception {
		// An active promotion (st 1, valid 2024 to 2099) sends btavanca to the promotion screen
		// instead of the items.
		menu("insert into tblpromocao (prom_codigo, st, pro_codigo, produto, preco_venda, promocao, dt_inicial, dt_final) values (1, 1, '789001', 'ARROZ 5KG', 25, 21.9, '01/01/2024', '31/12/2099')");
		card("1");
		device.step("tap btavanca");
		assertEquals("frmpromocao", device.screen());
	}

	@Test
	public void avancaOnLayoutMOpensTheTerms() throws Exception {
		// Layout M sends btavanca to the terms screen.
		menu("update Configuracao set CFG_LAYOUT_FECHAMENTO = 'M'");
		card("1");
		device.step("tap btavanca");
		assertEquals("machadaoprazos", device.screen());
	}

	@Test
	public void avancaOnLayoutGAsksImmediateOrFutureFromTheTitles() throws Exception {
		// Layout G with one title: the first tap opens the receivables, the second asks immediate
		// or future, and Imediata stores "I" and goes on to the items.
		menu("update Configuracao set CFG_LAYOUT_FECHAMENTO = 'G'", title("1", "1001-1", "10/01/2024", "250.5"));
		card("1");
		device.step("tap btavanca");
		device.step("tap btavanca");
		assertEquals("garrote_if", device.screen());
		device.step("tap \"Imediata\"");
		assertEquals("I", main._garrote_imediata_futura);
		assertEquals("pedidositenslancados", device.screen());
	}

	@Test
	public void blockedClientIsStoppedOnTheCardAndOnTheTitles() throws Exception {
		menu();
		String shown = card("2");
		assertTrue(shown, shown.contains("lblbloqueado (TextView) \"BQ\""));
		// The blocked warning keeps the user on the card.
		device.step("tap btavanca");
		assertTrue(device.step("show").contains("dialog Atenção !: Cliente está Bloqueado !"));
		assertEquals("clientesdados", device.screen());
		// The added title is due in 2099, so it is not overdue. The stop on the receivables screen
		// comes from Bloqueado alone.
		device.step("sql " + title("2", "2001-1", "10/01/2099", "10"));
		device.step("tap btavanca");
		device.step("tap btavanca");
		assertTrue(device.step("show").contains("dialog Atenção !: Cliente está Bloqueado !"));
		assertEquals("contasareceber", device.screen());
	}

	@Test
	public void blockedClientBuysWhenSalesGoOnWithATerm() throws Exception {
		// With CFG_VENDA_BLOQUEADA_PRA_CODIGO set, the blocked client 2 still reaches the items.
		menu("update Configuracao set CFG_VENDA_BLOQUEADA_PRA_CODIGO = 5");
		card("2");
		device.step("tap btavanca");
		assertEquals("pedidositenslancados", device.screen());
	}

	@Test
	public void requiredGpsAsksThePermissionAndWaitsForAFixOnceAllowed() throws Exception {
		menu("update Configuracao set requerGPS = 'S'");
		card("1");
		// Refusing the location permission shows its dialog but starts no GPS wait. Allowing it
		// starts the wait and keeps the card open until a position arrives.
		device.step("answer no");
		device.step("tap btavanca");
		String shown = device.step("show");
		assertTrue(shown, shown.contains("dialog permission: android.permission.ACCESS_FINE_LOCATION"));
		assertFalse(shown, shown.contains("Localizando GPS..."));
		device.step("answer yes");
		device.step("tap btavanca");
		shown = device.step("show");
		assertTrue(shown, shown.contains("dialog permission: android.permission.ACCESS_FINE_LOCATION") && shown.contains("Localizando GPS..."));
		assertEquals("clientesdados", device.screen());
		device.step("gps -15.601 -56.097");
		// The latitude is kept with seven decimals: -15.601 becomes "-15.6010000".
		assertEquals("-15.6010000", main._latitude);
		device.step("tap btavanca");
		assertEquals("pedidositenslancados", device.screen());
	}

	@Test
	public void justificationSavedLandsInClientes() throws Exception {
		// Two reasons are offered. Picking SEM ESTOQUE must store its just_id 4, the typed reason
		// and just_enviada 'N'.
		menu("insert into Justificativas (just_id, nome) values (3, 'CLIENTE FECHADO')", "insert into Justificativas (just_id, nome) values (4, 'SEM ESTOQUE')");
		card("1");
		device.step("tap \"Justificar\"");
		device.step("pick spnjustificativa SEM ESTOQUE");
		device.step("type txtmotivo Loja em reforma");
		device.step("tap btsalvar");
		assertEquals("clientesdados", device.screen());
		assertEquals("4|Loja em reforma|N", device.one("select just_id || '|' || just_motivo || '|' || just_enviada from Clientes where Cli_Codigo = 1"));
		// just_data has ten characters, a date with no time part.
		assertEquals(10, device.one("select just_data from Clientes where Cli_Codigo = 1").length());
	}

	@Test
	public void changeOfCustomerMovesTheUnsentOrder() throws Exception {
		// Order 7 is sent and order 8 is not, both for client 1. Only order 8 may move to client
		// 2, taking its code and CGC_CPF, and main._v_trocar_cliente must be cleared afterwards.
		menu("insert into PedidoCab (Enviado, NumPedido, CGC_CPF, Data, Valor, Concluido, Cli_Codigo) values (1, 7, '12.345.678/0001-90', '05/12/2025', 120.5, 1, 1)",
				"insert into PedidoCab (Enviado, NumPedido, CGC_CPF, Data, Valor, Concluido, Cli_Codigo) values (0, 8, '12.345.678/0001-90', '06/12/2025', 80, 1, 1)");
		device.step("tap imgvendas");
		device.step("tap \"Trocar Cliente\"");
		assertEquals("clientes", device.screen());
		device.step("tap 2");
		device.step("answer yes");
		device.step("tap \"Confirmar Troca de Cliente\"");
		assertEquals("vervendas", device.screen());
		assertEquals("2|98.765.432/0001-10", device.one("select Cli_Codigo || '|' || CGC_CPF from PedidoCab where NumPedido = 8"));
		assertEquals("1", device.one("select Cli_Codigo from PedidoCab where NumPedido = 7"));
		assertTrue(device.step("show").contains("\"Pedido 8 - 06/12/2025\\nPADARIA SOL\\n80.00 - Não Enviado\""));
		assertFalse(main._v_trocar_cliente);
	}
}

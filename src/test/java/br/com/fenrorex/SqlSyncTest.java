/*
 * Drives the app through Device steps against a local server seeded from AFVDB.sql and listening
 * on PORT, then checks the app's own database with device.one and the server's database with
 * onServer. Every test first calls startWithAccount, which starts the server, then the app, then
 * writes the ContaFTP account row; that order matters because the row goes through the running
 * app's database. The receive and send tests run while the app's clock advances, so they poll the
 * screen with waitUntilShown rather than reading it once.
 */
package br.com.fenrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A SQL Server account: receive and send on the sync screen, and a new company from its settings. */
@RunWith(RobolectricTestRunner.class)
public class SqlSyncTest {
	/**
	 * The server is always started on this port. Tests that pass PORT + 9 get an account aimed at
	 * a port where nothing listens, and onServer always reads from this one.
	 */
	static final int PORT = 14330;
	@Rule
	public TemporaryFolder web = new TemporaryFolder();
	/**
	 * A fresh Device for each test, closed after each test by stop.
	 */
	private Device device = new Device();

	@After
	public void stop() {
		device.close();
	}

	/** The seed file of the test database AFVDB. */
	static File afvdb() throws Exception {
		return new File(SqlSyncTest.class.getResource("/sqlserver/AFVDB.sql").toURI());
	}

	/** Starts the stand-in with the test database AFVDB, then the app with an account on it (server at the port given). */
	static void startWithAccount(Device device, int port) throws Exception {
		startWithAccount(device, port, afvdb());
	}

	/** The same, with the stand-in seeded from the file given. */
	static void startWithAccount(Device device, int port, File seed) throws Exception {
		// The server takes PORT whatever port the account gets below. The seed file's path becomes
		// the step's third word.
		device.step("sqlserver " + PORT + " " + seed);
		device.step("start");
		device.step("sql insert into ContaFTP (Servidor, Servidor2, SV, Usuario, Senha, Vendedor, Passive, Banco, CodEmpr) values ('127.0.0.1," + port
				+ "', '', '1', 'sa', '', '0042', '1', 'AFVDB', '1')");
	}

	/** Waits (up to 20 s of the app's time) until the screen shows the text. */
	static String waitUntilShown(Device device, String text) throws Exception {
		String shown = "";
		// Polls every 500 ms for at most 40 rounds, which is 40 × 500 = 20 000 ms. It stops at the
		// first round whose collected text holds the wanted words and never fails itself, so a
		// timeout shows up only in the caller's assertion.
		for (int i = 0; i < 40 && !shown.contains(text); i++) {
			device.step("wait 500");
			// Each screen dump is appended, not replaced, so the result also keeps dialogs and
			// labels from earlier rounds that have since closed.
			shown += device.step("show");
		}
		return shown;
	}

	/**
	 * Runs one query on the server's database and returns each row as its columns joined by '|'
	 * plus a newline. Two rows of one column come back as "a\nb\n", and a SQL null prints as null.
	 */
	private static String onServer(String sql) throws Exception {
		Properties sa = new Properties();
		sa.put("user", "sa");
		sa.put("password", "");
		// Logs in with the same sa user and password as the account row. The connection, statement
		// and result set all close when the method returns or throws.
		try (Connection c = new org.h2.Driver().connect("jdbc:h2:tcp://127.0.0.1:" + PORT + "/mem:AFVDB", sa);
				Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			StringBuilder rows = new StringBuilder();
			while (rs.next()) {
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
					rows.append(i > 1 ? "|" : "").append(rs.getString(i));
				rows.append('\n');
			}
			return rows.toString();
		}
	}

	@Test
	public void menuReceivesOnAnEmptyClientTableTheVendorsRowsOfTheBranchAndMonth() throws Exception {
		startWithAccount(device, PORT);
		// The product must be on the device before the receive, because the checks below read the
		// promotion's name and the Promocao value it was given.
		device.step("sql insert into Produtos (Pro_Codigo, Nome) values ('7891000100103', 'CAFE TORRADO 500G')");
		// With no client on the device, entering from the login starts the receive on
		// wssincronizadados without any tap on a sync button.
		device.step("tap pentrar");
		assertTrue(waitUntilShown(device, "Dados Recebidos !").contains("lblpercentual (TextView) \"100 %\""));
		assertEquals("wssincronizadados", device.screen());
		assertEquals("1", device.one("select count(*) from tblpromocao"));
		assertEquals("CAFE TORRADO 500G", device.one("select produto from tblpromocao where pro_codigo = '7891000100103'"));
		assertEquals("10.9", device.one("select Promocao from Produtos where Pro_Codigo = '7891000100103'"));
		// group_concat gives a single value when there is one row; a second row would add a comma
		// and fail the comparison.
		assertEquals("50123", device.one("select group_concat(nr_pedido) from Pedidos_Ret"));
		assertEquals("SEM ESTOQUE", device.one("select group_concat(motivo) from Pedidos_Cortes"));
	}

	@Test
	public void sendPutsTheUnsentOrderOnTheServerAndMarksItSent() throws Exception {
		startWithAccount(device, PORT);
		device.step("sql insert into Clientes (Cli_Codigo, Razao, Fantasia, Cidade, CGC_CPF) values (1, 'CLIENTE TESTE LTDA', 'CLIENTE TESTE', 'CUIABA', '11.111.111/0001-11')");
		// Order 7 is concluded and unsent, the one the send should pick.
		device.step("sql insert into PedidoCab (Concluido, Enviado, NumPedido, Data, Cli_Codigo, CGC_CPF, Pra_Codigo, Valor, Observacao) values (1, 0, 7, '01/03/2026', 1, '11.111.111/0001-11', 1, 21.80, 'ENTREGAR CEDO')");
		device.step("sql insert into PedidoLan (NumPedido, Pro_Codigo, Produto, Quantidade, PrecoTabela, Desconto, PrecoVenda, Total) values (7, '7891000100103', 'CAFE TORRADO 500G', 2, 12.90, 0, 10.90, 21.80)");
		// Order 6 is already marked sent and must not reach the server, which is expected to hold
		// exactly one header row.
		device.step("sql insert into PedidoCab (Concluido, Enviado, NumPedido, Data, Cli_Codigo, CGC_CPF, Pra_Codigo, Valor, Observacao) values (1, 1, 6, '28/02/2026', 1, '11.111.111/0001-11', 1, 5, 'JA ENVIADO')");
		device.step("tap pentrar");
		device.step("tap imgsincronizar");
		device.step("tap btenviar");
		assertTrue(waitUntilShown(device, "Enviado(s)").contains("\"1 Pedido(s) Enviado(s) !\""));
		// Vendedor 0042 comes from the account row, not from the order.
		assertEquals("0042|7|1|01/03/2026|21.80|ENTREGAR CEDO\n", onServer("select Vendedor, NumPedido, Cli_Codigo, Data, Valor, Observacao from PedidoCab"));
		assertEquals("7|7891000100103|2.000|10.90|21.80\n", onServer("select NumPedido, Pro_Codigo, Quantidade, PrecoVenda, Total from PedidoLan"));
		// The local order is marked sent only after the server has it.
		assertEquals("1", device.one("select Enviado from PedidoCab where NumPedido = 7"));
	}

	@Test
	public void sendWithNoServerOnThePortSaysWhyAndLeavesTheOrderUnsent() throws Exception {
		startWithAccount(device, PORT + 9);
		// The client row makes entering open the menu instead of a first receive; with the account
		// on PORT + 9 the send finds nothing listening.
		device.sql(Device.CLIENT);
		device.step("sql insert into PedidoCab (Concluido, Enviado, NumPedido, Data, Cli_Codigo, Valor) values (1, 0, 7, '01/03/2026', 1, 21.80)");
		device.step("tap pentrar");
		device.step("tap imgsincronizar");
		device.step("tap btenviar");
		String shown = waitUntilShown(device, "Conexão Falhou");
		// The dialog must carry both the driver's message and the refused connection.
		assertTrue(shown, shown.contains("dialog Conexão Falhou: Connection is broken") && shown.contains("Connection refused"));
		assertTrue(shown, shown.contains("\"Pedido(s) não enviado(s) !\""));
		// The failure leaves Enviado at 0, so the order stays to send.
		assertEquals("0", device.one("select Enviado from PedidoCab where NumPedido = 7"));
	}

	@Test
	public void salvarKeepsTheEditedServersAndTheNextSyncReachesTheChosenOne() throws Exception {
		startWithAccount(device, PORT + 9);
		device.sql(Device.CLIENT);
		device.step("tap pentrar");
		device.step("tap imgsincronizar");
		device.step("tap btconfigurar");
		View panel = device.find("panel1");
		// The settings panel must fit within its parent's width; on failure the message shows both
		// edges.
		assertTrue(panel.getRight() + " > " + ((View) panel.getParent()).getWidth(), panel.getRight() <= ((View) panel.getParent()).getWidth());
		device.step("type txtservidor2 127.0.0.1," + PORT);
		device.step("check opt2");
		device.step("tap btsalvar");
		assertEquals("127.0.0.1," + (PORT + 9) + "|127.0.0.1," + PORT + "|2", device.one("select Servidor || '|' || Servidor2 || '|' || SV from ContaFTP"));
		device.step("back");
		// This receive can succeed only through Servidor2, the one at PORT, since nothing answers
		// on Servidor.
		device.step("tap btreceber");
		assertTrue(waitUntilShown(device, "Dados Recebidos !").contains("lblpercentual (TextView) \"100 %\""));
	}

	@Test
	public void newCompanyThatCannotBeCopiedSaysSoAndTheSettingsStillSave() throws Exception {
		startWithAccount(device, PORT);
		device.sql(Device.CLIENT);
		device.step("tap pentrar");
		device.step("tap imgsincronizar");
		device.step("tap btconfigurar");
		device.step("tap \"Nova Empresa\"");
		device.step("type txtempresanova Comercial S/A");
		device.step("type txtserialnova 1234567890123456");
		// The yes is queued before the tap, so the confirmation asked by btsalvarnova is answered
		// yes.
		device.step("answer yes");
		device.step("tap btsalvarnova");
		assertTrue(device.step("show").contains("dialog ops !: Problemas ao tentar criar outra Empresa !"));
		device.step("tap \"Conexões\"");
		device.step("type txtservidor2 127.0.0.1," + PORT);
		device.step("tap btsalvar");
		// _dbname stays AFV.db, so the failed copy did not switch databases, yet the Conexões tab
		// still saves Servidor2.
		assertEquals("AFV.db|127.0.0.1," + PORT, main._dbname + "|" + device.one("select Servidor2 from ContaFTP"));
	}

	@Test
	public void newCompanyEmptiesACopyOfTheDatabaseAndTheRefusedLicenceLeavesItThere() throws Exception {
		startWithAccount(device, PORT);
		device.sql(Device.CLIENT);
		device.step("tap pentrar");
		// The web root is an empty temporary folder; the assertion below expects the licence
		// lookup to report the code as not found.
		device.step("http " + web.getRoot());
		device.step("tap imgsincronizar");
		device.step("tap btconfigurar");
		// Before any edit, the connection tab shows the account's Servidor.
		assertTrue(device.step("show").contains("txtservidor (EditText) \"127.0.0.1," + PORT + "\""));
		device.step("tap \"Nova Empresa\"");
		device.step("type txtempresanova Filial Dois");
		device.step("type txtserialnova 1234567890123456");
		device.step("answer yes");
		device.step("tap btsalvarnova");
		String shown = waitUntilShown(device, "Ops !");
		assertTrue(shown, shown.contains("dialog Ops !: Código informado não foi encontrado !"));
		assertEquals("wssincronizarconfiguracao", device.screen());
		// The new database file is named after the company, with the space turned into an
		// underscore: Filial Dois gives Filial_Dois.db.
		assertEquals("Filial_Dois.db", main._dbname);
		// The copy is emptied, with no clients, no account and Empresa set to RECEBA DADOS, and
		// the refused licence does not switch back to AFV.db.
		assertEquals("0|0|RECEBA DADOS", device.one("select (select count(*) from Clientes) || '|' || (select count(*) from ContaFTP) || '|' || Empresa from sysafv"));
		assertTrue(new File(main._path_database, "SUAEMPRESA.COM.db").exists());
		assertTrue(!new File(main._path_database, "AFV.db").exists());
	}
}

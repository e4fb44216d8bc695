/*
 * Drives the reports menu through the shared Device and checks what each report shows. openReports
 * loads the account and client rows, then the test's own SQL, before the login tap, so the data is
 * in the database when the menu opens. openStatus adds the tap into the sales status screen. Every
 * test starts from a new Device, and stop closes it after the test. Dates are built from today in
 * UTC, so the overdue and monthly figures do not depend on the day the tests run.
 */
package br.com.fenrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reports menu: sales status (with its filter and cut products), collections and sales. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
	private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	/**
	 * Taken in UTC, so "today" is the same calendar day for every date built in one test.
	 */
	private final LocalDate today = LocalDate.now(ZoneOffset.UTC);
	/**
	 * JUnit makes a new instance for each test, so each test gets its own Device.
	 */
	private Device device = new Device();

	@After
	public void stop() {
		// Runs even when a test fails, so the next test does not inherit this Device.
		device.close();
	}

	/** Logs in with an FTP account, runs the given SQL (the data a receive leaves), opens Relatórios. */
	private void openReports(String... sql) throws Exception {
		// The account and client rows go in before the test's SQL, and all of it before the login
		// tap.
		device.step("start");
		device.sql(Device.ACCOUNT, Device.CLIENT);
		device.sql(sql);
		device.step("tap pentrar");
		device.step("tap imgrelatorio");
		assertEquals("relatorios", device.screen());
	}

	/** A Pedidos_Ret row as the FTP data load's PEDIDOS_RET section puts it. */
	private static String ret(int pedido, String valor, String faturado, String situacao) {
		// Palm_Pedido is the order number mod 100, so 1001 gives 1. The client is named after the
		// order, and every value goes in as quoted text.
		return "insert into Pedidos_Ret (Nr_Pedido, Palm_Pedido, Lancamento, Cliente, Valor, Faturado, Situacao) values ('" + pedido + "', '" + (pedido % 100)
				+ "', '01/12/2026', 'MERCADO " + pedido + "', '" + valor + "', '" + faturado + "', '" + situacao + "')";
	}

	private void openStatus(String... sql) throws Exception {
		openReports(sql);
		device.step("tap btsituacaovendas");
		device.step("wait");
		assertEquals("relatoriosstatus", device.screen());
	}

	@Test
	public void statusReportCountsAndSumsEachStatus() throws Exception {
		openStatus(ret(1001, "150.5", "150.5", "FATURADO"), ret(1002, "80", "70", "FATURADO"), ret(1003, "60", "0", "CANCELADO"),
				ret(1004, "45", "45", "PENDENTE"), ret(1005, "30", "30", "SEPARACAO"), ret(1006, "20", "20", "PALM TOP"));
		// In a table1 address the first index is the column and the second is the row. Here
		// table1:0:5 is column 0 of the sixth row.
		String shown = device.step("show");
		assertTrue(shown, shown.contains("lblfaturado (TextView) \"  Faturado....:   [ 2 ]\""));
		// The total uses Faturado, not Valor. 150.5 + 70 = 220.50, while the two Valor figures
		// would add up to 230.50.
		assertTrue(shown, shown.contains("lbltotalfaturado (TextView) \"220.50\""));
		assertTrue(shown, shown.contains("lblcancelado (TextView) \"  Cancelado...:   [ 1 ]\""));
		assertTrue(shown, shown.contains("lbltotalpendente (TextView) \"45.00\""));
		assertTrue(shown, shown.contains("lbltotalseparacao (TextView) \"30.00\""));
		assertTrue(shown, shown.contains("lbltotalpalm (TextView) \"20.00\""));
		// The sixth row holds 1006, so all six orders are listed in the order they were inserted.
		assertTrue(shown, shown.contains("table1:0:5 (TextView) \"1006\""));
		// No cost came with the FTP load: the MLC stays hidden.
		assertFalse(shown, shown.contains("lbltotalmlc"));
	}

	@Test
	public void filterShowsOnlyThatStatusAndAllAgainWithoutRepeatingRows() throws Exception {
		openStatus(ret(1001, "100", "100", "FATURADO"), ret(1002, "80", "0", "CANCELADO"), ret(1003, "60", "60", "PENDENTE"));
		device.step("tap btfiltrar");
		device.step("tap \"Cancelado\"");
		String shown = device.step("show");
		// After the Cancelado filter, 1002 is the only row. The Faturado count falls to 0, so the
		// labels are recounted from the filtered rows.
		assertTrue(shown, shown.contains("table1:0:0 (TextView) \"1002\""));
		assertFalse(shown, shown.contains("table1:0:1 "));
		assertTrue(shown, shown.contains("lblfaturado (TextView) \"  Faturado....:   [ 0 ]\""));
		device.step("tap btfiltrar");
		device.step("tap \"Todos\"");
		shown = device.step("show");
		assertTrue(shown, shown.contains("table1:0:2 (TextView) \"1003\""));
		assertFalse(shown, shown.contains("table1:0:3 "));
		assertTrue(shown, shown.contains("lbltotalfaturado (TextView) \"100.00\""));
	}

	@Test
	public void longClickOnAnOrderWithCutsListsItsCutProducts() throws Exception {
		// As the SQL Server receive leaves them: the cut value on the order and its cut lines.
		openStatus(ret(1001, "100", "100", "FATURADO"),
				"insert into Pedidos_Ret (Nr_Pedido, Palm_Pedido, Lancamento, Cliente, Valor, Faturado, Situacao, Custo, Mlc, Corte) values (1002, 2, '02/12/2026', 'MERCADO B', 100, 90, 'FATURADO', 60, 30, 10)",
				"insert into Pedidos_Cortes (cli_codigo, cliente, nr_pedido, pro_codbarra, produto, quantidade, preco, total, motivo) values (1, 'MERCADO B', 1002, '7891000100103', 'ARROZ 5KG', 2, 5, 10, 'SEM ESTOQUE')",
				"insert into Pedidos_Cortes (cli_codigo, cliente, nr_pedido, pro_codbarra, produto, quantidade, preco, total, motivo) values (1, 'MERCADO A', 1001, '7891000200200', 'FEIJAO 1KG', 1, 8, 8, 'SEM ESTOQUE')");
		// Column 6 of row 0 is order 1001. It has a Pedidos_Cortes line (FEIJAO) but no Corte
		// value on the order, and it still gets the no-cuts dialog.
		device.step("longtap table1:6:0");
		String shown = device.step("show");
		assertTrue(shown, shown.contains("dialog Ops !: Pedido sem Cortes !"));
		assertEquals("relatoriosstatus", device.screen());
		// Order 1002 carries Corte 10, so a long tap on it opens the cut products screen.
		device.step("longtap table1:6:1");
		device.step("wait");
		assertEquals("relatorioprodutoscortados", device.screen());
		shown = device.step("show");
		// The line is built from the cut row: quantity 2 times price 5 gives the total 10.00.
		// FEIJAO belongs to order 1001, so it is left out.
		assertTrue(shown, shown.contains("\"7891000100103 - ARROZ 5KG\\nQt: 2.00  Preço: 5.00  Total: 10.00\\nMotivo: SEM ESTOQUE\""));
		assertFalse(shown, shown.contains("FEIJAO"));
		assertTrue(shown, shown.contains("lbltotal (TextView) \"Total dos Cortes: 10.00\""));
		device.step("back");
		device.step("wait");
		assertEquals("relatoriosstatus", device.screen());
	}

	@Test
	public void collectionGivesCountValueInterestAndTotal() throws Exception {
		// 3% a month, 5 days of grace, 2% fine: 15 days late pays 2.00 + 1.50 on 100; 3 days late pays nothing.
		String titulo = "insert into Receber (CGC_CPF, Titulo, TipoDoc, Vencimento, Valor, Cli_Codigo) values ('11.111.111/0001-11', '%s', 'BOL', '%s', %s, 1)";
		openReports("insert into Configuracao (CFG_USA_TAXA_JUROS, CFG_USA_TAXA_JUROS_CARENCIA, CFG_USA_TAXA_MULTA) values (3, 5, 2)",
				String.format(titulo, "500/1", today.minusDays(15).format(DMY), "100"), String.format(titulo, "500/2", today.minusDays(3).format(DMY), "50"),
				String.format(titulo, "500/3", today.plusDays(20).format(DMY), "200"));
		device.step("tap btcobranca");
		device.step("wait");
		assertEquals("relatorioscobranca2", device.screen());
		String shown = device.step("show");
		// 100 + 50 + 200 = 350.00 over the three titles. Only 500/1 adds the fine and interest,
		// 2.00 + 1.50 = 3.50, which makes 353.50.
		assertTrue(shown, shown.contains("lblq (TextView) \"3\""));
		assertTrue(shown, shown.contains("lblv (TextView) \"350.00\""));
		assertTrue(shown, shown.contains("lblj (TextView) \"3.50\""));
		assertTrue(shown, shown.contains("lblt (TextView) \"353.50\""));
		// Vencidos counts 500/2 as well, although it pays nothing while inside the grace days.
		// 500/3 falls due in the future and is not counted.
		assertTrue(shown, shown.contains("lblqv (TextView) \"Vencidos: 2\""));
		// The titles carry no name, so the client's name is found by Cli_Codigo 1.
		assertTrue(shown, shown.contains("table1:0:0 (TextView) \"CLIENTE TESTE\""));
		device.step("back");
		assertEquals("relatorios", device.screen());
	}

	@Test
	public void salesByMonthAndByDayOfTheCurrentMonth() throws Exception {
		String[] meses = { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro" };
		// The other month is six months away and stays in the same year: month 3 gives 9, month 9
		// gives 3. Day 1 keeps the date valid in any month.
		LocalDate other = today.withDayOfMonth(1).withMonth(today.getMonthValue() <= 6 ? today.getMonthValue() + 6 : today.getMonthValue() - 6);
		String pedido = "insert into PedidoCab (Enviado, NumPedido, Data, Cli_Codigo, Valor, Concluido) values (1, %d, '%s', 1, %s, %d)";
		openReports(String.format(pedido, 1, other.format(DMY), "100.5", 1), String.format(pedido, 2, today.format(DMY), "200", 1),
				String.format(pedido, 3, today.format(DMY), "50.25", 1), String.format(pedido, 4, today.minusYears(1).format(DMY), "77", 1));
		// An order still being typed is no sale (put in after the login, which would reopen it).
		device.step("sql " + String.format(pedido, 5, today.format(DMY), "999", 0));
		device.step("tap btrelatoriodevendas");
		device.step("wait");
		assertEquals("relatoriosvendas", device.screen());
		String shown = device.step("show");
		assertTrue(shown, shown.contains("lbltitulo (TextView) \"Vendas de " + today.getYear() + "\""));
		// Orders 2 and 3 fall in the current month: 200 + 50.25 = 250.25. Order 4, from last year,
		// and order 5, not concluded, are left out.
		assertTrue(shown, shown.contains("\"" + meses[today.getMonthValue() - 1] + "\"\n  - (TextView) \"2 ped.\"\n  - (TextView) \"250.25\""));
		assertTrue(shown, shown.contains("\"" + meses[other.getMonthValue() - 1] + "\"\n  - (TextView) \"1 ped.\"\n  - (TextView) \"100.50\""));
		// Three orders in the year: 250.25 + 100.50 = 350.75.
		assertTrue(shown, shown.contains("lbltotal (TextView) \"Total: 3 ped.   350.75\""));
		device.step("back");
		device.step("wait");
		device.step("tap btmesatual");
		device.step("wait");
		shown = device.step("show");
		// The current-month view groups by day. Only today's two concluded orders appear, and
		// order 1 from the other month does not.
		assertTrue(shown, shown.contains("\"" + today.format(DateTimeFormatter.ofPattern("dd/MM")) + "\"\n  - (TextView) \"2 ped.\""));
		assertTrue(shown, shown.contains("lbltotal (TextView) \"Total: 2 ped.   250.25\""));
	}
}

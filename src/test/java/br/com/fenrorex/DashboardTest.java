package br.com.fenrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.github.mikephil.charting.charts.PieChart;

/** The dashboard: its pages from the local tables, and the download from the SQL Server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	private static final String[] MESES = {"Jan", "Fev", "Mar", "Abr", "Mai", "Jun", "Jul", "Ago", "Set", "Out", "Nov", "Dez"};
	private Device device = new Device();

	@After
	public void stop() {
		device.close();
	}

	private void login(int port) throws Exception {
		SqlSyncTest.startWithAccount(device, port);
		device.sql(Device.CLIENT, "insert into Clientes (Cli_Codigo, Razao, Fantasia, Cidade) values (2, 'SEGUNDO CLIENTE LTDA', 'SEGUNDO', 'CUIABA')",
				"insert into DashBoard (numpedido, lancamento, cli_codigo, pro_codbarra, marca, quantidade, total) values (9, '2001-01-01', 1, '1', 'M', 1, 1)");
		device.step("tap pentrar");
	}

	/** The label that follows the month's name on the sales page (its latest drawing). */
	private static String sales(String shown, int month) {
		String after = shown.substring(shown.lastIndexOf("\"" + MESES[month - 1] + "\"\n"));
		return after.split("\n")[1];
	}

	@Test
	public void salesPageAndClientPieComeFromTheLocalRows() throws Exception {
		LocalDate sold = LocalDate.now().minusDays(20);
		login(SqlSyncTest.PORT);
		device.step("sql insert into DashBoard (numpedido, lancamento, cli_codigo, pro_codbarra, marca, quantidade, total) values (1, '" + sold + "', 1, '1', 'M', 2, 100.5)");
		device.step("sql insert into DashBoard (numpedido, lancamento, cli_codigo, pro_codbarra, marca, quantidade, total) values (1, '" + sold + "', 1, '2', 'M', 1, 50)");
		device.step("answer no");
		device.step("tap imgmensagem");
		device.step("type txtano " + sold.getYear());
		device.step("tap \"Produtos\"");
		device.step("tap \"Vendas\"");
		assertTrue(sales(device.step("show"), sold.getMonthValue()).endsWith("\"150,50\""));
		device.step("tap \"Clientes\"");
		PieChart pie = frmdashboard.mostCurrent._pieclientes.getObject();
		assertEquals("2\nClientes", pie.getCenterText());
		assertEquals(Arrays.asList("1 | 15 dias", "1 >= 99 dias"), pie.getData().getXVals());
	}

	@Test
	public void downloadReplacesTheLocalRowsWithTheServersAndRedraws() throws Exception {
		login(SqlSyncTest.PORT);
		device.step("answer yes");
		device.step("answer " + LocalDate.now().getYear());
		device.step("tap imgmensagem");
		SqlSyncTest.waitUntilShown(device, "\"150,00\"");
		assertTrue(sales(device.step("show"), LocalDate.now().getMonthValue()).endsWith("\"150,00\""));
		assertEquals("50123,50125", device.one("select group_concat(numpedido) from (select numpedido from DashBoard order by numpedido)"));
		assertEquals("50000|32000", device.one("select valorMeta || '|' || valorVendido from MetaMensal"));
	}

	@Test
	public void downloadWithNoServerOnThePortGivesItsMessageAndKeepsTheLocalRows() throws Exception {
		login(SqlSyncTest.PORT + 9);
		device.step("answer yes");
		device.step("answer " + LocalDate.now().getYear());
		device.step("tap imgmensagem");
		String shown = SqlSyncTest.waitUntilShown(device, "Conexão Falhou");
		assertTrue(shown, shown.contains("dialog Conexão Falhou: Problemas de Conexão !!!"));
		assertEquals("9", device.one("select group_concat(numpedido) from DashBoard"));
	}
}

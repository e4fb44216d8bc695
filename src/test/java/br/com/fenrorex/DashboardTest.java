/*
 * Checks the dashboard opened by imgmensagem: its sales-by-month page and its client pie drawn
 * from local DashBoard rows, and its download from a SQL Server, which replaces the DashBoard and
 * MetaMensal rows. login starts with an account from SqlSyncTest on a given port and seed file,
 * adds a second client and an old DashBoard row with numpedido 9. That row lets tests tell kept
 * local rows from downloaded ones. Download tests answer yes and a year before opening the
 * dashboard. A cancelled or failed download must leave row 9 and MetaMensal as they were.
 */
package br.com.fenrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.github.mikephil.charting.charts.PieChart;

/** The dashboard: its pages from the local tables, and the download from the SQL Server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	/**
	 * Month labels in chart order; sales looks one up at index month − 1.
	 */
	private static final String[] MESES = {"Jan", "Fev", "Mar", "Abr", "Mai", "Jun", "Jul", "Ago", "Set", "Out", "Nov", "Dez"};
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Device device = new Device();

	@After
	public void stop() {
		device.close();
	}

	private void login(int port) throws Exception {
		login(port, SqlSyncTest.afvdb());
	}

	/** Logs in with an account on the SQL Server stand-in at the port given, seeded from the file given; two clients and an old DashBoard row on the device. */
	private void login(int port, File seed) throws Exception {
		// The port may have no server behind it, which the last test uses.
		SqlSyncTest.startWithAccount(device, port, seed);
		device.sql(Device.CLIENT, "insert into Clientes (Cli_Codigo, Razao, Fantasia, Cidade) values (2, 'SEGUNDO CLIENTE LTDA', 'SEGUNDO', 'CUIABA')",
				"insert into DashBoard (numpedido, lancamento, cli_codigo, pro_codbarra, marca, quantidade, total) values (9, '2001-01-01', 1, '1', 'M', 1, 1)");
		device.step("tap pentrar");
	}

	/** The test database AFVDB.sql and then the statements given, as the stand-in's seed. */
	private File seed(String statements) throws Exception {
		File seed = folder.newFile("AFVDB.sql");
		String afvdb = new String(Files.readAllBytes(SqlSyncTest.afvdb().toPath()), StandardCharsets.UTF_8);
		// The extra statements run after the whole base script, so they can drop or fill the
		// tables it created.
		Files.write(seed.toPath(), (afvdb + "\n" + statements + "\n").getBytes(StandardCharsets.UTF_8));
		return seed;
	}

	/** The label that follows the month's name on the sales page (its latest drawing). */
	private static String sales(String shown, int month) {
		// lastIndexOf picks the latest drawing, and the value is the line right after the label.
		// For month 3 it finds "\"Mar\"\n" and returns the next line.
		String after = shown.substring(shown.lastIndexOf("\"" + MESES[month - 1] + "\"\n"));
		return after.split("\n")[1];
	}

	@Test
	public void salesPageAndClientPieComeFromTheLocalRows() throws Exception {
		// Twenty days back puts client 1 in the "| 15 dias" slice. Client 2 never bought, so it
		// lands in ">= 99 dias". The year typed is the sale's, so this holds early in January too.
		LocalDate sold = LocalDate.now().minusDays(20);
		login(SqlSyncTest.PORT);
		device.step("sql insert into DashBoard (numpedido, lancamento, cli_codigo, pro_codbarra, marca, quantidade, total) values (1, '" + sold + "', 1, '1', 'M', 2, 100.5)");
		device.step("sql insert into DashBoard (numpedido, lancamento, cli_codigo, pro_codbarra, marca, quantidade, total) values (1, '" + sold + "', 1, '2', 'M', 1, 50)");
		// Declining the download leaves only the local rows: 100.5 + 50 shows as 150,50.
		device.step("answer no");
		device.step("tap imgmensagem");
		device.step("type txtano " + sold.getYear());
		device.step("tap \"Produtos\"");
		device.step("tap \"Vendas\"");
		String shown = device.step("show");
		assertTrue(sales(shown, sold.getMonthValue()).endsWith("\"150,50\""));
		// Jan appears only once, so the page was drawn once.
		assertEquals(shown, shown.indexOf("\"Jan\"\n"), shown.lastIndexOf("\"Jan\"\n"));
		View pa = frmdashboard.mostCurrent._pa.getObject();
		// The layout must fit inside its parent's height.
		assertTrue(pa.getBottom() + " > " + ((View) pa.getParent()).getHeight(), pa.getBottom() <= ((View) pa.getParent()).getHeight());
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
		// Row 9 is gone, and only the server's orders 50123 and 50125 remain, with MetaMensal also
		// taken from the server.
		assertEquals("50123,50125", device.one("select group_concat(numpedido) from (select numpedido from DashBoard order by numpedido)"));
		assertEquals("50000|32000", device.one("select valorMeta || '|' || valorVendido from MetaMensal"));
		// client 1 bought today, client 2 never
		device.step("tap \"Clientes\"");
		PieChart pie = frmdashboard.mostCurrent._pieclientes.getObject();
		assertEquals(Arrays.asList("1 <= 14 dias", "1 >= 99 dias"), pie.getData().getXVals());
	}

	@Test
	public void sairOnTheYearDialogDownloadsNothingAndShowsTheLocalRows() throws Exception {
		LocalDate today = LocalDate.now();
		login(SqlSyncTest.PORT);
		device.step("sql insert into DashBoard (numpedido, lancamento, cli_codigo, pro_codbarra, marca, quantidade, total) values (10, '" + today + "', 1, '1', 'M', 1, 25)");
		device.step("answer yes");
		// Cancelling the year dialog downloads nothing: rows 9 and 10 stay, and the month shows
		// 25,00.
		device.step("answer cancel");
		device.step("tap imgmensagem");
		device.step("wait 3000");
		assertTrue(sales(device.step("show"), today.getMonthValue()).endsWith("\"25,00\""));
		assertEquals("9,10", device.one("select group_concat(numpedido) from (select numpedido from DashBoard order by numpedido)"));
	}

	@Test
	public void downloadWhoseQueriesFailKeepsTheLocalRows() throws Exception {
		// Dropping both tables makes the server queries fail, so the local rows and MetaMensal
		// 1000|400 must survive.
		login(SqlSyncTest.PORT, seed("drop table MetasVendedor; drop table Vendas;"));
		device.step("sql insert into MetaMensal (valorMeta, valorVendido) values (1000, 400)");
		device.step("answer yes");
		device.step("answer " + LocalDate.now().getYear());
		device.step("tap imgmensagem");
		device.step("wait 5000");
		assertEquals("9", device.one("select group_concat(numpedido) from DashBoard"));
		assertEquals("1000|400", device.one("select valorMeta || '|' || valorVendido from MetaMensal"));
	}

	@Test
	public void downloadOfTenThousandLinesKeepsThemAll() throws Exception {
		// Worked numbers: 10000 lines of value 1 plus the base's 150 give 10.150,00, and 10000
		// plus the base's two rows give 10002.
		login(SqlSyncTest.PORT, seed("insert into Vendas select '0042', '1', 60000 + x, current_date, 1, '7891000100103', 'CAFE BOM', 1, 1 from system_range(1, 10000);"));
		device.step("answer yes");
		device.step("answer " + LocalDate.now().getYear());
		device.step("tap imgmensagem");
		String shown = "";
		// Up to three waits are allowed, since a download this large can outlast one.
		for (int i = 0; i < 3 && !shown.contains("\"10.150,00\""); i++)
			shown = SqlSyncTest.waitUntilShown(device, "\"10.150,00\"");
		assertEquals("10002", device.one("select count(*) from DashBoard"));
	}

	@Test
	public void downloadWithNoServerOnThePortGivesItsMessageAndKeepsTheLocalRows() throws Exception {
		// Nothing listens on this port, so the connection fails.
		login(SqlSyncTest.PORT + 9);
		device.step("answer yes");
		device.step("answer " + LocalDate.now().getYear());
		device.step("tap imgmensagem");
		String shown = SqlSyncTest.waitUntilShown(device, "Conexão Falhou");
		assertTrue(shown, shown.contains("dialog Conexão Falhou: Problemas de Conexão !!!"));
		assertEquals("9", device.one("select group_concat(numpedido) from DashBoard"));
	}
}

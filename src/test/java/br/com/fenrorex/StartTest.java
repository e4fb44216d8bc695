/*
 * Checks the path from the app's start to the menu: the database that start builds or upgrades,
 * the login's password check, the menu's labels, and entering with no account. Each test drives a
 * fresh Device and reads the app's database back through device.one. The new-database test reads
 * the source file zbas.java as text and pulls the tables and columns it creates out with regular
 * expressions, so it follows whatever that file holds.
 */
package br.com.fenrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: main opens and upgrades the database, the login, the menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private Device device = new Device();

	@After
	public void stop() {
		device.close();
	}

	private boolean hasColumn(String table, String column) {
		return Integer.parseInt(device.one("select count(*) from pragma_table_info('" + table + "') where lower(name) = lower('" + column + "')")) > 0;
	}

	/** Logs in on a database that has an account and a client, as after a first sync. */
	private void loginWithAccount(String password) throws Exception {
		device.step("start");
		// start runs first so the database exists before the rows go in; an account plus a client
		// make entering lead to the menu rather than the serial screen.
		device.sql(Device.ACCOUNT, Device.CLIENT);
		device.step("type txtsenha " + password);
		device.step("tap pentrar");
	}

	@Test
	public void newDatabaseGetsEveryTableAndColumnOfTheUpgrade() throws Exception {
		device.step("start");
		// The path is relative, so the test must run from the module's root folder.
		String zbas = new String(Files.readAllBytes(Paths.get("src/main/java/br/com/fenrorex/zbas.java")), StandardCharsets.UTF_8);
		// Tables that every upgrade drops for good.
		java.util.Set<String> dropped = new java.util.HashSet<>();
		// Tables removed by a DROP TABLE IF EXISTS call are left out of the existence check below.
		Matcher m = Pattern.compile("_executa\\(ba,\"DROP TABLE IF EXISTS (\\w+)\"\\)").matcher(zbas);
		while (m.find())
			dropped.add(m.group(1));
		// Matches both "create table X" and "create table if not exists X", in any letter case.
		m = Pattern.compile("(?i)create table +(?:if not exists +)?(\\w+)").matcher(zbas);
		while (m.find()) {
			if (dropped.contains(m.group(1)))
				continue;
			String exists = "select count(*) from sqlite_master where type = 'table' and lower(name) = lower('" + m.group(1) + "')";
			// Imagens lives in the image database beside the company one.
			assertTrue(m.group(1), Integer.parseInt(device.one(exists)) + Integer.parseInt(main._sqlimg.ExecQuerySingleResult(exists)) == 1);
		}
		// Every column added by an alter table, with or without the word column, must exist after
		// start.
		m = Pattern.compile("(?i)alter table +(\\w+) +add +(?:column +)?(\\w+)").matcher(zbas);
		while (m.find())
			assertTrue(m.group(1) + "." + m.group(2), hasColumn(m.group(1), m.group(2)));
		// VersaoAtual is parsed as a double and cut to an int, so a stored 300.0 compares equal to
		// 300.
		assertEquals(main._nversao, (int) Double.parseDouble(device.one("select VersaoAtual from sysafv")));
		assertEquals("frmlogin", device.screen());
	}

	@Test
	public void oldDatabaseGetsTheLaterStepsOnly() throws Exception {
		device.step("start");
		device.step("sql insert into Configuracao (TelaSempreAtiva, CFG_IMPRIME_MARCA) values (0, 'N')");
		// Setting version 300 makes the next start run only the upgrade steps after it.
		device.step("sql update sysafv set VersaoAtual = 300");
		// A photo that an older version left in the picture folder, named in upper case.
		File photos = new File(main._path_database, main._dbname.replace(".db", ""));
		photos.mkdirs();
		Files.write(new File(photos, "7891000100103.JPG").toPath(), new byte[] {1, 2, 3});
		device.close();
		// A new Device restarts the app on the same database files, which runs the upgrade.
		device = new Device();
		device.step("start");
		assertEquals("0", device.one("select TelaSempreAtiva from Configuracao"));
		// The upgrade keeps TelaSempreAtiva at 0 but turns CFG_IMPRIME_MARCA from N to S.
		assertEquals("S", device.one("select CFG_IMPRIME_MARCA from Configuracao"));
		// The photo's three bytes go into Imagens under the lower-cased file name, and the
		// upper-case file is removed.
		assertEquals("3", main._sqlimg.ExecQuerySingleResult("select length(imagem) from Imagens where pro_codigo = '7891000100103.jpg'"));
		assertFalse(new File(photos, "7891000100103.JPG").exists());
		assertEquals(main._nversao, (int) Double.parseDouble(device.one("select VersaoAtual from sysafv")));
	}

	@Test
	public void rightPasswordOpensTheMenu() throws Exception {
		device.step("start");
		device.step("sql update sysafv set Senha = '1234'");
		loginWithAccount("1234");
		assertEquals("frmmenuprincipal", device.screen());
	}

	@Test
	public void wrongPasswordSaysSoAndStays() throws Exception {
		loginWithAccount("9999");
		assertEquals("frmlogin", device.screen());
		assertTrue(device.step("show").contains("lblmenssagem (TextView) \"Senha inválida !\""));
	}

	@Test
	public void menuLabelsComeFromSysafvContaFtpAndConfiguracao() throws Exception {
		device.step("start");
		device.step("sql update sysafv set Empresa = 'ACME DISTRIBUIDORA'");
		device.step("sql insert into Configuracao (CFG_DATA_VALIDADE) values ('31/12/2099')");
		loginWithAccount("");
		String shown = device.step("show");
		// The \n in the expected text is the escaped newline as the show dump prints it.
		assertTrue(shown, shown.contains("lblempresa (TextView) \"ACME DISTRIBUIDORA\\nRCA : 0042\""));
		assertTrue(shown, shown.contains("Validade.....: 31/12/2099"));
		assertTrue(shown, shown.contains("lblbattery (TextView) \"80%\""));
		assertTrue(shown, shown.contains("lblversao (TextView) \"AFV V4.85\""));
	}

	@Test
	public void noAccountLeadsToTheSerialScreen() throws Exception {
		device.step("start");
		// With no account loaded, entering leads to serial validation.
		device.step("tap pentrar");
		assertEquals("frmvalidaserial", device.screen());
	}
}

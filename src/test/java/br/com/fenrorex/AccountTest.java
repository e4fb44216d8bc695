/*
 * Drives the app through a Device, one step command at a time, to check the serial-validation
 * screen, the saving of an FTP account and the choice between company databases. Each test reads
 * back the current screen name, the shown text, static fields of main or values queried from the
 * app's tables. Tests that need a second start close the Device and build a new one, so that start
 * runs again on what the first one stored.
 */
package br.com.fenrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The serial screen against the licence stand-in, the FTP account editor and the company list. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Its root is given as the http address in the refused-serial test, and JUnit deletes it after
	 * each test.
	 */
	@Rule
	public TemporaryFolder web = new TemporaryFolder();
	private Device device = new Device();

	@After
	public void stop() {
		// Tests that replace the Device close the old one themselves, so only the latest one is
		// closed here.
		device.close();
	}

	/**
	 * The assertion stops a test at once if start did not lead to the serial screen, so no later
	 * step runs against another screen.
	 */
	private void openSerialScreen() throws Exception {
		device.step("start");
		device.step("tap pentrar");
		assertEquals("frmvalidaserial", device.screen());
	}

	@Test
	public void refusedSerialShowsTheRefusalAndStoresNoAccount() throws Exception {
		openSerialScreen();
		// Unlike the unreachable-server test, this one sets an address, and the text shown must be
		// the not-found message rather than the connection failure.
		device.step("http " + web.getRoot());
		device.step("type txtserial1 1234567890123456");
		device.step("tap btserial");
		device.step("wait 1500");
		String shown = device.step("show");
		assertTrue(shown, shown.contains("Código informado não foi encontrado !"));
		// A count of zero shows that a refused serial writes no ContaFTP row.
		assertEquals("0", device.one("select count(*) from ContaFTP"));
	}

	@Test
	public void emptySerialShowsItsMessage() throws Exception {
		openSerialScreen();
		// Tapping with no serial typed must give the message and leave the user on the same
		// screen.
		device.step("tap btserial");
		String shown = device.step("show");
		assertTrue(shown, shown.contains("Informe a Chave de Liberação !"));
		assertEquals("frmvalidaserial", device.screen());
	}

	@Test
	public void unreachableLicenceServerTakesTheFailurePath() throws Exception {
		openSerialScreen();
		device.step("type txtserial1 1234567890123456");
		device.step("tap btserial");
		device.step("wait 1500");
		String shown = device.step("show");
		assertTrue(shown, shown.contains("Problemas ao tentar conectar no servidor !"));
	}

	@Test
	public void savedFtpAccountIsWhatTheMenuReads() throws Exception {
		device.step("start");
		device.step("start ftpconfigurar");
		device.step("type txtservidor 127.0.0.1");
		device.step("type txtusuario rca");
		device.step("type txtsenha segredo");
		device.step("type txtvendedor 0042");
		device.step("type txtporta 2121");
		device.step("check chkpassive");
		device.step("tap btsalvar");
		// The checked box is stored as 1, and the port already reaches main before any restart.
		assertEquals("1", device.one("select Passive from ContaFTP"));
		assertEquals("2121", main._ftp_porta);
		// The restart makes the menu path run again on a new start, so the fields checked below
		// are those read after it.
		device.close();
		device = new Device();
		device.step("start");
		device.step("tap pentrar");
		assertTrue(main._ftp_passive);
		assertEquals("127.0.0.1", main._ftp_ip);
		assertEquals("0042", main._ftp_vendedor);
		assertEquals("segredo", main._ftp_senha);
	}

	@Test
	public void withTwoCompanyDatabasesMainOffersThemAndOpensThePickedOne() throws Exception {
		device.step("start");
		File afv = new File(main._path_database, "AFV.db");
		File other = new File(main._path_database, "OUTRA.db");
		// A copy of AFV.db gives two company databases, so the next start stops on the company
		// list.
		Files.copy(afv.toPath(), other.toPath());
		device.close();
		device = new Device();
		device.step("start");
		String shown = device.step("show");
		assertEquals("frmmultempresas", device.screen());
		assertTrue(shown, shown.contains("\"AFV\"") && shown.contains("\"OUTRA\""));
		// PRIMEIRA must not appear after OUTRA is picked: the label still shows SUAEMPRESA.COM,
		// the value in the picked file.
		device.step("sql update sysafv set Empresa = 'PRIMEIRA'");
		device.step("tap \"OUTRA\"");
		assertEquals("frmlogin", device.screen());
		assertEquals("OUTRA.db", main._dbname);
		assertTrue(device.step("show").contains("lblempresa (TextView) \"SUAEMPRESA.COM\""));
	}
}

/*
 * Opens the slide menu behind lblversao and checks each item: the online update, Wi-Fi settings,
 * background colour, password change, FTP backup, company and serial screens, update notes, logo
 * download and contacts. openMenu logs in with an account whose SV is set. item then taps
 * lblversao, taps the named entry, waits and returns the screen dump. Network steps point Device
 * at a folder served over HTTP or FTP, either WEB or a temporary folder, which lets a test choose
 * between a working server, an empty one or one that answers a page.
 */
package br.com.fenrorex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

/** The items of the slide menu on lblversao, the screens they open and the webservice download. */
@RunWith(RobolectricTestRunner.class)
public class SlideMenuTest {
	/** The web stand-in's folder: the update package, buscaid.php and the logo. */
	private static final File WEB = new File("src/test/web");
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Device device = new Device();

	@After
	public void stop() {
		device.close();
	}

	private void openMenu() throws Exception {
		device.step("start");
		// The account row is set to SV = 1 before login. A Configuracao row is also in place by
		// the time the menu opens.
		device.sql(Device.ACCOUNT, "update ContaFTP set SV = 1", Device.CLIENT, "insert into Configuracao (CFG_LAYOUT_FECHAMENTO) values ('')");
		device.step("tap pentrar");
		device.step("wait 1000");
	}

	/** Taps the item of the slide menu and returns what the screen then shows. */
	private String item(String text, int waitMs) throws Exception {
		// The item is tapped only after lblversao has opened the menu.
		device.step("tap lblversao");
		device.step("tap \"" + text + "\"");
		device.step("wait " + waitMs);
		return device.step("show");
	}

	private static byte[] bytes(File f) throws Exception {
		return Files.readAllBytes(f.toPath());
	}

	@Test
	public void onlineUpdateHandsTheCheckedPackageToTheInstaller() throws Exception {
		openMenu();
		device.step("http " + WEB);
		// The package is first saved in the provider's shared folder. The installer then receives
		// it through a content URI, not a file path.
		String shown = item("Atualização On-Line", 1500);
		assertTrue(shown, shown.contains("intent Intent { act=android.intent.action.INSTALL_PACKAGE dat=content://br.com.fenrorex.provider/"));
		assertArrayEquals(bytes(new File(WEB, "android/AFV.apk")), bytes(new File(starter._provider._sharedfolder, "AFV.apk")));
	}

	@Test
	public void onlineUpdateThatFailsOrIsNoPackageSaysSo() throws Exception {
		openMenu();
		// An empty folder leaves nothing to download, so the update stops at the validation
		// dialog.
		device.step("http " + folder.getRoot());
		String shown = item("Atualização On-Line", 1500);
		assertTrue(shown, shown.contains("dialog Ops !: Não foi possível validar o pacote de atualização do AFV."));
		assertFalse(shown, shown.contains("INSTALL_PACKAGE"));
		device.close();
		device = new Device();
		// A fresh Device logs straight in, with no SQL given this time.
		device.step("start");
		device.step("tap pentrar");
		device.step("wait 1000");
		new File(folder.getRoot(), "android").mkdirs();
		// A page saved as AFV.apk is no package archive, so ShadowPackageArchive gives no package
		// and the installer is never called.
		Files.write(new File(folder.getRoot(), "android/AFV.apk").toPath(), "<html>Em manutenção</html>".getBytes("UTF-8"));
		device.step("http " + folder.getRoot());
		shown = item("Atualização On-Line", 1500);
		assertTrue(shown, shown.contains("dialog Ops !: Não foi possível validar o pacote de atualização do AFV."));
		assertFalse(shown, shown.contains("INSTALL_PACKAGE"));
	}

	@Test
	public void wifiItemOpensTheSystemsWifiSettings() throws Exception {
		openMenu();
		assertTrue(item("Configurar WI-FI", 0).contains("intent Intent { act=android.settings.WIFI_SETTINGS }"));
	}

	@Test
	public void pickedBackgroundIsStoredAndPaintsTheScreens() throws Exception {
		openMenu();
		item("Plano de Fundo", 0);
		assertEquals("sysaparencia", device.screen());
		device.step("tap \"Verde\"");
		assertEquals("frmmenuprincipal", device.screen());
		int green = android.graphics.Color.rgb(23, 129, 7);
		// The colour is stored as its int value but read back as text that parses as a double, so
		// it is parsed and then cast.
		assertEquals(green, (int) Double.parseDouble(device.one("select ColorPadrao from sysafv")));
		device.step("tap imgsincronizar");
		ViewGroup content = device.current().findViewById(android.R.id.content);
		// The synchronise screen paints its root view with the stored colour.
		assertEquals(green, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		device.step("back");
		item("Plano de Fundo", 0);
		device.step("tap \"Azul (Padrão)\"");
		// The default choice stores -1, not the blue value.
		assertEquals("-1", device.one("select ColorPadrao from sysafv"));
	}

	@Test
	public void newPasswordIsAskedTwiceRefusedWhenEmptyOrDifferentAndOpensTheMenu() throws Exception {
		openMenu();
		// The answers are used in pairs: blank and blank is refused, 1111 and 2222 do not match,
		// and 4321 twice is accepted.
		for (String answer : new String[] {"", "", "1111", "2222", "4321", "4321"})
			device.step("answer " + answer);
		String shown = item("Alterar Senha", 0);
		assertTrue(shown, shown.contains("dialog Ops !: Senhas não podem ser em branco."));
		assertTrue(shown, shown.contains("dialog Ops !: Senhas não conferem."));
		assertTrue(shown, shown.contains("dialog OK: Senha Alterada com sucesso"));
		assertEquals("4321", device.one("select Senha from sysafv"));
		// A changed password sends the user back to the login screen, where the new one must be
		// typed.
		assertEquals("frmlogin", device.screen());
		device.step("type txtsenha 4321");
		device.step("tap pentrar");
		assertEquals("frmmenuprincipal", device.screen());
		// Sair on the confirmation keeps the password and the menu.
		device.step("answer 1234");
		// Cancel answers the confirmation after the first prompt gets 1234, so neither the
		// password nor the screen changes.
		device.step("answer cancel");
		item("Alterar Senha", 0);
		assertEquals("frmmenuprincipal", device.screen());
		assertEquals("4321", device.one("select Senha from sysafv"));
	}

	@Test
	public void backupSendsTheDatabaseToTheFtpServer() throws Exception {
		openMenu();
		device.step("ftp " + folder.getRoot() + " 21 BACKUP_FTP_USER BACKUP_FTP_PASSWORD");
		String shown = item("Backup", 1500);
		assertTrue(shown, shown.contains("dialog Ok: Backup Concluído."));
		File[] sent = folder.getRoot().listFiles();
		assertEquals(1, sent.length);
		// The backup file is named 0042_ followed by digits and has the same size as the database
		// file. It is sent, not kept in the shared folder.
		assertTrue(sent[0].getName(), sent[0].getName().matches("0042_\\d+\\.bkp"));
		assertEquals(new File(main._path_database, main._dbname).length(), sent[0].length());
		assertFalse(new File(starter._provider._sharedfolder, sent[0].getName()).exists());
		// Back while the backup is being sent neither leaves nor asks.
		device.step("tap lblversao");
		// The click is made on the view itself right after the menu opens, so back is pressed
		// while the send is still running.
		device.find("\"Backup\"").performClick();
		device.step("back");
		device.step("wait 1500");
		shown = device.step("show");
		assertEquals("frmmenuprincipal", device.screen());
		assertTrue(shown, shown.contains("dialog Ok: Backup Concluído.") && !shown.contains("Sair do AFV"));
		// The second backup still finishes, and the folder now holds two files.
		assertEquals(2, folder.getRoot().listFiles().length);
	}

	@Test
	public void backupWithoutServerSaysWhy() throws Exception {
		openMenu();
		String shown = item("Backup", 1500);
		// With no ftp step, nothing is listening, and the refusal text is shown in the error
		// dialog.
		assertTrue(shown, shown.contains("dialog Erro ao fazer backup : Connection refused"));
	}

	@Test
	public void serialAndCompanyItemsOpenTheirScreens() throws Exception {
		openMenu();
		item("Mudar de Empresa", 0);
		assertEquals("frmlogin", device.screen());
		device.step("tap pentrar");
		item("Validar Serial", 0);
		assertEquals("frmvalidaserial", device.screen());
	}

	@Test
	public void updateNotesDownloadThePackageThroughTheService() throws Exception {
		openMenu();
		String shown = item("Ultimas Atualizações", 0);
		// The notes are a bundled asset page, so no server is needed to show them.
		assertTrue(shown, shown.contains("webview1 (WebView) \"file:///android_asset/atualizacao.html\""));
		device.step("http " + WEB);
		device.step("tap btatualizar");
		device.step("wait 1500");
		shown = device.step("show");
		// The download runs in the service and reports through a notification, not a dialog.
		assertTrue(shown, shown.contains("notification Atualização on-Line: Atualização Concluida"));
		assertArrayEquals(bytes(new File(WEB, "android/AFV.apk")), bytes(new File(starter._provider._sharedfolder, "AFV.apk")));
		device.step("back");
		assertEquals("frmmenuprincipal", device.screen());
	}

	/** Whether a progress dialog is still up, or the phone is still kept awake. */
	private static boolean busy() {
		// Any progress dialog still showing means the download did not finish cleaning up.
		for (android.app.Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof android.app.ProgressDialog && d.isShowing())
				return true;
		// Otherwise the device counts as busy only if the latest wake lock is still held.
		return ShadowPowerManager.getLatestWakeLock() != null && ShadowPowerManager.getLatestWakeLock().isHeld();
	}

	@Test
	public void logoIsSavedWhereTheOrderPdfReadsIt() throws Exception {
		openMenu();
		// A server in maintenance answers a page: the download says so and lets the phone rest.
		new File(folder.getRoot(), "clientes").mkdirs();
		Files.write(new File(folder.getRoot(), "clientes/buscaid.php").toPath(), "<html>Em manutenção</html>".getBytes("UTF-8"));
		device.step("http " + folder.getRoot());
		String shown = item("Baixar Logomarca", 1500);
		// The page cannot be parsed as JSON. The exception's class name appears in the dialog, and
		// busy() must still become false.
		assertTrue(shown, shown.contains("dialog Ops !: org.json.JSONException"));
		assertFalse(busy());
		device.close();
		device.step("http " + WEB);
		shown = item("Baixar Logomarca", 1500);
		assertTrue(shown, shown.contains("dialog Ok: Logo, baixada com sucesso !"));
		assertFalse(busy());
		String logo = device.one("select ID from ContaFTP").trim() + ".jpg";
		// The file name is the ID that buscaid.php gives, stored in ContaFTP, plus .jpg.
		assertEquals("7.jpg", logo);
		assertArrayEquals(bytes(new File(WEB, "clientes/imagens/7.jpg")), bytes(new File(starter._pasta_default_imagens, logo)));
		// An id with letters is kept as the server gives it.
		Files.write(new File(folder.getRoot(), "clientes/buscaid.php").toPath(), "[{\"id\":\"L7\"}]".getBytes("UTF-8"));
		new File(folder.getRoot(), "clientes/imagens").mkdirs();
		Files.copy(new File(WEB, "clientes/imagens/7.jpg").toPath(), new File(folder.getRoot(), "clientes/imagens/L7.jpg").toPath());
		device.close();
		device.step("http " + folder.getRoot());
		shown = item("Baixar Logomarca", 1500);
		assertTrue(shown, shown.contains("dialog Ok: Logo, baixada com sucesso !"));
		// L7 is stored as the server sent it, letters and all, and is not made a number.
		assertEquals("L7", device.one("select ID from ContaFTP"));
	}

	@Test
	public void contactItemShowsTheContacts() throws Exception {
		openMenu();
		assertTrue(item("Contato", 0).contains("dialog Example Software: (00) 00000-0000 - Zap\\n\\ncontato@vendor.example"));
	}

	@Test
	public void siteButtonShowsTheVendorsPageAndBackReturnsToTheMenu() throws Exception {
		openMenu();
		device.step("tap btsite");
		assertTrue(device.step("show").contains("webview1 (WebView) \"http://www.vendor.example\""));
		device.step("back");
		assertEquals("frmmenuprincipal", device.screen());
	}
}

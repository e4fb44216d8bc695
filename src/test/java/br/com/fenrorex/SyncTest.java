/*
 * Exercises the FTP sync screen against a local FTP server rooted in a temporary folder, with the
 * app's account saved through the ftpconfigurar screen by account(). That helper returns the
 * seller's folder, where sends land and ENVIO.ZIP is read. The sync, menu and order helpers queue
 * Device steps and return the screen dump, while zip builds server-side archives from name and
 * byte pairs. The results are checked three ways: on the app's database with device.one, on the
 * file on disk with stored, and on the server folder with serverFiles.
 */
package br.com.fenrorex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The FTP sync screen against the FTP stand-in: opening, send, receive and the slide menu's jobs. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
	@Rule
	public TemporaryFolder ftp = new TemporaryFolder();
	@Rule
	public TemporaryFolder web = new TemporaryFolder();
	private final Device device = new Device();

	/** A small data load as the office sends it: CFG lines, then one section per table. */
	private static final String LOAD = String.join("\r\n",
			">>VERSAO[485]",
			">>CFG_EMPRESA[ACME DISTRIBUIDORA]",
			">>CFG_USA_CREDITO[S]",
			">>CFG_DATA_VALIDADE[31/12/2099]",
			">>CLIENTES[2]",
			"10|11222333000144|ISENTO|MERCADO BOM PRECO LTDA|BOM PRECO|JOAO|RUA A 100|CENTRO|CUIABA|MT|78000000||6533330000|N|1|1|bp@example.com|1500,00|S|;",
			"11|22333444000155|ISENTO|PADARIA SOL LTDA|PADARIA SOL|MARIA|RUA B 200|PORTO|CUIABA|MT|78000001||6533331111|N|2|2|sol@example.com|800,00|N|;",
			">>PRODUTOS[1]",
			"001|ARROZ TIPO 1 5KG|25,50|26,00|27,00|0|0|ALIMENTOS|120|FD|UN|24,00|TIO JOAO|0|0|0|REF001|0|0|0|0|0|N|0|0|AZUL|;",
			">>PRAZOS[2]",
			"1|A VISTA|;",
			"2|30 DIAS|;",
			">>RECEBER[1]",
			"11222333000144|NF123|DP|10/01/2027|250,50|10|;",
			">>CREDITO[250]",
			">>CREDITO_CLIENTES[1]",
			"10|12,50|;",
			">>FIM", "");

	@After
	public void stop() {
		device.close();
	}

	/**
	 * A client on the device (else the menu opens the first load) and the account saved on the FTP
	 * screen: this machine, port 2121; the FTP stand-in runs with the seller's folder.
	 */
	private File account(String seller) throws Exception {
		device.step("start");
		// Without a client the menu would open the first load instead of the menu.
		device.step("sql insert into Clientes (Cli_Codigo, CGC_CPF, Razao, Fantasia, Cidade) values (1, '11222333000144', 'CLIENTE TESTE LTDA', 'CLIENTE TESTE', 'CUIABA')");
		device.step("start ftpconfigurar");
		device.step("type txtservidor 127.0.0.1");
		device.step("type txtusuario rca");
		device.step("type txtsenha segredo");
		device.step("type txtvendedor " + seller);
		device.step("type txtporta 2121");
		device.step("check chkpassive");
		device.step("tap btsalvar");
		// Starts the FTP server on the temporary folder with the same port, user and password just
		// saved.
		device.step("ftp " + ftp.getRoot() + " 2121 rca segredo");
		File dir = new File(ftp.getRoot(), seller);
		// A seller such as EMP/0042 gives a nested folder, whose parent EMP is where that seller's
		// photos are looked for.
		dir.mkdirs();
		return dir;
	}

	private String openSync() throws Exception {
		device.step("tap imgsincronizar");
		return device.step("show");
	}

	/** Opens the sync screen, taps the button and returns what the screen shows ms later. */
	private String sync(String button, int ms) throws Exception {
		openSync();
		device.step("tap " + button);
		device.step("wait " + ms);
		return device.step("show");
	}

	private String menu(String item, int ms) throws Exception {
		// btnshow opens the slide menu; the item is then tapped by its visible text in quotes.
		device.step("tap btnshow");
		device.step("tap \"" + item + "\"");
		device.step("wait " + ms);
		return device.step("show");
	}

	/** An order of two items on the client; prazo 1 is 'A VISTA', 2 'ORCAMENTO'. */
	private void order(int number, int prazo, int value) throws Exception {
		// The item is always 2 × 25.5 = 51, whatever value is passed. value only sets the header's
		// Valor, so order(9, 1, 0) has a zero header over a 51 item.
		device.step("sql insert into PedidoCab (Enviado, NumPedido, CGC_CPF, Data, Pra_Codigo, Valor, Observacao, EMail, Recuperado, Cli_Codigo) values (0, "
				+ number + ", '11222333000144', '05/01/2027', " + prazo + ", " + value + ", 'ENTREGAR APÓS 8H', 'bp@example.com', 'N', 1)");
		device.step("sql insert into PedidoLan (Item, NumPedido, Pro_Codigo, Produto, Quantidade, PrecoTabela, PrecoVenda, Total, Credito) values (1, "
				+ number + ", '001', 'ARROZ TIPO 1 5KG', 2, 25.5, 25.5, 51, 0)");
	}

	private void prazos() throws Exception {
		device.step("sql insert into Prazos (Pra_Codigo, Nome) values (1, 'A VISTA')");
		device.step("sql insert into Prazos (Pra_Codigo, Nome) values (2, 'ORCAMENTO')");
	}

	/** A zip of (name, bytes) pairs. */
	private static File zip(File file, Object... entries) throws IOException {
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(file))) {
			// Entries alternate name and bytes. An odd count makes the last name's bytes index
			// past the end and throw ArrayIndexOutOfBoundsException.
			for (int i = 0; i < entries.length; i += 2) {
				z.putNextEntry(new ZipEntry((String) entries[i]));
				z.write((byte[]) entries[i + 1]);
				z.closeEntry();
			}
		}
		return file;
	}

	private static byte[] bytes(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}

	/** What the database file holds, read apart from the app's own connection. */
	static String stored(String sql) {
		// Opens its own read-only connection on the file at _path_database and _dbname, so it sees
		// what is on disk, apart from the app's connection.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(main._path_database, main._dbname).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try {
			// Returns the first column of the first row; a query with no rows throws
			// SQLiteDoneException.
			return DatabaseUtils.stringForQuery(db, sql, null);
		} finally {
			db.close();
		}
	}

	private static File[] serverFiles(File dir, String regex) {
		// The regex must match the whole name. listFiles returns null when dir is not a directory.
		return dir.listFiles((d, name) -> name.matches(regex));
	}

	@Test
	public void openingShowsConnectionPendingOrdersCreditAndClearsLeftovers() throws Exception {
		account("0042");
		prazos();
		order(7, 1, 51);
		device.step("sql insert into Configuracao (CFG_USA_CREDITO) values ('S')");
		// With credit in use and a seller balance of -50, the no-balance dialog shows and Enviar
		// stays off although one order is pending.
		device.step("sql update sysafv set Credito = -50");
		File ped = new File(main._path_database, "P01012027080000.PED");
		File txt = new File(main._path_database, "ENVIO.TXT");
		// Leftover .PED and ENVIO.TXT files in the database folder, which opening the screen must
		// delete.
		assertTrue(ped.createNewFile() && txt.createNewFile());
		String shown = openSync();
		assertTrue(shown, shown.contains("WI-Fi...: Conectado a AFV-WIFI"));
		assertTrue(shown, shown.contains("GPRS...: SEM CONEXÃO"));
		assertTrue(shown, shown.contains("lblmensagem (TextView) \"Você tem 1 Pedido(s) à enviar.\""));
		assertTrue(shown, shown.contains("dialog Sem Saldo ! -50: Credito do Vendedor Insuficiente !"));
		assertTrue(shown, shown.contains("btenviar (Button) \"Enviar\" off"));
		// The dump line ends right after "Receber" with no " off" marker, so the button is
		// enabled.
		assertTrue(shown, shown.contains("btreceber (Button) \"Receber\"\n"));
		assertFalse(ped.exists() || txt.exists());
	}

	@Test
	public void withoutConnectionBothButtonsAreOffAndWithoutOrdersEnviarIs() throws Exception {
		account("0042");
		// With no network both buttons are off; with mobile data but no pending order only Enviar
		// is.
		device.step("network none");
		String shown = openSync();
		assertTrue(shown, shown.contains("dialog Ops !: Não Existe conexão ativa para transmitir!"));
		assertTrue(shown, shown.contains("btreceber (Button) \"Receber\" off"));
		device.step("back");
		device.step("network mobile");
		shown = openSync();
		assertTrue(shown, shown.contains("GPRS...: Conectado CONNECTED"));
		assertTrue(shown, shown.contains("lblmensagem (TextView) \"Não existem Pedidos a Enviar..\""));
		assertTrue(shown, shown.contains("btreceber (Button) \"Receber\"\n"));
		assertTrue(shown, shown.contains("btenviar (Button) \"Enviar\" off"));
	}

	@Test
	public void sendLandsTheOrdersFileAsTxtAndMarksTheOrdersSent() throws Exception {
		File dir = account("0042");
		prazos();
		order(7, 1, 51);
		device.step("sql insert into ClientesCreditos (cli_codigo, Credito) values (1, 12.5)");
		device.step("sql update sysafv set Credito = 100");
		assertTrue(sync("btenviar", 2000).contains("lblmensagem (TextView) \"Arquivo Enviado com sucesso !\""));
		// The file name is P plus 14 digits. No .PED may remain, so the upload was renamed to
		// .TXT.
		File[] sent = serverFiles(dir, "P\\d{14}\\.TXT");
		assertEquals(1, sent.length);
		assertEquals(0, serverFiles(dir, ".*\\.PED").length);
		// Each line ends in CR LF plus one more LF. The file is read as ISO-8859-1, one byte per
		// character, as for the Ó in APÓS.
		String end = "\r\n\n";
		assertEquals("P;11222333000144~05/01/2027~001~ARROZ TIPO 1 5KG~2~25.5~25.5~1~0~P~~0~ENTREGAR APÓS 8H~0~~0~0~0~0~0~0~0~~~7~N~bp@example.com~Credito=0~N~" + end
				+ "I;INSERT INTO CAD_VEN_CLIENTES_CREDITOS ( CLI_CODIGO, CREDITO ) VALUES ( '1', 12.5)~" + end
				+ end + "CREDITO : 100" + end + "VERSAO : 485" + end + "FIM" + end + "Enviou 1 Pedidos" + end,
				new String(Files.readAllBytes(sent[0].toPath()), StandardCharsets.ISO_8859_1));
		assertEquals("1", device.one("select Enviado from PedidoCab where NumPedido = 7"));
	}

	@Test
	public void budgetZeroValueAndOtherStatusOrdersAreNeitherSentNorMarked() throws Exception {
		File dir = account("0042");
		prazos();
		order(7, 1, 51);
		order(8, 2, 51);
		order(9, 1, 0);
		order(10, 1, 51);
		// Order 8 uses prazo 2, ORCAMENTO, order 9 has Valor 0, and order 10 gets st 6; only order
		// 7 qualifies.
		device.step("sql update PedidoCab set st = 6 where NumPedido = 10");
		sync("btenviar", 2000);
		String text = new String(Files.readAllBytes(serverFiles(dir, "P\\d{14}\\.TXT")[0].toPath()), StandardCharsets.ISO_8859_1);
		// (?m)^P; counts order lines at line starts; there must be exactly one.
		assertEquals(1, java.util.regex.Pattern.compile("(?m)^P;").matcher(text).results().count());
		assertTrue(text, text.contains("~7~N~"));
		// Only order 7 is marked sent; orders 8, 9 and 10 keep Enviado 0.
		assertEquals("7:1 8:0 9:0 10:0", device.one("select group_concat(NumPedido || ':' || Enviado, ' ') from (select * from PedidoCab order by NumPedido)"));
	}

	/** The server still holds an orders file under the name the send picks: the rename fails, the orders stay to send. */
	@Test
	public void sendWhoseRenameFailsLeavesTheOrdersUnsent() throws Exception {
		File dir = account("0042");
		prazos();
		order(7, 1, 51);
		openSync();
		// The send names its file P plus ddMMyyyyHHmmss, which is 2+2+4+2+2+2 = 14 digits, to the
		// second.
		java.text.SimpleDateFormat name = new java.text.SimpleDateFormat("ddMMyyyyHHmmss");
		long now = System.currentTimeMillis();
		// Taking every name for the next 30 seconds covers whichever second the send lands on
		// during the 2000 ms wait.
		for (int s = 0; s < 30; s++)
			assertTrue(new File(dir, "P" + name.format(new java.util.Date(now + s * 1000L)) + ".TXT").createNewFile());
		device.step("tap btenviar");
		device.step("wait 2000");
		String shown = device.step("show");
		assertTrue(shown, shown.contains("lblmensagem (TextView) \"Ops ! Problemas ao Enviar Arquivo \""));
		// The .PED upload stays on the server and order 7 keeps Enviado 0.
		assertEquals(1, serverFiles(dir, ".*\\.PED").length);
		assertEquals("0", device.one("select Enviado from PedidoCab where NumPedido = 7"));
	}

	@Test
	public void receiveImportsEnvioZipIntoEveryTable() throws Exception {
		File dir = account("0042");
		zip(new File(dir, "ENVIO.ZIP"), "ENVIO.TXT", bytes(LOAD));
		String shown = sync("btreceber", 3000);
		assertTrue(shown, shown.contains("dialog Ok: Arquivo Importado com Sucesso !"));
		// Client 1 from account() is gone, so the load replaces the table, leaving clients 10 and
		// 11 with their comma decimals converted.
		assertEquals("10 MERCADO BOM PRECO LTDA 1500.0|11 PADARIA SOL LTDA 800.0",
				device.one("select group_concat(Cli_Codigo || ' ' || Razao || ' ' || LimiteCredito, '|') from (select * from Clientes order by Cli_Codigo)"));
		// 25,50 reads back as 25.5 and 26,00 as 26.
		assertEquals("ARROZ TIPO 1 5KG 25.5 26 AZUL", device.one("select Nome || ' ' || Preco_01 || ' ' || Preco_02 || ' ' || comissaoCor from Produtos where Pro_Codigo = '001'"));
		assertEquals("1 A VISTA|2 30 DIAS", device.one("select group_concat(Pra_Codigo || ' ' || Nome, '|') from (select * from Prazos order by Pra_Codigo)"));
		assertEquals("NF123 10/01/2027 250.5 10", device.one("select Titulo || ' ' || Vencimento || ' ' || Valor || ' ' || Cli_Codigo from Receber"));
		assertEquals("S 31/12/2099", device.one("select CFG_USA_CREDITO || ' ' || CFG_DATA_VALIDADE from Configuracao"));
		assertEquals("ACME DISTRIBUIDORA", device.one("select Empresa from sysafv"));
		// CFG_ lines fill Configuracao, CFG_EMPRESA sets sysafv.Empresa, and >>CREDITO[250] sets
		// sysafv.Credito.
		assertEquals("250", device.one("select Credito from sysafv"));
	}

	@Test
	public void loadWithoutFimLeavesTheTablesAsTheyWere() throws Exception {
		File dir = account("0042");
		device.step("sql insert into Produtos (Pro_Codigo, Nome) values ('999', 'PRODUTO ANTIGO')");
		// Drops the closing >>FIM line and its CR LF, so the text ends after the CREDITO_CLIENTES
		// row.
		zip(new File(dir, "ENVIO.ZIP"), "ENVIO.TXT", bytes(LOAD.replace(">>FIM\r\n", "")));
		String shown = sync("btreceber", 3000);
		assertTrue(shown, shown.contains("dialog Erro na Importação:"));
		assertFalse(shown, shown.contains("Arquivo Importado com Sucesso"));
		// Every table stays as it was before the receive: client 1 and product 999 remain, Prazos
		// and Receber stay empty, and Empresa keeps its earlier value.
		assertEquals("1", device.one("select group_concat(Cli_Codigo) from Clientes"));
		assertEquals("999", device.one("select group_concat(Pro_Codigo) from Produtos"));
		assertEquals("0 0", device.one("select (select count(*) from Prazos) || ' ' || (select count(*) from Receber)"));
		assertEquals("SUAEMPRESA.COM", device.one("select Empresa from sysafv"));
	}

	@Test
	public void newerVersionLoadEmptiesClientsAndProductsAndAsksForTheUpdate() throws Exception {
		File dir = account("0042");
		device.step("sql insert into Produtos (Pro_Codigo, Nome) values ('999', 'PRODUTO ANTIGO')");
		// 486 is one above the version the load otherwise carries.
		zip(new File(dir, "ENVIO.ZIP"), "ENVIO.TXT", bytes(LOAD.replace(">>VERSAO[485]", ">>VERSAO[486]")));
		String shown = sync("btreceber", 3000);
		assertTrue(shown, shown.contains("dialog Atenção: Existe uma nova versão do AFV disponivel"));
		assertTrue(shown, shown.contains("Nova versão 486"));
		// Client 1 and product 999 from before are gone, and the load's own Prazos are not
		// imported either.
		assertEquals("0 0 0", device.one("select (select count(*) from Clientes) || ' ' || (select count(*) from Produtos) || ' ' || (select count(*) from Prazos)"));
	}

	@Test
	public void zipWithAnEntryOutsideTheFolderIsRefused() throws Exception {
		File dir = account("0042");
		// The entry's name climbs one folder above where the zip is unpacked.
		zip(new File(dir, "ENVIO.ZIP"), "../ENVIO.TXT", bytes(LOAD));
		assertTrue(sync("btreceber", 2000).contains("lblmensagem (TextView) \"Erro ao Descompactar ENVIO.ZIP\""));
		// Nothing was written beside the database folder, and the clients stay as they were.
		assertFalse(new File(new File(main._path_database).getParentFile(), "ENVIO.TXT").exists());
		assertEquals("1", device.one("select group_concat(Cli_Codigo) from Clientes"));
	}

	@Test
	public void failedDownloadOffersTheConnectionTestThatOpensTheWebsite() throws Exception {
		account("0042");
		openSync();
		// The yes is queued before the tap, so the test-connection question gets yes. The seller
		// folder holds no ENVIO.ZIP, so the download fails.
		device.step("answer yes");
		device.step("tap btreceber");
		device.step("wait 2000");
		String shown = device.step("show");
		assertTrue(shown, shown.contains("dialog Erro de Conexão: Causas"));
		assertTrue(shown, shown.contains("dialog Testar Conexão !: Deseja Fazer um teste de Conexão ?"));
		assertEquals("website", device.screen());
		assertEquals("http://www.afv-sync.example", main._url);
	}

	@Test
	public void configurarFtpAsksTheLicenceServerWhichRefuses() throws Exception {
		account("0042");
		openSync();
		// Web requests go to an empty temporary folder, and the licence check below is expected to
		// refuse.
		device.step("http " + web.getRoot());
		String shown = menu("Configurar FTP", 1500);
		assertTrue(shown, shown.contains("dialog Atenção: Licença não Autorizada ou Bloqueada"));
		assertEquals("frmmenuprincipal", device.screen());
		// Read from the file apart from the app's connection: it holds no clients after the
		// refusal.
		assertEquals("0", stored("select count(*) from Clientes"));
	}

	@Test
	public void photosLandInTheImageDatabase() throws Exception {
		account("EMP/0042");
		byte[] red = {(byte) 0x89, 'P', 'N', 'G', 1};
		byte[] blue = {(byte) 0x89, 'P', 'N', 'G', 2};
		// With seller EMP/0042 the photos come from EMP/imagens.zip, one folder above the
		// seller's. leiame.txt gets no row.
		zip(new File(ftp.getRoot(), "EMP/imagens.zip"), "001.png", red, "002.png", blue, "leiame.txt", bytes("x"));
		openSync();
		String shown = menu("Baixar Fotos", 2500);
		assertTrue(shown, shown.contains("lblmensagem (TextView) \"Operação concluida com sucesso\""));
		// Each picture is stored byte for byte under its file name, as hex shows.
		assertEquals("001.png 89504E4701|002.png 89504E4702", main._sqlimg.ExecQuerySingleResult(
				"select group_concat(pro_codigo || ' ' || hex(imagem), '|') from (select * from Imagens order by pro_codigo)"));
	}

	@Test
	public void photosOfASellerWithoutCompanyComeFromTheTopFolderWhateverTheirNamesCase() throws Exception {
		account("0042");
		zip(new File(ftp.getRoot(), "imagens.zip"), "001.JPG", bytes("jpg"), "002.png", bytes("png"));
		openSync();
		String shown = menu("Baixar Fotos", 5000);
		assertTrue(shown, shown.contains("lblmensagem (TextView) \"Operação concluida com sucesso\""));
		// 001.JPG is stored under 001.jpg, so names are lower-cased.
		assertEquals("001.jpg jpg|002.png png", main._sqlimg.ExecQuerySingleResult(
				"select group_concat(pro_codigo || ' ' || cast(imagem as text), '|') from (select * from Imagens order by pro_codigo)"));
	}

	@Test
	public void backupLandsTheDatabaseFileOnTheServerAndTheAppReadsItsDatabaseAfter() throws Exception {
		File dir = account("0042");
		openSync();
		String shown = menu("Backup", 2000);
		assertTrue(shown, shown.contains("lblmensagem (TextView) \"Backup on-Line realizado com sucesso !\""));
		// The backup is named after the seller plus digits, as in 0042_ followed by a number, with
		// .bkp.
		File[] backups = serverFiles(dir, "0042_\\d+\\.bkp");
		assertEquals(1, backups.length);
		assertArrayEquals(Files.readAllBytes(new File(main._path_database, "AFV.db").toPath()), Files.readAllBytes(backups[0].toPath()));
		// The server copy matches AFV.db byte for byte, and no copy is left in the database
		// folder.
		assertFalse(new File(main._path_database, backups[0].getName()).exists());
		device.step("back");
		device.step("tap imgclientes");
		// After the backup the clients list still shows client 1, so the app reads its database
		// again.
		assertTrue(device.step("show").contains("\"1 - CLIENTE TESTE\\nCLIENTE TESTE LTDA - CUIABA\""));
	}

	@Test
	public void impLocalImportsEnvioZipAndUnpacksImageZipFromTheDevice() throws Exception {
		account("0042");
		// The zip is built in the temporary folder and pushed onto the device; Imp.Local reads it
		// from the device, not from the server.
		device.step("push " + zip(ftp.newFile("ENVIO.ZIP"), "ENVIO.TXT", bytes(LOAD)));
		openSync();
		String shown = menu("Imp.Local", 1500);
		assertTrue(shown, shown.contains("dialog Arquivo será descompactado e Importado !: ENVIO.ZIP"));
		assertTrue(shown, shown.contains("dialog Ok: Arquivo Importado com Sucesso !"));
		// Two clients, because the load replaced client 1 with clients 10 and 11.
		assertEquals("2", device.one("select count(*) from Clientes"));
		device.step("push " + zip(ftp.newFile("imagens.zip"), "001.png", bytes("png")));
		shown = menu("Imp.Local", 1000);
		assertTrue(shown, shown.contains("dialog Arquivo será descompactado e Importado !: imagens.zip"));
		// The image zip is unpacked into starter._pasta_default_imagens and then removed from the
		// database folder.
		assertEquals("png", new String(Files.readAllBytes(new File(starter._pasta_default_imagens, "001.png").toPath()), StandardCharsets.UTF_8));
		assertFalse(new File(main._path_database, "imagens.zip").exists());
		// The mixed-case name Imagens.ZIP is still taken as an image zip.
		device.step("push " + zip(ftp.newFile("Imagens.ZIP"), "002.png", bytes("png2")));
		shown = menu("Imp.Local", 1000);
		assertTrue(shown, shown.contains("dialog Arquivo será descompactado e Importado !: Imagens.ZIP"));
		assertEquals("png2", new String(Files.readAllBytes(new File(starter._pasta_default_imagens, "002.png").toPath()), StandardCharsets.UTF_8));
		assertFalse(new File(main._path_database, "Imagens.ZIP").exists());
	}
}

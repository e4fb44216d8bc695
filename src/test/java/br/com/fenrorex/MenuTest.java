/*
 * Checks the main menu's jobs through Device steps: each test logs in on a database seeded by
 * openMenu, then taps tiles, sends broadcasts or presses Back, and asserts on the screen's module
 * name, on show output, or on main's fields. show lists dialogs as "dialog TITLE: TEXT" lines,
 * which the assertions match with \n written for newlines.
 */
package br.com.fenrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu's own jobs: the tiles, what it tells on opening, the labels and the Back question. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * A new Device for each test, made when JUnit creates the instance, so every test starts from
	 * a reset process.
	 */
	private final Device device = new Device();

	@After
	public void stop() {
		device.close();
	}

	/** Logs in on a synced database (account, a client, the settings), after the given rows are put in place. */
	private String openMenu(String... rows) throws Exception {
		// start must come first, because sql steps need the database the app opens; the test's own
		// rows follow the base rows, so updates act on them.
		device.step("start");
		device.sql(Device.ACCOUNT, "update ContaFTP set SV = 1",
				"insert into Clientes (Cli_Codigo, CGC_CPF, Razao, Fantasia, Cidade, LimiteCredito, Tabela, GeraCredito) values (1, '11222333000181', 'CLIENTE TESTE LTDA', 'CLIENTE TESTE', 'CUIABA', 1000, '1', 'N')",
				"insert into Configuracao (CFG_LAYOUT_FECHAMENTO) values ('')");
		device.sql(rows);
		device.step("tap pentrar");
		// The wait gives the menu's opening checks and dialogs time to run before show reads the
		// screen.
		device.step("wait 1000");
		return device.step("show");
	}

	private String tapTile(String tile) throws Exception {
		device.step("tap " + tile);
		// The screen is read before Back, so the result names the screen that the tile opened.
		String opened = device.screen();
		device.step("back");
		return opened;
	}

	@Test
	public void eachTileOpensItsScreen() throws Exception {
		openMenu();
		assertEquals("clientes", tapTile("imgclientes"));
		assertEquals("produtos", tapTile("imgprodutos"));
		assertEquals("vervendas", tapTile("imgvendas"));
		assertEquals("relatorios", tapTile("imgrelatorio"));
		assertEquals("frmdashboard", tapTile("imgmensagem"));
		assertEquals("ftpsincronizar", tapTile("imgsincronizar"));
		assertEquals("frmmenuprincipal", device.screen());
	}

	@Test
	public void productsTileFollowsTheClosingLayoutAndSyncTileTheAccountKind() throws Exception {
		// Layout "M" sends the products tile to machadaoprazos, and a Banco value sends the sync
		// tile to wssincronizadados instead of ftpsincronizar.
		openMenu("update Configuracao set CFG_LAYOUT_FECHAMENTO = 'M'", "update ContaFTP set Banco = 'AFVDB'");
		assertEquals("machadaoprazos", tapTile("imgprodutos"));
		assertEquals("wssincronizadados", tapTile("imgsincronizar"));
	}

	@Test
	public void expiredPriceTableSaysSoAndOpensTheSyncOnce() throws Exception {
		// A validity date of yesterday, written dd/mm/yyyy like the other dates in these tables.
		openMenu("update Configuracao set CFG_DATA_VALIDADE = strftime('%d/%m/%Y', 'now', '-1 days')");
		final int[] syncs = {0};
		((Application) RuntimeEnvironment.getApplication()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle b) {
				if (a instanceof ftpsincronizar)
					syncs[0]++;
			}
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
			public void onActivityDestroyed(Activity a) {}
		});
		device.step("tap imgclientes");
		String shown = device.step("show");
		assertEquals("ftpsincronizar", device.screen());
		assertEquals(1, syncs[0]);
		assertTrue(shown, shown.contains("dialog Atenção !: Sua Tabela de Preço Venceu dia "));
	}

	@Test
	public void tableValidUntilTodayIsNotExpired() throws Exception {
		openMenu("update Configuracao set CFG_DATA_VALIDADE = strftime('%d/%m/%Y', 'now')");
		assertEquals("relatorios", tapTile("imgrelatorio"));
	}

	@Test
	public void ordersUnsentForMoreThanTheConfiguredDaysAreTold() throws Exception {
		// %% keeps a literal % through String.format; orders 7 and 2 days old against a limit of 5
		// make only order 1 count, hence "Existem 1".
		String order = "insert into PedidoCab (Enviado, NumPedido, CGC_CPF, Data, Pra_Codigo, Valor, Concluido) values (0, %d, '11222333000181', strftime('%%d/%%m/%%Y', 'now', '-%d days'), 1, 100, 1)";
		String shown = openMenu("update Configuracao set CFG_QT_DIAS_PENDENTE = 5", "insert into Prazos (Pra_Codigo, Nome) values (1, '30 DIAS')",
				String.format(order, 1, 7), String.format(order, 2, 2));
		assertTrue(shown, shown.contains("dialog ATENÇÃO !: Existem 1 Pedido(s), acima de \\n5 dia(s) sem enviar !!"));
	}

	@Test
	public void unfinishedOrderIsReopened() throws Exception {
		String shown = openMenu("insert into PedidoCab (Enviado, NumPedido, CGC_CPF, Data, Pra_Codigo, Valor, Concluido) values (0, 3, '11222333000181', strftime('%d/%m/%Y', 'now'), 1, 0, 0)");
		assertTrue(shown, shown.contains("dialog Atenção: Existem 1 Aberto(s)"));
		assertEquals("pedidositenslancados", device.screen());
		assertEquals(3, (int) main._num_pedido);
		assertEquals(1, main._cli_codigo);
		assertEquals("01", main._tabela);
	}

	@Test
	public void badgeCountsDueVisitsAndOpensClientes() throws Exception {
		// Visits yesterday, today and in three days: the first two are due, so the badge reads "2"
		// and is found by that text.
		String visit = "insert into Agendamento (Data, Cli_Codigo, Situacao) values (strftime('%%d/%%m/%%Y', 'now', '%s'), 1, 0)";
		openMenu(String.format(visit, "-1 days"), String.format(visit, "+0 days"), String.format(visit, "+3 days"));
		device.step("tap \"2\"");
		assertEquals("clientes", device.screen());
	}

	@Test
	public void batteryEventsFillTheLabelAndWarnWhenLow() throws Exception {
		openMenu();
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		// Level 4 of scale 100 is 4%, which the label shows and which raises the low-battery
		// dialog.
		battery.putExtra(BatteryManager.EXTRA_LEVEL, 4);
		battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
		device.step("wait 300");
		String shown = device.step("show");
		assertTrue(shown, shown.contains("lblbattery (TextView) \"4%\""));
		assertTrue(shown, shown.contains("dialog Recarregue Urgente !!: Sua Bateria esta com 4 %"));
		assertTrue(shown, shown.contains("lbldata (TextView) \"Hoje é Dia : "));
	}

	@Test
	public void backAsksAndLeavesOnlyOnSim() throws Exception {
		openMenu();
		// "Não" is queued before Back, so the exit question takes it and the menu stays; "Sim" on
		// the second Back closes the last screen and the database.
		device.step("answer Não");
		device.step("back");
		assertTrue(device.step("show").contains("dialog Sair do AFV !: Deseja Sair do sistema de AFV ?"));
		assertEquals("frmmenuprincipal", device.screen());
		device.step("answer Sim");
		device.step("back");
		assertEquals("(none)", device.screen());
		assertFalse(main._sqlconn.IsInitialized());
	}
}

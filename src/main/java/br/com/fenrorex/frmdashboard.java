/*
 * Runs a sales dashboard screen on the B4A runtime. The lifecycle methods build a shared process
 * context, wait for the first layout and then raise activity_create. That handler loads the tab
 * layouts, fills the year and month controls and asks whether to download fresh data. The download
 * (_sincroniza, then _retornadashboard) connects to SQL Server through jTDS, calls two stored
 * procedures and rewrites the local Metas, MetaMensal and DashBoard tables inside transactions.
 * Each tab's _carrega_* loader then queries the local SQLite connection main._sqlconn and draws a
 * chart or a scrolling label list. The loaders share the static _sql and _ntotal and reach every
 * view through mostCurrent.
 */
package br.com.fenrorex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import torveria.lineChartWrapper;
import torveria.pieChartWrapper;

public class frmdashboard extends Activity implements B4AActivity {
	/**
	 * Row counter used by the download. RetornaDashBoard resets it to zero before reading each
	 * remote result set, uses it as the next free array slot, and then uses it as the number of
	 * rows to insert and the divisor of the progress percentage.
	 */
	public static long _icount;
	/**
	 * Money total shared by the brand, overdue and open-titles loaders. Each loader resets or
	 * overwrites it before summing, so its value belongs only to the loader that ran last.
	 */
	public static double _ntotal;
	/**
	 * Query text of the running loader or download step. It is overwritten before every use and
	 * only read straight after being set.
	 */
	public static String _sql = "";
	/**
	 * Cleared in onCreate and set by WaitForLayout once the root view has a width. This keeps the
	 * create sequence from running twice for one layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * When true, onPause still raises activity_pause but leaves the activity marked as resumed and
	 * keeps mostCurrent set.
	 */
	public static boolean dontPause;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	static boolean isFirst = true;
	/**
	 * The instance currently in front. Every static loader reaches its views through this field,
	 * so loaders can run only while it is non-null, between onResume and a real pause.
	 */
	public static frmdashboard mostCurrent;
	/**
	 * Weak reference to an instance that paused without finishing. The next onCreate finishes that
	 * instance so two dashboards do not stay alive.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances. It dispatches
	 * the named subs, hooks and events that the rest of the class raises.
	 */
	public static BA processBA;
	private static boolean processGlobalsRun;
	ActivityWrapper _activity;
	BA activityBA;
	BALayout layout;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Whether activity_keypress exists. It is looked up on the first key press and then cached;
	 * null means the lookup has not run yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	public Common __c = null;
	/**
	 * View and chart wrappers. _globals gives each one an empty wrapper, and the loaders use them
	 * only after activity_create has loaded the layout files.
	 */
	public PanelWrapper _padashboardmetas = null;
	public pieChartWrapper _metapieclientes = null;
	public ScrollViewWrapper _sc = null;
	public ScrollViewWrapper _scvencidos = null;
	public ScrollViewWrapper _scm = null;
	public TabStripViewPager _tabstrip1 = null;
	public lineChartWrapper _mlc4 = null;
	public PanelWrapper _pa = null;
	public EditTextWrapper _txtano = null;
	public EditTextWrapper _txtmes = null;
	public pieChartWrapper _pieprodutos = null;
	public pieChartWrapper _pieclientes = null;
	public pieChartWrapper _piefinanceiro = null;
	public TabStripViewPager _tabfinanceiro = null;
	public PanelWrapper _palaydashboardfinanceiroabertos = null;
	public PanelWrapper _palaydashboardfinanceirovencidos = null;
	public PanelWrapper _palaydashboardmarcas = null;
	public EditTextWrapper _txtanomarca = null;
	public SpinnerWrapper _spnmes = null;
	public LabelWrapper _lbltotalreg = null;
	public LabelWrapper _lbltotalgeral = null;
	public main _main = null;
	public frmvalidaserial _frmvalidaserial = null;
	public frmmenuprincipal _frmmenuprincipal = null;
	public wssincronizarconfiguracao _wssincronizarconfiguracao = null;
	public wssincronizadados _wssincronizadados = null;
	public basgerapedido _basgerapedido = null;
	public clientes _clientes = null;
	public clientesdados _clientesdados = null;
	public clienteshistorico _clienteshistorico = null;
	public clientesjustificar _clientesjustificar = null;
	public contasareceber _contasareceber = null;
	public frmlogin _frmlogin = null;
	public frmmultempresas _frmmultempresas = null;
	public frmpromocao _frmpromocao = null;
	public ftpconfigurar _ftpconfigurar = null;
	public ftpsincronizar _ftpsincronizar = null;
	public garrote_if _garrote_if = null;
	public machadaoprazos _machadaoprazos = null;
	public pedidoassinatura _pedidoassinatura = null;
	public pedidosfechamento _pedidosfechamento = null;
	public pedidositenslancados _pedidositenslancados = null;
	public pedidoslancamentos _pedidoslancamentos = null;
	public pedidoslancamentosanotacao _pedidoslancamentosanotacao = null;
	public pedidoslayout _pedidoslayout = null;
	public produtos _produtos = null;
	public relatorioprodutoscortados _relatorioprodutoscortados = null;
	public relatorios _relatorios = null;
	public relatorioscobranca2 _relatorioscobranca2 = null;
	public relatoriosstatus _relatoriosstatus = null;
	public relatoriosvendas _relatoriosvendas = null;
	public starter _starter = null;
	public sugestaocompra _sugestaocompra = null;
	public sysaparencia _sysaparencia = null;
	public sysupdate _sysupdate = null;
	public vervendas _vervendas = null;
	public webservice _webservice = null;
	public website _website = null;
	public zbas _zbas = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first instance in the process builds processBA from the application context and
		// loads the sub table from this class. A later instance reuses processBA and instead
		// finishes the instance that onPause recorded.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenrorex", "br.com.fenrorex.frmdashboard");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (frmdashboard).");
				p.finish();
			}
		}
		// The activity stays marked as paused until afterFirstLayout resumes it. The shared
		// reference to an older activity BA is dropped here and replaced once the new one exists.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		// BALayout is the root view. Its size is unknown until Android lays it out, which is why
		// WaitForLayout polls before any view is created.
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// startFromActivity receives wl. When it returns true, polling starts here after 5 ms;
		// otherwise starting the poll is left to the helper that now holds wl.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}

	// Runs once the root layout has been measured; creates the activity context and raises Activity_Create.
	private void afterFirstLayout() {
		// A newer instance may have become current while this one waited for layout, and in that
		// case nothing is created.
		if (this != mostCurrent)
			return;
		// The activity BA is tied to this instance's layout and parented to processBA. The shared
		// BA keeps only a weak reference to it, so a finished activity can be collected.
		activityBA = new BA(this, layout, processBA, "br.com.fenrorex", "br.com.fenrorex.frmdashboard");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		// Resets the counter used for view ids, so ids for this instance's views are numbered from
		// the start again.
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		// Only in shell mode: SHELL is raised once per process, CREATE is raised with both
		// contexts, and the activity wrapper is then rebound.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.frmdashboard", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals run first, looked up by reflection on the main class, and this
		// activity's globals run second. That order gives every view field a wrapper before
		// activity_create touches it.
		initializeProcessGlobals();
		initializeGlobals();

		BA.LogInfo("** Activity (frmdashboard) Create " + (isFirst ? "(first time)" : "") + " **");
		// isFirst is true only for the first create in the process. It is cleared even when
		// activity_create has started another activity.
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this activity or start another one. If this instance is no
		// longer current, the resume steps are skipped.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (frmdashboard) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// On API 11 and above, invalidateOptionsMenu is called by reflection so menu items added
		// during activity_create appear. A failure is only printed.
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are collected here, with the list created on first use, and turned into real menu
		// entries in onCreateOptionsMenu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
			// The home button is enabled only when an activity_actionbarhomeclick sub exists.
			// Reflection is used so that a missing ActionBar class only prints the exception.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true replaces the default menu building entirely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no collected items, returning false leaves the menu hidden.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
					if (bmi.addToBar) {
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises "<eventname>_click" with the name lower-cased, so the event matches
			// the sub table whatever case the name was given in.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home button is handled here. Ordinary items are handled by the click listeners
		// attached in onCreateOptionsMenu.
		if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
		}
		else
			return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		processBA.runHook("onstart", this, null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		processBA.runHook("onstop", this, null);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}

	public static Class<?> getObject() {
		return frmdashboard.class;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key before any sub is consulted.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, the back key is reported as consumed at once and
			// activity_keypress runs later from the handler, where a false result finishes the
			// activity.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys are raised synchronously. Only a false result from the sub lets the
				// system's default handling run.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result from activity_keyup consumes the key. Only an explicit false
			// falls through to the default.
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is called so that later getIntent calls see the newest intent rather than the
		// one that created the activity.
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	@Override
	public void onPause() {
		super.onPause();
		// _activity is null when afterFirstLayout never ran, so there is nothing to pause.
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised.
		Msgbox.dismiss(true);
		if (!dontPause)
			BA.LogInfo("** Activity (frmdashboard) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		else
			BA.LogInfo("** Activity (frmdashboard) Pause event (activity is not paused). **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		// Unless dontPause is set, the activity is marked as paused and mostCurrent is cleared.
		// Static loaders must not run again until onResume sets it.
		if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}

		// A pause that is not a finish is remembered, so the next onCreate finishes this instance.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
		Msgbox.isDismissing = false;
		processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// mostCurrent is set at once, but activity_resume is posted to the handler rather than
		// raised inline. On the first start activityBA is still null, and afterFirstLayout raises
		// the resume event itself.
		mostCurrent = this;
		Msgbox.isDismissing = false;
		if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
		processBA.runHook("onresume", this, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The shared BA delivers the result to whatever registered for this request code before
		// the hook sees it.
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// One activity_permissionresult event is raised for each permission, with granted true
		// when its result equals 0, which is PackageManager.PERMISSION_GRANTED.
		for (int i = 0; i < permissions.length; i++) {
			Object[] param = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, param);
		}
	}

	public static void initializeProcessGlobals() {
		try {
			// Process globals live in the "<package>.main" class and are called by reflection. Any
			// failure is rethrown unchecked, which aborts the create.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void _activity_create(boolean _firsttime) throws Exception {
		// Starts the resumable create with no parent, since static code reaches the instance
		// through mostCurrent. The sub stops at its first wait, the import question, so this call
		// returns before the user answers.
		new ResumableSub_Activity_Create(null, _firsttime).resume(processBA, null);
	}

	public static String _carrega_dados_clientes() throws Exception {
		try {
			// The total client count is used twice: for the chart's centre text and to count
			// clients that have no order in the year. count(*) arrives as text and is parsed as a
			// double before being cut to int.
			int qtClientes = (int) Double.parseDouble(main._sqlconn.ExecQuerySingleResult("select count(*) from Clientes"));
			mostCurrent._pieclientes.setTop(Common.PerYToCurrent(5.0F, mostCurrent.activityBA));
			mostCurrent._pieclientes.setUsePercentValues(true);
			mostCurrent._pieclientes.setDrawHoleEnabled(true);
			mostCurrent._pieclientes.setHoleColorTransparent(true);
			mostCurrent._pieclientes.setTransparentCircleColor(Common.Colors.White);
			mostCurrent._pieclientes.setTransparentCircleAlpha(110);
			mostCurrent._pieclientes.setHoleRadius(50.0F);
			mostCurrent._pieclientes.setTransparentCircleRadius(60.0F);
			mostCurrent._pieclientes.setDrawCenterText(true);
			mostCurrent._pieclientes.setCenterText(BA.NumberToString(qtClientes) + "\nClientes");
			mostCurrent._pieclientes.setCenterTextColor(Common.Colors.Black);
			mostCurrent._pieclientes.setCenterTextRadiusPercent(100.0F);
			mostCurrent._pieclientes.setCenterTextSize(18.0F);
			mostCurrent._pieclientes.setDrawSliceText(true);
			mostCurrent._pieclientes.setTheLegendPosition("RIGHT_OF_CHART_INSIDE");
			mostCurrent._pieclientes.setTheLegendColor(Common.Colors.Black);
			mostCurrent._pieclientes.setTheLegendTextSize(10.0F);
			mostCurrent._pieclientes.setLegendTitle("");
			mostCurrent._pieclientes.setChartDescription("Atendimentos em " + mostCurrent._txtano.getText());
			mostCurrent._pieclientes.setChartDescriptionColor(Common.Colors.Black);
			mostCurrent._pieclientes.setChartDescriptionTextSize(10.0F);
			mostCurrent._pieclientes.setValueTextColor(Common.Colors.White);
			mostCurrent._pieclientes.setValueTextSize(10);
			// days since each client's most recent order in the chosen year
			_sql = " select DISTINCT a.cli_codigo,   ( julianday( CURRENT_DATE ) - julianday( substr( a.lancamento,1,4) || '-' ||  substr( a.lancamento, 6, 2)|| '-' ||  substr( a.lancamento,9, 2) ) ) as dias from DashBoard a where a.numpedido in (  Select b.numpedido from DashBoard b where b.cli_codigo = a.cli_codigo and  strftime('%Y', b.lancamento )  = ? order by b.lancamento desc limit 1 )";
			// The year comes from the trimmed text of _txtano and is compared with strftime('%Y'),
			// so it must be four digits. The substr calls read lancamento as yyyy?mm?dd; for
			// example, "2024-03-05 10:00" becomes "2024-03-05". Today 2024-03-20 then gives dias
			// 15.
			SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
					main._sqlconn.ExecQuery2(_sql, new String[] {mostCurrent._txtano.getText().trim()}));
			// lastRow is -1 for an empty cursor, so the loop is skipped and every client counts in
			// the 99+ slice.
			int lastRow = cursor.getRowCount() - 1;
			int acima99 = 0;
			int ate14 = 0;
			int de15 = 0;
			int de30 = 0;
			int de60 = 0;
			int de90 = 0;
			// The buckets are 0-14, 15-29, 30-59, 60-89, 90-98 and 99 or more days. The ranges do
			// not overlap, so each row is counted at most once.
			for (int row = 0; row <= lastRow; row++) {
				cursor.setPosition(row);
				// Both sides of the difference are plain dates, so dias is a whole number. A
				// negative value, meaning a lancamento later than today, lands in no bucket. An
				// unparsable date gives NULL, and parseDouble then throws into the catch below.
				if (Double.parseDouble(cursor.GetString("dias")) >= 0.0
						&& Double.parseDouble(cursor.GetString("dias")) <= 14.0) {
					ate14++;
				}
				if (Double.parseDouble(cursor.GetString("dias")) >= 15.0
						&& Double.parseDouble(cursor.GetString("dias")) < 30.0) {
					de15++;
				}
				if (Double.parseDouble(cursor.GetString("dias")) >= 30.0
						&& Double.parseDouble(cursor.GetString("dias")) < 60.0) {
					de30++;
				}
				if (Double.parseDouble(cursor.GetString("dias")) >= 60.0
						&& Double.parseDouble(cursor.GetString("dias")) < 90.0) {
					de60++;
				}
				if (Double.parseDouble(cursor.GetString("dias")) >= 90.0
						&& Double.parseDouble(cursor.GetString("dias")) < 99.0) {
					de90++;
				}
				if (Double.parseDouble(cursor.GetString("dias")) >= 99.0) {
					acima99++;
				}
			}
			cursor.Close();
			// clients without any order in the year count as 99+ days
			int acima99Total = acima99 + (qtClientes - cursor.getRowCount());
			// Eight colours are given for at most six slices. Slices take colours in order of
			// their packed index, not of their bucket.
			mostCurrent._pieclientes.setPieColors(new int[] {
					Colors.RGB(15, 225, 242),
					Colors.RGB(15, 173, 252),
					Colors.RGB(15, 48, 252),
					Colors.RGB(25, 107, 230),
					Colors.RGB(44, 15, 242),
					Colors.RGB(10, 235, 253),
					Colors.RGB(44, 234, 163),
					Colors.RGB(2, 101, 250)});
			// Legends and values are packed from index 0: each non-empty bucket takes the next
			// slot, and idx ends at the last filled one. Example: ate14 0, de15 3, de30 to de90 0
			// and acima99Total 5 give idx -1, then 0 (de15), then 1 (99+).
			String[] legends = new String[6];
			Arrays.fill(legends, "");
			float[] values = new float[6];
			int idx;
			if (ate14 > 0) {
				legends[0] = BA.NumberToString(ate14) + " <= 14 dias";
				values[0] = ate14;
				idx = 0;
			} else {
				idx = -1;
			}
			if (de15 > 0) {
				idx++;
				legends[idx] = BA.NumberToString(de15) + " | 15 dias";
				values[idx] = de15;
			}
			if (de30 > 0) {
				idx++;
				legends[idx] = BA.NumberToString(de30) + " | 30 dias";
				values[idx] = de30;
			}
			if (de60 > 0) {
				idx++;
				legends[idx] = BA.NumberToString(de60) + " | 60 dias";
				values[idx] = de60;
			}
			if (de90 > 0) {
				idx++;
				legends[idx] = BA.NumberToString(de90) + " | 90 dias";
				values[idx] = de90;
			}
			if (acima99Total > 0) {
				idx++;
				legends[idx] = BA.NumberToString(acima99Total) + " >= 99 dias";
				values[idx] = acima99Total;
			}
			mostCurrent._pieclientes.setLegendText(legends);
			mostCurrent._pieclientes.setChartData(values);
			// idx + 1 is the number of filled slots, so the example above draws two slices and
			// leaves four legends as "". If every bucket is empty, the count is 0.
			mostCurrent._pieclientes.setPieData(idx + 1);
		} catch (Exception e) {
			// Errors are logged with a fixed tag and not rethrown. The progress dialog is hidden
			// below on both paths.
			processBA.setLastException(e);
			Common.LogImpl("214286985", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
		}
		Common.ProgressDialogHide();
		return "";
	}

	public static String _carrega_dados_financeiro() throws Exception {
		try {
			// vencimento is stored as dd/mm/yyyy, and the substr calls rebuild it as yyyy-mm-dd;
			// for example, "05/03/2024" becomes "2024-03-05". A title counts as overdue only when
			// today is strictly after that date, so one due today is not overdue.
			_sql = "select count(*) from receber a  inner join Clientes c on c.cli_codigo = a.cli_codigo  where ( julianday( CURRENT_DATE ) -  julianday( substr( a.vencimento,7,4) || '-' ||  substr( a.vencimento,4, 2)|| '-' ||  substr( a.vencimento,1, 2) ) ) > 0";
			int vencidos = (int) Double.parseDouble(main._sqlconn.ExecQuerySingleResult(_sql));
			// Counts every receivable joined to a client. The inner join leaves out titles whose
			// cli_codigo is missing from Clientes, in both counts.
			_sql = "select count(*) from receber a  inner join Clientes c on c.cli_codigo = a.cli_codigo";
			int abertos = (int) Double.parseDouble(main._sqlconn.ExecQuerySingleResult(_sql));
			mostCurrent._piefinanceiro.setTop(Common.PerYToCurrent(2.0F, mostCurrent.activityBA));
			mostCurrent._piefinanceiro.setUsePercentValues(true);
			mostCurrent._piefinanceiro.setDrawHoleEnabled(true);
			mostCurrent._piefinanceiro.setHoleColorTransparent(true);
			mostCurrent._piefinanceiro.setTransparentCircleColor(Common.Colors.White);
			mostCurrent._piefinanceiro.setTransparentCircleAlpha(110);
			mostCurrent._piefinanceiro.setHoleRadius(50.0F);
			mostCurrent._piefinanceiro.setTransparentCircleRadius(60.0F);
			mostCurrent._piefinanceiro.setDrawCenterText(true);
			mostCurrent._piefinanceiro.setCenterText(BA.NumberToString(abertos) + "\nTitulos Abertos");
			mostCurrent._piefinanceiro.setCenterTextColor(Common.Colors.Black);
			mostCurrent._piefinanceiro.setCenterTextRadiusPercent(100.0F);
			mostCurrent._piefinanceiro.setCenterTextSize(11.0F);
			mostCurrent._piefinanceiro.setDrawSliceText(true);
			mostCurrent._piefinanceiro.setTheLegendPosition("BELOW_CHART_LEFT");
			mostCurrent._piefinanceiro.setTheLegendColor(Common.Colors.Black);
			mostCurrent._piefinanceiro.setTheLegendTextSize(11.0F);
			mostCurrent._piefinanceiro.setLegendTitle("");
			mostCurrent._piefinanceiro.setChartDescription("");
			mostCurrent._piefinanceiro.setChartDescriptionColor(Common.Colors.Black);
			mostCurrent._piefinanceiro.setChartDescriptionTextSize(11.0F);
			mostCurrent._piefinanceiro.setValueTextColor(Common.Colors.White);
			mostCurrent._piefinanceiro.setValueTextSize(8);
			mostCurrent._piefinanceiro.setPieColors(new int[] {Colors.RGB(231, 76, 60), Colors.RGB(40, 182, 252)});
			String[] legends = new String[2];
			legends[0] = BA.NumberToString(vencidos) + " - Vencidos ";
			// The titles not yet due are the remainder; for example, 40 open and 12 overdue give
			// 28. Slice 0 is overdue and slice 1 is not yet due, matching the order of the two
			// colours.
			int aVencer = abertos - vencidos;
			legends[1] = BA.NumberToString(aVencer) + " - H\u00e1 Vencer";
			mostCurrent._piefinanceiro.setLegendText(legends);
			mostCurrent._piefinanceiro.setChartData(new float[] {vencidos, aVencer});
			mostCurrent._piefinanceiro.setPieData(2);
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("214352451", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
		}
		Common.ProgressDialogHide();
		return "";
	}

	public static String _carrega_dados_marcas() throws Exception {
		try {
			// The brand tab copies the main year field, so brand totals always use the same year
			// as the other tabs.
			mostCurrent._txtanomarca.setText(BA.ObjectToCharSequence(mostCurrent._txtano.getText()));
			// The spinner index (0 to 11) plus one is padded to two digits to match
			// strftime('%m'); for example, index 2 gives "03".
			String mes = Common.NumberFormat2(mostCurrent._spnmes.getSelectedIndex() + 1, 2, 0, 0, false);
			// Since a single month is filtered, grouping by month and brand gives one row per
			// brand, sorted by brand name.
			_sql = " select l.marca, sum( l.Quantidade ) Quantidade, sum( l.total ) total from DashBoard l where strftime('%Y', l.lancamento ) = ? and strftime('%m', l.lancamento ) = ? group by strftime('%m', l.lancamento ), l.marca order by strftime('%m', l.lancamento ) Asc, l.marca asc ";
			if (mostCurrent._palaydashboardmarcas.IsInitialized()) {
				mostCurrent._palaydashboardmarcas.RemoveAllViews();
			}
			// The scroll view gets a 500 dip inner panel on every call. Children are removed from
			// the last index down, so the remaining indexes do not shift during removal.
			mostCurrent._scm.Initialize(mostCurrent.activityBA, Common.DipToCurrent(500));
			for (int i = mostCurrent._scm.getPanel().getNumberOfViews() - 1; i >= 0; i--) {
				mostCurrent._scm.getPanel().RemoveViewAt(i);
			}
			// The three wrappers are reused. Each Initialize creates a new label, so labels
			// already added stay on the panel.
			LabelWrapper lblMarca = new LabelWrapper();
			LabelWrapper lblQtd = new LabelWrapper();
			LabelWrapper lblTotal = new LabelWrapper();
			int y = Common.PerYToCurrent(0.0F, mostCurrent.activityBA);
			// header row
			lblMarca.Initialize(mostCurrent.activityBA, "");
			lblMarca.setText(BA.ObjectToCharSequence(" Marca"));
			lblMarca.setTextColor(Common.Colors.White);
			lblMarca.setTextSize(12.0F);
			lblMarca.setGravity(Common.Gravity.CENTER_VERTICAL);
			lblQtd.Initialize(mostCurrent.activityBA, "");
			lblQtd.setText(BA.ObjectToCharSequence("Qtd"));
			lblQtd.setTextColor(Common.Colors.White);
			lblQtd.setTextSize(12.0F);
			lblQtd.setGravity(Common.Gravity.CENTER_VERTICAL | Common.Gravity.RIGHT);
			lblTotal.Initialize(mostCurrent.activityBA, "");
			lblTotal.setText(BA.ObjectToCharSequence("Total "));
			lblTotal.setTextColor(Common.Colors.White);
			lblTotal.setTextSize(12.0F);
			lblTotal.setGravity(Common.Gravity.CENTER_VERTICAL | Common.Gravity.RIGHT);
			lblMarca.setColor(Common.Colors.DarkGray);
			lblQtd.setColor(Common.Colors.DarkGray);
			lblTotal.setColor(Common.Colors.DarkGray);
			// Columns are screen-width percentages: brand from 2% (50% wide), quantity from 50%
			// (15% wide) and total from 65% (28% wide). Each row is 4% of the screen height.
			mostCurrent._scm.getPanel().AddView(lblMarca.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA), y,
					Common.PerXToCurrent(50.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
			mostCurrent._scm.getPanel().AddView(lblQtd.getObject(), Common.PerXToCurrent(50.0F, mostCurrent.activityBA), y,
					Common.PerXToCurrent(15.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
			mostCurrent._scm.getPanel().AddView(lblTotal.getObject(), Common.PerXToCurrent(65.0F, mostCurrent.activityBA), y,
					Common.PerXToCurrent(28.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
			// The next row starts 4% of the height plus 2 dip lower, which leaves a small gap
			// between rows.
			y = y + Common.PerYToCurrent(4.0F, mostCurrent.activityBA) + Common.DipToCurrent(2);
			SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
					main._sqlconn.ExecQuery2(_sql, new String[] {mostCurrent._txtanomarca.getText(), mes}));
			int lastRow = cursor.getRowCount() - 1;
			int row;
			// row is declared outside the loop, so afterwards it equals the number of brand rows,
			// which the totals label shows.
			for (row = 0; row <= lastRow; row++) {
				cursor.setPosition(row);
				lblMarca.Initialize(mostCurrent.activityBA, "");
				lblMarca.setText(BA.ObjectToCharSequence(" " + cursor.GetString("marca")));
				lblMarca.setTextColor(Common.Colors.Black);
				lblMarca.setTextSize(12.0F);
				lblMarca.setGravity(Common.Gravity.CENTER_VERTICAL);
				lblQtd.Initialize(mostCurrent.activityBA, "");
				lblQtd.setText(BA.ObjectToCharSequence(cursor.GetString("Quantidade")));
				lblQtd.setTextColor(Common.Colors.Black);
				lblQtd.setTextSize(12.0F);
				lblQtd.setGravity(Common.Gravity.CENTER_VERTICAL | Common.Gravity.RIGHT);
				lblTotal.Initialize(mostCurrent.activityBA, "");
				lblTotal.setText(BA.ObjectToCharSequence(zbas._formatreal(mostCurrent.activityBA, cursor.GetString("total"))));
				lblTotal.setTextColor(Common.Colors.Black);
				lblTotal.setTextSize(12.0F);
				lblTotal.setGravity(Common.Gravity.CENTER_VERTICAL | Common.Gravity.RIGHT);
				lblMarca.setColor(Colors.RGB(223, 231, 255));
				lblQtd.setColor(Colors.RGB(223, 231, 255));
				lblTotal.setColor(Colors.RGB(223, 231, 255));
				mostCurrent._scm.getPanel().AddView(lblMarca.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA), y,
						Common.PerXToCurrent(50.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
				mostCurrent._scm.getPanel().AddView(lblQtd.getObject(), Common.PerXToCurrent(50.0F, mostCurrent.activityBA), y,
						Common.PerXToCurrent(15.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
				mostCurrent._scm.getPanel().AddView(lblTotal.getObject(), Common.PerXToCurrent(65.0F, mostCurrent.activityBA), y,
						Common.PerXToCurrent(28.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
				y = y + Common.PerYToCurrent(4.0F, mostCurrent.activityBA) + Common.DipToCurrent(2);
			}
			cursor.Close();
			// The total query and the call that places the scroll view on the brand panel share
			// this try. If the query throws, _ntotal becomes 0 and the AddView call is not
			// reached.
			try {
				// coalesce makes a month with no sales return 0 rather than NULL, so parseDouble
				// receives a number.
				_sql = " select coalesce( sum( l.total ), 0 ) total from DashBoard l where strftime('%Y', l.lancamento ) = ? and strftime('%m', l.lancamento ) = ? ";
				_ntotal = Double.parseDouble(main._sqlconn.ExecQuerySingleResult2(_sql,
						new String[] {mostCurrent._txtanomarca.getText(), mes}));
				mostCurrent._palaydashboardmarcas.AddView(mostCurrent._scm.getObject(),
						Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
						Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
						Common.PerXToCurrent(98.0F, mostCurrent.activityBA),
						Common.PerYToCurrent(70.0F, mostCurrent.activityBA));
			} catch (Exception e) {
				processBA.setLastException(e);
				_ntotal = 0.0;
			}
			// The inner panel height is the last y plus 8% of the screen height, so the final row
			// can be scrolled fully into view.
			y = y + Common.PerYToCurrent(8.0F, mostCurrent.activityBA);
			mostCurrent._scm.getPanel().setHeight(y);
			mostCurrent._lbltotalreg.setTextSize(12.0F);
			mostCurrent._lbltotalgeral.setTextSize(12.0F);
			// For example, 7 brand rows give "7 Reg(s)  TOTAL GERAL : ". The grand total label is
			// placed at 70% of the width, next to it.
			mostCurrent._lbltotalreg.setText(BA.ObjectToCharSequence(Common.NumberFormat2(row, 0, 0, 0, false)
					+ " Reg(s)  TOTAL GERAL : "));
			mostCurrent._lbltotalreg.setWidth(Common.PerXToCurrent(70.0F, mostCurrent.activityBA));
			mostCurrent._lbltotalgeral.setText(BA.ObjectToCharSequence(zbas._formatreal(mostCurrent.activityBA,
					BA.NumberToString(_ntotal))));
			mostCurrent._lbltotalgeral.setLeft(Common.PerXToCurrent(70.0F, mostCurrent.activityBA));
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("214221445", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
		}
		return "";
	}

	/**
	 * Unlike the clients and finance loaders, this one does not hide the progress dialog;
	 * _tabstrip1_pageselected hides it after the loader returns.
	 */
	public static String _carrega_dados_produtos() throws Exception {
		try {
			int qtProdutos = (int) Double.parseDouble(main._sqlconn.ExecQuerySingleResult("select count(*) from produtos"));
			// A product counts as sold when its DashBoard quantities in the year, matched on
			// pro_codbarra = Pro_Codigo, sum above zero; coalesce turns no lines into 0. The
			// second query counts sums of exactly 0, so a product with a negative sum is in
			// neither slice.
			_sql = " select count(*)\tfrom produtos p where ( coalesce( ( Select sum( l.quantidade ) from DashBoard l where l.pro_codbarra = p.Pro_Codigo And strftime('%Y', l.lancamento )  = ?), 0 ) ) > 0 ";
			int vendidos = (int) Double.parseDouble(main._sqlconn.ExecQuerySingleResult2(_sql,
					new String[] {mostCurrent._txtano.getText()}));
			_sql = " select count(*)\tfrom produtos p where ( coalesce( ( Select sum( l.quantidade ) from DashBoard l where l.pro_codbarra = p.Pro_Codigo And strftime('%Y', l.lancamento )  = ?), 0 ) ) = 0 ";
			int semVendas = (int) Double.parseDouble(main._sqlconn.ExecQuerySingleResult2(_sql,
					new String[] {mostCurrent._txtano.getText()}));
			mostCurrent._pieprodutos.setTop(Common.PerYToCurrent(5.0F, mostCurrent.activityBA));
			mostCurrent._pieprodutos.setUsePercentValues(true);
			mostCurrent._pieprodutos.setDrawHoleEnabled(true);
			mostCurrent._pieprodutos.setHoleColorTransparent(true);
			mostCurrent._pieprodutos.setTransparentCircleColor(Common.Colors.White);
			mostCurrent._pieprodutos.setTransparentCircleAlpha(110);
			mostCurrent._pieprodutos.setHoleRadius(50.0F);
			mostCurrent._pieprodutos.setTransparentCircleRadius(60.0F);
			mostCurrent._pieprodutos.setDrawCenterText(true);
			mostCurrent._pieprodutos.setCenterText(BA.NumberToString(qtProdutos) + "\nProdutos");
			mostCurrent._pieprodutos.setCenterTextColor(Common.Colors.Black);
			mostCurrent._pieprodutos.setCenterTextRadiusPercent(100.0F);
			mostCurrent._pieprodutos.setCenterTextSize(11.0F);
			mostCurrent._pieprodutos.setDrawSliceText(true);
			mostCurrent._pieprodutos.setTheLegendPosition("BELOW_CHART_LEFT");
			mostCurrent._pieprodutos.setTheLegendColor(Common.Colors.Black);
			mostCurrent._pieprodutos.setTheLegendTextSize(11.0F);
			mostCurrent._pieprodutos.setLegendTitle("");
			mostCurrent._pieprodutos.setChartDescription("Em : " + mostCurrent._txtano.getText());
			mostCurrent._pieprodutos.setChartDescriptionColor(Common.Colors.Black);
			mostCurrent._pieprodutos.setChartDescriptionTextSize(11.0F);
			mostCurrent._pieprodutos.setValueTextColor(Common.Colors.White);
			mostCurrent._pieprodutos.setValueTextSize(8);
			mostCurrent._pieprodutos.setPieColors(new int[] {Common.Colors.Blue, Colors.RGB(127, 179, 213)});
			mostCurrent._pieprodutos.setLegendText(new String[] {BA.NumberToString(vendidos) + "-Vendidos",
					BA.NumberToString(semVendas) + "-Sem Vendas"});
			mostCurrent._pieprodutos.setChartData(new float[] {vendidos, semVendas});
			mostCurrent._pieprodutos.setPieData(2);
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("214155840", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
		}
		return "";
	}

	/**
	 * Fills both the line chart and a two-column month list from the same twelve values, read for
	 * the year typed in _txtano.
	 */
	public static String _carrega_dados_vendas() throws Exception {
		try {
			mostCurrent._mlc4.setLegendShapeSize(7.0F);
			mostCurrent._mlc4.setTheLegendPositionAndForm("BELOW_CHART_CENTER", "CIRCLE");
			mostCurrent._mlc4.setTheLegendColor(Common.Colors.Yellow);
			mostCurrent._mlc4.setTheLegendTextSize(12.0F);
			mostCurrent._mlc4.setLegendTitle("");
			mostCurrent._mlc4.setChartDescription("");
			mostCurrent._mlc4.setChartDescriptionColor(Common.Colors.DarkGray);
			mostCurrent._mlc4.setChartDescriptionTextSize(14.0F);
			mostCurrent._mlc4.setValueTextColor(Common.Colors.Blue);
			mostCurrent._mlc4.setValueTextSize(25);
			// The list starts at the top of _pa, with the left column 5% in from the edge.
			int y = Common.PerYToCurrent(0.0F, mostCurrent.activityBA);
			int x = Common.PerXToCurrent(5.0F, mostCurrent.activityBA);
			LabelWrapper lblMes = new LabelWrapper();
			LabelWrapper lblValor = new LabelWrapper();
			// Removes the labels of the previous drawing before new ones are added.
			mostCurrent._pa.RemoveAllViews();
			// Returns one row per month that has sales. Months without any are absent and stay 0
			// in valores.
			_sql = "select  strftime('%m', a.lancamento )  mes, sum( a.total ) valor from DashBoard a where strftime('%Y', a.lancamento )  = ? group by strftime('%m', a.lancamento ) ";
			String[] meses = {"Jan", "Fev", "Mar", "Abr", "Mai", "Jun", "Jul", "Ago", "Set", "Out", "Nov", "Dez"};
			float[] valores = {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
			SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
					main._sqlconn.ExecQuery2(_sql, new String[] {mostCurrent._txtano.getText().trim()}));
			int lastRow = cursor.getRowCount() - 1;
			for (int row = 0; row <= lastRow; row++) {
				cursor.setPosition(row);
				String mes = cursor.GetString("mes");
				if (mes != null) {
					// The month text is turned into an array index; for example, "03" goes to
					// index 2, which is "Mar". A row with a null month, where strftime could not
					// read lancamento, is skipped.
					valores[Integer.parseInt(mes) - 1] = (float) Double.parseDouble(cursor.GetString("valor"));
				}
			}
			cursor.Close();
			// two columns of six months each
			for (int i = 0; i <= 11; i++) {
				// As in the brand list, each Initialize makes a new label, so all 24 labels stay
				// on _pa until the next drawing removes them.
				lblMes.Initialize(mostCurrent.activityBA, "");
				lblMes.setText(BA.ObjectToCharSequence(meses[i]));
				lblMes.setTextColor(Common.Colors.Blue);
				lblMes.setTextSize(9.0F);
				mostCurrent._pa.AddView(lblMes.getObject(), x, y,
						Common.PerXToCurrent(30.0F, mostCurrent.activityBA),
						Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
				lblValor.Initialize(mostCurrent.activityBA, "");
				lblValor.setText(BA.ObjectToCharSequence(zbas._formatreal(mostCurrent.activityBA,
						BA.NumberToString(valores[i]))));
				lblValor.setTextColor(Common.Colors.Blue);
				lblValor.setTextSize(9.0F);
				lblValor.setGravity(Common.Gravity.RIGHT);
				// The value label starts 5% to the right of the month label and is 20% wide and
				// right-aligned, so it overlaps the 30%-wide month label.
				mostCurrent._pa.AddView(lblValor.getObject(),
						x + Common.PerXToCurrent(5.0F, mostCurrent.activityBA), y,
						Common.PerXToCurrent(20.0F, mostCurrent.activityBA),
						Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
				// Rows advance by 3% of the height plus 2 dip, while each label is 4% tall.
				y = y + Common.PerYToCurrent(3.0F, mostCurrent.activityBA) + Common.DipToCurrent(2);
				// After the sixth month (index 5, "Jun") the list returns to the top of the
				// right-hand column at 50%, so Jan to Jun are on the left and Jul to Dez on the
				// right.
				if (i == 5) {
					y = Common.PerYToCurrent(0.0F, mostCurrent.activityBA);
					x = Common.PerXToCurrent(50.0F, mostCurrent.activityBA);
				}
			}
			// setLineData(12) draws all twelve points, including months that stayed at 0.
			mostCurrent._mlc4.setLegendText(meses);
			mostCurrent._mlc4.setChartData(valores);
			mostCurrent._mlc4.setDoubleTapToZoomEnabled(true);
			mostCurrent._mlc4.setGridBackgroundColor(Common.Colors.LightGray);
			mostCurrent._mlc4.setDrawBorders(true);
			mostCurrent._mlc4.setDrawGridBackground(false);
			mostCurrent._mlc4.setPinchZoom(true);
			mostCurrent._mlc4.setScaleEnabled(false);
			mostCurrent._mlc4.setBorderColor(Common.Colors.Green);
			mostCurrent._mlc4.setBorderWidth(2.0F);
			mostCurrent._mlc4.setDrawDashedLine(true);
			mostCurrent._mlc4.setDrawGraphHollowCircles(true);
			mostCurrent._mlc4.setDrawGraphValues(false);
			mostCurrent._mlc4.setGraphCircleSize(4.0F);
			mostCurrent._mlc4.setGraphCircleColor(Common.Colors.Red);
			mostCurrent._mlc4.setDrawAxisLine(false);
			mostCurrent._mlc4.setDrawXaxisGridLines(true);
			mostCurrent._mlc4.setDrawYaxisGridLines(false);
			mostCurrent._mlc4.setGraphLineColor(Common.Colors.DarkGray);
			mostCurrent._mlc4.setGraphLineWidth(2.0F);
			mostCurrent._mlc4.setXaxisLabelPosition("BOTH_SIDED");
			mostCurrent._mlc4.setXaxisTextColor(Common.Colors.White);
			mostCurrent._mlc4.setXaxisTextSize(10.0F);
			mostCurrent._mlc4.setYaxisTextColor(Common.Colors.Blue);
			mostCurrent._mlc4.setYaxisTextSize(0.0F);
			mostCurrent._mlc4.setLineData(12);
		} catch (Exception e) {
			processBA.setLastException(e);
			// This catch logs only the exception message, unlike the other loaders, which log the
			// whole exception.
			Common.LogImpl("214090347", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
		}
		return "";
	}

	public static void _carrega_financeiro_aberto() throws Exception {
		new ResumableSub_CARREGA_FINANCEIRO_ABERTO(null).resume(processBA, null);
	}

	public static String _carrega_financeiro_vencidos() throws Exception {
		// The cursor is created before the try, so the catch can call Close on it even when the
		// query failed before assigning it.
		SQL.CursorWrapper cursor = new SQL.CursorWrapper();
		try {
			// The inner panel is 1500 dip tall here, against 500 dip for the brand and open-title
			// lists.
			mostCurrent._scvencidos.Initialize(mostCurrent.activityBA, Common.DipToCurrent(1500));
			for (int i = mostCurrent._scvencidos.getPanel().getNumberOfViews() - 1; i >= 0; i--) {
				mostCurrent._scvencidos.getPanel().RemoveViewAt(i);
			}
			if (mostCurrent._palaydashboardfinanceirovencidos.IsInitialized()) {
				mostCurrent._palaydashboardfinanceirovencidos.RemoveAllViews();
			}
			mostCurrent._palaydashboardfinanceirovencidos.setWidth(Common.PerXToCurrent(100.0F, mostCurrent.activityBA));
			// Uses the same dd/mm/yyyy rebuild and day count as the open list, but keeps only rows
			// with positive days and sorts the most overdue first.
			_sql = "\tselect c.razao, a.titulo, a.vencimento, a.valor, CURRENT_DATE, ( julianday( CURRENT_DATE ) -  julianday( substr( a.vencimento,7,4) || '-' ||  substr( a.vencimento,4, 2)|| '-' ||  substr( a.vencimento,1, 2) ) ) as dias from receber a inner join Clientes c on c.cli_codigo = a.cli_codigo where ( julianday( CURRENT_DATE ) -  julianday( substr( a.vencimento,7,4) || '-' ||  substr( a.vencimento,4, 2)|| '-' ||  substr( a.vencimento,1, 2) ) ) > 0 order by ( julianday( CURRENT_DATE ) -  julianday( substr( a.vencimento,7,4) || '-' ||  substr( a.vencimento,4, 2)|| '-' ||  substr( a.vencimento,1, 2) ) ) desc";
			LabelWrapper lblNome = new LabelWrapper();
			LabelWrapper lblTitulo = new LabelWrapper();
			LabelWrapper lblVencimento = new LabelWrapper();
			LabelWrapper lblValor = new LabelWrapper();
			LabelWrapper lblDias = new LabelWrapper();
			LabelWrapper lblQt = new LabelWrapper();
			LabelWrapper lblTotal = new LabelWrapper();
			// The shared total is reset before summing, so it holds only this list's overdue
			// values.
			_ntotal = 0.0;
			cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
					main._sqlconn.ExecQuery(_sql));
			int lastRow = cursor.getRowCount() - 1;
			int y = 0;
			for (int row = 0; row <= lastRow; row++) {
				cursor.setPosition(row);
				lblNome.Initialize(mostCurrent.activityBA, "");
				lblNome.setText(BA.ObjectToCharSequence(cursor.GetString("Razao")));
				lblNome.setTextColor(Common.Colors.Black);
				lblNome.setTextSize(8.0F);
				lblTitulo.Initialize(mostCurrent.activityBA, "");
				lblTitulo.setText(BA.ObjectToCharSequence(cursor.GetString("Titulo")));
				lblTitulo.setTextColor(Common.Colors.Black);
				lblTitulo.setTextSize(9.0F);
				lblVencimento.Initialize(mostCurrent.activityBA, "");
				lblVencimento.setText(BA.ObjectToCharSequence(cursor.GetString("Vencimento")));
				lblVencimento.setTextColor(Common.Colors.Black);
				lblVencimento.setTextSize(9.0F);
				lblValor.Initialize(mostCurrent.activityBA, "");
				lblValor.setText(BA.ObjectToCharSequence(zbas._formatreal(mostCurrent.activityBA, cursor.GetString("Valor"))));
				lblValor.setTextColor(Common.Colors.Black);
				lblValor.setTextSize(9.0F);
				lblValor.setGravity(Common.Gravity.RIGHT);
				lblDias.Initialize(mostCurrent.activityBA, "");
				lblDias.setText(BA.ObjectToCharSequence(cursor.GetString("dias")));
				lblDias.setTextColor(Common.Colors.Black);
				lblDias.setTextSize(9.0F);
				lblDias.setGravity(Common.Gravity.RIGHT);
				mostCurrent._scvencidos.getPanel().AddView(lblNome.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA), y,
						Common.PerXToCurrent(44.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
				mostCurrent._scvencidos.getPanel().AddView(lblTitulo.getObject(), Common.PerXToCurrent(45.0F, mostCurrent.activityBA), y,
						Common.PerXToCurrent(14.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
				mostCurrent._scvencidos.getPanel().AddView(lblVencimento.getObject(), Common.PerXToCurrent(58.0F, mostCurrent.activityBA), y,
						Common.PerXToCurrent(14.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
				mostCurrent._scvencidos.getPanel().AddView(lblValor.getObject(), Common.PerXToCurrent(72.0F, mostCurrent.activityBA), y,
						Common.PerXToCurrent(18.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
				mostCurrent._scvencidos.getPanel().AddView(lblDias.getObject(), Common.PerXToCurrent(92.0F, mostCurrent.activityBA), y,
						Common.PerXToCurrent(6.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
				// The total adds the raw Valor text parsed as a double, while the label shows it
				// through zbas._formatreal.
				_ntotal += Double.parseDouble(cursor.GetString("Valor"));
				y += Common.PerYToCurrent(4.0F, mostCurrent.activityBA);
			}
			// One blank row is left before the count and total line.
			y = y + Common.PerYToCurrent(4.0F, mostCurrent.activityBA);
			lblQt.Initialize(mostCurrent.activityBA, "");
			lblQt.setText(BA.ObjectToCharSequence("Qt : " + BA.NumberToString(cursor.getRowCount()) + " - Titulo(s)"));
			lblQt.setTextColor(Common.Colors.Black);
			lblQt.setTextSize(9.0F);
			lblTotal.Initialize(mostCurrent.activityBA, "");
			lblTotal.setText(BA.ObjectToCharSequence("TOTAL : "
					+ zbas._formatreal(mostCurrent.activityBA, BA.NumberToString(_ntotal))));
			lblTotal.setGravity(Common.Gravity.RIGHT);
			lblTotal.setTextColor(Common.Colors.Black);
			lblTotal.setTextSize(9.0F);
			mostCurrent._scvencidos.getPanel().AddView(lblQt.getObject(), Common.PerXToCurrent(10.0F, mostCurrent.activityBA), y,
					Common.PerXToCurrent(44.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
			mostCurrent._scvencidos.getPanel().AddView(lblTotal.getObject(), Common.PerXToCurrent(44.0F, mostCurrent.activityBA), y,
					Common.PerXToCurrent(46.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
			// The scroll view fills the top 28% of the screen height inside the overdue panel and
			// scrolls the rest.
			mostCurrent._palaydashboardfinanceirovencidos.AddView(mostCurrent._scvencidos.getObject(),
					Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
					Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
					Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
					Common.PerYToCurrent(28.0F, mostCurrent.activityBA));
			// The inner panel height includes the summary row plus an 8% margin, so the summary
			// can be scrolled into view.
			y = y + Common.PerYToCurrent(8.0F, mostCurrent.activityBA);
			mostCurrent._scvencidos.getPanel().setHeight(y);
			cursor.Close();
		} catch (Exception e) {
			processBA.setLastException(e);
			cursor.Close();
			Common.LogImpl("214483567", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
		}
		Common.ProgressDialogHide();
		return "";
	}

	/**
	 * Fills the goal chart from the local MetaMensal table, which only the download in
	 * RetornaDashBoard writes.
	 */
	public static String _carrega_metas() throws Exception {
		try {
			// The scroll view is re-created and emptied here, although the goal chart itself is
			// positioned with SetLayout below.
			mostCurrent._sc.Initialize(mostCurrent.activityBA, Common.DipToCurrent(500));
			for (int i = mostCurrent._sc.getPanel().getNumberOfViews() - 1; i >= 0; i--) {
				mostCurrent._sc.getPanel().RemoveViewAt(i);
			}
			if (mostCurrent._padashboardmetas.IsInitialized()) {
				mostCurrent._padashboardmetas.RemoveAllViews();
			}
			mostCurrent._padashboardmetas.setWidth(Common.PerXToCurrent(100.0F, mostCurrent.activityBA));
			mostCurrent._padashboardmetas.setTop(Common.PerYToCurrent(0.0F, mostCurrent.activityBA));
			mostCurrent._padashboardmetas.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
			mostCurrent._metapieclientes.setUsePercentValues(true);
			mostCurrent._metapieclientes.setDrawHoleEnabled(true);
			mostCurrent._metapieclientes.setHoleColorTransparent(true);
			mostCurrent._metapieclientes.setTransparentCircleColor(Common.Colors.White);
			mostCurrent._metapieclientes.setTransparentCircleAlpha(110);
			mostCurrent._metapieclientes.setHoleRadius(50.0F);
			mostCurrent._metapieclientes.setTransparentCircleRadius(60.0F);
			mostCurrent._metapieclientes.setDrawCenterText(true);
			mostCurrent._metapieclientes.setCenterTextColor(Common.Colors.Black);
			mostCurrent._metapieclientes.setCenterTextRadiusPercent(100.0F);
			mostCurrent._metapieclientes.setCenterTextSize(16.0F);
			mostCurrent._metapieclientes.setDrawSliceText(true);
			mostCurrent._metapieclientes.setTheLegendPosition("RIGHT_OF_CHART_INSIDE");
			mostCurrent._metapieclientes.setTheLegendColor(Common.Colors.Black);
			mostCurrent._metapieclientes.setTheLegendTextSize(11.0F);
			mostCurrent._metapieclientes.setLegendTitle("");
			mostCurrent._metapieclientes.setChartDescription("");
			mostCurrent._metapieclientes.setChartDescriptionColor(Common.Colors.Black);
			mostCurrent._metapieclientes.setChartDescriptionTextSize(16.0F);
			mostCurrent._metapieclientes.setValueTextColor(Common.Colors.White);
			mostCurrent._metapieclientes.setValueTextSize(8);
			mostCurrent._metapieclientes.setPieColors(new int[] {
					Colors.RGB(40, 182, 252),
					Colors.RGB(231, 76, 60),
					Colors.RGB(44, 234, 163),
					Colors.RGB(82, 173, 156),
					Colors.RGB(71, 98, 79),
					Colors.RGB(107, 255, 184),
					Colors.RGB(44, 234, 163),
					Colors.RGB(76, 245, 174)});
			// The chart has exactly two slices: the amount sold and the amount still missing.
			String[] legends = new String[2];
			Arrays.fill(legends, "");
			float[] values = new float[2];
			// Only the first MetaMensal row is read. An empty table makes setPosition or GetString
			// throw, and the exception is caught and logged below.
			_sql = "select qtClientes, qtAtendidos, qtSem, valorMeta, valorVendido, valorFalta, perFalta from MetaMensal";
			SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
					main._sqlconn.ExecQuery(_sql));
			cursor.setPosition(0);
			// The goal is shown with exactly two decimals and no grouping, above the word "Meta".
			mostCurrent._metapieclientes.setCenterText(Common.NumberFormat2(Double.parseDouble(cursor.GetString("valorMeta")),
					0, 2, 2, false) + "\nMeta");
			// Legends use the stored text as it is, while the slice sizes use the same text parsed
			// as a double.
			legends[0] = cursor.GetString("valorVendido") + "-Vendido";
			values[0] = (float) Double.parseDouble(cursor.GetString("valorVendido"));
			legends[1] = cursor.GetString("valorFalta") + "-Falta";
			values[1] = (float) Double.parseDouble(cursor.GetString("valorFalta"));
			cursor.Close();
			mostCurrent._metapieclientes.setLegendText(legends);
			mostCurrent._metapieclientes.setChartData(values);
			mostCurrent._metapieclientes.setPieData(2);
			mostCurrent._metapieclientes.SetLayout(Common.PerXToCurrent(1.0F, mostCurrent.activityBA),
					Common.PerYToCurrent(1.0F, mostCurrent.activityBA),
					Common.PerXToCurrent(98.0F, mostCurrent.activityBA),
					Common.PerYToCurrent(80.0F, mostCurrent.activityBA));
			Common.ProgressDialogHide();
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("214549190", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
		}
		return "";
	}

	/**
	 * Reached through the "globals" event raised by initializeGlobals, before activity_create. It
	 * gives every view field a fresh wrapper and resets _icount, _ntotal and _sql.
	 */
	public static String _globals() throws Exception {
		mostCurrent._padashboardmetas = new PanelWrapper();
		mostCurrent._metapieclientes = new pieChartWrapper();
		_icount = 0L;
		_ntotal = 0.0;
		mostCurrent._sc = new ScrollViewWrapper();
		mostCurrent._scvencidos = new ScrollViewWrapper();
		mostCurrent._scm = new ScrollViewWrapper();
		_sql = "";
		mostCurrent._tabstrip1 = new TabStripViewPager();
		mostCurrent._mlc4 = new lineChartWrapper();
		mostCurrent._pa = new PanelWrapper();
		mostCurrent._txtano = new EditTextWrapper();
		mostCurrent._txtmes = new EditTextWrapper();
		mostCurrent._pieprodutos = new pieChartWrapper();
		mostCurrent._pieclientes = new pieChartWrapper();
		mostCurrent._piefinanceiro = new pieChartWrapper();
		mostCurrent._tabfinanceiro = new TabStripViewPager();
		mostCurrent._palaydashboardfinanceiroabertos = new PanelWrapper();
		mostCurrent._palaydashboardfinanceirovencidos = new PanelWrapper();
		mostCurrent._palaydashboardmarcas = new PanelWrapper();
		mostCurrent._txtanomarca = new EditTextWrapper();
		mostCurrent._spnmes = new SpinnerWrapper();
		mostCurrent._lbltotalreg = new LabelWrapper();
		mostCurrent._lbltotalgeral = new LabelWrapper();
		return "";
	}

	/**
	 * The sub runs until its first wait, and this call then returns a wrapper. Callers Wait For
	 * "complete" on that wrapper to receive the boolean result.
	 */
	public static Common.ResumableSubWrapper _retornadashboard(String _nano, String _nmes) throws Exception {
		ResumableSub_RetornaDashBoard rsub = new ResumableSub_RetornaDashBoard(null, _nano, _nmes);
		rsub.resume(processBA, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * The year and month are passed through to _retornadashboard. The sales chart is redrawn only
	 * when that download reports success.
	 */
	public static void _sincroniza(String _parano, String _parmes) throws Exception {
		new ResumableSub_SINCRONIZA(null, _parano, _parmes).resume(processBA, null);
	}

	/**
	 * Any brand list error is logged here instead of reaching the spinner event.
	 */
	public static String _spnmes_itemclick(int _position, Object _value) throws Exception {
		try {
			_carrega_dados_marcas();
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("214614532", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
		}
		return "";
	}

	/**
	 * Page 0 of the finance tab reloads the open titles and page 1 reloads the overdue ones.
	 */
	public static String _tabfinanceiro_pageselected(int _position) throws Exception {
		if (_position == 0) {
			_carrega_financeiro_aberto();
		}
		if (_position == 1) {
			_carrega_financeiro_vencidos();
		}
		return "";
	}

	/**
	 * Pages of tabstrip1 follow the order in which activity_create loads them: 0 Vendas, 1
	 * Produtos, 2 Marcas, 3 Clientes and 4 Financeiro.
	 */
	public static String _tabstrip1_pageselected(int _position) throws Exception {
		Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence("Aguarde Processando ..."));
		if (_position == 0) {
			_carrega_dados_vendas();
		}
		if (_position == 1) {
			_carrega_dados_produtos();
		}
		if (_position == 2) {
			_carrega_dados_marcas();
		}
		if (_position == 3) {
			_carrega_dados_clientes();
		}
		if (_position == 4) {
			_carrega_dados_financeiro();
		}
		// Both finance lists are reloaded on every page change, whatever the page. The open-titles
		// loader stops at its Sleep and finishes its list on a later message, after this handler
		// has returned.
		_carrega_financeiro_aberto();
		_carrega_financeiro_vencidos();
		if (_position == 5) {
			_carrega_metas();
		}
		Common.ProgressDialogHide();
		return "";
	}

	/**
	 * Pressing enter in the year field redraws only the sales tab. Other tabs pick up the new year
	 * the next time their page is selected.
	 */
	public static String _txtano_enterpressed() throws Exception {
		_carrega_dados_vendas();
		return "";
	}

	public static String _activity_pause(boolean _userclosed) throws Exception {
		return "";
	}

	public static String _activity_resume() throws Exception {
		return "";
	}

	/**
	 * These bodies are empty. The resumable subs wait for events with these names (complete,
	 * connect_ready, msgbox_result and sql_querycomplete).
	 */
	public static void _complete(boolean _result) throws Exception {}

	public static void _connect_ready(boolean _success) throws Exception {}

	public static void _msgbox_result(int _result) throws Exception {}

	public static String _process_globals() throws Exception {
		return "";
	}

	public static void _sql_querycomplete(boolean _success, anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs)
			throws Exception {}

	public static String _txtanomarca_enterpressed() throws Exception {
		return "";
	}

	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// Stops if layout has already been handled, or if no instance is current after a
			// pause.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the root view is not measured yet, so the check is posted again
			// after 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The layout params are set to the measured size before afterFirstLayout adds any
			// views.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender, and the click is always reported as
			// handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for the
		 * back key finishes the activity and still reports it as handled. A false result for any
		 * other key returns false, which gives the system the key.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
				return true;
			}
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}

	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			// Posted by onResume. The message is dropped when no instance is current or a
			// different one has become current.
			frmdashboard current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (frmdashboard) Resume **");
			// mostCurrent is read again just before activity_resume is raised, so an instance
			// replaced in the meantime gets no resume event.
			if (current != mostCurrent)
				return;
			processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
	}

	/**
	 * The create sub is a state machine. Each case sets the next state, a return waits for an
	 * event, and the runtime then calls resume again with that event's results. A thrown exception
	 * jumps to catchState, and a catchState of 0 rethrows it.
	 */
	public static class ResumableSub_Activity_Create extends BA.ResumableSub {
		int _result = 0;
		InputDialog _ano = null;
		InputDialog _mes = null;
		frmdashboard parent;
		boolean _firsttime;

		public ResumableSub_Activity_Create(frmdashboard parent, boolean _firsttime) {
			this.parent = parent;
			this._firsttime = _firsttime;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// The loop runs cases one after another until a case returns to wait or state -1 ends
			// the sub.
			while (true) {
				try {
					switch (state) {
						case -1:
							return;

						// Loads the main layout, then sets the title and the background through
						// zbas._defineplanofundo.
						case 0:
							this.state = 1;
							mostCurrent._activity.LoadLayout("LayDashBoard", mostCurrent.activityBA);
							mostCurrent._activity.setTitle(BA.ObjectToCharSequence("DashBoard"));
							zbas._defineplanofundo(mostCurrent.activityBA, mostCurrent._activity);
							break;

						// Opens a protected block: errors while loading the tab pages go to case
						// 5.
						case 1:
							this.state = 6;
							this.catchState = 5;
							this.state = 3;
							break;

						case 3:
							this.state = 6;
							this.catchState = 5;
							// The order of these calls fixes the page indexes tested by
							// _tabstrip1_pageselected. The finance tab gets page 0 Abertos and
							// page 1 Vencidos, as tested by _tabfinanceiro_pageselected.
							mostCurrent._tabstrip1.LoadLayout("LayDashBoardVendas", BA.ObjectToCharSequence("Vendas"));
							mostCurrent._tabstrip1.LoadLayout("LayDashBoardProdutos", BA.ObjectToCharSequence("Produtos"));
							mostCurrent._tabstrip1.LoadLayout("LayDashBoardMarcas", BA.ObjectToCharSequence("Marcas"));
							mostCurrent._tabstrip1.LoadLayout("LayDashBoardClientes", BA.ObjectToCharSequence("Clientes"));
							mostCurrent._tabstrip1.LoadLayout("LayDashBoardFinanceiro", BA.ObjectToCharSequence("Financeiro"));
							mostCurrent._tabfinanceiro.LoadLayout("LayDashBoardFinanceiroAbertos", BA.ObjectToCharSequence("Abertos"));
							mostCurrent._tabfinanceiro.LoadLayout("LayDashBoardFinanceiroVencidos", BA.ObjectToCharSequence("Vencidos"));
							break;

						// A layout failure is logged and the create continues with the year field.
						case 5:
							this.state = 6;
							this.catchState = 0;
							Common.LogImpl("213565972", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
							break;

						case 6:
							this.state = 11;
							this.catchState = 0;
							this.catchState = 10;
							this.state = 8;
							break;

						case 8:
							this.state = 11;
							this.catchState = 10;
							// Sets the process-wide date format and fills the year field with the
							// current year. A failure here is logged in case 10.
							DateTime.setDateFormat("dd/MM/yyyy");
							mostCurrent._txtano.setText(BA.ObjectToCharSequence(Integer.valueOf(DateTime.GetYear(DateTime.getNow()))));
							break;

						case 10:
							this.state = 11;
							this.catchState = 0;
							Common.LogImpl("213565982", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
							break;

						case 11:
							this.state = 12;
							this.catchState = 0;
							// Month names are in Portuguese, and the selection is the current
							// month minus one; for example, March selects index 2.
							mostCurrent._spnmes.Clear();
							mostCurrent._spnmes.AddAll(Common.ArrayToList(new String[] {"JANEIRO", "FEVEREIRO", "MAR\u00c7O",
									"ABRIL", "MAIO", "JUNHO", "JULHO", "AGOSTO", "SETEMBRO", "OUTUBRO", "NOVEMBRO", "DEZEMBRO"}));
							mostCurrent._spnmes.setSelectedIndex(DateTime.GetMonth(DateTime.getNow()) - 1);
							// Asks whether to download fresh data, in a dialog that cannot be
							// cancelled. Resume continues at case 18 with the button code in
							// result[0].
							Common.Msgbox2Async(BA.ObjectToCharSequence("Deseja receber dados atualizados ?"),
									BA.ObjectToCharSequence("Importar ?"), "Sim", "", "N\u00e3o",
									(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
									(Bitmap) Common.Null), processBA, false);
							Common.WaitFor("msgbox_result", processBA, this, null);
							this.state = 18;
							return;

						case 18:
							this.state = 12;
							_result = (Integer) result[0];
							break;

						case 12:
							this.state = 17;
							// Yes leads to the year prompt in case 14. Any other answer goes to
							// case 16, which draws sales from the local data already stored.
							if (_result == Common.DialogResponse.POSITIVE) {
								this.state = 14;
							} else {
								this.state = 16;
							}
							break;

						case 14:
							this.state = 17;
							DateTime.setDateFormat("dd/MM/yyyy");
							_ano = new InputDialog();
							_mes = new InputDialog();
							_ano.setInputType(12290);
							_mes.setInputType(12290);
							_ano.setInput(BA.NumberToString(DateTime.GetYear(DateTime.getNow())));
							// InputDialog.Show waits for the user's answer. Any answer other than
							// Ok goes to case 16, which draws the existing local data.
							if (_ano.Show("", "Informe o Ano", "Ok", "Sair", "", mostCurrent.activityBA, (Bitmap) Common.Null) != Common.DialogResponse.POSITIVE) {
								this.state = 16;
								break;
							}
							mostCurrent._txtano.setText(BA.ObjectToCharSequence(_ano.getInput()));
							// The month is passed as "0". Sales are drawn by _sincroniza after a
							// successful download, since this path skips case 16.
							frmdashboard._sincroniza(_ano.getInput(), BA.NumberToString(0));
							break;

						case 16:
							this.state = 17;
							frmdashboard._carrega_dados_vendas();
							break;

						case 17:
							this.state = -1;
							break;

						default:
							break;
					}
				} catch (Exception e) {
					// With no protected block active, the exception leaves the sub. Otherwise
					// control continues at the catch case, which can read it through
					// LastException.
					if (this.catchState == 0)
						throw e;
					this.state = this.catchState;
					processBA.setLastException(e);
				}
			}
		}
	}

	/**
	 * Builds the list of every open title as a state machine. The loop bounds and the cursor are
	 * fields because a local variable would be lost at the Sleep return.
	 */
	public static class ResumableSub_CARREGA_FINANCEIRO_ABERTO extends BA.ResumableSub {
		int rowLimit;
		int removeLimit;
		int rowStep;
		int removeStep;
		int _i = 0;
		LabelWrapper _lblnome = null;
		LabelWrapper _lbltitulo = null;
		LabelWrapper _lblvencimento = null;
		LabelWrapper _lblvalor = null;
		LabelWrapper _lbldias = null;
		LabelWrapper _lblqt = null;
		LabelWrapper _lbltotal = null;
		int _y = 0;
		SQL.CursorWrapper _cursor = null;
		frmdashboard parent;

		public ResumableSub_CARREGA_FINANCEIRO_ABERTO(frmdashboard parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					switch (state) {
						case -1:
							return;

						case 0:
							this.state = 1;
							break;

						case 1:
							// The whole body is protected: any exception goes to case 16, which
							// closes the cursor and logs.
							this.state = 17;
							this.catchState = 16;
							this.state = 3;
							break;

						case 3:
							this.state = 4;
							this.catchState = 16;
							mostCurrent._sc.Initialize(mostCurrent.activityBA, Common.DipToCurrent(500));
							break;

						case 4:
							this.state = 7;
							this.removeStep = -1;
							this.removeLimit = 0;
							// Removes children from the last index down to 0; for example, three
							// children are removed at 2, 1 and 0.
							_i = mostCurrent._sc.getPanel().getNumberOfViews() - 1;
							this.state = 18;
							break;

						case 18:
							this.state = 7;
							// This is the general loop test for either step sign. With step -1,
							// the loop continues while _i is at least the limit.
							if ((removeStep > 0 && _i <= removeLimit) || (removeStep < 0 && _i >= removeLimit))
								this.state = 6;
							break;

						case 6:
							this.state = 19;
							mostCurrent._sc.getPanel().RemoveViewAt(_i);
							break;

						case 19:
							this.state = 18;
							_i = _i + removeStep;
							break;

						case 7:
							this.state = 10;
							if (mostCurrent._palaydashboardfinanceiroabertos.IsInitialized()) {
								this.state = 9;
							}
							break;

						case 9:
							this.state = 10;
							mostCurrent._palaydashboardfinanceiroabertos.RemoveAllViews();
							break;

						case 10:
							this.state = 11;
							mostCurrent._palaydashboardfinanceiroabertos.setWidth(Common.PerXToCurrent(100.0F, mostCurrent.activityBA));
							// There is no filter, so every receivable with a known client is
							// listed, the most overdue first. Titles not yet due show negative
							// days.
							frmdashboard._sql = "\tselect c.razao, a.titulo, a.vencimento, a.valor, CURRENT_DATE, ( julianday( CURRENT_DATE ) -  julianday( substr( a.vencimento,7,4) || '-' ||  substr( a.vencimento,4, 2)|| '-' ||  substr( a.vencimento,1, 2) ) ) as dias from receber a inner join Clientes c on c.cli_codigo = a.cli_codigo order by ( julianday( CURRENT_DATE ) -  julianday( substr( a.vencimento,7,4) || '-' ||  substr( a.vencimento,4, 2)|| '-' ||  substr( a.vencimento,1, 2) ) ) desc";
							_lblnome = new LabelWrapper();
							_lbltitulo = new LabelWrapper();
							_lblvencimento = new LabelWrapper();
							_lblvalor = new LabelWrapper();
							_lbldias = new LabelWrapper();
							_lblqt = new LabelWrapper();
							_lbltotal = new LabelWrapper();
							_y = 0;
							_cursor = new SQL.CursorWrapper();
							_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
									main._sqlconn.ExecQuery(frmdashboard._sql));
							// Showing the dialog and then sleeping for 0 ms lets Android draw the
							// dialog before the rows are built. The sub resumes at case 20.
							Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence("Aguarde carregando ..."));
							Common.Sleep(mostCurrent.activityBA, this, 0);
							this.state = 20;
							return;

						case 20:
							this.state = 11;
							break;

						case 11:
							this.state = 14;
							// reset here, after the sleep, so the shared total only holds this list's values
							frmdashboard._ntotal = 0.0;
							this.rowStep = 1;
							// Rows run from 0 to count - 1. An empty cursor gives a limit of -1
							// and goes straight to the summary, which then shows "Qt : 0".
							this.rowLimit = _cursor.getRowCount() - 1;
							_i = 0;
							this.state = 21;
							break;

						case 21:
							this.state = 14;
							if ((rowStep > 0 && _i <= rowLimit) || (rowStep < 0 && _i >= rowLimit))
								this.state = 13;
							break;

						case 13:
							this.state = 22;
							_cursor.setPosition(_i);
							_lblnome.Initialize(mostCurrent.activityBA, "");
							_lblnome.setText(BA.ObjectToCharSequence(_cursor.GetString("Razao")));
							_lblnome.setTextColor(Common.Colors.Black);
							_lblnome.setTextSize(8.0F);
							_lbltitulo.Initialize(mostCurrent.activityBA, "");
							_lbltitulo.setText(BA.ObjectToCharSequence(_cursor.GetString("Titulo")));
							_lbltitulo.setTextColor(Common.Colors.Black);
							_lbltitulo.setTextSize(9.0F);
							_lblvencimento.Initialize(mostCurrent.activityBA, "");
							_lblvencimento.setText(BA.ObjectToCharSequence(_cursor.GetString("Vencimento")));
							_lblvencimento.setTextColor(Common.Colors.Black);
							_lblvencimento.setTextSize(9.0F);
							_lblvalor.Initialize(mostCurrent.activityBA, "");
							_lblvalor.setText(BA.ObjectToCharSequence(zbas._formatreal(mostCurrent.activityBA, _cursor.GetString("Valor"))));
							_lblvalor.setTextColor(Common.Colors.Black);
							_lblvalor.setTextSize(9.0F);
							_lblvalor.setGravity(Common.Gravity.RIGHT);
							_lbldias.Initialize(mostCurrent.activityBA, "");
							_lbldias.setText(BA.ObjectToCharSequence(_cursor.GetString("dias")));
							_lbldias.setTextColor(Common.Colors.Black);
							_lbldias.setTextSize(9.0F);
							_lbldias.setGravity(Common.Gravity.RIGHT);
							mostCurrent._sc.getPanel().AddView(_lblnome.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA), _y,
									Common.PerXToCurrent(44.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
							mostCurrent._sc.getPanel().AddView(_lbltitulo.getObject(), Common.PerXToCurrent(45.0F, mostCurrent.activityBA), _y,
									Common.PerXToCurrent(14.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
							mostCurrent._sc.getPanel().AddView(_lblvencimento.getObject(), Common.PerXToCurrent(58.0F, mostCurrent.activityBA), _y,
									Common.PerXToCurrent(14.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
							mostCurrent._sc.getPanel().AddView(_lblvalor.getObject(), Common.PerXToCurrent(72.0F, mostCurrent.activityBA), _y,
									Common.PerXToCurrent(18.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
							mostCurrent._sc.getPanel().AddView(_lbldias.getObject(), Common.PerXToCurrent(92.0F, mostCurrent.activityBA), _y,
									Common.PerXToCurrent(6.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
							// Every row's value is added to the shared total, including titles not
							// yet due.
							frmdashboard._ntotal += Double.parseDouble(_cursor.GetString("Valor"));
							_y += Common.PerYToCurrent(4.0F, mostCurrent.activityBA);
							break;

						case 22:
							this.state = 21;
							_i = _i + rowStep;
							break;

						case 14:
							this.state = 17;
							// One blank row is left before the count and total line, matching the
							// overdue list.
							_y += Common.PerYToCurrent(4.0F, mostCurrent.activityBA);
							_lblqt.Initialize(mostCurrent.activityBA, "");
							_lblqt.setText(BA.ObjectToCharSequence("Qt : " + BA.NumberToString(_cursor.getRowCount()) + " - Titulo(s)"));
							_lblqt.setTextColor(Common.Colors.Black);
							_lblqt.setTextSize(9.0F);
							_lbltotal.Initialize(mostCurrent.activityBA, "");
							_lbltotal.setText(BA.ObjectToCharSequence("TOTAL : "
									+ zbas._formatreal(mostCurrent.activityBA, BA.NumberToString(frmdashboard._ntotal))));
							_lbltotal.setGravity(Common.Gravity.RIGHT);
							_lbltotal.setTextColor(Common.Colors.Black);
							_lbltotal.setTextSize(9.0F);
							mostCurrent._sc.getPanel().AddView(_lblqt.getObject(), Common.PerXToCurrent(10.0F, mostCurrent.activityBA), _y,
									Common.PerXToCurrent(44.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
							mostCurrent._sc.getPanel().AddView(_lbltotal.getObject(), Common.PerXToCurrent(44.0F, mostCurrent.activityBA), _y,
									Common.PerXToCurrent(46.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.0F, mostCurrent.activityBA));
							// The scroll view takes the top 28% of the screen height inside the
							// open-titles panel.
							mostCurrent._palaydashboardfinanceiroabertos.AddView(mostCurrent._sc.getObject(),
									Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
									Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
									Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
									Common.PerYToCurrent(28.0F, mostCurrent.activityBA));
							_y += Common.PerYToCurrent(8.0F, mostCurrent.activityBA);
							mostCurrent._sc.getPanel().setHeight(_y);
							_cursor.Close();
							Common.ProgressDialogHide();
							break;

						case 16:
							this.state = 17;
							this.catchState = 0;
							// _cursor is null only when the exception came before its assignment,
							// so the check avoids closing nothing.
							if (_cursor != null)
								_cursor.Close();
							Common.LogImpl("214418033", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
							break;

						case 17:
							this.state = -1;
							this.catchState = 0;
							// Every path ends here, so the loading dialog is hidden after success
							// and after an error.
							Common.ProgressDialogHide();
							break;

						default:
							break;
					}
				} catch (Exception e) {
					if (this.catchState == 0)
						throw e;
					this.state = this.catchState;
					processBA.setLastException(e);
				}
			}
		}
	}

	/**
	 * Runs the download as a state machine. It shows a status overlay, connects, then for goals
	 * and for dashboard rows copies a remote result set into an array and rewrites the local table
	 * in a transaction. The sub returns _lret.
	 */
	public static class ResumableSub_RetornaDashBoard extends BA.ResumableSub {
		int metaLimit;
		int dashLimit;
		int metaStep;
		int dashStep;
		/**
		 * Starts true and is set false by any failed step. Its final value is the boolean handed
		 * to the Wait For "complete" caller.
		 */
		boolean _lret = false;
		PanelWrapper _p = null;
		ColorDrawable _cd = null;
		LabelWrapper _lbl = null;
		anywheresoftware.b4j.objects.SQL _cn = null;
		String _servidor = "";
		boolean _success = false;
		Object _sf = null;
		anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
		/**
		 * Downloaded rows are held here as text between reading the remote result set and the
		 * local insert loop.
		 */
		_clsmetamensal[] _ametas = null;
		int _i = 0;
		_clsdashboard[] _adashboard = null;
		frmdashboard parent;
		String _nano;
		String _nmes;

		public ResumableSub_RetornaDashBoard(frmdashboard parent, String _nano, String _nmes) {
			this.parent = parent;
			this._nano = _nano;
			this._nmes = _nmes;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					switch (state) {
						case -1:
							Common.ReturnFromResumableSub(this, null);
							return;

						case 0:
							this.state = 1;
							_lret = true;
							// The overlay panel sits 10% from the left and 30% from the top and is
							// 80% by 25% of the screen. Its label shows the connection and import
							// progress.
							_p = new PanelWrapper();
							_p.Initialize(mostCurrent.activityBA, "");
							mostCurrent._activity.AddView(_p.getObject(),
									Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
									Common.PerYToCurrent(30.0F, mostCurrent.activityBA),
									Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
									Common.PerYToCurrent(25.0F, mostCurrent.activityBA));
							_cd = new ColorDrawable();
							// The background uses the same colour for fill and border, with 3 dip
							// corners and a 2 dip border.
							_cd.Initialize2(Colors.RGB(132, 175, 230), Common.DipToCurrent(3), Common.DipToCurrent(2), Colors.RGB(132, 175, 230));
							_p.setBackground(_cd.getObject());
							_lbl = new LabelWrapper();
							_lbl.Initialize(mostCurrent.activityBA, "");
							_lbl.setText(BA.ObjectToCharSequence("Aguarde Conectando ...."));
							_lbl.setTextColor(Common.Colors.White);
							_lbl.setTextSize(20.0F);
							_lbl.setGravity(Common.Gravity.CENTER_HORIZONTAL);
							_p.AddView(_lbl.getObject(),
									Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
									Common.PerYToCurrent(10.0F, mostCurrent.activityBA),
									Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
									Common.PerYToCurrent(6.0F, mostCurrent.activityBA));
							break;

						case 1:
							this.state = 6;
							// An empty month is set to empty again, so _nmes is unchanged. The
							// month is not passed to either remote call.
							if (_nmes.equals("")) {
								this.state = 3;
							}
							break;

						case 3:
							this.state = 6;
							_nmes = "";
							break;

						case 6:
							this.state = 7;
							_cn = new anywheresoftware.b4j.objects.SQL();
							// The SQL Server address is taken from main._ftp_ip with the spaces
							// trimmed.
							_servidor = main._ftp_ip.trim();
							break;

						case 7:
							this.state = 10;
							// A backslash counts only after the first character, since index 0
							// fails the test of greater than 0.
							if (_servidor.indexOf("\\") > 0) {
								this.state = 9;
							}
							break;

						case 9:
							this.state = 10;
							// named SQL Server instance: "host\instance" becomes "host;instance=instance"
							_servidor = main._ftp_ip.trim().replace("\\", ";instance=");
							break;

						case 10:
							this.state = 11;
							// A comma before a port becomes jTDS's colon; for example, "host,1433"
							// becomes "host:1433".
							_servidor = _servidor.replace(",", ":");
							// The connection is opened in the background with a 10 second login
							// timeout. Connect_Ready resumes the sub at case 63 with the success
							// flag.
							_cn.Close();
							_cn.InitializeAsync(processBA, "Connect", "net.sourceforge.jtds.jdbc.Driver",
									"jdbc:jtds:sqlserver://" + _servidor.replace(",", ":") + ";databaseName="
									+ main._ftp_banco.trim() + ";loginTimeout=10",
									main._ftp_usuario.trim(), main._ftp_senha.trim());
							Common.WaitFor("connect_ready", processBA, this, null);
							this.state = 63;
							return;

						case 63:
							this.state = 11;
							_success = (Boolean) result[0];
							break;

						case 11:
							this.state = 14;
							// A failed connection hides the overlay, shows a message and returns
							// false at once, skipping both queries.
							if (!_success) {
								this.state = 13;
							}
							break;

						case 13:
							this.state = 14;
							_p.setVisible(false);
							Common.Msgbox2Async(BA.ObjectToCharSequence("Problemas de Conex\u00e3o !!!"),
									BA.ObjectToCharSequence("Conex\u00e3o Falhou"), "OK", "", "",
									(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
									(Bitmap) Common.Null), processBA, true);
							// The local tables are left untouched, so they keep their existing
							// rows.
							_lret = false;
							Common.ReturnFromResumableSub(this, _lret);
							return;

						case 14:
							this.state = 15;
							// The first remote call is a stored procedure whose only parameter is
							// the seller code main._v_vendedor.
							main._vsql = "exec AFV.ws_RetornaMetasFTP ?";
							break;

						case 15:
							this.state = 38;
							this.catchState = 37;
							this.state = 17;
							break;

						case 17:
							this.state = 18;
							this.catchState = 37;
							// _sf is the sender filter passed to Wait For, so only this query's
							// completion resumes the sub. result[0] is the success flag and
							// result[1] is the result set.
							_sf = _cn.ExecQueryAsync(processBA, "sql", main._vsql,
									Common.ArrayToList(new Object[] {main._v_vendedor}));
							Common.WaitFor("sql_querycomplete", processBA, this, _sf);
							this.state = 64;
							return;

						case 64:
							this.state = 18;
							_success = (Boolean) result[0];
							_rs = (anywheresoftware.b4j.objects.SQL.ResultSetWrapper) result[1];
							break;

						case 18:
							this.state = 35;
							if (_success) {
								this.state = 20;
							} else {
								// A failed goals query skips straight to case 35 and then to the
								// dashboard query, so that download is still attempted.
								_lret = false;
							}
							break;

						case 20:
							this.state = 21;
							frmdashboard._icount = 0L;
							// 9999 goal objects are created up front, and _icount marks the next
							// free slot.
							_ametas = new _clsmetamensal[9999];
							for (int i = 0; i < _ametas.length; i++) {
								_ametas[i] = new _clsmetamensal();
							}
							break;

						case 21:
							this.state = 24;
							if (_rs.NextRow()) {
								this.state = 23;
							}
							break;

						case 23:
							this.state = 21;
							// Each slot is cleared by Initialize and then filled column by column
							// through zbas._f_value, with "" as the default argument.
							_ametas[(int) frmdashboard._icount].Initialize();
							_ametas[(int) frmdashboard._icount].qtClientes = zbas._f_value(mostCurrent.activityBA, _rs, "qtClientes", "");
							_ametas[(int) frmdashboard._icount].qtAtendidos = zbas._f_value(mostCurrent.activityBA, _rs, "qtAtendidos", "");
							_ametas[(int) frmdashboard._icount].qtSem = zbas._f_value(mostCurrent.activityBA, _rs, "qtSem", "");
							_ametas[(int) frmdashboard._icount].valorMeta = zbas._f_value(mostCurrent.activityBA, _rs, "valorMeta", "");
							_ametas[(int) frmdashboard._icount].valorVendido = zbas._f_value(mostCurrent.activityBA, _rs, "valorVendido", "");
							_ametas[(int) frmdashboard._icount].valorFalta = zbas._f_value(mostCurrent.activityBA, _rs, "valorFalta", "");
							_ametas[(int) frmdashboard._icount].perFalta = zbas._f_value(mostCurrent.activityBA, _rs, "perFalta", "");
							frmdashboard._icount += 1L;
							break;

						case 24:
							this.state = 25;
							_rs.Close();
							// The local Metas and MetaMensal rows are emptied in the transaction
							// that inserts the downloaded ones, so a failed query keeps them.
							main._sqlconn.BeginTransaction();
							main._sqlconn.ExecNonQuery("delete from Metas");
							main._sqlconn.ExecNonQuery("delete from MetaMensal");
							break;

						case 25:
							this.state = 34;
							this.metaStep = 1;
							// The limit is the row count minus one. With zero remote rows the
							// insert loop is skipped, and the transaction commits with both goal
							// tables empty.
							this.metaLimit = (int) (frmdashboard._icount - 1L);
							_i = 0;
							this.state = 65;
							break;

						case 65:
							this.state = 34;
							if ((metaStep > 0 && _i <= metaLimit) || (metaStep < 0 && _i >= metaLimit))
								this.state = 27;
							break;

						case 27:
							this.state = 28;
							break;

						case 28:
							this.state = 33;
							this.catchState = 32;
							this.state = 30;
							break;

						// A single insert that fails goes to case 32, which shows the error on the
						// overlay. Case 33 then restores catchState 37, and the loop moves to the
						// next row.
						case 30:
							this.state = 33;
							this.catchState = 32;
							main._vsql = "Insert Into MetaMensal ( qtClientes, qtAtendidos, qtSem, valorMeta, valorVendido, valorFalta, perFalta ) Values ( ?,?,?,?,?,?,? )";
							main._sqlconn.ExecNonQuery2(main._vsql, Common.ArrayToList(new Object[] {
									_ametas[_i].qtClientes, _ametas[_i].qtAtendidos, _ametas[_i].qtSem,
									_ametas[_i].valorMeta, _ametas[_i].valorVendido, _ametas[_i].valorFalta,
									_ametas[_i].perFalta}));
							// Progress is _i / _icount × 100 with two decimals; for example, 4
							// rows show 0.00, 25.00, 50.00 and 75.00. The Sleep(0) lets the label
							// redraw between inserts.
							_lbl.setText(BA.ObjectToCharSequence("Metas " + Common.NumberFormat2((double) _i
									/ (double) frmdashboard._icount * 100.0, 0, 2, 2, false) + " %"));
							Common.Sleep(mostCurrent.activityBA, this, 0);
							this.state = 67;
							return;

						case 67:
							this.state = 33;
							break;

						case 32:
							this.state = 33;
							this.catchState = 37;
							// The overlay label shows the failing row's message until the next
							// row's progress overwrites it.
							_lbl.setText(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()));
							break;

						case 33:
							this.state = 66;
							this.catchState = 37;
							break;

						case 66:
							this.state = 65;
							_i = _i + metaStep;
							break;

						case 34:
							this.state = 35;
							// The deletes and all inserts that did not throw are committed
							// together.
							main._sqlconn.TransactionSuccessful();
							main._sqlconn.EndTransaction();
							break;

						case 35:
							this.state = 38;
							break;

						case 37:
							this.state = 38;
							this.catchState = 0;
							// Errors outside the per-row block land here, show their message and
							// set the result to false. The dashboard query still runs afterwards.
							_lbl.setText(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()));
							_lret = false;
							break;

						case 38:
							this.state = 39;
							this.catchState = 0;
							// The second call is a stored procedure taking the seller code, the
							// year and the trimmed branch code, in that order.
							main._vsql = "exec AFV.ws_RetornaDashBoardFTP  ?, ?, ?";
							break;

						case 39:
							this.state = 62;
							this.catchState = 61;
							this.state = 41;
							break;

						case 41:
							this.state = 42;
							this.catchState = 61;
							_sf = _cn.ExecQueryAsync(processBA, "sql", main._vsql,
									Common.ArrayToList(new Object[] {main._v_vendedor, _nano, main._ftp_codfilial.trim()}));
							Common.WaitFor("sql_querycomplete", processBA, this, _sf);
							this.state = 68;
							return;

						case 68:
							this.state = 42;
							_success = (Boolean) result[0];
							_rs = (anywheresoftware.b4j.objects.SQL.ResultSetWrapper) result[1];
							break;

						case 42:
							this.state = 59;
							if (_success) {
								this.state = 44;
							} else {
								_lret = false;
							}
							break;

						case 44:
							this.state = 45;
							frmdashboard._icount = 0L;
							_adashboard = new _clsdashboard[9999];
							for (int i = 0; i < _adashboard.length; i++) {
								_adashboard[i] = new _clsdashboard();
							}
							break;

						case 45:
							this.state = 48;
							if (_rs.NextRow()) {
								this.state = 47;
							}
							break;

						case 47:
							this.state = 45;
							// When the array is full it doubles: the 10,000th row grows it from
							// 9999 to 19998 slots, and only the new half gets fresh objects.
							if (frmdashboard._icount == _adashboard.length) {
								_adashboard = Arrays.copyOf(_adashboard, _adashboard.length * 2);
								for (int i = (int) frmdashboard._icount; i < _adashboard.length; i++) {
									_adashboard[i] = new _clsdashboard();
								}
							}
							_adashboard[(int) frmdashboard._icount].Initialize();
							_adashboard[(int) frmdashboard._icount].nr_pedido = zbas._f_value(mostCurrent.activityBA, _rs, "nr_pedido", "");
							_adashboard[(int) frmdashboard._icount].lancamento = zbas._f_value(mostCurrent.activityBA, _rs, "lancamento", "");
							_adashboard[(int) frmdashboard._icount].cli_codigo = zbas._f_value(mostCurrent.activityBA, _rs, "cli_codigo", "");
							// The remote column pro_codigo is stored in pro_codbarra, which the
							// products loader matches against produtos.Pro_Codigo.
							_adashboard[(int) frmdashboard._icount].pro_codbarra = zbas._f_value(mostCurrent.activityBA, _rs, "pro_codigo", "");
							_adashboard[(int) frmdashboard._icount].marca = zbas._f_value(mostCurrent.activityBA, _rs, "marca", "");
							// quantidade and total default to "0" rather than "", so their local
							// sums stay numeric.
							_adashboard[(int) frmdashboard._icount].quantidade = zbas._f_value(mostCurrent.activityBA, _rs, "quantidade", "0");
							_adashboard[(int) frmdashboard._icount].total = zbas._f_value(mostCurrent.activityBA, _rs, "total", "0");
							frmdashboard._icount += 1L;
							break;

						case 48:
							this.state = 49;
							_rs.Close();
							main._sqlconn.BeginTransaction();
							// DashBoard is emptied in the same transaction as the inserts. As with
							// the goals, zero remote rows leave the table empty after the commit.
							main._sqlconn.ExecNonQuery("delete from DashBoard");
							break;

						case 49:
							this.state = 58;
							this.dashStep = 1;
							// The last row index is _icount - 1, as in the goals loop.
							this.dashLimit = (int) (frmdashboard._icount - 1L);
							_i = 0;
							this.state = 69;
							break;

						case 69:
							this.state = 58;
							if ((dashStep > 0 && _i <= dashLimit) || (dashStep < 0 && _i >= dashLimit))
								this.state = 51;
							break;

						case 51:
							this.state = 52;
							break;

						case 52:
							this.state = 57;
							this.catchState = 56;
							this.state = 54;
							break;

						case 54:
							this.state = 57;
							this.catchState = 56;
							main._vsql = "Insert Into DashBoard ( numpedido, lancamento, cli_codigo, pro_codbarra, marca, quantidade, total ) Values ( ?,?,?,?,?,?,? )";
							main._sqlconn.ExecNonQuery2(main._vsql, Common.ArrayToList(new Object[] {
									_adashboard[_i].nr_pedido, _adashboard[_i].lancamento, _adashboard[_i].cli_codigo,
									_adashboard[_i].pro_codbarra, _adashboard[_i].marca, _adashboard[_i].quantidade,
									_adashboard[_i].total}));
							// Shows the same progress percentage as the goals loop, with a
							// Sleep(0) between inserts.
							_lbl.setText(BA.ObjectToCharSequence("Importando ... " + Common.NumberFormat2((double) _i
									/ (double) frmdashboard._icount * 100.0, 0, 2, 2, false) + " %"));
							Common.Sleep(mostCurrent.activityBA, this, 0);
							this.state = 71;
							return;

						case 71:
							this.state = 57;
							break;

						case 56:
							this.state = 57;
							this.catchState = 61;
							// A single failed dashboard insert is shown on the overlay, and the
							// loop continues with catchState back at 61.
							_lbl.setText(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()));
							break;

						case 57:
							this.state = 70;
							this.catchState = 61;
							break;

						case 70:
							this.state = 69;
							_i = _i + dashStep;
							break;

						case 58:
							this.state = 59;
							// The delete and the dashboard inserts are committed together.
							main._sqlconn.TransactionSuccessful();
							main._sqlconn.EndTransaction();
							break;

						case 59:
							this.state = 62;
							break;

						case 61:
							this.state = 62;
							this.catchState = 0;
							// A dashboard query or read error shows its message and makes the
							// download return false.
							_lbl.setText(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()));
							_lret = false;
							break;

						case 62:
							// Every path after a successful connection ends here. The connection is
							// closed and the overlay emptied and hidden before the result is
							// returned, which resumes any Wait For on "complete".
							this.state = -1;
							// catchState 0 from here on means an exception while closing is
							// rethrown to the runtime.
							this.catchState = 0;
							_cn.Close();
							_p.RemoveAllViews();
							_p.setVisible(false);
							Common.ReturnFromResumableSub(this, _lret);
							return;

						default:
							break;
					}
				} catch (Exception e) {
					if (this.catchState == 0)
						throw e;
					this.state = this.catchState;
					processBA.setLastException(e);
				}
			}
		}
	}

	/**
	 * Waits for the download and redraws the sales tab only on success. This sub has no protected
	 * blocks, so any exception leaves it.
	 */
	public static class ResumableSub_SINCRONIZA extends BA.ResumableSub {
		boolean _result = false;
		frmdashboard parent;
		String _parano;
		String _parmes;

		public ResumableSub_SINCRONIZA(frmdashboard parent, String _parano, String _parmes) {
			this.parent = parent;
			this._parano = _parano;
			this._parmes = _parmes;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						// _retornadashboard runs until its first wait and then returns its
						// wrapper. Wait For "complete" on that wrapper resumes at case 5 with the
						// boolean result.
						Common.WaitFor("complete", processBA, this, frmdashboard._retornadashboard(_parano, _parmes));
						this.state = 5;
						return;

					case 5:
						this.state = 1;
						_result = (Boolean) result[0];
						break;

					case 1:
						this.state = 4;
						// Only a true result redraws sales. A false result leaves the screen as it
						// was, with any message already shown by the download.
						if (_result) {
							this.state = 3;
						}
						break;

					case 3:
						this.state = 4;
						frmdashboard._carrega_dados_vendas();
						break;

					case 4:
						this.state = -1;
						break;

					default:
						break;
				}
			}
		}
	}

	/**
	 * Holds one MetaMensal row as text, copied unchanged from the remote result set into the local
	 * insert.
	 */
	public static class _clsmetamensal {
		public boolean IsInitialized;
		public String perFalta;
		public String qtAtendidos;
		public String qtClientes;
		public String qtSem;
		public String valorFalta;
		public String valorMeta;
		public String valorVendido;

		/**
		 * Sets every field to "" and marks the object as initialized. RetornaDashBoard calls it
		 * before filling each slot.
		 */
		public void Initialize() {
			IsInitialized = true;
			qtClientes = "";
			qtAtendidos = "";
			qtSem = "";
			valorMeta = "";
			valorVendido = "";
			valorFalta = "";
			perFalta = "";
		}

		@Override
		public String toString() {
			// BA.TypeToString lists the field values, which is used when the object is logged or
			// printed.
			return BA.TypeToString(this, false);
		}
	}

	/**
	 * Holds one DashBoard row as text. Its pro_codbarra is filled from the remote pro_codigo
	 * column.
	 */
	public static class _clsdashboard {
		public boolean IsInitialized;
		public String cli_codigo;
		public String lancamento;
		public String marca;
		public String nr_pedido;
		public String pro_codbarra;
		public String quantidade;
		public String total;

		/**
		 * Every field becomes "". The download then overwrites quantidade and total with "0" when
		 * those columns are missing.
		 */
		public void Initialize() {
			IsInitialized = true;
			nr_pedido = "";
			lancamento = "";
			cli_codigo = "";
			pro_codbarra = "";
			marca = "";
			quantidade = "";
			total = "";
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
}

/*
 * Shows one product line of a sales order for editing and saves it to the SQLite database reached
 * through main._sqlconn. Android lifecycle callbacks forward to a process-wide BA object, which
 * raises named events (activity_create, activity_resume, click, TextChanged and FocusChanged
 * events) into the static underscore methods below. Those methods share state through static
 * fields and reach the views through mostCurrent, so they rely on an instance being current.
 * onCreate waits for the first layout; then _globals creates the view wrappers and
 * _activity_create loads the layout and the product row. After that, every edit recomputes the
 * other fields, and saving validates the entry before writing the order header, the line, the
 * credit balance and the stock.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Activity for the order-line screen; implements B4AActivity so that the B4A runtime can add menu
 * items and raise events on it.
 */
public class pedidoslancamentos extends Activity implements B4AActivity {
	/**
	 * The live instance, set in onCreate and onResume and cleared in onPause unless dontPause is
	 * set; every static handler below reads views and BA objects through it.
	 */
	public static pedidoslancamentos mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero layout width; afterwards further polls return at
	 * once and afterFirstLayout runs only once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * event as its first-time flag and then cleared.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by later instances, so hooks, loaded
	 * subs and the paused flag survive activity recreation.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
	/**
	 * Weak reference to an instance that was paused without finishing; a later onCreate finishes
	 * it if it is still alive and differs from the new instance.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause still raises activity_pause but neither marks the process paused nor
	 * clears mostCurrent.
	 */
	public static boolean dontPause;

	/**
	 * Set true by the focus, arrow and spinner handlers and cleared inside
	 * _calcula_desconto_acrescimo; the TextChanged handlers recompute when it is true or when the
	 * text really changed.
	 */
	public static boolean _ativacalculo;
	/**
	 * Number of PedidoLan rows for the current order and product, counted in _carrega_produtos; 0
	 * selects the product-only query and any other value selects the query that joins the saved
	 * line.
	 */
	public static int _intcount;
	/**
	 * When true, _calcula_quantidade leaves the total field untouched; this class only ever sets
	 * it to false.
	 */
	public static boolean _ldesativachangeddesconto;
	/**
	 * True when the product row has a positive Promocao value; while it is true, _calcula_credito
	 * leaves the credit label as it is.
	 */
	public static boolean _lpromocao;
	/**
	 * Validation flag of the save routine, where each failed check clears it;
	 * _calcula_desconto_acrescimo also shows the minimum-price label only while it is true.
	 */
	public static boolean _lsalvar;
	public static double _n_custo;
	/**
	 * Minimum net price, taken from the table's minimum column or from the promotion price and
	 * adjusted for the active layout rules; save rejects a net price below it once both are
	 * rounded to two decimals.
	 */
	public static double _n_minimo;
	public static double _n_preco;
	/**
	 * Amount added to the unit price when the client's UF is MT and the product has a positive
	 * ipi; save reduces it by the discount percent before writing it to the line.
	 */
	public static double _n_valor_ipi;
	/**
	 * Credit value used in two ways: _calcula_credito writes the line's credit into it, while save
	 * overwrites it with the stored balance and then computes the new balance from it.
	 */
	public static double _ncredito;
	public static double _ndesconto;
	public static double _nliquido;
	public static double _npercentual;
	public static double _nqtanterior;
	public static double _nquantidade;
	public static double _nunitario;
	/**
	 * Percentage read from eptus_conceito for the client's conceito, 0 when the query fails; the
	 * layout M rule adds it to price and minimum for some products.
	 */
	public static double _perc_conceito;
	/**
	 * Either "Desconto" or "Liquido": picks which of the two fields _calcula_desconto_acrescimo
	 * derives from the other.
	 */
	public static String _qualcampofocado = "";
	/**
	 * Minimum-price column expression for the active price table, built in _carrega_produtos.
	 */
	public static String _v_minimo = "";
	public static String _v_preco = "";
	public static String _vsql = "";

	/**
	 * Returns the class object; this file passes other modules' getObject() to
	 * Common.StartActivity in the same way.
	 */
	public static Class<?> getObject() {
		return pedidoslancamentos.class;
	}

	/**
	 * Cached subExists answers, null until the first key event, so the sub lookup happens only
	 * once per instance.
	 */
	private Boolean onKeySubExist = null, onKeyUpSubExist = null;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A registered hook that handles the key consumes it before any event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and above, back is consumed at once and activity_keypress is raised later
			// from the handler queue; every other key is raised directly and falls through to the
			// system when the sub returns false.
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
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
			// A null or true result from activity_keyup consumes the key; only an explicit false
			// lets the default handling run.
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Raises activity_keypress with the key code; a true or null result consumes the key, and a
	 * false result for the back key finishes the activity. Because _activity_keypress always
	 * returns false, pressing back always ends in finish(), right after that sub has already
	 * started the next screen.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;

		@Override
		public void run() {
			runDirectly(kc);
		}

		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
				return true;
			}
			else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Returns early before creation has finished, or when a newer instance is already current,
		// so a stale instance cannot raise events or clear mostCurrent.
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event runs.
		Msgbox.dismiss(true);
		if (!dontPause)
			BA.LogInfo("** Activity (pedidoslancamentos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		else
			BA.LogInfo("** Activity (pedidoslancamentos) Pause event (activity is not paused). **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		if (!dontPause) {
			// Marks the process paused and drops the current reference; from here until the next
			// onResume the static handlers have no instance to work on.
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}

		// Remembered only when pausing without finishing, so that a later onCreate can finish this
		// leftover instance.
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
		mostCurrent = this;
		Msgbox.isDismissing = false;
		// During first creation activityBA is still null, and afterFirstLayout raises the resume
		// event itself.
		if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
		processBA.runHook("onresume", this, null);
	}

	/**
	 * Posted from onResume so that activity_resume runs after the resume callback has returned; it
	 * holds the activity weakly and does nothing if another instance has become current in the
	 * meantime.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;

		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}

		@Override
		public void run() {
			pedidoslancamentos current = mostCurrent;
			if (current != null && current == activity.get()) {
				processBA.setActivityPaused(false);
				BA.LogInfo("** Activity (pedidoslancamentos) Resume **");
				// Checked again after setActivityPaused and the log call, so the event goes only
				// to an instance that is still current.
				if (current != mostCurrent)
					return;
				processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}

	/**
	 * Turns a menu tap into the event eventName + "_click". The item added in _activity_create
	 * with event name "Menu" is lower-cased to "menu", so a tap raises menu_click, which is
	 * handled by _menu_click.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;

		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are collected before the options menu exists; onCreateOptionsMenu turns them into
		// real MenuItems, and this list is only ever added to.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
			// The action-bar home button is enabled through reflection, and only when an
			// activity_actionbarhomeclick sub exists; a failure only prints the stack trace.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
						getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
					// Items flagged addToBar are asked through reflection to show on the action
					// bar, and only on SDK 11 and above.
					if (bmi.addToBar) {
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button raises activity_actionbarhomeclick and consumes the selection; all other
		// items use the click listener or default handling.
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

	/**
	 * Sets up the process BA on first use, finishes a leftover paused instance otherwise, and then
	 * installs an empty BALayout. The real view setup waits for the first layout pass, because
	 * view sizes are unknown until then.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenrorex", "br.com.fenrorex.pedidoslancamentos");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (pedidoslancamentos).");
				p.finish();
			}
		}
		// The process counts as paused until afterFirstLayout clears the flag, so events raised
		// early are held back.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		if (fullScreen) {
			getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
					android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Clears the shared activity BA reference; afterFirstLayout sets it again for this
		// instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// When startFromActivity returns true, the layout poll starts after 5 ms; otherwise this
		// method does not post it.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Polls every 5 ms until the layout has a non-zero width, then fixes the layout params to the
	 * measured width and height and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;

			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Builds the activity BA for the measured layout, resets the view id counter and creates the
	 * activity wrapper. It then runs main's process globals and this class's _globals, raises
	 * activity_create with isFirst, and raises resume directly, since onResume posted no
	 * ResumeMessage while activityBA was null.
	 */
	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenrorex", "br.com.fenrorex.pedidoslancamentos");

		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		// In shell mode the runtime gets extra SHELL and CREATE events and the wrapper is set up
		// again for the shell before any global is created.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.pedidoslancamentos", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Order matters: _activity_create reads the wrappers that _globals creates, so both
		// initialisers must run before the create event.
		initializeProcessGlobals();
		initializeGlobals();

		BA.LogInfo("** Activity (pedidoslancamentos) Create " + (isFirst ? "(first time)" : "") + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Skips the resume part if another instance became current while activity_create was
		// running.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (pedidoslancamentos) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				// Asks Android to rebuild the options menu, so that the item added during
				// activity_create appears.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		// Raises the "globals" event, which runs _globals and gives every view wrapper a fresh
		// object.
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Raises one activity_permissionresult event per permission, with true when its grant
		// result is 0 (granted); the two arrays are read at the same index.
		for (int i = 0; i < permissions.length; i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
		}
	}

	public static void initializeProcessGlobals() {
		try {
			// Calls main.initializeProcessGlobals through reflection on the application package;
			// any failure there is rethrown unchecked and stops creation.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Common __c = null;
	/**
	 * None of these module references is assigned in this class, but the handlers below call
	 * _main, _zbas and several screens' getObject() through them.
	 */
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
	public frmdashboard _frmdashboard = null;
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
	public PanelWrapper _p = null;
	public PanelWrapper _ps = null;
	public PanelWrapper _pa = null;
	/**
	 * The five editable fields are quantity, unit price, discount percent, net price and total;
	 * their TextChanged handlers keep them consistent through _calcula_quantidade and
	 * _calcula_desconto_acrescimo.
	 */
	public EditTextWrapper _txtdesconto = null;
	public EditTextWrapper _txtliquido = null;
	public EditTextWrapper _txtquantidade = null;
	public EditTextWrapper _txttotal = null;
	public EditTextWrapper _txtunitario = null;
	public LabelWrapper _lblembalagem = null;
	public LabelWrapper _lblmarca = null;
	public LabelWrapper _lblproduto = null;
	public LabelWrapper _lblqtestoque = null;
	public LabelWrapper _lbldesconto = null;
	public LabelWrapper _lblcr = null;
	/**
	 * Holds the credit already stored with this line when the screen opened; save and delete
	 * reverse it from the balance before applying the new value from _lblcredito.
	 */
	public LabelWrapper _lblcranterior = null;
	public LabelWrapper _lblcredito = null;
	public LabelWrapper _lblcred = null;
	/**
	 * Shows _n_minimo; _activity_create gives it a new view with no event name, and _exibe_credito
	 * uses its text in the title.
	 */
	public LabelWrapper _lblpm = null;
	public LabelWrapper _lblpunitario = null;
	public LabelWrapper _lblpunitariovalor = null;
	public LabelWrapper _lblquantidade = null;
	public LabelWrapper _lblunitario = null;
	public LabelWrapper _lblpercentualdesconto = null;
	public LabelWrapper _lbltotal = null;
	public LabelWrapper _lblvalorliquido = null;
	public LabelWrapper _lblemb = null;
	public LabelWrapper _lblest = null;
	public LabelWrapper _lbltabela = null;
	public LabelWrapper _lblunidade = null;
	public LabelWrapper _lblcalculadora = null;
	public LabelWrapper _lblmlc = null;
	public PanelWrapper _bsalvar = null;
	public PanelWrapper _bexcluir = null;
	public PanelWrapper _bcalculadora = null;
	public ButtonWrapper _btanotacao = null;
	public ImageViewWrapper _lblupdesconto = null;
	public ImageViewWrapper _lbldndesconto = null;
	/**
	 * Spinner with "Desconto" at index 0 and "Acréscimo" at index 1; save stores index 0 as 'D'
	 * and any other index as 'A'.
	 */
	public SpinnerWrapper _spngm = null;

	/**
	 * Picks the layout, styles the screen and loads the product into the fields. It then checks
	 * whether the order already has this product: if so, it keeps the saved quantity for the stock
	 * checks; if not, it proposes a quantity of 1 and computes total, credit and margin from it.
	 */
	public static String _activity_create(boolean _firsttime) throws Exception {
		// A null pedidoLayout is treated as '1'; every other value loads the second layout.
		if ((mostCurrent._main._sqlconn.ExecQuerySingleResult("select ifnull( pedidoLayout, '1' ) from Configuracao")).equals("1")) {
			mostCurrent._activity.LoadLayout("LayoutPedidoLancamento1", mostCurrent.activityBA);
		} else {
			mostCurrent._activity.LoadLayout("LayoutPedidoLancamento2", mostCurrent.activityBA);
		}
		mostCurrent._zbas._defineplanofundo(mostCurrent.activityBA, mostCurrent._activity);
		GradientDrawable _drawable = new GradientDrawable();
		_drawable.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"), new int[]{Colors.RGB(2, 62, 138), Colors.RGB(144, 224, 239)});
		mostCurrent._activity.setBackground(_drawable.getObject());
		// Adds a single action-bar item with event name "Menu", which _menu_click handles.
		mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Menu"), "Menu", mostCurrent._zbas._fontawesometobitmap(mostCurrent.activityBA, BA.ObjectToString(Common.Chr(58834)), 28.0F).getObject(), true);
		mostCurrent._lblcalculadora.setTextColor(Colors.RGB(0, 119, 182));
		mostCurrent._lblcred.setVisible(false);
		mostCurrent._lblcredito.setVisible(false);
		mostCurrent._lblpm.Initialize(mostCurrent.activityBA, "");
		// Sets the shared DateTime date format; the save routine sets it again before building the
		// order date.
		DateTime.setDateFormat("dd/MM/yyyy");
		_ldesativachangeddesconto = false;
		mostCurrent._spngm.Clear();
		mostCurrent._spngm.Add("Desconto");
		mostCurrent._spngm.Add("Acr\u00e9scimo");
		mostCurrent._spngm.setTextColor(Colors.White);
		mostCurrent._spngm.setDropdownTextColor(Colors.Black);
		// Discount is the default direction; _carrega_produtos may switch to Acréscimo from the
		// saved line's acrescimo_desconto.
		mostCurrent._spngm.setSelectedIndex(mostCurrent._spngm.IndexOf("Desconto"));
		mostCurrent._spngm.setPadding(new int[]{Common.DipToCurrent(1), Common.DipToCurrent(2), Common.DipToCurrent(1), Common.DipToCurrent(4)});
		// Must run before the calculations, since it fills unit, net, discount and quantity from
		// the product row.
		_carrega_produtos();
		_calcula_pu();
		mostCurrent._lblunitario.setTextColor(Colors.White);
		mostCurrent._lblqtestoque.setTextColor(Colors.White);
		mostCurrent._lblquantidade.setTextColor(Colors.White);
		mostCurrent._lblunitario.setTextColor(Colors.White);
		mostCurrent._lblpercentualdesconto.setTextColor(Colors.White);
		mostCurrent._lbltotal.setTextColor(Colors.White);
		mostCurrent._lblvalorliquido.setTextColor(Colors.White);
		mostCurrent._lblemb.setTextColor(Colors.White);
		mostCurrent._lblunidade.setTextColor(Colors.White);
		mostCurrent._lblest.setTextColor(Colors.White);
		mostCurrent._txtquantidade.setTextColor(Colors.White);
		mostCurrent._txtdesconto.setTextColor(Colors.White);
		mostCurrent._txtliquido.setTextColor(Colors.White);
		mostCurrent._txttotal.setTextColor(Colors.White);
		mostCurrent._txtquantidade.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
		mostCurrent._txtdesconto.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
		mostCurrent._txtliquido.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
		mostCurrent._txttotal.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
		_nqtanterior = 0;
		try {
			// A count above 0 means this product is already on the order; any parse or query
			// failure falls to the catch, which leaves _nqtanterior at 0.
			if (Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) from PedidoLan Where NumPedido=" + BA.NumberToString(mostCurrent._main._num_pedido) + " And Pro_Codigo = '" + mostCurrent._main._pro_codigo + "'")) > 0) {
				// The previous quantity goes back into stock on save and delete. With a stock
				// label of 10 and a saved quantity 3, save accepts up to 13.
				_nqtanterior = Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select coalesce(Quantidade,0 ) from PedidoLan Where NumPedido=" + BA.NumberToString(mostCurrent._main._num_pedido) + " And Pro_Codigo = '" + mostCurrent._main._pro_codigo + "'"));
			} else {
				// For a new line, quantity 1 is written and computed at once, so total and credit
				// are filled before the user types.
				mostCurrent._txtquantidade.setText(BA.ObjectToCharSequence("1"));
				mostCurrent._txtquantidade.setHint("1");
				_calcula_quantidade();
				_calcula_credito();
				mostCurrent._txtquantidade.SelectAll();
			}
		} catch (Exception e56) {
			processBA.setLastException(e56);
			_nqtanterior = 0;
		}
		// Both flags are read from Configuracao; a null setting hides the annotation button and
		// the MLC label.
		mostCurrent._btanotacao.setVisible((mostCurrent._main._sqlconn.ExecQuerySingleResult("select coalesce( exibir_anotacao_pedido, '0' ) from Configuracao")).equals("1"));
		mostCurrent._lblmlc.setVisible((mostCurrent._main._sqlconn.ExecQuerySingleResult("select coalesce( CFG_EXIBE_MLC, 'N' ) from Configuracao")).equals("S"));
		mostCurrent._p.Initialize(mostCurrent.activityBA, "p");
		return "";
	}

	/**
	 * Back clears the current product code and opens the next screen: the suggestion screen when
	 * _link_sugestao is set, else the promotion screen when _temprodutosnapromocao is true, else
	 * the product list. It always returns false, so other keys fall through to the system.
	 */
	public static boolean _activity_keypress(int _keycode) throws Exception {
		if (_keycode == KeyCodes.KEYCODE_BACK) {
			mostCurrent._main._pro_codigo = "";
			if (mostCurrent._main._link_sugestao) {
				Common.StartActivity(processBA, mostCurrent._sugestaocompra.getObject());
			} else if (mostCurrent._zbas._temprodutosnapromocao(mostCurrent.activityBA)) {
				Common.StartActivity(processBA, mostCurrent._frmpromocao.getObject());
			} else {
				Common.StartActivity(processBA, mostCurrent._produtos.getObject());
			}
			mostCurrent._activity.Finish();
		}
		return false;
	}

	public static String _activity_resume() throws Exception {
		// Every resume puts the focus on the quantity field.
		mostCurrent._txtquantidade.RequestFocus();
		return "";
	}

	/**
	 * Hides the keyboard and asks for confirmation in a modal dialog. On Sim it deletes the line,
	 * returns the previous quantity to stock and removes the line's credit from the balance.
	 * Whatever the answer, it then clears the product code, opens the next screen and finishes.
	 */
	public static String _bexcluir_click() throws Exception {
		IME _ime = new IME();
		_ime.Initialize("");
		_ime.HideKeyboard(mostCurrent.activityBA);
		_vsql = "";
		if (Common.Msgbox2(BA.ObjectToCharSequence("Confirma a Exclus\u00e3o do Item ?"), BA.ObjectToCharSequence("Excluir ?"), "Sim", "", "N\u00e3o", (Bitmap) Common.Null, mostCurrent.activityBA) == DialogResponse.POSITIVE) {
			try {
				_vsql = "Delete From PedidoLan Where NumPedido=" + BA.NumberToString(mostCurrent._main._num_pedido) + " And Pro_Codigo = '" + mostCurrent._main._pro_codigo + "'";
				mostCurrent._main._sqlconn.ExecNonQuery(_vsql);
				// The stock update runs in its own transaction; on failure it only logs, and
				// EndTransaction without TransactionSuccessful discards the update.
				if ((mostCurrent._main._cfg_usa_controledeestoque).equals("S")) {
					mostCurrent._main._sqlconn.BeginTransaction();
					try {
						if (mostCurrent._main._v_estoque_aloc == 1) {
							// Adds the line's previous quantity back; with EstoqueAloc 7 and
							// _nqtanterior 3 the column becomes 10. v_estoque_aloc selects the
							// same column that _carrega_produtos shows.
							_vsql = "Update Produtos Set EstoqueAloc = ( EstoqueAloc + " + BA.NumberToString(_nqtanterior) + ") where Pro_Codigo=?";
						} else {
							_vsql = "Update Produtos Set Estoque = ( Estoque + " + BA.NumberToString(_nqtanterior) + ") where Pro_Codigo=?";
						}
						mostCurrent._main._sqlconn.ExecNonQuery2(_vsql, Common.ArrayToList(new Object[]{mostCurrent._main._pro_codigo}));
						mostCurrent._main._sqlconn.TransactionSuccessful();
					} catch (Exception e16) {
						processBA.setLastException(e16);
						Common.LogImpl("226214429", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
					}
					mostCurrent._main._sqlconn.EndTransaction();
				}
				// An empty previous-credit label becomes "0" so that the parse below cannot fail
				// on it.
				if ((mostCurrent._lblcranterior.getText()).equals("")) {
					mostCurrent._lblcranterior.setText(BA.ObjectToCharSequence("0"));
				}
				try {
					mostCurrent._main._sqlconn.BeginTransaction();
					if ((mostCurrent._main._cfg_usa_credito).equals("S")) {
						if ((mostCurrent._main._cfg_credito_por_cliente).equals("S")) {
							// NumberFormat2 with at most two and at least zero decimals and no
							// grouping turns 12.50 into "12.5" for the SQL text.
							mostCurrent._main._sqlconn.ExecNonQuery("update ClientesCreditos set credito = credito - " + Common.NumberFormat2(Double.parseDouble(mostCurrent._lblcranterior.getText().replace(",", "")), 0, 2, 0, false) + " Where Cli_Codigo=" + BA.NumberToString(mostCurrent._main._cli_codigo));
						} else {
							mostCurrent._main._sqlconn.ExecNonQuery("update sysafv set credito = credito - " + mostCurrent._lblcranterior.getText().replace(",", ""));
						}
					}
					mostCurrent._main._sqlconn.TransactionSuccessful();
					mostCurrent._main._sqlconn.EndTransaction();
				} catch (Exception e35) {
					processBA.setLastException(e35);
					mostCurrent._main._sqlconn.EndTransaction();
					Common.Msgbox(BA.ObjectToCharSequence("Erro ao atualizar o Credito do Vendedor !"), BA.ObjectToCharSequence("Error!"), mostCurrent.activityBA);
				}
			} catch (Exception e8) {
				processBA.setLastException(e8);
				Common.LogImpl("226214455", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
			}
		}
		mostCurrent._main._pro_codigo = "";
		// When promotion products exist but the promotion is not active, no screen is started here
		// and the activity still finishes.
		if (mostCurrent._zbas._temprodutosnapromocao(mostCurrent.activityBA)) {
			if (mostCurrent._main._v_promocao_ativa) {
				Common.StartActivity(processBA, mostCurrent._frmpromocao.getObject());
			}
		} else {
			Common.StartActivity(processBA, mostCurrent._produtos.getObject());
		}
		mostCurrent._activity.Finish();
		return "";
	}

	public static void _bsalvar_click() throws Exception {
		// Starts the save coroutine with no parent; it runs at once until its first Sleep and is
		// resumed from the message queue after that.
		ResumableSub_bSalvar_Click rsub = new ResumableSub_bSalvar_Click(null);
		rsub.resume(processBA, null);
	}

	/**
	 * Save routine written as a state machine so that it can pause at Common.Sleep. Its phases
	 * are: validation (3-39, errors to 41), reading the credit balance (44-57, errors to 59),
	 * creating the header when there is no order number (60-88, errors to 90), replacing the line
	 * (91-111), writing the credit (112-136), writing the stock (137-151), and finally hiding the
	 * keyboard and moving to the next screen.
	 */
	public static class ResumableSub_bSalvar_Click extends BA.ResumableSub {
		double _nqt = 0;
		double _precomaximo = 0;
		double _liquido = 0;
		double _percmaximo = 0;
		int _i = 0;
		String _lbldatahora = "";
		SQL.CursorWrapper _cursor = null;
		String _ccredito = "";
		Phone _ph = null;
		pedidoslancamentos parent;

		public ResumableSub_bSalvar_Click(pedidoslancamentos parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// An exception jumps to the current catchState and the loop continues there;
			// catchState 0 means no handler, so the exception leaves resume.
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								// The first state value is overwritten at once: the try block
								// starts at 3, and its errors go to state 41.
								state = 42;
								catchState = 41;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 41;
								_lsalvar = true;
								continue;
							case 4:
								state = 7;
								// Each failed check shows a message and clears _lsalvar; checks
								// that test _lsalvar are then skipped, so only the first of those
								// failures is shown.
								if (_lsalvar && mostCurrent._txtquantidade.getText().replace(",", "").equals("")) {
									state = 6;
								}
								continue;
							case 6:
								state = 7;
								Common.Msgbox(BA.ObjectToCharSequence("Informe a Quantidade Desejada"), BA.ObjectToCharSequence("Ops !"), mostCurrent.activityBA);
								_lsalvar = false;
								continue;
							case 7:
								state = 8;
								_nqt = 0;
								// Commas are removed before parsing, because the number formats
								// below write them as thousands separators.
								_nqt = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtquantidade.getText().replace(",", ""));
								continue;
							case 8:
								state = 11;
								if (_lsalvar && _nqt <= 0) {
									state = 10;
								}
								continue;
							case 10:
								state = 11;
								Common.Msgbox(BA.ObjectToCharSequence("Informe a Quantidade Desejada"), BA.ObjectToCharSequence("Ops !"), mostCurrent.activityBA);
								_lsalvar = false;
								continue;
							case 11:
								state = 14;
								if (_lsalvar && (mostCurrent._txtliquido.getText().replace(",", "").equals("") || mostCurrent._txtliquido.getText().replace(",", "").equals("0"))) {
									state = 13;
								}
								continue;
							case 13:
								state = 14;
								Common.Msgbox(BA.ObjectToCharSequence("Valor Liquido Zerado !"), BA.ObjectToCharSequence("Ops !"), mostCurrent.activityBA);
								_lsalvar = false;
								continue;
							case 14:
								state = 17;
								// Both sides are compared after rounding the minimum to two
								// decimals; with _n_minimo 10.456 the limit is 10.46, so a net
								// price of 10.45 is rejected.
								if (_lsalvar && mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtliquido.getText().replace(",", "")) < Double.parseDouble(Common.NumberFormat2(_n_minimo, 0, 2, 2, false).replace(",", ""))) {
									state = 16;
								}
								continue;
							case 16:
								state = 17;
								Common.Msgbox(BA.ObjectToCharSequence("Pre\u00e7o de Venda Liquido :\nR$ " + Common.NumberFormat2(Double.parseDouble(mostCurrent._txtliquido.getText().replace(",", "")), 0, 2, 2, false) + "\n\nPor\u00e9m Pre\u00e7o minimo atual: \nR$ " + Common.NumberFormat2(_n_minimo, 0, 2, 2, false)), BA.ObjectToCharSequence("Ops !"), mostCurrent.activityBA);
								_lsalvar = false;
								continue;
							case 17:
								state = 24;
								if ((mostCurrent._main._cfg_usa_controledeestoque).equals("S")) {
									state = 19;
								}
								continue;
							case 19:
								state = 20;
								continue;
							case 20:
								state = 23;
								// Available stock is the label value plus the quantity already on
								// this line. With label 5 and previous quantity 3, a quantity of 9
								// fails because 8 < 9.
								if (_lsalvar && mostCurrent._zbas._cdbl(mostCurrent.activityBA, BA.NumberToString(Double.parseDouble(mostCurrent._lblqtestoque.getText().replace(",", "")) + _nqtanterior)) < _nqt) {
									state = 22;
								}
								continue;
							case 22:
								state = 23;
								Common.Msgbox(BA.ObjectToCharSequence("Produto sem Estoque !"), BA.ObjectToCharSequence("Ops !"), mostCurrent.activityBA);
								_lsalvar = false;
								continue;
							case 23:
								state = 24;
								continue;
							case 24:
								state = 31;
								// When a maximum percent is configured, the net price may exceed
								// the unit price by at most that percent: a unit of 100 with 10
								// allows up to 110, so 111 is rejected.
								if (mostCurrent._main._cfg_percentual_maximo_produto > 0) {
									state = 26;
								}
								continue;
							case 26: {
								state = 27;
								_precomaximo = 0;
								_liquido = 0;
								_percmaximo = 0;
								_percmaximo = mostCurrent._main._cfg_percentual_maximo_produto;
								double _unitario = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtunitario.getText().replace(",", ""));
								_precomaximo = _unitario + _percmaximo * _unitario / 100;
								_liquido = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtliquido.getText().replace(",", ""));
								continue;
							}
							case 27:
								state = 30;
								if (_liquido > _precomaximo) {
									state = 29;
								}
								continue;
							case 29:
								state = 30;
								Common.Msgbox(BA.ObjectToCharSequence("Acrescimo acima do permitido !"), BA.ObjectToCharSequence("Ops !"), mostCurrent.activityBA);
								_lsalvar = false;
								continue;
							case 30:
								state = 31;
								continue;
							case 31:
								state = 32;
								// Reads the product's FRACIONADO flag; for "N", a quantity text
								// holding '.' or ',' at a position above 0 is rejected.
								mostCurrent._main._fracionado = mostCurrent._main._sqlconn.ExecQuerySingleResult("select FRACIONADO from Produtos WHERE Pro_Codigo = '" + mostCurrent._main._pro_codigo + "'");
								continue;
							case 32:
								state = 39;
								if ((mostCurrent._main._fracionado).equals("N")) {
									state = 34;
								}
								continue;
							case 34:
								state = 35;
								continue;
							case 35:
								state = 38;
								if (mostCurrent._txtquantidade.getText().indexOf(".") <= 0 && mostCurrent._txtquantidade.getText().indexOf(",") <= 0) {
									continue;
								}
								state = 37;
								continue;
							case 37:
								state = 38;
								Common.Msgbox(BA.ObjectToCharSequence("Produto N\u00c3O pode ser Fracionado !"), BA.ObjectToCharSequence("Aten\u00e7\u00e3o !"), mostCurrent.activityBA);
								_lsalvar = false;
								continue;
							case 38:
								state = 39;
								continue;
							case 39:
								state = 42;
								continue;
							case 41:
								state = 42;
								catchState = 0;
								// Shows the exception message; state 42 then looks only at
								// _lsalvar, so the save goes on if no check had cleared it.
								Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()), BA.ObjectToCharSequence("Erro Fase 1"), mostCurrent.activityBA);
								continue;
							case 42:
								state = 174;
								catchState = 0;
								if (_lsalvar) {
									state = 44;
								}
								continue;
							case 44:
								state = 45;
								_i = 0;
								// The balance starts at 0 and stays 0 when neither credit source
								// applies.
								_ncredito = 0;
								continue;
							case 45:
								state = 60;
								catchState = 59;
								state = 47;
								continue;
							case 47:
								state = 48;
								catchState = 59;
								continue;
							case 48:
								state = 57;
								// Per-client credit is read from ClientesCreditos without checking
								// _cfg_usa_credito; the global sysafv balance is read only when
								// credit is enabled.
								if ((mostCurrent._main._cfg_credito_por_cliente).equals("S")) {
									state = 50;
									continue;
								}
								state = 52;
								continue;
							case 50:
								state = 57;
								_ncredito = Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select Credito from ClientesCreditos Where Cli_Codigo=" + BA.NumberToString(mostCurrent._main._cli_codigo)));
								continue;
							case 52:
								state = 53;
								continue;
							case 53:
								state = 56;
								if ((mostCurrent._main._cfg_usa_credito).equals("S")) {
									state = 55;
								}
								continue;
							case 55:
								state = 56;
								_ncredito = Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select Credito from sysafv"));
								continue;
							case 56:
								state = 57;
								continue;
							case 57:
								state = 60;
								continue;
							case 59:
								state = 60;
								catchState = 0;
								Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()), BA.ObjectToCharSequence("Erro Fase 2"), mostCurrent.activityBA);
								continue;
							case 60:
								state = 91;
								catchState = 0;
								catchState = 90;
								state = 62;
								continue;
							case 62:
								state = 63;
								catchState = 90;
								continue;
							case 63:
								state = 88;
								// A header is created only when there is no order number yet; an
								// existing order gets only its line replaced.
								if (mostCurrent._main._num_pedido == 0) {
									state = 65;
								}
								continue;
							case 65:
								state = 66;
								continue;
							case 66:
								state = 71;
								// With an empty PedidoCab the new number is 0 + 1 = 1; otherwise
								// it is max(NumPedido) + 1.
								if ((mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) from PedidoCab")).equals(BA.NumberToString(0))) {
									state = 68;
									continue;
								}
								state = 70;
								continue;
							case 68:
								state = 71;
								mostCurrent._main._num_pedido = 0;
								continue;
							case 70:
								state = 71;
								mostCurrent._main._num_pedido = Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select max( ifnull( NumPedido, 0 ) ) from PedidoCab"));
								continue;
							case 71:
								state = 72;
								// _lsalvar stays false while the header is written, so a failure
								// there (state 90) also skips the line, credit and stock writes;
								// state 87 sets it back to true.
								_lsalvar = false;
								DateTime.setDateFormat("dd/MM/yyyy");
								mostCurrent._main._num_pedido = mostCurrent._main._num_pedido + 1;
								_vsql = "";
								_vsql = _vsql + "Insert into PedidoCab ( Enviado, NumPedido, Data, dataPedido, Cli_Codigo, CGC_CPF, Pra_Codigo, Valor, Observacao, Recuperado, Concluido, USA_PRECO_PROMOCAO, EstoqueAloc, TipoAV, VendaPrevenda, OCORRENCIA_ID, PORTADOR_ID, tra_codigo, Latitude, Longitude, st ) Values (";
								_vsql = _vsql + "0,";
								_vsql = _vsql + BA.NumberToString(mostCurrent._main._num_pedido) + ",'";
								// Data gets today's date; dataPedido gets the date and time
								// computed from the shifted clock.
								_vsql = _vsql + DateTime.Date(DateTime.getNow()) + "','";
								_lbldatahora = "";
								// order date and time shifted back four hours
								_lbldatahora = DateTime.Time(DateTime.getNow() - 14400000L);
								_vsql = _vsql + DateTime.Date(DateTime.getNow() - 14400000L) + " " + _lbldatahora + "','";
								_vsql = _vsql + BA.NumberToString(mostCurrent._main._cli_codigo) + "','";
								_vsql = _vsql + mostCurrent._main._cli_cgc_cpf + "',";
								_vsql = _vsql + BA.NumberToString(mostCurrent._main._v_prazo_id) + ",";
								// Valor takes the total field as it stands before the line is
								// saved; Observacao is empty, Recuperado is 'N' and Concluido is
								// 0.
								_vsql = _vsql + mostCurrent._zbas._cnumber(mostCurrent.activityBA, mostCurrent._txttotal.getText().replace(",", "")) + ",'', 'N', 0,'";
								_vsql = _vsql + mostCurrent._main._v_usa_preco_promocao + "',";
								_vsql = _vsql + BA.NumberToString(mostCurrent._main._v_estoque_aloc) + ",'',";
								continue;
							case 72:
								state = 83;
								// TipoAV: for layout "G", 'V' when _garrote_imediata_futura is "I"
								// and 'P' otherwise; every other layout writes 'V'.
								if ((mostCurrent._main._cfg_layout_fechamento).equals("G")) {
									state = 74;
									continue;
								}
								state = 82;
								continue;
							case 74:
								state = 75;
								continue;
							case 75:
								state = 80;
								if ((mostCurrent._main._garrote_imediata_futura).equals("I")) {
									state = 77;
									continue;
								}
								state = 79;
								continue;
							case 77:
								state = 80;
								_vsql = _vsql + "'V',";
								continue;
							case 79:
								state = 80;
								_vsql = _vsql + "'P',";
								continue;
							case 80:
								state = 83;
								continue;
							case 82:
								state = 83;
								_vsql = _vsql + "'V',";
								continue;
							case 83:
								state = 84;
								_vsql = _vsql + BA.NumberToString(mostCurrent._main._v_ocorrencia_id) + ",";
								_vsql = _vsql + BA.NumberToString(mostCurrent._main._v_portador_id) + ", ";
								_vsql = _vsql + BA.NumberToString(mostCurrent._main._v_transportadora) + ",'";
								_vsql = _vsql + mostCurrent._main._latitude + "','";
								_vsql = _vsql + mostCurrent._main._longitude + "','1')";
								// The header insert and the UltPedido update are committed
								// together; if either fails, the exception goes to state 90
								// without TransactionSuccessful.
								mostCurrent._main._sqlconn.BeginTransaction();
								mostCurrent._main._sqlconn.ExecNonQuery(_vsql);
								mostCurrent._main._sqlconn.ExecNonQuery("update sysafv set UltPedido = " + BA.NumberToString(mostCurrent._main._num_pedido));
								mostCurrent._main._sqlconn.TransactionSuccessful();
								mostCurrent._main._sqlconn.EndTransaction();
								continue;
							case 84:
								state = 87;
								// A positive _id_agendamento sets that Agendamento row's Situacao
								// to 1 once the order has been created.
								if (mostCurrent._main._id_agendamento > 0) {
									state = 86;
								}
								continue;
							case 86:
								state = 87;
								mostCurrent._main._sqlconn.BeginTransaction();
								mostCurrent._main._sqlconn.ExecNonQuery("update Agendamento set Situacao = 1 where Id = " + BA.NumberToString(mostCurrent._main._id_agendamento));
								mostCurrent._main._sqlconn.TransactionSuccessful();
								mostCurrent._main._sqlconn.EndTransaction();
								continue;
							case 87:
								state = 88;
								_lsalvar = true;
								continue;
							case 88:
								state = 91;
								continue;
							case 90:
								state = 91;
								catchState = 0;
								Common.Msgbox(BA.ObjectToCharSequence("Verifique os Dados Informados !"), BA.ObjectToCharSequence("Erro Fase 3"), mostCurrent.activityBA);
								continue;
							case 91:
								state = 173;
								catchState = 0;
								if (_lsalvar) {
									state = 93;
								}
								continue;
							case 93:
								state = 94;
								// An existing line for this product is deleted and written again
								// instead of being updated.
								_i = (int) Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) from PedidoLan Where NumPedido=" + BA.NumberToString(mostCurrent._main._num_pedido) + " And Pro_Codigo = '" + mostCurrent._main._pro_codigo + "'"));
								continue;
							case 94:
								state = 97;
								if (_i != 0) {
									state = 96;
								}
								continue;
							case 96:
								state = 97;
								_vsql = "Delete From PedidoLan Where NumPedido=" + BA.NumberToString(mostCurrent._main._num_pedido) + " And Pro_Codigo = '" + mostCurrent._main._pro_codigo + "'";
								mostCurrent._main._sqlconn.BeginTransaction();
								mostCurrent._main._sqlconn.ExecNonQuery(_vsql);
								mostCurrent._main._sqlconn.TransactionSuccessful();
								mostCurrent._main._sqlconn.EndTransaction();
								continue;
							case 97: {
								state = 98;
								// Reads all six price columns of the product; when no row comes
								// back, the insert is skipped and the flow goes straight to
								// closing the cursor.
								mostCurrent._main._vsql = "Select p.Preco_01, p.Preco_02, p.Preco_03, p.Preco_04, p.Preco_05, p.Preco_06 From Produtos p where p.Pro_Codigo = '" + mostCurrent._main._pro_codigo + "'";
								_cursor = new SQL.CursorWrapper();
								_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery(mostCurrent._main._vsql.trim()));
								continue;
							}
							case 98:
								state = 111;
								if (_cursor.getRowCount() != 0) {
									state = 100;
								}
								continue;
							case 100:
								state = 101;
								_cursor.setPosition(0);
								// The table number selects the column, so table "03" reads
								// Preco_03 for PrecoTabela.
								_v_preco = "Preco_" + mostCurrent._main._tabela.trim();
								continue;
							case 101:
								state = 104;
								// A positive IPI amount is reduced by the discount percent before
								// it is stored: 5.00 with a 10 percent discount becomes 4.50.
								if (_n_valor_ipi > 0) {
									state = 103;
								}
								continue;
							case 103:
								state = 104;
								_n_valor_ipi = _n_valor_ipi - _n_valor_ipi * Double.parseDouble(mostCurrent._zbas._cnumber(mostCurrent.activityBA, mostCurrent._txtdesconto.getText().replace(",", ""))) / 100;
								continue;
							case 104:
								state = 105;
								_vsql = "";
								_vsql = _vsql + "Insert into PedidoLan ( NumPedido, Pro_Codigo, Produto, Quantidade, PrecoTabela, Desconto, PrecoVenda, Total, Credito, Anotacao, ipi, acrescimo_desconto ) Values (";
								_vsql = _vsql + BA.NumberToString(mostCurrent._main._num_pedido) + ",'";
								_vsql = _vsql + mostCurrent._main._pro_codigo + "','";
								// Single quotes in the product name are doubled so that the SQL
								// string literal stays intact.
								_vsql = _vsql + mostCurrent._lblproduto.getText().replace("'", "''") + "',";
								_vsql = _vsql + mostCurrent._txtquantidade.getText().replace(",", "") + ",";
								_vsql = _vsql + mostCurrent._zbas._cnumber(mostCurrent.activityBA, _cursor.GetString(_v_preco)) + ",";
								_vsql = _vsql + mostCurrent._zbas._cnumber(mostCurrent.activityBA, mostCurrent._txtdesconto.getText().replace(",", "")) + ",";
								_vsql = _vsql + mostCurrent._zbas._cnumber(mostCurrent.activityBA, mostCurrent._txtliquido.getText().replace(",", "")) + ",";
								// Total is recomputed as net times quantity straight from the two
								// field texts, and the result is written back to the field before
								// it goes into the insert.
								mostCurrent._txttotal.setText(BA.ObjectToCharSequence(Double.valueOf(Double.parseDouble(mostCurrent._txtliquido.getText()) * Double.parseDouble(mostCurrent._txtquantidade.getText()))));
								_vsql = _vsql + mostCurrent._zbas._cnumber(mostCurrent.activityBA, mostCurrent._txttotal.getText().replace(",", "")) + ",";
								_vsql = _vsql + Common.NumberFormat2(Double.parseDouble(mostCurrent._lblcredito.getText().replace(",", "")), 0, 2, 2, false) + ",'";
								_vsql = _vsql + mostCurrent._main._v_anotacao.replace("'", "''") + "',";
								_vsql = _vsql + mostCurrent._zbas._cnumber(mostCurrent.activityBA, BA.NumberToString(_n_valor_ipi)) + ",'";
								// The spinner index decides the stored direction: 0 gives 'D', 1
								// gives 'A'.
								_vsql = _vsql + BA.ObjectToString(((mostCurrent._spngm.getSelectedIndex() == 0) ? ("D") : ("A"))) + "')";
								// The transaction opens before the insert's try block; state 110
								// always ends it, so after a failure (Passo8) the insert is rolled
								// back.
								mostCurrent._main._sqlconn.BeginTransaction();
								continue;
							case 105:
								state = 110;
								catchState = 109;
								state = 107;
								continue;
							case 107:
								state = 110;
								catchState = 109;
								mostCurrent._main._sqlconn.ExecNonQuery(_vsql);
								mostCurrent._main._sqlconn.TransactionSuccessful();
								continue;
							case 109:
								state = 110;
								catchState = 0;
								Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()), BA.ObjectToCharSequence("Passo8"), mostCurrent.activityBA);
								continue;
							case 110:
								state = 111;
								catchState = 0;
								mostCurrent._main._sqlconn.EndTransaction();
								continue;
							case 111:
								state = 112;
								_cursor.Close();
								continue;
							case 112:
								state = 117;
								if ((mostCurrent._lblcranterior.getText()).equals("")) {
									state = 114;
								}
								continue;
							case 114:
								state = 117;
								mostCurrent._lblcranterior.setText(BA.ObjectToCharSequence("0"));
								continue;
							case 117:
								state = 118;
								continue;
							case 118:
								state = 137;
								catchState = 136;
								state = 120;
								continue;
							case 120:
								state = 121;
								catchState = 136;
								// New balance = stored balance − credit previously stored with
								// this line + credit of the new line, rounded to two decimals.
								// With 50, 3 and 5 the result is 52.
								_ncredito = Common.Round2(_ncredito - Double.parseDouble(mostCurrent._lblcranterior.getText().replace(",", "")) + Double.parseDouble(mostCurrent._lblcredito.getText().replace(",", "")), 2);
								_ccredito = "";
								_ccredito = Common.NumberFormat2(_ncredito, 0, 2, 2, false);
								_ccredito = _ccredito.replace(",", "");
								mostCurrent._main._sqlconn.BeginTransaction();
								continue;
							case 121:
								state = 134;
								if ((mostCurrent._main._cfg_credito_por_cliente).equals("S")) {
									state = 123;
									continue;
								}
								state = 129;
								continue;
							case 123:
								state = 124;
								continue;
							case 124:
								state = 127;
								// A client without a ClientesCreditos row gets one first, so that
								// the update below has a row to change.
								if ((mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) from ClientesCreditos where Cli_codigo=" + BA.NumberToString(mostCurrent._main._cli_codigo))).equals(BA.NumberToString(0))) {
									state = 126;
								}
								continue;
							case 126:
								state = 127;
								mostCurrent._main._sqlconn.ExecNonQuery("insert into ClientesCreditos (CLI_CODIGO) Values (" + BA.NumberToString(mostCurrent._main._cli_codigo) + ")");
								continue;
							case 127:
								state = 134;
								mostCurrent._main._sqlconn.ExecNonQuery("update ClientesCreditos set credito = " + _ccredito.replace(",", "") + " Where Cli_Codigo=" + BA.NumberToString(mostCurrent._main._cli_codigo));
								continue;
							case 129:
								state = 130;
								continue;
							case 130:
								state = 133;
								if ((mostCurrent._main._cfg_usa_credito).equals("S")) {
									state = 132;
								}
								continue;
							case 132:
								state = 133;
								// Without per-client credit, the global sysafv balance is
								// overwritten, and only when credit is enabled.
								mostCurrent._main._sqlconn.ExecNonQuery("update sysafv set credito = " + _ccredito.replace(",", ""));
								continue;
							case 133:
								state = 134;
								continue;
							case 134:
								state = 137;
								mostCurrent._main._sqlconn.TransactionSuccessful();
								mostCurrent._main._sqlconn.EndTransaction();
								continue;
							case 136:
								state = 137;
								catchState = 0;
								Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()), BA.ObjectToCharSequence("Passo10"), mostCurrent.activityBA);
								continue;
							case 137:
								state = 152;
								catchState = 0;
								if ((mostCurrent._main._cfg_usa_controledeestoque).equals("S")) {
									state = 139;
								}
								continue;
							case 139:
								state = 140;
								_nqt = 0;
								// New stock = shown stock + previous line quantity − new quantity,
								// written as an absolute value: 5 + 3 − 4 gives 4.
								_nqt = Double.parseDouble(mostCurrent._lblqtestoque.getText().replace(",", "")) + _nqtanterior - Double.parseDouble(mostCurrent._txtquantidade.getText().replace(",", ""));
								// The transaction opens before the try that starts at state 142;
								// state 151 always ends it, so a failure (Passo11) leaves the
								// stock unchanged.
								mostCurrent._main._sqlconn.BeginTransaction();
								continue;
							case 140:
								state = 151;
								catchState = 150;
								state = 142;
								continue;
							case 142:
								state = 143;
								catchState = 150;
								continue;
							case 143:
								state = 148;
								if (mostCurrent._main._v_estoque_aloc == 1) {
									state = 145;
									continue;
								}
								state = 147;
								continue;
							case 145:
								state = 148;
								_vsql = "Update Produtos Set EstoqueAloc = " + BA.NumberToString(_nqt) + "  where Pro_Codigo=?";
								continue;
							case 147:
								state = 148;
								_vsql = "Update Produtos Set Estoque = " + BA.NumberToString(_nqt) + "  where Pro_Codigo=?";
								continue;
							case 148:
								state = 151;
								mostCurrent._main._sqlconn.ExecNonQuery2(_vsql, Common.ArrayToList(new Object[]{mostCurrent._main._pro_codigo}));
								mostCurrent._main._sqlconn.TransactionSuccessful();
								continue;
							case 150:
								state = 151;
								catchState = 0;
								Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()), BA.ObjectToCharSequence("Passo11"), mostCurrent.activityBA);
								continue;
							case 151:
								state = 152;
								catchState = 0;
								mostCurrent._main._sqlconn.EndTransaction();
								continue;
							case 152:
								state = 157;
								catchState = 156;
								state = 154;
								continue;
							case 154:
								state = 157;
								catchState = 156;
								_ph = new Phone();
								// Sleep(1) hands control back to the message queue; resume
								// continues at 175, hides the keyboard, sleeps once more and then
								// falls to the navigation at 157.
								Common.Sleep(mostCurrent.activityBA, this, 1);
								state = 175;
								return;
							case 156:
								state = 157;
								catchState = 0;
								Common.LogImpl("226149187", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
								continue;
							case 157:
								state = 172;
								catchState = 0;
								// Navigation follows the same order as the back key: suggestion
								// screen, then the promotion screen if the promotion is active,
								// otherwise the product list; the activity always finishes at 172.
								if (mostCurrent._main._link_sugestao) {
									state = 159;
									continue;
								}
								state = 161;
								continue;
							case 159:
								state = 172;
								Common.StartActivity(processBA, mostCurrent._sugestaocompra.getObject());
								continue;
							case 161:
								state = 162;
								mostCurrent._main._link_sugestao = false;
								continue;
							case 162:
								state = 171;
								if (mostCurrent._zbas._temprodutosnapromocao(mostCurrent.activityBA)) {
									state = 164;
									continue;
								}
								state = 170;
								continue;
							case 164:
								state = 165;
								continue;
							case 165:
								state = 168;
								if (mostCurrent._main._v_promocao_ativa) {
									state = 167;
								}
								continue;
							case 167:
								state = 168;
								Common.StartActivity(processBA, mostCurrent._frmpromocao.getObject());
								continue;
							case 168:
								state = 171;
								continue;
							case 170:
								state = 171;
								Common.StartActivity(processBA, mostCurrent._produtos.getObject());
								continue;
							case 171:
								state = 172;
								continue;
							case 172:
								state = 173;
								mostCurrent._activity.Finish();
								continue;
							case 173:
								state = 174;
								continue;
							case 174:
								state = -1;
								continue;
							case 175:
								state = 157;
								Phone.HideKeyboard(mostCurrent._activity);
								Common.Sleep(mostCurrent.activityBA, this, 1);
								state = 176;
								return;
							case 176:
								state = 157;
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					// With catchState 0 the exception leaves resume; otherwise the catch state
					// runs next, with the exception stored so that LastException can show it.
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					processBA.setLastException(e);
				}
			}
		}
	}

	/**
	 * Raised by the "X" button that the long-click overlay creates with event name "bt"; it hides
	 * the overlay panels and shows again the controls that the long click hid.
	 */
	public static String _bt_click() throws Exception {
		try {
			mostCurrent._pa.setVisible(false);
			mostCurrent._ps.setVisible(false);
			mostCurrent._lblcalculadora.setVisible(true);
			mostCurrent._bexcluir.setVisible(true);
			mostCurrent._bsalvar.setVisible(true);
			mostCurrent._bcalculadora.setVisible(true);
		} catch (Exception e7) {
			processBA.setLastException(e7);
			Common.LogImpl("226542093", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
		}
		return "";
	}

	public static String _btanotacao_click() throws Exception {
		// Opens the annotation screen without finishing this one.
		Common.StartActivity(processBA, mostCurrent._pedidoslancamentosanotacao.getObject());
		return "";
	}

	/**
	 * Runs only when main._geracredito is "S" and the product is not on promotion, and always ends
	 * with _calcula_pu. The credit is the quantity times the unit price times the gap between the
	 * table discount and the discount actually given.
	 */
	public static String _calcula_credito() throws Exception {
		if ((mostCurrent._main._geracredito).equals("S") && !_lpromocao) {
			try {
				double _unitario = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtunitario.getText().replace(",", ""));
				double _liquido = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtliquido.getText().replace(",", ""));
				double _dif = Double.parseDouble(mostCurrent._zbas._cnumber(mostCurrent.activityBA, BA.NumberToString(_unitario - _liquido)));
				// Discount given, in percent: (unit − net) / unit × 100, kept to three decimals;
				// unit 100 and net 92 give 8.000.
				double _perc = Double.parseDouble(Common.NumberFormat2(_dif / mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtunitario.getText()) * 100, 3, 3, 3, false));
				double _qt = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtquantidade.getText().replace(",", ""));
				double _percdif = 0;
				if (_qt >= 0) {
					if (mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._lbldesconto.getText().replace(",", "")) >= 0) {
						// When the table-discount label and the discount field have the same text,
						// _percdif stays 0 and the credit is 0.
						if (!(mostCurrent._lbldesconto.getText()).equals(mostCurrent._txtdesconto.getText())) {
							_percdif = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._lbldesconto.getText().replace(",", "")) - _perc;
						}
						_qt = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtquantidade.getText().replace(",", ""));
						// Continuing the example, with a table discount of 10 and quantity 5: 5 ×
						// 100 × (10 − 8) / 100 = 10.
						_ncredito = _qt * (mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtunitario.getText().replace(",", "")) * _percdif) / 100;
					} else {
						// With a negative table discount, the credit becomes minus the discount
						// given in money times the quantity.
						_perc = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtunitario.getText().replace(",", "")) * _perc / 100;
						_ncredito = _perc * mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtquantidade.getText().replace(",", "")) * -1;
					}
					// Written with thousands grouping; readers strip the commas before parsing.
					mostCurrent._lblcredito.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_ncredito, 0, 2, 2, true)));
				}
			} catch (Exception e56) {
				processBA.setLastException(e56);
				Common.LogImpl("226345518", "ERRO NA CALCULA CREDITO : " + Common.LastException(mostCurrent.activityBA).getMessage(), 0);
			}
		}
		_calcula_pu();
		return "";
	}

	/**
	 * Reads every field into the shared working values, then derives the net price from the
	 * discount or the discount from the net price, depending on _qualcampofocado. It then rewrites
	 * the total and the minimum label and runs _calcula_credito and _calcula_mlc.
	 */
	public static String _calcula_desconto_acrescimo() throws Exception {
		try {
			_nquantidade = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtquantidade.getText().replace(",", ""));
			_nunitario = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtunitario.getText().replace(",", ""));
			_ndesconto = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtdesconto.getText().replace(",", ""));
			_nliquido = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtliquido.getText().replace(",", ""));
			// Rounds the minimum to at most two decimals in place: 10.456 becomes 10.46.
			_n_minimo = Double.parseDouble(Common.NumberFormat2(_n_minimo, 0, 2, 0, false));
			mostCurrent._lblpm.setVisible(false);
			if (_lsalvar && _nliquido < _n_minimo) {
				mostCurrent._lblpm.setVisible(true);
				_exibe_credito();
				mostCurrent._lblpm.setText(BA.ObjectToCharSequence(Common.NumberFormat(_n_minimo, 0, 2)));
			}
			// Cleared before the dependent field is written, so the TextChanged raised by that
			// write recomputes only if the text actually changes.
			_ativacalculo = false;
			if ((_qualcampofocado).equals("Desconto")) {
				try {
					if ((mostCurrent._spngm.getSelectedItem()).equals("Desconto")) {
						// A discount lowers the price and a surcharge raises it: unit 50 with 10
						// percent gives 45.00 or 55.00.
						_nliquido = Double.parseDouble(Common.NumberFormat2(_nunitario - _ndesconto * _nunitario / 100, 0, 2, 2, false));
					} else {
						_nliquido = Double.parseDouble(Common.NumberFormat2(_nunitario + _ndesconto * _nunitario / 100, 0, 2, 2, false));
					}
				} catch (Exception e11) {
					processBA.setLastException(e11);
					Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()), BA.ObjectToCharSequence("txtDesconto_TextChanged : txtDesconto.Text"), mostCurrent.activityBA);
				}
				mostCurrent._txtliquido.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_nliquido, 0, 2, 2, false)));
			}
			if ((_qualcampofocado).equals("Liquido")) {
				try {
					// The percent is 100 minus net as a share of unit, with the sign dropped: unit
					// 50 with net 45 or net 55 both give 10.000, and the spinner keeps the
					// direction.
					_npercentual = 100 - Double.parseDouble(Common.NumberFormat2(_nliquido / _nunitario * 100, 0, 3, 3, false));
					if (_npercentual < 0) {
						_npercentual = _npercentual * -1;
					}
					_ndesconto = Double.parseDouble(Common.NumberFormat2(_npercentual, 0, 3, 3, false));
				} catch (Exception e20) {
					processBA.setLastException(e20);
					Common.LogImpl("226083370", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
				}
				mostCurrent._txtdesconto.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_ndesconto, 0, 3, 3, false)));
			}
			mostCurrent._txttotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2((_nquantidade * _nliquido), 0, 2, 2, false)));
			mostCurrent._lblpm.setText(BA.ObjectToCharSequence(Common.NumberFormat(_n_minimo, 0, 2)));
			_calcula_credito();
			_calcula_mlc();
		} catch (Exception e35) {
			processBA.setLastException(e35);
			Common.LogImpl("226083384", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
		}
		return "";
	}

	/**
	 * Percentage of the total left after cost: quantity × _n_custo is the cost. Quantity 2, cost
	 * 30 and total 80 give (80 − 60) / 80 × 100, shown as "MLC : 25.00 %"; any exception clears
	 * the label.
	 */
	public static String _calcula_mlc() throws Exception {
		double _ct = 0;
		double _lb = 0;
		try {
			_ct = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtquantidade.getText().replace(",", "")) * _n_custo;
			_lb = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txttotal.getText()) - _ct;
			mostCurrent._lblmlc.setText(BA.ObjectToCharSequence("MLC : " + Common.NumberFormat2((_lb / mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txttotal.getText()) * 100), 2, 2, 2, false) + " %"));
		} catch (Exception e22) {
			processBA.setLastException(e22);
			mostCurrent._lblmlc.setText(BA.ObjectToCharSequence(""));
			Common.LogImpl("227197453", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
		}
		return "";
	}

	/**
	 * Reads the pack size as the text before the first "X" of the packaging label and shows the
	 * net price per unit. Packaging "12X500ML" with net 24 shows 2.00; both labels are hidden when
	 * there is no "X" after the first character.
	 */
	public static String _calcula_pu() throws Exception {
		try {
			int _p = mostCurrent._lblembalagem.getText().indexOf("X");
			mostCurrent._lblpunitario.setVisible(_p > 0);
			mostCurrent._lblpunitariovalor.setVisible(_p > 0);
			if (_p > 0) {
				double _qtembalagem = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._lblembalagem.getText().substring(0, _p));
				mostCurrent._lblpunitariovalor.setText(BA.ObjectToCharSequence(Common.NumberFormat2((mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtliquido.getText().replace(",", "")) / _qtembalagem), 0, 2, 2, false)));
			}
		} catch (Exception e12) {
			processBA.setLastException(e12);
			Common.LogImpl("226607630", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
		}
		return "";
	}

	/**
	 * Total = quantity × net, rounded to two decimals; if parsing fails, quantity and total are
	 * both set to 0. Credit and margin are recomputed in every case.
	 */
	public static String _calcula_quantidade() throws Exception {
		if (!_ldesativachangeddesconto) {
			try {
				mostCurrent._txttotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2((mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtquantidade.getText().replace(",", "")) * mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtliquido.getText().replace(",", ""))), 2), 0, 2, 2, false)));
			} catch (Exception e6) {
				processBA.setLastException(e6);
				mostCurrent._txtquantidade.setText(BA.ObjectToCharSequence(Integer.valueOf(0)));
				mostCurrent._txttotal.setText(BA.ObjectToCharSequence(Integer.valueOf(0)));
			}
		}
		_calcula_credito();
		_calcula_mlc();
		return "";
	}

	/**
	 * Fills the screen from one product row and sets the static price state. The price table picks
	 * the price and minimum columns; the query joins the saved line when one exists; and the
	 * layout M rules change price and minimum before the fields are written.
	 */
	public static String _carrega_produtos() throws Exception {
		SQL.CursorWrapper _c = null;
		PanelWrapper _painelcor = null;
		int _lin = 0;
		String[] _rgb = null;
		double _v_promocao = 0;
		_c = new SQL.CursorWrapper();
		_painelcor = new PanelWrapper();
		// Small colour panel at the top right; its event name makes a long press raise
		// painelcor_longclick.
		_painelcor.Initialize(mostCurrent.activityBA, "painelCor");
		mostCurrent._activity.AddView(_painelcor.getObject(), Common.PerXToCurrent(95.0F, mostCurrent.activityBA), Common.PerYToCurrent(1.0F, mostCurrent.activityBA), Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.PerYToCurrent(8.0F, mostCurrent.activityBA));
		// A table of "Null" or empty falls back to "01" before it is passed through _strzero with
		// width 2.
		if ((mostCurrent._main._tabela).equals("Null")) {
			mostCurrent._main._tabela = "01";
		}
		if ((mostCurrent._main._tabela).equals("")) {
			mostCurrent._main._tabela = "01";
		}
		mostCurrent._main._tabela = mostCurrent._zbas._strzero(mostCurrent.activityBA, mostCurrent._main._tabela, 2);
		_n_valor_ipi = 0;
		_v_preco = "p.Preco_" + mostCurrent._main._tabela;
		_n_minimo = 0;
		// Table 01 reads the minimum from p.Preco_Minimo; every other table reads p.PrecoMinimo_
		// plus the table number.
		if (!(mostCurrent._main._tabela).equals("01") && !(mostCurrent._main._tabela).equals("1")) {
			_v_minimo = "p.PrecoMinimo_" + mostCurrent._main._tabela;
		} else {
			_v_minimo = "p.Preco_Minimo";
		}
		_n_custo = 0;
		mostCurrent._lbltabela.setText(BA.ObjectToCharSequence("T" + mostCurrent._main._tabela));
		_intcount = (int) Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) from PedidoLan Where NumPedido=" + BA.NumberToString(mostCurrent._main._num_pedido) + " and Pro_Codigo='" + mostCurrent._main._pro_codigo + "'"));
		mostCurrent._main._v_uf = mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( UF, '' ) from Clientes where Cli_Codigo ='" + BA.NumberToString(mostCurrent._main._cli_codigo) + "'");
		_perc_conceito = 0;
		try {
			// The client's conceito percent; a missing row or a failed parse leaves it at 0.
			_perc_conceito = Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( a.percentual, 0 ) from eptus_conceito a  inner join Clientes c on c.conceito = a.codigo  where c.Cli_Codigo = '" + BA.NumberToString(mostCurrent._main._cli_codigo) + "'"));
		} catch (Exception e22) {
			processBA.setLastException(e22);
			_perc_conceito = 0;
		}
		if (_intcount == 0) {
			// New line: the table price serves as both list and sale price, and quantity, line
			// discount, credit and annotation are blank or zero, with direction 'D'.
			_vsql = " Select p.Pro_Codigo, p.Nome, '' Quantidade, " + _v_preco + " Preco_Tabela, p.Desconto, 0 PerDesconto, " + _v_preco + " PrecoVenda, " + _v_minimo + " As  PrecoMinimo, p.Estoque,  p.EstoqueAloc, p.Marca, p.Grupo, p.Embalagem, p.Unidade,  0 Credito, p.Promocao, p.desc_inter_estadual, IfNull( p.veterinario, '' ) veterinario, p.comissao, p.comissaocor,  '' Anotacao, p.icms_dispensado, p.tributado, p.ipi, coalesce( p.preco_custo, 0 ) preco_custo,  p.Preco_01, p.Preco_02, p.Preco_03, p.Preco_04, p.Preco_05, p.Preco_06,  coalesce( g.e_semente, 0 ) e_semente,  coalesce( g.e_mineral, 0 ) e_mineral, 'D' as acrescimo_desconto  FROM Produtos p  inner join Grupos g on g.Nome = p.Grupo  Where p.Pro_Codigo ='" + mostCurrent._main._pro_codigo + "'  order by p.Nome asc";
		} else {
			// Existing line: the join adds the saved quantity, line discount, sale price, credit,
			// annotation and direction from PedidoLan.
			_vsql = " Select p.Pro_Codigo, p.Nome, l.Quantidade, " + _v_preco + " Preco_Tabela, p.Desconto, l.Desconto PerDesconto, l.PrecoVenda, " + _v_minimo + " As PrecoMinimo, p.Estoque,  p.EstoqueAloc, p.Marca, p.Grupo, p.Embalagem, p.Unidade, l.Credito, p.Promocao, p.desc_inter_estadual, IfNull( p.veterinario, '' ) veterinario, p.comissao, p.comissaocor,  l.Anotacao, p.icms_dispensado, p.tributado, p.ipi, coalesce( p.preco_custo, 0 ) preco_custo,  p.Preco_01, p.Preco_02, p.Preco_03, p.Preco_04, p.Preco_05, p.Preco_06,  coalesce( g.e_semente, 0 ) e_semente,  coalesce( g.e_mineral, 0 ) e_mineral, l.acrescimo_desconto  FROM Produtos p  inner join Grupos    g on g.Nome = p.Grupo  Inner join PedidoLan l on l.Pro_Codigo = p.Pro_Codigo  Where l.NumPedido=" + BA.NumberToString(mostCurrent._main._num_pedido) + " And l.Pro_Codigo ='" + mostCurrent._main._pro_codigo + "'  Order by p.Nome asc";
		}
		_c = new SQL.CursorWrapper();
		_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_c, mostCurrent._main._sqlconn.ExecQuery(_vsql));
		mostCurrent._main._exibepromocao = true;
		try {
			// A client with usaPromocao 'N' does not get promotion prices; a null setting counts
			// as 'S'.
			if ((mostCurrent._main._sqlconn.ExecQuerySingleResult("select coalesce( usaPromocao, 'S' ) from Clientes where cli_codigo = " + BA.NumberToString(mostCurrent._main._cli_codigo))).equals("N")) {
				mostCurrent._main._exibepromocao = false;
			}
		} catch (Exception e33) {
			processBA.setLastException(e33);
			Common.LogImpl("226411086", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
		}
		// only the first row is read; an error stops the reading
		for (_lin = 0; _lin <= 0; _lin++) {
			try {
				_c.setPosition(_lin);
				// Replaces the shared product code with the code from the row.
				mostCurrent._main._pro_codigo = _c.GetString("Pro_Codigo");
				mostCurrent._lblproduto.setText(BA.ObjectToCharSequence(_c.GetString("Pro_Codigo") + " - " + _c.GetString("Nome")));
				mostCurrent._lblproduto.setLeft(Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
				mostCurrent._lblproduto.setWidth(Common.PerXToCurrent(95.0F, mostCurrent.activityBA));
				// The same _v_estoque_aloc switch picks the column that the save and delete
				// routines update.
				if (mostCurrent._main._v_estoque_aloc == 1) {
					mostCurrent._lblqtestoque.setText(BA.ObjectToCharSequence(_c.GetString("EstoqueAloc").replace(",", "")));
				} else {
					mostCurrent._lblqtestoque.setText(BA.ObjectToCharSequence(_c.GetString("Estoque").replace(",", "")));
				}
				mostCurrent._lblmarca.setText(BA.ObjectToCharSequence(_c.GetString("Marca")));
				mostCurrent._lblembalagem.setText(BA.ObjectToCharSequence(_c.GetString("Embalagem")));
				mostCurrent._lblunidade.setText(BA.ObjectToCharSequence(_c.GetString("Unidade")));
				mostCurrent._lbldesconto.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_c.GetString("Desconto").replace(",", "")), 0, 3, 3, false)));
				mostCurrent._txtquantidade.setText(BA.ObjectToCharSequence(_c.GetString("Quantidade").replace(",", "")));
				// When _cfg_sugere_desconto_produto is "S", the product's own discount is
				// proposed, even for a saved line; otherwise the line's stored discount is used,
				// which is 0 for a new line.
				if ((mostCurrent._main._cfg_sugere_desconto_produto).equals("S")) {
					mostCurrent._txtdesconto.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_c.GetString("Desconto").replace(",", "")), 0, 3, 3, false)));
				} else {
					mostCurrent._txtdesconto.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_c.GetString("PerDesconto").replace(",", "")), 0, 3, 3, false)));
				}
				_n_custo = Double.parseDouble(_c.GetString("preco_custo"));
				_v_preco = "Preco_" + mostCurrent._main._tabela.trim();
				mostCurrent._lbltabela.setText(BA.ObjectToCharSequence("T" + mostCurrent._main._tabela.trim()));
				// Column name without the alias; the query selects every Preco_01 to Preco_06
				// column, so the name resolves.
				_n_preco = Double.parseDouble(_c.GetString(_v_preco));
				_n_minimo = Double.parseDouble(Common.NumberFormat2(Double.parseDouble(_c.GetString("PrecoMinimo").replace(",", "")), 0, 2, 2, false));
				// A shown promotion replaces the table minimum with the promotion price.
				if (mostCurrent._main._exibepromocao && Double.parseDouble(_c.GetString("Promocao")) > 0) {
					_n_minimo = Double.parseDouble(Common.NumberFormat2(Double.parseDouble(_c.GetString("Promocao").replace(",", "")), 0, 2, 2, false));
				}
				_lpromocao = Double.parseDouble(_c.GetString("Promocao")) > 0;
				_v_promocao = Double.parseDouble(_c.GetString("Promocao"));
				// The order-wide surcharge percent raises the price: 100 with 5 becomes 105.00.
				if (mostCurrent._main._v_percentual_acrescimo != 0) {
					_n_preco = Double.parseDouble(Common.NumberFormat2(_n_preco + mostCurrent._main._v_percentual_acrescimo * _n_preco / 100, 0, 2, 2, false));
				}
				mostCurrent._lblupdesconto.setVisible(true);
				mostCurrent._lbldndesconto.setVisible(true);
				mostCurrent._txtliquido.setEnabled(true);
				// Layout M rules, in order: promotion with surcharge becomes the minimum and locks
				// net price and arrows; ICMS-exempt products lose a percentage; tributado products
				// lose 5 percent outside RO; products whose Marca or Grupo matches the literal add
				// the conceito percent; MT clients get the IPI amount added.
				if ((mostCurrent._main._cfg_layout_fechamento).equals("M")) {
					if (_v_promocao > 0) {
						_v_promocao = Double.parseDouble(Common.NumberFormat2(_v_promocao + (mostCurrent._main._v_percentual_acrescimo * _v_promocao / 100), 0, 2, 2, false));
						_n_minimo = _v_promocao;
						mostCurrent._lblupdesconto.setVisible(false);
						mostCurrent._lbldndesconto.setVisible(false);
						mostCurrent._txtliquido.setEnabled(false);
					}
					if ((_c.GetString("icms_dispensado")).equals("1")) {
						if ((mostCurrent._main._v_uf).equals("")) {
							// The chained assignment sets the minimum equal to the reduced price,
							// replacing any promotion minimum set just above. 100 becomes 82.50
							// with 17.5 percent (empty UF or RO) or 92.80 with 7.2 percent.
							_n_minimo = _n_preco = _n_preco - 17.5 * _n_preco / 100;
						} else if (!(mostCurrent._main._v_uf).equals("RO")) {
							_n_minimo = _n_preco = _n_preco - 7.2 * _n_preco / 100;
						} else {
							_n_minimo = _n_preco = _n_preco - 17.5 * _n_preco / 100;
						}
					}
					if ((_c.GetString("tributado")).equals("S")) {
						if (!(mostCurrent._main._v_uf).equals("") && !(mostCurrent._main._v_uf).equals("RO")) {
							_n_preco = _n_preco - (_n_preco * 5) / 100;
							_n_minimo = _n_minimo - (5 * _n_minimo) / 100;
						}
					}
					if ((_c.GetString("Marca")).equals("OREGON") || (_c.GetString("Grupo")).equals("OREGON")) {
						_n_preco = _n_preco + (_n_preco * _perc_conceito) / 100;
						_n_minimo = _n_minimo + (_perc_conceito * _n_minimo) / 100;
					}
					if (mostCurrent._main._v_uf.equals("MT") && Double.parseDouble(_c.GetString("ipi")) > 0) {
						_n_valor_ipi = (_n_preco * Double.parseDouble(_c.GetString("ipi"))) / 100;
					}
					// Outside MT, or with no IPI, _n_valor_ipi is still the 0 set earlier, so this
					// adds nothing.
					_n_preco = _n_preco + _n_valor_ipi;
				}
				// The unit field shows the adjusted price; for a saved line a positive PrecoVenda
				// then replaces only the net price.
				mostCurrent._txtunitario.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_n_preco, 0, 2, 2, false)));
				if (_intcount != 0 && Double.parseDouble(_c.GetString("PrecoVenda")) > 0) {
					_n_preco = Double.parseDouble(_c.GetString("PrecoVenda"));
				}
				mostCurrent._txtliquido.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_n_preco, 0, 2, 2, false)));
				if ((_c.GetString("acrescimo_desconto")).equals("") || (_c.GetString("acrescimo_desconto")).equals("D")) {
					mostCurrent._spngm.setSelectedIndex(0);
				} else {
					mostCurrent._spngm.setSelectedIndex(1);
				}
				mostCurrent._txtunitario.setTextColor(Colors.White);
				mostCurrent._txttotal.setTextColor(Colors.White);
				// An empty quantity counts as 0 while the total is computed and is shown empty
				// again afterwards.
				if ((mostCurrent._txtquantidade.getText()).equals("")) {
					mostCurrent._txtquantidade.setText(BA.ObjectToCharSequence("0"));
				}
				mostCurrent._txttotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2((Double.parseDouble(mostCurrent._txtquantidade.getText().replace(",", "")) * Double.parseDouble(mostCurrent._txtliquido.getText().replace(",", ""))), 0, 2, 2, false)));
				mostCurrent._lblpm.setText(BA.ObjectToCharSequence(Common.NumberFormat(_n_minimo, 0, 2)));
				if ((mostCurrent._txtquantidade.getText()).equals("0")) {
					mostCurrent._txtquantidade.setText(BA.ObjectToCharSequence(""));
				}
				// Both labels start from the stored credit; _lblcranterior keeps it, so save and
				// delete can take it back out of the balance.
				mostCurrent._lblcranterior.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_c.GetString("Credito").replace(",", "")), 0, 2, 2, false)));
				mostCurrent._lblcredito.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_c.GetString("Credito").replace(",", "")), 0, 2, 2, false)));
				_painelcor.setVisible(false);
				// comissaoCor holds "r,g,b", so "255,0,0" colours the panel red; a parse failure
				// is only logged, and the panel stays visible without that colour.
				if (!(_c.GetString("comissaoCor")).equals("")) {
					_painelcor.setVisible(true);
					_rgb = new String[3];
					Arrays.fill(_rgb, "");
					try {
						_rgb = Regex.Split(",", _c.GetString("comissaoCor"));
						_painelcor.setColor(Colors.RGB((int) Double.parseDouble(_rgb[0]), (int) Double.parseDouble(_rgb[1]), (int) Double.parseDouble(_rgb[2])));
					} catch (Exception e151) {
						processBA.setLastException(e151);
						Common.LogImpl("226411278", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
					}
				}
				// With a shown promotion, the net price becomes the promotion price and the
				// discount is derived from it: unit 50 and promotion 40 give 20.000.
				if (mostCurrent._main._exibepromocao && Double.parseDouble(_c.GetString("Promocao")) > 0) {
					mostCurrent._txtliquido.setText(BA.ObjectToCharSequence(Double.valueOf(_v_promocao)));
					try {
						_npercentual = 100 - Double.parseDouble(Common.NumberFormat2(Double.parseDouble(mostCurrent._txtliquido.getText().replace(",", "")), 0, 2, 2, false)) / Double.parseDouble(Common.NumberFormat2(Double.parseDouble(mostCurrent._txtunitario.getText().replace(",", "")), 0, 2, 2, false)) * 100;
						if (_npercentual < 0) {
							_npercentual = _npercentual * -1;
						}
						mostCurrent._txtdesconto.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_npercentual, 0, 3, 3, false)));
						mostCurrent._txttotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2((mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtquantidade.getText().replace(",", "")) * mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtliquido.getText().replace(",", ""))), 0, 2, 2, false)));
					} catch (Exception e187) {
						processBA.setLastException(e187);
						Common.LogImpl("226411299", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
					}
				}
				// Keeps the line's annotation in main, where save reads it back for the insert.
				mostCurrent._main._v_anotacao = _c.GetString("Anotacao");
			} catch (Exception e189) {
				processBA.setLastException(e189);
				Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()), BA.ObjectToCharSequence("Error !"), mostCurrent.activityBA);
				break;
			}
		}
		_c.Close();
		_exibe_credito();
		// Hides any progress dialog that is still open once the product has loaded.
		Common.ProgressDialogHide();
		return "";
	}

	/**
	 * When credit is enabled, shows the sysafv balance rounded to two decimals and builds the
	 * title "CR: x | PM: y | LC: z" from that balance, the minimum label (an empty label becomes
	 * "0") and main._limite_credito. Any failure only logs a fixed message.
	 */
	public static String _exibe_credito() throws Exception {
		try {
			if ((mostCurrent._main._cfg_usa_credito).equals("S")) {
				mostCurrent._lblcr.setText(BA.ObjectToCharSequence(Double.valueOf(Common.Round2(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select Credito from sysafv").replace(",", "")), 2))));
				mostCurrent._activity.setTitle(BA.ObjectToCharSequence("CR: " + mostCurrent._zbas._cnumber(mostCurrent.activityBA, mostCurrent._lblcr.getText())));
				if ((mostCurrent._lblpm.getText()).equals("")) {
					mostCurrent._lblpm.setText(BA.ObjectToCharSequence("0"));
				}
				mostCurrent._activity.setTitle(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._activity.getTitle()) + " | PM: " + mostCurrent._zbas._cnumber(mostCurrent.activityBA, mostCurrent._lblpm.getText())));
				mostCurrent._activity.setTitle(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._activity.getTitle()) + " | LC: " + mostCurrent._zbas._cnumber(mostCurrent.activityBA, BA.NumberToString(mostCurrent._main._limite_credito))));
				mostCurrent._lblcred.setVisible(true);
				mostCurrent._lblcredito.setVisible(true);
			}
		} catch (Exception e10) {
			processBA.setLastException(e10);
			Common.LogImpl("226673171", "ERRO NA : EXIBE_CREDITO", 0);
		}
		return "";
	}

	/**
	 * Raised by the globals event before activity_create, so every wrapper exists when the layout
	 * is loaded; it also resets part of the static state for each new instance.
	 */
	public static String _globals() throws Exception {
		mostCurrent._p = new PanelWrapper();
		mostCurrent._ps = new PanelWrapper();
		mostCurrent._pa = new PanelWrapper();
		mostCurrent._txtdesconto = new EditTextWrapper();
		mostCurrent._txtliquido = new EditTextWrapper();
		mostCurrent._txtquantidade = new EditTextWrapper();
		mostCurrent._txttotal = new EditTextWrapper();
		mostCurrent._txtunitario = new EditTextWrapper();
		mostCurrent._lblembalagem = new LabelWrapper();
		mostCurrent._lblmarca = new LabelWrapper();
		mostCurrent._lblproduto = new LabelWrapper();
		mostCurrent._lblqtestoque = new LabelWrapper();
		mostCurrent._lbldesconto = new LabelWrapper();
		mostCurrent._lblcr = new LabelWrapper();
		mostCurrent._lblcranterior = new LabelWrapper();
		mostCurrent._lblcredito = new LabelWrapper();
		mostCurrent._lblcred = new LabelWrapper();
		mostCurrent._lblpm = new LabelWrapper();
		mostCurrent._lblpunitario = new LabelWrapper();
		mostCurrent._lblpunitariovalor = new LabelWrapper();
		mostCurrent._lblquantidade = new LabelWrapper();
		mostCurrent._lblunitario = new LabelWrapper();
		mostCurrent._lblpercentualdesconto = new LabelWrapper();
		mostCurrent._lbltotal = new LabelWrapper();
		mostCurrent._lblvalorliquido = new LabelWrapper();
		mostCurrent._lblemb = new LabelWrapper();
		mostCurrent._lblest = new LabelWrapper();
		mostCurrent._lbltabela = new LabelWrapper();
		mostCurrent._lblunidade = new LabelWrapper();
		mostCurrent._lblcalculadora = new LabelWrapper();
		mostCurrent._lblmlc = new LabelWrapper();
		_nqtanterior = 0;
		_vsql = "";
		_perc_conceito = 0;
		_lpromocao = false;
		mostCurrent._bsalvar = new PanelWrapper();
		mostCurrent._bexcluir = new PanelWrapper();
		mostCurrent._bcalculadora = new PanelWrapper();
		mostCurrent._btanotacao = new ButtonWrapper();
		mostCurrent._lblupdesconto = new ImageViewWrapper();
		mostCurrent._lbldndesconto = new ImageViewWrapper();
		mostCurrent._spngm = new SpinnerWrapper();
		return "";
	}

	/**
	 * Scans the installed packages and picks the first one whose name contains "calc". Its launch
	 * intent is started if it has one, and the scan stops at that first match even when it has
	 * none.
	 */
	public static String _lblcalculadora_click() throws Exception {
		PackageManagerWrapper _pm = null;
		IntentWrapper _in = null;
		List _pacotes = null;
		int _i = 0;
		String _namepackage = "";
		_pm = new PackageManagerWrapper();
		_in = new IntentWrapper();
		_pacotes = new List();
		_pacotes = _pm.GetInstalledPackages();
		final int limit = _pacotes.getSize() - 1;
		for (_i = 0; _i <= limit; _i++) {
			_namepackage = BA.ObjectToString(_pacotes.Get(_i));
			if (_namepackage.contains("calc")) {
				_in = _pm.GetApplicationIntent(_namepackage);
				if (_in.IsInitialized()) {
					Common.StartActivity(processBA, _in.getObject());
				}
				break;
			}
		}
		return "";
	}

	/**
	 * Lowers the discount by one point but never below 0: 0.5 becomes 0. The flag and focus mode
	 * make the TextChanged that follows derive the net price from the new discount.
	 */
	public static String _lbldndesconto_click() throws Exception {
		_ativacalculo = true;
		_qualcampofocado = "Desconto";
		_ndesconto = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtdesconto.getText().replace(",", ""));
		double _novo = _ndesconto - 1;
		try {
			_ndesconto = Double.parseDouble(Common.NumberFormat2(_novo, 0, 3, 3, false));
			if (_ndesconto < 0) {
				_ndesconto = 0;
			}
		} catch (Exception e6) {
			processBA.setLastException(e6);
			Common.LogImpl("225755658", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
		}
		mostCurrent._txtdesconto.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_ndesconto, 0, 3, 3, false)));
		return "";
	}

	/**
	 * Lowers the quantity by one, treating empty as 0 and never going below 1: 1 becomes 1 and 3
	 * becomes 2. The text change then recomputes the total.
	 */
	public static String _lbldown_click() throws Exception {
		try {
			if ((mostCurrent._txtquantidade.getText()).equals("")) {
				mostCurrent._txtquantidade.setText(BA.ObjectToCharSequence(Integer.valueOf(0)));
			}
			mostCurrent._txtquantidade.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(mostCurrent._txtquantidade.getText()) - 1, 0, 0, 0, false)));
			if (Double.parseDouble(mostCurrent._txtquantidade.getText()) <= 0) {
				mostCurrent._txtquantidade.setText(BA.ObjectToCharSequence(Integer.valueOf(1)));
			}
		} catch (Exception e6) {
			processBA.setLastException(e6);
			Common.LogImpl("227131914", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
		}
		return "";
	}

	/**
	 * Label alias for the delete button.
	 */
	public static String _lblexcluir_click() throws Exception {
		_bexcluir_click();
		return "";
	}

	/**
	 * Label alias for the save button.
	 */
	public static String _lblsalvar_click() throws Exception {
		_bsalvar_click();
		return "";
	}

	/**
	 * Raises the quantity by one, treating empty as 0, and shows it without decimals.
	 */
	public static String _lblup_click() throws Exception {
		try {
			if ((mostCurrent._txtquantidade.getText()).equals("")) {
				mostCurrent._txtquantidade.setText(BA.ObjectToCharSequence(Integer.valueOf(0)));
			}
			mostCurrent._txtquantidade.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(mostCurrent._txtquantidade.getText()) + 1, 0, 0, 0, false)));
		} catch (Exception e5) {
			processBA.setLastException(e5);
			Common.LogImpl("227066376", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
		}
		return "";
	}

	/**
	 * Raises the discount by one point with no upper limit; the TextChanged that follows derives
	 * the net price as in _lbldndesconto_click.
	 */
	public static String _lblupdesconto_click() throws Exception {
		_ativacalculo = true;
		_qualcampofocado = "Desconto";
		_ndesconto = mostCurrent._zbas._cdbl(mostCurrent.activityBA, mostCurrent._txtdesconto.getText().replace(",", ""));
		double _novo = _ndesconto + 1;
		try {
			_ndesconto = Double.parseDouble(Common.NumberFormat2(_novo, 0, 3, 3, false));
		} catch (Exception e6) {
			processBA.setLastException(e6);
			Common.LogImpl("225690121", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
		}
		mostCurrent._txtdesconto.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_ndesconto, 0, 3, 3, false)));
		return "";
	}

	public static String _menu_click() throws Exception {
		// Opens the pedidoslayout screen and finishes this one.
		Common.StartActivity(processBA, mostCurrent._pedidoslayout.getObject());
		mostCurrent._activity.Finish();
		return "";
	}

	public static void _painelcor_longclick() throws Exception {
		// Long press on the colour panel starts the overlay coroutine; it runs until its first
		// Sleep and is resumed from the queue.
		ResumableSub_painelCor_LongClick rsub = new ResumableSub_painelCor_LongClick(null);
		rsub.resume(processBA, null);
	}

	/**
	 * Covers the screen with a panel listing the cores_comissao rows, highest commission first,
	 * each as a coloured band showing "comissao %". The overlay also has a title, a hint and an
	 * "X" button whose bt event closes it, while the save, delete and calculator controls are
	 * hidden. Then the keyboard is hidden between two short sleeps.
	 */
	public static class ResumableSub_painelCor_LongClick extends BA.ResumableSub {
		public ResumableSub_painelCor_LongClick(pedidoslancamentos parent) {
			this.parent = parent;
		}

		pedidoslancamentos parent;
		ScrollViewWrapper _sc = null;
		LabelWrapper _lbl = null;
		SQL.CursorWrapper _db = null;
		int _n = 0;
		int _postop = 0;
		int _i = 0;
		PanelWrapper _painelcor = null;
		LabelWrapper _l = null;
		String[] _rgb = null;
		ButtonWrapper _bt = null;
		Phone _ph = null;
		int loopStep;
		int loopLimit;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								state = 22;
								catchState = 21;
								state = 3;
								continue;
							case 3: {
								state = 4;
								catchState = 21;
								mostCurrent._pa.Initialize(mostCurrent.activityBA, "");
								_sc = new ScrollViewWrapper();
								_sc.Initialize(mostCurrent.activityBA, 500);
								mostCurrent._ps.Initialize(mostCurrent.activityBA, "ps");
								// _ps becomes the scroll view's inner panel; the rows are added to
								// it, and its height grows with each row.
								mostCurrent._ps = _sc.getPanel();
								_lbl = new LabelWrapper();
								_lbl.Initialize(mostCurrent.activityBA, "");
								_db = new SQL.CursorWrapper();
								_db = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery("select sigla, cor, comissao, rgb from cores_comissao order by cast( comissao as decimal ) desc"));
								_n = 0;
								// _n is the top of the next band and _postop the panel height.
								// Each band is 8 percent of the height tall, with a step of 11
								// percent; three rows sit at 2, 13 and 24 percent, and the height
								// reaches 3 + 3 × 13 = 42 percent.
								_n = _n + Common.PerYToCurrent(2.0F, mostCurrent.activityBA);
								_postop = Common.PerYToCurrent(3.0F, mostCurrent.activityBA);
								continue;
							}
							case 4:
								state = 13;
								loopStep = 1;
								// States 23 and 24 form a loop from 0 to rowCount − 1; an empty
								// table adds no bands.
								loopLimit = _db.getRowCount() - 1;
								_i = 0;
								state = 23;
								continue;
							case 6:
								state = 7;
								_db.setPosition(_i);
								_painelcor = new PanelWrapper();
								_painelcor.Initialize(mostCurrent.activityBA, "");
								_l = new LabelWrapper();
								_l.Initialize(mostCurrent.activityBA, "");
								_l.setText(BA.ObjectToCharSequence(_db.GetString("comissao") + " %"));
								_l.setTextSize(18.0F);
								_l.setTextColor(Colors.White);
								_l.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
								_l.setGravity(Gravity.CENTER_HORIZONTAL);
								_rgb = new String[0];
								Arrays.fill(_rgb, "");
								continue;
							case 7:
								state = 12;
								catchState = 11;
								state = 9;
								continue;
							case 9:
								state = 12;
								catchState = 11;
								_rgb = Regex.Split(",", _db.GetString("rgb"));
								// The rgb column holds "r,g,b"; a parse failure goes to state 11,
								// which logs it, and the band is still added without that colour.
								_painelcor.setColor(Colors.RGB((int) Double.parseDouble(_rgb[0]), (int) Double.parseDouble(_rgb[1]), (int) Double.parseDouble(_rgb[2])));
								continue;
							case 11:
								state = 12;
								catchState = 21;
								Common.LogImpl("226476601", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
								continue;
							case 12:
								state = 24;
								catchState = 21;
								_painelcor.AddView(_l.getObject(), Common.PerXToCurrent(1.0F, mostCurrent.activityBA), Common.PerYToCurrent(2.0F, mostCurrent.activityBA), Common.PerXToCurrent(90.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
								mostCurrent._ps.AddView(_painelcor.getObject(), Common.PerXToCurrent(5.0F, mostCurrent.activityBA), _n, Common.PerXToCurrent(90.0F, mostCurrent.activityBA), Common.PerYToCurrent(8.0F, mostCurrent.activityBA));
								_n = _n + Common.PerYToCurrent(11.0F, mostCurrent.activityBA);
								_postop = _postop + Common.PerYToCurrent(12.0F, mostCurrent.activityBA) + Common.PerYToCurrent(1.0F, mostCurrent.activityBA);
								mostCurrent._ps.setHeight(_postop);
								continue;
							case 13:
								state = 14;
								_db.Close();
								_n = _n + Common.PerYToCurrent(2.0F, mostCurrent.activityBA);
								mostCurrent._pa.AddView(_sc.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA), Common.PerYToCurrent(12.0F, mostCurrent.activityBA), Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.PerYToCurrent(80.0F, mostCurrent.activityBA));
								_sc.setColor(Colors.RGB(190, 179, 247));
								_lbl = new LabelWrapper();
								_lbl.Initialize(mostCurrent.activityBA, "");
								_lbl.setText(BA.ObjectToCharSequence("Comiss\u00f5es"));
								_lbl.setTextSize(22.0F);
								_lbl.setTextColor(Colors.Black);
								mostCurrent._pa.AddView(_lbl.getObject(), Common.PerXToCurrent(5.0F, mostCurrent.activityBA), Common.PerYToCurrent(2.0F, mostCurrent.activityBA), Common.PerXToCurrent(50.0F, mostCurrent.activityBA), Common.PerYToCurrent(5.0F, mostCurrent.activityBA));
								// Initialize gives the wrapper a new view, so the title label
								// already added stays in place and this second label becomes the
								// hint.
								_lbl.Initialize(mostCurrent.activityBA, "");
								_lbl.setText(BA.ObjectToCharSequence("arraste para baixo ou para cima"));
								_lbl.setTextSize(12.0F);
								_lbl.setTextColor(Colors.Black);
								mostCurrent._pa.AddView(_lbl.getObject(), Common.PerXToCurrent(5.0F, mostCurrent.activityBA), Common.PerYToCurrent(7.0F, mostCurrent.activityBA), Common.PerXToCurrent(50.0F, mostCurrent.activityBA), Common.PerYToCurrent(5.0F, mostCurrent.activityBA));
								_bt = new ButtonWrapper();
								_bt.Initialize(mostCurrent.activityBA, "bt");
								_bt.setText(BA.ObjectToCharSequence("X"));
								mostCurrent._pa.AddView(_bt.getObject(), Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.PerYToCurrent(2.0F, mostCurrent.activityBA), Common.PerXToCurrent(18.0F, mostCurrent.activityBA), Common.PerYToCurrent(8.0F, mostCurrent.activityBA));
								// Added last and at full size, so the overlay lies above every
								// other view of the activity.
								mostCurrent._activity.AddView(mostCurrent._pa.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA), Common.PerYToCurrent(0.0F, mostCurrent.activityBA), Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
								mostCurrent._pa.setColor(Colors.RGB(211, 203, 250));
								continue;
							case 14:
								state = 19;
								catchState = 18;
								state = 16;
								continue;
							case 16:
								state = 19;
								catchState = 18;
								mostCurrent._lblcalculadora.setVisible(false);
								mostCurrent._bexcluir.setVisible(false);
								mostCurrent._bsalvar.setVisible(false);
								mostCurrent._bcalculadora.setVisible(false);
								continue;
							case 18:
								state = 19;
								catchState = 21;
								Common.LogImpl("226476656", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
								continue;
							case 19:
								state = 22;
								catchState = 21;
								_ph = new Phone();
								Common.Sleep(mostCurrent.activityBA, this, 1);
								state = 25;
								return;
							case 21:
								state = 22;
								catchState = 0;
								Common.LogImpl("226476667", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
								continue;
							case 22:
								state = -1;
								catchState = 0;
								continue;
							case 23:
								state = 13;
								if (loopStep > 0 && _i <= loopLimit || loopStep < 0 && _i >= loopLimit) {
									state = 6;
								}
								continue;
							case 24:
								state = 23;
								_i = _i + 0 + loopStep;
								continue;
							case 25:
								state = 22;
								Phone.HideKeyboard(mostCurrent._activity);
								Common.Sleep(mostCurrent.activityBA, this, 1);
								state = 26;
								return;
							case 26:
								state = 22;
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					processBA.setLastException(e);
				}
			}
		}
	}

	/**
	 * Resets the shared static price, credit and calculation state to its defaults; no method in
	 * this class calls it.
	 */
	public static String _process_globals() throws Exception {
		_intcount = 0;
		_n_preco = 0;
		_n_minimo = 0;
		_n_valor_ipi = 0;
		_n_custo = 0;
		_v_preco = "";
		_v_minimo = "";
		_ncredito = 0;
		_npercentual = 0;
		_lsalvar = false;
		_ldesativachangeddesconto = false;
		_ativacalculo = false;
		_qualcampofocado = "";
		_nunitario = 0;
		_nliquido = 0;
		_ndesconto = 0;
		_nquantidade = 0;
		return "";
	}

	/**
	 * Changing the direction recomputes the net price from the current discount: unit 50 with 10
	 * percent switched to Acréscimo gives 55.00.
	 */
	public static String _spngm_itemclick(int _position, Object _value) throws Exception {
		_qualcampofocado = "Desconto";
		_ativacalculo = true;
		_calcula_desconto_acrescimo();
		return "";
	}

	/**
	 * Runs on both gaining and losing focus; either way the next discount edit recomputes the net
	 * price.
	 */
	public static String _txtdesconto_focuschanged(boolean _hasfocus) throws Exception {
		_ativacalculo = true;
		_qualcampofocado = "Desconto";
		mostCurrent._txtdesconto.SelectAll();
		return "";
	}

	public static String _txtdesconto_textchanged(String _old, String _new) throws Exception {
		// _ativacalculo set by a click or focus forces a recomputation even when the text did not
		// change.
		if (_ativacalculo || !_old.equals(_new)) {
			_calcula_desconto_acrescimo();
		}
		return "";
	}

	/**
	 * Puts the next edits in Liquido mode, so a net-price change derives the discount percent.
	 */
	public static String _txtliquido_focuschanged(boolean _hasfocus) throws Exception {
		_ativacalculo = true;
		_qualcampofocado = "Liquido";
		mostCurrent._txtliquido.SelectAll();
		return "";
	}

	public static String _txtliquido_textchanged(String _old, String _new) throws Exception {
		if (_ativacalculo || !_old.equals(_new)) {
			_calcula_desconto_acrescimo();
		}
		return "";
	}

	/**
	 * Caps the quantity at the product's QtMaxPedido (a null value counts as 0, meaning no cap)
	 * and then recomputes the total. With a cap of 10, typing 12 sets the field to "10" and shows
	 * a message; a failed parse skips the recomputation.
	 */
	public static String _txtquantidade_textchanged(String _old, String _new) throws Exception {
		String _qtmax = mostCurrent._main._sqlconn.ExecQuerySingleResult("select  coalesce( QtMaxPedido, 0 )  from Produtos where Pro_Codigo = '" + mostCurrent._main._pro_codigo + "'");
		try {
			if (Double.parseDouble(_qtmax) > 0 && Double.parseDouble(mostCurrent._txtquantidade.getText()) > Double.parseDouble(_qtmax)) {
				mostCurrent._txtquantidade.setText(BA.ObjectToCharSequence(_qtmax));
				Common.Msgbox(BA.ObjectToCharSequence("Este produto est\u00e1 limitado a \n" + _qtmax + " " + mostCurrent._lblunidade.getText() + " por pedido."), BA.ObjectToCharSequence("Ops !"), mostCurrent.activityBA);
			}
			_calcula_quantidade();
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.LogImpl("225559058", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
		}
		return "";
	}

	public static String _activity_pause(boolean _userclosed) throws Exception {
		// Saves nothing on pause; the static fields and main's values stay as they are.
		return "";
	}
}

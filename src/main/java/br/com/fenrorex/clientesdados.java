/*
 * Shows one customer record, read from the local SQL tables by the code held in main._cli_codigo,
 * and offers actions on it: map, sales history, justification, GPS capture, purchase suggestion,
 * notes, calling, and moving on to receivables or order entry. The Android lifecycle methods drive
 * the B4A runtime: onCreate waits for the first layout, afterFirstLayout raises globals,
 * activity_create and activity_resume in that order, and later callbacks are forwarded as named
 * events to the static subs below. Those subs share state through mostCurrent, which points at the
 * live instance and is cleared on pause, and through static strings such as the address and notes.
 * The GPS button runs as a resumable state machine that suspends until onRequestPermissionsResult
 * raises activity_permissionresult.
 */
package br.com.fenrorex;

import android.app.Activity;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each instance is one window on screen, while the static fields hold the process-wide runtime and
 * point at the current instance, so the static subs can reach its views without a reference being
 * passed.
 */
public class clientesdados extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Static subs
	 * read every view through it, and the queued runnables compare it with their own instance and
	 * give up when it has changed.
	 */
	public static clientesdados mostCurrent;
	/**
	 * Guards WaitForLayout so that afterFirstLayout runs once per onCreate. onCreate sets it back
	 * to false just before the polling starts.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed to that
	 * event as the first-time flag and also decides whether the SHELL event is raised in shell
	 * mode.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate and reused by every later instance. Its null
	 * check is what separates a cold start from a re-creation.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it still exists and is not the new instance, so at most one older copy of this screen is
     * kept alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the runtime unpaused and keeps
     * mostCurrent pointing at this instance.
     */
    public static boolean dontPause;

    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first creation builds processBA, loads the subs of this class and sets the
        // device scale from the display density. Later creations reuse all three.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenrorex", "br.com.fenrorex.clientesdados");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			// The weak reference may already be cleared, and the new instance may be the same
			// object, so both cases are checked before finishing the older one.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (clientesdados).");
				p.finish();
			}
		}
        // The runtime is marked paused before the oncreate hook runs, and it stays so until
        // afterFirstLayout sets it false after activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features have to be requested before setContentView, so the no-title and
		// full-screen settings come before the layout is attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The shared runtime drops its link to the previous activity BA here. It holds none until
        // afterFirstLayout builds the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset before polling starts, so WaitForLayout runs afterFirstLayout again for this new
		// instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The WaitForLayout object is handed to the starter helper. Only when that call returns
        // true is the first layout poll posted from here, 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the root layout every 5 ms until it has been measured with a non-zero width. It then
	 * copies the measured size into the layout params and runs afterFirstLayout once on the
	 * current instance. When mostCurrent is null, as after onPause, the polling simply stops.
	 */
	static class WaitForLayout implements Runnable {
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
	 * Builds the per-activity BA and ActivityWrapper, then raises globals, activity_create and
	 * activity_resume in that order. The globals step replaces every view wrapper with a fresh
	 * one, so activity_create always starts from uninitialized labels and panels. If another
	 * instance became current meanwhile, nothing is run, and the resume half is skipped when the
	 * switch happens during activity_create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "br.com.fenrorex", "br.com.fenrorex.clientesdados");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new activity BA.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised on the first run and CREATE on each run, carrying this
        // activity's BA, wrapper and density, before the wrapper is re-initialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.clientesdados", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals go first because activity_create reads main's fields, such as the fonts,
        // the SQL connection and the customer code. initializeGlobals then raises globals, which
        // runs _globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (clientesdados) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so every later re-creation in the same process passes
		// false as the first-time flag.
		isFirst = false;
		// activity_create can start another screen and finish this one. This second check stops a
		// replaced instance from marking the runtime resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (clientesdados) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        
        // invalidateOptionsMenu exists from API 11 on, so it is called there by reflection to
        // rebuild the menu from items added during activity_create. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Posted by onResume for instances that have finished their first layout. It holds the
	 * activity weakly and raises activity_resume only if that activity is still mostCurrent when
	 * the message runs. The second check catches a change that happens while the resume is being
	 * logged.
	 */
	private static class ResumeMessage implements Runnable{
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			clientesdados mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (clientesdados) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on first use, so a screen that never adds items keeps it null, and
		// onCreateOptionsMenu then returns false.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // When the program has an activity_actionbarhomeclick sub, the action bar home button
            // is enabled through reflection. If that fails, for example when there is no action
            // bar, the exception is printed and menu building goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself, so the stored items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;

		// With no items added the menu is not shown, because false is returned.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
				
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
				        // flagged addToBar and only on API 11 and later.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with BA.cul, so an item whose eventName is MnuLigar
			// would raise mnuligar_click, the name of _mnuligar_click below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // 16908332 is android.R.id.home, the action bar home button. It raises
    // activity_actionbarhomeclick and consumes the selection. Every other item goes to the
    // platform.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Returning true keeps the menu shown after the hook has had a chance to change it.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when the program defines a sub for it, so the lookup costs
       // nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The menu item's title is used as the event sender, and the listener always reports
			// the click as handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	
    /**
     * Returns the class itself. This file starts other screens the same way, by passing
     * mostCurrent._clientes.getObject() and similar values to StartActivity.
     */
    public static Class<?> getObject() {
		return clientesdados.class;
	}
	/**
	 * Null means the sub lookup has not run yet. The result is cached after the first key event of
	 * this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook returning true consumes the key before any program event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later the back key is consumed at once, and activity_keypress is
            // raised from a posted runnable, so its result decides later whether to finish. Other
            // keys get the result synchronously and may fall through to the platform.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
	    return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;

		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for back
		 * calls finish(), and any other key with false falls through. Here _activity_keypress
		 * always returns false, so the back key opens the customer list, finishes through
		 * Activity.Finish, and runDirectly then calls finish() as well.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// Works like the keypress path but without deferring: a null or true result from
		// activity_keyup consumes the key, and false passes it on to the platform.
		if (onKeyUpSubExist) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent means a later getIntent returns it rather than the one that first
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause that comes before the first
        // layout raises nothing.
        if (_activity == null)
            return;
        // An instance that is no longer current is not paused through the runtime, which keeps the
        // current one's state intact.
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (clientesdados) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (clientesdados) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its UserClosed flag. _activity_pause uses the
        // event to stop GPS updates.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent here is what makes WaitForLayout and ResumeMessage work queued for
        // this instance do nothing.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is going to the background, not one that is finishing, is
        // remembered for the next onCreate to close.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised inline, so it runs after onResume has
        	// returned on the main thread.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
          android.content.Intent data) {
          // The runtime gets the full result first; the hook sees only the request and result
          // codes.
          processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    private static void initializeGlobals() {
		// Raising globals runs _globals, which gives this instance fresh view wrappers and resets
		// the static strings.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// Each requested permission raises its own activity_permissionresult with the permission
		// name and whether its grant result is 0 (PERMISSION_GRANTED). These are the two values
		// the GPS state machine reads as result[0] and result[1]. grantResults is indexed in step
		// with permissions, so both arrays must have the same length.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

/**
 * The view wrappers below are replaced by _globals before every activity_create, and
 * _activity_create gives them their views. The module references after them are read through
 * mostCurrent to reach main's shared state and to start other screens.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcodigo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcgc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblie = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnome = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblf = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcontato = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltabela = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblconceito = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmarca = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblendereco = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbairro = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcidade = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbluf = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcep = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltelefone = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblemail = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbloqueado = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllimitecredito = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpendente = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldisponivel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
public anywheresoftware.b4a.objects.PanelWrapper _btondefica = null;
public anywheresoftware.b4a.objects.PanelWrapper _bthistorico = null;
public anywheresoftware.b4a.objects.PanelWrapper _btjustificar = null;
public anywheresoftware.b4a.objects.PanelWrapper _btobservacao = null;
public anywheresoftware.b4a.objects.PanelWrapper _btgps = null;
public anywheresoftware.b4a.objects.PanelWrapper _btsugestao = null;
public anywheresoftware.b4a.objects.PanelWrapper _bttrocar = null;
/**
 * Filled by _activity_create from the customer row. The address (after _filltext), city and UF
 * feed the map query in _btondefica_click, and the city also selects the Cidades rows used for the
 * table spinner.
 */
public static String _sendereco = "";
public static String _scidade = "";
public static String _suf = "";
public anywheresoftware.b4a.objects.SpinnerWrapper _spntabela = null;
public anywheresoftware.b4a.phone.Phone.PhoneCalls _ph = null;
/**
 * Note texts from the customer row, built as "" plus the value. A database null therefore becomes
 * the text null, which is why their readers test for both empty and null.
 */
public static String _cobs = "";
public static String _obs_restrit = "";
public static String _obs_judicial = "";
public anywheresoftware.b4a.objects.PanelWrapper _pa = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public anywheresoftware.b4a.gps.GPS _gps1 = null;
public br.com.fenrorex.main _main = null;
public br.com.fenrorex.frmvalidaserial _frmvalidaserial = null;
public br.com.fenrorex.frmmenuprincipal _frmmenuprincipal = null;
public br.com.fenrorex.wssincronizarconfiguracao _wssincronizarconfiguracao = null;
public br.com.fenrorex.wssincronizadados _wssincronizadados = null;
public br.com.fenrorex.basgerapedido _basgerapedido = null;
public br.com.fenrorex.clientes _clientes = null;
public br.com.fenrorex.clienteshistorico _clienteshistorico = null;
public br.com.fenrorex.clientesjustificar _clientesjustificar = null;
public br.com.fenrorex.contasareceber _contasareceber = null;
public br.com.fenrorex.frmdashboard _frmdashboard = null;
public br.com.fenrorex.frmlogin _frmlogin = null;
public br.com.fenrorex.frmmultempresas _frmmultempresas = null;
public br.com.fenrorex.frmpromocao _frmpromocao = null;
public br.com.fenrorex.ftpconfigurar _ftpconfigurar = null;
public br.com.fenrorex.ftpsincronizar _ftpsincronizar = null;
public br.com.fenrorex.garrote_if _garrote_if = null;
public br.com.fenrorex.machadaoprazos _machadaoprazos = null;
public br.com.fenrorex.pedidoassinatura _pedidoassinatura = null;
public br.com.fenrorex.pedidosfechamento _pedidosfechamento = null;
public br.com.fenrorex.pedidositenslancados _pedidositenslancados = null;
public br.com.fenrorex.pedidoslancamentos _pedidoslancamentos = null;
public br.com.fenrorex.pedidoslancamentosanotacao _pedidoslancamentosanotacao = null;
public br.com.fenrorex.pedidoslayout _pedidoslayout = null;
public br.com.fenrorex.produtos _produtos = null;
public br.com.fenrorex.relatorioprodutoscortados _relatorioprodutoscortados = null;
public br.com.fenrorex.relatorios _relatorios = null;
public br.com.fenrorex.relatorioscobranca2 _relatorioscobranca2 = null;
public br.com.fenrorex.relatoriosstatus _relatoriosstatus = null;
public br.com.fenrorex.relatoriosvendas _relatoriosvendas = null;
public br.com.fenrorex.starter _starter = null;
public br.com.fenrorex.sugestaocompra _sugestaocompra = null;
public br.com.fenrorex.sysaparencia _sysaparencia = null;
public br.com.fenrorex.sysupdate _sysupdate = null;
public br.com.fenrorex.vervendas _vervendas = null;
public br.com.fenrorex.webservice _webservice = null;
public br.com.fenrorex.website _website = null;
public br.com.fenrorex.zbas _zbas = null;

public static void initializeProcessGlobals() {
             try {
                // Runs main's process globals through reflection, using the package name of the
                // running application. Any failure is rethrown unchecked, which stops
                // afterFirstLayout before globals and activity_create.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * This builds the whole customer screen in code after loading layGenerico. Captions use
 * _fontaauxpro at 12 sp, and values use _fontchunkfive in white.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
double _limitecredito = 0;
double _areceber = 0;
int _ypos = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblcodigot = null;
anywheresoftware.b4a.objects.LabelWrapper _lblclientet = null;
anywheresoftware.b4a.objects.LabelWrapper _lblft = null;
anywheresoftware.b4a.objects.LabelWrapper _lblenderecot = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbairrot = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcept = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcidadet = null;
anywheresoftware.b4a.objects.LabelWrapper _lblufc = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcgct = null;
anywheresoftware.b4a.objects.LabelWrapper _lbliet = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcontatot = null;
anywheresoftware.b4a.objects.LabelWrapper _lblfonet = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsituacaot = null;
anywheresoftware.b4a.objects.LabelWrapper _lbllimitet = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpendentet = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldisponibelt = null;
anywheresoftware.b4a.objects.LabelWrapper _lblemailt = null;
anywheresoftware.b4a.objects.LabelWrapper _lblconceitot = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmarcat = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltabelat = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curt = null;
int _j = 0;
anywheresoftware.b4a.objects.PanelWrapper _bar = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cor = null;
anywheresoftware.b4a.objects.LabelWrapper _xdescricao = null;
// LoadLayout runs before anything touches _pa, whose colour is set right after, and before the
// background is applied through _defineplanofundo.
mostCurrent._activity.LoadLayout("layGenerico",mostCurrent.activityBA);
mostCurrent._zbas._defineplanofundo(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._pa.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// The customer is selected by main._cli_codigo, turned into text and quoted, and the query text is
// also left in main._vsql. IfNull makes a null Conceito read as 0 and a null Marca read as empty.
mostCurrent._main._vsql  = "select Cli_Codigo, CGC_CPF, IE_RG, Razao, Fantasia, Contato, Endereco, Bairro, Cidade, Uf, Cep, TeleFone, EMail, Observacao, Tabela, Bloqueado, LimiteCredito, obs_Restrit, obs_Judicial, IfNull( Conceito, 0 ) Conceito, IfNull( Marca, '' )  Marca, conceito from Clientes where Cli_Codigo ='" +BA.NumberToString(mostCurrent._main._cli_codigo)+"'";
// The notes are cleared before the query, so when no row matches, the observation button and the
// resume check see empty notes rather than the previous customer's.
_cobs = "";
_obs_judicial = "";
_obs_restrit = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery(mostCurrent._main._vsql));
{
final int step25 = 1;
// With zero rows the limit is -1 and the body never runs: no value labels are added, and only the
// cursor is closed and the button bar drawn. Each matching row rebuilds and adds every view, so
// the body expects exactly one row.
final int limit25 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;(step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25) ;_i = ((int)(0 + _i + step25))  ) {
_cur.setPosition(_i);
// Every value label is created here in code rather than taken from the layout. Only the phone
// label gets an event prefix, lblTelefone; all others get none.
mostCurrent._lblnome.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblf.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblcgc.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblie.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblendereco.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblbairro.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblcidade.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbluf.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblcep.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblcontato.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltelefone.Initialize(mostCurrent.activityBA,"lblTelefone");
mostCurrent._lblcodigo.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblemail.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblbloqueado.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltabela.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbllimitecredito.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblpendente.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbldisponivel.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblconceito.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblmarca.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblcodigo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblnome.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblf.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblendereco.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblbairro.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblcep.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblcidade.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbluf.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblcgc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblie.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblcontato.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbltelefone.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblemail.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblbloqueado.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbllimitecredito.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblpendente.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbldisponivel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblconceito.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblmarca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbltabela.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblnome.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lblf.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lblcgc.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lblie.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lblendereco.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lblbairro.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lblcidade.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lbluf.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lblcep.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lblcontato.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lbltelefone.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lblcodigo.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lblemail.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lblbloqueado.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lbltabela.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lbllimitecredito.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lblpendente.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lbldisponivel.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lblconceito.setTypeface(mostCurrent._main._fontchunkfive.getObject());
mostCurrent._lblmarca.setTypeface(mostCurrent._main._fontchunkfive.getObject());
// Any read failure in this block is logged and the build goes on. Labels set after the failing
// line keep empty text, and the conceito and marca labels keep their earlier visibility.
try {
mostCurrent._lblcodigo.setText(BA.ObjectToCharSequence(_cur.GetString("Cli_Codigo")));
mostCurrent._lblnome.setText(BA.ObjectToCharSequence(_cur.GetString("Razao")));
mostCurrent._lblf.setText(BA.ObjectToCharSequence(_cur.GetString("Fantasia")));
mostCurrent._lblcgc.setText(BA.ObjectToCharSequence(_cur.GetString("CGC_CPF")));
mostCurrent._lblie.setText(BA.ObjectToCharSequence(_cur.GetString("IE_RG")));
mostCurrent._lblendereco.setText(BA.ObjectToCharSequence(_cur.GetString("Endereco")));
mostCurrent._lblbairro.setText(BA.ObjectToCharSequence(_cur.GetString("Bairro")));
mostCurrent._lblcidade.setText(BA.ObjectToCharSequence(_cur.GetString("Cidade")));
mostCurrent._lbluf.setText(BA.ObjectToCharSequence(_cur.GetString("Uf")));
mostCurrent._lblcep.setText(BA.ObjectToCharSequence(_cur.GetString("Cep")));
mostCurrent._lblcontato.setText(BA.ObjectToCharSequence(_cur.GetString("Contato")));
try {
// LimiteCredito is shown with exactly two decimals and no grouping, so 1500 shows as 1500.00. Text
// that does not parse as a number shows 0 and is logged.
mostCurrent._lbllimitecredito.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cur.GetString("LimiteCredito")),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
 } 
       catch (Exception e83) {
			processBA.setLastException(e83);
mostCurrent._lbllimitecredito.setText(BA.ObjectToCharSequence(0));
anywheresoftware.b4a.keywords.Common.LogImpl("28388713",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
// The conceito label starts hidden and is shown only when Conceito is not empty. Its text is then
// the code, a space and the nome found in eptus_conceito, so code 3 with nome Bom gives "3 Bom".
mostCurrent._lblconceito.setVisible(anywheresoftware.b4a.keywords.Common.False);
if ((_cur.GetString("Conceito")).equals("") == false) { 
mostCurrent._lblconceito.setText(BA.ObjectToCharSequence(_cur.GetString("Conceito")+" "+mostCurrent._main._sqlconn.ExecQuerySingleResult2("select nome from eptus_conceito where codigo=?",new String[]{_cur.GetString("Conceito")})));
mostCurrent._lblconceito.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// Marca is shown only when it is not empty. Its caption and value are added further down under the
// same test.
mostCurrent._lblmarca.setVisible((_cur.GetString("Marca")).equals("") == false);
mostCurrent._lblmarca.setText(BA.ObjectToCharSequence(_cur.GetString("Marca")));
mostCurrent._lbltabela.setText(BA.ObjectToCharSequence(_cur.GetString("Tabela")));
 } 
       catch (Exception e117) {
			processBA.setLastException(e117);
anywheresoftware.b4a.keywords.Common.LogImpl("28388730",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
// Both amounts default to 0, so that is what remains if the calculation below throws.
mostCurrent._lblpendente.setText(BA.ObjectToCharSequence("0"));
mostCurrent._lbldisponivel.setText(BA.ObjectToCharSequence("0"));
try {
_limitecredito = 0;
// Available credit is the limit minus the sum of Receber.Valor for this customer. A limit of 1500
// with 400.5 owed shows Pendente 400.50 and Disponível 1099.50, and a larger debt shows a negative
// figure. If either value fails to parse, both labels keep 0.
_limitecredito = Double.parseDouble(_cur.GetString("LimiteCredito"));
_areceber = 0;
_areceber = Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult2("Select ifnull( sum( Valor ), 0 ) FROM Receber Where Cli_Codigo = ?",new String[]{_cur.GetString("Cli_Codigo")}));
mostCurrent._lblpendente.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_areceber,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lbldisponivel.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((_limitecredito-_areceber),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
 } 
       catch (Exception e129) {
			processBA.setLastException(e129);
anywheresoftware.b4a.keywords.Common.LogImpl("28388749",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
// Spaces, dashes and parentheses are stripped from the phone before _filltext is applied with
// width 20 and two single-space strings. For example, "(11) 2345-6789" becomes "1123456789". The
// same stripped number becomes the call icon's tag below.
mostCurrent._lbltelefone.setText(BA.ObjectToCharSequence(mostCurrent._zbas._filltext(mostCurrent.activityBA,_cur.GetString("TeleFone").replace(" ","").replace("-","").replace("(","").replace(")",""),(int) (20)," "," ")));
mostCurrent._lblemail.setText(BA.ObjectToCharSequence(_cur.GetString("EMail")));
// An empty Bloqueado shows LIBERADO, and any other value is shown as stored. _btavanca_click and
// _btsugestao_click treat only BQ as blocked.
if ((_cur.GetString("Bloqueado")).equals("")) { 
mostCurrent._lblbloqueado.setText(BA.ObjectToCharSequence("LIBERADO"));
}else {
mostCurrent._lblbloqueado.setText(BA.ObjectToCharSequence(_cur.GetString("Bloqueado")));
 };
// City, UF and the filled address are kept for the map button and the spinner query, and the city
// is also copied to main._cli_cidade for other screens.
_scidade = _cur.GetString("Cidade");
_suf = _cur.GetString("Uf");
_sendereco = mostCurrent._zbas._filltext(mostCurrent.activityBA,_cur.GetString("Endereco"),(int) (20)," ","");
mostCurrent._main._cli_cidade  = _cur.GetString("Cidade");
// _ypos is the running top edge in pixels. Each row follows one rhythm: a caption 3% of the height
// tall, then an advance of 2% of the height, then the value row, then a further advance before the
// next caption. On a 1000-pixel-tall activity at density 1, the first captions sit at 5 px and the
// code and name values at 25 px.
_ypos = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_lblcodigot = new anywheresoftware.b4a.objects.LabelWrapper();
_lblclientet = new anywheresoftware.b4a.objects.LabelWrapper();
_lblft = new anywheresoftware.b4a.objects.LabelWrapper();
_lblenderecot = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbairrot = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcept = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcidadet = new anywheresoftware.b4a.objects.LabelWrapper();
_lblufc = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcgct = new anywheresoftware.b4a.objects.LabelWrapper();
_lbliet = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcontatot = new anywheresoftware.b4a.objects.LabelWrapper();
_lblfonet = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsituacaot = new anywheresoftware.b4a.objects.LabelWrapper();
_lbllimitet = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpendentet = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldisponibelt = new anywheresoftware.b4a.objects.LabelWrapper();
_lblemailt = new anywheresoftware.b4a.objects.LabelWrapper();
_lblconceitot = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmarcat = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltabelat = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcodigot.Initialize(mostCurrent.activityBA,"");
_lblcodigot.setText(BA.ObjectToCharSequence("Código"));
_lblcodigot.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblcodigot.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lblcodigot.setTextSize((float) (12));
_lblclientet.Initialize(mostCurrent.activityBA,"");
_lblclientet.setText(BA.ObjectToCharSequence("Cliente"));
_lblclientet.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblclientet.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lblclientet.setTextSize((float) (12));
_lblft.Initialize(mostCurrent.activityBA,"");
_lblft.setText(BA.ObjectToCharSequence("Fantasia"));
_lblft.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblft.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lblft.setTextSize((float) (12));
_lblenderecot.Initialize(mostCurrent.activityBA,"");
_lblenderecot.setText(BA.ObjectToCharSequence("Endereço"));
_lblenderecot.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblenderecot.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lblenderecot.setTextSize((float) (12));
_lblbairrot.Initialize(mostCurrent.activityBA,"");
_lblbairrot.setText(BA.ObjectToCharSequence("Bairro"));
_lblbairrot.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblbairrot.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lblbairrot.setTextSize((float) (12));
_lblcept.Initialize(mostCurrent.activityBA,"");
_lblcept.setText(BA.ObjectToCharSequence("CEP"));
_lblcept.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblcept.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lblcept.setTextSize((float) (12));
_lblcidadet.Initialize(mostCurrent.activityBA,"");
_lblcidadet.setText(BA.ObjectToCharSequence("Cidade"));
_lblcidadet.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblcidadet.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lblcidadet.setTextSize((float) (12));
_lblufc.Initialize(mostCurrent.activityBA,"");
_lblufc.setText(BA.ObjectToCharSequence("UF"));
_lblufc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblufc.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lblufc.setTextSize((float) (12));
_lblcgct.Initialize(mostCurrent.activityBA,"");
_lblcgct.setText(BA.ObjectToCharSequence("CNPJ/CPF"));
_lblcgct.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblcgct.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lblcgct.setTextSize((float) (12));
_lbliet.Initialize(mostCurrent.activityBA,"");
_lbliet.setText(BA.ObjectToCharSequence("IE/RG"));
_lbliet.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbliet.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lbliet.setTextSize((float) (12));
_lblcontatot.Initialize(mostCurrent.activityBA,"");
_lblcontatot.setText(BA.ObjectToCharSequence("Contato"));
_lblcontatot.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblcontatot.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lblcontatot.setTextSize((float) (12));
_lblfonet.Initialize(mostCurrent.activityBA,"");
_lblfonet.setText(BA.ObjectToCharSequence("Fone"));
_lblfonet.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblfonet.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lblfonet.setTextSize((float) (12));
_lblsituacaot.Initialize(mostCurrent.activityBA,"");
_lblsituacaot.setText(BA.ObjectToCharSequence("Situação"));
_lblsituacaot.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblsituacaot.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lblsituacaot.setTextSize((float) (12));
_lbllimitet.Initialize(mostCurrent.activityBA,"");
_lbllimitet.setText(BA.ObjectToCharSequence("Limite"));
_lbllimitet.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbllimitet.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lbllimitet.setTextSize((float) (12));
_lblpendentet.Initialize(mostCurrent.activityBA,"");
_lblpendentet.setText(BA.ObjectToCharSequence("Pendente"));
_lblpendentet.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblpendentet.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lblpendentet.setTextSize((float) (12));
// Unlike the other captions, this one is given no typeface, so it keeps the label's default font.
_lbldisponibelt.Initialize(mostCurrent.activityBA,"");
_lbldisponibelt.setText(BA.ObjectToCharSequence("Disponível"));
_lbldisponibelt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbldisponibelt.setTextSize((float) (12));
_lblemailt.Initialize(mostCurrent.activityBA,"");
_lblemailt.setText(BA.ObjectToCharSequence("E-mail"));
_lblemailt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblemailt.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lblemailt.setTextSize((float) (12));
_lblconceitot.Initialize(mostCurrent.activityBA,"");
_lblconceitot.setText(BA.ObjectToCharSequence("Conceito"));
_lblconceitot.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblconceitot.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lblconceitot.setTextSize((float) (12));
_lblmarcat.Initialize(mostCurrent.activityBA,"");
_lblmarcat.setText(BA.ObjectToCharSequence("Marca"));
_lblmarcat.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblmarcat.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lblmarcat.setTextSize((float) (12));
_lbltabelat.Initialize(mostCurrent.activityBA,"");
_lbltabelat.setText(BA.ObjectToCharSequence("Tabela"));
_lbltabelat.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbltabelat.setTypeface(mostCurrent._main._fontaauxpro.getObject());
_lbltabelat.setTextSize((float) (12));
mostCurrent._activity.AddView((android.view.View)(_lblcodigot.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(_lblclientet.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (22),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblcodigo.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblnome.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (22),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(_lblft.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
// The trade name is the one value set at 20 sp with fill gravity, across 98% of the width.
mostCurrent._lblf.setTextSize((float) (20));
mostCurrent._lblf.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblf.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(_lblenderecot.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblendereco.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(_lblbairrot.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(_lblcept.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (72),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblbairro.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (68),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblcep.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (72),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (28),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(_lblcidadet.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(_lblufc.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (89),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblcidade.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbluf.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (89),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(_lblcgct.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(_lbliet.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (55),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblcgc.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (52),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblie.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (55),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(_lblcontatot.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(_lblfonet.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (55),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblcontato.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (52),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltelefone.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (55),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
// The call icon sits 90% across, 5 dip above the contact row, and has the stripped number as its
// tag. A tap raises ligar_click, which dials that tag. LoadBitmapSample uses the full screen size
// as its sampling bound.
mostCurrent._img.Initialize(mostCurrent.activityBA,"ligar");
mostCurrent._img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._img.setTag((Object)(_cur.GetString("TeleFone").replace(" ","").replace("-","").replace("(","").replace(")","")));
mostCurrent._img.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"phone_blue.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)).getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._img.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),(int) (_ypos-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(_lblemailt.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (200),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblemail.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
// The three financial captions and, below, their values are right-aligned, so each figure lines up
// under its caption in the same 24%-wide column.
_lbllimitet.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lblpendentet.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lbldisponibelt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._activity.AddView((android.view.View)(_lblsituacaot.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (23),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(_lbllimitet.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (24),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(_lblpendentet.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (51),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (24),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(_lbldisponibelt.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (76),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (23),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
mostCurrent._lbllimitecredito.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._lblpendente.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._lbldisponivel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblbloqueado.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (23),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbllimitecredito.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (24),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblpendente.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (51),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (24),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbldisponivel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (76),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (23),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_lbltabelat.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
// The test passes unless the conceito text starts with "null". An empty text gives indexOf -1, so
// the caption is still added, while the value label itself stays hidden when Conceito was empty.
if (mostCurrent._lblconceito.getText().indexOf("null")!=0) { 
mostCurrent._activity.AddView((android.view.View)(_lblconceitot.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
 };
// The marca caption and value are added only for a non-empty Marca; the table caption at 82% is
// added in every case.
if ((mostCurrent._lblmarca.getText()).equals("") == false) { 
mostCurrent._activity.AddView((android.view.View)(_lblmarcat.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
 };
mostCurrent._activity.AddView((android.view.View)(_lbltabelat.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (82),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
if (mostCurrent._lblconceito.getText().indexOf("null")!=0) { 
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblconceito.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
 };
if ((mostCurrent._lblmarca.getText()).equals("") == false) { 
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblmarca.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
 };
// Re-initializing replaces the label made earlier in the loop and drops its text and colour. Each
// branch below sets the text again.
mostCurrent._lbltabela.Initialize(mostCurrent.activityBA,"");
// When the configuration allows changing the table (CFG_PERMITE_MUDAR_TABELA is S, and a null
// counts as N), a spinner of allowed tables replaces the plain table label.
if ((mostCurrent._main._sqlconn.ExecQuerySingleResult("select ifNull( CFG_PERMITE_MUDAR_TABELA, 'N') from Configuracao")).equals("S")) { 
mostCurrent._spntabela.Initialize(mostCurrent.activityBA,"spnTabela");
mostCurrent._spntabela.Clear();
_curt = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try {
_curt = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery2("select * from Cidades where Nome = ?",new String[]{_scidade}));
{
final int step188 = 1;
final int limit188 = (int) (_curt.getRowCount()-1);
_j = (int) (0) ;
for (;(step188 > 0 && _j <= limit188) || (step188 < 0 && _j >= limit188) ;_j = ((int)(0 + _j + step188))  ) {
_curt.setPosition(_j);
// Each libera_tab column equal to "1" adds its table number. A city row with libera_tab1 and
// libera_tab3 set gives the items "1" and "3". Several rows with the same city name add their
// numbers again.
if ((_curt.GetString("libera_tab1")).equals("1")) { 
mostCurrent._spntabela.Add("1");
 };
if ((_curt.GetString("libera_tab2")).equals("1")) { 
mostCurrent._spntabela.Add("2");
 };
if ((_curt.GetString("libera_tab3")).equals("1")) { 
mostCurrent._spntabela.Add("3");
 };
if ((_curt.GetString("libera_tab4")).equals("1")) { 
mostCurrent._spntabela.Add("4");
 };
if ((_curt.GetString("libera_tab5")).equals("1")) { 
mostCurrent._spntabela.Add("5");
 };
if ((_curt.GetString("libera_tab6")).equals("1")) { 
mostCurrent._spntabela.Add("6");
 };
 }
};
_curt.Close();
 } 
       catch (Exception e385) {
			processBA.setLastException(e385);
anywheresoftware.b4a.keywords.Common.LogImpl("28389039",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
// The spinner takes the right edge of the row at 88%, 5% of the height tall, and the following
// content starts 10% lower.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._spntabela.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (88),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._spntabela.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._spntabela.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._spntabela.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._spntabela.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
// The item "1" is selected and lbltabela is set to 1, but in this branch lbltabela is not added to
// the screen.
mostCurrent._spntabela.setSelectedIndex(mostCurrent._spntabela.IndexOf("1"));
mostCurrent._lbltabela.setText(BA.ObjectToCharSequence("1"));
 }else {
// Without the spinner, the customer's own Tabela is shown right-aligned under its caption at 82%
// across.
mostCurrent._lbltabela.setText(BA.ObjectToCharSequence(_cur.GetString("Tabela")));
mostCurrent._lbltabela.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._lbltabela.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltabela.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (82),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_ypos = (int) (_ypos+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
 };
// The notes are read last in the loop. A failure earlier in the loop body therefore leaves them
// empty, and the observation button hidden.
_cobs = ""+_cur.GetString("Observacao");
_obs_restrit = ""+_cur.GetString("obs_Restrit");
_obs_judicial = ""+_cur.GetString("obs_Judicial");
 }
};
// The cursor is closed once, after the loop, whether or not any row was found.
_cur.Close();
// The button bar is one panel of rounded panels. Each holds a blue label and raises
// <prefix>_click. The top row has Mapa at 2–22%, Histórico at 25–47%, Justificar at 50–75% and GPS
// at 78–98% of the width, each 7% of the height tall. The second row, 8% down, has Sugestão at
// 2–47% and Observação at 52–97%.
_bar = new anywheresoftware.b4a.objects.PanelWrapper();
_bar.Initialize(mostCurrent.activityBA,"");
_cor = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._btondefica.Initialize(mostCurrent.activityBA,"btOndeFica");
_xdescricao = new anywheresoftware.b4a.objects.LabelWrapper();
_xdescricao.Initialize(mostCurrent.activityBA,"");
_xdescricao.setText(BA.ObjectToCharSequence("Mapa"));
_xdescricao.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_xdescricao.setTypeface(mostCurrent._main._fontchunkfive.getObject());
_xdescricao.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._btondefica.AddView((android.view.View)(_xdescricao.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_bar.AddView((android.view.View)(mostCurrent._btondefica.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
// The fill is light gray with a 20 dip corner radius and a 2 dip white border. Initialize2 is
// called again before each setBackground in this bar.
_cor.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btondefica.setBackground((android.graphics.drawable.Drawable)(_cor.getObject()));
_xdescricao = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bthistorico.Initialize(mostCurrent.activityBA,"btHistorico");
_xdescricao.Initialize(mostCurrent.activityBA,"");
_xdescricao.setText(BA.ObjectToCharSequence("Histórico"));
_xdescricao.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_xdescricao.setTypeface(mostCurrent._main._fontchunkfive.getObject());
_xdescricao.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._bthistorico.AddView((android.view.View)(_xdescricao.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (22),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_bar.AddView((android.view.View)(mostCurrent._bthistorico.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (22),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_cor.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._bthistorico.setBackground((android.graphics.drawable.Drawable)(_cor.getObject()));
_xdescricao = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btjustificar.Initialize(mostCurrent.activityBA,"btJustificar");
_xdescricao.Initialize(mostCurrent.activityBA,"");
_xdescricao.setText(BA.ObjectToCharSequence("Justificar"));
_xdescricao.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_xdescricao.setTypeface(mostCurrent._main._fontchunkfive.getObject());
_xdescricao.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._btjustificar.AddView((android.view.View)(_xdescricao.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_bar.AddView((android.view.View)(mostCurrent._btjustificar.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_cor.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btjustificar.setBackground((android.graphics.drawable.Drawable)(_cor.getObject()));
_xdescricao = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btgps.Initialize(mostCurrent.activityBA,"btGPS");
_xdescricao.Initialize(mostCurrent.activityBA,"");
_xdescricao.setText(BA.ObjectToCharSequence("GPS"));
_xdescricao.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_xdescricao.setTypeface(mostCurrent._main._fontchunkfive.getObject());
_xdescricao.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._btgps.AddView((android.view.View)(_xdescricao.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_bar.AddView((android.view.View)(mostCurrent._btgps.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (78),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_cor.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btgps.setBackground((android.graphics.drawable.Drawable)(_cor.getObject()));
_xdescricao = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btsugestao.Initialize(mostCurrent.activityBA,"btSugestao");
// The inner label also carries the btSugestao prefix, not an empty one like the other button
// labels.
_xdescricao.Initialize(mostCurrent.activityBA,"btSugestao");
_xdescricao.setText(BA.ObjectToCharSequence("Sugestão de Compra"));
_xdescricao.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_xdescricao.setTypeface(mostCurrent._main._fontchunkfive.getObject());
_xdescricao.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._btsugestao.AddView((android.view.View)(_xdescricao.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_bar.AddView((android.view.View)(mostCurrent._btsugestao.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_cor.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btsugestao.setBackground((android.graphics.drawable.Drawable)(_cor.getObject()));
_xdescricao = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btobservacao.Initialize(mostCurrent.activityBA,"btObservacao");
// The observation panel is created hidden and is shown and added only when _cobs is not empty. A
// database null arrives as the text null, which is not empty, so the button still appears.
mostCurrent._btobservacao.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_cobs.equals("") == false) { 
mostCurrent._btobservacao.setVisible(anywheresoftware.b4a.keywords.Common.True);
_xdescricao.Initialize(mostCurrent.activityBA,"");
_xdescricao.setText(BA.ObjectToCharSequence("Observação"));
_xdescricao.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_xdescricao.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_xdescricao.setTypeface(mostCurrent._main._fontchunkfive.getObject());
_xdescricao.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._btobservacao.AddView((android.view.View)(_xdescricao.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_bar.AddView((android.view.View)(mostCurrent._btobservacao.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (52),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_cor.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btobservacao.setBackground((android.graphics.drawable.Drawable)(_cor.getObject()));
 };
// The bar goes under the last row, full width and 16% of the height tall, so its two rows of 7%
// fit with the gap between them.
mostCurrent._activity.AddView((android.view.View)(_bar.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),_ypos,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (16),mostCurrent.activityBA));
return "";
}
/**
 * Raised for each key while the program defines it. Back opens the customer list and finishes this
 * screen. The false return lets HandleKeyDelayed finish for back and pass every other key on.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._clientes.getObject()));
mostCurrent._activity.Finish();
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stopping GPS here ends the updates started by the GPS button whenever the screen pauses. The
// IsInitialized test covers pauses before the button was ever pressed.
if (mostCurrent._gps1.IsInitialized()) { 
mostCurrent._gps1.Stop();
 };
return "";
}
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _bar = null;
anywheresoftware.b4a.objects.LabelWrapper _xdescricao = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cor = null;
// On each resume, non-blank notes other than the text null are shown at once through
// _btobservacao_click, so the user sees them without pressing the button.
if (_cobs.trim().length()!=0) { 
if ((_cobs.trim()).equals("") == false && (_cobs.trim()).equals("null") == false) { 
_btobservacao_click();
 };
 };
if (mostCurrent._main._v_trocar_cliente) { 
// In customer-change mode, justification is disabled, _pa is hidden and a confirm bar is added
// near the bottom.
mostCurrent._btjustificar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pa.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bttrocar.Initialize(mostCurrent.activityBA,"btTrocar");
_bar = new anywheresoftware.b4a.objects.PanelWrapper();
// The outer panel carries the btConfirmaTrocaCliente prefix, so a tap on the bar reaches
// _btconfirmatrocacliente_click. The inner panel has its own btTrocar prefix.
_bar.Initialize(mostCurrent.activityBA,"btConfirmaTrocaCliente");
_xdescricao = new anywheresoftware.b4a.objects.LabelWrapper();
_xdescricao.Initialize(mostCurrent.activityBA,"");
_xdescricao.setText(BA.ObjectToCharSequence("Confirmar Troca de Cliente"));
_xdescricao.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_xdescricao.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_xdescricao.setTypeface(mostCurrent._main._fontchunkfive.getObject());
_xdescricao.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_cor = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cor.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._bttrocar.setBackground((android.graphics.drawable.Drawable)(_cor.getObject()));
mostCurrent._bttrocar.AddView((android.view.View)(_xdescricao.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_bar.AddView((android.view.View)(mostCurrent._bttrocar.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
// The confirm bar sits 3% in and 85% down, 98% wide and 8% of the height tall.
mostCurrent._activity.AddView((android.view.View)(_bar.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (85),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
 };
return "";
}
public static String  _btavanca_click() throws Exception{
// Checks run in this order. GPS comes first when it is required, then any receivables, which send
// the user to the receivables screen even for a blocked customer, then the block, then the closing
// layout.
mostCurrent._main._num_pedido  = 0;
mostCurrent._main._cli_bloqueado  = mostCurrent._main._sqlconn.ExecQuerySingleResult("select Bloqueado from Clientes Where Cli_Codigo = '"+BA.NumberToString(mostCurrent._main._cli_codigo)+"'");
mostCurrent._main._tabela  = mostCurrent._main._sqlconn.ExecQuerySingleResult("select Tabela from Clientes Where Cli_Codigo = '"+BA.NumberToString(mostCurrent._main._cli_codigo)+"'");
// When the configuration requires GPS (requerGPS is S, and a null counts as N), an empty latitude
// or longitude starts the GPS flow and stops here. _gps_locationchanged fills both values.
if ((mostCurrent._main._sqlconn.ExecQuerySingleResult("select coalesce( requerGPS, 'N' ) as requerGPS from Configuracao")).equals("S")) { 
if (mostCurrent._main._latitude.equals("")) { 
_btgps_click();
if (true) return "";
 };
if (mostCurrent._main._longitude.equals("")) { 
_btgps_click();
if (true) return "";
 };
 };
// An empty table becomes "01" and is then passed through _strzero with width 2 before being stored
// in main._tabela.
if (mostCurrent._main._tabela.equals("")) { 
mostCurrent._main._tabela  = "01";};
mostCurrent._main._tabela  = mostCurrent._zbas._strzero(mostCurrent.activityBA,mostCurrent._main._tabela,(int) (2));
// The count comes back as text and is parsed, so "3" gives 3. Any receivable row opens the
// receivables screen and finishes this one.
if ((int) Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("Select count(*) From Receber Where Cli_Codigo = '"+BA.NumberToString(mostCurrent._main._cli_codigo)+"'"))!=0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._contasareceber.getObject()));
mostCurrent._activity.Finish();
 }else {
// BQ blocks the sale only while main._cfg_venda_bloqueada_pra_codigo is 0, and in that case the
// screen stays open after the message.
if ((mostCurrent._main._cli_bloqueado).equals("BQ") && mostCurrent._main._cfg_venda_bloqueada_pra_codigo==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cliente está Bloqueado !"),BA.ObjectToCharSequence("Atenção !"),mostCurrent.activityBA);
if (true) return "";
 };
// Closing layout M opens machadaoprazos and G opens garrote_if. Any other value opens the
// promotion screen when _temprodutosnapromocao reports products, or the item list otherwise. Every
// one of these branches finishes this screen.
if ((mostCurrent._main._cfg_layout_fechamento).equals("M")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._machadaoprazos.getObject()));
 }else {
if ((mostCurrent._main._cfg_layout_fechamento).equals("G")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._garrote_if.getObject()));
 }else {
if (mostCurrent._zbas._temprodutosnapromocao(mostCurrent.activityBA)) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmpromocao.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pedidositenslancados.getObject()));
 };
 };
 };
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _btconfirmatrocacliente_click() throws Exception{
int _r = 0;
// Buttons are Sim, an empty middle button and Não. Only the positive answer changes anything.
_r = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Confirma a Troca de Cliente "),BA.ObjectToCharSequence("Confirma ?"),"Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The order given in main._v_num_pedido_troca is moved to this customer inside one transaction,
// with the CGC_CPF shown on screen passed as a bound parameter.
mostCurrent._main._sqlconn.BeginTransaction();
mostCurrent._main._sqlconn.ExecNonQuery2("Update PedidoCab Set Cli_Codigo = "+BA.NumberToString(mostCurrent._main._cli_codigo)+", CGC_CPF = ? where NumPedido = "+mostCurrent._main._v_num_pedido_troca,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._lblcgc.getText())}));
mostCurrent._main._sqlconn.TransactionSuccessful();
mostCurrent._main._sqlconn.EndTransaction();
// The change mode and the order number are cleared before returning to the sales list, so the next
// visit to this screen shows the normal layout.
mostCurrent._main._v_trocar_cliente  = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._v_num_pedido_troca  = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._vervendas.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
public static void  _btgps_click() throws Exception{
// The state machine has no parent instance. Its first resume, with no result, runs from state 0.
ResumableSub_btGPS_Click rsub = new ResumableSub_btGPS_Click(null);
rsub.resume(processBA, null);
}
/**
 * This is the GPS click as a state machine. State 0 creates the GPS object and state 1 branches on
 * whether the device GPS is on. State 3 sends the user to location settings and ends. State 5
 * requests fine location and suspends, and state 7 resumes with the result and, when granted,
 * starts updates.
 */
public static class ResumableSub_btGPS_Click extends BA.ResumableSub {
public ResumableSub_btGPS_Click(br.com.fenrorex.clientesdados parent) {
this.parent = parent;
}
br.com.fenrorex.clientesdados parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // A break returns to this loop and runs the state just set, while a return either ends the
    // machine or suspends it until WaitFor resumes it.
    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
mostCurrent._gps1.Initialize("GPS");
break;

case 1:
this.state = 6;
// When GPS is off the user is sent to settings and the machine ends. The button must be pressed
// again after GPS has been turned on.
if (mostCurrent._gps1.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please enable the GPS device."),anywheresoftware.b4a.keywords.Common.True);
// The location settings screen is opened through StartActivity, then state 6 moves the machine to
// -1, which ends it.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._gps1.getLocationSettingsIntent()));
break;

case 5:
this.state = 6;
mostCurrent._rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
// waits for activity_permissionresult, then continues in state 7
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 7;
return;

case 6:
this.state = -1;
break;

case 7:
this.state = 6;
// These two values come from the Object[] built in onRequestPermissionsResult: the permission name
// and whether it was granted.
_permission = (String) result[0];
_result = (Boolean) result[1];
// A minimum time of 0 and a minimum distance of 0 ask for every update. The progress dialog shown
// next is hidden by _gps_locationchanged, and updates continue until _activity_pause stops them.
// Without the permission nothing starts.
if (_result) { 
mostCurrent._gps1.Start(processBA,(long) (0),(float) (0));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Localizando GPS..."));
 };
break;
            }
        }
    }
}
public static String  _bthistorico_click() throws Exception{
mostCurrent._main._vsql  = "";
// The query counts orders with Enviado = 1 that belong to this customer and have a matching
// Clientes row. The text is built in main._vsql.
mostCurrent._main._vsql  = mostCurrent._main._vsql+"select Count(*) from PedidoCab p ";
mostCurrent._main._vsql  = mostCurrent._main._vsql+"inner join Clientes c on c.Cli_Codigo =p.Cli_Codigo ";
mostCurrent._main._vsql  = mostCurrent._main._vsql+"where p.Enviado = 1 ";
mostCurrent._main._vsql  = mostCurrent._main._vsql+"  and p.Cli_Codigo = '"+BA.NumberToString(mostCurrent._main._cli_codigo)+"' ";
// More than zero sent orders opens the history and finishes this screen. Otherwise a message is
// shown and the screen stays open.
if (Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult(mostCurrent._main._vsql))>0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._clienteshistorico.getObject()));
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não Existem Históricos de Vendas Deste Cliente !"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
 };
return "";
}
public static String  _btjustificar_click() throws Exception{
// Justification opens without finishing, so this screen is still there when that one is closed.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._clientesjustificar.getObject()));
return "";
}
public static String  _btobservacao_click() throws Exception{
// All three notes are shown only when the general note is not blank. With _cobs empty and
// _obs_restrit set, nothing appears. Each note that is not blank and not the text null gets its
// own message box, in the order Observação, Restritiva, Judicial.
if (_cobs.trim().length()!=0) { 
if (((_cobs.trim()).equals("") == false && (_cobs.trim()).equals("null") == false)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_cobs),BA.ObjectToCharSequence("Observação"),mostCurrent.activityBA);
 };
if (((_obs_restrit.trim()).equals("") == false && (_obs_restrit.trim()).equals("null") == false)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_obs_restrit),BA.ObjectToCharSequence("Restritiva"),mostCurrent.activityBA);
 };
if (((_obs_judicial.trim()).equals("") == false && (_obs_judicial.trim()).equals("null") == false)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_obs_judicial),BA.ObjectToCharSequence("Judicial"),mostCurrent.activityBA);
 };
 };
return "";
}
public static String  _btondefica_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// Address, city and UF are trimmed, single-quoted and joined with commas into a geo query. For
// example, Rua A 10 in Centro, SP gives geo:0,0?q='Rua A 10','Centro','SP'.
_i.Initialize(_i.ACTION_VIEW,"geo:0,0?q='"+_sendereco.trim()+"','"+_scidade.trim()+"','"+_suf.trim()+"'");
// The intent is aimed at one component. If StartActivity throws, the exception is stored and a
// message is shown instead.
_i.SetComponent("googlemaps");
try {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 } 
       catch (Exception e123) {
			processBA.setLastException(e123);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("GoogleMaps não encontrado !"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
 };
return "";
}
public static String  _btsugestao_click() throws Exception{
// Uses the blocked state stored in main._cli_bloqueado, with the same BQ rule as _btavanca_click.
if ((mostCurrent._main._cli_bloqueado).equals("BQ") && mostCurrent._main._cfg_venda_bloqueada_pra_codigo==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cliente está Bloqueado !"),BA.ObjectToCharSequence("Atenção !"),mostCurrent.activityBA);
if (true) return "";
 };
mostCurrent._main._vsql  = "select count(*) from PedidoCab where Cli_Codigo = "+BA.NumberToString(mostCurrent._main._cli_codigo);
// All orders of the customer are counted, sent or not, and the result is compared as text with
// "0".
if ((mostCurrent._main._sqlconn.ExecQuerySingleResult(mostCurrent._main._vsql)).equals(BA.NumberToString(0))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não Encontramos nenhuma venda para poder sugerir nova compra !"),BA.ObjectToCharSequence("Desculpe-me"),mostCurrent.activityBA);
 }else {
mostCurrent._main._num_pedido  = 0;
// The order number is reset to 0 before the suggestion screen opens, and this screen stays open
// under it.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sugestaocompra.getObject()));
 };
return "";
}
public static String  _btvoltar_click() throws Exception{
// Same outcome as the back key: the customer list is opened and this screen finished.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._clientes.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Runs through the globals event before each activity_create and gives this instance fresh,
// uninitialized wrappers. The static strings and the GPS and permission objects are reset as well.
mostCurrent._lblcodigo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcgc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblie = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnome = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblf = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcontato = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltabela = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblconceito = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmarca = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblendereco = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbairro = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcidade = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbluf = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcep = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltelefone = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblemail = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbloqueado = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllimitecredito = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpendente = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldisponivel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._img = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btondefica = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bthistorico = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btjustificar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btobservacao = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btgps = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btsugestao = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bttrocar = new anywheresoftware.b4a.objects.PanelWrapper();
// These statics belong to the class, not the instance, so they are cleared here to stop a new
// instance from seeing values from the previous customer.
_sendereco = "";
_scidade = "";
_suf = "";
mostCurrent._spntabela = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._ph = new anywheresoftware.b4a.phone.Phone.PhoneCalls();
_cobs = "";
_obs_restrit = "";
_obs_judicial = "";
mostCurrent._pa = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._gps1 = new anywheresoftware.b4a.gps.GPS();
return "";
}
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _currentlocation) throws Exception{
try {
mostCurrent._main._latitude  = anywheresoftware.b4a.keywords.Common.NumberFormat2(_currentlocation.getLatitude(),(int) (0),(int) (7),(int) (7),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main._longitude  = anywheresoftware.b4a.keywords.Common.NumberFormat2(_currentlocation.getLongitude(),(int) (0),(int) (7),(int) (7),anywheresoftware.b4a.keywords.Common.False);
// This hides the progress dialog shown in state 7 of the GPS state machine. Later fixes overwrite
// the stored values and show the toast again.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Lat : "+mostCurrent._main._latitude+"\nLon : "+mostCurrent._main._longitude),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Problemas com GPS"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _ligar_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _v = null;
_v = new anywheresoftware.b4a.objects.ImageViewWrapper();
// The sender is the call icon, whose tag holds the phone number stripped in _activity_create.
_v = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
try {
// The call intent is started through StartActivity; a failure is logged and the screen stays as it
// was.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._ph.Call(BA.ObjectToString(_v.getTag()))));
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("29109511",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _mnuligar_click() throws Exception{
String _fone = "";
// The number is taken from the phone label: "69 " is removed first, then spaces, dashes and
// parentheses. "69 3221-0000" becomes "32210000". The result goes straight to the call intent,
// with no try/catch around it.
_fone = mostCurrent._lbltelefone.getText().trim().replace("69 ","").replace(" ","").replace("-","").replace("(","").replace(")","");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._ph.Call(_fone)));
return "";
}
public static void _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String _process_globals() throws Exception{
return "";
}
}

/*
 * Runs the main menu screen of a sales app on the B4A runtime: the Android lifecycle methods drive
 * the runtime, and the static underscore subs handle its events through the live instance in
 * mostCurrent. onCreate builds the root layout, and WaitForLayout polls until it is measured.
 * afterFirstLayout then raises globals, activity_create and activity_resume, in that order.
 * activity_create reads the FTP account into main's globals. activity_resume calls _carrega_dados,
 * which loads the configuration flags, may reopen an unfinished order, and on the first pass
 * starts serial validation. Long jobs (logo download, app update, serial check) are resumable
 * state machines that pause on HTTP job completion. The _lfazendobackup flag blocks navigation
 * while a backup upload runs.
 */
package br.com.fenrorex;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

/**
 * All event subs are static and reach views and state through mostCurrent, so they only make sense
 * while an instance is current; onPause sets it to null and onCreate/onResume set it again.
 */
public class frmmenuprincipal extends android.app.Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; static subs
	 * dereference it without null checks.
	 */
	public static frmmenuprincipal mostCurrent;
	/**
	 * Static and reset to false on every onCreate; WaitForLayout sets it before calling
	 * afterFirstLayout, so a poll still queued afterwards returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; passed to
	 * activity_create as the first-time argument and then cleared for good.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate, together with the sub table and device
	 * scale; later instances reuse it, and it is never set back to null.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Lazily created by addMenuItem; onCreateOptionsMenu shows no menu when it is still null.
	 */
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to the last instance paused without finishing; a new onCreate finishes it if
     * it is still alive and is a different object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the runtime paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Process-wide FTP client created in _process_globals; _mnubackup_click closes and
     * reinitializes it for each backup, and its BFTP events land in _bftp_uploadcompleted and
     * _bftp_uploadprogress.
     */
    public static FTPWrapper _bftp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblempresa = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbattery = null;
public anywheresoftware.b4a.objects.PanelWrapper _imgclientes = null;
public anywheresoftware.b4a.objects.PanelWrapper _imgmensagem = null;
public anywheresoftware.b4a.objects.PanelWrapper _imgprodutos = null;
public anywheresoftware.b4a.objects.PanelWrapper _imgrelatorio = null;
public anywheresoftware.b4a.objects.PanelWrapper _imgsincronizar = null;
public anywheresoftware.b4a.objects.PanelWrapper _imgvendas = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblversao = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldata = null;
public anywheresoftware.b4a.objects.PanelWrapper _pntitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbateria = null;
public slidemenu _sm = null;
public anywheresoftware.b4a.objects.PanelWrapper _pa = null;
/**
 * Name of the backup copy; _mnubackup_click sets it and _bftp_uploadcompleted reads it to delete
 * the copy from the shared folder.
 */
public static String _c_arquivo = "";
public anywheresoftware.b4a.objects.LabelWrapper _lblbackup = null;
/**
 * When false, activity_resume returns without reloading data; _globals sets it true on each
 * creation, and activity_create sets it false before redirecting to serial validation.
 */
public static boolean _lactiveresume = false;
/**
 * Set by the update download; while it is true, the back key skips the exit prompt and
 * _activity_keypress returns false.
 */
public static boolean _latualizando = false;
public anywheresoftware.b4a.objects.LabelWrapper _lbluserid = null;
public anywheresoftware.b4a.objects.LabelWrapper _l1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _l2 = null;
public static anywheresoftware.b4a.phone.Phone _phone = null;
/**
 * True from the start of an FTP backup until the upload completes; while set, menu clicks do
 * nothing and every key press is consumed.
 */
public static boolean _lfazendobackup = false;
/**
 * Row count of ContaFTP from activity_create; 0 means no account is configured yet.
 */
public static int _nreg = 0;
/**
 * These module fields are never assigned in this file; the code only reads other modules' globals
 * and getObject through them.
 */
public main _main = null;
public frmvalidaserial _frmvalidaserial = null;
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
    // Only the first creation in the process builds processBA; later creations take the else
    // branch and retire an older instance that is still alive.
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenrorex", "br.com.fenrorex.frmmenuprincipal");
		processBA.loadHtSubs(this.getClass());
		BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null) {
			// A different live instance is finished so only one menu instance remains; the same
			// object is left alone.
			if (p != this) {
                BA.LogInfo("Killing previous instance (frmmenuprincipal).");
				p.finish();
			}
		}
	}
	// The runtime stays paused until afterFirstLayout clears it, so the resume event is not raised
	// before the activity wrapper exists.
	processBA.setActivityPaused(true);
	processBA.runHook("oncreate", this, null);
    this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	// Clears the old weak activity BA reference; afterFirstLayout publishes the new one.
	processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The 5 ms poll is posted only when the starter helper returns true; otherwise nothing is
    // posted here.
    if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(frmmenuprincipal.this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	// Polls until the layout has been measured, then runs the first-layout initialization.
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Width 0 means the layout has not been measured yet, so the runnable posts itself
			// again every 5 ms until it has a size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, so the root keeps the size it had
			// at its first layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters: the activity BA and wrapper must exist before globals and activity_create
	 * run, because those subs touch mostCurrent._activity and activityBA.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenrorex", "br.com.fenrorex.frmmenuprincipal");
		
        // Other modules reach the current activity BA through this weak reference, which onCreate
        // had cleared.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter, so views created by this instance are numbered from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.frmmenuprincipal", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up before the per-activity globals and before activity_create
        // reads main's fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frmmenuprincipal) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can show dialogs or start other screens; if mostCurrent no longer points
		// to this instance by then, resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmmenuprincipal) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11+ the menu is rebuilt through reflection so items added during activity_create
        // appear; a failure only prints the stack trace.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override 
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; reflection keeps the call working on API levels without ActionBar.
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
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			
			if (bmi.drawable != null) {
				mi.setIcon(bmi.drawable);
			}
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is handled as the action-bar home press: it raises activity_actionbarhomeclick
    // and consumes the selection, and all other ids go to the default handling.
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
    // Always returns true, so the menu is always shown; the hook can change it first.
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
       // Raised only when the sub exists, to skip needless event dispatch.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises the click event with the item title as the sender; returns true so Android does no
	 * more with the click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return frmmenuprincipal.class;
	}
	/**
	 * Null until the first key event, then caches whether the key sub exists, so the lookup
	 * happens once per instance.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18+ the back key is handled asynchronously
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the sub synchronously; if it returns false, the key falls through
				// to the default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result on the
		 * back key finishes the activity. False on any other key returns false. For example, when
		 * the user confirms exit, _activity_keypress calls Finish and returns false, so finish()
		 * is called here as well.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: only an explicit false lets the key reach the default
			// onKeyUp.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so later getIntent calls see it rather than the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips pauses before the first layout (no wrapper yet) and pauses of an instance that is
        // no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        // Closes open message boxes before the pause event is raised.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (frmmenuprincipal) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frmmenuprincipal) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is null while the first creation still waits for layout; then
        // afterFirstLayout raises resume itself, and posting here would raise it twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted from onResume, so activity_resume runs after the lifecycle call returns. It is
     * dropped if another instance became current, and the second check catches a switch while the
     * log line runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			frmmenuprincipal current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmmenuprincipal) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results are forwarded to the runtime first, then the hook sees the request and result
		// codes; the intent data is not passed to the hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
	private static void initializeGlobals() {
		// Raises the globals event, which lands in _globals and rebuilds the per-activity view
		// wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one permission event per permission; a grant result of 0 is reported as granted
    // (true) and any other value as denied.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
	
}

public static void initializeProcessGlobals() {
    try {
        // Calls initializeProcessGlobals on the package's main class through reflection; any
        // failure becomes a RuntimeException that aborts creation.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
    } catch(Exception e) {
        throw new RuntimeException(e);
    }
}

public static String _activity_create(boolean _firsttime) throws Exception{
try {
// Removes all views before loading the layout, so a repeated create does not stack a second copy
// of the screen.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("LayoutMenu",mostCurrent.activityBA);
// Makes the next _carrega_dados run start serial validation once.
mostCurrent._main._lprimeiravez = mostCurrent.__c.True;
mostCurrent._pntitle.setColor(mostCurrent.__c.Colors.Transparent);
_lfazendobackup = mostCurrent.__c.False;
// The version number is divided by 100 and formatted with exactly two decimals and no grouping, so
// 245 shows as "AFV V2.45".
mostCurrent._lblversao.setText(BA.ObjectToCharSequence("AFV V"+mostCurrent.__c.NumberFormat2(mostCurrent._zbas._cdbl(mostCurrent.activityBA,mostCurrent._zbas._cstr(mostCurrent.activityBA,(int) (mostCurrent._main._nversao)))/(double)100,(int) (0),(int) (2),(int) (2),mostCurrent.__c.False)));
mostCurrent._lblversao.setTypeface((android.graphics.Typeface)(mostCurrent._main._fontchunkfive.getObject()));
mostCurrent._lblempresa.setTypeface((android.graphics.Typeface)(mostCurrent._main._fontchunkfive.getObject()));
mostCurrent._lbldata.setTypeface((android.graphics.Typeface)(mostCurrent._main._fontaauxpro.getObject()));
mostCurrent._lblbattery.setTypeface((android.graphics.Typeface)(mostCurrent._main._fontaauxpro.getObject()));
mostCurrent._lblbateria.setTypeface((android.graphics.Typeface)(mostCurrent._main._fontaauxpro.getObject()));
mostCurrent._lbluserid.setText(BA.ObjectToCharSequence("Aguarde Validando ..."));
mostCurrent._lbluserid.setLeft(mostCurrent._imgclientes.getLeft());
mostCurrent._lbluserid.setTypeface(mostCurrent.__c.Typeface.DEFAULT_BOLD);
mostCurrent._lbluserid.setGravity(mostCurrent.__c.Gravity.LEFT);
mostCurrent._lbluserid.setTextSize((float) (16));
mostCurrent._lbluserid.setTextColor(mostCurrent.__c.Colors.White);
mostCurrent._main._latitude = "";
mostCurrent._main._longitude = "";
// Lets the "Aguarde Validando" label draw before the database queries below block the thread.
mostCurrent.__c.DoEvents();
try {
// Any failure reading or parsing QtRow leaves the row increment at 0.
mostCurrent._main._nrowincrement = (long)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( QtRow, 0 )  from sysafv")));
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
mostCurrent._main._nrowincrement = (long) (0);
 };
mostCurrent.__c.ProgressDialogHide();
_nreg = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) from ContaFTP")));
// With no FTP account, resume reloading is turned off, serial validation opens and this screen
// finishes; the early return skips reading the account.
if (_nreg==0) { 
_lactiveresume = mostCurrent.__c.False;
mostCurrent.__c.StartActivity(processBA,(Object)(mostCurrent._frmvalidaserial.getObject()));
mostCurrent._activity.Finish();
if (true) return "";
 };
// Each row overwrites main's FTP globals, so with several rows the last one wins. The SV column,
// defaulting to 1, chooses the address: "1" takes Servidor, and any other value (for example 2)
// takes Servidor2.
SQL.CursorWrapper _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery("Select IfNull( Servidor, '' ) Servidor, IfNull( Servidor2, '' ) Servidor2, IfNull( SV,1) SV, IfNull( Usuario, '' ) Usuario, IfNull( Senha, '' ) Senha, IfNull( Vendedor, '' ) Vendedor, Passive, IfNull(Banco, '') Banco, IfNull( CodEmpr, '1' ) CodEmpr from ContaFTP"));
{
final int limit50 = (int) (_cursor1.getRowCount()-1);
for (int _x = 0; _x <= limit50; _x++) {
_cursor1.setPosition(_x);
mostCurrent._main._ftp_servidor = ""+_cursor1.GetString("Servidor").trim();
mostCurrent._main._ftp_usuario = ""+_cursor1.GetString("Usuario").trim();
mostCurrent._main._ftp_senha = ""+_cursor1.GetString("Senha").trim();
mostCurrent._main._ftp_vendedor = ""+_cursor1.GetString("Vendedor").trim();
try {
// Banco is read in its own try, so a missing column gives an empty string; empty or "NULL" later
// sends synchronisation to FTP instead of the web service.
mostCurrent._main._ftp_banco = ""+_cursor1.GetString("Banco").trim();
 } 
       catch (Exception e62) {
			processBA.setLastException(e62);
mostCurrent._main._ftp_banco = "";
 };
mostCurrent._main._ftp_passive = mostCurrent.__c.False;
try {
// Only the exact text "1" turns on passive mode; null, other values or a read error leave it off.
if ((_cursor1.GetString("Passive")).equals("1")) { 
mostCurrent._main._ftp_passive = mostCurrent.__c.True;
 };
 } 
       catch (Exception e70) {
			processBA.setLastException(e70);
mostCurrent._main._ftp_passive = mostCurrent.__c.False;
 };
mostCurrent._main._ftp_codfilial = ""+_cursor1.GetString("CodEmpr");
mostCurrent._main._ftp_servidor2 = ""+_cursor1.GetString("Servidor2").trim();
mostCurrent._main._ftp_sv = ""+_cursor1.GetString("SV").trim();
if ((mostCurrent._main._ftp_sv).equals("1")) { 
mostCurrent._main._ftp_ip = mostCurrent._main._ftp_servidor;
 }else {
mostCurrent._main._ftp_ip = mostCurrent._main._ftp_servidor2;
 };
 }
};
_cursor1.Close();
 } 
       catch (Exception e82) {
			processBA.setLastException(e82);
anywheresoftware.b4a.keywords.Common.LogImpl("21704038",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
// Runs after any logged failure above too; it is skipped only by the early return for a missing
// account.
mostCurrent._main._nqtnegarmarcasclientes = mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) from NegarMarcasClientes");
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// During a backup every key is consumed, including back.
if (_lfazendobackup==mostCurrent.__c.True) { 
if (true) return mostCurrent.__c.True;};
// Back asks for confirmation. "Sim" closes the database, releases the keep-alive, stops phone
// events and finishes, then returns false. Any other answer keeps the screen. While an update
// runs, back returns false straight away, so HandleKeyDelayed finishes the activity.
if (_latualizando==mostCurrent.__c.False && _keycode==mostCurrent.__c.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent.__c.Msgbox2(BA.ObjectToCharSequence("Deseja Sair do sistema de AFV ?"),BA.ObjectToCharSequence("Sair do AFV !"),"Sim","","Não",(android.graphics.Bitmap)(mostCurrent.__c.Null),mostCurrent.activityBA)==mostCurrent.__c.DialogResponse.POSITIVE) { 
mostCurrent._main._sqlconn.Close();
mostCurrent._main._timephone.ReleaseKeepAlive();
mostCurrent._main._eventphone.StopListening();
mostCurrent._activity.Finish();
 }else {
if (true) return mostCurrent.__c.True;
 };
 };
return false;
}
public static String  _activity_resume() throws Exception{
// Resume is a no-op after activity_create has redirected to serial validation.
if (_lactiveresume==mostCurrent.__c.False) { 
if (true) return "";};
// Clears the selected client before reloading, so no earlier selection carries over.
mostCurrent._main._cli_codigo = (int) (0);
_carrega_dados();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _baixar_logo() throws Exception{
// The parent is null; parent.mostCurrent inside the state machine still works because mostCurrent
// is a static field.
ResumableSub_BAIXAR_LOGO rsub = new ResumableSub_BAIXAR_LOGO(null);
rsub.resume(processBA, null);
}
/**
 * Each case sets the next state and breaks back into the loop. WaitFor returns out of resume, and
 * the next resume call brings the finished job in result[0]. Exceptions while catchState is 19
 * move to state 19, which hides the dialog, releases the partial lock and shows the error.
 */
public static class ResumableSub_BAIXAR_LOGO extends BA.ResumableSub {
public ResumableSub_BAIXAR_LOGO(frmmenuprincipal parent) {
this.parent = parent;
}
frmmenuprincipal parent;
String[] _acampos = null;
String _servidor_externo = "";
String _url = "";
httpjob _j = null;
String _res = "";
anywheresoftware.b4a.objects.collections.List _listofpersons = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _jobname = "";
httpjob _ji = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent.__c.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde, baixando LogoMarca"));
if (true) break;

case 1:
this.state = 20;
this.catchState = 19;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 19;
parent.mostCurrent._main._timephone.PartialLock(processBA);
_acampos = new String[(int) (0)];
java.util.Arrays.fill(_acampos,"");
_servidor_externo = parent.mostCurrent._main._sqlconn.ExecQuerySingleResult("select ( case when sv = 1 then Servidor else Servidor2 end ) from ContaFTP");
_servidor_externo = _servidor_externo.replace(",",":");
_acampos = parent.mostCurrent.__c.Regex.Split(":",_servidor_externo);
_url = "http://vendor.example/clientes/buscaid.php?servidor_externo="+_acampos[(int) (0)];
_j = new httpjob();
_j._initialize(processBA,"",frmmenuprincipal.getObject());
_j._download(_url);
// Suspends until the job's jobdone event; resume comes back in state 21 with the job.
parent.mostCurrent.__c.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 21;
return;
case 21:
this.state = 4;
_j = (httpjob) result[0];
if (true) break;

case 4:
this.state = 17;
// A failed lookup goes straight to state 17, which hides the dialog, releases the partial lock and
// the job; state 16, which releases the keep-alive, is skipped on that path.
if (_j._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_res = "";
_listofpersons = new anywheresoftware.b4a.objects.collections.List();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_res = _j._getstring();
_parser.Initialize(_res);
// Only the first JSON array element is used; its id names the logo file and is written to every
// ContaFTP row, since the update has no WHERE clause.
_listofpersons = _parser.NextArray();
 if (true) break;

case 7:
this.state = 16;
if (_listofpersons.getSize()!=0) { 
this.state = 9;
}else {
// An empty array shows "Problemas na Imagem" and then continues to the cleanup states.
this.state = 15;
}if (true) break;

case 9:
this.state = 10;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listofpersons.Get((int) (0)))));
_jobname = BA.ObjectToString(_m.Get((Object)("id")))+".jpg";
parent.mostCurrent._main._sqlconn.BeginTransaction();
parent.mostCurrent._main._sqlconn.ExecNonQuery2("update ContaFTP set ID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.ObjectToString(_m.Get((Object)("id"))))}));
parent.mostCurrent._main._sqlconn.TransactionSuccessful();
parent.mostCurrent._main._sqlconn.EndTransaction();
_url = "http://vendor.example/clientes/imagens";
_ji = new httpjob();
_ji._initialize(processBA,_jobname,frmmenuprincipal.getObject());
_ji._download(_url+"/"+_jobname);
parent.mostCurrent.__c.WaitFor("jobdone", processBA, this, (Object)(_ji));
this.state = 22;
return;
case 22:
this.state = 10;
_ji = (httpjob) result[0];
if (true) break;

case 10:
this.state = 13;
if (_ji._success) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The logo is written under its job name in the default image folder; append is false, so an
// existing file is replaced.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent.mostCurrent._starter._pasta_default_imagens,_ji._jobname,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_ji._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
parent.mostCurrent.__c.Msgbox(BA.ObjectToCharSequence("Logo, baixada com sucesso !"),BA.ObjectToCharSequence("Ok"),parent.mostCurrent.activityBA);
 if (true) break;

case 13:
this.state = 16;
// The image job is released whether or not its download succeeded.
_ji._release();
 if (true) break;

case 15:
this.state = 16;
parent.mostCurrent.__c.Msgbox(BA.ObjectToCharSequence("Problemas na Imagem"),BA.ObjectToCharSequence("Ops !"),parent.mostCurrent.activityBA);
 if (true) break;

case 16:
this.state = 17;
parent.mostCurrent._main._timephone.ReleaseKeepAlive();
 if (true) break;

case 17:
this.state = 20;
parent.mostCurrent.__c.ProgressDialogHide();
parent.mostCurrent._main._timephone.ReleasePartialLock();
_j._release();
 if (true) break;

case 19:
this.state = 20;
// catchState is reset first, so an exception inside this error handler propagates out of resume.
this.catchState = 0;
parent.mostCurrent.__c.ProgressDialogHide();
parent.mostCurrent._main._timephone.ReleasePartialLock();
parent.mostCurrent.__c.Msgbox(BA.ObjectToCharSequence(parent.mostCurrent.__c.LastException(parent.mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("Ops !"),parent.mostCurrent.activityBA);
 if (true) break;

case 20:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
        catch (Exception e) {
            // With no catch state active, the exception leaves resume; otherwise the state jumps
            // to the catch state, the exception is recorded for LastException, and the loop runs
            // on.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
public static String  _battery_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.MAIN","");
// Opens a system settings component by explicit class name, then finishes this screen.
_i.SetComponent("com.android.settings/com.android.settings.DateTimeSettingsSetupWizard");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _bftp_uploadcompleted(String _serverpath,boolean _success) throws Exception{
// Runs on both outcomes. It hides the overlay and clears the backup flag, so navigation works
// again. It shows the error or success, reloads data only on success, and deletes the temporary
// copy either way.
mostCurrent._pa.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lfazendobackup = anywheresoftware.b4a.keywords.Common.False;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblbackup.setText(BA.ObjectToCharSequence("Error"));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Erro ao fazer backup "),mostCurrent.activityBA);
 }else {
mostCurrent._lblbackup.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Backup Concluído."),BA.ObjectToCharSequence("Ok"),mostCurrent.activityBA);
_carrega_dados();
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._provider._sharedfolder,_c_arquivo)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._starter._provider._sharedfolder,_c_arquivo);
 };
// Close and CloseNow are wrapped together; a failure is only logged.
try {
_bftp.Close();
_bftp.CloseNow();
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
anywheresoftware.b4a.keywords.Common.LogImpl("23342361",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _bftp_uploadprogress(String _serverpath,long _transferred,long _total) throws Exception{
// Shows transferred bytes divided by 1000 and rounded; 153600 bytes shows "154KB".
mostCurrent._lblbackup.setText(BA.ObjectToCharSequence("Aguarde"+anywheresoftware.b4a.keywords.Common.CRLF+"Enviando Backup"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_transferred/(double)1000))+"KB"));
return "";
}
public static String  _btsite_click() throws Exception{
// The website screen reads main._url to know what to open.
mostCurrent._main._url = "http://www.vendor.example";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._website.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _carrega_dados() throws Exception{
int _nqtpendente = 0;
int _nqtabertos = 0;
SQL.CursorWrapper _cursor1 = null;
PanelWrapper _pagendamentos = null;
ColorDrawable _d = null;
LabelWrapper _lblqtagenda = null;
try {
mostCurrent._main._latitude = "";
mostCurrent._main._longitude = "";
// The slide menu is rebuilt on every reload; the numbers passed as the last argument of each item
// are the ids that _slidemenu_click dispatches on.
mostCurrent._sm._initialize(mostCurrent.activityBA,mostCurrent._activity,frmmenuprincipal.getObject(),"SlideMenu",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (290)),(int) (10));
mostCurrent._sm._additem("Atualização On-Line",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bomb.png"),(int) (1));
mostCurrent._sm._additem("Configurar WI-FI",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"book_add.png"),(int) (2));
mostCurrent._sm._additem("Plano de Fundo",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"book_open.png"),(int) (3));
mostCurrent._sm._additem("Alterar Senha",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrench.png"),(int) (4));
mostCurrent._sm._additem("Backup",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"backup.png"),(int) (5));
mostCurrent._sm._additem("Validar Serial",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"id.png"),(int) (6));
mostCurrent._sm._additem("Mudar de Empresa",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"abrir.png"),(int) (7));
mostCurrent._sm._additem("Ultimas Atualizações",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"internetExplorer.png"),(int) (8));
mostCurrent._sm._additem("Baixar Logomarca",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"downloads.png"),(int) (9));
mostCurrent._sm._additem("Contato",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"WhatsZap.png"),(int) (10));
mostCurrent._main._v_empresa = mostCurrent._main._sqlconn.ExecQuerySingleResult("select Empresa From sysafv");
mostCurrent._main._v_vendedor = mostCurrent._main._sqlconn.ExecQuerySingleResult("select Vendedor from ContaFTP");
// Strips the company name and every slash from the seller text, so with company "EMP" and seller
// "EMP/12" the label shows "RCA : 12".
if (mostCurrent._main._v_vendedor.indexOf(mostCurrent._main._v_empresa)>=0) { 
mostCurrent._main._v_vendedor = mostCurrent._main._v_vendedor.replace(mostCurrent._main._v_empresa,"");
mostCurrent._main._v_vendedor = mostCurrent._main._v_vendedor.replace("/","");
 };
mostCurrent._lblempresa.setText(BA.ObjectToCharSequence(mostCurrent._main._v_empresa+anywheresoftware.b4a.keywords.Common.CRLF+"RCA : "+mostCurrent._main._v_vendedor));
// Each setting is read in its own try with a fallback, and a null result gets the same fallback
// after the try, so one missing column does not stop the others.
try {
mostCurrent._main._cfg_usa_controledeestoque = mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( CFG_USA_CONTROLEDEESTOQUE, 'N' ) AS CFG_USA_CONTROLEDEESTOQUE  from Configuracao");
 } 
       catch (Exception e46) {
			processBA.setLastException(e46);
mostCurrent._main._cfg_usa_controledeestoque = "N";
 };
if (mostCurrent._main._cfg_usa_controledeestoque == null) {mostCurrent._main._cfg_usa_controledeestoque = "N";};
try {
mostCurrent._main._cfg_usa_credito = mostCurrent._main._sqlconn.ExecQuerySingleResult("select CFG_USA_CREDITO from Configuracao");
 } 
       catch (Exception e50) {
			processBA.setLastException(e50);
mostCurrent._main._cfg_usa_credito = "N";
 };
if (mostCurrent._main._cfg_usa_credito == null) {mostCurrent._main._cfg_usa_credito = "N";};
try {
mostCurrent._main._cfg_credito_por_cliente = mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull(CFG_CREDITO_POR_CLIENTE, 'N') from Configuracao");
 } 
       catch (Exception e54) {
			processBA.setLastException(e54);
mostCurrent._main._cfg_credito_por_cliente = "N";
 };
if (mostCurrent._main._cfg_credito_por_cliente == null) {mostCurrent._main._cfg_credito_por_cliente = "N";};
try {
// A null column gives 'N' through IfNull, but a failed query or a null result sets "S".
mostCurrent._main._cfg_pesquisa_qparte = mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull(CFG_PESQUISA_QPARTE, 'N') from Configuracao");
 } 
       catch (Exception e58) {
			processBA.setLastException(e58);
mostCurrent._main._cfg_pesquisa_qparte = "S";
 };
if (mostCurrent._main._cfg_pesquisa_qparte == null) {mostCurrent._main._cfg_pesquisa_qparte = "S";};
try {
mostCurrent._main._cfg_pesquisa_codigo_exato = mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( CFG_PESQUISA_CODIGO_EXATO, 'N' )  from Configuracao");
 } 
       catch (Exception e62) {
			processBA.setLastException(e62);
mostCurrent._main._cfg_pesquisa_codigo_exato = "N";
 };
if (mostCurrent._main._cfg_pesquisa_codigo_exato == null) {mostCurrent._main._cfg_pesquisa_codigo_exato = "N";};
try {
mostCurrent._main._cfg_data_validade = mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( CFG_DATA_VALIDADE, '' ) As CFG_DATA_VALIDADE from Configuracao");
if (mostCurrent._main._cfg_data_validade == null) {mostCurrent._main._cfg_data_validade = "";};
 } 
       catch (Exception e66) {
			processBA.setLastException(e66);
mostCurrent._main._cfg_data_validade = "";
 };
if (mostCurrent._main._cfg_data_validade == null) {mostCurrent._main._cfg_data_validade = "";};
try {
// The percentage falls back to 999 when the result is null, is 0 or fails to parse; the query runs
// twice when a value is present.
if (mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( CFG_PERCENTUAL_MAXIMO_PRODUTO,  999 ) As CFG_PERCENTUAL_MAXIMO_PRODUTO  from Configuracao")== null) { 
mostCurrent._main._cfg_percentual_maximo_produto = 999;
 }else {
mostCurrent._main._cfg_percentual_maximo_produto = Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( CFG_PERCENTUAL_MAXIMO_PRODUTO,  999 ) As CFG_PERCENTUAL_MAXIMO_PRODUTO  from Configuracao"));
 };
if (mostCurrent._main._cfg_percentual_maximo_produto==0) { 
mostCurrent._main._cfg_percentual_maximo_produto = 999;};
 } 
       catch (Exception e74) {
			processBA.setLastException(e74);
mostCurrent._main._cfg_percentual_maximo_produto = 999;
 };
try {
mostCurrent._main._cfg_separa_pv_prom = mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( CFG_SEPARA_PV_PROM, 'N' ) from Configuracao");
if (mostCurrent._main._cfg_separa_pv_prom == null) {mostCurrent._main._cfg_separa_pv_prom = "N";};
 } 
       catch (Exception e80) {
			processBA.setLastException(e80);
mostCurrent._main._cfg_separa_pv_prom = "N";
 };
if (mostCurrent._main._cfg_separa_pv_prom == null) {mostCurrent._main._cfg_separa_pv_prom = "N";};
try {
// A null result or any failure gives code 0.
if (mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( CFG_VENDA_BLOQUEADA_PRA_CODIGO, 0 ) from Configuracao")== null) { 
mostCurrent._main._cfg_venda_bloqueada_pra_codigo = (int) (0);
 }else {
mostCurrent._main._cfg_venda_bloqueada_pra_codigo = (int) (Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( CFG_VENDA_BLOQUEADA_PRA_CODIGO, 0 ) from Configuracao")));
 };
 } 
       catch (Exception e85) {
			processBA.setLastException(e85);
mostCurrent._main._cfg_venda_bloqueada_pra_codigo = (int) (0);
 };
mostCurrent._main._cfg_layout_fechamento = "";
try {
mostCurrent._main._cfg_layout_fechamento = mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( CFG_LAYOUT_FECHAMENTO, '' ) from Configuracao");
 } 
       catch (Exception e91) {
			processBA.setLastException(e91);
mostCurrent._main._cfg_layout_fechamento = "";
 };
mostCurrent._main._cfg_qt_dias_pendente = (int) (0);
try {
// IfNull yields '' for a null column, parsing '' throws, and the catch sets 0, so no pending-order
// warning is shown.
mostCurrent._main._cfg_qt_dias_pendente = (int) (Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( CFG_QT_DIAS_PENDENTE, '' ) from Configuracao")));
if (mostCurrent._main._cfg_qt_dias_pendente>0) { 
// Counts unsent orders with value and payment term above 0 and st not 6. Data is stored as
// dd/MM/yyyy and rebuilt with substr into yyyy-MM-dd for julianday; only orders at least the
// configured number of days old count.
mostCurrent._main._vsql = "select count(*) qt from PedidoCab p inner join Clientes c on c.CGC_CPF=p.CGC_CPF inner join Prazos   z on z.pra_codigo=p.pra_codigo where p.enviado = 0 And p.Valor > 0 and p.pra_codigo > 0 and coalesce(p.st, 1 ) <> 6 and julianday( CURRENT_DATE ) - julianday( substr( p.Data,7, 4) ||  '-' ||  substr( p.Data, 4, 2) || '-' || substr( p.Data,1,2) ) >= cast( ? as integer ) ";
_nqtpendente = (int) (Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult2(mostCurrent._main._vsql,new String[]{BA.NumberToString(mostCurrent._main._cfg_qt_dias_pendente)})));
if (_nqtpendente>0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Existem "+BA.NumberToString(_nqtpendente)+" Pedido(s), acima de "+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(mostCurrent._main._cfg_qt_dias_pendente)+" dia(s) sem enviar !!"+anywheresoftware.b4a.keywords.Common.CRLF+""+anywheresoftware.b4a.keywords.Common.CRLF+"favor enviar para garantir produtos ao cliente e agilizar o setor de deposito e faturamento."),BA.ObjectToCharSequence("ATENÇÃO !"),mostCurrent.activityBA);
 };
 };
 } 
       catch (Exception e104) {
			processBA.setLastException(e104);
mostCurrent._main._cfg_qt_dias_pendente = (int) (0);
 };
mostCurrent._main._cfg_sincronizar_ao_enviar = "";
try {
mostCurrent._main._cfg_sincronizar_ao_enviar = mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( CFG_SINCRONIZAR_AO_ENVIAR, 'N' ) from Configuracao");
 } 
       catch (Exception e111) {
			processBA.setLastException(e111);
mostCurrent._main._cfg_sincronizar_ao_enviar = "";
 };
mostCurrent._main._cfg_sugere_desconto_produto = "N";
try {
mostCurrent._main._cfg_sugere_desconto_produto = mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( CFG_SUGERE_DESCONTO_PRODUTO, 'N' ) from Configuracao");
 } 
       catch (Exception e115) {
			processBA.setLastException(e115);
mostCurrent._main._cfg_sugere_desconto_produto = "N";
 };
 } 
       catch (Exception e117) {
			processBA.setLastException(e117);
anywheresoftware.b4a.keywords.Common.LogImpl("21900718",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
// An unfinished order reopens the item entry screen
try {
// An order counts as open when Concluido is anything but 1, with null read as '0'.
_nqtabertos = (int) (Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) from PedidoCab where ( IfNull( Concluido, '0' ) <> 1 )")));
if (_nqtabertos>0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Existem "+BA.NumberToString(_nqtabertos)+" Aberto(s)"),BA.ObjectToCharSequence("Atenção"),mostCurrent.activityBA);
mostCurrent._main._retconsultaproduto = anywheresoftware.b4a.keywords.Common.True;
// Takes the order number of the first open order returned; when several are open, the others are
// not reopened here.
mostCurrent._main._num_pedido = Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select NumPedido from PedidoCab where IfNull( Concluido, '0' ) <> 1"));
mostCurrent._main._vsql = "Select C.Cli_codigo, C.CGC_CPF, C.Razao, C.Fantasia, C.Bloqueado, C.LimiteCredito, C.GeraCredito, P.Recuperado, c.conceito, c.Tabela FROM Clientes C inner join PedidoCab p on p.CGC_CPF=C.CGC_CPF where p.NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido);
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery(mostCurrent._main._vsql));
final int limit = (int) (_cursor1.getRowCount()-1);
// Loads the order's client into main's globals; a negative credit limit is stored as 0, and with
// no matching client the loop does not run.
for (int _x = 0; _x <= limit; _x++) {
_cursor1.setPosition(_x);
mostCurrent._main._cli_codigo = (int) (Double.parseDouble(_cursor1.GetString("Cli_Codigo")));
mostCurrent._main._cli_fantasia = _cursor1.GetString("Fantasia");
mostCurrent._main._cli_bloqueado = _cursor1.GetString("Bloqueado");
mostCurrent._main._limite_credito = mostCurrent._zbas._cdbl(mostCurrent.activityBA,_cursor1.GetString("LimiteCredito"));
mostCurrent._main._tabela = _cursor1.GetString("Tabela");
if (mostCurrent._main._limite_credito<0) { 
mostCurrent._main._limite_credito = 0;
 };
mostCurrent._main._geracredito = _cursor1.GetString("GeraCredito");
 }
_cursor1.Close();
// An empty price table becomes "01" before it is passed through _zbas._strzero with width 2.
if ((mostCurrent._main._tabela).equals("")) { 
mostCurrent._main._tabela = "01";
 };
mostCurrent._main._tabela = mostCurrent._zbas._strzero(mostCurrent.activityBA,mostCurrent._main._tabela,(int) (2));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pedidositenslancados.getObject()));
// Returning here skips serial validation, the appointment badge and the image folder setup for
// this reload.
if (true) return "";
 };
 } 
       catch (Exception e120) {
			processBA.setLastException(e120);
anywheresoftware.b4a.keywords.Common.LogImpl("21900760",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
// Runs at most once per activity_create. The flag is cleared right after starting the asynchronous
// validation, which clears it again itself.
if (mostCurrent._main._lprimeiravez) { 
_valida_serial();
mostCurrent._main._lprimeiravez = anywheresoftware.b4a.keywords.Common.False;
 };
try {
// Counts appointments with situacao null or 0 whose dd/MM/yyyy date, rebuilt as yyyy-MM-dd, is
// today or earlier.
mostCurrent._main._vsql = "Select count(*) FROM Agendamento a where coalesce( a.situacao, 0 ) = 0 and julianday( CURRENT_DATE ) - julianday( substr( a.Data,7,4) || '-' ||  substr( a.Data, 4, 2)|| '-' ||  substr( a.Data,1, 2) ) >= 0";
mostCurrent._main._qt_agendamento = (int) (Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult(mostCurrent._main._vsql)));
if (mostCurrent._main._qt_agendamento>0) { 
_pagendamentos = new anywheresoftware.b4a.objects.PanelWrapper();
_pagendamentos.Initialize(mostCurrent.activityBA,"pAgendamentos");
// The badge sits over the top-right corner of the clients panel: its left is the panel's right
// edge minus 8% of the width, and its top is the panel's top minus 4% of the width. It is 10% wide
// and 5% tall.
mostCurrent._activity.AddView((android.view.View)(_pagendamentos.getObject()),(int) (mostCurrent._imgclientes.getLeft()+mostCurrent._imgclientes.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA)),(int) (mostCurrent._imgclientes.getTop()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A yellow fill with corner radius 100 and a 2 dip yellow border gives a rounded badge.
_d.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Yellow,(int) (100),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_pagendamentos.setBackground(_d.getObject());
_lblqtagenda = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqtagenda.Initialize(mostCurrent.activityBA,"");
_lblqtagenda.setText(BA.ObjectToCharSequence(Integer.valueOf(mostCurrent._main._qt_agendamento)));
_lblqtagenda.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblqtagenda.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_lblqtagenda.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblqtagenda.setTextSize((float) (18));
_pagendamentos.AddView((android.view.View)(_lblqtagenda.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
 };
 } 
       catch (Exception e128) {
			processBA.setLastException(e128);
anywheresoftware.b4a.keywords.Common.LogImpl("21900805",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
try {
// The image folder is the database folder plus the database name with ".db" removed; "vendas.db"
// gives ".../vendas". It is created if missing.
mostCurrent._starter._pasta_default_imagens = mostCurrent._main._path_database+"/"+mostCurrent._main._dbname.replace(".db","");
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._pasta_default_imagens,"")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._starter._pasta_default_imagens,"");
 };
 } 
       catch (Exception e133) {
			processBA.setLastException(e133);
// A failure here shows the exception message in a dialog instead of only logging it.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Informe esse erro a Example Software"),mostCurrent.activityBA);
 };
return "";
}
public static String  _evenementphone_batterychanged(int _level,int _scale,boolean _present,anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
try {
// A level of 5 or below shows a modal warning before the labels are updated.
if (_level<=5) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(("Sua Bateria esta com "+BA.NumberToString(_level)+" %")),BA.ObjectToCharSequence("Recarregue Urgente !!"),mostCurrent.activityBA);};
// Changes the date format, time format and time zone for the whole process, not just these labels.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
anywheresoftware.b4a.keywords.Common.DateTime.SetTimeZone((int) (0));
mostCurrent._lblbattery.setText(BA.ObjectToCharSequence((BA.NumberToString(_level)+"%")));
mostCurrent._lbldata.setText(BA.ObjectToCharSequence(("Hoje é Dia : "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))));
// The price-table validity line is added only when a date is configured.
if ((mostCurrent._main._cfg_data_validade).equals("") == false) { 
mostCurrent._lbldata.setText(BA.ObjectToCharSequence((mostCurrent._lbldata.getText()+anywheresoftware.b4a.keywords.Common.CRLF+"Validade.....: "+mostCurrent._main._cfg_data_validade)));};
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("22162709",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _globals() throws Exception{
// Runs on every creation before activity_create; it replaces the view wrappers and resets the
// per-screen flags, with resume reloading on and no backup running.
_nreg = 0;
mostCurrent._lblempresa = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbattery = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgclientes = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgmensagem = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgprodutos = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgrelatorio = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgsincronizar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgvendas = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblversao = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldata = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pntitle = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblbateria = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sm = new slidemenu();
mostCurrent._pa = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblbackup = new anywheresoftware.b4a.objects.LabelWrapper();
_lactiveresume = true;
mostCurrent._lbluserid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lfazendobackup = false;
return "";
}
public static String  _imgclientes_click() throws Exception{
// Every main-panel click is ignored while a backup runs.
if (_lfazendobackup) { 
if (true) return "";};
mostCurrent._main._timephone.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._v_prazo_id = 0;
// _verifica_validade returns true when the price table has expired; then synchronisation opens
// instead of the client list.
if (_verifica_validade()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde Carregando Clientes..."));
mostCurrent._main._retconsultaproduto = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._clientes.getObject()));
 }else {
_imgsincronizar_click();
 };
return "";
}
public static String  _imgmensagem_click() throws Exception{
if (_lfazendobackup) { 
if (true) return "";};
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmdashboard.getObject()));
return "";
}
public static String  _imgprodutos_click() throws Exception{
if (_lfazendobackup) { 
if (true) return "";};
mostCurrent._main._timephone.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
if (_verifica_validade()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde Carregando Produtos..."));
mostCurrent._main._retconsultaproduto = anywheresoftware.b4a.keywords.Common.False;
// Layout "M" opens the payment-term screen with return code "P"; any other value opens the product
// list directly.
if ((mostCurrent._main._cfg_layout_fechamento).equals("M")) { 
mostCurrent._main._v_ret = "P";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._machadaoprazos.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._produtos.getObject()));
 };
 }else {
_imgsincronizar_click();
 };
return "";
}
public static String  _imgrelatorio_click() throws Exception{
if (_lfazendobackup) { 
if (true) return "";};
mostCurrent._main._timephone.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
if (_verifica_validade()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._relatorios.getObject()));
 }else {
_imgsincronizar_click();
 };
return "";
}
public static String  _imgsincronizar_click() throws Exception{
if (_lfazendobackup) { 
if (true) return "";};
mostCurrent._main._timephone.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
// A non-blank Banco that is not "NULL", ignoring case and surrounding spaces, uses web-service
// sync; " null " or an empty value uses FTP sync.
if ((mostCurrent._main._ftp_banco.trim()).equals("")==false && mostCurrent._main._ftp_banco.trim().toUpperCase().equals("NULL")==false) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._wssincronizadados.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._ftpsincronizar.getObject()));
 };
return "";
}
public static String  _imgvendas_click() throws Exception{
if (_lfazendobackup) { 
if (true) return "";};
mostCurrent._main._timephone.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._vervendas.getObject()));
return "";
}
/**
 * Has no body; the resumable subs receive job completion through WaitFor on the jobdone event.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
public static String  _lbl_click() throws Exception{
// The version-available label created by serial validation uses event prefix "lbl"; tapping it
// starts the update download by calling that sub by name.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,frmmenuprincipal.getObject(),"mnuWebAtualizacao_Click");
return "";
}
public static String  _lblversao_click() throws Exception{
if (_lfazendobackup) { 
if (true) return "";};
mostCurrent._sm._show();
return "";
}
public static String  _mnualterarsenha_click() throws Exception{
InputDialog _txt1 = new InputDialog();
InputDialog _txt2 = new InputDialog();
// Loops until both dialogs are confirmed with equal, non-empty entries; cancelling either dialog
// returns with nothing changed.
while (true) {
_txt1.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
if (_txt1.Show("Nova Senha","Informe a nova Senha","Ok","Sair","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (true) return "";};
_txt2.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
if (_txt2.Show("Confirme a Senha","Informe a Senha Novamente","Ok","Sair","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (true) return "";};
if ((_txt1.getInput()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Senhas não podem ser em branco."),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
 }else if ((_txt1.getInput()).equals(_txt2.getInput())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Senhas não conferem."),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
 }else {
if (true) break;
 };
 }
;
mostCurrent._main._sqlconn.BeginTransaction();
// Updates the password on every sysafv row, then sends the user back to the login screen.
mostCurrent._main._sqlconn.ExecNonQuery2("update sysafv set senha = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_txt1.getInput()}));
mostCurrent._main._sqlconn.TransactionSuccessful();
mostCurrent._main._sqlconn.EndTransaction();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Senha Alterada com sucesso"),BA.ObjectToCharSequence("OK"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmlogin.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _mnubackup_click() throws Exception{
mostCurrent._main._timephone.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// The name is the seller with slashes turned into underscores, plus "_", the current time in
// milliseconds and ".bkp", for example "EMP_12_<ms>.bkp"; the date format set above does not
// affect it.
_c_arquivo = mostCurrent._main._ftp_vendedor.replace("/","_")+"_"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+".bkp";
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._path_database,_c_arquivo)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._path_database,_c_arquivo);
 };
// The database is copied into the provider's shared folder, and the upload reads it from there.
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._path_database,mostCurrent._main._dbname,mostCurrent._starter._provider._sharedfolder,_c_arquivo);
// Set before the overlay is built, so clicks and keys are blocked until _bftp_uploadcompleted
// clears it.
_lfazendobackup = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._pa.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblbackup.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblbackup.setText(BA.ObjectToCharSequence("Aguarde Conectando ..."));
mostCurrent._lblbackup.setTextSize((float) (20));
mostCurrent._lblbackup.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblbackup.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._pa.AddView((android.view.View)(mostCurrent._lblbackup.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (45),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._pa.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (240),(int) (105),(int) (105),(int) (105)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pa.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Lets the full-screen overlay draw before the FTP work starts.
anywheresoftware.b4a.keywords.Common.DoEvents();
// A client left from an earlier backup is closed before it is reinitialized.
if (frmmenuprincipal._bftp.IsInitialized()) { 
frmmenuprincipal._bftp.Close();
frmmenuprincipal._bftp.CloseNow();
 };
// The port comes from parsing "21"; the "BFTP" event prefix routes completion and progress to the
// _bftp subs.
frmmenuprincipal._bftp.Initialize(processBA,"BFTP","ftp.vendor.example",(int)(Double.parseDouble("21")),"BACKUP_FTP_USER","BACKUP_FTP_PASSWORD");
frmmenuprincipal._bftp.setPassiveMode(anywheresoftware.b4a.keywords.Common.True);
frmmenuprincipal._bftp.List(processBA,"/");
// The upload runs asynchronously, and this method returns at once with the overlay still showing.
frmmenuprincipal._bftp.UploadFile(processBA,mostCurrent._starter._provider._sharedfolder,_c_arquivo,anywheresoftware.b4a.keywords.Common.False,_c_arquivo);
return "";
}
public static String  _mnuplanodefundo_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sysaparencia.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _mnuultimasatualizacao_click() throws Exception{
// The website screen opens this bundled asset page through main._url.
mostCurrent._main._url = "file:///android_asset/atualizacao.html";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._website.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static void  _mnuwebatualizacao_click() throws Exception{
ResumableSub_mnuWebAtualizacao_Click rsub = new ResumableSub_mnuWebAtualizacao_Click(null);
rsub.resume(processBA, null);
}
/**
 * Runs without a try/catch, so an exception leaves resume. It closes the database, replaces the
 * whole screen with a "downloading" panel, downloads the package, checks it with
 * _pacote_do_aplicativo and starts the installer.
 */
public static class ResumableSub_mnuWebAtualizacao_Click extends BA.ResumableSub {
public ResumableSub_mnuWebAtualizacao_Click(frmmenuprincipal parent) {
this.parent = parent;
}
frmmenuprincipal parent;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
httpjob _j = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// The database is closed both before and after the screen is rebuilt, each time only if it is
// still open.
if (parent.mostCurrent._main._sqlconn.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._main._sqlconn.Close();
 if (true) break;

case 4:
this.state = 5;
// From here on, the back key skips the exit prompt and the activity finishes.
_latualizando = parent.mostCurrent.__c.True;
parent.mostCurrent._activity.RemoveAllViews();
parent.mostCurrent._pa = new anywheresoftware.b4a.objects.PanelWrapper();
parent.mostCurrent._pa.Initialize(parent.mostCurrent.activityBA,"");
parent.mostCurrent._l1.Initialize(parent.mostCurrent.activityBA,"");
parent.mostCurrent._l1.setText(BA.ObjectToCharSequence("Aguarde ..."));
parent.mostCurrent._l1.setTextSize((float) (32));
parent.mostCurrent._l1.setGravity(parent.mostCurrent.__c.Gravity.CENTER);
parent.mostCurrent._l1.setTextColor(parent.mostCurrent.__c.Colors.White);
parent.mostCurrent._l1.setTypeface((android.graphics.Typeface)(parent.mostCurrent._main._fontchunkfive.getObject()));
parent.mostCurrent._l2.Initialize(parent.mostCurrent.activityBA,"");
parent.mostCurrent._l2.setText(BA.ObjectToCharSequence("Baixando atualização do AFV"));
parent.mostCurrent._l2.setTextSize((float) (20));
parent.mostCurrent._l2.setGravity(parent.mostCurrent.__c.Gravity.CENTER);
parent.mostCurrent._l2.setTextColor(parent.mostCurrent.__c.Colors.White);
parent.mostCurrent._l2.setTypeface((android.graphics.Typeface)(parent.mostCurrent._main._fontchunkfive.getObject()));
parent.mostCurrent._pa.AddView((android.view.View)(parent.mostCurrent._l1.getObject()),parent.mostCurrent.__c.PerXToCurrent((float) (0),parent.mostCurrent.activityBA),parent.mostCurrent.__c.PerYToCurrent((float) (25),parent.mostCurrent.activityBA),parent.mostCurrent.__c.PerXToCurrent((float) (100),parent.mostCurrent.activityBA),parent.mostCurrent.__c.PerYToCurrent((float) (20),parent.mostCurrent.activityBA));
parent.mostCurrent._pa.AddView((android.view.View)(parent.mostCurrent._l2.getObject()),parent.mostCurrent.__c.PerXToCurrent((float) (0),parent.mostCurrent.activityBA),parent.mostCurrent.__c.PerYToCurrent((float) (32),parent.mostCurrent.activityBA),parent.mostCurrent.__c.PerXToCurrent((float) (100),parent.mostCurrent.activityBA),parent.mostCurrent.__c.PerYToCurrent((float) (20),parent.mostCurrent.activityBA));
parent.mostCurrent._pa.setColor(parent.mostCurrent.__c.Colors.RGB((int) (176),(int) (199),(int) (231)));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(parent.mostCurrent.activityBA,"");
_p.AddView((android.view.View)(parent.mostCurrent._pa.getObject()),(int) (0),(int) (0),parent.mostCurrent.__c.PerXToCurrent((float) (100),parent.mostCurrent.activityBA),parent.mostCurrent.__c.PerYToCurrent((float) (100),parent.mostCurrent.activityBA));
parent.mostCurrent._activity.AddView((android.view.View)(_p.getObject()),parent.mostCurrent.__c.PerXToCurrent((float) (0),parent.mostCurrent.activityBA),parent.mostCurrent.__c.PerYToCurrent((float) (0),parent.mostCurrent.activityBA),parent.mostCurrent.__c.PerXToCurrent((float) (100),parent.mostCurrent.activityBA),parent.mostCurrent.__c.PerYToCurrent((float) (100),parent.mostCurrent.activityBA));
if (true) break;

case 5:
this.state = 8;
if (parent.mostCurrent._main._sqlconn.IsInitialized()) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent.mostCurrent._main._sqlconn.Close();
 if (true) break;

case 8:
this.state = 9;
_j = new httpjob();
_j._initialize(processBA,"",frmmenuprincipal.getObject());
_j._download("http://www.vendor.example/android/AFV.apk");
parent.mostCurrent.__c.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 19;
return;
case 19:
this.state = 9;
_j = (httpjob) result[0];
if (true) break;

case 9:
this.state = 12;
if (_j._success) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The package is written as AFV.apk in the shared folder, replacing any earlier file.
_out = parent.mostCurrent.__c.File.OpenOutput(parent.mostCurrent._starter._provider._sharedfolder,"AFV.apk",parent.mostCurrent.__c.False);
parent.mostCurrent.__c.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
// Pauses one second after writing before the job is released and the file checked; resume comes
// back in state 20.
parent.mostCurrent.__c.Sleep(parent.mostCurrent.activityBA,this,(int) (1000));
this.state = 20;
return;
case 20:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
_j._release();
// Runs whether or not the download succeeded; a file that fails the check ends the state machine
// with a message and no installer.
if (_pacote_do_aplicativo(parent.mostCurrent.__c.File.Combine(parent.mostCurrent._starter._provider._sharedfolder,"AFV.apk"))==parent.mostCurrent.__c.False) { 
parent.mostCurrent.__c.Msgbox(BA.ObjectToCharSequence("Não foi possível validar o pacote de atualização do AFV."),BA.ObjectToCharSequence("Ops !"),parent.mostCurrent.activityBA);
this.state = -1;
if (true) break;
 };
_i = new anywheresoftware.b4a.objects.IntentWrapper();
if (true) break;

case 13:
this.state = 18;
if (parent.mostCurrent._phone.getSdkVersion()>=24) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
_i.Initialize("android.intent.action.INSTALL_PACKAGE",BA.ObjectToString(parent.mostCurrent._starter._provider._getfileuri("AFV.apk")));
_i.setFlags(parent.mostCurrent.__c.Bit.Or(_i.getFlags(),(int) (1)));
 if (true) break;

case 17:
this.state = 18;
_i.Initialize("android.intent.action.VIEW","file://"+parent.mostCurrent.__c.File.Combine(parent.mostCurrent._starter._provider._sharedfolder,"AFV.apk"));
_i.SetType("application/vnd.android.package-archive");
 if (true) break;

case 18:
this.state = -1;
parent.mostCurrent.__c.StartActivity(processBA,(Object)(_i.getObject()));
if (true) break;

            }
        }
    }
}
/**
 * Accepts the archive only when its package name matches this app. If the archive has signatures
 * and the installed app reports any, the two sets must be equal, ignoring order. Without archive
 * signatures the name match alone passes, and any exception gives false.
 */
private static boolean _pacote_do_aplicativo(String _arquivo) {
try {
android.content.pm.PackageManager _pm = BA.applicationContext.getPackageManager();
String _pacote = BA.applicationContext.getPackageName();
android.content.pm.PackageInfo _baixado = _pm.getPackageArchiveInfo(_arquivo, android.content.pm.PackageManager.GET_SIGNATURES);
if (_baixado == null || !_pacote.equals(_baixado.packageName)) return false;
android.content.pm.PackageInfo _instalado = _pm.getPackageInfo(_pacote, android.content.pm.PackageManager.GET_SIGNATURES);
if (_baixado.signatures != null && _baixado.signatures.length > 0 && _instalado.signatures != null) {
return new java.util.HashSet<android.content.pm.Signature>(java.util.Arrays.asList(_baixado.signatures)).equals(new java.util.HashSet<android.content.pm.Signature>(java.util.Arrays.asList(_instalado.signatures)));
}
return true;
} catch (Exception e) {
return false;
}
}
public static String  _mnuwifi_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize("android.settings.WIFI_SETTINGS","");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent1.getObject()));
return "";
}
/**
 * Tapping the appointment badge opens the client list and finishes the menu.
 */
public static String  _pagendamentos_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._clientes.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process, so the FTP client and the Phone object outlive menu instances.
frmmenuprincipal._bftp = new FTPWrapper();
_c_arquivo = "";
_latualizando = false;
_phone = new Phone();
return "";
}
public static String  _slidemenu_click(Object _data) throws Exception{
// _data is compared with boxed int ids matching the numbers given to _additem in _carrega_dados;
// an id with no branch does nothing.
if ((_data).equals((Object)(1))) { 
_mnuwebatualizacao_click();
 }else if((_data).equals((Object)(2))) { 
_mnuwifi_click();
 }else if((_data).equals((Object)(3))) { 
_mnuplanodefundo_click();
 }else if((_data).equals((Object)(4))) { 
_mnualterarsenha_click();
 }else if((_data).equals((Object)(5))) { 
_mnubackup_click();
 }else if((_data).equals((Object)(6))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmvalidaserial.getObject()));
mostCurrent._activity.Finish();
 }else if((_data).equals((Object)(7))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
mostCurrent._activity.Finish();
 }else if((_data).equals((Object)(8))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sysupdate.getObject()));
 }else if((_data).equals((Object)(9))) { 
_baixar_logo();
 }else if((_data).equals((Object)(10))) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("(00) 00000-0000 - Zap"+anywheresoftware.b4a.keywords.Common.Chr((int) (10))+anywheresoftware.b4a.keywords.Common.Chr((int) (10))+"contato@vendor.example"),BA.ObjectToCharSequence("Example Software"),"","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"WhatsZap.png").getObject()),mostCurrent.activityBA);
 };
return "";
}
public static void  _valida_serial() throws Exception{
ResumableSub_VALIDA_SERIAL rsub = new ResumableSub_VALIDA_SERIAL(null);
rsub.resume(processBA, null);
}
/**
 * Started from _carrega_dados with a null parent. It sends the stored UserKey, version and credit
 * to the serial service and applies the first JSON element. A failed request or any exception
 * leaves the screen unblocked, and afterwards the user-id label always shows the stored key.
 */
public static class ResumableSub_VALIDA_SERIAL extends BA.ResumableSub {
public ResumableSub_VALIDA_SERIAL(frmmenuprincipal parent) {
this.parent = parent;
}
frmmenuprincipal parent;
String _vsql = "";
httpjob _j = null;
boolean _lbloqueado = false;
String _userkey = "";
String _credito = "";
anywheresoftware.b4a.objects.collections.List _listofpersons = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_vsql = "";
_j = new httpjob();
_lbloqueado = false;
if (true) break;

case 1:
this.state = 32;
this.catchState = 31;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 31;
parent.mostCurrent._lbluserid.setText(BA.ObjectToCharSequence("Aguarde Validando..."));
parent.mostCurrent.__c.DoEvents();
_userkey = parent.mostCurrent._main._sqlconn.ExecQuerySingleResult("select ifNull( UserKey, '' ) UserKey from sysafv");
_credito = parent.mostCurrent._main._sqlconn.ExecQuerySingleResult("select ifnull( credito, 0 ) credito from sysafv");
// The user key and credit are concatenated into the query string as read from sysafv.
_vsql = "http://www.vendor.example/android/php/buscaserial.php?userkey="+_userkey+"&versao="+BA.NumberToString(parent.mostCurrent._main._nversaoatual)+"&credito="+_credito;
_j = new httpjob();
_j._initialize(processBA,"",frmmenuprincipal.getObject());
_j._download(_vsql);
parent.mostCurrent.__c.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 53;
return;
case 53:
this.state = 4;
_j = (httpjob) result[0];
if (true) break;

case 4:
this.state = 29;
// A failed request skips straight to state 29, so _lbloqueado stays false and the app continues as
// unblocked.
if (_j._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_listofpersons = new anywheresoftware.b4a.objects.collections.List();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_j._getstring());
_listofpersons = _parser.NextArray();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listofpersons.Get((int) (0)))));
if (true) break;

case 7:
this.state = 28;
// A situacao of "0" blocks the app with a message and changes no data.
if ((_m.Get((Object)("situacao"))).equals("0")) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 28;
_lbloqueado = parent.mostCurrent.__c.True;
parent.mostCurrent.__c.Msgbox(BA.ObjectToCharSequence("Serial não encontrado \n\n"+_userkey+"\n\npor gentileza entre em contato com o suporte."),BA.ObjectToCharSequence("Problemas no Serial"),parent.mostCurrent.activityBA);
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 27;
// A liberado of "0" also blocks, and first deletes all cities, clients and products in one
// transaction.
if ((_m.Get((Object)("liberado"))).equals("0")) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 27;
_lbloqueado = parent.mostCurrent.__c.True;
parent.mostCurrent._main._sqlconn.BeginTransaction();
parent.mostCurrent._main._sqlconn.ExecNonQuery("delete from Cidades");
parent.mostCurrent._main._sqlconn.ExecNonQuery("delete from Clientes");
parent.mostCurrent._main._sqlconn.ExecNonQuery("delete from Produtos");
parent.mostCurrent._main._sqlconn.TransactionSuccessful();
parent.mostCurrent._main._sqlconn.EndTransaction();
parent.mostCurrent.__c.Msgbox(BA.ObjectToCharSequence("Licença não Autorizada ou Bloqueada"),BA.ObjectToCharSequence("Atenção"),parent.mostCurrent.activityBA);
 if (true) break;

case 16:
this.state = 17;
// The dashboard panel is enabled only for "S". The flags, the addresses (ip_externo into Servidor,
// ip_interno into Servidor2) and the API value are written to every row of their tables.
parent.mostCurrent._imgmensagem.setEnabled((_m.Get((Object)("botao_dashboard"))).equals("S"));
parent.mostCurrent._main._sqlconn.BeginTransaction();
parent.mostCurrent._main._sqlconn.ExecNonQuery2("update sysafv set botao_dashboard = ?",parent.mostCurrent.__c.ArrayToList(new Object[]{BA.ObjectToString(_m.Get((Object)("botao_dashboard")))}));
parent.mostCurrent._main._sqlconn.ExecNonQuery2("update sysafv set botao_venda_anual = ?",parent.mostCurrent.__c.ArrayToList(new Object[]{BA.ObjectToString(_m.Get((Object)("botao_venda_anual")))}));
parent.mostCurrent._main._sqlconn.ExecNonQuery2("update sysafv set botao_situacao_vendas = ?",parent.mostCurrent.__c.ArrayToList(new Object[]{BA.ObjectToString(_m.Get((Object)("botao_situacao_vendas")))}));
parent.mostCurrent._main._sqlconn.ExecNonQuery2("update ContaFTP set Servidor  = ?",parent.mostCurrent.__c.ArrayToList(new Object[]{BA.ObjectToString(_m.Get((Object)("ip_externo")))}));
parent.mostCurrent._main._sqlconn.ExecNonQuery2("update ContaFTP set Servidor2 = ?",parent.mostCurrent.__c.ArrayToList(new Object[]{BA.ObjectToString(_m.Get((Object)("ip_interno")))}));
parent.mostCurrent._main._sqlconn.ExecNonQuery2("update sysafv set api = ?",parent.mostCurrent.__c.ArrayToList(new Object[]{BA.ObjectToString(_m.Get((Object)("api")))}));
parent.mostCurrent._main._sqlconn.TransactionSuccessful();
parent.mostCurrent._main._sqlconn.EndTransaction();
 if (true) break;

case 17:
this.state = 26;
// The version check has its own catch, state 25, which only logs, so a bad versao_min does not
// stop the code that follows.
this.catchState = 25;
this.state = 19;
if (true) break;

case 19:
this.state = 20;
this.catchState = 25;
if (true) break;

case 20:
this.state = 23;
// A versao_min of 250 adds the label "V2.50 Disponível !" near the bottom; tapping it calls
// _lbl_click.
if (parent.mostCurrent._main._nversaoatual<BA.ObjectToNumber(_m.Get((Object)("versao_min")))) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(parent.mostCurrent.activityBA,"lbl");
_lbl.setText(BA.ObjectToCharSequence("V"+parent.mostCurrent.__c.NumberFormat2(BA.ObjectToNumber(_m.Get((Object)("versao_min")))/(double)100,(int) (0),(int) (2),(int) (2),parent.mostCurrent.__c.False)+" Disponível !"));
_lbl.setTextColor(parent.mostCurrent.__c.Colors.White);
_lbl.setTextSize((float) (18));
_lbl.setGravity(parent.mostCurrent.__c.Gravity.LEFT);
parent.mostCurrent._activity.AddView((android.view.View)(_lbl.getObject()),parent.mostCurrent.__c.PerXToCurrent((float) (5),parent.mostCurrent.activityBA),parent.mostCurrent.__c.PerYToCurrent((float) (90),parent.mostCurrent.activityBA),parent.mostCurrent.__c.PerXToCurrent((float) (100),parent.mostCurrent.activityBA),parent.mostCurrent.__c.PerYToCurrent((float) (4),parent.mostCurrent.activityBA));
 if (true) break;

case 23:
this.state = 26;
 if (true) break;

case 25:
this.state = 26;
this.catchState = 31;
parent.mostCurrent.__c.LogImpl("22031711",BA.ObjectToString(parent.mostCurrent.__c.LastException(parent.mostCurrent.activityBA)),0);
 if (true) break;

case 26:
this.state = 27;
this.catchState = 31;
 if (true) break;

case 27:
this.state = 28;
 if (true) break;

case 28:
this.state = 29;
 if (true) break;

case 29:
this.state = 32;
_j._release();
parent.mostCurrent._main._lprimeiravez = parent.mostCurrent.__c.False;
 if (true) break;

case 31:
this.state = 32;
// The outer catch logs the error, clears the first-time flag and continues with the label refresh
// and unblocked handling.
this.catchState = 0;
parent.mostCurrent.__c.LogImpl("22031722",BA.ObjectToString(parent.mostCurrent.__c.LastException(parent.mostCurrent.activityBA)),0);
parent.mostCurrent._main._lprimeiravez = parent.mostCurrent.__c.False;
 if (true) break;

case 32:
this.state = 37;
this.catchState = 0;
this.catchState = 36;
this.state = 34;
if (true) break;

case 34:
this.state = 37;
this.catchState = 36;
// The user-id label shows the stored key in its own try, so a read failure is only logged.
parent.mostCurrent._lbluserid.setText(BA.ObjectToCharSequence(parent.mostCurrent._main._sqlconn.ExecQuerySingleResult("select ifNull( UserKey, '' ) UserKey from sysafv")));
 if (true) break;

case 36:
this.state = 37;
this.catchState = 0;
parent.mostCurrent.__c.LogImpl("22031729",BA.ObjectToString(parent.mostCurrent.__c.LastException(parent.mostCurrent.activityBA)),0);
 if (true) break;

case 37:
this.state = 52;
this.catchState = 0;
if (_lbloqueado==parent.mostCurrent.__c.True) { 
this.state = 39;
}else {
this.state = 47;
}if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = 45;
this.catchState = 44;
this.state = 42;
if (true) break;

case 42:
this.state = 45;
this.catchState = 44;
// A blocked app releases the keep-alive and stops phone events, with failures only logged, then
// opens serial validation and finishes.
parent.mostCurrent._main._timephone.ReleaseKeepAlive();
parent.mostCurrent._main._eventphone.StopListening();
 if (true) break;

case 44:
this.state = 45;
this.catchState = 0;
parent.mostCurrent.__c.LogImpl("22031737",BA.ObjectToString(parent.mostCurrent.__c.LastException(parent.mostCurrent.activityBA)),0);
 if (true) break;

case 45:
this.state = 52;
this.catchState = 0;
parent.mostCurrent.__c.StartActivity(processBA,(Object)(parent.mostCurrent._frmvalidaserial.getObject()));
parent.mostCurrent._activity.Finish();
 if (true) break;

case 47:
this.state = 48;
parent.mostCurrent._main._timephone.ReleaseKeepAlive();
// Phone events are started only when the app is not blocked, so battery updates begin after
// validation.
parent.mostCurrent._main._eventphone.Initialize(processBA,"EvenementPhone");
 if (true) break;

case 48:
this.state = 51;
// When the client table is empty, a web-service sync starts with automatic receiving turned on.
if (parent.mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) from Clientes").equals(BA.NumberToString(0))) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
parent.mostCurrent._wssincronizadados._brecebeautomatico = parent.mostCurrent.__c.True;
parent.mostCurrent.__c.StartActivity(processBA,(Object)(parent.mostCurrent._wssincronizadados.getObject()));
 if (true) break;

case 51:
this.state = 52;
 if (true) break;

case 52:
this.state = -1;
if (true) break;

            }
        }
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
/**
 * Returns true only when the stored validity date is at least one whole day in the past, and then
 * shows the warning. An empty or missing date, or a read or parse error, returns false.
 */
public static boolean  _verifica_validade() throws Exception{
long _validade = 0L;
long _hoje = 0L;
try {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
try {
mostCurrent._main._cfg_data_validade = mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( CFG_DATA_VALIDADE, Null ) As CFG_DATA_VALIDADE from Configuracao");
if (mostCurrent._main._cfg_data_validade == null) {mostCurrent._main._cfg_data_validade = "";};
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
mostCurrent._main._cfg_data_validade = "";
 };
if (mostCurrent._main._cfg_data_validade == null) {mostCurrent._main._cfg_data_validade = "";};
if ((mostCurrent._main._cfg_data_validade).equals("")) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
_validade = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(mostCurrent._main._cfg_data_validade);
// Today is formatted and parsed back with the same dd/MM/yyyy format, so both values are midnight
// and their difference is a multiple of a day.
_hoje = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);
anywheresoftware.b4a.keywords.Common.LogImpl("23145769",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
return anywheresoftware.b4a.keywords.Common.False;
 };
// Whole days elapsed since the price table expired
if ((long) ((_hoje-_validade)/(double)(24*60*60*1000))<=0) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
try {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sua Tabela de Preço Venceu dia "+mostCurrent._main._cfg_data_validade+" agora receba novas atualizações de dados !"),BA.ObjectToCharSequence("Atenção !"),mostCurrent.activityBA);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
anywheresoftware.b4a.keywords.Common.LogImpl("23145769",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
// Reached only if showing the message fails; the table still counts as expired.
return anywheresoftware.b4a.keywords.Common.True;
}
}

/*
 * Shows a screen where the user enters a license key, checks it with a remote HTTP lookup, and
 * then either restores the local database over FTP or saves the returned FTP account and key in
 * SQLite before opening the next screen. Android lifecycle callbacks feed a shared BA runtime.
 * onCreate builds the layout, WaitForLayout polls until it has a size, and afterFirstLayout then
 * creates the activity BA, runs the globals subs and raises activity_create and activity_resume,
 * which build the views. Static subs reach views only through mostCurrent, so they need a live
 * current instance. Pressing the validate button runs a resumable state machine that pauses on the
 * HTTP job.
 */
package br.com.fenrorex;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

public class frmvalidaserial extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; every static
	 * event sub dereferences it, so it must be non-null whenever those subs run.
	 */
	public static frmvalidaserial mostCurrent;
	/**
	 * Static so WaitForLayout can read it. It is reset to false by each onCreate and set once the
	 * layout has a measured size, which stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process has been raised; it is passed to
	 * that sub as the first-time flag and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide runtime, built only by the first onCreate in the process and reused by later
	 * instances and by every static sub.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing, so the next onCreate can finish it;
     * being weak, it does not keep a destroyed activity in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * runtime paused.
     */
    public static boolean dontPause;
    /**
     * Cached answer to subExists, null until the first key press, so the lookup runs at most once
     * per instance.
     */
    private  Boolean onKeySubExist = null;
    private  Boolean onKeyUpSubExist = null;

	 /**
	  * Guard for the text-changed handler so that cutting the field to 19 characters, which
	  * re-raises the event, happens once; btLimpar and each validation reset it to 0.
	  */
	 public static int _nvalidador;
	/**
	 * Last progress text built by the FTP download progress handler.
	 */
	public static String _s = "";
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process builds the shared runtime and loads the sub table.
        // Later instances instead finish an older instance that is still referenced, so only one
        // stays alive.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenrorex", "br.com.fenrorex.frmvalidaserial");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frmvalidaserial).");
                p.finish();
            }
        }
        // The runtime stays marked paused until afterFirstLayout runs, so no event reaches views
        // that do not exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView below, or Android rejects them.
        if (!includeTitle) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Drops the link to the previous activity BA so nothing reaches an old instance's views
        // while this one is still being created.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper. When the call returns true, polling starts here
        // after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a nonzero width. It then pins the layout
	 * params to the measured size, so percentage-based positions resolve against fixed dimensions,
	 * and continues creation once.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			// A pause may have cleared mostCurrent while polling; in that case the chain stops and
			// onResume does not restart it.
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
	 * Re-checks mostCurrent because a newer instance may have become current while this one was
	 * waiting for layout.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenrorex", "br.com.fenrorex.frmvalidaserial");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from zero for each new activity instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode are the SHELL and CREATE events raised and the activity wrapper
        // reinitialised for the shell runtime.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.frmvalidaserial", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals first, then _globals, which allocates the view wrappers,
        // then activity_create, which initializes and places them. Reordering would hand
        // activity_create null wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frmvalidaserial) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity; if this instance is no longer current, the
		// resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmvalidaserial) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and later, so items added
        // during activity_create are shown.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are only collected here; they become Android menu entries in onCreateOptionsMenu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
         // A hook returning true takes over menu creation completely.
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
                    // Only items flagged addToBar are promoted to the action bar, and only on API
                    // 11 and later.
                    if (bmi.addToBar) {
					    MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul so that name + "_click" matches the runtime's
			// lowercase sub names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only the home item is handled here; every other item is handled by the per-item listener set
    // in onCreateOptionsMenu.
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
       // Raised only when the sub exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the sender of the click event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return frmvalidaserial.class;
	}
    /**
     * Order: a consuming hook wins, then activity_keypress if it exists. On API 18 and later, Back
     * is posted to the handler and reported as consumed at once, and the sub's answer is applied
     * later. All other keys get the sub's answer synchronously.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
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
		return false;
	}
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
        /**
         * A null result or true means the sub consumed the key. A false result on Back finishes
         * the activity. For example, if the sub returns false for Back, finish() runs and true is
         * still returned; for any other key, false lets the system handle it.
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeyDownHandler(keyCode, event)) 
			return true;
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Same pattern as onKeyDownHandler for activity_keyup, with no special case for Back.
     */
    private Boolean onKeyUpHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true) {
				return true;
			}
		}
		return false;
	}
@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpHandler(keyCode, event))
            return true;
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, and a non-current instance has already
        // been replaced; neither raises pause events.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event so none outlives the activity's
		// window.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (frmvalidaserial) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frmvalidaserial) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing mostCurrent is what later makes ResumeMessage and WaitForLayout give up for
            // this instance.
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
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
        // activityBA is null on the first start, where afterFirstLayout raises activity_resume
        // itself; otherwise the resume is posted so it runs after the lifecycle call returns.
        if (activityBA != null) { 
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs later on the handler and does nothing if another instance has become current meanwhile.
     * The weak reference compares identity without keeping the activity alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        @Override
        public void run() {
            frmvalidaserial current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmvalidaserial) Resume **");
		    // Checked again because the log call is the last point before the event, and
		    // mostCurrent can change between the posted run and here.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results go to the runtime first, then to the hook, which receives only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission is reported as a separate activity_permissionresult event. A grant value
        // of 0, PackageManager.PERMISSION_GRANTED, becomes true.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * View wrappers below are allocated in _globals and turned into real views in _activity_create;
 * neither step may be skipped before the event subs run.
 */
public Common __c = null;
public ButtonWrapper _btserial = null;
public ButtonWrapper _btlimpar = null;
public EditTextWrapper _txtserial1 = null;
public EditTextWrapper _txtserial2 = null;
public EditTextWrapper _txtserial3 = null;
public EditTextWrapper _txtserial4 = null;
public LabelWrapper _lbl = null;
public LabelWrapper _lblserial = null;
public FTPWrapper _fftp = null;
public PanelWrapper _pa = null;
public br.com.fenrorex.main _main = null;
public br.com.fenrorex.frmmenuprincipal _frmmenuprincipal = null;
public br.com.fenrorex.wssincronizarconfiguracao _wssincronizarconfiguracao = null;
public br.com.fenrorex.wssincronizadados _wssincronizadados = null;
public br.com.fenrorex.basgerapedido _basgerapedido = null;
public br.com.fenrorex.clientes _clientes = null;
public br.com.fenrorex.clientesdados _clientesdados = null;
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

/**
 * Runs the main class's initializeProcessGlobals through reflection; any failure is rethrown as a
 * RuntimeException and aborts the activity's creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Validation as a state machine. state names the next case to run, -1 ends it, and catchState
 * names the case to jump to on an exception, with 0 meaning rethrow. The loop runs until a case
 * returns, which happens at the end, after the empty-key message, and at the WaitFor on the HTTP
 * job.
 */
public static class ResumableSub_btSerial_Click extends BA.ResumableSub {
public ResumableSub_btSerial_Click(br.com.fenrorex.frmvalidaserial parent) {
this.parent = parent;
}
br.com.fenrorex.frmvalidaserial parent;
String _cchave = "";
boolean _lftp = false;
httpjob _j = null;
boolean _lexecuta = false;
String _userkey = "";
String _vsql = "";
String _res = "";
List _listofpersons = null;
JSONParser _parser = null;
Map _m = null;
IME _imei = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_cchave = "";
// Resetting the guard lets the text-changed handler cut an overlong key again after this attempt.
frmvalidaserial._nvalidador = 0;
_cchave = frmvalidaserial.mostCurrent._txtserial1.getText().trim();
break;

case 1:
this.state = 4;
// An empty key leads to case 3, which returns straight after the message, so no progress dialog or
// request happens.
if (_cchave.equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.Msgbox(BA.ObjectToCharSequence("Informe a Chave de Liberação !"),BA.ObjectToCharSequence("Ops !"),frmvalidaserial.mostCurrent.activityBA);
return;

case 4:
this.state = 5;
Common.ProgressDialogShow(frmvalidaserial.mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde, procurando ..."));
break;

case 5:
// Entry to the outer try. Any exception in cases 7 to 54 jumps to case 56, which logs it and falls
// through to the cleanup in case 57.
this.state = 57;
this.catchState = 56;
this.state = 7;
break;

case 7:
this.state = 8;
this.catchState = 56;
_lftp = false;
_j = new httpjob();
_lexecuta = false;
_userkey = frmvalidaserial.mostCurrent._txtserial1.getText().trim();
// The key is URL-encoded before going into the query string, alongside the app version number held
// by main.
_vsql = "http://www.vendor.example/android/php/buscaserial.php?userkey="+URLEncoder.encode(_userkey, "UTF-8")+"&versao="+BA.NumberToString(main._nversao);
_j._initialize(frmvalidaserial.processBA,"",frmvalidaserial.getObject());
_j._download(_vsql);
// resumes in state 74 once the job finishes
Common.WaitFor("jobdone", frmvalidaserial.processBA, this, (Object)(_j));
this.state = 74;
return;
case 74:
this.state = 8;
// The runtime resumes with the finished job as the first result element.
_j = (httpjob) result[0];
break;

case 8:
this.state = 54;
// A failed download goes to case 53, which hides the dialog and shows a connection error; both
// branches meet at case 54, which releases the job.
if (_j._success) { 
this.state = 10;
}else {
this.state = 53;
}
break;

case 10:
this.state = 11;
_res = "";
_listofpersons = new List();
_parser = new JSONParser();
// The reply must be a JSON array whose first element is an object. An empty array makes Get(0)
// throw, which lands in case 56.
_res = _j._getstring();
_parser.Initialize(_res);
_listofpersons = _parser.NextArray();
_m = new Map();
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_listofpersons.Get(0)));
Common.ProgressDialogHide();
break;

case 11:
this.state = 51;
// situacao "0" means the key was not found, and the flow skips straight to releasing the job.
if ((_m.Get((Object)("situacao"))).equals((Object)("0"))) { 
this.state = 13;
}else {
this.state = 15;
}
break;

case 13:
this.state = 51;
Common.Msgbox(BA.ObjectToCharSequence("Código informado não foi encontrado !"),BA.ObjectToCharSequence("Ops !"),frmvalidaserial.mostCurrent.activityBA);
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 50;
// liberado "0" means the key exists but is not enabled.
if ((_m.Get((Object)("liberado"))).equals((Object)("0"))) { 
this.state = 18;
}else {
this.state = 20;
}
break;

case 18:
this.state = 50;
Common.Msgbox(BA.ObjectToCharSequence("O código informado, não foi encontrado ou não está habilitado !"+Common.CRLF+Common.CRLF+"Por gentileza, entre em contato com a empresa ao qual você representa, e solicite o verificação."+Common.CRLF+Common.CRLF+"Gratos pela sua compreensão."),BA.ObjectToCharSequence("Que pena !"),frmvalidaserial.mostCurrent.activityBA);
break;

case 20:
this.state = 21;
break;

case 21:
this.state = 49;
// recuperar_banco "S" starts the FTP restore and sets _lftp, so case 69 opens no screen; the FTP
// completion handler opens the login screen instead.
if ((_m.Get((Object)("recuperar_banco"))).equals((Object)("S"))) { 
this.state = 23;
}else {
this.state = 25;
}
break;

case 23:
this.state = 49;
_lftp = true;
frmvalidaserial._recuperar_banco_dados();
break;

case 25:
this.state = 26;
// The old ContaFTP rows are deleted and the new row is inserted in case 36 within one transaction,
// committed together.
main._sqlconn.BeginTransaction();
main._v_empresa = BA.ObjectToString(_m.Get((Object)("empresa")));
main._v_vendedor = BA.ObjectToString(_m.Get((Object)("vendedor")));
main._ftp_vendedor = BA.ObjectToString(_m.Get((Object)("vendedor")));
main._sqlconn.ExecNonQuery("Delete From ContaFTP");
break;

case 26:
this.state = 29;
// For tipo "ftp" the seller path becomes empresa/vendedor, for example empresa "10" and vendedor
// "7" give "10/7". _ftp_vendedor keeps the plain value.
if ((_m.Get((Object)("tipo"))).equals((Object)("ftp"))) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
main._v_vendedor = main._v_empresa+"/"+main._v_vendedor;
break;

case 29:
this.state = 30;
main._ftp_servidor = BA.ObjectToString(_m.Get((Object)("ip_externo")));
main._ftp_servidor2 = BA.ObjectToString(_m.Get((Object)("ip_interno")));
break;

case 30:
this.state = 33;
// Each server falls back to the other, so if either is non-empty both end up set. For example,
// external "" and internal "a" give "a" for both; if both are empty, both stay empty.
if (main._ftp_servidor.equals("")) { 
this.state = 32;
}
break;

case 32:
this.state = 33;
main._ftp_servidor = main._ftp_servidor2;
break;

case 33:
this.state = 36;
if (main._ftp_servidor2.equals("")) { 
this.state = 35;
}
break;

case 35:
this.state = 36;
main._ftp_servidor2 = main._ftp_servidor;
break;

case 36:
this.state = 37;
// Writes one row with SV and Passive fixed at '1' and the remaining values taken from the reply;
// main's FTP globals are then mirrored from the same reply after the commit.
main._sqlconn.ExecNonQuery2("Insert Into ContaFTP ( Servidor, Servidor2, SV, Usuario, Senha, Vendedor, Banco, CodEmpr, Passive ) Values ( ?, ?, '1', ?, ?, ?, ?, ?, '1' )",
        Common.ArrayToList(new Object[] {main._ftp_servidor, main._ftp_servidor2, BA.ObjectToString(_m.Get((Object)("usuario"))), BA.ObjectToString(_m.Get((Object)("senha"))), main._v_vendedor, BA.ObjectToString(_m.Get((Object)("banco_dados"))), BA.ObjectToString(_m.Get((Object)("cod_empresa")))}));
main._sqlconn.TransactionSuccessful();
main._sqlconn.EndTransaction();
main._ftp_banco = BA.ObjectToString(_m.Get((Object)("banco_dados")));
main._ftp_usuario = BA.ObjectToString(_m.Get((Object)("usuario")));
main._ftp_senha = BA.ObjectToString(_m.Get((Object)("senha")));
main._ftp_codfilial = BA.ObjectToString(_m.Get((Object)("cod_empresa")));
main._ftp_passive = true;
main._ftp_ip = BA.ObjectToString(_m.Get((Object)("ip_externo")));
// Second transaction: sysafv holds the saved key, inserted when the table is empty and otherwise
// written to every row with the update.
main._sqlconn.BeginTransaction();
break;

case 37:
this.state = 42;
// The count comes back as a string, so it is compared with "0" in text form.
if ((main._sqlconn.ExecQuerySingleResult("select count(*) from sysafv")).equals(BA.NumberToString(0))) { 
this.state = 39;
}else {
this.state = 41;
}
break;

case 39:
this.state = 42;
main._sqlconn.ExecNonQuery2("insert into sysafv ( UserKey ) values ( ? )", Common.ArrayToList(new Object[] {_userkey}));
break;

case 41:
this.state = 42;
main._sqlconn.ExecNonQuery2("update sysafv set UserKey = ?", Common.ArrayToList(new Object[] {_userkey}));
break;

case 42:
this.state = 43;
main._sqlconn.TransactionSuccessful();
main._sqlconn.EndTransaction();
_lexecuta = false;
break;

case 43:
this.state = 48;
// Inner try: an exception while reading Configuracao is logged in case 47, and _lexecuta stays
// false, so the flow goes on to the main screen.
this.catchState = 47;
this.state = 45;
break;

case 45:
this.state = 48;
this.catchState = 47;
_lexecuta = (_m.Get((Object)("Configuracao"))).equals((Object)("S"));
break;

case 47:
this.state = 48;
// Restores the outer handler so later exceptions reach case 56 again.
this.catchState = 56;
Common.LogImpl("21179788",BA.ObjectToString(Common.LastException(frmvalidaserial.mostCurrent.activityBA)),0);
break;

case 48:
this.state = 49;
this.catchState = 56;
break;

case 49:
this.state = 50;
break;

case 50:
this.state = 51;
break;

case 51:
this.state = 54;
break;

case 53:
this.state = 54;
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("Problemas ao tentar conectar no servidor !"),BA.ObjectToCharSequence("Ops !"),frmvalidaserial.mostCurrent.activityBA);
break;

case 54:
this.state = 57;
// The job is released on both the success and the failure path, but not when an exception jumped
// to case 56.
_j._release();
break;

case 56:
this.state = 57;
// With catchState back at 0, an exception in the cleanup or navigation cases is rethrown to the
// caller.
this.catchState = 0;
Common.LogImpl("21179811",BA.ObjectToString(Common.LastException(frmvalidaserial.mostCurrent.activityBA)),0);
break;

case 57:
this.state = 58;
this.catchState = 0;
// Reached on every path except the empty key: the keyboard and the progress dialog are hidden
// before any screen change.
_imei = new IME();
_imei.Initialize("");
_imei.HideKeyboard(frmvalidaserial.mostCurrent.activityBA);
Common.ProgressDialogHide();
break;

case 58:
this.state = 73;
// When Configuracao was "S", the next screen depends on whether an FTP database name is known.
// Otherwise the main screen opens, unless an FTP restore is running.
if (_lexecuta) { 
this.state = 60;
}else {
this.state = 68;
}
break;

case 60:
this.state = 61;
break;

case 61:
this.state = 66;
// An empty database name sends the user to FTP setup; a known one goes to configuration sync.
// Either way this activity finishes.
if ((main._ftp_banco.trim().equals(""))) { 
this.state = 63;
}else {
this.state = 65;
}
break;

case 63:
this.state = 66;
Common.StartActivity(frmvalidaserial.processBA,(Object)(ftpconfigurar.getObject()));
frmvalidaserial.mostCurrent._activity.Finish();
break;

case 65:
this.state = 66;
Common.StartActivity(frmvalidaserial.processBA,(Object)(wssincronizarconfiguracao.getObject()));
frmvalidaserial.mostCurrent._activity.Finish();
break;

case 66:
this.state = 73;
break;

case 68:
this.state = 69;
break;

case 69:
this.state = 72;
// _lftp true means the restore's completion handler will open the next screen, so nothing is
// started here.
if (_lftp==false) { 
this.state = 71;
}
break;

case 71:
this.state = 72;
Common.StartActivity(frmvalidaserial.processBA,(Object)(main.getObject()));
frmvalidaserial.mostCurrent._activity.Finish();
break;

case 72:
this.state = 73;
break;

case 73:
this.state = -1;
break;
            }
        } catch (Exception e) {
            // Without a handler the exception propagates to the caller; otherwise the state jumps
            // to the handler case and the exception is stored for LastException.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            frmvalidaserial.processBA.setLastException(e);
        }
    }
}
}

/**
 * The body is empty; the finished job reaches the validation sub through its WaitFor on the same
 * event name.
 */
public static void _jobdone(httpjob _j) throws Exception{
}
/**
 * Builds the screen with positions given as percentages of the screen: a title label, then a panel
 * holding the prompt, the key field and two buttons. It then prefills the field with the saved key
 * and opens the keyboard. It needs the wrappers allocated by _globals.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
zbas._defineplanofundo(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._lbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl.setText(BA.ObjectToCharSequence("Validação de licenças de uso do Aplicativo de Força de Vendas"));
mostCurrent._lbl.setTextSize((float) (22));
mostCurrent._lbl.setTextColor(Colors.White);
mostCurrent._lbl.setGravity(119);
// Left 10% and width 80% centre the label horizontally; the panel below uses the same horizontal
// values.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._pa.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblserial.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblserial.setText(BA.ObjectToCharSequence("Informe seu Serial"));
mostCurrent._lblserial.setTypeface(Common.Typeface.DEFAULT_BOLD);
mostCurrent._lblserial.setTextColor(Colors.Black);
mostCurrent._lblserial.setGravity(119);
mostCurrent._lblserial.setTextSize((float) (18));
mostCurrent._pa.AddView((android.view.View)(mostCurrent._lblserial.getObject()),Common.PerXToCurrent((float) (4),mostCurrent.activityBA),Common.PerYToCurrent((float) (4),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
// The event prefix txtSerial1 routes the field's text changes to _txtserial1_textchanged.
mostCurrent._txtserial1.Initialize(mostCurrent.activityBA,"txtSerial1");
mostCurrent._txtserial1.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtserial1.setTextSize((float) (22));
mostCurrent._txtserial1.setTextColor(Colors.Blue);
// Input type 2 is Android's number class, so the keyboard offers digits.
mostCurrent._txtserial1.setInputType(2);
mostCurrent._pa.AddView((android.view.View)(mostCurrent._txtserial1.getObject()),Common.PerXToCurrent((float) (1),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA),Common.PerXToCurrent((float) (78),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._btserial.Initialize(mostCurrent.activityBA,"btSerial");
mostCurrent._btserial.setText(BA.ObjectToCharSequence("Validar"));
mostCurrent._btserial.setTextColor(Colors.Black);
mostCurrent._pa.AddView((android.view.View)(mostCurrent._btserial.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (18),mostCurrent.activityBA),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._btlimpar.Initialize(mostCurrent.activityBA,"btLimpar");
mostCurrent._btlimpar.setText(BA.ObjectToCharSequence("Limpar"));
mostCurrent._btlimpar.setTextColor(Colors.Black);
mostCurrent._pa.AddView((android.view.View)(mostCurrent._btlimpar.getObject()),Common.PerXToCurrent((float) (57),mostCurrent.activityBA),Common.PerYToCurrent((float) (18),mostCurrent.activityBA),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pa.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerYToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
ColorDrawable _mypanel = new ColorDrawable();
_mypanel.Initialize2(Colors.RGB((int) (233),(int) (234),(int) (107)),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (2)),Colors.RGB((int) (27),(int) (137),(int) (196)));
mostCurrent._pa.setBackground(_mypanel.getObject());
ColorDrawable _cor1 = new ColorDrawable();
_cor1.Initialize2(Colors.Cyan,Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (2)),Colors.RGB((int) (97),(int) (180),(int) (72)));
mostCurrent._btserial.setBackground(_cor1.getObject());
ColorDrawable _cor3 = new ColorDrawable();
_cor3.Initialize2(Colors.Cyan,Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (2)),Colors.RGB((int) (97),(int) (180),(int) (72)));
mostCurrent._btlimpar.setBackground(_cor3.getObject());
// coalesce turns a null column into ''. The null check covers an empty sysafv table, where no row
// is returned.
String _vuserkey = main._sqlconn.ExecQuerySingleResult("select coalesce( UserKey, '' ) UserKey from sysafv");
if (_vuserkey == null) { 
_vuserkey = "";
 }
mostCurrent._txtserial1.setText(BA.ObjectToCharSequence(_vuserkey));
IME _imei = new IME();
_imei.Initialize("");
// The input type is set again before showing the keyboard and focusing the field.
mostCurrent._txtserial1.setInputType(2);
_imei.ShowKeyboard((android.view.View)(mostCurrent._txtserial1.getObject()));
mostCurrent._txtserial1.RequestFocus();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btlimpar_click() throws Exception{
// Resetting the guard lets the next overlong entry be cut again.
_nvalidador = 0;
mostCurrent._txtserial1.setText(BA.ObjectToCharSequence(""));
return "";
}
public static void  _btserial_click() throws Exception{
// Starts the state machine synchronously. It runs until its first return, usually the WaitFor on
// the HTTP job, and later steps run when the job completes.
ResumableSub_btSerial_Click rsub = new ResumableSub_btSerial_Click(null);
rsub.resume(processBA, null);
}
/**
 * Called after the download started by _recuperar_banco_dados. On failure the backup is copied
 * back under the database name and the connection is reopened before the error is shown. On
 * success the login screen opens and this activity finishes.
 */
public static String  _fftp_downloadcompleted(String _serverpath,boolean _success) throws Exception{
mostCurrent._fftp.Close();
mostCurrent._fftp.CloseNow();
mostCurrent._lbl.setText(BA.ObjectToCharSequence(""));
if (_success==false) { 
// Needed because _recuperar_banco_dados deleted the original database file before the download
// began.
File.Copy(main._path_database,"backup.bak",main._path_database,main._dbname);
main._sqlconn.Initialize(main._path_database,main._dbname,true);
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error !"),mostCurrent.activityBA);
 }else {
Common.ProgressDialogHide();
Common.Msgbox(BA.ObjectToCharSequence("Arquivo Recuperado com sucesso !"),BA.ObjectToCharSequence("Tudo Certo"),mostCurrent.activityBA);
Common.StartActivity(processBA,(Object)(frmlogin.getObject()));
mostCurrent._activity.Finish();
 }
return "";
}
public static String  _fftp_downloadprogress(String _serverpath,long _downloaded,long _total) throws Exception{
// Sizes are divided by 1000 and rounded. For example, 25300 bytes gives "Baixando 25KB"; when the
// local AFV.db file has a nonzero size, " de <size>KB" is appended.
_s = "Baixando "+BA.NumberToString(Common.Round((double)(_downloaded)/1000.0))+"KB";
long _size = File.Size(main._path_database,"AFV.db");
if (_size>0) { 
_s = _s+" de "+BA.NumberToString(Common.Round((double)(_size)/1000.0))+"KB ";}
mostCurrent._lbl.setText(BA.ObjectToCharSequence(_s));
return "";
}
/**
 * Runs for every new activity instance, so each one gets fresh wrappers and never reuses views
 * created by an earlier instance.
 */
public static String  _globals() throws Exception{
mostCurrent._btserial = new ButtonWrapper();
mostCurrent._btlimpar = new ButtonWrapper();
mostCurrent._txtserial1 = new EditTextWrapper();
mostCurrent._txtserial2 = new EditTextWrapper();
mostCurrent._txtserial3 = new EditTextWrapper();
mostCurrent._txtserial4 = new EditTextWrapper();
mostCurrent._lbl = new LabelWrapper();
mostCurrent._lblserial = new LabelWrapper();
_nvalidador = 0;
mostCurrent._fftp = new FTPWrapper();
_s = "";
mostCurrent._pa = new PanelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
// keeps a backup of the local database and downloads a fresh copy over FTP
public static String  _recuperar_banco_dados() throws Exception{
try {
// The connection is closed before the file is copied and deleted. The old backup goes first, the
// current file becomes backup.bak, and only then is the original removed.
main._sqlconn.Close();
if (File.Exists(main._path_database,"backup.bak")) { 
File.Delete(main._path_database,"backup.bak");
 }
File.Copy(main._path_database,main._dbname,main._path_database,"backup.bak");
File.Delete(main._path_database,main._dbname);
// The FFTP event prefix routes download callbacks to the _fftp_ subs; the port is parsed from the
// string "21" to 21.
mostCurrent._fftp.Initialize(processBA,"FFTP","ftp.vendor.example",(int) (Double.parseDouble("21")),"FTP_USER","FTP_PASSWORD");
mostCurrent._fftp.setPassiveMode(true);
// The download is asynchronous; its result arrives in _fftp_downloadcompleted, and progress
// updates the title label through _fftp_downloadprogress.
mostCurrent._fftp.DownloadFile(processBA,"/vendor/afvbackup/AFV.db",false,main._path_database,"AFV.db");
// The panel is hidden so the key cannot be submitted again while the download runs.
mostCurrent._pa.setVisible(false);
 } 
       catch (Exception e) {
			// Any failure while preparing the restore shows the message and exits the application.
			processBA.setLastException(e);
Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error !"),mostCurrent.activityBA);
Common.ExitApplication();
 }
return "";
}
// formats the serial as groups of four digits separated by dashes, at most 19 characters
public static String  _txtserial1_textchanged(String _old,String _new) throws Exception{
try {
// Trace: typing the fourth digit gives "1234", which becomes "1234-". Each setText raises this
// event again, but a length of 5 matches no branch. Dashes are added the same way at lengths 9 and
// 14.
if (mostCurrent._txtserial1.getText().length()<19) { 
if (_new.length()==4) { 
mostCurrent._txtserial1.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (4))+"-"));}
if (_new.length()==9) { 
mostCurrent._txtserial1.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (9))+"-"));}
if (_new.length()==14) { 
mostCurrent._txtserial1.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (14))+"-"));}
if (_new.length()>=19) { 
mostCurrent._txtserial1.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (19))));}
 }else {
// Once the text reaches 19 characters it is cut to 19 only once, because that setText re-raises
// this event.
if (_nvalidador==0) { 
_nvalidador = 1;
mostCurrent._txtserial1.setText(BA.ObjectToCharSequence(mostCurrent._txtserial1.getText().substring((int) (0),(int) (19))));
 }
 }
// The caret is moved to the end after each change, so it never sits before an inserted dash.
mostCurrent._txtserial1.setSelectionStart(mostCurrent._txtserial1.getText().length());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// Exceptions here are only logged, so a formatting error never interrupts typing.
Common.LogImpl("21114146",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
return "";
}
}

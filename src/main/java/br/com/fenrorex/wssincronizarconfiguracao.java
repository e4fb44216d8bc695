/*
 * Android activity for a configuration screen with two tabs: one edits the stored server addresses
 * and which server is preferred, the other creates a new company database file and validates a
 * serial key through a web lookup. Lifecycle callbacks forward to the process-wide processBA,
 * which raises named events such as "activity_create" to the static underscore-prefixed subs
 * further down. Those subs reach views and state through the shared static mostCurrent and the
 * _main module's SQL connection and fields. Creation waits until the root layout has a width, then
 * builds activityBA, runs globals and raises create and resume in that order.
 */
package br.com.fenrorex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class wssincronizarconfiguracao extends Activity implements B4AActivity{
	/**
	 * The live instance. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set; every static sub below dereferences it, so they expect a live instance.
	 */
	public static wssincronizarconfiguracao mostCurrent;
	/**
	 * Ensures the post-layout setup runs once per onCreate; onCreate resets it to false and
	 * WaitForLayout sets it to true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process is raised; it is passed as that event's
	 * firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built only when still null, so it survives the activity being destroyed and
	 * recreated.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it differs from the new one, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of subExists("activity_keypress"), where null means not yet checked, so
     * the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Items collected here become real menu entries only in onCreateOptionsMenu; the list is created
 * on the first add.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First creation in the process: the BA is bound to the application context so it can
		// outlive this activity, subs are loaded reflectively from this class, and screen density
		// is recorded for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenrorex", "br.com.fenrorex.wssincronizarconfiguracao");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);

		}
		else if (previousOne != null) {
			// Recreated while an older instance is still alive: the older one is finished so only
			// one instance stays active.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (wssincronizarconfiguracao).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout or a ResumeMessage unpauses it, because no views
        // exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires window features to be requested before setContentView, which is why
		// this comes before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,             
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Drops the previous activity BA so nothing reaches it until afterFirstLayout installs a
		// new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the WaitForLayout created for this instance is allowed to run.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted from here, 5 ms later, only when startFromActivity returns
        // true; wl is also handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, copies the measured size into
	 * its layout params, then runs afterFirstLayout on whichever instance is current; it stops
	 * quietly if setup already ran or no instance is current.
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
			// Pins the layout params to the measured size, so content loaded afterwards is laid
			// out against a fixed width and height.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance replaced during the layout wait does nothing, so only the current one
        // creates views.
        if (this != mostCurrent)
			return;
		// Activity-level BA bound to this activity and layout with processBA as its parent;
		// processBA keeps only a weak reference to it, so it does not hold the activity alive.
		activityBA = new BA(this, layout, processBA, "br.com.fenrorex", "br.com.fenrorex.wssincronizarconfiguracao");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering at 0 before this instance loads its layouts.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises SHELL once per process and CREATE with the context objects, then
        // rebinds _activity.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.wssincronizarconfiguracao", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals first, then _globals creates the view wrappers, then
        // activity_create loads layouts into them; raising create first would call LoadLayout on a
        // null _tabstrip1.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (wssincronizarconfiguracao) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity or finish this one, so currency is checked
		// again before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (wssincronizarconfiguracao) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called reflectively and only from API 11; any failure is
        // printed and setup continues.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	 @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
         super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists;
            // ActionBar is reached reflectively and any failure is printed without stopping menu
            // building.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over the menu entirely and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no collected items means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar get setShowAsAction, called reflectively and
                    // only from API 11.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with BA.cul so it matches sub names; a click raises
            // "<name>_click" with the item title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // One fixed item id raises activity_actionbarhomeclick and is consumed; every other item goes
    // to the default handling.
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
    // The hook's result is ignored and true is always returned, so the menu is always shown.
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
       // Raised only when the sub exists, which avoids a dispatch on every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    /**
     * Class token used as the event target, for example when the HTTP job is initialized in
     * ResumableSub_ValidaSerial.
     */
    public static Class<?> getObject() {
		return wssincronizarconfiguracao.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // Back on API 18 and above is consumed at once and activity_keypress runs on a later
            // handler pass; other keys are handled inline and reach the default handling unless
            // consumed.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
			else {
				if (HandleKeyDelayed(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            HandleKeyDelayed(kc);
        }
    }
    /**
     * Raises activity_keypress: a null or true result means consumed; a false result for Back
     * finishes the activity, which matters on the delayed path because the key was already
     * swallowed; other keys return false. The delayed Runnable ignores this return value.
     */
    private boolean HandleKeyDelayed(int kc) {
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
				if (res == null || res == true) {
            return true;
        }
        else if (kc == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }
    @Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key presses: a null or true result consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Makes later getIntent calls return the newest intent instead of the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so no pause is raised for an activity
        // whose create event was never raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before pausing.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (wssincronizarconfiguracao) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (wssincronizarconfiguracao) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its UserClosed argument.
        if (wssincronizarconfiguracao.mostCurrent != null)
            processBA.raiseEvent2(wssincronizarconfiguracao.mostCurrent._activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing mostCurrent also stops any pending WaitForLayout or ResumeMessage from
            // acting on this instance.
            mostCurrent = null;
        }

        // An instance that is not finishing may be recreated by the system, so it is remembered
        // for the next onCreate to finish.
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
        // On the first creation activityBA is still null and afterFirstLayout raises resume
        // itself; later resumes are posted through the handler.
        if (activityBA != null) { //will skip on first activity create
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume that acts only if the instance it was built for is still mostCurrent when it
     * runs, and checks again just before raising activity_resume.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            wssincronizarconfiguracao mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (wssincronizarconfiguracao) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The result goes to processBA first, then the hook receives only the request and result
		// codes, not the data Intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Runs _globals, which creates fresh view wrappers for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One activity_permissionresult event per permission, with a boolean that is true when
            // its grant result equals 0.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Calls the static initializeProcessGlobals of the class named "<package>.main" through
 * reflection; any failure, including a missing class, is rethrown as a RuntimeException and aborts
 * afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
	 }
public Common __c = null;
/**
 * View wrappers created in _globals and bound to real views when the layouts load in
 * _activity_create.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txtservidor = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtservidor2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _opt2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _opt1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtempresanova = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtserialnova = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btsalvarnova = null;
/**
 * Module-typed fields used only to reach members such as _main._sqlconn, _zbas and
 * _frmmultempresas.getObject().
 */
public br.com.fenrorex.main _main = null;
public br.com.fenrorex.frmvalidaserial _frmvalidaserial = null;
public br.com.fenrorex.frmmenuprincipal _frmmenuprincipal = null;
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
 * Loads the main layout, adds two tab pages to the tab strip, applies the background through
 * _zbas, then fills the form from ContaFTP; it relies on _globals having run first.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("LayoutSincronizaDB",mostCurrent.activityBA);
mostCurrent._tabstrip1.LoadLayout("LayoutSincronizaDB1",BA.ObjectToCharSequence("Conexões"));
mostCurrent._tabstrip1.LoadLayout("LayoutSincronizaDB3",BA.ObjectToCharSequence("Nova Empresa"));
mostCurrent._zbas._defineplanofundo(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_carrega_dados();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * SV is "1" when opt1 is checked, otherwise "2"; the UPDATE has no WHERE, so every ContaFTP row
 * gets these values, and the _main fields are updated to match. Example: Servidor "A", Servidor2
 * "B", opt2 checked gives SV "2" and _ftp_ip "B".
 */
public static String  _btsalvar_click() throws Exception{
String _sv = "";
_sv = "2";
if (mostCurrent._opt1.getChecked()) { 
_sv = "1";};
mostCurrent._main._sqlconn.ExecNonQuery2("Update ContaFTP Set Servidor = ?, Servidor2 = ?, SV = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._txtservidor.getText().trim()),(Object)(mostCurrent._txtservidor2.getText().trim()),(Object)(_sv)}));
mostCurrent._main._ftp_servidor = mostCurrent._txtservidor.getText().trim();
mostCurrent._main._ftp_servidor2 = mostCurrent._txtservidor2.getText().trim();
mostCurrent._main._ftp_sv = _sv;
if ((mostCurrent._main._ftp_sv).equals("1")) { 
mostCurrent._main._ftp_ip = mostCurrent._main._ftp_servidor;
 }else {
mostCurrent._main._ftp_ip = mostCurrent._main._ftp_servidor2;
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Configurações Salvas !"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static void  _btsalvarnova_click() throws Exception{
// Starts the resumable sub, which runs until it first waits or ends.
ResumableSub_btSalvarNova_Click rsub = new ResumableSub_btSalvarNova_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine: each case sets the next state and break leaves the switch so the while loop
 * dispatches again, while return suspends or ends it. catchState names the case to jump to when an
 * exception is thrown inside a try region.
 */
public static class ResumableSub_btSalvarNova_Click extends BA.ResumableSub {
public ResumableSub_btSalvarNova_Click(wssincronizarconfiguracao parent) {
// Called with null, which still works because parent.mostCurrent is a static field, and Java reads
// statics through a null reference without throwing.
this.parent = parent;
}
wssincronizarconfiguracao parent;
int _n = 0;
String _senhausuario = "";
String _nomeempresa = "";
anywheresoftware.b4a.sql.SQL _cn = null;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// An empty company name or serial ends the flow silently, with no message.
if (parent.mostCurrent._txtempresanova.getText().length()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
return;

case 4:
//if
this.state = 7;
if (parent.mostCurrent._txtserialnova.getText().length()==0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
return;

case 7:
this.state = 8;
_n = 0;
// Modal question; only the negative answer stops the flow.
_n = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Vamos criar a Base de Dados ?"),BA.ObjectToCharSequence("Continuar ?"),"Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (true) break;

case 8:
//if
this.state = 11;
if (_n==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
return;

case 11:
this.state = 12;
// Normalizes the file name: every ".db" is removed, spaces become underscores and ".db" is
// appended. Example: "Loja Nova.db" becomes "Loja Nova", then "Loja_Nova.db".
parent.mostCurrent._txtempresanova.setText(BA.ObjectToCharSequence(parent.mostCurrent._txtempresanova.getText().replace(".db","")));
parent.mostCurrent._txtempresanova.setText(BA.ObjectToCharSequence(parent.mostCurrent._txtempresanova.getText().replace(" ","_")+".db"));
if (true) break;

case 12:
//try
this.state = 25;
this.catchState = 24;
this.state = 14;
if (true) break;

case 14:
this.state = 15;
this.catchState = 24;
if (true) break;

case 15:
//if
this.state = 22;
// When a file with that name already exists, creation is skipped and the flow ends with no
// message.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._main._path_database,parent.mostCurrent._txtempresanova.getText())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
_senhausuario = "";
_nomeempresa = "";
// Password and company name are read before the connection is closed, because the original file is
// deleted below.
_senhausuario = parent.mostCurrent._main._sqlconn.ExecQuerySingleResult("select senha from sysafv");
_nomeempresa = parent.mostCurrent._main._sqlconn.ExecQuerySingleResult("select Empresa from sysafv");
parent.mostCurrent._main._sqlconn.Close();
// The current database is copied twice, to the new name and to the old company name with spaces as
// underscores plus ".db", and then the _dbname file is deleted. Example: company "Loja A" leaves
// its data in "Loja_A.db".
anywheresoftware.b4a.keywords.Common.File.Copy(parent.mostCurrent._main._path_database,parent.mostCurrent._main._dbname,parent.mostCurrent._main._path_database,parent.mostCurrent._txtempresanova.getText());
_nomeempresa = _nomeempresa.replace(" ","_")+".db";
anywheresoftware.b4a.keywords.Common.File.Copy(parent.mostCurrent._main._path_database,parent.mostCurrent._main._dbname,parent.mostCurrent._main._path_database,_nomeempresa);
anywheresoftware.b4a.keywords.Common.File.Delete(parent.mostCurrent._main._path_database,parent.mostCurrent._main._dbname);
_cn = new anywheresoftware.b4a.sql.SQL();
_cn.Initialize(parent.mostCurrent._main._path_database,parent.mostCurrent._txtempresanova.getText(),anywheresoftware.b4a.keywords.Common.True);
// Empties the data tables of the new file in one transaction; sysafv is kept and reset below.
_cn.BeginTransaction();
_cn.ExecNonQuery("delete from Configuracao");
_cn.ExecNonQuery("delete from ContaFTP");
_cn.ExecNonQuery("delete from Cidades");
_cn.ExecNonQuery("delete from Clientes");
_cn.ExecNonQuery("delete from ClientesCreditos");
_cn.ExecNonQuery("delete from Receber");
_cn.ExecNonQuery("delete from PedidoCab");
_cn.ExecNonQuery("delete from PedidoLan");
_cn.ExecNonQuery("delete from Produtos");
_cn.ExecNonQuery("delete from Marcas");
_cn.ExecNonQuery("delete from Grupos");
_cn.ExecNonQuery("delete from Prazos");
_cn.ExecNonQuery("delete from RelVendaCab");
_cn.TransactionSuccessful();
_cn.EndTransaction();
_cn.Close();
// The main connection switches to the new file; sysafv gets the 'RECEBA DADOS' placeholder, keeps
// the old password and clears UserKey.
parent.mostCurrent._main._dbname = parent.mostCurrent._txtempresanova.getText();
parent.mostCurrent._main._sqlconn.Initialize(parent.mostCurrent._main._path_database,parent.mostCurrent._main._dbname,anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._main._sqlconn.BeginTransaction();
parent.mostCurrent._main._sqlconn.ExecNonQuery2("update sysafv set empresa='RECEBA DADOS',  senha = ?, UserKey = ''",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_senhausuario}));
parent.mostCurrent._main._sqlconn.TransactionSuccessful();
parent.mostCurrent._main._sqlconn.EndTransaction();
// Suspends until ResumableSub_ValidaSerial returns; the flow resumes in state 26 with its Boolean
// in result[0], and the event name matches the empty _complete sub.
Common.WaitFor("complete", processBA, this, _validaserial());
this.state = 26;
return;
case 26:
// resumed with the result of ValidaSerial
this.state = 18;
_result = (Boolean) result[0];
if (true) break;

case 18:
//if
this.state = 21;
// Only on success is frmmultempresas started and this activity finished; on false the new database
// stays active.
if (_result==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._frmmultempresas.getObject()));
parent.mostCurrent._activity.Finish();
 if (true) break;

case 21:
this.state = 22;
 if (true) break;

case 22:
this.state = 25;
 if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
// Reopens the main connection if the failure left it closed, using whatever _dbname holds at that
// point, which changes to the new name only after the copy and cleanup finish.
if (parent.mostCurrent._main._sqlconn.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
parent.mostCurrent._main._sqlconn.Initialize(parent.mostCurrent._main._path_database,parent.mostCurrent._main._dbname,anywheresoftware.b4a.keywords.Common.True);
};
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Problemas ao tentar criar outra Empresa !"),BA.ObjectToCharSequence("ops !"),mostCurrent.activityBA);
 if (true) break;

case 25:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
        catch (Exception e) {
            // jump to the catch state of the active Try block, if any
            if (this.catchState == 0)
                throw e;
            // An exception inside a try region moves to its catchState case and the loop
            // continues; outside any try region it is rethrown.
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
public static String  _carrega_dados() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
// The title shows the active database file name.
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Configurações - "+mostCurrent._main._dbname));
// The query text is stored in the shared _main._vsql field.
mostCurrent._main._vsql = "select Servidor, Servidor2, SV, Usuario, Senha, Vendedor, Banco, CodEmpr from ContaFTP";
try {
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cr, mostCurrent._main._sqlconn.ExecQuery(mostCurrent._main._vsql));
{
final int step10 = 1;
// The limit is rowCount-1, so no rows leaves the form untouched, and with several rows the last
// row's values stay.
final int limit10 = (int) (_cr.getRowCount()-1);
for (int _lin = 0; _lin <= limit10; _lin = _lin + step10) {
_cr.setPosition(_lin);
mostCurrent._txtservidor.setText(BA.ObjectToCharSequence(_cr.GetString("Servidor")));
mostCurrent._txtservidor2.setText(BA.ObjectToCharSequence(_cr.GetString("Servidor2")));
// SV "1" selects opt1; any other value selects opt2.
if ((_cr.GetString("SV")).equals("1")) { 
mostCurrent._opt1.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._opt2.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._opt1.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._opt2.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 }
};
_cr.Close();
 } 
       catch (Exception e10) {
			// On failure the cursor is closed and the exception message logged; the form keeps
			// whatever was already set.
			processBA.setLastException(e10);_cr.Close();anywheresoftware.b4a.keywords.Common.LogImpl("23801114",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Empty target named by the "complete" wait in ResumableSub_btSalvarNova_Click.
 */
public static void  _complete(boolean _result) throws Exception{
}
public static String  _globals() throws Exception{
// Runs before activity_create on every creation, so each instance gets new wrappers for LoadLayout
// to bind.
mostCurrent._txtservidor = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtservidor2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._opt2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._opt1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._txtempresanova = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtserialnova = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btsalvarnova = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Empty target named by the "jobdone" wait in ResumableSub_ValidaSerial.
 */
public static void  _jobdone(br.com.fenrorex.httpjob _job) throws Exception{
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _txtserialnova_textchanged(String _old,String _new) throws Exception{
try {
// insert a dash after each group of four characters, up to 19 characters
if (mostCurrent._txtserialnova.getText().length()<19) { 
if (_new.length()==4) { 
mostCurrent._txtserialnova.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (4))+"-"));
 };
if (_new.length()==9) { 
mostCurrent._txtserialnova.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (9))+"-"));
 };
if (_new.length()==14) { 
mostCurrent._txtserialnova.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (14))+"-"));
 };
if (_new.length()>=19) { 
mostCurrent._txtserialnova.setText(BA.ObjectToCharSequence(_new.substring((int) (0),(int) (19))));
 };
 };
// Moves the caret to the end so typing continues after an inserted dash.
mostCurrent._txtserialnova.setSelectionStart(mostCurrent._txtserialnova.getText().length());
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);anywheresoftware.b4a.keywords.Common.LogImpl("24063266",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static Common.ResumableSubWrapper _validaserial() throws Exception{
// Starts the sub, which runs until its first wait, and wraps it so the caller can wait for its
// result.
ResumableSub_ValidaSerial rsub = new ResumableSub_ValidaSerial(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Returns true only after a successful lookup whose situacao and liberado are not "0" and whose
 * recuperar_banco is not "S", once the configuration is saved; every other path returns false.
 */
public static class ResumableSub_ValidaSerial extends BA.ResumableSub {
public ResumableSub_ValidaSerial(wssincronizarconfiguracao parent) {
this.parent = parent;
}
wssincronizarconfiguracao parent;
boolean _lret = false;
br.com.fenrorex.httpjob _j = null;
boolean _lexecuta = false;
String _userkey = "";
String _vsql = "";
String _res = "";
anywheresoftware.b4a.objects.collections.List _listofpersons = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
_lret = false;
if (true) break;

case 1:
//if
this.state = 4;
// An empty serial shows a message and returns false before any progress dialog or request.
if (parent.mostCurrent._txtserialnova.getText().equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Informe a Chave de Liberação !"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_lret);return;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde, procurando ..."));
if (true) break;

case 5:
//try
this.state = 57;
this.catchState = 56;
this.state = 7;
if (true) break;

case 7:
this.state = 8;
this.catchState = 56;
_j = new br.com.fenrorex.httpjob();
// The job's events go to this class, and the "jobdone" wait resumes the sub in state 58.
_j._initialize(processBA,"",wssincronizarconfiguracao.getObject());
_lexecuta = false;
_userkey = parent.mostCurrent._txtserialnova.getText();
// The request carries the typed serial and _main._nversao as query parameters.
_vsql = "http://www.serial-lookup.example/android/php/buscaserial.php?userkey="+_userkey+"&versao="+BA.NumberToString(parent.mostCurrent._main._nversao);
_j._download(_vsql);
Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 58;
return;
case 58:
// resumed when the download job is done
this.state = 8;
// result[0] is the finished job.
_j = (br.com.fenrorex.httpjob) result[0];
if (true) break;

case 8:
//if
this.state = 54;
if (_j._success) { 
this.state = 10;
}else {
this.state = 53;
}if (true) break;

case 10:
this.state = 11;
_res = "";
_listofpersons = new anywheresoftware.b4a.objects.collections.List();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_res = _j._getstring();
_parser.Initialize(_res);
// The response must be a JSON array whose first element is read as a field map; an empty array
// makes Get(0) throw, which the outer catch logs before returning false.
_listofpersons = _parser.NextArray();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _listofpersons.Get((int) (0)));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 11:
//if
this.state = 51;
// Decision chain: situacao "0" means not found, then liberado "0" means not enabled, then
// recuperar_banco "S" does nothing and returns false; any other case saves the configuration.
if ((_m.Get((Object)("situacao"))).equals((Object)("0"))) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 51;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Código informado não foi encontrado !"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
//if
this.state = 50;
if ((_m.Get((Object)("liberado"))).equals((Object)("0"))) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 50;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("O código informado, não foi encontrado ou não está habilitado !\n\nPor gentileza, entre em contato com a empresa ao qual você representa, e solicite o verificação.\n\nGratos pela sua compreensão."),BA.ObjectToCharSequence("Que pena !"),mostCurrent.activityBA);
if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
//if
this.state = 49;
if ((_m.Get((Object)("recuperar_banco"))).equals((Object)("S"))) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 49;
 if (true) break;

case 25:
this.state = 26;
// First transaction: all ContaFTP rows are deleted and one row is inserted from the response, with
// SV and Passive set to '1'.
parent.mostCurrent._main._sqlconn.BeginTransaction();
parent.mostCurrent._main._v_empresa = BA.ObjectToString(_m.Get((Object)("empresa")));
parent.mostCurrent._main._v_vendedor = BA.ObjectToString(_m.Get((Object)("vendedor")));
parent.mostCurrent._main._ftp_vendedor = BA.ObjectToString(_m.Get((Object)("vendedor")));
parent.mostCurrent._main._sqlconn.ExecNonQuery("Delete From ContaFTP");
 if (true) break;

case 26:
//if
this.state = 29;
// For tipo "ftp" the seller path becomes "empresa/vendedor". Example: empresa "E1" and vendedor
// "V7" give "E1/V7", while _ftp_vendedor keeps "V7" because it was assigned earlier.
if ((_m.Get((Object)("tipo"))).equals((Object)("ftp"))) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
parent.mostCurrent._main._v_vendedor = parent.mostCurrent._main._v_empresa+"/"+parent.mostCurrent._main._v_vendedor;
 if (true) break;

case 29:
this.state = 30;
parent.mostCurrent._main._ftp_servidor = BA.ObjectToString(_m.Get((Object)("ip_externo")));
parent.mostCurrent._main._ftp_servidor2 = BA.ObjectToString(_m.Get((Object)("ip_interno")));
if (true) break;

case 30:
//if
this.state = 33;
// A blank address is filled from the other one. Example: ip_externo "" and ip_interno "B" make
// both "B".
if (parent.mostCurrent._main._ftp_servidor.equals("")) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
parent.mostCurrent._main._ftp_servidor = parent.mostCurrent._main._ftp_servidor2;
 if (true) break;

case 33:
//if
this.state = 36;
if (parent.mostCurrent._main._ftp_servidor2.equals("")) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
parent.mostCurrent._main._ftp_servidor2 = parent.mostCurrent._main._ftp_servidor;
 if (true) break;

case 36:
this.state = 37;
parent.mostCurrent._main._sqlconn.ExecNonQuery2("Insert Into ContaFTP ( Servidor, Servidor2, SV, Usuario, Senha, Vendedor, Banco, CodEmpr, Passive ) Values ( ?,?,'1',?,?,?,?,?, '1' )",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent.mostCurrent._main._ftp_servidor,parent.mostCurrent._main._ftp_servidor2,BA.ObjectToString(_m.Get((Object)("usuario"))),BA.ObjectToString(_m.Get((Object)("senha"))),parent.mostCurrent._main._v_vendedor,BA.ObjectToString(_m.Get((Object)("banco_dados"))),BA.ObjectToString(_m.Get((Object)("cod_empresa")))}));
parent.mostCurrent._main._sqlconn.TransactionSuccessful();
parent.mostCurrent._main._sqlconn.EndTransaction();
parent.mostCurrent._main._ftp_banco = BA.ObjectToString(_m.Get((Object)("banco_dados")));
parent.mostCurrent._main._ftp_usuario = BA.ObjectToString(_m.Get((Object)("usuario")));
parent.mostCurrent._main._ftp_senha = BA.ObjectToString(_m.Get((Object)("senha")));
parent.mostCurrent._main._ftp_codfilial = BA.ObjectToString(_m.Get((Object)("cod_empresa")));
parent.mostCurrent._main._ftp_passive = anywheresoftware.b4a.keywords.Common.True;
// _ftp_ip is read from ip_externo in the map, not from the filled-in _ftp_servidor.
parent.mostCurrent._main._ftp_ip = BA.ObjectToString(_m.Get((Object)("ip_externo")));
// Second transaction: sysafv gets the serial as UserKey, inserted when the table is empty and
// otherwise updated on all rows.
parent.mostCurrent._main._sqlconn.BeginTransaction();
if (true) break;

case 37:
//if
this.state = 42;
if ((parent.mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) from sysafv")).equals(BA.NumberToString(0))) { 
this.state = 39;
}else {
this.state = 41;
}if (true) break;

case 39:
this.state = 42;
parent.mostCurrent._main._sqlconn.ExecNonQuery2("insert into sysafv ( UserKey ) values ( ? )",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_userkey}));
if (true) break;

case 41:
this.state = 42;
parent.mostCurrent._main._sqlconn.ExecNonQuery2("update sysafv set UserKey = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_userkey}));
if (true) break;

case 42:
this.state = 43;
parent.mostCurrent._main._sqlconn.TransactionSuccessful();
parent.mostCurrent._main._sqlconn.EndTransaction();
// Success is fixed here, before the optional Configuracao check, so a failure in that check only
// logs and does not change the result.
_lret = anywheresoftware.b4a.keywords.Common.True;
_lexecuta = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._main._lprimeiravez = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 43:
//try
this.state = 48;
this.catchState = 47;
this.state = 45;
if (true) break;

case 45:
this.state = 48;
this.catchState = 47;
// Wrapped in its own try, so an exception from reading the Configuracao field goes to case 47 and
// is logged.
_lexecuta = (_m.Get((Object)("Configuracao"))).equals((Object)("S"));
 if (true) break;

case 47:
this.state = 48;
this.catchState = 56;
anywheresoftware.b4a.keywords.Common.LogImpl("24128887",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 48:
this.state = 49;
this.catchState = 56;
 if (true) break;

case 49:
this.state = 50;
 if (true) break;

case 50:
this.state = 51;
 if (true) break;

case 51:
this.state = 54;
 if (true) break;

case 53:
this.state = 54;
// Job failure: the dialog is hidden and a connection error shown, then the job is released.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Problemas ao tentar conectar no servidor !"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
 if (true) break;

case 54:
this.state = 57;
// The job is released on every path that got a response or a job failure.
_j._release();
 if (true) break;

case 56:
this.state = 57;
this.catchState = 0;
// Outer catch: the exception is only logged, and the current _lret is returned.
anywheresoftware.b4a.keywords.Common.LogImpl("24128905",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
if (true) break;

case 57:
this.state = -1;
this.catchState = 0;
// Delivers _lret to the waiting ResumableSub_btSalvarNova_Click, which reads it in state 26.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_lret);return;

            }
        }
        catch (Exception e) {
            // jump to the catch state of the active Try block, if any
            if (this.catchState == 0)
                throw e;
            // Same catch handling as the other resumable sub: jump to the active catch case or
            // rethrow.
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
}

/*
 * Screen where the ocorrência, prazo, portador and transportadora of an order are chosen from four
 * spinners filled from the local database, then written into the order when the advance button is
 * pressed. The Android lifecycle methods at the top keep the live instance in mostCurrent and wait
 * until the root layout has a size. They then raise the globals, create and resume events, whose
 * names match the static underscore methods below. Those methods read and write shared fields of
 * the main module, such as the order number, customer code, selected ids, UF and the return flag
 * _v_ret, which decides which screen opens next. When a saved order's stored term differs from the
 * chosen one, every item line is repriced and the header total rewritten before the screen moves
 * on.
 */
package br.com.fenrorex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class machadaoprazos extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in a real onPause. The static event methods below
	 * dereference it directly, so they only work while an instance is current.
	 */
	public static machadaoprazos mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a non-zero width, and reset to false in each
	 * onCreate so every new instance waits for its own layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first create event of the process has been raised. It is passed as the
	 * firsttime argument and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and reused by every later instance. Each
	 * lifecycle hook and event in this class goes through it.
	 */
	public static BA processBA;
	/**
	 * Built only in afterFirstLayout, so it is null until the first layout pass. onResume relies
	 * on that null to skip its resume post.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into menu entries in onCreateOptionsMenu. It stays null
     * when no item is added, which makes that method return false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both flags are constants, so onCreate always removes the title and always requests full
	 * screen.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing, saved in onPause. The next onCreate
     * finishes it if it is still alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but does not mark the process paused and
     * leaves mostCurrent in place.
     */
    public static boolean dontPause;
    /**
     * Cached subExists answers, so each handler lookup happens once per instance. Null means the
     * lookup has not been made yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

/**
 * Sets up the window and an empty root layout, then defers all screen building to
 * afterFirstLayout. Views sized from the screen need a measured layout, which does not exist yet
 * here.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance builds processBA and sets the device scale from the display density.
		// Later instances reuse processBA and instead finish any earlier instance still held in
		// previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenrorex", "br.com.fenrorex.machadaoprazos");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (machadaoprazos).");
				p.finish();
			}
		}
        // Kept marked paused until afterFirstLayout has raised the create event and is ready to
        // raise resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below, or the platform rejects
		// them.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		// Cleared so the shared state holds no activity context from an earlier instance until
		// afterFirstLayout stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // WaitForLayout is posted only when the starter helper call returns true. When it returns
        // false, this method posts nothing.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout reports a non-zero width, then runs afterFirstLayout
	 * once. It stops early if the layout pass was already handled or no instance is current.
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
			// Copies the measured height and width into the layout params, so the root keeps that
			// size from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity context and wrapper, raises globals, create and resume in that order,
	 * and finally asks for the options menu to be rebuilt. It returns at once if another instance
	 * became current before the layout pass finished.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenrorex", "br.com.fenrorex.machadaoprazos");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.machadaoprazos", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters here. Process globals come from the main module by reflection. The globals
        // event, which matches _globals, then creates fresh view wrappers. Only after that can
        // activity_create call Initialize on them; without it _chkmt would still be null.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (machadaoprazos) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is passed as the firsttime argument and cleared right after, so only the first
        // create in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while the create event ran, this one skips the resume
		// step and leaves it to that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (machadaoprazos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and above. A failure is
        // only printed and does not stop the resume.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are only collected here. They become menu entries the next time onCreateOptionsMenu
	 * runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick handler exists. If
	 * the oncreateoptionsmenu hook returns true it takes over; otherwise one entry is added per
	 * stored item, each with its own click listener.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                // Both the action bar and setHomeButtonEnabled are reached through reflection. Any
                // exception is printed and menu building continues.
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
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with BA.cul as the locale, so an item whose event name
            // is Save raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * The item with this id raises activity_actionbarhomeclick and counts as handled. Every other id
  * falls back to the platform handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
    // Returns true whatever the hook does, so the menu is always shown.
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
    /**
     * The focus change is forwarded only when a handler for it exists, so no event is raised
     * otherwise.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * Raises the stored event name plus _click, with the item title as sender, and always reports
     * the click as consumed.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
    	public boolean onMenuItemClick(MenuItem item) {
    		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
    		return true;
    	}
    }
    /**
     * Returns this activity's class. This is the same form the StartActivity calls in this file
     * use to name a target screen.
     */
    public static Class<?> getObject() {
		return machadaoprazos.class;
	}
	/**
	 * Raises activity_keypress with the key code. A null or true result consumes the key. A false
	 * result for Back finishes the activity, and a false result for any other key returns false.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		@Override
		public void run() {
			runDirectly(keyCode);
		}
		
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as handled, so only an explicit false lets the key through to
			// the Back check or to the caller.
			if (res == null || res == true) {
	                return true;
	            }
	        else if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	finish();
	            return true;
	        }
			return false;
		}
		
	}
    /**
     * Without a keypress handler, keys go to the default handling. With one, Back on API 18 and
     * above is consumed at once and the event runs later from the handler queue. Other keys raise
     * the event now and fall to the default handling only when runDirectly returns false.
     */
    @Override 
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				if (hk.runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Mirrors onKeyDown for activity_keyup. A null or true result consumes the key, and any other
	 * result goes to the default handling.
	 */
	@Override 
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true) 
	            return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * setIntent makes getIntent return this newest intent before the hook runs.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing beyond the platform call until afterFirstLayout has built _activity, or when
     * another instance is current. The pause event receives isFinishing, so it can tell a user
     * close from a plain pause.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (machadaoprazos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (machadaoprazos) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the process paused and clears mostCurrent. With mostCurrent
        // null, pending ResumeMessage and WaitForLayout runs return without doing anything.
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

	/**
	 * previousOne is cleared on every destroy, including one for an instance that is not the one
	 * it held.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * mostCurrent is set before the post, and ResumeMessage checks it again when it runs. A resume
     * overtaken by a pause or a newer instance therefore raises nothing.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed instance weakly. It raises activity_resume only if that instance is still
     * mostCurrent when the message runs, and marks the process active first.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			machadaoprazos current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (machadaoprazos) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The full result goes to processBA first. The hook then receives only the request and result
	 * codes, not the intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, whose name matches _globals, which replaces each view field of
	 * mostCurrent with a new uninitialized wrapper.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Raises one activity_permissionresult event per permission, pairing its name with whether its
	 * grant result equals the platform's granted value 0. For example, two permissions where only
	 * the first is granted give (first, true) and then (second, false).
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (int i = 0; i < permissions.length; i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
		}
	}
	/**
	 * Finds the class named after the package plus .main by reflection and calls its static
	 * initializeProcessGlobals. Any failure, such as a missing class or method, is rethrown
	 * unchecked and stops afterFirstLayout there.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * View wrappers for this screen. _globals gives each a fresh wrapper, and _activity_create or
 * _carrega_dados initializes it and adds it to the activity.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblocorrencia = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblportador = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblprazo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltransportadoras = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldados = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnocorrencia = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnprazo = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnportador = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spntransportadoras = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkmt = null;
/**
 * Module references used by the handlers below. Shared order state is read and written through
 * _main, and the others' getObject results name the screens passed to StartActivity.
 */
public br.com.fenrorex.main _main = null;
public br.com.fenrorex.frmvalidaserial _frmvalidaserial = null;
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
 * Loads layGenerico, applies the background through zbas, sets the title and adds the chkMT
 * checkbox, then builds and fills the remaining views through _carrega_dados.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("layGenerico",mostCurrent.activityBA);
mostCurrent._zbas._defineplanofundo(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Negociação"));
mostCurrent._chkmt.Initialize(mostCurrent.activityBA,"chkMT");
mostCurrent._chkmt.setText(BA.ObjectToCharSequence("Cliente do Mato Grosso ?"));
mostCurrent._chkmt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Placed 2% from the left and 28% from the top, 96% wide and 4% tall, between the ocorrência
// spinner at 25% and the prazo label at 37%.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._chkmt.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (28),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_carrega_dados();
return "";
}
/**
 * Nothing is saved here, because each spinner handler already writes its id straight into _main.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * When _v_ret is "P", only the term is asked for: lbldados gets a new text and the ocorrência,
 * portador and transportadora labels and spinners are hidden. Any other value leaves all four
 * visible. This runs on every resume, after _carrega_dados has built the views.
 */
public static String  _activity_resume() throws Exception{
if ((mostCurrent._main._v_ret).equals("P")) { 
mostCurrent._lbldados.setText(BA.ObjectToCharSequence("Informe o prazo desejado para que o AFV possa sugerir o preço de venda."));
mostCurrent._lblocorrencia.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblportador.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbltransportadoras.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spnocorrencia.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spnportador.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spntransportadoras.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Saves the choices and moves on. It refreshes the term's Percentual_Acrescimo, and for a known
 * customer refreshes UF, Tabela and the conceito percentage. For a saved order it reprices the
 * lines when the term changed, then stores the ocorrência, portador and transportadora ids.
 * Finally _v_ret picks the next screen and this one finishes.
 */
public static String  _btavanca_click() throws Exception{
double _v_tot_linha = 0;
double _percentual_conceito = 0;
double _v_precotabela = 0;
double _percentual_icms_dispensado = 0;
int _prazo = 0;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
// Stored in _main before any branch, so it is refreshed even for a new order with num_pedido 0.
mostCurrent._main._v_percentual_acrescimo = (double)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("Select Percentual_Acrescimo from Prazos where Pra_Codigo  = '"+BA.NumberToString(mostCurrent._main._v_prazo_id)+"'")));
_percentual_conceito = 0;
// Cli_Codigo 0 skips this block, so UF and Tabela keep their earlier values, including an MT set
// by the checkbox, and the conceito percentage stays 0.
if (mostCurrent._main._cli_codigo!=0) { 
mostCurrent._main._v_uf = mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( UF, '' ) from Clientes where Cli_Codigo ='"+BA.NumberToString(mostCurrent._main._cli_codigo)+"'");
mostCurrent._main._tabela = mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( Tabela, '01' ) from Clientes Where Cli_Codigo = '"+BA.NumberToString(mostCurrent._main._cli_codigo)+"'");
try {
// The conceito lookup runs only when eptus_conceito has rows. Any failure is only recorded and
// leaves the percentage at 0.
if ((double)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select count(*) from eptus_conceito")))>(double)(0)) { 
_percentual_conceito = (double)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( a.percentual, 0 ) from eptus_conceito a  inner join Clientes c on c.conceito = a.codigo  where c.Cli_Codigo = '"+BA.NumberToString(mostCurrent._main._cli_codigo)+"'")));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
 };
// Only a saved order, with num_pedido above 0, is written. A new order keeps the choices only in
// _main.
if (mostCurrent._main._num_pedido>0) { 
_prazo = 0;
try {
// If the stored term cannot be read, _prazo stays 0, so any chosen term other than 0 triggers
// repricing.
_prazo = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("Select ifNull( Pra_codigo, 0 )   from PedidoCab where NumPedido="+BA.NumberToString(mostCurrent._main._num_pedido)+"")));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("221954604",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
// a changed payment term reprices every item of the order
if (_prazo!=mostCurrent._main._v_prazo_id) { 
// The header total is rebuilt from zero as the sum of the rounded line totals.
mostCurrent._main._total = 0;
try {
mostCurrent._main._vsql = "select  a.Pro_Codigo, a.Quantidade, a.PrecoTabela, p.icms_dispensado, p.tributado, p.Marca, p.Grupo, ifnull( p.ipi, 0 ) ipi from PedidoLan a inner join Produtos p on p.pro_codigo = a.pro_codigo where a.NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido);
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(mostCurrent._main._sqlconn.ExecQuery(mostCurrent._main._vsql)));
{
final int step = 1;
final int limit = (int) (_cur.getRowCount()-1);
for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))  ) {
_cur.setPosition(_i);
// The base price column is Preco_0 followed by the trimmed Tabela, so the default Tabela 01 reads
// column Preco_001.
_v_precotabela = Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select Preco_0"+mostCurrent._main._tabela.trim()+" from Produtos Where Pro_Codigo = '"+_cur.GetString("Pro_Codigo")+"'"));
// The term surcharge is rounded to two decimals without grouping, so Double.parseDouble can read
// it back. Example: 100.00 with a 3% surcharge becomes 103.00.
if (mostCurrent._main._v_percentual_acrescimo!=0) { 
_v_precotabela = (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_v_precotabela+(_v_precotabela*mostCurrent._main._v_percentual_acrescimo)/(double)100,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
 };
// These adjustments apply only with the M fechamento layout, in this order: icms dispensado
// discount, tributado discount, conceito increase for the matching brand or group, then IPI for
// MT.
if ((mostCurrent._main._cfg_layout_fechamento).equals("M")) { 
if ((_cur.GetString("icms_dispensado")).equals("1")) { 
_percentual_icms_dispensado = 0;
// An icms_dispensado item loses 7.2% when UF is set and is not RO, and 17.5% for RO or an empty
// UF. Example: 100.00 with UF SP becomes 92.80.
if ((mostCurrent._main._v_uf).equals("") == false) { 
if ((mostCurrent._main._v_uf).equals("RO") == false) { 
_percentual_icms_dispensado = 7.2;
 }else {
_percentual_icms_dispensado = 17.5;
 };
 }else {
_percentual_icms_dispensado = 17.5;
 };
_v_precotabela = _v_precotabela-(_v_precotabela*_percentual_icms_dispensado)/(double)100;
 };
// A tributado item loses a further 5% only for a known UF other than RO. Example: 92.80 becomes
// 88.16.
if ((_cur.GetString("tributado")).equals("S")) { 
if ((mostCurrent._main._v_uf).equals("") == false) { 
if ((mostCurrent._main._v_uf).equals("RO") == false) { 
_v_precotabela = _v_precotabela-(_v_precotabela*5)/(double)100;
 };
 };
 };
// Items whose Marca or Grupo equals this literal gain the customer's conceito percentage, which is
// 0 when there is no customer or no concept row.
if ((_cur.GetString("Marca")).equals("OREGON") || (_cur.GetString("Grupo")).equals("OREGON")) { 
_v_precotabela = _v_precotabela+(_v_precotabela*_percentual_conceito)/(double)100;
 };
// For UF MT, a positive ipi is added on top and the unit price is not rounded again. Example:
// 88.16 with 10% ipi becomes 96.976.
if ((mostCurrent._main._v_uf).equals("MT")) { 
if ((double)(Double.parseDouble(_cur.GetString("ipi")))>0) { 
_v_precotabela = _v_precotabela+(_v_precotabela*(double)(Double.parseDouble(_cur.GetString("ipi"))))/(double)100;
 };
 };
 };
// Continuing the example, a quantity of 2 gives a line total of 193.952, and _main._total gains
// the rounded 193.95.
_v_tot_linha = (double)(Double.parseDouble(_cur.GetString("Quantidade")))*_v_precotabela;
mostCurrent._main._total = mostCurrent._main._total+(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_v_tot_linha,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
// PedidoLan receives the unrounded unit price and line total, here 96.976 and 193.952, while the
// header later gets the sum of rounded line totals.
mostCurrent._main._vsql = "update PedidoLan set PrecoVenda = "+BA.NumberToString(_v_precotabela)+", Total = "+BA.NumberToString(_v_tot_linha)+" where NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido)+" And Pro_Codigo = '"+_cur.GetString("Pro_Codigo")+"'";
// Each line is written in its own transaction, and EndTransaction in finally closes it even when
// the update throws. The exception then reaches the outer catch, and lines already written stay
// committed.
mostCurrent._main._sqlconn.BeginTransaction();
try {
mostCurrent._main._sqlconn.ExecNonQuery(mostCurrent._main._vsql);
mostCurrent._main._sqlconn.TransactionSuccessful();
 } finally {
mostCurrent._main._sqlconn.EndTransaction();
 };
 }
};
_cur.Close();
// The summed total is rounded once more to two decimals before it goes into PedidoCab together
// with the new Pra_Codigo.
mostCurrent._main._total = (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._total,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._main._vsql = "Update PedidoCab set Pra_Codigo = "+BA.NumberToString(mostCurrent._main._v_prazo_id)+",Valor = "+BA.NumberToString(mostCurrent._main._total)+" Where NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido);
mostCurrent._main._sqlconn.BeginTransaction();
mostCurrent._main._sqlconn.ExecNonQuery(mostCurrent._main._vsql);
mostCurrent._main._sqlconn.TransactionSuccessful();
mostCurrent._main._sqlconn.EndTransaction();
 } 
       catch (Exception e) {
			// A repricing failure shows the exception message in a box, and the method then goes
			// on to the id update and navigation below.
			processBA.setLastException(e);
if (_cur.IsInitialized()) { 
_cur.Close();
 };
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Problemas !"),mostCurrent.activityBA);
 };
 };
// Runs for every saved order, repriced or not. The three ids come from the spinner handlers or
// from the defaults set in _carrega_dados.
mostCurrent._main._vsql = "Update PedidoCab set OCORRENCIA_ID = "+BA.NumberToString(mostCurrent._main._v_ocorrencia_id)+",PORTADOR_ID = "+BA.NumberToString(mostCurrent._main._v_portador_id)+",TRA_CODIGO  = "+BA.NumberToString(mostCurrent._main._v_transportadora)+" Where NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido);
mostCurrent._main._sqlconn.BeginTransaction();
mostCurrent._main._sqlconn.ExecNonQuery(mostCurrent._main._vsql);
mostCurrent._main._sqlconn.TransactionSuccessful();
mostCurrent._main._sqlconn.EndTransaction();
 };
// _v_ret picks the next screen. F returns to pedidosfechamento and P goes to produtos, and both
// clear the flag. Any other value opens frmpromocao when zbas._temprodutosnapromocao returns true,
// and pedidositenslancados otherwise.
if ((mostCurrent._main._v_ret).equals("F")) { 
mostCurrent._main._v_ret = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pedidosfechamento.getObject()));
 }else if((mostCurrent._main._v_ret).equals("P")) { 
mostCurrent._main._v_ret = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._produtos.getObject()));
 }else {
if (mostCurrent._zbas._temprodutosnapromocao(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmpromocao.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pedidositenslancados.getObject()));
 };
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Leaves without saving anything. F goes to pedidosfechamento, P to frmmenuprincipal and any other
 * value to clientesdados, and the flag is cleared only for F and P.
 */
public static String  _btvoltar_click() throws Exception{
if ((mostCurrent._main._v_ret).equals("F")) { 
mostCurrent._main._v_ret = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pedidosfechamento.getObject()));
 }else if((mostCurrent._main._v_ret).equals("P")) { 
mostCurrent._main._v_ret = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmmenuprincipal.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._clientesdados.getObject()));
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds the controls and fills the four spinners. It runs once, when the screen is created.
 */
public static String  _carrega_dados() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
// The order's stored transportadora, or 0 when the read or the parse fails.
try {
mostCurrent._main._v_transportadora = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select ifNull( tra_codigo, 0 ) from PedidoCab Where NumPedido="+BA.NumberToString(mostCurrent._main._num_pedido)+"")));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._main._v_transportadora = (int) (0);
 };
// One try covers building and filling. Any failure is only logged, and views added before it stay
// on screen with whatever the spinners hold so far.
try {
mostCurrent._lbldados.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbldados.setText(BA.ObjectToCharSequence("Dados Informado no cadastro do cliente."));
mostCurrent._lbldados.setTextSize((float) (16));
mostCurrent._lbldados.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbldados.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
// Positions are percentages of the activity size. lbldados spans the full width from 10% down and
// is 16% tall, and each label sits 3% above its spinner: 22/25, 37/40, 52/55 and 67/70.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbldados.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (16),mostCurrent.activityBA));
mostCurrent._lblocorrencia.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblocorrencia.setText(BA.ObjectToCharSequence("Ocorrência"));
mostCurrent._lblocorrencia.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblocorrencia.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblocorrencia.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (22),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
mostCurrent._spnocorrencia.Initialize(mostCurrent.activityBA,"spnOcorrencia");
mostCurrent._spnocorrencia.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._spnocorrencia.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._spnocorrencia.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The ocorrência and prazo spinners are 50 dip tall, while the portador and transportadora
// spinners take 8% of the height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._spnocorrencia.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._lblprazo.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblprazo.setText(BA.ObjectToCharSequence("Prazo"));
mostCurrent._lblprazo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblprazo.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (37),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
mostCurrent._spnprazo.Initialize(mostCurrent.activityBA,"spnPrazo");
mostCurrent._spnprazo.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._spnprazo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._spnprazo.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._spnprazo.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._lblportador.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblportador.setText(BA.ObjectToCharSequence("Portador"));
mostCurrent._lblportador.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblportador.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (52),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._spnportador.Initialize(mostCurrent.activityBA,"spnPortador");
mostCurrent._spnportador.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._spnportador.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._spnportador.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._spnportador.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (55),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._lbltransportadoras.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltransportadoras.setText(BA.ObjectToCharSequence("Transportadora"));
mostCurrent._lbltransportadoras.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltransportadoras.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (67),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._spntransportadoras.Initialize(mostCurrent.activityBA,"spnTransportadoras");
mostCurrent._spntransportadoras.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._spntransportadoras.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._spntransportadoras.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._spntransportadoras.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
// a new order takes its defaults from the customer record
if (mostCurrent._main._num_pedido==0) { 
// The ids are reset to 0 first, so a customer with no row leaves them at 0. The spinner loops
// below then replace each 0 with the first listed code.
mostCurrent._main._v_ocorrencia_id = (int) (0);
mostCurrent._main._v_prazo_id = (int) (0);
mostCurrent._main._v_portador_id = (int) (0);
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(mostCurrent._main._sqlconn.ExecQuery("select pra_codigo, por_codigo, oco_codigo from Clientes where cli_codigo = "+BA.NumberToString(mostCurrent._main._cli_codigo)+"")));
{
final int step = 1;
final int limit = (int) (_cur.getRowCount()-1);
// Each row overwrites the three ids, so when several rows match, the last one wins.
for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))  ) {
_cur.setPosition(_i);
mostCurrent._main._v_ocorrencia_id = (int)(Double.parseDouble(_cur.GetString("oco_codigo")));
mostCurrent._main._v_prazo_id = (int)(Double.parseDouble(_cur.GetString("Pra_Codigo")));
mostCurrent._main._v_portador_id = (int)(Double.parseDouble(_cur.GetString("por_codigo")));
// A spinner is disabled only when the customer supplies a default for it and the matching
// Configuracao flag is S. A saved order skips this block, so its spinners stay enabled and its ids
// keep their values in _main.
if (mostCurrent._main._v_ocorrencia_id>0) { 
mostCurrent._spnocorrencia.setEnabled(anywheresoftware.b4a.keywords.Common.Not((mostCurrent._main._sqlconn.ExecQuerySingleResult("select eptus_bloqueia_ocorrencia from Configuracao")).equals("S")));
 };
if (mostCurrent._main._v_prazo_id>0) { 
mostCurrent._spnprazo.setEnabled(anywheresoftware.b4a.keywords.Common.Not((mostCurrent._main._sqlconn.ExecQuerySingleResult("select eptus_bloqueia_prazo from Configuracao")).equals("S")));
 };
if (mostCurrent._main._v_portador_id>0) { 
mostCurrent._spnportador.setEnabled(anywheresoftware.b4a.keywords.Common.Not((mostCurrent._main._sqlconn.ExecQuerySingleResult("select eptus_bloqueia_portador from Configuracao")).equals("S")));
 };
 }
};
_cur.Close();
 };
// Each fill loop adds every name and selects the entry whose code equals the current id. When the
// id is 0, it takes the first row's code as the id without selecting any entry.
mostCurrent._spnocorrencia.Clear();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(mostCurrent._main._sqlconn.ExecQuery("select codigo, nome from eptus_ocorrencias order by codigo asc")));
{
final int step = 1;
final int limit = (int) (_cur.getRowCount()-1);
for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))  ) {
_cur.setPosition(_i);
mostCurrent._spnocorrencia.Add(_cur.GetString("nome"));
// The comparison is numeric because the code text is parsed as a double, so a code stored as 007
// matches id 7.
if (mostCurrent._main._v_ocorrencia_id==Double.parseDouble(_cur.GetString("codigo"))) { 
mostCurrent._spnocorrencia.setSelectedIndex(mostCurrent._spnocorrencia.IndexOf(_cur.GetString("nome")));
 };
if (mostCurrent._main._v_ocorrencia_id==0 && _i==0) { 
mostCurrent._main._v_ocorrencia_id = (int)(Double.parseDouble(_cur.GetString("codigo")));
 };
 }
};
_cur.Close();
mostCurrent._spnprazo.Clear();
// The same cursor wrapper is reused, and each setObject gets a new query result after the previous
// Close.
_cur.setObject((android.database.Cursor)(mostCurrent._main._sqlconn.ExecQuery("select Pra_Codigo, Nome from Prazos Order By Nome Asc")));
{
final int step = 1;
final int limit = (int) (_cur.getRowCount()-1);
for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))  ) {
_cur.setPosition(_i);
mostCurrent._spnprazo.Add(_cur.GetString("Nome"));
if (mostCurrent._main._v_prazo_id==Double.parseDouble(_cur.GetString("Pra_Codigo"))) { 
mostCurrent._spnprazo.setSelectedIndex(mostCurrent._spnprazo.IndexOf(_cur.GetString("Nome")));
 };
// Prazos are listed by name, so the default for id 0 is the alphabetically first term, not the
// lowest code. Ocorrências, listed by code, default to the lowest code.
if (mostCurrent._main._v_prazo_id==0 && _i==0) { 
mostCurrent._main._v_prazo_id = (int)(Double.parseDouble(_cur.GetString("Pra_Codigo")));
 };
 }
};
_cur.Close();
mostCurrent._spnportador.Clear();
_cur.setObject((android.database.Cursor)(mostCurrent._main._sqlconn.ExecQuery("select codigo, nome from eptus_portador Order By nome Asc")));
{
final int step = 1;
final int limit = (int) (_cur.getRowCount()-1);
for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))  ) {
_cur.setPosition(_i);
mostCurrent._spnportador.Add(_cur.GetString("nome"));
if (mostCurrent._main._v_portador_id==Double.parseDouble(_cur.GetString("codigo"))) { 
mostCurrent._spnportador.setSelectedIndex(mostCurrent._spnportador.IndexOf(_cur.GetString("nome")));
 };
if (mostCurrent._main._v_portador_id==0 && _i==0) { 
mostCurrent._main._v_portador_id = (int)(Double.parseDouble(_cur.GetString("codigo")));
 };
 }
};
_cur.Close();
mostCurrent._spntransportadoras.Clear();
_cur.setObject((android.database.Cursor)(mostCurrent._main._sqlconn.ExecQuery("select tra_codigo, nome from Transportadoras order by nome asc")));
{
final int step = 1;
final int limit = (int) (_cur.getRowCount()-1);
for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))  ) {
_cur.setPosition(_i);
mostCurrent._spntransportadoras.Add(_cur.GetString("nome"));
if (mostCurrent._main._v_transportadora==Double.parseDouble(_cur.GetString("tra_codigo"))) { 
mostCurrent._spntransportadoras.setSelectedIndex(mostCurrent._spntransportadoras.IndexOf(_cur.GetString("nome")));
 };
if (mostCurrent._main._v_transportadora==0 && _i==0) { 
mostCurrent._main._v_transportadora = (int)(Double.parseDouble(_cur.GetString("tra_codigo")));
 };
 }
};
_cur.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// Only logged. The screen stays up with the spinners as filled up to the failure.
anywheresoftware.b4a.keywords.Common.LogImpl("222020305",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Takes the sender as a checkbox and sets _v_uf from its state.
 */
public static String  _chkmt_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_chk, (android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._main._v_uf = "";
// Checked gives MT and unchecked gives an empty UF. _btavanca_click reloads UF from Clientes
// whenever a customer code is set, so the box decides UF only for orders without a customer.
if (_chk.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._v_uf = "MT";};
return "";
}
/**
 * Replaces each view field with a new, uninitialized wrapper. afterFirstLayout raises this before
 * activity_create, which then initializes them.
 */
public static String  _globals() throws Exception{
mostCurrent._lblocorrencia = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblportador = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblprazo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltransportadoras = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldados = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._spnocorrencia = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spnprazo = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spnportador = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spntransportadoras = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._chkmt = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Each item handler maps the picked name back to a code through a parameterized query, so the
 * stored id follows the name shown, not the position in the list.
 */
public static String  _spnocorrencia_itemclick(int _position,Object _value) throws Exception{
mostCurrent._main._v_ocorrencia_id = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult2("select codigo from eptus_ocorrencias where nome = ?",new String[] {BA.ObjectToString(_value)})));
return "";
}
public static String  _spnportador_itemclick(int _position,Object _value) throws Exception{
mostCurrent._main._v_portador_id = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult2("select codigo, nome from eptus_portador where nome = ?",new String[] {BA.ObjectToString(_value)})));
return "";
}
public static String  _spnprazo_itemclick(int _position,Object _value) throws Exception{
mostCurrent._main._v_prazo_id = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult2("select Pra_Codigo from Prazos Where nome = ?",new String[] {BA.ObjectToString(_value)})));
return "";
}
public static String  _spntransportadoras_itemclick(int _position,Object _value) throws Exception{
mostCurrent._main._v_transportadora = (int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult2("select tra_codigo from Transportadoras where nome = ?",new String[] {BA.ObjectToString(_value)})));
return "";
}
}

/*
 * Shows two tabbed pages, a client list and a visit-scheduling page, backed by the Clientes and
 * Agendamento tables through main's SQL connection. The lifecycle methods build a BA runtime once
 * per process and wait for the first measured layout. They then raise script-style events, and
 * activity_create fills both scrolling lists from the database. A tap on a row goes through
 * _abrecliente, which copies the client into main's globals and moves to clientesdados. Long taps
 * and the buttons work on the single client held in _nagendacliente, and the static subs reach
 * every view through mostCurrent.
 */
package br.com.fenrorex;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;


public class clientes extends android.app.Activity implements B4AActivity{
	/**
	 * The instance now on screen: set on create and resume, cleared by a real pause, and compared
	 * with this in the callbacks so that a stale instance raises no events.
	 */
	public static clientes mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured layout, and reset on every create so that the poll
	 * runs again for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * event as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances and built only while null, so a recreated activity reuses the same
	 * event runtime.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to the layout. It stays null until afterFirstLayout runs, and
	 * onResume uses that to detect a create still waiting for layout.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing, so the next create can finish it and
     * keep only one alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent and the paused flag
     * untouched.
     */
    public static boolean dontPause;
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip = null;
public anywheresoftware.b4a.objects.PanelWrapper _fakeactionbar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svclientes = null;
public anywheresoftware.b4a.objects.PanelWrapper _paagendaclientes = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblagendarfantasia = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblagendarrazao = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblagendacidade = null;
public anywheresoftware.b4a.objects.PanelWrapper _paagendadata = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblagendadata = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldia = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btagendarsalvar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btagendarexcluir = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblagendamentoandamento = null;
public anywheresoftware.b4a.objects.PanelWrapper _palayoutclientesagendamento = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svagenda = null;
/**
 * Client code picked for scheduling, where 0 means none; every scheduling action checks it first.
 */
public static int _nagendacliente = 0;
public main _main = null;
public zbas _zbas = null;
public clientesdados _clientesdados = null;
/**
 * The order of steps matters: the runtime must exist before any hook runs, and window features
 * must be requested before setContentView. activity_create is deferred until the layout has a
 * size.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);
    mostCurrent = this;
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenrorex", "br.com.fenrorex.clientes");
		processBA.loadHtSubs(this.getClass());
		BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null) {
			if (p != this) {
                BA.LogInfo("Killing previous instance (clientes).");
				p.finish();
			}
		}
	}
	// Stays marked paused until afterFirstLayout raises the resume event.
	processBA.setActivityPaused(true);
	processBA.runHook("oncreate", this, null);
    this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	// Cleared so that nothing reaches the old activity runtime while the new one waits for layout.
	processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The layout poll is posted only when the starter helper returns true.
    if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(clientes.this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	// Polls until the layout has been measured, then runs the first-layout initialization.
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout is not measured yet, so the check runs again after 5
			// ms; a layout that needs 12 ms to measure is polled about three times.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size before the create event lays views out
			// against it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance runtime and resets the view id counter and the message-box flag. It
	 * then initializes process and activity globals and raises activity_create, then
	 * activity_resume. The second mostCurrent check skips the resume when another instance became
	 * current during create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenrorex", "br.com.fenrorex.clientes");
		
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the events go through the shell first, and the activity wrapper is then
        // bound again.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.clientes", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first because activity_create reads state held in main.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (clientes) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event, so every later create in this process reports FirstTime as
		// false.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (clientes) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only from API 11; a failure is only
        // printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are collected before the menu is built; the list is created on the first add.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only when an activity_actionbarhomeclick sub exists. A
	 * hook returning true takes over menu creation, and with no items added there is no menu.
	 */
	@Override 
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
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
		// Each item's click raises the event name lower-cased in the BA locale plus _click; an
		// event named mnuSync raises mnusync_click.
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
    // Only this item id raises activity_actionbarhomeclick; every other item gets the default
    // handling.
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
 * The event is raised only when its sub exists, with hasFocus as the argument.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises the item's event from the UI thread, with the item title as sender, and always
	 * reports the click as handled.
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
		return clientes.class;
	}
	/**
	 * Lazy caches where null means not looked up yet, so subExists runs once per instance for each
	 * event.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18+ the back key is handled asynchronously
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				// The back key is posted to the handler and reported as consumed at once; the
				// event's result then decides, inside run, whether the activity finishes.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * kc carries the key code into the posted run.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. False on the back key
		 * finishes the activity, and false on any other key leaves it to Android.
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
			// Follows the same rule as key down: a null or true result consumes the key-up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Does nothing before the create event has built _activity, or for an instance that is no
        // longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        // Open message boxes are dismissed before the pause event is raised.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (clientes) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (clientes) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A real pause marks the runtime paused and clears mostCurrent, so event subs stop
        // reaching this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered for the next create to finish.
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
		// mostCurrent is restored at once, but activity_resume is posted so that it runs later.
		// During the first create, activityBA is still null and afterFirstLayout raises resume
		// instead.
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
     * Holds the activity weakly, so a pending resume never keeps a closed instance alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			clientes current = mostCurrent;
			// The resume is dropped when a different instance became current or the posted one was
			// collected before this ran.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (clientes) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The runtime gets the full result first; the hook then receives only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
	/**
	 * Raises the globals sub, which makes fresh view wrappers and clears the picked client.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises activity_permissionresult once for each permission, passing a grant result of 0 as
    // true and anything else as false. With results 0 and -1 it raises two events, true then
    // false.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
	
}

/**
 * Calls initializeProcessGlobals on the package's main class by reflection, so main's globals are
 * set before this screen's events; any failure is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
    } catch(Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Page 1 lists the clients, page 2 the due visits and the visit date of the client picked (long tap).
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pagina = null;
int _topo = 0;
// Hides any progress dialog still showing.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._zbas._defineplanofundo(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activity.LoadLayout("LayClientes",mostCurrent.activityBA);
// The Clientes page is index 0 and the Agendamentos page index 1; _lblcliente_longclick scrolls to
// page 1 by that index.
mostCurrent._tabstrip.LoadLayout("LayoutClientes2",BA.ObjectToCharSequence("Clientes"));
mostCurrent._tabstrip.LoadLayout("LayClientesAgendamento",BA.ObjectToCharSequence("Agendamentos"));
// In swap mode the title shows the order number that main holds.
if (mostCurrent._main._v_trocar_cliente) { 
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Novo Cliente do Pedido "+mostCurrent._main._v_num_pedido_troca));};
_pagina = new anywheresoftware.b4a.objects.PanelWrapper();
// The client list goes into the fake action bar's parent, placed just below the bar.
_pagina = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._fakeactionbar.getParent()));
// _topo is the bar's bottom edge, and the list height is the strip height less 48 dip less _topo.
// A 600 px strip at density 2 (48 dip = 96 px) with the bar ending at 112 px gives 392 px.
_topo = (int) (mostCurrent._fakeactionbar.getTop()+mostCurrent._fakeactionbar.getHeight());
mostCurrent._svclientes.Initialize(mostCurrent.activityBA,(int) (0));
_pagina.AddView((android.view.View)(mostCurrent._svclientes.getObject()),(int) (0),_topo,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent._tabstrip.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))-_topo));
mostCurrent._svagenda.Initialize(mostCurrent.activityBA,(int) (0));
// The agenda scroll view fills its panel, using the size the panel has after the layouts loaded.
mostCurrent._palayoutclientesagendamento.AddView((android.view.View)(mostCurrent._svagenda.getObject()),(int) (0),(int) (0),mostCurrent._palayoutclientesagendamento.getWidth(),mostCurrent._palayoutclientesagendamento.getHeight());
_carregaclientes();
_carregaagenda();
// Code 0 leaves the card in its no-client state, unless a Clientes row has code 0.
_selecionaagenda((int) (0));
return "";
}
/**
 * Pause and resume do no work here; the lists are filled only on create.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Opens the card of a client: the globals the card and the order read, then clientesdados.
 * _idagendamento is the visit's Id when the client was picked among the due visits, else 0.
 */
public static String  _abrecliente(int _codigo,int _idagendamento) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery2("select IfNull( CGC_CPF, '' ) CGC_CPF, IfNull( Fantasia, '' ) Fantasia, IfNull( LimiteCredito, 0 ) LimiteCredito, IfNull( GeraCredito, '' ) GeraCredito from Clientes where Cli_Codigo = ?",new String[]{BA.NumberToString(_codigo)}));
// An unknown code returns and the screen stays as it is.
if (_cur.getRowCount()==0) { 
_cur.Close();
if (true) return "";
 };
_cur.setPosition((int) (0));
mostCurrent._main._cli_codigo = _codigo;
mostCurrent._main._cli_cgc_cpf = _cur.GetString("CGC_CPF");
mostCurrent._main._cli_fantasia = _cur.GetString("Fantasia");
// LimiteCredito is read as text and converted by zbas._cdbl; a negative limit is stored as 0.
mostCurrent._main._limite_credito = mostCurrent._zbas._cdbl(mostCurrent.activityBA,_cur.GetString("LimiteCredito"));
if (mostCurrent._main._limite_credito<0) { 
mostCurrent._main._limite_credito = 0;};
mostCurrent._main._geracredito = _cur.GetString("GeraCredito");
mostCurrent._main._id_agendamento = _idagendamento;
_cur.Close();
// Starts clientesdados and finishes this screen.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._clientesdados.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Needs a picked client with at least one open visit, meaning Situacao null or 0. After Sim it
 * deletes every open visit of that client, not just the newest, then reloads the due list and
 * refreshes the card.
 */
public static String  _btagendarexcluir_click() throws Exception{
int _r = 0;
if (_nagendacliente==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Toque e segure um cliente da lista para selecioná-lo !"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
if (true) return "";
 };
// The count comes back as text, so the test compares it with "0".
if (mostCurrent._main._sqlconn.ExecQuerySingleResult2("select count(*) from Agendamento where Cli_Codigo = ? and coalesce( Situacao, 0 ) = 0",new String[]{BA.NumberToString(_nagendacliente)}).equals("0")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cliente sem visita agendada !"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
if (true) return "";
 };
_r = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Excluir a visita agendada de "+mostCurrent._lblagendarfantasia.getText()+" ?"),BA.ObjectToCharSequence("Agendamento"),"Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._main._sqlconn.ExecNonQuery2("delete from Agendamento where Cli_Codigo = ? and coalesce( Situacao, 0 ) = 0",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_nagendacliente)}));
_carregaagenda();
// Picking the same code again refreshes the card, which now shows the date placeholder.
_selecionaagenda(_nagendacliente);
 };
return "";
}
/**
 * Needs a picked client and a date other than the placeholder; the visit is stored with the
 * label's dd/MM/yyyy text as Data.
 */
public static String  _btagendarsalvar_click() throws Exception{
String _id = "";
if (_nagendacliente==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Toque e segure um cliente da lista para selecioná-lo !"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
if (true) return "";
 };
if ((mostCurrent._lblagendadata.getText()).equals("__/__/____")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Toque na data para informar o dia da visita !"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
if (true) return "";
 };
// Only the newest open visit is updated, and with none a new open visit (Situacao 0) is inserted.
// If the client has open visits with Id 7 and 9, only Id 9 gets the new date.
_id = mostCurrent._main._sqlconn.ExecQuerySingleResult2("select Id from Agendamento where Cli_Codigo = ? and coalesce( Situacao, 0 ) = 0 order by Id desc limit 1",new String[]{BA.NumberToString(_nagendacliente)});
if (_id== null) { 
mostCurrent._main._sqlconn.ExecNonQuery2("insert into Agendamento ( Data, Cli_Codigo, Situacao ) values ( ?, ?, 0 )",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._lblagendadata.getText()),(Object)(_nagendacliente)}));
 }else {
mostCurrent._main._sqlconn.ExecNonQuery2("update Agendamento set Data = ? where Id = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._lblagendadata.getText()),(Object)(_id)}));
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Visita agendada para "+mostCurrent._lblagendadata.getText()),anywheresoftware.b4a.keywords.Common.False);
// Only the due list is reloaded; the card already shows the date just saved.
_carregaagenda();
return "";
}
/**
 * The due visits (open, dated today or earlier: the count the menu shows), one row each.
 */
public static String  _carregaagenda() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _i = 0;
int _altura = 0;
// Each row is 56 dip: a 52 dip label plus a 4 dip gap. Row i starts at i times 56 dip, so the
// third row (i = 2) sits at 112 dip.
_altura = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56));
// Old rows are removed first so a reload does not stack new labels over old ones.
mostCurrent._svagenda.getPanel().RemoveAllViews();
// The query is built in main's shared _vsql string.
mostCurrent._main._vsql = "select a.Id, IfNull( a.Data, '' ) Data, IfNull( c.Fantasia, '' ) Fantasia, IfNull( c.Razao, '' ) Razao, IfNull( c.Cidade, '' ) Cidade from Agendamento a inner join Clientes c on c.Cli_Codigo = a.Cli_Codigo ";
// Data is dd/MM/yyyy text, and the substr calls rebuild it as yyyy-MM-dd for julianday. For
// DD/MM/YYYY, substr(7,4) is YYYY, substr(4,2) is MM and substr(1,2) is DD. A difference of 0 or
// more keeps visits dated today or earlier, and coalesce counts a null situacao as open.
mostCurrent._main._vsql = mostCurrent._main._vsql+"where coalesce( a.situacao, 0 ) = 0 and julianday( CURRENT_DATE ) - julianday( substr( a.Data,7,4) || '-' ||  substr( a.Data, 4, 2)|| '-' ||  substr( a.Data,1, 2) ) >= 0 ";
// Sorting by the rebuilt yyyyMMdd text puts the oldest first; sorting the raw dd/MM/yyyy text
// would order by day before month.
mostCurrent._main._vsql = mostCurrent._main._vsql+"order by substr( a.Data,7,4) || substr( a.Data, 4, 2) || substr( a.Data,1, 2), c.Fantasia";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery(mostCurrent._main._vsql));
{
// With no rows the limit is -1, so the loop runs zero times and the panel height becomes 0.
final int limit9 = (int) (_cur.getRowCount()-1);
for (_i = 0; _i <= limit9; _i++) {
_cur.setPosition(_i);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"lblAgenda");
_lbl.setText(BA.ObjectToCharSequence(_cur.GetString("Data")+" - "+_cur.GetString("Fantasia")+anywheresoftware.b4a.keywords.Common.CRLF+_cur.GetString("Razao")+" - "+_cur.GetString("Cidade")));
// The Tag holds the visit Id as text; both agenda tap handlers look up the client code from it.
_lbl.setTag((Object)(_cur.GetString("Id")));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextSize((float) (14));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._svagenda.getPanel().AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (_i*_altura),mostCurrent._palayoutclientesagendamento.getWidth(),(int) (_altura-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
 }
};
// The panel height is rows times 56 dip, so 10 rows give 560 dip of scrolling content.
mostCurrent._svagenda.getPanel().setHeight((int) (_cur.getRowCount()*_altura));
mostCurrent._lblagendamentoandamento.setText(BA.ObjectToCharSequence("Visitas para hoje: "+BA.NumberToString(_cur.getRowCount())));
_cur.Close();
return "";
}
/**
 * Every client: code and Fantasia on the first line, Razao and city on the second. The Tag is the code.
 */
public static String  _carregaclientes() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _i = 0;
int _altura = 0;
// The row pitch is the same 56 dip with a 4 dip gap, as in the agenda list.
_altura = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56));
mostCurrent._svclientes.getPanel().RemoveAllViews();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery("select Cli_Codigo, IfNull( Fantasia, '' ) Fantasia, IfNull( Razao, '' ) Razao, IfNull( Cidade, '' ) Cidade from Clientes order by Fantasia"));
{
final int limit7 = (int) (_cur.getRowCount()-1);
for (_i = 0; _i <= limit7; _i++) {
_cur.setPosition(_i);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"lblCliente");
_lbl.setText(BA.ObjectToCharSequence(_cur.GetString("Cli_Codigo")+" - "+_cur.GetString("Fantasia")+anywheresoftware.b4a.keywords.Common.CRLF+_cur.GetString("Razao")+" - "+_cur.GetString("Cidade")));
// The tap handlers parse this Tag back into the client code.
_lbl.setTag((Object)(_cur.GetString("Cli_Codigo")));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextSize((float) (14));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// Placed at x = 4 dip with width 100%x less 8 dip, which leaves a 4 dip margin on each side.
mostCurrent._svclientes.getPanel().AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (_i*_altura),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),(int) (_altura-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
 }
};
// The panel height matches the rows, so the scroll view scrolls exactly over them.
mostCurrent._svclientes.getPanel().setHeight((int) (_cur.getRowCount()*_altura));
_cur.Close();
return "";
}
/**
 * The weekday of a date in dd/MM/yyyy.
 */
public static String  _diasemana(String _data) throws Exception{
String[] _dias = null;
// Entry 0 is empty so that GetDayOfWeek's 1-based result, where 1 is Sunday, indexes the array
// directly.
_dias = new String[]{"","Dom","Seg","Ter","Qua","Qui","Sex","Sáb"};
// Sets the process-wide DateTime format, which stays in force for every later Date and DateParse
// call; text that does not parse throws to the caller.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
return _dias[anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_data))];
}
/**
 * Runs through the globals event on every create, giving every view field a fresh wrapper and
 * leaving no client picked.
 */
public static String  _globals() throws Exception{
mostCurrent._tabstrip = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._fakeactionbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._svclientes = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._paagendaclientes = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblagendarfantasia = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblagendarrazao = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblagendacidade = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._paagendadata = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblagendadata = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldia = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btagendarsalvar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btagendarexcluir = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblagendamentoandamento = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._palayoutclientesagendamento = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._svagenda = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_nagendacliente = 0;
return "";
}
/**
 * A due visit: opens the card with the visit's Id, which the order marks as done.
 */
public static String  _lblagenda_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Sender is the label that was tapped.
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The Tag holds the visit Id, and the client code is looked up from Agendamento. Both go through
// Double then int, so a tag of "12" becomes 12.
_abrecliente((int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult2("select Cli_Codigo from Agendamento where Id = ?",new String[]{BA.ObjectToString(_lbl.getTag())}))),(int)(Double.parseDouble(BA.ObjectToString(_lbl.getTag()))));
return "";
}
/**
 * A long tap on a due visit only picks its client for the card and opens nothing.
 */
public static String  _lblagenda_longclick() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_selecionaagenda((int)(Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult2("select Cli_Codigo from Agendamento where Id = ?",new String[]{BA.ObjectToString(_lbl.getTag())}))));
return "";
}
public static String  _lblcliente_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// A plain tap opens the client with visit id 0, meaning no visit.
_abrecliente((int)(Double.parseDouble(BA.ObjectToString(_lbl.getTag()))),(int) (0));
return "";
}
/**
 * A long tap picks the client for a visit date and shows the Agendamentos page.
 */
public static String  _lblcliente_longclick() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_selecionaagenda((int)(Double.parseDouble(BA.ObjectToString(_lbl.getTag()))));
// Index 1 is the Agendamentos page.
mostCurrent._tabstrip.ScrollTo((int) (1),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Asks the visit date (dd/mm/aaaa) of the client picked.
 */
public static String  _paagendadata_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _dlg = null;
int _r = 0;
String _data = "";
// Nothing is asked until a client has been picked by a long tap.
if (_nagendacliente==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Toque e segure um cliente da lista para selecioná-lo !"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
if (true) return "";
 };
// Set again so that the Date and DateParse calls below use dd/MM/yyyy.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_dlg = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
// With the placeholder showing, the dialog starts at today's date; otherwise it starts at the date
// already on the card.
if ((mostCurrent._lblagendadata.getText()).equals("__/__/____")) { 
_dlg.setInput(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 }else {
_dlg.setInput(mostCurrent._lblagendadata.getText());
 };
_r = _dlg.Show("Data da visita (dd/mm/aaaa)","Agendar Visita","Ok","Cancelar","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Cancel leaves the card unchanged.
if (_r!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (true) return "";};
_data = _dlg.getInput().trim();
try {
// The regex tests the typed text for the shape two digits, slash, two digits, slash, four digits
// before it is parsed.
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("\\d\\d/\\d\\d/\\d\\d\\d\\d",_data)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.DateTime.DateParse("");};
// Parsing and formatting again writes the text in the dd/MM/yyyy format before it is shown.
_data = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_data));
mostCurrent._lblagendadata.setText(BA.ObjectToCharSequence(_data));
mostCurrent._lbldia.setText(BA.ObjectToCharSequence(_diasemana(_data)));
 } 
       catch (Exception e22) {
			// Any failure in this block shows Data inválida, and nothing is written to the
			// database until Salvar.
			processBA.setLastException(e22);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Data inválida !"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Shows the client picked for a visit (0: none yet) and its open visit date, when it has one.
 */
public static String  _selecionaagenda(int _codigo) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _data = "";
// The card is reset first, so an unknown code leaves no client picked and the placeholder date
// that the buttons check.
_nagendacliente = (int) (0);
mostCurrent._lblagendarfantasia.setText(BA.ObjectToCharSequence("Toque e segure um cliente para agendar a visita"));
mostCurrent._lblagendarrazao.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblagendacidade.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblagendadata.setText(BA.ObjectToCharSequence("__/__/____"));
mostCurrent._lbldia.setText(BA.ObjectToCharSequence("Dia"));
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery2("select IfNull( Fantasia, '' ) Fantasia, IfNull( Razao, '' ) Razao, IfNull( Cidade, '' ) Cidade from Clientes where Cli_Codigo = ?",new String[]{BA.NumberToString(_codigo)}));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_nagendacliente = _codigo;
mostCurrent._lblagendarfantasia.setText(BA.ObjectToCharSequence(_cur.GetString("Fantasia")));
mostCurrent._lblagendarrazao.setText(BA.ObjectToCharSequence(_cur.GetString("Razao")));
mostCurrent._lblagendacidade.setText(BA.ObjectToCharSequence(_cur.GetString("Cidade")));
// Shows the newest open visit, the same row that Salvar updates.
_data = mostCurrent._main._sqlconn.ExecQuerySingleResult2("select Data from Agendamento where Cli_Codigo = ? and coalesce( Situacao, 0 ) = 0 order by Id desc limit 1",new String[]{BA.NumberToString(_codigo)});
if (_data!= null) { 
mostCurrent._lblagendadata.setText(BA.ObjectToCharSequence(_data));
// A stored date that does not parse is still shown, with the Dia placeholder kept.
try {
mostCurrent._lbldia.setText(BA.ObjectToCharSequence(_diasemana(_data)));
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
 };
 };
 };
// The cursor is closed on both paths, whether or not the client was found.
_cur.Close();
return "";
}
}

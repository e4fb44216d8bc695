/*
 * Shows, for the customer in main._cli_codigo, one panel per product the customer has bought, with
 * quantities per month of the current year, the all-time total, the average, the customer's stock
 * count, a suggested quantity and the quantity in the open order main._num_pedido. The Android
 * lifecycle methods create the BA objects, wait for the first layout, then raise "globals" (which
 * allocates the views) before activity_create (which builds the header and calls _carrega_dados).
 * Tapping a stock or order cell stores its row index in _ycontador and the mode "E" or "P" in
 * _lanca_estoque_ou_pedido. _txtqtsugestao_enterpressed reads both to write ColetaProdutos or
 * PedidoCab/PedidoLan and refresh that row's labels. State is shared through static fields here
 * and in main, and the static event subs reach views only through mostCurrent.
 */
package br.com.fenrorex;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class sugestaocompra extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
	 * sub below reads its views through it, so they act on the instance in front or fail with a
	 * null reference while paused.
	 */
	public static sugestaocompra mostCurrent;
	/**
	 * Guards WaitForLayout so the post-layout setup runs once after each onCreate; onCreate resets
	 * it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; that value is passed
	 * as the firstTime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process in onCreate when still null; later instances of this screen reuse
	 * it and its loaded sub table.
	 */
	public static BA processBA;
    /**
     * Null until afterFirstLayout runs; onResume uses that null to tell a first creation from a
     * real resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing; the next onCreate finishes that instance
     * if it is a different object, so only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached result of subExists("activity_keypress"), computed on the first key press;
     * onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnumpedido = null;
/**
 * Current year as text, set in _activity_create; used for the month labels and in the SQL month
 * filter of _carrega_dados.
 */
public static String _ano = "";
public anywheresoftware.b4a.objects.ScrollViewWrapper _sc = null;
/**
 * Per-row arrays indexed by the cursor row number in _carrega_dados, allocated with 99999 slots in
 * _globals. The click handlers map a tapped label back to its slot through the label's tag.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _lcodigo = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _tmedia = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lmedia = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _testoque = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lestoque = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _tsugestao = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lsugestao = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _tpedido = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lpedido = null;
/**
 * Entry box, panel and caption of the quantity entry shown by the stock and order click handlers
 * and hidden again by _txtqtsugestao_enterpressed.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txtqtsugestao = null;
public anywheresoftware.b4a.objects.PanelWrapper _pasugestaocompras = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblqtsugestao = null;
/**
 * "E" when the entry edits the customer's stock count, "P" when it edits the order quantity;
 * _globals sets "E".
 */
public static String _lanca_estoque_ou_pedido = "";
/**
 * Row counter of _carrega_dados; its value is also stored as the tag of each row's clickable
 * labels.
 */
public static int _icontador = 0;
/**
 * Row index of the last tapped label, read later by _txtqtsugestao_enterpressed to know which
 * product the typed quantity belongs to.
 */
public static int _ycontador = 0;
/**
 * Module references; nothing in this file assigns them, so calls made through these fields only
 * work for static members of those classes.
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
public br.com.fenrorex.sysaparencia _sysaparencia = null;
public br.com.fenrorex.sysupdate _sysupdate = null;
public br.com.fenrorex.vervendas _vervendas = null;
public br.com.fenrorex.webservice _webservice = null;
public br.com.fenrorex.website _website = null;
public br.com.fenrorex.zbas _zbas = null;

/**
 * Returns the class object so other modules can pass it to StartActivity to open this screen.
 */
public static Class<?> getObject() {
		return sugestaocompra.class;
	}
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        // Order of steps matters: the window feature request below must happen before
        // setContentView, and the layout must exist before WaitForLayout can measure it.
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // processBA is null only for the first instance in the process; that path loads the sub
        // table used by subExists and raiseEvent, and stores the screen density used by the layout
        // helpers.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenrorex", "br.com.fenrorex.sugestaocompra");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sugestaocompra).");
                p.finish();
			}
		}
        // Events are held as paused until afterFirstLayout has built the activity BA and clears
        // the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Drops the shared link to the old activity BA until afterFirstLayout installs the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        // Sizes are unknown until Android measures the layout, so WaitForLayout polls for it; it
        // is posted here only when startFromActivity returns true.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a width, then freezes its size and runs
	 * afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// Stops polling when the instance was paused before measuring finished, since
			// mostCurrent is then null.
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the check is rescheduled
			// 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size, so percentage based placement in
			// activity_create uses stable dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per created instance: builds the activity BA, raises globals, then activity_create
	 * with isFirst, then resume. It does nothing if a newer instance has already taken
	 * mostCurrent.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenrorex", "br.com.fenrorex.sugestaocompra");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the framework gets SHELL once and a CREATE event with the new objects, and
        // the activity wrapper is set up again for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.sugestaocompra", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must exist before globals, and globals must run before activity_create,
        // because _activity_create initializes views that _globals allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sugestaocompra) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can lose the front position, for example by starting another screen; in
		// that case no resume is raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sugestaocompra) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection only on SDK 11 and above, so the menu is
        // rebuilt from menuItems after creation.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items added during activity_create; the list is created lazily on the first
	 * item.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// The home button is enabled only when an activity_actionbarhomeclick sub exists; the
		// reflection failure on devices without an action bar is logged and ignored.
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu building; with no items added, false is returned
        // so no menu is shown.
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
			// Each item raises "<eventname>_click" with the event name lowercased, matching how
			// subs are looked up.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // An item with this id is routed to activity_actionbarhomeclick and reported as handled;
        // every other item goes to the default handling.
        if (item.getItemId() == 16908332) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // Always returns true, so the menu built in onCreateOptionsMenu is always shown; hooks may
    // change it first.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a matching sub exists, avoiding a lookup miss on every
       // focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Relays a menu item click to its sub as an event raised from the UI thread, with the item
	 * title as sender.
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
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
	    // A hook that handles the key wins; otherwise activity_keypress decides, and if no such
	    // sub exists the key goes to the default handling.
	    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
	        return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// For key code 4 on SDK 18 and above the sub runs in a later message and the key is
			// reported as handled at once; other keys are handled inline.
			if (keyCode == 4 && android.os.Build.VERSION.SDK_INT >= 18) {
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
	  * Runs activity_keypress either inline through runDirectly or later through run, using the
	  * key code stored in kc.
	  */
	 private class HandleKeyDelayed implements Runnable {
		 int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result means the sub consumed the key. A false result for key code 4
			// finishes the activity, and a false result for any other key lets the default
			// handling run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == 4) {
            	finish();
            	return true;
            }
            return false;
		}
		
	}
	@Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
	    // Same scheme as onKeyDown for activity_keyup, without the delayed path.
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
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that first
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout has run there is nothing to pause, and a pause of an instance
        // that is no longer current is ignored.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised with the finishing flag
		// as UserClosed.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (sugestaocompra) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sugestaocompra) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, events are held and mostCurrent is cleared, so static subs
        // cannot touch this instance while it is paused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets the remembered instance so the next onCreate does not try to finish a destroyed
		// activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Makes this instance current again before any resume handling runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first creation activityBA is still null and afterFirstLayout raises the resume
        // itself; on a real resume the event is posted so it runs after onResume returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a posted resume does not keep a closed activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            sugestaocompra current = mostCurrent;
			// Skips the resume when another instance became current or the activity was paused
			// again before the message ran.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sugestaocompra) Resume **");
		    // mostCurrent is checked again because it can change between the first check and
		    // raising the event.
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The framework gets the full result first; the hook receives only the two codes, not the
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising "globals" runs _globals, which allocates every view wrapper of this screen.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, passing true when its grant result is
     * 0; the two arrays are read with the same index.
     */
    public void onRequestPermissionsResult(int requestCode, 
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Runs the main module's process globals by reflection; any failure is rethrown unchecked and
 * stops afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        
    }
/**
 * Builds the fixed header with the order number and three icon labels, loads the customer's price
 * table code, creates the scroll view, rebuilds four indexes and fills the rows through
 * _carrega_dados.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblseta = null;
anywheresoftware.b4a.objects.LabelWrapper _lblwhatsap = null;
anywheresoftware.b4a.objects.LabelWrapper _lblexcluir = null;
// The wrapper was allocated in _globals; Initialize creates the view, which is then placed at 2%
// x, 1% y, 38% wide and 4% high of the activity.
mostCurrent._lblnumpedido.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblnumpedido.setText(BA.ObjectToCharSequence(("Pedido : "+BA.NumberToString(main._num_pedido))));
mostCurrent._lblnumpedido.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblnumpedido.setTextSize((float) (18));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblnumpedido.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (38),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_lblseta = new anywheresoftware.b4a.objects.LabelWrapper();
// The event name lblSeta makes a tap raise lblseta_click below; lblWhatsap and lblExcluir work the
// same way with their subs.
_lblseta.Initialize(mostCurrent.activityBA,"lblSeta");
_lblseta.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0a9))));
_lblseta.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lblseta.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblseta.setTextSize((float) (25));
_lblseta.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._activity.AddView((android.view.View)(_lblseta.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_lblwhatsap = new anywheresoftware.b4a.objects.LabelWrapper();
_lblwhatsap.Initialize(mostCurrent.activityBA,"lblWhatsap");
_lblwhatsap.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf232))));
_lblwhatsap.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lblwhatsap.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblwhatsap.setTextSize((float) (25));
_lblwhatsap.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (40),(int) (150),(int) (90)));
mostCurrent._activity.AddView((android.view.View)(_lblwhatsap.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_lblexcluir = new anywheresoftware.b4a.objects.LabelWrapper();
_lblexcluir.Initialize(mostCurrent.activityBA,"lblExcluir");
_lblexcluir.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf2d3))));
_lblexcluir.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lblexcluir.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblexcluir.setTextSize((float) (25));
_lblexcluir.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._activity.AddView((android.view.View)(_lblexcluir.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
// The card opens this screen without setting the client's table, which the rows' price column needs.
main._tabela = mostCurrent._zbas._strzero(mostCurrent.activityBA,main._sqlconn.ExecQuerySingleResult2("select case when IfNull( Tabela, '' ) = '' then '01' else Tabela end from Clientes Where Cli_Codigo = ?",new String[]{BA.NumberToString(main._cli_codigo)}),(int) (2));
// The year is compared with substr(Data, 7) in _carrega_dados. For a Data of the form dd/MM/yyyy,
// substr(Data, 4, 2) yields MM and substr(Data, 7) yields the year.
_ano = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// The inner panel starts 500 dip high; _carrega_dados replaces that height once all rows are
// placed.
mostCurrent._sc.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)));
// The scroll view covers the full width from 7% to 97% of the height, below the header icons.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sc.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
// Each index is dropped and created again on every create; they cover the columns that the queries
// of _carrega_dados and the click handlers join and filter on.
main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxProdutosCodigo");
main._sqlconn.ExecNonQuery("CREATE INDEX IdxProdutosCodigo On Produtos ( Pro_Codigo )");
main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxClienteCodigo");
main._sqlconn.ExecNonQuery("CREATE INDEX IdxClienteCodigo On Clientes ( Cli_Codigo )");
main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxPedidoNumPedido");
main._sqlconn.ExecNonQuery("CREATE INDEX IdxPedidoNumPedido On PedidoCab ( NumPedido )");
main._sqlconn.ExecNonQuery("DROP INDEX IF EXISTS IdxPedidoCliente");
main._sqlconn.ExecNonQuery("CREATE INDEX IdxPedidoCliente On PedidoCab ( Cli_Codigo )");
// Runs last, after main._tabela and _ano are set, because the row query uses both.
_carrega_dados();
return "";
}
/**
 * Return value feeds HandleKeyDelayed: true keeps the screen open, false lets key code 4 finish
 * it. Only the back key is handled here.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _result = 0;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// With an open order the user must confirm twice before leaving; the order rows are left in the
// database, this code only leaves the screen.
if (main._num_pedido>0) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Tem um Pedido Aberto !!, deseja ignora-lo ?"),BA.ObjectToCharSequence("Atenção !"),"Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Você vai perder este pedido ? Continua ?"),BA.ObjectToCharSequence("Confirma ?"),"Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._clientes.getObject()));
mostCurrent._activity.Finish();
return false;
 };
 };
// Answering no to either dialog returns true, so the key is consumed and the screen stays open.
return true;
 };
// Without an open order the customer list opens directly.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._clientes.getObject()));
mostCurrent._activity.Finish();
 };
// Returning false after Finish lets runDirectly call finish for key code 4 as well, which closes
// the same activity.
return false;
}
/**
 * Sends the tapped row's product to pedidoslancamentos. The row comes from the sender's tag, and
 * the customer's block status and price table are read again first.
 */
public static String  _btcomprar_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_ycontador = (int) (BA.ObjectToNumber(_label.getTag()));
main._cli_bloqueado = main._sqlconn.ExecQuerySingleResult("select Bloqueado from Clientes Where Cli_Codigo = '"+BA.NumberToString(main._cli_codigo)+"'");
main._tabela = main._sqlconn.ExecQuerySingleResult("select Tabela from Clientes Where Cli_Codigo = '"+BA.NumberToString(main._cli_codigo)+"'");
// An empty Tabela becomes "01" before it goes through _zbas._strzero with width 2, the same form
// used to build the price column name.
if ((main._tabela).equals("")) { 
main._tabela = "01";
 };
main._tabela = mostCurrent._zbas._strzero(mostCurrent.activityBA,main._tabela,(int) (2));
// A customer marked "BQ" can only be sold to when main._cfg_venda_bloqueada_pra_codigo is not 0;
// otherwise a message is shown and nothing else changes.
if ((main._cli_bloqueado).equals("BQ") && main._cfg_venda_bloqueada_pra_codigo==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Cliente está Bloqueado !"),BA.ObjectToCharSequence("Atenção !"),mostCurrent.activityBA);
if (true) return "";
 };
// main._link_sugestao and main._pro_codigo are set before the next screen starts, and this screen
// finishes so it is rebuilt when opened again.
main._link_sugestao = anywheresoftware.b4a.keywords.Common.True;
main._pro_codigo = mostCurrent._lcodigo[_ycontador].getText();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pedidoslancamentos.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Rebuilds all product rows. It clears the scroll panel, runs one grouped query for the customer,
 * and for each cursor row builds a panel of labels. Stock and order quantities are looked up per
 * row, and the scroll height is set at the end.
 */
public static String  _carrega_dados() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _py = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lcodigo1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lcodigo2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lcodigo3 = null;
anywheresoftware.b4a.objects.LabelWrapper _lcodigo4 = null;
anywheresoftware.b4a.objects.LabelWrapper _lproduto = null;
anywheresoftware.b4a.objects.LabelWrapper _lestoque = null;
anywheresoftware.b4a.objects.LabelWrapper _lpreco = null;
String[] _lmeses = null;
anywheresoftware.b4a.objects.LabelWrapper[] _lmesesa = null;
anywheresoftware.b4a.objects.LabelWrapper[] _lmesesb = null;
String _sql2 = "";
SQL.CursorWrapper _c = null;
int _media = 0;
int _total = 0;
int _px = 0;
int _py0 = 0;
int _x = 0;
int _pytotal = 0;
anywheresoftware.b4a.objects.LabelWrapper _totalizador = null;
anywheresoftware.b4a.objects.LabelWrapper _totalizadorqtd = null;
try {
// DoEvents lets the progress dialog draw before the long query and layout work block the UI
// thread.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde, buscanco dados ... "));
anywheresoftware.b4a.keywords.Common.DoEvents();
{
// Views are removed from the last index down to 0, so each removal leaves the lower indices in
// place.
final int step15 = -1;
final int limit15 = (int) (0);
for (_i = (int) (mostCurrent._sc.getPanel().getNumberOfViews()-1); (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15)) ) {
mostCurrent._sc.getPanel().RemoveViewAt(_i);
 }
};
// These wrappers are reused for every row; each Initialize call creates a new view, so panels
// already added to the scroll view keep their own labels.
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// Top of the first row, 1% of the activity height; each later row moves it down.
_py = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA);
_lcodigo1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lcodigo2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lcodigo3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lcodigo4 = new anywheresoftware.b4a.objects.LabelWrapper();
_lproduto = new anywheresoftware.b4a.objects.LabelWrapper();
_lestoque = new anywheresoftware.b4a.objects.LabelWrapper();
_lpreco = new anywheresoftware.b4a.objects.LabelWrapper();
// The month names are indexed 0 to 11, while the two cell arrays have 13 slots and use 1 to 12, so
// a slot number equals the month number.
_lmeses = new String[]{"JAN", "FEV", "MAR", "ABR", "MAI", "JUN", "JUL", "AGO", "SET", "OUT", "NOV", "DEZ"};
_lmesesa = new anywheresoftware.b4a.objects.LabelWrapper[(int) (13)];
{
int d0 = _lmesesa.length;
for (int i0 = 0;i0 < d0;i0++) {
_lmesesa[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_lmesesb = new anywheresoftware.b4a.objects.LabelWrapper[(int) (13)];
{
int d0 = _lmesesb.length;
for (int i0 = 0;i0 < d0;i0++) {
_lmesesb[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
// one row per product bought by the customer: quantity per month of the current year plus the overall total
_sql2 = "select l.pro_codigo as produto, a.nome, a.Estoque, a."+_quoteidentifier("preco_"+main._tabela)+" as preco, ";
{
// Each of the 12 iterations appends a correlated subquery summing this customer's quantities of
// the product in month i of _ano. The column is named "mes" plus the same _strzero text, so the
// cell loop finds it by that name. A month without lines yields NULL.
final int step67 = 1;
final int limit67 = (int) (12);
for (_i = (int) (1); (step67 > 0 && _i <= limit67) || (step67 < 0 && _i >= limit67); _i = ((int)(0 + _i + step67)) ) {
_sql2 = _sql2+"( select sum( lm.quantidade ) from PedidoCab pm inner join PedidoLan lm on lm.numpedido = pm.numpedido where pm.cli_codigo= p.cli_codigo  and substr( pm.Data, 7 ) = '"+_ano+"'  and substr( pm.Data, 4, 2 ) = '"+mostCurrent._zbas._strzero(mostCurrent.activityBA,BA.NumberToString(_i),(int) (2))+"'  and lm.pro_codigo = l.pro_codigo )  as mes"+mostCurrent._zbas._strzero(mostCurrent.activityBA,BA.NumberToString(_i),(int) (2))+",";
 }
};
// QtVendida sums all the customer's lines for the product over every year, since the outer query
// has no date filter.
_sql2 = _sql2+" sum(l.quantidade) QtVendida ";
// Rows are grouped per product and sorted by total quantity sold, largest first; the price column
// is read from the customer's table, quoted by _quoteidentifier.
_sql2 = _sql2+"from PedidoCab p inner join PedidoLan l on l.numpedido = p.numpedido inner join Produtos  a on a.pro_codigo = l.pro_codigo where p.cli_codigo = "+BA.NumberToString(main._cli_codigo)+" group by l.pro_codigo, a.nome order by sum(l.quantidade) desc";
_c = new SQL.CursorWrapper();
_c = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main._sqlconn.ExecQuery(_sql2)));
// No sales means no rows; the panel was already cleared, so only the message remains.
if (_c.getRowCount()==0) { 
_c.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não Encontramos nenhuma venda para poder sugerir nova compra !"),BA.ObjectToCharSequence("Desculpe-me"),mostCurrent.activityBA);
 }else {
try {
{
final int step90 = 1;
final int limit90 = (int) (_c.getRowCount()-1);
// _icontador is both the cursor position and the slot in the per-row arrays, so the cursor must
// hold fewer than 99999 rows.
for (_icontador = (int) (0); (step90 > 0 && _icontador <= limit90) || (step90 < 0 && _icontador >= limit90); _icontador = ((int)(0 + _icontador + step90)) ) {
// DoEvents inside the loop keeps the dialog responsive while many rows are built.
anywheresoftware.b4a.keywords.Common.DoEvents();
_c.setPosition(_icontador);
_p.Initialize(mostCurrent.activityBA,"p");
// The four captions are created again for each panel, because a view can belong to only one
// parent.
_lcodigo1.Initialize(mostCurrent.activityBA,"");
_lcodigo1.setText(BA.ObjectToCharSequence("Código"));
_lcodigo1.setTextSize((float) (8));
_lcodigo1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lcodigo2.Initialize(mostCurrent.activityBA,"");
_lcodigo2.setText(BA.ObjectToCharSequence("Nome"));
_lcodigo2.setTextSize((float) (8));
_lcodigo2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lcodigo3.Initialize(mostCurrent.activityBA,"");
_lcodigo3.setText(BA.ObjectToCharSequence("Qt.Est"));
_lcodigo3.setTextSize((float) (8));
_lcodigo3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lcodigo4.Initialize(mostCurrent.activityBA,"");
_lcodigo4.setText(BA.ObjectToCharSequence("Preço"));
_lcodigo4.setTextSize((float) (8));
_lcodigo4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Stored in the shared array, not a local, so _btcomprar_click and _txtqtsugestao_enterpressed can
// read the product code of a row later.
mostCurrent._lcodigo[_icontador].Initialize(mostCurrent.activityBA,"");
mostCurrent._lcodigo[_icontador].setText(BA.ObjectToCharSequence(_c.GetString("produto")));
mostCurrent._lcodigo[_icontador].setTextSize((float) (14));
mostCurrent._lcodigo[_icontador].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lproduto.Initialize(mostCurrent.activityBA,"");
_lproduto.setText(BA.ObjectToCharSequence(_c.GetString("Nome")));
_lproduto.setTextSize((float) (14));
_lproduto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lestoque.Initialize(mostCurrent.activityBA,"");
_lestoque.setText(BA.ObjectToCharSequence(_c.GetString("Estoque")));
_lestoque.setTextSize((float) (14));
_lestoque.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lestoque.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lpreco.Initialize(mostCurrent.activityBA,"");
_lpreco.setText(BA.ObjectToCharSequence(_c.GetString("preco")));
_lpreco.setTextSize((float) (14));
_lpreco.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Positions are relative to the row panel: captions at 1% and values at 3% of the activity height.
_p.AddView((android.view.View)(_lcodigo1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_p.AddView((android.view.View)(_lcodigo2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_p.AddView((android.view.View)(_lcodigo3.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (66),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_p.AddView((android.view.View)(_lcodigo4.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_p.AddView((android.view.View)(mostCurrent._lcodigo[_icontador].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_p.AddView((android.view.View)(_lproduto.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_p.AddView((android.view.View)(_lestoque.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (66),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_p.AddView((android.view.View)(_lpreco.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (78),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_lpreco.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
// Month grid starts 1% from the left and 7% from the panel top; _media counts months with sales
// and _total sums their quantities.
_px = 0;
_py0 = 0;
_x = 0;
_media = 0;
_total = 0;
_px = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA);
_py0 = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA);
// twelve month cells in two rows of six
{
final int step171 = 1;
final int limit171 = (int) (12);
for (_x = (int) (1); (step171 > 0 && _x <= limit171) || (step171 < 0 && _x >= limit171); _x = ((int)(0 + _x + step171)) ) {
// Each month is a caption cell above a value cell, both 15% wide and 3% high.
_lmesesa[_x].Initialize(mostCurrent.activityBA,"");
_lmesesa[_x].setText(BA.ObjectToCharSequence(_lmeses[_x-1]+"/"+_ano));
_lmesesa[_x].setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lmesesa[_x].setTextSize((float) (10));
_lmesesa[_x].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lmesesa[_x].setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lmesesb[_x].Initialize(mostCurrent.activityBA,"");
_lmesesb[_x].setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// A NULL month shows 0 on white and is not counted. Otherwise its quantity is added to _total and
// the month counts towards _media, so with 10 in one month and 20 in another the average later
// reads 15.
if (_c.GetString("mes"+mostCurrent._zbas._strzero(mostCurrent.activityBA,BA.NumberToString(_x),(int) (2)))==null) { 
_lmesesb[_x].setText(BA.ObjectToCharSequence("0"));
_lmesesb[_x].setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_lmesesb[_x].setText(BA.ObjectToCharSequence(_c.GetString("mes"+mostCurrent._zbas._strzero(mostCurrent.activityBA,BA.NumberToString(_x),(int) (2)))));
_total = (int) (_total+(double)(Double.parseDouble(_c.GetString("mes"+mostCurrent._zbas._strzero(mostCurrent.activityBA,BA.NumberToString(_x),(int) (2))))));
_lmesesa[_x].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (190),(int) (197),(int) (173)));
_lmesesb[_x].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (81),(int) (152),(int) (114)));
_media = (int) (_media+1);
 };
_lmesesb[_x].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_p.AddView((android.view.View)(_lmesesa[_x].getObject()),_px,_py0,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_p.AddView((android.view.View)(_lmesesb[_x].getObject()),_px,(int) (_py0+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
// Each cell pair moves 15% plus 2 dip to the right; after month 6 the grid returns to the left and
// moves 7% down, giving rows at 7% and 14%.
_px = (int) (_px+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
if (_x==6) { 
_px = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA);
_py0 = (int) (_py0+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
 };
 }
};
// The totals line sits 21% below the panel top, under the two month rows, each 6% high.
_pytotal = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (21),mostCurrent.activityBA);
_totalizador = new anywheresoftware.b4a.objects.LabelWrapper();
_totalizadorqtd = new anywheresoftware.b4a.objects.LabelWrapper();
_totalizador.Initialize(mostCurrent.activityBA,"");
_totalizador.setTextSize((float) (10));
_totalizador.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf175)))+"   Total"));
_totalizador.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_totalizador.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_totalizador.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (149),(int) (144),(int) (168)));
_totalizadorqtd.Initialize(mostCurrent.activityBA,"");
// Shows QtVendida; when it is above 0 both cells switch to the darker green with white text.
_totalizadorqtd.setText(BA.ObjectToCharSequence(_c.GetString("QtVendida")));
_totalizadorqtd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_totalizadorqtd.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_p.AddView((android.view.View)(_totalizador.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),_pytotal,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_p.AddView((android.view.View)(_totalizadorqtd.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),(int) (_pytotal+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
if ((double)(Double.parseDouble(_totalizadorqtd.getText()))>0) { 
_totalizador.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_totalizador.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (70),(int) (117),(int) (94)));
_totalizadorqtd.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_totalizadorqtd.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (82),(int) (73)));
 };
mostCurrent._tmedia[_icontador].Initialize(mostCurrent.activityBA,"");
mostCurrent._tmedia[_icontador].setTextSize((float) (10));
mostCurrent._tmedia[_icontador].setText(BA.ObjectToCharSequence("Média"));
mostCurrent._tmedia[_icontador].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._tmedia[_icontador].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (149),(int) (144),(int) (168)));
// The average is _total divided by the number of months with sales, shown with 0 to 1 decimals and
// no grouping; with no month it shows 0.
mostCurrent._lmedia[_icontador].Initialize(mostCurrent.activityBA,"");
// average over the months of the current year that had sales
mostCurrent._lmedia[_icontador].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_media > 0 ? ((double) _total)/(double) _media : 0,(int) (0),(int) (1),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lmedia[_icontador].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lmedia[_icontador].setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_p.AddView((android.view.View)(mostCurrent._tmedia[_icontador].getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),_pytotal,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_p.AddView((android.view.View)(mostCurrent._lmedia[_icontador].getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_pytotal+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
// Caption and value share the event name lblEstoque and carry the row index as tag, so tapping
// either one opens the stock entry for that row.
mostCurrent._testoque[_icontador].Initialize(mostCurrent.activityBA,"lblEstoque");
mostCurrent._testoque[_icontador].setText(BA.ObjectToCharSequence("Estoque"));
mostCurrent._testoque[_icontador].setTextSize((float) (10));
mostCurrent._testoque[_icontador].setTag((Object)(_icontador));
mostCurrent._testoque[_icontador].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._testoque[_icontador].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (149),(int) (144),(int) (168)));
_p.AddView((android.view.View)(mostCurrent._testoque[_icontador].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (32),mostCurrent.activityBA),_pytotal,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._lestoque[_icontador].Initialize(mostCurrent.activityBA,"lblEstoque");
// Reads the stock count recorded for this customer and product; when nothing is found the text
// "null" or an empty text is replaced by 0 before the suggestion is computed.
mostCurrent._lestoque[_icontador].setText(BA.ObjectToCharSequence(main._sqlconn.ExecQuerySingleResult2("select qtestoque from ColetaProdutos where cli_codigo = "+BA.NumberToString(main._cli_codigo)+" and pro_codigo = ?",new String[]{_c.GetString("produto")})));
mostCurrent._lestoque[_icontador].setTag((Object)(_icontador));
mostCurrent._lestoque[_icontador].setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._lestoque[_icontador].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
if ((mostCurrent._lestoque[_icontador].getText()).equals("null")) { 
mostCurrent._lestoque[_icontador].setText(BA.ObjectToCharSequence("0"));
 };
_p.AddView((android.view.View)(mostCurrent._lestoque[_icontador].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (32),mostCurrent.activityBA),(int) (_pytotal+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._tsugestao[_icontador].Initialize(mostCurrent.activityBA,"");
mostCurrent._tsugestao[_icontador].setTextSize((float) (10));
mostCurrent._tsugestao[_icontador].setText(BA.ObjectToCharSequence("Sugestão"));
mostCurrent._tsugestao[_icontador].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._tsugestao[_icontador].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (149),(int) (144),(int) (168)));
if ((mostCurrent._lestoque[_icontador].getText()).equals("")) { 
mostCurrent._lestoque[_icontador].setText(BA.ObjectToCharSequence("0"));
 };
// Suggestion is twice the gap between average and stock: average 15 and stock 5 give (15 - 5) * 2
// = 20, and stock 20 gives -10.
mostCurrent._lsugestao[_icontador].Initialize(mostCurrent.activityBA,"");
// suggestion = (monthly average - customer's stock) * 2
mostCurrent._lsugestao[_icontador].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((Double.parseDouble(mostCurrent._lmedia[_icontador].getText())-Double.parseDouble(mostCurrent._lestoque[_icontador].getText()))*2,(int) (0),(int) (1),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lsugestao[_icontador].setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._lsugestao[_icontador].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_p.AddView((android.view.View)(mostCurrent._tsugestao[_icontador].getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (47),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),_pytotal,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_p.AddView((android.view.View)(mostCurrent._lsugestao[_icontador].getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (47),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_pytotal+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
// Like the stock labels, both order labels use the event name lPedido and carry the row index as
// tag.
mostCurrent._tpedido[_icontador].Initialize(mostCurrent.activityBA,"lPedido");
mostCurrent._tpedido[_icontador].setText(BA.ObjectToCharSequence("Qt.Ped"));
mostCurrent._tpedido[_icontador].setTextSize((float) (10));
mostCurrent._tpedido[_icontador].setTag((Object)(_icontador));
mostCurrent._tpedido[_icontador].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._tpedido[_icontador].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (149),(int) (144),(int) (168)));
_p.AddView((android.view.View)(mostCurrent._tpedido[_icontador].getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (63),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),_pytotal,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._lpedido[_icontador].Initialize(mostCurrent.activityBA,"lPedido");
// Quantity of this product already in the open order; with no line found the "null" text becomes
// 0, and a positive quantity turns the caption green.
mostCurrent._lpedido[_icontador].setText(BA.ObjectToCharSequence(main._sqlconn.ExecQuerySingleResult2("select quantidade from PedidoLan Where NumPedido="+BA.NumberToString(main._num_pedido)+" And Pro_Codigo = ?",new String[]{_c.GetString("produto")})));
mostCurrent._lpedido[_icontador].setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._lpedido[_icontador].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lpedido[_icontador].setTag((Object)(_icontador));
if ((mostCurrent._lpedido[_icontador].getText()).equals("null")) { 
mostCurrent._lpedido[_icontador].setText(BA.ObjectToCharSequence("0"));
 };
if (Double.parseDouble(mostCurrent._lpedido[_icontador].getText())>0) { 
mostCurrent._tpedido[_icontador].setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._tpedido[_icontador].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
_p.AddView((android.view.View)(mostCurrent._lpedido[_icontador].getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (63),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_pytotal+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
// Each panel is 96% wide and 30% high; the next row starts 30% plus 1 dip lower.
mostCurrent._sc.getPanel().AddView((android.view.View)(_p.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_py,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_py = (int) (_py+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 }
};
// The inner panel height is the position after the last row plus 9%, so three rows give 1% + 3 ×
// (30% + 1 dip) + 9%.
_c.Close();
_py = (int) (_py+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._sc.getPanel().setHeight(_py);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_c.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("238469941",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("238469946",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Creates every view wrapper of the screen before activity_create uses them. The nine per-row
 * arrays get 99999 filled slots each, which caps the number of rows, and the entry mode starts at
 * "E".
 */
public static String  _globals() throws Exception{
mostCurrent._lblnumpedido = new anywheresoftware.b4a.objects.LabelWrapper();
_ano = "";
mostCurrent._sc = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_icontador = 0;
_ycontador = 0;
mostCurrent._lcodigo = new anywheresoftware.b4a.objects.LabelWrapper[(int) (99999)];
{
int d0 = mostCurrent._lcodigo.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lcodigo[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._tmedia = new anywheresoftware.b4a.objects.LabelWrapper[(int) (99999)];
{
int d0 = mostCurrent._tmedia.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._tmedia[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._lmedia = new anywheresoftware.b4a.objects.LabelWrapper[(int) (99999)];
{
int d0 = mostCurrent._lmedia.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lmedia[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._testoque = new anywheresoftware.b4a.objects.LabelWrapper[(int) (99999)];
{
int d0 = mostCurrent._testoque.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._testoque[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._lestoque = new anywheresoftware.b4a.objects.LabelWrapper[(int) (99999)];
{
int d0 = mostCurrent._lestoque.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lestoque[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._tsugestao = new anywheresoftware.b4a.objects.LabelWrapper[(int) (99999)];
{
int d0 = mostCurrent._tsugestao.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._tsugestao[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._lsugestao = new anywheresoftware.b4a.objects.LabelWrapper[(int) (99999)];
{
int d0 = mostCurrent._lsugestao.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lsugestao[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._tpedido = new anywheresoftware.b4a.objects.LabelWrapper[(int) (99999)];
{
int d0 = mostCurrent._tpedido.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._tpedido[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._lpedido = new anywheresoftware.b4a.objects.LabelWrapper[(int) (99999)];
{
int d0 = mostCurrent._lpedido.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lpedido[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_lanca_estoque_ou_pedido = "E";
mostCurrent._txtqtsugestao = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pasugestaocompras = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblqtsugestao = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Opens the entry for the customer's stock count on the tapped row, prefilled with the current
 * value and fully selected, and limits typing to digits and a dot.
 */
public static String  _lblestoque_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.IME _ime = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_ycontador = (int) (BA.ObjectToNumber(_label.getTag()));
_lanca_estoque_ou_pedido = "E";
// The entry layout is loaded on every tap; _txtqtsugestao_enterpressed hides _pasugestaocompras
// when the value is confirmed.
mostCurrent._activity.LoadLayout("laySugestaoQt",mostCurrent.activityBA);
mostCurrent._lblqtsugestao.setText(BA.ObjectToCharSequence("Qt.Estoque do Cliente"));
mostCurrent._txtqtsugestao.setText(BA.ObjectToCharSequence(mostCurrent._lestoque[_ycontador].getText()));
mostCurrent._txtqtsugestao.SelectAll();
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_ime.ShowKeyboard((android.widget.EditText)(mostCurrent._txtqtsugestao.getObject()));
_ime.SetCustomFilter((android.widget.EditText)(mostCurrent._txtqtsugestao.getObject()),(int) (2),"0123456789.");
return "";
}
/**
 * After two confirmations, deletes the open order header, its lines and every stock count of the customer,
 * then reloads the rows with order number 0. Without an open order nothing happens.
 */
public static String  _lblexcluir_click() throws Exception{
int _result = 0;
if (main._num_pedido>0) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Confirma a Exclusão ?"),BA.ObjectToCharSequence("Excluir"),"Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Ultima chance ?"),BA.ObjectToCharSequence("Excluir"),"Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The ColetaProdutos delete uses only the customer code, so it removes stock counts for all of the
// customer's products, not only those in this order.
main._vsql = "delete from PedidoCab where NumPedido = "+BA.NumberToString(main._num_pedido);
mostCurrent._zbas._executa(mostCurrent.activityBA,main._vsql);
main._vsql = "delete from PedidoLan where NumPedido = "+BA.NumberToString(main._num_pedido);
mostCurrent._zbas._executa(mostCurrent.activityBA,main._vsql);
main._vsql = "delete from ColetaProdutos where cli_codigo = "+BA.NumberToString(main._cli_codigo);
mostCurrent._zbas._executa(mostCurrent.activityBA,main._vsql);
// With the number back at 0, the next order quantity typed on this screen creates a new header;
// the reload shows every order quantity as 0.
main._num_pedido = 0;
mostCurrent._lblnumpedido.setText(BA.ObjectToCharSequence("Pedido : 0"));
_carrega_dados();
 };
 };
 };
return "";
}
/**
 * Opens the order items screen only when the open order has lines, comparing the count text with
 * "0"; this screen stays open underneath.
 */
public static String  _lblseta_click() throws Exception{
if ((main._sqlconn.ExecQuerySingleResult("select count(*) from PedidoLan where NumPedido = "+BA.NumberToString(main._num_pedido))).equals(BA.NumberToString(0))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Pedido sem items !"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
 }else {
main._link_sugestao = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pedidositenslancados.getObject()));
 };
return "";
}
/**
 * Same empty-order check, then hands the order to _basgerapedido._gera_arquivos_envia with
 * argument 2.
 */
public static String  _lblwhatsap_click() throws Exception{
if ((main._sqlconn.ExecQuerySingleResult("select count(*) from PedidoLan where NumPedido = "+BA.NumberToString(main._num_pedido))).equals(BA.NumberToString(0))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Pedido sem items !"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
 }else {
mostCurrent._basgerapedido._gera_arquivos_envia(mostCurrent.activityBA,(int) (2));
 };
return "";
}
/**
 * Same as _lblestoque_click, but sets mode "P" so the typed value becomes the order quantity of
 * the tapped row.
 */
public static String  _lpedido_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.IME _ime = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_ycontador = (int) (BA.ObjectToNumber(_label.getTag()));
_lanca_estoque_ou_pedido = "P";
mostCurrent._activity.LoadLayout("laySugestaoQt",mostCurrent.activityBA);
mostCurrent._lblqtsugestao.setText(BA.ObjectToCharSequence("Informe a Quantidade do Pedido"));
mostCurrent._txtqtsugestao.setText(BA.ObjectToCharSequence(mostCurrent._lpedido[_ycontador].getText()));
mostCurrent._txtqtsugestao.SelectAll();
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_ime.ShowKeyboard((android.widget.EditText)(mostCurrent._txtqtsugestao.getObject()));
_ime.SetCustomFilter((android.widget.EditText)(mostCurrent._txtqtsugestao.getObject()),(int) (2),"0123456789.");
return "";
}
/**
 * Saves the typed quantity for row _ycontador according to _lanca_estoque_ou_pedido, updates that
 * row's labels and hides the entry panel in every case.
 */
public static String  _txtqtsugestao_enterpressed() throws Exception{
int _pra_codigo = 0;
String _cprec = "";
String _ctotal = "";
if ((_lanca_estoque_ou_pedido).equals("E")) { 
// Stock mode deletes the old count and inserts the new one only when above 0, so there is at most
// one row per customer and product and 0 removes it.
try {
main._sqlconn.BeginTransaction();
// If parsing the text fails, for example a lone ".", the finally ends the transaction without
// marking it successful, so the delete is rolled back and the error is logged.
try {
main._sqlconn.ExecNonQuery2("delete from ColetaProdutos where cli_codigo = "+BA.NumberToString(main._cli_codigo)+" and pro_codigo = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._lcodigo[_ycontador].getText()}));
if (Double.parseDouble(mostCurrent._txtqtsugestao.getText())>0) { 
main._sqlconn.ExecNonQuery2("insert into ColetaProdutos (data, cli_codigo, pro_codigo, qtestoque ) values (?, "+BA.NumberToString(main._cli_codigo)+",?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),mostCurrent._lcodigo[_ycontador].getText(),mostCurrent._txtqtsugestao.getText()}));
 };
main._sqlconn.TransactionSuccessful();
 } finally {
main._sqlconn.EndTransaction();
 };
// The suggestion is recomputed from the new stock: average 15 and stock 20 give -10, which paints
// the caption red; a positive result uses the light orange color.
mostCurrent._lestoque[_ycontador].setText(BA.ObjectToCharSequence(mostCurrent._txtqtsugestao.getText()));
mostCurrent._lsugestao[_ycontador].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((Double.parseDouble(mostCurrent._lmedia[_ycontador].getText())-Double.parseDouble(mostCurrent._lestoque[_ycontador].getText()))*2,(int) (0),(int) (1),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
if (Double.parseDouble(mostCurrent._lsugestao[_ycontador].getText())<=0) { 
mostCurrent._tsugestao[_ycontador].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._tsugestao[_ycontador].setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
mostCurrent._tsugestao[_ycontador].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (212),(int) (145)));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("238666271",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }else if((_lanca_estoque_ou_pedido).equals("P")) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde Salvando ..."));
try {
// no open order yet: create the order header with the next number
if (main._num_pedido==0) { 
// New headers take the lowest pra_codigo. Prazos needs at least one row, or parseDouble throws
// before a number is taken and the entry is not saved.
_pra_codigo = (int) Double.parseDouble(main._sqlconn.ExecQuerySingleResult("select pra_codigo from Prazos order by pra_codigo asc limit 1"));
// The next order number is the highest NumPedido plus 1, or 1 when PedidoCab is empty, so a
// highest number of 41 gives 42.
if ((main._sqlconn.ExecQuerySingleResult("select count(*) from PedidoCab")).equals(BA.NumberToString(0))) { 
main._num_pedido = 0;
 }else {
main._num_pedido = Double.parseDouble(main._sqlconn.ExecQuerySingleResult("select max( ifnull( NumPedido, 0 ) ) from PedidoCab"));
 };
// Sets the process-wide DateTime format so the Data saved below has the dd/MM/yyyy form that the
// month filter of _carrega_dados slices.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
main._num_pedido = main._num_pedido+1;
mostCurrent._lblnumpedido.setText(BA.ObjectToCharSequence(("Pedido : "+BA.NumberToString(main._num_pedido))));
// New headers have value '0', the fixed note, Enviado 0, Concluido 1 and zero occurrence, carrier
// and transport codes.
main._vsql = "insert into PedidoCab ( NumPedido, Cli_Codigo, CGC_CPF, Data, Pra_Codigo, Valor, Observacao, Enviado, Concluido, OCORRENCIA_ID, PORTADOR_ID, tra_codigo ) Values ( ?,?,?,?,?,'0','SUGESTAO DE COMPRA', 0, 1, 0, 0, 0 )";
main._sqlconn.BeginTransaction();
main._sqlconn.ExecNonQuery2(main._vsql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.NumberToString(main._num_pedido),BA.NumberToString(main._cli_codigo),BA.ObjectToString(main._cli_cgc_cpf),anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),BA.NumberToString(_pra_codigo)}));
main._sqlconn.TransactionSuccessful();
main._sqlconn.EndTransaction();
 };
// The price comes from the column preco_ plus the table code, for example preco_01. A product with
// no price there makes the parse below fail, and the catch logs it without saving the line.
_cprec = main._sqlconn.ExecQuerySingleResult2("select "+_quoteidentifier("preco_"+main._tabela)+" from Produtos where Pro_Codigo = ?",new String[]{mostCurrent._lcodigo[_ycontador].getText()});
// Line total is price times quantity, so 2.5 × 4 gives 10.0, stored as text.
_ctotal = BA.NumberToString(Double.parseDouble(_cprec)*Double.parseDouble(mostCurrent._txtqtsugestao.getText()));
main._sqlconn.BeginTransaction();
// Delete then insert keeps at most one line per product in the order; a quantity of 0 leaves the
// product out of it.
main._vsql = "delete from PedidoLan where NumPedido = "+BA.NumberToString(main._num_pedido)+" and Pro_Codigo = ?";
main._sqlconn.ExecNonQuery2(main._vsql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._lcodigo[_ycontador].getText()}));
if (Double.parseDouble(mostCurrent._txtqtsugestao.getText())>0) { 
main._vsql = "insert into PedidoLan ( NumPedido, Pro_Codigo, Produto, Quantidade, PrecoVenda, Total ) values ( ?,?,?,?,?,? )";
main._sqlconn.ExecNonQuery2(main._vsql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.NumberToString(main._num_pedido),mostCurrent._lcodigo[_ycontador].getText(),BA.ObjectToString(main._sqlconn.ExecQuerySingleResult2("select nome from Produtos where Pro_Codigo = ?",new String[]{mostCurrent._lcodigo[_ycontador].getText()})),mostCurrent._txtqtsugestao.getText(),_cprec,_ctotal}));
 };
main._sqlconn.TransactionSuccessful();
main._sqlconn.EndTransaction();
// The label takes the typed text, and the caption turns green for a positive quantity or back to
// the default grey for 0.
mostCurrent._lpedido[_ycontador].setText(BA.ObjectToCharSequence(mostCurrent._txtqtsugestao.getText()));
if ((mostCurrent._lpedido[_ycontador].getText()).equals("null")) { 
mostCurrent._lpedido[_ycontador].setText(BA.ObjectToCharSequence("0"));
 };
if (Double.parseDouble(mostCurrent._lpedido[_ycontador].getText())>0) { 
mostCurrent._tpedido[_ycontador].setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._tpedido[_ycontador].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
mostCurrent._tpedido[_ycontador].setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (149),(int) (144),(int) (168)));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("238666353",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
// Runs in both modes and after failures, so the entry panel always closes after Enter.
mostCurrent._pasugestaocompras.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Wraps a name in double quotes and doubles any quote inside it, so preco_01 becomes "preco_01"
 * and a"b becomes "a""b", letting the price column name be used as an SQL identifier.
 */
private static String _quoteidentifier(String _name) {
return "\"" + _name.replace("\"", "\"\"") + "\"";
}
/**
 * The pause, resume and process globals events are raised by the lifecycle code above but do
 * nothing on this screen.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}

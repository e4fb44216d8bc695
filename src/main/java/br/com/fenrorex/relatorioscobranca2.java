/*
 * Shows a receivables report. Once the layout has a real size, it reads the late-fee settings from
 * Configuracao, then every Receber row joined to Clientes. It fills a seven-column table with each
 * title's value, days overdue, charge and total, and writes counts and sums into six labels. The
 * lifecycle methods keep one live instance in the static mostCurrent and pass Android callbacks to
 * processBA as named events, which is how _activity_create, _activity_keypress and the other
 * underscore handlers get run. Startup is ordered: onCreate sets up a bare layout, WaitForLayout
 * waits for a measured size, then afterFirstLayout raises globals, create and resume in turn.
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


public class relatorioscobranca2 extends android.app.Activity implements B4AActivity{
	/**
	 * The instance that the static event handlers and the lifecycle methods act on. onCreate and
	 * onResume set it, and onPause clears it unless dontPause is set.
	 */
	public static relatorioscobranca2 mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width. onCreate resets it to false, so
	 * every new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, and is passed to
	 * that event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher. Only the first onCreate in a process builds it, and later instances
	 * reuse it.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to layout. It is null until afterFirstLayout, and onResume
	 * uses that to tell a starting instance from a resumed one.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled by addMenuItem and read by onCreateOptionsMenu. It stays null when no item is added,
	 * and then no menu is built.
	 */
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing. The next onCreate finishes it if it is a
     * different object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _globals gives the table and the labels fresh wrappers just before activity_create runs.
 */
public br.com.fenrorex.table _table1 = null;
/**
 * Summary labels filled at the end of _activity_create, in order: title count, value sum, charge
 * sum, grand total, overdue count and overdue value.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblq = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblj = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblqv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvv = null;
public main _main = null;
public zbas _zbas = null;
public relatorios _relatorios = null;
@Override
	public void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);
    mostCurrent = this;
    // Only the first instance in the process creates processBA, loads this class's event handlers
    // and records the screen density.
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenrorex", "br.com.fenrorex.relatorioscobranca2");
		processBA.loadHtSubs(this.getClass());
		BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null) {
			if (p != this) {
                BA.LogInfo("Killing previous instance (relatorioscobranca2).");
				p.finish();
			}
		}
	}
	// The activity counts as paused until afterFirstLayout has raised create and resume.
	processBA.setActivityPaused(true);
	processBA.runHook("oncreate", this, null);
    // Window features must be requested before setContentView, so the no-title and fullscreen
    // setup has to stay above it.
    this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	// Cleared now and set again in afterFirstLayout once this instance's dispatcher exists.
	processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The layout wait is posted here, 5 ms later, only when startFromActivity returns true.
    if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(relatorioscobranca2.this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	// Polls until the layout has been measured, then runs the first-layout initialization.
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Width stays 0 until the view has been measured, so the runnable reposts itself every
			// 5 ms until the width is set.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout parameters to the measured height and width before any event
			// handler adds views.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before the call, so a second queued run returns at once and the initialization
			// happens only once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent during the wait. Only the current one
        // builds its dispatcher and raises events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenrorex", "br.com.fenrorex.relatorioscobranca2");
		
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter for the new view tree.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.relatorioscobranca2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, then the globals event (which runs _globals), then
        // activity_create, which uses the wrappers _globals created.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (relatorioscobranca2) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while the create event ran, no resume is raised for this
		// instance.
		if (this != mostCurrent)
			return;
        // The first activity_resume is raised here directly, because onResume ran while activityBA
        // was still null and posted no ResumeMessage.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (relatorioscobranca2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached through reflection, and only on API 11 and up, so the
        // options menu is rebuilt after create. Any failure is only printed.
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
            // The home button is enabled only when an activity_actionbarhomeclick handler exists.
            // The reflective call's failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation, and the collected items are skipped.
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
                    // Only items flagged addToBar are passed to setShowAsAction, with the value 1.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its lower-cased event name plus _click, with the item title as the
			// sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This method treats id 16908332 as the home button: it raises activity_actionbarhomeclick and
    // consumes the selection. Other ids go to the superclass.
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
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler for it exists.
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
     * Returns the class so other modules can start this screen, the same way _activity_keypress
     * starts relatorios.
     */
    public static Class<?> getObject() {
		return relatorioscobranca2.class;
	}
	/**
	 * Cache the subExists lookups, made on the first key event of each instance.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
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
				// Other keys, and the back key below API 18, are handled at once. A false result
				// passes the key to the superclass.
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
		 * A null or true result from activity_keypress consumes the key. False for the back key
		 * finishes the activity, and false for any other key returns false. Here
		 * _activity_keypress returns true for back, so this path never calls finish() for it.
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
			// A null or true result from activity_keyup consumes the key. Otherwise the superclass
			// handles it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it, then hands it to the hook.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause before afterFirstLayout has built _activity, nor for an
        // instance that is no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        // Open message boxes are dismissed before the pause event runs.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (relatorioscobranca2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (relatorioscobranca2) Pause event (activity is not paused). **");
        // The event's UserClosed argument is isFinishing(): true when the activity is closing,
        // false when it only goes to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, marks the process paused and clears mostCurrent, so queued
        // WaitForLayout or ResumeMessage runs find no current instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that leaves without finishing is remembered, so the next onCreate can finish
        // it.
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
        // Reclaims mostCurrent, because onPause may have cleared it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its activity weakly. It raises activity_resume only if that activity is still
     * mostCurrent, checked both before and after unpausing processBA.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			relatorioscobranca2 current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (relatorioscobranca2) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA gets the result first. The hook then gets the request and result codes, but
		// not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
	private static void initializeGlobals() {
		// Raises globals, which runs _globals on mostCurrent.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult per permission: true when its grant result is 0, false
    // otherwise. Each event goes through the cross-thread path.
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
        // Finds the main class from the runtime package name and calls its
        // initializeProcessGlobals through reflection. Any failure, including a missing class or
        // method, is rethrown as a RuntimeException.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
    } catch(Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * The titles of Receber with the interest of the overdue ones: past the grace days
 * (CFG_USA_TAXA_JUROS_CARENCIA) a title pays the fine (CFG_USA_TAXA_MULTA, % of its value) and
 * the interest (CFG_USA_TAXA_JUROS, % a month, pro rata by day) over every day since it fell due.
 * Vencimento is kept as dd/mm/yyyy, so it is rebuilt as yyyy-mm-dd for julianday.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
String _vsql = "";
double _ntaxajuros = 0;
double _ncarencia = 0;
double _ntaxamulta = 0;
double _ndias = 0;
double _nvalor = 0;
double _njuros = 0;
double _ntotalvalor = 0;
double _ntotaljuros = 0;
double _nvencido = 0;
int _nqt = 0;
int _nqtvencidos = 0;
int _i = 0;
int[] _al = null;
// The layout and background are set up before the table is configured.
mostCurrent._activity.LoadLayout("LayRelCob2",mostCurrent.activityBA);
mostCurrent._zbas._defineplanofundo(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._table1._addheader(new String[]{"Cliente","T\u00EDtulo","Vencto","Valor","Dias","Juros","Total"});
// Column widths in dip (150, 80, 85, 80, 50, 70 and 80), 595 dip in all.
mostCurrent._table1._setcolumnswidths(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))});
// One gravity per column, shared by the header and the cells. Cliente and Título are left-aligned,
// Vencto is centered, and the four numeric columns are right-aligned and vertically centered.
_al = new int[]{anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL)};
mostCurrent._table1._setheaderalignments(_al);
mostCurrent._table1._setcellalignments(_al);
mostCurrent._table1._setshowstatusline(anywheresoftware.b4a.keywords.Common.False);
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// ifNull turns unset settings into 0. If Configuracao has no row, the three rates keep their
// starting value of 0 and no title gets any charge.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._sqlconn.ExecQuery("select ifNull( CFG_USA_TAXA_JUROS, 0 ) juros, ifNull( CFG_USA_TAXA_JUROS_CARENCIA, 0 ) carencia, ifNull( CFG_USA_TAXA_MULTA, 0 ) multa from Configuracao")));
// Only the first row of Configuracao is read.
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
_ntaxajuros = _cursor.GetDouble("juros");
_ncarencia = _cursor.GetDouble("carencia");
_ntaxamulta = _cursor.GetDouble("multa");
 };
_cursor.Close();
// Dias is today's julianday minus the due date's. The due date is rebuilt from characters 7–10,
// 4–5 and 1–2 of the text. A null or unparsable due date makes the difference null, ifNull turns
// it into 0, and that title is not counted as overdue. Rows are sorted most overdue first. Titles
// with no matching client show their own Fantasia, or else their CGC_CPF.
_vsql = "select ifNull( c.Fantasia, ifNull( r.Fantasia, r.CGC_CPF ) ) Cliente, r.Titulo, r.Vencimento, ifNull( r.Valor, 0 ) Valor, ifNull( julianday( CURRENT_DATE ) - julianday( substr( r.Vencimento,7,4) || '-' || substr( r.Vencimento,4,2) || '-' || substr( r.Vencimento,1,2) ), 0 ) Dias from Receber r left join Clientes c on c.Cli_Codigo = r.Cli_Codigo order by Dias desc";
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._sqlconn.ExecQuery(_vsql)));
{
// The limit is -1 for an empty result, so the loop runs zero times and every count and sum stays
// 0.
final int limit30 = (int) (_cursor.getRowCount()-1);
for (_i = 0; _i <= limit30; _i++) {
_cursor.setPosition(_i);
_nvalor = _cursor.GetDouble("Valor");
_ndias = _cursor.GetDouble("Dias");
_njuros = 0;
// Any title with Dias above 0 counts as overdue, even inside the grace days.
if (_ndias>0) { 
_nqtvencidos = (int) (_nqtvencidos+1);
_nvencido = _nvencido+_nvalor;
 };
// Charges start only once Dias exceeds the grace days. They are the fine as a flat percentage of
// Valor, plus the monthly rate divided by 30 times all of Dias. Example: Valor 1000, multa 2,
// juros 3, carência 5, Dias 10 gives 20 + 10 = 30.00 in Juros and 1030.00 in Total. With Dias 5
// the charge is 0.
if (_ndias>0 && _ndias>_ncarencia) { 
_njuros = anywheresoftware.b4a.keywords.Common.Round2(_nvalor*_ntaxamulta/(double)100+_nvalor*_ntaxajuros/(double)100/(double)30*_ndias,(int) (2));
 };
// Negative Dias (not yet due) is shown as 0. Money columns use at least one integer digit, exactly
// two decimals and no grouping, and each numeric cell ends with a space.
mostCurrent._table1._addrow(new String[]{BA.ObjectToString(_cursor.GetString("Cliente")),BA.ObjectToString(_cursor.GetString("Titulo")),BA.ObjectToString(_cursor.GetString("Vencimento")),anywheresoftware.b4a.keywords.Common.NumberFormat2(_nvalor,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+" ",BA.NumberToString((_ndias>0 ? _ndias : 0))+" ",anywheresoftware.b4a.keywords.Common.NumberFormat2(_njuros,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+" ",anywheresoftware.b4a.keywords.Common.NumberFormat2(_nvalor+_njuros,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+" "});
// The count and the two sums include every title, overdue or not.
_nqt = (int) (_nqt+1);
_ntotalvalor = _ntotalvalor+_nvalor;
_ntotaljuros = _ntotaljuros+_njuros;
 }
};
_cursor.Close();
mostCurrent._lblq.setText(BA.ObjectToCharSequence(_nqt));
mostCurrent._lblv.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_ntotalvalor,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lblj.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_ntotaljuros,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
// Grand total is the value sum plus the charge sum. The overdue value label below holds Valor
// only, without charges.
mostCurrent._lblt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_ntotalvalor+_ntotaljuros,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lblqv.setText(BA.ObjectToCharSequence("Vencidos: "+BA.NumberToString(_nqtvencidos)));
mostCurrent._lblvv.setText(BA.ObjectToCharSequence("Valor Vencido: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_nvencido,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back opens relatorios and closes this screen. Returning True makes HandleKeyDelayed treat the
// key as consumed, so it does not call finish() as well.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._relatorios.getObject()));
mostCurrent._activity.Finish();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Pause and resume do nothing, so the report is built once, in activity_create, and not refreshed
 * when the screen returns.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Every instance gets new, unbound wrappers here, just before activity_create runs.
mostCurrent._table1 = new br.com.fenrorex.table();
mostCurrent._lblq = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblv = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblj = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblqv = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblvv = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
}

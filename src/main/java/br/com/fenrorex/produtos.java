/*
 * Shows a full-screen list of products read from the local database, with prices and stock, and in
 * order mode lets the user open an item or the order's lines. Android lifecycle callbacks are
 * passed to the shared processBA as hooks and as named events such as activity_create,
 * activity_resume and activity_keypress, which the static underscore methods at the end handle.
 * Creation runs in two stages: onCreate installs an empty BALayout, then WaitForLayout waits until
 * that layout has a size before afterFirstLayout builds activityBA, runs the globals and raises
 * create and resume. The static mostCurrent field names the live instance, and most callbacks
 * check it so that a stale instance raises nothing.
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


public class produtos extends android.app.Activity implements B4AActivity{
	/**
	 * The live instance. onCreate and onResume set it, and onPause clears it unless dontPause is
	 * set. Event code reaches the views through it, so it must point at the instance whose views
	 * were created.
	 */
	public static produtos mostCurrent;
	/**
	 * Stays false from onCreate until the layout has been measured. It stops WaitForLayout from
	 * running afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first create in the process. It is passed to activity_create as the
	 * first-time flag and cleared right after that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process. Only the first onCreate creates it, when it is
	 * still null.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing, so that the next onCreate can finish that
     * older instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _fakeactionbar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svprodutos = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btitens = null;
public main _main = null;
public zbas _zbas = null;
public pedidoslancamentos _pedidoslancamentos = null;
public pedidositenslancados _pedidositenslancados = null;
@Override
	public void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);
    mostCurrent = this;
    if (processBA == null) {
		// The first creation in the process builds the process-level BA, loads the event subs of
		// this class and records the screen density used by dip conversions.
		processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenrorex", "br.com.fenrorex.produtos");
		processBA.loadHtSubs(this.getClass());
		BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null) {
			if (p != this) {
                BA.LogInfo("Killing previous instance (produtos).");
				// Only one instance is kept. An older instance that was paused without finishing
				// is closed when a new one is created.
				p.finish();
			}
		}
	}
	// Events are marked paused until afterFirstLayout finishes creation and resume.
	processBA.setActivityPaused(true);
	processBA.runHook("oncreate", this, null);
    // The title feature must be requested before setContentView below, or Android throws.
    this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The layout callback is scheduled only when the starter helper returns true. Otherwise the wl
    // runnable passed to it is left to that helper.
    if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(produtos.this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	// Polls until the layout has been measured, then runs the first-layout initialization.
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of zero means the layout has not been measured yet, so the check is retried
			// every 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size so that later layout passes keep these
			// dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the measurement was still pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenrorex", "br.com.fenrorex.produtos");
		
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Starts view ids again from zero for the views this instance will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.produtos", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before the activity globals, and both run before activity_create so
        // that the wrappers it uses already exist.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (produtos) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can leave this instance no longer current, and in that case no resume
		// is raised for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (produtos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Rebuilds the options menu after creation, so that items added during
				// activity_create show up. It is called by reflection and only on SDK 11 and
				// above.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first item. With no items it stays null, and
		// onCreateOptionsMenu then returns false.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override 
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists, and
            // this is done through reflection.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu entirely.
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
			// Event names are lowercased with BA.cul to match the lowercase sub names, so an item
			// named "Save" raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is routed to the activity_actionbarhomeclick event and consumed. Every other id
    // goes to the superclass.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the sender of the <name>_click event. The click is
			// always reported as consumed.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return produtos.class;
	}
	/**
	 * Whether the key sub exists is looked up on the first key press and cached here. Null means
	 * not checked yet.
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
				// The back key is posted to the handler and reported as handled at once. If the
				// event later returns false, runDirectly finishes the activity.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// For other keys the event runs at once. A false result lets the superclass handle
				// the key.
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
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result from activity_keypress consumes the key. A false result on the
			// back key closes the activity, and any other key goes on to default handling.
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
			// A null or true result from activity_keyup consumes the key release. False leaves it
			// to the superclass.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so that getIntent returns the latest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout created _activity raises nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (produtos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (produtos) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is paused but not finishing is remembered, so that a later onCreate can
        // close it.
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
        // The resume event is posted rather than raised inline, and it fires only if this instance
        // is still current when the message runs.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			produtos current = mostCurrent;
			// This drops the resume if another instance became current, or this one was paused,
			// between the post and the run.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (produtos) Resume **");
		    // Checked again because code triggered by setActivityPaused or the log call may change
		    // mostCurrent.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results are forwarded to processBA. The hook gets only the request and result codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult event for each permission. A grant result of 0 is
    // reported as true and any other value as false, and the arrays are read in parallel.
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
        // Calls initializeProcessGlobals on the main class of the application package by
        // reflection. Any failure is rethrown unchecked, which stops creation.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
    } catch(Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Lists the products with the price of the client's table (plus the term's surcharge) and the
 * stock. In an order (a client chosen) "Itens" leads to the order's lines.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String _tabela = "";
double _preco = 0;
int _i = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._activity.LoadLayout("LayoutProdutos",mostCurrent.activityBA);
mostCurrent._zbas._defineplanofundo(mostCurrent.activityBA,mostCurrent._activity);
// A client code other than 0 means order mode. The title then shows the client's fantasy name, and
// an Itens button is added at the right of the bar.
if (mostCurrent._main._cli_codigo!=0) { 
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Produtos - "+mostCurrent._main._cli_fantasia));
mostCurrent._btitens.Initialize(mostCurrent.activityBA,"btItens");
mostCurrent._btitens.setText(BA.ObjectToCharSequence("Itens"));
// The button is placed at 100%x minus 80 dip and is 76 dip wide, which leaves a 4 dip margin on
// the right. It is 40 dip high and starts 2 dip from the top.
mostCurrent._fakeactionbar.AddView((android.view.View)(mostCurrent._btitens.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (76)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
mostCurrent._svprodutos.Initialize(mostCurrent.activityBA,(int) (0));
// The scroll view starts below the 44 dip bar and fills the rest of the screen height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._svprodutos.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44))));
// The price column of the client's table, "01" when none is known (as the item screen reads it).
_tabela = mostCurrent._main._tabela.trim();
// The literal text "Null" is treated the same as an empty table.
if ((_tabela).equals("") || (_tabela).equals("Null")) { 
_tabela = "01";};
// The table text goes through _strzero with a width of 2 before it is used in the price column
// name.
_tabela = mostCurrent._zbas._strzero(mostCurrent.activityBA,_tabela,(int) (2));
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Double quotes are removed from the table text before it is placed inside the quoted Preco_
// column name. IfNull turns a missing name, price or stock into an empty string or zero. Rows are
// sorted by name.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery("Select Pro_Codigo, IfNull( Nome, '' ) Nome, IfNull( \"Preco_"+_tabela.replace("\"","")+"\", 0 ) Preco, IfNull( Estoque, 0 ) Estoque From Produtos Order By Nome Asc"));
{
// With an empty result the limit is -1, so no labels are added and the panel height below becomes
// 0.
final int limit = (int) (_cur.getRowCount()-1);
for (_i = 0; _i <= limit; _i++) {
_cur.setPosition(_i);
_preco = _cur.GetDouble("Preco");
if (mostCurrent._main._v_percentual_acrescimo!=0) { 
// Adds the percentage surcharge of the payment term. For example, a price of 10 with a 5 percent
// surcharge becomes 10 + 10*5/100 = 10.5, which is shown with exactly two decimals and no grouping
// as 10.50.
_preco = _preco+(_preco*mostCurrent._main._v_percentual_acrescimo)/(double)100;};
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"lblProduto");
_lbl.setText(BA.ObjectToCharSequence(_cur.GetString("Pro_Codigo")+" - "+_cur.GetString("Nome")+anywheresoftware.b4a.keywords.Common.CRLF+"R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_preco,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+"   Estoque: "+_cur.GetString("Estoque")));
// The tag holds the product code, which _lblproduto_click reads to know which product was tapped.
_lbl.setTag((Object)(_cur.GetString("Pro_Codigo")));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextSize((float) (15));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// Each row takes a 62 dip slot and the label is 58 dip high, which leaves a 4 dip gap. The label
// is inset 6 dip on each side.
mostCurrent._svprodutos.getPanel().AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
 }
};
// The inner panel is sized to fit all rows so that the list can scroll. For example, 3 rows give
// 186 dip.
mostCurrent._svprodutos.getPanel().setHeight((int) (_cur.getRowCount()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62))));
_cur.Close();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btitens_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pedidositenslancados.getObject()));
// This list is closed after the order lines screen starts, so going back from that screen does not
// return here.
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Creates empty wrappers before activity_create runs. LoadLayout and Initialize there then work on
// these objects.
mostCurrent._fakeactionbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._svprodutos = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btitens = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * In an order the product tapped opens the item screen, which comes back to this list while promotions
 * run and else starts it again; from the menu the list is look-up only.
 */
public static String  _lblproduto_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
if (mostCurrent._main._cli_codigo==0) { 
// With no client chosen, tapping a product does nothing.
if (true) return "";};
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The tapped view is taken from Sender and wrapped, so that its tag can be read.
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._main._pro_codigo = BA.ObjectToString(_lbl.getTag());
// Both flags are cleared before the item screen opens, so that it starts from a plain product
// selection.
mostCurrent._main._link_sugestao = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._v_promocao_ativa = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pedidoslancamentos.getObject()));
// This list stays open only when _temprodutosnapromocao returns true. Otherwise it finishes behind
// the item screen.
if (mostCurrent._zbas._temprodutosnapromocao(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();};
return "";
}
}

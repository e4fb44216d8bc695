/*
 * Runs an Android activity that moves sales data between the local database in main._sqlconn and a
 * remote SQL Server reached through zbas._cn with the jTDS driver. Sending copies unsent PedidoCab
 * headers and their PedidoLan lines to the server in one remote transaction, then marks those
 * orders sent in the local database. Receiving awaits three downloads from zbas for the current
 * year and month. Both are resumable subs: resume returns at each WaitFor and is called again
 * later with the awaited results, so the UI thread is never blocked. _mostraprogresso shows
 * progress and disables the buttons meanwhile. The activity lifecycle follows the usual pattern: a
 * shared static processBA and mostCurrent, a layout poll, and then activity_create.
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


public class wssincronizadados extends android.app.Activity implements B4AActivity{
	/**
	 * Every static sub here, including the resumable subs when they resume later, reaches views,
	 * main and zbas through this field.
	 */
	public static wssincronizadados mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One-shot flag. When it is true at activity_create, it is cleared and a receive starts at once.
 * _process_globals resets it to False.
 */
public static boolean _brecebeautomatico = false;
public anywheresoftware.b4a.objects.ButtonWrapper _btreceber = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btenviar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmensagem = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpercentual = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btconfigurar = null;
/**
 * Visible only while _mostraprogresso is called with its busy argument set to true.
 */
public anywheresoftware.b4a.objects.ProgressBarWrapper _progresscycle1 = null;
public main _main = null;
public zbas _zbas = null;
public wssincronizarconfiguracao _wssincronizarconfiguracao = null;
@Override
	public void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);
    mostCurrent = this;
    // Only the first instance in the process creates processBA; a later instance finishes a
    // surviving earlier one instead.
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenrorex", "br.com.fenrorex.wssincronizadados");
		processBA.loadHtSubs(this.getClass());
		BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null) {
			if (p != this) {
                BA.LogInfo("Killing previous instance (wssincronizadados).");
				p.finish();
			}
		}
	}
	// Events are held as paused until afterFirstLayout has built the views that the subs use.
	processBA.setActivityPaused(true);
	processBA.runHook("oncreate", this, null);
    this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	// Reset so that the new layout is polled even when an earlier instance already finished its
	// own first layout.
	afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(wssincronizadados.this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	// Polls until the layout has been measured, then runs the first-layout initialization.
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Re-posts every 5 ms until the layout has a width, and only then runs the setup.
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
	private void afterFirstLayout() {
        // An instance that is no longer current skips the whole setup.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenrorex", "br.com.fenrorex.wssincronizadados");
		
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.wssincronizadados", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // _globals creates the empty view wrappers before activity_create loads LayoutDados into
        // them, so this order must stay.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (wssincronizadados) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Skips the resume steps when activity_create has made another instance current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (wssincronizadados) Resume **");
        processBA.raiseEvent(null, "activity_resume");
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
		// Without added items, onCreateOptionsMenu returns false and no menu shows.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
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
    // Item id 16908332 raises activity_actionbarhomeclick and is consumed.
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
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return wssincronizadados.class;
	}
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Cached on the first key so that subExists is asked only once per instance.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18+ the back key is handled asynchronously
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				// Back is consumed at once and its event runs later; a false answer still finishes
				// the activity in runDirectly.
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. A false result finishes the activity for
			// back, and for any other key returns false.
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
			// A null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so that a later getIntent() returns this newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pauses that come before the setup or for a stale instance are ignored.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (wssincronizadados) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (wssincronizadados) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, mostCurrent survives the pause, so the subs keep working.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered for the next onCreate to finish.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted with only a weak reference, so a destroyed instance is not held.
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
			wssincronizadados current = mostCurrent;
			// Dropped when another instance is current or this one has already been collected.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (wssincronizadados) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The data intent goes to processBA; the hook receives only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        // A grant result of 0 is reported as true and any other value as false, with one event for
        // each permission.
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
	
}

public static void initializeProcessGlobals() {
    try {
        // Any reflection failure becomes an unchecked exception that aborts the create.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
    } catch(Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Sync of a SQL Server account. Receives at once when the menu asked for it (empty Clientes).
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("LayoutDados",mostCurrent.activityBA);
// The layout is loaded before the labels are touched, then the background is set and both labels
// are cleared, so no old text shows.
mostCurrent._zbas._defineplanofundo(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblpercentual.setText(BA.ObjectToCharSequence(""));
if (_brecebeautomatico) { 
// The flag is cleared before the call so that a later create does not receive again.
// _btreceber_click returns at its first WaitFor, so the create finishes while the downloads run.
_brecebeautomatico = anywheresoftware.b4a.keywords.Common.False;
_btreceber_click();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btconfigurar_click() throws Exception{
// Opens wssincronizarconfiguracao on top; this activity is not finished.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._wssincronizarconfiguracao.getObject()));
return "";
}
/**
 * Sends the order that the closing asked to send (main._v_enviar_pedido), else every unsent order,
 * as rows of the server's PedidoCab and PedidoLan, in one transaction; then marks them sent.
 */
public static void  _btenviar_click() throws Exception{
// The parent is null and the result is null; state 0 runs synchronously up to the first WaitFor.
ResumableSub_btEnviar_Click rsub = new ResumableSub_btEnviar_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btEnviar_Click extends BA.ResumableSub {
public ResumableSub_btEnviar_Click(br.com.fenrorex.wssincronizadados parent) {
this.parent = parent;
}
br.com.fenrorex.wssincronizadados parent;
/**
 * These fields hold the sub's locals, because every resume call starts from a new stack.
 */
String _servidor = "";
boolean _success = false;
String _vsql = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cpedidos = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _citens = null;
anywheresoftware.b4a.objects.collections.List _lenviados = null;
int _i = 0;
int _j = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into the loop. A return after WaitFor ends
    // this call, and the next call, with the awaited values in result, continues at the state set
    // before returning. State -1 ends the sub.
    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_mostraprogresso("Conectando ...",0,anywheresoftware.b4a.keywords.Common.True);
_servidor = mostCurrent._main._ftp_ip.trim();
if (_servidor.indexOf("\\")>0) { 
_servidor = _servidor.replace("\\",";instance=");};
_servidor = _servidor.replace(",",":");
// The old connection is closed before the async open, so each send connects again, with a
// 20-second login timeout in the URL.
zbas._cn.Close();
zbas._cn.InitializeAsync(processBA,"Connect","net.sourceforge.jtds.jdbc.Driver",("jdbc:jtds:sqlserver://"+_servidor+";databaseName="+mostCurrent._main._ftp_banco.trim()+";loginTimeout=20"),mostCurrent._main._ftp_usuario.trim(),mostCurrent._main._ftp_senha.trim());
// Waits for connect_ready from zbas._cn; state 10 reads its success flag from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("connect_ready", processBA, this, zbas._cn);
this.state = 10;
return;

case 10:
this.state = 1;
_success = (Boolean) result[0];
if (true) break;

case 1:
//if
this.state = 4;
// The flow goes to state 4 by default and to state 3 only when the connection failed.
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = -1;
// A failed connection shows the stored exception message and ends at state -1 without touching any
// data.
_mostraprogresso("Pedido(s) não enviado(s) !",0,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Conexão Falhou"),mostCurrent.activityBA);
if (true) break;

case 4:
//try
this.state = 9;
// From here on, catchState 8 means any exception thrown in state 6 is sent to case 8 by the outer
// catch.
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
_vsql = "select NumPedido, Cli_Codigo, CGC_CPF, Data, Pra_Codigo, Valor, Observacao from PedidoCab where Enviado = 0";
// An empty main._v_enviar_pedido sends every unsent order; otherwise only that number is sent, and
// it must still have Enviado = 0. For example, "123" appends " and NumPedido = ?" bound to "123",
// which returns no rows if that order was already sent.
if ((mostCurrent._main._v_enviar_pedido).equals("")) { 
_cpedidos = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery(_vsql));
 }else {
_cpedidos = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery2(_vsql+" and NumPedido = ?",new String[]{mostCurrent._main._v_enviar_pedido}));
 };
_lenviados = new anywheresoftware.b4a.objects.collections.List();
_lenviados.Initialize();
// Opened before the first insert, so all headers and lines reach the server together or not at
// all.
zbas._cn.BeginTransaction();
{
final int limit1 = (int) (_cpedidos.getRowCount()-1);
for (_i = 0; _i <= limit1; _i++) {
_cpedidos.setPosition(_i);
// Percent is i * 100 / rowCount, truncated to an int. For 3 orders, it shows 0, 33 and 66; the
// final 100 comes after the loop.
_mostraprogresso("Enviando Pedido "+_cpedidos.GetString("NumPedido")+" ...",(int) (_i*100/(double)_cpedidos.getRowCount()),anywheresoftware.b4a.keywords.Common.True);
// The seller code from main._v_vendedor is added in front of the local columns, and every value is
// sent as text.
zbas._cn.ExecNonQuery2("insert into PedidoCab ( Vendedor, NumPedido, Cli_Codigo, CGC_CPF, Data, Pra_Codigo, Valor, Observacao ) values ( ?,?,?,?,?,?,?,? )",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._main._v_vendedor),(Object)(_cpedidos.GetString("NumPedido")),(Object)(_cpedidos.GetString("Cli_Codigo")),(Object)(_cpedidos.GetString("CGC_CPF")),(Object)(_cpedidos.GetString("Data")),(Object)(_cpedidos.GetString("Pra_Codigo")),(Object)(_cpedidos.GetString("Valor")),(Object)(_cpedidos.GetString("Observacao"))}));
// The order's lines are read from the local PedidoLan table, and each line is inserted under the
// header's NumPedido.
_citens = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sqlconn.ExecQuery2("select Pro_Codigo, Produto, Quantidade, PrecoTabela, Desconto, PrecoVenda, Total, Anotacao from PedidoLan where NumPedido = ?",new String[]{_cpedidos.GetString("NumPedido")}));
{
final int limit2 = (int) (_citens.getRowCount()-1);
for (_j = 0; _j <= limit2; _j++) {
_citens.setPosition(_j);
zbas._cn.ExecNonQuery2("insert into PedidoLan ( NumPedido, Pro_Codigo, Produto, Quantidade, PrecoTabela, Desconto, PrecoVenda, Total, Anotacao ) values ( ?,?,?,?,?,?,?,?,? )",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_cpedidos.GetString("NumPedido")),(Object)(_citens.GetString("Pro_Codigo")),(Object)(_citens.GetString("Produto")),(Object)(_citens.GetString("Quantidade")),(Object)(_citens.GetString("PrecoTabela")),(Object)(_citens.GetString("Desconto")),(Object)(_citens.GetString("PrecoVenda")),(Object)(_citens.GetString("Total")),(Object)(_citens.GetString("Anotacao"))}));
 }
};
_citens.Close();
// The number is collected only after all its lines have been queued; the local update later uses
// this list.
_lenviados.Add((Object)(_cpedidos.GetString("NumPedido")));
 }
};
_cpedidos.Close();
zbas._cn.TransactionSuccessful();
// Marked sent only once the server has committed them.
mostCurrent._main._sqlconn.BeginTransaction();
{
final int limit3 = (int) (_lenviados.getSize()-1);
for (_i = 0; _i <= limit3; _i++) {
// Each collected number is set to Enviado = 1 inside one local transaction.
mostCurrent._main._sqlconn.ExecNonQuery2("update PedidoCab set Enviado = 1 where NumPedido = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_lenviados.Get(_i)}));
 }
};
mostCurrent._main._sqlconn.TransactionSuccessful();
mostCurrent._main._sqlconn.EndTransaction();
// For example, two orders show "2 Pedido(s) Enviado(s) !" at 100%, and the buttons are enabled
// again.
_mostraprogresso(BA.NumberToString(_lenviados.getSize())+" Pedido(s) Enviado(s) !",(int) (100),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 8:
this.state = 9;
// catchState goes back to 0 so that a failure in this handler is rethrown instead of re-entering
// it. If the rollback itself throws, that exception replaces the stored one, and it is the one the
// message shows.
this.catchState = 0;
try {
zbas._cn.Rollback();
 } 
       catch (Exception e1) {
			processBA.setLastException(e1); };
_mostraprogresso("Pedido(s) não enviado(s) !",0,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Erro ao Enviar"),mostCurrent.activityBA);
if (true) break;

case 9:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
        catch (Exception e) {
            // jump to the catch state of the active Try block, if any
            if (this.catchState == 0)
                throw e;
            // Jumps to the active catch state and stores the exception, which LastException then
            // reports.
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Receives the promotions, the sales statuses and the cuts of the current month through zbas.
 */
public static void  _btreceber_click() throws Exception{
// The null result makes state 0 run at once; the method returns at the first WaitFor.
ResumableSub_btReceber_Click rsub = new ResumableSub_btReceber_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btReceber_Click extends BA.ResumableSub {
public ResumableSub_btReceber_Click(br.com.fenrorex.wssincronizadados parent) {
this.parent = parent;
}
br.com.fenrorex.wssincronizadados parent;
int _nano = 0;
int _nmes = 0;
boolean _lpromocao = false;
boolean _lvendas = false;
boolean _lcortes = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Year and month are read once, so all three requests ask for the same period.
_nano = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_nmes = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_mostraprogresso("Recebendo Promoções ...",0,anywheresoftware.b4a.keywords.Common.True);
// Each step waits for "complete" from the object that zbas returns, and takes result[0] as that
// step's success flag.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, zbas._retornapromocao(processBA));
this.state = 5;
return;

case 5:
this.state = 1;
_lpromocao = (Boolean) result[0];
if (true) break;

case 1:
this.state = 2;
// The progress steps are 0, 33 and 66. A failed download does not stop the next one.
_mostraprogresso("Recebendo Situação das Vendas ...",33,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, zbas._retornastatusvendas(processBA,_nano,_nmes));
this.state = 6;
return;

case 6:
this.state = 2;
_lvendas = (Boolean) result[0];
if (true) break;

case 2:
this.state = 3;
_mostraprogresso("Recebendo Cortes ...",66,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, zbas._retornastatuscortes(processBA,_nano,_nmes));
this.state = 7;
return;

case 7:
this.state = 3;
_lcortes = (Boolean) result[0];
if (true) break;

case 3:
this.state = -1;
// All three downloads must succeed for the success message. Either message is shown at 100% and
// enables the buttons again.
if (_lpromocao && _lvendas && _lcortes) { 
_mostraprogresso("Dados Recebidos !",100,anywheresoftware.b4a.keywords.Common.False);
 }else {
_mostraprogresso("Problemas ao receber os dados !",100,anywheresoftware.b4a.keywords.Common.False);
 };
if (true) break;

            }
    }
}
}
public static String  _globals() throws Exception{
mostCurrent._btreceber = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btenviar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblmensagem = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpercentual = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btconfigurar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._progresscycle1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
return "";
}
/**
 * Shows what the sync is doing and how far it is; the buttons wait while it works.
 */
public static String  _mostraprogresso(String _texto,int _percentual,boolean _ocupado) throws Exception{
// For example, ("Conectando ...", 0, True) shows the text and "0 %", shows the progress bar and
// disables all three buttons; a call with False reverses the last two effects.
mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence(_texto));
mostCurrent._lblpercentual.setText(BA.ObjectToCharSequence(BA.NumberToString(_percentual)+" %"));
mostCurrent._progresscycle1.setVisible(_ocupado);
mostCurrent._btreceber.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_ocupado));
mostCurrent._btenviar.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_ocupado));
mostCurrent._btconfigurar.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_ocupado));
return "";
}
public static String  _process_globals() throws Exception{
// Starts every process with no pending automatic receive.
_brecebeautomatico = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * One promotion row downloaded by zbas._retornapromocao, as text.
 */
public static class _clspromocao {
public boolean IsInitialized;
public String prom_codigo;
public String pro_codbarra;
public String produto;
public String dt_inicial;
public String dt_final;
public String preco_venda;
public String promocao1;
public String promocao2;
public String promocao3;
public String promocao4;
public String promocao5;
public String promocao6;
public String qt_vendida;
public String vl_vendido;
public String st;
/**
 * Marks the record as initialized and sets every field to an empty string, so unfilled columns
 * read as "" rather than null.
 */
public void Initialize() {
IsInitialized = true;
prom_codigo = "";
pro_codbarra = "";
produto = "";
dt_inicial = "";
dt_final = "";
preco_venda = "";
promocao1 = "";
promocao2 = "";
promocao3 = "";
promocao4 = "";
promocao5 = "";
promocao6 = "";
qt_vendida = "";
vl_vendido = "";
st = "";
}
@Override
		public String toString() {
			// Formats the record through BA.TypeToString, with false as the second argument.
			return BA.TypeToString(this, false);
		}
}
/**
 * One cut order line downloaded by zbas._retornastatuscortes, as text.
 */
public static class _clsretornocortes {
public boolean IsInitialized;
public String nr_pedido;
public String cli_codigo;
public String cliente;
public String pro_codbarra;
public String produto;
public String quantidade;
public String preco;
public String total;
public String motivo;
/**
 * Same pattern: sets IsInitialized and makes every column an empty string.
 */
public void Initialize() {
IsInitialized = true;
nr_pedido = "";
cli_codigo = "";
cliente = "";
pro_codbarra = "";
produto = "";
quantidade = "";
preco = "";
total = "";
motivo = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
}
/**
 * One order status downloaded by zbas._retornastatusvendas, as text.
 */
public static class _clsretorno {
public boolean IsInitialized;
public String nr_pedido;
public String palm_pedido;
public String cliente;
public String lancamento;
public String situacao;
public String tipo_doc;
public String valor;
public String faturado;
public String corte;
public String custo;
public String cmv;
public String mlc;
public String comissao;
public String credito;
/**
 * Sets IsInitialized and fills every field with an empty string, so all columns are non-null
 * before a row is copied in.
 */
public void Initialize() {
IsInitialized = true;
nr_pedido = "";
palm_pedido = "";
cliente = "";
lancamento = "";
situacao = "";
tipo_doc = "";
valor = "";
faturado = "";
corte = "";
custo = "";
cmv = "";
mlc = "";
comissao = "";
credito = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
}
}

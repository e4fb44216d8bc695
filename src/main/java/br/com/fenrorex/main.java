/*
 * Serves as the launcher activity and startup screen. On first creation it builds the process-wide
 * BA runtime, then waits for the root BALayout to be measured before it creates the activity BA
 * and wrapper, runs every module's process globals once and raises activity_create and
 * activity_resume. Later lifecycle, key, menu, permission and activity-result callbacks are passed
 * through processBA as named events or hooks. The static mostCurrent, afterFirstLayout, isFirst
 * and previousOne fields are shared by all instances and decide which instance may raise events.
 * Its activity_create opens the company and image databases, picks the company list or the login
 * screen, starts it and finishes itself.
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


public class main extends android.app.Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; callbacks
	 * compare this against themselves so that only the live instance raises events.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout once the layout has a width, so
	 * afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised; passed to it as the first-time flag
	 * and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that the modules' _process_globals run once per process,
     * even when the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static and created only when null, so it outlives individual activity instances within the
	 * process.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Held weakly by onPause when this instance is not finishing; the next onCreate finishes it if
     * it is a different instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
public static int _nversao = 0;
public static String _dbname = "";
public static String _path_database = "";
/**
 * Created unopened in _process_globals and opened by _activity_create only if not yet initialized,
 * so the connections stay open across activity recreation.
 */
public static anywheresoftware.b4a.sql.SQL _sqlconn = null;
public static anywheresoftware.b4a.sql.SQL _sqlimg = null;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fontchunkfive = null;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fontaauxpro = null;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _timephone = null;
public static anywheresoftware.b4a.phone.PhoneEvents _eventphone = null;
public static long _nversaoatual = 0L;
public static long _nrowincrement = 0L;
public static long _icolor = 0L;
public static boolean _lprimeiravez = false;
public static boolean _ftp_passive = false;
public static boolean _exibepromocao = false;
public static boolean _link_sugestao = false;
public static boolean _retconsultaproduto = false;
public static boolean _v_app_demo = false;
public static boolean _v_nova_versao = false;
public static boolean _v_promocao_ativa = false;
public static boolean _v_trocar_cliente = false;
public static String _ftp_servidor = "";
public static String _ftp_servidor2 = "";
public static String _ftp_sv = "";
public static String _ftp_ip = "";
public static String _ftp_usuario = "";
public static String _ftp_senha = "";
public static String _ftp_vendedor = "";
public static String _ftp_banco = "";
public static String _ftp_codfilial = "";
public static String _ftp_porta = "";
public static String _cfg_credito_por_cliente = "";
public static String _cfg_data_validade = "";
public static String _cfg_imprime_marca = "";
public static String _cfg_layout_fechamento = "";
public static double _cfg_percentual_maximo_produto = 0;
public static String _cfg_pesquisa_codigo_exato = "";
public static String _cfg_pesquisa_qparte = "";
public static int _cfg_qt_dias_pendente = 0;
public static String _cfg_separa_pv_prom = "";
public static String _cfg_sincronizar_ao_enviar = "";
public static String _cfg_sugere_desconto_produto = "";
public static String _cfg_usa_controledeestoque = "";
public static String _cfg_usa_credito = "";
public static int _cfg_venda_bloqueada_pra_codigo = 0;
public static String _cli_bloqueado = "";
public static String _cli_cgc_cpf = "";
public static String _cli_cidade = "";
public static int _cli_codigo = 0;
public static String _cli_fantasia = "";
public static String _fracionado = "";
public static String _garrote_imediata_futura = "";
public static String _geracredito = "";
public static int _id_agendamento = 0;
public static String _latitude = "";
public static String _longitude = "";
public static double _limite_credito = 0;
public static String _nqtnegarmarcasclientes = "";
public static double _num_pedido = 0;
public static String _pro_codigo = "";
public static int _qt_agendamento = 0;
public static String _tabela = "";
public static double _total = 0;
public static String _ultimo_produto_pesquisa = "";
public static String _url = "";
public static String _v_anotacao = "";
public static String _v_empresa = "";
public static String _v_enviar_pedido = "";
public static int _v_estoque_aloc = 0;
public static String _v_imei = "";
public static String _v_num_pedido_troca = "";
public static int _v_ocorrencia_id = 0;
public static double _v_percentual_acrescimo = 0;
public static int _v_portador_id = 0;
public static int _v_prazo_id = 0;
public static String _v_ret = "";
public static int _v_transportadora = 0;
public static String _v_uf = "";
public static String _v_usa_preco_promocao = "";
public static String _v_vendedor = "";
public static String _vendakey = "";
public static String _vsql = "";
public starter _starter = null;
public zbas _zbas = null;
public frmlogin _frmlogin = null;
public frmmultempresas _frmmultempresas = null;
@Override
	public void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);
    mostCurrent = this;
    // The first creation in the process builds the runtime and loads the event subs; later
    // creations reuse it and only close a leftover instance.
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenrorex", "br.com.fenrorex.main");
		processBA.loadHtSubs(this.getClass());
		BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null) {
			if (p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
	}
	// Events stay blocked until afterFirstLayout or a ResumeMessage clears the paused flag.
	processBA.setActivityPaused(true);
	processBA.runHook("oncreate", this, null);
    // Android requires requestFeature before setContentView, so the window flags must be applied
    // ahead of installing the layout.
    this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	// Drops the old activity BA reference so nothing targets a previous instance until
	// afterFirstLayout stores the new one.
	processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The layout wait is posted here only when startFromActivity returns true.
    if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(main.this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	// Polls until the layout has been measured, then runs the first-layout initialization.
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout is not measured yet, so the check is posted again
			// every 5 ms until it is.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout parameters to the measured size before the event code builds views
			// on it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current while the layout wait was pending; a stale one
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenrorex", "br.com.fenrorex.main");
		
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals set _sqlconn, _dbname and the other statics, globals
        // creates _lblinfo, and _activity_create uses both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or let a newer instance become current, in
		// which case the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection so that items added during activity_create
        // are shown.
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
		// The list is created on the first item; with no items onCreateOptionsMenu returns false
		// and no menu appears.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override 
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for the home click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation and the item list is skipped.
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
                    // Only items flagged addToBar are asked to show in the action bar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul and given a _click suffix, so an item with
			// eventName "Save" raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is the one the code treats as the action bar home click.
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
		return main.class;
	}
	/**
	 * Null means the sub lookup has not run yet; the first key event stores the result and later
	 * events reuse it.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// The back key on API 18 and later is consumed at once and handled through a posted
		// HandleKeyDelayed, which decides later whether to finish; other keys are handled inline.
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
			// A null or true result counts as consumed; a false result on the back key finishes
			// the activity, and on other keys falls through to the default handling.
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
			// Same rule as key press: a null or true result from the keyup handler consumes the
			// event.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the one that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout has built the wrapper there is nothing to pause, and a
        // non-current instance must not raise the event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        // Open message boxes are dismissed before the pause event runs.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a pause without finishing keeps this instance, so a recreated instance can close it
        // in onCreate.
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
        	// Resume is posted rather than run inline so that it happens after onResume returns;
        	// the weak reference lets a replaced instance be dropped.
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
			main current = mostCurrent;
			// The posted resume is ignored if the instance is gone or is no longer the current
			// one.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first; the hook receives only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
	private static void initializeGlobals() {
		// Raises the globals event, whose handler _globals gives each new instance a fresh label
		// wrapper.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // permissions and grantResults are read in parallel; for results {0, -1} it raises one event
    // with true for the first permission and one with false for the second.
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
    // The flag is set before the calls, so if one module throws, the failure is wrapped in a
    // RuntimeException and the calls are not attempted again.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        // main runs first, then starter, then the other modules, each setting its own
		        // static defaults.
		        main._process_globals();
starter._process_globals();
basgerapedido._process_globals();
clientesdados._process_globals();
frmdashboard._process_globals();
frmmenuprincipal._process_globals();
frmvalidaserial._process_globals();
ftpsincronizar._process_globals();
machadaoprazos._process_globals();
pedidosfechamento._process_globals();
pedidoslancamentos._process_globals();
relatoriosstatus._process_globals();
relatoriosvendas._process_globals();
sugestaocompra._process_globals();
webservice._process_globals();
wssincronizadados._process_globals();
wssincronizarconfiguracao._process_globals();
zbas._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Opens (creating it when absent) the company database, brings its schema up to _nversao, opens the
 * image database and goes on to the company list or to the login.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Layout_CheckListPermissions",mostCurrent.activityBA);
mostCurrent._lblinfo.setText(BA.ObjectToCharSequence("Abrindo o banco de dados ..."));
// Opens the connection only when it is closed, so a second activity_create reuses the open
// database.
if (_sqlconn.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sqlconn.Initialize(_path_database,_dbname,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._lblinfo.setText(BA.ObjectToCharSequence("Atualizando o banco de dados ..."));
// Runs after the connection is open and before the image database is opened.
mostCurrent._zbas._atualizadb(mostCurrent.activityBA);
if (_sqlimg.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The image database name comes from the company name, for example AFV.db becomes AFV_Img.db3, in
// the same folder.
_sqlimg.Initialize(_path_database,_dbname.replace(".db","_Img.db3"),anywheresoftware.b4a.keywords.Common.True);
 };
// More than one company database leads to the company list; zero or one leads straight to the
// login screen.
if (_qtempresas()>1) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmmultempresas.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmlogin.getObject()));
 };
// Finishing right after starting the next screen keeps this activity off the back stack.
mostCurrent._activity.Finish();
return "";
}
/**
 * Counts the company databases (*.db) in _path_database.
 */
public static int  _qtempresas() throws Exception{
int _n = 0;
anywheresoftware.b4a.objects.collections.List _arquivos = null;
int _i = 0;
// Lists the file names in _path_database, which _process_globals sets to the internal files
// folder.
_arquivos = anywheresoftware.b4a.keywords.Common.File.ListFiles(_path_database);
{
// The bound is size minus one, so an empty folder gives -1, the loop never runs and the count is
// 0.
final int limit4 = (int) (_arquivos.getSize()-1);
for (_i = 0; _i <= limit4; _i++) {
// The name is lowercased, so AFV.DB counts too, while AFV_Img.db3 does not end with .db; a folder
// holding AFV.db and AFV_Img.db3 counts 1.
if (BA.ObjectToString(_arquivos.Get(_i)).toLowerCase().endsWith(".db")) { 
_n = (int) (_n+1);};
 }
};
return _n;
}
/**
 * The pause and resume handlers do nothing; the raised events simply find empty subs.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Runs on every activity creation through initializeGlobals, so each instance gets its own label
// wrapper.
mostCurrent._lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Runs once per process through initializeProcessGlobals and sets every static default, so values
 * changed by other screens survive activity recreation but not a new process.
 */
public static String  _process_globals() throws Exception{
_nversao = (int) (485);
_dbname = "AFV.db";
_path_database = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
// Both SQL objects start uninitialized; _activity_create checks IsInitialized before opening them.
_sqlconn = new anywheresoftware.b4a.sql.SQL();
_sqlimg = new anywheresoftware.b4a.sql.SQL();
_fontchunkfive = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_fontaauxpro = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_timephone = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_eventphone = new anywheresoftware.b4a.phone.PhoneEvents();
_nversaoatual = 0L;
_nrowincrement = 0L;
_icolor = 0L;
// These flags start true while all the other flags start false.
_lprimeiravez = anywheresoftware.b4a.keywords.Common.True;
_ftp_passive = anywheresoftware.b4a.keywords.Common.False;
_exibepromocao = anywheresoftware.b4a.keywords.Common.True;
_link_sugestao = anywheresoftware.b4a.keywords.Common.False;
_retconsultaproduto = anywheresoftware.b4a.keywords.Common.False;
_v_app_demo = anywheresoftware.b4a.keywords.Common.False;
_v_nova_versao = anywheresoftware.b4a.keywords.Common.False;
_v_promocao_ativa = anywheresoftware.b4a.keywords.Common.False;
_v_trocar_cliente = anywheresoftware.b4a.keywords.Common.False;
_ftp_servidor = "";
_ftp_servidor2 = "";
_ftp_sv = "";
_ftp_ip = "";
_ftp_usuario = "";
_ftp_senha = "";
_ftp_vendedor = "";
_ftp_banco = "";
_ftp_codfilial = "";
// The port is kept as a string; every other FTP field starts empty until it is set elsewhere.
_ftp_porta = "21";
_cfg_credito_por_cliente = "";
_cfg_data_validade = "";
_cfg_imprime_marca = "";
_cfg_layout_fechamento = "";
_cfg_percentual_maximo_produto = 999;
_cfg_pesquisa_codigo_exato = "";
_cfg_pesquisa_qparte = "";
_cfg_qt_dias_pendente = (int) (0);
_cfg_separa_pv_prom = "";
_cfg_sincronizar_ao_enviar = "";
// This setting starts as "N", while the other string settings start empty.
_cfg_sugere_desconto_produto = "N";
_cfg_usa_controledeestoque = "";
_cfg_usa_credito = "";
_cfg_venda_bloqueada_pra_codigo = (int) (0);
_cli_bloqueado = "";
_cli_cgc_cpf = "";
_cli_cidade = "";
_cli_codigo = (int) (0);
_cli_fantasia = "";
_fracionado = "";
_garrote_imediata_futura = "";
_geracredito = "";
_id_agendamento = (int) (0);
_latitude = "";
_longitude = "";
_limite_credito = 0;
_nqtnegarmarcasclientes = "";
_num_pedido = 0;
_pro_codigo = "";
_qt_agendamento = (int) (0);
_tabela = "";
_total = 0;
_ultimo_produto_pesquisa = "";
_url = "";
_v_anotacao = "";
_v_empresa = "";
_v_enviar_pedido = "";
_v_estoque_aloc = (int) (0);
_v_imei = "";
_v_num_pedido_troca = "";
_v_ocorrencia_id = (int) (0);
_v_percentual_acrescimo = 0;
_v_portador_id = (int) (0);
_v_prazo_id = (int) (0);
_v_ret = "";
_v_transportadora = (int) (0);
_v_uf = "";
_v_usa_preco_promocao = "";
_v_vendedor = "";
_vendakey = "";
_vsql = "";
return "";
}
}

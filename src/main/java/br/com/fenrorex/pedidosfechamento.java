/*
 * Closes a sales order on Android. It loads the order's payment term, e-mail and note from the
 * local SQL database, checks the chosen term against that term's minimum order value, marks the
 * order concluded and then goes to the main menu or to the sync screen. The lifecycle methods at
 * the top pass Android callbacks into the BA event system, which calls the underscore-prefixed
 * handlers below. State is shared through static fields of this class and of main, notably the
 * order number, the client code and the selected term code _vpra_codigo. A slide menu renders the
 * order as a PDF and then opens, shares or mails it, and can download a logo image that the PDF
 * header embeds.
 */
package br.com.fenrorex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.phone.Phone;

import com.rootsoft.imageprocessing.RSImageProcessing;
import com.rootsoft.pdfwriter.PaperSize;
import com.rootsoft.pdfwriter.StandardFonts;
import com.rootsoft.pdfwriter.myPDFWriter;
import com.whatsapp.Whatssapp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class pedidosfechamento extends Activity implements B4AActivity{
	/**
	 * Instance that the static event handlers act on. It is set in onCreate and onResume and
	 * cleared in onPause unless dontPause is set, so handlers that dereference it assume the
	 * screen is in the foreground.
	 */
	public static pedidosfechamento mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per onCreate; onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate and reused by later instances; every event and
	 * hook in this class goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA that stays null until afterFirstLayout; onResume uses this to tell a fresh
	 * create from a return to an existing screen.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing, so the next onCreate can finish it and only
     * one copy of the screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * True until the first activity_create has been raised and passed as its firsttime argument,
     * which gates the one-time voice recognition and TTS setup.
     */
    static boolean isFirst = true;

	/**
	 * Read by activity_resume: when false, the next resume only sets it back to true and skips
	 * rebuilding the menu and term spinner. _vr_result clears it and _globals sets it true on
	 * every create.
	 */
	public static boolean _lcarregadados = false;
	/**
	 * Filled by _pdfwriter1_conversiondone and handed to outputToFile when Pedido.pdf is written.
	 */
	public static String _pdfcontent = "";
	public static TTS _tts1 = null;
	/**
	 * Term code for the current order, set from the order header, the client record, the
	 * blocked-client rule or the spinner choice. Zero means no term is known, and while it is zero
	 * _btavanca_click saves nothing.
	 */
	public static int _vpra_codigo = 0;
	public static Phone.VoiceRecognition _vr = null;
	public static String _vsql = "";
	/**
	 * Field that a voice result is written into: "A" for the note, "E" for the e-mail.
	 */
	public static String _vtextocomfoco = "";
	/**
	 * Cached subExists results, so the lookup runs only on the first key event of each kind.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;

	public Common __c = null;
	public EditTextWrapper _txtobservacao = null;
	public EditTextWrapper _txtemail = null;
	public SpinnerWrapper _spnprazos = null;
	public LabelWrapper _lblprazo = null;
	public LabelWrapper _lblemail = null;
	public slidemenu _sm = null;
	public myPDFWriter _pdfwriter1 = null;
	public PaperSize _papersize = null;
	public StandardFonts _fonts = null;
	public PanelWrapper _pa = null;
	public LabelWrapper _lbllen = null;
	public PanelWrapper _paprazo = null;
	public LabelWrapper _lblmicrofone = null;
	public main _main = null;
	public frmvalidaserial _frmvalidaserial = null;
	public frmmenuprincipal _frmmenuprincipal = null;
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

/**
 * Deferred resume posted by onResume; the weak reference lets an instance destroyed before the
 * message runs be collected.
 */
private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
			Activity a = activity.get();
			// A message from an instance that is no longer current is dropped, since raising
			// resume for it would act on the wrong views.
			if (a == null || a != mostCurrent)
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (pedidosfechamento) Resume **");
            if (a != mostCurrent)
                    return;
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set first so static handlers raised during creation see this instance.
        mostCurrent = this;
		// The first instance in the process builds the shared BA and loads this class's handler
		// table; later instances instead finish a paused earlier copy.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenrorex", "br.com.fenrorex.pedidosfechamento");
			processBA.loadHtSubs(this.getClass());
		    BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pedidosfechamento).");
				p.finish();
			}
		}
        // The screen stays marked paused until afterFirstLayout raises the create and resume
        // events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().setFlags(1024, 1024);
		
        // No activity BA is exposed to other code until the layout has a size.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is also handed to the starter helper; the 5 ms post here happens only when the helper
        // returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins the measured width
	 * and height into its layout params and runs afterFirstLayout once, so percentage sizes in
	 * activity_create come from real dimensions.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			// A zero width means the view has not been measured yet, so it tries again on the next
			// tick.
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
	 * Builds the per-instance BA and the activity wrapper, raises globals, activity_create and
	 * activity_resume in that order, then refreshes the options menu. The mostCurrent checks stop
	 * a replaced instance from raising events.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenrorex", "br.com.fenrorex.pedidosfechamento");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views the layout loader is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.pedidosfechamento", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first because globals and activity_create read main's state.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (pedidosfechamento) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another screen and finished this one; in that case
		// resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pedidosfechamento) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection so the call still compiles against
        // older APIs. On API 11 and up it rebuilds the menu with the items added during
        // activity_create.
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
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	 @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		 super.onCreateOptionsMenu(menu);
	        try {
                // The home button is enabled only when a handler for it exists; reflection keeps
                // this working below API 11.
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
			// A click raises "<eventName>_click" in lower case, so the "mnu" item added in
			// activity_create reaches _mnu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Home taps become activity_actionbarhomeclick; all other items fall through to the default
    // handling.
    if (item.getItemId() == android.R.id.home) {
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
       // Raised only if a handler exists, which avoids a failed lookup on every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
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
    public static Class<?> getObject() {
		return pedidosfechamento.class;
	}
    /**
     * Runs activity_keypress. A null or true result consumes the key; false with the back key
     * finishes the screen, and any other key goes to the default handling.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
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
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {	
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is handled on a posted message and reported as
			// consumed at once. _activity_keypress returns true for back, so back never closes
			// this screen by itself.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true result from the handler consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Makes later getIntent calls return the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has run has nothing to report.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed so they do not outlive the paused screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (pedidosfechamento) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (pedidosfechamento) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the event is still raised, but the process stays marked active and
        // mostCurrent is kept.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A screen that is only going to the background is remembered so a later onCreate can
        // finish it.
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
        	ResumeMessage rm = new ResumeMessage(mostCurrent); 
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          // The result goes to BA first so its pending callbacks can complete; the hook sees only
          // the request and result codes.
          processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which _globals serves by recreating this instance's view wrappers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    // Each requested permission gets its own activity_permissionresult event, whose boolean comes
    // from the grantResults entry at the same index.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * Delegates to main's initializeProcessGlobals, found by class name under the application package.
 * Any reflection failure is rethrown unchecked and aborts the create.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Builds the screen after the layout has real dimensions. It fills the term code, the e-mail and
 * the note from the order, and fetches the logo if none is stored.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _g = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
// Loads the views declared in the layout file into the wrappers that _globals prepared.
mostCurrent._activity.LoadLayout("LayoutFechamento",mostCurrent.activityBA);
mostCurrent._zbas._defineplanofundo(mostCurrent.activityBA,mostCurrent._activity);
_g = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// Applies a vertical gradient background, dark blue at the top to light blue at the bottom, over
// whatever _defineplanofundo set.
_g.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (2),(int) (62),(int) (138)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (144),(int) (224),(int) (239))});
mostCurrent._activity.setBackground((android.graphics.drawable.Drawable)(_g.getObject()));
// Adds the action bar item that opens the slide menu through _mnu_click; zbas draws its icon glyph
// into a bitmap at size 38.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("mnu"),"mnu",(android.graphics.Bitmap)(mostCurrent._zbas._fontawesometobitmap(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5d2))),38f).getObject()),anywheresoftware.b4a.keywords.Common.True);
// The "M" and "G" layouts both hide the term panel; any other value leaves it visible.
if ((mostCurrent._main._cfg_layout_fechamento).equals("M")) { 
mostCurrent._paprazo.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if((mostCurrent._main._cfg_layout_fechamento).equals("G")) { 
mostCurrent._paprazo.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._spnprazos.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._spnprazos.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._vtextocomfoco = "A";
// Voice recognition and TTS are static, so they are initialized only on the first create in the
// process.
if (_firsttime) { 
mostCurrent._vr.Initialize("VR");
mostCurrent._tts1.Initialize(processBA,"TTS1");
 };
if (mostCurrent._vr.IsSupported()) { 
mostCurrent._vr.setPrompt("Fale sua Anotação");
 };
// A signature left from an earlier order is deleted so _gera_arquivos_envia does not stamp it on
// this order's PDF.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._provider._sharedfolder,"signature.png")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._starter._provider._sharedfolder,"signature.png");
 };
// In the "M" layout an image button is added to panel pa, 25% of the screen width from the left
// and 2% of the screen height above its top, sized 12% by 10%. Its clicks reach
// _btprazomachadao_click.
if ((mostCurrent._main._cfg_layout_fechamento).equals("M")) { 
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"btPrazoMachadao");
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"abrir.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.True).getObject()));
mostCurrent._pa.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),(int) (-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
 };
// A null ID means no logo has been fetched yet, so the download starts now; it shows its own
// progress dialog and continues asynchronously.
if (mostCurrent._main._sqlconn.ExecQuerySingleResult("select ID from ContaFTP")== null) { 
_baixar_logo();
 };
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vpra_codigo = (int) (0);
// In the "M" layout the term comes from main._v_prazo_id and the term controls are hidden.
if ((mostCurrent._main._cfg_layout_fechamento).equals("M")) { 
mostCurrent._lblprazo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spnprazos.setVisible(anywheresoftware.b4a.keywords.Common.False);
_vpra_codigo = (int) (mostCurrent._main._v_prazo_id);
mostCurrent._txtemail.setText(BA.ObjectToCharSequence(mostCurrent._main._sqlconn.ExecQuerySingleResult("select ifNull( p.EMail, '' ) from PedidoCab p Where p.NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido))));
mostCurrent._txtobservacao.setText(BA.ObjectToCharSequence(mostCurrent._main._sqlconn.ExecQuerySingleResult("select ifNull( p.Observacao, '' ) from PedidoCab p Where p.NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido))));
 }else {
try {
mostCurrent._main._vsql = "";
// The inner join drops an order whose pra_codigo has no row in Prazos, which leaves the e-mail
// blank and the term at zero.
mostCurrent._main._vsql = mostCurrent._main._vsql+"select p.pra_codigo, z.nome prazo, p.observacao, ifNull( p.EMail, '' ) EMail from PedidoCab p ";
mostCurrent._main._vsql = mostCurrent._main._vsql+"inner join Prazos z on z.pra_codigo=p.pra_codigo ";
mostCurrent._main._vsql = mostCurrent._main._vsql+"where p.NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido);
_cur.setObject((android.database.Cursor)(mostCurrent._main._sqlconn.ExecQuery(mostCurrent._main._vsql)));
{
final int step20 = 1;
final int limit20 = (int) (_cur.getRowCount()-1);
// If several rows match, the last row's e-mail and term win.
for (_i = (int) (0); (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20))  ) {
_cur.setPosition(_i);
mostCurrent._txtemail.setText(BA.ObjectToCharSequence(_cur.GetString("EMail").toLowerCase()));
// The code is parsed through double, so a stored "3.0" also yields 3.
_vpra_codigo = (int) (Double.parseDouble(_cur.GetString("Pra_Codigo")));
 }
};
_cur.Close();
 } 
       catch (Exception e45) {
			processBA.setLastException(e45);
// Any query or parse failure leaves the term unknown instead of aborting the create.
_vpra_codigo = (int) (0);
 };
mostCurrent._txtobservacao.setText(BA.ObjectToCharSequence(mostCurrent._main._sqlconn.ExecQuerySingleResult("select ifNull( p.Observacao, '' ) from PedidoCab p Where p.NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido))));
 };
// When the order header has no e-mail, the client's registered address is used; failures are
// logged and ignored.
if ((mostCurrent._txtemail.getText()).equals("")) { 
try {
mostCurrent._txtemail.setText(BA.ObjectToCharSequence(mostCurrent._main._sqlconn.ExecQuerySingleResult("select IfNull( EMail, '' ) from Clientes where Cli_Codigo = '"+BA.NumberToString(mostCurrent._main._cli_codigo)+"'").toLowerCase()));
 } 
       catch (Exception e56) {
			processBA.setLastException(e56);
anywheresoftware.b4a.keywords.Common.LogImpl("223003228",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
 };
// The microphone label is created in code at 88% of the width and 54.5% of the height; tapping it
// dictates into the note through _lblmicrofone_click.
mostCurrent._lblmicrofone.Initialize(mostCurrent.activityBA,"lblMicrofone");
mostCurrent._lblmicrofone.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
mostCurrent._lblmicrofone.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf130))));
mostCurrent._lblmicrofone.setTextSize((float) (40));
mostCurrent._lblmicrofone.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblmicrofone.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (88),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (54.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
return "";
}
/**
 * Returning true consumes the back key, so this screen is left only through btVoltar, btAvanca or
 * a screen they start.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * Rebuilds the slide menu and the term spinner on every resume, deciding which terms are listed
 * and which one is selected.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curprazos = null;
int _vprazos = 0;
int _prazocliente = 0;
String _regraprazos = "";
int _i = 0;
// Location captured earlier is cleared whenever this screen resumes.
mostCurrent._main._latitude = "";
mostCurrent._main._longitude = "";
// The first resume after a voice result sees false here and returns, which keeps the dictated text
// and the current selection.
if (_lcarregadados==anywheresoftware.b4a.keywords.Common.False) { 
_lcarregadados = anywheresoftware.b4a.keywords.Common.True;
if (true) return "";
 };
_criamenu();
mostCurrent._spnprazos.Clear();
_curprazos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A blocked client ("BQ") with a configured forced term gets only that term. The spinner shows one
// fixed label and nothing else is loaded.
if ((mostCurrent._main._cli_bloqueado).equals("BQ") && mostCurrent._main._cfg_venda_bloqueada_pra_codigo>0) { 
_vpra_codigo = mostCurrent._main._cfg_venda_bloqueada_pra_codigo;
mostCurrent._spnprazos.Add("SOMENTE A VISTA");
if (true) return "";
 };
// In the "M" layout with no term chosen, the term picker opens and this screen closes.
if ((mostCurrent._main._cfg_layout_fechamento).equals("M")) { 
_vpra_codigo = (int) (mostCurrent._main._v_prazo_id);
if (mostCurrent._main._v_prazo_id==0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._machadaoprazos.getObject()));
mostCurrent._activity.Finish();
 };
 }else {
// 999 acts as "no ceiling" when the term rule is off or the client has no term.
_vprazos = (int) (999);
try {
_regraprazos = mostCurrent._main._sqlconn.ExecQuerySingleResult("Select coalesce( CFG_USA_REGRA_PRAZOS, 'N' ) FROM Configuracao");
_prazocliente = (int) (Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("Select Pra_Codigo FROM Clientes Where Cli_Codigo = "+BA.NumberToString(mostCurrent._main._cli_codigo))));
// With the rule set to "S", the client's own term caps the list by its Ordem. For example, a
// client term with Ordem 3 sets _vprazos to 3, so terms with Ordem 1 to 3 are listed and Ordem 4
// is hidden.
if ((_regraprazos).equals("S") && _prazocliente>0) { 
_vprazos = (int) (Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("Select Ordem FROM Prazos Where Pra_Codigo = "+BA.NumberToString(_prazocliente))));
 };
 } 
       catch (Exception e193) {
			processBA.setLastException(e193);
// A failure while reading the config or the client turns the rule off, so every term is listed.
_regraprazos = "N";
 };
_curprazos = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curprazos.setObject((android.database.Cursor)(mostCurrent._main._sqlconn.ExecQuery("Select Pra_Codigo, Nome, Ordem FROM Prazos Order By Nome Asc")));
{
final int step200 = 1;
final int limit200 = (int) (_curprazos.getRowCount()-1);
for (_i = (int) (0); (step200 > 0 && _i <= limit200) || (step200 < 0 && _i >= limit200); _i = ((int)(0 + _i + step200))  ) {
_curprazos.setPosition(_i);
// Filtering applies only when a term code is already known; with _vpra_codigo at 0 every term is
// listed.
if ((_regraprazos).equals("S") && _vpra_codigo>0) { 
if (Double.parseDouble(_curprazos.GetString("Ordem"))<=_vprazos) { 
mostCurrent._spnprazos.Add(_curprazos.GetString("Nome"));
 };
 }else {
mostCurrent._spnprazos.Add(_curprazos.GetString("Nome"));
 };
// Codes are compared as text, so the stored Pra_Codigo must read the same as NumberToString of the
// int for the matching name to be selected.
if ((_curprazos.GetString("Pra_Codigo")).equals(BA.NumberToString(_vpra_codigo))) { 
mostCurrent._spnprazos.setSelectedIndex(mostCurrent._spnprazos.IndexOf(_curprazos.GetString("Nome")));
 };
 }
};
_curprazos.Close();
// No order term was found, so the client's term is used to give the save a code.
if (_vpra_codigo==0) { 
try {
_vpra_codigo = (int) (Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select pra_codigo from Clientes Where Cli_Codigo = '"+BA.NumberToString(mostCurrent._main._cli_codigo)+"'")));
 } 
       catch (Exception e213) {
			processBA.setLastException(e213);
_vpra_codigo = (int) (0);
 };
 };
 };
return "";
}
/**
 * Starts the logo download state machine with no parent. It runs until its first wait, and the
 * rest continues as HTTP jobs finish.
 */
public static void  _baixar_logo() throws Exception{
ResumableSub_BAIXAR_LOGO rsub = new ResumableSub_BAIXAR_LOGO(null);
rsub.resume(processBA, null);
}
/**
 * Each resume call runs the switch from the saved state until it reaches a WaitFor, where it
 * returns, or the end state -1. States 3 to 26 form a try block whose errors jump to state 28
 * through catchState. The wake lock and progress dialog taken at the start are released on each
 * exit path: states 11, 26 and 28.
 */
public static class ResumableSub_BAIXAR_LOGO extends BA.ResumableSub {
public ResumableSub_BAIXAR_LOGO(br.com.fenrorex.pedidosfechamento parent) {
this.parent = parent;
}
/**
 * parent is null here, and parent.mostCurrent still works because mostCurrent is static.
 */
br.com.fenrorex.pedidosfechamento parent;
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
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde, baixando LogoMarca"));
if (true) break;

case 1:
this.state = 29;
// catchState is set before the try region is entered, so errors in states 3 to 26 go to state 28.
this.catchState = 28;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 28;
// A partial wake lock keeps the CPU running during the download.
parent.mostCurrent._main._timephone.PartialLock(processBA);
_acampos = new String[(int) (0)];
java.util.Arrays.fill(_acampos,"");
_servidor_externo = "";
if (true) break;

case 4:
this.state = 9;
// sv equal to "1" selects Servidor; any other value selects Servidor2.
if (parent.mostCurrent._main._sqlconn.ExecQuerySingleResult("select sv  from ContaFTP").equals(BA.NumberToString(1))) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_servidor_externo = parent.mostCurrent._main._sqlconn.ExecQuerySingleResult("select Servidor from ContaFTP");
 if (true) break;

case 8:
this.state = 9;
_servidor_externo = parent.mostCurrent._main._sqlconn.ExecQuerySingleResult("select Servidor2 from ContaFTP");
 if (true) break;

case 9:
this.state = 12;
// With no server configured it stops with a message, returning without reaching the end state.
if (_servidor_externo.equals("")) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._main._timephone.ReleasePartialLock();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sem LogoMarca Disponivel !"),BA.ObjectToCharSequence("Ops!"),mostCurrent.activityBA);
if (true) return ;

case 12:
this.state = 13;
// Commas become colons and only the first field is sent; for example "host,21" and "host:21" both
// give "host".
_servidor_externo = _servidor_externo.replace(",",":");
_acampos = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_servidor_externo);
_url = "http://logos.example/clientes/buscaid.php?servidor_externo="+_acampos[(int) (0)];
_j = new httpjob();
_j._initialize(processBA,"",pedidosfechamento.getObject());
_j._download(_url);
// Suspends until the jobdone event for _j, then continues in state 30 with the finished job in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 30;
return;
case 30:
this.state = 13;
_j = (httpjob) result[0];
;
if (true) break;

case 13:
this.state = 26;
// A failed lookup skips to state 26, which cleans up without showing a message.
if (_j._success) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_res = "";
_listofpersons = new anywheresoftware.b4a.objects.collections.List();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_res = _j._getstring();
_parser.Initialize(_res);
// The response must be a JSON array; a body that is not an array throws and leads to state 28.
_listofpersons = _parser.NextArray();
 if (true) break;

case 16:
this.state = 25;
// An empty array means the server has no logo for this account.
if (_listofpersons.getSize()!=0) { 
this.state = 18;
}else {
this.state = 24;
}if (true) break;

case 18:
this.state = 19;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listofpersons.Get((int) (0))));
_jobname = BA.ObjectToString(_m.Get((Object)("id")))+".jpg";
// Only a bare file name is accepted. An id such as "a/b" gives "a/b.jpg", whose getName is
// "b.jpg", so the throw sends control to state 28 before anything is stored.
if (!new java.io.File(_jobname).getName().equals(_jobname)) {
throw new java.io.IOException("Nome de arquivo inválido: "+_jobname);
}
// The id is stored before the image is fetched. _gera_arquivos_envia looks for "<ID>.jpg" in the
// image folder, and _activity_create stops starting downloads once ID is not null.
parent.mostCurrent._main._sqlconn.BeginTransaction();
parent.mostCurrent._main._sqlconn.ExecNonQuery2("update ContaFTP set ID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.ObjectToString(_m.Get((Object)("id"))))}));
parent.mostCurrent._main._sqlconn.TransactionSuccessful();
parent.mostCurrent._main._sqlconn.EndTransaction();
_url = "http://logos.example/clientes/imagens";
_ji = new httpjob();
// The job name is the file name, which is reused below as the output file name.
_ji._initialize(processBA,_jobname,pedidosfechamento.getObject());
_ji._download(_url+"/"+_jobname);
// Waits for the image job, continuing in state 31.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_ji));
this.state = 31;
return;
case 31:
this.state = 19;
_ji = (httpjob) result[0];
;
if (true) break;

case 19:
this.state = 22;
if (_ji._success) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Writes to the same folder _gera_arquivos_envia reads the logo from; append is false, so an
// existing file with that name is replaced.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent.mostCurrent._starter._pasta_default_imagens,_ji._jobname,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_ji._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Logo, baixada com sucesso !"),BA.ObjectToCharSequence("Ok"),mostCurrent.activityBA);
 if (true) break;

case 22:
this.state = 25;
// The image job is released whether it succeeded or failed.
_ji._release();
 if (true) break;

case 24:
this.state = 25;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Problemas na Imagem"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
 if (true) break;

case 25:
this.state = 26;
;
 if (true) break;

case 26:
this.state = 29;
// Normal exit from the try block: hides the dialog, releases the lock and frees the lookup job.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._main._timephone.ReleasePartialLock();
_j._release();
 if (true) break;

case 28:
// catchState is reset first, so a failure during this cleanup propagates instead of looping back
// here.
this.state = 29;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._main._timephone.ReleasePartialLock();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não foi possível baixar a logoMarca !"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
 if (true) break;

case 29:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
            }
            catch (Exception e0) {
                // jumps to the error state of the Try block while one is active
                if (catchState == 0)
                    throw e0;
                else {
                    // The loop continues in the error state on its next pass, and the exception is
                    // kept for LastException.
                    state = catchState;
                    processBA.setLastException(e0);
                }
            }
        }
    }
}
/**
 * Validates and saves the order. It resolves the term, checks the note length, applies the
 * blocked-client rule, checks the minimum value, updates the header, clears the client context and
 * then navigates away.
 */
public static String  _btavanca_click() throws Exception{
double _vvmin = 0;
int _r = 0;
// With no term yet and a spinner item chosen, the code is looked up by the spinner's name, with
// single quotes doubled for SQL.
if (_vpra_codigo<=0) { 
if ((mostCurrent._spnprazos.getSelectedItem()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Selecione o Prazo Novamente !"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
 }else {
_vpra_codigo = (int) (Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select pra_codigo from Prazos where nome ='"+mostCurrent._spnprazos.getSelectedItem().replace("'","''")+"'")));
 };
 };
// Uses the same 200 limit that _txtobservacao_textchanged counts down from.
if (mostCurrent._txtobservacao.getText().trim().length()>200) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Mensagem deve ser inferior a 200 caracteres."),BA.ObjectToCharSequence("Ops"),mostCurrent.activityBA);
if (true) return "";
 };
// A blocked client always saves the forced term. Other layouts that are not "M" take the spinner's
// current choice, which overrides the term loaded from the order.
if ((mostCurrent._main._cli_bloqueado).equals("BQ") && mostCurrent._main._cfg_venda_bloqueada_pra_codigo>0) { 
_vpra_codigo = mostCurrent._main._cfg_venda_bloqueada_pra_codigo;
 }else if((mostCurrent._main._cfg_layout_fechamento).equals("M") == false) { 
_vpra_codigo = (int) (Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select pra_codigo from Prazos where nome ='"+mostCurrent._spnprazos.getSelectedItem().replace("'","''")+"'")));
 };
// Everything below, including the save, runs only with a positive term code; otherwise the button
// does nothing.
if (_vpra_codigo>0) { 
_vvmin = 0;
try {
// The minimum is read by the spinner's name; a missing or unparsable value counts as no minimum.
_vvmin = Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select coalesce(ValorMinimoPedido, 0 ) from Prazos where nome ='"+mostCurrent._spnprazos.getSelectedItem().replace("'","''")+"'"));
 } 
       catch (Exception e101) {
			processBA.setLastException(e101);
anywheresoftware.b4a.keywords.Common.LogImpl("223396388",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
_vvmin = 0;
 };
if (_vvmin>0) { 
// The order value is the sum of quantity times price over its lines. For example, a minimum of 500
// with lines totalling 420 rejects the term.
if (Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select sum( l.Quantidade  * l.PrecoVenda ) from PedidoLan l where l.NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido)))<_vvmin) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Prazo não pode ser usado neste pedido !"),BA.ObjectToCharSequence("Ops "),mostCurrent.activityBA);
if (true) return "";
 };
 };
try {
mostCurrent._vsql = "Update PedidoCab set ";
mostCurrent._vsql = mostCurrent._vsql+"VALOR = "+BA.NumberToString(mostCurrent._main._total)+",";
// Single quotes are removed from the note and line breaks become spaces; in the e-mail, quotes are
// doubled and line breaks removed.
mostCurrent._vsql = mostCurrent._vsql+"OBSERVACAO = '"+mostCurrent._txtobservacao.getText().replace("'","").replace("\n"," ")+"',";
mostCurrent._vsql = mostCurrent._vsql+"EMAIL = '"+mostCurrent._txtemail.getText().replace("\n","").replace("'","''")+"', ";
// Concluido = 1 marks the order finished. VALOR takes main._total, which _gera_arquivos_envia also
// rewrites.
mostCurrent._vsql = mostCurrent._vsql+"Concluido = 1,  ";
mostCurrent._vsql = mostCurrent._vsql+"PRA_CODIGO = "+BA.NumberToString(_vpra_codigo)+" ";
mostCurrent._vsql = mostCurrent._vsql+"Where NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido);
mostCurrent._main._sqlconn.BeginTransaction();
mostCurrent._main._sqlconn.ExecNonQuery(mostCurrent._vsql);
mostCurrent._main._sqlconn.TransactionSuccessful();
mostCurrent._main._sqlconn.EndTransaction();
// Client and search context in main is cleared so the next order starts empty.
mostCurrent._main._cli_cgc_cpf = "";
mostCurrent._main._cli_codigo = (int) (0);
mostCurrent._main._ultimo_produto_pesquisa = "";
mostCurrent._main._v_enviar_pedido = "";
// With no sync database configured there is nothing to send, so it returns to the main menu.
if ((mostCurrent._main._ftp_banco.trim()).equals("")) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmmenuprincipal.getObject()));
 }else {
// Modal prompt: "Sim" stores the order number in main._v_enviar_pedido and opens the sync screen,
// and "Não" returns to the menu.
_r = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Deseja enviar este pedido agora ?"),BA.ObjectToCharSequence("Enviar o Pedido Agora ?"),"Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._main._v_enviar_pedido = BA.NumberToString(mostCurrent._main._num_pedido);
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._wssincronizadados.getObject()));
 }else {
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmmenuprincipal.getObject()));
 };
 };
 } 
       catch (Exception e153) {
			processBA.setLastException(e153);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Erro ao Salvar o Pedido !"),mostCurrent.activityBA);
 };
 };
return "";
}
/**
 * Opens the term picker with main._v_ret set to "F". This screen is not finished, so coming back
 * runs activity_resume again.
 */
public static String  _btprazomachadao_click() throws Exception{
mostCurrent._main._v_ret = "F";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._machadaoprazos.getObject()));
return "";
}
/**
 * Opens the signature screen; any signature.png in the shared folder is later stamped at the
 * bottom of the PDF.
 */
public static String  _btsignature_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pedidoassinatura.getObject()));
return "";
}
/**
 * Saves the note only if it is not blank, with the same quote and line-break handling as btAvanca;
 * the term and e-mail are not saved.
 */
public static String  _btvoltar_click() throws Exception{
if ((mostCurrent._txtobservacao.getText().trim()).equals("") == false) { 
mostCurrent._vsql = "Update PedidoCab set ";
mostCurrent._vsql = mostCurrent._vsql+"OBSERVACAO = '"+mostCurrent._txtobservacao.getText().replace("'","").replace("\n"," ")+"' ";
mostCurrent._vsql = mostCurrent._vsql+"Where NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido);
mostCurrent._main._sqlconn.BeginTransaction();
mostCurrent._main._sqlconn.ExecNonQuery(mostCurrent._vsql);
mostCurrent._main._sqlconn.TransactionSuccessful();
mostCurrent._main._sqlconn.EndTransaction();
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pedidositenslancados.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Slide menu tags 1 to 5 are passed unchanged to _gera_arquivos_envia through _slidemenu_click.
 * The menu is rebuilt on every resume and after the brand toggle.
 */
public static String  _criamenu() throws Exception{
mostCurrent._sm._initialize(mostCurrent.activityBA,mostCurrent._activity,pedidosfechamento.getObject(),"SlideMenu",anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (5));
mostCurrent._sm._additem("Visualizar PDF",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"PDF.png"),(int) (1));
mostCurrent._sm._additem("Enviar por WhatsZap",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"WhatsZap.png"),(int) (2));
mostCurrent._sm._additem("Enviar por e-Mail",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"email.png"),(int) (3));
mostCurrent._sm._additem("Baixar Logomarca",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"downloads.png"),(int) (4));
mostCurrent._sm._additem("Exibir Marca PDF",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btproximo.png"),(int) (5));
return "";
}
/**
 * Builds Pedido.pdf for the current order and then acts on opcao: 1 opens a viewer, 2 shares
 * through Whatssapp, 3 mails it to the txtemail address, 4 downloads the logo, and 5 toggles the
 * brand column and reopens the PDF. The PDF is rebuilt for every option, including 4. A failure
 * while building it shows a message and skips the action.
 */
public static String  _gera_arquivos_envia(int _opcao) throws Exception{
long _vy = 0L;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _imagem = "";
int _limitecortepagina = 0;
int _ycontinuacao = 0;
int _quantitenslinha = 0;
int _i = 0;
String _vsqlclientes = "";
String _vcodigo = "";
String _vproduto = "";
String _vmarca = "";
String _vqtde = "";
String _vpreco = "";
String _vtotal = "";
String _vtotalped = "";
RSImageProcessing _imageprocessing = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
Phone.Email _e = null;
anywheresoftware.b4a.objects.IntentWrapper _emailintent = null;
Whatssapp _wa = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _fileintent = null;
int _r = 0;
try {
// The brand column is printed unless the config says otherwise; a missing value defaults to "S".
mostCurrent._main._cfg_imprime_marca = mostCurrent._main._sqlconn.ExecQuerySingleResult("SELECT IfNull(CFG_IMPRIME_MARCA, 'S' ) FROM Configuracao");
// DateTime.Date below uses this day/month/year format, and the setting applies to DateTime
// globally.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._path_database,"Pedido.pdf")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._path_database,"Pedido.pdf");
 };
// Page coordinates grow upward, so y 820 is near the top and y 30 near the bottom, as the header
// and signature positions below show.
mostCurrent._pdfwriter1.Initialize(processBA,"PDFWriter1",(int) (595),(int) (842));
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_vsqlclientes = "select Cli_Codigo, CGC_CPF, IE_RG, Razao, Fantasia, Contato, Endereco, Bairro, Cidade, Uf, Cep, TeleFone, EMail, Observacao, Tabela, Bloqueado from Clientes where Cli_Codigo ='"+BA.NumberToString(mostCurrent._main._cli_codigo)+"'";
_vy = 620L;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The header and column titles are drawn once for each matching client row, so an unknown client
// leaves page one without them and _vy at 620.
_cur.setObject((android.database.Cursor)(mostCurrent._main._sqlconn.ExecQuery(_vsqlclientes)));
{
final int step27 = 1;
final int limit27 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0); (step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27); _i = ((int)(0 + _i + step27))  ) {
_cur.setPosition(_i);
mostCurrent._pdfwriter1.setFont2("Type1","Courier","WinAnsiEncoding");
_imagem = "";
try {
// The logo file name is the stored account ID plus ".jpg", the name the logo download writes.
_imagem = mostCurrent._main._sqlconn.ExecQuerySingleResult("select ID from ContaFTP").trim()+".jpg";
 } 
       catch (Exception e74) {
			processBA.setLastException(e74);
_imagem = "";
 };
// With a logo, the company name and date move to the right of the image; without one, the company
// name is larger on the left with a rule under the title.
if ((_imagem).equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._pasta_default_imagens,_imagem)) { 
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(mostCurrent._starter._pasta_default_imagens,_imagem,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._pdfwriter1.addImage((int) (0),(int) (750),(android.graphics.Bitmap)(_bmp.getObject()));
mostCurrent._pdfwriter1.addText((int) (200),(int) (820),(int) (12),mostCurrent._main._v_empresa);
mostCurrent._pdfwriter1.addText((int) (460),(int) (820),(int) (12),"Data : "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._pdfwriter1.addText((int) (200),(int) (785),(int) (16),"O R Ç A M E N T O : "+BA.NumberToString(mostCurrent._main._num_pedido));
 }else {
mostCurrent._pdfwriter1.addText((int) (8),(int) (795),(int) (20),mostCurrent._main._v_empresa);
mostCurrent._pdfwriter1.addText((int) (460),(int) (795),(int) (12),"Data : "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._pdfwriter1.addText((int) (10),(int) (760),(int) (30),"O R Ç A M E N T O - "+BA.NumberToString(mostCurrent._main._num_pedido));
mostCurrent._pdfwriter1.addLine((int) (10),(int) (747),(int) (580),(int) (747));
 };
mostCurrent._pdfwriter1.addText((int) (10),(int) (720),(int) (12),"Cliente..: "+_cur.GetString("Razao"));
mostCurrent._pdfwriter1.addText((int) (10),(int) (700),(int) (12),"Fantasia.: "+_cur.GetString("Fantasia"));
mostCurrent._pdfwriter1.addText((int) (10),(int) (680),(int) (12),"Endereço.: "+mostCurrent._zbas._filltext(mostCurrent.activityBA,_cur.GetString("Endereco"),(int) (20)," ",""));
mostCurrent._pdfwriter1.addText((int) (10),(int) (660),(int) (12),"Bairro...: "+_cur.GetString("Bairro"));
mostCurrent._pdfwriter1.addText((int) (10),(int) (640),(int) (12),"Municipio: "+_cur.GetString("Cidade"));
mostCurrent._pdfwriter1.addText((int) (310),(int) (640),(int) (12),"UF:"+_cur.GetString("Uf"));
mostCurrent._pdfwriter1.addText((int) (450),(int) (640),(int) (12),"CEP:"+_cur.GetString("Cep"));
mostCurrent._pdfwriter1.addText((int) (10),(int) (620),(int) (12),"CNPJ/CPF.: "+_cur.GetString("CGC_CPF"));
mostCurrent._pdfwriter1.addText((int) (310),(int) (620),(int) (12),"IE/RG.: "+_cur.GetString("IE_RG"));
// Worked positions: _vy goes from 620 to 605 for the rule, 593 for the column titles and 588 for
// the next rule, so the first item lands at 573.
_vy = _vy-15;
mostCurrent._pdfwriter1.addLine((int) (10),(int) (_vy),(int) (580),(int) (_vy));
_vy = _vy-12;
mostCurrent._pdfwriter1.addText((int) (8),(int) (_vy),(int) (12),"Código");
mostCurrent._pdfwriter1.addText((int) (56),(int) (_vy),(int) (12),"Produto");
if ((mostCurrent._main._cfg_imprime_marca).equals("S")) { 
mostCurrent._pdfwriter1.addText((int) (300),(int) (_vy),(int) (12),"Marca");
 };
mostCurrent._pdfwriter1.addText((int) (410),(int) (_vy),(int) (12),"Qtde");
mostCurrent._pdfwriter1.addText((int) (446),(int) (_vy),(int) (12),"Unitario");
mostCurrent._pdfwriter1.addText((int) (546),(int) (_vy),(int) (12),"Total");
_vy = _vy-5;
mostCurrent._pdfwriter1.addLine((int) (10),(int) (_vy),(int) (580),(int) (_vy));
 }
};
_cur.Close();
// Lines are sorted by product name, and main._total is rebuilt from them below.
_vsql = "select a.Pro_Codigo, a.nome, a.Marca, l.Quantidade,  l.PrecoVenda, ( l.Quantidade * l.PrecoVenda ) As Total  ";
_vsql = _vsql+"from PedidoCab p ";
_vsql = _vsql+"inner join PedidoLan l on l.NumPedido=p.NumPedido ";
_vsql = _vsql+"inner join Produtos  a on a.Pro_Codigo=l.Pro_Codigo ";
_vsql = _vsql+"where p.NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido)+" ";
_vsql = _vsql+"Order By a.Nome Asc";
mostCurrent._main._total = 0;
// 35 lines fit on page one and 45 on each later page. From 573 the 35th line sits at 63 with
// "Continua" at 43; later pages start lines at 750 and the 45th sits at 90.
_limitecortepagina = (int) (35);
_quantitenslinha = (int) (0);
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(mostCurrent._main._sqlconn.ExecQuery(_vsql)));
{
final int step388 = 1;
final int limit388 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0); (step388 > 0 && _i <= limit388) || (step388 < 0 && _i >= limit388); _i = ((int)(0 + _i + step388))  ) {
// The break is checked before a row is drawn, so a new page starts only when another row remains.
if (_quantitenslinha>=_limitecortepagina) { 
mostCurrent._pdfwriter1.addText((int) (8),(int) (_vy-20),(int) (12),"<< Continua ...");
mostCurrent._pdfwriter1.newPage();
_ycontinuacao = (int) (775);
mostCurrent._pdfwriter1.addText((int) (8),(int) (800),(int) (12)," ... Continuacao >>");
mostCurrent._pdfwriter1.addText((int) (8),(int) (_ycontinuacao),(int) (12),"Código");
mostCurrent._pdfwriter1.addText((int) (56),(int) (_ycontinuacao),(int) (12),"Produto");
if ((mostCurrent._main._cfg_imprime_marca).equals("S")) { 
mostCurrent._pdfwriter1.addText((int) (300),(int) (_ycontinuacao),(int) (12),"Marca");
 };
mostCurrent._pdfwriter1.addText((int) (410),(int) (_ycontinuacao),(int) (12),"Qtde");
mostCurrent._pdfwriter1.addText((int) (446),(int) (_ycontinuacao),(int) (12),"Unitario");
mostCurrent._pdfwriter1.addText((int) (546),(int) (_ycontinuacao),(int) (12),"Total");
mostCurrent._pdfwriter1.addLine((int) (10),(int) (_ycontinuacao-10),(int) (580),(int) (_ycontinuacao-10));
_limitecortepagina = (int) (45);
_ycontinuacao = (int) (765);
_vy = (long) (_ycontinuacao);
_quantitenslinha = (int) (0);
 };
_vy = _vy-15;
_cur.setPosition(_i);
_vcodigo = _cur.GetString("Pro_Codigo");
// Parentheses and the product's own code are removed from its name before it is padded to 33.
_vproduto = _cur.GetString("Nome").replace("(","").replace(")","").replace(_cur.GetString("Pro_Codigo"),"");
_vproduto = mostCurrent._zbas._filltext(mostCurrent.activityBA,_vproduto,(int) (33),"","L");
_vmarca = _cur.GetString("Marca");
_vmarca = mostCurrent._zbas._filltext(mostCurrent.activityBA,_vmarca,(int) (17),"","L");
_vqtde = _cur.GetString("Quantidade");
_vqtde = mostCurrent._zbas._filltext(mostCurrent.activityBA,_vqtde,(int) (7)," ","R");
_vpreco = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cur.GetString("PrecoVenda")),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
_vpreco = mostCurrent._zbas._filltext(mostCurrent.activityBA,_vpreco,(int) (10)," ","R");
_vtotal = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_cur.GetString("Total")),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
_vtotal = mostCurrent._zbas._filltext(mostCurrent.activityBA,_vtotal,(int) (10)," ","R");
// The total is summed from the formatted two-decimal line totals. Grouping is off in NumberFormat2
// and Double.parseDouble ignores surrounding spaces, so a value such as 1234.50 parses back.
mostCurrent._main._total = mostCurrent._main._total+(double)(Double.parseDouble(_vtotal));
mostCurrent._pdfwriter1.addText((int) (8),(int) (_vy),(int) (12),_vcodigo);
mostCurrent._pdfwriter1.addText((int) (56),(int) (_vy),(int) (12),_vproduto);
if ((mostCurrent._main._cfg_imprime_marca).equals("S")) { 
mostCurrent._pdfwriter1.addText((int) (300),(int) (_vy),(int) (12),_vmarca);
 };
mostCurrent._pdfwriter1.addText((int) (380),(int) (_vy),(int) (12),_vqtde);
mostCurrent._pdfwriter1.addText((int) (425),(int) (_vy),(int) (12),_vpreco);
mostCurrent._pdfwriter1.addText((int) (500),(int) (_vy),(int) (12),_vtotal);
_quantitenslinha = (int) (_quantitenslinha+1);
 }
};
_cur.Close();
_vy = _vy-10;
mostCurrent._pdfwriter1.addLine((int) (10),(int) (_vy),(int) (580),(int) (_vy));
_vy = _vy-20;
// After the loop, _i equals the row count because the loop exits at its limit plus one; 12 lines
// leave _i at 12, and no lines leave it at 0.
mostCurrent._pdfwriter1.addText((int) (10),(int) (_vy),(int) (12),BA.NumberToString(_i)+" - Itens");
mostCurrent._pdfwriter1.addText((int) (422),(int) (_vy),(int) (12),"Total :");
_vtotalped = anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._main._total,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
_vtotalped = mostCurrent._zbas._filltext(mostCurrent.activityBA,_vtotalped,(int) (10)," ","R");
mostCurrent._pdfwriter1.addText((int) (498),(int) (_vy),(int) (12),_vtotalped);
_vy = _vy-20;
mostCurrent._pdfwriter1.addText((int) (10),(int) (_vy),(int) (12),"Vendedor...: "+mostCurrent._main._v_vendedor);
// The "M" layout prints the occurrence, term and bearer names looked up from main's ids; other
// layouts print the spinner's term name.
if ((mostCurrent._main._cfg_layout_fechamento).equals("M")) { 
_vy = _vy-15;
mostCurrent._pdfwriter1.addText((int) (10),(int) (_vy),(int) (12),"Ocorrencia.: "+mostCurrent._main._sqlconn.ExecQuerySingleResult("select nome from eptus_ocorrencias where codigo="+BA.NumberToString(mostCurrent._main._v_ocorrencia_id)));
_vy = _vy-15;
mostCurrent._pdfwriter1.addText((int) (10),(int) (_vy),(int) (12),"Prazo......: "+mostCurrent._main._sqlconn.ExecQuerySingleResult("select nome from Prazos where Pra_Codigo="+BA.NumberToString(mostCurrent._main._v_prazo_id)));
_vy = _vy-15;
mostCurrent._pdfwriter1.addText((int) (10),(int) (_vy),(int) (12),"Portador...: "+mostCurrent._main._sqlconn.ExecQuerySingleResult("select nome from eptus_portador where codigo="+BA.NumberToString(mostCurrent._main._v_portador_id)));
 }else {
_vy = _vy-15;
mostCurrent._pdfwriter1.addText((int) (10),(int) (_vy),(int) (12),"Prazo....: "+mostCurrent._spnprazos.getSelectedItem());
 };
_vy = _vy-15;
mostCurrent._pdfwriter1.addText((int) (10),(int) (_vy),(int) (12),"Obs :");
_vy = _vy-15;
// The note is printed as a single text line at size 12.
mostCurrent._pdfwriter1.addText((int) (10),(int) (_vy),(int) (12),mostCurrent._txtobservacao.getText());
if ((mostCurrent._main._cfg_layout_fechamento).equals("M")) { 
_vy = _vy-30;
mostCurrent._pdfwriter1.addText((int) (10),(int) (_vy),(int) (16),"CONDICOES COMERCIAIS:");
_vy = _vy-15;
mostCurrent._pdfwriter1.addText((int) (10),(int) (_vy),(int) (12),"- FRETE CIF");
_vy = _vy-15;
mostCurrent._pdfwriter1.addText((int) (10),(int) (_vy),(int) (12),"- Validade da proposta : 30 dias");
_vy = _vy-15;
mostCurrent._pdfwriter1.addText((int) (10),(int) (_vy),(int) (12),"- ICMS: incluso no preço");
_vy = _vy-15;
mostCurrent._pdfwriter1.addText((int) (10),(int) (_vy),(int) (12),"- Condiçao de pagamento liberada após aprovaçao Do cadastro");
 };
// The signature bitmap is sampled to about 160 by 90 dip, rotated 90 degrees and placed near the
// page bottom at x 0, y 30.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._provider._sharedfolder,"signature.png")) { 
_imageprocessing = new RSImageProcessing();
_imageprocessing.Initialize();
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(mostCurrent._starter._provider._sharedfolder,"signature.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), _imageprocessing.rotateBitmap((android.graphics.Bitmap)(_bmp.getObject()),(float) (90)));
mostCurrent._pdfwriter1.addImage((int) (0),(int) (30),(android.graphics.Bitmap)(_bmp.getObject()));
 };
mostCurrent._pdfwriter1.ConverseDocument();
// Written to the database folder in windows-1252, then copied to the provider's shared folder,
// where the view, share and mail intents reach it by URI.
mostCurrent._pdfwriter1.outputToFile(mostCurrent._main._path_database,"Pedido.pdf",_pdfcontent,"windows-1252");
// A missing file only shows a message, and execution continues to the copy below.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._path_database,"Pedido.pdf")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Pedido.pdf"),BA.ObjectToCharSequence("Não encontrado !"),mostCurrent.activityBA);
 };
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._path_database,"Pedido.pdf",mostCurrent._starter._provider._sharedfolder,"Pedido.pdf");
if (_opcao==1) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","");
mostCurrent._starter._provider._setfileuriasintentdata(_in,"Pedido.pdf");
// The target component is set to the system resolver and the type to application/pdf; the data URI
// comes from the provider for the shared copy.
_in.SetComponent("android/com.android.internal.app.ResolverActivity");
_in.SetType("application/pdf");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
if (true) return "";
 };
 } 
       catch (Exception e178) {
			processBA.setLastException(e178);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Gerar PDF com problemas"),mostCurrent.activityBA);
if (true) return "";
 };
try {
// Options 2 to 5 run only when the PDF was built, because the catch above returns early.
if(_opcao==2) { 
try {
_wa = new Whatssapp();
// If the app is not installed, its store page opens instead of the share.
if (_wa.isInstalled(processBA)) { 
_fileintent = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_fileintent.Parse(BA.ObjectToString(mostCurrent._starter._provider._getfileuri("Pedido.pdf")));
_wa.shareMediaWithContact(processBA,(android.net.Uri)(_fileintent.getObject()),(int) (0));
 }else {
_wa.launchMarket(processBA);
 };
 } 
       catch (Exception e190) {
			processBA.setLastException(e190);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Erro ao chamar o WhatsZap(1)"),mostCurrent.activityBA);
 };
 }else if(_opcao==3) { 
// The recipient is the txtemail text as typed, and the PDF is attached by its provider URI.
_e = new Phone.Email();
_e.To.Add(mostCurrent._txtemail.getText());
_e.Subject = "Cópia do Pedido de Venda";
_e.Attachments.Add(mostCurrent._starter._provider._getfileuri("Pedido.pdf"));
_emailintent = new anywheresoftware.b4a.objects.IntentWrapper();
_emailintent = (anywheresoftware.b4a.objects.IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), _e.GetIntent());
_emailintent.setFlags((int) (1));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_emailintent.getObject()));
 }else if(_opcao==4) { 
// The PDF is rebuilt before the logo download starts, so a new logo appears only in later PDFs.
_baixar_logo();
 }else if(_opcao==5) { 
// The answer is saved to Configuracao, then the menu is rebuilt and this method calls itself with
// option 1 to rebuild the PDF with the new setting and open it.
_r = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Exibir a MARCA no PDF ?"),BA.ObjectToCharSequence("Exibir"),"Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
mostCurrent._main._sqlconn.BeginTransaction();
if (_r==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._main._sqlconn.ExecNonQuery("update Configuracao set CFG_IMPRIME_MARCA = 'S'");
 }else {
mostCurrent._main._sqlconn.ExecNonQuery("update Configuracao set CFG_IMPRIME_MARCA = 'N'");
 };
mostCurrent._main._sqlconn.TransactionSuccessful();
mostCurrent._main._sqlconn.EndTransaction();
_criamenu();
_gera_arquivos_envia((int) (1));
 };
 } 
       catch (Exception e200) {
			processBA.setLastException(e200);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Gerar PDF com problemas"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Creates the per-instance view and helper objects on each create, before activity_create runs. It
 * also sets _lcarregadados to true so the first resume loads the spinner.
 */
public static String  _globals() throws Exception{
mostCurrent._txtobservacao = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtemail = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._spnprazos = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lblprazo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblemail = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sm = new slidemenu();
mostCurrent._pdfwriter1 = new myPDFWriter();
mostCurrent._papersize = new PaperSize();
mostCurrent._fonts = new StandardFonts();
mostCurrent._pdfcontent = "";
mostCurrent._pa = new PanelWrapper();
_lcarregadados = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbllen = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._paprazo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblmicrofone = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Dictates into the note; results arrive in _vr_result.
 */
public static String  _lblmicrofone_click() throws Exception{
mostCurrent._vtextocomfoco = "A";
if (mostCurrent._vr.IsSupported()) { 
mostCurrent._vr.Listen(processBA);
 };
return "";
}
/**
 * The action bar "mnu" item opens the slide menu built by _criamenu.
 */
public static String  _mnu_click() throws Exception{
mostCurrent._sm._show();
return "";
}
/**
 * Stores the converted PDF content for outputToFile and hides any progress dialog.
 */
public static String  _pdfwriter1_conversiondone(String _output) throws Exception{
_pdfcontent = _output;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Runs once per process and creates the voice recognizer and TTS that activity_create initializes
 * on its first run.
 */
public static String  _process_globals() throws Exception{
_vr = new Phone.VoiceRecognition();
_tts1 = new TTS();
_vsql = "";
_vpra_codigo = 0;
_vtextocomfoco = "";
return "";
}
/**
 * Menu tags are the option numbers passed to _gera_arquivos_envia.
 */
public static String  _slidemenu_click(Object _tag) throws Exception{
_gera_arquivos_envia((int) (BA.ObjectToNumber(_tag)));
return "";
}
/**
 * Sets the term code from the chosen name and warns when the order total is below that term's
 * minimum, for example a sale of 420.00 against a minimum of 500.00. The code stays set, so it is
 * _btavanca_click that refuses the save.
 */
public static String  _spnprazos_itemclick(int _position,Object _value) throws Exception{
double _vvmin = 0;
double _vresult = 0;
try {
_vpra_codigo = (int) (Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select pra_codigo from Prazos where nome ='"+mostCurrent._spnprazos.getSelectedItem().replace("'","''")+"'")));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("223527429",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
if (_vpra_codigo>0) { 
try {
_vvmin = Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select ValorMinimoPedido from Prazos where nome ='"+mostCurrent._spnprazos.getSelectedItem().replace("'","''")+"'"));
if (_vvmin>0) { 
_vresult = Double.parseDouble(mostCurrent._main._sqlconn.ExecQuerySingleResult("select sum( l.Quantidade  * l.PrecoVenda ) from PedidoLan l where l.NumPedido = "+BA.NumberToString(mostCurrent._main._num_pedido)));
if (_vresult<_vvmin) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Prazo não pode ser usado neste pedido !"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Venda...: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_vresult,(int) (2),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.CRLF+"Mínimo..: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_vvmin,(int) (2),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)),BA.ObjectToCharSequence("Ops "),mostCurrent.activityBA);
if (true) return "";
 };
 };
 } 
       catch (Exception e26) {
			processBA.setLastException(e26);
anywheresoftware.b4a.keywords.Common.LogImpl("223527450",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
 };
 };
return "";
}
/**
 * A long press on the e-mail field dictates into it.
 */
public static String  _txtemail_longclick() throws Exception{
mostCurrent._vtextocomfoco = "E";
if (mostCurrent._vr.IsSupported()) { 
mostCurrent._vr.Listen(processBA);
 };
return "";
}
public static String  _txtobservacao_textchanged(String _old,String _new) throws Exception{
// Counts down from 200 using the trimmed length. For example, 185 characters show "15 caracteres
// disponíveis", and text longer than 200 shows a negative number.
mostCurrent._lbllen.setText(BA.ObjectToCharSequence((200-mostCurrent._txtobservacao.getText().trim().length())+" caracteres disponíveis"));
return "";
}
/**
 * Only the first recognition candidate is used. _lcarregadados is cleared so the resume after the
 * recognition dialog keeps the screen as it is.
 */
public static String  _vr_result(boolean _success,anywheresoftware.b4a.objects.collections.List _results) throws Exception{
if (_success) { 
_lcarregadados = anywheresoftware.b4a.keywords.Common.False;
if ((mostCurrent._vtextocomfoco).equals("A")) { 
mostCurrent._txtobservacao.setText(BA.ObjectToCharSequence(_results.Get((int) (0))));};
if ((mostCurrent._vtextocomfoco).equals("E")) { 
mostCurrent._txtemail.setText(BA.ObjectToCharSequence(_results.Get((int) (0))));
// The spoken word "arroba" becomes "@" and spaces are removed, so "a arroba b" gives "a@b".
mostCurrent._txtemail.setText(BA.ObjectToCharSequence(mostCurrent._txtemail.getText().replace("arroba","@").replace(" ","")));
 };
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _jobdone(httpjob _job) throws Exception{
// job results are received through Wait For in baixar_logo
}
public static String  _txtobservacao_longclick() throws Exception{
return "";
}
}

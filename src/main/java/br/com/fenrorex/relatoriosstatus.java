/*
 * Shows a report of the orders stored in Pedidos_Ret in a table, with a slide menu that filters
 * them by status and labels that show per-status counts and billed totals. Android lifecycle
 * callbacks go through a BA event dispatcher. onCreate builds the layout and waits until it has a
 * measured size, then afterFirstLayout runs globals, activity_create and activity_resume in that
 * order. _activity_create places the views and calls _carrega_dados, a resumable state machine
 * that queries, fills and sums. A menu pick sets the static _nopcao and reloads, and a long press
 * can open the cuts report.
 */
package br.com.fenrorex;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class relatoriosstatus extends Activity implements B4AActivity {
	/**
	 * Holds the last SQL text built. The loader and the long-press handler both overwrite it just
	 * before their own query, so its value only matters right after it is set.
	 */
	public static String _vsql = "";
	/**
	 * The active status filter, 0 to 5, matching the values given to the slide menu items.
	 * _globals resets it to 0 on every activity creation, so each new screen starts unfiltered.
	 */
	public static int _nopcao = 0;
	/**
	 * The instance in the foreground. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Every static event sub reaches the views through it without a null check.
	 */
	public static relatoriosstatus mostCurrent;
	private static boolean processGlobalsRun = false;
	/**
	 * Static so the static WaitForLayout can tell whether the current instance is already laid
	 * out. onCreate sets it back to false for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised, and passed to that
	 * event as its first-time flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process only; every later instance reuses it together
	 * with the subs registered on it.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher created in afterFirstLayout. It stays null until then, and onResume
	 * relies on that to tell whether the first layout has happened.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Created lazily by addMenuItem. Null means no items were added, and onCreateOptionsMenu then
	 * returns false.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause when this instance is not finishing, so the next onCreate can finish that
     * older instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * dispatcher paused.
     */
    public static boolean dontPause;

	/**
	 * Cache whether the activity_keypress and activity_keyup subs exist. Null means not yet looked
	 * up, so each lookup runs once, on the first matching key event.
	 */
	private   Boolean onKeySubExist = null;
	private   Boolean onKeyUpSubExist = null;

	public Common __c = null;
	public LabelWrapper _lblcancelado = null;
	public LabelWrapper _lbltotalcancelado = null;
	public LabelWrapper _lblseparacao = null;
	public LabelWrapper _lbltotalseparacao = null;
	public LabelWrapper _lblfaturado = null;
	public LabelWrapper _lbltotalfaturado = null;
	public LabelWrapper _lblpendente = null;
	public LabelWrapper _lbltotalpendente = null;
	public LabelWrapper _lblpalm = null;
	public LabelWrapper _lbltotalpalm = null;
	public LabelWrapper _lblcomissao = null;
	public LabelWrapper _lblmlcmedia = null;
	public LabelWrapper _lbltotalmlc = null;
	/**
	 * Both are created in _globals and configured in _activity_create. The loader appends rows to
	 * _table1 and colors them by row index.
	 */
	public table _table1 = null;
	public slidemenu _sm = null;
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
	public pedidosfechamento _pedidosfechamento = null;
	public pedidositenslancados _pedidositenslancados = null;
	public pedidoslancamentos _pedidoslancamentos = null;
	public pedidoslancamentosanotacao _pedidoslancamentosanotacao = null;
	public pedidoslayout _pedidoslayout = null;
	public produtos _produtos = null;
	public relatorioprodutoscortados _relatorioprodutoscortados = null;
	public relatorios _relatorios = null;
	public relatorioscobranca2 _relatorioscobranca2 = null;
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
 * Returns the class that other screens pass to StartActivity, and that the slide menu is bound to
 * as its event target.
 */
public static Class<?> getObject() {
		return relatoriosstatus.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process builds processBA and loads this class's subs. Any
        // later instance instead finishes an older live instance left in previousOne, so only one
        // copy stays open.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "br.com.fenrorex", "br.com.fenrorex.relatoriosstatus");
			processBA.loadHtSubs(this.getClass());
			// The screen density is read once per process and shared with every BALayout.
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		} else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (relatoriosstatus).");
				p.finish();
			}
		}
        // The dispatcher stays marked paused until afterFirstLayout raises the first resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The shared activity reference is cleared here and set again to the new activityBA in
		// afterFirstLayout.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the layout waiter runs the first-layout code for this new instance.
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout wait is posted here only when startFromActivity returns true; otherwise
        // this method schedules nothing.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	// Waits until the layout has a size before running the first-layout code.
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout has not been measured yet, so the check re-posts
            // itself every 5 ms until it has a size.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// The measured height and width are written back into the layout params as fixed
			// values before create runs.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
    		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	private void afterFirstLayout() {
        // An instance that was replaced before its layout finished skips create entirely.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "br.com.fenrorex", "br.com.fenrorex.relatoriosstatus");
        // Held weakly so the process-wide shared state does not keep this activity alive after it
        // is gone.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this activity creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.relatoriosstatus", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then this activity's globals. Both must precede
        // activity_create, because _activity_create initializes the wrappers that _globals
        // creates.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (relatoriosstatus) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later creates in the same process pass false.
		isFirst = false;
		// activity_create can start or finish activities, and another instance may have become
		// mostCurrent meanwhile. In that case the resume step is skipped here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (relatoriosstatus) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so menu items added
        // during create appear. A failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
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
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Any reflection failure is printed and menu building continues.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true replaces the default building of the menu items.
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
                    if (bmi.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
                        // addToBar go to the action bar when there is room.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each item raises its event name, lower-cased with BA.cul, plus "_click" when tapped.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button is consumed here and turned into the activity_actionbarhomeclick event.
    // Every other item goes to the default handling.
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
    // Always returns true, so the menu is shown after the hook has had a chance to change it.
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
       // The focus event is raised only when a matching sub exists.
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
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key before any event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// When a keypress sub exists, Back on API 18 and later is deferred by posting it to
			// the handler and reported as handled at once. Other keys raise the event right away
			// and fall through to super only when it returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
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
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result or true from the sub consumes the key. False on Back finishes the
			// activity, and false on any other key lets the caller pass it to super.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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

	@Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Key-up follows the same rule: null or true from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the one that first
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout created _activity, or on an instance that
        // is no longer mostCurrent, raises no events.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (relatoriosstatus) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (relatoriosstatus) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // A real pause marks the dispatcher paused and clears mostCurrent, so later static subs
        // find no current instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so onCreate can finish it if a new
        // instance is created.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance is no longer a candidate for onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null until afterFirstLayout has run, and that method raises the first
        // resume itself, so the posted ResumeMessage only covers later resumes.
        if (activityBA != null) {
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
		@Override
		public void run() {
			relatoriosstatus current = mostCurrent;
			// The message is dropped when the activity it was posted for is no longer the current
			// one.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (relatoriosstatus) Resume **");
		    // mostCurrent is checked again right before the resume event is raised.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result is handed to the dispatcher before the hook runs, and the hook receives only
		// the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // A grant value of 0 is PackageManager.PERMISSION_GRANTED. Each permission raises its
            // own activity_permissionresult event with its name and a granted flag, so
            // grantResults must be at least as long as permissions.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

	public static void initializeProcessGlobals() {
		try {
			// Looks up the class named by the package name plus ".main" and calls its
			// initializeProcessGlobals. Any failure is rethrown as a RuntimeException, which stops
			// the create.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public static String _process_globals() throws Exception{
return "";
}

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("LayRelatorioAnual",mostCurrent.activityBA);
zbas._defineplanofundo(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Vendas"));

// Each caption label is a white bar with black text. Its matching total label starts at "0", is
// right-aligned, and covers the right part of the same bar.
mostCurrent._lblcancelado.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblcancelado.setColor(Colors.White);
mostCurrent._lblcancelado.setTextColor(Colors.Black);

mostCurrent._lbltotalcancelado.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltotalcancelado.setText(BA.ObjectToCharSequence("0"));
mostCurrent._lbltotalcancelado.setGravity(Gravity.RIGHT);
mostCurrent._lbltotalcancelado.setColor(Colors.White);
mostCurrent._lbltotalcancelado.setTextColor(Colors.Black);

mostCurrent._lblseparacao.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblseparacao.setColor(Colors.White);
mostCurrent._lblseparacao.setTextColor(Colors.Black);

mostCurrent._lbltotalseparacao.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltotalseparacao.setText(BA.ObjectToCharSequence("0"));
mostCurrent._lbltotalseparacao.setGravity(Gravity.RIGHT);
mostCurrent._lbltotalseparacao.setColor(Colors.White);
mostCurrent._lbltotalseparacao.setTextColor(Colors.Black);

mostCurrent._lblpendente.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblpendente.setColor(Colors.White);
mostCurrent._lblpendente.setTextColor(Colors.Black);

mostCurrent._lbltotalpendente.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltotalpendente.setText(BA.ObjectToCharSequence("0"));
mostCurrent._lbltotalpendente.setGravity(Gravity.RIGHT);
mostCurrent._lbltotalpendente.setColor(Colors.White);
mostCurrent._lbltotalpendente.setTextColor(Colors.Black);

mostCurrent._lblfaturado.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblfaturado.setColor(Colors.White);
mostCurrent._lblfaturado.setTextColor(Colors.Black);

mostCurrent._lbltotalfaturado.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltotalfaturado.setText(BA.ObjectToCharSequence("0"));
mostCurrent._lbltotalfaturado.setGravity(Gravity.RIGHT);
mostCurrent._lbltotalfaturado.setColor(Colors.White);
mostCurrent._lbltotalfaturado.setTextColor(Colors.Black);

mostCurrent._lblpalm.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblpalm.setColor(Colors.White);
mostCurrent._lblpalm.setTextColor(Colors.Black);

mostCurrent._lblmlcmedia.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblmlcmedia.setColor(Colors.White);
mostCurrent._lblmlcmedia.setTextColor(Colors.Black);

mostCurrent._lbltotalpalm.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltotalpalm.setText(BA.ObjectToCharSequence("0"));
mostCurrent._lbltotalpalm.setGravity(Gravity.RIGHT);
mostCurrent._lbltotalpalm.setColor(Colors.White);
mostCurrent._lbltotalpalm.setTextColor(Colors.Black);

mostCurrent._lbltotalmlc.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltotalmlc.setText(BA.ObjectToCharSequence("0"));
mostCurrent._lbltotalmlc.setGravity(Gravity.RIGHT);
mostCurrent._lbltotalmlc.setColor(Colors.White);
mostCurrent._lbltotalmlc.setTextColor(Colors.Black);

mostCurrent._lblcomissao.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblcomissao.setColor(Colors.White);
mostCurrent._lblcomissao.setTextColor(Colors.Black);

// Caption labels are stacked 3% of the screen height apart, from 79% to 94%. Each spans the full
// width and is 10% tall, so neighbours overlap and later ones draw on top. For example,
// lblcancelado covers 79% to 89%, and lblseparacao starts at 82%.
mostCurrent._activity.AddView(mostCurrent._lblcancelado.getObject(),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (79),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._lblseparacao.getObject(),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (82),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._lblpendente.getObject(),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (85),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._lblfaturado.getObject(),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (88),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._lblpalm.getObject(),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (91),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._lblmlcmedia.getObject(),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (94),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));

// Totals start at 40% from the left with 50% width, ending at 90%, on the same top as their
// caption. They are added after all the captions, so they draw above them.
mostCurrent._activity.AddView(mostCurrent._lbltotalcancelado.getObject(),Common.PerXToCurrent((float) (40),mostCurrent.activityBA),Common.PerYToCurrent((float) (79),mostCurrent.activityBA),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._lbltotalseparacao.getObject(),Common.PerXToCurrent((float) (40),mostCurrent.activityBA),Common.PerYToCurrent((float) (82),mostCurrent.activityBA),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._lbltotalpendente.getObject(),Common.PerXToCurrent((float) (40),mostCurrent.activityBA),Common.PerYToCurrent((float) (85),mostCurrent.activityBA),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._lbltotalfaturado.getObject(),Common.PerXToCurrent((float) (40),mostCurrent.activityBA),Common.PerYToCurrent((float) (88),mostCurrent.activityBA),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._lbltotalpalm.getObject(),Common.PerXToCurrent((float) (40),mostCurrent.activityBA),Common.PerYToCurrent((float) (91),mostCurrent.activityBA),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._lbltotalmlc.getObject(),Common.PerXToCurrent((float) (40),mostCurrent.activityBA),Common.PerYToCurrent((float) (94),mostCurrent.activityBA),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.PerYToCurrent((float) (15),mostCurrent.activityBA));

// Monospace keeps the dot-padded captions built by the loader, such as "  Cancelado...:   [ 3 ]",
// lined up in one column.
mostCurrent._lblcancelado.setTypeface(TypefaceWrapper.MONOSPACE);
mostCurrent._lblseparacao.setTypeface(TypefaceWrapper.MONOSPACE);
mostCurrent._lblpendente.setTypeface(TypefaceWrapper.MONOSPACE);
mostCurrent._lblfaturado.setTypeface(TypefaceWrapper.MONOSPACE);
mostCurrent._lblpalm.setTypeface(TypefaceWrapper.MONOSPACE);
mostCurrent._lblmlcmedia.setTypeface(TypefaceWrapper.MONOSPACE);

mostCurrent._lbltotalcancelado.setTypeface(TypefaceWrapper.MONOSPACE);
mostCurrent._lbltotalseparacao.setTypeface(TypefaceWrapper.MONOSPACE);
mostCurrent._lbltotalpendente.setTypeface(TypefaceWrapper.MONOSPACE);
mostCurrent._lbltotalfaturado.setTypeface(TypefaceWrapper.MONOSPACE);
mostCurrent._lbltotalpalm.setTypeface(TypefaceWrapper.MONOSPACE);
mostCurrent._lbltotalmlc.setTypeface(TypefaceWrapper.MONOSPACE);

mostCurrent._table1._setsortcolumn(Common.True);
// This column order fixes the indexes used elsewhere. The loader builds rows in this order, and
// the long-press handler reads column 0 (Pedido) and column 6 (Vlr Cortes). The header, width and
// alignment arrays all have nine entries and must stay the same length.
String[] _vals = new String[]{"Pedido","AFV","Data","Cliente","Vlr.Enviado","Vlr Fatu","Vlr Cortes","Situa\u00E7\u00E3o","%MLC"};
mostCurrent._table1._addheader(_vals);
// Widths are given in dip and converted to pixels for this screen; together they add up to 1005
// dip.
mostCurrent._table1._setcolumnswidths(new int[]{Common.DipToCurrent((int) (80)),Common.DipToCurrent((int) (50)),Common.DipToCurrent((int) (95)),Common.DipToCurrent((int) (280)),Common.DipToCurrent((int) (100)),Common.DipToCurrent((int) (100)),Common.DipToCurrent((int) (100)),Common.DipToCurrent((int) (100)),Common.DipToCurrent((int) (100))});

// Money and number columns are right-aligned, the date is centred, and client and status are
// left-aligned. The same array serves both headers and cells.
final int[] _al = new int[(int) (9)];
_al[(int) (0)] = Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL);
_al[(int) (1)] = Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL);
_al[(int) (2)] = Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL);
_al[(int) (3)] = Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL);
_al[(int) (4)] = Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL);
_al[(int) (5)] = Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL);
_al[(int) (6)] = Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL);
_al[(int) (7)] = Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL);
_al[(int) (8)] = Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL);

mostCurrent._table1._setheaderalignments(_al);
mostCurrent._table1._setcellalignments(_al);
mostCurrent._table1._setshowstatusline(Common.False);

// The table fills the top 75% of the screen, above the caption labels that start at 79%.
mostCurrent._table1._setleft(Common.PerXToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._table1._setwidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._table1._settop(Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._table1._setheight(Common.PerYToCurrent((float) (75),mostCurrent.activityBA));

// The status filter: each item returns the _nopcao that _carrega_dados filters on.
final anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The "SlideMenu" event prefix sends item clicks to _slidemenu_click, together with the value
// given to the clicked item.
mostCurrent._sm._initialize(mostCurrent.activityBA,mostCurrent._activity,relatoriosstatus.getObject(),"SlideMenu",Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (200)),(int) (6));
// Values 0 to 5 match cases 0 to 5 of the status switch in the loader. A new item needs both a
// value here and a matching WHERE case there.
mostCurrent._sm._additem("Todos",_bmp,(Object)(0));
mostCurrent._sm._additem("Cancelado",_bmp,(Object)(1));
mostCurrent._sm._additem("Separa\u00E7\u00E3o",_bmp,(Object)(2));
mostCurrent._sm._additem("Pendente",_bmp,(Object)(3));
mostCurrent._sm._additem("Faturado",_bmp,(Object)(4));
mostCurrent._sm._additem("Palm Top",_bmp,(Object)(5));
// The first load runs with _nopcao at 0 as set by _globals, so it lists every order.
_carrega_dados();
return "";
}

public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back opens the relatorios screen and closes this one. The sub returns false, which does not mark
// the key as consumed.
if (_keycode==KeyCodes.KEYCODE_BACK) {
Common.StartActivity(processBA,relatorios.getObject());
mostCurrent._activity.Finish();
}
return false;
}

public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}

public static String  _activity_resume() throws Exception{
return "";
}

public static String  _btfiltrar_click() throws Exception{
// Opens the status filter menu. The list reloads only when an item is picked.
mostCurrent._sm._show();
return "";
}

public static String  _btretornar_click() throws Exception{
// Does the same as the Back key: opens relatorios and finishes this screen.
Common.StartActivity(processBA,relatorios.getObject());
mostCurrent._activity.Finish();
return "";
}

public static void  _carrega_dados() throws Exception{
// The loader runs synchronously up to the one-second Sleep at its end. Parent is null because the
// state machine only uses static members and mostCurrent.
ResumableSub_CARREGA_DADOS rsub = new ResumableSub_CARREGA_DADOS(null);
rsub.resume(processBA, null);
}

// Loads the orders into the table and sums the totals per status.
public static class ResumableSub_CARREGA_DADOS extends BA.ResumableSub {
public ResumableSub_CARREGA_DADOS(relatoriosstatus parent) {
this.parent = parent;
}
relatoriosstatus parent;
/**
 * Bounds of the row loop: limit33 is the last index, inclusive, and step33 is always 1.
 */
int limit33;
int step33;
/**
 * All counters and sums are set to 0 in state 3 on every run, so a reload after a menu pick
 * recounts from scratch. _ntotalcusto only collects the cost of FATURADO rows.
 */
double _ntotal = 0;
double _nqt = 0;
double _ntotalfaturado = 0;
double _ntotalcancelado = 0;
double _ntotalseparacao = 0;
double _ntotalpendente = 0;
double _ntotalpalm = 0;
double _ntotalcusto = 0;
String _nr_pedido = "";
String _palm_pedido = "";
String _situacao = "";
String _dlancamento = "";
String _faturado = "";
String _valor = "";
String _mlc = "";
String _cliente = "";
String _custo = "";
String _corte = "";
int _ncan = 0;
int _nsep = 0;
int _npen = 0;
int _nfat = 0;
int _npalm = 0;
String _vwhere = "";
/**
 * The index of the last cursor row, which is rowCount minus 1.
 */
long _icount = 0L;
String[] _vals = null;
SQL.CursorWrapper _cursor = null;
int _i = 0;
double _nmlc = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case does one step. A break loops back with the new state, and a return leaves the sub:
    // state -1 ends it, and state 69 waits for the Sleep. An exception jumps to catchState, which
    // is 55 inside the per-row block and 65 outside it, while 0 rethrows.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// catchState 65 covers the whole body, so a failure outside the row block ends in the error
// message box.
this.state = 66;
this.catchState = 65;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 65;
_ntotal = 0;
_nqt = 0;
_nr_pedido = "";
_palm_pedido = "";
_situacao = "";
_dlancamento = "";
_faturado = "";
_valor = "";
_mlc = "";
_cliente = "";
_custo = "";
_corte = "";
_ncan = 0;
_nsep = 0;
_npen = 0;
_nfat = 0;
_npalm = 0;
_ntotalfaturado = 0;
_ntotalcancelado = 0;
_ntotalseparacao = 0;
_ntotalpendente = 0;
_ntotalpalm = 0;
_ntotalcusto = 0;
_vwhere = "";
break;

case 4:
this.state = 17;
// switchObjectToInt gives the position of _nopcao among 0 to 5. Any other value matches no case
// and leaves state 17, which loads every row unfiltered, like option 0.
switch (BA.switchObjectToInt(relatoriosstatus._nopcao,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
this.state = 6;
break;
}
case 1: {
this.state = 8;
break;
}
case 2: {
this.state = 10;
break;
}
case 3: {
this.state = 12;
break;
}
case 4: {
this.state = 14;
break;
}
case 5: {
this.state = 16;
break;
}
}
break;

case 6:
this.state = 17;
break;

case 8:
this.state = 17;
// The filters use LIKE with wildcards on both sides, so any status that contains the word matches.
// The counting in state 39 compares the whole trimmed value instead.
_vwhere = "where situacao like '%CANCELADO%'";
break;

case 10:
this.state = 17;
_vwhere = "where situacao like '%SEPARACAO%'";
break;

case 12:
this.state = 17;
_vwhere = "where situacao like '%PENDENTE%'";
break;

case 14:
this.state = 17;
_vwhere = "where situacao like '%FATURADO%'";
break;

case 16:
this.state = 17;
_vwhere = "where situacao like '%PALM TOP%'";
break;

case 17:
this.state = 18;
// ifNull turns a NULL situacao into CANCELADO and a NULL mlc into 0 in the result. _vwhere is
// always one of the fixed clauses set above.
relatoriosstatus._vsql = "select nr_pedido, palm_pedido,  lancamento, cliente, valor, faturado, corte, ifNull( situacao, 'CANCELADO' ) situacao,  IfNull( mlc, 0 ) mlc, Custo from Pedidos_Ret "+_vwhere+" Order By Nr_Pedido Asc";
_ntotal = 0.00;
_nqt = 0.00;
_icount = 0L;
Arrays.fill(_vals = new String[7],"");
_cursor = new SQL.CursorWrapper();
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sqlconn.ExecQuery(relatoriosstatus._vsql));
// The loop in state 67 runs _i from 0 to _icount inclusive. For example, 3 rows give _icount 2 and
// passes for _i = 0, 1 and 2. An empty result gives -1, so the loop body never runs.
_icount = (long) (_cursor.getRowCount()-1);
break;

case 18:
this.state = 57;
this.step33 = 1;
this.limit33 = (int) (_icount);
_i = (int) (0) ;
this.state = 67;
break;

case 20:
this.state = 21;
_cursor.setPosition(_i);
break;

case 21:
this.state = 56;
this.catchState = 55;
this.state = 23;
break;

case 23:
this.state = 24;
this.catchState = 55;
// A blank billed value becomes "0", so the later number parsing has a numeric default.
_faturado = _f_convert(_cursor.GetString("faturado"),"0");
break;

case 24:
this.state = 53;
if (_faturado.equals("") == false) {
this.state = 26;
}
break;

case 26:
this.state = 27;
_nr_pedido = _f_convert(_cursor.GetString("nr_pedido"),"");
_palm_pedido = _f_convert(_cursor.GetString("palm_pedido"),"");
_cliente = _f_convert(_cursor.GetString("cliente"),"");
_dlancamento = _f_convert(_cursor.GetString("lancamento"),"");
// trim is called on situacao before _f_convert; the ifNull in the query means that column never
// comes back NULL.
_situacao = _f_convert(_cursor.GetString("situacao").trim(),"");
// A blank valor or Custo becomes "0", and the value is rounded to 2 decimals, so "12.346" becomes
// 12.35. Text that does not parse throws, the per-row catch logs it, and that row is not added.
_valor = BA.NumberToString(Common.Round2(Double.parseDouble(_f_convert(_cursor.GetString("valor"),"0")),(int) (2)));
_custo = BA.NumberToString(Common.Round2(Double.parseDouble(_f_convert(_cursor.GetString("Custo"),"0")),(int) (2)));
_corte = _f_convert(_cursor.GetString("corte"),"0");
break;

case 27:
this.state = 32;
// A negative cut is shown and kept as 0. For example, "-3" becomes "0".
if (Double.parseDouble(_corte)<0.00) {
this.state = 29;
}
break;

case 29:
this.state = 32;
_corte = BA.NumberToString(0);
break;

case 32:
this.state = 33;
_mlc = _f_convert(_cursor.GetString("mlc"),"0");
break;

case 33:
this.state = 38;
if (_faturado.equals("")) {
this.state = 35;
}
break;

case 35:
this.state = 38;
_faturado = "0";
break;

case 38:
this.state = 39;
// Numeric cells are formatted with exactly two decimals and no grouping, plus a trailing space;
// the status gets a leading space. For example, 1500.5 shows as "1500.50 ".
_vals = new String[]{_nr_pedido,_palm_pedido,_dlancamento,_cliente,Common.NumberFormat2(Double.parseDouble(_valor),(int) (0),(int) (2),(int) (2),Common.False)+" ",Common.NumberFormat2(Double.parseDouble(_faturado),(int) (0),(int) (2),(int) (2),Common.False)+" ",Common.NumberFormat2(Double.parseDouble(_corte),(int) (0),(int) (2),(int) (2),Common.False)+" "," "+_situacao,Common.NumberFormat2(Double.parseDouble(_mlc),(int) (0),(int) (2),(int) (2),Common.False)};
mostCurrent._table1._addrow(_vals);
break;

case 39:
this.state = 52;
// Exact matches decide the color and which sum gets the billed value. FATURADO stays uncolored and
// also adds its cost, SEPARACAO is green, PENDENTE and PALM TOP are yellow, and CANCELADO or the
// text Null is red. Anything else turns green and adds to no sum.
if (_situacao.equals("FATURADO")) {
this.state = 41;
}
else if (_situacao.equals("SEPARACAO")) {
this.state = 43;
}
else if (_situacao.equals("PENDENTE")) {
this.state = 45;
}
else if (_situacao.equals("CANCELADO") || _situacao.equals("Null")) {
this.state = 47;
}
else if (_situacao.equals("PALM TOP")) {
this.state = 49;
}
else {
this.state = 51;
}
break;

case 41:
this.state = 52;
_nfat = (int) (_nfat+1);
_ntotalfaturado = _ntotalfaturado+Double.parseDouble(_faturado);
_ntotalcusto = _ntotalcusto+Double.parseDouble(_custo);
break;

case 43:
this.state = 52;
_nsep = (int) (_nsep+1);
// The color is applied to the table row whose index is the cursor position _i.
mostCurrent._table1._setrowcolorn(_i,Colors.Green);
_ntotalseparacao = _ntotalseparacao+Double.parseDouble(_faturado);
break;

case 45:
this.state = 52;
_npen = (int) (_npen+1);
mostCurrent._table1._setrowcolorn(_i,Colors.Yellow);
_ntotalpendente = _ntotalpendente+Double.parseDouble(_faturado);
break;

case 47:
this.state = 52;
_ncan = (int) (_ncan+1);
mostCurrent._table1._setrowcolorn(_i,Colors.Red);
_ntotalcancelado = _ntotalcancelado+Double.parseDouble(_faturado);
break;

case 49:
this.state = 52;
_npalm = (int) (_npalm+1);
mostCurrent._table1._setrowcolorn(_i,Colors.Yellow);
_ntotalpalm = _ntotalpalm+Double.parseDouble(_faturado);
break;

case 51:
this.state = 52;
mostCurrent._table1._setrowcolorn(_i,Colors.Green);
break;

case 52:
this.state = 53;
_ntotal = _ntotal+Double.parseDouble(_faturado);
_nqt = _nqt+1.00;
break;

case 53:
this.state = 56;
break;

case 55:
this.state = 56;
this.catchState = 65;
// A failure on one row is logged and the loop goes on with the next row. catchState returns to 65
// for the rest of the body.
Common.LogImpl("235127433",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
break;

case 56:
// After each row, state 68 adds step33 to _i and state 67 tests the bound again.
this.state = 68;
this.catchState = 65;
break;

case 57:
this.state = 58;
// The cursor is closed once, after the last row, before the labels are written.
_cursor.Close();
// Captions show the count of rows in each status, and the PALM TOP count appears under the caption
// "Aguardando".
mostCurrent._lblcancelado.setText(BA.ObjectToCharSequence("  Cancelado...:   [ "+BA.NumberToString(_ncan)+" ]"));
mostCurrent._lblseparacao.setText(BA.ObjectToCharSequence("  Separa\u00E7\u00E3o...:   [ "+BA.NumberToString(_nsep)+" ]"));
mostCurrent._lblpendente.setText(BA.ObjectToCharSequence("  Pendente....:   [ "+BA.NumberToString(_npen)+" ]"));
mostCurrent._lblfaturado.setText(BA.ObjectToCharSequence("  Faturado....:   [ "+BA.NumberToString(_nfat)+" ]"));
mostCurrent._lblpalm.setText(BA.ObjectToCharSequence("  Aguardando..:   [ "+BA.NumberToString(_npalm)+" ]"));
mostCurrent._lblmlcmedia.setText(BA.ObjectToCharSequence("  MLC M\u00E9dia...:   [ "));
// Each total is rounded to 2 decimals and printed with exactly two decimals and no grouping.
mostCurrent._lbltotalcancelado.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2(_ntotalcancelado,(int) (2)),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lbltotalseparacao.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2(_ntotalseparacao,(int) (2)),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lbltotalpendente.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2(_ntotalpendente,(int) (2)),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lbltotalfaturado.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2(_ntotalfaturado,(int) (2)),(int) (0),(int) (2),(int) (2),Common.False)));
mostCurrent._lbltotalpalm.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2(_ntotalpalm,(int) (2)),(int) (0),(int) (2),(int) (2),Common.False)));
_nmlc = 0;
break;

case 58:
this.state = 63;
// The margin is computed only when both the billed total and the cost are positive, which also
// rules out a division by zero. Otherwise both MLC labels are hidden, and _nmlc stays 0.
if (_ntotalfaturado>0 && _ntotalcusto>0) {
this.state = 60;
}else {
this.state = 62;
}
break;

case 60:
this.state = 63;
// For example, a billed total of 1000 and a cost of 750 give (1000 - 750) / 1000 * 100 = 25, shown
// as 25.00.
_nmlc = (_ntotalfaturado-_ntotalcusto)/(double)_ntotalfaturado*100;
mostCurrent._lbltotalmlc.setVisible(Common.True);
mostCurrent._lblmlcmedia.setVisible(Common.True);
break;

case 62:
this.state = 63;
mostCurrent._lbltotalmlc.setVisible(Common.False);
mostCurrent._lblmlcmedia.setVisible(Common.False);
break;

case 63:
this.state = 66;
// The margin is rounded to 3 decimals and then printed with two. The sub then sleeps for 1000 ms,
// and after that only state 69 and the end remain.
mostCurrent._lbltotalmlc.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2(_nmlc,(int) (3)),(int) (0),(int) (2),(int) (2),Common.False)));
Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 69;
return;

case 65:
this.state = 66;
this.catchState = 0;
// Any failure outside the row loop shows its message in a box titled Error. catchState 0 means a
// failure here is rethrown.
Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
break;

case 66:
this.state = -1;
this.catchState = 0;
break;

case 67:
this.state = 57;
if (this.step33 > 0 && _i <= this.limit33 || this.step33 < 0 && _i >= this.limit33) this.state = 20;
break;

case 68:
this.state = 67;
_i = ((int)(0 + _i + step33)) ;
break;

case 69:
this.state = 66;
break;

            }
        } catch (Exception e) {
            // With catchState 0 the exception leaves resume. Otherwise the machine jumps to the
            // catch state and records the exception, so LastException returns it there.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}

/**
 * Returns the trimmed text, or _valor when the text is empty or only blanks. A null _texto throws
 * on trim, and the catch also returns _valor. For example, "  42 " gives "42", and "   " gives the
 * default.
 */
public static String  _f_convert(String _texto,String _valor) throws Exception{
try {
_texto = _texto.trim();
if (_texto== null) {
_texto = _valor;}
if ((_texto).equals("")) {
_texto = _valor;}
return _texto;
}
       catch (Exception e10) {
			processBA.setLastException(e10);
return _valor;
}
}

/**
 * Creates fresh wrappers for every label, the table and the slide menu on each activity creation,
 * and resets the filter to 0. _activity_create must run after this, because it initializes these
 * objects.
 */
public static String  _globals() throws Exception{
_vsql = "";
mostCurrent._lblcancelado = new LabelWrapper();
mostCurrent._lbltotalcancelado = new LabelWrapper();
mostCurrent._lblseparacao = new LabelWrapper();
mostCurrent._lbltotalseparacao = new LabelWrapper();
mostCurrent._lblfaturado = new LabelWrapper();
mostCurrent._lbltotalfaturado = new LabelWrapper();
mostCurrent._lblpendente = new LabelWrapper();
mostCurrent._lbltotalpendente = new LabelWrapper();
mostCurrent._lblpalm = new LabelWrapper();
mostCurrent._lbltotalpalm = new LabelWrapper();
mostCurrent._lblcomissao = new LabelWrapper();
mostCurrent._lblmlcmedia = new LabelWrapper();
mostCurrent._lbltotalmlc = new LabelWrapper();
_nopcao = 0;
mostCurrent._table1 = new table();
mostCurrent._sm = new slidemenu();
return "";
}

/**
 * Takes the value given to the item in _additem. The table is cleared first because the loader
 * only appends rows.
 */
public static String  _slidemenu_click(Object _nopcao_p) throws Exception{
_nopcao = (int) (BA.ObjectToNumber(_nopcao_p));
mostCurrent._table1._clearall();
_carrega_dados();
return "";
}

/**
 * A long press on any cell of a row checks that row's cut value in column 6, and only a positive
 * value leads to the Pedidos_Cortes query. The order number from column 0 is parsed, formatted
 * with no decimals and parsed again, so "1234" becomes 1234.0. It is stored in main._num_pedido
 * and used in the query.
 */
public static String  _table1_celllongclick(int _column,int _row) throws Exception{
try {
final String _vscorte = mostCurrent._table1._getvalue((int) (6),_row);
if (zbas._cdbl(mostCurrent.activityBA,_vscorte)>0) {
main._num_pedido = Double.parseDouble(Common.NumberFormat2(Double.parseDouble(mostCurrent._table1._getvalue((int) (0),_row)),(int) (0),(int) (0),(int) (0),Common.False));
_vsql = "select pro_codbarra, produto, quantidade, preco, total, motivo   from Pedidos_Cortes  where nr_pedido = "+BA.NumberToString(main._num_pedido)+" Order By produto Asc";
SQL.CursorWrapper _cursor = new SQL.CursorWrapper();
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cursor, main._sqlconn.ExecQuery(_vsql));
// The cursor is used only for its row count and is closed on both branches. The cuts screen opens
// only when the order has at least one cut row.
if (_cursor.getRowCount()==0) {
_cursor.Close();
Common.Msgbox(BA.ObjectToCharSequence("Sem Retornos de Cortes !"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
 }else {
_cursor.Close();
Common.StartActivity(processBA,relatorioprodutoscortados.getObject());
 }
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Pedido sem Cortes !"),BA.ObjectToCharSequence("Ops !"),mostCurrent.activityBA);
 }
 }
       catch (Exception e15) {
			// Any failure, such as a cell that does not parse, is only logged, and no message is
			// shown.
			processBA.setLastException(e15);
Common.LogImpl("234865182",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
return "";
}
}

/*
 * Runs the synchronization screen: it packs unsent PedidoCab rows from the local SQLite database
 * into a text file and uploads it over FTP, downloads and imports an ENVIO.ZIP load that replaces
 * the local tables, fetches a photo archive into an images database, and backs up the database
 * file. Android lifecycle callbacks feed a BA runtime that raises named events, which land in the
 * underscore-prefixed static methods such as _activity_create and _btenviar_click. Every FTP
 * action is asynchronous: a handler starts a transfer on one of three FTPWrapper objects, whose
 * event prefix routes the progress and completion callbacks to the matching _ftp_, _fftp_ or
 * _bftp_ method. Shared statics such as _c_arquivo carry state from one step to the next. Longer
 * jobs run as ResumableSub state machines that pause for Sleep or WaitFor and are resumed later by
 * the runtime.
 */
package br.com.fenrorex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import com.AB.ABWifi.ABWifi;
import com.AB.ABZipUnzip.ABZipUnzip;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Implements B4AActivity so the BA runtime can register menu items and drive the screen. Almost
 * all state is static, so process-wide values outlive any single instance, and the static handlers
 * reach the live instance and its views only through mostCurrent.
 */
public class ftpsincronizar extends Activity implements B4AActivity {
    /**
     * FTP connection used only for the database backup; it is initialized with the prefix BFTP, so
     * its upload events arrive in _bftp_uploadcompleted and _bftp_uploadprogress.
     */
    public static FTPWrapper _bftp;
    /**
     * Name of the file being sent: the order file built by _btenviar_click or the backup copy made
     * by _mnubackupdb_click. The upload, rename and cleanup callbacks read it later, so it must
     * not change while a transfer is under way.
     */
    public static String _c_arquivo = "";
    /**
     * Scratch buffer for the record line currently being written to the order file.
     */
    public static String _clinha = "";
    /**
     * Folder part of main._ftp_vendedor before its first slash, set in _activity_create; it stays
     * empty when there is no slash or the slash is the first character.
     */
    public static String _empresa = "";
    /**
     * FTP connection for the photo archive; the prefix FFTP routes its events to
     * _fftp_downloadcompleted and _fftp_downloadprogress.
     */
    public static FTPWrapper _fftp;
    /**
     * FTP connection shared by sending orders and receiving ENVIO.ZIP; the prefix FTP routes its
     * events to the _ftp_ handlers, so a send and a receive must not run on it at the same time.
     */
    public static FTPWrapper _ftp;
    /**
     * Zip helper used for every extraction; each call is preceded by checkZipEntries on the same
     * archive and target folder.
     */
    public static ABZipUnzip _myzip;
    /**
     * Index of the first slash in the trimmed main._ftp_vendedor, or -1 when there is none;
     * _mnubaixarfotos_click uses it to pick the server root or the _empresa folder.
     */
    public static int _nbarra;
    /**
     * Seller credit read from sysafv when CFG_USA_CREDITO is S; a negative value disables sending
     * in _activity_create.
     */
    public static double _ncredito;
    /**
     * Number of PedidoCab rows with Enviado = 0 and st null or 1, counted when the screen is
     * created.
     */
    public static int _nqt;
    /**
     * Scratch string: progress text for the labels, and the ContaFTP Vendedor value in the menu
     * handlers.
     */
    public static String _s = "";
    /**
     * Scratch SQL text shared by several methods; the import shows its last value in a dialog when
     * it fails, so it holds whatever statement was built most recently.
     */
    public static String _vsql = "";
    /**
     * Writer for the order file; created once per process in _process_globals and reinitialized on
     * every send.
     */
    public static File.TextWriterWrapper _w;
    /**
     * Set once WaitForLayout has seen a non-zero layout width; it stops any further polling and
     * guards against calling afterFirstLayout twice.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * runtime as paused.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * True until the first activity_create of this process has run; passed to it as firstTime and
     * cleared right after.
     */
    static boolean isFirst = true;
    /**
     * Live instance, set in onCreate and onResume and cleared in onPause. Static handlers use it
     * for views and the activity runtime, and the callbacks compare against it to ignore instances
     * that are no longer current.
     */
    public static ftpsincronizar mostCurrent;
    /**
     * Instance that paused without finishing; the next onCreate finishes it, so only one screen of
     * this kind stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide runtime created by the first onCreate; it loads this class's handler methods
     * and raises events to them by name.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    /**
     * Wrapper around this instance, created in afterFirstLayout; it stays null until the first
     * layout completes, which onPause checks before doing anything.
     */
    ActivityWrapper _activity;
    /**
     * Runtime bound to this instance's views, created in afterFirstLayout and passed to every
     * view, dialog and layout call.
     */
    BA activityBA;
    BALayout layout;
    /**
     * Items registered through addMenuItem, kept in order until onCreateOptionsMenu turns them
     * into menu entries.
     */
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress handler exists; looked up once, on the first key press,
     * and reused afterwards.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public LabelWrapper _lblmensagem = null;
    public LabelWrapper _lblpercentual = null;
    public ButtonWrapper _btreceber = null;
    public ButtonWrapper _btenviar = null;
    public ProgressBarWrapper _pb = null;
    public PanelWrapper _pabotoes = null;
    public LabelWrapper _lblconexao = null;
    public LabelWrapper _lbltitle = null;
    /**
     * Slide menu created in _globals and filled in _activity_create; item clicks arrive in
     * _slidemenu_click with the numeric tag given to each item.
     */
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

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set before anything else so WaitForLayout and afterFirstLayout treat this instance as
        // the current one.
        mostCurrent = this;
        // The first creation in the process builds processBA, loads the handler methods and
        // records the device scale; later creations instead finish the instance left in
        // previousOne, if it is still alive and is not this one.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "br.com.fenrorex", "br.com.fenrorex.ftpsincronizar"))
                    .loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            WeakReference<Activity> previous = ftpsincronizar.previousOne;
            if (previous != null) {
                Activity activity = previous.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (ftpsincronizar).");
                    activity.finish();
                }
            }
        }
        // The runtime stays paused until afterFirstLayout has raised activity_create, so no event
        // reaches views that do not exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features and flags must be requested before setContentView, so these two calls
        // come first.
        getWindow().requestFeature(1);
        getWindow().setFlags(1024, 1024);
        // Clears the shared activity runtime until afterFirstLayout installs the one built for
        // this instance.
        processBA.sharedProcessBA.activityBA = null;
        // The content is a BALayout whose size is unknown until the first layout pass;
        // afterFirstLayout waits for that size.
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // Lets the starter service run first; when the helper returns true the layout polling
        // starts here after 5 ms, and waitForLayout is also handed to the helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Builds the per-instance runtime once the layout has a size, then raises globals,
     * activity_create and activity_resume in that order, so _globals has made the view wrappers
     * before _activity_create fills them.
     */
    private void afterFirstLayout() {
        // A newer instance may have been created while this one waited for its layout; only the
        // current one continues.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "br.com.fenrorex", "br.com.fenrorex.ftpsincronizar");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Resets view id numbering so the views of this instance get ids from the start.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In the runtime's shell mode, SHELL is raised on the first creation and CREATE on every
        // one, and the activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "br.com.fenrorex.ftpsincronizar", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before instance globals because _activity_create reads both.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (ftpsincronizar) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may start another screen or finish this one; in that case the resume
        // step is skipped.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ftpsincronizar) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection so items added during activity_create
        // appear; any failure only prints a stack trace.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items in order; nothing is shown until onCreateOptionsMenu runs.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * Builds the menu from menuItems unless a hook handles it first; returns false, so no menu is
     * shown, when no item was added.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection only when an
            // activity_actionbarhomeclick handler exists; errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem menuItem = menu.add(item.title);
            if (item.drawable != null) {
                menuItem.setIcon(item.drawable);
            }
            // Items flagged addToBar are asked, through reflection, to appear in the action bar;
            // older platforms skip this step.
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (item.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each item raises its lower-cased event name plus _click, which processBA routes to
            // the handler of that name with a leading underscore, for example _mnuporta_click.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick and is reported handled; any other
        // item goes to the platform default.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Always returns true so the menu is shown; a registered hook may change it first.
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only forwards the start to any hook registered on processBA.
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
        // Raised only when a handler exists, which avoids an event dispatch on every focus change.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Class used as the event target by the slide menu, httpjob and StartActivity calls in this
     * file.
     */
    public static Class<?> getObject() {
        return ftpsincronizar.class;
    }

    /**
     * Gives a hook the first chance, then delivers the key to activity_keypress when such a
     * handler exists; keys nobody handles reach the platform default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // Key code 4 is Back; on newer platforms it is posted to the handler and reported
            // handled at once, and activity_keypress runs afterwards.
            if (keyCode == 4 && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            // Other keys, and Back on older platforms, are dispatched synchronously so the
            // handler's return value decides whether the key is consumed.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            // The handler's Boolean decides: null or true consume the key, false passes it to the
            // platform.
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one before hooks run.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Does nothing for an instance that never completed its first layout or is no longer current.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        // Open message boxes are dismissed before activity_pause so none stays attached to a
        // paused window.
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (ftpsincronizar) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (ftpsincronizar) Pause event (activity is not paused). **");
        }
        // activity_pause receives isFinishing() as userClosed, true when the screen is closing
        // rather than going to the background.
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // Only a real pause clears mostCurrent; static handlers that run afterwards find it null
        // until onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // A paused but unfinished instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference so a later onCreate has nothing left to finish.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Becomes current immediately so static handlers address this instance's views.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null on the resume that follows creation; afterFirstLayout raises that
        // resume itself, so nothing is posted here.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to processBA first and are then offered to any registered hook.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises globals, which runs _globals and creates fresh view wrappers for this instance.
        processBA.raiseEvent2(null, true, "globals", false, null);
    }

    /**
     * Checks, before anything is extracted, that every entry of the archive stays inside
     * targetDir. One bad entry throws IOException; callers run it before ABUnzip, so a rejected
     * archive extracts nothing.
     */
    private static void checkZipEntries(String zipPath, String targetDir) throws IOException {
        // Canonical paths resolve dot-dot segments and links, so the comparison below works on
        // real locations rather than on the text of the names.
        java.io.File base = new java.io.File(targetDir).getCanonicalFile();
        // A trailing separator makes the prefix test exact: with base /a/db, the sibling /a/db2/x
        // would pass a plain startsWith but fails against /a/db/.
        String basePath = base.getPath().endsWith(java.io.File.separator) ? base.getPath()
                : base.getPath() + java.io.File.separator;
        ZipFile zip = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // An entry named ../x.db resolves to the parent of base and fails the test, while
                // an entry that resolves to base itself is allowed.
                java.io.File target = new java.io.File(base, name).getCanonicalFile();
                if (!target.equals(base) && !target.getPath().startsWith(basePath)) {
                    throw new IOException("Invalid entry in zip file: " + name);
                }
            }
        } finally {
            // Closed in finally so the archive handle is released even when an entry is rejected.
            zip.close();
        }
    }

    /**
     * Raises activity_permissionresult once per permission with its name and whether its grant
     * result is 0, the platform's granted value; the two arrays are read in step by index.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            Object[] eventArgs = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

    /**
     * Looks up the package's main class by reflection and runs its process globals; any failure is
     * rethrown unchecked and stops the screen's creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the screen and reads the state that decides which buttons work: connection status,
     * pending PedidoCab rows and seller credit. It also removes leftover transfer files and
     * derives _empresa for the photo download.
     */
    public static String _activity_create(boolean firstTime) throws Exception {
        // LoadLayout must come first: it attaches the designer views to the wrappers created in
        // _globals, such as _lblmensagem, whose position is read below.
        mostCurrent._activity.LoadLayout("LayoutSincronizar", mostCurrent.activityBA);
        zbas._defineplanofundo(mostCurrent.activityBA, mostCurrent._activity);
        mostCurrent._pb.Initialize(mostCurrent.activityBA, "pb");
        // The progress bar sits under _lblmensagem: left at 5% of the width, top at the label's
        // bottom plus 1% of the height, 95% wide and 5% high.
        mostCurrent._activity.AddView(mostCurrent._pb.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                mostCurrent._lblmensagem.getTop() + mostCurrent._lblmensagem.getHeight()
                + Common.PerYToCurrent(1.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(95.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(5.0F, mostCurrent.activityBA));
        mostCurrent._pb.setVisible(false);
        // The percentage label follows the bar, again 1% of the height below it, so its top
        // depends on the bar being added first.
        mostCurrent._lblpercentual.setTop(mostCurrent._pb.getTop() + mostCurrent._pb.getHeight()
                + Common.PerYToCurrent(1.0F, mostCurrent.activityBA));
        mostCurrent._lblpercentual.setTextColor(Colors.White);
        mostCurrent._lbltitle.setTextColor(Colors.White);
        // The prefixes btReceber and btEnviar route button clicks to _btreceber_click and
        // _btenviar_click.
        mostCurrent._btreceber.Initialize(mostCurrent.activityBA, "btReceber");
        mostCurrent._btreceber.setText(BA.ObjectToCharSequence("Receber"));
        mostCurrent._btenviar.Initialize(mostCurrent.activityBA, "btEnviar");
        mostCurrent._btenviar.setText(BA.ObjectToCharSequence("Enviar"));
        mostCurrent._pabotoes.Initialize(mostCurrent.activityBA, "");
        // Both buttons are 30% wide and 8% high inside the panel, starting at 10% and 50% of the
        // width.
        mostCurrent._pabotoes.AddView(mostCurrent._btreceber.getObject(),
                Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(30.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(8.0F, mostCurrent.activityBA));
        mostCurrent._pabotoes.AddView(mostCurrent._btenviar.getObject(),
                Common.PerXToCurrent(50.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(30.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(8.0F, mostCurrent.activityBA));
        mostCurrent._pabotoes.setColor(Colors.LightGray);
        // The panel fills the bottom 9% of the screen, starting at 91% of the height.
        mostCurrent._activity.AddView(mostCurrent._pabotoes.getObject(),
                Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(91.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(9.0F, mostCurrent.activityBA));
        mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Op\u00e7\u00f5es"));
        // The SlideMenu prefix sends item clicks to _slidemenu_click, and the numbers 1 to 4
        // passed to _additem below are the tags it compares.
        mostCurrent._sm._initialize(mostCurrent.activityBA, mostCurrent._activity, getObject(), "SlideMenu",
                Common.DipToCurrent(42), Common.DipToCurrent(280), 4);
        mostCurrent._sm._additem("Configurar FTP", Common.LoadBitmap(File.getDirAssets(), "bomb.png"), 1);
        mostCurrent._sm._additem("Baixar Fotos", Common.LoadBitmap(File.getDirAssets(), "book_add.png"), 2);
        mostCurrent._sm._additem("Backup", Common.LoadBitmap(File.getDirAssets(), "wrench.png"), 3);
        mostCurrent._sm._additem("Imp.Local", Common.LoadBitmap(File.getDirAssets(), "wrench_orange.png"), 4);
        ABWifi wifi = new ABWifi();
        mostCurrent._lblconexao.setTextColor(Colors.White);
        mostCurrent._lblconexao.setText(BA.ObjectToCharSequence("Status Conex\u00e3o :\n"));
        boolean wifiConnected;
        // Wi-Fi counts as connected only when ABLoadWifi succeeds and the current state is the
        // text COMPLETED; the SSID line is appended even when that state test fails.
        if (wifi.ABLoadWifi(processBA)) {
            mostCurrent._lblconexao.setText(BA.ObjectToCharSequence(mostCurrent._lblconexao.getText()
                    + "\nWI-Fi...: Conectado a " + wifi.ABGetCurrentWifiInfo().SSID));
            wifiConnected = wifi.ABGetCurrentWifiInfo().State.equals("COMPLETED");
        } else {
            wifiConnected = false;
        }
        // Without Wi-Fi the label is overwritten, so the status header is lost and only the
        // no-connection line remains before the lines that follow.
        if (!wifiConnected) {
            mostCurrent._lblconexao.setText(BA.ObjectToCharSequence("WI-FI...: SEM CONEX\u00c3O"));
        }
        // The MAC line is appended in both cases, read from the same Wi-Fi info object.
        mostCurrent._lblconexao.setText(BA.ObjectToCharSequence(mostCurrent._lblconexao.getText()
                + "\n\nMAC....: " + wifi.ABGetCurrentWifiInfo().MacAddress + "\n"));
        boolean mobileConnected;
        // Mobile data counts as connected for any data state text other than DISCONNECTED.
        if (Phone.GetDataState().equals("DISCONNECTED")) {
            mostCurrent._lblconexao.setText(BA.ObjectToCharSequence(mostCurrent._lblconexao.getText()
                    + "\nGPRS...: SEM CONEX\u00c3O"));
            mobileConnected = false;
        } else {
            mostCurrent._lblconexao.setText(BA.ObjectToCharSequence(mostCurrent._lblconexao.getText()
                    + "\nGPRS...: Conectado " + Phone.GetDataState()));
            mobileConnected = true;
        }
        // The android_id setting is shown as the device serial line.
        mostCurrent._lblconexao.setText(BA.ObjectToCharSequence(mostCurrent._lblconexao.getText()
                + "\n\nSerial..: " + Phone.GetSettings("android_id")));
        // With neither connection both transfer buttons are disabled and a message box explains
        // why.
        if (!mobileConnected && !wifiConnected) {
            mostCurrent._btenviar.setEnabled(false);
            mostCurrent._btreceber.setEnabled(false);
            Common.Msgbox(BA.ObjectToCharSequence("N\u00e3o Existe conex\u00e3o ativa para transmitir!"),
                    BA.ObjectToCharSequence("Ops !"), mostCurrent.activityBA);
        } else {
            mostCurrent._btenviar.setEnabled(true);
            mostCurrent._btreceber.setEnabled(true);
        }
        // Remove leftover .TXT and .PED files from previous transfers
        try {
            List files = new List();
            files.Initialize();
            // The tests below are case-sensitive and need the extension after the first character:
            // P01.PED and ENVIO.TXT are deleted, x.ped is kept, and a.TXT.bak also matches because
            // the text only has to occur somewhere after position 0.
            files.AddAll(File.ListFiles(main._path_database));
            int last = files.getSize() - 1;
            for (int index = 0; index <= last; index++) {
                String fileName = BA.ObjectToString(files.Get(index));
                if (fileName.lastIndexOf(".TXT") > 0) {
                    File.Delete(main._path_database, fileName);
                }
                if (fileName.lastIndexOf(".PED") > 0) {
                    File.Delete(main._path_database, fileName);
                }
            }
        } catch (Exception e) {
            // A failure while listing or deleting is logged and screen creation carries on.
            processBA.setLastException(e);
            Common.LogImpl("218219099", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
        }
        // Credit is reset so the check below sees 0 unless the sysafv query sets it.
        _ncredito = 0.0;
        // count(*) comes back as text and is parsed as a double before the int cast. This count
        // uses fewer conditions than _btenviar_click, which also needs Valor > 0, order items and
        // a payment term not named ORCAMENTO, so the file can hold fewer orders than counted here.
        if ((_nqt = (int) Double.parseDouble(main._sqlconn.ExecQuerySingleResult("select count(*) from pedidocab where Enviado = 0 and coalesce(st, 1 ) = 1")))
                == 0) {
            mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("N\u00e3o existem Pedidos a Enviar.."));
            mostCurrent._btenviar.setEnabled(false);
        } else {
            mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Voc\u00ea tem "
                    + BA.NumberToString(_nqt) + " Pedido(s) \u00e0 enviar."));
            mostCurrent._btenviar.setEnabled(true);
            try {
                // The credit setting is read only when something is pending; a failure in either
                // query is logged and leaves _ncredito at 0, which still allows sending.
                main._cfg_usa_credito = main._sqlconn.ExecQuerySingleResult("select CFG_USA_CREDITO from Configuracao");
                if (main._cfg_usa_credito.equals("S")) {
                    _ncredito = Double.parseDouble(main._sqlconn.ExecQuerySingleResult("select Credito from sysafv"));
                }
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("218219120", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
            }
            // Only a negative balance blocks sending and zero is allowed; for example a Credito of
            // -12.5 puts the formatted amount in the title and disables Enviar.
            if (_ncredito < 0.0) {
                Common.Msgbox(BA.ObjectToCharSequence("Credito do Vendedor Insuficiente !"),
                        BA.ObjectToCharSequence("Sem Saldo ! "
                        + zbas._cnumber(mostCurrent.activityBA, BA.NumberToString(_ncredito))),
                        mostCurrent.activityBA);
                mostCurrent._btenviar.setEnabled(false);
            }
        }
        _empresa = "";
        // For abc/x1 the slash is at 3 and _empresa becomes abc; for x1 the index is -1 and for
        // /x1 it is 0, and in both cases _empresa stays empty.
        if ((_nbarra = main._ftp_vendedor.trim().indexOf("/")) > 0) {
            _empresa = main._ftp_vendedor.substring(0, _nbarra);
        }
        return "";
    }

    /**
     * Back finishes the screen here and still returns false, so HandleKeyDelayed.runDirectly also
     * sees an unhandled Back and calls finish() itself.
     */
    public static boolean _activity_keypress(int keyCode) throws Exception {
        if (keyCode == KeyCodes.KEYCODE_BACK) {
            mostCurrent._activity.Finish();
        }
        return false;
    }

    /**
     * Ends a backup upload started by _mnubackupdb_click; on success it closes the connection,
     * hides any progress dialog and deletes the local .bkp copy named by _c_arquivo.
     */
    public static String _bftp_uploadcompleted(String serverPath, boolean success) throws Exception {
        Common.LogImpl("218546689", "ServerPath=" + serverPath, 0);
        // On failure only the last exception text is shown; the connection and the local copy are
        // left as they are.
        if (!success) {
            mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA)
                    .getMessage()));
        } else {
            _bftp.Close();
            _bftp.CloseNow();
            Common.ProgressDialogHide();
            mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Backup on-Line realizado com sucesso !"));
            File.Delete(main._path_database, _c_arquivo);
        }
        return "";
    }

    /**
     * Reports bytes in thousands, rounded: current 153600 gives Enviando 154KB, and a total of
     * 512000 adds de 512KB; a total of 0 leaves only the first part.
     */
    public static String _bftp_uploadprogress(String serverPath, long current, long total) throws Exception {
        _s = "Enviando " + BA.NumberToString(Common.Round(current / 1000.0)) + "KB";
        if (total > 0L) {
            _s = _s + " de " + BA.NumberToString(Common.Round(total / 1000.0)) + "KB";
        }
        mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence(_s));
        return "";
    }

    /**
     * Writes every pending order item to a new .PED file in main._path_database, adds client
     * credit statements and a trailer, then starts its upload on _ftp. The rest of the send
     * happens in callbacks: _ftp_uploadcompleted renames the file to .TXT and
     * _ftp_commandcompleted marks the orders as sent, so nothing is marked before the rename
     * answers.
     */
    public static String _btenviar_click() throws Exception {
        try {
            // The date format is a global setting, so this also changes the output of later
            // DateTime.Date calls.
            DateTime.setDateFormat("ddMMyyyyHHmmss");
            // The name is P, then day, month, year, hour, minute and second as 14 digits, then
            // .PED; two sends within the same second produce the same name, and the existing file
            // is then deleted first.
            _c_arquivo = "P" + DateTime.Date(DateTime.getNow()) + ".PED";
            if (File.Exists(main._path_database, _c_arquivo)) {
                File.Delete(main._path_database, _c_arquivo);
            }
            // Opened without append and encoded as ISO-8859-1, so accented letters are written as
            // single bytes.
            _w.Initialize2(File.OpenOutput(main._path_database, _c_arquivo, false).getObject(), "ISO-8859-1");
            // Selects one row per PedidoLan item of each PedidoCab with Enviado = 0, Valor > 0, st
            // null or 1 and a payment term whose name starts with neither spelling of ORCAMENTO,
            // ordered by NumPedido so an order's items are adjacent in the file.
            _vsql = "select p.NumPedido, p.CGC_CPF, p.Data, l.Pro_Codigo, l.Produto, l.Quantidade, l.PrecoTabela, l.PrecoVenda, p.Pra_Codigo, p.Observacao, p.Email, p.Recuperado, l.Credito ";
            _vsql = _vsql + "from PedidoCab p ";
            _vsql = _vsql + "inner join Prazos    a on a.pra_codigo=p.pra_codigo ";
            _vsql = _vsql + "inner join PedidoLan l on l.NumPedido=p.NumPedido ";
            _vsql = _vsql
                    + "where p.Enviado = 0 And p.Valor > 0  and coalesce(p.st, 1 ) = 1 and a.nome not like 'ORCAMENTO%' and a.nome not like 'OR\u00c7AMENTO%'  ";
            _vsql = _vsql + "Order By p.NumPedido Asc";
            SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main._sqlconn.ExecQuery(_vsql));
            int lastRow = cursor.getRowCount() - 1;
            for (int row = 0; row <= lastRow; row++) {
                cursor.setPosition(row);
                // Each record starts with P; and joins fields with ~ in a fixed order with literal
                // fillers between them; adding or removing one field shifts every later column of
                // the record.
                _clinha = "P;";
                _clinha = _clinha + cursor.GetString("CGC_CPF") + "~";
                _clinha = _clinha + cursor.GetString("Data") + "~";
                _clinha = _clinha + cursor.GetString("Pro_Codigo") + "~";
                _clinha = _clinha + cursor.GetString("Produto") + "~";
                _clinha = _clinha + cursor.GetString("Quantidade") + "~";
                _clinha = _clinha + cursor.GetString("PrecoTabela") + "~";
                _clinha = _clinha + cursor.GetString("PrecoVenda") + "~";
                _clinha = _clinha + cursor.GetString("Pra_Codigo") + "~";
                _clinha = _clinha + "0~";
                _clinha = _clinha + "P~";
                _clinha = _clinha + "~";
                _clinha = _clinha + "0~";
                // Line breaks in the note become spaces so each record stays on one line.
                _clinha = _clinha + cursor.GetString("Observacao").replace("\n", " ") + "~";
                _clinha = _clinha + "0~";
                _clinha = _clinha + "~";
                _clinha = _clinha + "0~";
                _clinha = _clinha + "0~";
                _clinha = _clinha + "0~";
                _clinha = _clinha + "0~";
                _clinha = _clinha + "0~";
                _clinha = _clinha + "0~";
                _clinha = _clinha + "0~";
                _clinha = _clinha + "~";
                _clinha = _clinha + "~";
                _clinha = _clinha + cursor.GetString("NumPedido") + "~";
                _clinha = _clinha + "N~";
                _clinha = _clinha + cursor.GetString("EMail") + "~";
                // The item credit is written as Credito= followed by the value, for example
                // Credito=2.5, unlike the plain fields around it.
                _clinha = _clinha + "Credito=";
                _clinha = _clinha + cursor.GetString("Credito") + "~";
                _clinha = _clinha + cursor.GetString("Recuperado") + "~";
                // Each record ends with an explicit CR LF before WriteLine adds its own line end.
                _clinha = _clinha + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
                _w.WriteLine(_clinha);
            }
            // Credit statements are written only when ClientesCreditos has rows; each client with
            // positive credit and an unsent header becomes one I; line holding an INSERT
            // statement, with DISTINCT removing duplicates caused by several unsent headers.
            if (Double.parseDouble(main._sqlconn.ExecQuerySingleResult("select count(*) from ClientesCreditos")) > 0.0) {
                _vsql = "";
                _vsql = _vsql + "select DISTINCT r.cli_codigo, c.CGC_CPF, r.Credito from ClientesCreditos r ";
                _vsql = _vsql + "Inner join Clientes c on c.Cli_codigo=r.cli_codigo ";
                _vsql = _vsql + "Inner join PedidoCab p on p.CGC_CPF=c.CGC_CPF ";
                _vsql = _vsql + "Where r.credito > 0 and p.Enviado = 0";
                // The item cursor is closed before the same variable is reused for the credit
                // query.
                cursor.Close();
                cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main._sqlconn.ExecQuery(_vsql));
                int lastCredit = cursor.getRowCount() - 1;
                for (int row = 0; row <= lastCredit; row++) {
                    cursor.setPosition(row);
                    _clinha = "I;INSERT INTO CAD_VEN_CLIENTES_CREDITOS ( CLI_CODIGO, CREDITO ) VALUES ( '"
                            + cursor.GetString("cli_codigo") + "', " + cursor.GetString("Credito") + ")~"
                            + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
                    _w.WriteLine(_clinha);
                }
                cursor.Close();
            }
            // Trailer order: an empty line, the sysafv credit, the app version, FIM, the number of
            // distinct orders sent and, when known, the IMEI.
            _clinha = BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
            _w.WriteLine(_clinha);
            _clinha = "CREDITO : "
                    + zbas._cnumber(mostCurrent.activityBA, main._sqlconn.ExecQuerySingleResult("select Credito from sysafv"))
                    + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
            _w.WriteLine(_clinha);
            _clinha = "VERSAO : " + zbas._cnumber(mostCurrent.activityBA, BA.NumberToString(main._nversao))
                    + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
            _w.WriteLine(_clinha);
            _clinha = "FIM" + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
            _w.WriteLine(_clinha);
            // Counts distinct NumPedido under exactly the item query's filter, so the number
            // matches the orders written above.
            int pendingOrders = (int) Double.parseDouble(main._sqlconn.ExecQuerySingleResult("select count(distinct p.NumPedido) from PedidoCab p inner join Prazos a on a.pra_codigo=p.pra_codigo inner join PedidoLan l on l.NumPedido=p.NumPedido where p.Enviado = 0 And p.Valor > 0  and coalesce(p.st, 1 ) = 1 and a.nome not like 'ORCAMENTO%' and a.nome not like 'OR\u00c7AMENTO%'"));
            _clinha = "Enviou " + zbas._cstr(mostCurrent.activityBA, pendingOrders) + " Pedidos"
                    + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
            _w.WriteLine(_clinha);
            // The IMEI line is written without the CR LF that the other lines carry.
            if (!main._v_imei.equals("")) {
                _clinha = "IMEI : " + main._v_imei;
                _w.WriteLine(_clinha);
            }
            // The writer must be closed before the upload so all written bytes are on disk when
            // the transfer reads the file.
            _w.Close();
            cursor.Close();
            mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Aguarde Enviando ..."));
            Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence("Aguarde Enviando ..."));
            // Demo builds upload to a fixed test folder with the configured passive setting;
            // normal builds use the seller's host, port and account, always passive, and put the
            // file in the main._ftp_vendedor folder.
            if (main._v_app_demo) {
                _ftp.Initialize(processBA, "FTP", "ftp.afv-sync.example", (int) Double.parseDouble("21"),
                        "demo", "demo");
                _ftp.setPassiveMode(main._ftp_passive);
                _ftp.UploadFile(processBA, main._path_database, _c_arquivo, false, "/TesteAFV/" + _c_arquivo);
            } else {
                _ftp.Initialize(processBA, "FTP", main._ftp_ip, (int) Double.parseDouble(main._ftp_porta),
                        main._ftp_usuario, main._ftp_senha);
                _ftp.setPassiveMode(true);
                _ftp.UploadFile(processBA, main._path_database, _c_arquivo, false,
                        main._ftp_vendedor + "/" + _c_arquivo);
            }
        } catch (Exception e) {
            // A failure before UploadFile, in SQL, writing or connection setup, closes the writer
            // if it was opened and shows the message; no upload starts, and the partial .PED file
            // stays until the next _activity_create deletes it.
            processBA.setLastException(e);
            if (_w.IsInitialized()) {
                _w.Close();
            }
            Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()),
                    BA.ObjectToCharSequence("Ops !"), mostCurrent.activityBA);
        }
        return "";
    }

    /**
     * Opens the slide menu built in _activity_create.
     */
    public static String _btnshow_click() throws Exception {
        mostCurrent._sm._show();
        return "";
    }

    /**
     * Starts downloading ENVIO.ZIP from the seller folder on main._ftp_servidor with trimmed
     * account values and passive mode; _ftp_downloadcompleted takes over from there.
     */
    public static String _btreceber_click() throws Exception {
        // No method in this file enables the buttons again after the download, so no further
        // transfer can start from them until the screen is created anew.
        mostCurrent._btreceber.setEnabled(false);
        mostCurrent._btenviar.setEnabled(false);
        mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Aguarde Deletando Arquivo ENVIO.TXT"));
        // An old archive is removed first, so the progress handler's size reading starts from the
        // new download.
        if (File.Exists(main._path_database, "ENVIO.ZIP")) {
            File.Delete(main._path_database, "ENVIO.ZIP");
        }
        mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Aguarde Efetuando o Downloads do Arquivo ENVIO.ZIP"));
        _ftp.Initialize(processBA, "FTP", main._ftp_servidor.trim(), (int) Double.parseDouble(main._ftp_porta),
                main._ftp_usuario.trim(), main._ftp_senha.trim());
        _ftp.setPassiveMode(true);
        _ftp.DownloadFile(processBA, main._ftp_vendedor.trim() + "/ENVIO.ZIP", false, main._path_database,
                "ENVIO.ZIP");
        return "";
    }

    /**
     * Hands the photo download result to a resumable state machine, because unpacking and import
     * pause with Sleep along the way.
     */
    public static void _fftp_downloadcompleted(String serverPath, boolean success) throws Exception {
        new ResumableSub_FFTP_DownloadCompleted(null, serverPath, success).resume(processBA, null);
    }

    /**
     * The second figure is the size of the local imagens.zip so far, not a server total, so both
     * numbers grow together; for example current 2048000 shows about 2048KB for each.
     */
    public static String _fftp_downloadprogress(String serverPath, long current, long total) throws Exception {
        _s = "Baixando imagens.zip " + BA.NumberToString(Common.Round(current / 1000.0)) + "KB";
        long size = File.Size(starter._pasta_default_imagens, "imagens.zip");
        if (size > 0L) {
            _s = _s + " de " + BA.NumberToString(Common.Round(size / 1000.0)) + "KB ";
        }
        Common.LogImpl("219005449", _s, 0);
        mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence(_s));
        return "";
    }

    /**
     * Receives the replies to the RNFR and RNTO commands queued by _ftp_uploadcompleted. A success
     * reply of 226, 250 or 350, other than RNFR's 350, ends the send: the connection is closed and
     * the sent orders are marked.
     */
    public static String _ftp_commandcompleted(String command, boolean success, int replyCode, String replyString)
            throws Exception {
        // RNFR's 350 only asks for the new name: the file is renamed, and the send done, when RNTO answers
        if (command.equals("RNFR") && success && replyCode == 350) {
            return "";
        }
        // In FTP, 226 and 250 report a completed transfer or file action; any failure or other
        // code leaves every order unsent and shows an error.
        if (success && (replyCode == 226 || replyCode == 250 || replyCode == 350)) {
            if (!command.equals("CWD")) {
                _ftp.Close();
                _ftp.CloseNow();
                Common.ProgressDialogHide();
                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Arquivo Enviado com sucesso !"));
                // Mark the uploaded orders as sent
                _vsql = "select p.NumPedido ";
                _vsql = _vsql + "from PedidoCab p ";
                _vsql = _vsql + "inner join Prazos    a on a.pra_codigo=p.pra_codigo ";
                // The filter repeats the header conditions of _btenviar_click without the
                // PedidoLan join, so it selects headers by their own fields alone.
                _vsql = _vsql
                        + "where p.Enviado = 0 And p.Valor > 0  and coalesce(p.st, 1 ) = 1 and a.nome not like 'ORCAMENTO%' and a.nome not like 'OR\u00c7AMENTO%'";
                SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main._sqlconn.ExecQuery(_vsql));
                int lastRow = cursor.getRowCount() - 1;
                for (int row = 0; row <= lastRow; row++) {
                    cursor.setPosition(row);
                    // Each header is updated in its own transaction; the Enviado = 0 condition
                    // makes a repeated update of the same NumPedido change nothing.
                    main._sqlconn.BeginTransaction();
                    main._sqlconn.ExecNonQuery("Update PedidoCab Set Enviado = 1 Where Enviado = 0 And NumPedido = "
                            + cursor.GetString("NumPedido"));
                    main._sqlconn.TransactionSuccessful();
                    main._sqlconn.EndTransaction();
                }
                cursor.Close();
            } else {
                // A successful CWD reply instead starts uploading _c_arquivo into the current
                // server directory.
                _ftp.UploadFile(processBA, main._path_database, _c_arquivo, false, _c_arquivo);
            }
        } else {
            Common.ProgressDialogHide();
            mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Ops ! Problemas ao Enviar Arquivo "));
        }
        return "";
    }

    /**
     * On success unpacks ENVIO.ZIP into the database folder, deletes it and starts importing
     * ENVIO.TXT; on failure explains the likely causes to the user.
     */
    public static String _ftp_downloadcompleted(String serverPath, boolean success) throws Exception {
        if (success) {
            _ftp.Close();
            _ftp.CloseNow();
            mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Arquivo ENVIO.ZIP baixado com sucesso."));
            try {
                Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence("Descompactando ENVIO.ZIP"));
                // Entries are checked before extraction; a rejected entry jumps to the catch, so
                // ENVIO.ZIP stays in place and no import starts.
                checkZipEntries(main._path_database + "/ENVIO.ZIP", main._path_database);
                _myzip.ABUnzip(main._path_database + "/ENVIO.ZIP", main._path_database);
                // The archive is removed before the import, so a later Imp.Local run does not find
                // it again.
                File.Delete(main._path_database, "ENVIO.ZIP");
                Common.ProgressDialogHide();
                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Opera\u00e7\u00e3o concluida com sucesso"));
                // _importa_arquivo returns at its first pause, so the rest of the import runs
                // after this handler has returned.
                _importa_arquivo();
            } catch (Exception e) {
                processBA.setLastException(e);
                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Erro ao Descompactar ENVIO.ZIP"));
            }
        } else {
            _ftp.Close();
            _ftp.CloseNow();
            Common.LogImpl("218874405", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
            // A message containing 501 after its first character is reported as a missing file;
            // any other failure lists causes and offers a connection test.
            if (Common.LastException(mostCurrent.activityBA).getMessage().indexOf("501") > 0) {
                Common.Msgbox(BA.ObjectToCharSequence("Arquivo ENVIO.ZIP n\u00e3o Encontrado!\n\nEntre em contato com a empresa e pe\u00e7a para lhe enviar uma carga."),
                        BA.ObjectToCharSequence("Erro!"), mostCurrent.activityBA);
            } else {
                Common.Msgbox(BA.ObjectToCharSequence("Causas\n\n1. Voc\u00ea n\u00e3o est\u00e1 conectado WI-FI ou GPRS\n\n2. Arquivo n\u00e3o esta disponivel n\u00e3o foi gerado\n\n3. FTP desligado ou Inativo\n\n4. Sua Regi\u00e3o n\u00e3o tem cobertura"),
                        BA.ObjectToCharSequence("Erro de Conex\u00e3o"), mostCurrent.activityBA);
                int answer = Common.Msgbox2(BA.ObjectToCharSequence("Deseja Fazer um teste de Conex\u00e3o ?\nwww.google.com.br"),
                        BA.ObjectToCharSequence("Testar Conex\u00e3o !"), "Sim", "", "N\u00e3o", (Bitmap) Common.Null,
                        mostCurrent.activityBA);
                // Choosing Sim opens the website screen with main._url and closes this one.
                if (answer == DialogResponse.POSITIVE) {
                    main._url = "http://www.afv-sync.example";
                    Common.StartActivity(processBA, website.getObject());
                    mostCurrent._activity.Finish();
                }
            }
        }
        return "";
    }

    /**
     * Same size logic as the photo download: the second figure is the local ENVIO.ZIP size so far.
     */
    public static String _ftp_downloadprogress(String serverPath, long current, long total) throws Exception {
        _s = "Baixando Arquivo " + BA.NumberToString(Common.Round(current / 1000.0)) + "KB";
        long size = File.Size(main._path_database, "ENVIO.ZIP");
        if (size > 0L) {
            _s = _s + " de " + BA.NumberToString(Common.Round(size / 1000.0)) + "KB ";
        }
        Common.LogImpl("218808839", _s, 0);
        mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence(_s));
        return "";
    }

    /**
     * After the order file is uploaded, renames it on the server from .PED to .TXT with RNFR then
     * RNTO, so the .TXT name exists only once the whole file is there; the replies arrive in
     * _ftp_commandcompleted.
     */
    public static String _ftp_uploadcompleted(String serverPath, boolean success) throws Exception {
        if (!success) {
            _ftp.Close();
            Common.ProgressDialogHide();
            mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA)
                    .getMessage()));
        } else {
            // This dialog stays open until _ftp_commandcompleted hides it.
            Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence("Verificando ..."));
            // Rename .PED to .TXT once the upload is complete
            if (main._v_app_demo) {
                _ftp.SendCommand(processBA, "RNFR", "TesteAFV/" + _c_arquivo);
                _ftp.SendCommand(processBA, "RNTO", "TesteAFV/" + _c_arquivo.replace(".PED", ".TXT"));
            } else {
                // RNFR names the uploaded file and RNTO its new name, so X/Pn.PED becomes
                // X/Pn.TXT; both commands are queued at once.
                _ftp.SendCommand(processBA, "RNFR", main._ftp_vendedor + "/" + _c_arquivo);
                _ftp.SendCommand(processBA, "RNTO", main._ftp_vendedor + "/" + _c_arquivo.replace(".PED", ".TXT"));
            }
        }
        return "";
    }

    /**
     * Unlike the backup progress, the label changes only while the total is known.
     */
    public static String _ftp_uploadprogress(String serverPath, long current, long total) throws Exception {
        _s = "Enviando " + BA.NumberToString(Common.Round(current / 1000.0)) + "KB";
        if (total > 0L) {
            _s = _s + " de " + BA.NumberToString(Common.Round(total / 1000.0)) + "KB";
            mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence(_s));
        }
        return "";
    }

    /**
     * Creates fresh, unattached wrappers for this instance's views before every activity_create;
     * LoadLayout or Initialize attaches them later, and the credit value is reset.
     */
    public static String _globals() throws Exception {
        mostCurrent._lblmensagem = new LabelWrapper();
        mostCurrent._lblpercentual = new LabelWrapper();
        mostCurrent._lblpercentual = new LabelWrapper();
        mostCurrent._btreceber = new ButtonWrapper();
        mostCurrent._btenviar = new ButtonWrapper();
        mostCurrent._pb = new ProgressBarWrapper();
        mostCurrent._pabotoes = new PanelWrapper();
        _ncredito = 0.0;
        mostCurrent._lblconexao = new LabelWrapper();
        mostCurrent._lbltitle = new LabelWrapper();
        mostCurrent._sm = new slidemenu();
        return "";
    }

    /**
     * Starts the ENVIO.TXT import state machine; the call returns at its first pause and the
     * remaining work runs when the runtime resumes it.
     */
    public static void _importa_arquivo() throws Exception {
        new ResumableSub_Importa_Arquivo(null).resume(processBA, null);
    }

    /**
     * Tapping the status label opens FTP configuration, except in demo builds.
     */
    public static String _lblconexao_click() throws Exception {
        if (!main._v_app_demo) {
            _mnuconfigurarftp_click();
        }
        return "";
    }

    /**
     * Copies the database file to a .bkp file and uploads it on _bftp; _bftp_uploadcompleted
     * deletes the local copy when the upload succeeds.
     */
    public static String _mnubackupdb_click() throws Exception {
        // The ContaFTP Vendedor is read into _s and cut at its first slash, so abc/x1 gives abc.
        if (!(_s = main._sqlconn.ExecQuerySingleResult("select Vendedor from ContaFTP")).equals("")) {
            int slash = _s.indexOf("/");
            if (slash != -1) {
                _s = _s.substring(0, slash);
            }
        }
        DateTime.setDateFormat("dd/MM/yyyy");
        // The name is main._ftp_vendedor with slashes turned into underscores plus the current
        // time in ticks, so abc/x1 gives abc_x1_ followed by the ticks and .bkp, a name that fits
        // in one folder.
        String backupName = main._ftp_vendedor.replace("/", "_") + "_" + BA.NumberToString(DateTime.getNow()) + ".bkp";
        if (File.Exists(main._path_database, backupName)) {
            File.Delete(main._path_database, backupName);
        }
        // The connection is closed for the copy and reopened right after; main._sqlconn cannot be
        // used between these calls.
        main._sqlconn.Close();
        File.Copy(main._path_database, main._dbname, main._path_database, backupName);
        main._sqlconn.Initialize(main._path_database, main._dbname, true);
        _c_arquivo = backupName;
        mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Aguarde Conectando ..."));
        // Demo builds send to the fixed test folder; normal builds send to the main._ftp_vendedor
        // folder, both with the configured passive setting.
        if (main._v_app_demo) {
            _bftp.Initialize(processBA, "BFTP", "ftp.afv-sync.example", (int) Double.parseDouble("21"), "demo",
                    "demo");
            _bftp.setPassiveMode(main._ftp_passive);
            _bftp.UploadFile(processBA, main._path_database, _c_arquivo, false, "/TesteAFV/" + _c_arquivo);
        } else {
            _bftp.Initialize(processBA, "BFTP", main._ftp_ip, (int) Double.parseDouble(main._ftp_porta),
                    main._ftp_usuario, main._ftp_senha);
            _bftp.setPassiveMode(main._ftp_passive);
            _bftp.UploadFile(processBA, main._path_database, _c_arquivo, false,
                    "/" + main._ftp_vendedor + "/" + _c_arquivo);
        }
        return "";
    }

    /**
     * Downloads imagens.zip into the default images folder on _fftp; the server folder depends on
     * _nbarra and _empresa from _activity_create.
     */
    public static String _mnubaixarfotos_click() throws Exception {
        // _s receives the ContaFTP Vendedor cut at its first slash, but the download below chooses
        // its folder from _empresa.
        if (!(_s = main._sqlconn.ExecQuerySingleResult("select Vendedor from ContaFTP")).equals("")) {
            int slash = _s.indexOf("/");
            if (slash != -1) {
                _s = _s.substring(0, slash);
            }
        }
        mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Aguarde conectando ..."));
        _fftp.Initialize(processBA, "FFTP", main._ftp_servidor.trim(), (int) Double.parseDouble(main._ftp_porta),
                main._ftp_usuario.trim(), main._ftp_senha.trim());
        _fftp.setPassiveMode(true);
        // No slash, or a slash at position 0, reads imagens.zip from the server root; otherwise
        // the _empresa folder is used, so abc/x1 reads abc/imagens.zip.
        if (_nbarra <= 0) {
            _fftp.DownloadFile(processBA, "imagens.zip", false, starter._pasta_default_imagens, "imagens.zip");
        } else if (!_empresa.equals("")) {
            _fftp.DownloadFile(processBA, _empresa + "/imagens.zip", false, starter._pasta_default_imagens,
                    "imagens.zip");
        }
        return "";
    }

    /**
     * Runs the license check state machine, which waits for an HTTP reply before deciding what to
     * do.
     */
    public static void _mnuconfigurarftp_click() throws Exception {
        new ResumableSub_mnuConfigurarFTP_Click(null).resume(processBA, null);
    }

    /**
     * Imports an archive already placed in the database folder: ENVIO archives are unpacked there
     * and imported, imagens archives are unpacked into the default images folder.
     */
    public static String _mnuimportarzip_click() throws Exception {
        // Each later check overwrites the earlier choice, so an images archive wins over ENVIO and
        // Imagens.zip wins among spellings; with ENVIO.ZIP and imagens.zip both present, only
        // imagens.zip is handled.
        String fileName = "ENVIO.zip";
        if (!File.Exists(main._path_database, "ENVIO.zip")) {
            fileName = "";
        }
        if (File.Exists(main._path_database, "ENVIO.ZIP")) {
            fileName = "ENVIO.ZIP";
        }
        if (File.Exists(main._path_database, "imagens.zip")) {
            fileName = "imagens.zip";
        }
        if (File.Exists(main._path_database, "imagens.ZIP")) {
            fileName = "imagens.ZIP";
        }
        if (File.Exists(main._path_database, "Imagens.ZIP")) {
            fileName = "Imagens.ZIP";
        }
        if (File.Exists(main._path_database, "Imagens.zip")) {
            fileName = "Imagens.zip";
        }
        if (fileName.equals("")) {
            Common.Msgbox(BA.ObjectToCharSequence("N\u00e3o Existem arquivos a Importar !"),
                    BA.ObjectToCharSequence("Ops !"), mostCurrent.activityBA);
        } else {
            Common.Msgbox(BA.ObjectToCharSequence(fileName),
                    BA.ObjectToCharSequence("Arquivo ser\u00e1 descompactado e Importado !"), mostCurrent.activityBA);
            try {
                // The comparison ignores case, so both ENVIO spellings and all four images
                // spellings reach these branches.
                if (fileName.toUpperCase().equals("ENVIO.ZIP")) {
                    mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Descompactando arquivo ENVIO.zip"));
                    checkZipEntries(main._path_database + "/" + fileName, main._path_database);
                    _myzip.ABUnzip(main._path_database + "/" + fileName, main._path_database);
                    _importa_arquivo();
                }
                if (fileName.toLowerCase().equals("imagens.zip")) {
                    mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Descompactando arquivo imagens.zip"));
                    checkZipEntries(main._path_database + "/" + fileName, starter._pasta_default_imagens);
                    _myzip.ABUnzip(main._path_database + "/" + fileName, starter._pasta_default_imagens);
                    // This deletes a file of the archive's name inside the images folder; the
                    // archive itself is removed from the database folder below.
                    File.Delete(starter._pasta_default_imagens, fileName);
                    mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence(""));
                }
            } catch (Exception e) {
                processBA.setLastException(e);
                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Erro ao Descompactar Arquivo " + fileName));
            }
            // The chosen archive is deleted even when extraction failed.
            if (File.Exists(main._path_database, fileName)) {
                File.Delete(main._path_database, fileName);
            }
        }
        return "";
    }

    /**
     * Stores the typed text as the FTP port for later connections, whichever button closes the
     * dialog; it is parsed as a number only when a connection is started.
     */
    public static String _mnuporta_click() throws Exception {
        InputDialog dialog = new InputDialog();
        dialog.Show("Porta de Comunica\u00e7\u00e3o", "Porta de Teste", "Ok", "Sair", "", mostCurrent.activityBA,
                (Bitmap) Common.Null);
        main._ftp_porta = dialog.getInput();
        return "";
    }

    /**
     * Runs once per process: creates the three FTP wrappers, the zip helper and the writer, and
     * resets the shared strings and counters.
     */
    public static String _process_globals() throws Exception {
        _ftp = new FTPWrapper();
        _fftp = new FTPWrapper();
        _bftp = new FTPWrapper();
        _vsql = "";
        _c_arquivo = "";
        _nqt = 0;
        _myzip = new ABZipUnzip();
        _s = "";
        _clinha = "";
        _w = new File.TextWriterWrapper();
        _nbarra = 0;
        _empresa = "";
        return "";
    }

    /**
     * Tags are the integers given to _additem: 1 configures FTP, 2 downloads photos, 3 backs up
     * and 4 imports locally; any other tag does nothing.
     */
    public static String _slidemenu_click(Object itemTag) throws Exception {
        if (itemTag.equals(1)) {
            _mnuconfigurarftp_click();
        } else if (itemTag.equals(2)) {
            _mnubaixarfotos_click();
        } else if (itemTag.equals(3)) {
            _mnubackupdb_click();
        } else if (itemTag.equals(4)) {
            _mnuimportarzip_click();
        }
        return "";
    }

    /**
     * Nothing is saved or stopped on pause; transfer state lives in the static fields.
     */
    public static String _activity_pause(boolean userClosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * Empty handler for the jobdone event; the configuration state machine receives its job
     * through WaitFor instead.
     */
    public static void _jobdone(httpjob job) throws Exception {}

    /**
     * Polls every 5 ms until the layout has a width, then fixes its size in the layout params and
     * calls afterFirstLayout exactly once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops when an earlier poll already completed, or when the instance paused before
            // being laid out.
            if (ftpsincronizar.afterFirstLayout) {
                return;
            }
            if (ftpsincronizar.mostCurrent == null) {
                return;
            }
            if (ftpsincronizar.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Copies the measured size into the params so later layout passes keep this exact
            // pixel size.
            ftpsincronizar.mostCurrent.layout.getLayoutParams().height = ftpsincronizar.mostCurrent.layout.getHeight();
            ftpsincronizar.mostCurrent.layout.getLayoutParams().width = ftpsincronizar.mostCurrent.layout.getWidth();
            ftpsincronizar.afterFirstLayout = true;
            ftpsincronizar.mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Raises the stored event name plus _click with the item title as sender, and always reports
     * the click handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            ftpsincronizar.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Delivers a key to activity_keypress either later as a posted Runnable, using kc, or at once
     * through runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * Only an explicit false from the handler counts as unhandled: then Back finishes the
         * activity and is reported handled, while other keys are not. Null or true count as
         * handled.
         */
        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) ftpsincronizar.processBA.raiseEvent2(ftpsincronizar.this._activity, false,
                    "activity_keypress", false, keyCode);
            if (handled != null && !handled) {
                if (keyCode == 4) {
                    ftpsincronizar.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Posted by onResume; holds the instance weakly and raises activity_resume only if that
     * instance is still current when the post runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            ftpsincronizar current = ftpsincronizar.mostCurrent;
            // A stale post, for an instance that was replaced or paused again meanwhile, does
            // nothing.
            if (current != null && current == activity.get()) {
                ftpsincronizar.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (ftpsincronizar) Resume **");
                if (current != ftpsincronizar.mostCurrent) {
                    return;
                }
                ftpsincronizar.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Unpacks the downloaded imagens.zip and loads every .jpg or .png it yields into the Imagens
     * table of the images database, deleting each imported file. resume runs a switch on state:
     * each case sets the next state, a pause stores the state to come back to and returns, and an
     * exception jumps to catchState or escapes when catchState is 0.
     */
    public static class ResumableSub_FFTP_DownloadCompleted extends BA.ResumableSub {
        /**
         * Loop limit and step for the file index _i, set when the file loop begins.
         */
        int loopLimit;
        int loopStep;
        /**
         * Lower-cased name of the file being imported, stored as the pro_codigo key with its
         * extension, for example 123.jpg.
         */
        String _c = "";
        List _lst = null;
        int _i = 0;
        File.InputStreamWrapper _inputstream1 = null;
        File.OutputStreamWrapper _outputstream1 = null;
        byte[] _buffer = null;
        ftpsincronizar parent;
        String _serverpath;
        boolean _success;

        public ResumableSub_FFTP_DownloadCompleted(ftpsincronizar parent, String serverPath, boolean success) {
            this.parent = parent;
            _serverpath = serverPath;
            _success = success;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                continue;
                            // A successful download takes the unpack path; a failure goes to state
                            // 38.
                            case 1:
                                state = 39;
                                if (_success) {
                                    state = 3;
                                    continue;
                                }
                                state = 38;
                                continue;
                            case 3:
                                state = 4;
                                ftpsincronizar._fftp.Close();
                                ftpsincronizar._fftp.CloseNow();
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("imagens.zip Baixado com sucesso !"));
                                continue;
                            // MakeDir runs under catchState 8, so a failure there is only logged
                            // and the unpack still runs.
                            case 4:
                                state = 9;
                                catchState = 8;
                                state = 6;
                                continue;
                            case 6:
                                state = 9;
                                catchState = 8;
                                File.MakeDir(starter._pasta_default_imagens, "Imagens");
                                continue;
                            case 8:
                                state = 9;
                                catchState = 0;
                                Common.LogImpl("219070988",
                                        Common.LastException(mostCurrent.activityBA).getMessage(), 0);
                                continue;
                            // From here to the end of the import, errors go to state 35, which
                            // reports them and ends the sub.
                            case 9:
                                state = 36;
                                catchState = 35;
                                state = 11;
                                continue;
                            case 11:
                                state = 12;
                                catchState = 35;
                                Common.ProgressDialogShow(mostCurrent.activityBA,
                                        BA.ObjectToCharSequence("Descompactando imagens.zip"));
                                continue;
                            // Both branches unpack the same archive into the images folder;
                            // _empresa only chooses which state is taken.
                            case 12:
                                state = 17;
                                if (ftpsincronizar._empresa.equals("")) {
                                    state = 14;
                                    continue;
                                }
                                state = 16;
                                continue;
                            case 14:
                                state = 17;
                                // The archive is checked before extraction; a rejected entry
                                // throws into state 35 and nothing is unpacked.
                                checkZipEntries(starter._pasta_default_imagens + "/imagens.zip",
                                        starter._pasta_default_imagens);
                                ftpsincronizar._myzip.ABUnzip(starter._pasta_default_imagens + "/imagens.zip",
                                        starter._pasta_default_imagens);
                                continue;
                            case 16:
                                state = 17;
                                checkZipEntries(starter._pasta_default_imagens + "/imagens.zip",
                                        starter._pasta_default_imagens);
                                ftpsincronizar._myzip.ABUnzip(starter._pasta_default_imagens + "/imagens.zip",
                                        starter._pasta_default_imagens);
                                continue;
                            case 17:
                                state = 18;
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Aguarde Descompactando .."));
                                // Sleeps 100 ms so the label can repaint; the runtime resumes in
                                // state 40, which leads to state 18.
                                Common.Sleep(mostCurrent.activityBA, this, 100);
                                state = 40;
                                return;
                            case 18:
                                state = 21;
                                // An open images connection is closed before the database is
                                // opened again below.
                                if (main._sqlimg.IsInitialized()) {
                                    state = 20;
                                }
                                continue;
                            case 20:
                                state = 21;
                                main._sqlimg.Close();
                                continue;
                            case 21:
                                // Recreate the images database
                                state = 22;
                                // The images database is main._dbname with .db replaced by
                                // _Img.db3, so afv.db becomes afv_Img.db3, in the same folder.
                                main._sqlimg.Initialize(main._path_database, main._dbname.replace(".db", "_Img.db3"), true);
                                // The table is dropped and recreated, so earlier images are gone
                                // before any new file is read; the delete that follows runs on the
                                // new empty table.
                                main._sqlimg.ExecNonQuery("DROP TABLE IF EXISTS Imagens");
                                main._sqlimg.ExecNonQuery("create table Imagens (  pro_codigo varchar(13), imagem BLOB )");
                                main._sqlimg.BeginTransaction();
                                main._sqlimg.ExecNonQuery("delete from Imagens");
                                main._sqlimg.TransactionSuccessful();
                                main._sqlimg.EndTransaction();
                                _c = "";
                                (_lst = new List()).Initialize();
                                _lst.Clear();
                                // Lists every entry of the images folder, including imagens.zip
                                // and the Imagens folder made above; the extension test below
                                // skips those.
                                _lst.AddAll(File.ListFiles(starter._pasta_default_imagens));
                                continue;
                            case 22:
                                state = 33;
                                loopStep = 1;
                                // Counts upward from 0 to size minus 1; an empty list goes
                                // straight to state 33.
                                loopLimit = _lst.getSize() - 1;
                                _i = 0;
                                state = 41;
                                continue;
                            case 24:
                                state = 25;
                                // Shows a 1-based position, so Importando 3 de 40 while _i is 2,
                                // and DoEvents lets the dialog text repaint.
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Importando  "
                                        + BA.NumberToString(_i + 1) + "  de " + BA.NumberToString(_lst.getSize())));
                                Common.ProgressDialogShow(mostCurrent.activityBA,
                                        BA.ObjectToCharSequence(mostCurrent._lblmensagem.getText()));
                                Common.DoEvents();
                                _c = BA.ObjectToString(_lst.Get(_i));
                                _c = _c.toLowerCase();
                                continue;
                            case 25:
                                state = 32;
                                // Only names ending in .jpg or .png after lower-casing are read;
                                // others, such as the archive, go straight to the next index.
                                if (!_c.endsWith(".jpg") && !_c.endsWith(".png")) {
                                    continue;
                                }
                                state = 27;
                                continue;
                            case 27:
                                state = 28;
                                _inputstream1 = new File.InputStreamWrapper();
                                // The whole file is read into memory through a byte stream that
                                // starts with a 1000-byte buffer.
                                _inputstream1 = File.OpenInput(starter._pasta_default_imagens, BA.ObjectToString(_lst.Get(_i)));
                                (_outputstream1 = new File.OutputStreamWrapper()).InitializeToBytesArray(1000);
                                File.Copy2(_inputstream1.getObject(), _outputstream1.getObject());
                                _buffer = new byte[0];
                                _buffer = _outputstream1.ToBytesArray();
                                continue;
                            case 28:
                                state = 31;
                                // An empty file is neither inserted nor deleted, and stays in the
                                // folder.
                                if (_buffer.length > 0) {
                                    state = 30;
                                }
                                continue;
                            case 30:
                                state = 31;
                                // One transaction per image, followed by deleting the source file,
                                // so files already imported leave the folder as the loop goes.
                                main._sqlimg.BeginTransaction();
                                main._sqlimg.ExecNonQuery2("INSERT INTO Imagens VALUES ( ?, ? )",
                                        Common.ArrayToList(new Object[]{_c, _buffer}));
                                main._sqlimg.TransactionSuccessful();
                                main._sqlimg.EndTransaction();
                                File.Delete(starter._pasta_default_imagens, BA.ObjectToString(_lst.Get(_i)));
                                continue;
                            case 31:
                                state = 32;
                                _outputstream1.Close();
                                _inputstream1.Close();
                                continue;
                            case 32:
                                state = 42;
                                continue;
                            case 33:
                                state = 36;
                                // After the loop the archive is deleted and the sub sleeps 1 s
                                // before state 43 hides the dialog and reports success.
                                File.Delete(starter._pasta_default_imagens, "imagens.zip");
                                Common.Sleep(mostCurrent.activityBA, this, 1000);
                                state = 43;
                                return;
                            case 35:
                                state = 36;
                                catchState = 0;
                                // Any unpack or import error lands here: the message is shown and
                                // the sub ends, while images already inserted stay in the table.
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Erro ao Descompactar imagens.zip"));
                                Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA)
                                        .getMessage()), BA.ObjectToCharSequence("Ops !"), mostCurrent.activityBA);
                                continue;
                            case 36:
                                state = 39;
                                catchState = 0;
                                continue;
                            case 38:
                                state = 39;
                                // A failed download closes the connection, logs the last exception
                                // and tells the user.
                                ftpsincronizar._fftp.Close();
                                ftpsincronizar._fftp.CloseNow();
                                Common.LogImpl("219071100",
                                        Common.LastException(mostCurrent.activityBA).getMessage(), 0);
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Problemas ao baixar imagens.zip, Verifique !"));
                                continue;
                            case 39:
                                state = -1;
                                continue;
                            case 40:
                                state = 18;
                                continue;
                            case 41:
                                state = 33;
                                // Loop test written for either sign of loopStep; in this sub the
                                // step is always 1.
                                if (loopStep > 0 && _i <= loopLimit || loopStep < 0 && _i >= loopLimit) {
                                    state = 24;
                                }
                                continue;
                            case 42:
                                state = 41;
                                _i = _i + loopStep;
                                continue;
                            case 43:
                                state = 36;
                                Common.ProgressDialogHide();
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Opera\u00e7\u00e3o concluida com sucesso"));
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // catchState 0 means no handler is active, so the exception escapes resume to
                    // the runtime.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ftpsincronizar.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Reads ENVIO.TXT line by line inside one transaction, applying configuration markers and
     * replacing the rows of each section's table. A line with a >>NAME [n] marker opens a section,
     * rows containing |; are data, and a >>FIM line commits; an error not caught by a row handler
     * ends the transaction unsaved.
     */
    public static class ResumableSub_Importa_Arquivo extends BA.ResumableSub {
        int _i = 0;
        /**
         * Count declared in the current section header, or the credit value after >>CREDITO; it
         * drives the progress bar.
         */
        int _np = 0;
        /**
         * Lines read since the last section header, the header included.
         */
        int _nc = 0;
        String _line = "";
        String _caux = "";
        String[] _acampos = null;
        Object[] _args = null;
        String _c = "";
        /**
         * True until the first data section header; configuration markers are tested only while it
         * holds.
         */
        boolean _lcfg = false;
        /**
         * False when the file needs a newer app version, which skips the whole load.
         */
        boolean _lversao = false;
        /**
         * True once the import transaction has begun, so the error state knows whether one needs
         * ending.
         */
        boolean _transacao = false;
        File.TextReaderWrapper _r = null;
        ftpsincronizar parent;

        public ResumableSub_Importa_Arquivo(ftpsincronizar parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                continue;
                            // Without ENVIO.TXT the user is told and the sub ends without touching
                            // any table.
                            case 1:
                                state = 167;
                                if (!File.Exists(main._path_database, "ENVIO.TXT")) {
                                    state = 3;
                                    continue;
                                }
                                state = 5;
                                continue;
                            case 3:
                                state = 167;
                                Common.Msgbox(BA.ObjectToCharSequence("Arquivo ENVIO.txt N\u00e3o Existe na pasta "
                                        + main._path_database), BA.ObjectToCharSequence("Error"),
                                        mostCurrent.activityBA);
                                continue;
                            case 5:
                                state = 6;
                                _i = 0;
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Aguarde Importando dados ...."));
                                continue;
                            case 6:
                                state = 166;
                                catchState = 165;
                                state = 8;
                                continue;
                            case 8:
                                state = 9;
                                catchState = 165;
                                // These three Configuracao statements run before the transaction
                                // begins in state 18, so a later rollback does not undo them;
                                // CFG_USA_CREDITO starts as N unless a marker sets it.
                                main._sqlconn.ExecNonQuery("delete from Configuracao");
                                main._sqlconn.ExecNonQuery("insert into Configuracao ( CFG_USA_NOVO ) Values ( '*' )");
                                main._sqlconn.ExecNonQuery("update Configuracao Set CFG_USA_CREDITO = 'N'");
                                _np = 0;
                                _nc = 0;
                                _line = "";
                                _caux = "";
                                _acampos = new String[0];
                                ftpsincronizar._vsql = "";
                                _c = "";
                                _lcfg = true;
                                _lversao = true;
                                _caux = "";
                                _i = 1;
                                _nc = 0;
                                _np = 0;
                                mostCurrent._lblpercentual.setText(BA.ObjectToCharSequence(""));
                                mostCurrent._pb.setVisible(true);
                                _r = new File.TextReaderWrapper();
                                // Only this first line is tested for the >>VERSAO marker.
                                _r.Initialize(File.OpenInput(main._path_database, "ENVIO.TXT").getObject());
                                _line = _r.ReadLine();
                                _lversao = true;
                                continue;
                            case 9:
                                state = 16;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>VERSAO")) {
                                    state = 11;
                                }
                                continue;
                            case 11:
                                state = 12;
                                // The value is the text between the first [ and the last ], so
                                // >>VERSAO [12] gives 12; a line lacking either bracket throws and
                                // aborts the import.
                                _c = _line.substring(_line.indexOf("[") + 1, _line.lastIndexOf("]"));
                                continue;
                            case 12:
                                state = 15;
                                // A file version above main._nversao, such as 12 against 11, stops
                                // the load; an equal or lower version proceeds.
                                if (Double.parseDouble(_c.trim()) > main._nversao) {
                                    state = 14;
                                }
                                continue;
                            case 14:
                                // A newer app version is required: clear data and stop the import
                                state = 15;
                                main._sqlconn.BeginTransaction();
                                main._sqlconn.ExecNonQuery("delete from Cidades");
                                main._sqlconn.ExecNonQuery("delete from Clientes");
                                main._sqlconn.ExecNonQuery("delete from produtos");
                                main._sqlconn.TransactionSuccessful();
                                main._sqlconn.EndTransaction();
                                // Closing the reader and clearing _lversao send the sub past the
                                // loop to its end state, with no transaction begun.
                                _r.Close();
                                _lversao = false;
                                Common.Msgbox(BA.ObjectToCharSequence("Existe uma nova vers\u00e3o do AFV disponivel\nfavor atualizar o programa on-line, \nantes de continuar.\nNova vers\u00e3o "
                                        + _c), BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),
                                        mostCurrent.activityBA);
                                continue;
                            case 15:
                                state = 16;
                                continue;
                            case 16:
                                state = 163;
                                if (_lversao) {
                                    state = 18;
                                }
                                continue;
                            case 18:
                                state = 19;
                                // One transaction holds every change from here until the >>FIM
                                // line.
                                main._sqlconn.BeginTransaction();
                                _transacao = true;
                                // S is applied first as the default; a CFG_VENDE_ESTOQUE_NEGATIVO
                                // marker later in the file can override it.
                                main._sqlconn.ExecNonQuery("update Configuracao set CFG_VENDE_ESTOQUE_NEGATIVO = 'S'");
                                continue;
                            case 19:
                                state = 162;
                                // The loop runs until a line exactly equal to >>FIM; the first
                                // line is processed too, so the >>VERSAO line also passes through
                                // the marker tests.
                                if (!_line.equals(">>FIM")) {
                                    state = 21;
                                }
                                continue;
                            case 21:
                                state = 22;
                                // A 1 ms sleep per line hands control back so the label and
                                // progress bar repaint; it resumes in state 168, then 22.
                                Common.Sleep(mostCurrent.activityBA, this, 1);
                                state = 168;
                                return;
                            case 22:
                                state = 25;
                                // Any marker line clears _caux, so rows after an unrecognised
                                // marker match no section until a known one starts.
                                if (_line.length() >= 2 && _line.contains(">>")) {
                                    state = 24;
                                }
                                continue;
                            case 24:
                                state = 25;
                                _caux = "";
                                continue;
                            case 25:
                                state = 26;
                                // Every comma becomes a dot before splitting, so a decimal comma
                                // survives as a dot: 7|Rua X|12,50|; becomes 7|Rua X|12.50|; and
                                // then splits into 7, Rua X, 12.50 and ;.
                                _line = _line.replace(",", ".");
                                continue;
                            case 26:
                                state = 76;
                                // Configuration markers are tested only until the first data
                                // section header turns _lcfg off.
                                if (_lcfg) {
                                    state = 28;
                                }
                                continue;
                            case 28:
                                state = 29;
                                continue;
                            case 29:
                                state = 32;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CFG_EMPRESA")) {
                                    state = 31;
                                }
                                continue;
                            case 31:
                                state = 32;
                                // Each configuration value is the text between the first [ and the
                                // last ], stored as text; several are also copied into main so the
                                // running app sees them without reading the table again.
                                _c = _line.substring(_line.indexOf("[") + 1, _line.lastIndexOf("]"));
                                main._sqlconn.ExecNonQuery2("update sysafv Set Empresa = ?",
                                        Common.ArrayToList(new Object[]{_c}));
                                continue;
                            case 32:
                                state = 35;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CFG_USA_CREDITO")) {
                                    state = 34;
                                }
                                continue;
                            case 34:
                                state = 35;
                                _c = _line.substring(_line.indexOf("[") + 1, _line.lastIndexOf("]"));
                                main._sqlconn.ExecNonQuery2("update Configuracao Set CFG_USA_CREDITO = ?",
                                        Common.ArrayToList(new Object[]{_c}));
                                main._cfg_usa_credito = _c;
                                continue;
                            case 35:
                                state = 38;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CFG_USA_CONTROLEDEESTOQUE")) {
                                    state = 37;
                                }
                                continue;
                            case 37:
                                state = 38;
                                _c = _line.substring(_line.indexOf("[") + 1, _line.lastIndexOf("]"));
                                main._sqlconn.ExecNonQuery2("update Configuracao Set CFG_USA_CONTROLEDEESTOQUE = ?",
                                        Common.ArrayToList(new Object[]{_c}));
                                main._cfg_usa_controledeestoque = _c;
                                continue;
                            case 38:
                                state = 41;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CFG_USA_TAXA_JUROS")) {
                                    state = 40;
                                }
                                continue;
                            case 40:
                                state = 41;
                                _c = _line.substring(_line.indexOf("[") + 1, _line.lastIndexOf("]"));
                                main._sqlconn.ExecNonQuery2("update Configuracao Set CFG_USA_TAXA_JUROS = ?",
                                        Common.ArrayToList(new Object[]{_c}));
                                continue;
                            case 41:
                                state = 44;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CFG_USA_TAXA_CARENCIA_JUROS")) {
                                    state = 43;
                                }
                                continue;
                            case 43:
                                state = 44;
                                _c = _line.substring(_line.indexOf("[") + 1, _line.lastIndexOf("]"));
                                main._sqlconn.ExecNonQuery2("update Configuracao Set CFG_USA_TAXA_JUROS_CARENCIA = ?",
                                        Common.ArrayToList(new Object[]{_c}));
                                continue;
                            case 44:
                                state = 47;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CFG_CREDITO_POR_CLIENTE")) {
                                    state = 46;
                                }
                                continue;
                            case 46:
                                state = 47;
                                _c = _line.substring(_line.indexOf("[") + 1, _line.lastIndexOf("]"));
                                main._sqlconn.ExecNonQuery2("update Configuracao Set CFG_CREDITO_POR_CLIENTE = ?",
                                        Common.ArrayToList(new Object[]{_c}));
                                main._cfg_credito_por_cliente = _c;
                                continue;
                            case 47:
                                state = 50;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CFG_PESQUISA_QPARTE")) {
                                    state = 49;
                                }
                                continue;
                            case 49:
                                state = 50;
                                _c = _line.substring(_line.indexOf("[") + 1, _line.lastIndexOf("]"));
                                main._sqlconn.ExecNonQuery2("update Configuracao Set CFG_PESQUISA_QPARTE = ?",
                                        Common.ArrayToList(new Object[]{_c}));
                                main._cfg_pesquisa_qparte = _c;
                                continue;
                            case 50:
                                state = 53;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CFG_DATA_VALIDADE")) {
                                    state = 52;
                                }
                                continue;
                            case 52:
                                state = 53;
                                _c = _line.substring(_line.indexOf("[") + 1, _line.lastIndexOf("]"));
                                main._sqlconn.ExecNonQuery2("update Configuracao Set CFG_DATA_VALIDADE = ?",
                                        Common.ArrayToList(new Object[]{_c}));
                                main._cfg_data_validade = _c;
                                continue;
                            case 53:
                                state = 60;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CFG_ZERA_CREDITO")) {
                                    state = 55;
                                }
                                continue;
                            case 55:
                                state = 56;
                                _c = _line.substring(_line.indexOf("[") + 1, _line.lastIndexOf("]"));
                                continue;
                            case 56:
                                state = 59;
                                // CFG_ZERA_CREDITO [S] zeroes the seller credit in sysafv; any
                                // other value changes nothing.
                                if (_c.equals("S")) {
                                    state = 58;
                                }
                                continue;
                            case 58:
                                state = 59;
                                main._sqlconn.ExecNonQuery("update sysafv set Credito=0");
                                continue;
                            case 59:
                                state = 60;
                                continue;
                            case 60:
                                state = 63;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CFG_PERCENTUAL_MAXIMO_PRODUTO")) {
                                    state = 62;
                                }
                                continue;
                            case 62:
                                state = 63;
                                _c = _line.substring(_line.indexOf("[") + 1, _line.lastIndexOf("]"));
                                main._sqlconn.ExecNonQuery2("update Configuracao set CFG_PERCENTUAL_MAXIMO_PRODUTO = ?",
                                        Common.ArrayToList(new Object[]{_c}));
                                // This value and CFG_VENDA_BLOQUEADA_PRA_CODIGO are parsed as
                                // numbers; text that is not numeric throws and aborts the import.
                                main._cfg_percentual_maximo_produto = Double.parseDouble(_c);
                                continue;
                            case 63:
                                state = 66;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CFG_SEPARA_PRECO_VENDA_PROMOCAO")) {
                                    state = 65;
                                }
                                continue;
                            case 65:
                                state = 66;
                                _c = _line.substring(_line.indexOf("[") + 1, _line.lastIndexOf("]"));
                                main._sqlconn.ExecNonQuery2("update Configuracao set CFG_SEPARA_PV_PROM = ?",
                                        Common.ArrayToList(new Object[]{_c}));
                                main._cfg_separa_pv_prom = _c;
                                continue;
                            case 66:
                                state = 69;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CFG_VENDA_BLOQUEADA_PRA_CODIGO")) {
                                    state = 68;
                                }
                                continue;
                            case 68:
                                state = 69;
                                _c = _line.substring(_line.indexOf("[") + 1, _line.lastIndexOf("]"));
                                main._sqlconn.ExecNonQuery2("update Configuracao set CFG_VENDA_BLOQUEADA_PRA_CODIGO = ?",
                                        Common.ArrayToList(new Object[]{_c}));
                                main._cfg_venda_bloqueada_pra_codigo = (int) Double.parseDouble(_c);
                                continue;
                            case 69:
                                state = 72;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CFG_VENDE_ESTOQUE_NEGATIVO")) {
                                    state = 71;
                                }
                                continue;
                            case 71:
                                state = 72;
                                _c = _line.substring(_line.indexOf("[") + 1, _line.lastIndexOf("]"));
                                main._sqlconn.ExecNonQuery2("update Configuracao set CFG_VENDE_ESTOQUE_NEGATIVO = ?",
                                        Common.ArrayToList(new Object[]{_c}));
                                continue;
                            case 72:
                                state = 75;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CFG_PERMITE_MUDAR_TABELA")) {
                                    state = 74;
                                }
                                continue;
                            case 74:
                                state = 75;
                                _c = _line.substring(_line.indexOf("[") + 1, _line.lastIndexOf("]"));
                                main._sqlconn.ExecNonQuery2("update Configuracao set CFG_PERMITE_MUDAR_TABELA = ?",
                                        Common.ArrayToList(new Object[]{_c}));
                                continue;
                            case 75:
                                state = 76;
                                continue;
                            case 76:
                                state = 79;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CIDADES")) {
                                    state = 78;
                                }
                                continue;
                            case 78:
                                state = 79;
                                _caux = "CID";
                                // Each section header empties its table, resets _nc and takes the
                                // declared row count from its brackets, so >>CIDADES [250] sets
                                // _np to 250.
                                main._sqlconn.ExecNonQuery("delete from Cidades");
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Importando Cidades ..."));
                                _nc = 0;
                                _np = (int) Double.parseDouble(_line.substring(_line.indexOf("[") + 1,
                                        _line.lastIndexOf("]")));
                                _lcfg = false;
                                continue;
                            case 79:
                                state = 82;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CLIENTES")) {
                                    state = 81;
                                }
                                continue;
                            case 81:
                                state = 82;
                                _caux = "CLI";
                                main._sqlconn.ExecNonQuery("delete from Clientes");
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Importando Clientes ..."));
                                _nc = 0;
                                _np = (int) Double.parseDouble(_line.substring(_line.indexOf("[") + 1,
                                        _line.lastIndexOf("]")));
                                _lcfg = false;
                                continue;
                            case 82:
                                state = 85;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>RECEBER")) {
                                    state = 84;
                                }
                                continue;
                            case 84:
                                state = 85;
                                _caux = "REC";
                                main._sqlconn.ExecNonQuery("delete from Receber");
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Importando Contas a Receber ..."));
                                _nc = 0;
                                _np = (int) Double.parseDouble(_line.substring(_line.indexOf("[") + 1,
                                        _line.lastIndexOf("]")));
                                _lcfg = false;
                                continue;
                            case 85:
                                state = 88;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>GRUPOS")) {
                                    state = 87;
                                }
                                continue;
                            case 87:
                                state = 88;
                                _caux = "GRU";
                                main._sqlconn.ExecNonQuery("delete from Grupos");
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Importando Grupos ..."));
                                _nc = 0;
                                _np = (int) Double.parseDouble(_line.substring(_line.indexOf("[") + 1,
                                        _line.lastIndexOf("]")));
                                _lcfg = false;
                                continue;
                            case 88:
                                state = 91;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>MARCAS")) {
                                    state = 90;
                                }
                                continue;
                            case 90:
                                state = 91;
                                _caux = "MAR";
                                main._sqlconn.ExecNonQuery("delete from Marcas");
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Importando Marcas ..."));
                                _nc = 0;
                                _np = (int) Double.parseDouble(_line.substring(_line.indexOf("[") + 1,
                                        _line.lastIndexOf("]")));
                                _lcfg = false;
                                continue;
                            case 91:
                                state = 94;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>PRODUTOS")) {
                                    state = 93;
                                }
                                continue;
                            case 93:
                                state = 94;
                                _caux = "PRO";
                                main._sqlconn.ExecNonQuery("delete from Produtos");
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Importando Produtos ..."));
                                _nc = 0;
                                _np = (int) Double.parseDouble(_line.substring(_line.indexOf("[") + 1,
                                        _line.lastIndexOf("]")));
                                _lcfg = false;
                                continue;
                            case 94:
                                state = 97;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>PRAZOS")) {
                                    state = 96;
                                }
                                continue;
                            case 96:
                                state = 97;
                                _caux = "PRA";
                                main._sqlconn.ExecNonQuery("delete from Prazos");
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Importando Prazos ..."));
                                _nc = 0;
                                _np = (int) Double.parseDouble(_line.substring(_line.indexOf("[") + 1,
                                        _line.lastIndexOf("]")));
                                _lcfg = false;
                                continue;
                            case 97:
                                state = 100;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CREDITO_CLIENTES")) {
                                    state = 99;
                                }
                                continue;
                            case 99:
                                state = 100;
                                // The client credit section updates existing ClientesCreditos rows
                                // and deletes nothing.
                                _caux = "CRC";
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Credito dos Clientes ..."));
                                _nc = 0;
                                _np = (int) Double.parseDouble(_line.substring(_line.indexOf("[") + 1,
                                        _line.lastIndexOf("]")));
                                _lcfg = false;
                                continue;
                            case 100:
                                state = 103;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>MENSAGEM")) {
                                    state = 102;
                                }
                                continue;
                            case 102:
                                state = 103;
                                // The message section only changes the label; its rows match no
                                // handler below and are skipped, and _np keeps the previous
                                // section's count.
                                _caux = "MSG";
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Importando Mensagem ..."));
                                _lcfg = false;
                                continue;
                            case 103:
                                state = 110;
                                // Excludes >>CREDITO_CLIENTES, whose text also contains >>CREDITO.
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CREDITO")
                                        && !zbas._instrboolean(mostCurrent.activityBA, _line, ">>CREDITO_CLIENTES")) {
                                    state = 105;
                                }
                                continue;
                            case 105:
                                state = 106;
                                _nc = 0;
                                // Here the brackets hold the seller credit, not a row count:
                                // >>CREDITO [300,75] becomes 300.75 and is cut to 300, which state
                                // 108 writes to sysafv.Credito, while 0 leaves it unchanged; _lcfg
                                // stays as it was.
                                _np = (int) Double.parseDouble(_line.substring(_line.indexOf("[") + 1,
                                        _line.lastIndexOf("]")));
                                continue;
                            case 106:
                                state = 109;
                                if (_np != 0) {
                                    state = 108;
                                }
                                continue;
                            case 108:
                                state = 109;
                                main._sqlconn.ExecNonQuery("update sysafv set Credito=" + BA.NumberToString(_np));
                                continue;
                            case 109:
                                state = 110;
                                continue;
                            case 110:
                                state = 113;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>PEDIDOS_RET")) {
                                    state = 112;
                                }
                                continue;
                            case 112:
                                state = 113;
                                _caux = "PEDIDOS_RET";
                                main._sqlconn.ExecNonQuery("delete from Pedidos_Ret");
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Importando Retornos de Pedidos ..."));
                                _nc = 0;
                                _np = (int) Double.parseDouble(_line.substring(_line.indexOf("[") + 1,
                                        _line.lastIndexOf("]")));
                                _lcfg = false;
                                continue;
                            case 113:
                                state = 116;
                                if (zbas._instrboolean(mostCurrent.activityBA, _line, ">>CORES_COMISSOES")) {
                                    state = 115;
                                }
                                continue;
                            case 115:
                                state = 116;
                                _caux = "COR";
                                main._sqlconn.ExecNonQuery("delete from cores_comissao");
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Importando Cores ..."));
                                _nc = 0;
                                _np = (int) Double.parseDouble(_line.substring(_line.indexOf("[") + 1,
                                        _line.lastIndexOf("]")));
                                _lcfg = false;
                                continue;
                            case 116:
                                state = 119;
                                if (_caux.equals("CRC") && _line.contains("|;")) {
                                    state = 118;
                                }
                                continue;
                            case 118:
                                state = 119;
                                // Field 0 is the cli_codigo and field 1 the new Credito.
                                _acampos = Regex.Split(",", _line.replace("|", ","));
                                main._sqlconn.ExecNonQuery2("update ClientesCreditos set Credito=? Where cli_codigo=?",
                                        Common.ArrayToList(new Object[]{_acampos[1], _acampos[0]}));
                                continue;
                            case 119:
                                state = 122;
                                if (_caux.equals("CID") && _line.contains("|;")) {
                                    state = 121;
                                }
                                continue;
                            case 121:
                                state = 122;
                                _acampos = Regex.Split(",", _line.replace("|", ","));
                                main._sqlconn.ExecNonQuery2("INSERT INTO Cidades ( Nome ) Values( ? )",
                                        Common.ArrayToList(new Object[]{_acampos[0]}));
                                continue;
                            case 122:
                                state = 131;
                                if (_caux.equals("CLI") && _line.contains("|;")) {
                                    state = 124;
                                }
                                continue;
                            case 124:
                                state = 125;
                                // A client row needs at least 19 fields, mapped in order to the
                                // columns of the statement below.
                                _acampos = Regex.Split(",", _line.replace("|", ","));
                                ftpsincronizar._vsql = "";
                                ftpsincronizar._vsql = ftpsincronizar._vsql
                                        + "Insert Into Clientes (  Cli_Codigo, CGC_CPF, IE_RG, Razao, Fantasia, Contato, Endereco, Bairro, Cidade, Uf, Cep, Observacao, TeleFone, Bloqueado, Tabela, Pra_Codigo, EMail, LimiteCredito, GeraCredito ) Values (";
                                ftpsincronizar._vsql = ftpsincronizar._vsql
                                        + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                                _args = new Object[]{_acampos[0], _acampos[1], _acampos[2], _acampos[3], _acampos[4],
                                        _acampos[5], _acampos[6], _acampos[7], _acampos[8], _acampos[9], _acampos[10],
                                        _acampos[11], _acampos[12], _acampos[13], _acampos[14], _acampos[15],
                                        _acampos[16], _acampos[17], _acampos[18]};
                                continue;
                            case 125:
                                // A failing client insert goes to state 129, which logs it and
                                // moves on to the next line, so one bad client does not abort the
                                // load.
                                state = 130;
                                catchState = 129;
                                state = 127;
                                continue;
                            case 127:
                                state = 130;
                                catchState = 129;
                                main._sqlconn.ExecNonQuery2(ftpsincronizar._vsql, Common.ArrayToList(_args));
                                continue;
                            case 129:
                                state = 130;
                                catchState = 165;
                                Common.LogImpl("219136841",
                                        BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                                continue;
                            case 130:
                                state = 131;
                                catchState = 165;
                                continue;
                            case 131:
                                state = 134;
                                if (_caux.equals("REC") && _line.contains("|;")) {
                                    state = 133;
                                }
                                continue;
                            case 133:
                                state = 134;
                                _acampos = Regex.Split(",", _line.replace("|", ","));
                                ftpsincronizar._vsql = "";
                                ftpsincronizar._vsql = ftpsincronizar._vsql
                                        + "Insert Into Receber ( CGC_CPF, Titulo, TipoDoc, Vencimento, Valor, cli_codigo ) Values (?,?,?,?,?,?)";
                                // Six fields are used in order; a row with fewer fields throws and
                                // aborts the whole import.
                                main._sqlconn.ExecNonQuery2(ftpsincronizar._vsql, Common.ArrayToList(new Object[]{
                                        _acampos[0], _acampos[1], _acampos[2], _acampos[3], _acampos[4], _acampos[5]}));
                                continue;
                            case 134:
                                state = 137;
                                if (_caux.equals("GRU") && _line.contains("|;")) {
                                    state = 136;
                                }
                                continue;
                            case 136:
                                state = 137;
                                _acampos = Regex.Split(",", _line.replace("|", ","));
                                ftpsincronizar._vsql = "Insert Into Grupos ( Nome ) Values ( ? )";
                                main._sqlconn.ExecNonQuery2(ftpsincronizar._vsql,
                                        Common.ArrayToList(new Object[]{_acampos[0]}));
                                continue;
                            case 137:
                                state = 140;
                                if (_caux.equals("MAR") && _line.contains("|;")) {
                                    state = 139;
                                }
                                continue;
                            case 139:
                                state = 140;
                                _acampos = Regex.Split(",", _line.replace("|", ","));
                                ftpsincronizar._vsql = "Insert Into Marcas ( Nome ) Values ( ? )";
                                main._sqlconn.ExecNonQuery2(ftpsincronizar._vsql,
                                        Common.ArrayToList(new Object[]{_acampos[0]}));
                                continue;
                            case 140:
                                state = 143;
                                if (_caux.equals("COR") && _line.contains("|;")) {
                                    state = 142;
                                }
                                continue;
                            case 142:
                                state = 143;
                                _acampos = Regex.Split(",", _line.replace("|", ","));
                                ftpsincronizar._vsql = "Insert Into cores_comissao  ( sigla, cor, comissao ) Values ( ?, ?, ? )";
                                main._sqlconn.ExecNonQuery2(ftpsincronizar._vsql,
                                        Common.ArrayToList(new Object[]{_acampos[0], _acampos[1], _acampos[2]}));
                                continue;
                            case 143:
                                state = 146;
                                if (_caux.equals("PRO") && _line.contains("|;")) {
                                    state = 145;
                                }
                                continue;
                            case 145:
                                state = 146;
                                // Pad with empty fields so that missing trailing columns can still be read
                                _line = _line.replace(";", "") + "||||||||||;";
                                // Ten empty fields are appended, so a row of 23 fields gains empty
                                // fields at indexes 23 to 32 and index 25 can always be read.
                                _acampos = Regex.Split(",", _line.replace("|", ","));
                                ftpsincronizar._vsql = "";
                                ftpsincronizar._vsql = ftpsincronizar._vsql + "Insert Into Produtos ( ";
                                ftpsincronizar._vsql = ftpsincronizar._vsql
                                        + "Pro_Codigo, Nome, Preco_01, Preco_02, Preco_03, Promocao,  Desconto,  Grupo, Estoque, ";
                                ftpsincronizar._vsql = ftpsincronizar._vsql
                                        + "Embalagem,  Unidade, Preco_Minimo, Marca, Preco_04, Preco_05, Preco_06, Referencia, ";
                                ftpsincronizar._vsql = ftpsincronizar._vsql
                                        + "PrecoMinimo_02, PrecoMinimo_03, PrecoMinimo_04, PrecoMinimo_05, PrecoMinimo_06, Fracionado, EstoqueAloc, comissaoCor, principio_ativo ) Values (";
                                ftpsincronizar._vsql = ftpsincronizar._vsql
                                        + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,";
                                ftpsincronizar._vsql = ftpsincronizar._vsql + "0,";
                                ftpsincronizar._vsql = ftpsincronizar._vsql + "?, '')";
                                // Fields 0 to 22 fill the first 23 columns, EstoqueAloc is always
                                // 0, comissaoCor takes field 25 and principio_ativo is empty;
                                // fields 23 and 24 are not stored.
                                main._sqlconn.ExecNonQuery2(ftpsincronizar._vsql, Common.ArrayToList(new Object[]{
                                        _acampos[0], _acampos[1], _acampos[2], _acampos[3], _acampos[4], _acampos[5],
                                        _acampos[6], _acampos[7], _acampos[8], _acampos[9], _acampos[10], _acampos[11],
                                        _acampos[12], _acampos[13], _acampos[14], _acampos[15], _acampos[16],
                                        _acampos[17], _acampos[18], _acampos[19], _acampos[20], _acampos[21],
                                        _acampos[22], _acampos[25]}));
                                continue;
                            case 146:
                                state = 149;
                                if (_caux.equals("PRA") && _line.contains("|;")) {
                                    state = 148;
                                }
                                continue;
                            case 148:
                                state = 149;
                                _acampos = Regex.Split(",", _line.replace("|", ","));
                                ftpsincronizar._vsql = "Insert Into Prazos ( Pra_Codigo, Nome ) Values ( ?, ? )";
                                main._sqlconn.ExecNonQuery2(ftpsincronizar._vsql,
                                        Common.ArrayToList(new Object[]{_acampos[0], _acampos[1]}));
                                continue;
                            case 149:
                                state = 158;
                                if (_caux.equals("PEDIDOS_RET") && _line.contains("|;")) {
                                    state = 151;
                                }
                                continue;
                            case 151:
                                state = 152;
                                _acampos = Regex.Split(",", _line.replace("|", ","));
                                ftpsincronizar._vsql = "";
                                ftpsincronizar._vsql = ftpsincronizar._vsql
                                        + "Insert Into Pedidos_Ret ( Nr_Pedido, Palm_Pedido, Lancamento, Cliente, Valor, Faturado, Situacao ) Values (";
                                ftpsincronizar._vsql = ftpsincronizar._vsql + "?,";
                                ftpsincronizar._vsql = ftpsincronizar._vsql + "?,";
                                ftpsincronizar._vsql = ftpsincronizar._vsql + "?,";
                                ftpsincronizar._vsql = ftpsincronizar._vsql + "?,";
                                ftpsincronizar._vsql = ftpsincronizar._vsql + "?,";
                                ftpsincronizar._vsql = ftpsincronizar._vsql + "?,";
                                ftpsincronizar._vsql = ftpsincronizar._vsql + "?)";
                                _args = new Object[]{_acampos[0], _acampos[1], _acampos[2], _acampos[3], _acampos[4],
                                        _acampos[5], _acampos[6]};
                                continue;
                            case 152:
                                state = 157;
                                catchState = 156;
                                state = 154;
                                continue;
                            case 154:
                                state = 157;
                                catchState = 156;
                                // As with clients, a failing Pedidos_Ret insert is only logged and
                                // the load continues.
                                main._sqlconn.ExecNonQuery2(ftpsincronizar._vsql, Common.ArrayToList(_args));
                                continue;
                            case 156:
                                state = 157;
                                catchState = 165;
                                Common.LogImpl("219136959",
                                        BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                                continue;
                            case 157:
                                state = 158;
                                catchState = 165;
                                continue;
                            case 158:
                                state = 161;
                                // Progress counts every line read once a section declared a count,
                                // and the header is its own first line, so a section of 250 rows
                                // reaches 251 of 250 before the next header.
                                if (_np > 0) {
                                    state = 160;
                                }
                                continue;
                            case 160:
                                state = 161;
                                _nc++;
                                // With _nc 25 and _np 200 the ratio is 12.5, formatted with up to
                                // three decimals, parsed and cut to 12 for the bar, while the
                                // label reads 25 de 200 - [ 12.5 % ].
                                mostCurrent._pb.setProgress((int) Double.parseDouble(Common.NumberFormat(
                                        (double) _nc / _np * 100.0, 0, 3)));
                                mostCurrent._lblpercentual.setText(BA.ObjectToCharSequence(BA.NumberToString(_nc)
                                        + " de " + BA.NumberToString(_np) + " - [ "
                                        + Common.NumberFormat((double) _nc / _np * 100.0, 0, 1) + " % ]"));
                                continue;
                            case 161:
                                state = 19;
                                // Reads the next line and goes back to the loop test in state 19.
                                _line = _r.ReadLine();
                                continue;
                            case 162:
                                state = 163;
                                // Reaching >>FIM commits the transaction; only here do the
                                // imported rows replace the old contents for good.
                                _r.Close();
                                Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence("Aguarde..."));
                                main._sqlconn.TransactionSuccessful();
                                main._sqlconn.EndTransaction();
                                Common.ProgressDialogHide();
                                mostCurrent._lblmensagem.setText(BA.ObjectToCharSequence("Arquivo Importado "));
                                Common.Msgbox(BA.ObjectToCharSequence("Arquivo Importado com Sucesso !"),
                                        BA.ObjectToCharSequence("Ok"), mostCurrent.activityBA);
                                continue;
                            case 163:
                                state = 166;
                                continue;
                            case 165:
                                state = 166;
                                catchState = 0;
                                // A load that breaks off ends its transaction unsaved: the tables stay as they were
                                if (_transacao) {
                                    main._sqlconn.EndTransaction();
                                }
                                if (_r != null && _r.IsInitialized()) {
                                    _r.Close();
                                }
                                Common.Msgbox(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA)
                                        .getMessage()), BA.ObjectToCharSequence("Erro na Importa\u00e7\u00e3o"),
                                        mostCurrent.activityBA);
                                // The second dialog shows _vsql, the last SQL text built, which
                                // may belong to an earlier row or section than the line that
                                // failed.
                                Common.Msgbox(BA.ObjectToCharSequence(ftpsincronizar._vsql),
                                        BA.ObjectToCharSequence("Sql"), mostCurrent.activityBA);
                                continue;
                            case 166:
                                state = 167;
                                catchState = 0;
                                continue;
                            case 167:
                                state = -1;
                                // Reached on every exit, success or failure, to clear the
                                // percentage and hide the progress bar.
                                mostCurrent._lblpercentual.setText(BA.ObjectToCharSequence(""));
                                mostCurrent._pb.setVisible(false);
                                continue;
                            case 168:
                                state = 22;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ftpsincronizar.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Asks the license service whether this device may change the FTP settings, sending the
     * UserKey from sysafv and the app version, and acts on the first JSON object of the reply.
     */
    public static class ResumableSub_mnuConfigurarFTP_Click extends BA.ResumableSub {
        httpjob _j = null;
        String _userkey = "";
        String _res = "";
        List _listofpersons = null;
        JSONParser _parser = null;
        Map _m = null;
        ftpsincronizar parent;

        public ResumableSub_mnuConfigurarFTP_Click(ftpsincronizar parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 18;
                                catchState = 17;
                                state = 3;
                                continue;
                            case 3:
                                // Ask the license server whether this device may configure the FTP account
                                state = 4;
                                catchState = 17;
                                _j = new httpjob();
                                // ifNull turns a missing UserKey into an empty string, so the
                                // query always yields text.
                                _userkey = main._sqlconn.ExecQuerySingleResult("select ifNull( UserKey, '' ) UserKey from sysafv");
                                ftpsincronizar._vsql = "http://www.afv-sync.example/android/php/buscaserial.php?userkey="
                                        + _userkey + "&versao=" + BA.NumberToString(main._nversao);
                                _j._initialize(ftpsincronizar.processBA, "", ftpsincronizar.getObject());
                                _j._download(ftpsincronizar._vsql);
                                // Pauses until the job raises jobdone; the runtime resumes in
                                // state 19 with the job in result[0].
                                Common.WaitFor("jobdone", ftpsincronizar.processBA, this, _j);
                                state = 19;
                                return;
                            case 4:
                                state = 15;
                                // A failed request skips the decision and only releases the job.
                                if (_j._success) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                _res = "";
                                _listofpersons = new List();
                                _parser = new JSONParser();
                                _res = _j._getstring();
                                _parser.Initialize(_res);
                                // The reply must be a JSON array whose first element is read as a
                                // map; an empty array or other shape throws, and state 17 only
                                // logs it.
                                _listofpersons = _parser.NextArray();
                                _m = new Map();
                                _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _listofpersons.Get(0));
                                continue;
                            case 7:
                                state = 14;
                                // liberado 0 is tested first; otherwise configuracao N refuses and
                                // S opens the configuration screen, and any other value does
                                // nothing.
                                if (_m.Get("liberado").equals("0")) {
                                    state = 9;
                                    continue;
                                }
                                if (_m.Get("configuracao").equals("N")) {
                                    state = 11;
                                    continue;
                                }
                                if (_m.Get("configuracao").equals("S")) {
                                    state = 13;
                                }
                                continue;
                            case 9:
                                state = 14;
                                // A blocked license empties Cidades, Clientes and Produtos in one
                                // transaction, closes the database connection and closes the
                                // screen.
                                main._sqlconn.BeginTransaction();
                                main._sqlconn.ExecNonQuery("delete from Cidades");
                                main._sqlconn.ExecNonQuery("delete from Clientes");
                                main._sqlconn.ExecNonQuery("delete from Produtos");
                                main._sqlconn.TransactionSuccessful();
                                main._sqlconn.EndTransaction();
                                main._sqlconn.Close();
                                Common.Msgbox(BA.ObjectToCharSequence("Licen\u00e7a n\u00e3o Autorizada ou Bloqueada"),
                                        BA.ObjectToCharSequence("Aten\u00e7\u00e3o"), mostCurrent.activityBA);
                                mostCurrent._activity.Finish();
                                continue;
                            case 11:
                                state = 14;
                                Common.Msgbox(BA.ObjectToCharSequence("Equipamento n\u00e3o autorizado a fazer configura\u00e7\u00f5es no FTP"),
                                        BA.ObjectToCharSequence("Ops !"), mostCurrent.activityBA);
                                continue;
                            case 13:
                                state = 14;
                                // Opens the FTP configuration screen and finishes this one.
                                Common.StartActivity(ftpsincronizar.processBA, ftpconfigurar.getObject());
                                mostCurrent._activity.Finish();
                                continue;
                            case 14:
                                state = 15;
                                continue;
                            case 15:
                                state = 18;
                                _j._release();
                                continue;
                            case 17:
                                state = 18;
                                catchState = 0;
                                Common.LogImpl("218350136",
                                        BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                                continue;
                            case 18:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 19:
                                state = 4;
                                _j = (httpjob) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ftpsincronizar.processBA.setLastException(e);
                }
            }
        }
    }
}

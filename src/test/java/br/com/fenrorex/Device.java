/*
 * Drives the app under Robolectric the way a user and the phone's system would. step parses one
 * script line and acts on the current screen, then settle runs the main looper while follow plays
 * the activity manager: it launches requested activities onto stack, starts the app's own
 * services, pops finished screens and answers permission requests. The constructor must run before
 * any step, because resetProcess puts the modules' static fields back to their pre-launch values
 * and the phone's battery, network, device id and other apps are set up after it. A step's output
 * collects in out, which step empties first; close stops the servers that the http, ftp and
 * sqlserver steps started.
 */
package br.com.fenrorex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.sql.SQL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The device: launches the app as the launcher does and plays a user from a script, one step a
 * line (see README). Run with -Dscript=FILE; tests use its steps directly.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {
	/** An FTP account as the account screen saves it: the menu reads it when it opens. */
	public static final String ACCOUNT = "insert into ContaFTP (Servidor, Usuario, Senha, Vendedor, Passive) values ('ftp.vendor.example', 'rca', 'rca', '0042', '1')";
	/** A client as a sync leaves one: with none, the menu opens the first load. */
	public static final String CLIENT = "insert into Clientes (Cli_Codigo, Razao, Fantasia, Cidade) values (1, 'CLIENTE TESTE LTDA', 'CLIENTE TESTE', 'CUIABA')";

	/**
	 * The back stack as controllers, with the screen on top as the last entry; follow removes
	 * finished entries and resumes the one left below.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * Intents and services aimed at other packages, kept as text until show prints them and clears
	 * the list.
	 */
	private final List<String> outside = new ArrayList<>();
	/**
	 * What the current step prints; step empties it at the start and returns it at the end.
	 */
	private final StringBuilder out = new StringBuilder();
	private final List<standins.WebServer> web = new ArrayList<>();
	private final List<standins.FtpServer> ftps = new ArrayList<>();
	/**
	 * The permission request answered last, so each request is handled once even though follow
	 * runs on every pass of settle.
	 */
	private Object answered;
	private final List<standins.SqlServer> sqls = new ArrayList<>();
	/** What the user says to the speech recognizer, in order. */
	private final List<String> voice = new ArrayList<>();

	/**
	 * resetProcess runs first, so static fields such as processBA and isFirst read as they do
	 * before any launch, whatever an earlier Device left in them.
	 */
	public Device() {
		resetProcess();
		// The phone's battery state, as the system keeps it for every new listener.
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		// The charge is EXTRA_LEVEL over EXTRA_SCALE, 80 of 100 (80%), and 0 for EXTRA_PLUGGED
		// means on battery.
		battery.putExtra(android.os.BatteryManager.EXTRA_LEVEL, 80);
		battery.putExtra(android.os.BatteryManager.EXTRA_SCALE, 100);
		battery.putExtra(android.os.BatteryManager.EXTRA_PLUGGED, 0);
		// Sent as sticky, so a receiver that the app registers later still gets this state as soon
		// as it registers.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
		// A fixed ANDROID_ID, so anything the app derives from the device id is the same in every
		// run.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c41d07be318");
		network("wifi");
		// The phone's own apps: a calculator, a speech recognizer and WhatsApp.
		org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		install(pm, "com.android.calculator2", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
		install(pm, "com.google.android.voicesearch", android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH, Intent.CATEGORY_DEFAULT);
		install(pm, "com.whatsapp", Intent.ACTION_SEND, Intent.CATEGORY_DEFAULT);
	}

	/**
	 * Installs a package with one activity, pkg + ".Main", that answers the given action and
	 * category, so an intent for that action resolves to an app; launch still records the intent
	 * in outside, because the package is not br.com.fenrorex.
	 */
	private static void install(org.robolectric.shadows.ShadowPackageManager pm, String pkg, String action, String category) {
		android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new android.content.pm.ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		pm.installPackage(info);
		android.content.ComponentName main = new android.content.ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(main);
		android.content.IntentFilter filter = new android.content.IntentFilter(action);
		filter.addCategory(category);
		pm.addIntentFilterForActivity(main, filter);
	}

	/** The phone's connection as the system reports it: on Wi-Fi, on mobile data, or none. */
	private static void network(String kind) {
		Application app = RuntimeEnvironment.getApplication();
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("02:00:00:00:00:00");
		// "wifi" gives a completed connection to a named network; any other kind leaves Wi-Fi
		// disconnected.
		if (kind.equals("wifi")) {
			shadowOf(info).setSSID("AFV-WIFI");
			shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
		} else {
			shadowOf(info).setSupplicantState(SupplicantState.DISCONNECTED);
		}
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		// Mobile data is connected only for "mobile", so "none" or any other word turns off both
		// links.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDataState(
				kind.equals("mobile") ? TelephonyManager.DATA_CONNECTED : TelephonyManager.DATA_DISCONNECTED);
	}

	@Test
	public void run() throws Exception {
		// The script path comes from the system property; tests that call step directly never need
		// it.
		String script = System.getProperty("script");
		if (script == null)
			throw new IllegalArgumentException("Give the script file with -Dscript=FILE");
		for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
			line = line.trim();
			// Blank lines and lines starting with "#" are skipped, so a script can carry notes.
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			System.out.println("> " + line);
			// The echoed line followed by the step's output gives a transcript of the session.
			System.out.print(step(line));
		}
		close();
	}

	/** Stops the stand-in servers that the steps started. */
	@org.junit.After
	public void close() {
		// close also runs after each test as @After; clearing the lists afterwards means a second
		// call has no server left to stop.
		for (standins.WebServer w : web)
			w.stop();
		for (standins.FtpServer f : ftps)
			f.stop();
		for (standins.SqlServer q : sqls)
			q.stop();
		web.clear();
		ftps.clear();
		sqls.clear();
	}

	/** A new process: every module's static state as the system leaves it before the app starts. */
	private static void resetProcess() {
		try {
			// Lists the compiled classes in the folder of main.class, that is every top-level
			// class of the package; inner classes, which carry "$", are skipped.
			java.io.File[] files = new java.io.File(main.class.getResource("main.class").toURI()).getParentFile().listFiles();
			for (java.io.File f : files) {
				String n = f.getName();
				if (!n.endsWith(".class") || n.contains("$"))
					continue;
				Class<?> c = Class.forName("br.com.fenrorex." + n.substring(0, n.length() - 6));
				// Only activities, services and main are reset; other classes keep their statics.
				if (!Activity.class.isAssignableFrom(c) && !Service.class.isAssignableFrom(c) && c != main.class)
					continue;
				for (Field fd : c.getDeclaredFields()) {
					// Final fields cannot be set, and instance fields are not process state.
					if (!Modifier.isStatic(fd.getModifiers()) || Modifier.isFinal(fd.getModifiers()))
						continue;
					fd.setAccessible(true);
					// Fields with other names keep their values; these get the values they have
					// before any module has run: no process or current instance, a first start, no
					// layout and no globals run.
					switch (fd.getName()) {
					case "processBA": case "mostCurrent": case "previousOne":
						fd.set(null, null);
						break;
					case "isFirst":
						fd.set(null, true);
						break;
					case "afterFirstLayout": case "processGlobalsRun":
						fd.set(null, false);
						break;
					}
				}
			}
			// The starter helper's waiting list is emptied, so no entry queued by an earlier run
			// remains.
			Field held = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class.getDeclaredField("waiting");
			held.setAccessible(true);
			((List<?>) held.get(null)).clear();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		Application app = RuntimeEnvironment.getApplication();
		// Receivers from an earlier run are dropped, so broadcasts such as the battery one reach
		// only those that the new run registers.
		for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
			app.unregisterReceiver(w.getBroadcastReceiver());
		// Clears pending waiters, queued dialog answers and recorded dialogs, so answers queued by
		// one test cannot be used up by another.
		BA.clearWaiters();
		Msgbox.answers.clear();
		Msgbox.shown.clear();
	}

	/**
	 * The top of the stack, or null once every screen has finished.
	 */
	public Activity current() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** The current screen's module name; "(none)" when no activity is left. */
	public String screen() {
		return current() == null ? "(none)" : current().getClass().getSimpleName();
	}

	/** The single result of a query on the app's open local database. */
	public String one(String sql) {
		// Needs main._sqlconn open, so it can only be used after a start step.
		return main._sqlconn.ExecQuerySingleResult(sql);
	}

	/** Runs each statement as a `sql` step, in order. */
	public void sql(String... statements) throws Exception {
		// Anything a select prints is thrown away here; use one or a sql step to see results.
		for (String s : statements)
			step("sql " + s);
	}

	/** Runs one step and returns what it prints. */
	public String step(String line) throws Exception {
		// Emptied first, so the value returned holds only this step's output.
		out.setLength(0);
		// Splits into the command and the rest of the line, so "tap \"1001 - RACAO\"" gives "tap"
		// and the quoted text with its spaces.
		String[] p = line.split("\\s+", 2);
		String arg = p.length > 1 ? p[1].trim() : "";
		switch (p[0]) {
		case "start":
			// With no argument, main is launched as the launcher does; otherwise the argument
			// names a module class in br.com.fenrorex.
			if (arg.isEmpty())
				launch(new Intent(RuntimeEnvironment.getApplication(), main.class));
			else
				launch(new Intent(RuntimeEnvironment.getApplication(), Class.forName("br.com.fenrorex." + arg)));
			// The settle lets the activities and services that the launch asks for be started by
			// follow.
			settle(300);
			break;
		case "tap": {
			View v = find(arg);
			// A touch that the view does not handle goes to the nearest parent that handles clicks.
			View t = v;
			// The climb stops at the root, where the parent is no longer a View; if no view on the
			// way has a listener, the tapped view itself is clicked.
			while (!t.hasOnClickListeners() && t.getParent() instanceof View)
				t = (View) t.getParent();
			(t.hasOnClickListeners() ? t : v).performClick();
			settle(300);
			break;
		}
		case "longtap":
			find(arg).performLongClick();
			settle(300);
			break;
		case "type": {
			// The field name, then the text, which may hold spaces; "type txtqtsugestao " is
			// trimmed to the name alone, so q has one entry and the field is left empty.
			String[] q = arg.split("\\s+", 2);
			// Typed key by key, as a user does, so the screen's text-change handling runs for each.
			EditText field = (EditText) find(q[0]);
			field.requestFocus();
			// Clearing first makes the typed text replace what the field held.
			field.setText("");
			for (char ch : (q.length > 1 ? q[1] : "").toCharArray())
				field.append(String.valueOf(ch));
			settle(100);
			break;
		}
		case "enter":
			((EditText) find(arg)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
			settle(300);
			break;
		case "menu": {
			// The options menu as the action bar shows it; a tap on the item of that title.
			org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(current());
			current().onCreateOptionsMenu(menu);
			if (menu.findMenuItem(arg) == null)
				throw new IllegalArgumentException("No menu item " + arg + " on " + current().getClass().getSimpleName());
			menu.findMenuItem(arg).click();
			settle(300);
			break;
		}
		case "swipe":
			swipe(arg.split("\\s+"));
			settle(300);
			break;
		case "pull": {
			// A file of the app's folder copied out, as a debugging user would with the device's tools.
			String[] q = arg.split("\\s+", 2);
			// A relative name is read from main._path_database; an absolute path is used as given.
			java.io.File from = new java.io.File(q[0]).isAbsolute() ? new java.io.File(q[0]) : new java.io.File(main._path_database, q[0]);
			Files.copy(from.toPath(), Paths.get(q[1]), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			out.append("file: ").append(q[1]).append(" (").append(from.length()).append(" bytes)\n");
			break;
		}
		case "say":
			// Only queued here; launch gives the first phrase to the next speech-recognizer
			// intent.
			voice.add(arg);
			break;
		case "pick": {
			String[] q = arg.split("\\s+", 2);
			Spinner s = (Spinner) find(q[0]);
			int i = 0;
			// Items are compared by String.valueOf of each item and must match the whole text; the
			// first match is selected.
			while (i < s.getCount() && !String.valueOf(s.getItemAtPosition(i)).equals(q[1]))
				i++;
			if (i == s.getCount())
				throw new IllegalArgumentException("No item " + q[1] + " in " + q[0]);
			s.setSelection(i);
			settle(300);
			break;
		}
		case "check":
			((CompoundButton) find(arg)).toggle();
			settle(100);
			break;
		case "answer":
			// Queued for Msgbox; the next dialog or permission request takes answers in order, so
			// the answer must be queued before the step that raises the question.
			Msgbox.answers.add(arg);
			break;
		case "back": {
			Activity a = current();
			// Back goes in as a key press and release, as the hardware key does, so the screen's
			// key handling can ask before leaving.
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			settle(300);
			break;
		}
		case "wait":
			// A bare "wait" settles for one second.
			settle(arg.isEmpty() ? 1000 : Integer.parseInt(arg));
			break;
		case "show":
			show();
			break;
		case "shot":
			shot(arg);
			break;
		case "sql":
			query(arg);
			break;
		case "gps": {
			// The phone's GPS: "off" turns it off, "LAT LON" is the next fix it gives.
			android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
			String[] q = arg.split("\\s+");
			if (q[0].equals("off")) {
				shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
			} else {
				android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
				fix.setLatitude(Double.parseDouble(q[0]));
				fix.setLongitude(Double.parseDouble(q[1]));
				// The fix is stamped with the current time, so a check of its age sees it as new.
				fix.setTime(System.currentTimeMillis());
				shadowOf(lm).simulateLocation(fix);
			}
			settle(300);
			break;
		}
		case "http":
			// Serves the given folder on port 80.
			web.add(new standins.WebServer(new java.io.File(arg), 80));
			break;
		case "push": {
			java.io.File f = new java.io.File(arg);
			// The copy keeps the file's name in the app's files folder and replaces a file of that
			// name.
			Files.copy(f.toPath(), new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), f.getName()).toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			break;
		}
		case "network":
			network(arg);
			break;
		case "ftp": {
			String[] q = arg.split("\\s+");
			// The words are FOLDER PORT and two more, passed through as given.
			ftps.add(new standins.FtpServer(new java.io.File(q[0]), Integer.parseInt(q[1]), q[2], q[3]));
			break;
		}
		case "sqlserver": {
			String[] q = arg.split("\\s+", 2);
			// The words are PORT FILE; the file name may contain spaces because the split stops at
			// two parts.
			sqls.add(new standins.SqlServer(Integer.parseInt(q[0]), new java.io.File(q[1])));
			break;
		}
		default:
			throw new IllegalArgumentException("Unknown step: " + line);
		}
		return out.toString();
	}

	/** Runs the main looper for about ms milliseconds, starting what the app asks the system to start. */
	public void settle(int ms) throws InterruptedException {
		// Each pass moves the looper clock 20 ms and sleeps 10 ms of wall time so that background
		// threads can run; with settle(300) there are at most 30 passes and at most 600 ms on the
		// looper clock, and do-while makes at least one pass even for 0.
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			follow();
			Thread.sleep(10);
		} while (System.currentTimeMillis() < end);
		// A final idle and follow run what the last pass posted or asked to start.
		shadowOf(Looper.getMainLooper()).idle();
		follow();
	}

	/** Does what the activity manager would: starts requested activities and services, drops finished ones. */
	private void follow() {
		Application app = RuntimeEnvironment.getApplication();
		Intent next;
		// Activities are launched before services start; an activity outside the package is only
		// recorded by launch.
		while ((next = shadowOf(app).getNextStartedActivity()) != null)
			launch(next);
		while ((next = shadowOf(app).getNextStartedService()) != null) {
			// Services of other packages are only recorded; the app's own get created and one
			// start command with flags 0 and start id 1.
			Class<? extends Service> cls = ownClass(next);
			if (cls == null)
				outside.add("service " + next);
			else
				Robolectric.buildService(cls, next).create().startCommand(0, 1);
		}
		// Scans top down, so removing index i never shifts an entry that has not been checked yet;
		// if the removed one was on top (i equals the new size) and one remains below, that one
		// resumes before the finished one is torn down.
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (c.get().isFinishing()) {
				stack.remove(i);
				if (i == stack.size() && i > 0)
					stack.get(i - 1).resume();
				c.pause().stop().destroy();
			}
		}
		// Runs after the pops, so the request is read from the screen left on top.
		answerPermission();
		// Idling again runs the work that launches, tear-downs and the permission result posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The system's permission dialog, answered with the next queued answer ("yes" allows). */
	private void answerPermission() {
		Activity a = current();
		org.robolectric.shadows.ShadowActivity.PermissionsRequest r = a == null ? null : shadowOf(a).getLastRequestedPermission();
		// The same request object as last time means it was already answered.
		if (r == null || r == answered)
			return;
		answered = r;
		Msgbox.record("permission: " + String.join(", ", r.requestedPermissions));
		// "yes" in any case allows; any other answer denies.
		boolean allow = "yes".equalsIgnoreCase(Msgbox.nextAnswer());
		int[] results = new int[r.requestedPermissions.length];
		for (int i = 0; i < results.length; i++) {
			if (allow)
				shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions[i]);
			// Results come from checkSelfPermission, so a permission already granted still reports
			// granted after a denial.
			results[i] = a.checkSelfPermission(r.requestedPermissions[i]);
		}
		a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
	}

	@SuppressWarnings("unchecked")
	private static <T> Class<T> ownClass(Intent intent) {
		// Null for an intent without a component, for another package, or for a class name that
		// does not load.
		if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals("br.com.fenrorex"))
			return null;
		try {
			return (Class<T>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private void launch(Intent intent) {
		Class<? extends Activity> cls = ownClass(intent);
		if (cls == null) {
			outside.add("intent " + intent);
			// The recognizer hears what the user says next and gives it back to the screen that asked.
			if (android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH.equals(intent.getAction()) && current() != null) {
				Intent data = new Intent();
				ArrayList<String> heard = new ArrayList<>();
				if (!voice.isEmpty())
					heard.add(voice.remove(0));
				data.putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, heard);
				shadowOf(current()).receiveResult(intent, heard.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
			}
			return;
		}
		// The screen on top is paused unless it is finishing, because follow pauses finishing
		// screens while tearing them down.
		if (!stack.isEmpty() && !current().isFinishing())
			stack.get(stack.size() - 1).pause();
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
		stack.add(c);
		// setup takes the new activity through create, start, resume and visible before the step
		// goes on.
		c.setup();
	}

	/** The name of a view: the module's field that holds it, else its tag. */
	private String nameOf(View v) {
		// Only public instance fields of wrapper types are checked; the name drops the field's
		// first character, so a field _btavanca gives "btavanca".
		for (Field f : current().getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()) || !anywheresoftware.b4a.ObjectWrapper.class.isAssignableFrom(f.getType()))
				continue;
			try {
				Object w = f.get(current());
				if (w instanceof anywheresoftware.b4a.AbsObjectWrapper && ((anywheresoftware.b4a.AbsObjectWrapper<?>) w).getObjectOrNull() == v)
					return f.getName().substring(1);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		// A view no field holds falls back to a String tag; otherwise it has no name.
		return v.getTag() instanceof String ? (String) v.getTag() : null;
	}

	/** A view of the current screen by its name or by its visible "text". */
	public View find(String what) {
		boolean byText = what.startsWith("\"");
		// A quoted argument loses its first and last characters, the quotes.
		String key = byText ? what.substring(1, what.length() - 1) : what;
		List<View> all = new ArrayList<>();
		collect(current().getWindow().getDecorView(), all);
		// Exact names come first, then event names or exact trimmed texts, then any TextView whose
		// text contains the key; the last pass applies to bare names too, so a name that matches
		// nothing can still hit a text containing it.
		for (View v : all) {
			if (!byText && key.equalsIgnoreCase(nameOf(v)))
				return v;
		}
		// A view that no field holds and no tag names: by the event name it was made with.
		for (View v : all) {
			if (!byText && key.equalsIgnoreCase(anywheresoftware.b4a.objects.ViewWrapper.eventNames.get(v)))
				return v;
			if (byText && v instanceof TextView && ((TextView) v).getText().toString().trim().equals(key))
				return v;
		}
		for (View v : all) {
			if (v instanceof TextView && ((TextView) v).getText().toString().contains(key))
				return v;
		}
		throw new IllegalArgumentException("No visible view " + what + " on " + current().getClass().getSimpleName());
	}

	private static void collect(View v, List<View> into) {
		// INVISIBLE and GONE views are skipped together with their children, so find and show see
		// only what is visible.
		if (v.getVisibility() != View.VISIBLE)
			return;
		into.add(v);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				collect(g.getChildAt(i), into);
		}
	}

	private void show() {
		Activity a = current();
		out.append("screen: ").append(screen()).append('\n');
		if (a != null) {
			List<View> all = new ArrayList<>();
			collect(a.getWindow().getDecorView(), all);
			for (View v : all) {
				String name = nameOf(v);
				String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
				if (v instanceof android.webkit.WebView)
					text = ((android.webkit.WebView) v).getUrl();
				// Views with neither a name nor a text are left out of the listing.
				if (name == null && (text == null || text.isEmpty()))
					continue;
				// Each line reads "  name (Class) \"text\"", with "-" for no name and " off" for a
				// disabled view.
				out.append("  ").append(name == null ? "-" : name).append(" (").append(v.getClass().getSimpleName()).append(')');
				if (text != null)
					out.append(" \"").append(text.replace("\n", "\\n")).append('"');
				if (!v.isEnabled())
					out.append(" off");
				out.append('\n');
			}
		}
		for (String s : Msgbox.shown)
			out.append("  dialog ").append(s.replace("\n", "\\n")).append('\n');
		for (String s : outside)
			out.append("  ").append(s).append('\n');
		// The notifications in the status bar.
		android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		for (android.app.Notification n : shadowOf(nm).getAllNotifications())
			out.append("  notification ").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)).append(": ").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).append('\n');
		// Dialogs and outside intents are cleared once listed, so each show reports only what came
		// after the previous one.
		Msgbox.shown.clear();
		outside.clear();
	}

	/** A finger drawn over the view through points given in percent of its size ("x,y x,y ..."). */
	private void swipe(String[] p) {
		// The first point goes down, the last goes up and the ones between move, 20 ms apart; on a
		// 200x100 view, "10,80 40,20" goes down at (20,80) and up at (80,20), and a single point
		// gives only a down.
		View v = find(p[0]);
		long t = android.os.SystemClock.uptimeMillis();
		for (int i = 1; i < p.length; i++) {
			String[] xy = p[i].split(",");
			float x = v.getWidth() * Float.parseFloat(xy[0]) / 100f, y = v.getHeight() * Float.parseFloat(xy[1]) / 100f;
			int action = i == 1 ? android.view.MotionEvent.ACTION_DOWN : i == p.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
			android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 20, action, x, y, 0);
			v.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	private void shot(String file) throws Exception {
		View root = current().getWindow().getDecorView();
		// At least 1x1, because a bitmap cannot have a zero size before the first layout.
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream fo = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 does not change the picture.
			b.compress(Bitmap.CompressFormat.PNG, 100, fo);
		}
		out.append("picture: ").append(file).append('\n');
	}

	private void query(String statement) {
		// Statements need the database the app opens, so a start must come first.
		if (main._sqlconn == null || !main._sqlconn.IsInitialized())
			throw new IllegalStateException("The app has no open database yet: start it first");
		// Statements other than select run with no output; a select prints each row as its
		// column=value pairs, indented by two spaces.
		if (!statement.toLowerCase().startsWith("select")) {
			main._sqlconn.ExecNonQuery(statement);
			return;
		}
		SQL.CursorWrapper c = new SQL.CursorWrapper();
		c.setObject(main._sqlconn.ExecQuery(statement));
		for (int r = 0; r < c.getRowCount(); r++) {
			c.setPosition(r);
			StringBuilder row = new StringBuilder(" ");
			for (int i = 0; i < c.getColumnCount(); i++)
				row.append(' ').append(c.GetColumnName(i)).append('=').append(c.GetString2(i));
			out.append(row).append('\n');
		}
		c.Close();
	}
}

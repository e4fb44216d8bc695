// Stand-in for the UI tool's runtime: the language's built-in keywords (Common), over Android's own classes.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.math.RoundingMode;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final String TAB = "\t";
	public static final String QUOTE = "\"";
	/** The screen's scale: pixels per density-independent pixel. */
	public static float Density = displayMetrics().density;

	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
	public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = new anywheresoftware.b4a.keywords.constants.Gravity();
	public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
	public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = new anywheresoftware.b4a.keywords.constants.KeyCodes();
	public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = new anywheresoftware.b4a.keywords.constants.DialogResponse();
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final anywheresoftware.b4a.keywords.DateTime DateTime = new anywheresoftware.b4a.keywords.DateTime();
	public static final anywheresoftware.b4a.keywords.Regex Regex = new anywheresoftware.b4a.keywords.Regex();
	public static final anywheresoftware.b4a.keywords.Bit Bit = new anywheresoftware.b4a.keywords.Bit();

	/** The activity last resumed (seen through the application's lifecycle callbacks) or last used. */
	private static WeakReference<Activity> lastActivity = new WeakReference<Activity>(null);
	private static boolean tracking;
	private static ProgressDialog progressDialog;

	public Common() {
	}

	/** A view made in the designer from a class of the app (custom views). */
	public interface DesignerCustomView {
		void _initialize(BA ba, Object activityClass, String EventName);

		void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
	}

	/** What a resumable sub returns to its caller: the sub itself, to wait for its "complete" event. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
		public boolean getCompleted() {
			return getObject().completed;
		}
	}

	// ---------------------------------------------------------------- screen

	private static DisplayMetrics displayMetrics() {
		if (BA.applicationContext != null)
			return BA.applicationContext.getResources().getDisplayMetrics();
		return android.content.res.Resources.getSystem().getDisplayMetrics();
	}

	public static int DipToCurrent(int length) {
		return Math.round(Density * length);
	}

	/** The panel of the activity of ba (or of the activity of its module). */
	private static android.view.View activityPanel(BA ba) {
		if (ba == null)
			return null;
		if (ba.vg != null)
			return ba.vg;
		BA activityBA = ba.currentActivityBA();
		return activityBA == null ? null : activityBA.vg;
	}

	private static int panelSize(BA ba, boolean width) {
		android.view.View v = activityPanel(ba);
		if (v != null) {
			int s = width ? v.getWidth() : v.getHeight();
			if (s > 0)
				return s;
			android.view.ViewGroup.LayoutParams lp = v.getLayoutParams();
			if (lp != null && (width ? lp.width : lp.height) > 0)
				return width ? lp.width : lp.height;
		}
		DisplayMetrics dm = displayMetrics();
		return width ? dm.widthPixels : dm.heightPixels;
	}

	/** Percent of the activity's width, in pixels. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100f * panelSize(ba, true));
	}

	/** Percent of the activity's height, in pixels. */
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100f * panelSize(ba, false));
	}

	// ---------------------------------------------------------------- plain values

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		for (Object o : array)
			l.Add(o);
		return l;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int Asc(char c) {
		return c;
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static long Round(double value) {
		return Math.round(value);
	}

	public static double Round2(double value, int digits) {
		double shift = Math.pow(10, digits);
		return Math.round(value * shift) / shift;
	}

	/** The number with at least minimumIntegers integer digits, at most maximumFractions decimals, grouped by thousands. */
	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	/** Numbers are written the US way: "," between thousands (when grouping), "." before the decimals. */
	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		f.setRoundingMode(RoundingMode.HALF_UP);
		String r = f.format(number);
		if (r.startsWith("-") && r.replaceAll("[-0.,]", "").length() == 0)
			r = r.substring(1); // a negative number that rounds to zero
		if (r.startsWith("."))
			r = "0" + r; // no integer digits asked for: the zero is still written before the decimals
		else if (r.startsWith("-."))
			r = "-0" + r.substring(1);
		return r;
	}

	public static void LogImpl(String id, String message, int color) {
		android.util.Log.i("B4A", message);
	}

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	// ---------------------------------------------------------------- modules and events

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	/** The object that raised the event being handled. */
	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	/** The process BA of a module (its static processBA field), or null when the module has none or has not started. */
	private static BA moduleBA(Object component) {
		Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
		try {
			Field f = cls.getDeclaredField("processBA");
			f.setAccessible(true);
			return (BA) f.get(null);
		} catch (NoSuchFieldException e) {
			return null;
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** True when the module's activity is not in the foreground (or was never started). */
	public static boolean IsPaused(BA ba, Object component) {
		BA target = moduleBA(component);
		return target == null || target.isActivityPaused();
	}

	/** Calls a sub of another module; nothing happens when that module is a paused or absent activity. */
	public static Object CallSubNew(BA ba, Object component, String sub) {
		return callSub(component, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) {
		return callSub(component, sub, argument);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object argument1, Object argument2) {
		return callSub(component, sub, argument1, argument2);
	}

	private static Object callSub(Object component, String sub, Object... args) {
		BA target = moduleBA(component);
		if (target == null)
			return "";
		boolean isActivity = component instanceof Class && Activity.class.isAssignableFrom((Class<?>) component);
		if (isActivity && target.isActivityPaused())
			return "";
		Object r = target.raiseEvent2(null, true, sub.toLowerCase(BA.cul), false, args);
		return r == null ? "" : r;
	}

	public static void CallSubDelayed(final BA ba, final Object component, final String sub) {
		BA.handler.post(new Runnable() {
			public void run() {
				callSub(component, sub);
			}
		});
	}

	/** Resumes the resumable sub after the given milliseconds, on the main looper. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				ba.resumeNow(rs, new Object[0]);
			}
		}, Math.max(0, milliseconds));
	}

	/** The resumable sub waits for the event (from that sender, when one is given). */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.waitFor(event, rs, senderFilter);
	}

	/** Ends a resumable sub: whoever waits for its "complete" event is resumed with the value. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		rs.completed = true;
		BA.handler.post(new Runnable() {
			public void run() {
				BA.resumeWaiterOf("complete", rs, new Object[] { value });
			}
		});
	}

	/** Would run the pending messages of the main looper; nothing is run here (re-entering the looper is not safe). */
	public static void DoEvents() {
	}

	// ---------------------------------------------------------------- activities and services

	private static void track() {
		if (tracking || !(BA.applicationContext instanceof Application))
			return;
		tracking = true;
		((Application) BA.applicationContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle b) {
			}

			public void onActivityStarted(Activity a) {
			}

			public void onActivityResumed(Activity a) {
				lastActivity = new WeakReference<Activity>(a);
			}

			public void onActivityPaused(Activity a) {
			}

			public void onActivityStopped(Activity a) {
			}

			public void onActivitySaveInstanceState(Activity a, Bundle b) {
			}

			public void onActivityDestroyed(Activity a) {
				if (lastActivity.get() == a)
					lastActivity = new WeakReference<Activity>(null);
			}
		});
	}

	private static boolean alive(Activity a) {
		return a != null && !a.isFinishing() && !a.isDestroyed();
	}

	/** The activity of ba, or of its module, or else the activity last seen; null when there is none. */
	private static Activity currentActivity(BA ba) {
		track();
		Activity a = null;
		if (ba != null) {
			a = ba.activity;
			if (!alive(a)) {
				BA activityBA = ba.currentActivityBA();
				a = activityBA == null ? null : activityBA.activity;
			}
		}
		if (alive(a))
			lastActivity = new WeakReference<Activity>(a);
		else
			a = lastActivity.get();
		return alive(a) ? a : null;
	}

	/** The intent for a module's class, an intent (or its wrapper), or a module's name. */
	private static Intent toIntent(Context context, Object o) {
		if (o instanceof ObjectWrapper)
			o = ((ObjectWrapper<?>) o).getObject();
		if (o instanceof Intent)
			return (Intent) o;
		if (o instanceof Class)
			return new Intent(context, (Class<?>) o);
		if (o instanceof String) {
			String name = (String) o;
			if (name.indexOf('.') < 0)
				name = context.getPackageName() + "." + name.toLowerCase(BA.cul);
			try {
				return new Intent(context, Class.forName(name));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException("No such module: " + o, e);
			}
		}
		throw new IllegalArgumentException("Cannot start: " + o);
	}

	/** Starts an activity from the current activity of ba's module, or else as a new task from ba's context. */
	public static void StartActivity(BA ba, Object activity) {
		Activity from = ba.activity;
		if (!alive(from)) {
			BA activityBA = ba.currentActivityBA();
			from = activityBA == null ? null : activityBA.activity;
		}
		if (alive(from)) {
			from.startActivity(toIntent(from, activity));
			return;
		}
		Context c = ba.context != null ? ba.context : BA.applicationContext;
		Intent in = toIntent(c, activity);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(in);
	}

	public static void StartService(BA ba, Object service) {
		Context c = ba.context != null ? ba.context : BA.applicationContext;
		c.startService(toIntent(c, service));
	}

	public static void StopService(BA ba, Object service) {
		Context c = ba.context != null ? ba.context : BA.applicationContext;
		c.stopService(toIntent(c, service));
	}

	/** Closes the app: finishes the current activity and the activities of its task below it. */
	public static void ExitApplication() {
		// In this stub the process keeps running after its activities finish, unlike the runtime's
		// ExitApplication, which ends the process itself.
		Activity a = currentActivity(null);
		if (a != null)
			a.finishAffinity();
	}

	// ---------------------------------------------------------------- bitmaps

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.InitializeSample(dir, fileName, maxWidth, maxHeight);
		return b;
	}

	/** The bitmap scaled to width x height (within it, keeping its proportions, when keepAspectRatio). */
	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws Exception {
		CanvasWrapper.BitmapWrapper b = LoadBitmapSample(dir, fileName, width, height);
		Bitmap src = b.getObject();
		int w = Math.max(1, width), h = Math.max(1, height);
		if (keepAspectRatio) {
			float scale = Math.min(width / (float) src.getWidth(), height / (float) src.getHeight());
			w = Math.max(1, Math.round(src.getWidth() * scale));
			h = Math.max(1, Math.round(src.getHeight() * scale));
		}
		return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), Bitmap.createScaledBitmap(src, w, h, true));
	}

	// ---------------------------------------------------------------- dialogs and toasts

	private static void onMain(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper())
			r.run();
		else
			BA.handler.post(r);
	}

	private static String text(CharSequence cs) {
		return cs == null ? "" : cs.toString();
	}

	/** The response for a queued answer: yes, no, cancel, or the text of one of the buttons; cancel when none is queued. */
	private static int response(String answer, String positive, String cancel, String negative) {
		if (answer == null)
			return DialogResponse.CANCEL;
		String a = answer.trim();
		if (a.equalsIgnoreCase("yes"))
			return DialogResponse.POSITIVE;
		if (a.equalsIgnoreCase("no"))
			return DialogResponse.NEGATIVE;
		if (a.equalsIgnoreCase("cancel"))
			return DialogResponse.CANCEL;
		if (positive != null && positive.length() > 0 && a.equalsIgnoreCase(positive))
			return DialogResponse.POSITIVE;
		if (negative != null && negative.length() > 0 && a.equalsIgnoreCase(negative))
			return DialogResponse.NEGATIVE;
		if (cancel != null && cancel.length() > 0 && a.equalsIgnoreCase(cancel))
			return DialogResponse.CANCEL;
		return DialogResponse.CANCEL;
	}

	/** Builds and shows an alert on the current activity; null when there is no activity to show it on. */
	private static AlertDialog showAlert(BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon,
			boolean cancelable, DialogInterface.OnClickListener listener) {
		Activity a = currentActivity(ba);
		if (a == null || Msgbox.isDismissing)
			return null;
		AlertDialog.Builder b = new AlertDialog.Builder(a);
		if (title != null && title.length() > 0)
			b.setTitle(title);
		b.setMessage(message);
		if (icon != null)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(a.getResources(), icon));
		if (positive != null && positive.length() > 0)
			b.setPositiveButton(positive, listener);
		if (cancel != null && cancel.length() > 0)
			b.setNeutralButton(cancel, listener);
		if (negative != null && negative.length() > 0)
			b.setNegativeButton(negative, listener);
		b.setCancelable(cancelable);
		AlertDialog d = b.create();
		Msgbox.track(d);
		d.show();
		return d;
	}

	/** Shows a message; the dialog stays until its button is pressed or the activity pauses. */
	public static void Msgbox(final CharSequence message, final CharSequence title, final BA ba) {
		// This returns at once, while the runtime's Msgbox is modal and does not return until the
		// dialog is closed.
		Msgbox.record(text(title) + ": " + text(message));
		onMain(new Runnable() {
			public void run() {
				showAlert(ba, message, title, "OK", "", "", null, true, null);
			}
		});
	}

	/** Shows a question and returns at once with the next queued answer (cancel when none is queued). */
	public static int Msgbox2(final CharSequence message, final CharSequence title, final String positive, final String cancel, final String negative,
			final Bitmap icon, final BA ba) {
		Msgbox.record(text(title) + ": " + text(message));
		int r = response(Msgbox.nextAnswer(), positive, cancel, negative);
		onMain(new Runnable() {
			public void run() {
				AlertDialog d = showAlert(ba, message, title, positive, cancel, negative, icon, true, null);
				if (d != null)
					d.dismiss();
			}
		});
		return r;
	}

	/**
	 * Shows a question; its answer (the next queued one, cancel when none is queued) arrives as the
	 * event msgbox_result of ba's module. Returns the sender of that event.
	 */
	public static Object Msgbox2Async(final CharSequence message, final CharSequence title, final String positive, final String cancel,
			final String negative, final CanvasWrapper.BitmapWrapper icon, final BA ba, final boolean cancelable) {
		Msgbox.record(text(title) + ": " + text(message));
		final int r = response(Msgbox.nextAnswer(), positive, cancel, negative);
		final Bitmap bmp = icon == null ? null : icon.getObjectOrNull();
		final Object[] sender = new Object[1];
		Runnable show = new Runnable() {
			public void run() {
				sender[0] = showAlert(ba, message, title, positive, cancel, negative, bmp, cancelable, null);
				if (sender[0] == null)
					sender[0] = new Object();
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper())
			show.run();
		else
			sender[0] = new Object(); // off the main thread the question is only recorded
		final Object s = sender[0];
		BA.handler.post(new Runnable() {
			public void run() {
				if (s instanceof Dialog)
					((Dialog) s).dismiss();
				ba.raiseEvent(s, "msgbox_result", r);
			}
		});
		return s;
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogShow2(ba, text, true);
	}

	public static void ProgressDialogShow2(final BA ba, final CharSequence text, final boolean cancelable) {
		Msgbox.record("progress: " + text(text));
		onMain(new Runnable() {
			public void run() {
				hideProgress();
				Activity a = currentActivity(ba);
				if (a == null || Msgbox.isDismissing)
					return;
				ProgressDialog p = new ProgressDialog(a);
				p.setMessage(text);
				p.setIndeterminate(true);
				p.setCancelable(cancelable);
				Msgbox.track(p);
				p.show();
				progressDialog = p;
			}
		});
	}

	private static void hideProgress() {
		if (progressDialog != null) {
			try {
				if (progressDialog.isShowing())
					progressDialog.dismiss();
			} catch (RuntimeException e) {
				// its window is already gone
			}
			progressDialog = null;
		}
	}

	public static void ProgressDialogHide() {
		onMain(new Runnable() {
			public void run() {
				hideProgress();
			}
		});
	}

	public static void ToastMessageShow(final CharSequence message, final boolean longDuration) {
		Msgbox.record("toast: " + text(message));
		onMain(new Runnable() {
			public void run() {
				Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
		});
	}
}

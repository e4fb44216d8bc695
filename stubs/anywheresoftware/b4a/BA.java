// Stand-in for the UI tool's runtime core (anywheresoftware.b4a.BA): keeps a module's subs by
// lower-case name, raises events on them, and resumes waiting resumable subs on the main looper.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Locale cul = Locale.US;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	/** Resumable subs waiting for an event, in the order they started waiting. */
	private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public final String className;
	public Service service;
	public HashMap<String, Method> htSubs;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean paused = true;
		Exception lastException;
		Object sender;
		/** Handlers of activity results, by request code. */
		final HashMap<Integer, IOnActivityResult> results = new HashMap<Integer, IOnActivityResult>();
	}

	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent intent);
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public boolean completed;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Author {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Version {
		float value();
	}

	private static class Waiter {
		final String event;
		final BA ba;
		final ResumableSub sub;
		final Object sender;

		Waiter(String event, BA ba, ResumableSub sub, Object sender) {
			this.event = event;
			this.ba = ba;
			this.sub = sub;
			this.sender = sender;
		}
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		if (processBA != null)
			htSubs = processBA.htSubs;
		if (context != null)
			applicationContext = context.getApplicationContext();
	}

	/** The BA whose subs and state belong to the module. */
	public BA root() {
		return processBA != null ? processBA : this;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		HashMap<String, Method> subs = root().htSubs;
		return subs != null && subs.containsKey(sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean value) {
		sharedProcessBA.paused = value;
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.paused;
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}

	public Object getSender() {
		return sharedProcessBA.sender;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Resumes the first resumable sub that waits for this event (from this sender, where it named
	 * one); otherwise calls the module's sub of that name, when there is one.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		// The allowDuringPause argument is ignored in this stub, so events run even while the
		// activity is paused, whereas the runtime drops an event raised during a pause unless
		// allowDuringPause is set.
		event = event.toLowerCase(cul);
		if (resumeWaiter(event, sender, params))
			return null;
		HashMap<String, Method> subs = root().htSubs;
		Method m = subs == null ? null : subs.get(event);
		if (m == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		Object[] args = params == null ? new Object[0] : params;
		if (args.length > m.getParameterTypes().length) {
			Object[] cut = new Object[m.getParameterTypes().length];
			System.arraycopy(args, 0, cut, 0, cut.length);
			args = cut;
		}
		Object oldSender = sharedProcessBA.sender;
		sharedProcessBA.sender = sender;
		try {
			return m.invoke(null, args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof RuntimeException)
				throw (RuntimeException) t;
			throw new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			sharedProcessBA.sender = oldSender;
		}
	}

	private boolean resumeWaiter(String event, Object sender, Object[] params) {
		synchronized (waiters) {
			for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
				final Waiter w = it.next();
				if (!w.event.equals(event))
					continue;
				if (w.sender != null ? w.sender != sender : w.ba.sharedProcessBA != sharedProcessBA)
					continue;
				it.remove();
				handler.post(new Runnable() {
					public void run() {
						w.ba.resumeNow(w.sub, params);
					}
				});
				return true;
			}
		}
		return false;
	}

	/** Runs a resumable sub until its next wait, keeping its exception as the module's. */
	public void resumeNow(ResumableSub sub, Object[] result) {
		try {
			sub.resume(this, result);
		} catch (Exception e) {
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
	}

	/** Registers a resumable sub to be resumed by the next matching event. */
	public void waitFor(String event, ResumableSub sub, Object sender) {
		if (sender instanceof ObjectWrapper)
			sender = ((ObjectWrapper<?>) sender).getObject();
		synchronized (waiters) {
			waiters.add(new Waiter(event.toLowerCase(cul), this, sub, sender));
		}
	}

	/** Resumes the first resumable sub that waits for this event from exactly this sender (Common.ReturnFromResumableSub). */
	public static boolean resumeWaiterOf(String event, Object sender, final Object[] params) {
		event = event.toLowerCase(cul);
		synchronized (waiters) {
			for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
				final Waiter w = it.next();
				if (!w.event.equals(event) || w.sender == null || w.sender != sender)
					continue;
				it.remove();
				handler.post(new Runnable() {
					public void run() {
						w.ba.resumeNow(w.sub, params);
					}
				});
				return true;
			}
		}
		return false;
	}

	/** Drops every waiting resumable sub (a new process, as when an app starts again). */
	public static void clearWaiters() {
		synchronized (waiters) {
			waiters.clear();
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissing, params);
			}
		});
	}

	/** The BA of the process's current activity, or null when none is alive. */
	public BA currentActivityBA() {
		return sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
	}

	/** Starts an activity for a result that the handler receives. */
	public void startActivityForResult(IOnActivityResult handlerOfResult, Intent intent) {
		int code = sharedProcessBA.results.size() + 1;
		sharedProcessBA.results.put(code, handlerOfResult);
		BA activityBA = currentActivityBA();
		if (activityBA != null && activityBA.activity != null)
			activityBA.activity.startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult r = sharedProcessBA.results.remove(requestCode);
		if (r != null)
			r.ResultArrived(resultCode, data);
	}

	public static void LogInfo(String msg) {
		android.util.Log.i("B4A", msg);
	}

	public static void Log(String msg) {
		android.util.Log.i("B4A", msg);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static String ObjectToString(Object o) {
		if (o == null)
			return "null";
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		return String.valueOf(value);
	}

	public static String NumberToString(float value) {
		return NumberToString((double) value);
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o));
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) values[i]).doubleValue())
					return i;
			} else if (String.valueOf(test).equals(String.valueOf(values[i])))
				return i;
		}
		return -1;
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	/** The text of a custom type: its fields as name=value pairs. */
	public static String TypeToString(Object o, boolean recursive) {
		StringBuilder sb = new StringBuilder("[");
		for (java.lang.reflect.Field f : o.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				f.setAccessible(true);
				if (sb.length() > 1)
					sb.append(", ");
				sb.append(f.getName().startsWith("_") ? f.getName().substring(1) : f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}
}

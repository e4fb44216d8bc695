// Stand-in for the UI tool's runtime: what a generated service needs around android.app.Service (ServiceHelper),
// and the start-up order of activities and services (StarterHelper).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
	/** The notification channel of the app's foreground notifications. */
	public static final String CHANNEL_ID = "b4a_service";
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Makes the notification channel that foreground notifications use. */
	public static void init() {
		Context c = BA.applicationContext;
		if (c == null || Build.VERSION.SDK_INT < 26)
			return;
		NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null)
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Service", NotificationManager.IMPORTANCE_LOW));
	}

	public void StartForeground(int id, Notification notification) {
		service.startForeground(id, notification);
	}

	public void StopForeground(int id) {
		service.stopForeground(true);
	}

	public static class StarterHelper {
		/** Activity starts held back until the starter service has been created. */
		private static final java.util.ArrayList<Runnable> waiting = new java.util.ArrayList<Runnable>();

		/**
		 * Called by an activity as it is created. When the app's starter service (class
		 * <package>.starter) exists and has not been created yet, starts it and holds the activity's
		 * start until the starter's Service_Create has run (returns false); otherwise returns true,
		 * meaning the activity goes on with its own start at once.
		 */
		public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean isService) {
			try {
				Class<?> starter = Class.forName(activity.getPackageName() + ".starter");
				java.lang.reflect.Field f = starter.getDeclaredField("processBA");
				f.setAccessible(true);
				if (Service.class.isAssignableFrom(starter) && f.get(null) == null) {
					synchronized (waiting) {
						waiting.add(waitForLayout);
					}
					activity.startService(new Intent(activity, starter));
					return false;
				}
			} catch (ClassNotFoundException e) {
				// the app has no starter service
			} catch (ReflectiveOperationException e) {
				// a starter without the generated processBA field
			} catch (RuntimeException e) {
				// background starts are not allowed now
			}
			return true;
		}

		/** A receiver starts its service. */
		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
			if (foreground && Build.VERSION.SDK_INT >= 26)
				context.startForegroundService(intent);
			else
				context.startService(intent);
		}

		/**
		 * Returns true: the service raises its Service_Create at once. For the starter, the activity
		 * starts held back run after that.
		 */
		public static boolean startFromServiceCreate(BA ba, boolean isStarter) {
			if (isStarter) {
				synchronized (waiting) {
					for (Runnable r : waiting)
						BA.handler.post(r);
					waiting.clear();
				}
			}
			return true;
		}

		/** Runs the start of the service at once; returns true. */
		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		/** A start that would wait for the starter service; the starter never holds starts back, so it runs at once. */
		public static void addWaitForLayout(Runnable r) {
			r.run();
		}

		public static void removeWaitForLayout() {
		}

		/** The intent that started a service, unwrapped when a receiver passed on its own intent. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			Intent in = intent;
			if (in != null && in.hasExtra("b4a_internal_intent")) {
				Intent inner = in.getParcelableExtra("b4a_internal_intent");
				if (inner != null)
					in = inner;
			}
			IntentWrapper w = new IntentWrapper();
			if (in != null)
				AbsObjectWrapper.ConvertToWrapper(w, in);
			return w;
		}
	}
}

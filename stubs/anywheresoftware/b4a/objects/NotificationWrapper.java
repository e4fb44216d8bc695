// Stand-in for the UI tool's runtime: NotificationWrapper, a status bar notification built with
// android.app.Notification.Builder on a NotificationChannel.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** The settings are kept here; getObject builds the Notification from them. */
public class NotificationWrapper extends AbsObjectWrapper<Notification> {
	public static final int IMPORTANCE_LOW = NotificationManager.IMPORTANCE_LOW;
	public static final int IMPORTANCE_DEFAULT = NotificationManager.IMPORTANCE_DEFAULT;
	public static final int IMPORTANCE_HIGH = NotificationManager.IMPORTANCE_HIGH;

	private boolean initialized;
	private int importance = NotificationManager.IMPORTANCE_DEFAULT;
	private String icon = "icon";
	private boolean sound = true;
	private boolean vibrate = true;
	private boolean light = true;
	private boolean autoCancel;
	private boolean onGoing;
	private int number;
	private CharSequence title = "";
	private CharSequence body = "";
	private PendingIntent contentIntent;

	public void Initialize() {
		Initialize2(NotificationManager.IMPORTANCE_DEFAULT);
	}

	public void Initialize2(int importance) {
		this.importance = importance;
		initialized = true;
	}

	@Override
	public boolean IsInitialized() {
		return initialized;
	}

	private static Context context() {
		return BA.applicationContext;
	}

	/** The drawable of the app named by setIcon, or the system's default app icon. */
	private int iconId() {
		int id = context().getResources().getIdentifier(icon, "drawable", context().getPackageName());
		if (id == 0)
			id = context().getResources().getIdentifier(icon, "mipmap", context().getPackageName());
		return id != 0 ? id : android.R.drawable.sym_def_app_icon;
	}

	public void setIcon(String name) {
		icon = name;
	}

	public void setSound(boolean value) {
		sound = value;
	}

	public void setVibrate(boolean value) {
		vibrate = value;
	}

	public void setLight(boolean value) {
		light = value;
	}

	public void setAutoCancel(boolean value) {
		autoCancel = value;
	}

	public boolean getAutoCancel() {
		return autoCancel;
	}

	public void setOnGoingEvent(boolean value) {
		onGoing = value;
	}

	public void setNumber(int value) {
		number = value;
	}

	/** Title and body, and the activity (its class, name or an intent) that a tap on the notification opens. */
	public void SetInfo(BA ba, String title, String body, Object activity) {
		SetInfoNew(ba, title, body, activity);
	}

	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		this.title = title;
		this.body = body;
		Intent i;
		if (activity instanceof Intent)
			i = (Intent) activity;
		else if (activity instanceof IntentWrapper)
			i = ((IntentWrapper) activity).getObject();
		else if (activity instanceof Class)
			i = new Intent(context(), (Class<?>) activity);
		else if (activity instanceof String && ((String) activity).length() > 0)
			i = new Intent().setClassName(context(), qualified((String) activity));
		else
			i = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		if (i != null)
			contentIntent = PendingIntent.getActivity(context(), 0, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private static String qualified(String name) {
		return name.indexOf('.') >= 0 ? name : context().getPackageName() + "." + name.toLowerCase(BA.cul);
	}

	/** The channel for the importance, sound and vibration asked for (a channel's settings are fixed once made). */
	private String channel() {
		int imp = sound ? importance : Math.min(importance, NotificationManager.IMPORTANCE_LOW);
		String id = "b4a_" + imp + (vibrate ? "_v" : "") + (light ? "_l" : "");
		NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm.getNotificationChannel(id) == null) {
			NotificationChannel c = new NotificationChannel(id, "Notifications", imp);
			c.enableVibration(vibrate);
			c.enableLights(light);
			if (!sound)
				c.setSound(null, null);
			nm.createNotificationChannel(c);
		}
		return id;
	}

	@SuppressWarnings("deprecation")
	@Override
	public Notification getObject() {
		if (!initialized)
			throw new RuntimeException("Object should first be initialized (NotificationWrapper).");
		Notification.Builder b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context(), channel()) : new Notification.Builder(context());
		b.setSmallIcon(iconId());
		b.setContentTitle(title);
		b.setContentText(body);
		b.setAutoCancel(autoCancel);
		b.setOngoing(onGoing);
		if (number > 0)
			b.setNumber(number);
		if (contentIntent != null)
			b.setContentIntent(contentIntent);
		int defaults = 0;
		if (sound)
			defaults |= Notification.DEFAULT_SOUND;
		if (vibrate)
			defaults |= Notification.DEFAULT_VIBRATE;
		if (light)
			defaults |= Notification.DEFAULT_LIGHTS;
		b.setDefaults(defaults);
		Notification n = b.build();
		setObject(n);
		return n;
	}

	public void Notify(int id) {
		NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(id, getObject());
	}

	public void Cancel(int id) {
		NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(id);
	}
}

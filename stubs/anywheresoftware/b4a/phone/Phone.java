// Stand-in for the UI tool's Phone library (anywheresoftware.b4a.phone.Phone): device facts and settings,
// e-mail and call intents, voice recognition and wake locks, over Android's own classes.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {
	private static Context context() {
		return BA.applicationContext;
	}

	/** The mobile data connection: CONNECTED, CONNECTING, SUSPENDED or DISCONNECTED. */
	public static String GetDataState() {
		TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
		int state = tm == null ? TelephonyManager.DATA_DISCONNECTED : tm.getDataState();
		switch (state) {
		case TelephonyManager.DATA_CONNECTED:
			return "CONNECTED";
		case TelephonyManager.DATA_CONNECTING:
			return "CONNECTING";
		case TelephonyManager.DATA_SUSPENDED:
			return "SUSPENDED";
		default:
			return "DISCONNECTED";
		}
	}

	/** A setting by name from Settings.Secure, else Settings.System; "" when neither has it. */
	public static String GetSettings(String name) {
		String v = Settings.Secure.getString(context().getContentResolver(), name);
		if (v == null)
			v = Settings.System.getString(context().getContentResolver(), name);
		return v == null ? "" : v;
	}

	/** Hides the soft keyboard shown for the activity's window. */
	public static void HideKeyboard(ObjectWrapper<? extends View> activity) {
		View v = activity.getObject();
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	/** An e-mail to send through the user's mail app: GetIntent makes the ACTION_SEND(_MULTIPLE) intent. */
	public static class Email {
		public List To = new List();
		public List CC = new List();
		public List BCC = new List();
		public List Attachments = new List();
		public String Subject = "";
		public String Body = "";

		public Email() {
			To.Initialize();
			CC.Initialize();
			BCC.Initialize();
			Attachments.Initialize();
		}

		private static String[] strings(List l) {
			String[] s = new String[l.getSize()];
			for (int i = 0; i < s.length; i++)
				s[i] = String.valueOf(l.Get(i));
			return s;
		}

		private static Uri uri(Object o) {
			if (o instanceof Uri)
				return (Uri) o;
			String s = String.valueOf(o);
			if (s.startsWith("/"))
				return Uri.fromFile(new java.io.File(s));
			return Uri.parse(s);
		}

		public Intent GetIntent() {
			int n = Attachments.getSize();
			Intent i = new Intent(n > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, strings(To));
			i.putExtra(Intent.EXTRA_CC, strings(CC));
			i.putExtra(Intent.EXTRA_BCC, strings(BCC));
			i.putExtra(Intent.EXTRA_SUBJECT, Subject);
			i.putExtra(Intent.EXTRA_TEXT, Body);
			if (n == 1) {
				i.putExtra(Intent.EXTRA_STREAM, uri(Attachments.Get(0)));
			} else if (n > 1) {
				ArrayList<Uri> uris = new ArrayList<Uri>();
				for (int k = 0; k < n; k++)
					uris.add(uri(Attachments.Get(k)));
				i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			}
			return i;
		}
	}

	public static class PhoneCalls {
		/** The intent that calls the number. */
		public Intent Call(String phoneNumber) {
			return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
		}
	}

	/** Speech to text through the system's recognizer: Listen raises <event>_result(success, texts). */
	public static class VoiceRecognition {
		private String eventName;
		private String prompt = "";
		private String language = "";

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public boolean IsInitialized() {
			return eventName != null;
		}

		public boolean IsSupported() {
			return !context().getPackageManager().queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
		}

		public void setPrompt(String prompt) {
			this.prompt = prompt;
		}

		public void setLanguage(String language) {
			this.language = language;
		}

		public void Listen(final BA ba) {
			Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			if (prompt.length() > 0)
				i.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
			if (language.length() > 0)
				i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
			final String event = eventName + "_result";
			ba.startActivityForResult(new BA.IOnActivityResult() {
				public void ResultArrived(int resultCode, Intent data) {
					List texts = new List();
					texts.Initialize();
					boolean ok = false;
					if (resultCode == Activity.RESULT_OK && data != null) {
						ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
						if (results != null && !results.isEmpty()) {
							for (String s : results)
								texts.Add(s);
							ok = true;
						}
					}
					ba.raiseEventFromDifferentThread(VoiceRecognition.this, null, 0, event, false, new Object[] {ok, texts});
				}
			}, i);
		}
	}

	/** Wake locks that keep the device (and its screen) awake. */
	public static class PhoneWakeState {
		private static PowerManager.WakeLock keepAlive;
		private static PowerManager.WakeLock partial;

		private static PowerManager power() {
			return (PowerManager) context().getSystemService(Context.POWER_SERVICE);
		}

		@SuppressWarnings("deprecation")
		public static void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			int level = brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK;
			keepAlive = power().newWakeLock(level | PowerManager.ACQUIRE_CAUSES_WAKEUP, "B4A:KeepAlive");
			keepAlive.acquire();
		}

		public static void ReleaseKeepAlive() {
			if (keepAlive != null && keepAlive.isHeld())
				keepAlive.release();
			keepAlive = null;
		}

		public static void PartialLock(BA ba) {
			if (partial != null && partial.isHeld())
				return;
			partial = power().newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "B4A:PartialLock");
			partial.acquire();
		}

		public static void ReleasePartialLock() {
			if (partial != null && partial.isHeld())
				partial.release();
			partial = null;
		}
	}
}

// Stand-in for a WhatsApp-sharing library (com.whatsapp.Whatssapp): share intents aimed at the WhatsApp package.
package com.whatsapp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import anywheresoftware.b4a.BA;

public class Whatssapp {
	public static final String PACKAGE = "com.whatsapp";

	/** True when WhatsApp is installed on the device. */
	public boolean isInstalled(BA ba) {
		try {
			ba.context.getPackageManager().getPackageInfo(PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Starts the intent from the module's current activity, or as a new task when there is none. */
	private static void start(BA ba, Intent i) {
		BA activityBA = ba.currentActivityBA();
		android.app.Activity a = ba.activity != null ? ba.activity : activityBA == null ? null : activityBA.activity;
		if (a != null) {
			a.startActivity(i);
		} else {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ba.context.startActivity(i);
		}
	}

	/** Sends the file behind uri with WhatsApp, which lets the user pick the contact. */
	public void shareMediaWithContact(BA ba, Uri uri, int type) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setPackage(PACKAGE);
		String mime = null;
		try {
			mime = ba.context.getContentResolver().getType(uri);
		} catch (RuntimeException e) {
			// no provider answers for the uri: the type stays open
		}
		i.setType(mime != null ? mime : "*/*");
		i.putExtra(Intent.EXTRA_STREAM, uri);
		i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		start(ba, i);
	}

	/** Sends a text with WhatsApp. */
	public void shareText(BA ba, String text) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setPackage(PACKAGE);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, text);
		start(ba, i);
	}

	/** Opens WhatsApp's page in the store app. */
	public void launchMarket(BA ba) {
		start(ba, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE)));
	}
}

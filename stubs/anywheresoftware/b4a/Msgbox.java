// Stand-in for the UI tool's runtime: the bookkeeping of modal dialogs (queued answers, what was shown, open dialogs).
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class Msgbox {
	/** Answers for the next dialogs, queued by a runner or a test: "yes", "no", "cancel" or a button's text. */
	public static final ArrayDeque<String> answers = new ArrayDeque<String>();
	/** Every dialog, toast and progress text shown, as "title: message" ("toast: message", "progress: message"). */
	public static final ArrayList<String> shown = new ArrayList<String>();
	/** Set when an activity pauses and its dialogs are dismissed; the activity clears it when it comes back. */
	public static boolean isDismissing;
	private static final ArrayList<Dialog> open = new ArrayList<Dialog>();

	/** The next queued answer, or null when none is queued. */
	public static String nextAnswer() {
		synchronized (answers) {
			return answers.poll();
		}
	}

	public static void record(String text) {
		synchronized (shown) {
			shown.add(text);
		}
	}

	/** Keeps a dialog as open until it is dismissed. */
	public static void track(final Dialog d) {
		synchronized (open) {
			open.add(d);
		}
		d.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
			public void onDismiss(android.content.DialogInterface di) {
				synchronized (open) {
					open.remove(d);
				}
			}
		});
	}

	/** Dismisses every open dialog. */
	public static void dismiss(boolean value) {
		ArrayList<Dialog> copy;
		synchronized (open) {
			copy = new ArrayList<Dialog>(open);
			open.clear();
		}
		isDismissing = value;
		for (Dialog d : copy) {
			try {
				if (d.isShowing())
					d.dismiss();
			} catch (RuntimeException e) {
				// the window of the dialog is already gone
			}
		}
	}
}

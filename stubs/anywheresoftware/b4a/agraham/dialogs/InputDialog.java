// Stand-in for the Dialogs library (anywheresoftware.b4a.agraham.dialogs.InputDialog): a text input dialog.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

/**
 * Show puts up a real AlertDialog with an EditText and returns at once with the answer queued for the
 * user (Msgbox.nextAnswer): none or "cancel" gives DialogResponse.CANCEL with an empty input, "no" gives
 * NEGATIVE, and any other text gives POSITIVE with that text as the input.
 */
public class InputDialog {
	private String input = "";
	private String hint = "";
	private int inputType = InputType.TYPE_CLASS_TEXT;
	private boolean passwordMode;
	private int response = DialogInterface.BUTTON_NEUTRAL;

	public String getInput() {
		return input;
	}

	public void setInput(String value) {
		input = value == null ? "" : value;
	}

	public void setHint(String value) {
		hint = value == null ? "" : value;
	}

	public String getHint() {
		return hint;
	}

	public void setInputType(int value) {
		inputType = value;
	}

	public int getInputType() {
		return inputType;
	}

	public void setPasswordMode(boolean value) {
		passwordMode = value;
	}

	public boolean getPasswordMode() {
		return passwordMode;
	}

	public int getResponse() {
		return response;
	}

	private static Activity activityOf(BA ba) {
		if (ba.activity != null)
			return ba.activity;
		BA activityBA = ba.currentActivityBA();
		return activityBA == null ? null : activityBA.activity;
	}

	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		Msgbox.record(title + ": " + message);
		Activity a = activityOf(ba);
		AlertDialog dialog = null;
		EditText edit = null;
		if (a != null && !a.isFinishing() && android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
			edit = new EditText(a);
			edit.setInputType(passwordMode ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : inputType);
			edit.setText(input);
			edit.setHint(hint);
			AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message).setView(edit).setCancelable(true);
			if (icon != null)
				b.setIcon(new BitmapDrawable(a.getResources(), icon));
			if (positive != null && positive.length() > 0)
				b.setPositiveButton(positive, null);
			if (cancel != null && cancel.length() > 0)
				b.setNeutralButton(cancel, null);
			if (negative != null && negative.length() > 0)
				b.setNegativeButton(negative, null);
			dialog = b.create();
			dialog.show();
		}
		// Show returns here without waiting for a button press, unlike the Dialogs library, whose
		// Show is modal and waits for the user's answer.
		String answer = Msgbox.nextAnswer();
		if (answer == null || answer.equalsIgnoreCase("cancel")) {
			response = DialogInterface.BUTTON_NEUTRAL;
			input = "";
		} else if (answer.equalsIgnoreCase("no")) {
			response = DialogInterface.BUTTON_NEGATIVE;
		} else {
			response = DialogInterface.BUTTON_POSITIVE;
			input = answer;
		}
		if (edit != null)
			edit.setText(input);
		if (dialog != null)
			dialog.dismiss();
		return response;
	}
}

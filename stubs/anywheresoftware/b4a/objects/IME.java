// Stand-in for the UI tool's runtime: the soft keyboard (InputMethodManager) and input filters.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class IME {
	/**
	 * Kept but never used here; the real IME raises HeightChanged and HandleAction events through
	 * this name after AddHeightChangedEvent or AddHandleActionEvent is called.
	 */
	private String eventName = "";

	public void Initialize(String eventName) {
		this.eventName = eventName == null ? "" : eventName.toLowerCase(BA.cul);
	}

	private static InputMethodManager imm(Context c) {
		return (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void ShowKeyboard(View view) {
		view.requestFocus();
		imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public void HideKeyboard(BA ba) {
		Activity a = ba.activity;
		if (a == null && ba.currentActivityBA() != null)
			a = ba.currentActivityBA().activity;
		if (a == null)
			return;
		View focus = a.getCurrentFocus();
		View target = focus != null ? focus : a.getWindow().getDecorView();
		imm(a).hideSoftInputFromWindow(target.getWindowToken(), 0);
	}

	/** Lets the edit text take only the accepted characters, with the given input type. */
	public void SetCustomFilter(EditText editText, final int inputType, String acceptedChars) {
		final char[] accepted = acceptedChars.toCharArray();
		editText.setKeyListener(new NumberKeyListener() {
			@Override
			protected char[] getAcceptedChars() {
				return accepted;
			}

			public int getInputType() {
				return inputType == 0 ? InputType.TYPE_CLASS_TEXT : inputType;
			}
		});
	}
}

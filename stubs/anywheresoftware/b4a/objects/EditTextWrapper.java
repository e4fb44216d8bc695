// Stand-in for the UI tool's runtime: an edit text (android.widget.EditText) raising
// <name>_textchanged(old, new), <name>_enterpressed and <name>_focuschanged(hasFocus).
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	public static final int INPUT_TYPE_NONE = InputType.TYPE_NULL;
	public static final int INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER;
	public static final int INPUT_TYPE_DECIMAL_NUMBERS = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
	public static final int INPUT_TYPE_PHONE = InputType.TYPE_CLASS_PHONE;
	public static final int INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT;

	@Override
	protected EditText createView(BA ba) {
		return new EditText(ba.context);
	}

	@Override
	public void bind(final BA ba, String eventName) {
		super.bind(ba, eventName);
		final String name = this.eventName;
		if (name.length() == 0)
			return;
		final EditText et = getObject();
		if (ba.subExists(name + "_textchanged")) {
			et.addTextChangedListener(new TextWatcher() {
				private String old = "";

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEvent(et, name + "_textchanged", old, s.toString());
				}
			});
		}
		if (ba.subExists(name + "_enterpressed")) {
			et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (event != null) {
						// A hardware Enter comes down and up: the event is raised once, on the way down.
						if (event.getAction() == KeyEvent.ACTION_DOWN)
							ba.raiseEvent(et, name + "_enterpressed");
						return true;
					}
					ba.raiseEvent(et, name + "_enterpressed");
					return false;
				}
			});
		}
		if (ba.subExists(name + "_focuschanged")) {
			et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					ba.raiseEvent(et, name + "_focuschanged", hasFocus);
				}
			});
		}
	}

	public int getInputType() {
		return getObject().getInputType();
	}

	public void setInputType(int type) {
		getObject().setInputType(type);
	}

	public String getHint() {
		CharSequence h = getObject().getHint();
		return h == null ? "" : h.toString();
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}

	public void setHintColor(int color) {
		getObject().setHintTextColor(color);
	}

	public void SelectAll() {
		getObject().selectAll();
	}

	public int getSelectionStart() {
		return getObject().getSelectionStart();
	}

	public void setSelectionStart(int position) {
		getObject().setSelection(Math.max(0, Math.min(position, getObject().length())));
	}

	public void setPasswordMode(boolean password) {
		getObject().setTransformationMethod(password ? PasswordTransformationMethod.getInstance() : null);
	}

	public boolean getPasswordMode() {
		return getObject().getTransformationMethod() instanceof PasswordTransformationMethod;
	}

	public void setWrap(boolean wrap) {
		getObject().setHorizontallyScrolling(!wrap);
	}

	public void setForceDoneButton(boolean force) {
		getObject().setImeOptions(force ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_UNSPECIFIED);
	}
}

// Stand-in for the UI tool's runtime: check boxes and radio buttons raising <name>_checkedchange(checked).
// Radio buttons in the same panel exclude each other, as in the tool.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {

	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	@Override
	public void bind(final BA ba, String eventName) {
		super.bind(ba, eventName);
		final String name = this.eventName;
		final boolean raise = name.length() > 0 && ba.subExists(name + "_checkedchange");
		final boolean radio = getObject() instanceof RadioButton;
		if (!raise && !radio)
			return;
		getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (radio && checked)
					RadioButtonWrapper.uncheckSiblings(button);
				if (raise)
					ba.raiseEvent(button, name + "_checkedchange", checked);
			}
		});
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		@Override
		protected CheckBox createView(BA ba) {
			return new CheckBox(ba.context);
		}
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		@Override
		protected RadioButton createView(BA ba) {
			return new RadioButton(ba.context);
		}

		@Override
		public void setChecked(boolean checked) {
			super.setChecked(checked);
			if (checked)
				uncheckSiblings(getObject());
		}

		/** Unchecks the other radio buttons of the same parent. */
		static void uncheckSiblings(CompoundButton button) {
			if (!(button.getParent() instanceof ViewGroup))
				return;
			ViewGroup p = (ViewGroup) button.getParent();
			for (int i = 0; i < p.getChildCount(); i++) {
				View c = p.getChildAt(i);
				if (c != button && c instanceof RadioButton && ((RadioButton) c).isChecked())
					((RadioButton) c).setChecked(false);
			}
		}
	}
}

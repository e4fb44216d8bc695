// Stand-in for the UI tool's runtime: a spinner (drop-down list of strings) raising
// <name>_itemclick(position, value) when the user picks an item.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {

	/** The spinner: it owns its list of strings and tells a pick by the user from a selection set in code. */
	public static class B4ASpinner extends Spinner {
		private ItemsAdapter adapter;
		int textColor = Color.BLACK;
		int dropdownTextColor = Color.BLACK;
		int dropdownBackgroundColor = Color.TRANSPARENT;
		float textSize = 16;
		/** Set while the code selects an item, so that the selection raises no event. */
		boolean inCode;
		/** Called when the user picks an item. */
		Runnable pick;
		int picked;

		public B4ASpinner(Context context) {
			super(context, MODE_DROPDOWN);
			init();
		}

		public B4ASpinner(Context context, AttributeSet attrs) {
			super(context, attrs);
			init();
		}

		private void init() {
			adapter = new ItemsAdapter(this);
			setAdapter(adapter);
		}

		/** The list of items. */
		public ArrayAdapter<String> items() {
			return adapter;
		}

		@Override
		public void setSelection(int position) {
			super.setSelection(position);
			userPick(position);
		}

		@Override
		public void setSelection(int position, boolean animate) {
			super.setSelection(position, animate);
			userPick(position);
		}

		private void userPick(int position) {
			if (inCode || pick == null || position < 0 || position >= adapter.getCount())
				return;
			picked = position;
			pick.run();
		}

		void selectInCode(int position) {
			inCode = true;
			try {
				super.setSelection(position);
			} finally {
				inCode = false;
			}
		}
	}

	static class ItemsAdapter extends ArrayAdapter<String> {
		private final B4ASpinner spinner;

		ItemsAdapter(B4ASpinner spinner) {
			super(spinner.getContext(), android.R.layout.simple_spinner_item);
			setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			setNotifyOnChange(true);
			this.spinner = spinner;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			if (v instanceof TextView) {
				((TextView) v).setTextColor(spinner.textColor);
				((TextView) v).setTextSize(spinner.textSize);
			}
			return v;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			View v = super.getDropDownView(position, convertView, parent);
			if (v instanceof TextView) {
				((TextView) v).setTextColor(spinner.dropdownTextColor);
				((TextView) v).setTextSize(spinner.textSize);
			}
			v.setBackgroundColor(spinner.dropdownBackgroundColor);
			return v;
		}
	}

	@Override
	protected B4ASpinner createView(BA ba) {
		return new B4ASpinner(ba.context);
	}

	@Override
	public void bind(final BA ba, String eventName) {
		super.bind(ba, eventName);
		final String name = this.eventName;
		final B4ASpinner s = getObject();
		if (name.length() == 0 || !ba.subExists(name + "_itemclick")) {
			s.pick = null;
			return;
		}
		s.pick = new Runnable() {
			public void run() {
				int position = s.picked;
				ba.raiseEvent(s, name + "_itemclick", position, s.items().getItem(position));
			}
		};
	}

	private ArrayAdapter<String> items() {
		return getObject().items();
	}

	public void Add(String item) {
		items().add(item);
		selectFirst();
	}

	/** A spinner that gets its first items shows (and has selected) the first one. */
	private void selectFirst() {
		if (items().getCount() > 0 && getSelectedIndex() < 0)
			getObject().selectInCode(0);
	}

	/** Adds every item of a list (the tool's List, a java.util.List or an array). */
	public void AddAll(Object list) {
		Object o = list;
		if (o instanceof anywheresoftware.b4a.ObjectWrapper)
			o = ((anywheresoftware.b4a.ObjectWrapper<?>) o).getObject();
		if (o instanceof Iterable) {
			for (Object x : (Iterable<?>) o)
				items().add(String.valueOf(x));
		} else if (o instanceof Object[]) {
			for (Object x : (Object[]) o)
				items().add(String.valueOf(x));
		}
		selectFirst();
	}

	public void Clear() {
		items().clear();
		getObject().selectInCode(-1);
	}

	public void RemoveAt(int index) {
		items().remove(items().getItem(index));
	}

	public int IndexOf(String value) {
		for (int i = 0; i < items().getCount(); i++) {
			if (items().getItem(i).equals(value))
				return i;
		}
		return -1;
	}

	public String GetItem(int index) {
		return items().getItem(index);
	}

	public int getSize() {
		return items().getCount();
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	/** Selects an item from code; no event is raised. */
	public void setSelectedIndex(int index) {
		getObject().selectInCode(index);
	}

	public String getSelectedItem() {
		int i = getSelectedIndex();
		return i < 0 || i >= items().getCount() ? "" : items().getItem(i);
	}

	public String getPrompt() {
		CharSequence p = getObject().getPrompt();
		return p == null ? "" : p.toString();
	}

	public void setPrompt(String prompt) {
		getObject().setPrompt(prompt);
	}

	public int getTextColor() {
		return getObject().textColor;
	}

	public void setTextColor(int color) {
		getObject().textColor = color;
		items().notifyDataSetChanged();
	}

	public void setDropdownTextColor(int color) {
		getObject().dropdownTextColor = color;
		items().notifyDataSetChanged();
	}

	public void setDropdownBackgroundColor(int color) {
		getObject().dropdownBackgroundColor = color;
		items().notifyDataSetChanged();
	}

	public float getTextSize() {
		return getObject().textSize;
	}

	public void setTextSize(float size) {
		getObject().textSize = size;
		items().notifyDataSetChanged();
	}

	public void setPadding(int[] padding) {
		getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
	}

	public int[] getPadding() {
		B4ASpinner s = getObject();
		return new int[] { s.getPaddingLeft(), s.getPaddingTop(), s.getPaddingRight(), s.getPaddingBottom() };
	}
}

// Stand-in for the SlideMenu class module: a menu panel over the activity, a list of rows (icon and text) that raise <eventName>_click with the row's return value.
package br.com.fenrorex;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class slidemenu {
	public BA ba;
	public ActivityWrapper _activity = null;
	public Object _module = null;
	public String _eventname = "";
	public int _top = 0;
	public int _width = 0;
	public int _count = 0;
	/** The items' texts and return values, in the order they were added. */
	public ArrayList<String> _texts = new ArrayList<String>();
	public ArrayList<Object> _values = new ArrayList<Object>();
	/** Covers the activity while the menu shows; a tap on it (outside the menu) hides the menu. */
	private BALayout overlay;
	private ScrollView scroll;
	private LinearLayout list;
	private int rowHeight;

	private int dip(int v) {
		return Math.round(v * ba.context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Builds the hidden menu: width wide at top, with room for count rows; raises
	 * eventName_click on the module of ba.
	 */
	public String _initialize(BA _ba, ActivityWrapper _act, Object _mod, String _eventName, int _menutop, int _menuwidth, int _rows) {
		ba = _ba;
		_activity = _act;
		_module = _mod;
		_eventname = _eventName == null ? "" : _eventName.toLowerCase(BA.cul);
		_top = _menutop;
		_width = _menuwidth;
		_count = _rows;
		rowHeight = dip(48);
		ViewGroup root = (ViewGroup) _act.getObject();
		overlay = new BALayout(ba.context);
		overlay.setBackgroundColor(Color.argb(100, 0, 0, 0));
		overlay.setClickable(true);
		// Above the views of the activity, buttons (which have their own elevation) included.
		overlay.setElevation(dip(24));
		overlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				_hide();
			}
		});
		scroll = new ScrollView(ba.context);
		scroll.setBackgroundColor(Color.rgb(48, 48, 48));
		list = new LinearLayout(ba.context);
		list.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		overlay.addView(scroll, new BALayout.LayoutParams(0, _top, _width, Math.max(1, _count) * rowHeight));
		overlay.setVisibility(View.GONE);
		root.addView(overlay, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return "";
	}

	/** Adds a row with the text and the icon; a tap on it raises the click event with returnValue. */
	public String _additem(String _text, CanvasWrapper.BitmapWrapper _image, final Object _returnvalue) {
		_texts.add(_text);
		_values.add(_returnvalue);
		TextView row = new TextView(ba.context);
		row.setText(_text);
		row.setTag("slidemenu:" + _text);
		row.setTextColor(Color.WHITE);
		row.setTextSize(16);
		row.setSingleLine(true);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(dip(8), 0, dip(8), 0);
		Bitmap bmp = _image == null ? null : _image.getObjectOrNull();
		if (bmp != null) {
			BitmapDrawable icon = new BitmapDrawable(ba.context.getResources(), bmp);
			icon.setBounds(0, 0, dip(32), dip(32));
			row.setCompoundDrawables(icon, null, null, null);
			row.setCompoundDrawablePadding(dip(10));
		}
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				_hide();
				ba.raiseEvent(v, _eventname + "_click", _returnvalue);
			}
		});
		list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
		return "";
	}

	/** Shows the menu over the activity. */
	public String _show() {
		if (overlay == null)
			return "";
		BALayout.LayoutParams lp = (BALayout.LayoutParams) scroll.getLayoutParams();
		int rows = Math.max(_count, list.getChildCount());
		lp.height = Math.max(1, rows) * rowHeight;
		View root = (View) overlay.getParent();
		if (root != null && root.getHeight() > _top)
			lp.height = Math.min(lp.height, root.getHeight() - _top);
		overlay.setVisibility(View.VISIBLE);
		overlay.bringToFront();
		overlay.requestLayout();
		return "";
	}

	public String _hide() {
		if (overlay != null)
			overlay.setVisibility(View.GONE);
		return "";
	}

	public boolean _isvisible() {
		return overlay != null && overlay.getVisibility() == View.VISIBLE;
	}
}

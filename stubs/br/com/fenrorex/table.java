// Stand-in for the Table class module: rows of text kept in memory and drawn as lines of labels under a header, raising <eventName>_cellclick / _celllongclick (col, row).
package br.com.fenrorex;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class table implements Common.DesignerCustomView {
	public BA ba;
	public Object _callback = null;
	public String _eventname = "";
	/** The panel that holds the table (the designer's base panel). */
	public PanelWrapper _pnltable = null;
	public String[] _header = new String[0];
	public int[] _columnwidths = null;
	public int[] _headeralignments = null;
	public int[] _cellalignments = null;
	public boolean _sortcolumn = false;
	public boolean _showstatusline = true;
	public int _headercolor = Color.rgb(80, 80, 80);
	public int _headertextcolor = Color.WHITE;
	public int _textcolor = Color.BLACK;
	public int _oddrowcolor = Color.WHITE;
	public int _evenrowcolor = Color.rgb(230, 230, 230);
	public float _textsize = 14f;

	/** A row's values and its own background colour (0 when it has none). */
	private static class Row {
		final String[] values;
		int color;

		Row(String[] values) {
			this.values = values;
		}
	}

	private final ArrayList<Row> rows = new ArrayList<Row>();
	private int sortedColumn = -1;
	private boolean sortAscending = true;
	private LinearLayout headerView;
	private LinearLayout rowsView;
	private LinearLayout content;
	private TextView statusLine;

	private int dip(float v) {
		return Math.round(v * ba.context.getResources().getDisplayMetrics().density);
	}

	@Override
	public void _initialize(BA _ba, Object _callbackmodule, String _eventName) {
		ba = _ba;
		_callback = _callbackmodule;
		_eventname = _eventName == null ? "" : _eventName.toLowerCase(BA.cul);
	}

	/** Builds the table inside the designer's base panel, which keeps its place and size. */
	@Override
	public void DesignerCreateView(PanelWrapper _base, LabelWrapper _lbl, Map _props) {
		_pnltable = _base;
		ViewGroup base = _base.getObject();
		HorizontalScrollView hscroll = new HorizontalScrollView(ba.context);
		content = new LinearLayout(ba.context);
		content.setOrientation(LinearLayout.VERTICAL);
		headerView = new LinearLayout(ba.context);
		headerView.setOrientation(LinearLayout.HORIZONTAL);
		content.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ScrollView vscroll = new ScrollView(ba.context);
		rowsView = new LinearLayout(ba.context);
		rowsView.setOrientation(LinearLayout.VERTICAL);
		vscroll.addView(rowsView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		content.addView(vscroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));
		statusLine = new TextView(ba.context);
		statusLine.setTextColor(Color.BLACK);
		statusLine.setBackgroundColor(Color.LTGRAY);
		statusLine.setTag(_eventname + ":status");
		content.addView(statusLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		hscroll.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ViewGroup.LayoutParams lp = base instanceof BALayout ? new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
				: new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		base.addView(hscroll, lp);
		rebuild();
	}

	// columns

	private int columns() {
		int n = _header.length;
		if (_columnwidths != null)
			n = Math.max(n, _columnwidths.length);
		for (Row r : rows)
			n = Math.max(n, r.values.length);
		return n;
	}

	private int width(int col) {
		if (_columnwidths != null && col < _columnwidths.length)
			return _columnwidths[col];
		int n = Math.max(1, columns());
		int w = _pnltable == null ? 0 : _pnltable.getWidth();
		return w > 0 ? w / n : dip(100);
	}

	private static int align(int[] alignments, int col) {
		if (alignments != null && col < alignments.length)
			return alignments[col];
		return Gravity.CENTER;
	}

	// drawing

	private TextView cell(String text, int col, int gravity, int color) {
		TextView t = new TextView(ba.context);
		t.setText(text == null ? "" : text);
		t.setTextColor(color);
		t.setTextSize(_textsize);
		t.setGravity(gravity);
		t.setSingleLine(true);
		t.setEllipsize(TextUtils.TruncateAt.END);
		t.setPadding(dip(2), 0, dip(2), 0);
		t.setLayoutParams(new LinearLayout.LayoutParams(width(col), dip(30)));
		return t;
	}

	private View rowView(final int index) {
		Row r = rows.get(index);
		LinearLayout line = new LinearLayout(ba.context);
		line.setOrientation(LinearLayout.HORIZONTAL);
		line.setBackgroundColor(r.color != 0 ? r.color : (index % 2 == 0 ? _oddrowcolor : _evenrowcolor));
		int n = columns();
		for (int c = 0; c < n; c++) {
			final int col = c;
			TextView t = cell(c < r.values.length ? r.values[c] : "", c, align(_cellalignments, c), _textcolor);
			t.setTag(_eventname + ":" + c + ":" + index);
			t.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, _eventname + "_cellclick", col, index);
				}
			});
			t.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					ba.raiseEvent(v, _eventname + "_celllongclick", col, index);
					return true;
				}
			});
			line.addView(t);
		}
		return line;
	}

	private void rebuildHeader() {
		headerView.removeAllViews();
		headerView.setBackgroundColor(_headercolor);
		for (int c = 0; c < _header.length; c++) {
			final int col = c;
			String text = _header[c];
			if (c == sortedColumn)
				text = text + (sortAscending ? " \u25B2" : " \u25BC");
			TextView t = cell(text, c, align(_headeralignments, c), _headertextcolor);
			t.setTag(_eventname + ":header:" + c);
			t.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (_sortcolumn)
						sortBy(col, col == sortedColumn ? !sortAscending : true);
					ba.raiseEvent(v, _eventname + "_headerclick", col);
				}
			});
			headerView.addView(t);
		}
	}

	private void updateStatus() {
		statusLine.setText(rows.size() + (rows.size() == 1 ? " linha" : " linhas"));
		statusLine.setVisibility(_showstatusline ? View.VISIBLE : View.GONE);
	}

	/** Draws the header and every row again (after a change of columns, widths or order). */
	private void rebuild() {
		if (content == null)
			return;
		rebuildHeader();
		rowsView.removeAllViews();
		for (int i = 0; i < rows.size(); i++)
			rowsView.addView(rowView(i));
		updateStatus();
	}

	private void sortBy(final int col, final boolean ascending) {
		Collections.sort(rows, new Comparator<Row>() {
			public int compare(Row a, Row b) {
				String x = col < a.values.length && a.values[col] != null ? a.values[col].trim() : "";
				String y = col < b.values.length && b.values[col] != null ? b.values[col].trim() : "";
				int r;
				try {
					r = Double.compare(Double.parseDouble(x), Double.parseDouble(y));
				} catch (NumberFormatException e) {
					r = x.compareToIgnoreCase(y);
				}
				return ascending ? r : -r;
			}
		});
		sortedColumn = col;
		sortAscending = ascending;
		rebuild();
	}

	// subs called by the modules

	public String _addheader(String[] _values) {
		_header = _values == null ? new String[0] : _values.clone();
		rebuild();
		return "";
	}

	public String _addrow(String[] _values) {
		rows.add(new Row(_values == null ? new String[0] : _values.clone()));
		if (content != null) {
			if (_values != null && _values.length > _header.length && (_columnwidths == null || _values.length > _columnwidths.length))
				rebuild();
			else {
				rowsView.addView(rowView(rows.size() - 1));
				updateStatus();
			}
		}
		return "";
	}

	/** The text of the cell at column col of row row. */
	public String _getvalue(int _col, int _row) {
		String[] v = rows.get(_row).values;
		return _col < v.length && v[_col] != null ? v[_col] : "";
	}

	public String _setvalue(int _col, int _row, String _value) {
		Row r = rows.get(_row);
		if (_col < r.values.length) {
			r.values[_col] = _value;
			rebuild();
		}
		return "";
	}

	public int _getsize() {
		return rows.size();
	}

	/** Removes every row (the header stays). */
	public String _clearall() {
		rows.clear();
		sortedColumn = -1;
		rebuild();
		return "";
	}

	public String _setcolumnswidths(int[] _widths) {
		_columnwidths = _widths == null ? null : _widths.clone();
		rebuild();
		return "";
	}

	public String _setheaderalignments(int[] _alignments) {
		_headeralignments = _alignments == null ? null : _alignments.clone();
		rebuild();
		return "";
	}

	public String _setcellalignments(int[] _alignments) {
		_cellalignments = _alignments == null ? null : _alignments.clone();
		rebuild();
		return "";
	}

	/** True lets a tap on a header sort the rows by that column (again: the other way). */
	public String _setsortcolumn(boolean _value) {
		_sortcolumn = _value;
		return "";
	}

	public String _setshowstatusline(boolean _value) {
		_showstatusline = _value;
		if (statusLine != null)
			updateStatus();
		return "";
	}

	/** Gives row n its own background colour. */
	public String _setrowcolorn(int _row, int _color) {
		if (_row < 0 || _row >= rows.size())
			return "";
		rows.get(_row).color = _color;
		if (rowsView != null && _row < rowsView.getChildCount())
			rowsView.getChildAt(_row).setBackgroundColor(_color);
		return "";
	}

	// position of the table's panel

	public String _setleft(int _value) {
		_pnltable.setLeft(_value);
		return "";
	}

	public String _settop(int _value) {
		_pnltable.setTop(_value);
		return "";
	}

	public String _setwidth(int _value) {
		_pnltable.setWidth(_value);
		rebuild();
		return "";
	}

	public String _setheight(int _value) {
		_pnltable.setHeight(_value);
		return "";
	}

	public int _getleft() {
		return _pnltable.getLeft();
	}

	public int _gettop() {
		return _pnltable.getTop();
	}

	public int _getwidth() {
		return _pnltable.getWidth();
	}

	public int _getheight() {
		return _pnltable.getHeight();
	}
}

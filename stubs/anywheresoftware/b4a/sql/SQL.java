// Stand-in for the UI tool's SQL library: SQL and its cursor over android.database.sqlite.
package anywheresoftware.b4a.sql;

import java.io.File;
import java.math.BigDecimal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private SQLiteDatabase db;

	/** Opens the database file dir/fileName, creating it when absent and createIfNecessary is set. */
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		File f = new File(dir, fileName);
		int flags = SQLiteDatabase.OPEN_READWRITE;
		if (createIfNecessary) {
			flags |= SQLiteDatabase.CREATE_IF_NECESSARY;
			File parent = f.getParentFile();
			if (parent != null)
				parent.mkdirs();
		}
		db = SQLiteDatabase.openDatabase(f.getPath(), null, flags);
	}

	public boolean IsInitialized() {
		return db != null && db.isOpen();
	}

	/** The open database, for the other parts of the runtime. */
	public SQLiteDatabase getDatabase() {
		return checkDb();
	}

	public void Close() {
		if (db != null && db.isOpen())
			db.close();
		db = null;
	}

	private SQLiteDatabase checkDb() {
		if (db == null)
			throw new RuntimeException("Object should first be initialized (SQL).");
		return db;
	}

	public void ExecNonQuery(String statement) {
		checkDb().execSQL(statement);
	}

	/** Runs the statement with its ? replaced by the list's items (strings, numbers, byte arrays or null). */
	public void ExecNonQuery2(String statement, List args) {
		checkDb().execSQL(statement, toArgs(args));
	}

	/** Runs the query and returns its rows as a native cursor (wrap it in a CursorWrapper). */
	public Cursor ExecQuery(String query) {
		return checkDb().rawQuery(query, null);
	}

	public Cursor ExecQuery2(String query, String[] args) {
		return checkDb().rawQuery(query, args);
	}

	/** The first column of the first row as SQLite gives it as text, null when there is no row or it is null. */
	public String ExecQuerySingleResult(String query) {
		return ExecQuerySingleResult2(query, null);
	}

	public String ExecQuerySingleResult2(String query, String[] args) {
		SQLiteStatement st = checkDb().compileStatement(query);
		try {
			if (args != null) {
				for (int i = 0; i < args.length; i++) {
					if (args[i] == null)
						st.bindNull(i + 1);
					else
						st.bindString(i + 1, args[i]);
				}
			}
			return st.simpleQueryForString();
		} catch (SQLiteDoneException e) {
			return null;
		} finally {
			st.close();
		}
	}

	public void BeginTransaction() {
		checkDb().beginTransaction();
	}

	public void TransactionSuccessful() {
		checkDb().setTransactionSuccessful();
	}

	public void EndTransaction() {
		checkDb().endTransaction();
	}

	private static Object[] toArgs(List args) {
		if (args == null || !args.IsInitialized())
			return new Object[0];
		Object[] a = new Object[args.getSize()];
		for (int i = 0; i < a.length; i++) {
			Object o = args.Get(i);
			if (o instanceof Character)
				o = o.toString();
			a[i] = o;
		}
		return a;
	}

	/** The text form SQLite gives a REAL value: up to 15 significant digits, always with a decimal point. */
	static String realToText(double d) {
		if (Double.isNaN(d))
			return null;
		if (Double.isInfinite(d))
			return d > 0 ? "Inf" : "-Inf";
		if (d == 0)
			return "0.0";
		BigDecimal b = new BigDecimal(d).round(new java.math.MathContext(15));
		if (b.doubleValue() != d)
			b = new BigDecimal(Double.toString(d));
		b = b.stripTrailingZeros();
		int exp = b.precision() - b.scale() - 1;
		if (exp < -4 || exp >= 15) {
			String digits = b.unscaledValue().abs().toString();
			String mant = digits.substring(0, 1) + "." + (digits.length() > 1 ? digits.substring(1) : "0");
			return (b.signum() < 0 ? "-" : "") + mant + "e" + (exp < 0 ? "-" : "+") + (Math.abs(exp) < 10 ? "0" : "") + Math.abs(exp);
		}
		String s = b.toPlainString();
		return s.indexOf('.') < 0 ? s + ".0" : s;
	}

	/** A wrapper around the rows of a query. */
	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {

		public int getRowCount() {
			return getObject().getCount();
		}

		public void setPosition(int position) {
			getObject().moveToPosition(position);
		}

		public int getPosition() {
			return getObject().getPosition();
		}

		public int getColumnCount() {
			return getObject().getColumnCount();
		}

		public String GetColumnName(int index) {
			return getObject().getColumnName(index);
		}

		/** The value of the named column (case ignored) as text, null when it is null. */
		public String GetString(String column) {
			return GetString2(getObject().getColumnIndexOrThrow(column));
		}

		public String GetString2(int index) {
			Cursor c = getObject();
			if (c.getType(index) == Cursor.FIELD_TYPE_FLOAT)
				return realToText(c.getDouble(index));
			return c.getString(index);
		}

		public int GetInt(String column) {
			return getObject().getInt(getObject().getColumnIndexOrThrow(column));
		}

		public int GetInt2(int index) {
			return getObject().getInt(index);
		}

		public long GetLong(String column) {
			return getObject().getLong(getObject().getColumnIndexOrThrow(column));
		}

		public double GetDouble(String column) {
			return getObject().getDouble(getObject().getColumnIndexOrThrow(column));
		}

		public double GetDouble2(int index) {
			return getObject().getDouble(index);
		}

		public void Close() {
			Cursor c = getObjectOrNull();
			if (c != null)
				c.close();
		}
	}
}

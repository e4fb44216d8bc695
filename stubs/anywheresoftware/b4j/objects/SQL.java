// Stand-in for the UI tool's JDBC SQL library (anywheresoftware.b4j.objects.SQL), through which the app
// reaches SQL Server (the jTDS driver): plain JDBC over java.sql.
package anywheresoftware.b4j.objects;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private volatile Connection connection;

	public void Initialize(String driverClass, String url) throws ClassNotFoundException, SQLException {
		Initialize2(driverClass, url, null, null);
	}

	public void Initialize2(String driverClass, String url, String user, String password) throws ClassNotFoundException, SQLException {
		connection = connect(driverClass, url, user, password);
	}

	private static Connection connect(String driverClass, String url, String user, String password) throws ClassNotFoundException, SQLException {
		Class.forName(driverClass);
		if (user == null)
			return DriverManager.getConnection(url);
		return DriverManager.getConnection(url, user, password);
	}

	/**
	 * Connects on a background thread, then raises <eventName>_ready(success) on the main thread;
	 * on failure the error is kept as the module's last exception.
	 */
	public void InitializeAsync(final BA ba, String eventName, final String driverClass, final String url, final String user, final String password) {
		final String event = eventName.toLowerCase(BA.cul) + "_ready";
		Thread t = new Thread(new Runnable() {
			public void run() {
				boolean success;
				try {
					connection = connect(driverClass, url, user, password);
					success = true;
				} catch (Exception e) {
					ba.setLastException(e);
					success = false;
				}
				ba.raiseEventFromDifferentThread(SQL.this, null, 0, event, false, new Object[] { success });
			}
		}, "SQL.InitializeAsync");
		t.setDaemon(true);
		t.start();
	}

	public boolean IsInitialized() {
		return connection != null;
	}

	public void Close() {
		Connection c = connection;
		connection = null;
		if (c != null) {
			try {
				c.close();
			} catch (SQLException e) {
				// already gone
			}
		}
	}

	/** Statements from here on form one transaction, until TransactionSuccessful or Rollback. */
	public void BeginTransaction() throws SQLException {
		checkConnection().setAutoCommit(false);
	}

	public void TransactionSuccessful() throws SQLException {
		Connection c = checkConnection();
		c.commit();
		c.setAutoCommit(true);
	}

	public void Rollback() throws SQLException {
		Connection c = checkConnection();
		c.rollback();
		c.setAutoCommit(true);
	}

	private Connection checkConnection() {
		Connection c = connection;
		if (c == null)
			throw new RuntimeException("Object should first be initialized (SQL).");
		return c;
	}

	public void ExecNonQuery(String statement) throws SQLException {
		Statement st = checkConnection().createStatement();
		try {
			st.execute(statement);
		} finally {
			st.close();
		}
	}

	public void ExecNonQuery2(String statement, List args) throws SQLException {
		PreparedStatement st = prepare(statement, args);
		try {
			st.execute();
		} finally {
			st.close();
		}
	}

	public ResultSetWrapper ExecQuery(String query) throws SQLException {
		return ExecQuery2(query, null);
	}

	/** Runs the query with its ? replaced by the list's items and returns its first result set. */
	public ResultSetWrapper ExecQuery2(String query, List args) throws SQLException {
		PreparedStatement st = prepare(query, args);
		try {
			boolean isResultSet = st.execute();
			while (true) {
				if (isResultSet) {
					ResultSetWrapper w = new ResultSetWrapper();
					w.setObject(st.getResultSet());
					w.statement = st;
					return w;
				}
				if (st.getUpdateCount() == -1)
					throw new SQLException("The statement did not return a result set: " + query);
				isResultSet = st.getMoreResults();
			}
		} catch (SQLException e) {
			st.close();
			throw e;
		}
	}

	/**
	 * Runs the query on a background thread and raises <eventName>_querycomplete(success, result set)
	 * on the main thread, with the returned object as sender.
	 */
	public Object ExecQueryAsync(final BA ba, String eventName, final String query, final List args) {
		final String event = eventName.toLowerCase(BA.cul) + "_querycomplete";
		final Object sender = new Object();
		Thread t = new Thread(new Runnable() {
			public void run() {
				boolean success;
				ResultSetWrapper rs;
				try {
					rs = ExecQuery2(query, args);
					success = true;
				} catch (Exception e) {
					ba.setLastException(e);
					rs = new ResultSetWrapper();
					success = false;
				}
				ba.raiseEventFromDifferentThread(sender, null, 0, event, false, new Object[] { success, rs });
			}
		}, "SQL.ExecQueryAsync");
		t.setDaemon(true);
		t.start();
		return sender;
	}

	private PreparedStatement prepare(String statement, List args) throws SQLException {
		PreparedStatement st = checkConnection().prepareStatement(statement);
		if (args != null && args.IsInitialized()) {
			try {
				for (int i = 0; i < args.getSize(); i++)
					st.setObject(i + 1, args.Get(i));
			} catch (SQLException e) {
				st.close();
				throw e;
			}
		}
		return st;
	}

	/** A wrapper around a JDBC result set; rows are read with NextRow. */
	public static class ResultSetWrapper extends AbsObjectWrapper<ResultSet> {
		Statement statement;

		public boolean NextRow() throws SQLException {
			return getObject().next();
		}

		/** The value of the named column as text, null when it is null. */
		public String GetString(String column) throws SQLException {
			return getObject().getString(column);
		}

		public int GetInt(String column) throws SQLException {
			return getObject().getInt(column);
		}

		public double GetDouble(String column) throws SQLException {
			return getObject().getDouble(column);
		}

		public int getColumnCount() throws SQLException {
			return getObject().getMetaData().getColumnCount();
		}

		public String GetColumnName(int index) throws SQLException {
			return getObject().getMetaData().getColumnLabel(index + 1);
		}

		public void Close() {
			ResultSet rs = getObjectOrNull();
			try {
				if (rs != null)
					rs.close();
				if (statement != null)
					statement.close();
			} catch (SQLException e) {
				// already closed
			}
		}
	}
}

// Stand-in for the SQL Server that a SQL Server account names: an H2 TCP server on 127.0.0.1 whose
// in-memory databases (one per databaseName) are created and seeded from a SQL file, each with the
// stored procedures of SqlServerProcedures. The jTDS driver stand-in connects to it.
package standins;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

public class SqlServer {
	private static final Pattern USE = Pattern.compile("(?im)^\\s*use\\s+\\[?(\\w+)\\]?\\s*;?\\s*$");
	private final Server server;
	private final Map<String, Connection> databases = new LinkedHashMap<>();

	static {
		// H2 reads this once: its servers listen on the loopback address only.
		System.setProperty("h2.bindAddress", "127.0.0.1");
	}

	/**
	 * Starts the server on the port and runs the script: its statements go to the database that the
	 * last "USE name" line before them names (before any, the database named as the file).
	 * The databases are owned by user "sa" with an empty password; a script may create other users.
	 */
	public SqlServer(int port, File script) throws Exception {
		server = Server.createTcpServer("-tcpPort", String.valueOf(port), "-tcpDaemon").start();
		try {
			String text = new String(Files.readAllBytes(script.toPath()), StandardCharsets.UTF_8);
			String database = script.getName().replaceFirst("\\.[^.]*$", "");
			Matcher m = USE.matcher(text);
			int from = 0;
			// Unlike SQL Server, where USE is a statement the server runs, here only the script
			// text is split, so USE counts only when it fills a line.
			while (m.find()) {
				run(database, text.substring(from, m.start()));
				database = m.group(1);
				from = m.end();
			}
			run(database, text.substring(from));
		} catch (Exception e) {
			stop();
			throw e;
		}
	}

	private void run(String database, String statements) throws SQLException {
		if (statements.trim().isEmpty())
			return;
		Connection c = databases.get(database.toUpperCase());
		// Unlike SQL Server, each database exists only in memory: it is created the first time the
		// script uses it and is lost when stop() shuts it down.
		if (c == null) {
			Properties owner = new Properties();
			owner.put("user", "sa");
			owner.put("password", "");
			// Created here (the server creates no database for its clients), then loaded as a client would.
			try (Connection created = new org.h2.Driver().connect("jdbc:h2:mem:" + database + ";MODE=MSSQLServer", owner)) {
				SqlServerProcedures.install(created);
				c = new org.h2.Driver().connect("jdbc:h2:tcp://127.0.0.1:" + server.getPort() + "/mem:" + database + ";MODE=MSSQLServer", owner);
			}
			databases.put(database.toUpperCase(), c);
		}
		RunScript.execute(c, new StringReader(statements));
	}

	/** Drops the databases and stops listening. */
	public void stop() {
		for (Connection c : databases.values()) {
			try (Statement st = c.createStatement()) {
				st.execute("SHUTDOWN");
			} catch (SQLException e) {
				// already gone
			}
		}
		databases.clear();
		server.stop();
	}
}

// Stand-in for the stored procedures of the SQL Server database that the app calls ("exec AFV.ws_..."):
// H2 functions in schema AFV that select, from the stand-in's tables and by their parameters, the
// columns that the app reads. The tables are the seed script's (see README, "sqlserver" step).
package standins;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SqlServerProcedures {
	/** Creates schema AFV and the procedures in a database. */
	static void install(Connection c) throws SQLException {
		try (Statement st = c.createStatement()) {
			st.execute("CREATE SCHEMA IF NOT EXISTS AFV");
			for (String name : new String[] { "ws_RetornaPromocao", "ws_RetornaPedidosCortesFTP", "ws_RetornaPedidosRetornoFTP",
					"ws_RetornaMetasFTP", "ws_RetornaDashBoardFTP" })
				st.execute("CREATE ALIAS IF NOT EXISTS AFV." + name + " FOR 'standins.SqlServerProcedures." + name + "'");
		}
	}

	private static ResultSet query(Connection c, String sql, Object... args) throws SQLException {
		// Left open: H2 reads the rows after the function returns.
		PreparedStatement st = c.prepareStatement(sql);
		for (int i = 0; i < args.length; i++)
			st.setObject(i + 1, args[i]);
		return st.executeQuery();
	}

	/** The branch's promotions for the vendor, dates as dd/mm/yyyy. */
	public static ResultSet ws_RetornaPromocao(Connection c, String vendedor, String codFilial) throws SQLException {
		return query(c, "select st, prom_codigo, pro_codbarra, produto, preco_venda, promocao, promocao2, promocao3, promocao4, promocao5, promocao6,"
				+ " FORMATDATETIME(dt_inicial, 'dd/MM/yyyy') dt_inicial, FORMATDATETIME(dt_final, 'dd/MM/yyyy') dt_final, qt_vendida, vl_vendido"
				+ " from Promocoes where vendedor = ? and cod_filial = ? order by prom_codigo", vendedor, codFilial);
	}

	/** The vendor's cut order lines of a month (month 0: the whole year). */
	public static ResultSet ws_RetornaPedidosCortesFTP(Connection c, String vendedor, int ano, int mes) throws SQLException {
		return query(c, "select cli_codigo, cliente, nr_pedido, pro_codbarra, produto, quantidade, preco, total, motivo from PedidosCortes"
				+ " where vendedor = ? and year(lancamento) = ? and (? = 0 or month(lancamento) = ?) order by nr_pedido", vendedor, ano, mes, mes);
	}

	/** The vendor's order statuses of a month (month 0: the whole year); the app's key is not used. */
	public static ResultSet ws_RetornaPedidosRetornoFTP(Connection c, String vendedor, int ano, int mes, String vendakey) throws SQLException {
		return query(c, "select nr_pedido, palm_pedido, FORMATDATETIME(lancamento, 'dd/MM/yyyy') lancamento, cliente, valor, faturado, situacao,"
				+ " credito, tipodoc, comissao, cmv, mlc, custo, corte from PedidosRetorno"
				+ " where vendedor = ? and year(lancamento) = ? and (? = 0 or month(lancamento) = ?) order by nr_pedido", vendedor, ano, mes, mes);
	}

	/** The vendor's goal of the month. */
	public static ResultSet ws_RetornaMetasFTP(Connection c, String vendedor) throws SQLException {
		return query(c, "select qtClientes, qtAtendidos, qtSem, valorMeta, valorVendido, valorFalta, perFalta from MetasVendedor where vendedor = ?",
				vendedor);
	}

	/** The vendor's sold lines of a year in the branch, dates as yyyy-mm-dd. */
	public static ResultSet ws_RetornaDashBoardFTP(Connection c, String vendedor, int ano, String codFilial) throws SQLException {
		return query(c, "select nr_pedido, FORMATDATETIME(lancamento, 'yyyy-MM-dd') lancamento, cli_codigo, pro_codigo, marca, quantidade, total"
				+ " from Vendas where vendedor = ? and year(lancamento) = ? and cod_filial = ? order by lancamento, nr_pedido", vendedor, ano, codFilial);
	}
}

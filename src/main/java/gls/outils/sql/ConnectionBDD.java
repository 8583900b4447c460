/*
 * Keeps the JDBC URL and credentials, and opens a single cached Connection through DriverManager
 * on the first call to getConnection.
 */
package gls.outils.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Connexion JDBC à une base de données, ouverte à la première demande.
 */
public class ConnectionBDD {

	private String url;
	private String login;
	private String motDePasse;
	private Connection connection;

	public ConnectionBDD(String url, String login, String motDePasse) {
		this.url = url;
		this.login = login;
		this.motDePasse = motDePasse;
	}

	public Connection getConnection() throws SQLException {
		// A connection closed elsewhere, such as by Utils.close, is replaced by a new one here.
		if (connection == null || connection.isClosed()) {
			connection = DriverManager.getConnection(url, login, motDePasse);
		}
		return connection;
	}
}

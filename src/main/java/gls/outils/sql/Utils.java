package gls.outils.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Fermeture des ressources JDBC.
 */
public class Utils {

	/** Ferme le résultat, la requête puis la connexion ; les absents et les erreurs sont ignorés. */
	public static void close(Connection connection, Statement statement, ResultSet resultat) {
		try {
			if (resultat != null) resultat.close();
		} catch (Exception e) {
		}
		try {
			if (statement != null) statement.close();
		} catch (Exception e) {
		}
		try {
			if (connection != null) connection.close();
		} catch (Exception e) {
		}
	}
}

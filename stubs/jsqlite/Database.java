// Remplaçant de jsqlite.Database (liaison Java de SQLite/SpatiaLite qu'aucun dépôt ne sert) :
// une base SQLite ouverte par org.xerial:sqlite-jdbc, avec l'extension SpatiaLite chargée
// (mod_spatialite, paquet Debian libsqlite3-mod-spatialite) pour les fonctions spatiales du SQL.
package jsqlite;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteOpenMode;

public class Database {

	private Connection connexion;

	/**
	 * Ouvre le fichier selon les drapeaux de Constants (lecture/écriture, création), puis charge
	 * SpatiaLite.
	 */
	public void open(String fichier, int mode) throws Exception {
		SQLiteConfig config = new SQLiteConfig();
		config.enableLoadExtension(true);
		if ((mode & Constants.SQLITE_OPEN_READWRITE) == 0) {
			config.setReadOnly(true);
		}
		if ((mode & Constants.SQLITE_OPEN_CREATE) == 0) {
			config.resetOpenMode(SQLiteOpenMode.CREATE);
		}
		try {
			Connection c = config.createConnection("jdbc:sqlite:" + fichier);
			try (Statement s = c.createStatement()) {
				s.execute("SELECT load_extension('mod_spatialite')");
			} catch (SQLException e) {
				c.close();
				throw e;
			}
			connexion = c;
		} catch (SQLException e) {
			throw new Exception("ouverture de " + fichier + " impossible", e);
		}
	}

	/** Prépare une requête, lue ligne à ligne par Stmt.step(). */
	public Stmt prepare(String sql) throws Exception {
		try {
			return new Stmt(connexion().prepareStatement(sql));
		} catch (SQLException e) {
			throw new Exception(sql, e);
		}
	}

	/** Exécute une ou plusieurs instructions sans lire de résultat (aucun rappel n'est donné). */
	public void exec(String sql, Object rappel) throws Exception {
		try (Statement s = connexion().createStatement()) {
			s.executeUpdate(sql);
		} catch (SQLException e) {
			throw new Exception(sql, e);
		}
	}

	/** Ferme la base ; sans effet si elle n'est pas ouverte. */
	public void close() throws Exception {
		try {
			if (connexion != null) {
				connexion.close();
			}
		} catch (SQLException e) {
			throw new Exception("fermeture impossible", e);
		} finally {
			connexion = null;
		}
	}

	private Connection connexion() throws Exception {
		if (connexion == null) {
			throw new Exception("base non ouverte", null);
		}
		return connexion;
	}
}

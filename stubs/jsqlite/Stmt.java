// Remplaçant de jsqlite.Stmt (liaison Java de SQLite/SpatiaLite qu'aucun dépôt ne sert) : une
// requête préparée de sqlite-jdbc ; le premier step() l'exécute, chacun place sur la ligne suivante.
// Les colonnes sont numérotées à partir de 0.
package jsqlite;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Stmt {

	private final PreparedStatement requete;

	private ResultSet lignes;

	private boolean executee;

	Stmt(PreparedStatement requete) {
		this.requete = requete;
	}

	/** Passe à la ligne suivante ; false quand il n'y en a plus (ou pour une requête sans résultat). */
	public boolean step() throws Exception {
		try {
			if (!executee) {
				executee = true;
				if (requete.execute()) {
					lignes = requete.getResultSet();
				}
			}
			return lignes != null && lignes.next();
		} catch (SQLException e) {
			throw new Exception("step", e);
		}
	}

	/** Valeur donnée au paramètre « ? » de rang position (à partir de 1). */
	public void bind(int position, String valeur) throws Exception {
		try {
			requete.setString(position, valeur);
		} catch (SQLException e) {
			throw new Exception("bind " + position, e);
		}
	}

	public int column_count() throws Exception {
		try {
			return requete.getMetaData().getColumnCount();
		} catch (SQLException e) {
			throw new Exception("column_count", e);
		}
	}

	public String column_name(int colonne) throws Exception {
		try {
			return requete.getMetaData().getColumnLabel(colonne + 1);
		} catch (SQLException e) {
			throw new Exception("column_name " + colonne, e);
		}
	}

	public String column_string(int colonne) throws Exception {
		try {
			return lignes.getString(colonne + 1);
		} catch (SQLException e) {
			throw new Exception("column_string " + colonne, e);
		}
	}

	public int column_int(int colonne) throws Exception {
		try {
			return lignes.getInt(colonne + 1);
		} catch (SQLException e) {
			throw new Exception("column_int " + colonne, e);
		}
	}

	public double column_double(int colonne) throws Exception {
		try {
			return lignes.getDouble(colonne + 1);
		} catch (SQLException e) {
			throw new Exception("column_double " + colonne, e);
		}
	}

	public byte[] column_bytes(int colonne) throws Exception {
		try {
			return lignes.getBytes(colonne + 1);
		} catch (SQLException e) {
			throw new Exception("column_bytes " + colonne, e);
		}
	}

	public void close() throws Exception {
		try {
			requete.close();
		} catch (SQLException e) {
			throw new Exception("close", e);
		}
	}
}

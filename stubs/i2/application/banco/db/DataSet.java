// Remplaçant de i2.application.banco.db.DataSet (bibliothèque d'accès aux bases qu'aucun dépôt ne
// sert) : l'enregistrement courant d'un ResultSet JDBC, lu par nom de champ.
package i2.application.banco.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class DataSet {

	private final ResultSet resultat;

	/** Lit la ligne sur laquelle le ResultSet est placé. */
	public DataSet(ResultSet resultat) {
		this.resultat = resultat;
	}

	public boolean isNull(String champ) throws SQLException {
		return resultat.getObject(champ) == null;
	}

	public Object getObject(String champ) throws SQLException {
		return resultat.getObject(champ);
	}

	public String getString(String champ) throws SQLException {
		return resultat.getString(champ);
	}

	public int getInt(String champ) throws SQLException {
		return resultat.getInt(champ);
	}

	/** Date et heure du champ. */
	public Date getDate(String champ) throws SQLException {
		return resultat.getTimestamp(champ);
	}
}

/*
 * Describes a table with TableSQL over an in-memory SQLite database and checks the SQL literal
 * that getScriptChamp builds for each field type from a row wrapped in a DataSet. The second test
 * writes a row through the prepared insert built by SQL and reads it back, so the binding of date
 * fields agrees with how the script and getDate render them.
 */
package gls.outils.sql;

import static org.junit.Assert.assertEquals;

import gls.outils.GLSDate;

import i2.application.banco.db.DataSet;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;

import org.junit.Test;

/**
 * Valeurs SQL d'un enregistrement lu par JDBC, selon le format de chaque champ de la table.
 */
public class TableSQLDataSetTest {

	@Test
	public void scriptDesChampsDUnEnregistrement() throws Exception {
		// The query returns one row without any table: a number, a text with an apostrophe, two
		// NULLs and a timestamp written as text.
		try (Connection c = DriverManager.getConnection("jdbc:sqlite::memory:");
				ResultSet rs = c.createStatement().executeQuery(
						"SELECT 12 AS num, 'l''eau' AS nom, NULL AS vide, NULL AS absent, '2024-01-02 03:04:05.000' AS debut")) {
			rs.next();
			DataSet ds = new DataSet(rs);
			TableSQL table = new TableSQL("t", new String[] { "num", "nom", "vide", "absent", "debut" },
					new int[] { TableSQL.INTEGER, TableSQL.VARCHAR, TableSQL.VARCHAR, TableSQL.INTEGER, TableSQL.DATE_COMPLETE });
			assertEquals("12", table.getScriptChamp("num", ds));
			// The apostrophe is doubled so the text stays a valid SQL literal.
			assertEquals("'l''eau'", table.getScriptChamp("nom", ds));
			// A null in a VARCHAR field gives the word null, while a null in an INTEGER field
			// gives -1, as the next check shows.
			assertEquals("null", table.getScriptChamp("vide", ds));
			assertEquals("-1", table.getScriptChamp("absent", ds));
			// 2024-01-02 03:04:05 becomes the compact digits 20240102030405 inside to_timestamp.
			assertEquals("to_timestamp('20240102030405','YYYYMMDDHH24MISS')", table.getScriptChamp("debut", ds));
		}
	}

	/** Des dates liées à une requête préparée d'insertion sont écrites, et relues comme le script les écrit. */
	@Test
	public void datesLieesARequetePreparee() throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlite::memory:")) {
			c.createStatement().execute("CREATE TABLE t (num INTEGER, debut TIMESTAMP, jour TIMESTAMP, fin TIMESTAMP)");
			TableSQL table = new TableSQL("t", new String[] { "num", "debut", "jour", "fin" },
					new int[] { TableSQL.INTEGER, TableSQL.DATE_COMPLETE, TableSQL.JOUR, TableSQL.DATE_TEXTE_COMPLETE });
			// The insert covers every field of the table in getChamps order, which is the order
			// the value array below follows.
			PreparedStatement insertion = c.prepareStatement(SQL.getRequeteInsertionPS(table, table.getChamps(), null, false));
			// Each value is text in its field's own format: fourteen digits for DATE_COMPLETE,
			// dd/MM/yyyy for JOUR, and an empty string for the DATE_TEXTE_COMPLETE field.
			SQL.initialisationValeursInsertionPreparedStatement(insertion, table, table.getChamps(),
					new String[] { "12", "20240102030405", "25/08/2010", "" });
			insertion.executeUpdate();
			try (ResultSet rs = c.createStatement().executeQuery("SELECT * FROM t")) {
				rs.next();
				DataSet ds = new DataSet(rs);
				// The bound digits 20240102030405 come back in the same to_timestamp form, so the
				// date survives the round trip.
				assertEquals("to_timestamp('20240102030405','YYYYMMDDHH24MISS')", table.getScriptChamp("debut", ds));
				assertEquals("25/08/2010", SQL.getDate(ds, "jour", new SimpleDateFormat("dd/MM/yyyy")));
				// The empty value given for fin reads back as an empty string.
				assertEquals("", SQL.getDate(ds, "fin", GLSDate.formatDateComplete));
			}
		}
	}
}

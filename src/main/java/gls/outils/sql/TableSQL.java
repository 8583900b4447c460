/*
 * Describes one SQL table through its name, parallel arrays of field names and format codes, a key
 * field and an SRID code, and turns values into SQL text or bound parameters. The format code
 * found for a field name picks the conversion in two parallel paths: getScriptChamp(String,
 * String) writes a literal into a script, while the PreparedStatement overloads bind the same text
 * as a typed parameter. Selection, equality and join builders put the table name before field
 * names when the shared static flag asks for it. Deletion, update and insertion texts come from
 * the SQL helper class, which receives this table.
 */
package gls.outils.sql;

import gls.geometry.GeoPoint;
import gls.outils.GLS;
import gls.outils.GLSDate;

import i2.application.banco.db.DataSet;

import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;

import org.postgis.PGgeometry;

public class TableSQL {

	/**
	 * Codes stored in the format array, one per field; INDEFINI is what getFormat returns for a
	 * name not in the table.
	 */
	public final static int INDEFINI = -1;
	public final static int VARCHAR = 0;
	public final static int INTEGER = 1;
	public final static int GEOMETRY = 2;
	public final static int DATE_COMPLETE = 3;
	public final static int JOUR = 4;
	public final static int HEURE = 5;
	public final static int DATE_TEXTE_COMPLETE = 6;
	public final static int GEOMETRY_POINT = 7;
	public final static int GEOMETRY_LIGNE = 8;
	public final static int DOUBLE = 9;
	public final static int BOOLEEN = 10;
	public final static int GEOMETRY_LIGNE_ZM = 11;

	/**
	 * Static, so switching it changes the field lists and comparisons built by every table
	 * afterwards.
	 */
	public static boolean AJOUTER_TABLES_REQUETE = true;
	public static boolean POSTGRES = true;

	private String nom;
	/**
	 * Read at the same index as champs, so it must hold at least as many entries as there are
	 * fields.
	 */
	private int format[];
	private String champs[];
	private String cle;

	/**
	 * SRID code written into every geometry literal or bound geometry of this table.
	 */
	private int epsg;

	/**
	 * Takes the first field as key, so champs must hold at least one name.
	 */
	public TableSQL(String nom, String[] champs,int[] format, int epsg) {
		this(nom, champs, format, champs[0], epsg);
	}

	public TableSQL(String nom, String[] champs,int[] format) {
		this(nom, champs, format, champs[0], 32630);
	}

	public TableSQL(String nom, String[] champs,int[] format, String cle) {
		this(nom, champs, format, cle, 32630);
	}

	/**
	 * Keeps the caller's arrays themselves, so later changes to them show up in this table.
	 */
	public TableSQL(String nom, String[] champs,int[] format, String cle, int epsg) {
		this.nom = nom;
		this.format = format;
		this.champs = champs;
		this.cle = cle;
		this.epsg = epsg;
	}

	public String getListeChamps() {
		return GLS.getString(champs, ",");
	}


	/**
	 * With the table named "t" and fields {"a","b"}, the loop gives "t.a," and the last field is
	 * added without a comma, giving "t.a,t.b".
	 */
	public String getListeChampsAvecTable() {
		String valeur = "";
		if (AJOUTER_TABLES_REQUETE) {
			if (GLS.estVide(champs)) return "";
			for (int j = 0; j < champs.length - 1; j++) {
				valeur += getChampAvecTable(champs[j])+",";
			}
			valeur += getChampAvecTable(champs[champs.length-1]);
			return valeur;
		} else {
			return getListeChamps();
		}
	}

	public String[] getChamps() {
		return champs;
	}

	public String getNom() {
		return nom;
	}

	/**
	 * Retourne l'indice d'un champ dans la table SQL.
	 * @param champ Nom du champ cherché.
	 * @return Indice du champ.
	 * @throws Exception - si l'indice du champ n'est pas valide.
	 */
	public int getIndiceChamp(String champ) throws Exception{
		// A name not found gives -1, turned into an exception so callers never use -1 as an array
		// index.
		int indice = GLS.getIndiceObjetListe(champs, champ);
		if (indice == -1) throw new Exception("INDICE NON VALIDE");
		return indice;
	}

	public int getIndiceCle() throws Exception{
		return getIndiceChamp(cle);
	}

	/**
	 * Reads the field name at position champ, so the position follows the order of champs.
	 */
	public String getScriptChamp(int champ, String valeur) {
		return getScriptChamp(champs[champ],valeur);
	}

	public String getScriptChamp(String champ, long valeur) {
		return getScriptChamp(champ, GLS.getString(valeur));
	}

	public String getScriptChamp(String champ, double valeur) {
		return getScriptChamp(champ, GLS.getString(valeur));
	}

	public String getScriptChamp(String champ, int valeur) {
		return getScriptChamp(champ, GLS.getString(valeur));
	}

	public String getScriptChamp(String champ, String valeur) {
		// A name outside the table gets INDEFINI and falls to the default, so the script receives
		// the word null instead of the value.
		switch (getFormat(champ)) {
		case VARCHAR : return SQL.getStringSQL(valeur);
		case INTEGER : return SQL.getIntSQL(valeur);
		case GEOMETRY : return SQL.getStringSQL(valeur);
		// These masks are database formats for the to_timestamp text, unlike the Java patterns
		// used when binding.
		case DATE_COMPLETE: return SQL.getTimestampSQL(valeur,"YYYYMMDDHH24MISS");
		case JOUR: return SQL.getTimestampSQL(valeur,"DD/MM/YYYY");
		case HEURE: return SQL.getTimestampSQL(valeur,"HH24:MI");
		case DATE_TEXTE_COMPLETE: return SQL.getTimestampSQL(valeur,"DD/MM/YYYY HH24:MI:SS");
		case GEOMETRY_POINT : return SQL.getChampGeometryPoint(valeur, epsg);
		case GEOMETRY_LIGNE : return SQL.getChampGeometryLine(valeur, epsg);
		case GEOMETRY_LIGNE_ZM : return SQL.getChampGeometryLine(valeur, epsg);
		case DOUBLE : return SQL.getDoubleSQL(valeur);
		case BOOLEEN : return SQL.getStringSQL(valeur);
		default : return "null";
		}
	}

	/**
	 * Binds positions 1 to champs.length in the order of the given array, not the table order;
	 * valeurs needs at least as many entries as champs.
	 */
	public void getScriptChamps(PreparedStatement stmt, String[] champs, String[] valeurs) throws Exception{
		for (int i=0 ; i<champs.length ; i++) {
			getScriptChamp(stmt, champs[i], i+1, valeurs[i]);
		}
	}

	public void getScriptChamp(PreparedStatement stmt, String champ, String valeur) throws Exception{
		// Parameter position is the table index plus one, so the statement must list its
		// parameters in table order, as getNouvelleLignePreparedStatement produces.
		int indiceChamp = getIndiceChamp(champ);
		getScriptChamp(stmt, champ, indiceChamp + 1, valeur);
	}

	public void getScriptChamp(PreparedStatement stmt, String champ, int indiceChamp,  String valeur) {
		int typeChamp = getFormat(champ);
		getScriptChamp(stmt, champ, indiceChamp, valeur, typeChamp, epsg);
	}

	/** Les géométries y prennent le code SRID 32630, celui d'une table créée sans code. */
	public static void getScriptChamp(PreparedStatement stmt, String champ, int indiceChamp,  Object valeur, int formatChamp) {
		getScriptChamp(stmt, champ, indiceChamp, valeur, formatChamp, 32630);
	}

	/**
	 * Lie la valeur écrite comme getScriptChamp(String, String) la prend pour ce format : dates au
	 * format de leur to_timestamp, point "x;y", ligne "x;y:x;y...", avec le code SRID epsg.
	 */
	public static void getScriptChamp(PreparedStatement stmt, String champ, int indiceChamp,  Object valeur, int formatChamp, int epsg) {
		// Any error while converting or binding becomes an IllegalArgumentException; a format code
		// not listed here binds nothing.
		switch (formatChamp) {
		case VARCHAR :
			try {
				stmt.setString(indiceChamp, GLS.getString(valeur));
			} catch (java.lang.Exception e) {
				throw new IllegalArgumentException(e);
			}
			break;
		case INTEGER :
			try {
				stmt.setInt(indiceChamp, GLS.getInt(valeur));
			} catch (java.lang.Exception e) {
				throw new IllegalArgumentException(e);
			}
			break;
		case GEOMETRY :
			try {
				// Raw objects go to setObject unchanged; only null is bound as an explicit NULL.
				if (valeur != null)	stmt.setObject(indiceChamp, valeur);
				else stmt.setNull(indiceChamp, java.sql.Types.NULL);
			} catch (java.lang.Exception e) {
				throw new IllegalArgumentException(e);
			}
			break;
		case DOUBLE :
			try  {
				// Going through text first lets a numeric value or its text form both reach
				// getDouble.
				stmt.setDouble(indiceChamp, GLS.getDouble(GLS.getString(valeur)));
			} catch (java.lang.Exception e) {
				throw new IllegalArgumentException(e);
			}
			break;
		case BOOLEEN :
			try  {
				stmt.setBoolean(indiceChamp, GLS.getBoolean(GLS.getString(valeur)));
			} catch (java.lang.Exception e) {
				throw new IllegalArgumentException(e);
			}
			break;
		case DATE_COMPLETE :
			// The Java pattern for each case reads the same layout as the database mask used for
			// the same format in the script path.
			setDate(stmt, indiceChamp, valeur, "yyyyMMddHHmmss");
			break;
		case JOUR :
			setDate(stmt, indiceChamp, valeur, "dd/MM/yyyy");
			break;
		case HEURE :
			setDate(stmt, indiceChamp, valeur, "HH:mm");
			break;
		case DATE_TEXTE_COMPLETE :
			setDate(stmt, indiceChamp, valeur, "dd/MM/yyyy HH:mm:ss");
			break;
		case GEOMETRY_POINT :
		case GEOMETRY_LIGNE :
		case GEOMETRY_LIGNE_ZM :
			try {
				String texte = GLS.getString(valeur);
				// Empty text binds NULL for all three geometry formats, matching an absent value.
				if (GLS.estVide(texte)) stmt.setNull(indiceChamp, java.sql.Types.NULL);
				else if (formatChamp == GEOMETRY_POINT) {
					GeoPoint point = new GeoPoint(texte);
					stmt.setObject(indiceChamp, new PGgeometry("SRID=" + epsg + ";" + SQL.getGeometryPoint(point.getX(), point.getY())));
				}
				else stmt.setObject(indiceChamp, new PGgeometry("SRID=" + epsg + ";LINESTRING(" + texte.replace(';', ' ').replace(':', ',') + ")"));
			} catch (java.lang.Exception e) {
				throw new IllegalArgumentException(e);
			}
			break;
		}
	}

	/** Une date vide est liée à null, comme le script en écrit pour elle. */
	private static void setDate(PreparedStatement stmt, int indiceChamp, Object valeur, String format) {
		try {
			// A new SimpleDateFormat is made on each call, so the pattern given by the caller is
			// the only parsing rule.
			String date = GLS.getString(valeur);
			if (GLS.estVide(date)) stmt.setNull(indiceChamp, java.sql.Types.TIMESTAMP);
			else stmt.setTimestamp(indiceChamp, new java.sql.Timestamp(new SimpleDateFormat(format).parse(date).getTime()));
		} catch (java.lang.Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
	/**
	 * Retourne une chaine de caractères correspondant au champ.
	 * @param champ Nom du champ.
	 * @param ds Données contenant la valeur du champ.
	 * @return Valeur sous forme de chaine de caractères.
	 */
	public String getScriptChamp(String champ, DataSet ds) {
		// Only four formats are read from the DataSet; every other format yields the word null.
		GLS.getLogs().debug("CHAMP "+champ+"  --> "+getFormat(champ));
		switch (getFormat(champ)) {
		case VARCHAR : return SQL.getStringSQL(ds, champ);
		case INTEGER : return SQL.getIntSQL(ds, champ);
		case GEOMETRY : return SQL.getChampGeometrySQL(ds, champ);
		// The date is read with the GLSDate layout, then written with the same mask as the
		// DATE_COMPLETE case of the text path.
		case DATE_COMPLETE: return SQL.getTimestampSQL(SQL.getDate(ds, champ, GLSDate.formatDateDatexComplete), "YYYYMMDDHH24MISS");
		default : return "null";
		}
	}

	public String getRequeteSuppressionParCle(int valeur) {
		return getRequeteSuppressionParCle(GLS.getString(valeur));
	}

	public String getRequeteSuppressionParCle(String valeur) {
		return SQL.getRequeteSuppressionParCle(this,valeur, false);
	}

	public String getRequeteSuppression(String clause_where) {
		return SQL.getRequeteSuppression(this, clause_where, false);
	}

	public String getRequeteModification(String nouvelleLigne[]) {
		return SQL.getRequeteModification(this, nouvelleLigne);
	}

	public String getRequeteInsertion(String nouvelleLigne[]) {
		return SQL.getRequeteInsertion(this,nouvelleLigne);
	}

	public String getScriptSelectionCle(String valeurCle) {
		// The key is written without the table name, and the value goes through the key's own
		// format, so an INTEGER key gets a numeric literal.
		return getScriptSelection(cle.concat(" = ").concat(getScriptChamp(cle, valeurCle)), (String)null, -1);
	}

	public String getScriptSelection() {
		return getScriptSelection((String)null, (String)null, -1);
	}

	public String getScriptSelection(String where, String orderby, int limit) {
		return getScriptSelection(nom, where, orderby, limit);
	}

	public String getScriptSelection(String from[], String where, String orderby, int limit) {
		// The array form joins the tables with commas and passes " FROM " plus that list as the
		// from argument.
		return getScriptSelection(getListeChampsPourRequete(), " FROM ".concat(GLS.getString(from,",")), where, orderby, limit);
	}

	public String getScriptSelection(String from, String where, String orderby, int limit) {
		return getScriptSelection(getListeChampsPourRequete(), from, where, orderby, limit);
	}

	public String getListeChampsPourRequete() {
		// Follows the shared flag, so one method serves both the prefixed and the plain field
		// lists.
		if (AJOUTER_TABLES_REQUETE) return getListeChampsAvecTable();
		else return getListeChamps();
	}

	public static String getScriptSelection(String champs[], String from, String where, String orderby, int limit) {
		return getScriptSelection(GLS.getString(champs, ","), from, where, orderby, limit);
	}


	public static String getScriptSelection(String champs[], String from[], String where[], String orderby[], int limit) {
		// Conditions are joined with " AND ", while tables, fields and ordering are joined with
		// commas.
		return getScriptSelection(GLS.getString(champs, ","), GLS.getString(from, ","), GLS.getString(where, " AND "), GLS.getString(orderby, ","), limit);
	}

	public String getScriptSelection(String from[], String where[], String orderby[], int limit) {
		return getScriptSelection(getListeChampsPourRequete(), GLS.getString(from, ","), GLS.getString(where, " AND "), GLS.getString(orderby, ","), limit);
	}

	public String getScriptSelection(String from[], String where, String orderby[], int limit) {
		return getScriptSelection(getListeChampsPourRequete(), GLS.getString(from, ","), where, GLS.getString(orderby, ","), limit);
	}

	public static String getScriptSelection(String champs, String from, String where, String orderby, int limit) {
		// Clauses are added in SQL order, with the SQL helpers deciding what null clauses and a
		// limit of -1 produce.
		String script = "SELECT ".concat(champs);
		script = script.concat(SQL.getFrom(from)).concat(SQL.getWhere(where));
		script = script.concat(SQL.getOrderBy(orderby).concat(SQL.getLimit(limit)));
		return script;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	/**
	 * Retourne le format d'un champ de la table.
	 * @param champ - nom du champ.
	 * @return format du champ.
	 */
	public int getFormat(String champ) {
		int indice = GLS.getIndiceObjetListe(champs, champ);
		// The index comes from the same lookup as getIndiceChamp, and format is read at that
		// index.
		if (!GLS.estNulle(indice)) return format[indice];
		else return INDEFINI;
	}

	public String getChamp(int i) {
		return champs[i];
	}

	public String getJointure(TableSQL tableJointure, String champ) {
		return getJointure(tableJointure, champ, champ);
	}

	public String getJointure(TableSQL tableJointure, String champ, String champJointure) {
		return getJointure(this, tableJointure, champ, champJointure);
	}

	public static String getJointure(TableSQL table1, TableSQL table2, String champ1, String champ2) {
		// With tables "a" and "b" and fields "x" and "y", this yields "a.x = b.y"; both sides are
		// always prefixed, whatever the shared flag says.
		return table1.getChampAvecTable(champ1).concat(" = ").concat(table2.getChampAvecTable(champ2));
	}

	public String getScriptEgaliteChamp(String champ, int valeurChamp) {
		return getScriptEgaliteChamp(champ,GLS.getString(valeurChamp));
	}

	public String getScriptEgaliteChamp(String champ, String valeurChamp) {
		return getScriptEgaliteChamp(champ, valeurChamp, false, true);
	}

	public String getScriptEgaliteChamp(String champ, String valeurChamp, boolean lower) {
		return getScriptEgaliteChamp(champ, valeurChamp, lower, true);
	}

	public String getScriptEgaliteChamp(String champ, String valeurChamp, boolean lower, boolean formater) {
		// With formater false the value is put in as given, so the caller must supply text that is
		// already valid SQL.
		if (lower) return SQL.getLowerSQL(getChampPourRequete(champ), valeurChamp);
		else  return getChampPourRequete(champ).concat(" = ").concat(formater ? getScriptChamp(champ, valeurChamp) : valeurChamp);
	}

	public String getChampPourRequete(String champ) {
		if (AJOUTER_TABLES_REQUETE) return getChampAvecTable(champ);
		else return champ;
	}

	public String getScriptEgaliteDate(String champ, String valeurChamp, String format) {
		return SQL.getToChar(this, champ, format).concat(" = ").concat(SQL.getStringSQL(valeurChamp));
	}

	public String getScriptInegaliteChamp(String champ, int valeurChamp) {
		return getScriptInegaliteChamp(champ, GLS.getString(valeurChamp));
	}

	public String getScriptInegaliteChamp(String champ, String valeurChamp) {
		return getScriptInegaliteChamp(champ, valeurChamp, false);
	}

	public String getScriptInegaliteChamp(String champ, String valeurChamp, boolean lower) {
		// The lowered branch lowers the value too and always quotes it, whatever the field's
		// format.
		if (lower) return SQL.getLowerSQL(getChampPourRequete(champ)).concat(" <> ").concat(SQL.getStringSQL(GLS.getLowerString(valeurChamp)));
		// This branch always prefixes the field, even when the shared flag is off.
		return getChampAvecTable(champ).concat(" <> ").concat(getScriptChamp(champ, valeurChamp));
	}

	public String getScriptIsNotNull(String champ) {
		return getChampAvecTable(champ).concat(" is not null ");
	}

	/**
	 * Retourne le nom du champ avec le nom de la table.
	 * @param champ Nom du champ concerné.
	 * @return Nom du champ + nom de la table.
	 */
	public String getChampAvecTable(String champ) {
		// With the table "t" and the field "a", this yields "t.a"; the name is not checked against
		// champs.
		return nom.concat(".").concat(champ);
	}

	public boolean estCle(int indice) {
		return estCle(getChamp(indice));
	}

	public boolean estCle(String champ) {
		// Compares with the key set by the constructor or by setCle.
		return GLS.egal(champ, cle);
	}

	public int getNbChamps() {
		return champs.length;

	}

	public int[] getFormat() {
		return format;
	}

	public void formatterLigne(String ligne[]) {
		// Replaces each entry in place with its literal, reading entry i as field i, so the array
		// must not be longer than champs.
		for (int i=0 ; i<ligne.length ; i++) {
			ligne[i] = getScriptChamp(i, ligne[i]);
		}
	}

	public String[] getNouvelleLigne() {
		// Its length matches champs, so it fits formatterLigne and the position-based script
		// methods.
		return new String[champs.length];
	}

	public String[] getNouvelleLignePreparedStatement() {
		// For three fields this gives {"?","?","?"}, the placeholders that the index-based binding
		// fills at positions 1 to 3.
		String[] ligne = new String[champs.length];
		for (int i=0 ; i<champs.length ; i++) {
			ligne[i] = "?";
		}
		return ligne;
	}

	/**
	 * @return the cle
	 */
	public String getCle() {
		return cle;
	}

	/**
	 * @param cle the cle to set
	 */
	public void setCle(String cle) {
		// Changing the key also changes estCle, getIndiceCle and getScriptSelectionCle.
		this.cle = cle;
	}

	public int getEpsg() {
		return epsg;
	}

	public void setEpsg(int epsg) {
		// Geometry literals and bindings made after this call use the new code.
		this.epsg = epsg;
	}
}

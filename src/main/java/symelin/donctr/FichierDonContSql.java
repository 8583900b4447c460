/*
 * Exposes one table of a SQLite/Spatialite database through both the attribute-file and
 * contour-file interfaces. Attribute columns become Variable objects in tabvar, rows become
 * Enregistrement objects, and geometries are fetched as WKT text and parsed into coordinate arrays
 * or EntGeoSQL points. The constructor opens the shared connection and then prepares the library
 * and PROJ settings, the variable list, the table's SRID metadata and the spatial index, in that
 * order, and later queries depend on tabvar and on the idx_<table>_Geometry table. SQL is built by
 * string concatenation, and query failures are caught and logged rather than thrown, so callers
 * see empty results, -1 or null. The key column and the Geometry column are kept out of tabvar,
 * which fixes how variable indexes map to positions in record values.
 */
package symelin.donctr;

import android.util.Log;

import symelin.Colonne;
import symelin.Enregistrement;
import symelin.EntGeo;
import symelin.ExceptAtlas;
import symelin.IFichierCont;
import symelin.IFichierDon;
import symelin.Variable;
import symelin.entgeo.EntGeoSQL;

import com.normetec.prismandroid.vue.util.PrismUtils;

import commun.UnPoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jsqlite.Database;
import jsqlite.Stmt;

/**
 * Implementation des interfaces IFichierDon et IFichierCont sur une table d'une base SQLite/Spatialite.
 * Les variables de la table sont stockees dans un tableau de variable, les enregistrements et
 * les geometries sont lus par requetes SQL.
 */
public class FichierDonContSql implements IFichierDon,IFichierCont{

	/**
	 * Tag under which every SQL error, query text and timing in this class is written to the
	 * Android log.
	 */
	private static final String LOGCAT_TAG = "FichierDonContSql";

	    /**
	     * SRID used when a constructor is given none; it lies inside the 32600 to 32660 range that
	     * estProjectionUTM tests, so a default instance counts as UTM there.
	     */
	    private static final int PROJECTION = 32630;

	  /**
	   * Spatialite function names spliced into geometry queries; being static and not final, a
	   * change to one would affect every instance.
	   */
	  private  static String FCT_ASTEXT = "ST_AsText";
	    private static  String FCT_TRANSFORM = "ST_Transform";
	    private static String FCT_SIMPLIFY = "ST_Simplify";

	/**
	 * Labels only: assertEquals prints them in front of the value returned by the matching version
	 * query.
	 */
	private static final String SPATIALITE_VERSION = "SPATIALITE_VERSION";

	private static final String PROJ4_VERSION = "PROJ4_VERSION";

	private static final String GEOS_VERSION = "GEOS_VERSION";
	
	/**
	 * Key column name used by the shorter constructors; every lookup by record or entity number
	 * filters on this column.
	 */
	private static String PK_ID_DEFAUT="PK_UID"; 

	/**
	 * Default ordering for the data file: plain lexicographic String comparison, with a
	 * ClassCastException for any non-String argument, including null, since instanceof is false
	 * for null.
	 */
	private static Comparator COMPARATEUR=new Comparator()
	{
	    public int compare(Object o1, Object o2)
	    {
			if (!(o1 instanceof String) || !(o2 instanceof String))
			    throw new ClassCastException();
			return ((String) o1).compareTo((String) o2);
	    }
	};

	/** comparateur utilise pour trier le fichier de donnee */
	protected Comparator comparateur = COMPARATEUR;

	/**
	 * le x minimum et maximum (la plus grande et la plus petite abscisse) de la
	 * carte
	 */
	protected float minx, maxx;

	/**
	 * le y minimum et maximum (la plus grande et la plus petite ordonnee) de la
	 * carte
	 */
	protected float miny, maxy;

	/** nombre de variable contenues dans le fichier de don */
	private int nbvar;

	/** nombre d'entites */
	protected int nbent;

	/** nombre de segment du fichier cont */
	protected int nbseg;

	/** tableau des variables du fichier de donnees */
	protected Variable tabvar[];

	/** tableau des entites graphiques */
	protected EntGeo tabent[] = new EntGeo[0];

	/** nom de la table */
	protected String nom;

	/** flux de lecture */
	protected InputStream is;

	/**
	 * longeur des valeurs des champs calcules en nombre decimaux
	 */
	protected int longeur;

	/** type de fichier */
	protected char type;

	/**
	 * true si l'on doit dessiner en pointille
	 */
	private boolean enPointille;

	/**
	 * Single connection opened by the constructor and used by every query and update in this
	 * class.
	 */
	private Database db;

	/**
	 * Name of the geometry column, left out of tabvar and targeted by the spatial queries; some
	 * queries spell it 'geometry', which SQLite resolves without regard to case.
	 */
	private String GEOMETRY= "Geometry";

	/**
	 * SRID written into geometry_columns and given to GeomFromText for query points and new lines,
	 * so coordinates passed to the point and insert methods must already be in this system.
	 */
	protected int projection = PROJECTION;

	/**
	 * Holds the same table name as nom; record queries use nomTable and geometry queries use nom.
	 */
	private String nomTable;

	/**
	 * Key column: record numbers and entity numbers throughout this class are values of this
	 * column, not row positions.
	 */
	private String PK_ID;

	/**
	 * Columns left out of tabvar and of the records built by cursorToEnregistrement; a null list
	 * means nothing is ignored.
	 */
	protected List<String> columnsIgnored;


	
	
	/**
	 * Delegates with the default SRID, the default key column and an empty ignore list.
	 */
	public FichierDonContSql(File sqliteDataBase, String nomTable) {
		this(sqliteDataBase, nomTable, PROJECTION, PK_ID_DEFAUT, new Vector() );
	}
	
	/**
	 * Delegates with the default key column and an empty ignore list.
	 */
	public FichierDonContSql(File sqliteDataBase, String nomTable, int projection) {
		this(sqliteDataBase, nomTable, projection, PK_ID_DEFAUT, new Vector() );
	}
	
	
	/**
	 * Delegates with an empty ignore list.
	 */
	public FichierDonContSql(File sqliteDataBase, String nomTable, int projection,
			String pkid) {
		this(sqliteDataBase, nomTable, projection, pkid, new Vector() );
	}



	/**
	 * Stores the settings before opening the database because the initialisation calls below read
	 * nomTable, projection, PK_ID and columnsIgnored. The calls then run in a fixed order: library
	 * checks and PROJ path, variable list, SRID update, spatial index; each logs its own SQL
	 * errors and lets construction go on.
	 */
	public FichierDonContSql(File sqliteDataBase, String nomTable, int projection,
			String pkid, List<String> columnIgnore ) {
		this.nomTable = nomTable;
		  this.nom = nomTable;
		  this.projection = projection;
		  this.PK_ID = pkid;
		  this.columnsIgnored = columnIgnore;
		  try {
				db = new Database();
				// 6 : ouverture en lecture/ecriture avec creation
				db.open(sqliteDataBase.toString(), 6);
			} catch (final Exception e) {
				Log.d(LOGCAT_TAG, "", e);
			}
		  
		  // The boolean result is ignored; the call matters for setting the PROJ database path and
		  // creating the spatial metadata tables.
		  verificationSpatialite();
		    // tabvar must exist before any record method runs, since getNbvar, getVar and
		    // cursorToEnregistrement read it directly.
		    this.initialisationVariable();
		    // Aligns the SRID recorded for this table with the projection argument before any
		    // spatial query uses it.
		    this.initialisationProjection();
		    // Builds the spatial index that the point and box queries reach as
		    // idx_<table>_Geometry through its pkid, xmin, ymin, xmax and ymax columns.
		    this.initialisationIndexSpatial(nomTable);

	}

	/**
	 * Runs a chain of one-row queries and logs each answer: Spatialite, PROJ and GEOS versions,
	 * the current PROJ database path, then sets that path and initialises the spatial metadata. A
	 * jsqlite exception stops the chain at that step and is logged; every path that returns gives
	 * true.
	 */
	private boolean verificationSpatialite()
	{
		Stmt stmt;
		try {
			stmt = db.prepare("SELECT spatialite_version();");
			if (stmt.step())
			{
				assertEquals(SPATIALITE_VERSION, stmt.column_string(0));
			}
			stmt.close();
			stmt = db.prepare("SELECT proj4_version();");
			if (stmt.step())
			{
				assertEquals(PROJ4_VERSION, stmt.column_string(0));
			}
			

			stmt.close();
			stmt = db.prepare("SELECT PROJ_GetDatabasePath();");
			if (stmt.step())
			{
				assertEquals("PROJ_GetDatabasePath", stmt.column_string(0));
			}
			stmt.close();
			// Points PROJ at proj.db.sqlite in the carto folder of the system storage directory,
			// so later ST_Transform calls can resolve their coordinate systems.
			stmt = db.prepare("SELECT PROJ_SetDatabasePath('"+PrismUtils.getCheminStockageSystem()+File.separator+"carto"+File.separator+"proj.db.sqlite')");
			if (stmt.step())
			{
				assertEquals("PROJ_GetDatabasePath", stmt.column_string(0));
			}

			stmt.close();
			stmt = db.prepare("SELECT geos_version();");
			if (stmt.step())
			{
				assertEquals(GEOS_VERSION, stmt.column_string(0));
			}
			
			stmt.close();
			// Creates the Spatialite metadata tables when they are missing; the value logged
			// afterwards is the literal "1", not the query result.
			stmt = db.prepare("SELECT InitSpatialMetaDataFull(1);");
			if (stmt.step())
			{
				assertEquals("InitSpatialMetaDataFull", "1");
			}
			stmt.close();
		} catch (final jsqlite.Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
		return true;
	}
	
	/**
	 * Not a test assertion: it writes the table name, label and value to the debug log and never
	 * throws.
	 */
	private void assertEquals(String libelle, String string) {
		Log.d(LOGCAT_TAG, "["+ nomTable + "]"+libelle+" -> " + string);
		
	}

	/**
	 * double les apostrophes d'une valeur placee entre quotes dans une requete
	 */
	private static String echapper(String valeur) {
		// Doubling apostrophes keeps a value inside its quoted SQL literal, e.g. l'eau becomes
		// l''eau. Null stays null, and callers that concatenate it then write the text null
		// between quotes.
		return valeur == null ? null : valeur.replace("'", "''");
	}

	public String getNomFichier() {
		return nomTable;
	}

	public String getNom() {
		return nomTable;
	}

	/**
	 * Counts kept columns only, so it is smaller than the table's column count whenever the key,
	 * the geometry or ignored columns exist.
	 */
	public int getNbvar() {
		return tabvar.length;
	}
	
	/**
	 * Alternative to initialisationVariable that takes column names from the first row of SELECT *
	 * instead of the schema; on an empty table step() is false and tabvar becomes empty. Each
	 * variable is typed 'C' with length 255 whatever its SQL type.
	 */
	public void initialisationVariable2()
	{
		final String query = "SELECT * FROM " +  nomTable + " LIMIT 1";
		Stmt stmt;
		List<Variable> lVar = new Vector();
		try {
			stmt = db.prepare(query);
			
			if(stmt.step())
			{
				
				for (int i = 0; i < stmt.column_count(); i++) {
					String columnName = stmt.column_name(i);
					if(!aIgnorer(columnsIgnored, columnName) && !columnName.equals(PK_ID) && !columnName.equals(GEOMETRY))
					{
						Variable var = new Variable(this, columnName,
									columnName, 'C', 255, 0, 0);	
					lVar.add(var);
					}
					
				}
			}
				
			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
		tabvar = lVar.toArray(new Variable[lVar.size()]);
	}
	
	/**
	 * Exact, case-sensitive match against the ignore list; a null list ignores nothing.
	 */
	private boolean aIgnorer(List<String> columnsIgnored, String columnName) {
		if(columnsIgnored!=null)
		{
			for (String columnIgnored : columnsIgnored) {
				if(columnName.equals(columnIgnored))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	
	public void initialisationVariable()
	{
		final String query = "PRAGMA table_info( " +  nomTable + " );";
		Stmt stmt;
		List<Variable> lVar = new Vector();
		try {
			stmt = db.prepare(query);
			
			while(stmt.step())
			{
				String columnName = stmt.column_string(1);
				if(columnsIgnored!=null && aIgnorer(columnsIgnored, columnName))
				{
					continue;
				}
				if(columnName.equals(PK_ID) ||columnName.equals(GEOMETRY))
				{
					continue;
				}
					
				// Each column becomes a text variable ('C') of length 255, with its name also used
				// as comment, regardless of the declared SQL type.
				Variable var = new Variable(this, columnName,
							columnName, 'C', 255, 0, 0);	
				lVar.add(var);
				
			}
				
			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
		
		tabvar = lVar.toArray(new Variable[lVar.size()]);
	}
	
	
	/**
	 * Row count read through column_double and truncated to int; -1 means the query failed or
	 * returned no row.
	 */
	public int getNbval() {
		final String query = "SELECT COUNT(*) FROM " +  nomTable ;
		Stmt stmt;
		int nbVal = -1;
		try {
			stmt = db.prepare(query);
			
			if(stmt.step())
			{
				nbVal = new Double( stmt.column_double(0)).intValue();
			}
				
			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
		return nbVal;

	}

	/**
	 * The index is a position in tabvar, counting kept columns only, not a SQL column index; out
	 * of range throws ArrayIndexOutOfBoundsException.
	 */
	public Variable getVar(int i) {
		return tabvar[i];
	}

	/**
	 * Linear, case-sensitive search by name; -1 when no variable matches.
	 */
	public int getNumVar(String s) {
		for (int i = 0; i < tabvar.length; i++)
			if (tabvar[i].getNom().equals(s))
				return i;
		return -1;
	}

	/**
	 * Same search as getNumVar but returns the Variable itself, or null.
	 */
	public Variable getVar(String s) {
		for (Variable var : tabvar) {
			if (var.getNom().equals(s))
				return var;
		}
		return null;
	}

	/**
	 * Reads every value of variable i in table order, untrimmed, and wraps them with the variable
	 * index in a ColonneSQL; a failure part way keeps the values read so far.
	 */
	public Colonne getColonne(int i) {

		List<String> enregistrements = new ArrayList<String>();
		final String query = "SELECT " + tabvar[i].getNom() + " FROM " +  nomTable ;
		Stmt stmt;
		try {
			stmt = db.prepare(query);
			while (stmt.step()) {
				
				final String column = stmt.column_string(0);
				enregistrements.add(column);
			}
			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
		enregistrements.toArray(new String[enregistrements.size()]);

		return new ColonneSQL(i,
				enregistrements.toArray(new String[enregistrements.size()]));

	}

	/**
	 * Whole-table scan; each row goes through cursorToEnregistrement, so values line up with
	 * tabvar. A failure part way returns the rows read so far.
	 */
	public Enregistrement[] getAllEnreg() {
		List<Enregistrement> enregistrements = new ArrayList<Enregistrement>();
		final String query = "SELECT * FROM " +  nomTable;
		Stmt stmt;
		try {
			stmt = db.prepare(query);
			while (stmt.step()) {
				final Enregistrement enregistrement = cursorToEnregistrement(stmt);
				enregistrements.add(enregistrement);
			}
			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
		return enregistrements.toArray(new Enregistrement[enregistrements
				.size()]);
	}

	/**
	 * Permet de convertir la ligne courante de la requete en enregistrement
	 *
	 * @param stmt
	 * @return
	 * @throws jsqlite.Exception 
	 */
	private Enregistrement cursorToEnregistrement(Stmt stmt) throws jsqlite.Exception {
		
		int cpt = 0;
		String[] tab = new String[tabvar.length];
		// Stays -1 as the record number when the row has no PK_ID column.
		int num = -1;
		for (int i = 0; i < stmt.column_count(); i++) {
			String column = stmt.column_string(i);
			if(!aIgnorer(columnsIgnored, stmt.column_name(i)) && !stmt.column_name(i).equals(PK_ID)
					&& !stmt.column_name(i).equals(GEOMETRY))
			{
				// When the fifth kept column is named longueur, its text is parsed as a double and
				// truncated, e.g. " 12.8 " is stored as "12". A null or non-numeric value throws
				// here, and the calling method catches it and ends its loop.
				if(cpt == 4 && stmt.column_name(i).equals("longueur"))
				{
					tab[cpt++] =  ""+  (new Double(column.trim())).intValue() ;
				}else{
					// Other values are trimmed; null stays null.
					if(column != null)
					{
						column = column.trim();
					}
					tab[cpt++] = column;
				}
			}
			// The key test is separate from the filter above: the key never enters tab but sets
			// the record number, and parseInt throws if the key text is not an integer.
			if (stmt.column_name(i).equals(PK_ID)  ) {
				num = Integer.parseInt(column);
			}
		}
		
		return new Enregistrement(this, num, tab, false);
	}

	/**
	 * Looks up by key value, not by position; the loop keeps the last row, so with a unique key at
	 * most one is found. Returns null when no row matches or the query fails.
	 */
	public Enregistrement getEnreg(int i) {
		Enregistrement enregistrement = null;
		final String query = "SELECT * FROM " +  nomTable + " where " + PK_ID + " = " + i ;
		Stmt stmt;
		try {
			stmt = db.prepare(query);
			while (stmt.step()) {
				final Enregistrement enregistregistrementTemp= cursorToEnregistrement(stmt);
				enregistrement = enregistregistrementTemp;
			}
			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
		
		
		return enregistrement;
	}

	/**
	 * Fetches records whose key is in tb, e.g. {3, 7, 9} gives in (3, 7, 9); rows come back in
	 * database order, not input order, and keys with no row are simply absent. An empty array
	 * gives in (), which SQLite accepts and which matches no row.
	 */
	public Enregistrement[] getEnreg(int tb[]) {

		List<Enregistrement> enregistrements = new ArrayList<Enregistrement>();

		String ids = "";
		for (final int id : tb) {
			// ids is empty only before the first value, so the first id is the only one with no
			// leading comma.
			if( ids.equals(""))
			{
				ids +=  id ;
			}else
			{
				ids +=  ", " + id;
			}
		}
		
		final String query = "SELECT * FROM " +  nomTable + " where " + PK_ID + " in ("+ ids +")";
		Stmt stmt;
		try {
			stmt = db.prepare(query);
			while (stmt.step()) {
				final Enregistrement enregistregistrementTemp= cursorToEnregistrement(stmt);
				enregistrements.add(enregistregistrementTemp);
			}

			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}

		return enregistrements
				.toArray(new Enregistrement[enregistrements.size()]);

	}
	
	/**
	 * ANDs one equality per entry, tb[i] being a tabvar index and crit[i] its value, e.g. tb {0,
	 * 2} and crit {"a", "b"} give WHERE name0 = 'a' and name2 = 'b'. crit needs at least tb.length
	 * entries, or an index exception escapes before any query runs. An empty tb leaves nothing
	 * after WHERE; the SQL error is logged and an empty array returned.
	 */
	public Enregistrement[] getEnreg(int tb[], String[] crit) {

		List<Enregistrement> enregistrements = new ArrayList<Enregistrement>();

		String rechercheWhereSQL = "";
		for (int i = 0; i < tb.length; i++) {
			rechercheWhereSQL += (rechercheWhereSQL.equals("") ? "" : " and " )   + tabvar[tb[i]].getNom() + " = '" + echapper(crit[i]) + "'";
		}
		
		final String query = "SELECT * FROM " +  nomTable + " WHERE " + rechercheWhereSQL ;
		Stmt stmt;
		try {
			stmt = db.prepare(query);
			while (stmt.step()) {
				final Enregistrement enregistregistrementTemp= cursorToEnregistrement(stmt);
				enregistrements.add(enregistregistrementTemp);
			}

			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}

		return enregistrements
				.toArray(new Enregistrement[enregistrements.size()]);

	}

	/**
	 * Same search as the overload above, with OU choosing or instead of and to join the
	 * equalities.
	 */
	public Enregistrement[] getEnreg(int tb[], String[] crit, boolean OU) {
		List<Enregistrement> enregistrements = new ArrayList<Enregistrement>();

		String type = OU ? " or " : " and ";
		
		String rechercheWhereSQL = "";
		for (int i = 0; i < tb.length; i++) {
			rechercheWhereSQL += (rechercheWhereSQL.equals("") ? "" : type )   + tabvar[tb[i]].getNom() + " = '" + echapper(crit[i]) + "'";
		}
		
		final String query = "SELECT * FROM " +  nomTable + " WHERE " + rechercheWhereSQL ;
		Stmt stmt;
		try {
			stmt = db.prepare(query);
			while (stmt.step()) {
				final Enregistrement enregistregistrementTemp= cursorToEnregistrement(stmt);
				enregistrements.add(enregistregistrementTemp);
			}

			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}

		return enregistrements
				.toArray(new Enregistrement[enregistrements.size()]);
	}

	public Enregistrement[] getEnreg(int tb, String crit) {
		return getEnreg(tb, crit, false);
	}

	/**
	 * Wraps the single variable index and value in one-element arrays for the array search.
	 */
	public Enregistrement[] getEnreg(int tb, String crit, boolean OU) {
		int[] indexValeursRecherchees = {tb};
		String[] valeursRecherchees = {crit};
		return getEnreg(indexValeursRecherchees, valeursRecherchees, false);
	}

	/**
	 * methode permettant la recherche d'enregistrement
	 * 
	 * @param tb
	 *            tableau des numeros de variables
	 * @param crit
	 *            critere de recherche
	 * @return liste de vecteur d'objet
	 */
	public Vector getEnregVector(int tb[], String[] crit) {
		return getEnregVector(tb, crit, false);
	}

	/**
	 * methode permettant la recherche d'enregistrement
	 * 
	 * @param tb
	 *            tableau des numeros de variables
	 * @param crit
	 *            critere de recherche
	 * @param OU
	 *            "ou" / "et" logic. false par defaut
	 * @return liste de vecteur d'objet
	 */
	public Vector getEnregVector(int tb[], String[] crit, boolean OU) {
		Vector enregistrements = new Vector();

		String type = "";
		if (OU) {
			type = " or ";
		} else {
			type = " and ";
		}

		// Unlike getEnreg, values are bound to ? placeholders, so crit needs no quote escaping;
		// only column names are concatenated.
		String rechercheWhereSQL = "";
		for (int index : tb) {
			rechercheWhereSQL += (rechercheWhereSQL.equals("") ? "" : type )   + tabvar[index].getNom() + " = ?";
		}

		final String query = "SELECT * FROM " +  nomTable + " WHERE " + rechercheWhereSQL;
		Stmt stmt;
		try {
			stmt = db.prepare(query);
			// jsqlite numbers parameters from 1 in placeholder order, which follows the order of
			// tb.
			int position = 1;
			for (int i = 0; i < tb.length; i++) {
				stmt.bind(position++, crit[i]);
			}
			while (stmt.step()) {

				final Enregistrement enregistrement = cursorToEnregistrement(stmt);
				enregistrements.add(enregistrement);
			}
			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}

		return enregistrements;
	}

	/**
	 * inutilise
	 */
	public void creerStructure(String nfic, String ndon, String[] tbnom,
			String[] tbcomm, char[] tbtype, int[] tblong) {
	}

	/**
	 * Inserts one row with a quoted text value per variable, tb[i] going to tabvar[i]; tb needs at
	 * least tabvar.length entries. No key and no geometry are written by this method.
	 */
	public void ajouteEnreg(String[] tb) {
		
		StringBuffer var = new StringBuffer( "(" );
		StringBuffer val = new StringBuffer( "(" );
		for (int i = 0; i < tabvar.length; i++) {
		 if(!tabvar[i].getNom().equals( PK_ID)  && !tabvar[i].getNom().equals( GEOMETRY)){	
			var.append( (i == 0 ? "" : ",")
					+ tabvar[i].getNom() );
			val.append( (i == 0 ? "" : ",") + "'" + echapper(tb[i]) + "'");
		 }
		}
		var.append(")");
		val.append(")");
		final String query = "INSERT INTO " +  nomTable + "  " + var + " values " + val;
		try {
			db.exec( query, null);
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
	}

	/**
	 * Uses the record's number as the key value and its value array, positioned like tabvar.
	 */
	public void modifieEnreg(Enregistrement enregistrement) {
		this.modifieEnreg(enregistrement.getNum() , enregistrement.getValeurs());
	}

	/**
	 * Overwrites every variable of the row whose key equals id, tb[i] into tabvar[i]. E.g. tabvar
	 * [nom, code] with tb {"A", "B"} gives SET nom='A' , code='B' WHERE PK_UID = id; a missing key
	 * changes nothing.
	 */
	public void modifieEnreg(int id, String[] tb) {
		StringBuffer updateVar = new StringBuffer( "") ;
		for (int i = 0; i < tabvar.length; i++) {
			updateVar.append((i == 0 ? "" : " , ") + tabvar[i].getNom() + "='" + echapper(tb[i]) +"'");
			 
		 }
		final String query = "UPDATE " +  nomTable + " SET  " + updateVar + " WHERE " + PK_ID + " = " + id;
		try {
			db.exec(query, null);
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}

	}

	/**
	 * Deletes by key value; a key with no row deletes nothing and raises no error.
	 */
	public void supprimeEnreg(int num) {
		final String query = "DELETE FROM " +  nomTable + "  WHERE " + PK_ID + " = " + num ;
		try {
			db.exec(query, null);
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
	}

	public void importerDonnees(Vector donnees) throws IOException, ExceptAtlas {

	}

	/**
	 * Rebuilds the header as four parallel arrays in a Vector: names, comments, types and lengths,
	 * each index-aligned with tabvar; also refreshes nbvar.
	 */
	public Vector getEntete() {
		nbvar = tabvar.length;
		String tbnom[] = new String[nbvar];
		String tbcomm[] = new String[nbvar];
		char tbtype[] = new char[nbvar];
		int tblong[] = new int[nbvar];

		for (int i = 0; i < nbvar; i++) {
			tbnom[i] = tabvar[i].getNom();
			tbcomm[i] = tabvar[i].getComm();
			tbtype[i] = tabvar[i].getType();
			tblong[i] = tabvar[i].getLongeur();
		}
		Vector entete = new Vector();
		entete.add(tbnom);
		entete.add(tbcomm);
		entete.add(tbtype);
		entete.add(tblong);
		return entete;
	}

	public Comparator getComparateur() {
		
		return comparateur;
	}

	public void setComparateur(Comparator comp) {
		this.comparateur = comp;

	}

	public void toFile(String fichier) throws IOException {
		 
		
	}

	public int getTailleEntete() {
		return 0;
	}

	public int getTailleEnreg() {
		return 0;
	}

	/**
	 * Only the geometry_columns row changes; stored geometries keep their coordinates.
	 * f_table_name is compared as text, so the table name must match its metadata spelling, case
	 * included.
	 */
	private void initialisationProjection() {
		

		final String queryGen = "update geometry_columns set srid= "  +  projection +" where f_table_name = '"+ nomTable   +"'" ;
		try {
			db.exec(queryGen, null);
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
		
	}
	/**
	 * Receives the constructor's table name and indexes the geometry column through Spatialite's
	 * CreateSpatialIndex.
	 */
	private void initialisationIndexSpatial(String nomTable) {
		final String queryGen = "SELECT CreateSpatialIndex('"+ nomTable   +"', 'geometry');" ;
		try {
			db.exec(queryGen, null);
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
		
	}

	public int getNbent() {
		return nbent;
	}

	public int getNbseg() {
		return nbseg;
	}

	public char getType() {
		return type;
	}

	public EntGeo getEnt(int i) {
		return tabent[i];
	}

	/**
	 * Runs the full geometry query and keeps the x array; getY runs the same query again for y.
	 */
	public float[] getX(int i) {
		return getEntSql(i, false).get(0);
	}
	

	/**
	 * Fetches the geometry of the entity whose key is i as WKT, reprojected to projection and,
	 * when asked, simplified with tolerance 100. The LINESTRING( or POLYGON(( wrapper and closing
	 * parentheses are stripped and "x y, x y" pairs parsed, e.g. LINESTRING(1 2, 3 4) gives xs {1,
	 * 3} and ys {2, 4}. The result is a two-element list [xs, ys]; both arrays are empty when the
	 * key is absent or the query fails.
	 */
	private List<float[]> getEntSql(int i, boolean simplification) {
		final int num_entite = i;
		final String query ="select "+ FCT_ASTEXT + "("+ FCT_TRANSFORM + "(" + (simplification ? FCT_SIMPLIFY + "(geometry, 100)" : "geometry") +","+ projection +" )) from " + nom + " where  "+ PK_ID + " = "+ num_entite;
		GregorianCalendar.getInstance().getTimeInMillis();
		List <Float> xs = new Vector<Float>();
		List <Float> ys = new Vector<Float>();
		Stmt stmt;
		try {
			stmt = db.prepare(query);
			while (stmt.step()) {
				
				final String geometry = stmt.column_string(0);
				String points = geometry.replaceAll("LINESTRING\\(", "").replaceAll("\\)", "");
				points = points.replaceAll("POLYGON\\(\\(", "").replaceAll("\\)\\)", "");
				String[] coord_split = points.split(", ");
				for (String couple : coord_split) {
					String[] xy = couple.split(" ");
					// A pair that does not split into exactly two tokens, such as one with a third
					// coordinate, is skipped.
					if(xy.length == 2)
					{
						xs.add( Float.parseFloat(xy[0])) ;
						ys.add( Float.parseFloat(xy[1])) ;
						
					}
					
				}
				
			}
			
			
			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
		
		float tbx[] = new float[xs.size()];
		float tby[] = new float[ys.size()];
		// xs and ys are filled together, so their sizes are equal.
		for (int j = 0; j < xs.size(); j++) {
			tbx[j] = xs.get(j);
			tby[j] = ys.get(j);
		}
		List<float[]> coords = new Vector<float[]>();
		coords.add(tbx);
		coords.add(tby);
		
		return coords;
	}
	
	public float[] getY(int i) {
		return getEntSql(i, false).get(1);
		
	}

	public float getMaxx() {
		return maxx;
	}

	public float getMinx() {
		return minx;
	}

	public float getMaxy() {
		return maxy;
	}

	public float getMiny() {
		return miny;
	}

	final public float getAmpliL() {
		return maxx-minx;
	}

	final public float getAmpliH() {
		return maxy-miny;
	}


	/**
	 * Returns 0 when the entity with key num_entite contains the point (x, y) given in projection,
	 * and -1 when it does not or the query fails. The addQueryIndex clause first restricts
	 * candidates to rows whose index box covers the point.
	 */
	public double estDedans(int num_entite, float x, float y,
			double delta) {
		double resultat = -1;
		final String query ="SELECT * FROM " + nom + "  WHERE "+ PK_ID + " = "+ num_entite + " AND ST_Contains("+GEOMETRY+", GeomFromText('POINT(" + x + " " + y + ")'," + projection +" )) " + addQueryIndex(x, y);
		Stmt stmt;
		try {
			stmt = db.prepare(query);
			while (stmt.step()) {
				stmt.column_string(0);
				stmt.column_string(1);
				resultat = 0;
			}
			
			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
		return resultat;
		
	}

	/**
	 * Returns the key of an entity whose geometry, grown by delta, contains the point; if several
	 * match, the last row stepped wins, and -1 means none. The index pre-filter uses the bare
	 * point, so only rows whose stored box covers the point reach the buffer test.
	 */
	public int getNumEntXY(float x, float y, double delta) {

		final String query = "SELECT "+ PK_ID + ", * FROM " + nom + "  WHERE " + "ST_CONTAINS(" +"ST_BUFFER("+ GEOMETRY + "," + delta +")"+ ", GeomFromText('POINT(" + x + " " + y + ")'," + projection +" )) "+ addQueryIndex(x, y);
		Stmt stmt;
		int id = -1;
		try {
			stmt = db.prepare(query);
			while (stmt.step()) {
				id = stmt.column_int(0);
			}
			
			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
		return id;
	}
	
	/**
	 * Keeps the nearest id and the whole distance Vector; with no match, get(0) on the empty
	 * Vector throws ArrayIndexOutOfBoundsException to the caller.
	 */
	public Object[] getNumEntXYAndDistance(float x, float y, double delta) {
		Object[] res = getAllNumEntXYAndDistance(x, y, delta);
		Object[] resultat = new Object[2];
		resultat[0] = ((Vector)res[0]).get(0);
		resultat[1] = res[1];
				
		
		return resultat;
	}
	
	/**
	 * Returns {Vector<Integer> ids, Vector<Double> distances}, index-aligned and sorted by
	 * ascending distance from the point. A row qualifies when its geometry buffered by delta
	 * contains the point and its index box widened by delta covers it. Both Vectors are empty on
	 * no match or on error; elapsed time is logged.
	 */
	public Object[] getAllNumEntXYAndDistance(float x, float y, double delta) {
		double beforeDB = GregorianCalendar.getInstance().getTimeInMillis();
		final String query = "SELECT "+ PK_ID 
				+ ", ST_DISTANCE(" + GEOMETRY  + ", GeomFromText('POINT(" + x + " " + y + ")'," + projection +" )) AS dist " 
				+ " FROM " 
				+ nom 
				+ "  WHERE " 
				+ "ST_CONTAINS(" 
					+"ST_BUFFER("+ GEOMETRY + "," 
					+ delta
				+")"
				+ ", GeomFromText('POINT(" + x + " " + y + ")'," 
					+ projection +" )) " 
					+ addQueryIndexSimple(x, y, delta)
				+ " ORDER BY dist ASC"; 
		Log.d(LOGCAT_TAG, query);
		Stmt stmt;
		Vector<Integer> resultatId = new Vector<Integer>();
		Vector<Double> resultatDistance = new Vector<Double>();
		try {
			stmt = db.prepare(query);
			while (stmt.step()) {
				int id = stmt.column_int(0);
				double distance =  stmt.column_double(1);
				resultatId.add(id);
				resultatDistance.add(distance);
			}
			
			stmt.close();
		} catch (final Exception e) {
			Log.e(LOGCAT_TAG, e.getMessage());
		}
		

		Object[] resultat = new Object[2];
		resultat[0] = resultatId;
		resultat[1] = resultatDistance;
		

		double afterDB = GregorianCalendar.getInstance().getTimeInMillis();
		Log.d(LOGCAT_TAG, "getAllNumEntXYAndDistance total time: " + (afterDB - beforeDB) + "ms");
		return resultat;
	}
	
	/**
	 * Keeps every id tied with the first, smallest distance; since rows come sorted, the test only
	 * matches ties. E.g. ids {4, 9, 1} with distances {2.0, 2.0, 3.5} give {4, 9}; no match gives
	 * an empty array.
	 */
	public int[] getAllNumEntXYPlusProche(float x, float y, double delta) {
		Object[] res = getAllNumEntXYAndDistance(x, y, delta);
		int nbResultat = ((Vector)res[0]).size();
		int[] resultat = new int[nbResultat];
		int nbPlusProches = 0;
		if(nbResultat > 0)
		{
			double distanceMin = (Double) ((Vector)res[1]).get(0);
			for (int i = 0; i < resultat.length; i++) {
				double distanceMinEnt = (Double) ((Vector)res[1]).get(i);
				if(distanceMinEnt <= distanceMin)
				{
					resultat[nbPlusProches++] = (Integer) ((Vector)res[0]).get(i);
				}
			}
		}
		// seuls les plus proches sont rendus, sans cases a 0 en fin de tableau
		return Arrays.copyOf(resultat, nbPlusProches);
	}

	/**
	 * -1 disables the code_mm filter of the four-argument overload.
	 */
	public int[] getAllNumEntXY(float x, float y, double delta) {
		return getAllNumEntXY(x, y, delta, -1);
	}
	
	public int[] getAllNumEntXY(float[] x, float[] y, double delta) {
		return null;
	}
	
	public Vector getAllNumEntXY(Vector x, Vector y, double delta) {
		float[] tabx = new float[x.size()];
		float[] taby = new float[y.size()];
		int[] res = getAllNumEntXY(tabx, taby, delta);
		Vector v = new Vector();
		for (int i : res) {
			v.add(i);
		}
		return v;
	}
	
	public int[] getAllNumEntXY(UnPoint myp, int delta) {
		return getAllNumEntXY (myp.x, myp.y, delta);
	}

	
	public void creerStructure( String nfic,String ncont, char typ,int lg)
	{}


	/**
	 * permet d'ajouter une entite au fichier de contour
	 */
	public void ajouteEntite(String nomentite, int nument, float[] tx,float[] ty)
	{
		StringBuffer line = new StringBuffer( "GEOMFROMTEXT('LINESTRING(" );
		for (int i = 0; i < tx.length; i++) {
			line.append( (i == 0 ? "" : ",") + tx[i] + " " + ty[i] );
		}
		line.append(")'," + projection + " )");
		String query = "INSERT OR REPLACE INTO " + nom + " (" + PK_ID + ", " + GEOMETRY + ") values (" + nument + " , " + line + ")";
		Stmt stmt;
		try {
			stmt = db.prepare(query);
			stmt.step();
			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
	}


	public void modifieEntite(int num, float[] x, float[] y) {
		StringBuffer line = new StringBuffer( "GEOMFROMTEXT('LINESTRING(" );
		for (int i = 0; i < x.length; i++) {
			line.append( (i == 0 ? "" : ",") + x[i] + " " + y[i] );
		}
		line.append( ")'," + projection + " )" );
		
		final String query = "UPDATE " +  nom + " SET " + GEOMETRY + "=  " + line + " WHERE " + PK_ID + " = " + num ;
		Stmt stmt;
		try {
			stmt = db.prepare(query);
			stmt.step();
			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
		
	}

	/**
	 * Same delete as supprimeEnreg, run through prepare and step instead of exec.
	 */
	public void supprimeEntite(int num) {
		final String query = "DELETE FROM " +  nom + "  WHERE " + PK_ID + " = " + num ;
		Stmt stmt;
		try {
			stmt = db.prepare(query);
			stmt.step();
			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
		
	}

	/**
	 * enregistrement du fichier, non implemente
	 * 
	 * @param fichier
	 *            nom du fichier
	 */
	public void enregistreFichier(String fichier) {
		 throw new Error("Not implemented");
	}

	public EntGeo[] getTabEnt() {
		return this.tabent;
	}

	
	/**
	 * permet de rendre l'entite visible ou non
	 */
	public void setEntVisible(int i, boolean val) {
		// Indexes outside tabent are ignored; a null slot inside the range throws
		// NullPointerException.
		if (i < tabent.length && i >= 0) {
			tabent[i].setEntVisible(val);
		}
	}
	
	/**
	 * permet de savoir si l'entite est visible
	 * 
	 * @return boolean
	 */
	public boolean isEntVisible( int i) {
	
		if (i < tabent.length && i >= 0) {
			return tabent[i].isEntVisible(i);
		} else {
			return false;
		}
	}


	/**
	 * permet de recuperer les entites selectionnees
	 * @param numero numero des entites selectionnees
	 * @return EntGeo[] tableau d'entites selectionnees
	 */
	public EntGeo[] getEntitesNumeros(int numero) {
		// Scans tabent for entities whose number equals numero, skipping null slots; several
		// entities can share a number, hence the array result.
		Vector v = new Vector();
		for (int i = 0; i < tabent.length; i++) {
			if (tabent[i] != null && tabent[i].getNum() == numero) {
				v.add(tabent[i]);
			}
		}
		EntGeo[] ent = new EntGeo[v.size()];
		for (int i = 0; i < ent.length; i++) {
			ent[i] = (EntGeo) v.get(i);
		}
		return ent;
	}

	/**
	 * permet de recuperer les entites selectionnees
	 * 
	 * @param tabent le tableau ou l'on doit extraire les entites
	 * @param numero numero des entites selectionnees
	 * @return EntGeo[] tableau d'entites selectionnees
	 */
	public EntGeo[] getEntitesNumeros(EntGeo tabent[], int numero) {
		// Same filter on the given array, which shadows the tabent field.
		Vector v = new Vector();
		for (int i = 0; i < tabent.length; i++) {
			if (tabent[i] != null && tabent[i].getNum() == numero) {
				v.add(tabent[i]);
			}
		}
		EntGeo[] ent = new EntGeo[v.size()];
		for (int i = 0; i < ent.length; i++) {
			ent[i] = (EntGeo) v.get(i);
		}
		return ent;
	}

	/**
	 * permet de liberer le tableau d'entite
	 * 
	 */
	public void liberationEntGeo() {
		// Nulls each slot but keeps the array length.
		for (int i = 0; i < tabent.length; i++) {
			tabent[i] = null;
		}
	}

	/**
	 * permet d'initialiser le tableau d'entite
	 * 
	 */
	protected void reinitialisation() {
		// Null slots are skipped.
		for (int i = 0; i < tabent.length; i++) {
			if (tabent[i] != null) {
				tabent[i].reinitialisation();
			}
		}
	}

	/**
	 * permet d'initialiser la couche
	 *  
	 */
	protected void reinitialisationSelection() {
		for (int i = 0; i < tabent.length; i++) {
			if (tabent[i] != null) {
				tabent[i].setEntSelectionne(false);
			}
		}
	}

	/**
	 * permet de savoir si l'entite est selectionnee
	 * 
	 * @return boolean
	 */
	public boolean isEntSelectionne(int i) {
		if (i < tabent.length && i >= 0) {
			return tabent[i].isEntSelectionne();
		} else {
			return false;
		}
	}
	
	/**
	 * permet de selectionner ou deselectionner l'entite
	 */
	public void setEntSelectionne(int i, boolean val) {
		if (i < tabent.length && i >= 0) {
			tabent[i].setEntSelectionne(val);
		}
	}

	
	
	/**
	 * permet de selectionner la couche ou desamorcer la selection d'objet de la
	 * couche
	 * @param val true si l'on souhaite la couche comme couche selectionnees sur la carte ou false la couche ne doit pas etre mentionnees
	 *  
	 */
	public void setCoucheSelectionnee(boolean val) {
		// Requires every slot of tabent to be non-null.
		for (int i = 0; i < tabent.length; i++) {
			tabent[i].setCoucheSelectionnee(val);
		}
	}

	/**
	 * permet de dessiner en pointille
	 * @param val true s'il l'on dois dessiner en pointille, false dans la cas contraire
	 *
	 */
	public void setEnPoitille(boolean val) {
		this.enPointille = val;
	}


	/**
	 * Extra WHERE clause keeping rows whose index box contains the point; BuildMBR followed by
	 * MbrMinX and friends gives back xmin, ymin, xmax and ymax, and X() and Y() of the point give
	 * back x and y.
	 */
	private String addQueryIndex(double x, double y) {
		return  " AND rowid in (SELECT pkid FROM idx_" + nom + "_Geometry "
				+ " WHERE MbrMinX(BuildMBR(xmin, ymin,xmax, ymax)) <= X(GeomFromText('POINT(" + x + " " + y + ")'," + projection +" ))"
				+ " AND  MbrMinY(BuildMBR(xmin, ymin,xmax, ymax)) <= Y(GeomFromText('POINT(" + x + " " + y + ")'," + projection +" ))"
				+ " AND  MbrMaxX(BuildMBR(xmin, ymin,xmax, ymax)) >= X(GeomFromText('POINT(" + x + " " + y + ")'," + projection +" ))"
				+ " AND  MbrMaxY(BuildMBR(xmin, ymin,xmax, ymax)) >= Y(GeomFromText('POINT(" + x + " " + y + ")'," + projection +" ))"
				+ ")";
	}
	
	/**
	 * Same filter with the numbers written directly, without geometry functions.
	 */
	private String addQueryIndexSimple(double x, double y) {
		return  " AND rowid in (SELECT pkid FROM idx_" + nom + "_Geometry "
				+ " WHERE" 
				+ " xmin <= " + x
				+ " AND   ymin<= " + y
				+ " AND  xmax >= " + x
				+ " AND  ymax >= " + y
				+ ")";
	}

	/**
	 * Index box widened by delta on every side, compared through geometry functions.
	 */
	private String addQueryIndex(double x, double y, double delta) {
		return  " AND rowid in (SELECT pkid FROM idx_" + nom + "_Geometry "
				+ " WHERE xmin" + "-"+delta
				+ " <= X(GeomFromText('POINT(" + x + " " + y + ")'," + projection +" ))"
				+ " AND ymin-"+delta
				+ " <= Y(GeomFromText('POINT(" + x + " " + y + ")'," + projection +" ))"
				+ " AND xmax+"+delta
				+ " >= X(GeomFromText('POINT(" + x + " " + y + ")'," + projection +" ))"
				+ " AND ymax+"+delta
				+ " >= Y(GeomFromText('POINT(" + x + " " + y + ")'," + projection +" ))"
				+ ")";
	}
	
	/**
	 * Index box widened by delta, plain numbers; e.g. x = 100, y = 50, delta = 5 keeps rows with
	 * xmin <= 105, xmax >= 95, ymin <= 55 and ymax >= 45.
	 */
	private String addQueryIndexSimple(double x, double y, double delta) {
		return  " AND rowid in (SELECT pkid FROM idx_" + nom + "_Geometry "
				+ " WHERE xmin" + "-"+delta
				+ " <= " + x
				+ " AND ymin-"+delta
				+ " <= " + y
				+ " AND xmax+"+delta
				+ " >= " + x
				+ " AND ymax+"+delta
				+ " >= "+ y
				+ ")";
	}
	
	/**
	 * Rectangle written as a closed WKT ring, the first corner repeated at the end, in one fixed
	 * SRID and transformed into another, both written into the text.
	 */
	private String getPolygon2(double minx, double miny, double maxx,
			double maxy) {
		return FCT_TRANSFORM
				+ "(GeomFromText('POLYGON(("+ minx + " "  + miny + "," + minx + " " + maxy  + "," + maxx + " " + maxy + "," + maxx + " "  + miny + "," + minx  + " "  + miny + "))', 4326), 32630"
				+ ")";
	}
	
	/**
	 * SQL expression for the box: a bare BuildMBR when the box is already in projection, otherwise
	 * BuildMBR tagged with projectionPolygon by setsrid and transformed to projection, so it can
	 * be compared with index bounds stored in projection.
	 */
	private String getPolygon(double minx, double miny, double maxx, double maxy, int projectionPolygon) {
		String query = "BuildMBR("+ minx + "," + miny + "," + maxx + "," + maxy + ")";
		if(projectionPolygon != projection)
		{
			query = FCT_TRANSFORM
					+ "(setsrid(BuildMBR("+ minx + "," + miny + "," + maxx + "," + maxy + ")"+ ","+ projectionPolygon +" ), "+ projection+ " )";
		}
		return query;
	}
	
	/**
	 * Returns, per row, the coordinate list of its geometry simplified at 50 and reprojected to
	 * projectionBBox. Every index bound is compared strictly (xmin greater, xmax less, and so on),
	 * so only rows whose index box lies inside the requested box are kept and geometries crossing
	 * its edge are left out. Only a LINESTRING wrapper is stripped before parsing.
	 */
	public List<List<double[]>> getEntiteBBox(double xmin, double ymin, double xmax, double ymax, int projectionBBox) {
		final String query ="select "+ FCT_ASTEXT + "("+ FCT_TRANSFORM + "(" + FCT_SIMPLIFY + "(geometry, 50)" +","+ projectionBBox +" )) FROM " + nom + " where  rowid in (SELECT pkid FROM idx_" + nom + "_Geometry  ";
		// Each piece opens an Mbr call whose parenthesis the next piece closes; the final "))"
		// closes the last call and the rowid subquery.
		final String wherexmin = "WHERE  xmin > MbrMinX(" + getPolygon(xmin, ymin, xmax, ymax, projectionBBox);
		final String whereymin =") AND ymin > MbrMinY(" + getPolygon(xmin, ymin, xmax, ymax, projectionBBox);
		final String wherexmax =") AND  xmax < MbrMaxX(" + getPolygon(xmin, ymin, xmax, ymax, projectionBBox);
		final String whereymax =") AND ymax < MbrMaxY(" + getPolygon(xmin, ymin, xmax, ymax, projectionBBox);
		
		Stmt stmt;
		List<List<double[]>> coords = new Vector<List<double[]>>();
		GregorianCalendar.getInstance().getTimeInMillis();
		try {
			stmt = db.prepare(query + wherexmin + whereymin + wherexmax + whereymax +"))");
			GregorianCalendar.getInstance().getTimeInMillis();
			
			while (stmt.step()) {
				GregorianCalendar.getInstance().getTimeInMillis();
				final String geometry = stmt.column_string(0);
				
				String[] coord_split = geometry.replaceAll("LINESTRING\\(", "").replaceAll("\\)", "").split(", ");
				List <double[]> coordsEntite = new Vector<double[]>(); 
				
				for (String couple : coord_split) {
					String[] xy = couple.split(" ");
					if(xy.length == 2)
					{
						double[] c = {Double.parseDouble(xy[0]), Double.parseDouble(xy[1])};
						coordsEntite.add(c) ;
					}
					
				}
				coords.add(coordsEntite);
				GregorianCalendar.getInstance().getTimeInMillis();
				GregorianCalendar.getInstance().getTimeInMillis();
			}
			stmt.close();
		} catch (final Exception e) {
			Log.e(LOGCAT_TAG, "", e);
		}
		GregorianCalendar.getInstance().getTimeInMillis();
		
		return coords;
	}

	public List<EntGeoSQL> getEntitesInBBox(double xmin, double ymin, double xmax, double ymax, int projectionBBox) {
		return getEntitesInBBox( xmin,  ymin,  xmax,  ymax,  projectionBBox, null);
	}
	
		/**
		 * Returns one EntGeoSQL per row whose index box lies strictly inside the box, carrying its
		 * key and the value of labelName. The geometry is tagged with projection by setsrid,
		 * simplified at 200, reprojected and parsed as POINT(x y). labelName is spliced as an SQL
		 * expression; the shorter overload passes null, which becomes the expression null as
		 * libelle.
		 */
		public List<EntGeoSQL> getEntitesInBBox(double xmin, double ymin, double xmax, double ymax, int projectionBBox, String labelName) {
		final String query ="select "+ FCT_ASTEXT + "("+ FCT_TRANSFORM + "(" + FCT_SIMPLIFY + "(setsrid(geometry, "+ projection + ")"+ ", 200)" +","+ projectionBBox +" )), " + PK_ID + ", "+ labelName + " as libelle from " + nom + " where  rowid in (SELECT pkid FROM idx_" + nom + "_Geometry  ";
		final String wherexmin = "WHERE  xmin > MbrMinX(" + getPolygon(xmin, ymin, xmax, ymax, projectionBBox);
		final String whereymin =") AND ymin > MbrMinY(" + getPolygon(xmin, ymin, xmax, ymax, projectionBBox);
		final String wherexmax =") AND  xmax < MbrMaxX(" + getPolygon(xmin, ymin, xmax, ymax, projectionBBox);
		final String whereymax =") AND ymax < MbrMaxY(" + getPolygon(xmin, ymin, xmax, ymax, projectionBBox);
		
		final String orderby = "";
		Stmt stmt;
		List<EntGeoSQL> entites = new ArrayList<EntGeoSQL>();
		
		try {
			Log.d(LOGCAT_TAG, "SQL : "+ query + wherexmin + whereymin + wherexmax + whereymax +"))" +orderby );
			stmt = db.prepare(query + wherexmin + whereymin + wherexmax + whereymax +"))"+ orderby);
			while (stmt.step()) {
				
				String geometry = stmt.column_string(0);
				String pkd = stmt.column_string(1);
				String libelle = stmt.column_string(2);
				geometry = geometry.replaceAll("POINT\\(", "").replaceAll("\\)", "");
				String[] coord = geometry.split(" ");
				// The key text must parse as an integer, and the geometry must leave at least two
				// tokens after stripping.
				EntGeoSQL ent = new EntGeoSQL(Integer.parseInt(pkd), Double.parseDouble(coord[0]), Double.parseDouble(coord[1]));
				ent.setLabel(libelle);
				entites.add(ent);
			}
		
			stmt.close();
		} catch (final Exception e) {
			Log.e(LOGCAT_TAG, "", e);
		}
		
		
		GregorianCalendar.getInstance().getTimeInMillis();
		return entites;
	}
	
	
	/**
	 * Groups simplified line coordinates by the nature column: each map key is a nature value and
	 * maps to the coordinate lists of its rows. When projectionBBox differs from projection, the
	 * two corners are transformed into projection for the index test and the output is transformed
	 * to projectionBBox; otherwise raw numbers are used. As in the other strict variants, the
	 * index box must lie inside the requested box. code_mm = -1 turns off the extra equality
	 * filter.
	 */
	public Map<String, List<List<double[]>>> getEntitesInBBox(double xmin, double ymin, double xmax, double ymax,
			int projectionBBox, int code_mm ) {
		String vide = "";
		String query = "SELECT "+FCT_ASTEXT+"("+ FCT_SIMPLIFY + "(geometry, 200)), nature FROM " + nom + " WHERE  rowid in (SELECT pkid FROM idx_" + nom + "_Geometry  ";
		if(projectionBBox != projection)
		{
			 query = "SELECT "+ FCT_ASTEXT + "("+ FCT_TRANSFORM + "(" + FCT_SIMPLIFY + "(geometry, 200)" +","+ projectionBBox +" )), nature FROM " + nom + " where  rowid in (SELECT pkid FROM idx_" + nom + "_Geometry  ";
		}
		String wherexmin = "WHERE  xmin > X("+ FCT_TRANSFORM + "(GeomFromText('POINT("+ xmin + " " + ymin + ")'," + projectionBBox +" ), "+projection+")"   ;
		String whereymin =") AND ymin > Y("+ FCT_TRANSFORM + "(GeomFromText('POINT("+xmin+" " + ymin + ")'," + projectionBBox +" ), "+projection+")"   ;
		String wherexmax =") AND  xmax < X("+ FCT_TRANSFORM + "(GeomFromText('POINT("+xmax+" " + ymax + ")'," + projectionBBox +" ), "+projection+")"   ;
		String whereymax =") AND ymax < Y("+ FCT_TRANSFORM + "(GeomFromText('POINT("+xmax+" "+ymax+")'," + projectionBBox +" ), "+ projection+")))"   ;
		// The same-projection branch puts both minimum tests into wherexmin and empties whereymin,
		// so the concatenation below stays valid.
		if(projectionBBox == projection)
		{
			wherexmin = "WHERE  xmin > " + xmin + " AND ymin > " + ymin;
			whereymin = "";
			wherexmax =" AND  xmax < " + xmax;
			whereymax =" AND ymax < " + ymax +")";
		}
		String where = wherexmin + whereymin + wherexmax + whereymax ;
		
		int depCd = code_mm;
		
		if(depCd != -1)
		{
			where += " AND code_mm = " + depCd;
		}
		
		String orderby = "";
		Stmt stmt;
		Map<String, List<List<double[]>>> maps = new HashMap<String, List<List<double[]>>>();
		
		long dbTime =   GregorianCalendar.getInstance().getTimeInMillis();
		try {
			Log.d(LOGCAT_TAG, "SQL : "+ query + where +orderby );
			stmt = db.prepare(query + where + orderby);
			long dbTimeQuery = GregorianCalendar.getInstance().getTimeInMillis();
			Log.d(LOGCAT_TAG, "tps SQL : "+ (dbTimeQuery - dbTime) +"ms");
			while (stmt.step()) {
				final String geometry = stmt.column_string(0);
				final String nature = stmt.column_string(1);
				
				
				String[] coord_split = geometry.replaceAll("LINESTRING\\(", vide).replaceAll("\\)", vide).split(", ");
				List <double[]> coordsEntite = new Vector<double[]>(); 
				
				
				for (String couple : coord_split) {
					String[] xy = couple.split(" ");
					if(xy.length == 2)
					{
						double[] c = {Double.parseDouble(xy[0]), Double.parseDouble(xy[1])};
						coordsEntite.add(c) ;
					}
					
				}
				
				// The first row of a nature creates its list; a null nature becomes a null key,
				// which HashMap accepts.
				List<List<double[]>> coords = maps.get(nature);
				if(maps.get(nature) == null)
				{
					coords = new Vector<List<double[]>>();
					maps.put(nature, coords);
				}
				coords.add(coordsEntite);
			}
		
			stmt.close();
		} catch (final Exception e) {
			Log.e(LOGCAT_TAG, vide, e);
		}
		
		
		long dbTime5 =   GregorianCalendar.getInstance().getTimeInMillis();
		Log.d(LOGCAT_TAG, "Temps TOTAL: "+ (dbTime5 - dbTime) +"ms");
		
		return maps;
	}

	/**
	 * Inserts attributes and a line in one row: tb[i] goes to tabvar[i] as quoted text, a null
	 * value becoming '' instead of null. E.g. tabvar [nom], tb {"A"}, tbx {1, 3}, tby {2, 4} give
	 * (nom,Geometry) values ('A',GEOMFROMTEXT('LINESTRING(1.0 2.0,3.0 4.0)',projection)).
	 */
	public void ajouterEnregWithGeom(String[] tb, float[] tbx, float[] tby) {
		StringBuffer var = new StringBuffer( "(" );
		StringBuffer val = new StringBuffer( "(" );
		for (int i = 0; i < tabvar.length; i++) {
		 if(!tabvar[i].getNom().equals(PK_ID) && !tabvar[i].getNom().equals(GEOMETRY)){
			var.append( (i == 0 ? "" : ",")
					+ tabvar[i].getNom() );
			val.append( (i == 0 ? "" : ",") + "'" + (tb[i] != null ? tb[i].replace("'", "''") : "") + "'");
		 }
		}
		

		StringBuffer line = new StringBuffer( "GEOMFROMTEXT('LINESTRING(");
		for (int i = 0; i < tbx.length; i++) {
			line.append( (i == 0 ? "" : ",") + tbx[i] + " " + tby[i] );
		}
		line.append(")'," + projection + ")");
		
		// The geometry column is appended last in both lists so that names and values stay paired
		// by position.
		var.append("," + GEOMETRY);
		val.append("," + line);
		
		var.append(")");
		val.append(")");
		final String query = "INSERT INTO " +  nomTable + "  " + var + " values " + val;
		Log.d(LOGCAT_TAG, query);
		try {
			db.exec(query, null);
		} catch (final Exception e) {
			Log.e(LOGCAT_TAG, "" , e);
		}
		
	}

	/**
	 * Deletes every row; the table itself remains.
	 */
	public void razCouche() {
		final String query = "DELETE FROM " +  nomTable  ;
		try {
			db.exec(query, null);
		} catch (final Exception e) {
			Log.e(LOGCAT_TAG, "" , e);
		}
		
	}

	/**
	 * Distance along the line from its start to the point's projection onto it:
	 * st_line_locate_point gives a fraction from 0 to 1, multiplied by st_length. E.g. a 200-unit
	 * line with the point projecting at its middle gives 0.5 × 200 = 100. A missing key or an
	 * error returns 0, the same as a point at the start.
	 */
	public double distanceDeutTroncon(int num, float x, float y) {
		final String querylocate = "SELECT st_line_locate_point(Geometry, GeomFromText('POINT("
				+ x + " " + y + ")', " + projection + ")) * st_length(Geometry) FROM "+ nomTable + " where " + PK_ID + " = " + num ;
		Stmt stmt;
		double columnLocate = 0;
		try {
			stmt = db.prepare(querylocate);
			if (stmt.step()) {
				columnLocate = stmt.column_double(0);
			
			}
			stmt.close();
		} catch (final Exception e) {
			Log.e(LOGCAT_TAG, "" , e);
		}
		return columnLocate;
		
	}

	/**
	 * True when projection is between 32600 and 32660 inclusive; the zoom-level getEntiteBBox uses
	 * it to convert corners with UnPoint.toUTM.
	 */
	public boolean estProjectionUTM() {
		return projection >= 32600 && projection <= 32660;
	}
	
	/**
	 * Chooses the simplification tolerance from the zoom level (5 at 14, 2 at 15, 1 otherwise),
	 * then returns the coordinate lists, reprojected to projectionBBox, of rows whose index box
	 * intersects the requested box. MbrIntersects keeps geometries crossing the edge, unlike the
	 * strict-inside variants.
	 */
	public List<List<double[]>> getEntiteBBox(double xmin, double ymin, double xmax, double ymax, int projectionBBox, byte zoomLevel) {
		int valueSimplfy = 1;
		if(zoomLevel == 14 )
		{
			valueSimplfy = 5;
		}else if(zoomLevel == 15 )
		{
			valueSimplfy = 2;
		}
		final String query ="SELECT "+ FCT_ASTEXT + "("+ FCT_TRANSFORM + "(" + FCT_SIMPLIFY + "(geometry, " + valueSimplfy + ")" +","+ projectionBBox +" )) from " + nom + " where  rowid in (SELECT pkid FROM idx_" + nom + "_Geometry  ";
		String wherebBox= "WHERE MbrIntersects(" + getPolygon(xmin, ymin, xmax, ymax, projectionBBox);
		wherebBox += ",BuildMBR(xmin,ymin,xmax ,ymax)))" ;
		
		// For a box in SRID 4326 on a table counted as UTM, the corners are converted in Java with
		// the zone from PrismUtils.getZoneUTM instead of ST_Transform in SQL.
		if(projectionBBox == 4326 && estProjectionUTM())
		{
			UnPoint pUTMMin = new UnPoint(xmin, ymin).toUTM(PrismUtils.getZoneUTM());
			UnPoint pUTMMax = new UnPoint(xmax, ymax).toUTM(PrismUtils.getZoneUTM());
			wherebBox = "WHERE MbrIntersects(BuildMBR(" +pUTMMin.X +","+pUTMMin.Y+","+pUTMMax.X+","+pUTMMax.Y+")"
					+ ",BuildMBR(xmin,ymin,xmax ,ymax)))";
		}
		Stmt stmt;
		List<List<double[]>> coords = new Vector<List<double[]>>();
		GregorianCalendar.getInstance().getTimeInMillis();
		try {
			Log.d(LOGCAT_TAG, " SQL : "+ query + wherebBox);
			stmt = db.prepare(query + wherebBox);
			GregorianCalendar.getInstance().getTimeInMillis();
			
			while (stmt.step()) {
				GregorianCalendar.getInstance().getTimeInMillis();
				final String geometry = stmt.column_string(0);
				String[] coord_split = geometry.replaceAll("LINESTRING\\(", "").replaceAll("\\)", "").split(", ");
				List <double[]> coordsEntite = new Vector<double[]>(); 
				
				for (String couple : coord_split) {
					String[] xy = couple.split(" ");
					if(xy.length == 2)
					{
						double[] c = {Double.parseDouble(xy[0]), Double.parseDouble(xy[1])};
						coordsEntite.add(c) ;
					}
					
				}
				coords.add(coordsEntite);
				GregorianCalendar.getInstance().getTimeInMillis();
				GregorianCalendar.getInstance().getTimeInMillis();
			}
			stmt.close();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		GregorianCalendar.getInstance().getTimeInMillis();
		
		return coords;
	}

	/**
	 * Returns the raw bytes of column indice, a position in SELECT * that counts the key and
	 * geometry columns, unlike tabvar indexes, for the row whose key is valueID; null when no row
	 * matches or on error.
	 */
	public byte[] readPdf(int valueID, int indice)
	{
		final String selectSQL = "SELECT * FROM " +  nomTable + " WHERE " + PK_ID + " = " + valueID ;
		Stmt stmt;
		byte[] geometry ;

		try {
			stmt = db.prepare(selectSQL);
			if (stmt.step()) {
				geometry = stmt.column_bytes(indice);
				stmt.close();
				return geometry;
			}
			stmt.close();

		} catch (final Exception e) {
			e.printStackTrace();
		}
		return null;
		
	}
		
	
	/**
	 * Keys whose geometry buffered by delta contains the point and whose index box widened by
	 * delta covers it, optionally limited to code_mm = depCd; order is whatever SQLite returns,
	 * and no match or an error gives an empty array.
	 */
	public int[] getAllNumEntXY(float x, float y, double delta, int depCd) {
		final String query = "SELECT "+ PK_ID 
				+ " FROM " 
				+ nom 
				+ "  WHERE " 
				+ "ST_CONTAINS(" 
					+"ST_BUFFER("+ GEOMETRY + "," 
					+ delta
				+")"
				+ ", GeomFromText('POINT(" + x + " " + y + ")'," 
					+ projection +" )) " 
					+ addQueryIndexSimple(x, y, delta);
		String queryWithDepartEvt = query;
		if(depCd!=-1)
		{
			queryWithDepartEvt +=  " AND code_mm = " + depCd;
		}
		Log.d(LOGCAT_TAG, queryWithDepartEvt );
		Stmt stmt;
		Vector<Integer> resultatId = new Vector<Integer>();
		try {
			stmt = db.prepare(queryWithDepartEvt);
			Log.d(LOGCAT_TAG, stmt.toString());
			while (stmt.step()) {
				int id = stmt.column_int(0);
				resultatId.add(id);
			}
			
			stmt.close();
			
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG,e.getMessage());
		}
		Log.d(LOGCAT_TAG, "Size:" + resultatId.size());
		int[] resultat = new int[resultatId.size()];
		for (int i = 0; i < resultat.length; i++) {
			resultat[i] = resultatId.get(i);
		}
		return resultat;
	}

	/**
	 * For each row whose variable matches the LIKE pattern comm (% and _ are wildcards, quotes are
	 * doubled), returns its envelope as [min{x, y}, max{x, y}] in the stored projection.
	 */
	public List<List<double[]>> getEnregBBox(int numVar, String comm) {
		final String query = "SELECT MbrMinX((Geometry)), MbrMinY((Geometry)), MbrMaxX((Geometry)), MbrMaxY((Geometry))"
				+ " FROM (SELECT Envelope(Geometry) As Geometry FROM "+ nom + " WHERE " + tabvar[numVar].getNom()+ " LIKE '"+ comm.replaceAll("'", "''") + "')";
		List<List<double[]>> bboxes = new ArrayList<List<double[]>>();
		Stmt stmt;
		try {
			stmt = db.prepare(query);
			double[] min = new double[2]; 
			double[] max =new double[2]; 

			while (stmt.step()) {
				min[0]= stmt.column_double(0);
				min[1]= stmt.column_double(1);
				max[0]= stmt.column_double(2);
				max[1]= stmt.column_double(3);
				List<double[]> rect = new ArrayList<double[]>();
				rect.add(min);
				rect.add(max);
				bboxes.add(rect);
				// New arrays after each row keep the rectangles already added from being
				// overwritten by the next row.
				min = new double[2];
				max = new double[2];
			}

			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "",e);
		}
		return bboxes;
	}

	/**
	 * Runs one query per box, given as [min, max] in projection like the output of getEnregBBox,
	 * and appends the distinct values of the column among rows whose index box intersects it.
	 * Values are distinct per box only, so one found in two boxes appears twice.
	 */
	public List<String> getEnregColumnInBBox(List<List<double[]>> bboxes, int numColonne, boolean distinct) {
		List<String> axes = new ArrayList<String>();
		final String query ="SELECT distinct(" + tabvar[numColonne].getNom() + ") FROM " + nom + " WHERE  rowid in (SELECT pkid FROM idx_" + nom + "_Geometry  ";
		String wherebBox ;
		for(List<double[]> bbox : bboxes)
		{
			
			wherebBox = "WHERE MbrIntersects(" + getPolygon(bbox.get(0)[0], bbox.get(0)[1], bbox.get(1)[0], bbox.get(1)[1], projection);
			wherebBox += ",BuildMBR(xmin,ymin,xmax ,ymax)))";
			Stmt stmt;

			 try {		
			 Log.d(LOGCAT_TAG, query + wherebBox);
				 stmt = db.prepare(query + wherebBox);
					 while (stmt.step()) {
									 String axe = stmt.column_string(0) ;
									axes.add(axe);
					 }
					
					 stmt.close();
			 } catch (final Exception e) {
				 Log.d(LOGCAT_TAG, "",e);
			 }
			 
		 }
		return axes;
	}

	/**
	 * Distinct values of the variable, sorted by SQL ORDER BY on that column, wrapped with the
	 * variable index in a ColonneSQL.
	 */
	public Colonne getColonne(int numVar, boolean b) {
		List<String> enregistrements = new ArrayList<String>();
		final String query = "SELECT DISTINCT (" + tabvar[numVar].getNom() + ") FROM " +  nomTable + " ORDER BY " + tabvar[numVar].getNom() ;
		Stmt stmt;
		try {
			stmt = db.prepare(query);
			while (stmt.step()) {
				
				final String column = stmt.column_string(0);
				enregistrements.add(column);
			}
			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "", e);
		}
		enregistrements.toArray(new String[enregistrements.size()]);

		return new ColonneSQL(numVar,
				enregistrements.toArray(new String[enregistrements.size()]));

	}

	/**
	 * Without GROUP BY, the min and max aggregates fold every matching envelope, after
	 * transformation to projection2, into one row, so on success the result is a single [min, max]
	 * rectangle; an empty list comes back only on error.
	 */
	public List<double[]> getEnregBBox(int numColonne, String comm, int projection2) {
		final String query = "SELECT min(MbrMinX((Geometry))), min(MbrMinY((Geometry))), max(MbrMaxX((Geometry))), max(MbrMaxY((Geometry)))"
				+ " FROM (SELECT Envelope("+FCT_TRANSFORM + "(Geometry, "+ projection2 +"))" +" As Geometry FROM "+ nom + " WHERE " + tabvar[numColonne].getNom()+ " LIKE '"+ comm.replaceAll("'", "''") + "')";
		Log.d(LOGCAT_TAG, query);
		List<double[]> bboxes = new ArrayList<double[]>();
		Stmt stmt;
		try {
			stmt = db.prepare(query);
			double[] min = new double[2]; 
			double[] max =new double[2]; 

			while (stmt.step()) {
				min[0]= stmt.column_double(0);
				min[1]= stmt.column_double(1);
				max[0]= stmt.column_double(2);
				max[1]= stmt.column_double(3);
				List<double[]> rect = new ArrayList<double[]>();
				rect.add(min);
				rect.add(max);
				bboxes = rect;
			}

			stmt.close();
		} catch (final Exception e) {
			Log.d(LOGCAT_TAG, "",e);
		}
		return bboxes;
	}

	/**
	 * One query per box, keeping rows whose index box intersects it and converting them with
	 * cursorToEnregistrement; a row in two overlapping boxes is returned twice.
	 */
	public List<Enregistrement> getEnregInBBox(List<List<double[]>> bboxes) {
		List<Enregistrement> enregistrements = new ArrayList<Enregistrement>();
		final String query ="SELECT * FROM " + nom + " WHERE  rowid in (SELECT pkid FROM idx_" + nom + "_Geometry  ";
		String wherebBox ;
		for(List<double[]> bbox : bboxes)
		{
			
			wherebBox= "WHERE MbrIntersects(" + getPolygon(bbox.get(0)[0], bbox.get(0)[1], bbox.get(1)[0], bbox.get(1)[1], projection);
			wherebBox += ",BuildMBR(xmin,ymin,xmax ,ymax)))";
			Stmt stmt;

			 try {
				 Log.d(LOGCAT_TAG, query + wherebBox);
				 stmt = db.prepare(query + wherebBox);
				 while (stmt.step()) {
					 final Enregistrement enregistrement = cursorToEnregistrement(stmt);
					 enregistrements.add(enregistrement);
				 }
				 stmt.close();
			 } catch (final Exception e) {
				 Log.d(LOGCAT_TAG, "",e);
			 }
			 
		 }
		
		return enregistrements;
	}

	/**
	 * For each box, given in projection, returns EntGeoSQL points for rows whose index box
	 * intersects it and whose listed variables equal the given values. The equality clauses follow
	 * the subquery's closing parenthesis, so they filter the outer table. The geometry is
	 * simplified at 200, transformed to projectionEntGeo and parsed as POINT(x y); the key is read
	 * from result column 1, the first column of *, so the key must be the table's first column.
	 */
	public List<EntGeoSQL> getEntGeoSQLInBBox(List<List<double[]>> bboxes, int projectionBBox, int[] colonnesNumbers, String[] colonnesValeurs, int projectionEntGeo) {
		String rechercheWhereSQL = "";
		for (int i = 0; i < colonnesNumbers.length; i++) {
			rechercheWhereSQL += " AND " + tabvar[colonnesNumbers[i]].getNom() + " = '" + colonnesValeurs[i].replaceAll("'", "''") + "'";
		}
		
		final String query ="SELECT "+ FCT_ASTEXT + "("+ FCT_TRANSFORM + "(" + FCT_SIMPLIFY + "(geometry, 200)" +","+ projectionEntGeo +" )), * FROM " + nom + " WHERE  rowid IN (SELECT pkid FROM idx_" + nom + "_Geometry  ";
		final String whereBbox = "WHERE MbrIntersects(";
		String wherebBox ;
		List<EntGeoSQL> entites = new ArrayList<EntGeoSQL>();
		for(List<double[]> bbox : bboxes)
		{
			wherebBox= whereBbox + getPolygon(bbox.get(0)[0], bbox.get(0)[1], bbox.get(1)[0], bbox.get(1)[1], projection);
			wherebBox += ",BuildMBR(xmin,ymin,xmax ,ymax)))";
			Stmt stmt;
			final String orderby = "";
			
			try {
				Log.d(LOGCAT_TAG, "getEntGeoSQLInBBox:" + query + wherebBox + rechercheWhereSQL + orderby);
				stmt = db.prepare(query + wherebBox + rechercheWhereSQL + orderby);
				while (stmt.step()) {
					
					String geometry = stmt.column_string(0);
					String pkd = stmt.column_string(1);
					geometry = geometry.replaceAll("POINT\\(", "").replaceAll("\\)", "");
					String[] coord = geometry.split(" ");
					EntGeoSQL ent = new EntGeoSQL(Integer.parseInt(pkd), Double.parseDouble(coord[0]), Double.parseDouble(coord[1]));
					entites.add(ent);
				}
			
				stmt.close();
				
			} catch (final Exception e) {
				Log.d(LOGCAT_TAG, e.getMessage());
			}
			
		}
		GregorianCalendar.getInstance().getTimeInMillis();
		return entites;
	}

	/**
	 * Same tie selection as the three-argument overload, on results limited to code_mm = depCd
	 * unless depCd is -1.
	 */
	public int[] getAllNumEntXYPlusProche(Float x, Float y, double delta, int depCd) { 
		Object[] res = getAllNumEntXYAndDistance(x, y, delta, depCd);
		int nbResultat = ((Vector)res[0]).size();
		int[] resultat = new int[nbResultat];
		int nbPlusProches = 0;
		if(nbResultat > 0)
		{
			double distanceMin = (Double) ((Vector)res[1]).get(0);
			for (int i = 0; i < resultat.length; i++) {
				double distanceMinEnt = (Double) ((Vector)res[1]).get(i);
				if(distanceMinEnt <= distanceMin)
				{
					resultat[nbPlusProches++] = (Integer) ((Vector)res[0]).get(i);
				}
			}
		}
		// seuls les plus proches sont rendus, sans cases a 0 en fin de tableau
		return Arrays.copyOf(resultat, nbPlusProches);
	}
	
	/**
	 * Same query as the three-argument overload, with an optional code_mm = depCd filter.
	 */
	public Object[] getAllNumEntXYAndDistance(float x, float y, double delta, int depCd) {
		double beforeDB = GregorianCalendar.getInstance().getTimeInMillis();
		final String query = "SELECT "+ PK_ID 
				+ ", ST_DISTANCE(" + GEOMETRY  + ", GeomFromText('POINT(" + x + " " + y + ")'," + projection +" )) AS dist " 
				+ " FROM " 
				+ nom 
				+ "  WHERE " 
				+ "ST_CONTAINS(" 
					+"ST_BUFFER("+ GEOMETRY + "," 
					+ delta
				+")"
				+ ", GeomFromText('POINT(" + x + " " + y + ")'," 
					+ projection +" )) " 
					+ addQueryIndexSimple(x, y, delta);
		// The code_mm clause is appended before ORDER BY so that the SQL stays valid.
		String queryDepCd = query;
		if(depCd != -1)
		{
			queryDepCd += " AND code_mm = " + depCd;
		}
		queryDepCd += " ORDER BY dist ASC"; 
		Log.d(LOGCAT_TAG, queryDepCd);
		Stmt stmt;
		Vector<Integer> resultatId = new Vector<Integer>();
		Vector<Double> resultatDistance = new Vector<Double>();
		try {
			stmt = db.prepare(queryDepCd);
			while (stmt.step()) {
				int id = stmt.column_int(0);
				double distance =  stmt.column_double(1);
				resultatId.add(id);
				resultatDistance.add(distance);
			}
			
			stmt.close();
		} catch (final Exception e) {
			Log.e(LOGCAT_TAG, e.getMessage());
		}
		

		Object[] resultat = new Object[2];
		resultat[0] = resultatId;
		resultat[1] = resultatDistance;
		

		double afterDB = GregorianCalendar.getInstance().getTimeInMillis();
		Log.d(LOGCAT_TAG, "getAllNumEntXYAndDistance total time: " + (afterDB - beforeDB) + "ms");
		return resultat;
	}

	/**
	 * Reads the stored geometry as WKT, without reprojection. A POINT gives its coordinates; a
	 * LINESTRING is parsed in full, but only its first vertex becomes the entity position. Other
	 * geometry types, a missing key or an error leave the result null.
	 */
	public EntGeoSQL getEntGeoSQL(int uid) {
			EntGeoSQL ent = null;
			String query = "SELECT "+ FCT_ASTEXT + "(" +   GEOMETRY + ")  FROM " + nomTable + " where " + PK_ID + " = " + uid ;
			
			Stmt stmt;
			try {
				Log.d(LOGCAT_TAG, "getEntGeoSQL:" + query);
				stmt = db.prepare(query);
				while (stmt.step()) {
					
					String geometry = stmt.column_string(0);
					String pkd = "" + uid;
					if(geometry.startsWith("POINT"))
					{
						geometry = geometry.replaceAll("POINT\\(", "").replaceAll("\\)", "");
						String[] coord = geometry.split(" ");
						ent = new EntGeoSQL(Integer.parseInt(pkd), Double.parseDouble(coord[0]), Double.parseDouble(coord[1]));
					}else if(geometry.startsWith("LINESTRING"))
					{
						String geometryLigne = geometry.replaceAll("LINESTRING\\(", "").replaceAll("\\)", "");
						Log.d(LOGCAT_TAG, "geometry:" + geometryLigne);
						String[] coords = geometryLigne.split(", ");
						float[] x = new float[coords.length];
						float[] y = new float[coords.length];
						int i = 0 ;
						for (String coord : coords) {
							Log.d(LOGCAT_TAG, "coord:" + coord );
							String[] xy = coord.split(" ");
							x[i] = Float.parseFloat(xy[0]);
							y[i] = Float.parseFloat(xy[1]);
							i++;
						}
						ent = new EntGeoSQL(Integer.parseInt(pkd), x[0], y[0]);
						
					}
				}
			
				stmt.close();
				
			} catch (final Exception e) {
				Log.e(LOGCAT_TAG, "", e);
			}
		
			
			
			return ent;
	}

}

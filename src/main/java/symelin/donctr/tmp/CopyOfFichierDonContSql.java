package symelin.donctr.tmp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import symelin.Colonne;
import symelin.Enregistrement;
import symelin.EntGeo;
import symelin.ExceptAtlas;
import symelin.IFichierCont;
import symelin.IFichierDon;
import symelin.Variable;

import commun.UnPoint;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jsqlite.Database;
import jsqlite.Stmt;

public class CopyOfFichierDonContSql implements IFichierDon, IFichierCont
{	
	
	// -------------------------------------------
	//  Les variables
	// -------------------------------------------
	private String nomTable;
	private String PK_ID;
	private final static String TAG = "MainActivityTest";
	private static String PK_ID_DEFAUT = "PK_UID";
	private String GEOMETRY = "Geometry";
	private SQLiteDatabase database;
	private Database db;
	private int nbvar;
	
	// -------------------------------------------
	//  Les variables de ContGeo
	// -------------------------------------------
	/**
	 * tableau des entités géométriques
	 */
	protected EntGeo[] tabent = new EntGeo[0];
	/**
	 * le nom du fichier contour
	 */
	protected String nom;
	/**
	 * le type de géométrie
	 */
	protected char type;
	/**
	 * la longueur de la géométrie
	 */
	@SuppressWarnings("unused")
	protected int longeur;
	/**
	 * le nombre d'entités
	 */
	protected int nbent;
	/**
	 * le nombre de segments constituant la géométrie
	 */
	protected int nbseg;
 
    // Emprise du fichier contour
	protected float minx, maxx,miny,maxy;

    /**
     * Marqueur pour la mise en pointillé des lignes
     */
    private boolean enPointille;

    // -------------------------------------------
	//  constante utile
	// -------------------------------------------
	
	protected int projection=32630;
	
	/**
	 * tableau des variables
	 */
	protected Variable [] tabvar;
	
	/**
	 * le comparateur des chaînes par défaut
	 */
	private static Comparator COMPARATEUR = new Comparator(){
		/**
		 * La méthode de comparaison
		 *
		 */
		public int compare(Object s1,Object s2){
			// Only String pairs are accepted. Order is String.compareTo, case sensitive, so "Z"
			// sorts before "a".
			if (!(s1 instanceof String)||!(s2 instanceof String)) throw new ClassCastException();
			return ((String)s1).compareTo((String)s2);
		}
	};
	
	/**
	 * le comparateur en cours
	 */
	protected Comparator comparateur = COMPARATEUR;
	
	protected InputStream is;
	
	private static final int PROJECTION = 32630;
	
	// -------------------------------------------
	//  Les constructeurs
	// -------------------------------------------
	public CopyOfFichierDonContSql(Context context, File sqliteDataBae, String nomTable, int projection, String pkid){
		// The table name is kept twice: attribute queries use nomTable, geometry queries use nom.
		this.nomTable = nomTable;
		this.nom = nomTable;
		this.projection = projection;
		this.PK_ID = pkid;
		
		// A failed open is only logged and construction continues. Each later query then reports
		// its own failure in its catch and returns its default result.
		try {
			this.db = new Database();
            this.db.open(sqliteDataBae.toString(), 0x00000006);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "", e);
		}

		// Must run after PK_ID is set and the database is opened, because it filters the columns
		// by PK_ID and reads the schema through db.
		initialisationVariable();
	}
	
	
	/**
	 * Uses the default projection and PK_UID as the key column.
	 */
	public CopyOfFichierDonContSql(Context context, File sqliteDataBae, String nomTable){
		this(context,sqliteDataBae,nomTable,PROJECTION, PK_ID_DEFAUT);
	}
	
	
	/**
	 * Keeps PK_UID as the key column.
	 */
	public CopyOfFichierDonContSql(Context context, File sqliteDataBae, String nomTable, int projection){
		this(context,sqliteDataBae,nomTable,projection, PK_ID_DEFAUT);
	}
	
	
	/**
	 * Vérification de la disponibilité de Spatialite
	 * @return toujours true
	 */
	private boolean verificationSpatialite()
	{
		return true;
	}
	
	private void assertEquals(String string, String column_string) {
		Log.d(TAG, string + " -> "+ column_string);
	}

	/**
	 * Double les apostrophes d'une valeur placée entre quotes dans une requête SQL
	 * @param valeur String la valeur, éventuellement null
	 * @return String la valeur échappée, ou null
	 */
	private static String echappe(String valeur) {
		// Doubling the quote keeps the value one SQL literal: l'eau becomes l''eau inside the
		// quotes. A null value yields the text null between quotes, not SQL NULL.
		return valeur == null ? null : valeur.replace("'", "''");
	}
	// -------------------------------------------
	//  Les méthodes
	// -------------------------------------------

	
	/**
	 * Renvoie le nom du fichier.
	 * @return String
	 */
	public String getNomFichier()
	{
		return nomTable;
	}
	
	public String getNom()
	{
		return nomTable;
	}	
	
	/**
	 * Renvoie le nombre de variables du fichier don.
	 * @return le nombre de variables
	 */
	public int getNbvar()
	{
		return tabvar.length;
	}
	
	/**
	 * Reads column names from the first row only. An empty table makes step() return false and
	 * leaves tabvar empty.
	 */
	public void initialisationVariable2() {
		String requete = "SELECT * FROM "+ nomTable +" LIMIT 1";
		Variable var;
		List<Variable> lVar = new Vector<Variable>();

		try{
			Stmt prepare;
			prepare = db.prepare(requete);

			if(prepare.step()) {
				for(int i = 0; i < prepare.column_count(); i++) {
					String nom = prepare.column_name(i);
					
					if(!nom.equals(PK_ID) && !nom.equals(GEOMETRY)) {
						var = new Variable(this, nom,nom,'C',255,0,0);
						lVar.add(var);
					}
				}
			}
			prepare.close();
		}catch(Exception e){
			e.printStackTrace();
		}

		this.tabvar = lVar.toArray(new Variable[lVar.size()]);
	}
	
	public void initialisationVariable() {
		// The table name is concatenated into the text because SQLite cannot bind an identifier as
		// a parameter.
		String requete = "PRAGMA table_info( "+nomTable+" );";
		Variable var;
		List<Variable> lVar = new Vector<Variable>();
		
		// la colonne 1 du PRAGMA table_info contient le nom de la colonne
		try{
			Stmt prepare;
			prepare = db.prepare(requete);
			
			while(prepare.step()) {
			

				String nom = prepare.column_string(1);

				if(!nom.equals(PK_ID) && !nom.equals(GEOMETRY)) {
					var = new Variable(this, nom,nom,'C',255,0,0);
					lVar.add(var);
				}

			}
			prepare.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	

		// After a failure the list may be empty but tabvar is never null, so getNbvar returns 0
		// rather than throwing.
		this.tabvar = lVar.toArray(new Variable[lVar.size()]);

	}
	
	
	
	



	/**
	 * Renvoie le nombre d'enregistrements du fihier don
	 * @return int le nombre d'enregistrements
	 */
	public int getNbval()
	{
		
		String requete = "SELECT COUNT(*) FROM "+ nomTable;
		
		// -1 is returned when the count cannot be read.
		int resultat = -1;
		try{
			Stmt prepare;
			prepare = db.prepare(requete);

			if(prepare.step()) {
				// COUNT(*) is read as a double and truncated to int.
				resultat = new Double(prepare.column_double(0)).intValue();
			}
			prepare.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return resultat;
	}
	
	/**
	 * Renvoie la ième variable du fihier don
	 * @param i le numéro de la variable
	 * @return Variable la variable de numéro i
	 */
	public Variable getVar(int i)
	{
		return tabvar[i];
	}
	
	/**
	 * Renvoie le numéro de la variable dont le nom est nomv
	 * @param nomv le nom de la variable
	 * @return int numéro de la variable ou -1
	 */
	public int getNumVar(String nomv)
	{
	 	// Linear search where the first matching name wins, or -1 when none does.
	 	for(int i=0;i<tabvar.length;i++)
	    	if (tabvar[i].getNom().equals(nomv))
	        	return i;
	    return -1;
	}
	
	/**
	 * Renvoie la variable dont le nom est nomv
	 * @param nomv String le nom de la variable
	 * @return Variable la variable de nom nom
	 */
	public Variable getVar(String nomv)
	{
	    // Same search returning the Variable itself, or null when no name matches.
	    for(Variable v : tabvar)
	        if (v.getNom().equals(nomv))            	
	            return v;
	    return null;
	}

	/**
	 * Renvoie la ne colonne du fihier don
	 * @param i le numéro de la colonne
	 * @return Colonne toujours null
	 */
	public Colonne getColonne(int i)
	{
		return null;
	}

	/**
	 * Renvoie la table des des enregistrements
	 * @return Enregistrement[] tablea de tous les enregistrements du fichier
	 */
	public Enregistrement[] getAllEnreg()
	{
		List<Enregistrement> listEnreg = new ArrayList<Enregistrement>();
		Enregistrement enregistrement;

		String requete = "SELECT * FROM "+ nomTable;

		try{
			Stmt prepare;
			prepare = db.prepare(requete);

			try {
				while(prepare.step()) {
					enregistrement = cursorToEnregistrement(prepare);
					listEnreg.add(enregistrement);
				}
			} finally {
				prepare.close();
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return listEnreg.toArray(new Enregistrement[listEnreg.size()]);
	}


	/**
	 * Construit l'enregistrement correspondant à la ligne courante de la requête
	 * @param prepare la requête positionnée sur une ligne
	 * @return Enregistrement l'enregistrement construit
	 */
	private Enregistrement cursorToEnregistrement(Stmt prepare)
			throws jsqlite.Exception {
		Enregistrement enregistrement;
		// les colonnes PK_ID et geometry ne font pas partie des valeurs
		String[] valeurs = new String[tabvar.length];
		
		int cpt =0;
		int num = -1;
		for(int e=0 ; e < prepare.column_count() ;e++){
			String valeur = prepare.column_string(e);
			
			if(!prepare.column_name(e).equals(PK_ID) && !prepare.column_name(e).equals(GEOMETRY)) {
				valeurs[cpt++] = valeur; 	
			}	
			
			if(prepare.column_name(e).equals(PK_ID)) {
				num = Integer.parseInt(valeur);
			}
		}
		
		enregistrement = new Enregistrement(this, num, valeurs,false);
		return enregistrement;
	}
	
	/**
	 * Renvoie l'enregistrement numéro i de la table des des enregistrement du fihier don
	 * @param id numéro de l'enregistrement recherché
	 * @return Enregistrement l'enregistrement demandé
	 */
	public Enregistrement getEnreg(int id)
	{
		Enregistrement enregistrement = null;

		// id is an int, so concatenating it cannot alter the query. If several rows match, the
		// last one wins; with none, null is returned.
		String requete = "SELECT * FROM "+ nomTable + " where "+ PK_ID +" = "+id;

		try{
			Stmt prepare;
			prepare = db.prepare(requete);

			while(prepare.step()) {
				enregistrement = cursorToEnregistrement(prepare);
			}
			
			prepare.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return enregistrement;
	}
	
	
	
	/**
	 * Renvoie la table des des enregistrements dont le numéro figure dans tb
	 * @param tb table des numéros des enregistrements demandés
	 * @return Enregistrement[] tablea des enregistrements demandés
	 */
	public Enregistrement[] getEnreg(int[] tb)
	{
		List<Enregistrement> listEnreg = new ArrayList<Enregistrement>();
		Enregistrement enregistrement;

		String predicat = "";
		for (int num : tb) {
			// Builds a list such as "3, 7, 12". Result order follows the database, not tb, and a
			// number repeated in tb does not repeat its row.
			predicat = predicat + ( predicat.equals("") ? "" : ", ") + num;
		}
		
		String requete = "SELECT * FROM "+ nomTable + " where "+ PK_ID +" in ("+predicat+")";
		
		try{
			Stmt prepare;
			prepare = db.prepare(requete);

			while(prepare.step()) {
				enregistrement = cursorToEnregistrement(prepare);
				listEnreg.add(enregistrement);	
			}
			
			prepare.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return listEnreg.toArray(new Enregistrement[listEnreg.size()]);
	}
	
	/**
	 * Renvoie la table des des enregistrements répondant à la requête définie par num et crit
	 * @param num table des index de variables sur lesquelles porte la requête
	 * @param crit table des valeurs correspondant aux variables concernées
	 * @return Enregistrement[] tablea des enregistrements demandés
	 */
	public Enregistrement[] getEnreg(int[] num, String[] crit)
	{
		List<Enregistrement> listEnreg = new ArrayList<Enregistrement>();
		Enregistrement enregistrement;

		String predicat = "";
		for (int numVar : num) {
			predicat = predicat + ( predicat.equals("") ? "" : " and " )+ tabvar[numVar].getNom()+ " = ?";
		}
		
		String requete = "SELECT * FROM "+ nomTable + " WHERE "+ predicat;

		try{
			Stmt prepare;
			prepare = db.prepare(requete);
			for (int i = 0; i < num.length; i++) {
				// crit[i] va avec num[i] : avec num {2, 5}, crit[0] et crit[1] sont liés.
				prepare.bind(i + 1, crit[i]);
			}

			while(prepare.step()) {
				enregistrement = cursorToEnregistrement(prepare);
				listEnreg.add(enregistrement);	
			}
			
			prepare.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return listEnreg.toArray(new Enregistrement[listEnreg.size()]);

	}
	
	/**
	 * Renvoie la table des des enregistrements répondant à la requête définie par num et crit
	 * Avec possibilité d'associer les critères avec un opérateur ET ou OU
	 * @param num table des index de variables sur lesquelles porte la requête
	 * @param crit table des valeurs correspondant aux variables concernées
	 * @param operateurOu true pour associer les critères par OU, false pour ET
	 * @return Enregistrement[] tablea des enregistrements demandés
	 */
	public Enregistrement[] getEnreg(int[] num, String[] crit, boolean operateurOu)
	{
		List<Enregistrement> listEnreg = new ArrayList<Enregistrement>();
		Enregistrement enregistrement;

		String operateur = (operateurOu) ? " or " : " and ";
		
		String predicat = "";
		for( int index = 0 ; index< num.length ; index++) {
			// Here crit runs parallel to num, unlike the bound variants: num {2, 5} pairs with
			// crit[0] and crit[1]. Values are written inline between quotes after echappe, not
			// bound.
			predicat = predicat + ( predicat.equals("") ? "" : operateur )+ tabvar[num[index]].getNom()+ " = '"+echappe(crit[index])+"'";
		}
		
		String requete = "SELECT * FROM "+ nomTable + " WHERE "+ predicat;

		try{
			Stmt prepare;
			prepare = db.prepare(requete);

			while(prepare.step()) {
				enregistrement = cursorToEnregistrement(prepare);
				listEnreg.add(enregistrement);	
			}

			prepare.close();
		}catch(Exception e){
			e.printStackTrace();
		}

		return listEnreg.toArray(new Enregistrement[listEnreg.size()]);
	}

	
	/**
	 * Renvoie la table des des enregistrements répondant à la requête définie par num et crit
	 * @param num index de variable sur laquelle porte la requête
	 * @param crit valeur correspondant à la variable concernée
	 * @return Enregistrement[] tablea des enregistrements demandés
	 */
	public Enregistrement[] getEnreg(int num, String crit)
	{
		return getEnreg(num, crit, false);
	}
	
	/**
	 * Renvoie la table des des enregistrement répondant à la contrainte de la requête
	 * @param num index de variable sur laquelle porte la requête
	 * @param crit valeur correspondant à la variable concernée
	 * @return Enregistrement[] tablea des enregistrements demandés
	 */
	public Enregistrement[] getEnreg(int num, String crit, boolean operateurOu)
	{
		int[] indexValeursRecherchees = new int[] {num};
		String[] valeursRecherchees = new String[]{crit};
		// With a single criterion AND and OR give the same result, so the operator passed on does
		// not matter.
		return getEnreg(indexValeursRecherchees, valeursRecherchees, false);
	}
	
	/**
	 * Renvoie la table des des enregistrements répondant à la requête définie par num et crit
	 * @param num table des index de variables sur lesquelles porte la requête
	 * @param crit table des valeurs correspondant aux variables concernées
	 * @return Vector vecteur des enregistrements demandés
	 */
	public Vector getEnregVector(int[] num, String[] crit)
	{
		return getEnregVector(num, crit, false);
	}

	
	/**
	 * Renvoie la table des des enregistrements répondant à la requête définie par num et crit
	 * Avec possibilité d'associer les critères avec un opérateur ET ou OU
	 * @param num table des index de variables sur lesquelles porte la requête
	 * @param crit table des valeurs correspondant aux variables concernées
	 * @param operateurOu true pour associer les critères par OU, false pour ET
	 * @return Vector vecteur des enregistrements demandés
	 */
	public Vector getEnregVector(int[] num, String[] crit, boolean operateurOu) {
		// A Vector is used so the cast on return always succeeds.
		List<Enregistrement> listEnreg = new Vector<Enregistrement>();
		Enregistrement enregistrement;

		String operateur = (operateurOu) ? " or " :  " and ";

		String predicat = "";
		for (int numVar : num) {
			predicat = predicat + ( predicat.equals("") ? "" : operateur )+ tabvar[numVar].getNom()+ " = ?";
		}

		String requete = "SELECT * FROM "+ nomTable + " WHERE "+ predicat;

		try{
			Stmt prepare;
			prepare = db.prepare(requete);
			for (int i = 0; i < num.length; i++) {
				prepare.bind(i + 1, crit[i]);
			}

			while(prepare.step()) {
				enregistrement = cursorToEnregistrement(prepare);
				listEnreg.add(enregistrement);	
			}
			
			prepare.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return (Vector<Enregistrement>) listEnreg;
	}

	
	/**
	 * Cette méthode n'a aucun effet.
	 * @param a String
	 * @param b String
	 * @param cnoms String[]
	 * @param ccomms String[]
	 * @param ctypes[] char
	 * @param clongeurs int[]
	 */
	public void creerStructure(String a, String b, String[] cnoms, String[] ccomms, char[] ctypes, int[] clongeurs)
	{
		
	}
	
	/* (non-Javadoc)
	 * @see symelin.IFichierDon#ajouteEnreg(java.lang.String[])
	 */
	public void ajouteEnreg(String[] valeurs)
	{
		// valeurs must be parallel to tabvar. Every value is inserted as quoted text, and PK_ID is
		// left for the database to assign.
		StringBuffer variables = new StringBuffer("(");
		StringBuffer valeursR = new StringBuffer("(");
		
		for(int i=0 ; i< tabvar.length  ;i++) {
			if(!tabvar[i].getNom().equals(PK_ID) && !tabvar[i].getNom().equals(GEOMETRY)) {
				// The comma is left out only for i == 0. That holds because tabvar never contains
				// PK_ID or GEOMETRY, so index 0 is always written first.
				variables.append((i==0 ? "" : ",") +tabvar[i].getNom());
				valeursR.append((i==0 ? "" : ",") +"'"+echappe(valeurs[i])+"'");
			}
			
		}
		
		variables.append(")");
		valeursR.append(")");

		String requete = "INSERT INTO "+ nomTable +"  "+variables+" values "+valeursR;

		try{
			db.exec(requete, null);
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Modifie dans le fichier de données l'enregistrement donné en paramètre.
	 * @param enreg Enregistrement le fichier de données contient un attribut num, utile.
	 */
	public void modifieEnreg(Enregistrement enreg)
	{
		modifieEnreg(enreg.getNum(), enreg.getValeurs());
	}
	/**
	 * Affecte les valeurs aux variables de l'enregistrement de numéro id.
	 * @param id int numéro de l'enregistrement
	 * @param valeurs String[] tablea des valeurs des variables pour cet enregistrement
	 */
	public void modifieEnreg(int id, String[] valeurs)
	{
		
		StringBuffer variables = new StringBuffer("");

		for(int i=0 ; i< tabvar.length  ;i++) {
				// Every variable is rewritten, so valeurs needs tabvar.length entries. If no row
				// has PK_ID equal to id, nothing changes.
				variables.append((i==0?"":" , ") +tabvar[i].getNom()+"='"+echappe(valeurs[i])+"'");
		}
					
		String requete = "UPDATE "+nomTable+" SET  "+variables+" WHERE "+PK_ID+" = "+id;
		try{
			db.exec(requete, null);
			
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Supprime du fichier de données l'enregistrement numéro num.
	 * @param num int numéro de l'enregistrement à supprimer
	 */
	public void supprimeEnreg(int num)
	{				
		String requete = "DELETE FROM "+nomTable+" " +
				" WHERE "+PK_ID+" = "+num;

		try{
			db.exec(requete, null);
			
		}catch(Exception e){
			e.printStackTrace();
		}	}


	/**
	 * Cette méthode n'a aucun effet.
	 * @param donnees Vector
	 * @throws IOException
	 * @throws ExceptAtlas
	 */
	public void importerDonnees(Vector donnees) throws IOException, ExceptAtlas
	{			
	}

	/**
	 * Returns four parallel arrays, in order names, comments, types and lengths, each sized by
	 * nbvar.
	 */
	public Vector getEntete()
	{
		
		nbvar = tabvar.length;
		String[] nomsVariables = new String[nbvar];
		String[] commentairesVariables = new String[nbvar];
		char[] typesVariables = new char[nbvar];
		int[] tableauLongueurs = new int[nbvar];
		
		for(int i=0 ; i<nbvar ;i++) {
			nomsVariables[i] = tabvar[i].getNom();
			commentairesVariables[i] = tabvar[i].getComm();
			typesVariables[i] = tabvar[i].getType();
			tableauLongueurs[i] = tabvar[i].getLongeur();
		}
		
		
		Vector table = new Vector();

    	table.add(nomsVariables);
        table.add(commentairesVariables);
        table.add(typesVariables);
        table.add(tableauLongueurs);

        return table;
	}
	
	/**
	 * Renvoie le comparateur des chaînes ayant servi à avoir le tablea qui est lu
	 * dans le fihier
	 */
	public Comparator getComparateur(){
		return comparateur;
	}
	
	/**
	 * Fixe le comparateur des chaînes ayant servi à avoir le tablea qui est lu
	 * dans le fihier
	 */
	public void setComparateur(Comparator comp){
		this.comparateur = comp;
	}
	
	/**
	 * Cette méthode n'a aucun effet.
	 * @param nom String
     * @throws IOException
	 */
	public void toFile(String nom) throws IOException
	{
	}
	
	
	public int getTailleEntete()
	{
		return 0;
	}


	public int getTailleEnreg()
	{
		return 0;
	}

	
	private void initialisationUtm30N() {
		
		// Changes only the SRID recorded in geometry_columns for table class2. Stored coordinates
		// are not transformed.
		String requeteGeneration = "update geometry_columns set srid= "+projection+" where f_table_name = 'class2'";
		try{
			db.exec(requeteGeneration, null);

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void initialisationIndexSpatial(String table) {
		
		// The idx_<table>_Geometry tables queried by addQueryIndex and the bounding-box methods
		// are the R*Tree that this Spatialite call builds.
		String requeteGeneration = "SELECT CreateSpatialIndex('"+table+"', 'geometry');";
		try{
			db.exec(requeteGeneration, null);

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * @see symelin.IFichierCont
	 */
	public int getNbent() 
	{
		return nbent;
	}
	
	/**
	 * @see symelin.IFichierCont
	 */
	public int getNbseg()
	{
		return nbseg;
	}		
	
	/**
	 * @see symelin.IFichierCont
	 */
	public char getType() 
	{
		return type;
	}
	
	/**
	 * @see symelin.IFichierCont
	 */
	public EntGeo getEnt(int num) 
	{
		return tabent[num];
	}
	
	/**
	 * @see symelin.IFichierCont
	 */
	public float[] getX(int num) 
	{		
		return getEnt(num).getX();
	}
	
	/**
	 * @see symelin.IFichierCont
	 */
	public float[] getY(int num) 
	{		
		return getEnt(num).getY();
	}
	
	/**
	 * @see symelin.IFichierCont
	 */
	public float getMaxx() 
    {
		return maxx;
	}
	
	/**
	 * @see symelin.IFichierCont
	 */
	public float getMinx() 
    {
		return minx;
	}
	
	/**
	 * @see symelin.IFichierCont
	 */
	public float getMaxy() 
    {
		return maxy;        
	}
	
	/**
	 * @see symelin.IFichierCont
	 */
	public float getMiny() 
    {		
		return miny;
	}

    /**
     * Renvoie l'amplitude selon les x (LARGEUR) du cadre lié a ce fichier continu
     * @return float l'information demandée
     * @see symelin.IFichierCont
     */
    final public float getAmpliL() {
        // Width of the extent: minx 100 and maxx 350 give 250.
        return maxx - minx;
    }

    /**
     * Renvoie l'amplitude selon les y (HAUTEUR) du cadre lié a ce fichier continu
     * @return float l'information demandée
     * @see symelin.IFichierCont
     */
    final public float getAmpliH() {
        // Height of the extent: miny 20 and maxy 80 give 60.
        return maxy - miny;
    }
    
	/**
	 * Exécute la requête de présence du point dans l'entité num
	 * @return 0 si le point est dans l'entité num, -1 sinon
	 */
	public double estDedans(int num, float x, float y,double marge) {

		double resultat = -1;
		
		String requete = "SELECT * FROM "+ nom + "  WHERE "+ PK_ID +" = "+num+
				" AND ST_Contains("+GEOMETRY+", GeomFromText('POINT("+x+" "+y+")',"+projection+" )) "+ addQueryIndex(x,y)+
				""; 
		
		try{
			Stmt prepare;
			prepare = db.prepare(requete);
			
			
			while(prepare.step()) {
				
				prepare.column_string(0);
				prepare.column_string(1);
				resultat = 0;
			}
			prepare.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return resultat;
	}

	
	/**
	 * Renvoie le numéro d'entité de la zone contenant le point x,y
	 * @param x float
	 * @param y float
	 * @return int retourne -1 si le point n'est pas dans une zone
	 *
	 */
	public int getNumEntXY(float x,float y, double distance) {
		
		
		// Matches points within distance of the geometry through ST_BUFFER. When several entities
		// match, the last row read is returned.
		String requete = "SELECT "+PK_ID+", * FROM "+ nom + "  WHERE ST_CONTAINS(ST_BUFFER("+GEOMETRY+","+distance+"), GeomFromText('POINT("+x+" "+y+")',"+projection+" )) "+addQueryIndex(x,y,distance)+
				""; 
		int resultat = -1;
		try{
			Stmt prepare;
			prepare = db.prepare(requete);
			
			
			while(prepare.step()) {

				
				int id= prepare.column_int(0);
				resultat = id;
				
			}
			prepare.close();
		}catch(Exception e){
			e.printStackTrace();
		}

		return resultat;
	}
	
	
	/**
	 * 
	 * @param x longitude en UTM 30 N
	 * @param y latitude en UTM 30 N
	 * @return
	 */
	public Object[] getNumEntXYAndDistance(float x, float y, double distance) {

		// Keeps only the first id but returns the whole distance vector. The id is -1 when no
		// entity matches.
		Object[] res = getAllNumEntXYAndDistance(x, y, distance);
		Object[] resultat = new Object[] {
				((Vector<Integer>) res[0]).isEmpty() ? -1 : ((Vector<Integer>) res[0]).get(0),
				res[1]};  


		return resultat;
	}
	
	/**
	 * 
	 * @param x longitude en UTM 30 N
	 * @param y latitude en UTM 30 N
	 * @return
	 */
	public Object[] getAllNumEntXYAndDistance(float x, float y, double distance) {

		// The two vectors stay parallel: entry i of the distances belongs to entry i of the ids.
		// st_distance is 0 for a point inside the geometry.
		String requete = "SELECT "+PK_ID+", st_distance("+GEOMETRY+", GeomFromText('POINT("+x+" "+y+")',"+projection+" ))"+
				"  FROM "+ nom + "  WHERE ST_CONTAINS(ST_BUFFER("+GEOMETRY+","+distance+"), GeomFromText('POINT("+x+" "+y+")',"+projection+" )) "+addQueryIndex(x,y)+
				""; 
		Vector<Integer> resultatId = new Vector<Integer>();
		Vector<Double> resultatDistance = new Vector<Double>();
		try{
			Stmt prepare;
			prepare = db.prepare(requete);


			while(prepare.step()) {


				int id= prepare.column_int(0);
				double reste =  prepare.column_double(1);
				resultatId.add(id);
				resultatDistance.add(reste);
			}
			prepare.close();
		}catch(Exception e){
			e.printStackTrace();
		}

		Object[] resultat = new Object[] {resultatId,resultatDistance};  


		return resultat;
	}
	
	

	/**
	 * 
	 * @param x longitude en UTM 30 N
	 * @param y latitude en UTM 30 N
	 * @return
	 */
	public int[] getAllNumEntXYPlusProche(float x, float y, double distance) {

		Object[] res = getAllNumEntXYAndDistance(x, y, distance);
		int[] resultat = new int[((Vector<Integer>) res[0]).size()]; 
		
		for(int i=0 ; i<resultat.length ; i++) {
			resultat[i] = ((Vector<Integer>) res[0]).get(i); 
		}

		return resultat;
	}
	
	
	/**
	 * Renvoie les numéros d'entités des zones contenant le point x,y
	 * @param x float
	 * @param y float
	 * @return int[] les numéros trouvés
	 *
	 */
	public int[] getAllNumEntXY(float x,float y, double distance) {


		// The index pre-filter is widened by the same distance as the buffer, so an entity whose
		// box lies within distance of the point still reaches the exact ST_BUFFER test.
		String requete = "SELECT "+PK_ID+" FROM "+ nom + "  WHERE ST_CONTAINS(ST_BUFFER("+GEOMETRY+","+distance+"), GeomFromText('POINT("+x+" "+y+")',"+projection+" )) "+addQueryIndex(x,y,distance)+
				""; 
		Vector<Integer> resultatId = new Vector<Integer>();
		try{
			Stmt prepare;
			prepare = db.prepare(requete);


			while(prepare.step()) {


				int id= prepare.column_int(0);
				resultatId.add(id);
			}
			prepare.close();
		}catch(Exception e){
			e.printStackTrace();
		}

		int[] resultat = new int[resultatId.size()]; 

		for(int i=0 ; i<resultat.length ; i++) {
			resultat[i] = resultatId.get(i); 
		}

		return resultat;
	}
	
	
	/**
	 * Non implémentée.
	 * @param x float[]
	 * @param y float[]
	 * @return null
	 *
	 */
	public int[] getAllNumEntXY(float [] x,float [] y, double distance) {

		
		return null;
	}
	
	/**
	 * Donne le tablea des numéro des entités de ce fichier continu.

	 */
	public Vector getAllNumEntXY(Vector x,Vector y,double dist)
	{
		float[] xx = new float[x.size()];
		float[] yy = new float[y.size()];
		for(int i=0 ; i<xx.length ; i++) xx[i] = ((Number) x.get(i)).floatValue();
		for(int i=0 ; i<yy.length ; i++) yy[i] = ((Number) y.get(i)).floatValue();
		int[] r = getAllNumEntXY(xx, yy, dist);
		Vector res  = new Vector();
		if(r != null) for(int i : r) res.add(i);
		return res;
	}
	
	/**
	 * Donne le tablea des numéro des entités comprenant ou pas au moins 
	 * un point constituant les entités de ce fichier continu.
	 *
	 */
	public int[] getAllNumEntXY(UnPoint myp,int dist)
	{
		// The int distance is widened to double for the point query.
		return getAllNumEntXY(myp.x,myp.y,dist);
	}
	
	
	public void creerStructure(String nom, String nomticmm, char typegeom, int longidonnee)
	{
	
	}
	
	public void ajouteEntite(String nomticmm, int nument, float[] x, float[] y) {
		
		
		// Builds the WKT of a line string from parallel arrays. x {1, 2} and y {3, 4} give
		// LINESTRING(1.0 3.0,2.0 4.0), since floats print with a decimal part. y must be at least
		// as long as x.
		StringBuffer variables = new StringBuffer("GEOMFROMTEXT('LINESTRING(");
		
		for(int i=0 ; i< x.length  ;i++) {
			variables.append((i==0 ? "" : ",") +""+x[i]+" "+y[i] );
		
		}
		
		variables.append(")',"+projection+" )");
		// INSERT OR REPLACE removes any existing row with the same PK_ID before inserting. The
		// attribute columns of that row are therefore not kept.
		String requete = "INSERT OR REPLACE INTO "+ nom +" ("+PK_ID+", "+GEOMETRY+") values ("+
				nument+" , "+variables+")";

		try{
			Stmt prepare;

			prepare = db.prepare(requete);
			prepare.step();
			prepare.close();

			
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void modifieEntite(int num, float[] x, float[] y) {
		
		
		StringBuffer variables = new StringBuffer("GEOMFROMTEXT('LINESTRING(");
		
		for(int i=0 ; i< x.length  ;i++) {
			variables.append((i==0 ? "" : ",") +""+x[i]+" "+y[i] );
		
		}
		
		variables.append(")',"+projection+" )");
		String requete = "UPDATE "+nom+" SET "+GEOMETRY+"=  "+variables +
				" WHERE "+PK_ID+" = "+num;

		try{
			Stmt prepare;

			prepare = db.prepare(requete);
			prepare.step();
			prepare.close();

			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	
	public void supprimeEntite(int num) {
		
		String requete = "DELETE FROM "+nom+" " +
		" WHERE "+PK_ID+" = "+num;

		try{
			Stmt prepare;

			prepare = db.prepare(requete);
			prepare.step();
			prepare.close();

			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	/**
	 * Non implémentée.
	 */
	public void enregistreFichier(String n)
	{
		throw new Error("Not implemented");
	}

	/**
	 * Renvoie le tablea des entités de ce fichier.
	 * @return EntGeo[] le tablea des entités
	 */
	public EntGeo[] getTabEnt()
	{
		return tabent;
	}
	
	/**
	 * Indique que la ne entité est visible
	 * @param num n° d'entité concernée
	 */
	public void setEntVisible(int num,boolean visible)
	{
		// An out-of-range num is ignored silently.
		if(num >= 0 && num < tabent.length)tabent[num].setEntVisible(visible);
	}
	
	/**
	 * Précise si la ne entité est visible
	 * @param num n° d'entité concernée
	 */
	public boolean isEntVisible(int num)
	{
		// An out-of-range num reports false rather than throwing.
		if(num >= 0 && num < tabent.length)return tabent[num].isEntVisible(num);
		return false;
	}
	
	/**
	 * Renvoie les entités géométriques de ce fichier dont le numéro est numero
	 * @param numero
	 * @return
	 */
	public EntGeo[] getEntitesNumeros(int numero)
	{
		// Several entities can carry the same number, so all of them are collected. Null slots are
		// skipped.
		Vector v=new Vector();
		for(int i=0;i<tabent.length;i++)
			if(tabent[i]!=null)
				if(tabent[i].getNum()==numero)
					v.add(tabent[i]);
		int l=v.size();
		EntGeo[] ent=new EntGeo[l];
		for(int i=0;i<l;i++)
			ent[i]=(EntGeo)v.get(i);
		
		return ent;
	}

	/**
	 * renvoie les entités géométriques dont le numéro est numero
	 * @param tabent tablea des entités
	 * @param numero numéro recherché
	 * @return EntGeo[] les EntGeo recherchées
	 */
	public EntGeo[] getEntitesNumeros(EntGeo[] tabent,int numero)
	{
		Vector v=new Vector();
		for(int i=0;i<tabent.length;i++)
			if(tabent[i]!=null)
				if(tabent[i].getNum()==numero)
					v.add(tabent[i]);
		int l=v.size();
		EntGeo[] ent=new EntGeo[l];
		for(int i=0;i<l;i++)
			ent[i]=(EntGeo)v.get(i);
		
		return ent;
	}

	/**
	 * Met à null toutes les entités de tabent de façon à ce que
	 * les entités puissent être libérées en mémoire par le ramasse miette.
	 */
	public void liberationEntGeo()
	{
    	// The array keeps its length and only its slots are cleared. Methods that skip null slots
    	// keep working, but getEnt then returns null.
    	for(int i=0;i<tabent.length;i++)
    		if(tabent[i]!=null)
    			tabent[i]=null;
	}

	/**
	 * Réinitialise toutes les entités de tabent.
	 */
	protected void reinitialisation()
	{
    	for(int i=0;i<tabent.length;i++)
    		if(tabent[i]!=null)
    			tabent[i].reinitialisation();
	}
	
	/**
	 * Désélectionne toutes les entités de tabent
	 */
	protected void reinitialisationSelection()
	{
    	for(int i=0;i<tabent.length;i++)
    		if(tabent[i]!=null)
    			tabent[i].setEntSelectionne(false);
    	
	}
		
	/**
	 * Précise si la ne entité est séléctionnée
	 * @param num n° d'entité concernée
	 */
	public boolean isEntSelectionne(int num)
	{
		// An out-of-range num reports false rather than throwing.
		if(num >= 0 && num < tabent.length)return tabent[num].isEntSelectionne();
		return false;
	}
	
	/**
	 * Sélectionne ou dé sélectionne la ne entité
	 * @param num n° d'entité concernée
	 */
	public void setEntSelectionne(int num,boolean select)
	{
		if(num >= 0 && num < tabent.length)tabent[num].setEntSelectionne(select);
	}
	
	/**
	 * Change la sélection de tout les entités du fichier
	 * @param select
	 */
	public void setCoucheSelectionnee(boolean select)
	{
		for(int i = 0; i < tabent.length; i++)
			tabent[i].setCoucheSelectionnee(select);
	}

    /**
     * Demande les entités géométriques à s'afficher en pointillé ou pas
     * @param enPointille boolean
     */
    public void setEnPoitille(boolean enPointille) {
        this.enPointille = enPointille;      
    }
    
    /**
     * Complète une requête sql avec la condition rectangle englobant
     * @param x
     * @param y
     * @return
     */
    private String addQueryIndex(double x, double y) {

		// Restricts candidates to the R*Tree entries whose bounding box contains the point. The
		// index pkid column holds the table rowid, hence the rowid comparison. No margin is added,
		// so only entities whose plain box already holds the point go on to the exact test.
		return   	" AND rowid in (SELECT pkid FROM idx_"+nom+"_Geometry  WHERE " +
				"MbrMinX(BuildMBR(xmin, ymin,xmax, ymax)) <= X(GeomFromText('POINT("+x+" "+y+")',"+projection+" )) AND " +
				" MbrMinY(BuildMBR(xmin, ymin,xmax, ymax)) <= Y(GeomFromText('POINT("+x+" "+y+")',"+projection+" )) AND " +
				" MbrMaxX(BuildMBR(xmin, ymin,xmax, ymax)) >= X(GeomFromText('POINT("+x+" "+y+")',"+projection+" )) AND " +
				" MbrMaxY(BuildMBR(xmin, ymin,xmax, ymax)) >= Y(GeomFromText('POINT("+x+" "+y+")',"+projection+" )))";
	}
    
 /**
     * Complète une requête sql avec la condition rectangle englobant élargi de la marge
     * @param x
     * @param y
     * @return
     */
    private String addQueryIndex(double x, double y, double marge) {

		// Widens each side of the indexed bounding box by marge before testing the point. With
		// xmin 100, xmax 200 and marge 5, any x from 95 to 205 passes.
		return   	" AND rowid in (SELECT pkid FROM idx_"+nom+"_Geometry  WHERE " +
				"xmin-"+marge+" <= X(GeomFromText('POINT("+x+" "+y+")',"+projection+" )) AND " +
				"ymin-"+marge+" <= Y(GeomFromText('POINT("+x+" "+y+")',"+projection+" )) AND " +
				"xmax+"+marge+" >= X(GeomFromText('POINT("+x+" "+y+")',"+projection+" )) AND " +
				"ymax+"+marge+" >= Y(GeomFromText('POINT("+x+" "+y+")',"+projection+" )))";
	}
    /**
     * Construit le rectangle sous forme de polygone
     * @return
     */
	private String getPolygon2(double xmin, double ymin, double xmax, double ymax) {

		return "transform(GeomFromText('POLYGON((" +xmin+" "+ymin+","
							+xmin+" "+ymax+","
							+xmax+" "+ymax+","
							+xmax+" "+ymin+","
							+xmin+" "+ymin+// ferme le polygone
							"))"
					+"', 4326), 32630)";
	}
	
	  /**
     * Construit le rectangle transformé dans la projection du fichier
     * @return
     */
	private String getPolygon(double xmin, double ymin, double xmax, double ymax, int projectionPolygon) {

		// The box is first tagged with the caller's SRID, then transformed into the file
		// projection, so it can be compared with the index bounds stored in file coordinates.
		return "transform(setsrid(BuildMBR("+xmin+","+ymin+","+xmax+","+ymax+"),"+projectionPolygon+" ), "+projection+" )";
	}
	/**
     * Obtenir toutes les entités du fichier dont l'emprise est contenue dans l'enveloppe
	 * 
	 */
	public List<List<double[]>> getEntiteBBox(double xmin, double ymin,
			double xmax, double ymax, int projectionBBox) {
	
		// Geometries are simplified with tolerance 50 in file units before being transformed into
		// projectionBBox. The returned coordinates are therefore in the caller's projection.
		String requete = "select AsText(transform(simplify(geometry, 50),"+projectionBBox+" )) from " +nom+
		" where  rowid in (SELECT pkid FROM idx_"+nom+"_Geometry  ";
		
		// The inequalities are strict, so only entities whose bounding box lies wholly inside the
		// requested box are returned. An entity crossing an edge, or touching it, is left out.
		String where3 = "WHERE  xmin > MbrMinX("+getPolygon(xmin, ymin, xmax, ymax, projectionBBox)+")" +
		" AND ymin > MbrMinY("+getPolygon(xmin, ymin, xmax, ymax, projectionBBox)+")" +
		" AND  xmax < MbrMaxX("+getPolygon(xmin, ymin, xmax, ymax, projectionBBox)+")" +
		" AND ymax < MbrMaxY("+getPolygon(xmin, ymin, xmax, ymax, projectionBBox)+"))";

		List<List<double[]>> coords = new Vector<List<double[]>>();
		
		long timeDebut = GregorianCalendar.getInstance().getTimeInMillis();
		try{
			Stmt prepare;
			prepare = db.prepare(requete+where3);
			long tmpsIndex = GregorianCalendar.getInstance().getTimeInMillis();
			while(prepare.step()) {
				long r1 = GregorianCalendar.getInstance().getTimeInMillis();


				String geometry = prepare.column_string(0);
				// Relies on AsText separating vertices with a comma and a space. For example,
				// "LINESTRING(1 2, 3 4)" becomes the pieces "1 2" and "3 4", giving {1,2} and
				// {3,4}. A piece that does not split into exactly two parts is skipped.
				String[] points =  geometry.replaceAll("LINESTRING\\(", "").replaceAll("\\)", "").split(", ");

				List<double[]> coordsEntite = new Vector<double[]>();
				for(String point:points) {
					String[] coord = point.split(" ");
					if(coord.length==2) {
						double[] c = {Double.parseDouble(coord[0]), Double.parseDouble(coord[1])};
						coordsEntite.add(c);
					}
				}

				coords.add(coordsEntite);

			}
			prepare.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		long timeFin = GregorianCalendar.getInstance().getTimeInMillis();
		
		return coords;

	}
	
	  public Map<String, List<List<double[]>>> getEntitesInBBox(double xmin, double ymin,
				double xmax, double ymax, int projectionBBox) {
		
				// Same query as getEntiteBBox, with a coarser simplification tolerance of 200 and
				// an extra nature column. The table must have that column.
				String requete = "select AsText(transform(simplify(geometry, 200),"+projectionBBox+" )), nature from " +nom+
				" where  rowid in (SELECT pkid FROM idx_"+nom+"_Geometry  ";

				String where3 = "WHERE  xmin > MbrMinX("+getPolygon(xmin, ymin, xmax, ymax, projectionBBox)+")" +
				" AND ymin > MbrMinY("+getPolygon(xmin, ymin, xmax, ymax, projectionBBox)+")" +
				" AND  xmax < MbrMaxX("+getPolygon(xmin, ymin, xmax, ymax, projectionBBox)+")" +
				" AND ymax < MbrMaxY("+getPolygon(xmin, ymin, xmax, ymax, projectionBBox)+"))";

				// With no ORDER BY, the order of entities within each group is whatever the
				// database returns.
				String orderby = "";

				// les entités regroupées par nature
				Map<String, List<List<double[]>>> maps = new HashMap<String, List<List<double[]>>>();

				long timeDebut = GregorianCalendar.getInstance().getTimeInMillis();
				try{	
					Stmt prepare;
					prepare = db.prepare(requete + where3 + orderby);

					long tmpsIndex = GregorianCalendar.getInstance().getTimeInMillis();

					while(prepare.step()) {
						long r1 = GregorianCalendar.getInstance().getTimeInMillis();



						String geometry = prepare.column_string(0);
						String nature  = prepare.column_string(1)	;

						String[] points =  geometry.replaceAll("LINESTRING\\(", "").replaceAll("\\)", "").split(", ");

						List<double[]> coordsEntite = new Vector<double[]>();
						for(String point:points) {
							String[] coord = point.split(" ");
							if(coord.length==2) {
								double[] c = {Double.parseDouble(coord[0]), Double.parseDouble(coord[1])};
								coordsEntite.add(c);
							}
						}

						// Entities are grouped by their nature text, and a list is created on its
						// first occurrence. A null nature is a valid HashMap key, so those rows
						// are grouped together.
						List<List<double[]>> coords1peermier = maps.get(nature);
						if(maps.get(nature) == null) {
							coords1peermier = new Vector<List<double[]>>();
							maps.put(nature, coords1peermier);
						}
						coords1peermier.add(coordsEntite);
					}
					
					prepare.close();
				}catch(Exception e){
					e.printStackTrace();
				}
				
					long timeFin = GregorianCalendar.getInstance().getTimeInMillis();
				
				Log.d(TAG,"tps SQL : " + (timeFin - timeDebut) + "ms");

		return maps;
	}

	
	public void ajouterEnregWithGeom(String[] valeurs, float[] x, float[] y) {
		
		StringBuffer variables = new StringBuffer("(");
		StringBuffer valeursR = new StringBuffer("(");
		
		for(int i=0 ; i< tabvar.length  ;i++) {
			if(!tabvar[i].getNom().equals(PK_ID) && !tabvar[i].getNom().equals(GEOMETRY)) {
				variables.append((i==0 ? "" : ",") +tabvar[i].getNom());
				valeursR.append((i==0 ? "" : ",") +"'"+echappe(valeurs[i])+"'");
			}
			
		}
		
		StringBuffer ligne = new StringBuffer("GEOMFROMTEXT('LINESTRING(");
		
		for(int i=0 ; i< x.length  ;i++) {
			ligne.append((i==0 ? "" : ",") +""+x[i]+" "+y[i] );
		
		}
		
		// Closes the quoted WKT text, then passes projection as the SRID argument of GEOMFROMTEXT.
		ligne.append(")'"+ "," + projection+")");
		// The geometry column is appended with a leading comma, which presumes at least one
		// attribute column was written before it.
		variables.append("," + GEOMETRY);
		valeursR.append("," + ligne);
		variables.append(")");
		valeursR.append(")");

		String requete = "INSERT INTO "+ nomTable +"  "+variables+" values "+valeursR;
		

		try{
			db.exec(requete, null);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
}

package gls.outils.sql;

import gls.geometry.GeoPoint;
import gls.geometry.Geometry;
import gls.outils.GLS;
import gls.outils.GLSDate;
import gls.outils.Nombre;

import i2.application.banco.db.DataSet;

import java.awt.geom.Point2D;
import java.sql.PreparedStatement;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

import org.postgis.ComposedGeom;
import org.postgis.LineString;
import org.postgis.MultiLineString;
import org.postgis.PGbox2d;
import org.postgis.PGgeometry;
import org.postgis.Point;
import org.postgis.Polygon;

/**
 * Classe utilitaire pour les transactions SQL.
 * <p>Les constantes et les méthodes statiques utiles
 * aux bases de données PostGreSQL ou PostGIS sont regroupées dans cette classe. </p>
 */
public class SQL {

	/**
	 * Le format de date et heure à la norme ORACLE. 
	 * <p>Exemple: 25/08/2010 13:45:18</p>
	 */
	public static final String FORMAT_DATE_COMPLETE_ORACLE = "DD/MM/YYYY HH24:MI:SS";
	/**
	 * Le format de date et heure résumé à la norme ORACLE pour JJMMAAAAHH24MI. 
	 * <p>Exemple: 250820101345</p>
	 */
	public static final String FORMAT_DATE_COMPLETE_DATEX = "DDMMYYYYHH24MI";
	/**
	 * Le format de date et heure à la norme ORACLE. 
	 * <p>Exemple: 20100825134518</p>
	 */
	public static final String FORMAT_DATE_COMPLETE = "YYYYMMDDHH24MISS";
	/**
	 * Le format de date à la norme ORACLE. 
	 * <p>Exemple: 25/08/2010</p>
	 */
	public static final String FORMAT_DATE_JOUR_ORACLE = "DD/MM/YYYY";
	/**
	 * Le format de heure à la norme ORACLE. 
	 * <p>Exemple: 13:45</p>
	 */
	public static final String FORMAT_DATE_HEURE_ORACLE = "HH24:MI";
	/**
	 * Le format de date à la norme ORACLE. 
	 * @see #FORMAT_DATE_JOUR_ORACLE
	 */
	public static final String FORMAT_DATE_JOUR = FORMAT_DATE_JOUR_ORACLE;
	/**
	 * Le message d'erreur lors d'une violation de contrainte d'intégrité sur le clé primaire.
	 */
	public static String ERREUR_BASE_CONTRAINTE_INTEGRITE = "viole la contrainte";
	/**
	 * Le message d'erreur lors d'une violation de contrainte d'intégrité unique entre les éléments.
	 */
	public static String ERREUR_BASE_CONTRAINTE_UNIQUE = "contrainte unique";
	/**
	 * La valeur SQL nulle.
	 */
	public static final String CHAMP_VIDE = "null";
	/**
	 * Cette constante représente l'opérateur AND de la norme SQL.
	 */
	public static final String SQL_AND = " AND ";
	/**
	 * Cette constante représente le mot clé FROM de la norme SQL.
	 */
	public static final String SQL_FROM = " FROM ";
	/**
	 * Cette constante représente le mot-clé WHERE de la norme SQL.
	 */
	public static final String SQL_WHERE = " WHERE ";
	/**
	 * Cette constante représente le mot-clé ORDER BY de la norme SQL.
	 */
	public static final String SQL_ORDER_BY = " ORDER BY ";
	/**
	 * Cette constante représente le mot-clé LIMIT de la norme SQL.
	 */
	public static final String SQL_LIMIT = " LIMIT ";
	/**
	 * Cette constante représente un mot-clé de la norme SQL.
	 */
	public static final String SQL_IS_NOT_NULL = " is not null ";
	/**
	 * Cette constante représente le mot-clé DESC (DESCENDING) de la norme SQL.
	 */
	public static final String SQL_DESC = " DESC ";
	/**
	 * C'est la valeur par défaut des heures en début de journée.
	 */
	public static final String HEURE_MIN = "00:00:00";
	/**
	 * C'est la valeur par défaut des heures en fin de journée.
	 */
	public static final String HEURE_MAX = "23:59:59";
	/**
	 * Cette constante représente l'opérateur OR de la norme SQL.
	 */
	public static final String SQL_OR = " OR ";
	/**
	 * Cette constante représente le mot clé de la norme SQL pour INSERT.
	 */
	public static final String ENTETE_INSERT = "INSERT INTO ";
	/**
	 * Cette valeur sert à créer un PreparedStatement.
	 */
	public static final String SQL_VALEUR_PREPAREDSTATEMENT = "?";
	/**
	 * Cette constante représente le mot-clé timestamp de la norme SQL.
	 */
	public static final String SQL_TIMESTAMP = " timestamp ";
	/**
	 * Cette constante représente le mot-clé UPDATE de la norme SQL.
	 */
	public static final String ENTETE_UPDATE = "UPDATE ";
	/**
	 * Cette constante représente le mot-clé SELECT de la norme SQL.
	 */
	public static final String ENTETE_SELECT = "SELECT ";
	/**
	 * Cette constante représente le mot-clé DELETE de la norme SQL.
	 */
	public static final String ENTETE_DELETE = "DELETE ";
	/**
	 * Cette constante représente le mot clé TO_TIMESTAMP de la norme SQL.
	 */
	public static final String SQL_TO_TIMESTAMP = "to_timestamp";
	/**
	 * Cette constante représente la fonction lower de la norme SQL.
	 */
	public static final String SQL_LOWER = "lower";
	/**
	 * Cette constante représente la fonction translate de la norme SQL.
	 */
	public static final String SQL_TRANSLATE = "translate";
	/**
	 * Cette constante représente l'opérateur d'égalité SQL.
	 */
	public static final String SQL_EGAL = " = ";
	/**
	 * Cette constante représente l'opérateur d'egalité "IN" SQL.
	 */
	public static final String SQL_IN = " IN ";
	/**
	 * Cette constante représente l'opérateur de différence SQL.
	 */
	public static final String SQL_DIFFERENT = " <> ";
	/**
	 * Cette constante représente le mot clé TO_DATE de la norme SQL.
	 */
	public static final String SQL_TO_DATE = "to_date";
	/**
	 * Cette constante représente le mot-clé TO_CHAR de la norme SQL.
	 */
	public static final String SQL_TO_CHAR = " to_char";
	/**
	 * L'unique instance de cette classe.
	 */
	private static SQL instance = null;

	/**
	 * Cette méthode permet d'obtenir l'instance unique de cette classe.
	 * @return l'instance unique de cette classe.
	 */
	public static SQL instanceOf() {
		if (instance == null)
			instance = new SQL();
		return instance;
	}

	/**
	 * Le constructeur de la classe privé pour ne pas intancier plusieurs instances.
	 */
	private SQL() {
		// a vide
	}

	/**
	 * Cette méthode permet d'obtenir la requête d'insertion des valeurs des champs de la table.
	 * @param table la table concernée par la requête.
	 * @param donnees les valeurs pour l'insertion dans la table
	 * @return la requête d'insertion
	 */
	public static String getRequeteInsertion(TableSQL table, String[] donnees) {
		return getRequeteInsertion(table, donnees, false);
	}

	/**
	 * Cette méthode permet d'obtenir la requête d'insertion des valeurs des champs de la table.
	 * @param table la table concernée par la requête.
	 * @param donnees les valeurs pour l'insertion dans la table
	 * @param ajouterFinInstruction <code>true</code> si l'on rajoute une ";" à la fin de l'instruction
	 * @return la requête d'insertion
	 */
	public static String getRequeteInsertion(TableSQL table, String[] donnees, boolean ajouterFinInstruction) {
		return getRequeteInsertion(table.getNom(), table.getChamps(), donnees, ajouterFinInstruction);
	}

	/**
	 * Cette méthode construit une requete d'insertion en SQL.
	 * @param table le nom de table à insérer en base
	 * @param champs les champs à renseigner
	 * @param valeurs les valeurs à insérer
	 * @return la chaine SQLpour insérer dans la table
	 */
	public static String getRequeteInsertion(String table, String[] champs, String[] valeurs) {
		return getRequeteInsertion(table, champs, valeurs, false);
	}

	/**
	 * Cette méthode construit une requete d'insertion en SQL.
	 * @param table le nom de table à insérer en base
	 * @param champs les champs à renseigner
	 * @param valeurs les valeurs à insérer
	 * @param ajouterFinInstruction <code>true</code> si l'on rajoute une ";" à la fin de l'instruction
	 * @return la chaine SQLpour insérer dans la table
	 */
	public static String getRequeteInsertion(String table, String[] champs, String[] valeurs, boolean ajouterFinInstruction) {
		String query = ENTETE_INSERT + table + " (";
		query += GLS.getString(champs, ",");
		query += ") VALUES (";
		query += GLS.getString(valeurs, ",") + ")";
		query += ((ajouterFinInstruction) ? ";" : "");
		return query;
	}

	/**
	 * Cette méthode construit une requete d'insertion en SQL.
	 * @param table le nom de table à insérer en base
	 * @param champs les champs à renseigner
	 * @param valeurs les valeurs à insérer
	 * @param ajouterFinInstruction <code>true</code> si l'on rajoute une ";" à la fin de l'instruction
	 * @return la chaine SQLpour insérer dans la table
	 * @throws Exception en cas d'incident lors de l'insertion
	 */
	public static String getRequeteInsertionPS(TableSQL table, String[] champs, String[] valeurs, boolean ajouterFinInstruction) throws Exception {
		String query = ENTETE_INSERT + table.getNom() + " (";
		query += GLS.getString(champs, ",");
		query += ") VALUES (";
		query += GLS.getString(getValeursPreparedStatement(champs.length), ",") + ")";
		query += ((ajouterFinInstruction) ? ";" : "");
		return query;
	}

	/**
	 * Cette méthode permet d'initialiser les valeurs d'insertion dans la table à partir d'un PreparedStatement.
	 * @param preparedStatement le preparedStatement déjà initialisé
	 * @param table la table pour laquelle on renseigne les champs avec les valeurs
	 * @param champs les champs concernés
	 * @param valeurs les valeurs à insérer dans le PreparedStatement avant son traitement
	 * @throws Exception en cas d'erreur lors de la lecture des champs de la table
	 */
	public static void initialisationValeursInsertionPreparedStatement(PreparedStatement preparedStatement, TableSQL table, String[] champs, String[] valeurs) throws Exception {
		table.getScriptChamps(preparedStatement, champs, valeurs);
	}

	/**
	 * Cette méthode permet de générer un tableau de valeurs utilisées pour les preparedStatements SQL.
	 * <p>Elle construit un tableau de valeur contenant la constante SQL_VALEUR_PREPAREDSTATEMENT.</p>
	 * @param nbChamps le nombre de valeurs contenues dans le tableau
	 * @return un tableau contenant des valeurs par défaut
	 */
	private static String[] getValeursPreparedStatement(int nbChamps) {
		String[] valeursPreparedStatement = new String[nbChamps];
		for (int i = 0; i < nbChamps; i++)
			valeursPreparedStatement[i] = SQL_VALEUR_PREPAREDSTATEMENT;
		return valeursPreparedStatement;
	}

	/**
	 * Cette méthode permet d'obtenir la portion de requête SQL 'UPDATE Table SET... WHERE XXX = XXX'.
	 * <p>Il faut bien vérifier le nombre et la position des valeurs fournies avec la liste des champs.
	 * Par défaut, si une clé est définie, elle sera utilisée pour la clause WHERE.</p>
	 * @param table la table concernée par la mise à jour
	 * @param donnees les valeurs pour les différents champs
	 * @return la chaine SQL pour faire une mise à jour
	 */
	public static String getRequeteModification(TableSQL table, String[] donnees) {
		return getRequeteModification(table, donnees, false);
	}

	/**
	 * Cette méthode permet de changer la valeur du champ.
	 * <p>Elle permet de réécrire le champ avec un format approprié lors de la lecture de la BDD.</p>
	 * @param table la table concernée à récupérer la valeur
	 * @param champ le champ pour lequel récupérer la chaine de caractères
	 * @param format le format de lecture de la date ou de l'heure pour récupérer en chaine de caractères
	 * @return la chaine de caractères correspondante au champ
	 */
	public static String getToChar(TableSQL table, String champ, String format) {
		return getToChar(table.getChampAvecTable(champ), format);
	}

	/**
	 * Cette méthode permet de changer la valeur du champ.
	 * <p>Elle permet de réécrire le champ avec un format approprié lors de la lecture de la BDD.</p>
	 * @param champ le champ avec sa table pour lequel récupérer la chaine de caractères
	 * @param format le format de lecture de la date ou de l'heure pour récupérer en chaine de caractères
	 * @return la chaine de caractères correspondante au champ
	 */
	public static String getToChar(String champ, String format) {
		return SQL_TO_CHAR.concat("(").concat(champ).concat(",'").concat(doublerApostrophes(format)).concat("') ");
	}

	/**
	 * Cette méthodes permet de supprimer une enregistrement SQL.
	 * <p>Pour la faire fonctionner, il faut que la table soit répertoriée par la classe TableSQL.</p> 
	 * @param table la table concernée à supprimer une ligne
	 * @param valeurCle la valeur de la clé primaire d'identification de cet enregistrement
	 * @param ajouterFinInstruction <code>true</code> si l'on rajoute une ";" à la fin de l'instruction
	 * @return la requête SQL pour supprimer l'enregistrement spécifié
	 */
	public static String getRequeteSuppressionParCle(TableSQL table, String valeurCle, boolean ajouterFinInstruction) {
		return getRequeteSuppression(table, table.getScriptEgaliteChamp(table.getCle(), valeurCle), ajouterFinInstruction);
	}

	/**
	 * Cette méthodes permet de supprimer une enregistrement SQL.
	 * <p>Pour la faire fonctionner, il faut que la table soit répertoriée par la classe TableSQL.</p> 
	 * @param table la table concernée à supprimer une ligne
	 * @param where la clause WHERE de la requête SQL
	 * @param ajouterFinInstruction <code>true</code> si l'on rajoute une ";" à la fin de l'instruction
	 * @return la requête SQL pour supprimer l'enregistrement spécifié
	 */
	public static String getRequeteSuppression(TableSQL table, String where, boolean ajouterFinInstruction) {
		return ENTETE_DELETE
				.concat(SQL_FROM)
				.concat(table.getNom())
				.concat(SQL_WHERE)
				.concat(where)
				.concat(ajouterFinInstruction ? ";" : "");
	}

	/**
	 * Cette méthode permet de construire une requête de modification de ligne.
	 * @param table la table à utiliser pour la mise à jour du champ
	 * @param valeurs les valeurs du champ à insérer dans la table
	 * @param ajouterFinInstruction <code>true</code> si l'on rajoute une ";" à la fin de l'instruction
	 * @return la requête SQL correspondante à cette construction
	 */
	public static String getRequeteModification(TableSQL table, String[] valeurs, boolean ajouterFinInstruction) {
		String requete = ENTETE_UPDATE.concat(table.getNom()).concat(" SET ");
		Vector<String> liste = new Vector<String>();
		for (int i = 0; i < table.getNbChamps(); i++) {
			String champ = table.getChamp(i);
			String valeur = valeurs[i];
			if (!table.estCle(champ))
				liste.add(champ.concat(SQL_EGAL).concat(valeur));
		}
		requete += GLS.getString(liste, ",");
		try {
			requete += SQL_WHERE + table.getCle() + SQL_EGAL + valeurs[table.getIndiceCle()];
		}
		catch (Exception e) {
			GLS.getLogs().error("ERREUR INDICE CLE IMPOSSIBLE A RECUPERER");
			throw new IllegalStateException("ERREUR INDICE CLE IMPOSSIBLE A RECUPERER", e);
		}
		if (ajouterFinInstruction)
			requete += ";";
		return requete;
	
	}

	/**
	 * Cette méthode permet de construire une requête de modification de ligne.
	 * <p>Elle est associée à un préparedStatement : les valeurs sont remplacées par des paramètres.</p>
	 * @param table la table à utiliser pour la mise à jour du champ
	 * @param champs la liste des champs à modifier
	 * @param valeurs les valeurs du champ à insérer dans la table
	 * @param ajouterFinInstruction <code>true</code> si l'on rajoute une ";" à la fin de l'instruction
	 * @return la requête SQL correspondante à cette construction
	 */
	public static String getRequeteModificationPS(TableSQL table, String[] champs, String[] valeurs, boolean ajouterFinInstruction) {
		String requete = ENTETE_UPDATE.concat(table.getNom()).concat(" SET ");
		Vector<String> liste = new Vector<String>();
		for (int i = 0; i < champs.length; i++) {
			String champ = champs[i];
			if (!table.estCle(champ))
				liste.add(champ.concat(SQL_EGAL).concat(SQL_VALEUR_PREPAREDSTATEMENT));
		}
		requete += GLS.getString(liste, ",");
		if (!GLS.estVide(table.getCle())) {
			try {
				requete += SQL_WHERE + table.getCle() + SQL_EGAL + SQL_VALEUR_PREPAREDSTATEMENT;
			}
			catch (Exception e) {
				GLS.getLogs().error("ERREUR INDICE CLE IMPOSSIBLE A RECUPERER");
			}
		}
		if (ajouterFinInstruction)
			requete += ";";
		return requete;
	}

	/**
	 * Cette méthode permet d'initialiser les valeurs d'une requête de modification de ligne.
	 * <p>Elle renseigne les paramètres du préparedStatement, la clé en dernier.</p>
	 * @param preparedStatement le preparedStatement à associer à la requête
	 * @param table la table à utiliser pour la mise à jour du champ
	 * @param champs la liste des champs à modifier
	 * @param valeurs les valeurs du champ à insérer dans la table
	 */
	public static void initialisationValeursModificationPreparedStatement(PreparedStatement preparedStatement, TableSQL table, String[] champs, String[] valeurs) {
		String requete = ENTETE_UPDATE.concat(table.getNom()).concat(" SET ");
		Vector<String> liste = new Vector<String>();
		int indiceChamp = 1;
		for (int i = 0; i < champs.length; i++) {
			String champ = champs[i];
			String valeur = valeurs[i];
			if (!table.estCle(champ))
				table.getScriptChamp(preparedStatement, champ, indiceChamp++, valeur);
		}
		requete += GLS.getString(liste, ",");
		if (!GLS.estVide(table.getCle())) {
			try {
				int indiceCle = table.getIndiceCle();
				for (int i = 0; i < champs.length; i++)
					if (table.estCle(champs[i]))
						indiceCle = i;
				table.getScriptChamp(preparedStatement, table.getCle(), indiceChamp, valeurs[indiceCle]);
			}
			catch (Exception e) {
				GLS.getLogs().error("ERREUR INDICE CLE IMPOSSIBLE A RECUPERER");
				throw new IllegalStateException("ERREUR INDICE CLE IMPOSSIBLE A RECUPERER", e);
			}
		}
	}

	/**
	 * Cette méthode permet d'initialiser une liste de champs en le conditionnant dans un preparedStatement SQL
	 * @param preparedStatement le preparedStatement à initialiser
	 * @param valeurs les valeurs à insérer dans le preparestatement
	 * @param typeChamp le type des champs pour construction
	 */
	public static void initialisationValeursSelectionPreparedStatement(PreparedStatement preparedStatement, Object[] valeurs, int[] typeChamp) {
		for (int i = 0; i < valeurs.length; i++) {
			TableSQL.getScriptChamp(preparedStatement, "", i+1, valeurs[i], typeChamp[i]);
		}
	
	}

	/**
	 * Cette méthode permet de tranformer un Plan cartographique géré par PostGIS en chaine SQL de caractères.
	 * <p>Exemple: 'BOX(xmin ymin,xmax ymax)'::box2d</p>
	 * @param planCarto le plan cartographique provenant de la base
	 * @return la chaine SQL de ce plan cartographique
	 */
	public static String getChampBox2D(PGbox2d planCarto) {
		String box = "";
		if (planCarto != null) {
			box = "'BOX(" + planCarto.getLLB().x + " " + planCarto.getLLB().y + "," + planCarto.getURT().x + " " + planCarto.getURT().y + ")'::box2d";
		}
		return box;
	}

	/**
	 * Cette méthode permet de tranformer un Plan cartographique géré par PostGIS en chaine SQL de caractères.
	 * @param planCarto le plan cartographique provenant de la base
	 * @return la chaine SQL de ce plan cartographique
	 */
	public static String getChampBox3D(PGbox2d planCarto) {
		return getChampBox3D(planCarto.getLLB().x, planCarto.getLLB().y, planCarto.getURT().x, planCarto.getURT().y);
	}

	/**
	 * Cette méthode permet de tranformer un Plan cartographique composé de deux points en chaine SQL de caractères.
	 * @param point1 le premier point du box2d
	 * @param point2 le second point du box2d
	 * @return la chaine SQL de ce plan cartographique
	 */
	public static String getChampBox3D(GeoPoint point1, GeoPoint point2) {
		return getChampBox3D(point1.getX(), point1.getY(), point2.getX(), point2.getY());
	}

	/**
	 * Cette méthode permet de tranformer un Plan cartographique géré par PostGIS en chaine SQL de caractères.
	 * @param sxmin la coordonnée x de la borne inférieure gauche
	 * @param symin la coordonnée y de la borne inférieure gauche
	 * @param sxmax la coordonnée x de la borne supérieure droite
	 * @param symax la coordonnée y de la borne supérieure droite
	 * @return la chaine SQL de ce plan cartographique
	 */
	public static String getChampBox3D(String sxmin, String symin, String sxmax, String symax) {
		double xmin = Nombre.getNombre(sxmin, 0);
		double ymin = Nombre.getNombre(symin, 0);
		double xmax = Nombre.getNombre(sxmax, 0);
		double ymax = Nombre.getNombre(symax, 0);
		return getChampBox3D(xmin, ymin, xmax, ymax);
	}

	/**
	 * Cette méthode permet de tranformer un Plan cartographique géré par PostGIS en chaine SQL de caractères.
	 * <p>Le box3d est rattaché au code SRID 32630.</p>
	 * @param xmin la coordonnée x de la borne inférieure gauche
	 * @param ymin la coordonnée y de la borne inférieure gauche
	 * @param xmax la coordonnée x de la borne supérieure droite
	 * @param ymax la coordonnée y de la borne supérieure droite
	 * @return la chaine SQL de ce plan cartographique
	 */
	public static String getChampBox3D(double xmin, double ymin, double xmax, double ymax) {
		return "st_setsrid(CAST('BOX3D(" + xmin + " " + ymin + "," + xmax + " " + ymax + ")' As box3d),32630)";
	}

	/**
	 * Cette méthode permet de tranformer un Plan cartographique composé de deux points en chaine SQL de caractères.
	 * <p>Exemple: 'BOX(x1 y1,x2 y2)'::box2d</p>
	 * @param point1 le premier point du box2d
	 * @param point2 le second point du box2d
	 * @return la chaine SQL de ce plan cartographique
	 */
	public static String getChampBox2D(GeoPoint point1, GeoPoint point2) {
		String box = "";
		if (point1 != null && point2 != null) {
			box = "'BOX(" + point1.getX() + " " + point1.getY() + "," + point2.getX() + " " + point2.getY() + ")'::box2d";
		}
		return box;
	}

	/**
	 * Cette méthode permet de tranformer un Plan cartographique composé de deux points PostGIS en chaine SQL de caractères.
	 * @param point1 le premier point du box2d
	 * @param point2 le second point du box2d
	 * @return la chaine SQL de ce plan cartographique
	 */
	public static String getChampBox2D(Point point1, Point point2) {
		String box = "";
		if (point1 != null && point2 != null) {
			box = "'BOX(" + point1.x + " " + point1.y + "," + point2.x + " " + point2.y + ")'::box2d";
		}
		return box;
	}

	/**
	 * Cette méthode permet d'extraire la géométrie en tant que point.
	 * @param geometry l'objet retourné par une requête SQL
	 * @return la géométrie de type point
	 */
	public static Point getChampGeometryPoint(Object geometry) {
		Point point;
		if (geometry != null) {
			point = (Point) ((PGgeometry) geometry).getGeometry();
		}
		else
			point = new Point(0, 0);
	
		return point;
	}

	/**
	 * Cette méthode permet de retourner le champ SQL d'un point avec le code SRID 32630.
	 * @param geometry la chaine du point
	 * @return la géométrie de type point au format SQL
	 */
	public static String getChampGeometryPoint(String geometry) {
		return getChampGeometryPoint(geometry, 32630);
	}

	/**
	 * Cette méthode permet de retourner le champ SQL lors de la mise à jour du champ dans une table.
	 * @param geometry la chaine du point
	 * @param srid le code SRID de la géométrie au format IGN ou UTM
	 * @return la géométrie de type point au format SQL
	 */
	public static String getChampGeometryPoint(String geometry, int srid) {
		GeoPoint point = new GeoPoint(geometry);
		return getChampGeometryPoint(point, srid);
	}

	/**
	 * Cette méthode permet de retourner le champ SQL lors de la mise à jour du champ dans une table.
	 * @param point le point au format GeoPoint
	 * @param srid le code SRID de la géométrie
	 * @return la géométrie de type point au format SQL
	 */
	public static String getChampGeometryPoint(GeoPoint point, int srid) {
		String sql = CHAMP_VIDE;
		if (point != null)
			sql = getChampGeometryPoint(point.getX(), point.getY(), srid);
	
		return sql;
	}

	/**
	 * Cette méthode permet de retourner le champ SQL lors de la mise à jour du champ dans une table.
	 * @param point le point au format GeoPoint
	 * @return la géométrie de type point au format SQL
	 */
	public static String getChampGeometryPoint(GeoPoint point) {
		String sql = CHAMP_VIDE;
		if (point != null)
			sql = getChampGeometryPoint(point.getX(), point.getY(), 32630);
	
		return sql;
	}

	/**
	 * Cette méthode permet de retourner le champ SQL lors de la mise à jour du champ dans une table.
	 * @param point le point PostGIS
	 * @return la géométrie de type point au format SQL
	 */
	public static String getChampGeometryPoint(Point point) {
		return getChampGeometryPoint(point.x, point.y, 32630);
	}

	/**
	 * Cette méthode permet de retourner le champ SQL lors de la mise à jour du champ dans une table.
	 * @param x la coordonnée X.
	 * @param y la coordonnée Y.
	 * @return la géométrie de type point au format SQL
	 */
	public static String getChampGeometryPoint(String x, String y) {
		return getChampGeometryPoint(Nombre.getNombre(x, 0), Nombre.getNombre(y, 0), 32630);
	}

	/**
	 * Cette méthode permet d'obtenir le format de date au format JJLeSéparateurMMLeSéparateurAAAA.
	 * @param separateur le caractère à utiliser comme séparateur
	 * @return le format JJLeSéparateurMMLeSéparateurAAAA
	 */
	public static String getFormatDateJour(String separateur) {
		if (!GLS.estVide(separateur))
			return "DD".concat(separateur).concat("MM").concat(separateur).concat("YYYY");
		return FORMAT_DATE_JOUR_ORACLE;
	}

	/**
	 * Cette méthode permet d'obtenir la chaine SQL de la géométrie du champ indiqué.
	 * @param enregistrement l'enregistrement contenant le champ à lire
	 * @param champ le champ à lire
	 * @return la chaine SQL de la géométrie
	 */
	public static String getChampGeometrySQL(DataSet enregistrement, String champ) {
		Object geometry = getObject(enregistrement, champ, null);
		GLS.getLogs().debug("GEOMETRY " + geometry);
		String sql = CHAMP_VIDE;
		if (geometry != null) {
			GLS.getLogs().debug("GEOMETRY TYPE " + geometry.getClass().getSimpleName());
			if (geometry instanceof Point)
				sql = getChampGeometryPoint((Point) geometry);
			else
			if (geometry instanceof PGbox2d)
				sql = getChampBox2D((PGbox2d) geometry);
			else
			if (geometry instanceof PGgeometry) {
				if (((PGgeometry) geometry).getGeometry().getType() == org.postgis.Geometry.POINT)
					sql = getChampGeometryPoint(getChampGeometryPoint(geometry));
				else
				if (((PGgeometry) geometry).getGeometry().getType() == org.postgis.Geometry.LINESTRING)
					sql = CHAMP_VIDE;
			}
		}
		return sql;
	}

	/**
	 * Cette méthode permet de retourner le champ SQL d'un point.
	 * @param x la coordonnée X
	 * @param y la coordonnée Y
	 * @param srid le code SRID au format UTM ou LAMBERT
	 * @return la géométrie de type point au format SQL
	 */
	public static String getChampGeometryPoint(double x, double y, int srid) {
		GLS.getLogs().debug("CREATION CHAMP GEOMETRY " + x + "  " + y + " - " + srid);
		return "st_geometryfromtext('POINT(" + x + " " + y + ")'," + srid + ")";
	}

	/**
	 * Cette méthode permet d'extraire la géométrie en tant que point de type WKT.
	 * @param x la coordonnée X
	 * @param y la coordonnée Y
	 * @return la géométrie de type point au format WKT
	 */
	public static String getGeometryPoint(double x, double y) {
		GLS.getLogs().debug("CREATION CHAMP GEOMETRY " + x + "  " + y + " - ");
		return "POINT(" + x + " " + y + ")";
	}

	/**
	 * Cette méthode permet d'extraire la géométrie en tant que point de type WKT, convertie en UTM.
	 * @param x la coordonnée X
	 * @param y la coordonnée Y
	 * @param z la coordonnée Z
	 * @return la géométrie de type point au format WKT
	 */
	public static String getGeometryPointUTM(double x, double y, float z) {
		GLS.getLogs().debug("CREATION CHAMP GEOMETRY " + x + "  " + y + " - ");
		GeoPoint p = new GeoPoint(x, y).toUTM();
		return "POINT(" + p.getX() + " " + p.getY() + " " + z + ")";
	}

	/**
	 * Cette méthode permet d'extraire la géométrie en tant que point de type WKT, convertie en UTM.
	 * @param x la coordonnée X
	 * @param y la coordonnée Y
	 * @return la géométrie de type point au format WKT
	 */
	public static String getGeometryPointUTM(double x, double y) {
		GLS.getLogs().debug("CREATION CHAMP GEOMETRY " + x + "  " + y + " - ");
		GeoPoint p = new GeoPoint(x, y).toUTM();
		return "POINT(" + p.getX() + " " + p.getY() + ")";
	}

	/**
	 * Cette méthode permet de retourner le champ SQL lors de la mise à jour du champ dans une table.
	 * <p>Elle tient compte du format WKT du lignage des coordonnées. Le champ est ajouté avec le code SRID 32630.</p>
	 * @param listeCoordonnees le tracé géométrique de la ligne
	 * @return la géométrie de type ligne au format SQL
	 */
	public static String getChampGeometryLine(String listeCoordonnees) {
		return getChampGeometryLine(listeCoordonnees, 32630);
	}

	/**
	 * Cette méthode permet de retourner le champ SQL lors de la mise à jour du champ dans une table.
	 * <p>Elle tient compte du format WKT du lignage des coordonnées.</p>
	 * @param listeCoordonnees le tracé géométrique de la ligne
	 * @param srid le code SRID au format UTM ou LAMBERT
	 * @return la géométrie de type ligne au format SQL
	 */
	public static String getChampGeometryLine(String listeCoordonnees, int srid) {
		String wkt = "null";
		if (!GLS.estVide(listeCoordonnees))
			wkt = "st_geometryfromtext('LINESTRING(" + doublerApostrophes(listeCoordonnees.replace(';', ' ').replace(':', ',')) + ")'," + srid + ")";
		return wkt;
	}

	/**
	 * Cette méthode permet de retourner le champ SQL lors de la mise à jour du champ dans une table.
	 * <p>Elle tient compte du format WKT du lignage des coordonnées.</p>
	 * @param listeCoordonnees le tracé géométrique de la ligne
	 * @param srid le code SRID au format UTM ou LAMBERT
	 * @return la géométrie de type ligne au format SQL
	 */
	public static String getChampGeometryLineZm(String listeCoordonnees, int srid) {
		String wkt = "null";
		if (!GLS.estVide(listeCoordonnees))
			wkt = "st_geometryfromtext('LINESTRINGZM(" + doublerApostrophes(listeCoordonnees.replace(';', ' ').replace(':', ',')) + ")'," + srid + ")";
		return wkt;
	}

	/**
	 * Cette méthode permet d'extraire la chaine de caractères au format du WKT de la géométrie en tenant compte des coordonnées x et y de chaque point.
	 * @param listeCoordonnees la géométrie
	 * @return la géométrie de type ligne au format WKT
	 */
	public static String getGeometryLine(String listeCoordonnees) {
		String wkt = "null";
		if (!GLS.estVide(listeCoordonnees))
			wkt = "'LINESTRING(" + doublerApostrophes(listeCoordonnees.replace(';', ' ').replace(':', ',')) + ")'";
		return wkt;
	}

	/**
	 * Cette méthode permet d'extraire la chaine de caractères au format du WKT de la géométrie en tenant compte des coordonnées x et y de chaque point.
	 * @param x les coordonnées x de la ligne
	 * @param y les coordonnées y de la ligne
	 * @return la géométrie de type ligne au format WKT
	 */
	public static String getGeometryLine(float[] x, float[] y) {
		String wkt = "null";
		if (x != null && y != null)
			wkt = "LINESTRING(" + Geometry.getFloatToString(x, y) + ")";
		return wkt;
	}

	/**
	 * Cette méthode permet d'extraire la chaine de caractères au format du WKT de la géométrie en tenant compte des coordonnées x et y de chaque point.
	 * @param x les coordonnées x de la ligne
	 * @param y les coordonnées y de la ligne
	 * @return la géométrie de type ligne au format WKT
	 */
	public static String getGeometryLineUTM(float[] x, float[] y) {
		String wkt = "null";
		if (x != null && y != null)
			wkt = "LINESTRING(" + Geometry.getFloatToStringUTM(x, y) + ")";
		return wkt;
	}

	/**
	 * Cette méthode permet de retourner le champ SQL lors de la mise à jour du champ dans une table.
	 * <p>Elle tient compte du format WKT du lignage des coordonnées. Le champ est ajouté avec le code SRID 32630.</p>
	 * @param ligne le tracé géométrique de la ligne
	 * @return la géométrie de type ligne au format SQL
	 */
	public static String getChampGeometryLine(Vector<Point2D.Double> ligne) {
		return getChampGeometryLine(Geometry.getPointsToString(ligne), 32630);
	}

	/**
	 * Cette méthode permet de retourner le champ SQL lors de la mise à jour du champ dans une table.
	 * <p>Elle tient compte du format WKT du lignage des coordonnées.</p>
	 * @param ligne le tracé géométrique de la ligne
	 * @param srid le code SRID au format UTM ou LAMBERT
	 * @return la géométrie de type ligne au format SQL
	 */
	public static String getChampGeometryLine(Vector<Point2D.Double> ligne, int srid) {
		return getChampGeometryLine(Geometry.getPointsToString(ligne), srid);
	}

	/**
	 * Cette méthode permet d'extraire la géométrie en tant que ligne.
	 * @param geometry l'objet retourné par une requête SQL
	 * @return la géométrie ligne
	 */
	public static LineString getChampGeometryLine(Object geometry) {
		LineString ligne;
		if (geometry != null) {
			ligne = (LineString) ((PGgeometry) geometry).getGeometry();
		}
		else
			ligne = null;
	
		return ligne;
	}

	/**
	 * Cette méthode permet d'extraire la géométrie en tant que polygone.
	 * @param geometry l'objet retourné par une requête SQL
	 * @return la géométrie polygone
	 */
	public static Polygon getChampGeometryPolygon(Object geometry) {
		Polygon polygon;
		if (geometry != null) {
			polygon = (Polygon) ((PGgeometry) geometry).getGeometry();
		}
		else
			polygon = null;
	
		return polygon;
	}

	/**
	 * Cette méthode permet de retourner la liste des points de la ligne dans un vecteur
	 * @param ligne la ligne à lire
	 * @return le vecteur de la ligne
	 */
	public static Vector<Point2D.Double> getPoints2D(LineString ligne) {
		Vector<Point2D.Double> points = new Vector<Point2D.Double>();
		if (ligne != null) {
			Point[] pts = ligne.getPoints();
			for (Point point : pts) {
				points.add(new Point2D.Double(point.getX(), point.getY()));
			}
		}
		return points;
	}

	/**
	 * Cette méthode permet de retourner la liste des points du polygon
	 * @param ligne la ligne à lire
	 * @return le vecteur de la ligne
	 */
	public static Vector<Point2D.Double> getPoints2D(Polygon ligne) {
		Vector<Point2D.Double> points = new Vector<Point2D.Double>();
		if (ligne != null) {
			for (int i = 0; i < ligne.numPoints(); i++) {
				org.postgis.Point point = ligne.getPoint(i);
				points.add(new Point2D.Double(point.getX(), point.getY()));
			}
		}
		return points;
	}

	/**
	 * Cette méthode permet d'extraire un<code>int</code> d'un enregistrement SQL.
	 * @param enregistrement l'enregistrement contenant le champ
	 * @param champ le champ à lire
	 * @return l'<code>int</code> correspondant au champ demandé ou -1 si non trouvé
	 */
	public static int getInt(DataSet enregistrement, String champ) {
		return getInt(enregistrement, champ, -1);
	}

	/**
	 * Cette méthode permet d'extraire un<code>int</code> d'un enregistrement SQL.
	 * @param enregistrement l'enregistrement contenant le champ
	 * @param champ le champ à lire
	 * @param defaut la valeur par défaut si non trouvée
	 * @return l'<code>int</code> correspondant au champ demandé ou la valeur par défaut si non trouvé
	 */
	public static int getInt(DataSet enregistrement, String champ, int defaut) {
		try {
			return (!enregistrement.isNull(champ)) ? enregistrement.getInt(champ) : defaut;
		}
		catch (Exception e) {
			return defaut;
		}
	}

	/**
	 * Cette méthode permet d'extraire un<code>Object</code> d'un enregistrement SQL.
	 * @param enregistrement l'enregistrement contenant le champ
	 * @param champ le champ à lire
	 * @param defaut l'object par défaut si non trouvée
	 * @return l'<code>Object</code> correspondant au champ demandé ou la valeur par défaut si non trouvé
	 */
	public static Object getObject(DataSet enregistrement, String champ, Object defaut) {
		try {
			return (!enregistrement.isNull(champ)) ? enregistrement.getObject(champ) : defaut;
		}
		catch (Exception e) {
			GLS.getLogs().debug("ERREUR CONVERSION OBJET", e);
			return defaut;
		}
	}

	/**
	 * Cette méthode permet d'extraire une<code>Date</code> d'un enregistrement SQL.
	 * @param enregistrement l'enregistrement contenant le champ
	 * @param champ le champ à lire
	 * @param defaut la date par défaut si non trouvée
	 * @return la<code>Date</code> correspondant au champ demandé ou la date par défaut si non trouvé
	 */
	public static Date getDate(DataSet enregistrement, String champ, Date defaut) {
		boolean estNul = true;
		try {
			estNul = enregistrement.isNull(champ);
		}
		catch (Exception e) {
			GLS.getLogs().error("ERREUR CONVERSION DATE", e);
			return defaut;
		}
		if (!estNul) {
			try {
				return enregistrement.getDate(champ);
			}
			catch (Exception e) {
				return defaut;
			}
		}
		return defaut;
	}

	/**
	 * Cette méthode permet d'extraire une<code>Date</code> d'un enregistrement SQL sous forme de chaine.
	 * @param enregistrement l'enregistrement contenant le champ
	 * @param champ le champ à lire
	 * @param format le format pour la conversion en String de la date ou heure
	 * @return la date en String correspondant au champ demandé
	 */
	public final static String getDate(DataSet enregistrement, String champ, DateFormat format) {
		return getDate(enregistrement, champ, null, format);
	}

	/**
	 * Cette méthode permet d'extraire une<code>Date</code> d'un enregistrement SQL sous forme de chaine.
	 * @param enregistrement l'enregistrement contenant le champ
	 * @param champ le champ à lire
	 * @param defaut la date par défaut si non trouvé
	 * @param format le format pour la conversion en String de la date ou heure
	 * @return la date en String correspondant au champ demandé ou à la date par défaut si non trouvé
	 */
	public final static String getDate(DataSet enregistrement, String champ, Date defaut, DateFormat format) {
		Date date = getDate(enregistrement, champ, defaut);
		return GLSDate.toDate(date, format);
	}

	/**
	 * Cette méthode permet d'extraire un<code>String</code> d'un enregistrement SQL.
	 * @param enregistement l'enregistrement contenant le champ
	 * @param champ le champ à lire
	 * @return le<code>String</code> correspondant au champ demandé ou une chaine vide si non trouvée
	 */
	public static String getString(DataSet enregistement, String champ) {
		return getString(enregistement, champ, "");
	}

	/**
	 * Cette méthode permet de définir si un<code>String</code> d'un enregistrement SQL est vide.
	 * @param enregistement l'enregistrement contenant le champ
	 * @param champ le champ à lire
	 * @return <code>true</code> si la chaine est vide sinon <code>false</code>
	 */
	public static boolean estVide(DataSet enregistement, String champ) {
		try {
			return enregistement.isNull(champ) || GLS.estVide(enregistement.getString(champ));
		}
		catch (Exception e) {
			return true;
		}
	}

	/**
	 * Cette méthode permet d'extraire un<code>String</code> d'un enregistrement SQL.
	 * @param enregistement l'enregistrement contenant le champ
	 * @param champ le champ à lire
	 * @param defaut la valeur par défaut si non trouvé
	 * @return le<code>String</code> correspondant au champ demandé ou la valeur par défaut passée en paramètre
	 */
	public static String getString(DataSet enregistement, String champ, String defaut) {
		try {
			return (!enregistement.isNull(champ)) ? enregistement.getString(champ) : defaut;
		}
		catch (Exception e) {
			return defaut;
		}
	}

	/**
	 * Cette méthode permet d'extraire un
	 * <code>int</code> sous forme d'un<code>String</code> d'un enregistrement SQL afin d'être utilisé
	 * dans une requête SQL par la suite.
	 * @param enregistement l'enregistrement contenant le champ
	 * @param champ le champ à lire
	 * @param defaut la valeur par défaut si non trouvé
	 * @return le<code>String</code> correspondant au champ demandé ou la valeur par défaut passée en paramètre
	 */
	public static String getIntSQL(DataSet enregistement, String champ, int defaut) {
		try {
			return GLS.getString(getInt(enregistement, champ, defaut));
		}
		catch (Exception e) {
			return CHAMP_VIDE;
		}
	}

	/**
	 * Cette méthode permet d'extraire un
	 * <code>int</code> sous forme d'un<code>String</code> d'un enregistrement SQL afin d'être utilisé
	 * dans une requête SQL par la suite.
	 * @param enregistement l'enregistrement contenant le champ
	 * @param champ le champ à lire
	 * @return le<code>String</code> correspondant au champ demandé ou -1 si non trouvé
	 */
	public static String getIntSQL(DataSet enregistement, String champ) {
		return getIntSQL(enregistement, champ, -1);
	}

	/**
	 * Cette méthode permet d'extraire un
	 * <code>String</code> sous forme d'un<code>String</code> d'un enregistrement SQL afin d'être utilisé
	 * dans une requête SQL par la suite.
	 * @param enregistement l'enregistrement contenant le champ
	 * @param champ le champ à lire
	 * @return le<code>String</code> correspondant au champ demandé ou null
	 */
	public static String getStringSQL(DataSet enregistement, String champ) {
		try {
			return getStringSQL(getString(enregistement, champ));
		}
		catch (Exception e) {
			return CHAMP_VIDE;
		}
	}

	/**
	 * Cette méthode permet d'extraire un
	 * <code>int</code> au format SQL.
	 * @param valeur l'<code>int</code> correspondant au champ demandé
	 * @return l'<code>int</code> au format SQL ou null
	 */
	public static String getIntSQL(int valeur) {
		if (valeur > -1)
			return String.valueOf(valeur);
		return CHAMP_VIDE;
	}

	/**
	 * Cette méthode permet d'extraire un
	 * <code>int</code> au format SQL.
	 * @param valeur l'<code>int</code> correspondant au champ demandé
	 * @return l'<code>int</code> au format SQL ou null
	 */
	public static String getIntSQL(String valeur) {
		if (GLS.estNumerique(valeur))
			return valeur;
		return CHAMP_VIDE;
	}

	/**
	 * Cette méthode permet d'extraire un
	 * <code>double</code> au format SQL.
	 * @param valeur l'<code>double</code> correspondant au champ demandé
	 * @return l'<code>double</code> au format SQL ou 0.0
	 */
	public static String getDoubleSQL(String valeur) {
		return String.valueOf(GLS.getDouble(valeur, 0));
	}

	/**
	 * Cette méthode permet d'extraire une date au format SQL à partir d'une chaine de caractères.
	 * @param fonction la fonction ('to_date', 'to_timestamp', 'to_char') à utiliser pour la conversion SQL
	 * @param date la date à convertir en chaine SQL
	 * @param format le format de la date ou de l'heure
	 * @return la date ou l'heure au format SQL
	 */
	public static String getDateSQL(String fonction, String date, String format) {
		String champ = CHAMP_VIDE;
		if (!GLS.estVide(date)) {
			String d;
			if (date.length() > 1 && date.startsWith("'") && date.endsWith("'")
					&& date.substring(1, date.length() - 1).replace("''", "").indexOf('\'') == -1)
				d = date;
			else
				d = "'" + doublerApostrophes(date) + "'";
	
			champ = fonction + "(" + d + ",'" + doublerApostrophes(format) + "')";
		}
		return champ;
	}

	/**
	 * Cette méthode double les guillemets simples d'une valeur placée dans une chaine SQL.
	 * @param valeur la valeur à placer entre guillemets simples
	 * @return la valeur avec les guillemets simples doublés
	 */
	private static String doublerApostrophes(String valeur) {
		return (valeur == null) ? null : valeur.replace("'", "''");
	}

	/**
	 * Cette méthode permet de supprimer tous les caractères non valide d'une chaine rencontrée lors d'une conversion XML.
	 * @param inString la chaine à traiter avant d'être écrite dans le fichier XML
	 * @return la chaine sans les caractères non valides pour un fichier XML
	 */
	public static String supprimeCharXMLNonValide(String inString) {
		StringBuffer retour = new StringBuffer();
		if ((inString == null) || ("".equals(inString))) {
			return "";
		}
	
		for (int i = 0; i < inString.length(); i++) {
			char current = inString.charAt(i);
			// on ne conserve que les caractères valide pour être intégré dans un fichier XML.
			if (estCharXmlValide(current)) {
				retour.append(current);
			}
			else
			if (Character.isHighSurrogate(current) && i + 1 < inString.length() && Character.isLowSurrogate(inString.charAt(i + 1))) {
				retour.append(current).append(inString.charAt(++i));
			}
		}
		return retour.toString();
	}

	/**
	 * Cette méthode permet de vérifier la validation du caractère pour l'intégrer dans un fichier XML.
	 * <p>Par défaut, un fichier XML est supposé être en UNICODE.</p>
	 * @param current le caractère à tester
	 * @return <code>true</code> si le caractère est valide pour écrire dans un fichier XML. sinon <code>false</code>
	 */
	public static boolean estCharXmlValide(char current) {
		return (current == 0x9) ||
				(current == 0xA) ||
				(current == 0xD) ||
				((current >= 0x20) && (current <= 0xD7FF)) ||
				((current >= 0xE000) && (current <= 0xFFFD)) ||
				((current >= 0x10000) && (current <= 0x10FFFF));
	}

	/**
	 * Cette méthode permet de traduire la valeur du champ SQL dans un << lower >> en SQL.
	 * <p>Elle permet des comparaisons entre champ sans tenir compte de la case.</p>
	 * @param champ le champ pour une égalité ou conversion en SQL
	 * @return l'égalité au format SQL
	 */
	public static String getLowerSQL(String champ) {
		StringBuffer sb = new StringBuffer();
		sb.append(SQL_LOWER);
		sb.append("(");
		sb.append(champ);
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Cette méthode permet de traduire la valeur du champ SQL dans un << lower >> en SQL.
	 * <p>Elle permet des comparaisons entre champ sans tenir compte de la case.</p>
	 * @param champ le champ pour une égalité ou conversion en SQL
	 * @return l'égalité au format SQL
	 */
	public static String getTranslateSQL(String champ) {
		StringBuffer sb = new StringBuffer();
		sb.append(SQL_LOWER);
		sb.append("(");
		sb.append(champ);
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Cette méthode permet de convertir un String en égalité valide SQL.
	 * <p>Elle permet des comparaisons entre champ sans tenir compte de la case.</p>
	 * @param champ le champ pour une égalité
	 * @param valeur la valeur pour une égalité
	 * @return l'égalité au format SQL
	 */
	public static String getLowerSQL(String champ, String valeur) {
		StringBuffer sb = new StringBuffer();
		sb.append(" ");
		sb.append(getLowerSQL(champ));
		sb.append(SQL_EGAL);
		sb.append(getStringSQL(GLS.getLowerString(valeur)));
		sb.append(" ");
		return sb.toString();
	}

	/**
	 * Cette méthode permet de convertir un String en égalité valide SQL.
	 * @param champ le champ pour une égalité
	 * @param valeur la valeur pour une égalité
	 * @return l'égalité au format SQL
	 */
	public static String getEgaliteSQL(String champ, String valeur) {
		StringBuffer sb = new StringBuffer();
		sb.append(" ");
		sb.append(champ);
		sb.append(SQL_EGAL);
		sb.append(getStringSQL(valeur));
		sb.append(" ");
		return sb.toString();
	}

	/**
	 * Cette méthode permet de convertir une date de type jour en intervalle de temps de type jour minuit, jour 23:59:59. 
	 * <br>Cela structure les sélections en plage horaire de champ timestamp.
	 * <p>La date doit être au format JJ/MM/AAAA</p>
	 * @param champ le champ timestamp à rechercher
	 * @param jour le jour au format JJ/MM/AAAA
	 * @return les intervalles de temps sont composés de jour en début de journée et jour soir fin de journée.
	 */
	public static String getIntervalJourTimestampSQL(String champ, String jour) {
		StringBuffer sb = new StringBuffer();
		sb.append(" (");
		sb.append(champ);
		sb.append(">=");
		sb.append(SQL.getTimestampSQL(jour + " " + SQL.HEURE_MIN, SQL.FORMAT_DATE_COMPLETE_ORACLE));
		sb.append(SQL_AND);
		sb.append(champ);
		sb.append("<=");
		sb.append(SQL.getTimestampSQL(jour + " " + SQL.HEURE_MAX, SQL.FORMAT_DATE_COMPLETE_ORACLE));
		sb.append(") ");
	
		return sb.toString();
	}

	/**
	 * Cette méthode permet de transformer une date en timestamp au format SQL.
	 * @param date la date à convertir
	 * @return la date au format SQL timestamp
	 */
	public static String toTimeStampDateSQL(String date) {
		return (GLS.estVide(date)) ? CHAMP_VIDE : SQL_TIMESTAMP.concat(getStringSQL(date));
	}

	/**
	 * Cette méthode permet d'extraire une date au format SQL à partir d'une chaine de caractères.
	 * @param date la date à convertir en chaine SQL
	 * @param format le format de la date ou de l'heure
	 * @return la date ou l'heure au format SQL
	 */
	public static String getDateSQL(String date, String format) {
		return getDateSQL(SQL_TO_DATE, date, format);
	}

	/**
	 * Cette méthode permet d'extraire une date au format SQL à partir d'une chaine de caractères.
	 * @param date la date à convertir en chaine SQL
	 * @param format le format de la date ou de l'heure
	 * @return la date ou l'heure au format SQL
	 */
	public static String getTimestampSQL(String date, String format) {
		return getDateSQL(SQL_TO_TIMESTAMP, date, format);
	}

	/**
	 * Cette méthode permet de formater une chaine de caractères pour SQL.
	 * <p>Elle conserve l'intégrité de la chaine SQL en rajoutant un caractère "'" pour respecter les normes d'insertion SQL.</p>
	 * @param valeur la valeur à convertir en SQL sous forme de chaine de caractères
	 * @return la valeur au format SQL
	 */
	public static String getStringSQL(String valeur) {
		return getStringSQL(valeur, -1);
	}

	/**
	 * Cette méthode permet de formater une chaine de caractères pour SQL.
	 * <p>Elle conserve l'intégrité de la chaine SQL en rajoutant un caractère "'" pour respecter les normes d'insertion SQL.
	 * Elle tronque la chaine de caractères à une taille maximum donnée en paramètre.</p>
	 * @param valeur la valeur à convertir en SQL sous forme de chaine de caractères
	 * @param tailleMax la taille maximale de la chaine de caractères avant insertion SQL
	 * @return la valeur au format SQL
	 */
	public static String getStringSQL(String valeur, int tailleMax) {
		return getStringSQL(valeur, true, true, tailleMax);
	}

	/**
	 * Cette méthode permet de formater une chaine de caractères pour SQL.
	 * <p>Elle conserve l'intégrité de la chaine SQL en rajoutant un caractère "'" pour respecter les normes d'insertion SQL.
	 * Elle tronque la chaine de caractères à une taille maximum donnée en paramètre, en doublant les guillemets simples.</p>
	 * @param valeur la valeur à convertir en SQL sous forme de chaine de caractères
	 * @param remplacerSautLigne <code>true</code> si l'on remplace les sauts de ligne par un espace
	 * @param remplacerTabulation <code>true</code> si l'on remplace les tabulations par un espace
	 * @param tailleMax la taille maximale de la chaine de caractères avant insertion SQL
	 * @return la valeur au format SQL
	 */
	public static String getStringSQL(String valeur, boolean remplacerSautLigne, boolean remplacerTabulation, int tailleMax) {
		String newValeur = "";
		if (valeur != null && !valeur.equals("")) {
			for (int i = 0; i < valeur.length(); i++) {
				String c = String.valueOf(valeur.charAt(i));
				if (c.equals("'")) {
					newValeur += "'";
				}
				else
				if (remplacerSautLigne && c.equals("\n")) {
					c = " ";
				}
				else
				if (remplacerTabulation && c.equals("\t")) {
					c = " ";
				}
				newValeur += c;
			}
	
			if (tailleMax > 0 && newValeur.length() > tailleMax)
				newValeur = newValeur.substring(0, tailleMax);
	
			return "'" + newValeur + "'";
		}
	
		return CHAMP_VIDE;
	}

	/**
	 * Cette méthode permet de rajouter la relation from
	 * @param from la relation from à utiliser
	 * @return la relation from ajoutée
	 */
	public static String getFrom(String from) {
		if (GLS.estVide(from)) {
			return "";
		}
		if (from.indexOf(SQL_FROM.trim()) == -1)
			return SQL_FROM.concat(from);
		return from;
	}

	/**
	 * Cette méthode permet de rajouter la relation where
	 * @param where la relation where à utiliser
	 * @return la relation where ajoutée
	 */
	public static String getWhere(String where) {
		if (GLS.estVide(where)) {
			return "";
		}
		return SQL_WHERE.concat(where);
	}

	/**
	 * Cette méthode permet de rajouter la relation in
	 * @param valeurs les valeurs de la relation in
	 * @param format 1 pour utiliser les valeurs telles quelles, sinon elles sont converties en chaines SQL
	 * @return la relation in ajoutée
	 */
	public static String getIn(String[] valeurs, int format) {
		if (format == 1) {
			return SQL_IN.concat(" (").concat(GLS.getString(valeurs, ",")).concat(") ");
		}
		String valeur = "";
		if (!GLS.estVide(valeurs)) {
			for (int i = 0; i < valeurs.length - 1; i++)
				valeur += getStringSQL(valeurs[i]) + ",";
			valeur += getStringSQL(valeurs[valeurs.length - 1]);
		}
		return SQL_IN.concat(" (").concat(valeur).concat(") ");
	}

	/**
	 * Cette méthode permet de rajouter la relation order by
	 * @param orderby la relation order by à utiliser
	 * @return la relation order by ajoutée
	 */
	public static String getOrderBy(String orderby) {
		if (GLS.estVide(orderby)) {
			return "";
		}
		return SQL_ORDER_BY.concat(orderby);
	}

	/**
	 * Cette méthode permet de rajouter un mot clé pour la limite LIMIT
	 * @param limit le nombre de ligne à retourner max
	 * @return la relation limit ajoutée
	 */
	public static String getLimit(int limit) {
		if (GLS.estNulle(limit)) {
			return "";
		}
		return SQL_LIMIT.concat(GLS.getString(limit));
	}

	/**
	 * Cette méthode permet d'extraire la géométrie en tant que objet générique.
	 * <p>Il faudra plus tard déterminer le type de l'objet géométrique pour créer l'objet adéquat associé.</p>
	 * @param geometry l'objet retourné par une requête SQL
	 * @return la géométrie générique
	 */
	public static org.postgis.Geometry getChampGeometry(Object geometry) {
		org.postgis.Geometry gl;
		if (geometry != null) {
			gl = ((PGgeometry) geometry).getGeometry();
		}
		else
			gl = null;
	
		return gl;
	}

	/**
	 * Cette méthode permet de lire les coordonnées de la géométrie et de les ranger dans un vecteur de points.
	 * <p>Ce vecteur est donc une liste compacte des coordonnées.</p>
	 * @param geometry la géométrie du champ à lire
	 * @return le vecteur de points des coordonnées de la géométrie
	 */
	public static Vector<Point2D.Double> getPoints2D(org.postgis.Geometry geometry) {
		Vector<Point2D.Double> points = new Vector<Point2D.Double>();
		if (geometry != null) {
			for (int i = 0; i < geometry.numPoints(); i++) {
				Point point = geometry.getPoint(i);
				points.add(new Point2D.Double(point.getX(), point.getY()));
			}
		}
		return points;
	}

	/**
	 * Cette méthode permet de parcourir la géométrique complexe ou non lors de sa lecture depuis la base de données.
	 * <p>Elle initialise une série de vecteur de points constituant, soit une seule géométrie, soit une multi-géométrie.
	 * Elle peut servir si l'on veut travailler en part.</p>
	 * @param geometry la géométrie SQL
	 * @return les coordonnées des points dans un vecteur de géométries.
	 */
	public static Vector<Vector<Point2D.Double>> getPoints2DByGeometry(org.postgis.Geometry geometry){
		Vector<Vector<Point2D.Double>> pointsByGeom = new Vector<Vector<Point2D.Double>>();
		if (geometry != null) {
			ComposedGeom cGeometry = (ComposedGeom)geometry;
			if (cGeometry instanceof MultiLineString) {
				for (int k = 0; k < cGeometry.numGeoms(); k++) {
		            org.postgis.Geometry g = cGeometry.getSubGeometry(k);
		            Vector<Point2D.Double> points = new Vector<Point2D.Double>();
		            for (int i = 0; i < g.numPoints(); i++) {
		                Point point = g.getPoint(i);
		                points.add(new Point2D.Double(point.getX(), point.getY()));
		            }
		            pointsByGeom.add(points);
		        }
			}
			else {
				Vector<Point2D.Double> points = new Vector<Point2D.Double>();
				for (int i = 0; i < cGeometry.numPoints(); i++) {
					Point point = cGeometry.getPoint(i);
					points.add(new Point2D.Double(point.getX(), point.getY()));
				}
				pointsByGeom.add(points);
			}
		}
		
		return pointsByGeom;
	}
}

/*
 * Holds, as static state shared across the localisation package, the field indices, code values
 * and layer names used to read map records, along with the layers and the data and geometry files
 * that localisation searches run on. initialiser must be called first: it reads the tuning flags
 * from a FichierCONFIG (or sets fixed values when none is given) and stores the name-to-layer map
 * that getCouche reads. It then stores each layer with its data and geometry files through the
 * setCouche methods, several of which also set a matching estLocalisablePar flag. The round-about
 * and slip-road segment lists are built only after their layers are set. The remaining helpers
 * classify road segments by their type and direction codes, pad road and street numbers so they
 * sort in numeric order, and query the PR, commune and address layers to feed lists and bounding
 * boxes.
 */
package gls.localisation;

import symelin.Cartes;
import symelin.Enregistrement;
import symelin.ICouche;
import symelin.IEntGeo;
import symelin.IFichierCont;
import symelin.IFichierDon;

import commun.UnPoint;

import gls.application.version.Version;
import gls.comparator.CollatorFactory;
import gls.comparator.MyCollator;
import gls.localisation.alertc.ListeEntiteAlertc;
import gls.localisation.recherche.Recherche;
import gls.outils.ConstantesGLS;
import gls.outils.GLS;
import gls.outils.fichier.FichierCONFIG;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Classe contenant les informations necessaires a la localisation
 * ex : couche pr , plo , prpk , alertc
 */

public class LocalisationInfo
{
  public static String VERSION= 
  new Version(2, 0, 0).toString();

    /** Logs applicatifs pour suivi des traitements */
    public static Logger log= GLS.getLogs();

	/** Definition des différents champs des couches existantes */
	// COUCHE CEI
	public static final int CHAMP_ROUTE_CEI=0;
	/**
	 * Column indices of CEI layer records: the route is column 0 and the name column 1, then the
	 * start PR and its abscissa in 2 and 3, and the end PR and its abscissa in 4 and 5.
	 */
	public static final int CHAMP_PRDEB_CEI=2;
	public static final int CHAMP_ABSCISSEPRDEB_CEI=3;
	public static final int CHAMP_PRFIN_CEI=4;
	public static final int CHAMP_ABSCISSEPRFIN_CEI=5;
	public static final int CHAMP_NOM_CEI=1;
	public static final int CHAMP_CLASS_CEI=6;
	public static final int CHAMP_DISTANCE_PRPK=7;

	// COUCHE PRPK
	public static final int CHAMP_PRPK_ROUTE=0;
	/**
	 * PRPK layer columns, passed to Enregistrement.getValeur and to the searches in getPrRoute and
	 * getPr; getPrParType filters on the type column 3.
	 */
	public static final int CHAMP_PRPK_NUM=1;
	public static final int CHAMP_PRPK_DPT=2;
	public static final int CHAMP_PRPK_TYPE=3;
	public static final int CHAMP_PRPK_LIBELLE=4;
  public static final int CHAMP_NUMERO_PRPK=6;

  /** Sens des PRPK */
  public static final int SENS_PRPK_POSITIF=0;
  /**
   * Direction codes for PRPK use 0 and 1, while the event direction codes further down use 1 and 2
   * for the same two directions.
   */
  public static final int SENS_PRPK_NEGATIF=1;

	// COUCHE ALERTC
	public static final int CHAMP_NUMERO_DEPARTEMENT=1;
	/**
	 * ALERTC layer columns; the direction column 10 is also read from road segment records by
	 * estTronconDoubleSens and estTronconSensUnique.
	 */
	public static final int CHAMP_NOM_DEPARTEMENT=0;
	public static final int CHAMP_LOCALISANT_ALERTC=8;

	public static final int CHAMP_DISTANCE_ALERTC=9;
  public static final int CHAMP_SENS_ROUTE = 10;
  public static final String SENS_POSITIF = "P";
  public static final String SENS_NEGATIF = "N";
  public static final String DOUBLE_SENS = "B";
  public static final int CHAMP_EST_ROUTE_ALERTC=5;
  public static final String VAL_EST_ROUTE_ALERTC="1";

	// COUCHE DISTRICT
	public static final int CHAMP_NOM_DISTRICT=0;

	// COUCHE RD
	public static final int CHAMP_NOM_ROUTE=1;
	// COUCHE OC
	public static final int CHAMP_NOM_COMMUNE=0;
	/**
	 * Commune layer columns: name 0, INSEE code 2, department number 3 and postal code 4;
	 * setCoucheCommuneZone caches columns 0 and 3.
	 */
	public static final int CHAMP_CODE_INSEE=2;
	public static final int CHAMP_CODE_POSTAL=4;
  public static final int CHAMP_NUMERO_DEPARTEMENT_COMMUNE = 3;
	//COUCHE BRETELLE
	public static final int CHAMP_DIRECTION_BRETELLE=13;
	/**
	 * Slip-road columns; 0, 2 and 3 share their indices with columns of other layers, so their
	 * meaning depends on which layer's record is read.
	 */
	public static final int CHAMP_IDGDF_ROUTE=0;
	public static final int CHAMP_IDGDFDEB_ROUTE=2;
	public static final int CHAMP_IDGDFFIN_ROUTE=3;
	public static final int CHAMP_POSITION_BRETELLE=12;
	// Couche ROND POINT
	public static final int CHAMP_LONGUEUR_ROUTE = 4;
	public static final int CHAMP_PR_DEBUT_TRONCON = 13;
	public static final int CHAMP_ABSCISSE_PR_DEBUT_TRONCON = 14;

	// Couche tronçon normal
	public static final int CHAMP_TYPE_ROUTE =11;
	/**
	 * Segment type codes read from column 11; estTronconNormal accepts "1", "2", "3", "", "10" and
	 * "17" through these and the one-way constants below, which reuse the strings "1" to "3".
	 */
	public static final String VAL_TYPE_AUTOROUTE="1";
	public static final String VAL_TYPE_CHAUSSEES_MULTIPLES="2";
	public static final String VAL_TYPE_CHAUSSEE_UNIQUE="3";
	public static final String VAL_TYPE_NON_DEFINI="";
	public static final String VAL_TYPE_BRETELLE="10";
	public static final String VAL_TYPE_SPECIAL="17";

	/** Champ du nom complementaire du tronçon */
	public static final int CHAMP_NOM_COMPLEMENTAIRE_TRONCON =12;

	/** Type de tronçon pour routes a sens unique*/
	// Route à sens unique en autoroute.
	public static final String VAL_TYPE_ROUTE_SENS_UNIQUE_AUTOROUTE="1";
	// Route à sens unique hors autoroute.
	public static final String VAL_TYPE_ROUTE_SENS_UNIQUE_AUTRES="2";
	// 	Route à double sens séparées par une barrière de sécurité.
	public static final String VAL_TYPE_ROUTE_DOUBLE_SENS="3";
	// Route de type rond-point.
	public static final String VAL_TYPE_ROUTE_ROND_POINT="4";


	/** Definition des differentes depassement pour les routes
	 * Valeur utilisée dans auto localisation analyse Directionnelle des parents
	 */
	public final static String DF_POSITIF = "3";
	/**
	 * Direction codes read from the segment direction column: "3" and "2" make
	 * estTronconSensUnique true, "" and "1" (DF_DOUBLE_SENS) make estTronconDoubleSens true, and
	 * "4" matches neither test.
	 */
	public final static String DF_NEGATIF = "2";
	public final static String DF_INTERDIT = "4";
  public static final String[] DF_DOUBLE_SENS = new String[]{"","1"};
  public static final String[] VAL_EST_DOUBLE_SENS = new String[]{"","3"};

  /** Sens des evenements */
  public final static int SENS_EVENEMENT_AUCUN=0;
  public final static int SENS_EVENEMENT_POSITIF=1;
  public final static int SENS_EVENEMENT_NEGATIF=2;
  public final static int SENS_EVENEMENT_BIDIRECTIONNEL=3;

  /** Definitions des caracteristiques des differents calques */
	public static String POSITION_DEFAUT = "q";
	/**
	 * Layer names used as keys of COUCHES through getCouche; the final ones stay fixed, while the
	 * non-final road names can be replaced by initialiserRoutes.
	 */
	public static final String CALQUE_PR = "pr";
	public static final String CALQUE_PRPK = "prpk";
	public static final String CALQUE_PLO = "plo";
	public static final String CALQUE_COMMUNE = "commune";
	public static final String CALQUE_ALERTC = "alertc";
	public static final String CALQUE_ADRESSE = "adresse";
	public static String CALQUE_RONDPOINT = "rondPoint";
	public static String CALQUE_TURNAROUND = "turnaround";
	/**
	 * Built once at class load from the two names above, so a later reassignment of
	 * CALQUE_RONDPOINT or CALQUE_TURNAROUND does not change this array.
	 */
	public static String[] CALQUES_RONDPOINT = {CALQUE_RONDPOINT,CALQUE_TURNAROUND};
  public static String CALQUE_MAINROAD = "mainroad";
  public static String CALQUE_CLASS1 = "class1";
  public static String CALQUE_CLASS2 = "class2";
  public static String CALQUE_CLASS3 = "class3";
  public static String CALQUE_CLASS4 = "class4";
  public static String CALQUE_CLASS5 = "class5";
  public static String CALQUE_CLASS6 = "class6";
  public static String CALQUE_CLASS7 = "class7";
  public static String CALQUE_CLASS8 = "class8";
  /**
   * Slip-road layer names; in initialiser the layer named by CALQUE_SLIPROAD2 becomes the primary
   * slip-road layer and the one named by CALQUE_SLIPROAD the secondary one.
   */
  public static String CALQUE_SLIPROAD = "sliproad";
  public static String CALQUE_SLIPROAD2 = "sliproad2";
  public static String CALQUE_ITINIRAIRE_CYCLABLE = "ic";
  public static final String CALQUE_ZONECOMMUNE = "zonecommune";
  public static final String CALQUE_ZONEDEPARTEMENT = "zonedepartement";


  /** Positions */
  public final static int POSITION=10;

  /** Positions */
	public final static String POSITION_FIN="f";
	/**
	 * POSITION_DEFAUT above holds "q", the same value as POSITION_QUEUE.
	 */
	public final static String POSITION_DEBUT="d";
	public final static String POSITION_TETE="t";
	public final static String POSITION_QUEUE="q";

  /** Indices des informations d'un point localise */
  public final static int VECINFO_COUCHE=0;
  /**
   * Indices into the vector that describes a located point: layer 0, point 1, position 2, record
   * 3.
   */
  public final static int VECINFO_POINT=1;
  public final static int VECINFO_POSITION_POINT=2;
  public final static int VECINFO_ENREGISTREMENT=3;


  /**Definitions des caracteristiques generiques de localisation */

  /** Separateur pour la saisie */
	public final static String SEPARATEUR_LOCALISATION=";";

  /** Distances maximales de recherche */
  public final static int DISTANCE_MAX_RECHERCHE_ADRESSE=500;
  /**
   * The TRONCON_EN_FACE radius is not final, so other code can change it at run time for every
   * caller.
   */
  public final static int DISTANCE_MAX_RECHERCHE_TRONCON=1000;
  public static int DISTANCE_MAX_RECHERCHE_TRONCON_EN_FACE=300;
  /**
   * Three department search radii, starting at 0.
   */
  public final static int[] DISTANCE_RECHERCHE_DEPARTEMENT = {0,200,500};

  /** Erreurs lors de la localisation */
	public final static int ERREUR_AUCUNE_ROUTE=0;
	public final static int ERREUR_ROUTE_SANS_PR=1;
	public final static int ERREUR_ROUTE_MODIFICATION=2;

	/** Valeur distance neant utilisée par Symelin*/
	public final static int VAL_INT_NEANT=-1;
	/**
	 * Sentinels for a missing value: -1 for numbers, tested by the estNulle overloads; getInt and
	 * getDouble also fall back to -1, so an unparsable string reads as missing.
	 */
	public final static double VAL_DBL_NEANT=-1;
	public final static String VAL_STR_NEANT_SYMELIN=" ";
	public final static String VAL_STR_NEANT="";
	/**
	 * Missing values as text in Symelin data: a single space for strings and "-1" for integers,
	 * unlike VAL_STR_NEANT, which is empty.
	 */
	public final static String VAL_INT_NEANT_SYMELIN="-1";


	/** Constantes */
	public static boolean prSensRoute;
	/** Constantes */
	public static boolean appliquerChangementFinRoute;

	/**
	 * Tuning flags set by initialiser from config keys of the same name; they are plain static
	 * fields, so every user of the class sees the same values.
	 */
	public static boolean gestionRouteSansReferentiel;/** Constantes */
	public static boolean gestionFinRoute;

 /** Constantes
  * Recherche de pr pour les tronçons se situant sur plusieurs routes */
	public static boolean rechercheMultiCouche=false;

    public static final String VAL_TYPE_PR="PR";
   public static final String VAL_TYPE_PB="PB";

  /** Zone UTM */
  public final static int ZONE_UTM_DEFAUT=30;
	/**
	 * Starts at 30 and is overwritten by initialiser with the zoneUTM config key, which also
	 * defaults to 30.
	 */
	public static int zoneUTM=30;

	public static boolean autoriserErreurChainageAlertcMemeRoute;

	/**
	 * True at class load; initialiser resets it from the departementPrObligatoire key, whose
	 * default is also true.
	 */
	public static boolean departementPrObligatoire=true;

  public static boolean correctionAutoAbscissePr;

  public static boolean correctionAutoAlertc;

  public static boolean correctionAutoBaionnette;

  public static boolean messageCorrectionAutoBaionnette;

  /** Differences entre la norme et l'abscisse saisie */
  public static int differenceMaximumCorrectionAutoAbscissePr;
  /**
   * Both are set to -1 by initialiser when the key is missing or no config is given.
   */
  public static int differenceMaximumCorrectionAutoAbscisseAlertc;

  public static boolean rechercheTronconAlertcGeographique;

  public static boolean autoriserPrNonConsecutif;

  public static boolean creationPrVirtuelFinRouteSensVariable;

  /** Application d'un malus sur la distance inter PR dans la recherche des PRs */
  public static boolean appliquerMalusDistanceInterPr;

  /**
   * Localisabilité de chacune des couches carto
   */
  public static boolean estLocalisableParPrpk;
  /**
   * Set by setCouchePrpk, setCoucheAlertc, setCoucheDIR and setCoucheCommuneZone according to
   * whether their layer is null; estLocalisableParAdresse is read from the rechercheAdresse key,
   * with its previous value as the default.
   */
  public static boolean estLocalisableParAlertc;
  public static boolean estLocalisableParCei;
  public static boolean estLocalisableParAdresse;
  public static boolean estLocalisableParCommune;

  /**
   * Couches carto
   */
  private static ICouche coucheDIR;
  /**
   * Current layers, each kept in step with its data file (don fields) and geometry file (cont
   * fields) by the matching setter, which either sets all three or nulls all three.
   */
  private static ICouche couchePrpk;
  private static ICouche coucheAlertc;
  private static ICouche coucheRondPoint;
  private static ICouche coucheBretellePrincipale;
  private static ICouche coucheBretelleSecondaire;
  private static ICouche coucheCommuneZone;
  private static ICouche coucheDepartement;

  /**
   * Fichiers de données
   */
  private static IFichierDon donDIR;
  private static IFichierDon donAlertc;
  private static IFichierDon donPrpk;
  private static IFichierDon donRondPoint;
  private static IFichierDon donBretellePrincipale;
  private static IFichierDon donBretelleSecondaire;
  private static IFichierDon donCommuneZone;
  private static IFichierDon donDepartement;

  /**
   * Fichiers de géométrie
   */
  private static IFichierCont contDIR;
  private static IFichierCont contAlertc;
  private static IFichierCont contPrpk;
  private static IFichierCont contRondPoint;
  private static IFichierCont contBretellePrincipale;
  private static IFichierCont contBretelleSecondaire;
  private static IFichierCont contCommuneZone;
  private static IFichierCont contDepartement;

  /**
   * Commune names and department numbers cached from the commune layer by setCoucheCommuneZone, or
   * set directly through the two setters further down.
   */
  private static String[] listeNomsCommunes=null;
  private static String[] listeDptCommunes=null;
  private static InfoDepartements listeDepartements=null;
  /**
   * True only while a department layer is set through setCoucheDepartement.
   */
  public static boolean aCoucheDepartement;
  
     /** Constantes */
  public static int margeRechercheRoute=0;
  


	public static ICouche getCoucheRondPoint()
	{
		return coucheRondPoint;
	}

  /**
   * True when the layer name begins with the fixed prefix "sliproad", regardless of any name given
   * to the slip-road layers through initialiserRoutes; a null layer gives false.
   */
  public static boolean estCoucheBretelle(ICouche couche)
  {
    if(couche != null) return couche.getNom().startsWith("sliproad");
    else return false;
  }

  /**
   * Null until initialiserAxeCommune has built the map; an unknown commune also gives null.
   */
  public static String[] getAxesCommune(String commune)
  {
    if(axeCommunes != null) return axeCommunes.get(commune);
    else return null;
  }

  /**
   * Looks the name up in COUCHES, which initialiser fills; before that the map is null and this
   * call throws NullPointerException. An unknown name gives null.
   */
  public static ICouche getCouche(String couche){
    return COUCHES.get(couche);
  }

  /**
   * Logs at debug level without a prefix; the three variants below add "#--> " at error level,
   * "!--> " at info level and "+--> " at debug level. A null message or a null logger means
   * nothing is written.
   */
  public static void ecrireLog(String message)
  {
    if(log != null && message != null)
    {
      log.debug(message);
    }
  }

  public static void ecrireLogErreur(String message)
  {
    if(log != null && message != null)
    {
      log.error ("#--> "+message);
    }
  }

  public static void ecrireLogInfo(String message)
  {
    if(log != null && message != null)
    {
      log.info("!--> "+message);
    }
  }

  public static void ecrireLogDebug(String message)
  {
    if(log != null && message != null)
    {
      log.debug("+--> "+message);
    }
  }

	/**
	 * TYPE must not be null, since equals is called on it. Accepts "1", "2", "3", "", "10" and
	 * "17"; the rond-point code "4" and any other value give false. Example: "10" for a slip road
	 * gives true.
	 */
	public static boolean estTronconNormal(String TYPE)
	{
    return(TYPE.equals(VAL_TYPE_AUTOROUTE) || TYPE.equals(VAL_TYPE_ROUTE_SENS_UNIQUE_AUTRES) || 
        TYPE.equals(VAL_TYPE_ROUTE_DOUBLE_SENS) || TYPE.equals(VAL_TYPE_NON_DEFINI) || 
        TYPE.equals(VAL_TYPE_BRETELLE) || TYPE.equals(VAL_TYPE_SPECIAL));
	}

  /**
   * A two-way segment has a normal type and a direction of "" or "1". Example: type "3" with DF ""
   * gives true, while type "4" gives false whatever DF holds. DF must not be null.
   */
  public static boolean estTronconDoubleSens(String DF,String TYPE)
  {
    return estTronconNormal(TYPE) && (DF.equals(DF_DOUBLE_SENS[0]) || DF.equals(DF_DOUBLE_SENS[1]));
  }

  /**
   * A one-way segment has a normal type and a direction of "3" or "2"; direction "4" is neither
   * one-way nor two-way here.
   */
  public static boolean estTronconSensUnique(String DF,String TYPE)
  {
    return estTronconNormal(TYPE) && (DF.equals(DF_POSITIF) || DF.equals(DF_NEGATIF));
  }
		
	/**
	 * The comparison is called on the constant, so a null type gives false instead of throwing.
	 */
	public static boolean estTronconRondPoint(String type) {
		return (VAL_TYPE_ROUTE_ROND_POINT.equals(type));
	}


	/**
	 * Reads the direction from column 10 and the type from column 11 of the record.
	 */
	public static boolean estTronconDoubleSens(Enregistrement troncon)
	{
		return estTronconDoubleSens(troncon.getValeur(CHAMP_SENS_ROUTE),troncon.getValeur(CHAMP_TYPE_ROUTE));
	}

	public static boolean estTronconSensUnique(Enregistrement troncon)
	{
		return estTronconSensUnique(troncon.getValeur(CHAMP_SENS_ROUTE),troncon.getValeur(CHAMP_TYPE_ROUTE));
	}

	/**
	 * Same test applied to the direction and type values held by an InfoTroncon.
	 */
	public static boolean estTronconDoubleSens(InfoTroncon troncon)
	{
		return estTronconDoubleSens(troncon.getDF(),troncon.getType());
	}

	public static boolean estTronconSensUnique(InfoTroncon troncon)
	{
		return estTronconSensUnique(troncon.getDF(),troncon.getType());
	}

	public static boolean estTronconRondPoint(Enregistrement troncon)
	{
		return estTronconRondPoint(troncon.getValeur(CHAMP_TYPE_ROUTE));
	}

   /**
   * Retourne les pr du type voulu
   * @param listePr Enregistrement[] : liste des pr parmi lesquels scinder
   * @param type : type de pr
   * @return Vector
   */
  public static Vector<Enregistrement> getPrParType(Enregistrement[] listePr,String type)
  {
    // Compares column 3 with GLS.egal and keeps the input order; listePr must not be null, because
    // the enhanced for loop dereferences it.
    Vector<Enregistrement> listePrParType = new Vector<Enregistrement>();

    for(Enregistrement pr:listePr)
      if(GLS.egal(pr.getValeur(CHAMP_PRPK_TYPE),type))
        listePrParType.add(pr);

    return listePrParType;
  }

  /**
   * Retourne les pr issus d'un tableau d'enregistrement issu de Recherche.getEnregistrements 
   * @param pointsBaionnettes liste des pr
   * @return liste des PR
   */
  public static Vector<Enregistrement> getPr(Enregistrement[] pointsBaionnettes)
  {
    return getPrParType(pointsBaionnettes, VAL_TYPE_PR);
  }

  /**
   * Retourne les points baionnettes à partir d'un tableau d'enregistrement obtenu via Recherche.getEnregistrements
   * @param listePr liste des pr
   * @return liste des points baionnettes
   */
  public static Vector<Enregistrement> getPointBaionnette(Enregistrement[] listePr)
  {
    return getPrParType(listePr, VAL_TYPE_PB);
  }
  
  /**
   * Looks up records of the layer named "prpk" whose route and PR number match, then prefers a PR,
   * else a PB, else the first record of any type. Returns null when nothing matches or when any
   * exception occurs; the exception is only logged at debug level.
   */
  public static Enregistrement getPrRoute(String entitePrpk,String nomRoute)
  {
    Enregistrement enrPr = null;
    try
    {
      int[] champs = {LocalisationInfo.CHAMP_PRPK_ROUTE,LocalisationInfo.CHAMP_PRPK_NUM};
      String[] valeurs = {nomRoute,entitePrpk};
      Enregistrement[] enrs = Recherche.getEnregistrements(
          LocalisationInfo.getCouche(LocalisationInfo.CALQUE_PRPK),champs,valeurs);
      if(!GLS.estVide(enrs))
      {
        Vector<Enregistrement> listePr = LocalisationInfo.getPr(enrs);
        Vector<Enregistrement> listePb = LocalisationInfo.getPointBaionnette(enrs);
        log.debug("Resultat recherche --> PR : "+listePr.size()+" - PB : "+listePb.size());
        // When several PRs match, the first one in search order is kept.
        if(!GLS.estVide(listePr))
        {
          log.debug("Le r\u00e9sultat est un PR");
          enrPr = listePr.get(0);
        }
        else if(!GLS.estVide(listePb))
        {
          log.debug("Le r\u00e9sultat est un PB");
          enrPr = listePb.get(0);
        }
        else
        {
          enrPr = enrs[0];
          log.debug("Le r\u00e9sultat est de type indetermin\u00e9 "+enrPr.getValeur(LocalisationInfo.CHAMP_PRPK_TYPE));
        }
      }
    }
    catch(Exception erreurPR)
    {
      log.debug("#--> ERREUR PR INEXISTANT "+entitePrpk+" -- "+nomRoute,erreurPR);
    }
    
    return enrPr;
  }

	/**
	 * Retourne la couche des geométries des bretelles
	 * @return la geomtrie de la couche des bretelles
	 */
	public static ICouche getCoucheBretellePrincipale()
	{
		return coucheBretellePrincipale;
	}

  /**
	 * Retourne la couche des geométries des routes secondaires
	 * @return la geomtrie de la couche des routes secondaires
	 */
  public static ICouche getCoucheBretelleSecondaire()
  {
    return coucheBretelleSecondaire;
  }
  
  /**
   * Sets the layer with its data and geometry files, or clears all three for null;
   * initialiserListeBretelle must run afterwards to rebuild the segment list from the new layer.
   */
  public static void setCoucheBretellePrincipale(ICouche couche)
  {
    if(couche != null)
    {
      coucheBretellePrincipale = couche;
      donBretellePrincipale = couche.getDon();
      contBretellePrincipale = couche.getCont();
    }
    else
    {
      coucheBretellePrincipale = null;
      donBretellePrincipale = null;
      contBretellePrincipale = null;
    }
  }

  public static void setCoucheBretelleSecondaire(ICouche couche)
  {
    if(couche != null)
    {
      coucheBretelleSecondaire = couche;
      donBretelleSecondaire = couche.getDon();
      contBretelleSecondaire = couche.getCont();
    }
    else
    {
      coucheBretelleSecondaire = null;
      donBretelleSecondaire = null;
      contBretelleSecondaire = null;
    }
  }

  public static IFichierCont getContBretellePrincipale()
  {
    return contBretellePrincipale;
  }

  public static IFichierCont getContBretelleSecondaire()
  {
    return contBretelleSecondaire;
  }

  public static IFichierDon getDonBretellePrincipale()
  {
    return donBretellePrincipale;
  }

  public static IFichierDon getDonBretelleSecondaire()
  {
    return donBretelleSecondaire;
  }


	/**
	 * Prefers the layer named "rondPoint" and falls back to "turnaround"; with neither, the
	 * round-about fields are cleared.
	 */
	public static void setCoucheRondPoint()
	{
		ICouche couche = getCouche(CALQUE_RONDPOINT);
		if(couche == null) couche = getCouche(CALQUE_TURNAROUND);
    setCoucheRondPoint(couche);
	}


  /**
   * Unlike setCouchePrpk, this sets no localisability flag.
   */
  public static void setCoucheRondPoint(ICouche couche){
    if(couche != null)
    {
      coucheRondPoint = couche;
      donRondPoint = couche.getDon();
      contRondPoint = couche.getCont();
    }
    else
    {
      coucheRondPoint = null;
      donRondPoint = null;
      contRondPoint = null;
    }
  }

  public static ICouche getCouchePrpk()
  {
    return couchePrpk;
  }

	/**
	 * Prefers the layer named "prpk" and falls back to "pr"; estLocalisableParPrpk follows
	 * whichever one is found.
	 */
	public static void setCouchePrpk()
	{
		ICouche couche = getCouche(CALQUE_PRPK);
		if(couche == null) couche = getCouche(CALQUE_PR);
    setCouchePrpk(couche);
	}

  public static void setCouchePrpk(ICouche couche)
  {
    if(couche != null)
    {
      couchePrpk = couche;
      donPrpk = couche.getDon();
      contPrpk = couche.getCont();
      estLocalisableParPrpk = true;
    }
    else
    {
      couchePrpk = null;
      donPrpk = null;
      contPrpk = null;
      estLocalisableParPrpk = false;
    }
  }

  public static ICouche getCoucheDIR()
  {
    return coucheDIR;
  }


  /**
   * The CEI flag follows this layer; initialiser passes in the layer named "dir".
   */
  public static void setCoucheDIR(ICouche couche)
  {
    if(couche != null)
    {
      coucheDIR = couche;
      donDIR = couche.getDon();
      contDIR = couche.getCont();
      estLocalisableParCei = true;
    }
    else
    {
      coucheDIR = null;
      donDIR = null;
      contDIR = null;
      estLocalisableParCei = false;
    }
  }


  public static ICouche getCoucheAlertc()
  {
    return coucheAlertc;
  }


  public static void setCoucheAlertc(ICouche couche)
  {
    if(couche != null)
    {
      coucheAlertc = couche;
      donAlertc = couche.getDon();
      contAlertc = couche.getCont();
      estLocalisableParAlertc = true;
    }
    else
    {
      coucheAlertc = null;
      donAlertc = null;
      contAlertc = null;
      estLocalisableParAlertc = false;
    }
  }

	/**
	 * Retourne la couche des enregistrements des Communes
	 * @return la couche des enregistrements des communes 
	 */
  public static ICouche getCoucheCommuneZone()
  {
    return coucheCommuneZone;
  }

	/**
	 * Definit la couche des enregistrements des Communes
	 * La liste des noms de communes est automatiquement mise à jour
	 * @param couche la couche des enregistrements des communes
	 */
  public static void setCoucheCommuneZone(ICouche couche)
  {
    if(couche != null)
    {
      coucheCommuneZone = couche;
      donCommuneZone = couche.getDon();
      contCommuneZone = couche.getCont();
      // Caches the name and department columns (0 and 3) of the new layer; these arrays replace
      // any arrays set earlier through setListeNomsCommunes or setListeDptCommunes.
      listeNomsCommunes = donCommuneZone.getColonne(CHAMP_NOM_COMMUNE).getValeursToString();
	    listeDptCommunes = donCommuneZone.getColonne(CHAMP_NUMERO_DEPARTEMENT_COMMUNE).getValeursToString();
      
      estLocalisableParCommune = true;
    }
    else
    {
      coucheCommuneZone = null;
      donCommuneZone = null;
      contCommuneZone = null;

      listeNomsCommunes = null;
      listeDptCommunes = null;
      
      estLocalisableParCommune = false;
    }
  }

  /**
   * Replaces the cached InfoDepartements with a new instance; setCoucheDepartement calls this
   * after it updates the department fields.
   */
  public static void miseAJourListeDepartements()
  {
    listeDepartements = new InfoDepartements();
  }
  
  public static IFichierDon getDonDepartement()
  {
    return donDepartement;
  }

  public static void setCoucheDepartement(ICouche couche)
  {
    if(couche != null)
    {
	    aCoucheDepartement = true;
      coucheDepartement = couche;
      donDepartement = couche.getDon();
      contDepartement = couche.getCont();
      // Runs last, once the department layer, data and geometry fields all point at the new layer.
      miseAJourListeDepartements();
    }
    else
    {
      coucheDepartement = null;
      donDepartement = null;
      contDepartement = null;
      listeDepartements = null;
	    aCoucheDepartement = false;
    }
  }

  /**
   * Sorts by the key from getNumRD so that numbered roads come in numeric order. The TreeMap keeps
   * one entry per key, the last one seen, so names with the same padded key collapse. Example:
   * D10, D9, A1 give keys D0010, D0009, A1 and the output A1, D9, D10.
   */
  public static Vector<String> sortRD(Vector<String> array)
  {
    TreeMap<String,String> map = new TreeMap<String,String>();
    for(String elt: array)
    {
      map.put(getNumRD(elt), elt);
     }
    Iterator<String> it = map.values().iterator();
    Vector<String> eltTrie = new Vector<String>();
     while(it.hasNext())
       eltTrie.add(it.next());
    return eltTrie;
  }

	/**
	 * Pads the leading digits of a street number to five digits and keeps the rest, so that
	 * numbers sort as text in numeric order. Null, empty text or text not starting with a digit is
	 * returned unchanged. Example: 12bis splits into 12 and bis and becomes 00012bis.
	 */
	public static String getNumAdresse(String adresse)
	{
		if(!GLS.estVide(adresse))
		{
      
      if(!GLS.estNumerique(adresse.charAt(0)))return adresse;
		}else return adresse;
		String tmpAdresse = "";
		String tmpFinAdresse = "";
		int i = 0;
		boolean fin = adresse.length() == 0 ?true:false;
		boolean finNumerique = false;
		NumberFormat nf = NumberFormat.getIntegerInstance();
		nf.setMinimumIntegerDigits(5);
		nf.setMaximumFractionDigits(0);
    nf.setGroupingUsed(false);

		while(!fin)
		{
			char c = adresse.charAt(i);
			i++;
			// Once a non-digit is met, everything after it goes to the suffix, including later
			// digits: 12b3 splits into 12 and b3.
			if(finNumerique || !GLS.estNumerique(c))
			{
				tmpFinAdresse += c;
				finNumerique = true;
			}
			else
			{
				tmpAdresse += c;
			}
			fin = i >= adresse.length()?true:false;
		}
		return nf.format(GLS.getDouble(tmpAdresse)).concat(tmpFinAdresse);
	}
	/**
	 * Maps a localisation road label to its InfoVoieLocalisation; initialiser and
	 * initialiserVoiesLocalisation both make sure the "ROUTE" entry exists.
	 */
	private static Map<String, InfoVoieLocalisation> VOIES_LOCALISATION = new HashMap<String, InfoVoieLocalisation>();
  /**
   * Adds each road under its label, a later road replacing an earlier one with the same label,
   * then adds the default "ROUTE" entry only if the list supplied none. Entries already in the map
   * stay.
   */
  public static void initialiserVoiesLocalisation(List<InfoVoieLocalisation> listeVoies)
  {
    if(VOIES_LOCALISATION == null) VOIES_LOCALISATION = new HashMap<String, InfoVoieLocalisation>();
    if(!GLS.estVide(listeVoies))
    {
      for(InfoVoieLocalisation v : listeVoies)
        VOIES_LOCALISATION.put(v.getLibelle(), v);
    }
    if(!VOIES_LOCALISATION.containsKey(TOUTES_VOIES_LOCALISATION)) VOIES_LOCALISATION.put(TOUTES_VOIES_LOCALISATION, VOIE_LOCALISATION_DEFAUT);
  }
	/**
	 * Same padding as getNumAdresse, but for road names that start with "D" followed by a digit,
	 * and to four digits: D12a becomes D0012a. Names shorter than two characters or of any other
	 * form, such as N7, are returned unchanged; rd must not be null.
	 */
	public static String getNumRD(String rd)
	{
		if(rd.length() < 2 || !GLS.egal(String.valueOf(rd.charAt(0)), "D") || !GLS.estNumerique(rd.charAt(1)))return rd;
		String tmpNumRd = "";
		String tmpFinRd = "";
		int i = 1;
		boolean fin = false;
		boolean finNumerique = false;
		NumberFormat nf = NumberFormat.getIntegerInstance();
		nf.setMinimumIntegerDigits(4);
		nf.setMaximumFractionDigits(0);
		nf.setGroupingUsed(false);
		
		String prefixe = String.valueOf(rd.charAt(0));
		
		while(!fin)
		{
			char c = rd.charAt(i);
			i++;
			if(finNumerique || !GLS.estNumerique(c))
			{
				tmpFinRd += c;
				finNumerique = true;
			}
			else
			{
				tmpNumRd += c;
			}
			fin = i >= rd.length()?true:false;
		}
		return prefixe.concat(nf.format(GLS.getDouble(tmpNumRd)).concat(tmpFinRd));
	}
	/**
	 * Returns the distinct, non-empty PR numbers of the route from the layer named "prpk", ordered
	 * by MyCollator.sortInteger. A failed search is logged and gives an empty list. With
	 * pourComboBox an empty string is placed first as a blank choice.
	 */
	public static Vector<String> getPr(String route,boolean pourComboBox)
	{
		Vector<String> listePr = new Vector<String>();
		try
		{
			int[] indices = {CHAMP_PRPK_ROUTE};
			String[] valeurs = {route};
			Enregistrement[] enregistrements = Recherche.getEnregistrements(getCouche(CALQUE_PRPK),indices,valeurs);
			if(!GLS.estVide(enregistrements))
      {
				for(Enregistrement enr:enregistrements)
				{
					String pr = enr.getValeur(CHAMP_PRPK_NUM);
					if(!GLS.estVide(pr) && !GLS.estDansLaListe(listePr, pr))
					{
						listePr.add(pr);
					}
				}
			}
		}
    catch(Exception erreur)
		{
			log.debug("#--> ERREUR GET PR ROUTE INEXISTANT "+route,erreur);
		}
		MyCollator collator = (MyCollator)CollatorFactory.create();
		listePr = MyCollator.sortInteger(listePr);
		if(pourComboBox) listePr.add(0, "");
		return listePr;
	}
  
	/**
	 * When no list is cached, a new InfoDepartements is returned on each call and is not stored.
	 */
	public static InfoDepartements getListeDepartements()
	{
		if(listeDepartements==null) 
      return new InfoDepartements();
    else return listeDepartements;
	}

  public static Vector getListeTronconRondPoint()
	{
		return listeTronconRondPoint;
	}

  public static ICouche getCoucheDepartement()
  {
    return coucheDepartement;
  }

  /**
   * Rebuilds the list from every record of the round-about data file; the list is empty when no
   * round-about layer is set. Call after setCoucheRondPoint, as initialiser does.
   */
  public static void initialiserListeRondPoint()
  {
    listeTronconRondPoint= new Vector<InfoTroncon>();
    if(coucheRondPoint != null)
    {
      int nbVal= donRondPoint.getNbval();
      for(int i=0; i< nbVal; i++)
      {
        listeTronconRondPoint.add(new InfoTroncon(donRondPoint.getEnreg(i),coucheRondPoint));
      }
    }
  }

	/**
	 * Rebuilds both slip-road lists from every record of their data files; each list is left empty
	 * when its layer is missing.
	 */
	public static void initialiserListeBretelle()
	{
    listeTronconBretellePrincipale= new Vector<InfoTroncon>();

		if(coucheBretellePrincipale != null)
		{
      int nbVal= donBretellePrincipale.getNbval();
			for(int i=0; i< nbVal; i++)
			{
        listeTronconBretellePrincipale.add(new InfoTroncon(donBretellePrincipale.getEnreg(i),coucheBretellePrincipale));
			}
      
		}

    listeTronconBretelleSecondaire= new Vector<InfoTroncon>();

    if(coucheBretelleSecondaire != null)
    {
      int nbVal= donBretelleSecondaire.getNbval();
      for(int i=0; i< nbVal; i++)
      {
        listeTronconBretelleSecondaire.add(new InfoTroncon(donBretelleSecondaire.getEnreg(i),coucheBretelleSecondaire));
      }
    }
	}

  /**
   * A null or unknown label falls back to the default "ROUTE" entry.
   */
  public static InfoVoieLocalisation getVoieLocalisation(String valeur)
  {
    if(valeur != null && VOIES_LOCALISATION != null && VOIES_LOCALISATION.containsKey(valeur))
      return VOIES_LOCALISATION.get(valeur);
    else return VOIE_LOCALISATION_DEFAUT; 
  }

	public static Vector getListeTronconBretellePrincipale()
	{
		return listeTronconBretellePrincipale;
	}

  public static Vector getListeTronconBretelleSecondaire()
  {
    return listeTronconBretelleSecondaire;
  }

  /**
   * Raw Vectors of InfoTroncon, null until the initialiser methods above run.
   */
  private static Vector listeTronconRondPoint;
	private static Vector listeTronconBretellePrincipale;
  private static Vector listeTronconBretelleSecondaire;

	public static boolean getGestionRouteSansReferentiel()
	{
		return gestionRouteSansReferentiel;
	}

  public static ListeEntiteAlertc listeEntiteAlertc;

	/**
	 * Replaces the shared ALERTC point list with one loaded from the given path.
	 */
	public static void initialiserAlertc(String cheminAlertc)
	{
    ecrireLog("!--> Initialisation des points alertc");
		listeEntiteAlertc = new ListeEntiteAlertc(cheminAlertc);
    ecrireLog("!--> Initialisation des points alertc termin\u00e9e");
	}

	/**
	 * True when the text is longer than two characters and starts with two digits, as in 75 Paris;
	 * the text must not be null.
	 */
	public static boolean estCommuneAvecDepartement(String commune)
	{
        return commune.length()>2 && ConstantesGLS.estNumerique(commune.charAt(0)) &&
                ConstantesGLS.estNumerique(commune.charAt(1));
	}
  /**
   * Linear search for an equal string; a null value gives false at once, and an empty vector also
   * gives false. Elements are cast to String, so any other element type throws ClassCastException.
   */
  public static boolean estDejaParcouru(Vector vec,String valeur)
	{
		boolean trouve=false;
		if(!LocalisationInfo.estNulle(valeur))
		{
			int i=0;
			boolean finVecteur=i==vec.size();
			while(!trouve && !finVecteur)
			{
				if(valeur.equals((String)vec.get(i)))
					trouve=true;
				i++;
				finVecteur=i==vec.size();
			}
		}
		return trouve;
	}

	public static boolean estNulle(int valeur)
  {
    return valeur==LocalisationInfo.VAL_INT_NEANT;
  }

	public static boolean estNulle(long valeur)
  {
    return valeur==LocalisationInfo.VAL_INT_NEANT;
  }


	public static boolean estNulle(double valeur)
  {
    return valeur==LocalisationInfo.VAL_DBL_NEANT;
  }

	/**
	 * For strings only null counts as missing; estVide below also treats blank text as empty.
	 */
	public static boolean estNulle(String valeur)
  {
    return valeur==null;
  }

  public static boolean estVide(String valeur)
  {
    return valeur==null || valeur.trim().equals("");
  }

  public static int getInt(String valeur)
	{
		return getInt(valeur,-1);
	}

  /**
   * Any parse failure, including null input or text such as 12.5, gives the default.
   */
  public static int getInt(String valeur,int defaut)
  {
    int i;

    try
    {
      i=Integer.parseInt(valeur);
    }
    catch (Exception e)
    {
      i=defaut;
    }

    return i;
  }

  /**
   * Returns -1, the VAL_DBL_NEANT sentinel, when the text is null or not a number, so that
   * estNulle can detect the failure; a parsed -1 looks the same.
   */
  public static double getDouble(String valeur)
  {
    double d=-1;

    try
    {
      d=Double.parseDouble(valeur);
    }
    catch (Exception e)
    {
      // valeur non numerique : on conserve la valeur par defaut
    }

    return d;
  }




  /*********************************************************************
   *
   *
   *  Autre Methodes
   *
   *********************************************************************/

  public static Vector recupDonneesLocalisation(String champAlertc)
  {
    // Splits on ";" and keeps empty pieces: a;;b gives a, an empty piece and b, and a trailing ;
    // gives a final empty piece. An empty string gives an empty vector; null input throws.
    Vector listeDonneesAlertc = new Vector();
    if(!champAlertc.equals(""))
    {
      int pos = champAlertc.indexOf(";");
      if(pos==-1) listeDonneesAlertc.add(champAlertc);
      else
      {
        while(pos!=-1)
        {
          listeDonneesAlertc.add(champAlertc.substring(0,pos));
          champAlertc = champAlertc.substring(pos+1);
          pos = champAlertc.indexOf(";");
        }
        listeDonneesAlertc.add(champAlertc);
      }
    }

    return listeDonneesAlertc;
  }


  /**
   * Replaces each road layer name whose argument is neither null nor empty, then rebuilds the five
   * road lists from the current names. The default localisation road keeps the arrays it received
   * at class load, because new arrays are assigned rather than the old ones changed.
   */
  public static void initialiserRoutes(String mainroad,String class1,String class2,String class3,String class4,String class5,String class6,String class7,String class8,
                                       String sliproad,String sliproad2)
  {
    if(mainroad != null && !mainroad.equals("")) CALQUE_MAINROAD = mainroad;
    if(class1 != null && !class1.equals("")) CALQUE_CLASS1 = class1;
    if(class2 != null && !class2.equals("")) CALQUE_CLASS2 = class2;
    if(class3 != null && !class3.equals("")) CALQUE_CLASS3 = class3;
    if(class4 != null && !class4.equals("")) CALQUE_CLASS4 = class4;
    if(class5 != null && !class5.equals("")) CALQUE_CLASS5 = class5;
    if(class6 != null && !class6.equals("")) CALQUE_CLASS6 = class6;
    if(class7 != null && !class7.equals("")) CALQUE_CLASS7 = class7;
    if(class8 != null && !class8.equals("")) CALQUE_CLASS8 = class8;
    if(sliproad != null && !sliproad.equals("")) CALQUE_SLIPROAD = sliproad;
    if(sliproad2 != null && !sliproad2.equals("")) CALQUE_SLIPROAD2 = sliproad2;

    LISTE_ROUTES = null;
    LISTE_ROUTES = new String[] {CALQUE_MAINROAD,
                                 CALQUE_CLASS1,
                                 CALQUE_CLASS2,
                                 CALQUE_CLASS3,
                                 CALQUE_CLASS4,
                                 CALQUE_CLASS5,
                                 CALQUE_CLASS6,
                                 CALQUE_CLASS7,
                                 CALQUE_CLASS8,
                                 CALQUE_SLIPROAD,
                                 CALQUE_SLIPROAD2};

    LISTE_BRETELLES = null;
    LISTE_BRETELLES = new String[] {CALQUE_SLIPROAD,
                                   CALQUE_SLIPROAD2};
    
    LISTE_ROUTES_PRINCIPALES = null;
    // The primary roads include CALQUE_SLIPROAD2 and the secondary roads CALQUE_SLIPROAD, matching
    // the primary and secondary slip-road layers that initialiser sets.
    LISTE_ROUTES_PRINCIPALES = new String[] {CALQUE_MAINROAD,
                                             CALQUE_CLASS1,
                                             CALQUE_CLASS2,
                                             CALQUE_CLASS3,
                                             CALQUE_CLASS4,
                                             CALQUE_SLIPROAD2};
    
    LISTE_ROUTES_SECONDAIRES = null;
    LISTE_ROUTES_SECONDAIRES = new String[] {CALQUE_CLASS5,
                                             CALQUE_CLASS6,
                                             CALQUE_CLASS7,
                                             CALQUE_CLASS8,
                                             CALQUE_SLIPROAD};
    
    LISTE_TOUTES_ROUTES = null;
    // Unlike LISTE_ROUTES, this list leaves out both slip-road layers.
    LISTE_TOUTES_ROUTES = new String[] {CALQUE_MAINROAD,
                                        CALQUE_CLASS1,
                                        CALQUE_CLASS2,
                                        CALQUE_CLASS3,
                                        CALQUE_CLASS4,
                                        CALQUE_CLASS5,
                                        CALQUE_CLASS6,
                                        CALQUE_CLASS7,
                                        CALQUE_CLASS8};
  }

  /** Listes Routes */
  public static String[] LISTE_ROUTES = {CALQUE_MAINROAD,CALQUE_CLASS1,CALQUE_CLASS2,
                                         CALQUE_CLASS3,CALQUE_CLASS4,CALQUE_CLASS5,
                                         CALQUE_CLASS6,CALQUE_CLASS7,CALQUE_CLASS8,
                                         CALQUE_SLIPROAD,CALQUE_SLIPROAD2};

  /**
   * Initial lists built at class load from the default names; initialiserRoutes rebuilds them.
   */
  public static String[] LISTE_BRETELLES = {CALQUE_SLIPROAD,CALQUE_SLIPROAD2};

  public static String[] LISTE_ROUTES_PRINCIPALES = {CALQUE_MAINROAD,CALQUE_CLASS1,CALQUE_CLASS2,CALQUE_CLASS3,CALQUE_CLASS4,CALQUE_SLIPROAD2};
  public static String[] LISTE_ROUTES_SECONDAIRES = {CALQUE_CLASS5,CALQUE_CLASS6,CALQUE_CLASS7,CALQUE_CLASS8,CALQUE_SLIPROAD};
  public static String[] LISTE_TOUTES_ROUTES = {CALQUE_MAINROAD,CALQUE_CLASS1,CALQUE_CLASS2,CALQUE_CLASS3,CALQUE_CLASS4,CALQUE_CLASS5,CALQUE_CLASS6,
  							 CALQUE_CLASS7,CALQUE_CLASS8};

  /** liste Itinéraires cyclables*/
  public static String[] LISTE_ITINIRAIRES_CYCLABLES = {CALQUE_ITINIRAIRE_CYCLABLE};
  
  /** MAPMATCHING */
  public static boolean MAP_MATCHING = false;
 public static boolean CREER_TRONCON_DYNAMIQUE = true;
 public static boolean CREER_TRONCON_PAR_AXE = true;
  


  private final static String TOUTES_VOIES_LOCALISATION = "ROUTE";
  /**
   * Built at class load after LISTE_ROUTES_PRINCIPALES and LISTE_ROUTES_SECONDAIRES; those must
   * stay declared above this line, or they would still be null here.
   */
  private final static InfoVoieLocalisation VOIE_LOCALISATION_DEFAUT = 
    new InfoVoieLocalisation(LocalisationInfo.TOUTES_VOIES_LOCALISATION,
    LISTE_ROUTES_PRINCIPALES, LISTE_ROUTES_SECONDAIRES, true, true, true);

  /**
   * Null until initialiser runs; each call replaces the map rather than merging into it.
   */
  private static Map<String, ICouche> COUCHES = null;

  private static Map<String, String[]> axeCommunes;
	
  /**
   * Initialisation des parametres generaux d'auto-localisation a partir des Config
   */

  public static void initialiser(FichierCONFIG config,Cartes carte)
	 {
    // Builds a fresh name-to-layer map from the layers of the map; when two layers share a name,
    // the later one is kept.
    COUCHES = null;
    COUCHES = new HashMap<String, ICouche>();
    for(int i=0; i< carte.getNbcouches(); i++){
      ICouche c = carte.getCouche(i);
      COUCHES.put(carte.getCouche(i).getNom(), c);
    }
    initialiser(config,COUCHES);
	 }

  /**
   * Loads the tuning flags, keeps couchesCarto as the map read by getCouche, then sets the layers
   * and builds the segment lists. The layers must be set after COUCHES is assigned, because every
   * lookup goes through getCouche.
   */
  public static void initialiser(FichierCONFIG config,Map<String, ICouche> couchesCarto)
  {

    // Each flag takes its config key and falls back to the given default when the key is absent.
    if(config != null)
    {
      margeRechercheRoute= config.getInt("margeroute",10);
      gestionFinRoute= config.getBoolean("gestionFinRoute",false);
      gestionRouteSansReferentiel= config.getBoolean("gestionRouteSansReferentiel",false);
      appliquerChangementFinRoute= config.getBoolean("appliquerChangementFinRoute", false);
      rechercheMultiCouche= config.getBoolean("rechercheMultiCouche",false);
      zoneUTM= config.getInt("zoneUTM",30);
      autoriserErreurChainageAlertcMemeRoute= config.getBoolean("autoriserErreurChainageAlertcMemeRoute",true);
      departementPrObligatoire= config.getBoolean("departementPrObligatoire", true);
      creationPrVirtuelFinRouteSensVariable= config.getBoolean("creationPrVirtuelFinRouteSensVariable", false);
      autoriserPrNonConsecutif= config.getBoolean("autoriserPrNonConsecutif",false);
      correctionAutoAbscissePr= config.getBoolean("correctionAutoAbscissePr",false);
      differenceMaximumCorrectionAutoAbscissePr= config.getInt("differenceMaximumCorrectionAutoAbscissePr",-1);
      correctionAutoAlertc= config.getBoolean("correctionAutoAlertc",false);          
      differenceMaximumCorrectionAutoAbscisseAlertc= config.getInt("differenceMaximumCorrectionAutoAbscisseAlertc",-1);
      rechercheTronconAlertcGeographique= config.getBoolean("rechercheTronconAlertcGeographique",false);
      prSensRoute= config.getBoolean("prSensRoute",false);
      appliquerMalusDistanceInterPr= config.getBoolean("appliquerMalusDistanceInterPr",false);
      correctionAutoBaionnette= config.getBoolean("correctionAutoBaionnette", false);
      estLocalisableParAdresse= config.getBoolean("rechercheAdresse",estLocalisableParAdresse);
    }
    else
    {
      // Without a config, fixed values are used; gestionFinRoute becomes true here although its
      // config default is false, and correctionAutoAlertc and estLocalisableParAdresse keep their
      // current values.
      margeRechercheRoute= 10;
      gestionFinRoute= true;
      gestionRouteSansReferentiel= false;
      appliquerChangementFinRoute= false;
      rechercheMultiCouche= false;
      zoneUTM= 30;		// Zone UTM
      autoriserErreurChainageAlertcMemeRoute= true;
      departementPrObligatoire=true;
      creationPrVirtuelFinRouteSensVariable= false;
      autoriserPrNonConsecutif= false;
      correctionAutoAbscissePr= false;
      differenceMaximumCorrectionAutoAbscissePr= -1;
      differenceMaximumCorrectionAutoAbscisseAlertc= -1;
      rechercheTronconAlertcGeographique= false;
      prSensRoute= false;
      appliquerMalusDistanceInterPr= false;
      correctionAutoBaionnette= false;
    }
    
    /**Cas des voies d'auto-localisation*/
    COUCHES = couchesCarto;

    // Ensures the default "ROUTE" road exists even when initialiserVoiesLocalisation was never
    // called; an existing entry under that label is kept.
    if(!VOIES_LOCALISATION.containsKey(TOUTES_VOIES_LOCALISATION))
    {
      VOIES_LOCALISATION.put(TOUTES_VOIES_LOCALISATION, VOIE_LOCALISATION_DEFAUT);
    }

    // Recuperation de la couche PRPK si elle existe sinon la couche pr
    setCouchePrpk();
    setCoucheAlertc(getCouche(CALQUE_ALERTC));
    setCoucheDIR(getCouche("dir"));
    setCoucheCommuneZone(getCouche(CALQUE_ZONECOMMUNE));
    setCoucheDepartement(getCouche(CALQUE_ZONEDEPARTEMENT));

    // Initialisation rond points si couche existe
    ecrireLog("+--> Initialisation rond point");
    // The round-about list can be built only after its layer is chosen, so the order of these two
    // calls matters.
    setCoucheRondPoint();
    initialiserListeRondPoint();
    
    // Initialisation bretelle
    ecrireLog("+--> Initialisation bretelle");
    // Both slip-road layers must be set before initialiserListeBretelle reads their data files.
    setCoucheBretellePrincipale(getCouche(CALQUE_SLIPROAD2));
    setCoucheBretelleSecondaire(getCouche(CALQUE_SLIPROAD));

    initialiserListeBretelle();
  }

  /**
   * Overrides the names cached by setCoucheCommuneZone until that setter is called again.
   */
  public static void setListeNomsCommunes(String[] listeNomsCommunes)
  {
    LocalisationInfo.listeNomsCommunes = listeNomsCommunes;
  }

  public static void setListeDptCommunes(String[] listeDptCommunes)
  {
    LocalisationInfo.listeDptCommunes = listeDptCommunes;
  }

  public static String[] getListeNomsCommunes()
  {
    return listeNomsCommunes;
  }

  public static String[] getListeDptCommunes()
  {
    return listeDptCommunes;
  }

    /**
     * Reads the route column of the layer named "pr", not "prpk", keeping every value including
     * repeats, and orders the values with sortRD, which also drops names with equal keys. Without
     * that layer the list is empty.
     */
    public static Vector<String> getListeRoutes()
    {
        Vector<String> routes = new Vector<String>();
        TreeMap<String, String> hAxe = new TreeMap<String, String>();
        ICouche couche = getCouche(CALQUE_PR);
        if(couche!=null)
        {
            String[] axes = couche.getDon().getColonne(CHAMP_PRPK_ROUTE).getValeursToString();
            for(String axe : axes)
                routes.add(axe);
        }
      return sortRD(routes);
    }

    /**
     * Finds communes by exact name in column 0 and uses the bounding box of the first match's
     * geometry. The minimum and maximum corners go through toLL(30) and are returned as min x, min
     * y, max x, max y. No match gives null; the commune layer must exist.
     */
    public static Double[] getCommuneBounds(String commune)
    {
        Double[] bounds = null;
        
        Enregistrement[] enr = getCouche(CALQUE_ZONECOMMUNE).getDon().getEnreg(0,commune);
        if(enr.length > 0)
        {
            IEntGeo ent = getCouche(CALQUE_ZONECOMMUNE).getCont().getEnt(enr[0].getNum());
            UnPoint p1 = new UnPoint(ent.getMinX(),ent.getMinY()).toLL(30);
            UnPoint p2 = new UnPoint(ent.getMaxX(),ent.getMaxY()).toLL(30);
            bounds = new Double[]{p1.X,p1.Y,p2.X,p2.Y};
        }
        return bounds;
    }

    /**
     * Merges the bounding boxes of every address record whose column 3 matches the street and
     * whose column 5 matches the commune, then converts the two corners as getCommuneBounds does.
     * No match gives null.
     */
    public static Double[] getAdresseBounds(String commune,String adresse)
    {
        ICouche couche = getCouche(CALQUE_ADRESSE);
        Double[] bounds = null;
        double minX = Double.MAX_VALUE;
        double maxX = Double.MIN_VALUE;
        double minY = Double.MAX_VALUE;
        double maxY = Double.MIN_VALUE;
        int[] indiceRecheerche = {3,5};
        String[] criteres = {adresse,commune};
        Enregistrement[] enr = couche.getDon().getEnreg(indiceRecheerche,criteres);
        if(enr.length > 0)
        {
            for(Enregistrement enregistrement:enr)
            {
                IEntGeo ent = couche.getCont().getEnt(enregistrement.getNum());
                if(ent.getMinX()<minX) minX = ent.getMinX();
                if(ent.getMaxX()>maxX) maxX = ent.getMaxX();
                if(ent.getMinY()<minY) minY = ent.getMinY();
                if(ent.getMaxY()>maxY) maxY = ent.getMaxY();
            }
            UnPoint p1 = new UnPoint(minX,minY).toLL(30);
            UnPoint p2 = new UnPoint(maxX,maxY).toLL(30);
            bounds = new Double[]{p1.X,p1.Y,p2.X,p2.Y};
        }
        return bounds;
    }

    /**
     * Keys on the integer value of column 1, so PRs come in numeric order and repeats collapse;
     * numbers that are not integers are skipped silently. Example: 10, 2, 2 give 2, 10.
     */
    public static Vector<String> getListePr(String axe)
    {
        TreeMap<Integer,String> hPR = new TreeMap<Integer,String>();
        if(getCouche(CALQUE_PR)!=null)
        {
            Enregistrement[] prs = getCouche(CALQUE_PR).getDon().getEnreg(0,axe);
            for(Enregistrement pr:prs)
            {
                try
                {
                    hPR.put(Integer.valueOf(pr.getValeur(1)),pr.getValeur(1));
                }
                catch(Exception e)
                {
                }
            }
        }
      return new Vector<String>(hPR.values());
    }

    /**
     * Needs exactly one commune record with the name; its column 1 selects addresses by column 4,
     * and their street names from column 3 are sorted with sortRD. Zero or several commune matches
     * give an empty list.
     */
    public static Vector<String> getListeAdresse(String commune)
    {
        Vector<String> listeAdresse = new Vector<String>();
        if(getCouche(CALQUE_ADRESSE)!=null && getCouche(CALQUE_ZONECOMMUNE)!=null)
        {
            IFichierDon don = getCouche(CALQUE_ZONECOMMUNE).getDon();
            Enregistrement[] enr = don.getEnreg(0,commune);
            if(enr.length==1)
            {
                String insee = enr[0].getValeur(1);
                Enregistrement[] adresses = getCouche(CALQUE_ADRESSE).getDon().getEnreg(4,insee);
                for(Enregistrement adr:adresses)
                {
                    listeAdresse.add(adr.getValeur(3));
                }
            }
        }
        return sortRD(listeAdresse);
    }

    /**
     * Sorts house numbers by the padded key that getNumAdresse builds from number plus suffix,
     * compared with MyCollator, and displays number and suffix separated by a space. Example: 12
     * and bis give the key 00012bis and the display 12 bis, and 2 and 10 are keyed 00002 and
     * 00010. Records with equal keys keep the last one.
     */
    public static Vector<String> getListeNumero(String commune,String adresse)
    {
        TreeMap<String,String> hAdresse = new TreeMap<String,String>(MyCollator.create());
        if(getCouche(CALQUE_ADRESSE)!=null && getCouche(CALQUE_ZONECOMMUNE)!=null)
        {
            IFichierDon don = getCouche(CALQUE_ZONECOMMUNE).getDon();
            Enregistrement[] enr = don.getEnreg(0,commune);
            if(enr.length==1)
            {
                String insee = enr[0].getValeur(1);
                int[] indiceRecherche = {3,4};
                String[] critere = {adresse,insee};
                Enregistrement[] adresses = getCouche(CALQUE_ADRESSE).getDon().getEnreg(indiceRecherche,critere);
                for(Enregistrement adr:adresses)
                {
                    String n = adr.getValeur(1); 
                    String c = adr.getValeur(2); 
                    hAdresse.put(getNumAdresse(n+c),n+(GLS.estVide(c)?"":" "+c));
                }
            }
        }
        Iterator<String> it = hAdresse.values().iterator();
        Vector<String> eltTrie = new Vector<String>();
        while(it.hasNext())
            eltTrie.add(it.next());
        return eltTrie;
    }

    /**
     * Splits the displayed number on a space to recover the number and suffix, the reverse of
     * getListeNumero: 12 bis gives 12 and bis, and 12 gives 12 with an empty suffix. Returns the
     * first vertex of the first matching address, converted with toLL(30), as two values, or null.
     */
    public static Double[] getNumeroBounds(String commune, String adresse, String numero)
    {
        Double[] bounds = null;
        String insee;
        if(getCouche(CALQUE_ADRESSE)!=null && getCouche(CALQUE_ZONECOMMUNE)!=null)
        {
            Enregistrement[] enr = getCouche(CALQUE_ZONECOMMUNE).getDon().getEnreg(0,commune);
            if(enr.length==1)
            {
                insee = enr[0].getValeur(1);

                String[] numreRep = numero.split(" ");

                int[] indiceRecherche = {1,2,3,4};
                String[] critere = {numreRep[0],numreRep.length==2?numreRep[1]:"",adresse,insee};
                Enregistrement[] adresses = getCouche(CALQUE_ADRESSE).getDon().getEnreg(indiceRecherche,critere);
                if(adresses.length>0)
                {
                    IEntGeo ent = getCouche(CALQUE_ADRESSE).getCont().getEnt(adresses[0].getNum());
                    UnPoint p1 = new UnPoint(ent.getX()[0],ent.getY()[0]).toLL(30);
                    bounds = new Double[]{p1.X,p1.Y};
                }
            }
        }
        return bounds;
    }

    /**
     * Matches the route in column 0 and the PR number in column 1 of the layer named "pr", and
     * returns the first vertex of the first match as two values, or null.
     */
    public static Double[] getPrBounds(String axe,String pr)
    {
        Double[] bounds = null;
        if(getCouche(CALQUE_PR)!=null)
        {
            int[] indiceRecherche = {0,1};
            String[] critere = {axe,pr};
            Enregistrement[] prs = getCouche(CALQUE_PR).getDon().getEnreg(indiceRecherche,critere);
            if(prs.length>0)
            {
                IEntGeo ent = getCouche(CALQUE_PR).getCont().getEnt(prs[0].getNum());
                UnPoint p1 = new UnPoint(ent.getX()[0],ent.getY()[0]).toLL(30);
                bounds = new Double[]{p1.X,p1.Y};
            }
        }
        return bounds;
    }


  /**
   * Rebuilds the commune-to-roads map from a config file: each key becomes a commune, and its
   * value array, as read by getTableauString, becomes the roads.
   */
  public static void initialiserAxeCommune(String fichierAxecommune)
  {
    axeCommunes = null;
    axeCommunes = new HashMap<String, String[]>();
    FichierCONFIG conf = new FichierCONFIG(fichierAxecommune);
    Object[] keys = conf.getChamps();
    for(Object k : keys)
      axeCommunes.put(k.toString(), conf.getTableauString(k.toString()));
  }

  /**
   * Returns the map itself, not a copy, so changes made by callers affect getVoieLocalisation.
   */
  public static Map<String, InfoVoieLocalisation> getVoiesLocalisation()
  {
    return VOIES_LOCALISATION;
  }

  /**
   * Same as the two-argument getPrBounds, with the department added as a criterion on column 2.
   */
  public static Double[] getPrBounds(String dpt, String axe,String pr)
    {
        Double[] bounds = null;
        if(getCouche(CALQUE_PR)!=null)
        {
            int[] indiceRecherche = {2,0,1};
            String[] critere = {dpt,axe,pr};
            Enregistrement[] prs = getCouche(CALQUE_PR).getDon().getEnreg(indiceRecherche,critere);
            if(prs.length>0)
            {
                IEntGeo ent = getCouche(CALQUE_PR).getCont().getEnt(prs[0].getNum());
                UnPoint p1 = new UnPoint(ent.getX()[0],ent.getY()[0]).toLL(30);
                bounds = new Double[]{p1.X,p1.Y};
            }
        }
        return bounds;
    }
}

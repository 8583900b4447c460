package symelin.localisation;

import android.util.Log;

import symelin.Enregistrement;
import symelin.android.CartoInfo;
import symelin.donctr.FichierDonContSql;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.Voie;
import com.normetec.prismandroid.vue.util.PrismUtils;

import gls.geometry.GeoPoint;
import gls.geometry.GeoPositionnement;
import gls.outils.GLS;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jsqlite.Database;
import jsqlite.Stmt;

/**
 * Static helpers that find the road sections (troncons) near a position, searching the LINESTRING
 * layers of the localisation database.
 */
public class LayerUtil
{
	private static final String	TAG							= "FichierDonContSql";
	public static final String	BRETELLE					= "sliproad";
	public static final int		CHAMP_NOM_COMPLEMENTAIRE_TRONCON = 12;
	public static final int		CHAMP_PR_DEBUT_TRONCON		= 13;
	public static final int		CHAMP_ABSCISSE_PR_DEBUT_TRONCON	= 14;

	/**
	 * Retourne les couches vectorielles utilisées pour la localisation
	 *
	 * @return les couches vectorielles de localisation
	 */
	public static List<String> getCouchesLocalisation(File sqliteDataBae)
	{
		Database db = null;
		try
		{
			db = new Database();
			db.open(sqliteDataBae.toString(), 6);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			Log.d("FichierDonContSql", "", e);
		}
		// Only LINESTRING layers count as localisation layers, so point and polygon tables are
		// never returned.
		final String query = "SELECT f_table_name FROM geometry_columns WHERE type = 'LINESTRING'";
		final List<String> couchesLocalisation = new Vector<String>();
		// A failing query is only printed, so the caller gets whatever rows were read before it,
		// possibly an empty list.
		Stmt stmt = null;
		try
		{
			stmt = db.prepare(query);
			while (stmt.step())
			{
				final String column = stmt.column_string(0);
				couchesLocalisation.add(column);
			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				if (db != null)
				{
					db.close();
				}
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
		}
		return couchesLocalisation;
	}

	/**
	 * Test si la couche vectorielle passée en paramètre existe
	 *
	 * @param sqliteDataBase
	 *            binaire
	 * @param couche
	 *            à tester
	 * @return si la couche a été trouvée
	 */
	public static boolean coucheVectorielleExiste(File sqliteDataBase, String couche)
	{
		// Each call reopens the database and reruns the layer query.
		final List<String> l = getCouchesLocalisation(sqliteDataBase);
		return MetierCommun.estDedans(l, couche);
	}

	/**
	 * Retourne la chaine de caractère affichée pour l'absence de PR
	 *
	 * @return la chaine aucun PR
	 */
	public static String getAucunPr()
	{
		return PrismApplication.getContext().getString(R.string.aucunpr);
	}

	/**
	 * Retourne la chaine de caractère affichée pour l'absence de route
	 *
	 * @return la chaine aucune route
	 */
	public static String getAucuneRoute()
	{
		return PrismApplication.getContext().getString(R.string.aucunaxe);
	}


	/**
	 * Retourne le troncon de la voie le plus proche de la position passée en
	 * paramètre
	 *
	 * @param v
	 *            la voie sur laquelle chercher
	 * @param x
	 *            l'abscisse de la position
	 * @param y
	 *            l'ordonnée de la position
	 * @param distanceMax
	 *            la distance max à ne pas dépasser
	 * @return le troncon trouvé
	 */
	public static GeoPositionnement getTronconLePlusProche(Voie v, float x, float y, int distanceMax)
	{
		final Map<String, List<Integer>> l = getTronconPlusProche(v, x, y, distanceMax);
		GeoPositionnement g = null;
		// utilise le premier troncon de la premiere couche trouvée
		if (!l.isEmpty())
		{
			// The map is a HashMap, so the "first" layer is whichever key iteration yields. With
			// several equally close sections, only the first id is used.
			final String couche = GLS.getListe(l.keySet().iterator()).get(0).toString();
			final List<Integer> num = l.get(couche);
			g = new GeoPositionnement(new GeoPoint(x, y), getEnregistrement(couche, num.get(0)), MetierLocalisation.getCouchesLocalisation(couche));
		}
		else
		{
			// With no section in reach, this returns a position without road reference when that
			// mode is on, and null otherwise.
			if (PrismUtils.gestionRouteSansReferentiel())
			{
				g = new GeoPositionnement(new GeoPoint(x, y));
			}
		}
		return g;
	}

	/**
	 * Display name of a section: field 1, then " - " and field 12
	 * (CHAMP_NOM_COMPLEMENTAIRE_TRONCON) when that field is not empty. For example, "D12" and "Rue
	 * Haute" give "D12 - Rue Haute".
	 */
	public static String getNomTroncon(Enregistrement enr)
	{
		String nom = enr.getValeur(1);
		String nomSpecifique = enr.getValeur(12);
		if (!GLS.estVide(nomSpecifique))
		{
			nom += " - " + nomSpecifique;
		}
		return nom;
	}

	/**
	 * Retourne les troncons les plus proches de la position passée en
	 * paramètre, un troncon par voie
	 *
	 * @param v
	 *            la voie sur laquelle chercher
	 * @param x
	 *            l'abscisse de la position
	 * @param y
	 *            l'ordonnée de la position
	 * @param distanceMax
	 *            la distance max à ne pas dépasser
	 * @return les troncons trouvés
	 */
	public static List<GeoPositionnement> getTronconsLesPlusProches(Voie v, float x, float y, int distanceMax)
	{

		// This gets every section within distanceMax in each layer of the road, not only the
		// closest one.
		final Map<String, List<Integer>> l = getTronconsPlusProches(v, x, y, distanceMax);
		final List<GeoPositionnement> gs = new ArrayList<GeoPositionnement>();
		final Map<String, GeoPositionnement> axesProches = new HashMap<String, GeoPositionnement>();
		if (!l.isEmpty())
		{
			// parcours la liste des couches trouvées pour récupérer le troncon le plus proche par axe
			// => celui qui doit être affiché
			for (String couche : l.keySet())
			{
				final List<Integer> nums = l.get(couche);
				for (int num : nums)
				{
					GeoPositionnement g = new GeoPositionnement(new GeoPoint(x, y), getEnregistrement(couche, num), MetierLocalisation.getCouchesLocalisation(couche));

					// Sections are grouped by display name. Two sections with the same name and
					// complement count as one axis, and only the nearer projection is kept.
					String nom = getNomTroncon(g.getTroncon().getTroncon());
					if (axesProches.containsKey(nom))
					{
						GeoPositionnement positionEnCours = axesProches.get(nom);
						// The comparison is strict, so on equal distance the section seen first
						// stays.
						if (positionEnCours.getDistanceProjection() > g.getDistanceProjection())
						{
							axesProches.put(nom, g);
						}
					}
					else
					{
						axesProches.put(nom, g);
					}
				}
			}
		}
		if (!axesProches.isEmpty())
		{
			// The result follows HashMap value order, not distance order.
			gs.addAll(axesProches.values());
		}
		return gs;
	}


	/**
	 * Retourne le troncon le plus proche de la position passée en
	 * paramètre
	 *
	 * @param x
	 *            l'abscisse de la position
	 * @param y
	 *            l'ordonnée de la position
	 * @param distanceMax
	 *            la distance max à ne pas dépasser
	 * @return le troncon trouvé
	 */
	public static Map<String, List<Integer>> getTronconPlusProche(float x, float y, int distanceMax)
	{
		// The file name carries the vector map version. For example, version 3 gives the suffix
		// "_v3".
		final File sqliteDataBase = MetierLocalisation.getDatabaseName(CartoInfo.VECTORIELLE, "_v" + PrismUtils.getCartoVectorielleVersion());
		final List<String> couchesVectorielles = getCouchesLocalisation(sqliteDataBase);
		return getTronconPlusProche(couchesVectorielles, x, y, distanceMax);
	}

	/**
	 * Retourne le troncon de la voie le plus proche de la position passée en
	 * paramètre
	 *
	 * @param v
	 *            la voie sur laquelle chercher
	 * @param x
	 *            l'abscisse de la position
	 * @param y
	 *            l'ordonnée de la position
	 * @param distanceMax
	 *            la distance max à ne pas dépasser
	 * @return le troncon trouvé
	 */
	public static Map<String, List<Integer>> getTronconPlusProche(Voie v, float x, float y, int distanceMax)
	{
		final List<String> couchesVectorielles = GLS.getListe(MetierLocalisation.getCouchesLocalisation(v).keySet().iterator());
		return getTronconPlusProche(couchesVectorielles, x, y, distanceMax);
	}

	/**
	 * Retourne, par couche, les numéros des troncons les plus proches de la
	 * position, tous à la même distance minimale
	 */
	public static Map<String, List<Integer>> getTronconPlusProche(List<String> couchesVectorielles, float x, float y, int distanceMax)
	{
		// Only the strictly smallest distance over all layers is kept. A closer hit in a later
		// layer drops every earlier result, and ties are appended.
		final Map<String, List<Integer>> mapCouchesTronconsNum = new HashMap<String, List<Integer>>();
		double distance = Double.MAX_VALUE;
		List<Integer> idsEntite = new Vector<Integer>();
		for (final Iterator<String> iterator = couchesVectorielles.iterator(); iterator.hasNext();)
		{
			final String coucheVectorielle = iterator.next();
			final FichierDonContSql fichierDonContVectorielle = MetierLocalisation.getCoucheVectorielle(coucheVectorielle);
			final Object[] idsDistances = fichierDonContVectorielle.getAllNumEntXYAndDistance(x, y, distanceMax);
			// The two vectors are read in parallel by index: ids at index 0 and distances at index
			// 1. They must have the same length.
			final Vector<Integer> resultatId = (Vector<Integer>) idsDistances[0];
			final Vector<Double> resultatDistance = (Vector<Double>) idsDistances[1];
			for (int i = 0; i < resultatDistance.size(); i++)
			{
				final Double d = resultatDistance.get(i);
				// on ne garde qu'un troncon, le plus proche
				if (d < distance)
				{
					distance = d;
					idsEntite.clear();
					idsEntite.add(resultatId.get(i));
					// Layers found earlier at a larger distance must no longer appear in the
					// result.
					mapCouchesTronconsNum.clear();
					mapCouchesTronconsNum.put(coucheVectorielle, idsEntite);
				}
				else if (d == distance)
				{
					// plusieurs troncons a la meme distance
					final List<Integer> ids = mapCouchesTronconsNum.containsKey(coucheVectorielle) ? mapCouchesTronconsNum.get(coucheVectorielle) : new Vector<Integer>();
					ids.add(resultatId.get(i));
					mapCouchesTronconsNum.put(coucheVectorielle, ids);
				}
			}
		}
		return mapCouchesTronconsNum;
	}

	/**
	 * Retourne, par couche de la voie, les numéros des troncons situés à moins
	 * de distanceMax de la position
	 */
	public static Map<String, List<Integer>> getTronconsPlusProches(Voie v, float x, float y, int distanceMax)
	{
		final List<String> couchesVectorielles = GLS.getListe(MetierLocalisation.getCouchesLocalisation(v).keySet().iterator());
		return getTronconsPlusProches(couchesVectorielles, x, y, distanceMax);
	}

	/**
	 * Retourne, par couche, les numéros des troncons situés à moins de
	 * distanceMax de la position
	 */
	public static Map<String, List<Integer>> getTronconsPlusProches(List<String> couchesVectorielles, float x,
			float y, int distanceMax)
	{
		final Map<String, List<Integer>> mapCouchesTronconsNum = new HashMap<String, List<Integer>>();
		for (final Iterator<String> iterator = couchesVectorielles.iterator(); iterator.hasNext();)
		{
			final String coucheVectorielle = iterator.next();
			final FichierDonContSql fichierDonContVectorielle = MetierLocalisation.getCoucheVectorielle(coucheVectorielle);
			// Every layer gets an entry, even when its id list is empty.
			final int[] idsDistances = fichierDonContVectorielle.getAllNumEntXY(x, y, distanceMax);
			final List<Integer> resultatId = MetierCommun.getListe(idsDistances);
			mapCouchesTronconsNum.put(coucheVectorielle, resultatId);
		}
		return mapCouchesTronconsNum;
	}

	/**
	 * Retourne l'enregistrement correspondant au numéro passé en paramètre
	 * dans la couche vectorielle passée en paramètre
	 *
	 * @param coucheVectorielle
	 *            la couche vectorielle
	 * @param num
	 *            le numéro de l'enregistrement recherchée
	 * @return l'enregistrement trouvé
	 */
	public static Enregistrement getEnregistrement(String coucheVectorielle, int num)
	{
		final FichierDonContSql fichierDonContVectorielle = MetierLocalisation.getCoucheVectorielle(coucheVectorielle);
		return fichierDonContVectorielle.getEnreg(num);
	}

}

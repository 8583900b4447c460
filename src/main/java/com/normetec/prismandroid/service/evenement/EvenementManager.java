/*
 * Keeps events in a local SQLite base made of two tables: one row per event in evenement and one
 * row per point in localisation, linked by id_evenement. Saving first deletes any row with the
 * same situation and reference pair, mirrors the change to the optional carte manager and to
 * synchronization, then reinserts unless the event is finished. Nature and photos are stored as
 * Java-serialized blobs and rebuilt on reading. Proximity queries pre-filter points in SQL with an
 * approximate squared distance in degrees, then compute real distances in Java.
 * nouveauEvenementsProches compares each result set with the one from the previous call to detect
 * newly nearby events.
 */
package com.normetec.prismandroid.service.evenement;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.util.Log;

import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;
import com.normetec.prismandroid.stacktraces.DefaultExceptionHandler;
import com.normetec.prismandroid.vue.util.PrismUtils;

import gls.outils.GLS;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EvenementManager implements IEvenementManager {
	
	private static final String TAG = "EvenementManager";
	
	private static final String NOM_BASE = "EvenementPrism";
	private static final int VERSION_DB = 5;
	
	/**
	 * Turns a radius in metres into degrees for the SQL pre-filter; for example 1000 m gives about
	 * 0.00898 degrees.
	 */
	private static final double DEGRES_PAR_METRES = 8.983156581409856e-06;
	
	private Context context;
	/**
	 * Opened once in the constructor and used by every method for the lifetime of this manager.
	 */
	private SQLiteDatabase bd;
	
	
	/**
	 * Holds the id_reference values found by the last successful nouveauEvenementsProches call.
	 * The whole set is replaced each time, so an event that leaves the radius and later comes back
	 * counts as new again.
	 */
	private Set<String> anciensEvenementsProches;
	
	/**
	 * La table evts de la carto vectorielle installée (EvenementManagerSQL), tenue à jour avec
	 * cette base ; null sans carto. Posée par EvenementManagerFactory.
	 */
	IEvenementManager carte;
	
	public EvenementManager(Context context) {
		super();
		this.context = context;
		// getWritableDatabase opens the database and creates or upgrades it if needed, so building
		// this manager does disk work.
		bd = new PrismEvenementOpenHelper(this.context, NOM_BASE, null, VERSION_DB).getWritableDatabase();
		anciensEvenementsProches = new HashSet<String>();
	}
	
	
	public void resetBD() {
		PrismEvenementOpenHelper.reset(bd);
	}
	
	/**
	 * Synchronized so that the delete and the reinsert of one save are not interleaved with
	 * another save or with the proximity check. The old row is deleted first, so a finished event
	 * is removed from this base even though it is not reinserted. If insererEvenement throws, the
	 * old row is already gone and the event is absent.
	 */
	public synchronized void sauvegarderEvenement(Evenement e, boolean duServeur) {
		supprimerEvenement(e);
		if (carte != null) {
			carte.sauvegarderEvenement(e, duServeur);
		}
		// l'évènement saisi sur la tablette part au serveur, clôturé ou non ; celui reçu du serveur n'y retourne pas
		if (!duServeur) {
			SynchroControleurFactory.getInstance().recevoirEvenement(e);
		}
		
		// un évènement terminé n'est pas réinséré
		if (e.isTermine()) {
			return;
		}
		
		
		insererEvenement(e);
	}

	/**
	 * Writes the event row first, because each localisation row needs the generated _id. Throws
	 * RuntimeException if the event row cannot be inserted, or if carto is enabled and there are
	 * no usable points.
	 */
	private void insererEvenement(Evenement e) {
		float[]  x = e.getLocalisation().getX();
		float[]  y = e.getLocalisation().getY();
		// nb_positions comes from x alone, so it is stored even when the points themselves are
		// rejected below.
		int nbPos = x==null?0:x.length;
		
		Log.d(TAG, "insererEvenement "+e);
		Log.d(TAG, "insererEvenement "+e.getLocalisation());
		
			ContentValues values = new ContentValues();
			values.put("id_situation", e.getIdSituation());
			values.put("id_reference", e.getIdReference());
			values.put("version", e.getNumVersion());
			values.put("date_creation", e.getDateCreation());
			values.put("etat", e.getEtat());
			values.put("erreur", e.getErreur());
			values.put("nb_positions", nbPos);
			// serialiser returns null on failure, so the column may hold null. The listing methods
			// rebuild these blobs with deserialiser at the matching column indexes.
			values.put("nature", serialiser(e.getValeurNature()));
			values.put("photos", serialiser(e.getPhotos()));
			values.put("code_utilisateur", e.getCodeUtilisateur());
			values.put("lu", e.isLu()?1:0);
			values.put("programme", e.isProgramme()?1:0);
			values.put("urgent", e.getUrgence());
			values.put("previsionnel", e.isPrevisionnel()?1:0);
			values.put("publie", e.isPublie()?1:0);
			values.put("code_evenement", e.getCodeEvenement());
			values.put("type", e.getType());
			values.put("traite", e.isTraite()?1:0);
			
			// code_mm is taken from the nature catalogue. If the code is unknown, the column is
			// left unset and the row is still inserted, so nouveauEvenementsProches, which filters
			// on code_mm, never matches that event.
			Nature n = IdentificationControleurFactory.getInstance().natureForCode(e.getValeurNature().getCode());
			if (n != null) {
				values.put("code_mm", n.getCodeMM());
			} else {
				// normalement cela ne peut arriver
				PrismLogs.log("ERREUR GRAVE - la nature "+e.getValeurNature().getCode()+" n'existe pas");
			}
			
			// insertOrThrow reports failure by exception. -1 is also checked afterwards, so either
			// way the caller gets a RuntimeException.
			long idCree = -1L;
			try {
				idCree = bd.insertOrThrow("evenement", null, values);
			} catch (Exception ex) {
				idCree = -1L;
				DefaultExceptionHandler.logException(ex);
				Log.d(TAG, "inserEvenement Exception "+values);
				PrismLogs.log("ERREUR GRAVE - L'insertion de l'\ufffdv\ufffdnement a \ufffdchou\ufffd !");
			}
		
			if (idCree == -1L) {
				PrismLogs.log("ERREUR GRAVE - L'insertion de l'\ufffdv\ufffdnement a \ufffdchou\ufffd !"+values.toString());
				
				throw new RuntimeException("L'insertion de l'\ufffdv\ufffdnement a \ufffdchou\ufffd !");
			}
			
			// Points are inserted only when both arrays are present, non-empty and of equal
			// length. indice keeps their order. A failed point is logged and the loop goes on, so
			// an event can end up with fewer points than nb_positions.
			if(x != null &&y != null&& x.length != 0 && x.length == y.length){
				for (int i=0; i<nbPos; i++) {
					
					ContentValues posi = new ContentValues();
					posi.put("id_evenement", idCree);
					posi.put("x", x[i]);
					posi.put("y", y[i]);
					posi.put("indice", i);
					
					try {
						bd.insertOrThrow("localisation", null, posi);
					} catch (Exception ex) {
						PrismLogs.log("ERREUR GRAVE - L'insertion de la localisation a \ufffdchou\ufffd !"+posi.toString());
						DefaultExceptionHandler.logException(ex);
					}
				}
			} else if (PrismUtils.isCartoEnable()) {
				// By this point the event row is already inserted and stays without points.
				// supprimerEvenementsNonLocalises deletes such rows.
				PrismLogs.log("ERREUR GRAVE - L'insertion de la localisation a \ufffdchou\ufffd - aucune position dans l'\ufffdv\ufffdnement");
				
				throw new RuntimeException("ERREUR GRAVE - L'insertion de la localisation a \ufffdchou\ufffd - aucune position dans l'\ufffdv\ufffdnement");
			} else {
				// Without carto, the event is kept without points. The proximity queries select
				// through localisation, so they never return it.
				PrismLogs.log("ERREUR GRAVE LOCALISATION - L'insertion de la localisation a \ufffdchou\ufffd - aucune position dans l'\ufffdv\ufffdnement - l'\ufffdv\ufffdnement sera localis\ufffd par le serveur");
			}
		
	}
	
	/**
	 * Standard Java serialization into memory. Any failure is logged and gives null instead of an
	 * exception.
	 */
	private byte[] serialiser(Object o) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
			ObjectOutput out = new ObjectOutputStream(bos);
			out.writeObject(o);
			out.close();
			return bos.toByteArray();
		} catch (Exception e) {
			Log.e(TAG, "Impossible de serialiser cet objet", e);
			PrismLogs.log("ERREUR GRAVE - serialisation impossible ! - "+e.getMessage());
			return null;
		}
	}
	
	/**
	 * Any exception, including a null or corrupt blob, is logged and gives null, which the callers
	 * store as is.
	 */
	private Object deserialiser(byte[] ser) {
		try {
			ByteArrayInputStream bos = new ByteArrayInputStream(ser);
			ObjectInputStream in  = new ObjectInputStream(bos);
			return in.readObject();
		} catch (Exception e) {
			Log.e(TAG, "Impossible de deserialiser cet objet", e);
			PrismLogs.log("ERREUR GRAVE - deserialisation impossible !- "+e.getMessage());
			return null;
		}
	}
	
	public void supprimerEvenementsNonLocalises() {
		// Deletes events that have no point in localisation, such as those inserted without
		// positions.
		int count = bd.delete("evenement", "_id not in (select id_evenement from localisation)", null);
		Log.d(TAG, "Evenements non localis\ufffds supprim\ufffds ! "+count+" evenements supprim\ufffds");
	}
	
	/**
	 * Clears both tables and then the carte mirror, if there is one.
	 */
	public void supprimerEvenements() {
		int count = bd.delete("evenement", null,null);
		Log.d(TAG, "Evenements supprim\ufffds ! "+count+" evenements supprim\ufffds");
		count = bd.delete("localisation", null,null);
		Log.d(TAG, "Evenements loc supprim\ufffds ! "+count+" loc supprim\ufffdes");
		if (carte != null) {
			carte.supprimerEvenements();
		}
	}
	
	/**
	 * Looks the event up by its (id_situation, id_reference) pair and handles only the first
	 * matching row. Its points are deleted before the row itself. Returns false when no row
	 * matches.
	 */
	public boolean supprimerEvenement(Evenement e) {
		// lecture ancien evt
		Cursor c = bd.rawQuery("SELECT _id FROM evenement WHERE id_situation=? AND id_reference=?", 
				new String[] { e.getIdSituation(), e.getIdReference() });
		if (c.moveToFirst()) {
			// suppression des positions associées à cet evenement
			int count = bd.delete("localisation", "id_evenement=?", new String[] { Long.toString(c.getLong(0)) });
			// suppression de l'evenement lui-même
			bd.delete("evenement", "_id=?",new String[] { Long.toString(c.getLong(0)) });
			Log.d(TAG, "Evenement id="+c.getLong(0)+" ("+e.getIdSituation()+","+e.getIdReference()+") supprim\ufffd ! "+count+" positions supprim\ufffdes");
		} else {
			try {
				c.close();
			} catch (Exception ex) {
				Log.e(TAG, "", ex);
			}
			return false;
		}
		
		try {
			c.close();
		} catch (Exception ex) {
			Log.e(TAG, "", ex);
		}
		
		return true;
	}
	
	/**
	 * Returns events with at least one point inside the radius, sorted from nearest to farthest.
	 */
	public List<EvenementAvecDistance> listerEvenements(Position position, final int distance) {
		Log.d(TAG, "D\ufffdbut recherche \ufffdv\ufffdnements proches");
		long t1 = System.currentTimeMillis();
		
		// attention, les coordonnées sont en degrés
		// hypothèse à la con : sur le plan cartésien, les méridiens font une distance d'un degré 
		// (cependant on calcule la distance en se basant sur cette hypothèse)
		// et les longitudes pondérées par le cosinus de la latitude du point courant
		double fudge = Math.pow(Math.cos(Math.toRadians(position.getY())), 2);
		double distanceAuCarreEnDegres = 0;
		
		// Example: a radius of 500 m gives 0.00449 degrees, and squaring it gives a threshold of
		// about 2.02e-5.
		distanceAuCarreEnDegres = distance * DEGRES_PAR_METRES * distance * DEGRES_PAR_METRES; // valeur approximative 
			
		// The condition is (py - y)² + (px - x)² * fudge < threshold, where fudge is cos² of the
		// current latitude. At 45° latitude fudge is 0.5, so longitude gaps count half. DISTINCT
		// keeps an event with several points inside the radius from appearing twice.
		String sql = 
			"SELECT id_situation, id_reference, version, date_creation, etat, erreur, nb_positions, nature, photos, code_utilisateur,lu,programme,previsionnel,urgent,publie,code_evenement,code_mm,type,traite "+
			"FROM evenement "+
			"WHERE _id IN " +
			"(SELECT DISTINCT id_evenement FROM localisation WHERE " +
			"CAST( ((? - y) * (? - y) + (? - x) * (? - x) * ?) AS REAL) < CAST(? AS REAL)" +
			" )";
		
		// Bind order must follow the placeholders: latitude twice, longitude twice, fudge, then
		// threshold.
		Cursor c = bd.rawQuery(sql, 
				new String[] { Float.toString(position.getY()), Float.toString(position.getY()), Float.toString(position.getX()), Float.toString(position.getX()), 
				Double.toString(fudge), 
				Double.toString(distanceAuCarreEnDegres) });
		
		ArrayList<EvenementAvecDistance> evts = new ArrayList<EvenementAvecDistance>(c.getCount());
		if (c.moveToFirst()) {
			do {
				// Column indexes follow the SELECT list. nb_positions at index 6 is not read, and
				// points are not loaded from localisation here.
				ValeurNature n = (ValeurNature) deserialiser(c.getBlob(7));
				Evenement e = new Evenement(n);
				e.setIdSituation(c.getString(0));
				e.setIdReference(c.getString(1));
				e.setNumVersion(c.getInt(2));
				e.setDateCreation(c.getLong(3));
				e.setEtat(c.getInt(4));
				if (!c.isNull(5)) {
					e.setErreur(c.getString(5));
				}
				//l'evt nature a déjà été initialisé
				e.setPhotos((List) deserialiser(c.getBlob(8)));
				e.setCodeUtilisateur(c.getString(9));
				e.setLu(c.getInt(10) == 1);
				e.setProgramme(c.getInt(11) == 1);
				e.setPrevisionnel(c.getInt(12) == 1);
				e.setUrgence(c.getInt(13));
				e.setPublie(c.getInt(14) == 1);
				e.setCodeEvenement(c.getString(15));
				e.setType(c.getInt(17));
				e.setTraite(c.getInt(18) == 1);
				EvenementAvecDistance evtd = new EvenementAvecDistance();
				// avecDistance is true only when the event has both a nature and a localisation
				// object.
				evtd.avecDistance = e.getValeurNature()!=null&&e.getLocalisation()!=null;
				evtd.e = e;
				evtd.codeMM = c.getInt(16);
				try {
					// Uses whatever localisation the rebuilt Evenement holds. Any exception gives
					// Float.MAX_VALUE, which puts the event last after sorting.
					float f[] = distance(position, e);
					evtd.distance = f[0];
					evtd.bearing = f[1];
				} catch (Exception e1) {
					// si une exception se produit, on affiche l'événement avec une distance maximale...
					evtd.distance = Float.MAX_VALUE;
					evtd.bearing = 0;
				}
				evts.add(evtd);
				
			} while (c.moveToNext());
		}
		
		try {
			c.close();
		} catch (Exception ex) {
			Log.e(TAG, "erreur close cursor lister evenement", ex);
		}
		
		Log.d(TAG, "Chargement des \ufffdv\ufffdnements proches termin\ufffd en "+(System.currentTimeMillis()-t1)+"ms");
		
		// Ascending order by distance. Equal distances compare as 0, which matches
		// EvenementAvecDistance.equals.
		Collections.sort(evts, new Comparator<EvenementAvecDistance>() {
			@Override
			public int compare(EvenementAvecDistance lhs, EvenementAvecDistance rhs) {
				if (lhs.distance > rhs.distance) {
					return 1;
				} else if (lhs.distance < rhs.distance) {
					return -1;
				} else {
					return 0;	
				}
			}
		});
		
		return evts;
	}
	
	
	/**
	 * Uses the same squared-degree pre-filter, restricted to one code_mm. It returns true if any
	 * reference found now was not found by the previous call. Synchronized because it reads and
	 * replaces anciensEvenementsProches.
	 */
	public synchronized boolean nouveauEvenementsProches(Position position, final int distance, int codeMM, boolean filtreAxe,boolean signaleEvenementsProgrammesOuTraite) {
		Log.d(TAG, "D\ufffdbut recherche \ufffdv\ufffdnements proches");
		
		// attention, les coordonnées sont en degrés
		// hypothèse à la con : sur le plan cartésien, les méridiens font une distance d'un degré 
		// (cependant on calcule la distance en se basant sur cette hypothèse)
		// et les longitudes pondérées par le cosinus de la latitude du point courant
		double fudge = Math.pow(Math.cos(Math.toRadians(position.getY())), 2);
		double distanceAuCarreEnDegres = 0;
		distanceAuCarreEnDegres = distance * DEGRES_PAR_METRES * distance * DEGRES_PAR_METRES; // valeur approximative
		
		String sql = 
			"SELECT _id,id_reference "+
			" FROM evenement"+
			" WHERE _id IN " +
			"(SELECT DISTINCT id_evenement FROM localisation WHERE " +
			"CAST( ((? - y) * (? - y) + (? - x) * (? - x) * ?) AS REAL) < CAST(? AS REAL) " +
			") AND code_mm=?";
		
		// The added condition has no placeholders, so the argument array stays the same either
		// way.
		if(!signaleEvenementsProgrammesOuTraite){
			sql += " AND programme=0 AND traite = 0 ";
		}
			
		// Seven arguments: the six used by the distance test, then codeMM for the final
		// placeholder.
		Cursor c = bd.rawQuery(sql, 
				new String[] { Float.toString(position.getY()), Float.toString(position.getY()), Float.toString(position.getX()), Float.toString(position.getX()), 
				Double.toString(fudge), 
				Double.toString(distanceAuCarreEnDegres),
				Integer.toString(codeMM) });
		
		// Example: previous set {A,B}, current {B,C}. C is new, so the result is true and the set
		// becomes {B,C}. A later call finding only {B} returns false.
		boolean nouveaux = false;
		Set<String> prochesActuels = new HashSet<String>();
		try {
			if (c.moveToFirst()) {
				do {
					String ref = c.getString(1);
					prochesActuels.add(ref);
					if (!anciensEvenementsProches.contains(ref)) {
						// l'utilisateur n'a pas encore été notifié de la présence de cet avenement
						nouveaux = true;
					}
				} while (c.moveToNext());
			}
			
			// on conserve en mémoire les ids de références des évènements "proches"
			// pour ne pas informer l'utilisateur à chaque fois
			anciensEvenementsProches = prochesActuels;
		} catch (Throwable t) {
			// If reading fails, the assignment above is skipped, so the previous set is kept,
			// while nouveaux may already be true.
			Log.e(TAG, "Erreur s\ufffdlection evts proches ", t);
		} finally {
			try {
				c.close();
			} catch (Throwable t) {
				Log.e(TAG, "Erreur close cursor evt proche", t);
			}
		}
		
		
		
		return nouveaux;
	}
	
	
	
	
	
	/**
	 * La distance entre ce point et l'évènement est la distance minimum entre ce point et le point 
	 * le plus proche de l'évènement.
	 * @param position
	 * @param e
	 * @return un tableau de 2 floats. <p>[0] contient la distance. <p>[1] contient le bearing initial
	 */
	public static float[] distance(Position position, Evenement e) {
		
		// resultats[0] starts at Float.MAX_VALUE and resultats[1] at 0. A null position therefore
		// returns MAX_VALUE with bearing 0.
		float resultats[] = new float[2];
		// initialisation a la distance max
		resultats[0] = Float.MAX_VALUE;
		
		if (position != null) {
		
			// x[i] et y[i] sont les coordonnees du point i
			
			final float x[] = e.getLocalisation().getX();
			final float y[] = e.getLocalisation().getY();
			
			for (int i=0; i<x.length; i++) {
				
				//contiendra la distance et le bearing entre la position et le point y, x
				float tmpResultats[] = new float[2];
				
				// y is passed as latitude and x as longitude. distanceBetween fills [0] with
				// metres and [1] with the initial bearing. Only a strictly smaller distance
				// replaces the kept one, so on a tie the first point wins.
				Location.distanceBetween(position.getY(), position.getX(), y[i], x[i], tmpResultats);
				
				// si la distance calculée courante est inferieure à la distance retenue precedemment
				if (tmpResultats[0] < resultats[0]) {
					//on stocke la nouvelle distance
					resultats[0] = tmpResultats[0];
					//et on stocke le nouveau bearing
					resultats[1] = tmpResultats[1];
				}
			}
			
		}
		
		return resultats;
	}
	
	// list all
	@Override
	public List<EvenementAvecDistance> listerEvenements(int maxEvents) {
		// Null params means no WHERE clause, so every event is listed, newest first.
		return listerEvenements(maxEvents, null, new String[]{}, new String[]{});
	}
	
	// list with param
	@Override
	public List<EvenementAvecDistance> listerEvenements(int maxEvents, String[] params, String[] args, String ops[]) {
		Log.d(TAG, "D\ufffdbut recherche \ufffdv\ufffdnements par date");
		long t1 = System.currentTimeMillis();
			
		String sql = 
			"SELECT id_situation, id_reference, version, date_creation, etat, erreur, nb_positions, nature, photos, code_utilisateur,lu,programme,previsionnel,urgent,publie,code_evenement,code_mm,type,traite "+
			 "FROM evenement ";
		// A WHERE clause is added only when GLS.estVide(params) is false. args must give one value
		// per generated placeholder, in the same order.
		if(!GLS.estVide(params))
		{
				sql += " WHERE " + this.generateParams(params, ops);
		}
			// Newest events come first. LIMIT is added only for a positive maxEvents, so 0 or a
			// negative value lists everything.
			sql += " ORDER BY date_creation DESC";
		if (maxEvents > 0) {
			sql+=" LIMIT "+maxEvents;
		}
		Cursor c = bd.rawQuery(sql, args);
		
		ArrayList<EvenementAvecDistance> evts = new ArrayList<EvenementAvecDistance>(c.getCount());
		if (c.moveToFirst()) {
			do {
				ValeurNature n = (ValeurNature) deserialiser(c.getBlob(7));
				Evenement e = new Evenement(n);
				e.setIdSituation(c.getString(0));
				e.setIdReference(c.getString(1));
				e.setNumVersion(c.getInt(2));
				e.setDateCreation(c.getLong(3));
				e.setEtat(c.getInt(4));
				if (!c.isNull(5)) {
					e.setErreur(c.getString(5));
				}
				//l'evt a déjà été initialisé
				e.setPhotos((List) deserialiser(c.getBlob(8)));
				e.setCodeUtilisateur(c.getString(9));
				e.setLu(c.getInt(10) == 1);
				e.setProgramme(c.getInt(11) == 1);
				e.setPrevisionnel(c.getInt(12) == 1);
				e.setUrgence(c.getInt(13));
				e.setPublie(c.getInt(14) == 1);
				e.setCodeEvenement(c.getString(15));
				e.setType(c.getInt(17));
				e.setTraite(c.getInt(18) == 1);
				EvenementAvecDistance evtd = new EvenementAvecDistance();
				evtd.e = e;
				evtd.codeMM = c.getInt(16);
				// No position is known here, so distance and bearing are NaN and avecDistance is
				// false.
				evtd.avecDistance = false;
				evtd.distance = Float.NaN;
				evtd.bearing = Float.NaN;
				evts.add(evtd);
				
			} while (c.moveToNext());
		}
		
		try {
			c.close();
		} catch (Exception ex) {
			Log.e(TAG, "erreur close cursor lister evenement", ex);
		}
		
		Log.d(TAG, "Chargement des \ufffdv\ufffdnements par date termin\ufffd en "+(System.currentTimeMillis()-t1)+"ms");
		
		
		return evts;
	}

	/**
	 * Builds "column operator ?" terms joined by AND. ops needs at least as many entries as
	 * params. Example: params {"etat","lu"} with ops {"=","="} gives "etat = ? AND lu = ? ". Null
	 * or empty params gives an empty string.
	 */
	private String generateParams(String[] params, String[] ops)
	{
		StringBuffer buf = new StringBuffer();
		if(params != null && params.length >0){
			int i;
			for(i=0; i< params.length-1; i++)
			{
				buf.append(params[i] + " " + ops[i] + " ? AND ");
			}
			buf.append(params[i] + " " + ops[i] + " ? ");
		}
		return buf.toString();
	}

	/**
	 * Counts distinct id_situation values, not rows. -1 is returned only if the cursor has no row.
	 */
	public int nbEvenements() {
		Log.d(TAG, "D\ufffdbut recherche \ufffdv\ufffdnements par date");
		long t1 = System.currentTimeMillis();
			
		String sql = 
			"SELECT count(distinct(id_situation))  FROM evenement";
		int nbEvenements = -1;
		Cursor c = bd.rawQuery(sql, new String[]{});
		
		if (c.moveToFirst()) {
			do {
				nbEvenements = c.getInt(0);
			// normalement qu'une ligne
			} while (c.moveToNext());
		}
		try {
			c.close();
		} catch (Exception ex) {
			Log.e(TAG, "erreur close cursor nb evenement", ex);
		}
		
		Log.d(TAG, "Chargement des \ufffdv\ufffdnements par date termin\ufffd en "+(System.currentTimeMillis()-t1)+"ms");
				
		return nbEvenements;
	}
}

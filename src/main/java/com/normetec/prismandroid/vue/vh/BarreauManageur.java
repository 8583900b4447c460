/*
 * Keeps barreau records in a local SQLite database and matches each new position against them.
 * Each barreau is one row in table barreau, with its outline points in localisation_barreau
 * grouped by id_buffer and one bounding box per buffer in bounds_localisation_barreau.
 * sauvegarderBarreauVH writes incoming lists, replacing a row only when the incoming date is
 * newer, and the getters rebuild BarreauVH objects from rows by column position. miseAJour narrows
 * candidates by bounding box, tests each buffer polygon and, for one-way barreaux, the recent
 * direction of travel, then changes the cch status only after the same barreau is matched on two
 * calls in a row. The connection bd, the per-pass map mapMajBarreaux, the last matched id and the
 * position history are shared between calls, and bd must be open (constructor or loadDB) before
 * any other call.
 */
package com.normetec.prismandroid.vue.vh;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.service.barreau.IBarreauManager;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismcentral.beans.BarreauVH;

import gls.outils.GLS;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Vector;

public class BarreauManageur implements IBarreauManager{
	private static final String LOG_CAT = "BarreauManageur";


    /**
     * Connection used by every query; after closeDB it must be reopened with loadDB before any
     * further call.
     */
    private SQLiteDatabase bd;
    private Context context;
    
    /**
     * Set to true once a sauvegarderBarreauVH loop has ended; nothing here sets it back to false.
     */
    private boolean loadingFinished = false;

	/**
	 * Maps a barreau id to the last cch value recorded by miseAJour in the current pass; a missing
	 * key means the next value for that barreau is accepted.
	 */
	private Map<Integer, String> mapMajBarreaux = new HashMap<Integer, String>();

    /**
     * Id matched on the previous miseAJour call, or -1 when none or more than one barreau matched;
     * a status change needs two consecutive matches of the same id.
     */
    int idDernierBarreauTrouve = -1;
	/**
	 * Recent positions read by verificationDirection; ajouterPositionHistoriques trims before
	 * adding, so the queue holds at most 6 entries, the newest being the current position.
	 */
	Queue<Position> dernieresPositions = new LinkedList<Position>();
    private static final double DEGRES_PAR_METRES = 8.983156581409856e-06;
    
    /**
     * Opens a writable database and then calls the helper's addNewColumns on it, the same sequence
     * loadDB repeats.
     */
    public BarreauManageur(Context context){
    	
    	this.context = context;
    	PrismBarreauOpenHelper prsimBarreauOpenHelper = new PrismBarreauOpenHelper(context);
    	bd = prsimBarreauOpenHelper.getWritableDatabase();
    	prsimBarreauOpenHelper.addNewColumns(bd);
    }

	@Override
	public void resetBD() {
		PrismBarreauOpenHelper.reset(bd);
	}

	@Override
	public void resetPassageBarreaux(){
    	if(mapMajBarreaux==null){
    		mapMajBarreaux = new HashMap<Integer, String>();
    	}else{
    		mapMajBarreaux.clear();
    	}
    }
    
    @Override
    public synchronized void sauvegarderBarreauVH(List<BarreauVH> barreaux, boolean garderCoordonnees, boolean duserveur) {
    	BarreauSingleton.setBarreaux(barreaux);
    	for(BarreauVH barreau : barreaux) {
			Log.d("BarreauManager","[sauvegarderBarreauVH]: "+barreau.getTronconID());
    		if(verificationMiseAJourBarreau(barreau)) {
				try{
					// supprimerBarreauVH returns false for a missing row; this catch only absorbs
					// exceptions thrown during the delete.
					supprimerBarreauVH(barreau,garderCoordonnees);
				}
				catch (Exception e){
					//barreau peut etre nouveau
				}
	    		try{
	    			insererBarreauVH(barreau,garderCoordonnees);
					// Lists with duserveur set to true are stored but not forwarded to the synchro
					// controller.
					if (!duserveur) {
						SynchroControleurFactory.getInstance().recevoirBarreauVH(barreau);
					}
	    		}catch (Exception e) {
	    			e.printStackTrace();
	    		}
    		}
    	}
    	loadingFinished = true;
    }
    
    /**
     * Returns true when no row has this id, when the incoming date is null, or when the stored
     * date is strictly earlier. For example, a stored date_maj of 1000 ms against an incoming 1000
     * ms returns false and the entry is skipped, while an incoming 1001 ms returns true.
     */
    private boolean verificationMiseAJourBarreau(BarreauVH barreau) {
    	String sql_localisation = "SELECT date_maj FROM barreau WHERE _id = ?";
        String[] params_localisation = new String[] { barreau.getId() };
		Cursor cLocalisation = bd.rawQuery(sql_localisation, params_localisation);
		boolean resultat = true;
		if (cLocalisation.moveToFirst()) {
			Date d = new Date(cLocalisation.getLong(0));
			resultat = barreau.getMajDate() == null || d.before(barreau.getMajDate());
		}
		cLocalisation.close();
		return resultat;
    }
    
    /**
     * Builds and inserts the barreau row; if the insert throws, no point or bound row is written
     * for it.
     */
    private void insererBarreauVH(BarreauVH barreau, boolean keepPosition) {
    	PrismLogs.log("insertion d'un barreau VH");
        ContentValues values = new ContentValues();
        values.put("_id ", barreau.getId());
        values.put("id_groupe", barreau.getIdParent());
        values.put("code", barreau.getCode()!=null?barreau.getCode():"");
        values.put("libelle", barreau.getLibelle());
        // A missing date is replaced by the current time and the status by "NR" on the caller's
        // object itself, so later reads of that object see both values.
        if(barreau.getMajDate() == null) {
        	barreau.setMajDate(GregorianCalendar.getInstance().getTime());
        	barreau.setStatus("NR");
        }
        values.put("date_maj", barreau.getMajDate().getTime());
        values.put("centre", barreau.getCentre());
        values.put("axe", barreau.getAxe());
        values.put("croisement_1", barreau.getCroisement1());
        values.put("croisement_2", barreau.getCroisement2());
        
		values.put("troncon_id", barreau.getTronconID());
		// In simple mode only status is stored, under the column cch; advanced mode stores cch,
		// cch2 and the observation fields instead.
		if(!ConfigurationControleurFactory.getInstance().isSaisieVHAvance()) {
			values.put("cch", barreau.getStatus()!=null?barreau.getStatus():"NR");
		}else{
			values.put("cch", barreau.getCch()!=null?barreau.getCch():"NR");
			values.put("cch2", barreau.getCch2()!=null?barreau.getCch2():"NR");
			values.put("meteo", barreau.getMeteo());
			values.put("temperature", barreau.getTemperature());
			values.put("vent", barreau.getVent());
			values.put("etat_chaussee", barreau.getEtatChaussee());
			values.put("equipements", barreau.getEquipements());
			values.put("traitement", barreau.getTraitement());
			values.put("commentaire_interne", barreau.getCommentaireInterne());
			values.put("commentaire_tipi", barreau.getCommentaire());
		}
		// Endpoints are the first and last coordinates, e.g. x = {2.1, 2.3, 2.5} gives xdeb 2.1
		// and xfin 2.5; a null or empty array throws, and then all four are written as 0.0.
		try {
			values.put("xdeb", barreau.getX()[0]);
			values.put("ydeb", barreau.getY()[0]);
			values.put("xfin", barreau.getX()[barreau.getX().length - 1]);
			values.put("yfin", barreau.getY()[barreau.getY().length - 1]);
		} catch (Exception e) {
			values.put("xdeb", 0.0);
			values.put("ydeb", 0.0);
			values.put("xfin", 0.0);
			values.put("yfin", 0.0);
		}
        values.put("sens", barreau.getSens());
        values.put("delegation", barreau.getDelegation());
		// insertOrThrow throws on a failed insert, so the -1 test is a second guard that reports
		// the same failure.
		if (bd.insertOrThrow("barreau", null, values) == -1) {
            PrismLogs.log("ERREUR GRAVE - L'insertion du barreau a échoué !");
            throw new RuntimeException("L'insertion du barreau a échoué !");
        }

        // Points and bounds are written only when the caller is not keeping the existing ones, and
        // only if buffers are present.
        if( !keepPosition && barreau.getXs() != null ) {

            // getYs must have at least as many buffers as getXs, and each y array at least as many
            // values as its x array, since indexes come from the x side.
            for( int k = 0; k < barreau.getXs().size(); k++ ) {
                double[] x = barreau.getXs().get(k);
                double[] y = barreau.getYs().get(k);

                // The bounds start inverted, so a null or empty buffer still produces a bounds row
                // with minx = Double.MAX_VALUE and maxx = -Double.MAX_VALUE, which no position
                // test in miseAJour or box test in getBarreaux can match.
                double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
                double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;


                if (x != null && y != null && x.length > 0) {
                    int posCount = x.length;
                    for (int i = 0; i < posCount; i++) {
                            ContentValues posi = new ContentValues();
                        posi.put("id_barreau", barreau.getId());
                        posi.put("x", x[i]);
                        posi.put("y", y[i]);
                        posi.put("indice", i);
                        posi.put("id_buffer", k);

                        if( x[i] < minX ) minX = x[i];
                        if( y[i] < minY ) minY = y[i];

                        if( x[i] > maxX ) maxX = x[i];
                        if( y[i] > maxY ) maxY = y[i];

                        bd.insertOrThrow("localisation_barreau", null, posi);
                    }

                }

                // One bounds row is written per buffer, all with the same id_barreau, so a barreau
                // with several buffers can come back several times from the bounds table.
                ContentValues posBounds = new ContentValues();
                posBounds.put("id_barreau", barreau.getId());
                posBounds.put("minx", minX);
                posBounds.put("miny", minY);
                posBounds.put("maxx", maxX);
                posBounds.put("maxy", maxY);

                bd.insertOrThrow("bounds_localisation_barreau", null, posBounds);

            }

        }
    }
    
    /**
     * Flattens every stored point of the barreau, ordered by buffer then indice, into one x and
     * one y array sized to the row count. For example, 3 points in buffer 0 and 2 in buffer 1 give
     * arrays of length 5, with no marker where one buffer ends.
     */
    public void updateLocalisationBarreauVH(BarreauVH barreau) {
    	 String sql_localisation = "SELECT x,y,id_buffer FROM localisation_barreau WHERE id_barreau = ? order by id_buffer, indice";
	        String[] params_localisation = new String[] { barreau.getId() };
			Cursor cLocalisation = bd.rawQuery(sql_localisation, params_localisation);
			int nbPosition = cLocalisation.getCount();
			int index = 0;
			int idBufferEnCours;				
			float[] dX = new float[nbPosition];
			float[] dY = new float[nbPosition];

			// The inner loop reads rows while id_buffer stays the same; when moveToNext lands on
			// the next buffer, the outer loop restarts on that row, so no row is skipped, and
			// after the last row isAfterLast ends both loops.
			if (cLocalisation.moveToFirst()) {
				do {
					idBufferEnCours = cLocalisation.getInt(2);
					do {
						dX[index] = (float)cLocalisation.getDouble(0);
						dY[index] = (float)cLocalisation.getDouble(1);
						index++;
					} while (cLocalisation.moveToNext()&&cLocalisation.getInt(2) == idBufferEnCours);
				} while (!cLocalisation.isAfterLast());
			}
			cLocalisation.close();
			barreau.setX(dX);
			barreau.setY(dY);
    }

    @Override
    public void updateBarreauVH(BarreauVH barreau){
		ContentValues values = new ContentValues();
		values.put("date_maj", barreau.getMajDate().getTime());
		if(!ConfigurationControleurFactory.getInstance().isSaisieVHAvance()) {
			values.put("cch", barreau.getStatus()!=null?barreau.getStatus():"NR");
		}else{
			values.put("cch", barreau.getCch()!=null?barreau.getCch():"NR");
			values.put("cch2", barreau.getCch2()!=null?barreau.getCch2():"NR");
			values.put("meteo", barreau.getMeteo());
			values.put("temperature", barreau.getTemperature());
			values.put("vent", barreau.getVent());
			values.put("etat_chaussee", barreau.getEtatChaussee());
			values.put("equipements", barreau.getEquipements());
			values.put("traitement", barreau.getTraitement());
			values.put("commentaire_interne", barreau.getCommentaireInterne());
			values.put("commentaire_tipi", barreau.getCommentaire());
		}
		String[] args = {barreau.getId()};
		if (bd.update("barreau", values, "_id = ?", args) == -1) {
			PrismLogs.log("ERREUR GRAVE - L'insertion du barreau a échoué !");
			throw new RuntimeException("L'insertion du barreau a échoué !");
		}
		barreau.setIdPatrouilleur(IdentificationControleurFactory.getInstance().getUtilisateur().getNom());
		try{
			// If reading the main courante id throws, mcig is sent as null rather than stopping
			// the update.
			barreau.setMcig(IdentificationControleurFactory.getInstance().getMainCourrante().getId());
		}catch (Exception e){
			barreau.setMcig(null);
		}
		SynchroControleurFactory.getInstance()
				.recevoirBarreauVH(barreau);
	}
    
    /**
     * Uses Java serialization into a buffer with an initial size of 1024 bytes; o must be
     * Serializable, and any failure is logged and gives null.
     */
    private byte[] serialiser(Object o) {

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
            ObjectOutput out = new ObjectOutputStream(bos);
            out.writeObject(o);
            out.close();
            return bos.toByteArray();
        } catch (Exception e) {
            Log.e(LOG_CAT, "Impossible de serialiser cet objet", e);
            return null;
        }
    }

    /**
     * Reverses serialiser; a null, corrupt or unknown-class input is logged and gives null.
     */
    private Object deserialiser(byte[] ser) {

        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(ser);
            ObjectInputStream in = new ObjectInputStream(bis);
            return in.readObject();
        } catch (Exception e) {
            Log.e(LOG_CAT, "Impossible de deserialiser cet objet", e);
            return null;
        }
    }



    @Override
    public void supprimerBarreauVHNonLocalises() {
        int count = bd.delete("barreau", "_id not in (select id_barreau from localisation_barreau)", null);
        Log.d(LOG_CAT, "BarreauVHs non localisés supprimés ! " + count + " BarreauVHs supprimés");
    }

    @Override
    public boolean supprimerBarreauVH(BarreauVH e,boolean keepLocalisation){
        Cursor c = bd.rawQuery("SELECT _id FROM barreau WHERE _id=? ", new String[]{e.getId()});
        if (c.moveToFirst()) {
			if(!keepLocalisation){
				bd.delete("bounds_localisation_barreau", "id_barreau=?",
						new String[]{Long.toString(c.getLong(0))});
				bd.delete("localisation_barreau", "id_barreau=?",
                        new String[]{Long.toString(c.getLong(0))});
			}
            int count = bd.delete("barreau", "_id=?",
                    new String[]{Long.toString(c.getLong(0))});
            Log.d(LOG_CAT, "barreau id=" + c.getLong(0) + " supprimé ! " + count + " ligne(s) supprimée(s)");
            c.close();
            return true;
        }
        c.close();
        return false;
    }

    @Override
    public List<BarreauVH> getBarreauxVH() {
        long t1 = System.currentTimeMillis();
        String sql;
        sql = "SELECT * FROM barreau ORDER BY centre, id_groupe";
        Cursor c = bd.rawQuery(sql, new String[]{});
        List<BarreauVH> barreaux = new ArrayList<BarreauVH>(c.getCount());
        if (c.moveToFirst()) {
            do {
                BarreauVH e = generateBarreau(c);
                barreaux.add(e);
            } while (c.moveToNext());
        }
        c.close();
        Log.d(LOG_CAT, "Chargement des " + barreaux.size() + " barreaux par date terminé en " + (System.currentTimeMillis() - t1) + "ms");
        return barreaux;
    }
    
    
    @Override
    public List<BarreauVH> getBarreauxVHOrdered() {
        long t1 = System.currentTimeMillis();
        String sql;
        sql = "SELECT * FROM barreau ORDER BY centre, id_groupe, _id";
        Cursor c = bd.rawQuery(sql, new String[]{});
        List<BarreauVH> barreaux = new ArrayList<BarreauVH>(c.getCount());
        if (c.moveToFirst()) {
            do {
                BarreauVH e = generateBarreau(c);
                barreaux.add(e);
            } while (c.moveToNext());
        }
        c.close();
        Log.d(LOG_CAT, "Chargement des " + barreaux.size() + " barreaux par date terminé en " + (System.currentTimeMillis() - t1) + "ms");
        return barreaux;
    }


	/**
	 * Reads columns by position 0 to 25, so it depends on the column order of SELECT * in the
	 * barreau table.
	 */
	private BarreauVH generateBarreau(Cursor c) {
		BarreauVH e = new BarreauVH();
		e.setId(c.getString(0));
		e.setIdGroupe(c.getString(1));
		e.setCode(c.getString(2));
		e.setAxe(c.getString(3));
		e.setCentre(c.getString(4));
		e.setLibelle(c.getString(5));
		// date_maj is stored as epoch milliseconds by both insert and update.
		Date d = new Date(c.getLong(6));
		e.setMajDate(d);

		// Column 7 is the cch column; it is loaded into status and setCch is never called, so in
		// both modes the stored value comes back as status.
		e.setStatus(c.getString(7));

		e.setCroisement1(c.getString(8));
		e.setCroisement2(c.getString(9));


		e.setTronconID(c.getString(10));
		e.setCch2(c.getString(11));
		e.setMeteo(c.getString(12));
		e.setTemperature(c.getString(13));
		e.setVent(c.getString(14));
		e.setEtatChaussee(c.getString(15));
		e.setEquipements(c.getString(16));
		e.setTraitement(c.getString(17));
		e.setCommentaireInterne(c.getString(18));
		e.setCommentaire(c.getString(19));


		// Only the two endpoints are rebuilt (index 0 is the start, index 1 the end), which is
		// what verificationDirection reads as first and last.
		float[] x = new float[2];
		float[] y = new float[2];
		x[0] = c.getFloat(20);
		y[0] = c.getFloat(21);

		x[1] = c.getFloat(22);
		y[1] = c.getFloat(23);

		e.setX(x);
		e.setY(y);

		e.setSens(c.getString(24));

		// On a table without a 26th column getString throws, and delegation is left unset.
		try {
			e.setDelegation(c.getString(25));
		}catch (Exception excpt){
			Log.d("","No more column 25");
		}

		return e;
	}
    
    /**
     * Returns null when no row matches; the loop keeps the last row read.
     */
    public BarreauVH getBarreauVH(int idBarreau) {
    	long t1 = System.currentTimeMillis();
        String sql;
        sql = "SELECT * FROM barreau WHERE _id  = ?";
        Cursor c = bd.rawQuery(sql, new String[]{String.valueOf(idBarreau)});
        BarreauVH e = null;
        if (c.moveToFirst()) {
            do {
                e = generateBarreau(c);
            } while (c.moveToNext());
        }
        c.close();
        Log.d(LOG_CAT, "[getBarreauVH]Chargement du barreaux "+idBarreau+" en " + (System.currentTimeMillis() - t1) + "ms");
        return e;
    }
    
    
    @Override
    public BarreauVH miseAJour(Position dernierePosition, String cch, boolean forceCch) {
		// The position is added before matching, so verificationDirection also finds the current
		// position in its history.
		ajouterPositionHistoriques(dernieresPositions, dernierePosition, 5);
		String sql;
        // Strict comparisons mean a point lying exactly on a box edge does not select that box;
        // the parameters are given in the order x, x, y, y.
        sql = "SELECT id_barreau FROM bounds_localisation_barreau WHERE minx < ? and ? < maxx and miny < ? and ? < maxy";
		Cursor c = bd.rawQuery(sql, new String[]{Double.toString(dernierePosition.getX()), Double.toString(dernierePosition.getX()), Double.toString(dernierePosition.getY()), 
		Double.toString(dernierePosition.getY())});
		int idBarreauAMettreAJour = -1;
		BarreauVH barreauAMettreAJour = null;
		int idBarreau;
		int idBufferEnCours;
		if (c.moveToFirst()) {
			do {
				idBarreau = c.getInt(0);
        		String sql_localisation = "SELECT x,y,id_buffer FROM localisation_barreau WHERE id_barreau = ? order by id_buffer, indice";
                String[] params_localisation = new String[] { String.valueOf(idBarreau) };
    			Cursor cLocalisation = bd.rawQuery(sql_localisation, params_localisation);
				// Each id_buffer group is rebuilt as a list of {x, y} pairs, the polygon for that
				// buffer.
				ArrayList buffer = new ArrayList();
    			if (cLocalisation.moveToFirst()) {
    				do {
						idBufferEnCours = cLocalisation.getInt(2);
						buffer = new ArrayList();
						do {
    						double[] points = new double[2];
	            			points[0] = cLocalisation.getDouble(0);
	            			points[1] = cLocalisation.getDouble(1);
    						buffer.add(points);
    					} while (cLocalisation.moveToNext()&&cLocalisation.getInt(2) == idBufferEnCours);
						// The row is read again for every buffer; its endpoints feed the direction
						// check.
						BarreauVH barreau = getBarreauVH(idBarreau);
						// A buffer matches when the point is inside it and either the debug
						// setting is on or the recent track passes verificationDirection.
						if(pointInPolygon2(dernierePosition, buffer)&&(ConfigurationControleurFactory.getInstance().getDebug()||verificationDirection(dernieresPositions,dernierePosition, buffer,barreau))){
							// The same barreau found again through another buffer or bounds row is
							// accepted. A second, different barreau makes the position ambiguous:
							// both cursors are closed, the previous match is forgotten and nothing
							// is updated.
							if(idBarreauAMettreAJour==-1||idBarreauAMettreAJour==idBarreau){
								idBarreauAMettreAJour = idBarreau;
							}else{
								cLocalisation.close();
								c.close();
								idDernierBarreauTrouve = -1;
								return null;
							}
	            		}
    				} while (!cLocalisation.isAfterLast());
    			}
    			cLocalisation.close();
			} while (c.moveToNext());
		}else{
			// With no candidate box the previous match is forgotten, so the next match starts a
			// fresh count of consecutive finds.
			idDernierBarreauTrouve = -1;
		}
		c.close();
		// le barreau n'est mis a jour qu'une fois trouve deux fois de suite
		if(idBarreauAMettreAJour!=-1 && idBarreauAMettreAJour==idDernierBarreauTrouve) {
			Log.d(LOG_CAT,"[miseAJour]Barreau à mettre à jour:"+idDernierBarreauTrouve);
			boolean miseAJourCCHValidee;
			barreauAMettreAJour = getBarreauVH(idBarreauAMettreAJour);
			if(barreauAMettreAJour!=null) {
					miseAJourCCHValidee = estMiseAJourCCHValidee(idBarreauAMettreAJour, 
					cch, forceCch, PrismUtils.isBarreauxVHTestCCHMax());
				Log.d(LOG_CAT,"[miseAJour]miseAJourCCH->"+(mapMajBarreaux.containsKey(idBarreauAMettreAJour)?mapMajBarreaux.get(idBarreauAMettreAJour):"NULL")+
						"/"+idBarreauAMettreAJour+"/"+cch+"/"+forceCch+"/"+PrismUtils.isBarreauxVHTestCCHMax()+" -- "+barreauAMettreAJour.getStatus());
				Log.d(LOG_CAT,"[miseAJour]miseAJourCCH:"+miseAJourCCHValidee);
				// Even when the status is not accepted, this setting lets the date be refreshed.
				boolean forceMajDate = PrismUtils.isBarreauxVHForceMiseAJourDate();
				Log.d(LOG_CAT,"[miseAJour]forceMajDate:"+forceMajDate);
				if(miseAJourCCHValidee||forceMajDate){
					// For a cch other than "NR", the status and map change only if validated,
					// while the date is refreshed in both cases. "NR" is recorded in the map and
					// returned with misAJour false, without writing to the database.
					if(!GLS.egal(cch, "NR")){
						if(miseAJourCCHValidee) {
							Log.d(LOG_CAT,"[miseAJour]miseAJourCCH:"+idBarreauAMettreAJour+" -> "+cch);
							mapMajBarreaux.put(idBarreauAMettreAJour, cch);
							barreauAMettreAJour.setStatus(cch);
						}
						barreauAMettreAJour.setMajDate(GregorianCalendar.getInstance().getTime());
						Log.d(LOG_CAT,"[miseAJour]barreau.setMajDate:"+barreauAMettreAJour.getMajDate());
					}else{
						mapMajBarreaux.put(idBarreauAMettreAJour, cch);
						barreauAMettreAJour.setMisAJour(false);
						return barreauAMettreAJour;
					}
					// The object's coordinates become the current position before updateBarreauVH
					// sends it out; the stored endpoints are not rewritten, since that update
					// touches only date and status.
					float[] dX = new float[1];
					float[] dY = new float[1];
					dX[0] = dernierePosition.getX();
					dY[0] = dernierePosition.getY();
					barreauAMettreAJour.setX(dX);
					barreauAMettreAJour.setY(dY);
					updateBarreauVH(barreauAMettreAJour);
					Log.d(LOG_CAT,"[miseAJour]updateBarreauVH:"+barreauAMettreAJour.getStatus()+" ok");
					// misAJour is false when only the forced date changed.
					barreauAMettreAJour.setMisAJour(miseAJourCCHValidee);
					return barreauAMettreAJour;
				}else{
					return null;
				}
			  }
			}
		else{
			idDernierBarreauTrouve = idBarreauAMettreAJour;
		}
		// Also reached when the confirmed id has no barreau row, leaving idDernierBarreauTrouve
		// unchanged.
		return null;
    }

    /**
     * Accepts only "NR" and "C1" to "C4"; null gives false.
     */
    private boolean estCChValide(String cch) {
		return cch != null && (cch.equals("NR") || cch.equals("C1") || cch.equals("C2") || cch.equals("C3") || cch.equals("C4"));
    }
    
    private boolean estCCHSuperieure(String ancienneValeurCCH, String nouvelleValeurCCH) {
    	int cchNouvelleForce = getCCHForce(nouvelleValeurCCH);
    	int cchAncienneForce = getCCHForce(ancienneValeurCCH);
    	return cchNouvelleForce > cchAncienneForce;
    }
    
    
    /**
     * Enum.valueOf throws for null or for a name that is not a constant, so the cchMax path needs
     * both values to be constant names.
     */
    private int getCCHForce(String cch) {
    	return ConstantesPrismCommun.EnumVHTypeCCH.valueOf(cch).getForce();
    }

	/**
	 * An id not in the map always passes, and force passes whenever the value differs. Otherwise
	 * an old "NR" passes any different value, and a new "NR" always passes. With cchMax only a
	 * higher force passes, e.g. old "C2" to new "C3" passes only if C3's force exceeds C2's;
	 * without cchMax any difference passes.
	 */
	private boolean estMiseAJourCCHValidee(int idbarreau, String nouvelleValeurCCH, boolean force, boolean cchMax) {
		if(mapMajBarreaux.containsKey(idbarreau)) {
    		String ancienneValeurCCH = mapMajBarreaux.get(idbarreau);
			if(force) {
				return !GLS.egal(ancienneValeurCCH, nouvelleValeurCCH);
			} else {
    			if(GLS.egal(ancienneValeurCCH, "NR")) {
					return !GLS.egal(ancienneValeurCCH, nouvelleValeurCCH);
    			} else {
    				if(GLS.egal(nouvelleValeurCCH, "NR")) {
            			return true;
    				} else {
						if (cchMax) {
							if(estCCHSuperieure(ancienneValeurCCH, nouvelleValeurCCH)) {
								return true;
							}else {
								return false;
							}
						}else {
							return !GLS.egal(ancienneValeurCCH, nouvelleValeurCCH);
						}
    				}
				}
    		}
    	} else {
    		return true;
    	}
    	}
	
	/**
	 * Null or non-one-way barreaux always pass. For one-way ones, each history position inside the
	 * polygon counts toward cptDebut when it moved away from the start compared with the previous
	 * inside position while staying nearer the start than the current position, and toward cptFin
	 * for the mirror case on the end. The current position is in the history but can never count,
	 * since its distance equals the reference and the tests are strict. It passes only with at
	 * least 5 inside positions and more than 3 counted moves, so the first few positions after
	 * entering a one-way barreau never match.
	 */
	private boolean verificationDirection(Collection<Position> dernieresPositions, Position positionCourante, ArrayList<double[]> buffer, BarreauVH barreau) {
		if(barreau!=null&&barreau.estSensUnique()) {
			Position deb = new Position();
			deb.setX(barreau.getX()[0]);
			deb.setY(barreau.getY()[0]);
			Position fin = new Position();
			fin.setX(barreau.getX()[barreau.getX().length-1]);
			fin.setY(barreau.getY()[barreau.getY().length-1]);
			Iterator<Position> iter = dernieresPositions.iterator();
			int cptDebut = 0;
			int cptFin = 0;
			double distancePositoinCouranteDuDebut = calculDistance(positionCourante.getX(), positionCourante.getY(), 
					deb.getX(), deb.getY());
			double distancePositoinCouranteDeLaFin = calculDistance(positionCourante.getX(), positionCourante.getY(), 
					fin.getX(), fin.getY());
			Position pos;
			int cptPosition = 0;
			// -1.0 marks that there is no previous inside position yet, so the first one is
			// compared only with the current position.
			double distancePositionPrecedenteDebut = -1.0;
			double distancePositionPrecedenteFin = -1.0;
			double distanceDuDebut;
			double distanceDeLaFin;
			while (iter.hasNext()) {
				pos = iter.next();
				if(pointInPolygon2(pos, buffer)) {
					cptPosition++;
					distanceDuDebut = calculDistance(pos.getX(), pos.getY(), 
							deb.getX(), deb.getY());
					distanceDeLaFin = calculDistance(pos.getX(), pos.getY(), 
							fin.getX(), fin.getY());
					if((distancePositionPrecedenteDebut == -1.0||distancePositionPrecedenteDebut<distanceDuDebut)&&(distanceDuDebut<distancePositoinCouranteDuDebut)) {
						cptDebut++;
					}
					if((distancePositionPrecedenteFin == -1.0||distancePositionPrecedenteFin>distanceDeLaFin)&&(distanceDeLaFin>distancePositoinCouranteDeLaFin)) {
						cptFin++;
					}
					distancePositionPrecedenteFin = distanceDeLaFin;
					distancePositionPrecedenteDebut = distanceDuDebut;
				}
			}
			if(cptPosition >=5&&(cptDebut>3||cptFin>3)) {
				return true;
			}else {
				return false;
			}
		}else {
			return true;
		}
	}
	
	/**
	 * Haversine great-circle distance in metres, with x read as longitude and y as latitude in
	 * degrees; for example 0.001 degrees of latitude gives about 6356000 × 0.001 × π / 180 ≈ 110.9
	 * m.
	 */
	private double calculDistance(double p1lon, double p1lat, 
            double p2lon, double p2lat) 
    { 
		int R = 6356000; // metres 
        double lat1 = p1lat * Math.PI / 180; 
        double lon1 = p1lon * Math.PI / 180; 
        double lat2 = p2lat * Math.PI / 180; 
        double lon2 = p2lon * Math.PI / 180; 
        double dLat = (lat2-lat1); 
        double dLon = (lon2-lon1); 
        double a = Math.sin(dLat/2) * Math.sin(dLat/2) + 
           Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon/2) * Math.sin(dLon/2); 
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a)); 
        return R * c;        
    }
        
  /**
   * Trims to nombrePositionsMax and then adds one, so with 5 the queue grows to 6, and on the next
   * call it drops to 5 before adding again.
   */
  private void ajouterPositionHistoriques(Queue<Position> historique, Position dernierePosition, int nombrePositionsMax) {
	  Log.d(LOG_CAT,"[ajouterPositionHistoriques]Size: "+historique.size());
	  while(historique.size() > nombrePositionsMax) {
		  historique.remove();
	  }
	  historique.add(dernierePosition);
  }
  
  
    
  /**
   * Crossing-number test. An edge counts when x lies in the half-open span between its endpoints,
   * and the cross product flips the result when the point lies below that edge's line. Fewer than
   * 3 vertices gives false.
   */
  private boolean pointInPolygon(Position p, ArrayList poly) {
	  boolean result = false;
	  if(poly.size()<3){
	     return result;
	  }
	  double[] sommet; 
	  sommet = (double[])poly.get(poly.size()-1);
	  final double[] ob = {sommet[0], sommet[1]};
	  double[] op = ob;
	  double[] cp;
	  final double x = new Float(p.getX());
	  final double y = new Float(p.getY());
	  for (int i = 0; i < poly.size(); i++) {
	     // get next point (cp) from index (i) and polygon (poly)
		  sommet = (double[])poly.get(i);
		  final double[] pnt = {sommet[0], sommet[1]};
		  cp = pnt;
	     // set "left" and "right" points to NULL
	     double[] lp = null;
	     double[] rp = null;
	 
	     // if polygon point (x-coord) greater than last polygon point (x-coord), swap 
	     // segment tracing direction to be top->bottom always
	     if (cp[0] > op[0]) {
	        lp = op;
	        rp = cp;
	     } else {
	        lp = cp;
	        rp = op;
	     }
	 
	     // set left/right boolean values based on crossing (x) value
	     final boolean a = ((cp[0] < x) ? true : false);
	     final boolean b = ((x <= op[0]) ? true : false);
	 
	     // make comparison at center of specified point and based on above orientation
	     if (a == b) {
	        if ((y - lp[1]) * (rp[0] - lp[0]) < (rp[1] - lp[1]) * (y - lp[0])) {
	           result = !result;
	        }
	     }
	     op = cp;  
	  }
	  return result;
	  
  }
  
  /**
   * Even-odd ray casting: each edge whose endpoints lie on opposite sides of the horizontal line
   * through y flips the result when the point is left of the crossing. Unequal y values keep the
   * division defined. For example, with the square (0,0),(1,0),(1,1),(0,1) and the point
   * (0.5,0.5), only the edge at x = 1 flips, giving true. An empty list gives false.
   */
  public boolean pointInPolygon2(Position p, ArrayList<double[]> poly){
	    final double x = Float.valueOf(p.getX()).doubleValue();
	    final double y = Float.valueOf(p.getY()).doubleValue();
	    boolean result = false;
	    for (int i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
	        if ((poly.get(i)[1] > y) != (poly.get(j)[1] > y) &&
	            (x < (poly.get(j)[0] - poly.get(i)[0]) * (y - poly.get(i)[1]) / (poly.get(j)[1] - poly.get(i)[1]) + poly.get(i)[0])) {
	             result = !result;
	        }
	    }
	    return result;
	}
	

	@Override
	public boolean aBarreau() {
		return loadingFinished;
	}

	@Override
	public boolean aBarreauEnBase(){

		try {
			String sql = "SELECT COUNT(*) FROM barreau";
			Cursor cLocalisation = bd.rawQuery(sql, null);
			int nb = 0;
			if (cLocalisation.moveToFirst()) {
				nb = cLocalisation.getInt(0);
			}
			cLocalisation.close();
			return nb != 0;
		}catch(Exception e ){
			return loadingFinished;
		}

	}
	
	@Override
	public List<BarreauVH> getBarreaux(double bboxMinX,double bboxMinY,double bboxMaxX,double bboxMaxY) {
		List<BarreauVH> barreaux = new Vector<BarreauVH>();
		String sql;
        sql = "SELECT DISTINCT id_barreau FROM bounds_localisation_barreau WHERE maxx >= ? and minx <= ? and maxy >= ? and miny <= ?";
		Cursor c = bd.rawQuery(sql, new String[]{Double.toString(bboxMinX), Double.toString(bboxMaxX), Double.toString(bboxMinY), Double.toString(bboxMaxY)});
		int idBarreau;
		int idBufferEnCours;
		if (c.moveToFirst()) {
			do {
				idBarreau = c.getInt(0);
				BarreauVH barreau = getBarreauVH(idBarreau);
        		String sql_localisation = "SELECT x,y,id_buffer FROM localisation_barreau WHERE id_barreau = ? order by id_buffer, indice";
                String[] params_localisation = new String[] { String.valueOf(idBarreau) };
    			Cursor cLocalisation = bd.rawQuery(sql_localisation, params_localisation);
				List<Double> buffer = new ArrayList<Double>();
    			if (cLocalisation.moveToFirst()) {
    				do {
						idBufferEnCours = cLocalisation.getInt(2);
						buffer = new ArrayList<Double>();
						List<Double> bufferX = new ArrayList<Double>();
						List<Double> bufferY = new ArrayList<Double>();
						do {
							double[] points = new double[2];
							points[0] = cLocalisation.getDouble(0);
							points[1] = cLocalisation.getDouble(1);
							bufferX.add(points[0]);
							bufferY.add(points[1]);
    					} while (cLocalisation.moveToNext()&&cLocalisation.getInt(2) == idBufferEnCours);
						if(barreau!=null) {
							barreau.addGeomX(convertDouble(bufferX));
							barreau.addGeomY(convertDouble(bufferY));
						}
    				} while (!cLocalisation.isAfterLast());
    			}
				if(barreau!=null) {
					barreaux.add(barreau);
				}
    			cLocalisation.close();
			} while (c.moveToNext());
		}
		c.close();
		return barreaux;
	}
	
	/**
	 * Unboxes element by element into an array of the same length.
	 */
	private double[] convertDouble(List<Double> liste) {
		double[] tableau = new double[liste.size()];
		for(int i = 0; i < tableau.length; i++) {
			tableau[i] = liste.get(i);
		}
		return tableau;
	}

	@Override
	public void loadDB() {
		PrismBarreauOpenHelper prsimBarreauOpenHelper = new PrismBarreauOpenHelper(context);
		bd = prsimBarreauOpenHelper.getWritableDatabase();

		prsimBarreauOpenHelper.addNewColumns(bd);
	}
	@Override
	public void closeDB() {
    	bd.close();
	}

}

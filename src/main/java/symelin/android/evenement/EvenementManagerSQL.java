/*
 * Stores events as rows of a SpatiaLite table in the vector-map SQLite file, each row carrying a
 * line geometry built from the event's positions. The constructor opens its own jsqlite handle
 * only to create the table, register the geometry column, build the spatial index and set the
 * SRID, then closes it; row reads and writes go through fEvenement. Saving deletes rows sharing
 * the event's id_situation and then inserts a fresh row only for an unfinished event, so an event
 * normally keeps one row. The listing and proximity methods of the interface are not served here
 * and return null or false.
 */
package symelin.android.evenement;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import symelin.Enregistrement;
import symelin.android.CartoInfo;
import symelin.donctr.FichierDonContSql;
import symelin.localisation.MetierLocalisation;

import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.service.evenement.EvenementAvecDistance;
import com.normetec.prismandroid.service.evenement.IEvenementManager;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.stacktraces.DefaultExceptionHandler;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;

import jsqlite.Database;

/**
 * Gestion des évènements via un fichier SQLITE
 */
public class EvenementManagerSQL implements IEvenementManager {
    private static final String TAG = "EvenementManager";
    /**
     * SRID for the geometry, also hard-coded as 4326 in the RecoverGeometryColumn call of
     * creationTableEvement, so the two must change together.
     */
    private static final int PROJECTION = 4326;
    /**
     * These constants, with ID_SITUATION and ID_REFERENCE, are slots in the 15-entry parameter
     * array of insererEvenement and follow the CREATE TABLE column order after _id; for example
     * nature is the eighth column and slot 7.
     */
    private static final int VERSION = 2;
    private static final int CODE_UTILISATEUR = 9;
    private static final int CODE_MM = 10;
    private static final int NATURE = 7;
    private static final int PHOTOS = 8;
    private static final int ETAT = 4;
    private static final int DATE_CREATION = 3;
    private static final int ERREUR = 5;
    private static final int NB_POSITIONS = 6;
    private static final int LU = 11;
    private static final int PROGRAMME = 12;
    private static final int URGENT = 13;
    private static final int PREVISIONNEL = 14;
    private static final int ID = 0;
    private static final int ID_SITUATION = 0;
    private static final int ID_REFERENCE = 1;

    /**
     * Setup-only handle, closed at the end of the constructor.
     */
    private Database db;

    private String GEOMETRY = "Geometry";


    /**
     * Row access to the table, built over the same file with "_id" as key column.
     */
    FichierDonContSql fEvenement = null;

    /**
     * Table en BDD
     */
    private String nomTable = null;


    public EvenementManagerSQL(Context v, String nomTable) {
        this.nomTable = nomTable;

        // The file name gets the suffix "_v" plus the current vector map version, so a new map
        // version opens a different file and events saved under the previous version are not read.
        File sqliteDataBae = MetierLocalisation.getDatabaseName(CartoInfo.VECTORIELLE, "_" + "v" + PrismUtils.getCartoVectorielleVersion());
        // ouverture connection spatialité
        try {

            db = new Database();

            // The flags open the file read-write and create it if absent; an open failure is only
            // logged, and the later steps still run and catch their own exceptions.
            db.open(sqliteDataBae.toString(), jsqlite.Constants.SQLITE_OPEN_READWRITE +
                    jsqlite.Constants.SQLITE_OPEN_CREATE);
        } catch (Exception e) {

            e.printStackTrace();
            Log.d(TAG, "", e);
        }

        // Order: table and geometry column, then the index, then fEvenement over the finished
        // table, then the SRID update in geometry_columns.
        creationTableEvement(nomTable);

        initialisationIndexSpatial(nomTable);


        fEvenement = new FichierDonContSql(sqliteDataBae, nomTable, PROJECTION, "_id");

        initialisationGeometry(nomTable, PROJECTION);

        try {
            db.close();
        } catch (Exception e) {
            Log.d(TAG, "", e);
        }

    }


    /**
     * Création de la table des évènements et de sa colonne géométrique
     */
    public void creationTableEvement(String nomTable) {
        // IF NOT EXISTS keeps existing rows when a manager is built again; the column order must
        // match the slot constants used by insererEvenement.
        String SQL_EVENEMENT = "CREATE TABLE  IF NOT EXISTS "


                + nomTable
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "id_situation TEXT NOT NULL, "
                + "id_reference TEXT NOT NULL, "
                + "version INTEGER NOT NULL, "
                + "date_creation INTEGER NOT NULL, "
                + "etat INTEGER NOT NULL, "
                + "erreur TEXT, "
                + "nb_positions INTEGER NOT NULL, "
                + "nature BLOB NOT NULL, "
                + "photos BLOB NOT NULL,"
                + "code_utilisateur TEXT NOT NULL,"
                + "code_mm INTEGER NOT NULL,"
                + "lu INTEGER NOT NULL,"
                + "programme INTEGER NOT NULL,"
                + "urgent INTEGER NOT NULL,"
                + "previsionnel INTEGER NOT NULL, "
                + "Geometry geometry" + ")";


        try {
            db.exec(SQL_EVENEMENT, null);

            // Create geometry column
            String queryRecoverGeometryColumn = "SELECT RecoverGeometryColumn('" + nomTable + "', 'Geometry',  4326, 'LINESTRING', 2)";
            // Registers the plain Geometry column in SpatiaLite metadata as a two-dimensional
            // LINESTRING; all five statements share one try, so a failure skips the rest and is
            // only printed.
            db.exec(queryRecoverGeometryColumn, null);
            // Disable index
            String queryDropIndex = "SELECT DisableSpatialIndex('" + nomTable + "', 'Geometry')";
            // Disabling then creating the index rebuilds it, and the geometry triggers are
            // regenerated afterwards for the registered column.
            db.exec(queryDropIndex, null);
            // Create index
            String queryCreateSpatialIndex = "SELECT CreateSpatialIndex('" + nomTable + "', 'Geometry')";
            db.exec(queryCreateSpatialIndex, null);
            String queryRebuildGeometryTriggers = "SELECT RebuildGeometryTriggers('" + nomTable + "', 'Geometry')";
            db.exec(queryRebuildGeometryTriggers, null);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * mise à jour de la projection de la géométrie
     */
    private void initialisationGeometry(String nomTable, int projection) {


        // Sets the SRID on each geometry_columns row registered for this table.
        String queryGen = "update geometry_columns set srid=" + projection + " where f_table_name = '" + nomTable + "'";

        try {

            db.exec(queryGen, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * création de l'index spatial de la géométrie
     */
    private void initialisationIndexSpatial(String nomTable) {


            // Runs CreateSpatialIndex again after creationTableEvement; any error is only printed.
            String queryGen = "SELECT CreateSpatialIndex('" + nomTable + "', 'Geometry');";


        try {

            db.exec(queryGen, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /***
     * <h2>Ajoute un évènement dans la base de donnée</h2>
     *
     * @param e Evènement à ajouter
     */
    @Override
    public synchronized void sauvegarderEvenement(Evenement e, boolean duserveur) {
        // Deleting first means repeated saves of one event leave a single row, and saving a
        // finished event only removes it; synchronized keeps two saves on this manager from
        // interleaving.
        supprimerEvenement(e);
        if (!e.isTermine())
            insererEvenement(e);
    }

    /**
     * With suppression false the old rows stay, so an unfinished event gains another row with the
     * same id_situation.
     */
    public synchronized void sauvegarderEvenement(Evenement e, boolean duserveur, boolean suppression) {
        if (suppression)
            supprimerEvenement(e);
        if (!e.isTermine())
            insererEvenement(e);

    }

    /**
     * Trace un évènement
     *
     * @param e Evenement à ajouter
     */
    private void insererEvenement(Evenement e) {
        try {

            float[] x = e.getLocalisation().getX();
            float[] y = e.getLocalisation().getY();

            // Missing, empty or unequal coordinate arrays are logged and nothing is written.
            if (x == null || y == null || x.length == 0 || x.length != y.length) {
                PrismLogs.log("ERR INSER EVT SQl - NO POSITIONS");
                return;
            }

            // posCount keeps the original count, so nb_positions stores 1 for a single position
            // even though two vertices are written. Example: x={5.0}, y={7.0} become x={5.0,5.0},
            // y={7.0,7.0}.
            int posCount = x.length;
            // une ligne d'un seul sommet n'a pas de géométrie : une seule position est écrite deux fois
            if (posCount == 1) {
                x = new float[] { x[0], x[0] };
                y = new float[] { y[0], y[0] };
            }

            // Construction de la liste des paramètres
            String tb[] = new String[15];
            int i = 0;
            // The chained assignment writes the situation id into slot 0 and moves i to 1; slots 0
            // to 6 are filled in order through i, slots 7 to 14 through the named constants.
            tb[i++] = tb[ID_SITUATION] = e.getIdSituation();
            tb[i++] = e.getIdReference();
            tb[i++] = String.valueOf(e.getNumVersion());
            tb[i++] = String.valueOf(e.getDateCreation());
            tb[i++] = String.valueOf(e.getEtat());
            // May be null; erreur is the only nullable column apart from Geometry.
            tb[i++] = e.getErreur();
            tb[i++] = String.valueOf(posCount);
            try {
                // Nature is Java-serialised and Base64-encoded; if that fails its toString text is
                // stored instead, so readers of the column must handle both forms.
                tb[NATURE] = toString(e.getValeurNature());
            } catch (IOException ex) {
                tb[NATURE] = String.valueOf(e.getValeurNature());
            }
            try {
                tb[PHOTOS] = toString(e.getPhotos());
            } catch (IOException ex) {
                tb[PHOTOS] = "";
            }
            tb[CODE_UTILISATEUR] = e.getCodeUtilisateur();
            // Booleans become 1 or 0 to fit the INTEGER columns.
            tb[LU] = String.valueOf(e.isLu() ? 1 : 0);
            tb[PROGRAMME] = String.valueOf(e.isProgramme() ? 1 : 0);
            tb[URGENT] = String.valueOf(e.getUrgence());
            tb[PREVISIONNEL] = String.valueOf(e.isPrevisionnel() ? 1 : 0);

            // Code mm
            Nature n = IdentificationControleurFactory.getInstance().natureForCode(e.getValeurNature().getCode());
            // An unknown nature code aborts the insert; when the caller has already deleted the
            // previous rows, the event is then left with no row at all.
            if (n != null)
                tb[CODE_MM] = String.valueOf(n.getCodeMM());
            else {
                Log.e(TAG, "NATURE " + e.getValeurNature().getCode() + " N'EXISTE PAS INSERTION IMPOSSIBLE - " + e.getkEventid());
                return;
            }

            // Insertion de la ligne
            fEvenement.ajouterEnregWithGeom(tb, x, y);

        } catch (Throwable t) {
            // Any Throwable is logged and reported here without reaching the caller, so a save
            // never throws.
            PrismLogs.log("ERR INSER EVT SQl", t);
            DefaultExceptionHandler.logException(t, true);
            // Exception recuperé
        }
    }




    /**
     * Serialises o with Java object streams and returns Base64 text; a non-Serializable object
     * raises NotSerializableException, an IOException, which each caller turns into its fallback
     * value.
     */
    private static String toString(Object o) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(o);
        oos.close();
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }


    @Override
    public boolean supprimerEvenement(Evenement e) {
        try {
            // Finds rows whose slot-0 column, id_situation, equals the event's and deletes each
            // one, skipping any numbered -1.
            Enregistrement[] enrs = fEvenement.getEnreg(ID_SITUATION, e.getIdSituation());
            for (Enregistrement enr : enrs) {
                int id = enr.getNum();
                if (id != -1) {
                    fEvenement.supprimeEnreg(id);
                }
            }
        } catch (Throwable ex) {
            Log.e("EvenementManagerSQL", "ERR SUPPR EVT SQl", ex);
            PrismLogs.log("ERR SUPPR EVT SQl", ex);
        }


        // Returns true even when the lookup or a delete failed.
        return true;
    }


    @Override
    public void supprimerEvenementsNonLocalises() {
//Non applicable

    }

    /**
     * Suppression de tous les enregistrements
     */
    @Override
    public void supprimerEvenements() {
        // Same call as resetBD, so the two clear the same table.
        fEvenement.razCouche();
    }

    @Override
    public void resetBD() {
        fEvenement.razCouche();
    }


    @Override
    public List<EvenementAvecDistance> listerEvenements(Position position, int distance) {
        // non applicable ici
        return null;
    }

    @Override
    public List<EvenementAvecDistance> listerEvenements(int limit) {

        // Returns null rather than an empty list, so callers must check for null.
        return null;
    }

    @Override
    public boolean nouveauEvenementsProches(Position position, int distance, int codeMM, boolean filtreAxe, boolean signaleEvenementProche) {

        // Always false, as no proximity check is made here.
        return false;
    }


    public int getNbEvenement() {
        // Count as reported by fEvenement.
        return fEvenement.getNbval();
    }


    @Override
    public List<EvenementAvecDistance> listerEvenements(int limit, String[] params, String[] args, String[] ops) {
        // Returns null like the other listing methods.
        return null;
    }

}

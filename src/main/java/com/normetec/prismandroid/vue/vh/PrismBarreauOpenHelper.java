package com.normetec.prismandroid.vue.vh;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;

/**
 * Open helper de la base des barreaux VH de la zone routière. La base peut aussi être remplacée
 * par celle téléchargée avec le référentiel des barreaux (même nom).
 */
public class PrismBarreauOpenHelper extends SQLiteOpenHelper {

    /**
     * Tag pour les logs
     */
    private static final String LOGCAT_TAG = "PrismBarreauOpenHelp";

    private static final int VERSION_DB = 1;

    /**
     * Table des barreaux : BarreauManageur lit les colonnes par leur rang, l'ordre compte.
     * La délégation est la dernière colonne, ajoutée aux bases qui ne l'ont pas.
     */
    private static final String SQL_BARREAU = "CREATE TABLE IF NOT EXISTS barreau (_id INTEGER NOT NULL, "
            + "id_groupe TEXT, "
            + "code TEXT, "
            + "axe TEXT, "
            + "centre TEXT, "
            + "libelle TEXT, "
            + "date_maj INTEGER, "
            + "cch TEXT, "
            + "croisement_1 TEXT, "
            + "croisement_2 TEXT, "
            + "troncon_id TEXT, "
            + "cch2 TEXT, "
            + "meteo TEXT, "
            + "temperature TEXT, "
            + "vent TEXT, "
            + "etat_chaussee TEXT, "
            + "equipements TEXT, "
            + "traitement TEXT, "
            + "commentaire_interne TEXT, "
            + "commentaire_tipi TEXT, "
            + "xdeb REAL, "
            + "ydeb REAL, "
            + "xfin REAL, "
            + "yfin REAL, "
            + "sens TEXT, "
            + "delegation TEXT);";

    /**
     * Points de la géométrie de chaque barreau, par partie (id_buffer) et dans l'ordre (indice)
     */
    private static final String SQL_LOCALISATION = "CREATE TABLE IF NOT EXISTS localisation_barreau (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "id_barreau INTEGER NOT NULL, x REAL NOT NULL, y REAL NOT NULL, indice INTEGER NOT NULL, id_buffer INTEGER NOT NULL);";

    /**
     * Rectangle englobant de chaque partie d'un barreau
     */
    private static final String SQL_BOUNDS = "CREATE TABLE IF NOT EXISTS bounds_localisation_barreau (id_barreau INTEGER NOT NULL, "
            + "minx REAL NOT NULL, miny REAL NOT NULL, maxx REAL NOT NULL, maxy REAL NOT NULL);";

    private static final String SQL_AJOUT_CHAMP_DELEGATION = "ALTER TABLE barreau ADD COLUMN delegation TEXT;";

    public PrismBarreauOpenHelper(Context context) {
        super(context, "BarreauVH_" + ConfigurationControleurFactory.getInstance().getZoneRoutiere(), null, VERSION_DB);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(LOGCAT_TAG, "onCreate");
        creerTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(LOGCAT_TAG, "onUpgrade => rien de particulier à faire - old : " + oldVersion + " - new : " + newVersion);
    }

    /**
     * Ajoute aux tables les colonnes apparues après leur création (base téléchargée plus ancienne).
     */
    public void addNewColumns(SQLiteDatabase db) {
        Cursor c = db.rawQuery("PRAGMA table_info(barreau)", null);
        boolean delegation = false;
        while (c.moveToNext()) {
            if ("delegation".equals(c.getString(c.getColumnIndex("name")))) {
                delegation = true;
            }
        }
        c.close();
        if (!delegation) {
            Log.d(LOGCAT_TAG, "Exec ajout delegation barreau");
            db.execSQL(SQL_AJOUT_CHAMP_DELEGATION);
        }
    }

    /**
     * Vide la base des barreaux.
     */
    public static void reset(SQLiteDatabase db) {
        Log.d(LOGCAT_TAG, "onReset");
        db.execSQL("DROP TABLE IF EXISTS bounds_localisation_barreau;");
        db.execSQL("DROP TABLE IF EXISTS localisation_barreau;");
        db.execSQL("DROP TABLE IF EXISTS barreau;");
        creerTables(db);
    }

    private static void creerTables(SQLiteDatabase db) {
        db.execSQL(SQL_BARREAU);
        db.execSQL(SQL_LOCALISATION);
        db.execSQL(SQL_BOUNDS);
    }
}

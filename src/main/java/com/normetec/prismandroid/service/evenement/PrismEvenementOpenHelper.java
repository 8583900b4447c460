/*
 * Defines and evolves the on-device SQLite schema for events: an evenement table, a localisation
 * table of x/y points keyed by an event id, and a descending index on the event creation date.
 * SQLiteOpenHelper calls onCreate when the database file does not exist yet, and onUpgrade when
 * the version stored in the file is lower than the version given to the constructor. Upgrades only
 * add columns with ALTER TABLE, so existing rows are kept. reset drops everything and rebuilds it
 * from the same CREATE statements, discarding all rows. The full CREATE statement and the chain of
 * ALTER statements must end up with the same set of columns, so fresh and upgraded databases
 * expose the same fields.
 */
package com.normetec.prismandroid.service.evenement;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Open helper pour la gestion des événements SQLite
 */
public class PrismEvenementOpenHelper extends SQLiteOpenHelper {

    /**
     * Tag pour les logs
     */
    private static final String LOGCAT_TAG = "PrismEvtOpenHelp";

    /**
     * Version V2 de la base de données : ajout du code événement
     */
    private static final String SQL_V2_AJOUT_CHAMP_CODE = "ALTER TABLE evenement ADD COLUMN code_evenement TEXT;";
    /**
     * Version V3 de la base de données : ajout de l'indicateur de publication de l'événement
     */
    private static final String SQL_V3_AJOUT_CHAMP_PUBLIE = "ALTER TABLE evenement ADD COLUMN publie INTEGER DEFAULT 0 NOT NULL;";
    /**
     * Version V4 de la base de données : ajout du type d'événement
     */
    private static final String SQL_V4_AJOUT_CHAMP_TYPE = "ALTER TABLE evenement ADD COLUMN type INTEGER DEFAULT 1 NOT NULL;";
    /**
     * Version V5 de la base de données : ajout de l'indicateur de traitement de l'événement
     */
    private static final String SQL_V5_AJOUT_CHAMP_TRAITE = "ALTER TABLE evenement ADD COLUMN traite INTEGER DEFAULT 0 NOT NULL;";
    /**
     * Version V6 de la base de données : ajout de l'identifiant du créateur
     */
    private static final String SQL_V6_AJOUT_CHAMP_ID_CREATEUR = "ALTER TABLE evenement ADD COLUMN id_createur INTEGER DEFAULT -1 NOT NULL;";
    /**
     * Version V7 de la base de données : ajout du champ délégation
     */
    private static final String SQL_V7_AJOUT_CHAMP_DELEGATION = "ALTER TABLE evenement ADD COLUMN delegation TEXT;";
    /**
     * Version V7 de la base de données : ajout du champ centre
     */
    private static final String SQL_V7_AJOUT_CHAMP_CENTRE = "ALTER TABLE evenement ADD COLUMN centre TEXT;";
    /**
     * Version V8 de la base de données : ajout du champ date fin
     */
    private static final String SQL_V8_AJOUT_CHAMP_DATE_FIN = "ALTER TABLE evenement ADD COLUMN date_fin INTEGER DEFAULT -1 NOT NULL;";
    	
    /**
     * Création de la table d'évènement
     */
    private static final String SQL_EVENEMENT = "CREATE TABLE evenement (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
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
            + "previsionnel INTEGER NOT NULL,"
            + "publie INTEGER NOT NULL,"
            + "code_evenement TEXT,"
            + "type INTEGER NOT NULL,"
            + "traite INTEGER NOT NULL,"
            + "id_createur INTEGER DEFAULT -1 NOT NULL,"
            + "delegation TEXT,"
            + "centre TEXT,"
            + "date_fin INTEGER DEFAULT -1 NOT NULL);";
    
    /**
     * Square brackets are identifier quoting that SQLite accepts. reset drops this index by the
     * same literal name, so renaming it here means changing the DROP INDEX statement too.
     */
    private static final String SQL_INDEX_DATE_EVT = "CREATE INDEX [IDX_DATE_EVENEMENT_] ON [evenement]([date_creation]  DESC)";
    /**
     * Création de la table de positions
     */
    private static final String SQL_POSITIONS = "CREATE TABLE localisation (id_evenement INTEGER NOT NULL, x REAL NOT NULL, y REAL NOT NULL, indice INTEGER NOT NULL );";

    /**
     * version is the schema version that SQLiteOpenHelper compares with the one stored in the
     * file. onUpgrade has branches for target versions 2 through 9. A null factory gives the
     * default cursors. name is the database file name.
     */
    public PrismEvenementOpenHelper(Context context,
                                    String name,
                                    SQLiteDatabase.CursorFactory factory,
                                    int version) {
        // Nothing is opened here. The first getReadableDatabase or getWritableDatabase call opens
        // the file and triggers onCreate or onUpgrade as needed.
        super(context, name, factory, version);
    }

    /**
     * <pre>
     * Méthode appelé lorsque la base de données PRISM n'existe pas
     * </pre>
     *
     * @param db
     *            : la base de données nouvellement créée
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction. If any of the three statements
        // fails, the whole creation is rolled back and no partly built schema is left behind.
        Log.d(LOGCAT_TAG, "onCreate");
        // Unlike the ALTER statements, this table gives publie, type and traite no DEFAULT, so
        // inserts must supply them; id_createur and date_fin default to -1 as after an upgrade.
        db.execSQL(SQL_EVENEMENT);
        // localisation has no primary key and no foreign key. Nothing in the schema ties
        // id_evenement to an existing evenement row or stops duplicate rows, and dropping an event
        // does not remove its points.
        db.execSQL(SQL_POSITIONS);
        // The index refers to evenement, so it can only be created after that table exists.
        db.execSQL(SQL_INDEX_DATE_EVT);
    }

    /**
     * <pre>
     * Méthode appelé lorsqu'une upgrade de la base est nécessaire
     * </pre>
     *
     * @param db : la base de données
     * @param oldVersion : version la plus ancienne trouvée
     * @param newVersion : nouvelle version à créer
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both versions are logged before the switch, so the log shows which branch of the switch
        // should follow.
        Log.d(LOGCAT_TAG, "onUpgrade => rien de particulier à faire - old : " + oldVersion + " - new : " + newVersion);
        // Each case holds the complete list of ALTERs needed to go from its oldVersion to the
        // requested newVersion, and ends with break. Example: old 3 to new 6 enters case 3, takes
        // the newVersion == 6 branch, and adds type, traite and id_createur. An oldVersion outside
        // 1 to 8, or a newVersion with no matching branch, runs no statement.
        switch (oldVersion) {
            // A version 1 table has none of the added columns. For a target of 8 or 9, this branch
            // runs all nine ALTER statements defined above.
            case 1:
                // Each branch must add a column only once per path, because SQLite fails with a
                // duplicate column error when ADD COLUMN names an existing column. The whole
                // upgrade transaction is then rolled back.
                if (newVersion == 2) {
                	Log.d(LOGCAT_TAG, "Exec ajout code évènement");
                	// code_evenement is nullable TEXT with no default, so rows that already exist
                	// get NULL in it.
                	db.execSQL(SQL_V2_AJOUT_CHAMP_CODE);
                } else if (newVersion == 3) {
                	Log.d(LOGCAT_TAG, "Exec ajout code évènement");
                	db.execSQL(SQL_V2_AJOUT_CHAMP_CODE);
                	Log.d(LOGCAT_TAG, "Exec ajout publication evenement");
                	// SQLite refuses to add a NOT NULL column without a non-NULL default. The
                	// DEFAULT 0 here is what lets existing rows receive publie = 0.
                	db.execSQL(SQL_V3_AJOUT_CHAMP_PUBLIE);
                } else if (newVersion == 4) {
                	Log.d(LOGCAT_TAG, "Exec ajout code évènement");
                	db.execSQL(SQL_V2_AJOUT_CHAMP_CODE);
                	Log.d(LOGCAT_TAG, "Exec ajout publication evenement");
                	db.execSQL(SQL_V3_AJOUT_CHAMP_PUBLIE);
                	Log.d(LOGCAT_TAG, "Exec ajout publication evenement");
                	db.execSQL(SQL_V4_AJOUT_CHAMP_TYPE);
                } else if (newVersion == 5) {
                	Log.d(LOGCAT_TAG, "Exec ajout code évènement");
                	db.execSQL(SQL_V2_AJOUT_CHAMP_CODE);
                	Log.d(LOGCAT_TAG, "Exec ajout publication evenement");
                	db.execSQL(SQL_V3_AJOUT_CHAMP_PUBLIE);
                	Log.d(LOGCAT_TAG, "Exec ajout publication evenement");
                	db.execSQL(SQL_V4_AJOUT_CHAMP_TYPE);
                	Log.d(LOGCAT_TAG, "Exec ajout traite evenement");
                	db.execSQL(SQL_V5_AJOUT_CHAMP_TRAITE);
                } else if (newVersion == 6) {
                	Log.d(LOGCAT_TAG, "Exec ajout code évènement");
                	db.execSQL(SQL_V2_AJOUT_CHAMP_CODE);
                	Log.d(LOGCAT_TAG, "Exec ajout publication evenement");
                	db.execSQL(SQL_V3_AJOUT_CHAMP_PUBLIE);
                	Log.d(LOGCAT_TAG, "Exec ajout publication evenement");
                	db.execSQL(SQL_V4_AJOUT_CHAMP_TYPE);
                	Log.d(LOGCAT_TAG, "Exec ajout traite evenement");
                	db.execSQL(SQL_V5_AJOUT_CHAMP_TRAITE);
                	Log.d(LOGCAT_TAG, "Exec ajout id_createur evenement");
                	db.execSQL(SQL_V6_AJOUT_CHAMP_ID_CREATEUR);
                } else if (newVersion == 7) {
                	Log.d(LOGCAT_TAG, "Exec ajout code évènement");
                	db.execSQL(SQL_V2_AJOUT_CHAMP_CODE);
                	Log.d(LOGCAT_TAG, "Exec ajout publication evenement");
                	db.execSQL(SQL_V3_AJOUT_CHAMP_PUBLIE);
                	Log.d(LOGCAT_TAG, "Exec ajout publication evenement");
                	db.execSQL(SQL_V4_AJOUT_CHAMP_TYPE);
                	Log.d(LOGCAT_TAG, "Exec ajout traite evenement");
                	db.execSQL(SQL_V5_AJOUT_CHAMP_TRAITE);
                	Log.d(LOGCAT_TAG, "Exec ajout id_createur evenement");
                	db.execSQL(SQL_V6_AJOUT_CHAMP_ID_CREATEUR);
                	Log.d(LOGCAT_TAG, "Exec ajout delegation centre evenement");
                	// The upgrade adds centre before delegation, while the CREATE statement lists
                	// delegation first. The column order of an upgraded table therefore differs
                	// from a fresh one, so rows must be read by column name, not by position.
                	db.execSQL(SQL_V7_AJOUT_CHAMP_CENTRE);
                	db.execSQL(SQL_V7_AJOUT_CHAMP_DELEGATION);
                } else if (newVersion == 8 || newVersion == 9) {                	
                	Log.d(LOGCAT_TAG, "Exec ajout code évènement");
                	db.execSQL(SQL_V2_AJOUT_CHAMP_CODE);
                	Log.d(LOGCAT_TAG, "Exec ajout publication evenement");
                	db.execSQL(SQL_V3_AJOUT_CHAMP_PUBLIE);
                	Log.d(LOGCAT_TAG, "Exec ajout publication evenement");
                	db.execSQL(SQL_V4_AJOUT_CHAMP_TYPE);
                	Log.d(LOGCAT_TAG, "Exec ajout traite evenement");
                	db.execSQL(SQL_V5_AJOUT_CHAMP_TRAITE);
                	Log.d(LOGCAT_TAG, "Exec ajout id_createur evenement");
                	db.execSQL(SQL_V6_AJOUT_CHAMP_ID_CREATEUR);
                	Log.d(LOGCAT_TAG, "Exec ajout delegation centre evenement");
                	db.execSQL(SQL_V7_AJOUT_CHAMP_CENTRE);
                	db.execSQL(SQL_V7_AJOUT_CHAMP_DELEGATION);
                	Log.d(LOGCAT_TAG, "Exec ajout date fin");
                	// Rows that exist before the upgrade get date_fin = -1, the same value a fresh
                	// table uses when an insert omits the column.
                	db.execSQL(SQL_V8_AJOUT_CHAMP_DATE_FIN);
                }             	
                // Without this break, execution would fall into case 2 and re-add publie and the
                // later columns, which would fail as duplicates.
                break;
            // A version 2 table already has code_evenement, so every branch here starts with
            // publie.
            case 2:            	
                if (newVersion == 3) {                	
                	Log.d(LOGCAT_TAG, "Exec ajout publication evenement");
                	db.execSQL(SQL_V3_AJOUT_CHAMP_PUBLIE);
                } else if (newVersion == 4) {
                	Log.d(LOGCAT_TAG, "Exec ajout publication evenement");
                	db.execSQL(SQL_V3_AJOUT_CHAMP_PUBLIE);
                	Log.d(LOGCAT_TAG, "Exec ajout type evenement");
                	db.execSQL(SQL_V4_AJOUT_CHAMP_TYPE);
                } else if (newVersion == 5) {
                	Log.d(LOGCAT_TAG, "Exec ajout publication evenement");
                	db.execSQL(SQL_V3_AJOUT_CHAMP_PUBLIE);
                	Log.d(LOGCAT_TAG, "Exec ajout type evenement");
                	db.execSQL(SQL_V4_AJOUT_CHAMP_TYPE);
                	Log.d(LOGCAT_TAG, "Exec ajout traite evenement");
                	db.execSQL(SQL_V5_AJOUT_CHAMP_TRAITE);
                } else if (newVersion == 6) {
                	Log.d(LOGCAT_TAG, "Exec ajout publication evenement");
                	db.execSQL(SQL_V3_AJOUT_CHAMP_PUBLIE);
                	Log.d(LOGCAT_TAG, "Exec ajout type evenement");
                	db.execSQL(SQL_V4_AJOUT_CHAMP_TYPE);
                	Log.d(LOGCAT_TAG, "Exec ajout traite evenement");
                	db.execSQL(SQL_V5_AJOUT_CHAMP_TRAITE);
                	Log.d(LOGCAT_TAG, "Exec ajout id_createur evenement");
                	db.execSQL(SQL_V6_AJOUT_CHAMP_ID_CREATEUR);
                } else if (newVersion == 7) {
                	Log.d(LOGCAT_TAG, "Exec ajout publication evenement");
                	db.execSQL(SQL_V3_AJOUT_CHAMP_PUBLIE);
                	Log.d(LOGCAT_TAG, "Exec ajout type evenement");
                	db.execSQL(SQL_V4_AJOUT_CHAMP_TYPE);
                	Log.d(LOGCAT_TAG, "Exec ajout traite evenement");
                	db.execSQL(SQL_V5_AJOUT_CHAMP_TRAITE);
                	Log.d(LOGCAT_TAG, "Exec ajout id_createur evenement");
                	db.execSQL(SQL_V6_AJOUT_CHAMP_ID_CREATEUR);
                	Log.d(LOGCAT_TAG, "Exec ajout delegation centre evenement");
                	db.execSQL(SQL_V7_AJOUT_CHAMP_CENTRE);
                	db.execSQL(SQL_V7_AJOUT_CHAMP_DELEGATION);
                } else if (newVersion == 8 || newVersion == 9) { 
                	Log.d(LOGCAT_TAG, "Exec ajout publication evenement");
                	db.execSQL(SQL_V3_AJOUT_CHAMP_PUBLIE);
                	Log.d(LOGCAT_TAG, "Exec ajout type evenement");
                	db.execSQL(SQL_V4_AJOUT_CHAMP_TYPE);
                	Log.d(LOGCAT_TAG, "Exec ajout traite evenement");
                	db.execSQL(SQL_V5_AJOUT_CHAMP_TRAITE);
                	Log.d(LOGCAT_TAG, "Exec ajout id_createur evenement");
                	db.execSQL(SQL_V6_AJOUT_CHAMP_ID_CREATEUR);
                	Log.d(LOGCAT_TAG, "Exec ajout delegation centre evenement");
                	db.execSQL(SQL_V7_AJOUT_CHAMP_CENTRE);
                	db.execSQL(SQL_V7_AJOUT_CHAMP_DELEGATION);
                	Log.d(LOGCAT_TAG, "Exec ajout date fin");
                	db.execSQL(SQL_V8_AJOUT_CHAMP_DATE_FIN);
                }             	
                break;
            // A version 3 table already has code_evenement and publie, so every branch starts with
            // type, whose default of 1 fills existing rows.
            case 3:
                if (newVersion == 4) {
                	Log.d(LOGCAT_TAG, "Exec ajout type evenement");
                	db.execSQL(SQL_V4_AJOUT_CHAMP_TYPE);
                } else if (newVersion == 5) {
                	Log.d(LOGCAT_TAG, "Exec ajout type evenement");
                	db.execSQL(SQL_V4_AJOUT_CHAMP_TYPE);
                	Log.d(LOGCAT_TAG, "Exec ajout traite evenement");
                	db.execSQL(SQL_V5_AJOUT_CHAMP_TRAITE);
                } else if (newVersion == 6) {
                	Log.d(LOGCAT_TAG, "Exec ajout type evenement");
                	db.execSQL(SQL_V4_AJOUT_CHAMP_TYPE);
                	Log.d(LOGCAT_TAG, "Exec ajout traite evenement");
                	db.execSQL(SQL_V5_AJOUT_CHAMP_TRAITE);
                	Log.d(LOGCAT_TAG, "Exec ajout id_createur evenement");
                	db.execSQL(SQL_V6_AJOUT_CHAMP_ID_CREATEUR);
                } else if (newVersion == 7) {
                	Log.d(LOGCAT_TAG, "Exec ajout type evenement");
                	db.execSQL(SQL_V4_AJOUT_CHAMP_TYPE);
                	Log.d(LOGCAT_TAG, "Exec ajout traite evenement");
                	db.execSQL(SQL_V5_AJOUT_CHAMP_TRAITE);
                	Log.d(LOGCAT_TAG, "Exec ajout id_createur evenement");
                	db.execSQL(SQL_V6_AJOUT_CHAMP_ID_CREATEUR);
                	Log.d(LOGCAT_TAG, "Exec ajout delegation centre evenement");
                	db.execSQL(SQL_V7_AJOUT_CHAMP_CENTRE);
                	db.execSQL(SQL_V7_AJOUT_CHAMP_DELEGATION);
                } else if (newVersion == 8 || newVersion == 9) {
                	Log.d(LOGCAT_TAG, "Exec ajout type evenement");
                	db.execSQL(SQL_V4_AJOUT_CHAMP_TYPE);
                	Log.d(LOGCAT_TAG, "Exec ajout traite evenement");
                	db.execSQL(SQL_V5_AJOUT_CHAMP_TRAITE);
                	Log.d(LOGCAT_TAG, "Exec ajout id_createur evenement");
                	db.execSQL(SQL_V6_AJOUT_CHAMP_ID_CREATEUR);
                	Log.d(LOGCAT_TAG, "Exec ajout delegation centre evenement");
                	db.execSQL(SQL_V7_AJOUT_CHAMP_CENTRE);
                	db.execSQL(SQL_V7_AJOUT_CHAMP_DELEGATION);
                	Log.d(LOGCAT_TAG, "Exec ajout date fin");
                	db.execSQL(SQL_V8_AJOUT_CHAMP_DATE_FIN);
                }             	
                break;
                // Starting from version 4, only traite and the later columns are missing, so
                // traite comes first with existing rows set to 0.
                case 4:
                    if (newVersion == 5) {
                    	Log.d(LOGCAT_TAG, "Exec ajout traite evenement");
                    	db.execSQL(SQL_V5_AJOUT_CHAMP_TRAITE);
                    } else if (newVersion == 6) {
                    	Log.d(LOGCAT_TAG, "Exec ajout traite evenement");
                    	db.execSQL(SQL_V5_AJOUT_CHAMP_TRAITE);
                    	Log.d(LOGCAT_TAG, "Exec ajout id_createur evenement");
                    	db.execSQL(SQL_V6_AJOUT_CHAMP_ID_CREATEUR);
                    } else if (newVersion == 7) {
                    	Log.d(LOGCAT_TAG, "Exec ajout traite evenement");
                    	db.execSQL(SQL_V5_AJOUT_CHAMP_TRAITE);
                    	Log.d(LOGCAT_TAG, "Exec ajout id_createur evenement");
                    	db.execSQL(SQL_V6_AJOUT_CHAMP_ID_CREATEUR);
                    	Log.d(LOGCAT_TAG, "Exec ajout delegation centre evenement");
                    	db.execSQL(SQL_V7_AJOUT_CHAMP_CENTRE);
                    	db.execSQL(SQL_V7_AJOUT_CHAMP_DELEGATION);
                    } else if (newVersion == 8 || newVersion == 9) {
                    	Log.d(LOGCAT_TAG, "Exec ajout traite evenement");
                    	db.execSQL(SQL_V5_AJOUT_CHAMP_TRAITE);
                    	Log.d(LOGCAT_TAG, "Exec ajout id_createur evenement");
                    	db.execSQL(SQL_V6_AJOUT_CHAMP_ID_CREATEUR);
                    	Log.d(LOGCAT_TAG, "Exec ajout delegation centre evenement");
                    	db.execSQL(SQL_V7_AJOUT_CHAMP_CENTRE);
                    	db.execSQL(SQL_V7_AJOUT_CHAMP_DELEGATION);
                    	Log.d(LOGCAT_TAG, "Exec ajout date fin");
                    	db.execSQL(SQL_V8_AJOUT_CHAMP_DATE_FIN);
                    }             	
                    break;
                // From version 5, id_createur comes first. Existing rows get -1, the same value
                // the CREATE statement uses as a default.
                case 5:
                    if (newVersion == 6) {
                    	Log.d(LOGCAT_TAG, "Exec ajout id_createur evenement");
                    	db.execSQL(SQL_V6_AJOUT_CHAMP_ID_CREATEUR);
                    } else if (newVersion == 7) {
                    	Log.d(LOGCAT_TAG, "Exec ajout id_createur evenement");
                    	db.execSQL(SQL_V6_AJOUT_CHAMP_ID_CREATEUR);
                    	Log.d(LOGCAT_TAG, "Exec ajout delegation centre evenement");
                    	db.execSQL(SQL_V7_AJOUT_CHAMP_CENTRE);
                    	db.execSQL(SQL_V7_AJOUT_CHAMP_DELEGATION);
                    } else if (newVersion == 8 || newVersion == 9) {
                    	Log.d(LOGCAT_TAG, "Exec ajout id_createur evenement");
                    	db.execSQL(SQL_V6_AJOUT_CHAMP_ID_CREATEUR);
                    	Log.d(LOGCAT_TAG, "Exec ajout delegation centre evenement");
                    	db.execSQL(SQL_V7_AJOUT_CHAMP_CENTRE);
                    	db.execSQL(SQL_V7_AJOUT_CHAMP_DELEGATION);
                    	Log.d(LOGCAT_TAG, "Exec ajout date fin");
                    	db.execSQL(SQL_V8_AJOUT_CHAMP_DATE_FIN);
                    }             	
                    break;
                // From version 6, only centre, delegation and date_fin remain. The two text
                // columns are nullable, so existing rows hold NULL in them.
                case 6:
                    if (newVersion == 7) {
                    	Log.d(LOGCAT_TAG, "Exec ajout delegation centre evenement");
                    	db.execSQL(SQL_V7_AJOUT_CHAMP_CENTRE);
                    	db.execSQL(SQL_V7_AJOUT_CHAMP_DELEGATION);
                    } else if (newVersion == 8 || newVersion == 9) {
                    	Log.d(LOGCAT_TAG, "Exec ajout delegation centre evenement");
                    	db.execSQL(SQL_V7_AJOUT_CHAMP_CENTRE);
                    	db.execSQL(SQL_V7_AJOUT_CHAMP_DELEGATION);
                    	Log.d(LOGCAT_TAG, "Exec ajout date fin");
                    	db.execSQL(SQL_V8_AJOUT_CHAMP_DATE_FIN);
                    }             	
                    break;
                // A version 7 table lacks only date_fin, so both targets 8 and 9 add that single
                // column.
                case 7:
                    if (newVersion == 8 || newVersion == 9) {
                    	Log.d(LOGCAT_TAG, "Exec ajout date fin");
                    	db.execSQL(SQL_V8_AJOUT_CHAMP_DATE_FIN);
                    }             	
                    // The break stops control before case 8, which does nothing.
                    break;
                case 8:
                    // La version 9 a le schéma de la version 8 (voir les cas précédents) : date_fin
                    // et ses valeurs restent telles quelles.
                    break;
        }

    }

    /**
     * <pre>
     * Reset la base de données
     * </pre>
     *
     * @param db
     *            : la base de données à reseter
     */
    public static void reset(SQLiteDatabase db) {
        // reset works on an already open database and does not go through onCreate or change the
        // stored version number. Since SQL_EVENEMENT already lists every column, the rebuilt
        // tables match the latest schema whatever version the file records.
        Log.d(LOGCAT_TAG, "onReset");
        // The IF EXISTS clauses let reset run even on a database where some of these objects were
        // never created. The index is dropped by the same name used in SQL_INDEX_DATE_EVT.
        db.execSQL("DROP INDEX IF EXISTS [IDX_DATE_EVENEMENT_];");
        // localisation has no foreign key to evenement, so the order in which the two tables are
        // dropped is not constrained by the schema.
        db.execSQL("DROP TABLE IF EXISTS localisation;");
        // Dropping evenement also discards all its rows and resets nothing else; any point rows
        // are already gone with localisation above.
        db.execSQL("DROP TABLE IF EXISTS evenement");
        // The rebuild runs the same three statements in the same order as onCreate, so a reset
        // database matches a newly created one.
        db.execSQL(SQL_EVENEMENT);
        db.execSQL(SQL_POSITIONS);
        // The index is recreated last because it needs the evenement table created two statements
        // earlier.
        db.execSQL(SQL_INDEX_DATE_EVT);
    }
}

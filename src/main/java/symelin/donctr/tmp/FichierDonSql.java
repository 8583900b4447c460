/*
 * Reads and writes the rows of one named table of a SQLite database, opened through jsqlite,
 * behind the IFichierDon record-file interface. The constructor opens the database file and then
 * builds tabvar from the table's columns, leaving out the PK_UID key and the Geometry column.
 * Every record then carries its values as strings in tabvar order, and its PK_UID value as its
 * number. Reads and deletes run through a prepared Stmt that is closed in a finally block, and
 * each row read goes through cursorToEnregistrement. Failures are printed and swallowed, so
 * callers see an empty array, null or -1 instead of an exception.
 */
package symelin.donctr.tmp;

import android.content.Context;
import android.util.Log;

import symelin.Colonne;
import symelin.Enregistrement;
import symelin.ExceptAtlas;
import symelin.IFichierDon;
import symelin.Variable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import jsqlite.Database;
import jsqlite.Stmt;

public class FichierDonSql implements IFichierDon {

    private String nomTable;
    /**
     * Key column of the table: it is used in every WHERE clause on a record number, it supplies
     * the record number, and it is kept out of tabvar.
     */
    private String PK_ID = "PK_UID";
    private int nbvar;
    /**
     * One Variable per data column, in the table's column order. Record value arrays and the var
     * indexes passed to the query methods all use these positions.
     */
    protected Variable[] tabvar;
    /**
     * Single connection opened by the constructor and shared by every query method.
     */
    private Database db;

    private static final String TAG = "MainActivityTest";
    /**
     * Per-instance comparator, set to the shared COMPARATEUR by the constructor and replaceable
     * through setComparateur.
     */
    protected Comparator comparateur;
    private static Comparator COMPARATEUR = new Comparator() {
        public int compare(Object objet1, Object objet2) {
            // Only String pairs are compared (lexicographic order, as String.compareTo); any other
            // argument raises ClassCastException.
            if ((!(objet1 instanceof String)) || (!(objet2 instanceof String))) {
                throw new ClassCastException();
            }

            return (((String) objet1)).compareTo(((String) objet2));
        }
    };

    /**
     * Version de la bibliotheque GEOS
     */
    private static final String GEOS_VERSION = "3.2.2-CAPI-1.6.2";

    /**
     * Version de la bibliotheque proj4
     */
    private static final String PROJ4_VERSION = "Rel. 4.7.1, 23 September 2009";

    /**
     * Version de la bibliotheque Spatialite
     */
    private static final String SPATIALITE_VERSION = "3.0.1";
    private static final int DATABASE_VERSION = 1;


    public FichierDonSql(final Context context, File sqliteDataBae, String nomTable) {
        comparateur = this.COMPARATEUR;
        this.nomTable = nomTable;

        try {
            db = new Database();
            // Read-write with create: a missing file is created as an empty database rather than
            // rejected.
            db.open(sqliteDataBae.toString(), jsqlite.Constants.SQLITE_OPEN_READWRITE | jsqlite.Constants.SQLITE_OPEN_CREATE);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d(TAG, "", ex);
        }

        // Runs even if opening failed, so tabvar is always assigned, possibly as an empty array,
        // before any other method uses it.
        this.initialisationVariable();

    }

    private void assertEquals(String msg, String value) {
        // Only logs the message and value under TAG; nothing is checked.
        Log.d(TAG, msg + " -> " + value);
    }

    /**
     * Double les apostrophes d'une valeur placee entre quotes dans une requete
     */
    private static String echappe(String valeur) {
        // Doubling is how SQL escapes a quote inside a quoted literal, e.g. l'eau becomes l''eau.
        // Null passes through unchanged.
        return valeur == null ? null : valeur.replace("'", "''");
    }

    private static void ferme(Stmt stmt) {
        if (stmt != null) {
            try {
                // Close errors are printed and not rethrown, so a failing close cannot hide the
                // result or exception of the query that used the statement.
                stmt.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getNomFichier() {
        return this.nomTable;
    }

    public String getNom() {
        return this.nomTable;
    }

    public int getNbvar() {
        // Same value as nbvar, since initialisationVariable sets both from the same array.
        return tabvar.length;
    }


    public void creerStructure(String nomFichier, String geometry, String[] nomColonnes, String[] commColonnes, char[] typeColonnes, int[] lgreurColonnes) {
    }


    /**
     * Les noms de colonnes sont lus dans la description de la table (une ligne par colonne, le
     * nom en colonne 1) : une table encore vide a aussi ses variables.
     */
    private void initialisationVariable() {
        // The table name is pasted into the text, because a table name cannot be a bound
        // parameter.
        String query = "PRAGMA table_info( " + this.nomTable + " );";
        Vector vectVar = new Vector();
        Variable var = null;

        Stmt stmt = null;
        try {
            stmt = this.db.prepare(query);
            while (stmt.step()) {
                String columnName = stmt.column_string(1);
                // For columns PK_UID, nom, Geometry, code, this keeps nom then code. Every
                // variable is declared as type 'C' with length 255, whatever the SQL column type.
                if (columnName.equals(this.PK_ID) || columnName.equals("Geometry")) {
                } else {
                    var = new Variable(this, columnName, columnName, 'C', 255, 0, 0);
                    vectVar.add(var);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            ferme(stmt);
        }

        this.tabvar = (Variable[]) vectVar.toArray(new Variable[vectVar.size()]);
        this.nbvar = this.tabvar.length;
    }

    public int getNbval() {
        // Stays -1 if the query fails or returns no row, which lets callers tell an error from an
        // empty table (0).
        int count = -1;
        String query = "SELECT COUNT(*) FROM " + this.nomTable;

        Stmt stmt = null;
        try {

            stmt = this.db.prepare(query);
            if (stmt.step()) {
                // The count is read as a double and truncated to int.
                count = (new Double(stmt.column_double(0))).intValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ferme(stmt);
        }

        return count;
    }

    public Variable getVar(int i) {
        return tabvar[i];
    }


    public int getNumVar(String s) {
        // Linear search returning the first position whose name matches exactly (case-sensitive),
        // or -1.
        for (int i = 0; i < tabvar.length; i++) {
            if (tabvar[i].getNom().equals(s))
                return i;
        }
        return -1;
    }

    /**
     * Renvoie la variable dont le nom est s (O(n) en temps)
     *
     * @param String s
     * @return Variable
     */
    public Variable getVar(String s) {
        for (int i = 0; i < tabvar.length; i++) {
            if (tabvar[i].getNom().equals(s))
                return tabvar[i];
        }
        return null;
    }

    /**
     * Renvoie la colonne de l'indice donne en parametre
     *
     * @param int i
     * @return Colonne
     */
    public Colonne getColonne(int i) {
        return null;
    }

    /**
     * Renvoie tous les enregistrements du fichier
     *
     * @return Enregistrement[]
     */
    public Enregistrement[] getAllEnreg() {
        Enregistrement enregistrement = null;
        List enregistrements = new ArrayList();
        String query = "SELECT * FROM " + this.nomTable;
        Stmt stmt = null;

        try {
            // If a step throws partway, the rows already read are still returned; on total failure
            // the array is empty, never null.
            stmt = this.db.prepare(query);
            while (stmt.step()) {
                enregistrement = cursorToEnregistrement(stmt);
                enregistrements.add(enregistrement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ferme(stmt);
        }

        Enregistrement[] result = (Enregistrement[]) enregistrements.toArray(new Enregistrement[enregistrements.size()]);

        return result;
    }

    private Enregistrement cursorToEnregistrement(Stmt stmt) throws jsqlite.Exception {
        String[] tab = new String[tabvar.length];
        int cpt = 0;
        int num = -1;
        for (int i = 0; i < stmt.column_count(); i++) {
            String column = stmt.column_string(i);

            if (stmt.column_name(i).equals(this.PK_ID) || stmt.column_name(i).equals("Geometry")) {
            } else {
                // Row (PK_UID=7, nom='A', Geometry, code='B') gives tab {"A","B"} and num 7.
                tab[cpt++] = column;
            }
            if (stmt.column_name(i).equals(this.PK_ID)) {
                // The key is read as text and parsed. A table without a PK_UID column leaves num
                // at -1.
                num = (new Integer(column)).intValue();
            }
        }

        Enregistrement enr = new Enregistrement(this, num, tab, false);

        return enr;
    }

    /**
     * Renvoie l'enregistrement dont l'identifiant est num
     *
     * @return Enregistrement
     */
    public Enregistrement getEnreg(int num) {
        Enregistrement enregistrement = null;
        String query = "SELECT * FROM " + this.nomTable + " where " + this.PK_ID + " = " + num;
        Stmt stmt = null;

        try {
            stmt = this.db.prepare(query);
            // If several rows shared the number, the last one read would be returned. With no
            // match, or on failure, the result is null.
            while (stmt.step()) {
                enregistrement = cursorToEnregistrement(stmt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ferme(stmt);
        }

        return enregistrement;
    }

    /**
     * Renvoie les enregistrements dont les numeros sont compris dans le
     * tableau de nombre num
     *
     * @param int[] num
     * @return Enregistrement[]
     */
    public Enregistrement[] getEnreg(int[] num) {
        Enregistrement enregistrement = null;
        List enregistrements = new ArrayList();
        String ids = "";

        for (int i : num) {
            // A separator goes before every id but the first: {3, 8} gives "3, 8".
            ids += ids.equals("") ? "" : ", ";
            ids += i;
        }

        String query = "SELECT * FROM " + this.nomTable + " where " + this.PK_ID + " in (" + ids + ")";
        Stmt stmt = null;

        try {
            stmt = this.db.prepare(query);
            while (stmt.step()) {
                enregistrement = cursorToEnregistrement(stmt);
                enregistrements.add(enregistrement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ferme(stmt);
        }

        Enregistrement[] result = (Enregistrement[]) enregistrements.toArray(new Enregistrement[enregistrements.size()]);

        return result;
    }

    /**
     * Retourne les enregistrements etant identiques a critere sur les
     * variables selectionees
     *
     * @param int[]    var
     * @param String[] critere
     * @return Enregistrement[]
     */
    public Enregistrement[] getEnreg(int[] var, String[] critere) {
        Enregistrement enregistrement = null;
        List enregistrements = new ArrayList();
        String clauseWhere = "";

        for (int i : var) {
            // Indexes are positions in tabvar: var {0, 1} gives "nom = ? and code = ?" for the
            // tabvar above. All conditions must hold.
            clauseWhere += clauseWhere.equals("") ? "" : " and ";
            clauseWhere += tabvar[i].getNom() + " = ?";
        }

        String query = "SELECT * FROM " + this.nomTable + " WHERE " + clauseWhere;
        Stmt stmt = null;

        try {
            stmt = this.db.prepare(query);
            for (int j = 0; j < var.length; j++) {
                // critere[j] va avec var[j] : avec var {2, 5}, critere[0] et critere[1] sont liés.
                stmt.bind(j + 1, critere[j]);
            }
            while (stmt.step()) {
                enregistrement = cursorToEnregistrement(stmt);
                enregistrements.add(enregistrement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ferme(stmt);
        }

        Enregistrement[] result = (Enregistrement[]) enregistrements.toArray(new Enregistrement[enregistrements.size()]);

        return result;
    }

    public Enregistrement[] getEnreg(int[] var, String[] critere, boolean b) {
        Enregistrement enregistrement = null;
        List enregistrements = new ArrayList();
        String clauseWhere = "";
        // b true joins the conditions with OR (any match), otherwise with AND (all must match).
        String operator = b == true ? " or " : " and ";

        for (int i = 0; i < var.length; i++) {
            clauseWhere += clauseWhere.equals("") ? "" : operator;
            // Unlike the bound variants, values are inlined as quoted literals, with apostrophes
            // doubled by echappe.
            clauseWhere += tabvar[var[i]].getNom() + " = '" + echappe(critere[i]) + "'";
        }

        String query = "SELECT * FROM " + this.nomTable + " WHERE " + clauseWhere;
        Stmt stmt = null;

        try {
            stmt = this.db.prepare(query);
            while (stmt.step()) {
                enregistrement = cursorToEnregistrement(stmt);
                enregistrements.add(enregistrement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ferme(stmt);
        }

        Enregistrement[] result = (Enregistrement[]) enregistrements.toArray(new Enregistrement[enregistrements.size()]);

        return result;
    }

    /**
     * Renvoie les enregistrements ayant une valeur determinee dans une variable
     *
     * @param int    num
     * @param String crit
     * @return Enregistrement[]
     */
    public Enregistrement[] getEnreg(int num, String crit) {
        // Exact match on a single variable, given by its tabvar position.
        return getEnreg(num, crit, false);
    }


    /**
     * Renvoie les enregistrements ayant une valeur determinee dans une variable
     *
     * @param int    num
     * @param String crit
     * @return Enregistrement[]
     */
    public Enregistrement[] getEnreg(int num, String crit, boolean b) {
        String[] valCritere = {crit};
        int[] numColonne = {num};
        // With a single condition no operator is ever written, so the flag passed on has no effect
        // on the query.
        return getEnreg(numColonne, valCritere, false);
    }

    public Vector getEnregVector(int[] var, String[] critere) {
        // AND is the default combination.
        return getEnregVector(var, critere, false);
    }


    public Vector getEnregVector(int[] var, String[] critere, boolean b) {
        Enregistrement enregistrement = null;
        Vector enregistrements = new Vector();
        String clauseWhere = "";
        String operator = b == true ? " or " : " and ";


        for (int i : var) {
            clauseWhere += clauseWhere.equals("") ? "" : operator;
            clauseWhere += tabvar[i].getNom() + " = ?";
        }

        String query = "SELECT * FROM " + this.nomTable + " WHERE " + clauseWhere;
        Stmt stmt = null;

        try {
            stmt = this.db.prepare(query);
            for (int j = 0; j < var.length; j++) {
                // Placeholders are numbered from 1, so critere[j] fills the (j+1)th "?", which
                // belongs to var[j].
                stmt.bind(j + 1, critere[j]);
            }
            while (stmt.step()) {
                enregistrement = cursorToEnregistrement(stmt);
                enregistrements.add(enregistrement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ferme(stmt);
        }

        // Same rows as the bound getEnreg, returned as a Vector of Enregistrement.
        return enregistrements;
    }


    public void ajouteEnreg(String val[]) {
        StringBuffer valuesName = new StringBuffer("(");
        StringBuffer valuesContent = new StringBuffer("(");
        // val is indexed like tabvar. Since tabvar never holds the key or Geometry, PK_UID is left
        // out of the INSERT, and the exclusion test here does not fire.
        for (int i = 0; i < tabvar.length; i++) {
            if (tabvar[i].getNom().equals(this.PK_ID) || tabvar[i].getNom().equals("Geometry")) {
            } else {
                valuesName.append(i == 0 ? "" : ",").append(tabvar[i].getNom());
                // tabvar {nom, code} with val {"A", "l'x"} gives (nom,code) values ('A','l''x').
                valuesContent.append(i == 0 ? "" : ",").append("'").append(echappe(val[i])).append("'");
            }
        }
        valuesName.append(")");
        valuesContent.append(")");
        String query = "INSERT INTO " + this.nomTable + "  " + valuesName + " values " + valuesContent;

        try {
            db.exec(query, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void modifieEnreg(Enregistrement r) {
        // Rewrites the row whose PK_UID equals the record's number, using its values in tabvar
        // order.
        this.modifieEnreg(r.getNum(), r.getValeurs());
    }

    public void modifieEnreg(int num, String val[]) {
        StringBuffer updateVar = new StringBuffer("");
        for (int i = 0; i < tabvar.length; i++) {
            // Every variable is written as a quoted string, e.g. nom='A' , code='B'. val must have
            // at least tabvar.length entries.
            updateVar.append(i == 0 ? "" : " , ").append(tabvar[i].getNom()).append("='").append(echappe(val[i])).append("'");
        }

        String query = "UPDATE " + this.nomTable + " SET  " + updateVar + " WHERE " + this.PK_ID + " = " + num;

        try {
            db.exec(query, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void supprimeEnreg(int num) {
        String query = "DELETE FROM " + this.nomTable + "  WHERE " + this.PK_ID + " = " + num;
        Stmt stmt = null;

        try {
            stmt = this.db.prepare(query);
            // A single step runs the DELETE. A number that matches no row simply deletes nothing.
            stmt.step();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ferme(stmt);
        }
    }

    public void importerDonnees(Vector tabvar) throws IOException, ExceptAtlas {
    }


    public Vector getEntete() {
        // nbvar was set together with tabvar, so the four arrays have one slot per variable.
        String tNom[] = new String[nbvar];
        String tComment[] = new String[nbvar];
        char tType[] = new char[nbvar];
        int tLongeur[] = new int[nbvar];

        for (int i = 0; i < nbvar; i++) {
            tNom[i] = tabvar[i].getNom();
            tComment[i] = tabvar[i].getComm();
            tType[i] = tabvar[i].getType();
            tLongeur[i] = tabvar[i].getLongeur();
        }
        Vector entete = new Vector();
        // Order matters to readers of the header: names, comments, types, lengths, each array
        // indexed like tabvar.
        entete.add(tNom);
        entete.add(tComment);
        entete.add(tType);
        entete.add(tLongeur);


        return entete;
    }

    public int getTailleEntete() {
        return 0;
    }

    public int getTailleEnreg() {
        return 0;
    }

    public Comparator getComparateur() {
        return comparateur;
    }

    public void setComparateur(Comparator comparateur) {
        // Replaces the comparator of this instance only; the shared COMPARATEUR is unchanged.
        this.comparateur = comparateur;
    }

    public void toFile(String nomFichier) throws IOException {

    }
}

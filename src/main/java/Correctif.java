/*
 * Fills in missing commune names on event rows of a PostgreSQL table by looking up the nearest
 * commune for each event's coordinates, and writes the resulting UPDATE statements to a script
 * file. main runs only majCommuneErreur. majNomCommuneErreur makes a similar pass over rows that
 * already have a commune and prints an UPDATE to standard output only where the looked-up name
 * differs. Both methods construct a CartoLocalisationImpl from a data folder and a code, without
 * keeping the instance, before any Recherche lookup runs. Each method closes its connection,
 * statement and result set through Utils.close in a finally block.
 */
import symelin.Enregistrement;

import gls.geometry.GeoPoint;
import gls.localisation.recherche.Recherche;
import gls.outils.GLS;
import gls.outils.fichier.MonFichier;
import gls.outils.sql.ConnectionBDD;
import gls.outils.sql.Utils;
import gls.outils.ui.carto.CartoLocalisationImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;

public class Correctif {

    public static void main(String[] args) {
        Correctif cor = new Correctif();
        cor.majCommuneErreur();
    }


    /**
     * Selects every event whose commune is null, reading x and y from the coordonnees geometry
     * through st_x and st_y. It asks Recherche for the first commune within distance argument 1 of
     * that point and writes one UPDATE line per match to c:/tmp/import_commune.sql.
     */
    private void majCommuneErreur() {
        Connection connection = null;
        Statement stm = null;
        ResultSet rs = null;
        String requete;
        String url = "jdbc:postgresql://localhost:2222/prism";
        String login = "prism";
        String password = "<password>";

        HashMap<String, GeoPoint> maj = new HashMap<>();

        requete =
                "select k_eventid as id,st_x(coordonnees) as x,st_y(coordonnees) as y,commune from prism.evenement e where commune is null";
        try {
            new CartoLocalisationImpl("c:/data/carto/", "cd40");
            ConnectionBDD connexionBDD = new ConnectionBDD(url, login, password);
            connection = connexionBDD.getConnection();
            // The scrollable result set type is required because the loop starts with rs.first(),
            // which JDBC rejects on a forward-only result set.
            stm = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
                                             ResultSet.CONCUR_READ_ONLY);
            rs = stm.executeQuery(requete);

            // Removes any script left by an earlier run before the file is reopened for writing.
            GLS.getFichier().effacer(new File("c:/tmp/import_commune.sql"));
            // 1 : ouverture en écriture
            MonFichier fichier =
                    new MonFichier("c:/tmp/import_commune.sql", 1,
                            StandardCharsets.UTF_8);
            // This inner finally closes the script even when a lookup or a write throws, so the
            // lines written before the failure are kept.
            try {
            // On an empty result, first() returns false and the loop is skipped, leaving an empty
            // script.
            if (rs.first()) {
                do {
                    long id = rs.getLong("id");
                    float x = rs.getFloat("x");
                    float y = rs.getFloat("y");
                    String commune = rs.getString("commune");
                    Enregistrement enr =
                            Recherche.rechercherPremiereCommuneDistance(new GeoPoint(x, y),
                                                                        1);
                    // When no commune is found, no statement is written and the message does not
                    // include the event id.
                    if (enr != null) {
                        // The commune name is taken from the first value of the returned record.
                        String nomCommune = enr.getValeur(0);
                        // Single quotes are doubled to keep the SQL literal valid: a commune
                        // L'Isle with id 42 gives update prism.evenement set commune = 'L''Isle'
                        // where k_eventid = 42;
                        String texte_sql = "update prism.evenement set commune = '" +
                                nomCommune.replaceAll("'", "''") + "' where k_eventid = " +
                                id + ";\n";
                        System.out.println(texte_sql);
                        fichier.ecrire(texte_sql);
                    } else
                        System.out.println("Erreur commune");

                } while (rs.next());
            }
            } finally {
                fichier.fermer();
            }
            rs.close();
        } catch (Exception ex1) {
            // Any SQL, lookup or file exception ends the pass here and is only logged and printed,
            // so the method returns normally and the script may be partial.
            GLS.getLogs().error("", ex1);
            ex1.printStackTrace();
            System.out.println(ex1);
        } finally {
            Utils.close(connection, stm, rs);
        }
    }

    /**
     * Checks events that already have a commune against the nearest commune within distance
     * argument 10000. It only prints corrections to standard output and writes no file; main does
     * not call it.
     */
    private void majNomCommuneErreur() {
        Connection connection = null;
        Statement stm = null;
        ResultSet rs = null;
        String requete;
        String url = "jdbc:postgresql://localhost:5432/cg50";
        String login = "prism";
        String password = "<password>";

        HashMap<String, GeoPoint> maj = new HashMap<>();

        requete =
                "select k_eventid as id, st_x(coordonnees) as x,st_y(coordonnees) as y,commune from prism.evenement e where not commune is null";
        try {
            new CartoLocalisationImpl("e:/carto/", "cg50");
            ConnectionBDD connexionBDD = new ConnectionBDD(url, login, password);
            connection = connexionBDD.getConnection();
            stm = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
                                             ResultSet.CONCUR_READ_ONLY);
            rs = stm.executeQuery(requete);

            if (rs.first()) {
                do {
                    long id = rs.getLong("id");
                    float x = rs.getFloat("x");
                    float y = rs.getFloat("y");
                    String commune = rs.getString("commune");
                    Enregistrement enr =
                            Recherche.rechercherPremiereCommuneDistance(new GeoPoint(x, y),
                                                                        10000);
                    // When no commune is found, the point's toLL() output is printed so the
                    // event's location can be checked by hand.
                    if (enr != null) {
                        String nomCommune = enr.getValeur(0);
                        // equals is an exact comparison, so names that differ only in case or
                        // accents still produce an UPDATE.
                        if (!nomCommune.equals(commune))
                            System.out.println(new StringBuilder().append("update ")
                                                       .append("prism.evenement set commune ").append("= '")
                                                       .append(nomCommune.replaceAll("'", "''")).append("' where k_eventid = ")
                                                       .append(id).append(";").toString());
                    } else
                        System.out.println(new StringBuilder().append("Erreur commune")
                                                   .append(new GeoPoint(x, y).toLL()).toString());

                } while (rs.next());
            }
            rs.close();
        } catch (Exception ex1) {
            GLS.getLogs().error("", ex1);
            ex1.printStackTrace();
            System.out.println(ex1);
        } finally {
            Utils.close(connection, stm, rs);
        }
    }

    public static void corrigerPhotos(String rep, String chemin, String nomPhoto) {
    }
}

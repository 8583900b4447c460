/*
 * Checks road location on a small in-memory network. Before each test, a temporary alertc file and
 * three in-memory layers are built: sections, PR points and alertc points. LocalisationInfo is
 * then initialised statically, in the order alertc, routes, layers. Each test positions a point or
 * a pair of PRs, then checks the road, PR, direction, section sort and alertc points that
 * relocaliser computes.
 */
package gls.localisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gls.geometry.GeoPoint;
import gls.localisation.alertc.GestionAlertc;
import gls.localisation.alertc.LocalisantAlertc;
import gls.localisation.exception.ErreurAlertc;
import gls.localisation.exception.ErreurAucuneRoute;
import gls.localisation.pr.LocalisantPr;
import gls.localisation.tri.TriRoute;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import symelin.FichierContMemoire;
import symelin.FichierDonMemoire;
import symelin.ICouche;
import symelin.LiensCD;
import symelin.donctr.CoucheSql;

/**
 * Route D1 droite le long de l'axe x, de 0 à 5000 m, en trois tronçons à double sens : T1 (0 à
 * 2000), T2 saisi à l'envers (3500 vers 2000) et T3 (3500 à 5000). Un PR tous les 1000 m (PR 2 au
 * début de T2) et trois points alertc 101, 102, 103 à x = 500, 3000 et 4500, chaînés dans ce sens.
 */
public class LocalisationTest
{
    /**
     * Holds the alertc file, which is deleted after each test.
     */
    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    /**
     * Builds a layer from rows. Every field is a 20-character text field named c0, c1 and so on.
     * Each row is added to the data file, and its geometry to the content file under the row's
     * first value and its row index, so record and shape stay paired by index.
     */
    private static ICouche couche(String nom, char type, int nbChamps, String[][] valeurs, float[][] x, float[][] y) throws Exception
    {
        String[] noms = new String[nbChamps];
        char[] types = new char[nbChamps];
        int[] longueurs = new int[nbChamps];
        for (int i = 0; i < nbChamps; i++)
        {
            noms[i] = "c" + i;
            types[i] = 'C';
            longueurs[i] = 20;
        }
        FichierDonMemoire don = new FichierDonMemoire(nom, nom, noms, noms, types, longueurs);
        FichierContMemoire cont = new FichierContMemoire(nom, nom, type, 8);
        for (int i = 0; i < valeurs.length; i++)
        {
            don.ajouteEnreg(valeurs[i]);
            cont.ajouteEntite(valeurs[i][0], i, x[i], y[i]);
        }
        CoucheSql couche = new CoucheSql(nom);
        couche.seLiens(new LiensCD(don, cont, null));
        return couche;
    }

    private static String[] troncon(String idgdf, String longueur, String pr, String abscissesPr, String alertc, String abscissesAlertc)
    {
        // Fifteen columns: id, road, two blanks, length, "1", PR list, PR offsets, alertc point,
        // alertc offset, then blanks. Offsets are measured from the start of the section's
        // geometry. T2 runs from 3500 to 2000, so PR 2 at 1500 lies at x = 2000, PR 3 at 500 at x
        // = 3000, and alertc 102 at 500 at x = 3000.
        return new String[] { idgdf, "D1", "", "", longueur, "1", pr, abscissesPr, alertc, abscissesAlertc, "", "", "", "", "" };
    }

    @Before
    public void reseau() throws Exception
    {
        Map<String, ICouche> couches = new HashMap<String, ICouche>();
        couches.put("class2", couche("class2", 'l', 15,
                new String[][] { troncon("T1", "2000", "0;1", "0;1000", "101", "500"),
                        troncon("T2", "1500", "2;3", "1500;500", "102", "500"),
                        troncon("T3", "1500", "4;5", "500;1500", "103", "1000") },
                new float[][] { { 0, 1000, 2000 }, { 3500, 2000 }, { 3500, 5000 } },
                new float[][] { { 0, 0, 0 }, { 0, 0 }, { 0, 0 } }));
        // Six PR records 0 to 5 on road D1, each a single point at x = pr × 1000, y = 0. The PR
        // number appears in both the second and fifth columns.
        String[][] prs = new String[6][];
        float[][] xPr = new float[6][];
        float[][] yPr = new float[6][];
        for (int pr = 0; pr < 6; pr++)
        {
            prs[pr] = new String[] { "D1", String.valueOf(pr), "", "PR", String.valueOf(pr) };
            xPr[pr] = new float[] { pr * 1000 };
            yPr[pr] = new float[] { 0 };
        }
        couches.put("pr", couche("pr", 'p', 5, prs, xPr, yPr));
        couches.put("alertc", couche("alertc", 'p', 5, new String[][] { prs[0] }, new float[][] { xPr[0] }, new float[][] { yPr[0] }));

        File fichierAlertc = dossier.newFile("alertc.txt");
        // Tab-separated lines: code, point, name, road, previous point, next point, layer. 101 has
        // no previous and 103 no next, which chains 101 → 102 → 103.
        Files.write(fichierAlertc.toPath(), ("F32\t101\tdebut\tD1\t\t102\tclass2\t\t\n"
                + "F32\t102\tmilieu\tD1\t101\t103\tclass2\t\t\n"
                + "F32\t103\tfin\tD1\t102\t\tclass2\t\t\n").getBytes(StandardCharsets.ISO_8859_1));
        // The alertc chain and the routes are set up before the layers, and all of it is shared
        // static state that the next @Before resets.
        LocalisationInfo.initialiserAlertc(fichierAlertc.getPath());
        LocalisationInfo.initialiserRoutes(null, null, null, null, null, null, null, null, null, null, null);
        LocalisationInfo.initialiser(null, couches);
    }

    private static Localisation localiser(double x, double y) throws Exception
    {
        // initialiser only stores the point; relocaliser does the matching to a road.
        Localisation localisation = new Localisation();
        localisation.initialiser(new GeoPoint(x, y));
        localisation.relocaliser();
        return localisation;
    }

    @Test
    public void localiseUnPointPresDuPr2Plus350EtRefuseUnPointLoinDesRoutes() throws Exception
    {
        // (2350, 5) lies 5 m off the axis on T2. It is snapped to x = 2350, which is 350 m past PR
        // 2 at x = 2000.
        Localisation localisation = localiser(2350, 5);

        assertTrue(localisation.estPositionnee());
        assertEquals("D1", localisation.getRoute());
        assertEquals(2, localisation.getPrDebut().getPr());
        assertEquals(350, localisation.getPrDebut().getDistancePr());
        assertEquals(2350, localisation.getPoint().getX(), 0.5);
        // dans le sens croissant des PR (sens 1), T2 est parcouru à l'envers de sa géométrie
        assertTrue(localisation.getEstRoutePrpk());
        assertTrue(localisation.getSens().getSensRoutePrpkOk());
        assertEquals(1, localisation.getSens().get());
        assertTrue(localisation.getTroncon().estInverse());

        try
        {
            // At y = 5000 no section is close enough, so relocaliser throws ErreurAucuneRoute.
            localiser(2350, 5000);
            fail("aucune route près du point");
        }
        catch (ErreurAucuneRoute erreur)
        {
        }
    }

    @Test
    public void leTriChaineLesTronconsDeLaRouteDansLeSensDeParcours() throws Exception
    {
        // distanceDebut is 2350 from the start of the road, and distanceFin is 5000 − 2350 = 2650
        // to its end. All six PRs fall on the sorted route.
        TriRoute tri = localiser(2350, 5).getTriRoute();

        assertEquals(3, tri.getNbTroncons());
        assertEquals("T1", tri.getTroncon(0).getIdgdf());
        assertEquals("T2", tri.getTroncon(1).getIdgdf());
        assertEquals("T3", tri.getTroncon(2).getIdgdf());
        assertFalse(tri.getTroncon(2).estInverse());
        assertFalse(tri.estRocade());
        assertEquals(2350, tri.getDistanceDebut());
        assertEquals(2650, tri.getDistanceFin());
        assertEquals(6, tri.getNbPr());
        assertEquals(0, tri.getPrMin().getPr());
        assertEquals(5, tri.getPrMax().getPr());
    }

    @Test
    public void changerDeSensGardeLePrEtInverseLeTri() throws Exception
    {
        Localisation localisation = localiser(2350, 5);
        // changer flips the direction, and relocaliser must run again for the sort to follow. The
        // result starts at T3, yet the location stays at PR 2 + 350.
        localisation.getSens().changer();
        localisation.relocaliser();

        assertEquals(2, localisation.getSens().get());
        assertFalse(localisation.getSens().getSensRoutePrpkOk());
        assertEquals("T3", localisation.getTri().getTroncon(0).getIdgdf());
        assertEquals(2, localisation.getPrDebut().getPr());
        assertEquals(350, localisation.getPrDebut().getDistancePr());
    }

    @Test
    public void localiseEntreDeuxPr() throws Exception
    {
        Localisation localisation = new Localisation();
        // PR 2 + 350 is at x = 2350 and PR 3 + 100 at x = 3100, so the length is 3100 − 2350 =
        // 750. The order of the end points is left unchecked, hence the min/max.
        localisation.relocaliser(new LocalisantPr("(40)2+350"), new LocalisantPr("(40)3+100"), "D1", true);

        assertTrue(localisation.estPositionnee());
        assertEquals(750, localisation.getLongueur(), 0);
        // l'événement va d'un PR à l'autre (en position "q", à partir du PR de fin)
        double x1 = localisation.getListePoints().firstElement().getX();
        double x2 = localisation.getDernierPoint().getX();
        assertEquals(2350, Math.min(x1, x2), 0.5);
        assertEquals(3100, Math.max(x1, x2), 0.5);
    }

    @Test
    public void encadreLePointParLesPointsAlertcChaines() throws Exception
    {
        Localisation localisation = localiser(2350, 5);

        assertTrue(localisation.getEstRouteAlertc());
        assertTrue(localisation.getSens().getSensRouteAlertcOk());
        // 102 is at x = 3000, which is 3000 − 2350 = 650 from the point.
        assertEquals(102, localisation.getAlertcDebut().getEntiteAlertc().getLocalisant());
        assertEquals(650, localisation.getAlertcDebut().getDistanceAlertc());
        // la gestion des fins de route a ramené le premier point (101) au début de la route
        assertEquals(101, localisation.getAlertcFin().getEntiteAlertc().getLocalisant());
        assertEquals(2350, localisation.getAlertcFin().getDistanceAlertc());

        LocalisantAlertc a101 = new LocalisantAlertc("101", 0);
        LocalisantAlertc a103 = new LocalisantAlertc("103", 0);
        // The result is true when the first point comes before the second in the chain, and false
        // the other way round. A point with no code throws ErreurAlertc.
        assertTrue(GestionAlertc.getSensAlertc(a101, a103));
        assertFalse(GestionAlertc.getSensAlertc(a103, a101));
        try
        {
            GestionAlertc.getSensAlertc(a101, new LocalisantAlertc());
            fail("point alertc vide");
        }
        catch (ErreurAlertc erreur)
        {
        }
    }
}

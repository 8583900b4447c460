package symelin.donctr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import symelin.donctr.tmp.CopyOfFichierDonContSql;
import symelin.donctr.tmp.FichierDonSql;
import symelin.entgeo.EntGeoSQL;

import jsqlite.Constants;
import jsqlite.Database;

@RunWith(RobolectricTestRunner.class)
public class FichierDonContSqlTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/** Une table SpatiaLite de deux tronçons en UTM 30 lue comme une couche. */
	@Test
	public void litLesTronconsDUneTableSpatialite() throws Exception {
		FichierDonContSql couche = couche("(1, 'D40', 'Dax', GeomFromText('LINESTRING(400000 4840000, 400100 4840000)', 32630))",
				"(2, 'D824', 'Tercis', GeomFromText('LINESTRING(401000 4841000, 401000 4841200, 401050 4841300)', 32630))");
		assertEquals(2, couche.getNbvar());
		assertEquals(2, couche.getNbval());
		assertArrayEquals(new String[] { "D824", "Tercis" }, couche.getEnreg(2).getValeurs());
		assertEquals(1, couche.getEnreg(0, "D40")[0].getNum());
		assertArrayEquals(new float[] { 401000, 401000, 401050 }, couche.getX(2), 0.01f);
		// le point à 5 m du premier tronçon est trouvé avec une marge de 10 m, pas de 1 m
		assertArrayEquals(new int[] { 1 }, couche.getAllNumEntXY(400050f, 4840005f, 10));
		assertEquals(0, couche.getAllNumEntXY(400050f, 4840005f, 1).length);
		// un point du premier tronçon est dedans (0), pas dans le second (-1)
		assertEquals(0, couche.estDedans(1, 400050f, 4840000f, 0), 0);
		assertEquals(-1, couche.estDedans(2, 400050f, 4840000f, 0), 0);
		// sans entité chargée, la sélection de la couche ne change rien
		couche.setCoucheSelectionnee(true);
		new CopyOfFichierDonContSql(null, new File(dossier.getRoot(), "carto.sqlite"), "class2", 32630).setCoucheSelectionnee(true);
	}

	/** Critère sur la 2e colonne, deux critères « et », et seul le tronçon le plus proche. */
	@Test
	public void chercheParCriteresEtLePlusProche() throws Exception {
		FichierDonContSql couche = couche("(1, 'D40', 'Dax', GeomFromText('LINESTRING(400000 4840000, 400100 4840000)', 32630))",
				"(2, 'D824', 'Dax', GeomFromText('LINESTRING(400000 4840008, 400100 4840008)', 32630))");
		assertEquals(2, couche.getEnregVector(new int[] { 1 }, new String[] { "Dax" }).size());
		assertEquals(1, couche.getEnreg(new int[] { 0, 1 }, new String[] { "D40", "Dax" }).length);
		// à 3 m du premier tronçon et 5 m du second
		assertArrayEquals(new int[] { 1 }, couche.getAllNumEntXYPlusProche(400050f, 4840003f, 10));
	}

	/** Une table encore vide a ses colonnes pour variables, reçoit son premier enregistrement et le retrouve par sa commune. */
	@Test
	public void uneTableVideRecoitSonPremierEnregistrement() throws Exception {
		File base = new File(dossier.getRoot(), "donnees.sqlite");
		Database db = new Database();
		db.open(base.getPath(), Constants.SQLITE_OPEN_READWRITE | Constants.SQLITE_OPEN_CREATE);
		db.exec("CREATE TABLE evts (PK_UID INTEGER PRIMARY KEY, axe TEXT, commune TEXT)", null);
		FichierDonSql don = new FichierDonSql(null, base, "evts");
		assertEquals(2, don.getNbvar());
		don.ajouteEnreg(new String[] { "D40", "Dax" });
		assertEquals(1, don.getNbval());
		assertArrayEquals(new String[] { "D40", "Dax" }, don.getEnreg(1).getValeurs());
		assertEquals(1, don.getEnregVector(new int[] { 1 }, new String[] { "Dax" }).size());
	}

	/** Un point relu de la carte garde toutes les décimales de sa position. */
	@Test
	public void unPointGardeSaPosition() throws Exception {
		File base = new File(dossier.getRoot(), "pr.sqlite");
		Database db = spatialite(base);
		db.exec("CREATE TABLE pr (PK_UID INTEGER PRIMARY KEY, nom TEXT)", null);
		db.exec("SELECT AddGeometryColumn('pr', 'Geometry', 4326, 'POINT', 'XY')", null);
		db.exec("INSERT INTO pr VALUES (1, 'PR 12', GeomFromText('POINT(-1.051235 43.712346)', 4326))", null);
		EntGeoSQL pr = new FichierDonContSql(base, "pr", 4326).getEntGeoSQL(1);
		assertEquals(-1.051235, pr.getX(), 1e-9);
		assertEquals(43.712346, pr.getY(), 1e-9);
	}

	/** La table SpatiaLite class2 (UTM 30) avec les lignes données, lue comme une couche. */
	private FichierDonContSql couche(String... lignes) throws Exception {
		File base = new File(dossier.getRoot(), "carto.sqlite");
		Database db = spatialite(base);
		db.exec("CREATE TABLE class2 (PK_UID INTEGER PRIMARY KEY, axe TEXT, commune TEXT)", null);
		db.exec("SELECT AddGeometryColumn('class2', 'Geometry', 32630, 'LINESTRING', 'XY')", null);
		for (String ligne : lignes) {
			db.exec("INSERT INTO class2 VALUES " + ligne, null);
		}
		return new FichierDonContSql(base, "class2", 32630);
	}

	/** Une base SpatiaLite neuve, ses métadonnées spatiales en place. */
	private static Database spatialite(File base) throws Exception {
		Database db = new Database();
		db.open(base.getPath(), Constants.SQLITE_OPEN_READWRITE | Constants.SQLITE_OPEN_CREATE);
		db.exec("SELECT InitSpatialMetaData(1)", null);
		return db;
	}
}

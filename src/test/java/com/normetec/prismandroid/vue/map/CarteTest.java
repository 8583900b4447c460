package com.normetec.prismandroid.vue.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.normetec.prismandroid.Appareil;
import com.normetec.prismandroid.MapDescription;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.echanges.TelechargementEvenementRequete;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;
import com.normetec.prismandroid.vue.EcransDeTest;
import com.normetec.prismandroid.vue.OmbresDeTest;
import com.normetec.prismandroid.vue.PrismAndroidActivity;
import com.normetec.prismandroid.vue.evenements.CreerEvenementActivity;

import symelin.layer.BarreauVHLayerSQL;
import symelin.layer.CircuitLayerSQL;
import symelin.layer.EvenementsLayer;
import symelin.layer.PointLayer;
import symelin.layer.RoadLayerSQL;
import symelin.localisation.LocalisationTempsReel;
import symelin.localisation.MetierLocalisation;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.overlay.Polyline;
import org.mapsforge.map.layer.renderer.TileRendererLayer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.sqlite.SQLiteConfig;

/**
 * L'onglet de la carte, ouvert là où l'application l'ouvre, sur une carto installée comme la
 * mise à jour l'installe (fichier de version, base vectorielle SpatiaLite, fond mapsforge).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Appareil.OngletsReels.class, Appareil.OngletReel.class, Appareil.GroupeReel.class, Appareil.ActiviteAOngletsReelle.class,
		Appareil.HorsBacASable.class, OmbresDeTest.OmbreLocationManager.class })
public class CarteTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private EcransDeTest session;

	@After
	public void arreter() {
		if (session != null) {
			if (!session.principal.get().isDestroyed()) {
				fermer(session.principal);
			}
			// la synchronisation de la session arrêtée, comme à la déconnexion : le test suivant ne reçoit pas ses envois
			SynchroControleurFactory.getInstance().applicationVaDeconnecter(new Handler(Looper.getMainLooper()));
			session.arreter();
		}
	}

	/**
	 * L'écran principal fermé avec ses onglets, ses boucles de mise à jour arrêtées comme en fin de
	 * mission.
	 */
	public static void fermer(ActivityController<PrismAndroidActivity> principal) {
		principal.get().getMiseAJourBarreEtat().stop();
		principal.get().getMiseAJourLocalisationTempsReel().stop();
		principal.pause().stop().destroy();
	}

	/**
	 * La carto du réglage « zone routière » (cg38), version 1, sous le stockage de l'application :
	 * les tables vectorielles en UTM 31 (EPSG 32631, celui de la configuration du serveur) autour de
	 * la D1075 (et la D5, sans PR, dans la même commune), et un fond mapsforge sans objet qui couvre
	 * la zone.
	 */
	public static void installerCarto() throws Exception {
		// chaque test a son stockage, dans un même processus : les couches que l'application a
		// ouvertes pour la vie du processus sont oubliées
		for (Field f : new Field[] { LocalisationTempsReel.class.getDeclaredField("localisaitonTempsReel"),
				MetierLocalisation.class.getDeclaredField("couchesVectorielles") }) {
			f.setAccessible(true);
			f.set(null, null);
		}
		File carto = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "carto");
		carto.mkdirs();
		SQLiteConfig config = new SQLiteConfig();
		config.enableLoadExtension(true);
		// la base est écrite à part puis mise en place, la version en dernier : un fil d'une session
		// précédente du même processus ne la trouve que complète
		File base = new File(carto, "prism_carto_cg38_v1.sqlite.tmp");
		try (Connection c = config.createConnection("jdbc:sqlite:" + base);
				Statement s = c.createStatement()) {
			s.execute("SELECT load_extension('mod_spatialite')");
			// métadonnées spatiales dans leur ancienne forme, que lit l'application (geometry_columns.type)
			s.execute("CREATE TABLE spatial_ref_sys (srid INTEGER PRIMARY KEY, auth_name TEXT, auth_srid INTEGER, ref_sys_name TEXT, proj4text TEXT)");
			s.execute("CREATE TABLE geometry_columns (f_table_name TEXT, f_geometry_column TEXT, type TEXT, coord_dimension TEXT, srid INTEGER,"
					+ " spatial_index_enabled INTEGER)");
			s.execute("INSERT INTO spatial_ref_sys VALUES (4326, 'epsg', 4326, 'WGS 84', '+proj=longlat +datum=WGS84 +no_defs'),"
					+ " (32631, 'epsg', 32631, 'WGS 84 / UTM zone 31N', '+proj=utm +zone=31 +datum=WGS84 +units=m +no_defs')");
			s.execute("CREATE TABLE class2 (PK_UID INTEGER PRIMARY KEY, id TEXT, idgdf TEXT, route TEXT, debut TEXT, fin TEXT,"
					+ " longueur TEXT, alertc TEXT, prs TEXT, abscisses TEXT, points_alertc TEXT, abscisses_alertc TEXT, sens TEXT,"
					+ " type TEXT, nom_complementaire TEXT, pr_debut TEXT, abscisse_pr_debut TEXT)");
			s.execute("CREATE TABLE zonecommune (PK_UID INTEGER PRIMARY KEY, id TEXT, nom TEXT, libelle TEXT, insee TEXT, departement TEXT,"
					+ " code_postal TEXT)");
			s.execute("CREATE TABLE pr (PK_UID INTEGER PRIMARY KEY, id TEXT, axe TEXT, libelle TEXT)");
			s.execute("SELECT AddGeometryColumn('class2', 'Geometry', 32631, 'LINESTRING', 2)");
			s.execute("SELECT AddGeometryColumn('zonecommune', 'Geometry', 32631, 'POLYGON', 2)");
			s.execute("SELECT AddGeometryColumn('pr', 'Geometry', 32631, 'POINT', 2)");
			String utm = "ST_Transform(GeomFromText(?, 4326), 32631)";
			try (PreparedStatement p = c.prepareStatement("INSERT INTO class2 VALUES (1, 'T1', 'T1', 'D1075', '', '', '6602', '', "
					+ "'(38)10;(38)11;(38)12;(38)13;(38)14;(38)15;(38)16', '0;1000;2000;3000;4000;5000;6000', '', '', '', 'RD', '', '10', '0', "
					+ utm + ")")) {
				p.setString(1, "LINESTRING(5.7245 45.1885, 5.72 45.17, 5.715 45.15, 5.71 45.13)");
				p.executeUpdate();
			}
			// une seconde route de la commune, à l'est, sans PR
			try (PreparedStatement p = c.prepareStatement("INSERT INTO class2 VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + utm + ")")) {
				Object[] valeurs = { 2, "T2", "T2", "D5", "", "", "2236", "", "", "", "", "", "", "RD", "", "", "",
						"LINESTRING(5.735 45.165, 5.738 45.185)" };
				for (int i = 0; i < valeurs.length; i++) {
					p.setObject(i + 1, valeurs[i]);
				}
				p.executeUpdate();
			}
			try (PreparedStatement p = c.prepareStatement("INSERT INTO zonecommune VALUES (1, '38151', ?, ?, '38151', '38', '38130', " + utm + ")")) {
				p.setString(1, "Échirolles");
				p.setString(2, "ÉCHIROLLES");
				p.setString(3, "POLYGON((5.70 45.16, 5.74 45.16, 5.74 45.19, 5.70 45.19, 5.70 45.16))");
				p.executeUpdate();
			}
			try (PreparedStatement p = c.prepareStatement("INSERT INTO pr VALUES (?, ?, 'D1075', ?, " + utm + ")")) {
				p.setInt(1, 1);
				p.setString(2, "P11");
				p.setString(3, "(38)11");
				p.setString(4, "POINT(5.721 45.179)");
				p.executeUpdate();
			}
			for (String table : new String[] { "class2", "zonecommune", "pr" }) {
				s.execute("SELECT CreateSpatialIndex('" + table + "', 'Geometry')");
			}
		}
		base.renameTo(new File(carto, "prism_carto_cg38_v1.sqlite"));
		ecrireFondMapsforge(new File(carto, "prism_carto_cg38.map"), 45.10, 5.65, 45.25, 5.90);
		try (FileWriter w = new FileWriter(new File(carto, "prism_carto_vectorielle_cg38.ver"))) {
			w.write("1\n");
		}
	}

	/**
	 * Un fichier mapsforge (format binaire, version 3) sans objet : l'en-tête avec son emprise,
	 * un seul intervalle de zooms de base 10, et l'index de ses tuiles, toutes vides.
	 */
	static void ecrireFondMapsforge(File fichier, double latMin, double lonMin, double latMax, double lonMax) throws Exception {
		byte zoomBase = 10;
		long tuiles = (MercatorProjection.longitudeToTileX(lonMax, zoomBase) - MercatorProjection.longitudeToTileX(lonMin, zoomBase) + 1)
				* (MercatorProjection.latitudeToTileY(latMin, zoomBase) - MercatorProjection.latitudeToTileY(latMax, zoomBase) + 1);
		int tailleEnTete = 4 + 8 + 8 + 16 + 2 + 9 + 1 + 2 + 2 + 1 + 19;
		long debutIndex = 20 + 4 + tailleEnTete;
		long tailleIndex = 5 * tuiles;
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(fichier))) {
			out.write("mapsforge binary OSM".getBytes(StandardCharsets.US_ASCII));
			out.writeInt(tailleEnTete);
			out.writeInt(3);
			out.writeLong(debutIndex + tailleIndex);
			out.writeLong(System.currentTimeMillis());
			for (double d : new double[] { latMin, lonMin, latMax, lonMax }) {
				out.writeInt((int) Math.round(d * 1e6));
			}
			out.writeShort(256);
			out.writeByte(8);
			out.write("Mercator".getBytes(StandardCharsets.US_ASCII));
			out.writeByte(0);
			out.writeShort(0);
			out.writeShort(0);
			out.writeByte(1);
			out.writeByte(zoomBase);
			out.writeByte(0);
			out.writeByte(21);
			out.writeLong(debutIndex);
			out.writeLong(tailleIndex);
			// chaque tuile commence à la fin de l'index : toutes sont vides
			for (long i = 0; i < tuiles; i++) {
				out.writeByte((int) (tailleIndex >> 32));
				out.writeInt((int) tailleIndex);
			}
		}
	}

	/** La carto installée, l'onglet de la carte activé : la session du module, sur l'onglet de la carte. */
	private PrismMapsActivity carte(int codeModule, Map<String, String> reglages) throws Exception {
		installerCarto();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("activercarto", true).commit();
		Map<String, String> configuration = new HashMap<String, String>(reglages);
		configuration.put("CONFIG_AFFICHER_ONGLET_CARTE", "true");
		ModuleMetier module = new ModuleMetier();
		module.setCode(codeModule);
		module.setParametres(MapDescription.parse(""));
		session = new EcransDeTest(dossier.getRoot(), module, configuration);
		return (PrismMapsActivity) session.onglet("map");
	}

	private static <T extends Layer> T couche(MapView mapView, Class<T> classe) {
		for (Layer couche : mapView.getLayerManager().getLayers()) {
			if (classe.isInstance(couche)) {
				return classe.cast(couche);
			}
		}
		throw new AssertionError("pas de couche " + classe.getSimpleName());
	}

	/**
	 * Les appels de dessin d'une couche de la carte au zoom 16, la position au centre d'un écran
	 * de 1024 pixels (nom de la méthode, et texte écrit).
	 */
	private static List<String> dessin(Layer couche, double latitude, double longitude) {
		byte zoom = 16;
		long taille = MercatorProjection.getMapSize(zoom, 256);
		double x = MercatorProjection.longitudeToPixelX(longitude, taille) - 512;
		double y = MercatorProjection.latitudeToPixelY(latitude, taille) - 512;
		BoundingBox cadre = new BoundingBox(MercatorProjection.pixelYToLatitude(y + 1024, taille), MercatorProjection.pixelXToLongitude(x, taille),
				MercatorProjection.pixelYToLatitude(y, taille), MercatorProjection.pixelXToLongitude(x + 1024, taille));
		List<String> appels = new ArrayList<String>();
		Canvas toile = (Canvas) Proxy.newProxyInstance(Canvas.class.getClassLoader(), new Class<?>[] { Canvas.class }, (o, m, args) -> {
			appels.add(m.getName() + (args != null && args[0] instanceof String ? " " + args[0] : ""));
			return m.getReturnType() == int.class ? 1024 : null;
		});
		couche.draw(cadre, zoom, toile, new Point(x, y));
		return appels;
	}

	/**
	 * L'onglet de la carte montre le fond, les routes, les événements, les PR, la trace GPS, le
	 * circuit choisi et le marqueur de position ; une position du GPS y déplace le marqueur, qui
	 * est suivi, et allonge la trace ; autour d'elle sont dessinés la route, son PR et le circuit.
	 */
	@Test
	public void carteOuverteAvecSesCouchesPuisPositionSuivie() throws Exception {
		MapView mapView = carte(0, Collections.<String, String>emptyMap()).findViewById(R.id.mapView);
		couche(mapView, TileRendererLayer.class);
		couche(mapView, EvenementsLayer.class);
		session.positionner(45.179, 5.721);
		LatLong position = new LatLong(45.179, 5.721);
		assertEquals(position, couche(mapView, RotateMarker.class).getLatLong());
		assertTrue(couche(mapView, Polyline.class).getLatLongs().contains(position));
		// la carte glisse jusqu'à la position
		assertTrue(EcransDeTest.attendreQue(() -> Math.abs(mapView.getModel().mapViewPosition.getCenter().longitude - 5.721) < 1e-6));
		assertEquals(Arrays.asList("drawPath"), dessin(couche(mapView, RoadLayerSQL.class), 45.179, 5.721));
		assertEquals("drawText (38)11", dessin(couche(mapView, PointLayer.class), 45.179, 5.721).get(0));
		assertEquals(Arrays.asList("drawPath"), dessin(couche(mapView, CircuitLayerSQL.class), 45.179, 5.721));
	}

	/** Dessinées loin de la D1075 puis aussitôt autour d'elle, les routes et les PR sont relus pour le nouveau cadre. */
	@Test
	public void routesEtPRDuNouveauCadre() throws Exception {
		MapView mapView = carte(0, Collections.<String, String>emptyMap()).findViewById(R.id.mapView);
		RoadLayerSQL routes = couche(mapView, RoadLayerSQL.class);
		PointLayer prs = couche(mapView, PointLayer.class);
		assertEquals(Collections.emptyList(), dessin(routes, 45.0, 5.5));
		assertEquals(Arrays.asList("drawPath"), dessin(routes, 45.179, 5.721));
		assertEquals(Collections.emptyList(), dessin(prs, 45.0, 5.5));
		assertEquals("drawText (38)11", dessin(prs, 45.179, 5.721).get(0));
	}

	/**
	 * Un accident enregistré sur la tablette à la position du GPS, 45.179, 5.721 (une seule
	 * position) : sa situation, que liste la base de la tablette.
	 */
	private String evenementCree() {
		session.positionner(45.179, 5.721);
		CreerEvenementActivity fiche = session.nouvelleFiche("N1");
		fiche.findViewById(R.id.buttonSauvegarder).performClick();
		EcransDeTest.attendre(300);
		assertTrue(fiche.isFinishing());
		return EvenementManagerFactory.getInstance(fiche).listerEvenements(1).get(0).e.getIdSituation();
	}

	/** Les lignes de cette situation dans la table evts de la carto, que lit la couche des événements. */
	private static int lignesDeLaCarte(String situation) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
				"carto/prism_carto_cg38_v1.sqlite")); PreparedStatement p = c.prepareStatement("SELECT count(*) FROM evts WHERE id_situation = ?")) {
			p.setString(1, situation);
			return p.executeQuery().getInt(1);
		}
	}

	/**
	 * La carto installée, un événement créé sur la tablette, d'une seule position, est aussi dans
	 * la table evts de la carto, et la couche des événements le dessine à sa place (son icône).
	 */
	@Test
	public void evenementCreeDessineSurLaCarte() throws Exception {
		MapView mapView = carte(0, Collections.<String, String>emptyMap()).findViewById(R.id.mapView);
		assertEquals(1, lignesDeLaCarte(evenementCree()));
		assertTrue(EcransDeTest.attendreQue(() -> dessin(couche(mapView, EvenementsLayer.class), 45.179, 5.721).contains("drawBitmap")));
	}

	/** Le serveur a reçu l'événement de cette situation, clôturé ou non. */
	public static boolean recuParLeServeur(String situation, boolean cloture) {
		return EcransDeTest.attendreQue(() -> new HttpCommunication().telechargerEvenements(new TelechargementEvenementRequete()).stream()
				.anyMatch(e -> e.getIdSituation().equals(situation) && e.isTermine() == cloture));
	}

	/**
	 * L'événement parti au serveur, puis programmé, dessiné et touché sur la carte, ouvre son menu ;
	 * « Clôturer l'événement » confirmé, le serveur le reçoit clôturé et toujours programmé, et il
	 * quitte la liste de la tablette et la table evts.
	 */
	@Test
	public void evenementClotureDepuisLaCarte() throws Exception {
		MapView mapView = carte(0, Collections.<String, String>emptyMap()).findViewById(R.id.mapView);
		String situation = evenementCree();
		assertTrue(recuParLeServeur(situation, false));
		Evenement programme = EvenementManagerFactory.getInstance(mapView.getContext()).listerEvenements(1).get(0).e;
		programme.setProgramme(true);
		EvenementManagerFactory.getInstance(mapView.getContext()).sauvegarderEvenement(programme, true);
		EvenementsLayer evenements = couche(mapView, EvenementsLayer.class);
		assertTrue(EcransDeTest.attendreQue(() -> dessin(evenements, 45.179, 5.721).contains("drawBitmap")));
		// le toucher, tel que mapsforge le passe aux couches (son tampon d'image n'est pas dessiné sous Robolectric)
		evenements.onTap(new LatLong(45.179, 5.721), null, null);
		EcransDeTest.attendre(0);
		EcransDeTest.choisirAuMenu(R.id.menuItemCloturerEvt);
		EcransDeTest.attendre(0);
		Appareil.dialogue().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(recuParLeServeur(situation, true));
		assertTrue(new HttpCommunication().telechargerEvenements(new TelechargementEvenementRequete()).stream()
				.anyMatch(e -> e.getIdSituation().equals(situation) && e.isProgramme()));
		// la synchronisation le redescend clôturé : il n'est pas remis dans la liste
		assertTrue(EcransDeTest.attendreQue(() -> EvenementManagerFactory.getInstance(mapView.getContext()).listerEvenements(1).isEmpty()));
		assertEquals(0, lignesDeLaCarte(situation));
	}

	/**
	 * En viabilité hivernale, avec l'affichage des barreaux sur la carte, les barreaux du serveur
	 * autour de la position sont dessinés (contour puis couleur de leur état).
	 */
	@Test
	public void barreauxVHSurLaCarte() throws Exception {
		MapView mapView = carte(1, Collections.singletonMap("barreauvh.affiche", "true")).findViewById(R.id.mapView);
		assertEquals(Collections.nCopies(4, "drawPath"), dessin(couche(mapView, BarreauVHLayerSQL.class), 45.16, 5.7175));
	}

	/**
	 * Le suivi de la position arrêté, la recherche propose les communes de la carto ; la première,
	 * choisie d'office, propose ses routes, dont la première propose ses PR ; la carte est centrée
	 * sur le PR choisi. L'autre route choisie, la carte est centrée dans son emprise.
	 */
	@Test
	public void rechercheCommuneRoutePuisPR() throws Exception {
		PrismMapsActivity carte = carte(0, Collections.<String, String>emptyMap());
		MapView mapView = carte.findViewById(R.id.mapView);
		carte.findViewById(R.id.buttonGPSTrack).performClick();
		carte.searchLocalisation(null);
		EcransDeTest.attendre(300);
		assertEquals("Échirolles", ((Spinner) carte.findViewById(R.id.valeurDropListeCity)).getSelectedItem());
		assertEquals("D1075", ((Spinner) carte.findViewById(R.id.valeurDropListeRoad)).getSelectedItem());
		assertEquals("(38)11", ((Spinner) carte.findViewById(R.id.valeurDropListePLO)).getSelectedItem());
		assertEquals(45.179, mapView.getModel().mapViewPosition.getCenter().latitude, 1e-5);
		assertEquals(5.721, mapView.getModel().mapViewPosition.getCenter().longitude, 1e-5);
		((Spinner) carte.findViewById(R.id.valeurDropListeRoad)).setSelection(1);
		EcransDeTest.attendre(300);
		assertTrue(new BoundingBox(45.165, 5.735, 45.185, 5.738).contains(mapView.getModel().mapViewPosition.getCenter()));
	}

	/** Le bouton des couches montre une case par couche ; la case des routes décochée, elles sont masquées. */
	@Test
	public void coucheMasqueeParSaCase() throws Exception {
		PrismMapsActivity carte = carte(0, Collections.<String, String>emptyMap());
		MapView mapView = carte.findViewById(R.id.mapView);
		Layer routes = couche(mapView, RoadLayerSQL.class);
		carte.onMoreUseCaseClick(null);
		EcransDeTest.attendre(0);
		CheckBox caseRoutes = ShadowDialog.getLatestDialog().getWindow().getDecorView()
				.findViewWithTag(mapView.getLayerManager().getLayers().indexOf(routes));
		assertTrue(caseRoutes.isShown() && caseRoutes.isChecked());
		caseRoutes.performClick();
		assertFalse(routes.isVisible());
	}

	/**
	 * L'écran principal recréé dans le même processus, la session toujours ouverte : la nouvelle
	 * carte montre encore le circuit.
	 */
	@Test
	public void carteRecreeAvecSonCircuit() throws Exception {
		carte(0, Collections.<String, String>emptyMap());
		fermer(session.principal);
		ActivityController<PrismAndroidActivity> principal = Robolectric.buildActivity(PrismAndroidActivity.class).create().start().resume().visible();
		EcransDeTest.attendre(0);
		principal.get().getTabHost().setCurrentTabByTag("map");
		EcransDeTest.attendre(0);
		MapView mapView = principal.get().getLocalActivityManager().getCurrentActivity().findViewById(R.id.mapView);
		couche(mapView, CircuitLayerSQL.class);
		fermer(principal);
	}
}

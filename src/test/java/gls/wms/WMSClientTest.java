/*
 * Starts a small HTTP server on a free local port that records each request's raw query and
 * answers with a 4×4 PNG, then sends two GetMap requests through WMSClient. The first comes from a
 * client set up with a map file and layer list and full request parameters. The second comes from
 * a layer description and has no bounding box. The recorded query strings are checked for
 * parameter order and content.
 */
package gls.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class WMSClientTest {

	/** Une requête GetMap construite par WMSClient, envoyée à un petit serveur de cette machine qui rend une image PNG. */
	@Test
	public void requeteGetMap() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A valid PNG is returned so the client has an image to build its layer from.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		final byte[] image = png.toByteArray();
		final List<String> requetes = new ArrayList<String>();
		HttpServer serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Each raw query is appended in arrival order, so index 0 is the first call and index 1
		// the second.
		serveur.createContext("/wms", echange -> {
			requetes.add(echange.getRequestURI().getRawQuery());
			echange.sendResponseHeaders(200, image.length);
			try (OutputStream sortie = echange.getResponseBody()) {
				sortie.write(image);
			}
		});
		serveur.start();
		try {
			String url = "http://127.0.0.1:" + serveur.getAddress().getPort() + "/wms";
			RequestParameterImp parametres = new RequestParameterImp();
			parametres.setSrs("EPSG:4326");
			// The four values appear in BBOX in the order given here.
			parametres.setBoundingbox(6.94f, 48.118f, 8.234f, 49.08f);
			parametres.setImageFormat("image/png");
			parametres.setImageWidth(256);
			parametres.setImageHeight(128);
			parametres.setVariable("zone", "cg67");
			parametres.setVariable("centre", "molsheim");

			WMSClient client = new WMSClient("essai", url, "carte.map", "rd,pr");
			client.getImage(parametres);
			assertNotNull(client.getImageLayer());
			String q = requetes.get(0);
			assertTrue(q, q.startsWith("MAP=carte.map&REQUEST=GetMap&STYLES=&LAYERS=rd,pr&BBOX=6.94,48.118,8.234,49.08&SRS=EPSG:4326"));
			// The value of t is not checked, only that it comes after FORMAT, VERSION and SERVICE.
			assertTrue(q, q.contains("&WIDTH=256&HEIGHT=128&FORMAT=image/png&VERSION=1.1&SERVICE=WMS&t="));
			// The extra variables come last, in the order they were set.
			assertTrue(q, q.endsWith("&zone=cg67&centre=molsheim"));

			// couche donnée à la requête (CoucheRasterWMS) : une seule couche part en LAYER ; sans emprise, pas de BBOX
			ServerInformation si = new ServerInformation();
			si.setGetMapURL(url);
			LayerInformation couche = new LayerInformation(si);
			couche.setField("layer", "rd");
			RequestParameterImp sansEmprise = new RequestParameterImp();
			sansEmprise.setSrs("EPSG:2154");
			// The client built without arguments takes its URL from the layer's server
			// information.
			new WMSClient().getImage(couche, sansEmprise);
			q = requetes.get(1);
			// This request sends the single layer name as LAYER instead of LAYERS, and has no MAP
			// parameter.
			assertTrue(q, q.startsWith("REQUEST=GetMap&STYLES=&LAYER=rd&SRS=EPSG:2154"));
			assertFalse(q, q.contains("BBOX"));
			// Exactly two requests reached the server.
			assertEquals(2, requetes.size());
		} finally {
			// stop(0) does not wait for exchanges in progress before it closes the server.
			serveur.stop(0);
		}
	}
}

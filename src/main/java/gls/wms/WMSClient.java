/*
 * Fetches one WMS map image: a query URL is built from the stored LayerInformation (server URL,
 * optional map file, layer names) and a RequestParameter, the image is read from it and kept in
 * imageLayer for getImageLayer. The layer comes from the four-argument constructor or is replaced
 * by getImage(LayerInformation, RequestParameter); with the no-argument constructor that call must
 * come first. Caught failures are logged and leave imageLayer as it was.
 */
package gls.wms;

import gls.outils.GLS;

import java.awt.Image;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class WMSClient {

	private Image imageLayer;
	private Logger logger = Logger.getLogger("symelin.WMS");
	private LayerInformation layerInformation;
	
	public WMSClient(String nom, String urlMapserver, String mapfile, String layers) {
		ServerInformation serveurWMS = new ServerInformation();
		serveurWMS.setName(nom);
		serveurWMS.setGetMapURL(urlMapserver);
		serveurWMS.setGetMapFile(mapfile);
		
		layerInformation = new LayerInformation(serveurWMS);
		// A comma means several layers, stored under "layers" and sent as LAYERS; a single name is
		// stored under "layer" and sent as LAYER.
		if (layers.contains(",")) layerInformation.setField("layers", layers);
		else layerInformation.setField("layer", layers);
	}

	/**
	 * Client sans couche : la couche est donnée à chaque getImage(LayerInformation, RequestParameter).
	 */
	public WMSClient() {
	}

	/**
	 * Passes null for dirTmp, which only matters for https servers, where it selects the temp-file
	 * directory.
	 */
	public void getImage(RequestParameter requestParameter) {
		getImage(requestParameter, null);
	}

	/**
	 * Stores the layer in the field, so later getImage(RequestParameter) calls reuse it.
	 */
	public void getImage(LayerInformation layerInformation, RequestParameter requestParameter) {
		this.layerInformation = layerInformation;
		getImage(requestParameter);
	}

	public void getImage(RequestParameter requestParameter, String dirTmp) {
		try {
			String s = "?";

			layerInformation.getLatLonBoundingBox();

			String s1 = new String(layerInformation.getServerInformation().getGetMapURL());

			// MAP is added only for a non-null, non-empty map file, and it puts a '?' into s1 that
			// decides the separator below.
			if (layerInformation.getServerInformation().getGetMapFile() != null && !layerInformation.getServerInformation().getGetMapFile().equals(""))
				s1 = s1 + "?MAP=" + layerInformation.getServerInformation().getGetMapFile();
			
			String requestMethod = "GetMap";
			
			if (requestParameter.getRequestMethod() != null) 
				requestMethod = requestParameter.getRequestMethod();
	
			StringBuffer url = new StringBuffer(s1);
			// Uses '&' when the base URL already has a query part (from MAP or its own), otherwise
			// '?', so REQUEST always starts a well-formed parameter.
			url.append(s1.indexOf("?") != -1 ? "&" : s);
			url.append("REQUEST=" + requestMethod);
			url.append("&STYLES=");
			if (layerInformation.getField("layers") != null) url.append("&LAYERS=" + layerInformation.getField("layers"));
			if (layerInformation.getField("layer") != null) url.append("&LAYER=" + layerInformation.getField("layer"));
			// An X1 of exactly -1 means no bounding box and BBOX is left out; otherwise it is sent
			// as X1,Y1,X2,Y2.
			if (requestParameter.getBoundingX1() != -1f) {
				url.append("&BBOX=" + new Float(requestParameter.getBoundingX1()).toString());
				url.append("," + new Float(requestParameter.getBoundingY1()).toString());
				url.append("," + new Float(requestParameter.getBoundingX2()).toString());
				url.append("," + new Float(requestParameter.getBoundingY2()).toString());
			}
			url.append("&SRS=" + requestParameter.getSRS());
			url.append("&TRANSPARENT=TRUE");
			url.append("&WIDTH=" + requestParameter.getPixelWidth() + "&HEIGHT=" + requestParameter.getPixelHeight());
			url.append("&FORMAT=" + requestParameter.getImageFormat());
			url.append("&VERSION=1.1");
			url.append("&SERVICE=WMS");
			url.append("&t=" + GLS.genererNumeroUnique());
			
			// Extra variables go last after an '&', so an empty getVariables() leaves a trailing
			// '&'.
			url.append("&" + requestParameter.getVariables());
			logger.debug(url.toString());
			System.out.println(url.toString());
			// For https the image is first copied to a temp file, in dirTmp unless
			// GLS.estVide(dirTmp) holds, and read from there; the finally block deletes it even
			// when the download or read fails. Other URLs are read straight by ImageIO, which
			// returns null for data it cannot decode, and that null is stored.
			if (layerInformation.getServerInformation().getGetMapURL().startsWith("https")) {
				File ff = GLS.estVide(dirTmp) ? File.createTempFile(GLS.genererNumeroUnique("img_pat"), "png") : File.createTempFile(GLS.genererNumeroUnique("img_pat"), "png", new File(dirTmp));
				try {
					URL urlHttps = new URL(url.toString());
					URLConnection urlConn = urlHttps.openConnection();
					FileUtils.copyURLToFile(urlConn.getURL(), ff);

					this.imageLayer = javax.imageio.ImageIO.read(ff);
				} finally {
					ff.delete();
				}
				
			} else this.imageLayer = javax.imageio.ImageIO.read(new URL(url.toString()));
		}
		catch (MalformedURLException mue) {
			logger.error("", mue);
			mue.printStackTrace();
		}
		catch (Exception e) {
			// Any other failure, such as an IO error, is logged with the layer's "name" field.
			logger.error("Error loading layer '" + layerInformation.getField("name") + "': ", e);
			e.printStackTrace();
		}
	}

	/**
	 * Null until an image has been read or set; a failed fetch leaves the previous image here.
	 */
	public Image getImageLayer() {
		return imageLayer;
	}

	public void setImageLayer(Image imageLayer) {
		this.imageLayer = imageLayer;
	}

}

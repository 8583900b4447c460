package gls.wms;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Paramètres d'une requête WMS remplis un à un. Sans emprise donnée, BoundingX1 vaut -1 et la
 * requête part sans BBOX. Les variables supplémentaires sont rendues dans l'ordre où elles ont été
 * posées, sous la forme « nom=valeur&nom=valeur ».
 */
public class RequestParameterImp implements RequestParameter {

	private float boundingX1 = -1f;
	private float boundingY1;
	private float boundingX2;
	private float boundingY2;
	private String srs;
	private String imageFormat;
	private int imageWidth;
	private int imageHeight;
	private String requestMethod;
	private final Map<String, String> variables = new LinkedHashMap<String, String>();

	public void setSrs(String srs) {
		this.srs = srs;
	}

	/**
	 * Emprise dans l'ordre minX, minY, maxX, maxY.
	 */
	public void setBoundingbox(float x1, float y1, float x2, float y2) {
		this.boundingX1 = x1;
		this.boundingY1 = y1;
		this.boundingX2 = x2;
		this.boundingY2 = y2;
	}

	public void setImageFormat(String imageFormat) {
		this.imageFormat = imageFormat;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public float getBoundingX1() {
		return boundingX1;
	}

	public float getBoundingX2() {
		return boundingX2;
	}

	public float getBoundingY1() {
		return boundingY1;
	}

	public float getBoundingY2() {
		return boundingY2;
	}

	public String getSRS() {
		return srs;
	}

	public int getPixelWidth() {
		return imageWidth;
	}

	public int getPixelHeight() {
		return imageHeight;
	}

	public String getImageFormat() {
		return imageFormat;
	}

	public String getRequestMethod() {
		return requestMethod;
	}

	public void setRequestMethod(String method) {
		this.requestMethod = method;
	}

	/**
	 * Une variable déjà posée prend la nouvelle valeur.
	 */
	public void setVariable(String variable, String value) {
		variables.put(variable, value);
	}

	public String getVariables() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> variable : variables.entrySet()) {
			if (sb.length() > 0) sb.append('&');
			sb.append(variable.getKey()).append('=').append(variable.getValue());
		}
		return sb.toString();
	}

	/**
	 * La requête est partie : ses variables ne valent que pour elle et sont oubliées.
	 */
	public void submitDone() {
		variables.clear();
	}
}

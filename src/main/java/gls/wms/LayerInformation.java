package gls.wms;

import java.util.HashMap;
import java.util.Map;

/**
 * Couche(s) demandée(s) à un serveur WMS : ses champs nommés (« layer », « layers », « name »,
 * « LatLonBoundingBox »...) et le serveur qui la sert.
 */
public class LayerInformation {

	private final ServerInformation serverInformation;
	private final Map<String, String> fields = new HashMap<String, String>();

	public LayerInformation(ServerInformation serverInformation) {
		this.serverInformation = serverInformation;
	}

	public ServerInformation getServerInformation() {
		return serverInformation;
	}

	/**
	 * @return la valeur du champ, null s'il n'a pas été renseigné
	 */
	public String getField(String name) {
		return fields.get(name);
	}

	public void setField(String name, String value) {
		fields.put(name, value);
	}

	/**
	 * @return l'emprise de la couche en longitude/latitude, telle que le champ « LatLonBoundingBox »
	 *         la donne (null si elle n'est pas connue)
	 */
	public String getLatLonBoundingBox() {
		return getField("LatLonBoundingBox");
	}
}

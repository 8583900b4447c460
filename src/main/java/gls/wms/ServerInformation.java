package gls.wms;

/**
 * Serveur WMS : son nom, l'adresse de sa requête GetMap et le fichier de carte (paramètre MAP)
 * qu'il doit servir, vide si le serveur n'en demande pas.
 */
public class ServerInformation {

	private String name;
	private String getMapURL;
	private String getMapFile;

	public void setName(String name) {
		this.name = name;
	}

	public String getGetMapURL() {
		return getMapURL;
	}

	public void setGetMapURL(String getMapURL) {
		this.getMapURL = getMapURL;
	}

	public String getGetMapFile() {
		return getMapFile;
	}

	public void setGetMapFile(String getMapFile) {
		this.getMapFile = getMapFile;
	}
}

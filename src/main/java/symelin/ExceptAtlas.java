package symelin;

/**
 * Erreur de lecture ou d'écriture des fichiers de la carte : la classe où elle naît, son type et
 * son détail. Les couches la créent et la rattrapent aussi autour d'appels qui ne la déclarent
 * pas : elle n'est donc pas vérifiée.
 */
public class ExceptAtlas extends RuntimeException {

	private final String classe;

	private final String type;

	private final String detail;

	public ExceptAtlas(String classe, String type, String detail) {
		super(classe + " - " + type + " -> " + detail);
		this.classe = classe;
		this.type = type;
		this.detail = detail;
	}

	public String getClasse() {
		return classe;
	}

	public String getType() {
		return type;
	}

	public String getDetail() {
		return detail;
	}

	public void AfficheToConsole() {
		System.err.println(getMessage());
	}
}

package gls.application.version;

/**
 * Numéro de version d'une application : majeur, mineur et correctif.
 */
public class Version {

	private int majeur;
	private int mineur;
	private int correctif;

	public Version(int majeur) {
		this(majeur, 0, 0);
	}

	public Version(int majeur, int mineur, int correctif) {
		this.majeur = majeur;
		this.mineur = mineur;
		this.correctif = correctif;
	}

	/** La version sous la forme majeur.mineur.correctif, par exemple 2.0.0 */
	@Override
	public String toString() {
		return majeur + "." + mineur + "." + correctif;
	}
}

package gls.outils.fichier;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtre de sélecteur de fichiers sur les extensions (« xml », « .xml » ou « *.xml » ;
 * « *.* » laisse tout passer), sans tenir compte de la casse. Les dossiers passent toujours.
 */
public class MonFiltre extends FileFilter {

	private String[] extensions;
	private String description;

	public MonFiltre(String[] extensions, String description) {
		this.extensions = extensions;
		this.description = description;
	}

	@Override
	public boolean accept(File fichier) {
		if (fichier.isDirectory()) return true;
		String nom = fichier.getName().toLowerCase();
		for (String extension : extensions) {
			String e = extension.toLowerCase();
			if (e.equals("*.*") || e.equals("*")) return true;
			if (e.startsWith("*")) e = e.substring(1);
			if (!e.startsWith(".")) e = "." + e;
			if (nom.endsWith(e)) return true;
		}
		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}
}

package gls.utils.filtre;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Pour trier sur l'extension du fichier pris en paramètre
 */
public class MonFiltre implements FileFilter {

	// Les extensions à filtrer
	List extensions;

	/**
	 * The list is kept by reference; addExtension also changes the caller's list.
	 */
	public MonFiltre(List extensions2) {
		this.extensions = extensions2;
	}

	public MonFiltre() {
		this(new ArrayList());
	}

	public void addExtension(String extension) {
		// On peut ajouter des extensions au filtre

		extensions.add(extension);
	}

	/**
	 * Directories are always accepted. The suffix test is case-sensitive: with ".JPG", "a.jpg" is
	 * rejected. With no extensions only directories pass.
	 */
	@Override
	public boolean accept(File file) {
		// Si on a affaire à un directory on l'accepte
		if (file.isDirectory())
			return true;
		// On cherche s'il y a l'extension demandé en comparant les chaines
		int taille = extensions.size();

		for (int i = 0; i < taille; i++) {
			if (file.getName().endsWith((String) extensions.get(i)))
				return true;
		}
		return false;
	}

}

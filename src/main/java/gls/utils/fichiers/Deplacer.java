package gls.utils.fichiers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 
 * Pramètres d'entree :
 * 
 * Répertoire source, répertoire destination, extensions ....
 * 
 * 
 * 
 */
public class Deplacer {

	String source; // de type fichier

	String destination;

	List extensions;

	/**
	 * With fewer than two arguments, usage() prints an error and ends the JVM with status 1, so
	 * deplacer always gets at least args[0] and args[1].
	 */
	public static void main(String args[]) {

		if (args.length < 2) { // Not enough arguments
			usage();
		} else {
			Deplacer dep = new Deplacer();// Create file-moving object

			dep.deplacer(args);
		}
	} // End of main

	/**
	 * Reads the source, the destination and the extensions, and creates the
	 * destination directory if needed
	 * 
	 * @param args
	 *            source, destination, then the extensions
	 * @return always true
	 */

	public boolean deplacer(String[] args) {

		source = args[0];
		destination = args[1];

		this.extensions = new ArrayList();

		// Arguments from index 2 on are extensions; with exactly two arguments the list stays
		// empty.
		for (int i = 2; i < args.length; i++) {
			System.out.println("Extension ajoutee " + args[i]);
			extensions.add(args[i]);
		}
		// Create a file for the destination
		File dir = new File(destination);

		// mkdir creates only the last element of the path and reports failure by returning false,
		// not by throwing.
		if (!dir.exists()) {

			System.out.println("Création du répertoire " + dir.getName());
			// Create the destination directory
			dir.mkdir();
		} else if (!dir.isDirectory()) {

			System.out.println("Ce n'est pas répertoire " + dir.getName());

		} else if (dir.exists()) {

			System.out.println("le répertoire existe deja" + dir.getName());
		}

		new File(source);

		return true;
	} // End of files

	/**
	 * Prints the user sample syntax
	 */
	private static void usage() {
		System.err
				.println("Pas le bon nombre de parametres !!!!");
		System.exit(1);
	} // End of usage

} // EOF

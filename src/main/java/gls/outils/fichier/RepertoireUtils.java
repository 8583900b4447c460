/*
 * Returns a path up to its last slash or backslash, then appends '/'.
 */
package gls.outils.fichier;

public class RepertoireUtils {
	
	public static String getRepertoire(String nomFichier){
		int indexSlash = nomFichier.lastIndexOf("/");
		int indexAntiSlash = nomFichier.lastIndexOf("\\");
		return nomFichier.substring(0,Math.max(indexSlash, indexAntiSlash))+"/";
	}
	

}

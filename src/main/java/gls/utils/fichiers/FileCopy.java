/*
 * Declares an empty class, FileCopy, with no fields or methods.
 */
package gls.utils.fichiers;

public class FileCopy {

}

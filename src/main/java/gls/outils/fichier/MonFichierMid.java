/*
 * Subclass of MonFichier that adds nothing; its constructor opens no file.
 */
package gls.outils.fichier;

class MonFichierMid extends MonFichier
{
public MonFichierMid()
{
super();
}
}

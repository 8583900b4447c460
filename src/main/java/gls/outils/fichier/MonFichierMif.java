/*
 * Opens a file in LECTURE mode and reads up to its first line that starts with "Columns ", taking
 * the count after that word. It then reads that many following lines and keeps the first word of
 * each as a field name.
 */
package gls.outils.fichier;

import java.util.Vector;

class MonFichierMif extends MonFichier
{
private int nbChamps;
private String[] listeChamps;
private Vector listePoints;

public MonFichierMif()
{
super("mif", MonFichier.LECTURE);
}
public MonFichierMif(String nomFichier)
{
super(nomFichier, MonFichier.LECTURE);
}
public void mettreEnMemoire()
{
boolean fini = false;

while (this.isReady() && !fini)
	{
	try
		{
		String ligne = this.lire();
		if (ligne.startsWith("Columns "))
			{
			try
				{
				// substring(8) skips "Columns ", so "Columns 3" gives 3; a count that cannot be
				// parsed is reported and the scan goes on.
				nbChamps = Integer.parseInt(ligne.substring(8).trim());
				fini = true;
				}
			catch (Exception e)
				{
				fini = false;
				System.out.println("#--> ERREUR NB CHAMPS "+ligne);
				}
			}
		}
	catch (Exception e)
		{
		System.out.println("#--> ERREUR LECTURE "+e.toString());
		}
	}
if (fini)
	{
	System.out.println("!--> Nombre de champs : "+nbChamps);
	listeChamps = new String[nbChamps];
	for (int i=0; i<nbChamps && this.isReady(); i++)
		{
		try
			{
			String ligne = MonFichierMif.this.lire().trim();
			// On a line with no space, indexOf returns -1, so substring throws and that field name
			// stays null.
			listeChamps[i] = ligne.substring(0, ligne.indexOf(' '));
			System.out.println("+--> Champs "+listeChamps[i]);
			}
		catch (Exception e)
			{
			System.out.println("#--> ERREUR LECTURE "+e.toString());
			}
		}
	}

}
}

/*
 * Bundles a data file, a contour file and a centre file, and maps each contour entity to its data
 * record and its centre by the same index, so entity i uses data i and centre i.
 */
package symelin;

public class LiensCD
{
    private int[] centres;

    private int[] liens;

    private int numcont;
    
    private IFichierDon fichierdonnees;

    private IFichierCont fichiercontour;

    private IFichierCont fichiercentre;

    public LiensCD(IFichierDon ficd, IFichierCont ficc, IFichierCont fice)
    {
        fichierdonnees = ficd;
        fichiercontour = ficc;
        fichiercentre = fice;
    }

    public final IFichierCont getCont()
    {
        return fichiercontour;
    }

    public final IFichierDon getDon()
    {
        return fichierdonnees;
    }
    
    private final IFichierCont getCentre()
    {
    	return fichiercentre;
    }

    /**
     * Un lien par entité du fichier de contours, relu à chaque appel pour suivre les ajouts et
     * suppressions d'entités.
     */
    public final int getNbent()
    {
        return fichiercontour.getNbent();
    }
    
    public final int getNumDon(int i)
    {
        return i;
    }

    public final int getNumCentre(int i)
    {
        return i;
    }

    /**
     * After this, getCont and getDon return null and getNbent throws NullPointerException.
     */
    public void liberation()
    {
        fichierdonnees = null;
        fichiercontour = null;
        fichiercentre = null;
    }
}

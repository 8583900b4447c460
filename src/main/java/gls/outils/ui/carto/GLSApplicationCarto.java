/*
 * Builds a map application on top of GLSApplication, showing the map in the centre panel and a
 * check-box list of its layers in the west panel. initialisationUIHandle creates both and stores
 * them in fields that the panel getters then wrap. Ticking or unticking an entry in the list sets
 * each map layer's visibility from its check state and redraws the map. If the map cannot be
 * built, the list is never created and the west getter returns null.
 */
package gls.outils.ui.carto;

import gls.application.version.Version;
import gls.outils.ui.ComposantGLS;
import gls.outils.ui.GLSApplication;
import gls.outils.ui.checkboxlist.CheckBoxJList;

import javax.swing.event.ListSelectionEvent;

public class GLSApplicationCarto extends GLSApplication
{
    private static final long serialVersionUID = 413607738975811249L;
    /**
     * Map created in initialisationUIHandle; it stays null if that construction throws.
     */
    CartoLocalisation c;
    CheckBoxJList l;

    public GLSApplicationCarto()
    {
        super("Application Carto GLS",new Version(1));
    }

    protected void actionApresAffichage()
    {

    }

    protected String getCheminIconeApplication()
    {
        return null;
    }

    protected ComposantGLS getPanneauNordHandle()
    {
        return null;
    }

    protected ComposantGLS getPanneauOuestHandle()
    {
        // The list only exists once initialisationUIHandle has built the map, so a failed map load
        // leaves the west panel empty.
        return l == null ? null : new ComposantGLS(l);
    }

    protected ComposantGLS getPanneauCentreHandle()
    {
        try
        {
            // Any exception while wrapping the map yields no centre panel instead of propagating.
            return new ComposantGLS(c);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    protected ComposantGLS getPanneauEstHandle()
    {
        return null;
    }

    protected ComposantGLS getPanneauSudHandle()
    {
        return null;
    }

    protected void initialisationHandle()
    {

    }

    protected void initialisationUIHandle()
    {
        try
        {
            c = new CartoLocalisationImpl();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Returning here leaves l null, which getPanneauOuestHandle turns into an empty west
            // panel.
            return;
        }
        l = new CheckBoxJList(c.getListeCouches ())
        {
            public void valueChanged (ListSelectionEvent e)
            {
                // The parent toggle logic runs first so estCoche reads the final check states;
                // list index i is then taken to be layer i of the map.
                super.valueChanged(e);
                // activation/désactivation des couches
                for (int i = 0; i < c.getListeCouches().size(); i++)
                    c.getCarte().getCouche(i).setVisible (l.estCoche(i));

                // redessin de la carte
                c.getCarte().redessineCarte();
            }
        };

        // rendre toutes les couches visibles
        l.toutSelectionner();
    }

    protected void initialisationUIEnvironnement()
    {

    }

    public void actionPerformed (String action)
    {
    
    }

    public static void main(String[] args)
    {
        new GLSApplicationCarto();
    }

}

/*
 * Keeps a stack of map view states (position and zoom). setOrigine and setZoom edit one mutable
 * current state; ajoutNavigation pushes a copy of it, and getDerniereNavigation pops the newest
 * copy to step back.
 */
package symelin;

import java.awt.geom.Point2D;
import java.util.Vector;

import org.apache.log4j.Logger;

public class NavigationHistroy
{
    protected static Logger logger = Logger.getLogger("Navigation");
    
    Vector<Navigation> historique = null;
    int indiceCourant = -1;
    
    Navigation navigationCourante = new Navigation(-1.0, -1.0, -1.0);
    
    public NavigationHistroy()
    {
        historique = new Vector<Navigation>();
        indiceCourant = -1;
    }
    
    public void addNavigation(Navigation navigation)
    {
        historique.add(navigation);
        // indiceCourant is kept equal to the history size, which getDerniereNavigation uses to
        // decide whether to pop.
        indiceCourant = historique.size();
    }
    
    /**
     * After three adds, three calls return the third, second and then first entry, removing each
     * one, and a fourth call returns null. If the index falls outside 1 to size while entries
     * remain, the oldest entry is returned without removal.
     */
    public Navigation getDerniereNavigation()
    {
        if(indiceCourant>0 && indiceCourant<=historique.size())
        {
            indiceCourant--;
            return historique.remove(historique.size()-1);
        }
        else if(historique.size()>0)
        {
            return historique.get(0);
        }
        
        return null;
    }
    
    public void ajoutNavigation()
    {
        // The state (-1, -1, -1) marks a view never set and is not stored; a state equal to any
        // stored entry is not stored again.
        if(!navigationCourante.equals(new Navigation(-1.0, -1.0, -1.0)))
        {
            if(historique.size()>0)
            {
                for(Navigation nav : historique)
                {
                    if(navigationCourante.equals(nav))
                    {
                        return;
                    }
                }
                
                if(!navigationCourante.equals(historique.get(historique.size()-1)))
                {
                    addNavigation(navigationCourante.clone());
                }
            }
            else
            {
                addNavigation(navigationCourante.clone());
            }
            
            navigationCourante = navigationCourante.clone();
        }
    }
    
    public void setOrigine(Point2D.Double pos)
    {
        // A null position leaves the current state unchanged.
        if (pos != null)
        {
            navigationCourante.setX(pos.x);
            navigationCourante.setY(pos.y);
        }
    }

    
    public void setZoom(double zoom)
    {
        navigationCourante.setZoom(zoom);
    }

}

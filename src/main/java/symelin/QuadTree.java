/*
 * Spatial index over geographic entities and their labels, splitting a rectangle into four equal
 * quadrants per level. Each node holds either four children or, as a leaf, parallel arrays of
 * entities and labels; an entity can sit in several leaves. One build splits while a node holds
 * 500 or more entities, and the other splits to a fixed depth. Drawing and lookups descend to the
 * deepest child whose area contains the requested rectangle and then visit every leaf below it.
 * ajouterEntGeo extends a built tree one entity at a time.
 */
package symelin;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import org.apache.log4j.Logger;

public class QuadTree
{
    protected static Logger logger = Logger.getLogger(QuadTree.class);

    /**
     * Depth at which the fixed-depth build makes leaves; callers start below it and each level
     * adds one.
     */
    protected static int NIVEAU_FEUILLE = 0;

    /**
     * The adaptive build splits any node holding this many entities or more.
     */
    protected static int NOMBRE_ENTITES_FEUILLES = 500;

    /**
     * Labels, index-aligned with entGeo.
     */
    protected String[] etiquettes;

    /**
     * Null for a leaf; otherwise four children covering (x, y), (x+w/2, y), (x+w/2, y+h/2) and (x,
     * y+h/2), in that order.
     */
    protected QuadTree[] quadTree = null;

    /**
     * Area this node covers; null until build or setSurface sets it.
     */
    protected Rectangle2D surface = null;

    /**
     * Starts empty, so a fresh node acts as a leaf with nothing to draw.
     */
    protected EntGeo[] entGeo = new EntGeoP[0];
    
    protected IFichierCont fichierCont;

    public QuadTree(IFichierCont fichierCont)
    {
        this.fichierCont = fichierCont;
    }

    /**
     * entites and vEtiquette must be parallel and the same size. Splitting stops when a quadrant
     * receives fewer than NOMBRE_ENTITES_FEUILLES entities, or all of its parent's entities.
     */
    public void build(Couche couche, int niveau, Rectangle2D aire, Vector entites, Vector vEtiquette)
    {
        surface = aire;

        if (entites.size() < NOMBRE_ENTITES_FEUILLES)
        {
            int nbEntites = entites.size();
            entGeo = new EntGeo[nbEntites];
            etiquettes = new String[nbEntites];

            for (int i = 0; i < nbEntites; i++)
            {
                entGeo[i] = (EntGeo) entites.get(i);
                etiquettes[i] = (String) vEtiquette.get(i);
            }
        } 
        else
        {
            quadTree = new QuadTree[4];
            
            Rectangle2D[] r = new Rectangle2D.Double[4];
            r[0] = new Rectangle2D.Double(aire.getX(), aire.getY(), aire.getWidth() / 2, aire.getHeight() / 2);
            // Children come from init, so a subclass that overrides it gets its own node type at
            // every level of this build.
            quadTree[0] = init(fichierCont);
            r[1] = new Rectangle2D.Double((aire.getX() + (aire.getWidth() / 2)), aire.getY(), aire.getWidth() / 2,
                    aire.getHeight() / 2);
            quadTree[1] = init(fichierCont);
            r[2] = new Rectangle2D.Double((aire.getX() + (aire.getWidth() / 2)), (aire.getY() + (aire.getHeight() / 2)),
                    aire.getWidth() / 2, aire.getHeight() / 2);
            quadTree[2] = init(fichierCont);
            r[3] = new Rectangle2D.Double(aire.getX(), (aire.getY() + (aire.getHeight() / 2)), aire.getWidth() / 2,
                    aire.getHeight() / 2);
            quadTree[3] = init(fichierCont);
            
            Vector[] entitesBranches = new Vector[4];
            Vector[] etiquetteBranches = new Vector[4];
            
            for (int i = 0; i < 4; i++)
            {
                entitesBranches[i] = new Vector();
                etiquetteBranches[i] = new Vector();
            }

            // Each entity is tested against each of the four quadrants with aAfficher and goes
            // into every quadrant it matches, with its label kept beside it.
            for (int i = 0; i < entites.size(); i++)
            {
                for (int j = 0; j < 4; j++)
                {
                    EntGeo ent = (EntGeo) entites.get(i);
                    if (!ent.aAfficher(r[j]))
                    {
                        continue;
                    }

                    entitesBranches[j].add(ent);

                    etiquetteBranches[j].add(vEtiquette.get(i));
                }
            }
            
            for (int i = 0; i < 4; i++)
            {
                // A quadrant that matched every entity of its parent becomes a leaf directly,
                // because splitting it would pass the same set down again. For example, if all 600
                // entities pass aAfficher for one quadrant, that quadrant becomes a 600-entity
                // leaf.
                if (entitesBranches[i].size() == entites.size())
                {
                    quadTree[i].surface = r[i];
                    quadTree[i].entGeo = (EntGeo[]) entitesBranches[i].toArray(new EntGeo[0]);
                    quadTree[i].etiquettes = (String[]) etiquetteBranches[i].toArray(new String[0]);
                    continue;
                }
                quadTree[i].build(couche, niveau + 1, r[i], entitesBranches[i], etiquetteBranches[i]);
            }
        }
    }

    /**
     * Fixed-depth build: niveau must be at most NIVEAU_FEUILLE, because recursion stops only when
     * it reaches that value; starting at -2 gives two splits and 16 leaves. Each leaf scans the
     * whole entGeos array and takes the label at the same index from couche.getTabEtiquettes(), so
     * that table must be parallel to entGeos.
     */
    public void build(Couche couche, int niveau, Rectangle aire, EntGeo[] entGeos)
    {
        surface = aire;

        if (niveau == NIVEAU_FEUILLE)
        {
            Vector v = new Vector();
            v.add(aire);

            Vector entites = new Vector();
            Vector etiquette = new Vector();

            for (int i = 0; i < entGeos.length; i++)
            {
                if (entGeos[i].aAfficher(aire))
                {
                    entites.add(entGeos[i]);
                    etiquette.add(couche.getTabEtiquettes()[i]);
                }
            }

            int nbEntites = entites.size();
            entGeo = new EntGeo[nbEntites];
            etiquettes = new String[nbEntites];

            for (int i = 0; i < nbEntites; i++)
            {
                entGeo[i] = (EntGeo) entites.get(i);
                etiquettes[i] = (String) etiquette.get(i);
            }
        } 
        else
        {
            quadTree = new QuadTree[4];            
            
            Rectangle r;
            
            r = new Rectangle(aire.x, aire.y, aire.width / 2, aire.height / 2);
            quadTree[0] = new QuadTree(fichierCont);
            quadTree[0].build(couche, (niveau + 1), r, entGeos);
            
            r = new Rectangle((aire.x + (aire.width / 2)), aire.y, aire.width / 2, aire.height / 2);
            quadTree[1] = new QuadTree(fichierCont);
            quadTree[1].build(couche, (niveau + 1), r, entGeos);
            
            r = new Rectangle((aire.x + (aire.width / 2)), (aire.y + (aire.height / 2)), aire.width / 2, aire.height / 2);
            quadTree[2] = new QuadTree(fichierCont);
            quadTree[2].build(couche, (niveau + 1), r, entGeos);
            
            r = new Rectangle(aire.x, (aire.y + (aire.height / 2)), aire.width / 2, aire.height / 2);
            quadTree[3] = new QuadTree(fichierCont);
            quadTree[3].build(couche, (niveau + 1), r, entGeos);
        }
    }

    public boolean intersect(Rectangle r)
    {
        // Throws NullPointerException while surface is still null.
        return surface.intersects(r);
    }

    public void dessine()
    {
    }

    /**
     * Draws once per rectangle in aires, so leaves reached from two rectangles are drawn twice.
     */
    public void dessine(CoucheStatiqueD couche, Graphics2D graphics2d, Graphics2D g2d, Vector aires, double ech)
    {
        for (int i = 0; i < aires.size(); i++)
        {
            dessine(couche, graphics2d, g2d, (Rectangle2D) aires.get(i), ech);
        }
    }

    /**
     * Descends into the first child, in index order, whose surface contains the whole aire. If no
     * child does, the rectangle straddles quadrants and every leaf under this node is drawn.
     */
    protected void dessine(Couche couche, Graphics2D graphics2d, Graphics2D g2d, Rectangle2D aire, double ech)
    {
        if (quadTree != null)
        {
            if (quadTree[0].surface.contains(aire))
            {
                quadTree[0].dessine(couche, graphics2d, g2d, aire, ech);
            } 
            else if (quadTree[1].surface.contains(aire))
            {
                quadTree[1].dessine(couche, graphics2d, g2d, aire, ech);
            } 
            else if (quadTree[2].surface.contains(aire))
            {
                quadTree[2].dessine(couche, graphics2d, g2d, aire, ech);
            } 
            else if (quadTree[3].surface.contains(aire))
            {
                quadTree[3].dessine(couche, graphics2d, g2d, aire, ech);
            } 
            else
            {
                dessineBranche(couche, graphics2d, g2d, aire, ech);
            }
        } 
        else
        {
            dessineBranche(couche, graphics2d, g2d, aire, ech);
        }
    }

    /**
     * Visits all leaves below this node with no further test against aire, which is only passed on
     * to each entity's dessine.
     */
    protected void dessineBranche(Couche couche, Graphics2D graphics2d, Graphics2D g2d, Rectangle2D aire, double ech)
    {
        if (quadTree != null)
        {
            for (int i = 0; i < quadTree.length; i++)
            {
                quadTree[i].dessineBranche(couche, graphics2d, g2d, aire, ech);
            }
        } 
        else
        {
            dessineFeuille(couche, graphics2d, g2d, aire, ech);
        }
    }

    protected void dessineFeuille(Couche couche, Graphics2D graphics2d, Graphics2D g2d, Rectangle2D aire, double ech)
    {
        // EntGeo.dessine takes a vector of areas, so the single area is wrapped in one.
        Vector v = new Vector();
        v.add(aire);

        for (int nbEntGeo = 0; nbEntGeo < entGeo.length; nbEntGeo++)
        {
            String etiquette = "";

            // Labels are drawn only when the layer shows them and the scale lies within the
            // inclusive min and max thresholds. With thresholds 0.5 and 2, labels show at ech 2
            // but not at 2.1.
            if (couche.isEtiquetteVisible()
                    && couche.getSeuilAffichageLibelleMin() <= (float) ech
                    && (float) ech <= couche.getSeuilAffichageLibelleMax())
            {
                etiquette = etiquettes[nbEntGeo];
            }
            else
            {
                etiquette = "";
            }

            // Every entity uses only the first background colour, contour colour and line style of
            // the layer.
            entGeo[nbEntGeo].dessine(graphics2d, g2d, v, couche.getCouleursFond()[0], couche.getCouleursCont()[0],
                    couche.getTrait()[0],
                    couche.getTraitContour(),
                    couche.isChevauchement(),
                    couche.getIcone(),
                    couche.getNbIcone(),
                    couche.getPosIcone(),
                    etiquette,
                    couche.getNbEtiquette(),
                    couche.getPosEtiquette(),
                    couche.getFontEtiquette(),
                    couche.getColorEtiquette(),
                    etiquettes, 
                    entGeo);
        }
    }

    /**
     * True when any rectangle in aires overlaps this node's surface, contains it or lies inside
     * it. An element that is not a Rectangle2D, or a null surface, raises an exception that is
     * caught, so the method returns false.
     */
    public boolean instersect(Vector aires)
    {
        try
        {
            int nbEntites = aires.size();

            for (int i = 0; i < nbEntites; i++)
            {
                Rectangle2D r = (Rectangle2D) aires.get(i);

                if (r.intersects(surface) || r.contains(surface) || surface.contains(r))
                {
                    return true;
                }
            }
        } 
        catch (Exception e)
        {
        }
        return false;
    }

    /**
     * Uses the same descent as dessine, then collects every visible entity of all leaves under the
     * chosen node. Entities are not tested against aire themselves, and an entity stored in
     * several of those leaves appears once per leaf.
     */
    public Vector getEntiteDedans(Rectangle2D.Float aire)
    {
        Vector res = new Vector();
        if (quadTree != null)
        {
            if (quadTree[0].surface.contains(aire))
            {
                res = quadTree[0].getEntiteDedans(aire);
            } 
            else if (quadTree[1].surface.contains(aire))
            {
                res = quadTree[1].getEntiteDedans(aire);
            } 
            else if (quadTree[2].surface.contains(aire))
            {
                res = quadTree[2].getEntiteDedans(aire);
            } 
            else if (quadTree[3].surface.contains(aire))
            {
                res = quadTree[3].getEntiteDedans(aire);
            } 
            else
            {
                res = getEntiteDedansBranche(aire);
            }
        } 
        else
        {
            res = getEntiteDedansBranche(aire);
        }

        return res;
    }

    protected Vector getEntiteDedansBranche(Rectangle2D.Float aire)
    {
        Vector res = new Vector();

        if (quadTree != null)
        {
            for (int i = 0; i < quadTree.length; i++)
            {
                res.addAll(quadTree[i].getEntiteDedansBranche(aire));
            }
        } 
        else
        {
            for (int i = 0; i < entGeo.length; i++)
            {
                if (entGeo[i].isEntVisible())
                {
                    res.add(entGeo[i]);
                }
            }
        }
        return res;
    }

    /**
     * Walks the leaves in the same order and applies the same visibility test as
     * getEntiteDedansBranche, so for one node the two lists stay index-aligned as long as
     * visibility does not change between the calls.
     */
    protected Vector getEntiteEtiquetteDedansBranche(Rectangle2D.Float aire)
    {
        Vector res = new Vector();

        if (quadTree != null)
        {
            for (int i = 0; i < quadTree.length; i++)
            {
                res.addAll(quadTree[i].getEntiteEtiquetteDedansBranche(aire));
            }
        } 
        else
        {
            for (int i = 0; i < entGeo.length; i++)
            {
                if (entGeo[i].isEntVisible())
                {
                    res.add(etiquettes[i]);
                }
            }
        }
        return res;
    }

    protected QuadTree init(IFichierCont fichierCont)
    {
        return new QuadTree(fichierCont);
    }

    /**
     * The entity goes into only the first child whose surface it matches under aAfficher,
     * recursing down from there. When it matches no child, it is appended to this node's own
     * arrays.
     */
    public void ajouterEntGeo(EntGeo entGeo, String etiquette)
    {
        if (quadTree != null)
        {
            if (entGeo.aAfficher(quadTree[0].surface))
            {
                quadTree[0].ajouterEntGeo(entGeo, etiquette);
            } 
            else if (entGeo.aAfficher(quadTree[1].surface))
            {
                quadTree[1].ajouterEntGeo(entGeo, etiquette);
            } 
            else if (entGeo.aAfficher(quadTree[2].surface))
            {
                quadTree[2].ajouterEntGeo(entGeo, etiquette);
            } 
            else if (entGeo.aAfficher(quadTree[3].surface))
            {
                quadTree[3].ajouterEntGeo(entGeo, etiquette);
            } 
            else
            {
                ajouterEntGeoFeuille(entGeo, etiquette);
            }
        } 
        else
        {
            ajouterEntGeoFeuille(entGeo, etiquette);
        }

    }

    /**
     * Grows both arrays by one with a full copy, so each insertion costs time in proportion to the
     * node's size. etiquettes must be non-null, as it is after raz or a leaf build.
     */
    private void ajouterEntGeoFeuille(EntGeo geo, String etiquette)
    {
        EntGeo[] entgeosTmp = new EntGeo[entGeo.length + 1];
        String[] etiquettesTmp = new String[etiquettes.length + 1];
        
        for (int i = 0; i < entGeo.length; i++)
        {
            entgeosTmp[i] = entGeo[i];
            etiquettesTmp[i] = etiquettes[i];
        }

        entgeosTmp[entGeo.length] = geo;
        etiquettesTmp[etiquettes.length] = etiquette;
        
        entGeo = entgeosTmp;
        etiquettes = etiquettesTmp;
    }

    /**
     * Turns the node into an empty leaf that keeps its surface, ready for ajouterEntGeo.
     */
    public void raz()
    {
        entGeo = new EntGeoP[0];
        etiquettes = new String[0];
        quadTree = null;
    }

    public Rectangle2D getSurface()
    {
        return surface;
    }

    /**
     * Replaces the area used by descent and intersection tests; the children keep their own areas.
     */
    public void setSurface(Rectangle2D rectangle)
    {
        surface = rectangle;
    }
}

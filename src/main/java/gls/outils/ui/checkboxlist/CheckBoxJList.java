/*
 * A JList whose entries behave like check boxes: selecting an entry toggles it instead of
 * replacing the whole selection. Each data element is wrapped in a ListItem. selectionCache holds
 * the Integer indices that were checked before an event; valueChanged compares the current
 * selection model with that cache, flips each selected index and saves the result back into the
 * cache. The select and deselect helpers keep the model and the cache in step, while
 * getSelectedValues reads the cache rather than the model.
 */
package gls.outils.ui.checkboxlist;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;

public class CheckBoxJList extends JList
{
    private boolean toggleWasSelected;
    // le cache de selection
    private HashSet selectionCache;
    // index de la dernière sélection
    private int toggleIndex;

    public CheckBoxJList()
    {
        selectionCache = new HashSet();
        toggleIndex = -1;
        initialiser();
    }

    /**
     * The cache must exist before setListData runs, because setListData clears it.
     */
    public CheckBoxJList(Vector liste)
    {
        selectionCache = new HashSet();
        toggleIndex = -1;
        setListData(liste);
        initialiser();
    }

    public CheckBoxJList(Object liste[])
    {
        selectionCache = new HashSet();
        toggleIndex = -1;
        setListData(liste);
        initialiser();
    }

    /**
     * Installs the check-box renderer and the mouse listener; each constructor calls it last,
     * after the data is set.
     */
    public void initialiser()
    {
        setCellRenderer(new CheckBoxListCellRenderer());
        addMouseListener(new ListMouseListener(this));
    }

    /*
     * tout sélectionner
     */
    public void toutSelectionner()
    {
        // Clearing first leaves the cache holding exactly 0 to size-1; the model is only touched
        // for indices that are not yet selected.
        selectionCache.clear();
        for (int i = 0; i < getModel().getSize(); i++)
        {
            selectionCache.add(new Integer(i));

            if (!getSelectionModel().isSelectedIndex(i))
            {
                getSelectionModel().addSelectionInterval(i, i);
            }
        }
    }

    /*
     * sélectionner les positions en entier d'un vecteur
     */
    public void selectionnerIndices(Vector<Integer> listeIndices)
    {
        // Everything is cleared first, so only the given indices end up checked.
        toutDeselectionner();
        for (int indice : listeIndices)
            selectionnerIndice (indice);
    }
    
    /**
     * selection suivant valeur cochee decochee
     */
    public void selectionnerIndice (int indice, boolean select)
    {
        if (select) selectionnerIndice (indice);
        else deselectionnerIndice (indice);
    }
    
    /*
     * sélectionner une position en entier de la liste "selectionCache"
     */
    public void selectionnerIndice(int indice)
    {
        // The model and the cache are updated together so that the next valueChanged sees this
        // index as already checked.
        getSelectionModel().addSelectionInterval(indice, indice);
        selectionCache.add(new Integer(indice));
    }

    /*
     * déselectionner une position en entier de la liste "selectionCache"
     */
    public void deselectionnerIndice(int indice)
    {
        // Only an index that the model shows as selected is removed from the cache; an index that
        // is cached but not selected in the model stays cached.
        if (getSelectionModel().isSelectedIndex(indice))
        {
            getSelectionModel().removeSelectionInterval(indice, indice);
            selectionCache.remove(new Integer(indice));
        }
    }

    public void activerIndice(int indice, boolean etat) throws Exception
    {
        // getListItem throws for an index outside the list; repaint makes the changed enabled
        // state visible.
        getListItem(indice).setEnabled(etat);
        repaint();
    }

    /*
     * tout désélectionner
     */
    public void toutDeselectionner()
    {
        // Unlike deselectionnerIndice, this empties the whole cache, including indices that the
        // model does not show as selected.
        selectionCache.clear();
        for (int i = 0; i < getModel().getSize(); i++)
        {
            if (getSelectionModel().isSelectedIndex(i))
            {
                getSelectionModel().removeSelectionInterval(i, i);
            }
        }
    }

    /**
     * Applique la selection faite
     */
    public void selectionnerCache()
    {
        // This only adds to the selection, so indices selected in the model but missing from the
        // cache stay selected.
        Iterator i = selectionCache.iterator();
        while (i.hasNext())
        {
            int index = ((Integer) i.next()).intValue();
            getSelectionModel().addSelectionInterval(index, index);
        }
    }

    public void valueChanged(ListSelectionEvent lse)
    {
        // Events that are still adjusting are ignored, so a single gesture toggles only once.
        if (!lse.getValueIsAdjusting())
        {
            // crée un nouveau cache de sélection à chaque appel de la méthode
            HashSet newSelections = new HashSet();
            // recherche des nouvelles sélections
            for (int i = 0, n = getModel().getSize(); i < n; i++)
            {
                if (getSelectionModel().isSelectedIndex(i))
                {
                    newSelections.add(new Integer(i));
                }
            }
            // applique la selection faite
            selectionnerCache();

            // Example: the cache is {0,2} and a click on 2 leaves the model at {2}. Restoring the
            // cache gives {0,2}, and since 2 was cached it is removed, leaving {0}. A click on 1
            // instead restores {0,2}, adds 1 and gives {0,1,2}.
            Iterator i = newSelections.iterator();
            while (i.hasNext())
            {
                Integer nextInt = (Integer) i.next();
                int index = nextInt.intValue();

                if (selectionCache.contains(nextInt))
                {
                    // toggle deselect
                    getSelectionModel().removeSelectionInterval(index, index);
                }
                else
                {
                    // toggle select
                    getSelectionModel().addSelectionInterval(index, index);
                }
            }

            // Save off state of final selections
            selectionCache.clear();
            // The cache is rebuilt from the model, so it becomes the reference state for the next
            // event.
            for (int j = 0, n = getModel().getSize(); j < n; j++)
            {
                if (getSelectionModel().isSelectedIndex(j))
                {
                    selectionCache.add(new Integer(j));
                }
            }
            // mémorise l'index sélectionné
            toggleIndex = getSelectedIndex();
        }
    }

    // regarde si une position est cochée ou non
    public boolean estCoche(int i)
    {
        // This reads the model rather than the cache, so it reflects any change made to the model.
        return getSelectionModel().isSelectedIndex(i);
    }
    /*
     * retourne les objets sélectionnés
     */
    public Object[] getSelectedValues()
    {
        // Values come from the cache, not the model, and follow HashSet iteration order rather
        // than list order.
        Object [] listeObjets = new Object [selectionCache.size()];

        int i = 0;
        Iterator it = selectionCache.iterator();
        while(it.hasNext())
        {
            int index = ((Integer)it.next()).intValue();
            try
            {
                listeObjets [i] = getItem (index);
                i++;
            }
            catch (Exception e)
            {}
        }
        
        return listeObjets;
    }
    /*
     * retourne le nombre d'items
     */
    public int getNbItem()
    {
        return getModel().getSize();
    }
    
    /*
     * Retourne le ListItem à la position i
     */
    public ListItem getListItem(int i) throws Exception
    {
        // si position valide
        if ((i >= 0) && (i < getModel().getSize()))
        {
            // The cast holds when the data was set through the setListData overloads here, since
            // both wrap every element in a ListItem.
            return (ListItem)getModel().getElementAt(i);
        }
        throw new Exception();
    }
    
    /*
     * Retourne l'objet à la position i
     */
    public Object getItem(int i) throws Exception
    {
        return getListItem(i).getObject();
    }
    
    
    /**
     * Permet d'affecter un Vector d'item quelconques
     */
    public void setListData(Vector liste)
    {
        // si données valides
        if ((liste != null) && (liste.size() > 0))
        {
            // A null or empty input leaves the current items and the cache unchanged.
            Vector<ListItem> listeListItem = new Vector<ListItem>();
            for (Object objet: liste)
            {
                listeListItem.add(new ListItem(objet));
            }
            super.setListData(listeListItem);
            // The cache is cleared because the old indices no longer point to the same items.
            selectionCache.clear();
        }
    }
    /**
     * Permet d'affecter un tableau d'item quelconques
     */
    public void setListData(Object liste[])
    {
        // si données valides
        if ((liste != null) && (liste.length > 0))
        {
            // Same rules as the Vector overload: each element is wrapped, and empty or null input
            // changes nothing.
            Vector<ListItem> listeListItem = new Vector<ListItem>();
            for (Object objet: liste)
            {
                listeListItem.add(new ListItem(objet));
            }
            super.setListData(listeListItem);
            selectionCache.clear();
        }
    }
}

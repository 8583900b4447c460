package gls.localisation.pr;

import gls.localisation.LocalisationInfo;

/**
 * Entité PR : numéro de PR, département, route et abscisse du point PR.
 * <p>
 * Texte reconnu : [route][(département)]pr[.abscisse], par exemple "12", "(40)12", "D933(40)12" ou
 * "(40)12.-300". L'abscisse non nulle est celle d'un PR baïonnette (point PR déplacé sur la carte).
 * Un texte illisible donne un PR nul (-1).
 * </p>
 */
public class EntitePr
{
    private int pr = LocalisationInfo.VAL_INT_NEANT;

    private int departement = LocalisationInfo.VAL_INT_NEANT;

    private String route = null;

    private int abscisse = 0;

    public EntitePr(int pr)
    {
        this.pr = pr;
    }

    public EntitePr(String texte)
    {
        try
        {
            String reste = texte.trim();
            int debutDepartement = reste.indexOf('(');
            if (debutDepartement != -1)
            {
                int finDepartement = reste.indexOf(')', debutDepartement);
                if (debutDepartement > 0)
                {
                    route = reste.substring(0, debutDepartement).trim();
                }
                departement = Integer.parseInt(reste.substring(debutDepartement + 1, finDepartement).trim());
                reste = reste.substring(finDepartement + 1).trim();
            }
            int separateurAbscisse = reste.indexOf('.');
            if (separateurAbscisse != -1)
            {
                abscisse = Integer.parseInt(reste.substring(separateurAbscisse + 1).trim());
                reste = reste.substring(0, separateurAbscisse).trim();
            }
            pr = Integer.parseInt(reste);
        }
        catch (Exception e)
        {
            pr = LocalisationInfo.VAL_INT_NEANT;
            departement = LocalisationInfo.VAL_INT_NEANT;
            abscisse = 0;
        }
    }

    public int getPr()
    {
        return pr;
    }

    public void setPr(int pr)
    {
        this.pr = pr;
    }

    public int getAbscisse()
    {
        return abscisse;
    }

    public void setAbscisse(int abscisse)
    {
        this.abscisse = abscisse;
    }

    public int getDepartement()
    {
        return departement;
    }

    public void setDepartement(int departement)
    {
        this.departement = departement;
    }

    public String getRoute()
    {
        return route;
    }

    public void setRoute(String route)
    {
        this.route = route;
    }

    public boolean aDepartement()
    {
        return departement != LocalisationInfo.VAL_INT_NEANT;
    }

    public boolean estNulle()
    {
        return pr == LocalisationInfo.VAL_INT_NEANT;
    }

    /**
     * Un PR baïonnette a une abscisse non nulle.
     */
    public boolean estBaionnette()
    {
        return abscisse != 0;
    }

    public boolean estAbscisseNegatif()
    {
        return abscisse < 0;
    }

    /**
     * Même numéro de PR et départements compatibles (un département inconnu va avec tous).
     *
     * @param ignorerBaionnette
     *            true pour ne pas comparer les abscisses (PR baïonnettes de la carte)
     */
    public boolean equals(EntitePr entitePr, boolean ignorerBaionnette)
    {
        return entitePr != null && !estNulle() && pr == entitePr.getPr()
                && GestionPr.estMemeDepartement(departement, entitePr.getDepartement())
                && (ignorerBaionnette || abscisse == entitePr.getAbscisse());
    }

    /**
     * Texte relu par EntitePr(String) : "(département)pr" avec ".abscisse" pour une baïonnette.
     */
    @Override
    public String toString()
    {
        String texte = LocalisantPr.toString(String.valueOf(pr), aDepartement() ? String.valueOf(departement) : null);
        if (estBaionnette())
        {
            texte += "." + abscisse;
        }
        return texte;
    }
}

package gls.localisation.pr;

import gls.localisation.InfoDepartement;
import gls.localisation.LocalisationInfo;
import gls.outils.GLS;

/*!
 * \class 	LocalisantPr
 * \brief 	Un objet localisant pr contient les informations suivantes:
 * \brief 	D texte d l'entite Pr
 * \brief 	D distance au pr
 * \brief 	D entite Pr
 */
public class LocalisantPr
{

    /*!
     * <b>Entité objet PR</b>
     */
    private EntitePr entitePr;

    /**
     * <b>Objet distance par rapport à l'objet PR</b><br>
     * <p>
     * Cette valeur tient compte éventuellement de la valeur de début de l'objet PR. La valeur est donc l'abscisse au lieu réel
     * </p>
     */
    private long distancePr;

    /**
     * <b>Constructeur</b>
     */
    public LocalisantPr()
    {
    }

    /**
     * <b>Constructeur LocalisantPr</b>
     * 
     * @param pr
     *            numero de pr
     * @param distancePr
     *            distance au pr
     */

    public LocalisantPr(int pr, long distancePr)
    {
        // The distance is stored exactly as given; unlike setDistancePr(long), the PR's abscisse
        // is not added.
        entitePr = new EntitePr(pr);
        this.distancePr = distancePr;
    }

    /**
     * <b>Constructeur LocalisantPr</b>
     * 
     * @param entitePr
     *            l'entité PR du localisant
     * @param distancePr
     *            la distance au PR
     */
    public LocalisantPr(EntitePr entitePr, long distancePr)
    {
        // The entity is kept by reference, and the distance is stored without adding the PR's
        // abscisse.
        this.entitePr = entitePr;
        this.distancePr = distancePr;
    }

    /**
     * <b>Constructeur LocalisantPr</b>
     * 
     * @param localisantPr
     *            texte d'initialisation du localisant PR (AXXX(DEP)PR+LONG)
     */
    public LocalisantPr(String localisantPr)
    {
        // The text must not be null: setLocalisantPr(String) calls indexOf on it directly.
        setLocalisantPr(localisantPr);
    }

    /**
     * <b>Constructeur LocalisantPr</b>
     * 
     * @param localisantPr
     *            texte d'initialisation du localisant PR (AXXX(DEP)PR+LONG)
     * @param distancePr
     *            distance au PR (00000000)
     */
    public LocalisantPr(String localisantPr, String distancePr)
    {
        // setPr must run first, because setDistancePr forces the distance to 0 when no entity is
        // set. The parsed text is stored without adding the abscisse.
        setPr(localisantPr);
        setDistancePr(distancePr);
    }

    /**
     * <b>Constructeur LocalisantPr</b>
     * 
     * @param localisantPr
     *            Localisant PR (AXXX(DEP)PR+LONG)
     * @param distancePr
     *            distance son PR
     */

    public LocalisantPr(String localisantPr, long distancePr)
    {
        // setPr must run first, because setDistancePr(long) reads the new entity's abscisse and
        // adds it. For example, an abscisse of 4000 and a distance of 40 give 4040.
        setPr(localisantPr);
        setDistancePr(distancePr);
    }

    /**
     * <b> localisant PR a un départemnt?</b<br>
     * 
     * @return true si l'objet PR a un départemnt<br>
     */
    public boolean aDepartement()
    {
        return entitePr != null && entitePr.aDepartement();
    }

    /**
     * <b>Fixe le contenu de l'objet PR</b>
     * 
     * @param pr
     *            numérique du nouvel objet PR
     */
    public void setPr(int pr)
    {
        // -1 is the "no PR" value, and it clears the entity. getPr and getDepartement return the
        // same -1 when no PR is set.
        if (pr == -1)
        {
            entitePr = null;
        }
        else
        {
            setEntitePr(new EntitePr(pr));
        }
    }

    /**
     * <b>Fixe le contenu de l'objet PR</b>
     * 
     * @param pr
     *            Texte avec ou sans départemnt ou route<br>
     *            (n° route (dep)pr+distance )
     */
    public void setPr(String pr)
    {
        // Null or empty text clears the entity instead of building an EntitePr from it.
        if (pr == null || pr.equals(""))
        {
            entitePr = null;
        }
        else
        {
            setEntitePr(new EntitePr(pr));
        }
    }

    /**
     * <b>Objet PR est-il nulle?</b>
     * 
     * @return l'objet PR est-il nulle (département et pr)
     */
    public boolean estNulle()
    {
        // True both when there is no entity and when the entity itself reports null. The getters
        // below use this as their guard.
        return entitePr == null || entitePr.estNulle();
    }

    /**
     * <b>Change de numérique de département (PR DOIT EXISTER)</b>
     * 
     * @param departement
     *            Numérique de nouveau département
     */
    public void setDepartement(int departement)
    {
        // Ignored without error when there is no PR, so a departement cannot be set before the PR.
        if (!estNulle())
        {
            entitePr.setDepartement(departement);
        }
    }

    /**
     * <b>Obtient le département entier de l'objet PR</b>
     * 
     * @return numérique de départemnt<br>
     */
    public int getDepartement()
    {
        if (!estNulle())
        {
            return entitePr.getDepartement();
        }
        // -1 means no PR, matching the value accepted by setPr(int).
        return -1;
    }

    /**
     * <b>Change la route associée à l'objet PR (PR doit exister)</b>
     * 
     * @param route
     *            Texte de nouvelle route
     */
    public void setRoute(String route)
    {
        if (!estNulle())
        {
            // Ignored without error when there is no PR.
            entitePr.setRoute(route);
        }
    }

    /**
     * <b>Obtient la route associée à l'objet PR</b>
     * 
     * @return texte route associée
     */
    public String getRoute()
    {
        if (!estNulle())
        {
            return entitePr.getRoute();
        }
        // Null means no PR, not an empty route.
        return null;
    }

    /**
     * <b>Obtient le numéro de point de repère de l'objet PR</b>
     * 
     * @return numérique de l'objet PR
     */
    public int getPr()
    {
        if (!estNulle())
        {
            return entitePr.getPr();
        }
        // -1 means no PR, the same value setPr(int) uses to clear it.
        return -1;
    }

    /**
     * <b>Fixe le contenu du localisant PR</b>
     * 
     * @param pr
     *            correspond au departement (AXXX(DEP)PR)
     * @param distance
     *            distance au PR
     */
    public void setLocalisantPr(String pr, long distance)
    {
        // The order matters: the distance setter needs the entity and its abscisse already in
        // place.
        setPr(pr);
        setDistancePr(distance);
    }

    /**
     * <b>Fixe le contenu du localisant PR</b>
     * 
     * @param localisantPr
     *            localisant Pr
     */
    public void setLocalisantPr(LocalisantPr localisantPr)
    {
        // localisantPr must not be null. The EntitePr reference is shared, not rebuilt. The
        // distance is already absolute, so it is copied as is without adding the abscisse again.
        setEntitePr(localisantPr.getEntitePr());
        initialiseDistancePr(localisantPr.getDistancePr());
    }

    /**
     * <b>Retourne si le localisant est vide</b>
     * 
     * @return boolean indiquant si le localisant est vide ou pas
     */
    public boolean estVide()
    {
        // This is narrower than estNulle: only a missing entity or a PR number of -1 count as
        // empty, and whatever the entity's own estNulle reports is not consulted.
        return entitePr == null || entitePr.getPr() == -1;
    }

    /**
     * <b>Fixe le contenu du localisant PR d'après son texte</b>
     * 
     * @param localisantPr
     *            signature du localisant AXXX(DEP)PR+LONG
     */
    public void setLocalisantPr(String localisantPr)
    {
        // retourne la position du '+'
        int positionPlusPrpk = localisantPr.indexOf('+');

        // Without a '+', the whole trimmed text is the PR and the distance is 0.
        if (positionPlusPrpk == -1)
        {
            setPr(localisantPr.trim());
            setDistancePr(0);
        }
        else
        {
            // Only the part before the first '+' is the PR. A second '+' stays in the distance
            // text, which then fails to parse.
            setPr(localisantPr.substring(0, positionPlusPrpk).trim());

            if (positionPlusPrpk == localisantPr.length())
            {
                setDistancePr(0);
            }
            else
            {
                // The text after '+' is parsed untrimmed, so "+00040" gives 40, while " 40" or a
                // trailing '+' fail to parse and give 0. The PR's abscisse is then added.
                setDistancePr(localisantPr.substring(positionPlusPrpk + 1));
                setDistancePr(distancePr);
            }
        }
    }

    /**
     * <b>Fixe l'entité PR</b>
     * 
     * @param entitePr
     *            l'entité PR
     */
    public void setEntitePr(EntitePr entitePr)
    {
        this.entitePr = entitePr;
    }

    /**
     * <b>Fixe la distance PR</b>
     * 
     * @param distancePr
     *            distance par rapport au PR
     */
    public void setDistancePr(long distancePr)
    {
        // The stored value is the absolute abscisse, the PR start plus the offset. For example, a
        // start of 4000 plus 40 gives 4040, which is what getDistancePr returns.
        if (entitePr == null)
        {
            this.distancePr = 0;
        }
        else
        {
            this.distancePr = entitePr.getAbscisse() + distancePr;
        }
    }

    /**
     * Positionne la distance entre le début du PR et la portion d'objet positionné<BR>
     * .<BR>
     * 
     * @param distancePr
     */
    public void initialiseDistancePr(long distancePr)
    {
        // The value is stored as is, even when there is no entity, and no abscisse is added.
        this.distancePr = distancePr;
    }

    /**
     * <b>Fixe la distance PR</b>
     * 
     * @param distancePr
     *            distance par rapport au PR
     */
    public void setDistancePr(String distancePr)
    {
        // With no entity the distance is always 0, whatever the text.
        if (entitePr == null)
        {
            this.distancePr = 0;
        }
        else
        {
            try
            {
                // The parsed value is stored directly, without the abscisse. Any parse failure,
                // including null or blank text, leaves 0.
                this.distancePr = Long.parseLong(distancePr);
            }
            catch (Exception e)
            {
                this.distancePr = 0;
            }
        }
    }

    /**
     * Est-ce que la PR est une baionnette
     * 
     * @return booléen si la PR est une baionnette
     */
    public boolean estBaionnette()
    {
        // With no entity the answer is false.
        if (entitePr != null)
        {
            return entitePr.estBaionnette();
        }
        else
        {
            return false;
        }
    }

    /**
     * Est-ce que la l'abscisse de la PR est négative
     * 
     * @return booléen si l'abscisse de la PR est négative
     */
    public boolean estAbscisseNegatif()
    {
        // With no entity the answer is false.
        if (entitePr != null)
        {
            return entitePr.estAbscisseNegatif();
        }
        else
        {
            return false;
        }
    }

    /**
     * Récupère l'entité PR (le nom de la route + le PR)
     * 
     * @return l'entité PR
     */
    public EntitePr getEntitePr()
    {
        return entitePr;
    }

    /**
     * <b>Retourne la distance exacte par rapport au PR (avec son début)</b> <br>
     * BA604602+00040 retourne 4040
     * 
     * @return distance exacte
     */
    public long getDistancePr()
    {
        return distancePr;
    }

    /**
     * <b>Objet PR courant a-il la même numérique qu'un autre objet PR?</b>
     * 
     * @param pr
     *            Autre objet PR
     * @return oui ou non
     */
    public boolean equals(EntitePr pr)
    {
        // By default the baionnette is not ignored.
        return this.equals(pr, false);
    }

    /**
     * <b>Objet PR courant a-il la même numérique qu'un autre objet PR?</b>
     * 
     * @param pr
     *            Autre objet PR
     * @param testBaionnette
     *            pour les PR de la gdf, ignorer la baionnette si true
     * @return oui ou non
     */

    public boolean equals(EntitePr pr, boolean testBaionnette)
    {
        // A localisant with no PR never equals anything, even another null PR.
        return !estNulle() && entitePr.equals(pr, testBaionnette);
    }

    /**
     * <b>Objet PR courant a-il la même numérique qu'un autre objet PR?</b>
     * 
     * @param pr
     *            Autre objet PR
     * @return oui ou non
     */

    public boolean equals(LocalisantPr pr)
    {
        // Only the PR entities are compared; distances are ignored here.
        return pr != null && this.equals(pr.getEntitePr());
    }

    /**
     * <b>Objet PR courant a-il la même numérique qu'un autre objet PR?</b>
     * 
     * @param pr
     *            Autre objet PR
     * @return oui ou non
     */

    @Override
    public boolean equals(Object pr)
    {
        // The object is turned into text and parsed as a localisant, so distance and any text
        // after '+' play no part.
        return this.equals(new LocalisantPr(GLS.getString(pr)));
    }

    /**
     * <b>Objet PR courant a-il la même numérique qu'un autre objet PR?</b>
     * 
     * @param pr
     *            Autre objet PR
     * @param distance
     *            teste aussi avec la même distance
     * @return oui ou non
     */
    public boolean equals(LocalisantPr pr, boolean distance)
    {
        if (!distance)
        {
            return this.equals(pr);
        }
        else
        {
            // The distances compared are the stored absolute values.
            return this.equals(pr) && distancePr == pr.getDistancePr();
        }
    }

    /**
     * <b> objet PR courant est-il après un autre objet PR?</b>
     * 
     * @param pr
     *            Autre objet PR
     * @return oui ou non
     */
    public boolean estApres(LocalisantPr pr)
    {
        return estApres(pr, false);
    }

    /**
     * Est-ce que le PR est après ou pas ?
     * 
     * @param pr
     *            Autre objet PR
     * @param testBaionnette
     *            si les PR peuvent etre baionnette ou pas
     * @return boolean <b> objet PR courant est-il après un autre objet PR?</b> * <br>
     */
    public boolean estApres(LocalisantPr pr, boolean testBaionnette)
    {
        if (estNulle() || pr == null || pr.estNulle())
        {
            return false;
        }

        // When both have different departements, only the PR numbers count. The result is true
        // only when this PR number is strictly smaller; the distances are not looked at.
        if (aDepartement() && pr.aDepartement() && pr.getDepartement() != this.getDepartement())
        {
            return this.getPr() >= pr.getPr() ? false : true;
        }
        else if (getPr() > pr.getPr())
        {
            // A strictly higher PR number is after, whatever the distances.
            return true;
        }
        else if (equals(pr.getEntitePr(), testBaionnette))
        {
            // les deux PR sont négatifs donc il faut faire attention à la partie
            // Abscisse aussi et inverser le test (par exemple, le PR -13.5 est avant le
            // PR -13.4)
            if (estAbscisseNegatif() && pr.estAbscisseNegatif())
            {
                // Both abscisses are negative, so the smaller distance is after. Equal distances
                // give false.
                return distancePr >= pr.getDistancePr() ? false : true;
            }
            else
            {
                // les deux PR ne sont pas négatifs donc il n'y a pas de problème
                // par exemple, le PR 13.5 est après le PR 13.4
                if (!estAbscisseNegatif() && !pr.estAbscisseNegatif())
                {
                    // Equal distances give false, so a localisant is never after itself.
                    return distancePr <= pr.getDistancePr() ? false : true;
                }

                // il y a un des PR négatifs qui n'est pas l'autre
                // donc, on renvoit le fait que le PR soit négatif ou pas
                else
                {
                    // si c'est le PR courant qui est négatif et pas l'autre
                    // donc le PR courant est avant
                    return pr.estAbscisseNegatif();
                }
            }
        }
        else
        {
            // This covers a lower PR number, or the same number with entities that differ.
            return false;
        }
    }

    /**
     * Est-ce que le PR est avant ou pas ?
     * 
     * @param pr
     * @return boolean
     */
    public boolean estAvant(LocalisantPr pr)
    {
        return estAvant(pr, false);
    }

    /**
     * Est-ce que le PR est avant ou pas ?
     * 
     * @param pr
     * @param testBaionnette
     *            si les PR peuvent etre baionnette ou pas
     * @return boolean
     */
    public boolean estAvant(LocalisantPr pr, boolean testBaionnette)
    {
        if (estNulle() || pr == null || pr.estNulle())
        {
            return false;
        }
        // Si départements différents, on ramène tout au numéro de le PR
        else if (aDepartement() && pr.aDepartement() && pr.getDepartement() != this.getDepartement())
        {
            // Across departements the result is true only when this PR number is strictly greater,
            // the mirror of estApres.
            return this.getPr() <= pr.getPr() ? false : true;
        }
        else if (getPr() < pr.getPr())
        {
            // A strictly lower PR number is before, whatever the distances.
            return true;
        }
        else if (equals(pr.getEntitePr(), testBaionnette))
        {
            // les deux PR sont négatifs donc il faut faire attention à la partie
            // Abscisse aussi et inverser le test (par exemple, le PR -13.5 est avant le PR
            // -13.4)
            if (estAbscisseNegatif() && pr.estAbscisseNegatif())
            {
                // Both abscisses are negative, so the larger distance is before. Equal distances
                // give false.
                return distancePr <= pr.getDistancePr() ? false : true;
            }
            else
            {
                // les deux PR ne sont pas négatifs donc il n'y a pas de problème
                // par exemple, le PR 13.5 est après le PR 13.4
                if (!estAbscisseNegatif() && !pr.estAbscisseNegatif())
                {
                    // Equal distances give false, so a localisant is never before itself.
                    return distancePr >= pr.getDistancePr() ? false : true;
                }

                // il y a un des PR négatifs qui n'est pas l'autre
                // donc, on renvoit le fait que le PR soit négatif ou pas
                else
                {
                    // si c'est le PR courant qui est négatif et pas l'autre
                    // donc le PR courant est avant
                    return estAbscisseNegatif();
                }
            }
        }
        // This covers a null PR, a higher PR number, or entities that differ.
        return false;
    }

    /**
     * Affiche un PR et (optionnel) la distance au PR.<BR>
     * 
     * @param pr
     * @param distance
     * @param departement
     * @return
     */
    public static String toString(String pr, String distance, String departement)
    {
        // An empty PR or a PR of "-1" gives "", even when a departement and distance are set. For
        // example, "12", "150" and "33" give "(33)12+150".
        if (LocalisationInfo.estVide(pr) || GLS.getInt(pr) == -1)
        {
            return "";
        }
        String stringPr;
        if (!LocalisationInfo.estNulle(departement))
        {
            stringPr = "(" + departement + ")" + pr;
        }
        else
        {
            stringPr = pr;
        }
        // A distance of "-1" is left out along with the '+'.
        if (!LocalisationInfo.estNulle(distance) && GLS.getInt(distance) != -1)
        {
            stringPr += "+" + distance;
        }
        return stringPr;
    }

    /**
     * The departement number is inserted as returned, with no zero padding, unlike
     * toString(String, String).
     */
    public static String toString(String pr, InfoDepartement departement)
    {
        if (!LocalisationInfo.estVide(pr))
        {
            if (departement != null)
            {
                return "(" + departement.getNumero() + ")" + pr;
            }
            else
            {
                return pr;
            }
        }
        else
        {
            return "";
        }
    }

    public static String toString(int pr, String departement)
    {
        return toString(String.valueOf(pr), departement);
    }

    /**
     * A departement of "-1" counts as absent. A numeric departement from 0 to 9 is padded to two
     * digits, so "5" with PR "12" gives "(05)12".
     */
    public static String toString(String pr, String departement)
    {
        if (!LocalisationInfo.estNulle(pr))
        {
            if (!LocalisationInfo.estNulle(departement) && !departement.equals("-1"))
            {
                if (GLS.estNumerique(departement))
                {
                    int num = GLS.getInt(departement);
                    // Only 0 to 9 are padded. Larger values and non-numeric codes are copied
                    // unchanged.
                    if (num < 10 && num > -1)
                    {
                        return "(0" + String.valueOf(num) + ")" + pr;
                    }
                    else
                    {
                        return "(" + departement + ")" + pr;
                    }
                }
                else
                {
                    return "(" + departement + ")" + pr;
                }
            }
            else
            {
                return pr;
            }
        }
        else
        {
            return "";
        }
    }

    /**
     * Donne le PR au format texte, avec ou sans le départemnt
     * 
     * @param afficherDepartement vrai pour afficher le départemnt, faux sinon
     * @return le PR au format texte ( [dep] pr + distance)
     */
    public String toString(boolean afficherDepartement)
    {
        // A missing or null PR prints as "", not "+0".
        if ((entitePr == null) || (entitePr.estNulle()))
        {
            return "";
        }
        if (afficherDepartement)
        {
            // The distance printed is the stored absolute value. With an abscisse of 4000 and an
            // offset of 40, this prints "+4040".
            return entitePr.toString() + "+" + distancePr;
        }
        else
        {
            // The PR number alone, so any departement or route held by the entity is dropped.
            return entitePr.getPr() + "+" + distancePr;
        }
    }

    /**
     * Donne un rendu texte du PR ( avec distance au PR et Deparetment si besoin)
     * 
     * @return le PR au format texte ( (dep)pr+distance )
     */
    @Override
    public String toString()
    {
        return this.toString(true);
    }

}

package gls.localisation;

import symelin.Enregistrement;
import symelin.ICouche;

import gls.geometry.GeoPoint;
import gls.geometry.GeoPoints;
import gls.geometry.GeoPositionnement;
import gls.geometry.Geometry;
import gls.localisation.alertc.ListeEntiteAlertc;
import gls.localisation.alertc.LocalisantAlertc;
import gls.localisation.pr.EntitePr;
import gls.localisation.pr.LocalisantPr;

import java.util.Vector;

/**
 * Tronçon d'une couche de routes : son enregistrement, sa géométrie et son sens de parcours.
 * <p>
 * Champs de l'enregistrement : 0 idgdf, 1 nom de la route, 2 et 3 idgdf de début et de fin, 4 longueur,
 * 5 route alertc ("1"), 6 PR du tronçon et 7 leurs abscisses, 8 points alertc et 9 leurs abscisses
 * (listes séparées par ";"), 10 sens de franchissement (DF), 11 type, 12 nom complémentaire.
 * Les abscisses des champs 7 et 9 se comptent depuis le premier point de la géométrie.
 * </p>
 * <p>
 * Un tronçon inverse est parcouru du dernier point de sa géométrie vers le premier : getX, getY, les
 * points et les distances suivent le sens de parcours, alors que getPointDebut et getPointFin
 * donnent les extrémités de la géométrie rangée (retournée par inverserPoints).
 * </p>
 */
public class InfoTroncon
{
    private Enregistrement troncon = null;

    private ICouche couche = null;

    private boolean inverse = false;

    /**
     * Points dans l'ordre de la géométrie, lus à la première demande.
     */
    private float[] x = null;

    private float[] y = null;

    public InfoTroncon()
    {
    }

    public InfoTroncon(Enregistrement troncon, ICouche couche)
    {
        set(troncon, couche);
    }

    public void set(Enregistrement troncon, ICouche couche)
    {
        this.troncon = troncon;
        this.couche = couche;
        inverse = false;
        x = null;
        y = null;
    }

    public void set(InfoTroncon infoTroncon)
    {
        troncon = infoTroncon.troncon;
        couche = infoTroncon.couche;
        inverse = infoTroncon.inverse;
        x = infoTroncon.x;
        y = infoTroncon.y;
    }

    public Enregistrement getTroncon()
    {
        return troncon;
    }

    public ICouche getCouche()
    {
        return couche;
    }

    public int getNum()
    {
        return troncon.getNum();
    }

    /**
     * Valeur sans blancs autour ; "" pour une valeur absente.
     */
    public String getValeur(int champ)
    {
        String valeur = troncon.getValeur(champ);
        return valeur == null ? "" : valeur.trim();
    }

    /**
     * Valeurs de l'enregistrement, à modifier puis à rendre par modifier.
     */
    public String[] getValeurs()
    {
        return troncon.getValeurs();
    }

    /**
     * Remplace les valeurs du tronçon ; avec enregistrer, le fichier de données de la couche est
     * aussi modifié.
     */
    public void modifier(String[] valeurs, boolean enregistrer)
    {
        String[] valeursTroncon = troncon.getValeurs();
        if (valeursTroncon != valeurs)
        {
            System.arraycopy(valeurs, 0, valeursTroncon, 0, Math.min(valeurs.length, valeursTroncon.length));
        }
        if (enregistrer)
        {
            couche.getDon().modifieEnreg(getNum(), valeursTroncon);
        }
    }

    public String getIdgdf()
    {
        return getValeur(LocalisationInfo.CHAMP_IDGDF_ROUTE);
    }

    public String getNom()
    {
        return getValeur(LocalisationInfo.CHAMP_NOM_ROUTE);
    }

    public String getIdgdfDeb()
    {
        return getValeur(LocalisationInfo.CHAMP_IDGDFDEB_ROUTE);
    }

    public String getIdgdfFin()
    {
        return getValeur(LocalisationInfo.CHAMP_IDGDFFIN_ROUTE);
    }

    public String getDF()
    {
        return getValeur(LocalisationInfo.CHAMP_SENS_ROUTE);
    }

    public String getType()
    {
        return getValeur(LocalisationInfo.CHAMP_TYPE_ROUTE);
    }

    /**
     * Longueur du champ 4, ou celle de la géométrie quand le champ est vide.
     */
    public int getLongueur()
    {
        double longueur = LocalisationInfo.getDouble(getValeur(LocalisationInfo.CHAMP_LONGUEUR_ROUTE));
        if (longueur > 0)
        {
            return (int) Math.round(longueur);
        }
        chargerPoints();
        return Geometry.calculerLongueur(x, y);
    }

    public boolean estADoubleSens()
    {
        return LocalisationInfo.estTronconDoubleSens(this);
    }

    public boolean estASensUnique()
    {
        return LocalisationInfo.estTronconSensUnique(this);
    }

    public boolean estUnRondPoint()
    {
        return LocalisationInfo.estTronconRondPoint(getType());
    }

    public boolean estInverse()
    {
        return inverse;
    }

    public void setInverse(boolean inverse)
    {
        this.inverse = inverse;
    }

    // ------------------------------------------------------------------ géométrie

    private void chargerPoints()
    {
        if (x == null)
        {
            x = couche.getCont().getX(getNum());
            y = couche.getCont().getY(getNum());
        }
    }

    private static float[] retourner(float[] valeurs)
    {
        float[] resultat = new float[valeurs.length];
        for (int i = 0; i < valeurs.length; i++)
        {
            resultat[i] = valeurs[valeurs.length - 1 - i];
        }
        return resultat;
    }

    /**
     * Retourne l'ordre des points rangés : la recherche du tronçon suivant repart alors de l'autre
     * extrémité.
     */
    public void inverserPoints()
    {
        chargerPoints();
        x = retourner(x);
        y = retourner(y);
    }

    /**
     * Abscisses des points dans le sens de parcours.
     */
    public float[] getX()
    {
        chargerPoints();
        return inverse ? retourner(x) : x;
    }

    /**
     * Ordonnées des points dans le sens de parcours.
     */
    public float[] getY()
    {
        chargerPoints();
        return inverse ? retourner(y) : y;
    }

    public int getNbPoints()
    {
        chargerPoints();
        return x.length;
    }

    public GeoPoint getPointDebut()
    {
        chargerPoints();
        return new GeoPoint(x[0], y[0]);
    }

    public GeoPoint getPointFin()
    {
        chargerPoints();
        return new GeoPoint(x[x.length - 1], y[y.length - 1]);
    }

    /**
     * Premier point dans le sens de parcours.
     */
    public GeoPoint getPremierPoint()
    {
        return inverse ? getPointFin() : getPointDebut();
    }

    /**
     * Dernier point dans le sens de parcours.
     */
    public GeoPoint getDernierPoint()
    {
        return inverse ? getPointDebut() : getPointFin();
    }

    public GeoPoints getPoints()
    {
        return getPoints(0, getNbPoints() - 1);
    }

    /**
     * Points d'indices debut à fin compris, dans le sens de parcours.
     */
    public GeoPoints getPoints(int debut, int fin)
    {
        float[] listeX = getX();
        float[] listeY = getY();
        GeoPoints points = new GeoPoints();
        for (int i = debut; i <= fin; i++)
        {
            points.ajouter(new GeoPoint(listeX[i], listeY[i]));
        }
        return points;
    }

    // ------------------------------------------------------------------ référentiels

    /**
     * Éléments du champ séparés par ";" (vide pour un champ vide).
     */
    public Vector getReferentiels(int champ)
    {
        return LocalisationInfo.recupDonneesLocalisation(getValeur(champ));
    }

    public Vector getAbscissesReferentiel(int champ)
    {
        return getReferentiels(champ);
    }

    /**
     * Abscisse de début de parcours dans le repère de la géométrie (0, ou la longueur si inverse).
     */
    public int getAbscisseMinimum()
    {
        return inverse ? getLongueur() : 0;
    }

    public int getAbscisseMaximum()
    {
        return inverse ? 0 : getLongueur();
    }

    /**
     * Un PR ou un point alertc du tronçon et sa distance au début du parcours.
     */
    private static class Repere
    {
        Object objet;
        double distance;

        Repere(Object objet, double distance)
        {
            this.objet = objet;
            this.distance = distance;
        }
    }

    /**
     * Repères d'un couple de champs (localisants, abscisses) rangés dans le sens de parcours. Les PR
     * illisibles et les points alertc inconnus sont ignorés.
     */
    private Vector<Repere> getReperes(boolean pr)
    {
        Vector<Repere> reperes = new Vector<Repere>();
        if (!pr && ListeEntiteAlertc.getListeEntiteAlertc() == null)
        {
            return reperes;
        }
        Vector localisants = getReferentiels(pr ? LocalisationInfo.CHAMP_NUMERO_PRPK : LocalisationInfo.CHAMP_LOCALISANT_ALERTC);
        Vector abscisses = getAbscissesReferentiel(pr ? LocalisationInfo.CHAMP_DISTANCE_PRPK : LocalisationInfo.CHAMP_DISTANCE_ALERTC);
        int longueur = getLongueur();
        for (int i = 0; i < localisants.size() && i < abscisses.size(); i++)
        {
            double abscisse = LocalisationInfo.getDouble(((String) abscisses.get(i)).trim());
            String localisant = ((String) localisants.get(i)).trim();
            if (abscisse < 0)
            {
                continue;
            }
            Object objet;
            if (pr)
            {
                EntitePr entitePr = new EntitePr(localisant);
                if (entitePr.estNulle())
                {
                    continue;
                }
                if (entitePr.getRoute() == null)
                {
                    entitePr.setRoute(getNom());
                }
                objet = new LocalisantPr(entitePr, entitePr.getAbscisse());
            }
            else
            {
                LocalisantAlertc alertc = new LocalisantAlertc(localisant, Math.round(abscisse));
                if (alertc.estVide())
                {
                    continue;
                }
                objet = alertc;
            }
            double distance = inverse ? longueur - abscisse : abscisse;
            int j = reperes.size();
            while (j > 0 && reperes.get(j - 1).distance > distance)
            {
                j--;
            }
            reperes.add(j, new Repere(objet, distance));
        }
        return reperes;
    }

    private static boolean estEvite(Object objet, Object aEviter)
    {
        if (aEviter == null)
        {
            return false;
        }
        if (objet instanceof LocalisantPr)
        {
            return ((LocalisantPr) objet).equals((LocalisantPr) aEviter);
        }
        return ((LocalisantAlertc) objet).equals((LocalisantAlertc) aEviter);
    }

    /**
     * Repère le plus loin (max) ou le plus proche (min) du début de parcours dont la distance est
     * dans ]minExclu, max] pour max et dans [min, maxExclu[ pour min, autre que aEviter.
     */
    private Object getExtreme(boolean pr, boolean max, Object aEviter, double borneBasse, double borneHaute)
    {
        Object resultat = null;
        for (Repere repere : getReperes(pr))
        {
            boolean dedans = max ? (repere.distance > borneBasse && repere.distance <= borneHaute)
                    : (repere.distance >= borneBasse && repere.distance < borneHaute);
            if (dedans && !estEvite(repere.objet, aEviter))
            {
                if (resultat == null || max)
                {
                    resultat = repere.objet;
                }
            }
        }
        return resultat;
    }

    private GeoPositionnement getPositionnement(boolean pr, Object recherche, boolean egalite, boolean testBaionnette)
    {
        if (recherche == null)
        {
            return null;
        }
        for (Repere repere : getReperes(pr))
        {
            boolean trouve;
            if (pr)
            {
                trouve = egalite ? ((LocalisantPr) repere.objet).equals((LocalisantPr) recherche)
                        : ((LocalisantPr) recherche).equals(((LocalisantPr) repere.objet).getEntitePr(), testBaionnette);
            }
            else
            {
                trouve = ((LocalisantAlertc) repere.objet).equals((LocalisantAlertc) recherche);
            }
            if (trouve)
            {
                GeoPositionnement positionnement = new GeoPositionnement(this, repere.distance);
                positionnement.setObjet(repere.objet);
                return positionnement;
            }
        }
        return null;
    }

    public boolean estPR()
    {
        return !getReferentiels(LocalisationInfo.CHAMP_NUMERO_PRPK).isEmpty();
    }

    /**
     * PR du tronçon dans le sens de parcours.
     */
    public Vector<LocalisantPr> getPR()
    {
        Vector<LocalisantPr> listePr = new Vector<LocalisantPr>();
        for (Repere repere : getReperes(true))
        {
            listePr.add((LocalisantPr) repere.objet);
        }
        return listePr;
    }

    /**
     * PR du tronçon égaux au PR donné, null si aucun.
     */
    public Vector<LocalisantPr> getPR(LocalisantPr pr)
    {
        Vector<LocalisantPr> listePr = new Vector<LocalisantPr>();
        for (LocalisantPr prTroncon : getPR())
        {
            if (prTroncon.equals(pr))
            {
                listePr.add(prTroncon);
            }
        }
        return listePr.isEmpty() ? null : listePr;
    }

    /**
     * Dernier PR dans le sens de parcours, autre que pr.
     */
    public LocalisantPr getPrMax(LocalisantPr pr)
    {
        return (LocalisantPr) getExtreme(true, true, pr, -Double.MAX_VALUE, Double.MAX_VALUE);
    }

    /**
     * Premier PR dans le sens de parcours, autre que pr.
     */
    public LocalisantPr getPrMin(LocalisantPr pr)
    {
        return (LocalisantPr) getExtreme(true, false, pr, -Double.MAX_VALUE, Double.MAX_VALUE);
    }

    /**
     * Dernier PR, autre que pr, dont la distance au début du parcours est dans ]distanceMin,
     * distanceMax].
     */
    public LocalisantPr getPrMax(LocalisantPr pr, long distanceMin, int distanceMax)
    {
        return (LocalisantPr) getExtreme(true, true, pr, distanceMin, distanceMax);
    }

    /**
     * Premier PR, autre que pr, dont la distance au début du parcours est dans [distanceMin,
     * distanceMax[.
     */
    public LocalisantPr getPrMin(LocalisantPr pr, int distanceMin, long distanceMax)
    {
        return (LocalisantPr) getExtreme(true, false, pr, distanceMin, distanceMax);
    }

    /**
     * Le tronçon a-t-il un PR au début de son parcours ?
     */
    public boolean aPrDebut()
    {
        return getExtreme(true, false, null, -Double.MAX_VALUE, 1) != null;
    }

    /**
     * Le tronçon a-t-il un PR à la fin de son parcours ?
     */
    public boolean aPrFin()
    {
        return getExtreme(true, true, null, getLongueur() - 1, Double.MAX_VALUE) != null;
    }

    /**
     * Position d'un PR du tronçon (l'objet de la position est ce PR).
     */
    public GeoPositionnement getPositionnementPR(LocalisantPr pr)
    {
        return getPositionnement(true, pr, true, false);
    }

    /**
     * Position du point PR de même numéro que le PR recherché (les abscisses de baïonnette ne sont
     * pas comparées avec testBaionnette).
     */
    public GeoPositionnement getPositionnementPR(LocalisantPr pr, boolean testBaionnette)
    {
        return getPositionnement(true, pr, false, testBaionnette);
    }

    public GeoPositionnement getPositionnement(LocalisantPr pr)
    {
        return getPositionnementPR(pr);
    }

    public boolean estAlertc()
    {
        return !getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC).isEmpty();
    }

    /**
     * Points alertc du tronçon dans le sens de parcours ; leur distance est leur abscisse sur la
     * géométrie.
     */
    public Vector<LocalisantAlertc> getAlertc()
    {
        Vector<LocalisantAlertc> listeAlertc = new Vector<LocalisantAlertc>();
        for (Repere repere : getReperes(false))
        {
            listeAlertc.add((LocalisantAlertc) repere.objet);
        }
        return listeAlertc;
    }

    public LocalisantAlertc getAlertcMax()
    {
        return getAlertcMax(null);
    }

    public LocalisantAlertc getAlertcMin()
    {
        return getAlertcMin(null);
    }

    public LocalisantAlertc getAlertcMax(LocalisantAlertc alertc)
    {
        return (LocalisantAlertc) getExtreme(false, true, alertc, -Double.MAX_VALUE, Double.MAX_VALUE);
    }

    public LocalisantAlertc getAlertcMin(LocalisantAlertc alertc)
    {
        return (LocalisantAlertc) getExtreme(false, false, alertc, -Double.MAX_VALUE, Double.MAX_VALUE);
    }

    public LocalisantAlertc getAlertcMax(LocalisantAlertc alertc, long distanceMin, int distanceMax)
    {
        return (LocalisantAlertc) getExtreme(false, true, alertc, distanceMin, distanceMax);
    }

    public LocalisantAlertc getAlertcMin(LocalisantAlertc alertc, int distanceMin, long distanceMax)
    {
        return (LocalisantAlertc) getExtreme(false, false, alertc, distanceMin, distanceMax);
    }

    public boolean aAlertcDebut()
    {
        return getExtreme(false, false, null, -Double.MAX_VALUE, 1) != null;
    }

    public boolean aAlertcFin()
    {
        return getExtreme(false, true, null, getLongueur() - 1, Double.MAX_VALUE) != null;
    }

    public GeoPositionnement getPositionnementAlertc(LocalisantAlertc alertc)
    {
        return getPositionnement(false, alertc, true, false);
    }

    /**
     * Le point alertc est-il au début du parcours du tronçon (abscisse minimum) ?
     *
     * @param verifierPresence exiger aussi que le point soit un point alertc du tronçon
     */
    public static boolean estAlertcDebut(InfoTroncon troncon, LocalisantAlertc alertc, boolean verifierPresence)
    {
        return alertc != null && !alertc.estVide() && alertc.getDistanceAlertc() == troncon.getAbscisseMinimum()
                && (!verifierPresence || troncon.getPositionnementAlertc(alertc) != null);
    }

    public static boolean estAlertcFin(InfoTroncon troncon, LocalisantAlertc alertc, boolean verifierPresence)
    {
        return alertc != null && !alertc.estVide() && alertc.getDistanceAlertc() == troncon.getAbscisseMaximum()
                && (!verifierPresence || troncon.getPositionnementAlertc(alertc) != null);
    }

    /**
     * Place le point alertc sur le tronçon à son abscisse (getDistanceAlertc) : le point déjà
     * présent est déplacé, sinon il est ajouté.
     */
    public void ajouterAlertc(LocalisantAlertc alertc)
    {
        Vector localisants = getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC);
        Vector abscisses = getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC);
        int indice = indiceAlertc(localisants, alertc);
        if (indice == -1)
        {
            localisants.add(alertc.getEntiteAlertc().toString(null));
            abscisses.add(String.valueOf(alertc.getDistanceAlertc()));
        }
        else
        {
            abscisses.set(indice, String.valueOf(alertc.getDistanceAlertc()));
        }
        modifierAlertc(localisants, abscisses);
    }

    /**
     * Retire le point alertc de ce tronçon et le place sur le tronçon de destination.
     */
    public void deplacerAlertc(LocalisantAlertc alertc, InfoTroncon destination)
    {
        Vector localisants = getReferentiels(LocalisationInfo.CHAMP_LOCALISANT_ALERTC);
        Vector abscisses = getAbscissesReferentiel(LocalisationInfo.CHAMP_DISTANCE_ALERTC);
        int indice = indiceAlertc(localisants, alertc);
        if (indice != -1)
        {
            localisants.remove(indice);
            if (indice < abscisses.size())
            {
                abscisses.remove(indice);
            }
            modifierAlertc(localisants, abscisses);
        }
        destination.ajouterAlertc(alertc);
    }

    private static int indiceAlertc(Vector localisants, LocalisantAlertc alertc)
    {
        for (int i = 0; i < localisants.size(); i++)
        {
            if (alertc.contains((String) localisants.get(i)))
            {
                return i;
            }
        }
        return -1;
    }

    private void modifierAlertc(Vector localisants, Vector abscisses)
    {
        String[] valeurs = getValeurs();
        valeurs[LocalisationInfo.CHAMP_LOCALISANT_ALERTC] = String.join(LocalisationInfo.SEPARATEUR_LOCALISATION, localisants);
        valeurs[LocalisationInfo.CHAMP_DISTANCE_ALERTC] = String.join(LocalisationInfo.SEPARATEUR_LOCALISATION, abscisses);
        modifier(valeurs, LocalisationInfo.appliquerChangementFinRoute);
    }

    /**
     * Deux tronçons sont égaux s'ils ont le même idgdf dans la même couche.
     */
    @Override
    public boolean equals(Object objet)
    {
        if (!(objet instanceof InfoTroncon) || troncon == null || ((InfoTroncon) objet).troncon == null)
        {
            return objet == this;
        }
        InfoTroncon autre = (InfoTroncon) objet;
        return getIdgdf().equals(autre.getIdgdf()) && getCouche().getNom().equals(autre.getCouche().getNom());
    }

    @Override
    public int hashCode()
    {
        return troncon == null ? 0 : getIdgdf().hashCode();
    }
}

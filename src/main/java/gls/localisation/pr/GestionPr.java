package gls.localisation.pr;

import symelin.Enregistrement;
import symelin.ICouche;

import gls.comparator.CollatorFactory;
import gls.comparator.MyCollator;
import gls.geometry.GeoPoint;
import gls.geometry.GeoPositionnement;
import gls.geometry.Geometry;
import gls.localisation.InfoTroncon;
import gls.localisation.LocalisationInfo;
import gls.localisation.distance.Distance;
import gls.localisation.distance.DistanceInfo;
import gls.localisation.exception.ErreurPR;
import gls.localisation.recherche.Recherche;
import gls.localisation.tri.TriRoute;
import gls.outils.GLS;
import gls.outils.OutilsSymeLin;

import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Classe permettant de gérer les pr
 *
 */
public class GestionPr {

    private static final Logger log = Logger.getLogger(GestionPr.class);

    /**
     * Retourne la liste des PR disponibles sur une route
     *
     * @param route Nom de la route
     * @return Vector<String> Liste de PR
     */
    public static Vector<String> getPr(String route) {
        return GestionPr.getPr(route, false);
    }

    /**
     * Verifier si deux PRs sont sur le meme departements.
     *
     * @param pr1
     * @param pr2
     * @return boolean, true si les deux sont sur le meme departements
     */
    public static boolean estMemeDepartement(LocalisantPr pr1, LocalisantPr pr2) {
        // A missing PR cannot contradict the other one, so the pair is treated as being in the
        // same department.
        if ((pr1 == null) || (pr2 == null)) {
            return true;
        }

        return estMemeDepartement(pr1.getDepartement(), pr2.getDepartement());
    }

    /**
     * Verifier si deux PRs sont sur le meme departements par rapport au id de
     * departements.
     *
     * @param deptPr1 departement du premier PR
     * @param deptPr2 departement du second PR
     * @return boolean, true si les deux sont sur le meme departements
     */
    public static boolean estMemeDepartement(int deptPr1, int deptPr2) {
        // -1 stands for an unknown department and matches any other value. So (-1, 13) and (13,
        // 13) give true, and (13, 14) gives false.
        return (deptPr1 == -1) || (deptPr2 == -1) || (deptPr1 == deptPr2);
    }

    /**
     * Retourne la liste des PR disponibles sur une route
     *
     * @param route Nom de la route
     * @param pourComboBox est destiner pour une combo
     * @return Vector<String> Liste de PR
     */
    public static Vector<String> getPr(String route, boolean pourComboBox) {

        Vector<String> listePr = new Vector<String>();
        try {
            // Records are matched on column 0 against the route name, and the PR label is read
            // from column 1. Empty labels are skipped.
            int[] indices = {0};
            String[] valeurs = {route};
            Enregistrement[] enregistrements = Recherche.getEnregistrements(LocalisationInfo.getCouche("pr"), indices, valeurs);

            if (!GLS.estVide(enregistrements)) {
                for (Enregistrement enr : enregistrements) {
                    String pr = enr.getValeur(1);
                    if (!GLS.estVide(pr)) {
                        listePr.add(pr);
                    }
                }
            }
        } catch (Exception e) {
            log.debug("#--> ERREUR GET PR ROUTE INEXISTANT " + route);
        }

        MyCollator collator = (MyCollator) CollatorFactory.create();

        listePr = collator.sortIntegerPositif(listePr);

        if (pourComboBox) {
            // The blank entry is added after sorting so that it stays first in the combo.
            listePr.add(0, "");
        }

        return listePr;
    }

    /**
     * Retourne le numero de PR
     *
     * @param pr Chaine du PR
     * @return Numero du PR
     */
    public static final int getNumeroPr(String pr) {
        LocalisantPr localisantPr = new LocalisantPr(pr);
        // The PR number is whatever LocalisantPr parses from the string.
        return localisantPr.getPr();
    }

    /**
     * Retourne la distance inter PR entre un PR precedent et le PR courant.
     *
     * @param tri Tri
     * @param pr LocalisantPr
     * @param sensPr Sens PR
     * @return DistanceInfo Informations sur la distance entre les deux PR
     */
    public static DistanceInfo getDistanceInterPrPrecedent(TriRoute tri, LocalisantPr pr, boolean sensPr) {
        // Against the PR direction, the PR that comes before in numbering lies after the position
        // on the tri, so the suivant search is used.
        if (!sensPr) {
            return getDistanceInterPrSuivant(tri, pr);
        }

        return getDistanceInterPrPrecedent(tri, pr);
    }

    /**
     * Retourne la distance inter PR entre un PR precedent et le PR courant.
     *
     * @param tri Tri
     * @param positionPr Position du PR
     * @param pr LocalisantPr
     * @param sensPr Sens PR
     * @return DistanceInfo Informations sur la distance entre les deux PR
     */
    public static DistanceInfo getDistanceInterPrPrecedent(TriRoute tri, GeoPositionnement positionPr, LocalisantPr pr, boolean sensPr) {
        if (!sensPr) {
            return getDistanceInterPrSuivant(tri, positionPr, pr);
        }

        return getDistanceInterPrPrecedent(tri, positionPr, pr);
    }

    /**
     * Retourne la distance inter PR entre un PR precedent et le PR courant.
     *
     * @param tri Tri
     * @param pr LocalisantPr
     * @return DistanceInfo Informations sur la distance entre les deux PR
     */
    public static DistanceInfo getDistanceInterPrPrecedent(TriRoute tri, LocalisantPr pr) {
        if (tri != null) {
            return getDistanceInterPrPrecedent(tri, tri.getIndiceTronconDepart(), tri.getGeoPositionnement(), pr);
        }

        return new DistanceInfo();
    }

    /**
     * Retourne la distance inter PR entre un PR precedent et le PR courant.
     *
     * @param tri Tri
     * @param iTroncon Indice du troncon
     * @param positionPr GeoPositionnement
     * @param pr LocalisantPr
     * @return DistanceInfo Informations sur la distance entre les deux PR
     */
    public static DistanceInfo getDistanceInterPrPrecedent(TriRoute tri, int iTroncon, GeoPositionnement positionPr, LocalisantPr pr) {
        DistanceInfo distanceInterPr = new DistanceInfo();

        // When the troncon index is null in LocalisationInfo's sense, an empty DistanceInfo is
        // returned and no search is made.
        if (!LocalisationInfo.estNulle(iTroncon)) {
            //On recherce le positionnement du PR precedent
            GeoPositionnement positionPrPrecedent;
            // With a single PR on the tri, the opposite end of the tri stands in for the previous
            // PR. The object from the tri is tagged with PrMin or PrMax so the distance code knows
            // which PR it carries.
            if (tri.getNbPr() == 1) {
                if (tri.aPrDebut()) {
                    positionPrPrecedent = tri.getDernierPositionnement();
                    positionPrPrecedent.setObjet(tri.getPrMin());
                } else {
                    positionPrPrecedent = tri.getPremierPositionnement();
                    positionPrPrecedent.setObjet(tri.getPrMax());
                }
            } else {
                positionPrPrecedent = getPositionPrPrecedent(tri, iTroncon, positionPr, pr);
            }

            if (positionPrPrecedent != null) {
                LocalisationInfo.ecrireLog("+--> Le pr precedent a été trouvé");
                //distance entre le pr et le PR precedent
                distanceInterPr = Distance.distanceEntrePositionnements(tri, positionPr, positionPrPrecedent);
            } else {
                LocalisationInfo.ecrireLog("+--> Le pr precedent n'a pas été trouvé");
                //si pas de pr precedent on prend la distance depuis le debut du troncon
                distanceInterPr.setDistance(positionPr.getDistanceDebut());
                for (int i = 0; i < iTroncon; i++) {
                    distanceInterPr.ajouterDistance(tri.getTronconSansException(i).getLongueur());
                }
            }
            // The malus takes 1 off positive distances only, so a zero distance stays zero.
            // Example: 920 becomes 919.
            if (LocalisationInfo.appliquerMalusDistanceInterPr) {
                if (distanceInterPr.getDistance() > 0) {
                    distanceInterPr.enleverDistance(1);
                }
            }
        }

        return distanceInterPr;
    }

    /**
     * Retourne la distance inter PR entre un PR precedent et le PR courant. toujours dans le sens du PR
     *
     * @param tri Tri
     * @param positionPr Position du PR
     * @param pr LocalisantPr
     * @return DistanceInfo Informations sur la distance entre les deux PR
     */
    public static DistanceInfo getDistanceInterPrPrecedent(TriRoute tri, GeoPositionnement positionPr, LocalisantPr pr) {
        // The troncon index is taken from the troncon of the given position, not from the tri's
        // starting troncon.
        int iTroncon = tri.getIndiceTroncon(positionPr.getTroncon());

        return getDistanceInterPrPrecedent(tri, iTroncon, positionPr, pr);
    }

    /**
     * Retourne le precedent PR.
     *
     * @param tri Tri
     * @return LocalisantPr PR recherche
     */
    public static LocalisantPr getPrPrecedent(TriRoute tri) {
        return getPrPrecedent(tri, tri.getIndiceTronconDepart(), tri.getGeoPositionnement(), null);
    }

    /**
     * Retourne le precedent PR.
     *
     * @param tri Tri
     * @param iTroncon Indice du troncon
     * @param tronconRecherche GeoPositionnement
     * @param pr LocalisantPr Pr a eviter
     * @return LocalisantPr PR recherche
     */
    public static LocalisantPr getPrPrecedent(TriRoute tri, int iTroncon, GeoPositionnement tronconRecherche, LocalisantPr pr) {
        if (tronconRecherche != null) {
            InfoTroncon troncon = tronconRecherche.getTroncon();
            LocalisantPr prPrecedent = null;

            LocalisationInfo.ecrireLogDebug("Est troncon pr courant " + tronconRecherche.getTroncon().estPR());
            //verification si le pr est sur le troncon courant
            if (tronconRecherche.getTroncon().estPR()) {
                LocalisationInfo.ecrireLogDebug("Recherche sur troncon courant precedents");
                // On the current troncon, only PRs from the start up to the searched position
                // qualify, and pr is excluded. The lower bound of -1 keeps a PR sitting at
                // distance 0.
                prPrecedent = tronconRecherche.getTroncon().getPrMax(pr, -1L, tronconRecherche.getDistanceDebut());
            }

            //verification sur les pr presents avant le PR cherche.
            int indiceTroncon = iTroncon - 1;

            // The search walks backwards one troncon at a time. It stops at the first troncon that
            // yields a PR, or when getTronconSansException returns null. If the current troncon
            // yields nothing, at least one earlier troncon is tried.
            while (prPrecedent == null && troncon != null) {
                troncon = tri.getTronconSansException(indiceTroncon);
                if (troncon != null) {
                    LocalisationInfo.ecrireLogDebug("Est troncon pr prec " + troncon.estPR());
                    prPrecedent = troncon.getPrMax(pr);
                    LocalisationInfo.ecrireLogDebug("Recherche sur les troncons precedents " + indiceTroncon);
                    indiceTroncon--;
                }
            }

            return prPrecedent;
        }
        return null;
    }

    /**
     * Ajouter une entite PR.
     *
     * @param nomRoute Route
     * @param pr Pr
     * @param point Position
     * @throws Exception Exception
     */
    public static void ajouterEntiteCouchePr(String nomRoute, String pr, GeoPoint point) throws Exception {
        // Without a type, the entity is created as a "PR", which also fills the last column with
        // the PR label.
        ajouterEntiteCouchePr(nomRoute, pr, "PR", point);
    }

    /**
     * Ajouter une point PR.
     *
     * @param nomRoute Route
     * @param pr Pr
     * @param type Type de l'entite
     * @param point Position
     * @throws Exception Exception
     */
    public static void ajouterEntiteCouchePr(String nomRoute, String pr, String type, GeoPoint point) throws Exception {
        Enregistrement entiteCouchePr = null;
        // A failing lookup is treated as "no entity", so the PR is inserted rather than moved.
        try {
            entiteCouchePr = Recherche.getEntiteCouchePr(nomRoute, pr, type);
        } catch (Exception e) {
        }

        //si entité est present on deplace le PR.
        if (entiteCouchePr != null) {
            deplacerEntiteCouchePr(nomRoute, pr, point);
        } //sinon on ajout.
        else {
            float[][] nouvellesCoordonnees = Geometry.toFloat(point);

            // Five attribute columns: route, PR, a blank, type, and the PR again only for type
            // "PR". Columns with no value get a single space.
            String[] donnees = new String[5];
            donnees[0] = nomRoute;
            donnees[1] = pr;
            donnees[2] = " ";
            donnees[3] = type;
            donnees[4] = GLS.egal(type, "PR") ? pr : " ";

            OutilsSymeLin.ajoutObjetCouche(LocalisationInfo.getCouche("pr"), donnees, nouvellesCoordonnees);
        }
    }

    /**
     * Deplacer une entite PR.
     *
     * @param nomRoute Route
     * @param pr Pr
     * @param point Position
     * @throws Exception Exception
     */
    public static void deplacerEntiteCouchePr(String nomRoute, String pr, GeoPoint point) throws Exception {
        // The entity is looked up by route and PR only, without the type used in
        // ajouterEntiteCouchePr.
        Enregistrement entiteCouchePr = Recherche.getEntiteCouchePr(nomRoute, pr);

        ICouche couchePr = LocalisationInfo.getCouche("pr");
        float[][] nouvellesCoordonnees = Geometry.toFloat(point);

        // The first two coordinate rows from Geometry.toFloat are passed as the new outline of the
        // entity.
        couchePr.modifieContourEntite(entiteCouchePr.getNum(), nouvellesCoordonnees[0], nouvellesCoordonnees[1]);
    }

    /**
     * Verification de la distance inter pr. si invalide et que la correction
     * automatique est possible, l'abscisse du pr est corrigee.
     *
     * @param distanceInterPr
     * @param pr
     * @return boolean, false si la distance est invalide et non corrigee
     */
    public static boolean verrificationDistanceInterPr(int distanceInterPr, LocalisantPr pr) {
        // The check only applies when the inter-PR distance is shorter than the PR abscissa and
        // the abscissa is not negative. Every other case is accepted as is.
        if ((distanceInterPr < pr.getDistancePr()) && !pr.estAbscisseNegatif()) {
            long distancePr = pr.getDistancePr();
            LocalisationInfo.ecrireLog("ERREUR DISTANCE INTER PR " + pr + " ERREUR - distance inter:" + distanceInterPr + " < "
                    + (distancePr));
            if (LocalisationInfo.correctionAutoAbscissePr) {
                // A limit of -1 removes the cap on the correction. Otherwise a gap equal to or
                // above the limit is refused. Example: abscissa 1050, inter distance 1000, limit
                // 100: the gap of 50 is corrected.
                if ((LocalisationInfo.differenceMaximumCorrectionAutoAbscissePr != -1)
                        && ((pr.getDistancePr() - (distanceInterPr)) >= LocalisationInfo.differenceMaximumCorrectionAutoAbscissePr)) {
                    LocalisationInfo.ecrireLog("ERREUR CORRECTION AUTO IMPOSSIBLE " + (pr.getDistancePr() - (distanceInterPr))
                            + " > " + LocalisationInfo.differenceMaximumCorrectionAutoAbscissePr);
                    return false;
                }
                LocalisationInfo.ecrireLog("CORRECTION AUTO " + pr + " --> NOUVELLE ABSCISSE " + distanceInterPr);
                // The new abscissa is one below the inter distance, so it ends up strictly
                // shorter, and it never goes below 0. Example: 1000 gives 999, and 0 gives 0.
                if (distanceInterPr > 0) {
                    pr.setDistancePr((distanceInterPr) - 1);
                } else {
                    pr.setDistancePr(0L);
                }

                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Retourne le precedent PR.
     *
     * @param tri TriRoute
     * @param tronconRecherche GeoPositionnement
     * @param pr LocalisantPr
     * @return LocalisantPr
     */
    public static LocalisantPr getPrPrecedent(TriRoute tri, GeoPositionnement tronconRecherche, LocalisantPr pr) {
        // The troncon index is found through the idgdf of the searched troncon.
        int i = tri.getIndiceTronconAtIdgdf(tronconRecherche.getTroncon().getIdgdf());

        return getPrPrecedent(tri, i, tronconRecherche, pr);
    }

    /**
     * Retourne le precedent PR.
     *
     * @param tri TriRoute
     * @param tronconRecherche GeoPositionnement
     * @return LocalisantPr
     */
    public static LocalisantPr getPrPrecedent(TriRoute tri, GeoPositionnement tronconRecherche) {
        int i = tri.getIndiceTronconAtIdgdf(tronconRecherche.getTroncon().getIdgdf());

        return getPrPrecedent(tri, i, tronconRecherche, null);
    }

    /**
     * Retourne le precedent PR.
     *
     * @param tri Tri
     * @param pr LocalisantPr
     * @return GeoPositionnement
     */
    public static GeoPositionnement getPositionPrPrecedent(TriRoute tri, LocalisantPr pr) {
        return getPositionPrPrecedent(tri, tri.getIndiceTronconDepart(), tri.getGeoPositionnement(), pr);
    }

    /**
     * Retourne le precedent PR.
     *
     * @param tri Tri
     * @param iTroncon Indice du troncon
     * @param tronconRecherche GeoPositionnement
     * @param pr LocalisantPr
     * @return GeoPositionnement Position du PR recherche
     */
    public static GeoPositionnement getPositionPrPrecedent(TriRoute tri, int iTroncon, GeoPositionnement tronconRecherche, LocalisantPr pr) {
        if (tronconRecherche != null) {
            GeoPositionnement positionnementPrPrecedent = null;
            InfoTroncon troncon = tronconRecherche.getTroncon();

            //verification si le pr est sur le troncon courant
            if (tronconRecherche.getTroncon().estPR()) {
                troncon = tronconRecherche.getTroncon();
                LocalisationInfo.ecrireLog("+--> PR A EVITER " + pr);
                // Same bounds as in getPrPrecedent: up to the position on the current troncon,
                // with pr excluded. The troncon's tri index is attached to the result.
                positionnementPrPrecedent = troncon.getPositionnementPR(troncon.getPrMax(pr, -1L, tronconRecherche.getDistanceDebut()));
                if (positionnementPrPrecedent != null) {
                    positionnementPrPrecedent.setIndiceTri(iTroncon);
                }
            }

            //verification sur les pr presents avant le PR cherche.
            int indiceTroncon = iTroncon - 1;

            while ((positionnementPrPrecedent == null) && (troncon != null)) {
                troncon = tri.getTronconSansException(indiceTroncon);
                if (troncon != null) {
                    if (troncon.estPR()) {
                        positionnementPrPrecedent = troncon.getPositionnementPR(troncon.getPrMax(pr));
                        if (positionnementPrPrecedent != null) {
                            // The index recorded is that of the troncon where the PR was actually
                            // found, not the starting one.
                            positionnementPrPrecedent.setIndiceTri(indiceTroncon);
                        }
                    }
                    indiceTroncon--;
                }
            }

            return positionnementPrPrecedent;
        }
        return null;
    }

    /**
     * Retourne le precedent PR.
     *
     * @param tri TriRoute
     * @param tronconRecherche GeoPositionnement
     * @param pr LocalisantPr
     * @return GeoPositionnement
     */
    public static GeoPositionnement getPositionPrPrecedent(TriRoute tri, GeoPositionnement tronconRecherche, LocalisantPr pr) {
        int i = tri.getIndiceTronconAtIdgdf(tronconRecherche.getTroncon().getIdgdf());

        return getPositionPrPrecedent(tri, i, tronconRecherche, pr);
    }

    /**
     * Retourne la distance inter PR entre le PR courant et un PR suivant.
     *
     * @param tri Tri
     * @param pr LocalisantPr
     * @param sensPr Sens PR
     * @return DistanceInfo Informations sur la distance entre les deux PR
     */
    public static DistanceInfo getDistanceInterPrSuivant(TriRoute tri, LocalisantPr pr, boolean sensPr) {

        // Mirror of the previous-distance dispatch. Against the PR direction, the next PR in
        // numbering is found behind the position.
        if (sensPr) {
            return getDistanceInterPrSuivant(tri, pr);
        }

        return getDistanceInterPrPrecedent(tri, pr);
    }

    /**
     * Retourne la distance inter PR entre le PR courant et un PR suivant.
     *
     * @param tri Tri
     * @param positionPr Position du PR
     * @param pr LocalisantPr
     * @param sensPr Sens PR
     * @return DistanceInfo Informations sur la distance entre les deux PR
     */
    public static DistanceInfo getDistanceInterPrSuivant(TriRoute tri, GeoPositionnement positionPr, LocalisantPr pr, boolean sensPr) {
        if (sensPr) {
            return getDistanceInterPrSuivant(tri, positionPr, pr);
        }

        return getDistanceInterPrPrecedent(tri, positionPr, pr);
    }

    /**
     * Retourne la distance inter PR entre le PR courant et un PR suivant.
     *
     * @param tri Tri
     * @param pr LocalisantPr
     * @return DistanceInfo Informations sur la distance entre les deux PR
     */
    public static DistanceInfo getDistanceInterPrSuivant(TriRoute tri, LocalisantPr pr) {
        if (tri != null) {
            return getDistanceInterPrSuivant(tri, tri.getIndiceTronconDepart(), tri.getGeoPositionnement(), pr);
        }

        return new DistanceInfo();
    }

    /**
     * Retourne la distance inter PR entre le PR courant et un PR suivant.
     *
     * @param tri Tri
     * @param positionPr Position du PR
     * @param pr LocalisantPr
     * @return DistanceInfo Informations sur la distance entre les deux PR
     */
    public static DistanceInfo getDistanceInterPrSuivant(TriRoute tri, GeoPositionnement positionPr, LocalisantPr pr) {
        int iTroncon = tri.getIndiceTroncon(positionPr.getTroncon());
        return getDistanceInterPrSuivant(tri, iTroncon, positionPr, pr);
    }

    /**
     * Retourne la distance inter PR entre le PR courant et un PR suivant.
     *
     * @param tri Tri
     * @param iTroncon Indice du troncon
     * @param positionPr GeoPositionnement
     * @param pr LocalisantPr
     * @return DistanceInfo Informations sur la distance entre les deux PR
     */
    public static DistanceInfo getDistanceInterPrSuivant(TriRoute tri, int iTroncon, GeoPositionnement positionPr, LocalisantPr pr) {
        DistanceInfo distanceInterPr = new DistanceInfo();
        if (!LocalisationInfo.estNulle(iTroncon)) {
            //On recherce le positionnement du PR suivant
            GeoPositionnement positionPrSuivant;
            // Same single-PR rule as the previous-PR search. The far end of the tri, tagged with
            // PrMin or PrMax, replaces the missing neighbour.
            if (tri.getNbPr() == 1) {
                if (tri.aPrDebut()) {
                    positionPrSuivant = tri.getDernierPositionnement();
                    positionPrSuivant.setObjet(tri.getPrMin());
                } else {
                    positionPrSuivant = tri.getPremierPositionnement();
                    positionPrSuivant.setObjet(tri.getPrMax());
                }
            } else {
                positionPrSuivant = getPositionPrSuivant(tri, positionPr, pr);
            }

            if (positionPrSuivant != null) {
                LocalisationInfo.ecrireLog("+--> Le pr suivant a été trouvé");
                //distance entre le pr et le PR suivant
                distanceInterPr = Distance.distanceEntrePositionnements(tri, positionPr, positionPrSuivant);
            } else {
                LocalisationInfo.ecrireLog("+--> Le pr suivant n'a pas été trouvé");
                //si pas de pr suivant on prend la distance jusqu'a la fin du troncon et des troncons suivants
                distanceInterPr.setDistance(positionPr.getDistanceFin());
                // Without a next PR, the distance runs to the end of the tri. It is the remaining
                // part of the current troncon plus the full length of every later troncon.
                // Example: distanceFin 80, two later troncons of 200 and 150 give 430.
                for (int i = iTroncon + 1; i < tri.getNbTroncons(); i++) {
                    distanceInterPr.ajouterDistance(tri.getTronconSansException(i).getLongueur());
                }
            }
            if (LocalisationInfo.appliquerMalusDistanceInterPr) {
                if (distanceInterPr.getDistance() > 0) {
                    distanceInterPr.enleverDistance(1);
                }
            }
        }

        return distanceInterPr;
    }

    /**
     * Retourne le suivant PR.
     *
     * @param tri TriRoute
     * @return LocalisantPr
     */
    public static LocalisantPr getPrSuivant(TriRoute tri) {
        if (tri != null) {
            return getPrSuivant(tri, tri.getIndiceTronconDepart(), tri.getGeoPositionnement(), null);
        }

        return null;
    }

    /**
     * Retourne le suivant PR.
     *
     * @param tri Tri
     * @param iTroncon Indice du troncon
     * @param tronconRecherche GeoPositionnement
     * @param pr LocalisantPr Pr a eviter
     * @return LocalisantPr
     */
    public static LocalisantPr getPrSuivant(TriRoute tri, int iTroncon, GeoPositionnement tronconRecherche, LocalisantPr pr) {
        if (tronconRecherche != null) {
            LocalisantPr prSuivant = null;
            InfoTroncon troncon = tronconRecherche.getTroncon();

            //verification si le pr est sur le troncon courant
            if (tronconRecherche.getTroncon().estPR()) {
                // On the current troncon, only PRs from the searched position to its end qualify,
                // and pr is excluded.
                prSuivant = tronconRecherche.getTroncon().getPrMin(pr, tronconRecherche.getDistanceDebut(), Long.MAX_VALUE);
            }

            //verification sur les pr presents apres le PR cherche.
            int indiceTroncon = iTroncon + 1;

            // The search walks forward until a PR is found or getTronconSansException returns
            // null.
            while ((prSuivant == null) && (troncon != null)) {
                troncon = tri.getTronconSansException(indiceTroncon);
                if (troncon != null) {
                    prSuivant = troncon.getPrMin(pr);
                    indiceTroncon++;
                }
            }

            return prSuivant;
        }
        return null;
    }

    public static LocalisantPr getPrSuivant(TriRoute tri, GeoPositionnement tronconRecherche, LocalisantPr pr) {
        int i = tri.getIndiceTronconAtIdgdf(tronconRecherche.getTroncon().getIdgdf());

        return getPrSuivant(tri, i, tronconRecherche, pr);
    }

    public static LocalisantPr getPrSuivant(TriRoute tri, GeoPositionnement tronconRecherche) {
        int i = tri.getIndiceTronconAtIdgdf(tronconRecherche.getTroncon().getIdgdf());

        return getPrSuivant(tri, i, tronconRecherche, null);
    }

    /**
     * Retourne le suivant PR.
     *
     * @param tri Tri
     * @param pr LocalisantPr
     * @return GeoPositionnement
     */
    public static GeoPositionnement getPositionPrSuivant(TriRoute tri, LocalisantPr pr) {
        if (tri != null) {
            return getPositionPrSuivant(tri, tri.getIndiceTronconDepart(), tri.getGeoPositionnement(), pr);
        }

        return null;
    }

    public static void miseAJourDepartementPR(TriRoute tri, LocalisantPr pr) {
        // The department is only looked up when the PR has none. A PR that cannot be placed on the
        // tri gets -1, which estMemeDepartement then accepts against any department.
        if (!pr.aDepartement()) {
            GeoPositionnement positionPr = Recherche.getPositionAtPR(tri, pr);
            if (positionPr != null) {
                pr.setDepartement(positionPr.getDepartement());
            } else {
                pr.setDepartement(-1);
            }
        }
    }

    /**
     * Retourne le suivant PR.
     *
     * @param tri Tri
     * @param iTroncon Indice du troncon
     * @param tronconRecherche GeoPositionnement
     * @param pr LocalisantPr
     * @return GeoPositionnement
     */
    public static GeoPositionnement getPositionPrSuivant(TriRoute tri, int iTroncon, GeoPositionnement tronconRecherche, LocalisantPr pr) {
        if (tronconRecherche != null) {
            GeoPositionnement positionnementPrSuivant = null;
            InfoTroncon troncon = tronconRecherche.getTroncon();
            LocalisationInfo.ecrireLogDebug("Nb troncons " + tri.getNbTroncons());
            //verification si le pr est sur le troncon courant
            if (troncon.estPR()) {
                LocalisationInfo.ecrireLogDebug("Est pr troncon recherche");
                positionnementPrSuivant = troncon.getPositionnementPR(troncon.getPrMin(pr, tronconRecherche.getDistanceDebut(), Long.MAX_VALUE));
                if (positionnementPrSuivant != null) {
                    positionnementPrSuivant.setIndiceTri(iTroncon);
                }
            }

            //verification sur les pr presents apres le PR cherche.
            int indiceTroncon = iTroncon + 1;

            while ((positionnementPrSuivant == null) && (troncon != null)) {
                troncon = tri.getTronconSansException(indiceTroncon);
                if (troncon != null) {
                    LocalisationInfo.ecrireLogDebug("Recherche sur le troncon " + indiceTroncon + troncon.estPR());
                    if (troncon.estPR()) {
                        positionnementPrSuivant = troncon.getPositionnementPR(troncon.getPrMin(pr));
                        if (positionnementPrSuivant != null) {
                            // The index recorded is that of the troncon where the next PR was
                            // found.
                            positionnementPrSuivant.setIndiceTri(indiceTroncon);
                        }
                    }
                    indiceTroncon++;
                }
            }

            return positionnementPrSuivant;
        }

        return null;
    }

    /**
     * Retourne le suivant PR.
     *
     * @param tri Tri
     * @param tronconRecherche GeoPositionnement
     * @param pr LocalisantPr
     * @return GeoPositionnement
     */
    public static GeoPositionnement getPositionPrSuivant(TriRoute tri, GeoPositionnement tronconRecherche, LocalisantPr pr) {
        int i = tri.getIndiceTronconAtIdgdf(tronconRecherche.getTroncon().getIdgdf());

        return getPositionPrSuivant(tri, i, tronconRecherche, pr);
    }

    public static boolean getSensPr(TriRoute tri, GeoPositionnement positionnementFin) throws ErreurPR {
        if (tri == null) {
            throw new ErreurPR("SENS PR IMPOSSIBLE A DETERMINER # TRI NUL");
        }

        // Any failure from estApres is turned into ErreurPR with the same message as a null tri,
        // and the original exception is not kept.
        try {
            return tri.estApres(positionnementFin);
        } catch (Exception e) {
            throw new ErreurPR("SENS PR IMPOSSIBLE A DETERMINER # TRI NUL");
        }
    }

    public static boolean getSensPr(TriRoute tri, GeoPositionnement positionnementDebut, GeoPositionnement positionnementFin) throws ErreurPR {
        if (tri != null) {
            // A failed comparison and a null tri both end in the same ErreurPR, and the cause is
            // dropped.
            try {
                return tri.estApres(positionnementDebut, positionnementFin);
            } catch (Exception e) {
            }
        }
        throw new ErreurPR("#--> SENS PR IMPOSSIBLE A DETERMINER # TRI NUL");
    }

    public static boolean getSensPr(LocalisantPr prAvant, LocalisantPr prApres) throws ErreurPR {
        if ((prAvant == null) || (prApres == null)) {
            throw new ErreurPR("#--> SENS PR IMPOSSIBLE A DETERMINER # LOCALISANTS NULS");
        } else {
            return (prAvant.estAvant(prApres, false));
        }
    }

    public static boolean getSensPr(EntitePr prAvant, EntitePr prApres) throws ErreurPR {
        if ((prAvant == null) || (prApres == null)) {
            throw new ErreurPR("#--> SENS PR IMPOSSIBLE A DETERMINER # ENTITES NULLES");
        }

        // Both entities must carry a department, and the departments must match or one must be -1.
        // PR 0 is then handled before the plain comparison: a following 0 means forward, and a
        // preceding 0 means backward. So (5, 0) gives true, (0, 5) gives false, and (3, 3) gives
        // true.
        if (prAvant.aDepartement() && prApres.aDepartement() && GestionPr.estMemeDepartement(prAvant.getDepartement(), prApres.getDepartement())) {
            if (prApres.getPr() == 0) {
                return true;
            }

            if (prAvant.getPr() == 0) {
                return false;
            }

            return (prAvant.getPr() <= prApres.getPr());
        }

        // Different departments, or a department missing: an ascending pair counts as forward only
        // if non-consecutive PRs are allowed or prApres is exactly prAvant + 1. With the flag off,
        // (4, 5) gives true and (4, 7) gives false.
        if (prAvant.getPr() <= prApres.getPr()) {
            return LocalisationInfo.autoriserPrNonConsecutif || ((prAvant.getPr() + 1) == prApres.getPr());
        }

        // Different departments with prAvant greater than prApres: when non-consecutive PRs are
        // allowed the answer is always false; otherwise it is true unless prApres is exactly one
        // below. With the flag off, (5, 4) gives false and (7, 4) gives true.
        return !LocalisationInfo.autoriserPrNonConsecutif && ((prAvant.getPr() - 1) != prApres.getPr());
    }
}

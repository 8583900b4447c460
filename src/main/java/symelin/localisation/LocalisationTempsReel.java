/*
 * Singleton that turns successive positions into a readable location: commune, road, PR with
 * abscissa, and direction of travel along the PR. miseAJourLocalisation projects the position to
 * UTM, takes the commune from the "zonecommune" layer and the nearest segment from the "class2"
 * layer, then derives the PR from that segment's fields. It compares the new PR with the previous
 * one on the same road to set sensPr. The getters, getLibelleLocalisation and miseAJourZoneOmbre
 * only read this shared state, so they reflect the last accepted update and should be called after
 * miseAJourLocalisation.
 */
package symelin.localisation;

import android.util.Log;

import symelin.Enregistrement;
import symelin.ICouche;
import symelin.LiensCD;
import symelin.android.CartoInfo;
import symelin.donctr.CoucheSql;
import symelin.donctr.FichierDonContSql;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.ZoneSensible;
import com.normetec.prismandroid.service.zonesensible.ZoneSensibleAProximite;
import com.normetec.prismandroid.vue.util.AndroidUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;

import commun.UnPoint;

import gls.localisation.pr.LocalisantPr;
import gls.outils.GLS;

import java.io.File;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Vector;

/**
 * Classe qui permet de localiser la dernière position
 *
 *
 */
public class LocalisationTempsReel
{
    private static final String    LOGCAT_TAG                       = "LocalisationTempsReel";
    /**
     * Default minimum distance, as measured by AndroidUtils.distance2, that a new position must
     * strictly exceed from the last accepted one before the location is recomputed.
     */
    private static final int       DISTANCE_ENTRE_POSITION     = 20;

    /**
     * Created on the first call to getInstance and reused afterwards.
     */
    private static LocalisationTempsReel localisaitonTempsReel = null;

    private ICouche              coucheZoneCommune;
    private ICouche              coucheClass2;

    private Position               dernierePosition                 = null;
    private List<ZoneSensible>   zonesOmbres;

    private String               commune;
    private String               pr;
    private String               abscisse;
    private String               axe;
    /**
     * -1 when direction is unknown, 1 when the PR increases between updates, 0 when it decreases;
     * getSensPr maps these to "(?)", "(+)" and "(-)".
     */
    private int                    sensPr                           = -1;
    /**
     * Both fields are refreshed on every non-null call to miseAJourLocalisation, even when the
     * update itself is skipped.
     */
    private double                 distanceDernierePosition;
    private boolean                memePosition;

    private int                    compteurPosition;

    /**
     * The two most recent PR localisations; each accepted update shifts prCourant into
     * prPrecedent.
     */
    LocalisantPr                   prCourant;
    LocalisantPr                   prPrecedent;

    private ZoneSensibleAProximite zonesSensiblesProches;

    /**
     * Opens both layers from the versioned vector database with only the "id" column, keyed on
     * PK_UID. The same file object is passed twice to LiensCD; the update later uses getCont() for
     * spatial searches and getDon() to read records.
     */
    protected LocalisationTempsReel(final String couche)
    {
        super();
        final List<String> columns = new Vector<String>();
        columns.add("id");
        final File path = MetierLocalisation.getDatabaseName(CartoInfo.VECTORIELLE, "_v" + PrismUtils.getCartoVectorielleVersion());
        final FichierDonContSql fDonContZC = new FichierDonContSql(path, "zonecommune", PrismUtils.getEpsg(), "PK_UID", columns);
        final FichierDonContSql fDonContClass2 = new FichierDonContSql(path, "class2", PrismUtils.getEpsg(), "PK_UID", columns);

        coucheZoneCommune = new CoucheSql("zonecommune");
        final LiensCD lZC = new LiensCD(fDonContZC, fDonContZC, null);
        coucheZoneCommune.seLiens(lZC);
        coucheClass2 = new CoucheSql("class2");
        final LiensCD lClass2 = new LiensCD(fDonContClass2, fDonContClass2, null);
        coucheClass2.seLiens(lClass2);
        compteurPosition = 0;
        commune = "";
        pr = "";
        abscisse = "";
        axe = "";
        prCourant = null;
        prPrecedent = null;
        zonesSensiblesProches = null;
    }

    /**
     * Joins commune, road and PR with " - ", adding the direction, e.g. commune "A", axe "D12", pr
     * "3", abscisse "250", sensPr 1 gives "A - D12 - 3+250 (+)". With an empty commune the text
     * starts with " - ". defaut is used only when all three parts are empty.
     */
    public String getLibelleLocalisation(final String defaut)
    {
        final StringBuffer sb = new StringBuffer();
        if (!MetierCommun.estVide(getCommune()))
        {
            sb.append(getCommune());
        }

        if (!MetierCommun.estVide(getAxe()))
        {
            sb.append(" - ");
            sb.append(getAxe());
        }
        if (!MetierCommun.estVide(getInfoPr()))
        {
            sb.append(" - ");
            sb.append(getInfoPr());
            sb.append(" " + getSensPr());
        }
        if (sb.length() == 0)
        {
            sb.append(defaut);
        }
        return sb.toString();
    }

    /**
     * retourne une instance du service
     *
     * @return l'instance du service
     */
    public static LocalisationTempsReel getInstance()
    {
        if (localisaitonTempsReel == null)
        {
            localisaitonTempsReel = new LocalisationTempsReel("class2");
        }
        return localisaitonTempsReel;
    }

    public boolean estDistanceDernierePositionAcceptable(final Position p)
    {
        return estDistanceDernierePositionAcceptable(p, DISTANCE_ENTRE_POSITION);
    }


    /**
     * A null position is never acceptable. The first position always is, since nothing has been
     * accepted yet. After that, a position must differ from the last accepted one and lie strictly
     * farther than distance. State is not modified.
     */
    public boolean estDistanceDernierePositionAcceptable(final Position p, int distance)
    {
        if (p != null)
        {
            if ((dernierePosition == null) || (!p.equals(dernierePosition) && AndroidUtils.distance2(p, dernierePosition) > distance))
            {
                return true;
            }
        }
        return false;
    }

    public boolean estMemePosition()
    {
        return memePosition;
    }

    public double getDistanceDernierePosition()
    {
        return distanceDernierePosition;
    }


    public void miseAJourLocalisation(final Position p)
    {
        miseAJourLocalisation(p, true, DISTANCE_ENTRE_POSITION);
    }

    public void miseAJourLocalisation(final Position p, boolean rechercheCommune, int minDistanceBetweenPos)
    {
        // Start time, used only for the execution-time log at the end.
        long t1 = GregorianCalendar.getInstance().getTimeInMillis();
        if (p != null)
        {
            if (dernierePosition != null)
            {
                distanceDernierePosition = AndroidUtils.distance2(p, dernierePosition);
                memePosition = p.equals(dernierePosition);
            }
            else
            {
                distanceDernierePosition = Double.MAX_VALUE;
                memePosition = false;
            }
            Log.d(LOGCAT_TAG, "miseAJourLocalisation : " +
                    !memePosition + " && " + (distanceDernierePosition > minDistanceBetweenPos));

            // dernierePosition changes only inside this branch. Small moves are therefore measured
            // against the last accepted point, not the last received one, and several of them add
            // up until the threshold is crossed.
            if (!memePosition && ((distanceDernierePosition > minDistanceBetweenPos)))
            {
                Log.d(LOGCAT_TAG, "miseAJourLocalisation : " + p.getX() + " / " + p.getY());
                UnPoint up = new UnPoint(p.getX(), p.getY());
                // Layer queries below use the UTM coordinates, not the raw position.
                up = up.toUTM(PrismUtils.getZoneUTM());
                Enregistrement enrZoneCommune = null;
                int[] indiceClass2;
                dernierePosition = p;
                if (rechercheCommune)
                {
                    // Searches within 100 of the point and takes the first entity found. If none
                    // is found, commune keeps its previous value.
                    final int[] indice = coucheZoneCommune.getCont().getAllNumEntXY(up, 100);
                    if ((indice != null) && (indice.length > 0))
                    {
                        enrZoneCommune = coucheZoneCommune.getDon().getEnreg(indice[0]);
                        if (enrZoneCommune != null)
                        {
                            commune = enrZoneCommune.getValeur(0);
                        }
                        else
                        {
                            commune = "";
                        }
                    }
                }
                else
                {
                    commune = "";
                }
                Enregistrement enrClass2;
                // Nearest class2 segment within 100.0; only the first index is used.
                indiceClass2 = coucheClass2.getCont().getAllNumEntXYPlusProche(up.x, up.y, 100.0);
                Log.d(LOGCAT_TAG, "indiceClass2 : " + (indiceClass2 != null ? indiceClass2.length : -1));
                if ((indiceClass2 != null) && (indiceClass2.length > 0))
                {
                    enrClass2 = coucheClass2.getDon().getEnreg(indiceClass2[0]);
                    // pr and abscisse start as null, so a record too short to hold the PR fields
                    // yields null values, which getInfoPr renders as empty.
                    axe = enrClass2.getValeur(1);
                    pr = null;
                    abscisse = null;
                    // Fields 13 and 14 are read only when the record has more than 14 values.
                    if (enrClass2.getValeurs().length > LayerUtil.CHAMP_ABSCISSE_PR_DEBUT_TRONCON)
                    {
                        pr = enrClass2.getValeur(LayerUtil.CHAMP_PR_DEBUT_TRONCON);
                    }
                    // "-1" or an empty value means the segment start carries no PR.
                    if ((pr != null) && !pr.equals("-1") && !pr.equals(""))
                    {
                        final double distance = ((FichierDonContSql) coucheClass2.getDon()).distanceDeutTroncon(enrClass2.getNum(), up.x, up.y);
                        // Field 6 holds semicolon-separated PLO labels; field 7 holds their
                        // abscissas along the segment, in the same order.
                        final String plosSurTroncon = enrClass2.getValeur(6);
                        if (plosSurTroncon.equals(""))
                        {
                            // Without PLOs, abscissa = distance from segment start + abscissa of
                            // the start PR, truncated, e.g. 35.7 + 120 gives "155".
                            pr = enrClass2.getValeur(LayerUtil.CHAMP_PR_DEBUT_TRONCON);
                            if (!pr.equals("-1") && !pr.equals(""))
                            {
                                abscisse = (Double.valueOf(distance + Double.parseDouble(enrClass2.getValeur(LayerUtil.CHAMP_ABSCISSE_PR_DEBUT_TRONCON)))).intValue() + "";
                            }
                        }
                        else
                        {
                            final String[] ploSurTroncon = plosSurTroncon.split(";");
                            final String[] ploAbsSurTroncon = enrClass2.getValeur(7).split(";");
                            String ploPrecedent = null;
                            double distancePrecedente = -1;
                            // recherche du dernier PLO situé avant la position sur le troncon
                            for (int i = 0; i < ploAbsSurTroncon.length; i++)
                            {
                                if (!ploSurTroncon[i].contains("+"))
                                {
                                    final double distancePLoSurTroncon = Double.valueOf(ploAbsSurTroncon[i]);
                                    if ((distance > distancePLoSurTroncon) && (distancePLoSurTroncon > distancePrecedente))
                                    {
                                        distancePrecedente = distancePLoSurTroncon;
                                        ploPrecedent = ploSurTroncon[i];
                                    }
                                }
                            }
                            // Position lies before every usable PLO, so the start PR and its
                            // abscissa are used.
                            if (ploPrecedent == null)
                            {
                                pr = enrClass2.getValeur(LayerUtil.CHAMP_PR_DEBUT_TRONCON);
                                abscisse = (Double.valueOf(distance + Double.parseDouble(enrClass2.getValeur(LayerUtil.CHAMP_ABSCISSE_PR_DEBUT_TRONCON)))).intValue() + "";
                            }
                            else
                            {
                                // Removes a parenthesised two-digit group, e.g. "12(01)" becomes
                                // "12".
                                pr = ploPrecedent.replaceAll("[(][0-9][0-9][)]", "");
                                abscisse = (Double.valueOf(distance - distancePrecedente)).intValue() + "";
                            }
                        }
                    }
                }
                else
                {
                    axe = "";
                    pr = "";
                    abscisse = "";
                }
                prPrecedent = prCourant;
                prCourant = new LocalisantPr(pr, abscisse);
                prCourant.setRoute(axe);
                // Direction is set only when both localisations name the same non-empty road; a
                // road change or first update resets it to unknown.
                if ((prPrecedent != null) && (!GLS.estVide(prCourant.getRoute())) && GLS.egal(prPrecedent.getRoute(), prCourant.getRoute()))
                {
                    if (prCourant.estApres(prPrecedent))
                    {
                        sensPr = 1;
                    }
                    else
                    {
                        sensPr = 0;
                    }
                }
                else
                {
                    sensPr = -1;
                }
                long t2 = GregorianCalendar.getInstance().getTimeInMillis();
                long exec = (t2 - t1);
                Log.d(LOGCAT_TAG, "miseAJourLocalisation exec time: " + exec);
            }
        }
        else
        {
            // A null position leaves the location untouched and only resets the distance and
            // same-position flags.
            distanceDernierePosition = Double.MAX_VALUE;

            memePosition = false;
        }
    }

    public String getSensPr()
    {
        switch (sensPr)
        {
        case -1:
            return "(?)";
        case 1:
            return "(+)";
        case 0:
            return "(-)";
        default:
            return "(?)";
        }
    }

    public int getCodeSensPr()
    {
        return sensPr;
    }

    public String getCommune()
    {
        return commune;
    }

    public String getAxe()
    {
        return axe;
    }

    public String getInfoPr()
    {
        // Combines PR and abscissa, e.g. "3" and "250" give "3+250", "3" and "-20" give "3-20",
        // and a null abscissa gives "3". An empty or "-1" PR gives "".
        return (GLS.estVide(pr) || pr.equals("-1")) ? "" : (pr + (abscisse == null || abscisse.startsWith("-") ? "" : "+") + (abscisse == null ? "" : abscisse));
    }

    public LocalisantPr getPrCourant()
    {
        return prCourant;
    }

    public LocalisantPr getPrPrecedent()
    {
        return prPrecedent;
    }

    public ZoneSensibleAProximite miseAJourZoneOmbre(final Position p)
    {
        return miseAJourZoneOmbre(p, 0);
    }


    /**
     * Shadow zones need a known direction and prCourant, both set by miseAJourLocalisation.
     * Otherwise the cached result is cleared and null is returned.
     */
    public ZoneSensibleAProximite miseAJourZoneOmbre(final Position p, int seuilAffichageApres)
    {
        Log.d(LOGCAT_TAG, "miseAJourZoneOmbre -- sensPR:" + sensPr);
        if (sensPr != -1)
        {
            zonesSensiblesProches = PrismUtils.getZonesOmbreProche(p, prCourant, sensPr, seuilAffichageApres);
        }
        else
        {
            zonesSensiblesProches = null;
        }
        return zonesSensiblesProches;
    }

    public Position getDernierePosition()
    {
        return dernierePosition;
    }


}

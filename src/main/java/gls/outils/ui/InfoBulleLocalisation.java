/*
 * Builds tooltip lines from a localization of the point. getLabels relocates one reused
 * Localisation object and, once it is positioned with construction info, lists the point in two
 * forms, the road, the start and end ALERT-C points, the PR position and the commune. Any
 * exception is logged, and the labels built so far are returned.
 */
package gls.outils.ui;

import symelin.CartesG2;

import gls.geometry.GeoPoint;
import gls.localisation.Localisation;
import gls.localisation.LocalisationInfo;
import gls.localisation.pr.LocalisantPr;
import gls.outils.ConstantesGLS;

import java.util.Vector;

/**
 * GESTION DES INFOBULLES POUR LA DEPLACEMENT DANS LE MODE LOCALISATION
 */
public class InfoBulleLocalisation extends InfoBulle
{
	/**
	 * Shared by every call; each getLabels call overwrites its state through relocaliser.
	 */
	private Localisation localisation;
	
	public InfoBulleLocalisation(CartesG2 carte)
	{
		super(carte);
		localisation = new Localisation();
	}

	@SuppressWarnings("unchecked")
	public Vector<LabelChamps> getLabels(GeoPoint point)
	{
		Vector<LabelChamps> labels = new Vector<LabelChamps>();
		try
		{
			localisation.relocaliser(point);
			
			if (localisation.estPositionnee() && localisation.getConstructionInfo() != null)
			{
				if (localisation.getPoint() != null)
				{
					//Generation sous forme UTM puis LL
					String libellePoint = "Point : (UTM) " + localisation.getPoint();
					labels.add(new LabelChamps(libellePoint));
					String libellePointLL = "Point : (LL) " + localisation.getPoint().toNewLL();
					labels.add(new LabelChamps(libellePointLL));
				}
				
				if (localisation.getRoute() != null)
				{
					String libelleRoute = "Sur la route " + localisation.getRoute();
					// Point lines are appended, while road, ALERT-C and PR lines go to index 0,
					// giving for example [PR, alertc fin, alertc debut, route, UTM, LL, commune].
					// Since dessiner draws index 0 at the bottom, the commune is on top and the PR
					// line at the bottom.
					labels.add(0,new LabelChamps(libelleRoute));
				}

				// ALERT-C lines are shown only when both ends are present.
				if (!localisation.getAlertcDebut().estVide() && !localisation.getAlertcFin().estVide())
				{
					String libelleAlertcDebut = "Point alertc debut " + localisation.getAlertcDebut().getEntiteAlertc().getLibelle()
						+ " (" + localisation.getAlertcDebut() + ")";
					labels.add(0,new LabelChamps(libelleAlertcDebut));
					String libelleAlertcFin = "Point alertc fin " + localisation.getAlertcFin().getEntiteAlertc().getLibelle()
						+ " (" + localisation.getAlertcFin() + ")";
					labels.add(0,new LabelChamps(libelleAlertcFin));
					
				}
				
				//GESTION DE LA LOCALISATION PAR PR
				if (!localisation.getPrDebut().estVide() && !localisation.getPrFin().estVide())
				{
					// The same PR by equals, at the same distance, gives a single "Au PR" line;
					// otherwise a "Du PR ... au PR ..." range is shown.
					if (localisation.getPrDebut().equals(localisation.getPrFin()) &&
						localisation.getPrDebut().getDistancePr() == localisation.getPrFin().getDistancePr())
					{
						String libelleAuPr = "Au PR " + localisation.getPrDebut();
						labels.add(0,new LabelChamps(libelleAuPr));
					}
					else
					{
						LocalisantPr prDebut = localisation.getPrDebut();
						LocalisantPr prFin = localisation.getPrFin();
						String libelleDuPr = "Du PR " + prDebut + " au PR " + prFin;
						labels.add(0,new LabelChamps(libelleDuPr));
					}
				
				}

				if (!ConstantesGLS.estVide(localisation.getCommune()))
				{
					String libelleCommune = "Commune : " + localisation.getCommune();
					labels.add(new LabelChamps(libelleCommune));
				}
			}
		}
		catch (Exception e)
		{
			// Failures are logged only at debug level, so the tooltip may show partial lines or
			// none.
			LocalisationInfo.ecrireLogDebug("#--> ERREUR LOCALISATION " + e);
		}
		return labels;
	}
}

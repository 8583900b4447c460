/*
 * Builds debug tooltip lines for road sections found near the point: for each section returned by
 * Recherche.getTroncons on LocalisationInfo.LISTE_ROUTES, it adds its name with layer and id, then
 * projected distance, DF and length, end points, ALERT-C values and PR values. A last line gives
 * the point converted by toNewLL.
 */
package gls.outils.ui;

import symelin.CartesG2;

import gls.geometry.GeoPoint;
import gls.geometry.GeoPositionnement;
import gls.localisation.InfoTroncon;
import gls.localisation.LocalisationInfo;
import gls.localisation.recherche.Recherche;

import java.util.Vector;

/**
 * GESTION DES INFOBULLES POUR LA DEPLACEMENT DANS LE MODE DEBUGGAGE
 */
public class InfoBulleDebug extends InfoBulle
{
	/**
	 * Decalage entre le label et le texte
	 */
	private static final String DECALAGE = "   ";
	
	public InfoBulleDebug(CartesG2 cartes)
	{
		super(cartes);
	}
	

	@SuppressWarnings("unchecked")
	public Vector<LabelChamps> getLabels(GeoPoint point)
	{
		// The search radius here is the literal 30, not DISTANCE_ACCROCHE; a null result only
		// skips the section lines.
		Vector<InfoTroncon> listeTroncons = Recherche.getTroncons(LocalisationInfo.LISTE_ROUTES,point,30);
		
		Vector<LabelChamps> listeLabels = new Vector<LabelChamps>();
		if (listeTroncons != null)
		{
			for (InfoTroncon troncon: listeTroncons)
			{
				GeoPositionnement position = new GeoPositionnement(point, troncon);
				String libelleTroncon = troncon.getNom() + " (" + troncon.getCouche().getNom() + " - " + troncon.getIdgdf() + ")";
				// Every line is inserted at index 0, so for one section the list becomes [point,
				// PR, ALC, EXT, DF, DIST, name]. With index 0 drawn at the bottom, each name sits
				// above its details and the point line ends up lowest.
				listeLabels.add(0,new LabelChamps(libelleTroncon));
				// DECALAGE indents the detail lines under their section name.
				String libelleDistance = DECALAGE.concat("DIST PRJ : " + position.getDistanceProjection());		
				listeLabels.add(0,new LabelChamps(libelleDistance));
				String libelleDf = DECALAGE.concat("DF : " + troncon.getDF() + " - LNG : " + troncon.getLongueur());				
				listeLabels.add(0,new LabelChamps(libelleDf));
				
				GeoPoint pointDebut = troncon.getPointDebut();
				GeoPoint pointFin = troncon.getPointFin();
				String libelleExt = DECALAGE.concat("EXT : " + pointDebut + " --> " + pointFin);				
				listeLabels.add(0,new LabelChamps(libelleExt));
				String libelleAlc = DECALAGE.concat("ALC : " + troncon.getValeur(LocalisationInfo.CHAMP_LOCALISANT_ALERTC) + " - " + troncon.getValeur(LocalisationInfo.CHAMP_DISTANCE_ALERTC));
				listeLabels.add(0,new LabelChamps(libelleAlc));
				String libellePr = DECALAGE.concat("PR : " + troncon.getValeur(LocalisationInfo.CHAMP_NUMERO_PRPK) + " - " + troncon.getValeur(LocalisationInfo.CHAMP_DISTANCE_PRPK));
				listeLabels.add(0,new LabelChamps(libellePr));
			}
		}
		String libellePoint = point.toNewLL().toString();
		listeLabels.add(0,new LabelChamps(libellePoint));
		return listeLabels;
	}
}

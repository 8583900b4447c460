/*
 * Holds one alertc location reference made of a point from ListeEntiteAlertc, a one-letter
 * direction string and a distance, where -1 marks a missing point or distance. Text forms such as
 * "123", "S123", "(pays)123" and "(pays)S123", optionally followed by "+distance", are parsed by
 * setLocalisant and setDistanceAlertc. They resolve the number through the static list, so that
 * list must be loaded first. The distance is tied to the point and is forced to -1 while no point
 * is set, which is why every constructor sets the point before the distance.
 */
package gls.localisation.alertc;

import gls.localisation.LocalisationInfo;
import gls.outils.ConstantesGLS;

import java.util.regex.Pattern;

public class LocalisantAlertc {

	/**
	 * A literal "+", so it must be quoted before split uses it as a regex.
	 */
	private static final String SEPARATEUR_DISTANCE = "+";

	private EntiteAlertc entiteAlertc = null;
	private String sensAlertc = null;
	private long distanceAlertc = -1;

	public LocalisantAlertc() {
		super();
	}

	/**
	 * Looks up the point with the default country of ListeEntiteAlertc. The direction stays null
	 * here, unlike the string constructors, which default it to "B".
	 */
	public LocalisantAlertc(long localisant, long distance) {
		super();
		setEntiteAlertc(localisant);
		setDistanceAlertc(distance);
	}

	public LocalisantAlertc(long localisant, String codePays, long distance) {
		super();
		setEntiteAlertc(localisant, codePays);
		setDistanceAlertc(distance);
	}

	/**
	 * Stores the given entity reference as is, with no lookup, and keeps the distance even when
	 * the entity is null.
	 */
	public LocalisantAlertc(EntiteAlertc entiteAlertc, long distanceAlertc,
			String sensAlertc) {
		super();
		this.entiteAlertc = entiteAlertc;
		this.distanceAlertc = distanceAlertc;
		this.sensAlertc = sensAlertc;
	}

	// Contructeur a partir du localisant et de la distance
	public LocalisantAlertc(String localisant, long distance) {
		super();
		setLocalisant(localisant);
		setDistanceAlertc(distance);
	}

	public LocalisantAlertc(String localisant, String distance) {
		super();
		setLocalisant(localisant);
		setDistanceAlertc(distance);
	}

	/**
	 * The copy shares the same EntiteAlertc reference.
	 */
	public LocalisantAlertc(LocalisantAlertc localisantAlertc) {
		this(localisantAlertc.getEntiteAlertc(),
				localisantAlertc.getDistanceAlertc(),
				localisantAlertc.getSensAlertc());
	}

	public LocalisantAlertc(LocalisantAlertc localisantAlertc, String sensAlertc) {
		this(localisantAlertc.getEntiteAlertc(),
				localisantAlertc.getDistanceAlertc(), sensAlertc);
	}

	// Contructeur pour une chaine "localisant+distance"
	public LocalisantAlertc(String localisant) throws Exception {
		// "123+45" splits into {"123", "45"}. Text without "+" yields a single element, and the
		// array constructor then fails on index 1.
		this(localisant.split(Pattern.quote(SEPARATEUR_DISTANCE)));
	}

	// Attention, le format du tableau d'entrée est le suivant : localisant,
	// distance
	public LocalisantAlertc(String[] localisants) throws Exception {
		// Element 0 is the point and element 1 the distance; any further elements are ignored.
		this(localisants[0], localisants[1]);
	}

	public void setEntiteAlertc(long alertc)
	{
		setEntiteAlertc(ListeEntiteAlertc.getLocalisant(alertc));
	}

	public void setEntiteAlertc(long alertc, String codePays)
	{
		setEntiteAlertc(ListeEntiteAlertc.getLocalisant(alertc,codePays));
	}

	public void setEntiteAlertc(EntiteAlertc entiteAlertc)
	{
		this.entiteAlertc = entiteAlertc;
	}

	public EntiteAlertc getEntiteAlertc()
	{
		return entiteAlertc;
	}

	// Decomposition (localisant, distance)
	public void setLocalisantAlertc(String localisant, long distance) {
		setLocalisant(localisant);
		setDistanceAlertc(distance);
	}

	// Recopie
	public void setLocalisantAlertc(LocalisantAlertc localisantAlertc) {
		// The point is set first so that setDistanceAlertc sees the new entity; the direction is
		// copied directly.
		setEntiteAlertc(localisantAlertc.getEntiteAlertc());
		sensAlertc = localisantAlertc.getSensAlertc();
		setDistanceAlertc(localisantAlertc.getDistanceAlertc());
	}

	// Decomposition localisant : "123", "S123", "(pays)123" ou "(pays)S123"
	public void setLocalisant(String localisant)
	{
		// Empty input leaves all fields unchanged.
		if (LocalisationInfo.estVide(localisant))
			return;
		long idloc = -1;
		char premierCaractere = localisant.charAt(0);
		String sensAlertc = null;
		String codePays = null;
		boolean estNumerique = ConstantesGLS.estNumerique(premierCaractere);

		try
		{
			// With plain digits the whole string is the number, the direction defaults to "B"
			// further down, and the default country is used.
			if (estNumerique)
				idloc = Long.parseLong(localisant);
			
			else if (premierCaractere == '(')
			{		
				int finCodePays = localisant.indexOf(')');
				if (finCodePays > 0)
				{
					codePays = localisant.substring(1, finCodePays);
					// A letter after ")" is the direction: "(XX)S123" gives country "XX",
					// direction "S" and number 123, while "(XX)123" has no direction. If nothing
					// follows ")", charAt throws; the exception is caught and the point is
					// cleared.
					if (!ConstantesGLS.estNumerique(localisant.charAt(finCodePays+1)))
					{
						sensAlertc = String.valueOf(localisant.charAt(finCodePays + 1));
						idloc = Long.parseLong(localisant.substring(finCodePays + 2));
					}
					else
						idloc = Long.parseLong(localisant.substring(finCodePays + 1));
				}
				else
					idloc = -1;
			}
			else
			{
				// Any other first character is taken as the direction: "S 123" gives "S" and,
				// after trimming, 123.
				idloc = Long.parseLong(localisant.substring(1).trim());
				sensAlertc = String.valueOf(premierCaractere);
			}
		}
		catch (Exception e)
		{
			LocalisationInfo.ecrireLog("#--> LOCALISANT ALERTC NULL ");
		}
		// Any parse failure, or a "(" with no ")", leaves idloc at -1, so the point and the
		// direction are cleared while the distance is left untouched.
		if (idloc == -1)
		{
			this.entiteAlertc = null;
			this.sensAlertc = null;
		}

		else
		{

			if (sensAlertc == null)
				this.sensAlertc = "B";
			else
				this.sensAlertc = sensAlertc;

			// An unknown number still gives a null entity from the list lookup, even though the
			// direction has already been set.
			if (codePays == null)
				setEntiteAlertc(idloc);
			else
				setEntiteAlertc(idloc, codePays);
		}
	}

	public boolean estVide() {
		return entiteAlertc == null || entiteAlertc.getLocalisant() == -1;
	}

	public void setDistanceAlertc(String distance)
	{
		long valDistance;

		// Empty text sets -1 directly and skips the point check done in the long overload; text
		// that does not parse is logged and becomes -1.
		if (distance == null || distance.equals(""))
			this.distanceAlertc = -1;

		else
		{
			try
			{
				valDistance = Long.parseLong(distance);
			}
			catch (Exception e)
			{
				LocalisationInfo.ecrireLog("#--> DISTANCE NULLE " + distance);
				valDistance = -1;
			}
			setDistanceAlertc(valDistance);
		}
	}

	public void setDistanceAlertc(long distanceAlertc) {
		// Without a point the distance is always -1, so this must be called after the point is
		// set.
		if (this.entiteAlertc == null)
			this.distanceAlertc = -1;
		else
			this.distanceAlertc = distanceAlertc;
	}

	public long getDistanceAlertc() {
		return distanceAlertc;
	}

	public void setSensAlertc(String sensAlertc) {
		this.sensAlertc = sensAlertc;
	}

	public String getSensAlertc() {
		return sensAlertc;
	}

	public boolean equals(EntiteAlertc alertc)
	{
		return !estVide() && entiteAlertc.equals(alertc);
	}

	public boolean equals(LocalisantAlertc alertc, boolean verifierSens) {
		// With verifierSens, both directions must be non-null and equal; otherwise only the points
		// are compared. An empty receiver never matches. These overloads do not override
		// Object.equals.
		return (alertc != null && equals(alertc.getEntiteAlertc())
				&& (!verifierSens || (verifierSens && this.sensAlertc != null
						&& alertc.getSensAlertc() != null && this.sensAlertc
						.equals(alertc.getSensAlertc()))));
	}

	public boolean equals(LocalisantAlertc alertc) {
		return equals(alertc, false);
	}

	/**
	 * @param champAlertc
	 *            correspond au champ Localisation_emplacement aussi appelé
	 *            platine.loc_alertc
	 * @return true si le localisant alertc courant correspond à l'un des points
	 *         contenus dans le champ
	 */
	public boolean contains(String champAlertc) {
		// Each entry separated by ";" is parsed as setLocalisant would parse it, with distance 0.
		// "12;S34" matches point 34 whatever its direction, and entries that do not parse are
		// skipped.
		if (!LocalisationInfo.estVide(champAlertc) && !estVide()) {
			String[] listeAlertc = champAlertc.split(";");
			for (int i = 0; i < listeAlertc.length; i++) {
				try {
					LocalisantAlertc localisantAlertc = new LocalisantAlertc(
							listeAlertc[i], 0);
					if (equals(localisantAlertc, false)) // pas de vérification
															// de sens (inutile)
						return true;
				} catch (Exception ex) {
				}
			}
		}
		return false;
	}

	// Décomposition libellé
	@Override
	public String toString()
	{
		// Appends " +45" for a distance of 45 unless LocalisationInfo.estNulle flags the distance;
		// the point text comes from EntiteAlertc.toString with the direction.
		if (entiteAlertc == null) 
			return "";
		else
			return entiteAlertc.toString(sensAlertc)+ (LocalisationInfo.estNulle(distanceAlertc) ? "" : " "+ 
				SEPARATEUR_DISTANCE+distanceAlertc);

	}
}

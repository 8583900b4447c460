/*
 * Tracks the direction of an event on a Localisation and keeps it in line with the road's
 * direction of reference. getSensReferentiel derives 1 or 2 from the PR/PK flag or the ALERT-C
 * flag, or else from the chaining flag when LocalisationInfo allows roads without a referential;
 * otherwise it throws. When a requested direction differs from the computed one, verifier calls
 * changer. changer rebuilds the Localisation's section sort (tri) from the opposite section or
 * from a positioning, and then the result is checked again. Roundabouts and slip roads count as
 * fixed and are never turned.
 */
package gls.localisation;

import gls.localisation.exception.ErreurLocalisation;
import gls.localisation.exception.ErreurTriTroncon;
import gls.localisation.recherche.Recherche;

/*
 * Valeurs de sens : 0 aucun, 1 sens du chainage, 2 sens contraire au chainage, 3 double sens
 */
public class Sens {
	private boolean doubleSens;
	private boolean sensChainageOk;
	/**
	 * Set to 1 by initialiser, kept as 1, 2 or 3 by set, and recomputed by verifier and miseAJour.
	 */
	private int sensEvenement;
	/**
	 * Both referential flags start false, so a PR/PK or ALERT-C route reports direction 2 until
	 * its flag is set to true.
	 */
	private boolean sensRouteAlertcOk;
	private boolean sensRoutePrpkOk;

	private Localisation localisation = null;

	public Sens(Localisation localisation) {
		this.localisation = localisation;
		initialiser();
	}

	public void initialiser() {
		sensChainageOk = true;
		doubleSens = false;
		sensEvenement = 1;
	}

	public void setSensChainage(boolean sensChainage) {
		sensChainageOk = sensChainage;
	}

	/**
	 * On a two-way start section each call flips the chaining flag, so two calls restore it. A
	 * one-way start section, or an event with no direction (0), forces it to true. Any other
	 * section leaves it unchanged.
	 */
	public boolean miseAJourSensChainage() {
		if (sensEvenement != 0) {
			if (localisation.getTri().getTronconDepart().estASensUnique()) {
				sensChainageOk = true;
			} else if (localisation.getTri().getTronconDepart().estADoubleSens()) {
				sensChainageOk = !sensChainageOk;
			}
		} else {
			sensChainageOk = true;
		}
		LocalisationInfo.ecrireLog("+--> SENS CHAINAGE " + sensChainageOk);
		return sensChainageOk;
	}

	/**
	 * The priority is PR/PK, then ALERT-C, then raw chaining. Each branch maps true to 1 and false
	 * to 2.
	 */
	public int getSensReferentiel() throws ErreurLocalisation {
		if (localisation.getEstRoutePrpk()) {
			if (sensRoutePrpkOk) {
				return 1;
			} else {
				return 2;
			}
		} else if (localisation.getEstRouteAlertc()) {
			if (sensRouteAlertcOk) {
				return 1;
			} else {
				return 2;
			}
		} else if (LocalisationInfo.gestionRouteSansReferentiel) {
			if (sensChainageOk) {
				return 1;
			} else {
				return 2;
			}
		} else {
			LocalisationInfo.ecrireLog("#--> ERREUR ROUTE NON LOCALISABLE #");
			throw new ErreurLocalisation("ERREUR ROUTE NON LOCALISABLE");
		}
	}

	/**
	 * For a two-way event the result is 3 only when some referential can be used. Otherwise it
	 * throws the same error as getSensReferentiel.
	 */
	public int getSensEvenement() throws ErreurLocalisation {
		if (!doubleSens) {
			return getSensReferentiel();
		} else if (!localisation.getEstRouteAlertc() && !localisation.getEstRoutePrpk() && !LocalisationInfo.gestionRouteSansReferentiel) {
			throw new ErreurLocalisation("ERREUR ROUTE NON LOCALISABLE");
		} else {
			return 3;
		}
	}

	public int get() {
		return sensEvenement;
	}

	/**
	 * A one-way current section always counts as being in the chaining direction, whatever the
	 * stored flag says.
	 */
	public boolean getSensChainageOk() {
		if ((localisation.getTroncon() != null) && localisation.getTroncon().estASensUnique()) {
			return true;
		}
		return sensChainageOk;
	}

	public void setDoubleSens(boolean doubleSens) {
		this.doubleSens = doubleSens;
	}

	public boolean getDoubleSens() {
		return doubleSens;
	}

	public void setSensRoutePrpkOk(boolean sensRoutePrpkOk) {
		this.sensRoutePrpkOk = sensRoutePrpkOk;
	}

	public void setSensRouteAlertcOk(boolean sensRouteAlertcOk) {
		this.sensRouteAlertcOk = sensRouteAlertcOk;
	}

	public boolean getSensRoutePrpkOk() {
		return sensRoutePrpkOk;
	}

	public boolean getSensRouteAlertcOk() {
		return sensRouteAlertcOk;
	}

	/**
	 * B when both directions apply. Otherwise the ALERT-C flag alone decides between P and N, even
	 * on a PR/PK route.
	 */
	public String getSensDatex() {
		if (doubleSens) {
			return "B";
		} else if (sensRouteAlertcOk) {
			return "P";
		}
		return "N";
	}

	/**
	 * A start section that is a roundabout, or a sort that is a slip road, keeps its direction;
	 * changer and verifier(int) then do nothing.
	 */
	public boolean estFixe() {
		return localisation.getTri().getTronconDepart().estUnRondPoint() || localisation.getTri().estBretelle();
	}

	/*
	 * Verification du sens de l'evenement
	 */
	public void verifier() throws ErreurLocalisation, ErreurTriTroncon {
		sensEvenement = getSensEvenement();
	}

	/*
	 * Changer le sens de l'evenement et recalculer un nouveau tri troncon
	 */
	public void changer() throws ErreurLocalisation, ErreurTriTroncon {
		changer(true);
	}

	public void changer(boolean verifierSens) throws ErreurLocalisation, ErreurTriTroncon {
		if (!estFixe()) {
			// On a one-way section the direction cannot be flipped in place, so the sort is
			// rebuilt from the section facing it.
			if (localisation.getTri().getTronconDepart().estASensUnique()) {
				sensChainageOk = true;
				localisation.initialiserTri(Recherche.getTronconEnFace(localisation));
			} else {
				miseAJourSensChainage();
				// With a single PR the section is inverted and repositioned. Otherwise the sort is
				// rebuilt from the last positioning. A failure of that rebuild is ignored and the
				// previous sort stays.
				if (localisation.getTri().getNbPr() == 1) {
					localisation.getGeoPositionnement().getTroncon().setInverse(!sensChainageOk);
					localisation.getGeoPositionnement().repositionner();
					try {
						localisation.initialiserTri(localisation.getGeoPositionnement());
					} catch (Exception erreur) {
						// A failure with a single PR is turned into an ErreurLocalisation that
						// carries the original message.
						throw new ErreurLocalisation("ERREUR INITIALISATION TRI " + erreur.getMessage());
					}
				} else {
					try {
						localisation.initialiserTri(localisation.getDernierPositionnement());
					} catch (Exception erreur) {
					}
				}
			}
			// Recalcul du sens
			localisation.reinitialiser(verifierSens);
		}
	}

	/**
	 * true asks for direction 1 (with the reference direction) and false asks for 2.
	 */
	public void verifier(boolean sensReferentiel) throws ErreurLocalisation, ErreurTriTroncon {
		if (sensReferentiel) {
			verifier(1);
		} else {
			verifier(2);
		}
	}

	/**
	 * For example, with sens 2 on a one-way event whose referential gives 1: set(2) sets the
	 * stored value, the referential 1 differs from 2, so changer(false) turns the sort. Then
	 * getSensEvenement must give 2, or an error is thrown. Asking for 3 makes the event two-way,
	 * and the sort is turned until the referential gives 1.
	 */
	public void verifier(int sens) throws ErreurLocalisation, ErreurTriTroncon {
		LocalisationInfo.ecrireLog("+--> Verif sens evenement " + getSensEvenement() + " -- " + sens);
		if (!estFixe()) {
			// This check reads a freshly computed direction, not the stored sensEvenement.
			if (getSensEvenement() != sens) {
				set(sens);
				if (doubleSens) {
					if (getSensReferentiel() != 1) {
						changer(false);
					}
				} else if (getSensReferentiel() != sens) {
					changer(false);
				}
				if (sens != getSensEvenement()) {
					throw new ErreurLocalisation("ERREUR LE SENS N'EST PAS CORRECT " + sens);
				}
			} else {
				// Even when the direction already matches, a two-way event is brought back to
				// referential direction 1.
				if (doubleSens && (getSensReferentiel() != 1)) {
					changer(false);
				}
			}
			LocalisationInfo.ecrireLog("+--> Verif sens referentiel " + getSensReferentiel() + " -- " + sens);
		}
	}

	/*
	 * Mise a jour du sens de l'evenement a partir du sens stocke sens
	 * evenement
	 */
	public void miseAJour() throws ErreurLocalisation, ErreurTriTroncon {
		miseAJour(true);
	}

	/**
	 * The check runs only when verifierSens is true and the route section is two-way; a stored 0
	 * is checked as direction 1. The stored direction is then always recomputed, and that step
	 * throws if no referential is usable.
	 */
	public void miseAJour(boolean verifierSens) throws ErreurLocalisation, ErreurTriTroncon {
		if (verifierSens && (localisation.getTronconRoute() != null) && localisation.getTronconRoute().estADoubleSens()) {
			LocalisationInfo.ecrireLogDebug("Verification du sens sur route \u00e0 double sens");
			if (sensEvenement == 0) {
				verifier(1);
			} else {
				verifier(sensEvenement);
			}
		}
		sensEvenement = getSensEvenement();
		if (sensEvenement == 0) {
			throw new ErreurLocalisation("#--> ERREUR AUCUN REFERENTIEL DISPONIBLE");
		}
	}

	/**
	 * doubleSens changes only together with a new value: set(1) after 3 clears it, while setting
	 * the same value again leaves it as it is.
	 */
	public void set(int sens) {
		if (sensEvenement != sens) {
			sensEvenement = sens;
			doubleSens = sens == 3;
		}
	}
}

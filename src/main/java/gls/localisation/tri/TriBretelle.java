/*
 * Builds the ordered chain of slip-road segments around a chosen segment, finds the road segments
 * that touch its two ends, then sorts one of those roads. initialiser picks the slip-road layer
 * data from the source layer's name and decides whether a new sort is needed. trier walks
 * successors and then predecessors through listeTronconBretelle, and
 * rechercherIdgdfTronconsBretelle matches roads at the chain's first and last points, filtered by
 * a locked name or idgdf. The matches are held in listeRoutesAssociees, and one of them is
 * selected as bretelleInfoAssociee. trierRouteAssociee hands that selection to a reused TriRoute,
 * while selection, deletion and the name list all read the shared vector.
 */
package gls.localisation.tri;

import symelin.Enregistrement;
import symelin.ICouche;
import symelin.IFichierCont;
import symelin.IFichierDon;

import gls.geometry.GeoPoint;
import gls.geometry.GeoPositionnement;
import gls.localisation.InfoTroncon;
import gls.localisation.LocalisationInfo;
import gls.outils.GLS;

import java.util.Vector;

/**
 * Tri des bretelles.
 */
public class TriBretelle extends Tri {

	private Vector listeTronconsBretelle = null;

	/**
	 * Layer, data file and container file of the slip-road layer picked by setCoucheBretelle; they
	 * change only when the source layer name matches one of its two cases.
	 */
	private ICouche coucheBretelle = null;

	private IFichierDon donBretelle = null;

	private IFichierCont contBretelle = null;

	/**
	 * Slip-road segments searched by the successor and predecessor walks; chosen by
	 * setCoucheBretelle and left as before when the source layer matches neither name.
	 */
	private Vector listeTronconBretelle = null;

	/**
	 * Road segments found at the chain ends, as BretelleInfo; cleared and refilled in place by
	 * each search, so a reference obtained earlier sees the new content.
	 */
	private Vector listeRoutesAssociees = null;

	/**
	 * Idgdf used to filter matches when verrouillerIdgdfBretelle is set; it is compared through
	 * String.valueOf, so a null value compares as the text "null".
	 */
	private String idgdfRoute = null;

	/**
	 * Currently selected entry of listeRoutesAssociees, or null when nothing is selected.
	 */
	private BretelleInfo bretelleInfoAssociee = null;

	/**
	 * Created on the first trierRouteAssociee with a non-null entry and re-initialised on later
	 * calls.
	 */
	private TriRoute triRouteAssociee = null;

	/**
	 * When set, initialiser keeps idgdfRoute across repositioning instead of clearing it.
	 */
	private boolean verrouillerIdgdfBretelle = false;

	/**
	 * When set, initialiser keeps nomRoute across repositioning instead of clearing it.
	 */
	private boolean verrouillerNomRoute = false;

	/**
	 * When true, the secondary road layers are searched even after primary matches; it is written
	 * only by setClicDroit.
	 */
	private boolean clicDroit = false;

	/**
	 * False only when a new positionnement has the same start segment as the previous one, which
	 * lets trier skip the whole recomputation.
	 */
	private boolean retrier = true;

	public TriBretelle() {
		super();
	}

	/**
	 * Builds a GeoPositionnement from the point, segment and layer, then runs the common
	 * initialisation.
	 */
	public TriBretelle(ICouche couche, Enregistrement troncon, GeoPoint point) {
		super();

		initialiser(couche, troncon, point);
	}

	public TriBretelle(GeoPositionnement geoPositionnement) {
		super();

		initialiser(geoPositionnement);
	}

	@Override
	public void initialiser(GeoPositionnement geoPositionnement) {

		// Assume a re-sort is needed; the first call, with no previous positionnement, always
		// re-sorts.
		retrier = true;
		// The layer choice is made on every call, even when no re-sort follows.
		setCoucheBretelle(geoPositionnement.getTroncon().getCouche());
		// This comparison runs before the field is replaced; retrier becomes false only when
		// getTronconDepart() equals the new segment.
		if (this.geoPositionnement != null) {
			retrier = !getTronconDepart().equals(
					geoPositionnement.getTroncon());
		}

		this.geoPositionnement = geoPositionnement;
		// An unlocked name or idgdf is reset to null, so a stale filter does not carry over to the
		// new position; a locked one keeps its value.
		if (!verrouillerNomRoute) {
			setVerrouillerNomRoute(null);
		}
		if (!verrouillerIdgdfBretelle) {
			setVerrouillerIdgdfBretelle(null);
		}
	}

	public void initialiser(ICouche couche, Enregistrement troncon,
			GeoPoint point) {
		initialiser(new GeoPositionnement(point, troncon, couche));
	}

	private void setCoucheBretelle(ICouche coucheSource) {
		// "sliproad" selects the secondary set and "sliproad2" selects the principal set; any
		// other name leaves the previous selection, or the initial nulls, untouched.
		if (coucheSource.getNom().equals("sliproad")) {
			coucheBretelle = LocalisationInfo.getCoucheBretelleSecondaire();
			donBretelle = LocalisationInfo.getDonBretelleSecondaire();
			contBretelle = LocalisationInfo.getContBretelleSecondaire();
			listeTronconBretelle = LocalisationInfo
					.getListeTronconBretelleSecondaire();
		} else if (coucheSource.getNom().equals("sliproad2")) {
			coucheBretelle = LocalisationInfo.getCoucheBretellePrincipale();
			donBretelle = LocalisationInfo.getDonBretellePrincipale();
			contBretelle = LocalisationInfo.getContBretellePrincipale();
			listeTronconBretelle = LocalisationInfo
					.getListeTronconBretellePrincipale();
		}
	}

	private void setClicDroit(boolean clicDroit) {
		this.clicDroit = clicDroit;
	}

	/**
	 * Sets the value and the lock independently, so the lock may be true while the value is null.
	 */
	public void setVerrouillerNomRoute(boolean verrouiller, String nomRoute) {
		this.nomRoute = nomRoute;
		this.verrouillerNomRoute = verrouiller;
	}

	public void setVerrouillerIdgdfBretelle(boolean verrouiller,
			String idgdfRoute) {
		this.idgdfRoute = idgdfRoute;
		this.verrouillerIdgdfBretelle = verrouiller;
	}

	/**
	 * Locks exactly when a non-null value is given; null both unlocks and clears the value.
	 */
	public void setVerrouillerNomRoute(String nomRoute) {
		setVerrouillerNomRoute(nomRoute != null, nomRoute);
	}

	public void setVerrouillerIdgdfBretelle(String idgdfRoute) {
		setVerrouillerIdgdfBretelle(idgdfRoute != null, idgdfRoute);
	}

	/**
	 * Rechercher la liste des troncons route aux extremites du troncon bretelle
	 * defini.
	 * 
	 * @return la liste des tronçons<b>BretelleInfo </b> aux extremites du
	 *         troncon bretelle defini.
	 */
	private Vector<BretelleInfo> rechercherIdgdfTronconsBretelle(
			boolean verouillerNomRoute, boolean verouillerIdgdfRoute) {

		// Reuses the existing vector so callers holding it see the refreshed content; the local
		// copy is only used for this clear.
		Vector listeRoutesAssociees = this.listeRoutesAssociees;
		if (listeRoutesAssociees != null) {
			listeRoutesAssociees.clear();
		} else {
			this.listeRoutesAssociees = new Vector<BretelleInfo>();
		}

		// A failure to read either end point leaves it null, and that end is then simply not
		// searched.
		GeoPoint pointDebut = null;
		try {
			pointDebut = getPremierTroncon().getPremierPoint();
		} catch (Exception exception) {
		}

		LocalisationInfo.ecrireLog("+--> test 2");

		GeoPoint pointFin = null;
		try {
			pointFin = getDernierTroncon().getDernierPoint();
		} catch (Exception exception) {
		}

		// Used only in the log line below.
		boolean estInverse = getPremierTroncon().estInverse();
		boolean estInverse1 = getDernierTroncon().estInverse();

		LocalisationInfo.ecrireLog("+--> Point debut " + pointDebut + " - "
				+ estInverse + " --- Point fin " + pointFin + " - "
				+ estInverse1);

		// Scans every primary road layer except the last entry of LISTE_ROUTES_PRINCIPALES; layers
		// for which getCouche returns null are skipped.
		for (int i = 0; i < LocalisationInfo.LISTE_ROUTES_PRINCIPALES.length - 1; i++) {

			ICouche coucheRouteTmp = LocalisationInfo
					.getCouche(LocalisationInfo.LISTE_ROUTES_PRINCIPALES[i]);
			if (coucheRouteTmp != null) {
				IFichierDon donRouteTmp = coucheRouteTmp.getDon();
				IFichierCont contRouteTmp = coucheRouteTmp.getCont();
				Vector vecteurTronconsDebutTrouves = null;
				Vector vecteurTronconsFinTrouves = null;
				LocalisationInfo
						.ecrireLog("+--> Recherche sur la ICouche "
								+ LocalisationInfo.LISTE_ROUTES_PRINCIPALES[i]);
				// Roads chained before the chain start are looked for at pointDebut, and roads
				// chained after it are looked for at pointFin.
				if (pointDebut != null) {
					vecteurTronconsDebutTrouves = rechercherTronconsChainesPrecedentAtPointContrainteDF(
							contRouteTmp, donRouteTmp, pointDebut);
				}
				if (pointFin != null) {
					vecteurTronconsFinTrouves = rechercherTronconsChainesSuivantAtPointContrainteDF(
							contRouteTmp, donRouteTmp, pointFin);
				}
				LocalisationInfo.ecrireLog("+--> Fin recherche troncon");

				if (!GLS.estVide(vecteurTronconsDebutTrouves)) {
					LocalisationInfo.ecrireLog("+--> On a trouve des troncons au d\u00e9but");

					for (int j = 0; j < vecteurTronconsDebutTrouves.size(); j++) {
						Enregistrement enregistrementTmp = (Enregistrement) vecteurTronconsDebutTrouves
								.get(j);
						// Without a name lock, every record with non-blank columns 0 and 1 is kept
						// and the idgdf lock is ignored. With a name lock and an idgdf lock, only
						// the first record whose column 0 equals idgdfRoute is kept, and the
						// method returns at once. With a name lock alone, every record whose
						// column 1 equals nomRoute is kept.
						if (!verouillerNomRoute) {

							if (!enregistrementTmp.getValeur(1).trim()
									.equals("")
									&& !enregistrementTmp.getValeur(0).trim()
											.equals("")) {

								// Tagged "d" for the chain start; matches at the chain end are
								// tagged "f".
								this.listeRoutesAssociees
										.add(creerInfoRoute(coucheRouteTmp,
												pointDebut, "d",
												enregistrementTmp));
							}

						} else {

							if (verouillerIdgdfRoute) {
								LocalisationInfo.ecrireLog("+--> Idgdf troncons "
										+ enregistrementTmp.getValeur(0));
								if (enregistrementTmp.getValeur(0).equals(
										String.valueOf(idgdfRoute))) {
									this.listeRoutesAssociees
											.add(creerInfoRoute(coucheRouteTmp,
													pointDebut, "d",
													enregistrementTmp));
									// The first idgdf match ends the whole search with a
									// one-element list; the remaining records, the end point and
									// later layers are not searched.
									return this.listeRoutesAssociees;
								}
							} else {
								if (enregistrementTmp.getValeur(1).equals(
										nomRoute)) {
									this.listeRoutesAssociees
											.add(creerInfoRoute(coucheRouteTmp,
													pointDebut, "d",
													enregistrementTmp));
								}
							}

						}
					}
				}
				// Same filtering as the start block, applied to matches at pointFin with the tag
				// "f".
				if (!GLS.estVide(vecteurTronconsFinTrouves)) {
					LocalisationInfo.ecrireLog("+--> On a trouve des troncons en fin");

					for (int j = 0; j < vecteurTronconsFinTrouves.size(); j++) {

						Enregistrement enregistrementTmp = (Enregistrement) vecteurTronconsFinTrouves
								.get(j);

						if (!verouillerNomRoute) {
							if (!enregistrementTmp.getValeur(1).trim()
									.equals("")
									&& !enregistrementTmp.getValeur(0).trim()
											.equals("")) {
								this.listeRoutesAssociees
										.add(creerInfoRoute(coucheRouteTmp,
												pointFin, "f",
												enregistrementTmp));
							}
						} else {
							if (verouillerIdgdfRoute) {
								LocalisationInfo.ecrireLog("+--> Idgdf troncons "
										+ enregistrementTmp.getValeur(0));
								if (enregistrementTmp.getValeur(0).equals(
										String.valueOf(idgdfRoute))) {
									this.listeRoutesAssociees
											.add(creerInfoRoute(coucheRouteTmp,
													pointFin, "f",
													enregistrementTmp));
									return this.listeRoutesAssociees;
								}
							} else {
								if (enregistrementTmp.getValeur(1).equals(
										nomRoute)) {
									this.listeRoutesAssociees
											.add(creerInfoRoute(coucheRouteTmp,
													pointFin, "f",
													enregistrementTmp));
								}
							}

						}

					}
				}

			}
		}

		// Example: with no primary match and clicDroit false, tronconsTrouves is false and the
		// secondary layers are searched; a single primary match skips them unless clicDroit is
		// true.
		boolean tronconsTrouves = (this.listeRoutesAssociees.size() != 0) ? true
				: false;

		/* S'il n'y a pas de troncons de premier ordre ou si l'on recherche tout */
		if (!tronconsTrouves || clicDroit) {
			// Parcourt de la liste des couches - route secondaires
			for (int i = 0; i < LocalisationInfo.LISTE_ROUTES_SECONDAIRES.length - 1; i++) {

				ICouche coucheRouteTmp = LocalisationInfo
						.getCouche(LocalisationInfo.LISTE_ROUTES_SECONDAIRES[i]);
				if (coucheRouteTmp != null) {
					IFichierDon donRouteTmp = coucheRouteTmp.getDon();
					IFichierCont contRouteTmp = coucheRouteTmp.getCont();
					Vector vecteurTronconsDebutTrouves = null;
					Vector vecteurTronconsFinTrouves = null;

					LocalisationInfo
							.ecrireLog("+--> Recherche sur la ICouche "
									+ LocalisationInfo.LISTE_ROUTES_SECONDAIRES[i]);
					if (pointDebut != null) {
						vecteurTronconsDebutTrouves = rechercherTronconsChainesPrecedentAtPointContrainteDF(
								contRouteTmp, donRouteTmp, pointDebut);
					}
					if (pointFin != null) {
						vecteurTronconsFinTrouves = rechercherTronconsChainesSuivantAtPointContrainteDF(
								contRouteTmp, donRouteTmp, pointFin);
					}
					LocalisationInfo.ecrireLog("+--> Fin recherche troncon");
					if (!GLS.estVide(vecteurTronconsDebutTrouves)) {
						LocalisationInfo
								.ecrireLog("+--> On a trouve des troncons");

						for (int j = 0; j < vecteurTronconsDebutTrouves.size(); j++) {

							Enregistrement enregistrementTmp = (Enregistrement) vecteurTronconsDebutTrouves
									.get(j);
							if (!verouillerNomRoute) {

								if (!enregistrementTmp.getValeur(1).trim()
										.equals("")
										&& !enregistrementTmp.getValeur(0)
												.trim().equals("")) {
									this.listeRoutesAssociees
											.add(creerInfoRoute(coucheRouteTmp,
													pointDebut, "d",
													enregistrementTmp));
								}

							} else {
								if (verouillerIdgdfRoute) {
									LocalisationInfo
											.ecrireLog("+--> Idgdf troncons "
													+ enregistrementTmp
															.getValeur(0));
									if (enregistrementTmp.getValeur(0).equals(
											String.valueOf(idgdfRoute))) {
										this.listeRoutesAssociees
												.add(creerInfoRoute(
														coucheRouteTmp,
														pointDebut, "d",
														enregistrementTmp));
										return this.listeRoutesAssociees;
									}
								} else {
									if (enregistrementTmp.getValeur(1).equals(
											nomRoute)) {
										this.listeRoutesAssociees
												.add(creerInfoRoute(
														coucheRouteTmp,
														pointDebut, "d",
														enregistrementTmp));
									}
								}

							}

						}
					}
					if (!GLS.estVide(vecteurTronconsFinTrouves)) {
						LocalisationInfo
								.ecrireLog("+--> On a trouve des troncons");

						for (int j = 0; j < vecteurTronconsFinTrouves.size(); j++) {
							Enregistrement enregistrementTmp = (Enregistrement) vecteurTronconsFinTrouves
									.get(j);

							if (!verouillerNomRoute) {
								if (!enregistrementTmp.getValeur(1).trim()
										.equals("")
										&& !enregistrementTmp.getValeur(0)
												.trim().equals("")) {
									this.listeRoutesAssociees
											.add(creerInfoRoute(coucheRouteTmp,
													pointFin, "f",
													enregistrementTmp));
								}
							} else {
								if (verouillerIdgdfRoute) {
									LocalisationInfo
											.ecrireLog("+--> Idgdf troncons "
													+ enregistrementTmp
															.getValeur(0));
									if (enregistrementTmp.getValeur(0).equals(
											String.valueOf(idgdfRoute))) {
										this.listeRoutesAssociees
												.add(creerInfoRoute(
														coucheRouteTmp,
														pointFin, "f",
														enregistrementTmp));
										return this.listeRoutesAssociees;
									}
								} else {
									if (enregistrementTmp.getValeur(1).equals(
											nomRoute)) {
										this.listeRoutesAssociees
												.add(creerInfoRoute(
														coucheRouteTmp,
														pointFin, "f",
														enregistrementTmp));
									}
								}

							}
						}
					}
				}
			}
		}

		// Returns the field itself, which the next search clears and refills.
		return this.listeRoutesAssociees;
	}

	/**
	 * The tag records which chain end the road touches, "d" or "f", as passed in by the search.
	 */
	public static BretelleInfo creerInfoRoute(ICouche couche, GeoPoint point,
			String valeur, Enregistrement enregistrement) {
		return new BretelleInfo(new InfoTroncon(enregistrement, couche), point,
				valeur);
	}

	public Vector getListeNomRoutes() {
		Vector listeRoutes = null;
		Vector listeRoutesAssociees = this.listeRoutesAssociees;

		// Returns null when there are no associated roads; otherwise it returns one name per entry
		// in the same order, so indices line up with listeRoutesAssociees.
		if (listeRoutesAssociees != null && listeRoutesAssociees.size() > 0) {
			String nomRoute;

			listeRoutes = new Vector();
			for (int i = 0; i < this.listeRoutesAssociees.size(); i++) {
				nomRoute = ((BretelleInfo) this.listeRoutesAssociees.get(i))
						.getGeoPositionnement().getTroncon().getNom();

				listeRoutes.add(nomRoute);

			}

			int indiceSuivant;
			int nbOccurenceRoute;
			// Later copies of a duplicate name get a count suffix. Example: [A, B, A, A] becomes
			// [A, B, A (2), A (3)]; at i=0 the entries at 2 and 3 are renamed, and at i=2 "A (2)"
			// no longer equals "A (3)".
			for (int i = 0; i < listeRoutes.size(); i++) {
				nomRoute = (String) listeRoutes.get(i);

				indiceSuivant = i;
				nbOccurenceRoute = 1;

				for (int j = indiceSuivant + 1; j < listeRoutes.size(); j++) {
					if (nomRoute.equals((String) listeRoutes.get(j))) {
						if (nbOccurenceRoute == 1) {
							nomRoute.concat(" (1)");
						}
						nbOccurenceRoute++;
						listeRoutes.setElementAt(nomRoute + " ("
								+ nbOccurenceRoute + ")", j);
					}
				}
			}

		}

		return listeRoutes;
	}

	public Vector getListeRoutesAssociees() {
		return listeRoutesAssociees;
	}

	public boolean aDesRoutesAssociees() {
		return getNbRoutesAssociees() > 0;
	}

	/**
	 * Returns zero when no search has run yet and the vector is still null.
	 */
	public int getNbRoutesAssociees() {

		Vector listeRoutesAssociees = this.listeRoutesAssociees;

		if (listeRoutesAssociees != null) {
			return listeRoutesAssociees.size();
		}

		return 0;
	}

	@Override
	public boolean estBretelle() {
		return true;
	}

	@Override
	public void trier() {
		// Uses the name and idgdf currently held, so a re-sort keeps the filters that initialiser
		// left locked.
		trier(nomRoute, idgdfRoute);
	}

	public void trier(String nomRoute, String idgdfRoute) {

		// Runs on every call, even when retrier is false and nothing else is recomputed.
		initialiserInversionTronconDepart(true);
		if (retrier) {
			listeTronconSuivant = null;
			listeTronconPrecedent = null;

			// Successors are computed before predecessors; the predecessor walk seeds its visited
			// list from getListeIdgdfSuivant().
			listeTronconSuivant = getTronconsSuivant(getTronconDepart()
					.getTroncon(), getTronconDepart().getCouche(),
					listeTronconBretelle);
			listeTronconPrecedent = getTronconsPrecedent(getTronconDepart()
					.getTroncon(), getTronconDepart().getCouche(),
					listeTronconBretelle);

			// The arguments replace the locks: each one becomes locked exactly when its value is
			// non-null.
			this.setVerrouillerIdgdfBretelle(idgdfRoute);
			this.setVerrouillerNomRoute(nomRoute);

			rechercherIdgdfTronconsBretelle(verrouillerNomRoute,
					verrouillerIdgdfBretelle);

			// When both filters are locked and no idgdf match is found, the search is repeated by
			// name alone. Example: if idgdfRoute "X" is absent but nomRoute matches at one end,
			// the name matches are kept.
			if (GLS.estVide(listeRoutesAssociees) && verrouillerIdgdfBretelle
					&& verrouillerNomRoute) {
				rechercherIdgdfTronconsBretelle(verrouillerNomRoute, false);
			}

			/* Par défaut prendre la premiere route par defaut */
			setBretelleInfoAssociee(0);
		}
	}

	/**
	 * Trier la route associe avec la bretelle sur un routes associé choisie
	 * dans la liste
	 */
	public void trierRouteAssociee() {
		// Uses the selected entry, falling back to the first associated road when none is
		// selected.
		trierRouteAssociee(getBretelleInfoAssociee());
	}

	/**
	 * Trier la route associe avec la bretelle sur un routes associé choisie
	 * dans la liste
	 */
	public void trierRouteAssociee(boolean sensChainageOk) {
		trierRouteAssociee(getBretelleInfoAssociee(), sensChainageOk);
	}

	/**
	 * Trier la route associe avec la bretelle sur un routes associé sélectionnée
	 * manuellement
	 */
	public void trierRouteAssociee(BretelleInfo bretelleInfo) {
		// Sorts in the chaining direction (sensChainageOk true) by default.
		trierRouteAssociee(bretelleInfo, true);
	}

	/**
	 * Trier la route associe avec la bretelle sur un routes associé sélectionnée
	 * manuellement
	 */
	public void trierRouteAssociee(BretelleInfo bretelleInfo,
			boolean sensChainageOk) {

		LocalisationInfo.ecrireLog("+--> init tri route associee "
				+ listeRoutesAssociees);
		LocalisationInfo.ecrireLog("+--> nb routes associees "
				+ listeRoutesAssociees.size());
		// A non-null entry becomes the selection and is sorted; null clears both the selection and
		// the TriRoute, so getRoute then returns null.
		if (bretelleInfo != null) {

			bretelleInfoAssociee = bretelleInfo;
			LocalisationInfo.ecrireLog("+--> init tri "
					+ bretelleInfo.getGeoPositionnement().getTroncon()
							.getNom()
					+ " - "
					+ bretelleInfo.getGeoPositionnement().getTroncon()
							.getIdgdf());
			// The TriRoute instance is reused across selections through initialiser rather than
			// rebuilt.
			if (triRouteAssociee == null) {
				triRouteAssociee = new TriRoute(bretelleInfoAssociee);
			} else {
				triRouteAssociee.initialiser(bretelleInfoAssociee);
			}
			triRouteAssociee.trier(sensChainageOk);
		} else {
			if (triRouteAssociee != null) {
				triRouteAssociee = null;
			}
			bretelleInfoAssociee = null;
		}
	}

	public int getIndiceRouteAssociee(BretelleInfo bretelleInfoRecherche) {

		// Stays -1 for a null argument, an empty or null list, or no equal entry.
		int indiceRouteAssociee = -1;
		int nbRoutesAssociees = getNbRoutesAssociees();

		if (nbRoutesAssociees > 0 && bretelleInfoRecherche != null) {
			boolean trouve = false;
			boolean fin = false;
			// The update clause sets fin when i reaches the count, so the loop ends on a match or
			// after the last entry. Example: with three entries and the target at index 1, the
			// method returns 1 after two iterations.
			for (int i = 0; !trouve && !fin; fin = ++i == nbRoutesAssociees) {

				if (((BretelleInfo) listeRoutesAssociees.get(i))
						.equals(bretelleInfoRecherche)) {

					trouve = true;
					indiceRouteAssociee = i;
				}
			}

		}

		return indiceRouteAssociee;
	}

	/**
	 * Supprimer une route associee selectionnee
	 */
	public void supprimerRouteAssociee() {
		supprimerRouteAssociee(bretelleInfoAssociee);
		// Clears the selection after the removal attempt, even if nothing was removed;
		// triRouteAssociee is kept.
		bretelleInfoAssociee = null;
	}

	/**
	 * Supprimer une route associee
	 */
	public void supprimerRouteAssociee(BretelleInfo bretelleInfoRecherche) {
		int indiceRouteAssociee = getIndiceRouteAssociee(bretelleInfoRecherche);

		// The index comes from getIndiceRouteAssociee, which gives -1 when the entry is absent;
		// the removal is skipped when LocalisationInfo.estNulle flags the index.
		if (!LocalisationInfo.estNulle(indiceRouteAssociee)) {
			listeRoutesAssociees.remove(indiceRouteAssociee);
		}
	}

	public void setBretelleInfoAssociee(int numRouteAssociee) {

		// An index at or beyond the list size, or an empty or null list, clears the selection.
		if (aDesRoutesAssociees()
				&& numRouteAssociee < listeRoutesAssociees.size()) {
			bretelleInfoAssociee = (BretelleInfo) listeRoutesAssociees
					.get(numRouteAssociee);
		} else {
			bretelleInfoAssociee = null;
		}
	}

	public void setBretelleInfoAssociee(BretelleInfo bretelleInfoAssociee) {
		this.bretelleInfoAssociee = bretelleInfoAssociee;
	}

	public BretelleInfo getBretelleInfoAssociee() {
		// Lazily selects the first associated road, so this getter can change state.
		if (bretelleInfoAssociee == null) {
			this.setBretelleInfoAssociee(0);
		}
		return bretelleInfoAssociee;
	}

	@Override
	public String getRoute() {

		// Null until a route has been sorted through trierRouteAssociee.
		if (triRouteAssociee != null)
			return triRouteAssociee.getRoute();
		else
			return null;
	}

	public TriRoute getTriRouteAssociee() {
		return triRouteAssociee;
	}

	@Override
	public Vector getTronconsSuivant(Enregistrement tronconDebut,
			ICouche coucheBretelle) {
		// The two-argument forms walk the slip-road list chosen by setCoucheBretelle.
		return getTronconsSuivant(tronconDebut, coucheBretelle,
				this.listeTronconBretelle);
	}

	@Override
	public Vector getTronconsPrecedent(Enregistrement tronconDebut,
			ICouche coucheBretelle) {
		return getTronconsPrecedent(tronconDebut, coucheBretelle,
				this.listeTronconBretelle);
	}

	public Vector getTronconsSuivant(Enregistrement tronconDebut,
			ICouche coucheBretelle, Vector listeTronconBretelle) {

		boolean finRecherche = false;
		boolean inverser = false;

		Vector vector = new Vector();
		Vector vecIdgdf = new Vector();

		InfoTroncon infoTroncon = new InfoTroncon(tronconDebut, coucheBretelle);
		InfoTroncon infoTronconTmp;
		String idgdfCourant;

		// A start segment with DF "2" has its points inverted, and the first step is taken in
		// inverted mode.
		if (infoTroncon.getDF().equals("2")) {
			inverser = true;
			infoTroncon.inverserPoints();
		}

		LocalisationInfo.ecrireLog("+--> TRI troncon suivant bretelle");

		// Each step tries three lookups in order: the geometric successor ignoring DF, then the
		// inverse successor (the found segment is flagged inverted), then a successor with the DF
		// constraint, which is inverted when its DF is "2".
		while (!finRecherche) {
			idgdfCourant = infoTroncon.getIdgdf();

			// inverser is consumed here and recomputed by the lookups; in this branch the DF
			// lookup also constrains idgdf and layer, while the other branch uses the variant
			// without idgdf.
			if (inverser) {
				inverser = false;

				LocalisationInfo.ecrireLog("+--> Recherche bretelle precedente");

				// Suivant
				infoTronconTmp = rechercherTronconSuivantDansListeContrainteGeographiqueNoDFIdgdfCouche(
						listeTronconBretelle, infoTroncon);

				if (infoTronconTmp == null) {

					// Suivant en sens inverse
					infoTronconTmp = rechercherTronconInverseSuivantDansListeContrainteGeographiqueNoDFIdgdfCouche(
							listeTronconBretelle, infoTroncon);

					if (infoTronconTmp == null) {

						// Suivant avec contrainte DF
						infoTronconTmp = rechercherTronconSuivantDansListeContrainteGeographiqueDFIdgdfCouche(
								listeTronconBretelle, infoTroncon);

						if (infoTronconTmp != null
								&& infoTronconTmp.getDF().equals("2")) {
							inverser = true;
						}

					} else {
						inverser = true;
					}
				}
			} else {
				LocalisationInfo.ecrireLog("+--> Recherche bretelle precedente");

				// Suivant
				infoTronconTmp = rechercherTronconSuivantDansListeContrainteGeographiqueNoDFIdgdfCouche(
						listeTronconBretelle, infoTroncon);

				if (infoTronconTmp == null) {

					// Suivant en sens inverse
					infoTronconTmp = rechercherTronconInverseSuivantDansListeContrainteGeographiqueNoDFIdgdfCouche(
							listeTronconBretelle, infoTroncon);

					if (infoTronconTmp == null) {

						// Suivant avec contrainte DF
						infoTronconTmp = rechercherTronconSuivantDansListeContrainteGeographiqueDFCouche(
								listeTronconBretelle, infoTroncon);

						if (infoTronconTmp != null
								&& infoTronconTmp.getDF().equals("2")) {
							inverser = true;
						}

					} else {
						inverser = true;
					}
				}
			}

			// Stops when there is no successor, or when the segment being left has already been
			// left before, which ends a cycle.
			if (infoTronconTmp != null
					&& !LocalisationInfo.estDejaParcouru(vecIdgdf, idgdfCourant)) {

				infoTronconTmp.setInverse(inverser);

				LocalisationInfo.ecrireLog("+--> Ajout bretelle");
				vector.add(infoTronconTmp);
				// The found segment becomes the current one; its points are inverted when it was
				// reached in reverse, matching how the start segment is handled when its DF is
				// "2".
				infoTroncon.set(infoTronconTmp);
				vecIdgdf.add(idgdfCourant);

				if (inverser) {
					infoTroncon.inverserPoints();
				}
			} else {
				finRecherche = true;
			}

		}

		LocalisationInfo.ecrireLog("+--> Fin recherche");

		return vector;
	}

	public Vector getTronconsPrecedent(Enregistrement tronconDebut,
			ICouche coucheBretelle, Vector listeTronconBretelle) {
		boolean finRecherche = false;
		boolean inverser = false;

		Vector vector = new Vector();
		// Seeded from getListeIdgdfSuivant() instead of an empty vector, so any idgdf already in
		// it also stops the walk; new idgdfs are added to the vector it returns.
		Vector vecIdgdf = getListeIdgdfSuivant();

		InfoTroncon infoTroncon = new InfoTroncon(tronconDebut, coucheBretelle);
		InfoTroncon infoTronconTmp;
		String idgdfCourant;

		if (infoTroncon.getDF().equals("2")) {
			inverser = true;
			infoTroncon.inverserPoints();
		}

		LocalisationInfo.ecrireLog("+--> TRI troncon precedent bretelle");

		// Mirrors getTronconsSuivant with predecessor lookups: plain, then inverse (which sets
		// inverser), then DF-constrained, inverted when its DF is "2".
		while (!finRecherche) {
			idgdfCourant = infoTroncon.getIdgdf();

			if (inverser) {
				inverser = false;

				LocalisationInfo.ecrireLog("+--> Recherche bretelle precedente");

				// Precedent
				infoTronconTmp = rechercherTronconPrecedentDansListeContrainteGeographiqueNoDFIdgdfCouche(
						listeTronconBretelle, infoTroncon);

				if (infoTronconTmp == null) {

					// Precedent en sens inverse
					infoTronconTmp = rechercherTronconInversePrecedentDansListeContrainteGeographiqueNoDFIdgdfCouche(
							listeTronconBretelle, infoTroncon);

					if (infoTronconTmp == null) {

						// Precedent avec contrainte DF
						infoTronconTmp = rechercherTronconPrecedentDansListeContrainteGeographiqueDFIdgdfCouche(
								listeTronconBretelle, infoTroncon);

						if (infoTronconTmp != null
								&& infoTronconTmp.getDF().equals("2")) {
							inverser = true;
						}

					} else {
						inverser = true;
					}
				}
			} else {
				LocalisationInfo.ecrireLog("+--> Recherche bretelle precedente");

				// Precedent
				infoTronconTmp = rechercherTronconPrecedentDansListeContrainteGeographiqueNoDFIdgdfCouche(
						listeTronconBretelle, infoTroncon);

				if (infoTronconTmp == null) {

					// Precedent en sens inverse
					infoTronconTmp = rechercherTronconInversePrecedentDansListeContrainteGeographiqueNoDFIdgdfCouche(
							listeTronconBretelle, infoTroncon);

					if (infoTronconTmp == null) {

						// Precedent avec contrainte DF
						infoTronconTmp = rechercherTronconPrecedentDansListeContrainteGeographiqueDFCouche(
								listeTronconBretelle, infoTroncon);

						if (infoTronconTmp != null
								&& infoTronconTmp.getDF().equals("2")) {
							inverser = true;
						}

					} else {
						inverser = true;
					}
				}
			}

			// Same stop rule as the successor walk; this walk writes no log line per added
			// segment.
			if (infoTronconTmp != null
					&& !LocalisationInfo.estDejaParcouru(vecIdgdf, idgdfCourant)) {

				infoTronconTmp.setInverse(inverser);

				vector.add(infoTronconTmp);
				infoTroncon.set(infoTronconTmp);
				vecIdgdf.add(idgdfCourant);

				if (inverser) {
					infoTroncon.inverserPoints();
				}
			} else {
				finRecherche = true;
			}

		}

		return vector;
	}
}

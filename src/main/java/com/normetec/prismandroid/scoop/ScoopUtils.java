package com.normetec.prismandroid.scoop;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.PrismApplication;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.mockgps.PrismMockProvider;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureEtDescription;
import com.normetec.prismandroid.model.evenements.NatureEtDescriptionScoop;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.RaccourciNature;
import com.normetec.prismandroid.model.scoop.IScoopData;
import com.normetec.prismandroid.service.bluetoothgps.ExternalGpsProvider;
import com.normetec.prismandroid.service.evenement.EvenementAvecDistance;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.scoop.ScoopService;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;
import com.normetec.prismandroid.vue.util.ActionUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.neogls.scooptablette.beans.ScoopEvent;
import com.neogls.scooptablette.beans.ScoopSensorData;

import gls.outils.GLS;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IScoopData with getters that read each Scoop mapping from the business data on every
 * call, except the reverse event-type map, which is cached in corresEventType.
 */
public class ScoopUtils implements IScoopData, ConstantesPrismCommun
{

	private static final String LOGCAT = "ScoopUtils";

	/**
	 * Set by instanceOf and reused afterwards; the static lookup maps below are only filled when
	 * this instance is first created.
	 */
	private static ScoopUtils instance;

	// Date de référence IT-S = 2004-01-01
	public static final long START_OF_2004 = 1072915200000L;

	/**
	 * Applied as milliseconds (5 * 1000 = 5000): subtracted when going from the Scoop clock to UTC
	 * and added back in the other direction.
	 */
	public static final int LEAP_SECONDS_SINCE_2004 = 5;

	/**
	 * Reverse of getCorresEvent (PRiSM nature code to Scoop event type), filled lazily by
	 * getCorresEventType and used by toScoopEvent.
	 */
	private Map<String, String> corresEventType = null;

	// Variables de conversions entre les valeurs issues de Scoop et les valeurs
	// PRiSM
	public static Map<String, Integer> corresHardShoulderStatus;
	/**
	 * All four label-to-code maps are static but assigned in the private constructor, so they stay
	 * null until instanceOf has run once; each is read backwards through getCorresInversee to turn
	 * a Scoop integer into the PRiSM label.
	 */
	public static Map<String, Integer> corresTraficFlowRules;
	public static Map<String, Integer> corresLanePosition;
	public static Map<String, Integer> corresDrivingLaneStatus;

	/**
	 * Maps the zero-based position of a character in ScoopEvent.getDrivingLaneStatus() to the
	 * PRiSM field name for that lane.
	 */
	public static Map<Integer, String> drivingLaneStatusList;

	// Noms des champs Scoop liés au contenu d'un evenement

	// Enum Lane's Position
	public static final String CHAMP_LANE_POSITION = "lanePosition";
	// Enum Hard Shoulder Status
	public static final String CHAMP_HARD_SHOULDER_STATUS = "hardShoulderStatus";
	// Enum Traffic Flow Rule
	public static final String CHAMP_TRAFFIC_FLOW_RULE = "trafficFlowRule";
	// Enum Driving Lane Status
	public static final String CHAMP_DRIVING_LANE_STATUS = "drivingLaneStatus";
	// Limit speed;
	public static final String CHAMP_SPEED_LIMIT = "speedLimit";

	/**
	 * Labels are the strings PRiSM event fields hold, and the integers are the Scoop codes sent in
	 * ScoopEvent fields.
	 */
	private ScoopUtils()
	{
		/* initialisation des listes de correspondances */
		// Position voie
		corresLanePosition = new LinkedHashMap<String, Integer>();
		// LinkedHashMap keeps insertion order, so iteration runs from "Inconnu" through "V13"; a
		// Scoop lanePosition of 3 resolves to "V3", and any value outside -2..13 has no label.
		corresLanePosition.put("Inconnu", -2);
		corresLanePosition.put("En dehors de la route", -1);
		corresLanePosition.put("Accotement", 0);
		corresLanePosition.put("V1", 1);
		corresLanePosition.put("V2", 2);
		corresLanePosition.put("V3", 3);
		corresLanePosition.put("V4", 4);
		corresLanePosition.put("V5", 5);
		corresLanePosition.put("V6", 6);
		corresLanePosition.put("V7", 7);
		corresLanePosition.put("V8", 8);
		corresLanePosition.put("V9", 9);
		corresLanePosition.put("V10", 10);
		corresLanePosition.put("V11", 11);
		corresLanePosition.put("V12", 12);
		corresLanePosition.put("V13", 13);

		// Regles de circulations
		corresTraficFlowRules = new HashMap<String, Integer>();
		// Scoop trafficFlowRule codes -1..3; for example 2 maps back to "Passage par la droite".
		corresTraficFlowRules.put("Inconnu", -1);
		corresTraficFlowRules.put("Impossible de passer pour tous les v\u00e9hicules", 0);
		corresTraficFlowRules.put("Impossible de passer pour les camions", 1);
		corresTraficFlowRules.put("Passage par la droite", 2);
		corresTraficFlowRules.put("Passage par la gauche", 3);

		// Status emprise de secours
		corresHardShoulderStatus = new HashMap<String, Integer>();
		// Scoop hardShoulderStatus codes -1..2; any other number makes getCorresInversee return
		// null.
		corresHardShoulderStatus.put("Inconnu", -1);
		corresHardShoulderStatus.put("On peut s'arr\u00eater", 0);
		corresHardShoulderStatus.put("Ferm\u00e9e", 1);
		corresHardShoulderStatus.put("On peut conduire", 2);

		// Status voie
		drivingLaneStatusList = new LinkedHashMap<Integer, String>();
		// Keys are one lower than the lane numbers: character 0 of the status string drives
		// "drivingLaneStatus-V1" and character 13 drives "drivingLaneStatus-V14", giving 14
		// entries for indices 0 to 13.
		drivingLaneStatusList.put(0, CHAMP_DRIVING_LANE_STATUS + "-V1");
		drivingLaneStatusList.put(1, CHAMP_DRIVING_LANE_STATUS + "-V2");
		drivingLaneStatusList.put(2, CHAMP_DRIVING_LANE_STATUS + "-V3");
		drivingLaneStatusList.put(3, CHAMP_DRIVING_LANE_STATUS + "-V4");
		drivingLaneStatusList.put(4, CHAMP_DRIVING_LANE_STATUS + "-V5");
		drivingLaneStatusList.put(5, CHAMP_DRIVING_LANE_STATUS + "-V6");
		drivingLaneStatusList.put(6, CHAMP_DRIVING_LANE_STATUS + "-V7");
		drivingLaneStatusList.put(7, CHAMP_DRIVING_LANE_STATUS + "-V8");
		drivingLaneStatusList.put(8, CHAMP_DRIVING_LANE_STATUS + "-V9");
		drivingLaneStatusList.put(9, CHAMP_DRIVING_LANE_STATUS + "-V10");
		drivingLaneStatusList.put(10, CHAMP_DRIVING_LANE_STATUS + "-V11");
		drivingLaneStatusList.put(11, CHAMP_DRIVING_LANE_STATUS + "-V12");
		drivingLaneStatusList.put(12, CHAMP_DRIVING_LANE_STATUS + "-V13");
		drivingLaneStatusList.put(13, CHAMP_DRIVING_LANE_STATUS + "-V14");

		// These labels match the "Ouverte", "Fermée" and "Inconnu" strings that receptionEvenement
		// writes into the lane status fields.
		corresDrivingLaneStatus = new HashMap<String, Integer>();
		corresDrivingLaneStatus.put("Inconnu", -1);
		corresDrivingLaneStatus.put("Ouverte", 0);
		corresDrivingLaneStatus.put("Ferm\u00e9e", 1);
	}

	/**
	 * Renvois l'instance unique de la configuration
	 *
	 * @return {@link ScoopUtils} instance
	 */
	public static ScoopUtils instanceOf()
	{
		// Builds the instance and its static tables on first use; later calls return the same
		// object.
		if (instance == null)
		{
			instance = new ScoopUtils();
		}
		return instance;
	}

	/**
	 * Renvois la clé correspondant à la valeur donnée
	 *
	 * @param valeur (Integer)
	 * @param map (Map<String,Integer>)
	 * @return String clé correspondante, ou null
	 * @throws Exception
	 */
	public String getCorresInversee(Integer valeur, Map<String, Integer> map) throws Exception
	{
		// Linear reverse lookup: containsValue guards the scan, then the first key whose value
		// equals valeur is returned, which is the only such key when values are unique, as in the
		// tables built here. For example, 0 in corresDrivingLaneStatus gives "Ouverte", and an
		// unmapped valeur gives null.
		if (map.containsValue(valeur))
		{
			for (String cle : map.keySet())
			{
				if (map.get(cle).equals(valeur))
				{
					return cle;
				}
			}
		}
		return null;
	}

	/**
	 * Teste la présence Scoop : confirme avec la configuration et la présence
	 * de la libraire externe
	 */
	public static boolean estInterfaceScoopActivee()
	{

		// Needs both the configuration flag and an existing ScoopService instance;
		// informeEtatSynchro checks this before it touches the connection.
		return ConfigurationControleurFactory.getInstance().isScoopActive() && ScoopService.getInstance() != null;
	}

	/**
	 * Renvois la configuration Scoop issue des données métiers
	 *
	 * @return Map des configurations Scoop
	 */
	@Override
	public Map<String, Map<?, ?>> getScoopConfiguration()
	{
		// Every getCorres... getter below starts from this "scoop" entry of the business data held
		// by the identification controller, so the mappings follow whatever data that controller
		// currently holds.
		if (IdentificationControleurFactory.getInstance().getDonneesMetiers() != null)
		{
			return (Map<String, Map<?, ?>>) IdentificationControleurFactory.getInstance().getDonneesMetiers()
					.get("scoop");
		} else
		{
			Log.e(LOGCAT, "getScoopConfiguration getDonneesMetiers() : null");
			// With no business data, each getter finds no key and returns null, which
			// getUtilisateur, getVehicule, getCircuit, getModuleMetier and getNatureDescription
			// turn into aucuneCorrespondance.
			return new HashMap<String, Map<?, ?>>();
		}
	}

	@Override
	public Map<Integer, Integer> getCorresCircuit()
	{

		// Maps a Scoop circuit id to a PRiSM circuit code, both Integer; getCircuit converts the
		// code to a String before it searches the circuit list.
		return (Map<Integer, Integer>) getScoopConfiguration().get("scoop.circuits");
	}

	public Map<String, Integer> getCorresLanePosition()
	{
		return corresLanePosition;
	}


	public Map<String, Integer> getCorresHardShoulderStatus()
	{
		return corresHardShoulderStatus;
	}

	public Map<String, Integer> getCorresTrafficFlowRule()
	{
		return corresTraficFlowRules;
	}

	@Override
	public Map<Integer, String> getCorresUtilisateur()
	{

		// Maps a Scoop user id to a PRiSM user code; used by getUtilisateur.
		return (Map<Integer, String>) getScoopConfiguration().get("scoop.utilisateurs");
	}

	@Override
	public Map<Integer, String> getCorresVehicule()
	{

		// Maps a Scoop vehicle id to a PRiSM vehicle code; used by getVehicule.
		return (Map<Integer, String>) getScoopConfiguration().get("scoop.vehicules");
	}

	@Override
	public Map<Integer, String> getCorresProfil()
	{

		return null;
	}

	@Override
	public Map<String, NatureEtDescription> getCorresEvent()
	{

		// Maps a Scoop event type to a PRiSM nature code and an optional description code; feeds
		// getNatureDescription, getNature and the reverse map in getCorresEventType.
		return (Map<String, NatureEtDescription>) getScoopConfiguration().get("scoop.events");
	}

	@Override
	public Map<String, NatureEtDescriptionScoop> getCorresEventScoop()
	{

		return (Map<String, NatureEtDescriptionScoop>) getScoopConfiguration()
				.get("scoop.eventsscoop");
	}

	@Override
	public Map<String, String> getCorresEventType()
	{
		// The cache is built only while it is empty and scoop.events is present, so once filled it
		// no longer reflects later changes to scoop.events.
		if (corresEventType == null)
		{
			corresEventType = new HashMap<String, String>();
		}

		if (getCorresEvent() != null && corresEventType.size() == 0)
		{
			for (String cle : getCorresEvent().keySet())
			{
				// If two Scoop types share a nature code, the later key in iteration order
				// overwrites the earlier one, so toScoopEvent can send only one of them.
				corresEventType.put(getCorresEvent().get(cle).getCodeNature(), cle);
			}
		}
		return corresEventType;
	}

	@Override
	public Map<Integer, Integer> getCorresModuleMetier()
	{

		// Maps a Scoop business-module number to a PRiSM module code; used by getModuleMetier.
		return (Map<Integer, Integer>) getScoopConfiguration().get("scoop.mm");
	}

	@Override
	public Map<String, String> getConfig()
	{

		// Plain string settings; the three default-code getters below read the vehicule_defaut,
		// utilisateur_defaut and circuit_defaut keys from it.
		return (Map<String, String>) getScoopConfiguration().get("scoop.config");
	}

	public String getCodeVehiculeDefaut()
	{
		// Null when scoop.config is absent or has no vehicule_defaut key; getVehiculeDefaut then
		// searches the vehicle list with that null code.
		return getConfig() == null ? null : getConfig().get("vehicule_defaut");
	}

	public String getCodeUtilisateurDefaut()
	{
		return getConfig() == null ? null : getConfig().get("utilisateur_defaut");
	}

	public String getCodeCircuitDefaut()
	{
		return getConfig() == null ? null : getConfig().get("circuit_defaut");
	}

	/**
	 * Analyse les codes scoop et retourne l'utilisateur correspondant
	 *
	 * @param aLong
	 * @return {@link Utilisateur}
	 * @throws ScoopException
	 */
	public Utilisateur getUtilisateur(long aLong) throws ScoopException
	{
		String codePrismUtilisateur;

		// The long Scoop id is narrowed to int before the lookup, so ids outside int range wrap
		// around before they are matched against the Integer keys.
		if (getCorresUtilisateur() == null || !getCorresUtilisateur().containsKey((int) aLong))
		{
			throw new ScoopException(ScoopException.ScoopError.aucuneCorrespondance);
		}
		codePrismUtilisateur = getCorresUtilisateur().get((int) aLong);
		// Second stage: the mapped code must also be in the current user list. elementPrismInconnu
		// separates a mapping that points nowhere from a missing mapping.
		int indiceLst = MetierCommun.getIndiceObjetListe(IdentificationControleurFactory.getInstance().getUtilisateurs(),
				codePrismUtilisateur);
		if (indiceLst == -1)
		{
			throw new ScoopException(ScoopException.ScoopError.elementPrismInconnu);
		}
		return IdentificationControleurFactory.getInstance().getUtilisateurs().get(indiceLst);
	}

	/**
	 * Analyse les codes scoop et retourne le véhicule correspondant
	 *
	 * @param aLong
	 * @return {@link Vehicule}
	 * @throws ScoopException
	 */
	public Vehicule getVehicule(long aLong) throws ScoopException
	{
		String codePrismVehicule;

		// Same two-stage lookup as getUtilisateur, run against scoop.vehicules and the vehicle
		// list.
		if (getCorresVehicule() == null || !getCorresVehicule().containsKey((int) aLong))
		{
			throw new ScoopException(ScoopException.ScoopError.aucuneCorrespondance);
		}
		codePrismVehicule = getCorresVehicule().get((int) aLong);
		int indiceLst = MetierCommun.getIndiceObjetListe(IdentificationControleurFactory.getInstance().getVehicules(),
				codePrismVehicule);
		if (indiceLst == -1)
		{
			throw new ScoopException(ScoopException.ScoopError.elementPrismInconnu);
		}
		return IdentificationControleurFactory.getInstance().getVehicules().get(indiceLst);
	}

	/**
	 * Récupère et remplit tous les champs de l'évenement avec légendes Scoop
	 *
	 * @param evScoop {@link ScoopEvent}
	 */
	public synchronized Evenement receptionEvenement(ScoopEvent evScoop, int codeModuleMeter, boolean enIntervention)
	{
		// Synchronized on the singleton, so Scoop events are handled one at a time. An event
		// already found under the tablet id skips creation and is only terminated or moved.
		// Otherwise a new event is built only when a user is logged in and the event type maps to
		// a PRiSM nature. Returns the saved or terminated event, or null when nothing was created.
		Log.d(LOGCAT, "receptionEvenement : " + evScoop.getTabletId() + " -- " + evScoop.getEventType());

		Evenement evenement = PrismUtils.getEvenement(evScoop.getTabletId());

		if (evenement == null)
		{

			if (IdentificationControleurFactory.getInstance().getUtilisateur()!=null)
			{

                try
				{

					// Both lookups throw ScoopException when the type is unmapped or its nature is
					// missing; the catch below then treats aucuneCorrespondance as a vehicle
					// sensor event.
					NatureEtDescription corresNaturePrism = getNatureDescription(evScoop.getEventType());
					// Works on a deep copy of the configured nature, so the calls below act on
					// that copy and not on the element held in the shared nature list.
					NatureOuRaccourci natureOuRaccourci = DeepCopy.copy(getNature(evScoop.getEventType()));

					Log.d(LOGCAT, "receptionEvenement NatureOuRaccourci : " + natureOuRaccourci.getLabel() + "-- codeMM:" + natureOuRaccourci.getCodeMM() + " -- MM courant:" + codeModuleMeter);
					// Unless isAfficheVoirPlus() is true, an event whose nature belongs to a
					// different business module than codeModuleMeter is ignored: evenement stays
					// null and the method returns null.
					if (ConfigurationControleurFactory.getInstance().isAfficheVoirPlus()==false && !(natureOuRaccourci.getCodeMM()==codeModuleMeter))
					{
						Log.d(LOGCAT, "Event with no same module m\ufffdtier ");

					}
					else
                    {
                        // creation
                        evenement = new Evenement();
                        // Both ids carry the Scoop tablet id; toScoopEvent sends idReference back
                        // as the tablet id.
                        evenement.setIdSituation(evScoop.getTabletId());
                        evenement.setIdReference(evScoop.getTabletId());
                        evenement.setCodeUtilisateur(IdentificationControleurFactory.getInstance().getUtilisateur().getCode());

						Nature natureAttribue;

						// A shortcut supplies its own description index, while a plain nature
						// takes its description from the Scoop mapping when it can.
						if (natureOuRaccourci instanceof RaccourciNature)
						{
							natureAttribue = ((RaccourciNature) natureOuRaccourci).getNature();

							evenement.setValeurNature((natureAttribue).extraireValeurs());
							evenement.getValeurNature().getDescription().setIndexSelectionnee(((RaccourciNature) natureOuRaccourci).getIndexDescription());
						}
						else
						{
							natureAttribue=((Nature)natureOuRaccourci);

							// The description index comes from the mapping only when the mapped
							// code is non-empty and appears in the nature's description values;
							// otherwise the first description, index 0, is selected.
							evenement.setValeurNature(natureAttribue.extraireValeurs());

							// Valeur de description par défaut si elle existe et s'il y a correspondance entre la description reçue par Scoop et la description connue PRiSM

							if (GLS.estVide(corresNaturePrism.getCodeDescription())==false && MetierCommun.estDedans(natureAttribue.getDescription().getValeurs(),corresNaturePrism.getCodeDescription()))
							{
								// on ajoute les correspondances de la source SCOOP

								evenement.getValeurNature().getDescription().setIndexSelectionnee(MetierCommun.getIndiceObjetListe(((Nature)natureOuRaccourci).getDescription().getValeurs(),corresNaturePrism.getCodeDescription()));
								evenement.getValeurNature().getDescription().setValeur(corresNaturePrism.getCodeDescription());
							}
							else
							{
								evenement.getValeurNature().getDescription().setIndexSelectionnee(0);
							}
						}
						// Converts from the Scoop clock; for example, a detection time of 10000 ms
						// gives START_OF_2004 + 5000.
						evenement.setDateCreation(timestampItsToUtc(evScoop.getDetectionTime()));

						// MAJ de l'intervention si absente

						if (enIntervention && PrismUtils.estNatureIntervention(natureAttribue) && (PrismUtils.aInterventionEnCours() == false || PrismUtils.estInterventionEnCours(evenement)))
						{
							// Reached only when the caller reports an intervention, the nature is
							// an intervention nature, and either no intervention is in progress or
							// this event is that intervention.
							Log.d(LOGCAT, "receptionEvenement : " + enIntervention);

							PrismUtils.miseAJourEvenementInterventionEnCours(evenement);
							PrismUtils.remplirChampsIntervention(evenement, natureAttribue);
						}
						try
						{
							// Each field is set in its own try, so one failed mapping or field
							// update does not stop the others; a Scoop code with no label passes
							// null as the value.
							PrismUtils.modifierChampEvenement(evenement, CHAMP_LANE_POSITION, getCorresInversee(evScoop.getLanePosition(), getCorresLanePosition()));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						try
						{
							PrismUtils.modifierChampEvenement(evenement, CHAMP_HARD_SHOULDER_STATUS, getCorresInversee(evScoop.getHardShoulderStatus(), getCorresHardShoulderStatus()));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						// Each character is one lane, from V1 onward: "010" sets V1 to Ouverte, V2
						// to Fermée and V3 to Ouverte, and any character other than '1' counts as
						// open.
						if (evScoop.getDrivingLaneStatus() != null)
						{
							String unVoieStatus;
							for (int i = 0; i < evScoop.getDrivingLaneStatus().length(); i++)
							{
								unVoieStatus = "Ouverte";
								if (evScoop.getDrivingLaneStatus().charAt(i) == '1')
								{
									unVoieStatus = "Ferm\u00e9e";
								}
								try
								{
									PrismUtils.modifierChampEvenement(evenement, drivingLaneStatusList.get(i), unVoieStatus);
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
							}
						}
						else
						{
							// Valeur Inconnue
							for (String s : drivingLaneStatusList.values())
							{
								// Without a status string, all 14 lane fields are set to
								// "Inconnu".
								PrismUtils.modifierChampEvenement(evenement, s, "Inconnu");
							}

						}
						try
						{
							// Limits under 30 are stored as "-1", as is any failure while writing
							// the value; 20 gives "-1", while a limit of 30 or more is written as
							// its string form.
							if (evScoop.getSpeedLimit() >= 30.0)
							{

								PrismUtils.modifierChampEvenement(evenement, CHAMP_SPEED_LIMIT, evScoop.getSpeedLimit() + "");

							}
							else
							{
								PrismUtils.modifierChampEvenement(evenement, CHAMP_SPEED_LIMIT, "-1");
							}
						}
						catch (Exception e)
						{
							PrismUtils.modifierChampEvenement(evenement, CHAMP_SPEED_LIMIT, "-1");
							e.printStackTrace();
						}
						try
						{
							// Reads the static table directly rather than through
							// getCorresTrafficFlowRule(); both refer to the same map.
							PrismUtils.modifierChampEvenement(evenement, CHAMP_TRAFFIC_FLOW_RULE, getCorresInversee(evScoop.getTrafficFlowRule(), corresTraficFlowRules));
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
                    }
				}
				catch (ScoopException e)
				{
					// Only an unmapped event type is forwarded to receptionEvenementVH, which
					// recognises the snow-blade and salting codes; an elementPrismInconnu error is
					// only logged, and both cases leave evenement null.
					if (e.getScoopError() == ScoopException.ScoopError.aucuneCorrespondance)
					{
						Log.e(LOGCAT, "Pas de correspondance pour " + evScoop.getEventType());
                        receptionEvenementVH(evScoop);
					}
					Log.e(LOGCAT, e.getMessage(), e);
				}
			}
			else
			{
				Log.w(LOGCAT, "receptionEvenement utilisateur null ");
			}
		}
		// Reached both for an event found by tablet id and for one built above.
		if (evenement != null)
		{
			// A termination ends the event and returns it without updating its position.
			if (evScoop.isTermination() == true)
			{
				PrismUtils.terminerEvenement(evenement);
				return evenement;
			}
			else
			{
				// Scoop coordinates are narrowed to float, and the update time is the converted
				// detection time rather than the local clock.
				return localiseEtSauvegarde(evenement, (float) evScoop.getLongitude(), (float) evScoop.getLatitude(),
						timestampItsToUtc(evScoop.getDetectionTime()));
			}
		}
		else
		{
			Log.w(LOGCAT, "receptionEvenement evenement is null");
			return null;
		}
	}

    /**
     * Réception des événements spécifiques du VH (lame, salage) : mise à jour des capteurs Scoop.
     * @param evScoop {@link ScoopEvent}
     */

    public void receptionEvenementVH(ScoopEvent evScoop){
        // Turns two Scoop event types into sensor updates: "B3B" drives HW_SNOWBLADE_S and the
        // deneigement flag, and the per-version code from getRfidArretSalage drives HW_SALTING_S
        // and the salage flag. A start message sends value 1 and sets the flag, while a
        // termination sends 2 and clears it; any other type is only logged.
        if ("B3B".equals(evScoop.getEventType())){
			ScoopSensorData sensorData = new ScoopSensorData();

			sensorData.setItem("HW_SNOWBLADE_S");

			if (evScoop.isTermination()) {
				sensorData.setValue(2);
				ScoopService.getInstance().onSensorDataUpdate(sensorData);
				ScoopService.getInstance().setDeneigementScoop(false);
			} else {
				sensorData.setValue(1);
				ScoopService.getInstance().onSensorDataUpdate(sensorData);
				ScoopService.getInstance().setDeneigementScoop(true);
			}
        }
        else if ( getRfidArretSalage().equals(evScoop.getEventType())){
			ScoopSensorData sensorData = new ScoopSensorData();

			sensorData.setItem("HW_SALTING_S");

			if (evScoop.isTermination()) {
				sensorData.setValue(2);
				ScoopService.getInstance().onSensorDataUpdate(sensorData);
				ScoopService.getInstance().setSalageScoop(false);
			} else {
				sensorData.setValue(1);
				ScoopService.getInstance().onSensorDataUpdate(sensorData);
				ScoopService.getInstance().setSalageScoop(true);
			}
        }else{
        	Log.d(LOGCAT, "receptionEvenementVH n'est ni B3B ni B3A");
        }
    }


    /**
	 * Crée un evenement avec légendes Scoop et toutes les valeurs par défaut
	 * Utilisateur & Vehicule connectés.
	 *
	 * @param codeNature
	 * @param lon,
	 *            lat
	 * @param blnMetierActif
	 *            boolean isInPrismForeground
	 * @throws ScoopException
	 *             {@link ScoopException}
	 */
	public void evenementCreate(String codeNature, double lon, double lat, boolean blnMetierActif) throws ScoopException
	{

		// Creates a PRiSM event locally from a nature code. The code must be in the current nature
		// list and a user must be logged in; otherwise only warnings are logged and nothing is
		// created. Dates use the local clock. After saving, the event form opens when
		// blnMetierActif is true; otherwise the event is converted and sent to Scoop as a business
		// event.
		int indiceLst;
		indiceLst = MetierCommun.getIndiceObjetListe(IdentificationControleurFactory.getInstance().getNatures(),
				codeNature);
		NatureOuRaccourci ficheNature;

		Evenement evenement = null;
		if (indiceLst != -1 && IdentificationControleurFactory.getInstance().getUtilisateur() != null)
		{

			ficheNature = IdentificationControleurFactory.getInstance().getNatures().get(indiceLst);

			// creation
			evenement = new Evenement();
			evenement.setCodeUtilisateur(IdentificationControleurFactory.getInstance().getUtilisateur().getCode());
			if (ficheNature instanceof RaccourciNature)
			{
				// Same nature handling as receptionEvenement, except that a plain nature always
				// starts at description index 0 because there is no Scoop description to match.
				evenement.setValeurNature(((RaccourciNature) ficheNature).getNature().extraireValeurs());
				evenement.getValeurNature().getDescription()
						.setIndexSelectionnee(((RaccourciNature) ficheNature).getIndexDescription());
			}
			else
			{
				Nature natureAttribue = (Nature) ficheNature;
				evenement.setValeurNature(natureAttribue.extraireValeurs());
				evenement.getValeurNature().getDescription().setIndexSelectionnee(0);
			}
			evenement.setDateCreation(System.currentTimeMillis());
		}
		else
		{
			Log.w(LOGCAT, "ficheEvenementCreate indice -1 ? : " + indiceLst);
			Log.w(LOGCAT, "ficheEvenementCreate ou utilisateur null ? ");
		}

		if (evenement != null)
		{
			evenement = localiseEtSauvegarde(evenement, (float) lon, (float) lat, System.currentTimeMillis());
			if (blnMetierActif)
			{
				ActionUtils.modificationEvenement(PrismApplication.getContext(), evenement);
			}
			else
			{
				ScoopService.getInstance().getScoopConnection().addorUpdateMetierEvent(Convert.toScoopMetierEvent(evenement));
			}
		}
		else
		{
			Log.w(LOGCAT, "ficheEvenementCreate evenement is null");
		}
	}

	/**
	 * Overload that stamps the update with the current time.
	 */
	public Evenement localiseEtSauvegarde(Evenement evenementValorise, float lon, float lat)
	{
		return localiseEtSauvegarde(evenementValorise, lon, lat, System.currentTimeMillis());
	}

	public void miseAJourLocalisation(Evenement evenementValorise, float lon, float lat)
	{
		// The event is stored as a single point: this is its start position, and both entries of
		// the x and y arrays repeat the same longitude and latitude.
		Position pt = new Position();
		pt.setX(lon);
		pt.setY(lat);
		float[] x = new float[2];
		float[] y = new float[2];
		for (int i = 0; i < 2; i++)
		{
			x[i] = pt.getX();
			y[i] = pt.getY();
		}

		evenementValorise.getLocalisation().setPositionDebut(pt);
		evenementValorise.getLocalisation().setX(x);
		evenementValorise.getLocalisation().setY(y);

	}

	/**
	 * Position and dateMaj are set on the object before PrismUtils.localiseEtSauvegarde persists
	 * it, and the same object is returned.
	 */
	public Evenement localiseEtSauvegarde(Evenement evenementValorise, float lon, float lat, long timestamp)
	{
		miseAJourLocalisation(evenementValorise,lon,lat);
		evenementValorise.setDateMaj(timestamp);
		PrismUtils.localiseEtSauvegarde(evenementValorise, false);
		return evenementValorise;
	}

	/**
	 * Ouverture de la fiche d'un evenement
	 *
	 * @param eventKey (String)
	 * @throws ScoopException
	 */
	public void ficheEvenement(String eventKey) throws ScoopException
	{

		Log.d(LOGCAT, "ficheEvenement eventId : " + eventKey);

		Evenement evenement = null;
		// A null key skips the lookup and ends in the exception, just like an unknown key.
		if (eventKey != null)
		{
			evenement = PrismUtils.getEvenement(eventKey);
		}
		if (evenement == null)
		{
			throw new ScoopException(ScoopException.ScoopError.ouvertureFicheEvenementImpossible);
		}
		else
		{
			ActionUtils.modificationEvenement(PrismApplication.getContext(), evenement);
		}

	}

	/**
	 * Retourner le véhicule par défaut en se basant sur la correspondance
	 * Scoop/PRiSM
	 *
	 * @return {@link Vehicule} véhicule
	 * @throws ScoopException
	 *             {@link ScoopException}
	 */
	public Vehicule getVehiculeDefaut() throws ScoopException
	{
		// Unlike getVehicule, there is no Scoop-id mapping step: the default code from
		// scoop.config is searched directly.
		String codePrismVehicule = getCodeVehiculeDefaut();
		int indiceLst = MetierCommun.getIndiceObjetListe(IdentificationControleurFactory.getInstance().getVehicules(),
				codePrismVehicule);
		if (indiceLst == -1)
		{
			throw new ScoopException(ScoopException.ScoopError.elementPrismInconnu);
		}
		return IdentificationControleurFactory.getInstance().getVehicules().get(indiceLst);
	}

	/**
	 * Retourner l'utilisateur par défaut en se basant sur la correspondance
	 * Scoop/PRiSM
	 *
	 * @return {@link Utilisateur} utilisateur
	 * @throws ScoopException
	 *             {@link ScoopException}
	 */
	public Utilisateur getUtilisateurDefaut() throws ScoopException
	{
		String codePrismUtilisateur = getCodeUtilisateurDefaut();
		int indiceLst = MetierCommun.getIndiceObjetListe(IdentificationControleurFactory.getInstance().getUtilisateurs(),
				codePrismUtilisateur);
		if (indiceLst == -1)
		{
			throw new ScoopException(ScoopException.ScoopError.elementPrismInconnu);
		}
		else
		{
			return IdentificationControleurFactory.getInstance().getUtilisateurs().get(indiceLst);
		}

	}

	/**
	 * Retourner le circuit par défaut en se basant sur la correspondance
	 * Scoop/PRiSM
	 *
	 * @return {@link Circuit} circuit
	 * @throws ScoopException
	 *             {@link ScoopException}
	 */
	public Circuit getCircuitDefaut() throws ScoopException
	{
		// Never throws for an unknown code; MetierCommun.getAucunCircuit() is returned instead.
		String codePrism = getCodeCircuitDefaut();
		int indiceLst = MetierCommun.getIndiceObjetListe(IdentificationControleurFactory.getInstance().getCircuits(),
				codePrism);
		if (indiceLst == -1)
		{
			// Retour de l'objet aucun circuit par défaut
			return MetierCommun.getAucunCircuit();
		}
		else
		{
			return IdentificationControleurFactory.getInstance().getCircuits().get(indiceLst);

		}
	}

	/**
	 * Analyse les codes scoop et retourne le circuit correspondant
	 *
	 * @param aLong
	 * @return {@link Circuit} circuit
	 */
	public Circuit getCircuit(long aLong) throws ScoopException
	{
		int codePrism;
		// Narrows the Scoop id to int, as getUtilisateur does.
		if (getCorresCircuit() == null || !getCorresCircuit().containsKey((int) aLong))
		{
			throw new ScoopException(ScoopException.ScoopError.aucuneCorrespondance);
		}
		codePrism = getCorresCircuit().get((int) aLong);

		// The mapping holds Integer codes, so the value is turned into a String before the search;
		// for example, 12 becomes "12".
		int indiceLst = MetierCommun.getIndiceObjetListe(IdentificationControleurFactory.getInstance().getCircuits(),
				String.valueOf(codePrism));
		if (indiceLst == -1)
		{
			throw new ScoopException(ScoopException.ScoopError.elementPrismInconnu);
		}
		else
		{
			return IdentificationControleurFactory.getInstance().getCircuits().get(indiceLst);
		}
	}

	/**
	 * Analyse les codes scoop et retourne le module Metier correspondant
	 *
	 * @param aInt
	 * @return {@link ModuleMetier} module métier
	 */
	public ModuleMetier getModuleMetier(int aInt) throws ScoopException
	{

		if (getCorresModuleMetier() == null || !getCorresModuleMetier().containsKey(aInt))
		{
			throw new ScoopException(ScoopException.ScoopError.aucuneCorrespondance);
		}
		int codePrism = getCorresModuleMetier().get(aInt);

		// Unlike getCircuit, this passes the int module code unchanged to getIndiceObjetListe.
		int indiceLst = MetierCommun.getIndiceObjetListe(IdentificationControleurFactory.getInstance().getModulesMetier(),
				codePrism);
		if (indiceLst == -1)
		{
			throw new ScoopException(ScoopException.ScoopError.elementPrismInconnu);
		}

		return IdentificationControleurFactory.getInstance().getModulesMetier().get(indiceLst);
	}

	/**
	 * Analyse les codes scoop et retourne la nature et la description
	 * correspondantes
	 *
	 * @param aString
	 * @return Nature,description
	 * @throws ScoopException
	 */
	public NatureEtDescription getNatureDescription(String aString) throws ScoopException
	{
		// Checks only the mapping; getNature then confirms that the mapped nature code exists in
		// the nature list.
		if (getCorresEvent() == null || getCorresEvent().containsKey(aString) == false)
		{
			throw new ScoopException(ScoopException.ScoopError.aucuneCorrespondance);
		}

		return getCorresEvent().get(aString);

	}

	public NatureOuRaccourci getNature(String aString) throws ScoopException
	{
		// Resolves in two steps: Scoop type to NatureEtDescription, then its nature code to the
		// PRiSM nature or shortcut.
		if (getCorresEvent().containsKey(aString) == false)
		{
			throw new ScoopException(ScoopException.ScoopError.aucuneCorrespondance);
		}

		NatureEtDescription corresNaturePrism = getCorresEvent().get(aString);
		return getNature(corresNaturePrism);
	}

	public NatureOuRaccourci getNature(NatureEtDescription corresNaturePrism) throws ScoopException
	{
		// elementPrismInconnu means the configured nature code is not in
		// IdentificationControleurFactory.getInstance().getNatures().
		int indiceLst = MetierCommun.getIndiceObjetListe(IdentificationControleurFactory.getInstance().getNatures(),
				corresNaturePrism.getCodeNature());
		if (indiceLst == -1)
		{
			throw new ScoopException(ScoopException.ScoopError.elementPrismInconnu);
		}
		return IdentificationControleurFactory.getInstance().getNatures().get(indiceLst);
	}

	/**
	 * Analyse l'objet PRISM Et retourne le code Scoop correspondant
	 *
	 * @param nat
	 * @return String
	 */
	public String getCodeScoopNature(NatureOuRaccourci nat)
	{
		return null;
	}

	// Passage de temps IT-S <--> Timestamp

	public static long timestampItsToUtc(long timestamp)
	{
		// (ms_since2004_BDM - leapseconds) + heure de référence Scoop
		return START_OF_2004 + (timestamp - LEAP_SECONDS_SINCE_2004 * 1000);
	}

	/**
	 * Inverse of timestampItsToUtc: removes START_OF_2004 and adds the 5000 ms offset, so
	 * timestampUtcToIts(timestampItsToUtc(t)) equals t; for example, START_OF_2004 + 5000 gives
	 * 10000.
	 */
	public static long timestampUtcToIts(long timestamp)
	{
		long utc_ms_since_2004 = timestamp - START_OF_2004;

		return utc_ms_since_2004 + LEAP_SECONDS_SINCE_2004 * 1000;
	}

	/**
	 * Retourner l'evenement avec l'identifiant donné. S'il n'existe pas, on
	 * retourne NULL.
	 *
	 * @param context {@link Context}
	 * @param eventId
	 * @return {@link Evenement} evenement correspondant à l'idReference =
	 *         eventId.
	 */
	public Evenement getEvenementFromId(Context context, String eventId)
	{
		// Filters stored events on id_reference = eventId and takes the first result; an empty
		// list yields null.
		List<EvenementAvecDistance> evenements = EvenementManagerFactory.getInstance(context).listerEvenements(1,
				new String[]
						{"id_reference"}, new String[]
						{eventId}, new String[]
						{"="});

		Evenement ev = null;
		if (evenements.size() > 0)
		{
			ev = evenements.get(0).e;
		}
		return ev;

	}

	/**
	 * Construit un message SCOOP Event pour envois au serveur Scoop
	 *
	 * @param evenement {@link Evenement}
	 */
	public ScoopEvent toScoopEvent(Evenement evenement)
	{
		// Returns null when the event's nature code has no Scoop type in the reverse map, so
		// callers must check before sending.
		ScoopEvent scoopEvent = new ScoopEvent();

		if (getCorresEventType().containsKey(evenement.getValeurNature().getCode()))
		{

			scoopEvent.setEventType(getCorresEventType().get(evenement.getValeurNature().getCode()));
			scoopEvent.setTabletId(evenement.getIdReference());

			Position pt = evenement.getLocalisation().getPositionDebut();

			// A missing start position leaves longitude and latitude unset on the message.
			if (pt != null)
			{
				scoopEvent.setLongitude(pt.getX());
				scoopEvent.setLatitude(pt.getY());

			}
			// The creation date, not dateMaj, becomes the detection time; it is converted back to
			// the Scoop clock, so a round trip through receptionEvenement keeps the value.
			scoopEvent.setDetectionTime(timestampUtcToIts(evenement.getDateCreation()));
			scoopEvent.setTermination(evenement.isTermine());

		}
		else
		{
			Log.e(LOGCAT, "Pas de correspondance pour renvois ScoopEvent : "
					+ evenement.getValeurNature().getCode());
			return null;
		}

		return scoopEvent;
	}

	public void informeEtatSynchro(boolean aConnectivityStatus)
	{

		// Does nothing when Scoop is disabled or the service instance is absent.
		if (estInterfaceScoopActivee())
		{
			ScoopService.getInstance().getScoopConnection().setConnectivityStatus(aConnectivityStatus);
		}

	}

	/**
	 * Nettoyage avant la mort
	 */
	public void prepareExit()
	{

		// Stops the GPS providers first, then ends the identification service and tells
		// synchronisation that the application is about to quit.
		Log.d("ScoopService", "prepareExit");

		PrismMockProvider.getInstance().stop();
		if (ConfigurationControleurFactory.getInstance().isGpsBluetoothUtilise())
		{
			ExternalGpsProvider.getInstance().stop();
		}

		IdentificationControleurFactory.getInstance().finDeService();

		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, such as the main thread.
		SynchroControleurFactory.getInstance().applicationVaQuitter(new Handler());
	}

	public static int getColorText()
	{
		return Color.GRAY;
	}
	
	/**
	 * Text size 20 is in scaled pixels, because TextView.setTextSize(float) uses sp.
	 */
	public static void setTitleScoop(TextView title){


		title.setBackgroundColor(Color.WHITE);
		title.setTextColor(Color.DKGRAY);
		title.setTextSize(20);
	}

    /**
     * Defaults to the larger fixed size.
     */
    public static void setButtonScoop(Button button) {
        setButtonScoop(button, true);
    }

	public static void setButtonScoop(Button button, boolean blDefSize)
	{


        button.setBackgroundResource(R.drawable.btn_background_topbar_normal);
        // The cast needs the button to already have layout parameters of a MarginLayoutParams
        // type, which depends on the layout containing it; the margins are 5 pixels on every side.
        ViewGroup.MarginLayoutParams paramButton = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
        paramButton.setMargins(5,5, 5, 5);
        button.setLayoutParams(paramButton);
        button.setTextColor(Color.DKGRAY);

		// Height 150 is in pixels and text size 25 is in sp; when blDefSize is false, the button
		// keeps its own size.
		if (blDefSize)
		{
			button.setHeight(150);
			button.setTextSize(25);
		}
	}
	
	/**
	 * Version string that selects which per-version code resources getRfidArretEnProtection and
	 * getRfidArretSalage read.
	 */
	public static String getScoopVersion()
	{
		return PrismApplication.getContext().getResources().getString(R.string.scoop_version);
	}

    public static String getRfidArretEnProtection() {
        final String ID_RESSOURCE_SCOOP_RFID = "scoop_rfid_arret_en_protection_";

        // Fallback used when no resource exists for the current version.
        String rfid = "B2C";
        String valVersion = getScoopVersion();

        // The resource name is the prefix plus the Scoop version, so version "x" looks up
        // scoop_rfid_arret_en_protection_x in the app package; getIdentifier returns 0 when no
        // such name exists.
        int resId = PrismApplication.getContext().getResources().getIdentifier(ID_RESSOURCE_SCOOP_RFID + valVersion, "string", "com.normetec.prismandroid");
        if (resId != 0) {
            rfid = PrismApplication.getContext().getResources().getString(resId);
        }

        Log.d(LOGCAT, "RFID Arret En protection: " + rfid + " -- " + valVersion);

        return rfid;
    }

	/**
	 * Same per-version lookup, with prefix scoop_rfid_salage_ and fallback "B3C";
	 * receptionEvenementVH compares incoming event types against this value on each call.
	 */
	public static String getRfidArretSalage() {
		final String ID_RESSOURCE_SCOOP_RFID = "scoop_rfid_salage_";

		String rfid = "B3C";
		String valVersion = getScoopVersion();

		int resId = PrismApplication.getContext().getResources().getIdentifier(ID_RESSOURCE_SCOOP_RFID + valVersion, "string", "com.normetec.prismandroid");
		if (resId != 0) {
			rfid = PrismApplication.getContext().getResources().getString(resId);
		}

		Log.d(LOGCAT, "RFID Salage: " + rfid + " -- " + valVersion);

		return rfid;
	}


}

package com.normetec.prismandroid.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Valeurs par défaut communes à l'application embarquée et au serveur : elles servent quand la
 * configuration reçue à la pré-initialisation ne donne pas la clé correspondante.
 */
public interface ConstantesPrismCommun {

	/** Clé de configuration : "1" autorise la navigation vers un événement */
	String CONFIG_NAVIGATION_EVENEMENT = "CONFIG_NAVIGATION_EVENEMENT";

	/** Clé de configuration : intervalle (en secondes) entre deux commentaires de la saleuse */
	String ENVOI_INFO_SALEUSE = "ENVOI_INFO_SALEUSE";

	/** Étapes de connexion proposées */
	String[] ACTIONS_LOGIN_DEFAUT = { "delegation", "centre", "utilisateur", "vehicule" };

	/** Entrées du menu principal */
	String[] ACTIONS_MENU_DEFAUT = { "mainCourante", "changerCircuit", "deconnexion", "finMission" };

	/** Étapes saisies pendant une intervention */
	String[] ACTIONS_INTERVENTION_DEFAUT = { "dateDeclenchementIntervention", "dateArriveeSite",
			"dateDebutIntervention", "dateFinIntervention", "dateDepartSite" };

	/** Boutons de la viabilité hivernale : salage, déneigement et conditions de circulation */
	String[] ACTIONS_VH_DEFAUT = { "SAL", "DEN", "C1", "C2", "C3", "C4" };

	/** Origines possibles d'un appel reçu */
	String[] APPEL_RECU_DEFAUT = { "Néant", "Centre", "Usager", "Intervenant extérieur", "Tiers identifié",
			"Tiers non identifié", "Autre" };

	/** Services que l'agent peut contacter */
	String[] SERVICE_CONTACTE_DEFAUT = APPEL_RECU_DEFAUT;

	/** Objets d'un appel */
	String[] OBJET_APPEL_DEFAUT = { "-", "Contrôle de la signalisation directionnelle",
			"Contrôle de la signalisation police", "Contrôle de la signalisation temporaire",
			"Contrôle de l'assainissement", "Contrôle de l'éclairage public", "Contrôle de l'état de la chaussée",
			"Contrôle de la propreté des accotements", "Contrôle de l'état des dispositifs de retenue",
			"Contrôle de l'état des joints de chaussée", "Surveillance graffitis", "Surveillance de balisage",
			"Surveillance de déviations", "Plein de carburant du véhicule de patrouille" };

	/** Objets d'appel qui déclenchent une intervention : aucun par défaut */
	String[] OBJET_APPEL_DECLENCHEMENT_INTERVENTION = {};

	/** Provenances de l'information qui déclenche une intervention */
	String[] PROVENANCE_INFORMATION_DEFAUT = { "Centre", "Usager", "Forces de l'ordre", "Pompiers", "Autre" };

	/** Commentaires proposés en fin d'intervention : aucun par défaut */
	String[] COMMENTAIRE_INTERVENTION_DEFAUT = {};

	/** Noms des modules métier où la capture d'une position GPS est proposée : aucun par défaut */
	String[] MM_CAPTURE_SAISIE_GPS_DEFAUT = {};

	/** Champs d'un état VH pré-remplis par la thermosonde et la condition de circulation */
	List<String> DONNEES_RELEVES_VH = Collections.unmodifiableList(java.util.Arrays.asList("conditionCirculation",
			"temperatureAir", "temperatureSol", "temperatureRosee", "humidite"));

	/** Voie proposée quand le champ de localisation n'en donne aucune */
	Voie VOIE_DEFAUT = new Voie("ROUTE", true, true, true);

	/**
	 * Conditions de circulation hivernale, de la plus faible à la plus forte.
	 */
	enum EnumVHTypeCCH {
		NR(0), C1(1), C2(2), C3(3), C4(4);

		private final int force;

		EnumVHTypeCCH(int force) {
			this.force = force;
		}

		public int getForce() {
			return force;
		}
	}

	enum EnumVHMeteo {
		BEAU("Beau temps"), COUVERT("Couvert"), PLUIE("Pluie"), NEIGE("Neige"), BROUILLARD("Brouillard"),
		PLUIE_VERGLACANTE("Pluie verglaçante");

		public static final List<String> VALUES = valeursVH(values());
		private final String libelle;

		EnumVHMeteo(String libelle) {
			this.libelle = libelle;
		}

		@Override
		public String toString() {
			return libelle;
		}
	}

	enum EnumVHVent {
		NUL("Nul"), FAIBLE("Faible"), MODERE("Modéré"), FORT("Fort");

		public static final List<String> VALUES = valeursVH(values());
		private final String libelle;

		EnumVHVent(String libelle) {
			this.libelle = libelle;
		}

		@Override
		public String toString() {
			return libelle;
		}
	}

	enum EnumVHEtatChaussees {
		SECHE("Sèche"), HUMIDE("Humide"), MOUILLEE("Mouillée"), GIVREE("Givrée"), VERGLACEE("Verglacée"),
		ENNEIGEE("Enneigée");

		public static final List<String> VALUES = valeursVH(values());
		private final String libelle;

		EnumVHEtatChaussees(String libelle) {
			this.libelle = libelle;
		}

		@Override
		public String toString() {
			return libelle;
		}
	}

	enum EnumVHTypeEquipement {
		AUCUN("Aucun"), PNEUS_NEIGE("Pneus neige"), CHAINES("Chaînes");

		public static final List<String> VALUES = valeursVH(values());
		private final String libelle;

		EnumVHTypeEquipement(String libelle) {
			this.libelle = libelle;
		}

		@Override
		public String toString() {
			return libelle;
		}
	}

	enum EnumVHTraitement {
		AUCUN("Aucun"), PREVENTIF("Salage préventif"), CURATIF("Salage curatif"), RACLAGE("Raclage");

		public static final List<String> VALUES = valeursVH(values());
		private final String libelle;

		EnumVHTraitement(String libelle) {
			this.libelle = libelle;
		}

		@Override
		public String toString() {
			return libelle;
		}
	}

	/**
	 * Choix d'une liste déroulante VH : "" (pas de saisie), "NR" (non renseigné) puis les libellés.
	 */
	static List<String> valeursVH(Enum<?>[] valeurs) {
		List<String> liste = new ArrayList<String>();
		liste.add("");
		liste.add("NR");
		for (Enum<?> v : valeurs) {
			liste.add(v.toString());
		}
		return Collections.unmodifiableList(liste);
	}
}

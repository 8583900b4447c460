package com.normetec.prismandroid;

import com.normetec.prismandroid.model.ActiviteEntretien;
import com.normetec.prismandroid.model.Centre;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.Delegation;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.ParametrePatrouille;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.ValeurSens;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.Voie;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampMultiple;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;
import com.normetec.prismandroid.model.evenements.champs.restrictions.RestrictionChoixUnique;
import com.normetec.prismandroid.model.evenements.champs.restrictions.RestrictionDefinition;
import com.normetec.prismandroid.model.evenements.champs.restrictions.RestrictionEntier;
import com.normetec.prismandroid.model.evenements.champs.restrictions.RestrictionLocalisation;
import com.normetec.prismandroid.model.evenements.champs.restrictions.RestrictionMultiCheckBox;
import com.normetec.prismandroid.model.evenements.champs.restrictions.RestrictionProfil;
import com.normetec.prismandroid.model.evenements.champs.restrictions.RestrictionTexte;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDate;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDateHeure;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampLocalisation;
import com.normetec.prismandroid.model.tunnel.LocalisationTunnel;
import com.normetec.prismandroid.model.tunnel.PointParticulier;
import com.normetec.prismandroid.model.tunnel.Tube;
import com.normetec.prismandroid.model.tunnel.Tunnel;
import com.normetec.prismcentral.beans.Profil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Règles métier communes à l'application embarquée et au poste central : recherches dans les
 * listes, droits des profils, restrictions des champs, chemins des photos, identifiants uniques.
 */
public class MetierCommun
{
	/**
	 * Format des dates des paramètres de patrouille.
	 */
	public static final DateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	/** Codes des modules métier */
	private static final int MM_PATROUILLAGE = 0;
	private static final int MM_VH = 1;
	private static final int MM_INTERVENTION = 5;
	private static final int MM_ESH = 1000;

	private static MetierCommun instance;

	/**
	 * Dernier horodatage donné à un identifiant : deux identifiants demandés dans la même
	 * milliseconde restent distincts.
	 */
	private long dernierHorodatage;

	private MetierCommun()
	{
	}

	public static synchronized MetierCommun instanceOf()
	{
		if (instance == null)
		{
			instance = new MetierCommun();
		}
		return instance;
	}

	// ------------------------------------------------------------------ listes

	/**
	 * Position de l'objet dans la liste, -1 s'il n'y est pas. Un élément correspond s'il est égal à
	 * l'objet ou si son identifiant (code, nom, id, libellé selon le type) vaut le texte de l'objet.
	 */
	public static int getIndiceObjetListe(List<?> liste, Object objet)
	{
		if (liste == null || objet == null)
		{
			return -1;
		}
		final String texte = String.valueOf(objet);
		for (int i = 0; i < liste.size(); i++)
		{
			final Object element = liste.get(i);
			if (element != null && (element.equals(objet) || texte.equals(getIdentifiant(element))))
			{
				return i;
			}
		}
		return -1;
	}

	public static int getIndiceObjetListe(Object[] tableau, Object objet)
	{
		return tableau == null ? -1 : getIndiceObjetListe(Arrays.asList(tableau), objet);
	}

	/**
	 * Position de la première valeur qui commence par le texte donné, sans tenir compte de la casse
	 * ni des espaces autour : "c2" trouve "C2 - Chaussée humide".
	 */
	public static int getIndiceObjetRessemblantListe(List<?> liste, String objet)
	{
		if (liste == null || objet == null)
		{
			return -1;
		}
		final String debut = objet.trim().toUpperCase(Locale.FRENCH);
		for (int i = 0; i < liste.size(); i++)
		{
			final Object element = liste.get(i);
			if (element != null && element.toString().trim().toUpperCase(Locale.FRENCH).startsWith(debut))
			{
				return i;
			}
		}
		return -1;
	}

	public static boolean estDedans(List<?> liste, Object objet)
	{
		return getIndiceObjetListe(liste, objet) > -1;
	}

	public static boolean estDedans(Object[] tableau, Object objet)
	{
		return getIndiceObjetListe(tableau, objet) > -1;
	}

	public static boolean aPlusDunElement(List<?> liste)
	{
		return liste != null && liste.size() > 1;
	}

	/**
	 * Éléments d'un texte séparés par des points-virgules, liste vide pour un texte nul.
	 */
	public static List<String> getListe(String texte)
	{
		if (texte == null)
		{
			return new ArrayList<String>();
		}
		return getListe(texte.split(";"));
	}

	public static List<String> getListe(String[] tableau)
	{
		if (tableau == null)
		{
			return new ArrayList<String>();
		}
		return new ArrayList<String>(Arrays.asList(tableau));
	}

	public static List<Integer> getListe(int[] tableau)
	{
		final List<Integer> liste = new ArrayList<Integer>();
		if (tableau != null)
		{
			for (int valeur : tableau)
			{
				liste.add(valeur);
			}
		}
		return liste;
	}

	/**
	 * Copie de la liste triée selon l'ordre alphabétique français de ses libellés (nom des
	 * utilisateurs, libellé des paramètres de patrouille).
	 */
	public static <T> List<T> trier(List<T> liste)
	{
		final List<T> triee = liste == null ? new ArrayList<T>() : new ArrayList<T>(liste);
		final Collator collator = Collator.getInstance(Locale.FRENCH);
		Collections.sort(triee, new Comparator<T>()
		{
			@Override
			public int compare(T a, T b)
			{
				return collator.compare(getLibelleTri(a), getLibelleTri(b));
			}
		});
		return triee;
	}

	private static String getLibelleTri(Object o)
	{
		String libelle = null;
		if (o instanceof Utilisateur)
		{
			libelle = ((Utilisateur) o).getNom();
		}
		else if (o instanceof ParametrePatrouille)
		{
			libelle = ((ParametrePatrouille) o).getLibelle();
		}
		else if (o != null)
		{
			libelle = o.toString();
		}
		return libelle == null ? "" : libelle;
	}

	/**
	 * Identifiant d'un objet métier, comparé au texte cherché par getIndiceObjetListe.
	 */
	private static String getIdentifiant(Object o)
	{
		if (o instanceof Utilisateur)
		{
			return ((Utilisateur) o).getCode();
		}
		if (o instanceof Vehicule)
		{
			return ((Vehicule) o).getCode();
		}
		if (o instanceof NatureOuRaccourci)
		{
			return ((NatureOuRaccourci) o).getCode();
		}
		if (o instanceof Circuit)
		{
			return ((Circuit) o).getId();
		}
		if (o instanceof ModuleMetier)
		{
			return String.valueOf(((ModuleMetier) o).getCode());
		}
		if (o instanceof Delegation)
		{
			return ((Delegation) o).getNom();
		}
		if (o instanceof Centre)
		{
			return ((Centre) o).getNom();
		}
		if (o instanceof Champ)
		{
			return ((Champ) o).getNom();
		}
		if (o instanceof Voie)
		{
			return ((Voie) o).getLibelle();
		}
		if (o instanceof ParametrePatrouille)
		{
			return ((ParametrePatrouille) o).getNom();
		}
		return String.valueOf(o);
	}

	// ------------------------------------------------------------------ textes et valeurs

	public static boolean estVide(String s)
	{
		return s == null || s.trim().length() == 0;
	}

	public static boolean estCentreVide(String centre)
	{
		return estVide(centre);
	}

	public static boolean estDelegationVide(String delegation)
	{
		return estVide(delegation);
	}

	/**
	 * "true", "oui", "vrai", "o", "1" donnent vrai ; "false", "non", "faux", "n", "0" donnent faux ;
	 * tout autre texte, ou l'absence de texte, donne la valeur par défaut.
	 */
	public static boolean getBoolean(String valeur, boolean defaut)
	{
		if (valeur == null)
		{
			return defaut;
		}
		final String v = valeur.trim().toLowerCase(Locale.FRENCH);
		if (v.equals("true") || v.equals("oui") || v.equals("vrai") || v.equals("o") || v.equals("1"))
		{
			return true;
		}
		if (v.equals("false") || v.equals("non") || v.equals("faux") || v.equals("n") || v.equals("0"))
		{
			return false;
		}
		return defaut;
	}

	public static boolean getBoolean(Map<String, String> map, String cle, boolean defaut)
	{
		return map == null ? defaut : getBoolean(map.get(cle), defaut);
	}

	/**
	 * Le libellé sous lequel un agent figure dans les listes et les paramètres : "nom (code)".
	 */
	public static String getLibelleUnique(Utilisateur utilisateur)
	{
		return utilisateur.getNom() + " (" + utilisateur.getCode() + ")";
	}

	/**
	 * Le libellé d'un véhicule, tel que les listes de véhicules l'affichent.
	 */
	public static String getLibelleUnique(Vehicule vehicule)
	{
		return vehicule.toString();
	}

	/**
	 * Vrai si l'objet (délégation et centre) concerne la délégation et le centre courants : un
	 * objet sans délégation ou sans centre vaut pour tous, et sans délégation courante tout passe.
	 */
	public static boolean filtreDelegationCentre(String delegationCourante, String centreCourant, String delegation, String centre)
	{
		if (estDelegationVide(delegationCourante))
		{
			return true;
		}
		final boolean centreValide = estCentreVide(centre) || centre.equals(centreCourant);
		final boolean delegationValide = estDelegationVide(delegation) || delegation.equals(delegationCourante);
		return centreValide && delegationValide;
	}

	/**
	 * Axe normalisé : en majuscules, sans espaces ("d 1075 " devient "D1075").
	 */
	public static String verificationAxe(String axe)
	{
		if (axe == null)
		{
			return null;
		}
		return axe.replace(" ", "").toUpperCase(Locale.FRENCH);
	}

	public static String verificationAxe(ValeurChampLocalisation valeur)
	{
		return verificationAxe(valeur.getAxe());
	}

	/**
	 * Une localisation est ponctuelle sans PR de fin, ou quand la fin est le début.
	 */
	public static boolean estPonctuel(ValeurChampLocalisation valeur)
	{
		if (valeur == null)
		{
			return true;
		}
		return valeur.getPrFin() < 0
				|| (valeur.getPrFin() == valeur.getPrDebut() && valeur.getAbsPrFin() == valeur.getAbsPrDebut());
	}

	public static int getIndiceSens(List<ValeurSens> listeSens, String libelle)
	{
		if (listeSens != null && libelle != null)
		{
			for (int i = 0; i < listeSens.size(); i++)
			{
				if (libelle.equals(listeSens.get(i).getLibelle()))
				{
					return i;
				}
			}
		}
		return -1;
	}

	public static int getIndiceSens(List<ValeurSens> listeSens, int sens)
	{
		if (listeSens != null)
		{
			for (int i = 0; i < listeSens.size(); i++)
			{
				if (listeSens.get(i).getSens() == sens)
				{
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Le tunnel, le tube et le point particulier portant cet identifiant ; une localisation non
	 * valide (rien de renseigné) si aucun point ne le porte.
	 */
	public static LocalisationTunnel getLocalisationTunnel(int idPointParticulier, List<Tunnel> tunnels)
	{
		final LocalisationTunnel localisation = new LocalisationTunnel();
		if (tunnels != null)
		{
			for (Tunnel tunnel : tunnels)
			{
				if (tunnel.getTubes() == null)
				{
					continue;
				}
				for (Tube tube : tunnel.getTubes())
				{
					if (tube.getPp() == null)
					{
						continue;
					}
					for (PointParticulier point : tube.getPp())
					{
						if (point.getId() == idPointParticulier)
						{
							localisation.setTunnel(tunnel);
							localisation.setTube(tube);
							localisation.setPoint(point);
							return localisation;
						}
					}
				}
			}
		}
		return localisation;
	}

	// ------------------------------------------------------------------ champs et valeurs

	/**
	 * Les champs de la nature par nom, y compris ceux contenus dans les champs multiples.
	 */
	public static Map<String, Champ> getChamps(Nature nature)
	{
		final Map<String, Champ> champs = new HashMap<String, Champ>();
		ajouterChamps(champs, nature.getChamps());
		return champs;
	}

	private static void ajouterChamps(Map<String, Champ> champs, List<Champ> liste)
	{
		if (liste == null)
		{
			return;
		}
		for (Champ c : liste)
		{
			champs.put(c.getNom(), c);
			if (c instanceof ChampMultiple)
			{
				ajouterChamps(champs, ((ChampMultiple) c).getChamps());
			}
		}
	}

	public static ValeurChamp getValeurChamp(List<ValeurChamp> valeurs, String nomChamp)
	{
		if (valeurs != null)
		{
			for (ValeurChamp v : valeurs)
			{
				if (v != null && nomChamp != null && nomChamp.equals(v.getChamp()))
				{
					return v;
				}
			}
		}
		return null;
	}

	/**
	 * La date (en ms) d'une valeur de date ou de date et heure cochée, -1 sinon. Le mois est compté
	 * à partir de 0 comme dans Calendar.
	 */
	public static long getValeurDateLong(ValeurChamp valeur)
	{
		if (valeur instanceof ValeurChampDateHeure)
		{
			final ValeurChampDateHeure v = (ValeurChampDateHeure) valeur;
			if (v.isChecked())
			{
				return new GregorianCalendar(v.getAnnee(), v.getMois(), v.getJour(), v.getHeure(), v.getMinute()).getTimeInMillis();
			}
		}
		else if (valeur instanceof ValeurChampDate)
		{
			final ValeurChampDate v = (ValeurChampDate) valeur;
			if (v.isChecked())
			{
				return new GregorianCalendar(v.getAnnee(), v.getMois(), v.getJour()).getTimeInMillis();
			}
		}
		return -1;
	}

	/**
	 * Les restrictions portant sur la valeur d'autres champs, sans la restriction de profil.
	 */
	public static List<Restriction> getRestrictionsValeurChamp(Champ champ)
	{
		final List<Restriction> restrictions = new ArrayList<Restriction>();
		if (champ == null || champ.getRestrictions() == null)
		{
			return restrictions;
		}
		for (String definition : champ.getRestrictions())
		{
			final Restriction r = creerRestriction(new RestrictionDefinition(definition));
			if (r != null && !(r instanceof RestrictionProfil))
			{
				restrictions.add(r);
			}
		}
		return restrictions;
	}

	/**
	 * La restriction de profil du champ, null s'il n'en a pas.
	 */
	public static RestrictionProfil getRestrictionProfil(Champ champ)
	{
		if (champ == null || champ.getRestrictions() == null)
		{
			return null;
		}
		for (String definition : champ.getRestrictions())
		{
			final RestrictionDefinition resdef = new RestrictionDefinition(definition);
			if ("profil".equals(resdef.get("code")))
			{
				return new RestrictionProfil(resdef);
			}
		}
		return null;
	}

	/**
	 * Restriction selon son code ; null pour une définition sans code connu.
	 */
	private static Restriction creerRestriction(RestrictionDefinition resdef)
	{
		final String code = resdef.get("code");
		if (code == null)
		{
			return null;
		}
		switch (code)
		{
			case "profil":
				return new RestrictionProfil(resdef);
			case "choixunique":
				return new RestrictionChoixUnique(resdef);
			case "entier":
				return new RestrictionEntier(resdef);
			case "multicheckbox":
				return new RestrictionMultiCheckBox(resdef);
			case "texte":
				return new RestrictionTexte(resdef);
			case "localisation":
				return new RestrictionLocalisation(resdef);
			default:
				return null;
		}
	}

	// ------------------------------------------------------------------ photos

	/**
	 * Dossier des photos d'un événement, relatif au répertoire des photos : "situation/reference/".
	 */
	public static String getDossierPhotosEvenement(Evenement evenement)
	{
		return evenement.getIdSituation() + File.separator + evenement.getIdReference() + File.separator;
	}

	public static String getCheminPhotosEvenement(String repertoirePhotos, Evenement evenement)
	{
		return repertoirePhotos + getDossierPhotosEvenement(evenement);
	}

	public static String getCheminPhotosEvenement(String repertoirePhotos, String idSituation, String idReference)
	{
		return repertoirePhotos + idSituation + File.separator + idReference + File.separator;
	}

	/**
	 * Crée le répertoire s'il n'existe pas.
	 */
	public static void verifierChemin(String chemin)
	{
		new File(chemin).mkdirs();
	}

	// ------------------------------------------------------------------ modules, circuits, profils

	public static ModuleMetier getModuleMetierPatrouillage(List<ModuleMetier> modules)
	{
		return getModuleMetier(modules, MM_PATROUILLAGE);
	}

	public static ModuleMetier getModuleMetierVh(List<ModuleMetier> modules)
	{
		return getModuleMetier(modules, MM_VH);
	}

	public static ModuleMetier getModuleMetierIntervention(List<ModuleMetier> modules)
	{
		return getModuleMetier(modules, MM_INTERVENTION);
	}

	public static ModuleMetier getModuleMetierEsh(List<ModuleMetier> modules)
	{
		return getModuleMetier(modules, MM_ESH);
	}

	/**
	 * Le module portant ce code, sinon le premier qui en hérite, sinon null.
	 */
	private static ModuleMetier getModuleMetier(List<ModuleMetier> modules, int code)
	{
		if (modules == null)
		{
			return null;
		}
		for (ModuleMetier mm : modules)
		{
			if (mm.getCode() == code)
			{
				return mm;
			}
		}
		for (ModuleMetier mm : modules)
		{
			if (mm.getModuleHerite() == code)
			{
				return mm;
			}
		}
		return null;
	}

	/**
	 * Pseudo circuit "Aucun", choisi quand l'agent ne suit pas de circuit.
	 */
	public static Circuit getAucunCircuit()
	{
		final Circuit c = new Circuit();
		c.setId("-1");
		c.setNom("Aucun");
		c.setTroncons(new ArrayList<>());
		return c;
	}

	/**
	 * Activités d'entretien du paramètre "activites" d'un module : "code:libelle" ou
	 * "code:libelle:codeAnnexe:libelleAnnexe", séparés par des virgules.
	 */
	public static List<ActiviteEntretien> parseActivites(MapDescription parametres)
	{
		final List<ActiviteEntretien> activites = new ArrayList<ActiviteEntretien>();
		if (parametres == null || !parametres.containsKey("activites"))
		{
			return activites;
		}
		for (String definition : parametres.getList("activites"))
		{
			final String[] parties = definition.split(":");
			if (parties.length < 2)
			{
				continue;
			}
			final ActiviteEntretien activite = new ActiviteEntretien();
			activite.setCode(parties[0].trim());
			activite.setLibelle(parties[1].trim());
			if (parties.length >= 4)
			{
				final ActiviteEntretien annexe = new ActiviteEntretien();
				annexe.setCode(parties[2].trim());
				annexe.setLibelle(parties[3].trim());
				activite.setActiviteAnnexe(annexe);
			}
			activites.add(activite);
		}
		return activites;
	}

	public static Profil getProfil(List<Profil> profils, Object idProfil)
	{
		if (profils != null && idProfil != null)
		{
			for (Profil p : profils)
			{
				if (String.valueOf(p.getId()).equals(String.valueOf(idProfil)))
				{
					return p;
				}
			}
		}
		return null;
	}

	/**
	 * Vrai si le profil permet l'action ; sans profil rien n'est permis.
	 */
	public static boolean canDo(Profil profil, int action)
	{
		return profil != null && profil.getActions() != null && profil.getActions().contains(action);
	}

	/**
	 * Vrai si le profil permet d'utiliser le module métier.
	 */
	public boolean canDoMM(Profil profil, ModuleMetier mm)
	{
		return profil != null && mm != null && profil.getModulesMetiers() != null
				&& profil.getModulesMetiers().contains(mm.getCode());
	}

	// ------------------------------------------------------------------ identifiants

	/**
	 * Empreinte SHA-256 du mot de passe, en hexadécimal minuscule.
	 */
	public String hashPassword(String motDePasse)
	{
		try
		{
			final MessageDigest md = MessageDigest.getInstance("SHA-256");
			final byte[] empreinte = md.digest((motDePasse == null ? "" : motDePasse).getBytes(StandardCharsets.UTF_8));
			final StringBuilder sb = new StringBuilder();
			for (byte b : empreinte)
			{
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * "PREFIXE-horodatage" ; l'horodatage (ms) croît strictement d'un appel à l'autre.
	 */
	public synchronized String genereIdentifiantUnique(String prefixe)
	{
		long horodatage = System.currentTimeMillis();
		if (horodatage <= dernierHorodatage)
		{
			horodatage = dernierHorodatage + 1;
		}
		dernierHorodatage = horodatage;
		return prefixe + "-" + horodatage;
	}

	public String genereIdentifiantUniqueMainCourante(Utilisateur utilisateur)
	{
		return genereIdentifiantUnique("MC-" + utilisateur.getCode());
	}

	public String genereIdentifiantUniquePatrouille(Utilisateur utilisateur)
	{
		return genereIdentifiantUnique("PAT-" + (utilisateur != null ? utilisateur.getCode() : ""));
	}
}

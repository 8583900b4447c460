// Remplaçant du serveur de l'application (aucun serveur de ce type n'est disponible ici) :
// les données qu'il sert, lues au démarrage dans un fichier JSON. Le fichier est une réponse de
// pré-initialisation (agents, véhicules, délégations, profils, modules métier et circuits, natures et
// leurs champs, configuration, données métier, logo) plus les barreaux de viabilité hivernale et le
// réseau routier qui sert à la localisation PR.
package com.normetec.prismandroid.serveur;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.json.JsonReadFeature;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.KeyDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.deser.std.DelegatingDeserializer;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normetec.prismandroid.model.Activite;
import com.normetec.prismandroid.model.Centre;
import com.normetec.prismandroid.model.Direction;
import com.normetec.prismandroid.model.ParametrePatrouille;
import com.normetec.prismandroid.model.Troncon;
import com.normetec.prismandroid.model.ZoneSensible;
import com.normetec.prismandroid.model.echanges.PreInitReponse;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureEtDescription;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampLocalisation;
import com.normetec.prismandroid.model.evenements.tri.EvenementTriListe;
import com.normetec.prismandroid.model.tunnel.Tunnel;
import com.normetec.prismcentral.beans.Astreinte;
import com.normetec.prismcentral.beans.BarreauVH;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DonneesServeur {

	/** Le type que lit l'application pour chaque clé des données métier ; les autres restent en JSON simple (ig4) */
	private static final Map<String, TypeReference<?>> TYPES_METIERS = Map.of(
			"astreintes", new TypeReference<List<Astreinte>>() {
			},
			"zonesSensibles", new TypeReference<Map<String, List<ZoneSensible>>>() {
			},
			"activites", new TypeReference<Map<Activite, List<Centre>>>() {
			},
			"caracteristiques", new TypeReference<Map<String, Map<String, List<Troncon>>>>() {
			},
			"gestionDirections", new TypeReference<Map<String, List<Direction>>>() {
			},
			"tunnels", new TypeReference<List<Tunnel>>() {
			},
			"mce.parametrePatrouille", new TypeReference<List<ParametrePatrouille>>() {
			},
			"CONFIG_EVENEMENT_TRI_LISTE", new TypeReference<Map<String, EvenementTriListe>>() {
			});

	/** Toutes les données de pré-initialisation, datées de la dernière modification du fichier */
	final PreInitReponse preInit;
	final List<BarreauVH> barreaux;
	final LocalisationServeur.Reseau reseau;

	DonneesServeur(File fichier) throws IOException {
		ObjectMapper json = JsonMapper.builder().enable(JsonReadFeature.ALLOW_JAVA_COMMENTS).build();
		SimpleModule module = new SimpleModule();
		module.addAbstractTypeMapping(NatureOuRaccourci.class, Nature.class);
		module.setDeserializerModifier(new BeanDeserializerModifier() {
			@Override
			public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription description,
					JsonDeserializer<?> deserialiseur) {
				if (Champ.class.isAssignableFrom(description.getBeanClass())) {
					return new ChampDeserialiseur(deserialiseur);
				}
				if (description.getBeanClass() == Nature.class) {
					return new NatureDeserialiseur(deserialiseur);
				}
				return deserialiseur;
			}
		});
		// une activité s'écrit en clé par son libellé
		module.addKeyDeserializer(Activite.class, new KeyDeserializer() {
			@Override
			public Object deserializeKey(String libelle, DeserializationContext ctxt) {
				Activite activite = new Activite();
				activite.setLibelle(libelle);
				return activite;
			}
		});
		json.registerModule(module);

		ObjectNode racine = (ObjectNode) json.readTree(fichier);
		List<BarreauVH> lus = json.convertValue(racine.remove("barreaux"), new TypeReference<List<BarreauVH>>() {
		});
		barreaux = lus != null ? lus : new ArrayList<BarreauVH>();
		reseau = json.treeToValue(racine.remove("reseau"), LocalisationServeur.Reseau.class);
		JsonNode metiers = racine.remove("donneesMetiers");
		preInit = json.treeToValue(racine, PreInitReponse.class);
		if (metiers != null) {
			Map<String, Object> donneesMetiers = new HashMap<String, Object>();
			for (Iterator<Map.Entry<String, JsonNode>> i = metiers.fields(); i.hasNext();) {
				Map.Entry<String, JsonNode> entree = i.next();
				TypeReference<?> type = TYPES_METIERS.get(entree.getKey());
				donneesMetiers.put(entree.getKey(), entree.getKey().equals("scoop") ? scoop(entree.getValue())
						: type != null ? json.convertValue(entree.getValue(), type) : json.convertValue(entree.getValue(), Object.class));
			}
			preInit.setDonneesMetiers(donneesMetiers);
		}
		preInit.setDerniereMiseAJour(fichier.lastModified());
	}

	/**
	 * Les correspondances Scoop / application, une table par nom : une clé en chiffres est un
	 * entier, de même une valeur numérique ; une valeur objet est une nature et sa description
	 * (codeNature, codeDescription).
	 */
	private static Map<String, Map<?, ?>> scoop(JsonNode tables) {
		Map<String, Map<?, ?>> scoop = new HashMap<String, Map<?, ?>>();
		for (Iterator<Map.Entry<String, JsonNode>> i = tables.fields(); i.hasNext();) {
			Map.Entry<String, JsonNode> table = i.next();
			Map<Object, Object> correspondances = new LinkedHashMap<Object, Object>();
			for (Iterator<Map.Entry<String, JsonNode>> j = table.getValue().fields(); j.hasNext();) {
				Map.Entry<String, JsonNode> c = j.next();
				JsonNode v = c.getValue();
				correspondances.put(c.getKey().matches("-?\\d+") ? (Object) Integer.valueOf(c.getKey()) : c.getKey(),
						v.isInt() ? (Object) v.intValue()
								: v.isObject() ? new NatureEtDescription(v.path("codeNature").asText(), v.path("codeDescription").asText()) : v.asText());
			}
			scoop.put(table.getKey(), correspondances);
		}
		return scoop;
	}

	/**
	 * Un champ s'écrit comme ses propriétés, avec "champ" pour son type ("Texte" pour ChampTexte...)
	 * quand le type déclaré n'est pas concret.
	 */
	private static class ChampDeserialiseur extends DelegatingDeserializer {
		private static final long serialVersionUID = 1L;

		ChampDeserialiseur(JsonDeserializer<?> parDefaut) {
			super(parDefaut);
		}

		@Override
		protected JsonDeserializer<?> newDelegatingInstance(JsonDeserializer<?> parDefaut) {
			return new ChampDeserialiseur(parDefaut);
		}

		@SuppressWarnings("unchecked")
		@Override
		public Object deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
			ObjectNode noeud = p.readValueAsTree();
			JsonNode type = noeud.remove("champ");
			Object champ;
			try {
				Class<?> classe = type == null ? handledType()
						: Class.forName(Champ.class.getPackage().getName() + ".Champ" + type.asText());
				try {
					champ = classe.getConstructor(String.class).newInstance(noeud.path("nom").asText());
				} catch (NoSuchMethodException e) {
					champ = classe.getConstructor().newInstance();
				}
			} catch (ReflectiveOperationException e) {
				throw new IOException("Champ impossible à créer : " + noeud, e);
			}
			JsonParser valeurs = noeud.traverse(p.getCodec());
			valeurs.nextToken();
			return ctxt.findRootValueDeserializer(ctxt.constructType(champ.getClass()))
					.deserialize(valeurs, ctxt, champ);
		}
	}

	/**
	 * La description et la localisation d'une nature peuvent nommer un de ses champs : c'est alors ce
	 * champ même.
	 */
	private static class NatureDeserialiseur extends DelegatingDeserializer {
		private static final long serialVersionUID = 1L;

		NatureDeserialiseur(JsonDeserializer<?> parDefaut) {
			super(parDefaut);
		}

		@Override
		protected JsonDeserializer<?> newDelegatingInstance(JsonDeserializer<?> parDefaut) {
			return new NatureDeserialiseur(parDefaut);
		}

		@Override
		public Object deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
			ObjectNode noeud = p.readValueAsTree();
			JsonNode description = noeud.path("description").isTextual() ? noeud.remove("description") : null;
			JsonNode localisation = noeud.path("localisation").isTextual() ? noeud.remove("localisation") : null;
			JsonParser valeurs = noeud.traverse(p.getCodec());
			valeurs.nextToken();
			Nature nature = (Nature) _delegatee.deserialize(valeurs, ctxt);
			for (Champ champ : nature.getChamps()) {
				if (description != null && champ.getNom().equals(description.asText())) {
					nature.setDescription((ChampDropListe) champ);
				}
				if (localisation != null && champ.getNom().equals(localisation.asText())) {
					nature.setLocalisation((ChampLocalisation) champ);
				}
			}
			return nature;
		}
	}
}

// Remplaçant du serveur de l'application (aucun serveur de ce type n'est disponible ici) :
// les données qu'il sert, lues au démarrage dans un fichier JSON. Le fichier est une réponse de
// pré-initialisation (agents, véhicules, délégations, profils, modules métier et circuits, natures et
// leurs champs, configuration, logo) plus les barreaux de viabilité hivernale et le réseau routier
// qui sert à la localisation PR.
package com.normetec.prismandroid.serveur;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.json.JsonReadFeature;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.deser.std.DelegatingDeserializer;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normetec.prismandroid.model.echanges.PreInitReponse;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDropListe;
import com.normetec.prismandroid.model.evenements.champs.ChampLocalisation;
import com.normetec.prismcentral.beans.BarreauVH;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class DonneesServeur {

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
		json.registerModule(module);

		ObjectNode racine = (ObjectNode) json.readTree(fichier);
		List<BarreauVH> lus = json.convertValue(racine.remove("barreaux"), new TypeReference<List<BarreauVH>>() {
		});
		barreaux = lus != null ? lus : new ArrayList<BarreauVH>();
		reseau = json.treeToValue(racine.remove("reseau"), LocalisationServeur.Reseau.class);
		preInit = json.treeToValue(racine, PreInitReponse.class);
		preInit.setDerniereMiseAJour(fichier.lastModified());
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
			return ((JsonDeserializer<Object>) ctxt.findRootValueDeserializer(ctxt.constructType(champ.getClass())))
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

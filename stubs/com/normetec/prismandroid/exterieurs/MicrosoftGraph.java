// Remplaçant de la connexion Microsoft (login.microsoftonline.com : découverte d'instance que msal4j
// demande d'abord, jeton d'application par client_credentials, donné à tout client) et de Graph
// (graph.microsoft.com : contenu d'un dossier du disque d'un site, sous jeton), servis depuis un
// dossier local ; ServeursExterieurs lui passe ces requêtes. Chaque élément a pour identifiant son
// chemin dans le dossier ; un fichier se télécharge à l'adresse que donne la liste.
package com.normetec.prismandroid.exterieurs;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MicrosoftGraph {

	/** Durée d'un jeton, en secondes */
	private static final int DUREE_JETON = 3600;
	private static final String DISQUE = "disque";
	private static final String TELECHARGEMENT = "https://graph.microsoft.com/telechargement/";
	private static final Pattern JETON = Pattern.compile("/[^/]+/oauth2/v2\\.0/token");
	private static final Pattern RACINE = Pattern.compile("/v1\\.0/sites/[^/]+/drive/root/children");
	private static final Pattern DOSSIER = Pattern.compile("/v1\\.0/sites/[^/]+/drives/[^/]+/items/([^/]+)/children");

	private final File arbre;
	private final ObjectMapper json = new ObjectMapper();
	/** Les jetons donnés, et leur fin (ms) */
	private final Map<String, Long> jetons = new ConcurrentHashMap<String, Long>();

	static class Reponse {
		final int statut;
		final String type;
		final byte[] corps;

		Reponse(int statut, String type, byte[] corps) {
			this.statut = statut;
			this.type = type;
			this.corps = corps;
		}
	}

	MicrosoftGraph(File arbre) {
		this.arbre = arbre;
	}

	Reponse repondre(String methode, URI adresse, String autorisation) throws IOException {
		String chemin = adresse.getPath();
		Matcher m;
		if (chemin.endsWith("/discovery/instance")) {
			return json(200, decouverte());
		}
		// Any POST to the token path gets a fresh bearer token without reading the request body,
		// so unlike the Microsoft identity platform, which rejects unknown client credentials,
		// this stub accepts any client id and secret.
		if ("POST".equals(methode) && JETON.matcher(chemin).matches()) {
			String jeton = UUID.randomUUID().toString();
			jetons.put(jeton, System.currentTimeMillis() + DUREE_JETON * 1000L);
			Map<String, Object> r = new LinkedHashMap<String, Object>();
			r.put("token_type", "Bearer");
			r.put("expires_in", DUREE_JETON);
			r.put("ext_expires_in", DUREE_JETON);
			r.put("access_token", jeton);
			return json(200, r);
		}
		if (chemin.startsWith("/telechargement/")) {
			File fichier = element(chemin.substring("/telechargement/".length()));
			return fichier.isFile() ? new Reponse(200, type(fichier), Files.readAllBytes(fichier.toPath())) : introuvable();
		}
		String dossier = RACINE.matcher(chemin).matches() ? "" : (m = DOSSIER.matcher(chemin)).matches() ? m.group(1) : null;
		if (dossier == null || !element(dossier).isDirectory()) {
			return introuvable();
		}
		Long fin = autorisation == null ? null : jetons.get(autorisation.replaceFirst("^Bearer ", ""));
		if (fin == null || fin < System.currentTimeMillis()) {
			return json(401, erreur("InvalidAuthenticationToken", "Access token is empty or expired."));
		}
		return json(200, contenu(dossier));
	}

	/** La réponse de la découverte d'instance : login.microsoftonline.com et ses alias */
	private static Map<String, Object> decouverte() {
		Map<String, Object> instance = new LinkedHashMap<String, Object>();
		instance.put("preferred_network", "login.microsoftonline.com");
		instance.put("preferred_cache", "login.windows.net");
		instance.put("aliases", Arrays.asList("login.microsoftonline.com", "login.windows.net", "login.microsoft.com", "sts.windows.net"));
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("tenant_discovery_endpoint", "https://login.microsoftonline.com/common/v2.0/.well-known/openid-configuration");
		r.put("api-version", "1.1");
		r.put("metadata", Arrays.asList(instance));
		return r;
	}

	/** Les sous-dossiers et fichiers d'un dossier, par nom */
	private Map<String, Object> contenu(String id) {
		File dossier = element(id);
		File[] elements = dossier.listFiles();
		Arrays.sort(elements);
		List<Object> valeurs = new ArrayList<Object>();
		for (File f : elements) {
			String fid = identifiant(id.isEmpty() ? f.getName() : chemin(id) + "/" + f.getName());
			Map<String, Object> v = new LinkedHashMap<String, Object>();
			v.put("id", fid);
			v.put("name", f.getName());
			v.put("lastModifiedDateTime", Instant.ofEpochMilli(f.lastModified()).truncatedTo(ChronoUnit.SECONDS).toString());
			Map<String, Object> parent = new LinkedHashMap<String, Object>();
			parent.put("driveId", DISQUE);
			parent.put("id", id);
			v.put("parentReference", parent);
			if (f.isDirectory()) {
				v.put("folder", Map.of("childCount", f.list().length));
			} else {
				v.put("size", f.length());
				v.put("file", Map.of("mimeType", type(f)));
				v.put("@microsoft.graph.downloadUrl", TELECHARGEMENT + fid);
			}
			valeurs.add(v);
		}
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("@odata.context", "https://graph.microsoft.com/v1.0/$metadata#Collection(driveItem)");
		// Every child of the folder is returned in one response with no @odata.nextLink, whereas
		// Graph splits the children of a large folder over several pages.
		r.put("value", valeurs);
		return r;
	}

	/** L'identifiant d'un élément : son chemin dans l'arbre, en base 64 pour une adresse */
	private static String identifiant(String chemin) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(chemin.getBytes(StandardCharsets.UTF_8));
	}

	private static String chemin(String id) {
		return new String(Base64.getUrlDecoder().decode(id), StandardCharsets.UTF_8);
	}

	/** L'élément de cet identifiant ("" : la racine) */
	private File element(String id) {
		return new File(arbre, chemin(id));
	}

	private static String type(File f) {
		String type = URLConnection.guessContentTypeFromName(f.getName());
		return type != null ? type : "application/octet-stream";
	}

	private static Map<String, Object> erreur(String code, String message) {
		Map<String, Object> detail = new LinkedHashMap<String, Object>();
		detail.put("code", code);
		detail.put("message", message);
		return Map.of("error", detail);
	}

	private Reponse json(int statut, Object objet) throws IOException {
		return new Reponse(statut, "application/json", json.writeValueAsBytes(objet));
	}

	private Reponse introuvable() throws IOException {
		return json(404, erreur("itemNotFound", "The resource could not be found."));
	}
}

// Remplaçant des serveurs extérieurs que l'application nomme par une adresse fixe (aucun n'est
// joignable d'ici) : la collecte des rapports d'erreur (http://monitoring.example/stacktraces.php)
// et des journaux (http://logs-server.example/logs.php), la connexion Microsoft
// (login.microsoftonline.com) et Graph (graph.microsoft.com), ces deux derniers par MicrosoftGraph.
// Il se tient sur localhost comme mandataire HTTP de la JVM de l'application : les requêtes HTTP lui
// arrivent sous leur forme absolue, les connexions HTTPS par CONNECT, qu'il mène à son propre point
// TLS (certificat du magasin de clés cles.p12, aux noms des deux hôtes Microsoft). Les réglages de
// mandataire et de confiance à donner à cette JVM sont ceux que rend reglages().
package com.normetec.prismandroid.exterieurs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ServeursExterieurs {

	/** Mot de passe du magasin de clés */
	private static final String MOT_DE_PASSE = "exterieurs";

	private final File recus;
	private final File magasinCles;
	private final MicrosoftGraph graph;
	private ServerSocket mandataire;
	private HttpServer http;
	private HttpsServer https;

	/**
	 * recus : le dossier où sont gardés les rapports et journaux reçus ; arbre : le dossier que Graph
	 * sert comme disque OneDrive ; magasinCles : la clé et le certificat du point TLS.
	 */
	public ServeursExterieurs(File recus, File arbre, File magasinCles) {
		this.recus = recus;
		this.magasinCles = magasinCles;
		graph = new MicrosoftGraph(arbre);
	}

	/** Écoute sur localhost (port 0 : un port libre) */
	public void demarrer(int port) throws Exception {
		KeyStore cles = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(magasinCles)) {
			cles.load(in, MOT_DE_PASSE.toCharArray());
		}
		KeyManagerFactory usine = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		usine.init(cles, MOT_DE_PASSE.toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(usine.getKeyManagers(), null, null);
		InetAddress local = InetAddress.getLoopbackAddress();
		http = HttpServer.create(new InetSocketAddress(local, 0), 0);
		https = HttpsServer.create(new InetSocketAddress(local, 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		for (HttpServer serveur : new HttpServer[] { http, https }) {
			serveur.createContext("/", this::traiter);
			serveur.start();
		}
		mandataire = new ServerSocket(port, 50, local);
		Thread accueil = new Thread(() -> {
			while (!mandataire.isClosed()) {
				try {
					Socket client = mandataire.accept();
					new Thread(() -> relayer(client)).start();
				} catch (IOException e) {
					// fermé par arreter()
				}
			}
		}, "mandataire");
		accueil.setDaemon(true);
		accueil.start();
	}

	public void arreter() throws IOException {
		mandataire.close();
		http.stop(0);
		https.stop(0);
	}

	/** Les réglages de la JVM cliente : ce mandataire pour HTTP et HTTPS, ce certificat de confiance */
	public Properties reglages() {
		Properties p = new Properties();
		String port = String.valueOf(mandataire.getLocalPort());
		p.setProperty("http.proxyHost", "localhost");
		p.setProperty("http.proxyPort", port);
		p.setProperty("https.proxyHost", "localhost");
		p.setProperty("https.proxyPort", port);
		p.setProperty("javax.net.ssl.trustStore", magasinCles.getAbsolutePath());
		p.setProperty("javax.net.ssl.trustStorePassword", MOT_DE_PASSE);
		return p;
	}

	/**
	 * Arguments : port du mandataire (3128), dossier des rapports et journaux reçus, dossier servi par
	 * Graph, magasin de clés. Imprime les options à donner à la JVM de l'application.
	 */
	public static void main(String[] args) throws Exception {
		ServeursExterieurs serveurs = new ServeursExterieurs(new File(args.length > 1 ? args[1] : "recus"),
				new File(args.length > 2 ? args[2] : "onedrive"),
				new File(args.length > 3 ? args[3] : "stubs/com/normetec/prismandroid/exterieurs/cles.p12"));
		serveurs.demarrer(args.length > 0 ? Integer.parseInt(args[0]) : 3128);
		StringBuilder options = new StringBuilder();
		for (String cle : serveurs.reglages().stringPropertyNames()) {
			options.append(" -D").append(cle).append('=').append(serveurs.reglages().getProperty(cle));
		}
		System.out.println(options.toString().trim());
	}

	/**
	 * Une connexion au mandataire : CONNECT est mené au point TLS, toute autre requête au serveur
	 * HTTP, sa première ligne comprise.
	 */
	private void relayer(Socket client) {
		try (Socket c = client) {
			InputStream in = c.getInputStream();
			String ligne = ligne(in);
			int port = http.getAddress().getPort();
			byte[] debut = (ligne + "\r\n").getBytes(StandardCharsets.ISO_8859_1);
			if (ligne.startsWith("CONNECT ")) {
				while (!ligne(in).isEmpty()) {
					// en-têtes de CONNECT
				}
				c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				port = https.getAddress().getPort();
				debut = new byte[0];
			}
			try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
				s.getOutputStream().write(debut);
				Thread aller = new Thread(() -> {
					try {
						in.transferTo(s.getOutputStream());
						s.shutdownOutput();
					} catch (IOException e) {
						// connexion fermée de l'autre côté
					}
				});
				aller.setDaemon(true);
				aller.start();
				s.getInputStream().transferTo(c.getOutputStream());
			}
		} catch (IOException e) {
			// connexion fermée par le client
		}
	}

	/** Une ligne terminée par CRLF, lue octet par octet pour ne rien prendre au-delà */
	private static String ligne(InputStream in) throws IOException {
		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
			if (b != '\r') {
				octets.write(b);
			}
		}
		return octets.toString(StandardCharsets.ISO_8859_1);
	}

	private void traiter(HttpExchange echange) throws IOException {
		String chemin = echange.getRequestURI().getPath();
		int statut = 200;
		byte[] reponse = new byte[0];
		try {
			if (chemin.equals("/stacktraces.php")) {
				garder(formulaire(echange), "stacktrace");
			} else if (chemin.equals("/logs.php")) {
				garder(formulaire(echange), "log");
			} else {
				MicrosoftGraph.Reponse r = graph.repondre(echange.getRequestMethod(), echange.getRequestURI(),
						echange.getRequestHeaders().getFirst("Authorization"));
				statut = r.statut;
				reponse = r.corps;
				echange.getResponseHeaders().set("Content-Type", r.type);
			}
		} catch (Exception e) {
			statut = 500;
			reponse = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		echange.sendResponseHeaders(statut, reponse.length > 0 ? reponse.length : -1);
		try (OutputStream out = echange.getResponseBody()) {
			out.write(reponse);
		}
	}

	/** Un rapport ou un journal reçu, gardé sous son nom dans le dossier des reçus */
	private void garder(Map<String, String> champs, String contenu) throws IOException {
		recus.mkdirs();
		Files.write(new File(recus, new File(champs.get("name")).getName()).toPath(), champs.get(contenu).getBytes(StandardCharsets.UTF_8));
	}

	/** Les champs d'un corps application/x-www-form-urlencoded (vide pour un GET) */
	private static Map<String, String> formulaire(HttpExchange echange) throws IOException {
		Map<String, String> champs = new HashMap<String, String>();
		String corps = new String(echange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String champ : corps.isEmpty() ? new String[0] : corps.split("&")) {
			int egal = champ.indexOf('=');
			champs.put(URLDecoder.decode(champ.substring(0, egal), StandardCharsets.UTF_8),
					URLDecoder.decode(champ.substring(egal + 1), StandardCharsets.UTF_8));
		}
		return champs;
	}
}

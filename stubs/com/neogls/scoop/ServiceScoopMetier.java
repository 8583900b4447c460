// Remplaçant de l'application embarquée du véhicule (Scoop, hôte extérieur non refait) : son
// service métier, que l'application joint par l'action SCOOP_METIER_SERVICE et à qui elle parle par
// Messenger (ScoopConnectionImpl). Il garde l'agent, le véhicule, le circuit et l'activité qu'on lui
// donne, les rend quand l'application les demande et annonce leurs changements, comme ce que le
// véhicule signale (événements, pauses, capteurs, position...), aux applications inscrites ; il garde
// ce que l'application lui envoie. Il traite les messages sur son propre fil, comme l'application du
// véhicule dans son processus.
package com.neogls.scoop;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.neogls.scooptablette.beans.DayBookElement;
import com.neogls.scooptablette.beans.MetierEvent;
import com.neogls.scooptablette.beans.MetierEventType;
import com.neogls.scooptablette.beans.PauseCause;
import com.neogls.scooptablette.beans.ScoopCircuit;
import com.neogls.scooptablette.beans.ScoopEvent;
import com.neogls.scooptablette.beans.ScoopSensorData;
import com.neogls.scooptablette.beans.ScoopShadowZone;
import com.neogls.scooptablette.beans.ScoopUser;
import com.neogls.scooptablette.beans.ScoopVehicle;
import com.neogls.scooptablette.beans.VehiclePosition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the vehicle's service behind a Messenger whose handler runs on a HandlerThread
 * started in onCreate, so every incoming message is handled in order on that one thread.
 * MSG_REGISTER adds the sender's replyTo to the client list, and request messages get a single
 * reply built from the user, vehicle, circuit or activity last set through the public change
 * methods. Those change methods also broadcast a copy of their Bundle to every registered client.
 * Data the application sends is stored for the getters, and a client whose send throws
 * RemoteException is dropped from the list.
 */
public class ServiceScoopMetier extends Service {

	public static final String ACTION = "com.neogls.scoop.SCOOP_METIER_SERVICE";

	// Numéros des messages échangés avec l'application
	static final int MSG_REGISTER = 1;
	static final int MSG_UNREGISTER = 2;
	static final int MSG_EXIT = 4;
	static final int MSG_CONNECTIVITY_STATUS = 5;
	static final int MSG_POSITION_NOTIFICATION = 6;
	static final int MSG_ACTIVITY_CHANGED_NOTIFICATION = 10;
	static final int MSG_ACTIVITY_REQUEST = 11;
	static final int MSG_ACTIVITY_RESPONSE = 12;
	static final int MSG_USER_CHANGED_NOTIFICATION = 20;
	static final int MSG_USER_REQUEST = 21;
	static final int MSG_USER_RESPONSE = 22;
	static final int MSG_CIRCUIT_CHANGED_NOTIFICATION = 30;
	static final int MSG_CIRCUIT_REQUEST = 31;
	static final int MSG_CIRCUIT_RESPONSE = 32;
	static final int MSG_EVENT_CREATED_OR_UPDATED_NOTIFICATION = 40;
	static final int MSG_PAUSE_BEGIN_NOTIFICATION = 50;
	static final int MSG_PAUSE_END_NOTIFICATION = 51;
	static final int MSG_METIER_EVENT_SET_LIST = 60;
	static final int MSG_METIER_EVENT_ADD_OR_REPLACE = 61;
	static final int MSG_METIER_EVENT_REMOVE = 62;
	static final int MSG_METIER_EVENT_ASK_EDIT = 63;
	static final int MSG_METIER_EVENT_EDITED_FROM_SCOOP = 64;
	static final int MSG_METIER_EVENT_CANCELLED_FROM_SCOOP = 65;
	static final int MSG_METIER_EVENT_CREATE_FROM_SCOOP = 66;
	static final int MSG_METIER_EVENT_SET_TYPES = 69;
	static final int MSG_SENSOR_NOTIFICATION = 71;
	static final int MSG_VEHICLE_CHANGED_NOTIFICATION = 80;
	static final int MSG_VEHICLE_REQUEST = 81;
	static final int MSG_VEHICLE_RESPONSE = 82;
	static final int MSG_PAUSE_SET_LIST = 90;
	static final int MSG_CCH_CHANGE_REQUEST = 100;
	static final int MSG_CCH_CHANGE_NOTIFICATION = 101;
	static final int MSG_MC_GET_NOTIFICATION = 102;
	static final int MSG_MC_GET_RESPONSE = 103;
	static final int MSG_SHADOW_ZONE_NOTIFICATION = 104;
	static final int MSG_ACTIVITY_DAY_BOOK_NOTIFICATION = 105;
	static final int MSG_SATURATION_STATUS_NOTIFICATION = 106;
	static final int MSG_TRONCON_VH_SET = 107;
	static final int MSG_BARREAU_VH_EDITED_REQUEST = 108;

	/** Les applications inscrites, qui reçoivent les annonces. */
	private final List<Messenger> clients = new CopyOnWriteArrayList<Messenger>();

	// Ce que le véhicule donne
	private volatile ScoopUser utilisateur;
	private volatile ScoopVehicle vehicule;
	private volatile ScoopCircuit circuit;
	private volatile int activite = -1;

	// Ce que l'application envoie
	private volatile List<MetierEventType> typesEvenements = new ArrayList<MetierEventType>();
	private final Map<String, MetierEvent> evenementsMetier = new LinkedHashMap<String, MetierEvent>();
	private volatile List<PauseCause> causesPause = new ArrayList<PauseCause>();
	private volatile List<DayBookElement> mainCourante;
	private volatile ScoopShadowZone zoneOmbre;
	private volatile Integer cch;
	private volatile Boolean connecte;
	private volatile Boolean mainCouranteOuverte;
	private volatile Boolean sature;
	private volatile Boolean tronconsVH;

	private HandlerThread fil;
	private Messenger messenger;

	@Override
	public void onCreate() {
		super.onCreate();
		fil = new HandlerThread("ServiceScoopMetier");
		fil.start();
		messenger = new Messenger(new Handler(fil.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				recevoir(msg);
			}
		});
	}

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	@Override
	public void onDestroy() {
		fil.quitSafely();
		super.onDestroy();
	}

	private void recevoir(Message msg) {
		Bundle data = msg.getData();
		data.setClassLoader(ServiceScoopMetier.class.getClassLoader());
		switch (msg.what) {
		case MSG_REGISTER:
			clients.add(msg.replyTo);
			break;
		case MSG_UNREGISTER:
			clients.remove(msg.replyTo);
			break;
		case MSG_ACTIVITY_REQUEST:
			repondre(msg.replyTo, Message.obtain(null, MSG_ACTIVITY_RESPONSE, activite, 0));
			break;
		case MSG_USER_REQUEST:
			repondre(msg.replyTo, message(MSG_USER_RESPONSE, donnees(utilisateur)));
			break;
		case MSG_VEHICLE_REQUEST:
			repondre(msg.replyTo, message(MSG_VEHICLE_RESPONSE, donnees(vehicule)));
			break;
		case MSG_CIRCUIT_REQUEST:
			repondre(msg.replyTo, message(MSG_CIRCUIT_RESPONSE, donnees(circuit)));
			break;
		case MSG_METIER_EVENT_SET_TYPES:
			typesEvenements = data.<MetierEventType>getParcelableArrayList("types");
			break;
		case MSG_METIER_EVENT_SET_LIST:
			synchronized (evenementsMetier) {
				evenementsMetier.clear();
				for (MetierEvent e : data.<MetierEvent>getParcelableArrayList("events")) {
					evenementsMetier.put(e.getId(), e);
				}
			}
			break;
		case MSG_METIER_EVENT_ADD_OR_REPLACE:
			MetierEvent e = data.getParcelable("event");
			synchronized (evenementsMetier) {
				evenementsMetier.put(e.getId(), e);
			}
			break;
		case MSG_METIER_EVENT_REMOVE:
			synchronized (evenementsMetier) {
				evenementsMetier.remove(data.getString("eventid"));
			}
			break;
		case MSG_PAUSE_SET_LIST:
			causesPause = data.<PauseCause>getParcelableArrayList("pauseCause");
			break;
		case MSG_MC_GET_RESPONSE:
			mainCourante = data.<DayBookElement>getParcelableArrayList("daybook");
			break;
		case MSG_SHADOW_ZONE_NOTIFICATION:
			zoneOmbre = data.getParcelable("shadowZone");
			break;
		case MSG_CCH_CHANGE_NOTIFICATION:
			cch = msg.arg1;
			break;
		case MSG_CONNECTIVITY_STATUS:
			connecte = msg.arg1 == 1;
			break;
		case MSG_ACTIVITY_DAY_BOOK_NOTIFICATION:
			mainCouranteOuverte = msg.arg1 == 1;
			break;
		case MSG_SATURATION_STATUS_NOTIFICATION:
			sature = msg.arg1 == 1;
			break;
		case MSG_TRONCON_VH_SET:
			tronconsVH = msg.arg1 == 1;
			break;
		default:
			break;
		}
	}

	private static Bundle donnees(ScoopUser u) {
		Bundle b = new Bundle();
		if (u != null) {
			b.putLong("id", u.getId());
			b.putString("nom", u.getNom());
			b.putString("prenom", u.getPrenom());
		}
		return b;
	}

	private static Bundle donnees(ScoopVehicle v) {
		Bundle b = new Bundle();
		if (v != null) {
			b.putLong("id", v.getId());
			b.putString("nom", v.getNom());
			b.putString("immatriculation", v.getImmatriculation());
		}
		return b;
	}

	private static Bundle donnees(ScoopCircuit c) {
		Bundle b = new Bundle();
		if (c != null) {
			b.putLong("id", c.getId());
			b.putString("nom", c.getNom());
		}
		return b;
	}

	private static Message message(int what, Bundle data) {
		Message m = Message.obtain(null, what);
		m.setData(data);
		return m;
	}

	private void repondre(Messenger client, Message reponse) {
		try {
			client.send(reponse);
		} catch (RemoteException e) {
			clients.remove(client);
		}
	}

	/** Annonce à chaque application inscrite. */
	private void annoncer(int what, int arg1, Bundle data) {
		for (Messenger client : clients) {
			Message m = Message.obtain(null, what, arg1, 0);
			m.setData(new Bundle(data));
			repondre(client, m);
		}
	}

	// ---- Ce que fait le conducteur ou ce que signale le véhicule ----

	public void changerUtilisateur(ScoopUser u) {
		utilisateur = u;
		annoncer(MSG_USER_CHANGED_NOTIFICATION, 0, donnees(u));
	}

	public void changerVehicule(ScoopVehicle v) {
		vehicule = v;
		annoncer(MSG_VEHICLE_CHANGED_NOTIFICATION, 0, donnees(v));
	}

	public void changerCircuit(ScoopCircuit c) {
		circuit = c;
		annoncer(MSG_CIRCUIT_CHANGED_NOTIFICATION, 0, donnees(c));
	}

	public void changerActivite(int a) {
		activite = a;
		annoncer(MSG_ACTIVITY_CHANGED_NOTIFICATION, a, new Bundle());
	}

	/** Un événement détecté par le véhicule ; ouvrirFiche : l'agent veut la fiche de l'application. */
	public void signaler(ScoopEvent evenement, boolean ouvrirFiche) {
		Bundle b = new Bundle();
		b.putParcelable("scoopEvent", evenement);
		annoncer(MSG_EVENT_CREATED_OR_UPDATED_NOTIFICATION, ouvrirFiche ? 1 : 0, b);
	}

	/** L'agent crée depuis le véhicule un événement d'un des types que l'application a donnés. */
	public void creerEvenementMetier(String type, double latitude, double longitude, boolean ouvrirFiche) {
		Bundle b = new Bundle();
		b.putString("code", type);
		b.putDouble("lat", latitude);
		b.putDouble("lon", longitude);
		annoncer(MSG_METIER_EVENT_CREATE_FROM_SCOOP, ouvrirFiche ? 1 : 0, b);
	}

	public void deplacerEvenementMetier(String id, double latitude, double longitude) {
		Bundle b = new Bundle();
		b.putString("eventid", id);
		b.putDouble("lat", latitude);
		b.putDouble("lon", longitude);
		annoncer(MSG_METIER_EVENT_EDITED_FROM_SCOOP, 0, b);
	}

	/** L'agent veut la fiche d'un événement métier. */
	public void editerEvenementMetier(String id) {
		Bundle b = new Bundle();
		b.putString("eventid", id);
		annoncer(MSG_METIER_EVENT_ASK_EDIT, 0, b);
	}

	public void annulerEvenementMetier(String id) {
		Bundle b = new Bundle();
		b.putString("eventid", id);
		annoncer(MSG_METIER_EVENT_CANCELLED_FROM_SCOOP, 0, b);
	}

	/** Début de pause ; la cause est le nom d'une des causes que l'application a données. */
	public void commencerPause(String cause) {
		Bundle b = new Bundle();
		b.putString("cause", cause);
		annoncer(MSG_PAUSE_BEGIN_NOTIFICATION, 0, b);
	}

	public void finirPause() {
		annoncer(MSG_PAUSE_END_NOTIFICATION, 0, new Bundle());
	}

	public void mesurer(String capteur, float valeur) {
		ScoopSensorData mesure = new ScoopSensorData();
		mesure.setItem(capteur);
		mesure.setValue(valeur);
		Bundle b = new Bundle();
		b.putParcelable("sensor", mesure);
		annoncer(MSG_SENSOR_NOTIFICATION, 0, b);
	}

	public void positionner(double latitude, double longitude, double vitesse, double cap) {
		VehiclePosition p = new VehiclePosition();
		p.setLat(latitude);
		p.setLon(longitude);
		p.setSpeed(vitesse);
		p.setHeading(cap);
		Bundle b = new Bundle();
		b.putParcelable("vehiclePosition", p);
		annoncer(MSG_POSITION_NOTIFICATION, 0, b);
	}

	/** Conditions de chaussée (1 à 4) choisies sur le véhicule. */
	public void changerCCH(int c) {
		annoncer(MSG_CCH_CHANGE_REQUEST, c, new Bundle());
	}

	/** L'agent veut saisir l'état des barreaux de viabilité hivernale. */
	public void demanderBarreaux() {
		annoncer(MSG_BARREAU_VH_EDITED_REQUEST, 0, new Bundle());
	}

	public void demanderMainCourante() {
		annoncer(MSG_MC_GET_NOTIFICATION, 0, new Bundle());
	}

	/** Fin de service sur le véhicule : l'application doit quitter. */
	public void quitter() {
		annoncer(MSG_EXIT, 0, new Bundle());
	}

	// ---- Ce que l'application a envoyé ----

	public int getNombreClients() {
		return clients.size();
	}

	public List<MetierEventType> getTypesEvenements() {
		return typesEvenements;
	}

	public List<MetierEvent> getEvenementsMetier() {
		synchronized (evenementsMetier) {
			return new ArrayList<MetierEvent>(evenementsMetier.values());
		}
	}

	public List<PauseCause> getCausesPause() {
		return causesPause;
	}

	public List<DayBookElement> getMainCourante() {
		return mainCourante;
	}

	public ScoopShadowZone getZoneOmbre() {
		return zoneOmbre;
	}

	public Integer getCch() {
		return cch;
	}

	public Boolean getConnecte() {
		return connecte;
	}

	public Boolean getMainCouranteOuverte() {
		return mainCouranteOuverte;
	}

	public Boolean getSature() {
		return sature;
	}

	public Boolean getTronconsVH() {
		return tronconsVH;
	}
}

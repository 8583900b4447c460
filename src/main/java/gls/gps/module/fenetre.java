package gls.gps.module;

import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Main window: shows the last GPS data, starts and stops acquisition from the menus and, when
 * asked, records points into two KML files.
 */
public class fenetre extends JFrame implements ActionListener,ItemListener,WindowListener {
	
	
	private static final long serialVersionUID = 1L;
	//parties diverses de la fenêtre
	KmlRecorder _kinvalide,_kvalide = null;
	
	private miseAjourFenetre maj;
	public JLabel valeurAltitude,valeurAngle,valeurHDop,valeurLatitude,valeurLongitude,valeurPDop,valeurSat,valeurVDop,valeurVitesse;
	
	//dernières données GPS reçues
	public DonneeGps _donneeGps;
	
	//si l'on doit enregistrer le log
		private boolean log;
		
		//si l'on doit enregistrer le kml
		private boolean kml;
	
	//constructeur de la fenêtre principale
	public fenetre() {
		
		addWindowListener(this);
		_donneeGps = new DonneeGps();
		
		log = false;
		kml = false;
		
		//construit la fenêtre
		build();
		
	}
	
	//Mettre à jour les champs avec les nouvelles données reçu
	public void setDonnee(DonneeGps newdonnee)
	{
		if(newdonnee!=null) {
		
			//signale que la dernière trame de donnée a été reçue
			setTitle("*"+getTitle());
			//mise à jour des informations
			_donneeGps=newdonnee;
			valeurLatitude.setText(String.valueOf(newdonnee.getLatitude()));
			valeurLongitude.setText(String.valueOf(_donneeGps.getLongitude()));
			valeurAltitude.setText(String.valueOf(_donneeGps.getAltitude()));
			valeurVitesse.setText(String.valueOf(_donneeGps.getVitesse()));
			valeurAngle.setText(String.valueOf(_donneeGps.getDirection()));
			valeurHDop.setText(String.valueOf(_donneeGps.getHdop()));
			valeurVDop.setText(String.valueOf(_donneeGps.getVdop()));
			valeurPDop.setText(String.valueOf(_donneeGps.getPdop()));
			valeurSat.setText(String.valueOf(_donneeGps.getUsedSatellite()) + "/"+ String.valueOf(_donneeGps.getNbSatellite()));
	
		
			
			//normalise et formate l'heure
			String temps = String.valueOf(_donneeGps.getHeure());
			String date = String.valueOf(_donneeGps.getDate());
			// The time is hhmmss with leading zeros lost, e.g. 70509 is padded to "070509" and
			// shown as "07h05m09s UTC".
			while (temps.length() < 6)
				temps = "0" + temps;
			String heureFormatee = "heure invalide"; // default
			try {
				heureFormatee = temps.substring(0, 2) + "h" + temps.substring(2, 4) + "m" + temps.substring(4, 6) + "s UTC";
			} catch (StringIndexOutOfBoundsException e) {
			}

		
			//avec la date normalisée
			while (date.length() < 6)
				date = "0" + date;
			String dateFormatee = "date invalide";
			try {
				dateFormatee = date.substring(0, 2) + "/" + date.substring(2, 4)  + "/20" + date.substring(4, 6);
			} catch (StringIndexOutOfBoundsException e) {
			}

			//kml enregistrement en kml si besoin
			if (kml) {
				// kml is true only after actionPerformed has created both recorders.
				if (_donneeGps.isTresFiable())
				_kvalide.addPoint(_donneeGps.getLatitude(), _donneeGps.getLongitude(), _donneeGps.getVitesse(), heureFormatee,_donneeGps.getPdop());
				else 
					_kinvalide.addPoint(_donneeGps.getLatitude(), _donneeGps.getLongitude(), _donneeGps.getVitesse(),heureFormatee, _donneeGps.getPdop());
			}
			
			//rafraichissement de la fenêtre.
			repaint();
			
			//mise a jour du titre avec les nouvelle heure/date
			setTitle("en cours... [" + dateFormatee + "," + heureFormatee + "]");
			
		}
		else {
			System.out.println("stop!!!!");
			maj.stop();
			// fin de la relecture : les fichiers kml sont fermés comme par « arreter l'acquisition »
			if (_kvalide != null)
				_kvalide.FermerFichier();
			if (_kinvalide != null)
				_kinvalide.FermerFichier();
			_kvalide = null;
			_kinvalide = null;
		
			// Menu indices follow the order of m.add in createMenu: 0 launch, 1 stop, 2 Options.
			getMenuBar().getMenu(1).setEnabled(false);
			getMenuBar().getMenu(0).setEnabled(true);
			getMenuBar().getMenu(2).setEnabled(true);
			
			//rafraichissement de la fenêtre.
			repaint();
		}
	}

	

	private void build(){
	
		this.setTitle("Test du module GPS");
		setMenuBar(createMenu());
		// The size is fixed and not resizable because paint draws at absolute coordinates that
		// match the label positions.
		this.setSize(360,200);
		this.setLocationRelativeTo( null);
		this.setResizable(false);
		setContentPane(buildContentPane());
	
	}
	
	
	//construction de la barre de menu
	private MenuBar createMenu(){
			MenuBar m = new MenuBar();
			
			//Menu lancer l'acquisition
			Menu lancer = new Menu("lancer l'aquisition");
			
			//Menu arrêter l'acquisition
			Menu arreter = new Menu("arreter l'acquisition");
			
			Menu option = new Menu("Options");

			Vector<String> liste = Gps.listerPorts();
			
			
			//pour chaque port présent dans la liste, on ajoute un bouton dans le menu lancer
			for (String portname : liste)
			{
				MenuItem i;
				i = new MenuItem("Port "+portname);
				i.addActionListener(this);
				i.setName(portname);
				lancer.add(i);	
			}
			
			//Ajout du bouton du mode test/debug dans le menu lancer
			MenuItem i;
			i = new MenuItem("Mode test/debug");
			i.addActionListener(this);
			i.setName("COM0");
			lancer.add(i);
				
			
			

			//désactive par defaut le menu arrêter l'acquisition
			arreter.setEnabled(false);
			m.add(lancer);
			
			
			arreter.setName("STOP");
			arreter.addActionListener(this);
			arreter.add(new MenuItem("arreter l'acquisition maintenant"));
			m.add(arreter);
			
			//a cocher pour enregistrer log et kml (coché par defaut)
			CheckboxMenuItem  all= new CheckboxMenuItem("Enregistrer log + kml");
			// The names starting with "REC" identify the recording options. actionPerformed reads
			// them by name, not by label.
			all.setName("RECall");
			all.addItemListener(this);
			// One option is checked at startup, and itemStateChanged keeps exactly one checked.
			all.setState(true);
			option.add(all);
			
			//a cocher pour récolter les fichiers log
			CheckboxMenuItem  log;
			log = new CheckboxMenuItem("Enregistrer log seulement");
			log.setName("REClog");
			log.addItemListener(this);
			option.add(log);
			
			//a cocher pour récolter les fichiers kml
			CheckboxMenuItem  kml;
			kml = new CheckboxMenuItem("Enregistrer kml seulement");
			kml.setName("RECkml");
			kml.addItemListener(this);
			option.add(kml);
			
			//a cocher pour ne rien enregistrer
			CheckboxMenuItem  none= new CheckboxMenuItem("Ne pas enregistrer");
			none.setName("RECnone");
			none.addItemListener(this);
			option.add(none);
			
			
			
			m.add(option);
			
			return m;
	}

	//traitement de dessin
	public void paint(Graphics g) {
	
		// super.paint draws the components first, then the status circles are drawn on top.
		super.paint(g); 
		Graphics2D g2 = (Graphics2D) g;
		
		//antialiasing
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		
		//si EGNOS activé, affiche un nombre dans un rond vert, sinon un rond rouge uniquement
		// le nombre correspond a la station qui a envoyé le  dernier signal EGNOS corrigé
		if (_donneeGps.egnosActif()) {
			g.setColor(Color.GREEN);
			g.fillOval(320, 55, 20, 20);
			g.setColor(Color.RED);
			g.drawString(String.valueOf(_donneeGps.getNumStationEgnos()), 319, 69);
			} else {
			g.setColor(Color.RED);
			g.fillOval(320, 55, 20, 20);
			}
		
		//affiche en vert le résultat du calcul de fiabilité  dans le cas d'un signal GPS
		//orange si bon mais peu fiable
		//rouge si mauvais et peu fiable
		if (_donneeGps.isTresFiable()) {
			g.setColor(Color.GREEN);
			g.fillOval(180, 162, 25, 25);
		} else if (_donneeGps.isFiable()) {
			g.setColor(Color.ORANGE);
			g.fillOval(180, 162, 25, 25);
			
		} else {
				g.setColor(Color.RED);
				g.fillOval(180, 162, 25, 25);
		}
	}

	
	//construction du contenu de la fenêtre (libellés et valeurs)
	private JPanel buildContentPane(){
		JPanel panel = new JPanel();
		// With a null layout, every component must get setBounds or it does not show.
		panel.setLayout(null);
		
		JLabel labelLatitude = new JLabel("Latitude : ");
		panel.add(labelLatitude);
		labelLatitude.setBounds(10, 10, 70, 20);
		panel.add(valeurLatitude = new JLabel("0"));
		valeurLatitude.setBounds(80, 10, 100, 20);
		
		JLabel labellongitude = new JLabel("Longitude : ");
		panel.add(labellongitude);
		labellongitude.setBounds(10, 30, 70, 20);
		panel.add(valeurLongitude = new JLabel("0"));
		valeurLongitude.setBounds(80, 30, 100, 20);
		
		JLabel labelAltitude = new JLabel("Altitude : ");
		panel.add(labelAltitude);
		labelAltitude.setBounds(10, 50, 70, 20);
		panel.add(valeurAltitude = new JLabel("0"));
		valeurAltitude.setBounds(80, 50, 100, 20);
		
		JLabel labelVitesse = new JLabel("Vitesse : ");
		panel.add(labelVitesse);
		labelVitesse.setBounds(10, 70, 70, 20);
		panel.add(valeurVitesse = new JLabel("0 Km/h"));
		valeurVitesse.setBounds(80, 70, 100, 20);
		
		JLabel labelAngle = new JLabel("Angle : ");
		panel.add(labelAngle);
		labelAngle.setBounds(10, 90, 70, 20);
		panel.add(valeurAngle = new JLabel("0 \u00ef\u00bf\u00bd"));
		valeurAngle.setBounds(80, 90, 100, 20);
		
		JLabel labelEtatEgnos = new JLabel("Etat EGNOS : ");
		panel.add(labelEtatEgnos);
		labelEtatEgnos.setBounds(230, 10, 90, 20);
		
		JLabel labelSat = new JLabel("Sat en vue : ");
		panel.add(labelSat);
		labelSat.setBounds(230, 30, 90, 20);
		panel.add(valeurSat = new JLabel("0"));
		valeurSat.setBounds(320, 30, 100, 20);
		
		JLabel labelVDop = new JLabel("VDOP : ");
		panel.add(labelVDop);
		labelVDop.setBounds(230, 50, 90, 20);
		panel.add(valeurVDop = new JLabel("0.0"));
		valeurVDop.setBounds(320, 50, 100, 20);
		
		JLabel labelHDop = new JLabel("HDOP : ");
		panel.add(labelHDop);
		labelHDop.setBounds(230, 70, 90, 20);
		panel.add(valeurHDop = new JLabel("0.0"));
		valeurHDop.setBounds(320, 70, 100, 20);
		
		JLabel labelPDop = new JLabel("PDOP : ");
		panel.add(labelPDop);
		labelPDop.setBounds(230, 90, 90, 20);
		panel.add(valeurPDop = new JLabel("0.0"));
		valeurPDop.setBounds(320, 90, 100, 20);
		
		JLabel labelFiable = new JLabel("Fiabilit\u00ef\u00bf\u00bd du signal : ");
		panel.add(labelFiable);
		labelFiable.setBounds(60, 120, 200, 20);
		
		return panel;
	}

	//gestion des clics sur les menus lancer et arrêter
	public void actionPerformed(ActionEvent event) {
		
		System.out.println("clic : " + ((MenuItem) event.getSource()).getName());
		
		//lancement de l'acquisition sur le port choisi
		// (le mode test/debug est le port COM0)
		if (((MenuItem) event.getSource()).getLabel().startsWith("Port ") || Gps.PORT_SIMULATION.equals(((MenuItem) event.getSource()).getName())) {
			getMenuBar().getMenu(0).setEnabled(false);
			getMenuBar().getMenu(2).setEnabled(false);
			
			//lecture des options d'enregistrement cochées
			log = false;
			kml = false;
			// RECnone clears both flags. Only one box is checked, so the order of the tests does
			// not matter.
			for (int i = 0; i < getMenuBar().getMenu(2).getItemCount(); i++) {
				CheckboxMenuItem bouton = (CheckboxMenuItem) getMenuBar().getMenu(2).getItem(i);
				if (bouton.getState()) {
					if (bouton.getName().startsWith("RECall")) {
						log = true;
						kml = true;
					}
					if (bouton.getName().startsWith("RECkml"))
						kml = true;
					if (bouton.getName().startsWith("REClog"))
						log = true;
					if (bouton.getName().startsWith("RECnone")) {
						log = false;
						kml = false;
					}
				}
			}
			
			// A new task is made for each launch because a TimerTask can be scheduled only once.
			maj = new miseAjourFenetre(this);
			maj.start(((MenuItem) event.getSource()).getName(), log);
			
			// The KML files are created only after the port is started, and only when kml
			// recording was chosen.
			if (kml) {
				_kvalide = new KmlRecorder("valide");
				_kinvalide = new KmlRecorder("invalide");
			}
			
			getMenuBar().getMenu(1).setEnabled(true);
			getMenuBar().getMenu(0).setEnabled(false);
		}
		
		//arrêt de l'acquisition et fermeture des fichiers kml
		if (((MenuItem) event.getSource()).getName().startsWith("STOP")) {
			System.out.println("stop!!!!");
			// The stop menu is enabled only after a launch, so maj is set here.
			maj.stop();
			
			if (_kvalide != null)
				_kvalide.FermerFichier();
			if (_kinvalide != null)
				_kinvalide.FermerFichier();
			// Setting the recorders to null lets later closes skip them and makes a new launch
			// create fresh files.
			_kvalide = null;
			_kinvalide = null;
			
			getMenuBar().getMenu(1).setEnabled(false);
			getMenuBar().getMenu(0).setEnabled(true);
			getMenuBar().getMenu(2).setEnabled(true);
			setTitle("Test du module GPS");
		}
	}
	
	//arrête l'acquisition, ferme les fichiers kml et quitte si une acquisition a été lancée
	private int fermerFenetre() {
		if (maj != null)
			maj.stop();
		
		if (_kvalide != null)
			_kvalide.FermerFichier();
		if (_kinvalide != null)
			_kinvalide.FermerFichier();
		_kvalide = null;
		_kinvalide = null;
		
		// The program exits only if an acquisition was launched. Otherwise this returns 0 and the
		// window stays open.
		if (maj != null) {
			maj.stop();
			System.exit(0);
		}
		return 0;
	}

	//une seule option d'enregistrement peut être cochée à la fois
	public void itemStateChanged(ItemEvent event) {
		CheckboxMenuItem bouton = (CheckboxMenuItem) event.getSource();
		for (int i = 0; i < getMenuBar().getMenu(2).getItemCount(); i++)
			((CheckboxMenuItem) getMenuBar().getMenu(2).getItem(i)).setState(false);
		bouton.setState(true);
	}

	public void windowActivated(WindowEvent event) {
	}

	public void windowClosed(WindowEvent event) {
	}

	//ferme les fichiers kml avant de quitter l'application
	public void windowClosing(WindowEvent event) {
		// Closing the files first writes the end tags, so the KML files are complete before exit.
		if (_kvalide != null)
			_kvalide.FermerFichier();
		if (_kinvalide != null)
			_kinvalide.FermerFichier();
		_kvalide = null;
		_kinvalide = null;
		System.exit(0);
	}

	public void windowDeactivated(WindowEvent event) {
	}

	public void windowDeiconified(WindowEvent event) {
	}

	public void windowIconified(WindowEvent event) {
	}

	public void windowOpened(WindowEvent event) {
	}

}

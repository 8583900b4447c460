package gps.connexion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.TooManyListenersException;

import javax.comm.CommPortIdentifier;
import javax.comm.CommPortOwnershipListener;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

/**
 * Wraps one javax.comm serial port with a line reader over its input; subclasses read text lines
 * through ReadBuffer.
 */
public class ConnexionSerie implements SerialPortEventListener, CommPortOwnershipListener{

  public static final int CONNEXION_GPS = 1;
  public static final int CONNEXION_GSM = 2;
  // -----------------------------------------------------------------------------------------------
  private SerialPort monPort;
  private CommPortIdentifier numPort;
  protected BufferedReader inbuffer;
  private boolean portOpened = false;
  
  private String _portCom;
  private int _debit;
  
  /**
   * Constructeur de base
   * GPS : port COM4 - Vitesse 9600 ; GSM : port COM5 - Vitesse 115200
   * @param TypeConnexionSerie connexion GPS ou connexion GPRS ?
   */		
  public ConnexionSerie (int TypeConnexionSerie) {
	  
	  // Any other type opens no port and leaves isOpen false.
	  switch (TypeConnexionSerie) {
	  
	  case ConnexionSerie.CONNEXION_GPS :
		  // Only the GPS case stores the port and speed that Ouvrir and reinitialiser reuse.
		  _portCom = "COM4:";
		  _debit = 9600;
		  appliquerParametres("COM4:",9600,8,0,1);
		  break;
		  
	  case ConnexionSerie.CONNEXION_GSM :
		  appliquerParametres("COM5",115200,8,0,1);
		  break;
    }
  }
  
  /**
   * Constructeur principal.
   * @param PortCom chaine indiquant le port "COMx".
   * @param BaudRate vitesse de connexion (9600, 14400, 28800 etc)
   * @param DataBit longueur des donnees (5,6,7,8)
   * @param Parity controle d'erreur (0, 1)
   * @param StopBit control du debut des donnees (1, 2)
   */
  public ConnexionSerie (String PortCom, int BaudRate,
			             int DataBit, int Parity, int StopBit) {
	  	// Stored so that Ouvrir(CONNEXION_GPS) and reinitialiser can reopen with the same port and
	  	// speed.
	  	_portCom = PortCom;
	  	_debit = BaudRate;
	  	appliquerParametres(PortCom,BaudRate,DataBit,Parity,StopBit);
  }
  
  /**
   * reinitialise le port serie
   */
	  public void reinitialiser(String _c) {
	  	
	  	// Close errors are ignored, e.g. when no port was ever opened; the port is then reopened
	  	// as "COM" plus _c at the saved speed, e.g. "2" gives "COM2".
	  	try {
	  		inbuffer.close();
	  		monPort.close();
	  	} catch(Exception e) {}
	  	numPort = null;
	  	monPort = null;
	  	inbuffer = null;
	  	appliquerParametres("COM"+_c,_debit,8,0,1);
	  } 

  /**
   * Retourne l'etat de l'ouverture du port serie
   * @return l'etat de l'ouverture du port serie
   */
  public boolean isOpen() {
	  return portOpened;
  }
  
  /**
   * Surcharge de ReadBuffer
   * @param Chaine la charactere ou la chaine de caractere a tester
   * @param derniereLigne booleen de premier ou de derniere occurrence a traiter
   * @return la ligne correspondante a la chaine demandee
   */
  protected String ReadBuffer(String Chaine, boolean derniereLigne) {	  
	  // Returns "" when nothing matches or on any error, including a null inbuffer after a failed
	  // open. The loop runs only while ready() reports buffered input, so it does not wait for new
	  // lines to arrive.
	  String dawn = "";
	  try {
		  while (inbuffer.ready()) {
			  String buffy = inbuffer.readLine();
			  if (buffy.startsWith(Chaine)) {
				  // With derniereLigne the last match wins and all buffered lines are consumed;
				  // otherwise the first match returns at once, leaving later lines for the next
				  // call.
				  if (derniereLigne) dawn = buffy;
				  else return buffy;
			  }
		  }
		  return dawn;
	  }
	  catch (Exception e) {return "";}
  }
  
  
  /**
   * Surcharge de ReadBuffer
   * @param chaines les chaines de caracteres a tester
   * @param derniereLigne booleen de premier ou de derniere occurrence a traiter
   * @return les lignes correspondantes aux chaines demandees
   */
  protected String[] ReadBuffer(String[] chaines, boolean derniereLigne) {	  
	  // Every slot starts as "", never null, so callers can test for no match with equals("").
	  String[] dawn = new String[chaines.length];
	  for(int i=0;i<chaines.length;i++) {
		  dawn[i] = "";
      }
	  try {
		  while (inbuffer.ready()) {
			  String buffy = inbuffer.readLine();
			  for(int i=0;i<chaines.length;i++) {
				  if (buffy.startsWith(chaines[i])) {
					  // Testing for "" keeps the first match when derniereLigne is false; a line
					  // can fill several slots if it starts with several of the prefixes.
					  if (derniereLigne || dawn[i].equals("")) dawn[i] = buffy;
				  }
			  }
		  }
		  return dawn;
	  }
	  catch (Exception e) {
		  // On error, the lines matched so far are still returned.
		  return dawn;
	  }
  }

  /**
   * renvoie le buffer dans son integralite
   * @return l'integralite du buffer
   */
  protected String ReadBuffer() {	  
	  // readLine drops line ends, so the lines are joined with no separator.
	  String buffy = "";
	  try {
		  while (inbuffer.ready()) {
			  buffy+=inbuffer.readLine();
		  }
		  return buffy;
	  }
	  catch (Exception e) {return "";}
  }

  /**
   * Initialisation du port serie
   * @param PortCom chaine indiquant le port "COMx".
   * @param BaudRate vitesse de connexion (9600, 14400, 28800 etc)
   * @param DataBit longueur des donnees (5,6,7,8)
   * @param Parity controle d'erreur (0, 1)
   * @param StopBit control du debut des donnees (1, 2)
   */
  private void appliquerParametres (String PortCom, int BaudRate,
		                            int DataBit, int Parity, int StopBit) {
	  try {
		  System.out.println("PortCom: "+PortCom);
		  // Any failure is caught and printed and leaves portOpened false: an unknown port, a port
		  // still held by another owner after the 5000 ms open timeout, or an I/O error. Fields
		  // set before the failure keep their values, except that an opened port is closed and
		  // monPort cleared.
		  numPort = CommPortIdentifier.getPortIdentifier(PortCom);
		  monPort = numPort.open("MaConnexionSerie", 5000);
		  inbuffer= new BufferedReader (new InputStreamReader(monPort.getInputStream()));
		  monPort.addEventListener(this);
		  monPort.notifyOnDataAvailable(true);
		  monPort.setInputBufferSize(0);
		  monPort.setSerialPortParams(BaudRate,DataBit,StopBit,Parity);
		  System.out.println(PortCom+ " ouvert...");
		  portOpened = true;
	  }
	  catch(Exception e) {
		  e.printStackTrace();		  System.out.println(PortCom+ " erreur...");

		  if (monPort != null) {
			  monPort.close();
			  monPort = null;
		  }
		  portOpened = false;
      }
  }
  
  /**
   * Initialisation du port serie
   * @param PortCom chaine indiquant le port "COMx".
   * @param BaudRate vitesse de connexion (9600, 14400, 28800 etc)
   * @param DataBit longueur des donnees (5,6,7,8)
   * @param Parity controle d'erreur (0, 1)
   * @param StopBit control du debut des donnees (1, 2)
   */
  private void appliquerParametres2 (String PortCom, int BaudRate,
		                            int DataBit, int Parity, int StopBit) {
	  try {
		  numPort = CommPortIdentifier.getPortIdentifier(PortCom);
		  System.out.println("Port " + PortCom + " initialise");
	  }
	  catch (NoSuchPortException e) {
		  System.out.println("Port " + PortCom + " non valide");
	  }
	  try {
		  monPort = numPort.open("ConnexionSerie", 40000);
		  System.out.println("Port " + PortCom + " ouvert");
	  }
	  catch (PortInUseException e) {
		  System.out.println("Port " + PortCom + " deja utilise");
	  }
	  try {
		  inbuffer= new BufferedReader (new InputStreamReader(monPort.getInputStream()));
		  System.out.println("Buffer initialise");
	  }
	  catch (IOException e) {
		  monPort.close();
		  System.out.println("Port " + PortCom + " ferme : port inutilisable");
     }
	  try {
		  monPort.addEventListener(this);
		  System.out.println("Reception des donnees activee");
	  }
	  catch (TooManyListenersException e) {}
	  try {
		  monPort.setSerialPortParams(BaudRate,DataBit,StopBit,Parity);
		  System.out.println("initialisation du port " + PortCom);
	  }
	  catch (UnsupportedCommOperationException e) {}

	  monPort.notifyOnDataAvailable(true);
  }
  
  /**
   * Ouvre le port serie a l'aide des parametres deja initialises
   * Agit donc comme un reset du port serie
   */
  public void Ouvrir (int TypeConnexionSerie) {
	  
	  // Opens a new port with the saved GPS settings, or COM5 at 115200 for GSM; other values do
	  // nothing.
	  switch (TypeConnexionSerie) {
	  
	  case ConnexionSerie.CONNEXION_GPS :
		  Fermer();
		  appliquerParametres(_portCom,_debit,8,0,1);
		  break;
		  
	  case ConnexionSerie.CONNEXION_GSM :
		  Fermer();
		  appliquerParametres("COM5",115200,8,0,1);
		  break;
    }
	  
	  
  }

  /**
   * Ferme le port serie
   */
  public void Fermer() {
    // Errors from closing the reader are ignored; portOpened is false afterwards.
    try { if (inbuffer != null) inbuffer.close(); } catch(IOException e) {}
    if (monPort != null) {
      monPort.close();
      monPort = null;
    }
	portOpened = false;
   }

  /**
   * Override de la methode pour tester le port serie
   * @param e port serie
   */
  @Override
  public void serialEvent(SerialPortEvent e) {
	// No event is handled here; data is read by polling in ReadBuffer.
	e.getEventType();
	}

  /**
   * Alerte d'un changement de propriete du port serie
   * @param type nature de la modif
   */
  @Override
  public void ownershipChange(int type) {}
}

package gls.gps.module;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

/**
 * Writes one KML file in the working directory: the header at construction, one Placemark per
 * addPoint, and the closing tags in FermerFichier.
 */
public class KmlRecorder {
	
	
	private String nomEnregistrement;
	
	// les variables membres  _file & _fileWriter nous permettent d'accéder au
	//fichier et à son nom à partir de n'importe quelle méthode
	
	private  File _file;
	private FileWriter _fileWriter;
	
	
	//constructeur crée un fichier valide kml avec un nom normalisé

	public KmlRecorder() {
		
		//récupère la date et heure actuelles
		DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy_HH'h'mm'min'ss's'");
		Date date = new Date();
		
		//en cas d'erreur lors de la création du fichier, un message d'erreur est affiché
		_file = new File(System.getProperty("user.dir")+File.separatorChar+dateFormat.format(date)+".kml");
		try {
			_file.createNewFile();
			
			_fileWriter = new FileWriter(_file, StandardCharsets.UTF_8);
			ecrireEntete();
			// Flushing here puts the header on disk before any point is added.
			_fileWriter.flush();
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, "impossible de créer le fichier KML","Erreur lors de l'enregistrement du fichier KML",JOptionPane.ERROR_MESSAGE);
		}
		
	}
	
	
	//constructeur qui crée un fichier  valide kml avec un nom libre
	public KmlRecorder(String FileName) {
	
		//récupère la date et heure actuelles
		DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy_HH'h'mm'min'ss's'");
		Date date = new Date();
		
		//en cas d'erreur lors de la création du fichier, un message d'erreur est affiché
		_file = new File(System.getProperty("user.dir")+File.separatorChar+dateFormat.format(date)+"_"+FileName+".kml");
		try {
			_file.createNewFile();
			
			_fileWriter = new FileWriter(_file, StandardCharsets.UTF_8);
			ecrireEntete();
			_fileWriter.flush();
		} catch (IOException e) {
			
			JOptionPane.showMessageDialog(null, "impossible de créer le fichier KML","Erreur lors de l'enregistrement du fichier KML",JOptionPane.ERROR_MESSAGE);
		}
		
	}
	
	//entête spécifique à un fichier kml, et ajout de la balise Document
	private void ecrireEntete() throws IOException {
			
		_fileWriter.write("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\r\n" + 
				"<kml xmlns=\"http://www.opengis.net/kml/2.2\">\r\n");
		DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy' à 'HH'h'mm'min'ss's'");
		Date date = new Date();
		nomEnregistrement = "Enregistrement du "+dateFormat.format(date);
		// Document and Folder stay open until FermerFichier writes the matching closing tags.
		_fileWriter.write("<Document><Folder><name>"+nomEnregistrement+"</name>\r\n");
	}
	
	public void addPoint(double Latitude,double Longitude, double Speed, String date,float PDOP){
		//il ne reste plus qu'à ajouter les points au fichier
		if (_fileWriter == null) {
			return;
		}
		try {
			_fileWriter.write("<Placemark>\r\n");
			_fileWriter.write("<description>Pdop : "+PDOP+"\n\rVitesse : "+Speed+"km/h</description>\n");
			// KML coordinates are longitude first, then latitude.
			_fileWriter.write("<Point><coordinates>"+Longitude+","+Latitude+"</coordinates></Point>\r\n" + 
				"</Placemark>\r\n");
			// Flushing after each point keeps the points already written on disk if the program
			// stops before FermerFichier, though the closing tags are then missing.
			_fileWriter.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}
	
	//écrit la fin de fichier kml et ferme le fichier écrit sur le disque dur
	public void FermerFichier(){
		if (_fileWriter == null) {
			return;
		}
		 try {
		// Call this only once: a second call writes to the closed writer, and that error is
		// ignored.
		_fileWriter.write("</Folder></Document></kml>\r\n");
		_fileWriter.flush();
		_fileWriter.close();
		} catch (IOException e) {
		
		}
			
	}

}

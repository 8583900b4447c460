package gls.wms.test;

import gls.wms.RequestParameterImp;
import gls.wms.WMSClient;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Manual check of a map request: it fills the request, fetches one image through WMSClient and
 * shows it in a window.
 */
public class TestWMS {

	public static void main(String[] args) {
		RequestParameterImp requestParameter = new RequestParameterImp();
		//Defines the spatial reference system.
		requestParameter.setSrs("EPSG:4326"); //WGS84
		// With EPSG:4326 the box is in degrees; the values are floats, so each keeps only about
		// seven significant digits.
		requestParameter.setBoundingbox(6.940000f, 48.118000f, 8.234000f, 49.080000f);
		//To indicate the output format (see GetCapabilities document).
		requestParameter.setImageFormat("image/png");
		//To indicate the width and height of the output image.
		requestParameter.setImageWidth(256);
		requestParameter.setImageHeight(256);
		
		requestParameter.setVariable("zone_routiere", "cg67");
		requestParameter.setVariable("delegation", "molsheim");
		requestParameter.setVariable("centre", "molsheim");
		requestParameter.setVariable("date_debut", "01-01-2013");
		requestParameter.setVariable("date_fin", "01-07-2013");
		
		// Le premier argument, s'il est donné, remplace l'adresse du serveur écrite ci-dessous.
		String serveur = args.length > 0 ? args[0] : "http://192.168.0.140/cgi-bin/mapserv.exe";
		WMSClient wms = new WMSClient(
				"CG67_Fauchage", 
				serveur, 
				"D:/ms4w/datacarto/cg67/departement_fauchage.map", 
				"UT,ZoneCommune,Foret,Hydro,Bati,voiesFerrees,rrn,rd,AGGLO,IC,roadName,pr,nom_commune,fauchage");
		// All request settings must be set before this call, since they are handed over only here.
		wms.getImage(requestParameter);
		
		Image img = wms.getImageLayer();
		
        JFrame j = new JFrame();
        // The window is larger than the 256x256 image, leaving space around the label.
        j.setSize(400, 400);
        JLabel l = new JLabel(new ImageIcon(img));
        j.getContentPane().add(l);      
        j.show(true);
		
	}

}

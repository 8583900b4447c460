/*
 * Loads a map project, builds a fixed stack of road layers on a CartesG2 map, then prints a zoom
 * factor for each given bounding box by comparing the map's full extent to that box.
 * initialiserCarto must run before calcul, because calcul reads the carte field it fills and would
 * otherwise throw a NullPointerException. main does a single load followed by eleven boxes.
 */
package outils;

import symelin.Cartes;
import symelin.CartesG2;
import symelin.Couche;
import symelin.CoucheD;
import symelin.ExceptAtlas;
import symelin.FichierProjet;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

public class CalculerZoom {

	/**
	 * Map filled by initialiserCarto and read by calcul; it is null until initialisation.
	 */
	Cartes carte;
	/**
	 * Raw Vector of CoucheD layers in insertion order, which is the order they are later added to
	 * the map.
	 */
	Vector couches;
	public CalculerZoom() {
	}
	public void initialiserCarto(String nomFichier)
	{
		FichierProjet ficp = null;
		// If the project file fails to load, the error goes to the console and loading stops;
		// no layers are built.
		try{
			ficp = new FichierProjet(nomFichier);
		}
		catch(ExceptAtlas e1)
		{
			e1.AfficheToConsole();
			// Wrapping in RuntimeException lets initialiserCarto keep no throws clause while still
			// aborting before ficp is used.
			throw new RuntimeException(e1);
		}
		
		// Ajout de chaque couche de la liste
		CoucheD d;
		couches = new Vector();
		// All layers share the same project file; between entries only the second integer
		// argument, the name, the first colour and the size argument (15, 5 or 3) change.
		couches.add(d=new CoucheD(ficp,0,2,0, "mainroad",1.0f, Color.blue, Color.black,
				               15,"",0,0,-1,0,0, new Font("Arial", Font.PLAIN, 24),Color.black));
		couches.add(new CoucheD(ficp,0,3,0, "class1",1.0f, Color.red, Color.black,
				               5,"",0,0,-1,0,0, new Font("Arial", Font.PLAIN, 24),Color.black));
		couches.add(new CoucheD(ficp,0,4,0, "class2",1.0f, Color.red, Color.black,
				               3,"",0,0,-1,0,0, new Font("Arial", Font.PLAIN, 24),Color.black));
		couches.add(new CoucheD(ficp,0,5,0, "class3",1.0f, Color.red, Color.black,
				               3,"",0,0,-1,0,0, new Font("Arial", Font.PLAIN, 24),Color.black));
		couches.add(new CoucheD(ficp,0,6,0, "class4",1.0f, Color.red, Color.black,
				               3,"",0,0,-1,0,0, new Font("Arial", Font.PLAIN, 24),Color.black));
		couches.add(new CoucheD(ficp,0,7,0, "class5",1.0f, Color.red, Color.black,
				               3,"",0,0,-1,0,0, new Font("Arial", Font.PLAIN, 24),Color.black));
		couches.add(new CoucheD(ficp,0,8,0, "class6",1.0f, Color.red, Color.black,
				               3,"",0,0,-1,0,0, new Font("Arial", Font.PLAIN, 24),Color.black));
		couches.add(new CoucheD(ficp,0,9,0, "class7",1.0f, Color.red, Color.black,
				               3,"",0,0,-1,0,0, new Font("Arial", Font.PLAIN, 24),Color.black));
		
		carte = new CartesG2();
		
		// Layers go onto the map in list order, mainroad first.
		for(int i=0;i<couches.size();i++)
			carte.ajoutCouche((Couche)couches.get(i));
		
	}
	public void calcul(double hx, double hy, double bx, double by)
	{
		// The box size comes from two opposite corners, and abs makes the corner order irrelevant;
		// for example, the first call in main gives largeur 135661.16 and hauteur 96658.40.
		double largeur = Math.abs(hx-bx);
		double hauteur = Math.abs(hy-by);
		
		double xx = Math.abs(carte.getMaxx()-carte.getMinx());
		double yy = Math.abs(carte.getMaxy()-carte.getMiny());
		double nouveauZoom;
		
		// A wider-than-tall map takes the larger of the two ratios and any other map the smaller;
		// a box with zero width or height divides by zero in double arithmetic, giving Infinity or
		// NaN instead of an exception.
		if (carte.getWidth()>carte.getHeight())
			nouveauZoom=Math.max(xx/largeur,yy/hauteur);
		else
			nouveauZoom=Math.min(xx/largeur,yy/hauteur);
			
		// Semicolon-separated output: x of the first corner, y of the second corner, then the
		// zoom.
		System.out.println(hx+";"+by+";"+nouveauZoom);
		int i = (int) nouveauZoom;
	}
	
	public static void main(String[] args) {
		CalculerZoom calcul = new CalculerZoom();
		// Each call below only reads the map, so boxes can be added or removed without affecting
		// the others.
		calcul.initialiserCarto("C:\\SerpeJuin\\Serpe\\parametres\\dirno\\carto\\zoom.prj");
		calcul.calcul(728178.53,5470680.03,863839.69,5567338.43);
		calcul.calcul(785933.68,5472083.52,804534.95,5497139.82);
		calcul.calcul(729179.38,5479422.94,753226.27,5491980.05);
		calcul.calcul(598622.07,5366560.10,707150.97,5503917.10);
		calcul.calcul(685423.40,5444789.20,697787.75,5454396.69);
		calcul.calcul(630150.83,5436052.44,645801.20,5451245.58);
		calcul.calcul(707497.00,5366268.64,832298.08,5458131.38);
		calcul.calcul(798041.53,5433954.76,809501.43,5441111.14);
		calcul.calcul(791939.10,5270579.93,863161.03,5415398.16);
		calcul.calcul(815445.57,5402857.87,826803.61,5409920.48);
		calcul.calcul(826138.83,5370587.33,835845.21,5381773.52);
		
	}
}

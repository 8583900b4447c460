package outils;

import symelin.Cartes;
import symelin.CartesG2;
import symelin.Couche;
import symelin.CoucheD;
import symelin.Enregistrement;
import symelin.ExceptAtlas;
import symelin.FichierProjet;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

public class RechercheIdgdf {
	
	/**
	 * Creation des couches 
	 */
	
	public Vector<Couche> chargementCouche(String fichierPrj){
		// Recuperatin du fichier de projet
		FichierProjet ficp=null;
			// If loading fails, the error is printed and ficp stays null; that null is then passed
			// to every layer.
			try {
				ficp = new FichierProjet(fichierPrj);
			} catch (ExceptAtlas e)	{e.AfficheToConsole();}
		
		Vector<Couche> couches = new Vector<Couche>();
		
		CoucheD d;
		// Order matters: recherche scans layers in this order, so an earlier layer claims a
		// matching IDGDF first.
		couches.add((d = new CoucheD(
				ficp,0, 2,0,"mainroad",1,Color.blue,Color.black,15,"",0,0,-1,0,0,new Font("Arial", Font.PLAIN, 24),Color.black)));
		
		couches.add(new CoucheD(
				ficp,0, 3,0,"class1",1,Color.red,Color.black,5,"",0,0,-1,0,0,new Font("Arial", Font.PLAIN, 24),Color.black));
		couches.add(new CoucheD(
				ficp,0, 4,0,"class2",1,Color.red,Color.black,3,"",0,0,-1,0,0,new Font("Arial", Font.PLAIN, 24),Color.black));
		couches.add(new CoucheD(
				ficp,0, 5,0,"class3",1,Color.red,Color.black,3,"",0,0,-1,0,0,new Font("Arial", Font.PLAIN, 24),Color.black));
		couches.add(new CoucheD(
				ficp,0, 6,0,"class4",1,Color.red,Color.black,3,"",0,0,-1,0,0,new Font("Arial", Font.PLAIN, 24),Color.black));
		couches.add(new CoucheD(
				ficp,0, 7,0,"class5",1,Color.red,Color.black,3,"",0,0,-1,0,0,new Font("Arial", Font.PLAIN, 24),Color.black));
		couches.add(new CoucheD(
				ficp,0, 8,0,"class6",1,Color.red,Color.black,3,"",0,0,-1,0,0,new Font("Arial", Font.PLAIN, 24),Color.black));
		couches.add(new CoucheD(
				ficp,0, 9,0,"class7",1,Color.red,Color.black,3,"",0,0,-1,0,0,new Font("Arial", Font.PLAIN, 24),Color.black));
		
		// Creation de l'objet Cartes
		Cartes carte = new CartesG2();
		
			
		for ( int i=0;i < couches.size();i++)
			carte.ajoutCouche(couches.get(i));	
		return couches;
		
	}
	
	
	/**
	 * Chargement des IDGDF depuis un fichier (seules les lignes
	 * contenant au moins un ';' sont retenues)
	 * @param fichiers : Nom du fichier contennant les IDGDF
	 * @return la liste des IDGDF
	 * @throws FileNotFoundException 
	 */
	public Vector<String> chargementFichier(String fichiers) throws FileNotFoundException{
		BufferedReader br = new BufferedReader(
				new FileReader(fichiers));
		Vector<String> res = new Vector<String>();
		String ligne;
		try {
			while((ligne = br.readLine())!= null){
				String[] composants = 
					ligne.split(";"); 
				// split drops trailing empty parts, so a line needs text after its first ';'. For
				// example, "12;x" is kept, but "12;" and "12" are dropped.
				if (composants.length > 1){
					res.add(ligne);
				}
			}
		} catch (IOException e) {e.printStackTrace();}
		finally {
			try { br.close(); } catch (IOException e) {e.printStackTrace();}
		}
		return res;				
	}
	
	/**
	 * Recherche des IDGDF dans les couches et creation de fichiers de resultats
	 * @param couches : les differentes couches a interroger
	 * @param idgdfs : les IDGDF a trouve dans les differentes couches
	 * @throws FileNotFoundException
	 */
	public void recherche(Vector<Couche> couches, Vector<String> idgdfs) throws FileNotFoundException{
		int nbCouche = couches.size();
		for ( int i = 0;i < nbCouche; i++){
			Couche couche = couches.get(i);
			String nomCouche = couche.getNom();
			// Each layer gets its own output file, named after the layer, in the working
			// directory.
			PrintWriter pw = new PrintWriter(new File(nomCouche+".txt"));
			for (int j = 0;j < idgdfs.size();j++){
				String elements = idgdfs.get(j);
				// The lookup uses only the part before the first ';', searched in field 0.
				Enregistrement[] enr = couche.getDon().getEnreg(0,elements.split(";")[0]);
				if(enr.length > 0){
					pw.println(elements);
					// Un IDGDF trouve n'est plus cherche dans les couches suivantes
					idgdfs.remove(elements);
					// After a removal the next element shifts into index j, so j steps back to
					// avoid skipping it. The caller's vector is emptied of every match, so only
					// unmatched IDGDFs remain afterwards.
					--j;
				}			
			}
			pw.close();
		}
	}

	
	/**
	 * @param args : le fichier de projet puis le fichier des IDGDF
	 * @throws FileNotFoundException 
	 */
	public static void main(String[] args) throws FileNotFoundException {
		RechercheIdgdf recherche = new RechercheIdgdf();
		// args[0] is the project file and args[1] is the IDGDF file.
		Vector<Couche> couches = recherche.chargementCouche(args[0]);
		Vector<String> idgdfs = recherche.chargementFichier(args[1]);
		recherche.recherche(couches,idgdfs);
	}

}

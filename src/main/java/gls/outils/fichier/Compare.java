/*
 * Adds to a first properties file the keys that only a second file has. The constructor loads both
 * files as ISO-8859-1 into two Properties sets. A read error is printed and leaves that set empty
 * or partly filled. `main` then copies both sets into maps and collects the keys missing from the
 * first. It prints them and appends them, escaped by `echapper`, under a dated comment line at the
 * end of the first file.
 */
package gls.outils.fichier;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class Compare {
	
	private Properties	propOld		= null;
	private Properties	propNew		= null;
	
	public Compare(String File1, String File2){
		try {
			propOld = new Properties();
			BufferedReader is = Files.newBufferedReader(Paths.get(File1), StandardCharsets.ISO_8859_1);
			try {
				propOld.load(is);
			} finally {
				is.close();
			}
		}catch (FileNotFoundException e){
			System.out.println("Fichier non trouvé : " + File1);
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
		
		try {
			propNew = new Properties();
			BufferedReader is2 = Files.newBufferedReader(Paths.get(File2), StandardCharsets.ISO_8859_1);
			try {
				propNew.load(is2);
			} finally {
				is2.close();
			}
		}catch (FileNotFoundException e){
			System.out.println("Fichier non trouvé : " + File2);
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
	}

	private static String echapper(String s, boolean cle) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				case '\f': sb.append("\\f"); break;
				case '=': case ':': case '#': case '!':
					sb.append('\\').append(c); break;
				case ' ':
					if (cle || i == 0) sb.append('\\');
					sb.append(c); break;
				default:
					if (c > 0xFF) sb.append(String.format("\\u%04X", (int) c));
					else sb.append(c);
			}
		}
		return sb.toString();
	}

	public static void main(String[] args) throws IOException {
		// Expects two arguments, the first being the file to complete and the second the
		// reference.
		String File1 = args[0];
		String File2 = args[1];
		
		Compare mpc=new Compare(File1, File2);
		
		Set<Object> keys1 = mpc.propOld.keySet();
		Set<Object> keys2 = mpc.propNew.keySet();
		
		HashMap mapOld=new HashMap();
		HashMap mapNew=new HashMap();
		
		for (Object k : keys1){
			String key = (String) k;
			mapOld.put(key, mpc.propOld.getProperty(key));
		}
		
		for (Object k : keys2){
			String key = (String) k;
			mapNew.put(key, mpc.propNew.getProperty(key));
		}
		
		ArrayList<String> nouvellesLignes=new ArrayList<String>();
		Iterator iter = mapNew.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry mEntry = (Map.Entry) iter.next();
			String cle=(String) mEntry.getKey();
			String value=(String) mEntry.getValue();
			// Only missing keys count, so a key present in both files with a different value is
			// left alone. HashMap order is unspecified, so appended keys are unsorted.
			if(mapOld.containsKey(cle)==false){
				nouvellesLignes.add(cle);
			}
		}
		
		if(nouvellesLignes.isEmpty()==false){
			StringBuffer message=new StringBuffer();
			// The leading blank lines separate the block from existing content, and the "#" makes
			// the date line a comment when the file is loaded again.
			message.append("\n\n#Ajouté le "+new Date().toString()+"\n");
			for(String cle:nouvellesLignes){
				System.out.println(cle+" = "+mapNew.get(cle));
				message.append(echapper(cle, true)+" = "+echapper((String) mapNew.get(cle), false)+"\n");
			}
			
			BufferedWriter fstream = null;
			try {
				// ajout des nouvelles cles a la fin du premier fichier
				fstream = Files.newBufferedWriter(Paths.get(File1), StandardCharsets.ISO_8859_1, StandardOpenOption.APPEND);
				fstream.write(message.toString());
			}
			catch (IOException e) {
				System.err.println("Error: " + e.getMessage());
			}
			finally {
				if (fstream != null)
					fstream.close();
			}
			
		}else{
			System.out.println("Aucune nouvelle clé à ajouter.");
		}
		
	}

}

package gls.gps.module;

/**
 * Holds one NMEA sentence and reads its comma-separated fields in turn, with index as the cursor.
 */
public class TrameNMEA {
	
	
		
		int index;
		String _s;
	public TrameNMEA()
	{
		
		_s = "";
		reset();
		
	}	
	public TrameNMEA(String trame)
	{
		
		_s = trame;
		reset();

	}
	
	public void setString(String cmd)
	{
	     _s=cmd;
	     reset();
	}

	//renvois la valeur de la donnée suivante trouvé dans la chaine
	//chaque appel successif parcoure la trame jusqu a la fin
	//la trame s'étend jusqu a la fin (l'index retourne à zéro)
	//ou jusqu'à la checksum (si elle existe)
	public String getNextValue() {
		
		int indexVirgule = 0, indexVirguleFin = 0;
		String sbs;
		// index points at the comma that ends the previous field, so each call returns the text
		// between that comma and the next one.
		indexVirgule = _s.indexOf(",", index);
		indexVirguleFin = _s.indexOf(",", indexVirgule + 1);
		if (indexVirguleFin == -1) {
			// The last field ends at '*'. For "$GPGGA,1,2*5A", calls return "1", then "2", and the
			// cursor goes back to 0.
			int indexEtoile = _s.indexOf("*");
			sbs = _s.substring(indexVirgule + 1, indexEtoile == -1 ? _s.length() : indexEtoile);
			index = 0;
		} else {
			sbs = _s.substring(indexVirgule + 1, indexVirguleFin);
			index = indexVirguleFin;
		}
		return sbs;
	}

	

	//remet l'indice à zéro (réexplorer la trame depuis le début)
	public void reset() {
		index = 0;
	}

	//retourne le type de la trame (texte situé avant la première virgule)
	public String getType() {
		int indexVirguleFin;
		String type;
		indexVirguleFin = _s.indexOf(",");
		//si pas de virgule (pas de donnéés) retour une chaine vide
		if (indexVirguleFin == -1) {
			type = "";
		} else
			type = _s.substring(0, indexVirguleFin);
		return type;
	}

	
	public String toString(){
		
		return _s;
	}
	/**
	 * Field 0 is the type before the first comma. Field n is the n-th value after it, always
	 * counted from the start.
	 */
	public String getVal(int num) {
		reset();
		if (num == 0) {
			return getType();
		} else {
			for (int i = 0; i < num - 1; i++)
				getNextValue();
			return getNextValue();

		}
	}

	//interface vers la version statique de isValide
	public boolean isValide() {

		return isValide(_s);

	}

	//verifie si la trame passée en param est correcte et non corrompue
	public static boolean isValide(String trame) {
		
		final String prompt = "*";
		
		try {
			boolean valide = false;
			
			//récupère la sum attendue pour la trame
			String checksumAttendu = trame.substring(trame.lastIndexOf(prompt) + 1);
			
	
			
			//calcul la sum réelle de la trame
			int checksumCalc = 0;
			// XOR of every character up to '*', skipping '$'. valide is recomputed on each
			// character, so only the value reached just before '*' counts.
			for (char c : trame.toCharArray()) {
				
				if (c == prompt.charAt(0))
					break;
				else if (c != '$')
					checksumCalc ^= c; 

				
				//si la sum calculé , convertis en hex sur deux chiffres,  est egale à la sum attendu,   la trame est valide
				String sum = String.format("%02X", checksumCalc);
				// startsWith accepts trailing characters after the two uppercase hex digits, for
				// example 10 gives "0A".
				valide = checksumAttendu.startsWith(sum);

			}

			return valide; // on est arrivé sans soucis à la fin de la trame sans
							// trouver d'erreur
		} catch (Exception e) { // EXCEPTION lors du calcul: donc u probleme
								// inconnu
			System.out.println("erreur lors du calcul...");
			return true; //par defaut la trame est valide
		}

		
	}

}

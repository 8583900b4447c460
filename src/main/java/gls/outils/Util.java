package gls.outils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stateless helpers; every method is static except the number-to-words pair. The synchronized
 * methods all lock Util.class though they share no mutable state.
 */
public class Util{

	//------------------------------------------------------------------------
	//
	//			   V A R I A B L E S   (debut)
	//
	//------------------------------------------------------------------------
	
	/** The names of the major classes. */
	private static final String[] MAJORNAMES = {
	    "",
	    " mille",
	    " million",
	    " milliard",
	    " trillion",
	    " quadrillion",
	    " quintillion"
	};

	/** The names of the tens values. */
	private static final String[] TENSNAMES = {
	    "",
	    " dix",
	    " vingt",
	    " trente",
	    " quarante",
	    " cinquante",
	    " soixante",
	    " soixante-dix",
	    " quatre-vingt",
	    " quatre-vingt-dix"
	};

	/** The names of the numbers from 0 to 19. */
	private static final String[] NUMNAMES = {
	    "",
	    " un",
	    " deux",
	    " trois",
	    " quatre",
	    " cinq",
	    " six",
	    " sept",
	    " huit",
	    " neuf",
	    " dix",
	    " onze",
	    " douze",
	    " treize",
	    " quatorze",
	    " quinze",
	    " seize",
	    " dix-sept",
	    " dix-huit",
	    " dix-neuf"};
	
	//					   V A R I A B L E S   (fin)


	//------------------------------------------------------------------------
	//
	//								Methodes (publiques)
	//
	//------------------------------------------------------------------------

    /**
     *  Tester la chaine s passée en paramètre afin de dire si elle est nulle ou vide
     *
     *  @param s chaine à tester
     *  @return true si la chaine s est nulle ou vide, false sinon
     */
	public static synchronized boolean isNullOrEmpty(String s){
	    // Whitespace-only strings count as empty.
	    return (s==null)||"".equals(s.trim());
	}

    /**
     *  Tester la chaine s passée en paramètre afin de dire si c'est une chaine
     *	utilisable comme numerique long
     *
     *  @param s chaine à tester
     *  @return true si la chaine s est un caractere numérique, false sinon
     */
	public static synchronized boolean isNumber(String s){
		// Accepts what Long.parseLong accepts: an optional sign, no spaces, no decimal point. Null
		// gives false.
		try{
			Long.parseLong(s);
		}
		catch(Exception e){
			return false;
		}
		return true;
	}

    /**
     *  Tester la chaine s passée en paramètre afin de dire si c'est un long
     *
     *  @param s chaine à tester
     *  @return true si la chaine s est un long, false sinon
     */
	public static synchronized boolean isLong(String s){
		try{
			Long.parseLong(s);
		}
		catch(Exception e){
			return false;
		}
		return true;
	}

    /**
     *  Tester le caractere c afin de dire si c'est un caractere numérique ou non
     *
     *  @param c caractere à tester
     *  @return true si le caractere c est un caractere numérique, false sinon
     */
	public static synchronized boolean isNumber(char c){
		String s=new String("");
		s+=c;
		try{
			// Only a single digit character parses; a lone sign does not.
			Integer.parseInt(s);
		}
		catch(Exception e){
			return false;
		}
		return true;
	}

    /**
     *  Tester la chaine s passée en paramètre afin de dire si
     *  c'est une chaine numérique positive
     *
     *  @param s chaine à tester
     *  @return true si la chaine s est un mombre entier positif, false sinon
     */
	public static synchronized boolean isPositiveNumber(String s){
		boolean ret=true;
		try{
			// Zero counts as positive; values beyond the int range give false.
			int p=Integer.parseInt(s);
			if(p>=0) return ret;
			else return false;
		}
		catch(Exception e){
			return false;
		}
	}

    /**
     *  Tester la chaine s passée en paramètre afin de dire si
     *  c'est une chaine numérique en long  positive
     *
     *  @param s chaine à tester
     *  @return true si la chaine s est un mombre entier positif, false sinon
     */
	public static synchronized boolean isPositiveLong(String s){
		boolean ret=true;
		try{
			if(Long.parseLong(s)>=0) return ret;
			else return false;
		}
		catch(Exception e){
			return false;
		}
	}

    /**
     *  Tester la chaine s passée en paramètre afin de dire si
     *  c'est une chaine numérique compris entre min et max
     *
     *  @param s	chaine à tester
     *  @param min	valeur min autorisée
     *  @param max 	valeur max autorisée
     *  @return true si la chaine s est un nombre entier compris entre min et max, false sinon
     */
	public static synchronized boolean isNumberBetween(String s, int min, int max){
		boolean ret=true;
		try{
			// Both bounds are inclusive.
			int p=Integer.parseInt(s);
			if(p>=min && p<=max) return ret;
			else return false;
		}
		catch(Exception e){
			return false;
		}
	}

    /**
     *  Tester la chaine s passée en paramètre afin de dire si c'est un chaine
     *	un nombre flottant ou non
     *
     *  @param s chaine à tester
     *  @return true si la chaine s est un nombre flottant, false sinon
     */
	public static synchronized boolean isFloat(String s){
		try{
			// A comma is accepted as decimal point. Float.parseFloat also takes forms such as
			// '1e5' or 'NaN'; null gives false.
			Float.parseFloat(s.replace(',','.'));
		}
		catch(Exception e){
			return false;
		}
		return true;
	}

    /**
     *  Tester la chaine s passée en paramètre afin de dire si
     *  c'est une heure de format format
     *
     *  @param s 		chaine s à tester
     *  @param format 	format souahité pour l'heure
     *  @return true si la chaine s est une heure de format format, false sinon
     */
	public static synchronized boolean isCorrectHeure(String s,String format){
	    // Formatting the parsed value back and comparing it with the input rejects text that
	    // parses but is not in the exact form, such as '9:05' for 'HH:mm' or trailing characters.
	    // Null input or a bad format pattern also ends in false.
	    try{
           	// On initialise l'objet de type DateFormat
           	SimpleDateFormat formatDate=new SimpleDateFormat(format);

           	// Le test doit fonctionner d'une manière stricte
           	// c'est-à-dire doit être compris entre les limites de chaque
           	// donnée
           	formatDate.setLenient(false);

           	// On parse la date
           	java.util.Date dateTest=formatDate.parse(s);

           	// On refait l'opération inverse à des fins de contrôle
           	String verif=formatDate.format(dateTest);
           	// On compare les valeurs pour contrôler le résultat
           	return(verif.equals(s));

	    }
	    catch(Exception e){
	        return false;
	    }
	}

    /**
     *  Tester la chaine s passée en paramètre afin de dire si
     *  c'est un date de format format
     *
     *  @param s 		chaine s à tester
     *  @param format 	format souahité pour la date
     *  @return true si la chaine s est une date de format format, false sinon
     */
	public static synchronized boolean isCorrectDate(String s,String format){
	    // Same round-trip check as isCorrectHeure: missing leading zeros or extra text give false.
	    try{
           	// On initialise l'objet de type DateFormat
           	SimpleDateFormat formatDate=new SimpleDateFormat(format);

           	// Le test doit fonctionner d'une manière stricte
           	// c'est-à-dire doit être compris entre les limites de chaque
           	// donnée
           	formatDate.setLenient(false);

           	// On parse la date
           	java.util.Date dateTest=formatDate.parse(s);

           	// On refait l'opération inverse à des fins de contrôle
           	String verif=formatDate.format(dateTest);
           	// On compare les valeurs pour contrôler le résultat
           	return(verif.equals(s));

	    }
	    catch(Exception e){
	        return false;
	    }
	}

    /**
     *  Découpe une chaine de caractere liste en NbElement fractions suivant le
     *	separateur donné en paramètre
     *
     *  @param liste 		chaine à découper
     *  @param separateur 	separateur de chaine
     *  @param NbElement  	doit être supérieur ou égal au nombre d'élément de
     *						la chaine liste
     *  @return un tableau de chaine comportant un élément par fraction de liste
     */
	public static synchronized String[] decoupeListe(String liste,String separateur,int NbElement){
	    // StringTokenizer treats each character of separateur as a delimiter and skips empty
	    // fields: 'a;;b' gives a, b. Slots past the last token stay null and tokens past NbElement
	    // are dropped.
	    String[] tableauRetour=new String[NbElement];
	    StringTokenizer token=new StringTokenizer(liste,separateur);
	    int i=0;
	    while((i<NbElement)&&(token.hasMoreTokens())){
	        tableauRetour[i]=token.nextToken();
	        i++;
	    }
		return tableauRetour;
	}

    /**
     *  Découpe une chaine de caractere liste en N fractions suivant le
     *	separateur donné en paramètre
     *
     *  @param liste 		chaine à découper
     *  @param separateur 	separateur de chaine
     *  @return un tableau de chaine comportant un élément par fraction de liste
     */
	public static String[] decoupeListe(String liste,String separateur){
	    // Same tokenizing rules as above, but the array is sized to the token count; empty or
	    // delimiter-only input gives an empty array.
	    ArrayList ar=new ArrayList();
	    StringTokenizer token=new StringTokenizer(liste,separateur);
	    int i=0;
	    while((token.hasMoreTokens())){
	        ar.add(token.nextToken());
	        i++;
	    }
	    String[] tableauRetour=new String[ar.size()];
	    for(int i1=0;i1<ar.size();i1++){
	        tableauRetour[i1]=(String)ar.get(i1);
	    }
		return tableauRetour;
	}

    /**
     *  Tester la chaine s passée en paramètre afin de dire si c'est un chaine
     *	un nombre flottant de taille avant avant le séparateur séparator
     *	et de taille apres chiffre après le séparateur séparator
     *
     *  @param s 		chaine à tester
     *  @param avant 	longueur avant le séparateur
     *  @param apres 	longueur après le séparateur
     *  @param separator séparateur
     *  @return true si la chaine s est un nombre flottant de taille voulue
     */
	public static synchronized boolean isCorrectFloat(String s,int avant, int apres, String separator){
		boolean ret=false;

		try{
			String number_avt = "";
			String number_ap = "";

			// Null or empty input counts as valid. Only the first occurrence of separator splits
			// the string, and one character is skipped after it, so separator is expected to be
			// one character.
			if(s!=null && !s.equals(""))
			{
				number_avt = s;
				int indice = s.indexOf(separator);

				if(indice!=-1)
				{
					number_avt = s.substring(0,indice);
					number_ap = s.substring(indice+1);
				}

				//Test si des lettres
				if(!number_avt.equals("")) Integer.parseInt(number_avt);
				if(!number_ap.equals("")) Integer.parseInt(number_ap);

				if(number_avt.length() <= avant && number_ap.length() <= apres)
					ret=true;
			}
			else
				ret=true;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
		return ret;
	}

    /**
     *  Converti la chaine s en flottant
     *
     *  @param s 		chaine à convertir
     *  @param separator separateur
     *  @return float
     */
	public static synchronized float convertToFloat(String s,String separator){
		float ret=0;
		String number_avt = "";
		String number_ap = "";
		// Null, empty or unparsable input leaves 0, the same result as for '0'.
		if(s!=null && !s.equals(""))
		{
			number_avt = s;

			try
			{
				int indice = s.indexOf(separator);

				if(indice!=-1)
				{
					number_avt = s.substring(0,indice);
					number_ap = s.substring(indice+1);
				}

				//Test si des lettres
				if(!number_avt.equals("")) Integer.parseInt(number_avt);
				if(!number_ap.equals("")) Integer.parseInt(number_ap);

				//Conversion en float
				DecimalFormatSymbols dfs = new DecimalFormatSymbols();
				String newNumber = number_avt+dfs.getDecimalSeparator()+number_ap;
				Number n = DecimalFormat.getInstance().parse(newNumber);
				ret=Float.parseFloat(""+n);

			} catch (Exception ex) {
	            ex.printStackTrace();
	        }
		}
		return ret;
	}

    /**
     *  Converti un entier en chaine de caractere correspondant au nom
     *	de l'entier en français
     *
     *  @param number entier à convertir
     *  @return Le nom de l'entier en lettre
     */
	public String convertionChiffreLettre(int number)  {
	    // Cuts the value into groups of three digits from the right; place indexes MAJORNAMES.
	    // Every piece carries a leading space and the whole is trimmed once at the end.
	    if (number == 0) { return "zero"; }
	    String prefix = "";
	    if (number < 0) {
	        number = -number;
	        prefix = "moins";
	    }
	    String soFar = "";
	    int place = 0;
	    boolean pluralPossible = true;
	    boolean pluralForm = false;
	    do {
	        int n = number % 1000;
	        if (n != 0){
	            String s = convertLessThanOneThousand(n);
		        // A lone 'un' in the thousands group is dropped, so 1000 gives 'mille' and 1001
		        // gives 'mille un'.
		        if (s.trim().equals("un") && place==1 ){
		            soFar = MAJORNAMES[place] + soFar;
		        }
		        else{
		            // The plural 's' is added once, to the whole result, never inside it: 200
		            // gives 'deux cents', while 201 clears pluralPossible and stays 'deux cent
		            // un'.
		            if (place == 0){
		                if (s.trim().endsWith("cent") && !s.trim().startsWith("cent")){
		                    pluralForm = true;
		                }
		                else{
		                    pluralPossible = false;
		                }
		            }
		            if (place == 1){
		                pluralPossible = false;
		            }
		            if (place > 1 && pluralPossible){
		                if ( !s.trim().startsWith("un")){
		                    pluralForm = true;
		                }
		                else{
		                    pluralPossible = false;
		                }
		            }
		            soFar =  s + MAJORNAMES[place] + soFar;
		        }
	        }
	        place++;
	        number /= 1000;
	    } while (number > 0);
	    String result = (prefix + soFar).trim();
	    return  pluralForm?result + "s":result;
	}

    /**
     *  Converti un entier inférieur à mille en chaine de caractere correspondant
     *	au nom de l'entier en français
     *
     *  @param number entier à convertir
     *  @return Le nom de l'entier en lettre
     */
	private String convertLessThanOneThousand(int number) {
	    // Below 20 the last two digits map straight to NUMNAMES, otherwise tens and units are
	    // looked up apart, so TENSNAMES[1] is never reached. i is the hundreds digit, and one
	    // hundred is written ' cent' without ' un'. Example: 315 gives ' trois cent quinze', 42
	    // gives ' quarante deux'.
	    String soFar;
	    int i;
	    if (number % 100 < 20){
	        soFar = NUMNAMES[number % 100];
	        i = number / 100;
	    }
	    else {
	        soFar = NUMNAMES[number % 10];
	        number /= 10;
	        soFar = TENSNAMES[number % 10] + soFar;
	        i = number / 10;
	    }
	    if (i == 0){
	        return soFar;
	    }else if (i == 1){
	        return  " cent" + soFar;
	    }else{
	        return  NUMNAMES[i] + " cent" + soFar;
	    }
	}

    /**
     *  Converti une chaine de caractère séparé par un séparateur en un
     *	tableau de chaine caractere
     *
     *  @param b 			chaine à convertir
     *  @param separateur 	séparateur de champ
     *  @return un tableau de chaine
     */
	public static String[] parseArray(String b,char separateur) {
		// Empty fields are kept but a trailing separator adds none: 'a;;b' gives a, '', b while
		// 'a;' gives only a. Empty input gives an empty array.
		if (b == null) return new String[0];
		java.util.Vector v = new java.util.Vector();
		String fin = b;

		while (fin.length() > 0) {
			int ind = fin.indexOf(separateur);

			if (ind == -1) {
				v.addElement(fin);
				fin = "";
			}
			else {
				v.addElement(fin.substring(0, ind));
				fin = fin.substring(ind+1);
			}
		}
		
		String[] res = new String[v.size()];

		for (int ind = 0; ind < v.size(); ind++) {
			res[ind] = (String)v.elementAt(ind);
		}
		return res;
	}

    /**
     *  Converti une chaine de caractère en un char
     *
     *  @param d 	chaine à convertir
     *  @return un char
     */
	public static char parseChar(String d) {
		// Null or empty input gives the char 0.
		if (d == null) return (char)0;
		if (d.length() == 0) return (char)0;
		return d.charAt(0);
	}

    /**
     *  Converti une chaine de caractère en un entier
     *
     *  @param d chaine à convertir
     *  @return un int
     */
	public static int parseInt(String d) {
		try {
			// Any unparsable value, including null or surrounding spaces, gives 0, which callers
			// cannot tell from '0'.
			return Integer.parseInt(d);
		}
		catch(Exception e) {
			return 0;
		}
	}

    /**
     *  Converti une chaine de caractère en un long
     *
     *  @param d 	chaine à convertir
     *  @return un long
     */
	public static long parseLong(String d) {
		try {
			Long i= new Long(d);
			return i.longValue();
		}
		catch(Exception e) {
			return 0;
		}
	}

    /**
     *  Converti une chaine de caractère en un double
     *
     *  @param d 	chaine à convertir
     *  @return un double
     */
	public static double parseDouble(String d) {
		try {
			// A comma is taken as decimal point; null or unparsable input gives 0.
			Double i= new Double(d.replace(',','.'));
			return i.doubleValue();
		}
		catch(Exception e) {
			return 0;
		}
	}

    /**
     *  Converti une chaine de caractère en un float
     *
     *  @param d 	chaine à convertir
     *  @return un float
     */
	public static float parseFloat(String d) {
		try {
			Float i= new Float(d.replace(',','.'));
			return i.floatValue();
		}
		catch(Exception e) {
			return 0;
		}
	}

    /**
     *  Converti un int en un boolean
     *
     *  @param i int à convertir
     *  @return un boolean
     */
	public static boolean parseBool(int i) throws Exception {
		// Only 0 and 1 are valid; any other value throws.
		if (i == 0) return false;
		if (i == 1) return true;
		throw new Exception("bad boolean format !");
	}

    /**
     *  Converti une chaine de caractère en un booléan
     *
     *  @param b 	chaine à convertir
     *  @param vrai équivalent VRAI
     *  @param Faux équivalent FAUX
     *  @return un boolean
     */
	public static boolean parseBool(String b,char vrai,char Faux) {
		if (b == null) return false;
		if (b.equals("")) return false;
		// Only the first character is compared with vrai; any other first character gives false.
		return (b.charAt(0) == vrai ? true : false);
	}

    /**
     *  Converti une chaine de caractère en un booléan
     *
     *  @param b 	chaine à convertir
     *	ATtention "O" <=> VRAI et "N" <=> FAUX
     *  @return un boolean
     */
	public static boolean parseBool(String b) {
		return parseBool(b,'O','N');
	}

    /**
     *  Converti une chaine de caractère en un tableau de chaine en séparant la 
     *	chaine par ';'
     *
     *  @param b 	chaine à convertir
     *  @return un tableau de chaine
     */
	public static String[] parseArray(String b) {
		return parseArray(b, ';');
	}

    /**
     *  Converti un tableau de chaine en une chaine de caractère en séparant chaque
     *	element du tableau par le séparateur fourni en paramètre
     *
     *  @param res 			tableau à convertir
     *  @param separateur 	séparateur
     *  @return une chaine de caractère
     */
	public static String formatArray(String[] res,char separateur) {
		String s= "";

		if (res == null) return new String("");
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < res.length; i++) {
			sb.append(res[i]);
			sb.append(separateur);
		}
		// Drops the separator added after the last element; an empty array gives ''. A null
		// element is written as 'null' by StringBuffer.
		return (sb.length() > 0 ? sb.toString().substring(0, sb.length()-1) : s);
	}

    /**
     *  Ajoute une date formatée au chemin d'un fichier
     *
     *  @param s 		chemin du fichier
     *  @param formatDate 	format de la date
     *  @return le chemin du fichier modifié
     */
	public static String addDateToCheminFic(String s,String formatDate){
	    // Scans backwards for the last '/' and prefixes the file name with the formatted current
	    // date: 'rep/fic.txt' becomes 'rep/' + date + 'fic.txt'. A path whose only '/' is at index
	    // 0, or that has none, is returned unchanged; s must not be null.
	    String result=s;
	    char[] c=s.toCharArray();

		for (int i = c.length-1; i > 0; i--) {
			if(c[i]=='/'){
			    result=s.substring(0,i)+"/"+(new SimpleDateFormat(formatDate)).format(new java.util.Date())+s.substring(i+1,s.length());
				break;
			}
		}
		return result;

	}

    /**
     *  Compléte une chaine de caractere avec un caractere c jusqu'à
     *	obtenir une chaine de longueur longueurChaine
     *
     *  @param s 			chaine de caractere
     *  @param c 			caractere à ajouter au début de la chaine s
     *  @param longueurChaine 	longueur de la chaine à atteindre
     *  @return la chaine complétée
     */
	public static String completeString(String s,char c,int longueurChaine){
	    while(s.length()<longueurChaine) s=c+s;
	    return s;
	}

    /**
     *  Remplace dans une chaine de caractere les ' par &#180; et les "
     *	par &#34;
     *
     *  @param value 			chaine à traiter
     *  @return la chaine traitée
     */
	public static String traiterGuillemets(String value){
	    if(value==null) return value;
	    // Neither replacement contains a quote, so the order of the two passes does not change the
	    // result.
	    return replaceAll(replaceAll(value,"'","&#180;"),"\"","&#34;");
	}

    /**
     *  Remplace une chaine de caractere remplacer par une chaine de caractere
     *	mettre dans une chaine de caractere chaine
     *
     *  @param chaine chaine à traiter
     *  @param valeurARemplacer chaine à remplacer
     *  @param valeurAMettre chaine de mettre à la place
     *  @return la chaine traitée
     */
	public static String replaceAll(String chaine,String valeurARemplacer,String valeurAMettre){
	    // Literal, non-regex replacement, left to right without overlap: replacing 'aa' in 'aaa'
	    // happens once. A null replacement deletes the matches; a null chaine or pattern returns
	    // chaine as is.
	    if(chaine==null||valeurARemplacer==null) return chaine;
	    if(valeurAMettre==null) valeurAMettre="";
	    int i;
	    i=chaine.indexOf(valeurARemplacer);
	    String chaineATraiter=new String(chaine);
	    StringBuffer retour=new StringBuffer();
	    while(i!=-1){
	        String avant=chaineATraiter.substring(0,i);
	        chaineATraiter=chaineATraiter.substring((valeurARemplacer.length()+i),
	                                                 chaineATraiter.length());
	        retour.append(avant);
	        retour.append(valeurAMettre);
	        i=chaineATraiter.indexOf(valeurARemplacer);
	    }
	    retour.append(chaineATraiter);
	    return retour.toString();
	}

    /**
     *  Suppression des 0 non significatifs devant une chaine
     *
     *  @param chaine chaine à traiter
     *  @return chaine sans 0 non significatif
     */
	public static String suppressionZeroEspace(String chaine){
	    // Trims, then drops leading zeros but keeps a single '0' for an all-zero string: '  0042'
	    // gives '42', '000' gives '0'. Empty or blank input returns null.
	    String chaineATraiter=chaine.trim();
	    String retour=null;
	    boolean caracTrouve=false;
	    while(chaineATraiter.length()>0 && !caracTrouve){
	        if(!chaineATraiter.substring(0,1).equals("0")){
	            caracTrouve=true;
	            retour=chaineATraiter;
				chaineATraiter="";
	        }
	        else{
				if(chaineATraiter.length()==1){
					retour=chaineATraiter;
					chaineATraiter="";
				}
				else
					chaineATraiter=chaineATraiter.substring(1,chaineATraiter.length());
			}
	    }
	    return retour;
	}

    /**
     *  Decouper une chaine et retourne un tableau de chaine suivant un séparateur
     *
     *  @param chaine chaine à découper
     *  @param separator	séparateur
     *  @return tableau des chaines
     */
	public static String[] split(String chaine,String separator){
	    // The separator is matched literally, not as a regex, and a trailing separator keeps an
	    // empty last field: 'a;' gives a, ''. A null or empty separator returns the whole string
	    // as one element.
	    if(chaine==null) return null;
	    if(separator==null||separator.equals("")){
			String[] retourT= {chaine};
			return retourT;
	    }
	    int i;
	    i=chaine.indexOf(separator);
	    String chaineATraiter=new String(chaine);
	    ArrayList retour=new ArrayList();
	    while(i!=-1){
	        String avant=chaineATraiter.substring(0,i);
	        chaineATraiter=chaineATraiter.substring((separator.length()+i),
	                                                 chaineATraiter.length());
	        retour.add(avant);
	        i=chaineATraiter.indexOf(separator);
	    }
	    retour.add(chaineATraiter);
		String[] retourT=new String[retour.size()];
	    for(i=0;i<retour.size();i++)	retourT[i]=(String)retour.get(i);
		
	    return retourT;
	}

	/**
	 * The nbDecimales zeros after the point force exactly that many fraction digits; zero or less
	 * rounds to a whole number. DecimalFormat rounds half-even, so 2.5 with 0 decimals gives 2.
	 * Format and parse use the same instance, so the locale separator round-trips. Any parse
	 * failure returns 0.
	 */
	public static double arrondiFlottant(double d, int nbDecimales) {
	    
	    String pattern="########.";
	    if(nbDecimales>0){ 
	    		for(int i=0;i<nbDecimales;i++) pattern+="0";
	    }
	    NumberFormat nf = new DecimalFormat(pattern);
	    double dArrondi=0;
	    try{
	    	dArrondi=Double.parseDouble(""+nf.parse(nf.format(d)));
	    }
	    catch(Exception e){
	    	
	    }
	    return dArrondi;
	  }
	
    /**
     *  Remplace les caractères accentués d'un texte en caractères non accentués
     *  convertit en majuscule le texte ressortant du nettoyage des caractères accentués
     *	d'un texte passé en paramètre 
     *
     *  @param t chaine à nettoyer
     *  @return chaine 
     */
	public static String convertMAJ(String t){
		// Accented letters are first mapped to lower-case base letters, then the whole text is
		// upper-cased. Null or blank returns ''.
		if(t==null || t.trim().equals("")) return "";
		//a
		t = t.replaceAll("[àâäÀÂÄ]","a"); 
		//e
		t = t.replaceAll("[éèêëÉÈÊË]","e"); 
		//i
		t = t.replaceAll("[ìîïÌÎÏ]","i"); 
		//o
		t = t.replaceAll("[òôöÒÔÖ]","o"); 
		
		return t.replaceAll("[ùûüÙÛÜ]","u").toUpperCase();
	}

    /**
     *  Cadre une chaine de caractere passée en paramètre
     *
     *  @param chaine		chaine à cadrer
     *  @param taille 	taille voulue après le cadrage
     *  @return chaine cadrée
     */
	public static String cadrageChaine(String chaine, int taille){
		// Truncates or right-pads with spaces to exactly taille characters; null counts as ''.
		if(chaine==null)
			chaine="";

		if(chaine.length()>taille){
			return chaine.substring(0,taille);
		}

		StringBuffer chaineSB = new StringBuffer(chaine);

		for(int i=chaine.length(); i<taille; i++)
			chaineSB.append(" ");

		return chaineSB.toString();
	}

    /**
     *  Cadre une valeur numérique passée en paramètre
     *
     *  @param chaine		chaine à cadrer numériquement
     *  @param taille 	taille voulue après le cadrage
     *  @return chaine cadrée numériquement
     */
	public static String cadrageNumerique(String chaine, int taille){
		// Left-pads with zeros, but truncation keeps the leftmost characters: '12345' at 3 gives
		// '123'.
		if(chaine==null)
			chaine="";

		if(chaine.length()>taille){
			return chaine.substring(0,taille);
		}

		StringBuffer chaineSB = new StringBuffer();

		for(int i=chaine.length(); i<taille; i++)	chaineSB.append("0");

		chaineSB.append(chaine);
		return chaineSB.toString();
	}

    /**
     *  Limite la taille d'une chaine de caractere passée en paramètre
     *
     *  @param chaine		chaine à tronquer
     *  @param tailleMax 	taille maximale voulue
     *  @return chaine tronquée
     */
	public static String limiterTaille(String chaine, int tailleMax)
	{
		int taille = tailleMax;

		// The return runs in every case; only the taille adjustment is conditional. Null stays
		// null.
		if (chaine == null) return null;
		if (chaine.length() < taille)
			taille = chaine.length();
			return chaine.substring(0, taille);
	}	

	/**
	 * Vérifie la correspondance au format du nouveau mot de passe
	 * @param password : le nouveau mot de passe
	 * @return true si le mot de passe respecte les règles
	 * @throws ExceptionNbCaracteres
	 * @throws ExceptionReglesMotDePasse
	 */
	public static boolean isComplexPassword(String password) throws ExceptionNbCaracteres,ExceptionReglesMotDePasse
	{
		// Requires at least 8 characters and at least 3 of the 4 classes: upper case, lower case,
		// digit, other. Classes are ASCII only, so an accented letter counts as 'other'. Example:
		// 'abcdefg1' has 2 classes and is refused, 'abcdefG1' has 3.
		String regle1 = "[A-Z]";
		String regle2 = "[a-z]";
		String regle3 = "[0-9]";
		String regle4 = "[^A-Za-z0-9]";
		int regle5 = 8;
		boolean rempliRegle1 = false;
		boolean rempliRegle2 = false;
		boolean rempliRegle3 = false;
		boolean rempliRegle4 = false;
		int minConditions = 3;

		char[] morceaux = password.toCharArray();

		// Length is checked first, so a short password always raises ExceptionNbCaracteres
		// whatever its classes.
		if(password.length() < regle5)
			throw (new Util()).new ExceptionNbCaracteres();

		for (char x : morceaux)
		{
			if(Pattern.matches(regle1, String.valueOf(x)))
				rempliRegle1 = true;

			if(Pattern.matches(regle2, String.valueOf(x)))
				rempliRegle2 = true;
				
			if(Pattern.matches(regle3, String.valueOf(x)))
				rempliRegle3 = true;

			if(Pattern.matches(regle4, String.valueOf(x)))
				rempliRegle4 = true;
		}

		int nbConditions = 0;
		if (rempliRegle1)
			nbConditions++;

		if (rempliRegle2)
			nbConditions++;

		if (rempliRegle3)
			nbConditions++;

		if (rempliRegle4)
			nbConditions++;

		if(nbConditions < minConditions)
	    	throw (new Util()).new ExceptionReglesMotDePasse();

		return true;
	}

	/**
	 * Vérifie qu'une chaine caractères contient un/des caractères spéciaux non autorisés
	 * @param s la chaine à tester
	 * @return boolean la chaine contient-elle des caractères spéciaux
	 */
	public static boolean isStringWithSpecialCharacter(String s) {
		// Any character outside ASCII letters and digits counts, spaces and accented letters
		// included: 'a b' gives true. Null or blank gives false.
		if (s == null || s.trim().isEmpty()) {
			return false;
		}
		Pattern p = Pattern.compile("[^A-Za-z0-9]");
		Matcher m = p.matcher(s);
		return m.find();
	}

	/**
	 * Both exceptions are inner classes, so raising them needs an enclosing Util instance.
	 */
	public class ExceptionNbCaracteres extends Exception {
		private static final long serialVersionUID = 3799625093195961221L;
	}

	public class ExceptionReglesMotDePasse extends Exception {
		private static final long serialVersionUID = 6084687787426658911L;
	}
	
	/**
	 * Donne un nom de fichier à partir d'un pattern et y injecte les valeurs transmises en paramètre<br/>
	 * Les substitutions sont de 3 types:<br/>
	 * date : année sur 2 ou 4 chiffres, mois, jour, heure, minute, seconde, milliseconde<br/>
	 * métiers : code mse, libellé vnm et snm<br/>
	 * technique : numéro de séquence fichier créé pour l'évènement<br/>
	 * @param pattern
	 * @param mse code pour remplacer [MSE]
	 * @param vnm libellé variable métier pour remplacer [VNM]
	 * @param snm libellé service/station/site métier pour remplacer [SNM]
	 * @param evtCpt numéro de séquence pour remplacer [X]
	 * @return le nom de fichier obtenu
	 */
	public static String getFilePattern(String pattern, String mse, String vnm, String snm, int evtCpt){
		// All date tokens are taken from this one Date, so they describe the same instant.
		java.util.Date date = new java.util.Date(); 
		return getFilePattern(date, pattern, mse, vnm, snm, evtCpt);
	}
	/**
	 * Donne un nom de fichier à partir d'un pattern et y injecte les valeurs transmises en paramètre<br/>
	 * Les substitutions sont de 3 types:<br/>
	 * date : année sur 2 ou 4 chiffres, mois, jour, heure, minute, seconde, milliseconde<br/>
	 * métiers : code mse, libellé vnm et snm<br/>
	 * technique : numéro de séquence fichier créé pour l'évènement<br/>
	 * @param date
	 * @param pattern
	 * @param mse code pour remplacer [MSE]
	 * @param vnm libellé variable métier pour remplacer [VNM]
	 * @param snm libellé service/station/site métier pour remplacer [SNM]
	 * @param evtCpt numéro de séquence pour remplacer [X]
	 * @return le nom de fichier obtenu
	 */
	public static String getFilePattern(java.util.Date date, String pattern, String mse, String vnm, String snm, int evtCpt){

		// Tokens are case-sensitive: [MM] is the month, [mm] the minutes. [AA] needs its closing
		// bracket right after, so it never touches [AAAA]. mse, vnm and snm are copied literally,
		// '$' and backslash included.
		String retour = pattern;
		
		retour = retour.replaceAll("\\[AA\\]", (new SimpleDateFormat("yy")).format(date));
		retour = retour.replaceAll("\\[AAAA\\]", (new SimpleDateFormat("yyyy")).format(date));
		retour = retour.replaceAll("\\[MM\\]", (new SimpleDateFormat("MM")).format(date));
		retour = retour.replaceAll("\\[JJ\\]", (new SimpleDateFormat("dd")).format(date));
		retour = retour.replaceAll("\\[HH\\]", (new SimpleDateFormat("HH")).format(date));
		retour = retour.replaceAll("\\[mm\\]", (new SimpleDateFormat("mm")).format(date));
		retour = retour.replaceAll("\\[ss\\]", (new SimpleDateFormat("ss")).format(date));
		retour = retour.replaceAll("\\[SSS\\]", (new SimpleDateFormat("SSS")).format(date));
		
		retour = retour.replaceAll("\\[MSE\\]", Matcher.quoteReplacement(mse));
		retour = retour.replaceAll("\\[VNM\\]", Matcher.quoteReplacement(vnm));
		retour = retour.replaceAll("\\[SNM\\]", Matcher.quoteReplacement(snm));
		
		retour = retour.replaceAll("\\[X\\]", String.valueOf(evtCpt));
		
		return retour;
	}
}

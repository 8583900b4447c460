/*
 * Describes the field layout of several data tables as parallel static arrays and picks the right
 * set from a table name. For each layout, args1 holds short field names, args2 their labels, ac a
 * one-letter type code per field (C, D or E, the same letters as Variable's CARACTERE, DECIMAL and
 * ENTIER) and ai an integer per field, all read at the same index. The getters share one prefix
 * test on the name: a name starting "gps", "clignotement", "prpk2", "objet" or "circuit" gets that
 * family, and any other name falls back to the main 58-field event layout.
 */
package symelin;

public class UtilStructure
{
  
    /**
     * Main event layout of 58 field names; position i here matches position i in args2, ac and ai,
     * so adding or removing a field means editing all four arrays at the same index.
     */
    public static String[] args1={
	"code"
	,"x"
	,"y"
	,"coderte"
	,"Nument"
	,"nomcou"
	,"distance"
	,"sens"
	,"ARI"
	,"CFI"
	,"END"
	,"ERF"
	,"FOR"
	,"INP"
	,"LNP"
	,"MSE"
	,"MST"
	,"PHR"
	,"SNA"
	,"SNM"
	,"CLV"
	,"STA"
	,"SEV"
	,"STO"
	,"MOT"
	,"URG"
	,"VNM"
	,"QUE"
	,"SUR"
	,"ONL"
	,"NLQ"
	,"ETALOS"
    ,"DOB"
	,"L01"
	,"L02"
	,"L03"
	,"L04"
	,"L05"
	,"L09"
	,"L11"
	,"L12"
	,"LTV"
	,"DATE"
	,"POSITION"
	,"ETAT"
	,"LIENC"
	,"ALCDEB"
	,"ALCFIN"
    ,"ENVOIEAUTO"
    ,"POSITIONNEMENT"
    ,"FINAUTO"
    ,"PRDEB"
    ,"PRFIN"
    ,"DISTANCEPRDEB"
    ,"DISTANCEPRFIN"
    ,"TYPEEVENEMENT"
    ,"DONNEESCOMPLEMENTAIRES"
    ,"APPEL"};
    
    /**
     * One label per args1 entry, at the same index; several entries simply repeat the short name.
     */
    public static String[] args2={
	"Code de l evenement"
	,"coordonnée X"
	,"coordonnée Y"
	,"Code de la route"
	,"Numero du segment selectionne"
	,"Nom de la couche"
	,"Distance du bouchon"
	,"Direction du bouchon"
	,"ARI"
	,"CFI"
	,"END"
	,"ERF"
	,"FOR"
	,"INP"
	,"LNP"
	,"MSE"
	,"MST"
	,"PHR"
	,"SNA"
	,"SNM"
	,"CLV"
	,"STA"
	,"SEV"
	,"STO"
	,"MOT"
	,"URG"
	,"VNM"
	,"QUE"
	,"SUR"
	,"ONL"
	,"NLQ"
    ,"ETALOS"
	,"DOB"
	,"L01"
	,"L02"
	,"L03"
	,"L04"
	,"L05"
	,"L09"
	,"L11"
	,"L12"
	,"LTV"
	,"DATE"
	,"POSITION"
	,"ETAT"
	,"lien entite clignotement"
	,"Libelle alertC debut"
	,"Libelle alertc fin"
    ,"Envoie automatique d'un mail"
    ,"Positionnement de l'\u00e9v\u00e9nement"
    ,"Fin automatique de l'\u00e9v\u00e9nement"
    ,"PRDEB"
    ,"PRFIN"
    ,"DISTANCEPRDEB"
    ,"DISTANCEPRFIN"
    ,"Type de l'\u00e9v\u00e9nement"
    ,"Donn\u00e9es compl\u00e9mentaires"
    ,"Appel"};	
    
    /**
     * Type letter per args1 field, ten per row. Example: index 4, "Nument", is 'E', and indexes 1
     * and 2, "x" and "y", are 'D'.
     */
    public static char[] ac =
    {
        'C','D','D','C','E','C','C','C','C','C',
        'C','C','C','C','C','C','C','C','C','C',
        'C','C','C','C','C','C','C','C','C','C',
        'C','C','C','C','C','C','C','C','C','C',
        'C','C','C','C','C','C','C','C','E','C',
        'E','C','C','E','E','E','C','C'
    };
    
    /**
     * Integer per args1 field, laid out like ac; each 'D' or 'E' in ac pairs with 4 here. Example:
     * index 4 "Nument" gives 'E' and 4, while index 44 "ETAT" gives 'C' and 2.
     */
    public static int[] ai =
    {
        20,4,4,20,4,80,30,30,20,20,
        20,20,20,20,30,30,30,30,30,100,
        30,30,30,20,20,20,20,20,350,20,
        40,40,20,20,20,20,20,20,20,20,
        20,20,20,20,2,5,50,50,4,1,
		4,20,20,4,4,4,50,50
    };
    
    /**
     * The smaller layouts below are each four parallel arrays of equal length: gps has 1 field,
     * clignotement 2, prpk2 5, objet 8 and circuit 3.
     */
    public static String[] args1_gps={"num"};
    public static String[] args2_gps={"numero"};
    
    public static char[] ac_gps={'C'};
    public static int[] ai_gps={20};
    
    public static String[] args1_clignotement={"num","type"};
    public static String[] args2_clignotement={"numero","type"};
    
    public static char[] ac_clignotement={'C','C'};
    public static int[] ai_clignotement={20,2};
    
    public static String[] args1_prpk2={"num","rte","dpt","pos","conc"};
    public static String[] args2_prpk2={"numero","route","departement","position","concede"};
    
    public static char[] ac_prpk2={'C','C','C','C','C'};
    public static int[] ai_prpk2={20,20,20,20,20};
    
    
    public static String[] args1_objet={"x","y","nom","circuit","route1","route2","etat","commentaire"};
    
    public static String[] args2_objet={"coordonnée X","coordonnée Y","Code de la route","Code du circuit","Code de la route numéro 1"
	,"Code de la route numéro 2","Etat","Commentaire sur l'objet"};
    
    public static char[] ac_objet={'D','D','C','C','C','C','C','C'};
    public static int[] ai_objet={4,4,20,20,20,20,20,100};
    
    public static String[] args1_circuit={"code","x","y"};
    
    public static String[] args2_circuit={"Code du circuit","coordonnée X","coordonnée Y"};
    
    public static char[] ac_circuit={'C','D','D'};
    public static int[] ai_circuit={20,4,4};
    
    /**
     * Values returned by getEntiteType: 'p' for the point families, 'l' for the rest.
     */
    public static char entite_point='p';
    public static char entite_ligne='l';
    
    /**
     * Values returned by getLg: lg_max for most names, lg_max_objet for "objet" and "circuit"
     * names.
     */
    public static int lg_max=4;
    public static int lg_max_objet=10;
    
    
    /**
     * Returns the shared static array itself, so a caller that writes into it changes the layout
     * for every later caller; a null name throws NullPointerException from startsWith. Example:
     * "prpk2_x" gives args1_prpk2, while "evenement" matches no prefix and gives args1.
     */
    public static String[] getArgs1(String nom)
    {
	String[] res=args1;

	if(nom.startsWith("gps"))
	{
	    res=args1_gps;
	}
	else
	if(nom.startsWith("clignotement"))
	{
	    res=args1_clignotement;
	}
	else
	if(nom.startsWith("prpk2"))
	{
	    res=args1_prpk2;
	}
	else
	if(nom.startsWith("objet"))
	{
	    res=args1_objet;
	}
	else
	if(nom.startsWith("circuit"))
	{
	    res=args1_circuit;
	}
	
	return res;
    }
     /**
      * Same prefix order and fallback as getArgs1; the branches of all four getters must stay in
      * step, or the arrays returned for one name will not line up.
      */
     public static String[] getArgs2(String nom)
    {
	String[] res=args2;

	if(nom.startsWith("gps"))
	{
	    res=args2_gps;
	}
	else
	if(nom.startsWith("clignotement"))
	{
	    res=args2_clignotement;
	}
	else
	if(nom.startsWith("prpk2"))
	{
	    res=args2_prpk2;
	}
	else
	if(nom.startsWith("objet"))
	{
	    res=args2_objet;
	}
	else
	if(nom.startsWith("circuit"))
	{
	    res=args2_circuit;
	}
	return res;
    }
    public static char[] getAc(String nom)
    {
	char[] res=ac;

	if(nom.startsWith("gps"))
	{
	    res=ac_gps;
	}
	else
	if(nom.startsWith("clignotement"))
	{
	    res=ac_clignotement;
	}
	else
	if(nom.startsWith("prpk2"))
	{
	    res=ac_prpk2;
	}
	else
	if(nom.startsWith("objet"))
	{
	    res=ac_objet;
	}
	else
	if(nom.startsWith("circuit"))
	{
	    res=ac_circuit;
	}
	return res;
    }
    public static int[] getAi(String nom)
    {
	int[] res=ai;

	if(nom.startsWith("gps"))
	{
	    res=ai_gps;
	}
	else
	if(nom.startsWith("clignotement"))
	{
	    res=ai_clignotement;
	}
	else
	if(nom.startsWith("prpk2"))
	{
	    res=ai_prpk2;
	}
	else
	if(nom.startsWith("objet"))
	{
	    res=ai_objet;
	}
	else
	if(nom.startsWith("circuit"))
	{
	    res=ai_circuit;
	}
	return res;
    }
    /**
     * "gps", "clignotement", "prpk2" and "objet" names are points; "circuit" has no branch here,
     * so circuit names, like unmatched names, get entite_ligne.
     */
    public static char getEntiteType(String nom)
    {
	char res=entite_ligne;

	if(nom.startsWith("gps"))
	{
	    res=entite_point;
	}
	else
	if(nom.startsWith("clignotement"))
	{
	    res=entite_point;
	}
	else
	if(nom.startsWith("prpk2"))
	{
	    res=entite_point;
	}
	else
	if(nom.startsWith("objet"))
	{
	    res=entite_point;
	}
	
	return res;
    }
    /**
     * Only the "objet" and "circuit" prefixes raise the value to lg_max_objet (10); every other
     * name, "gps" included, gets lg_max (4).
     */
    public static int getLg(String nom)
    {
	int res=lg_max;

	if(nom.startsWith("objet"))
	{
	    res=lg_max_objet;
	}
	else
	if(nom.startsWith("circuit"))
	{
	    res=lg_max_objet;
	}
	
	return res;
    }
}

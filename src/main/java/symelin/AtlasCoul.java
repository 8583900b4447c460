/*
 * Builds Swing colours and palette icons from eleven fixed colour scales, each a table of nine RGB
 * triples selected by an integer palette code. getCouleur maps a code and an index 0 to 8 to one
 * colour, and getIconePalette maps the same codes to an image file. getPalette calls getCouleur
 * repeatedly to build an array of 1 to 9 colours. It can reverse the scale, and it always puts the
 * table's middle entry at the array's centre. getCouleurAllea returns an unrelated random colour.
 */
package symelin;

import java.awt.Color;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 *
 * Cette classe abstraite regroupe les (classes de) couleurs des objets du projet
 * 
 * 
 *
 */
abstract class AtlasCoul {
	/**
	 * Used only for debug traces of the requested index in getCouleur and of the computed centre
	 * in getPalette.
	 */
	private static Logger logger =Logger.getLogger(AtlasCoul.class);
	/**
	 * Codes 1 to 11 are matched by the two switches. Code 3 is matched as a literal and selects
	 * tbgammecentree. gammecentree and gammeforte_fc both equal 4, so code 4 selects
	 * tbgammeforte_fc, and getPalette uses gammecentree as the middle index of a nine-row table.
	 */
	static final int degrachaudes =1;
	static final int degraviolets =2;
	static final int gammeforte_fc =4;
	static final int gammetyperelief =6;
	static final int gammecentree =4;
	static final int gammerougevert =5;
	static final int gammemoyennevert_brun =7;
	static final int degradechaudascendt =8;
	static final int gammedebeigesascendt_verschaud =10;
	static final int gammedebleusdescdt_versbeige =11;
	static final int gammecentreejaunev_violet =9;
	/**
	 * Number of palette codes, matching the values 1 through 11 above.
	 */
	static final int nbpalettes =11;

	// 9 premiere valeurs  palette 0->8   centre
	static final int palette[][] = {
			{0,50,0},{10,100,10},{200,50,200},{50,10,10},{58,260,8},{150,8,8},{30,250,250},{160,100,8},{10,10,8}};
	
	/**
	 * Every table has nine rows, indices 0 to 8, of red, green and blue components that getCouleur
	 * passes to Color in that order.
	 */
	static final int tbdegrachaudes[][]={{193,5,101},{221,51,117},{246,104,141},{248,137,146},{250,179,172},{252,208,184},{253,230,193},{255,244,199},{255,255,203}};
	static final int tbdegraviolets[][]={{3,0,102},{88,0,130},{124,22,140},{151,46,146},{171,65,166},{187,117,182},{199,158,196},{224,193,222},{228,221,237}};
	static final int tbgammecentree[][]={{215,243,250},{178,226,237},{127,186,216},{128,125,185},{106,42,143},{151,46,146},{222,100,175},{250,179,195},{250,217,217}};
	static final int tbgammeforte_fc[][] = {{7,45,81},{0,106,121},{103,174,156},{178,224,193},{229,224,200},{253,231,195},{251,204,160},{251,153,82},{250,103,71}};
	static final int tbgammerougevert[][] = {{229,49,0},{255,102,0},{253,152,20},{253,203,68},{253,229,145},{217,243,103},{178,221,83},{102,186,71},{0,135,55}};
	static final int tbmmetyperelief[][] = {{102,37,5},{152,84,41},{177,111,43},{201,164,128},{247,247,198},{203,235,220},{127,205,206},{5,154,168},{7,97,167}};
	static final int tbgammemoyennevert_brun[][] = {{5,140,84},{128,201,146},{191,229,172},{229,224,212},{255,255,216},{253,229,169},{227,196,158},{177,134,101},{152,64,67}};
	static final int tbdegradechaudascendt[][] = {{255,248,163},{253,229,97},{252,178,87},{251,128,76},{249,52,61},{213,36,51},{177,23,42},{140,39,5},{94,34,4}};
	static final int tbgammecentreejaunev_violet[][] ={{255,255,178},{229,243,127},{178,223,148},{52,172,159},{0,124,154},{106,42,143},{151,46,146},{222,100,175},{250,179,195}};
	static final int tbgammedebeigesascendt_verschaud[][] = {{255,255,203},{228,220,178},{202,175,111},{177,111,43},{152,42,5},{189,5,30},{229,49,0},{255,102,0},{253,152,20}};
	static final int tbgammedebleusdescdt_versbeige[][] = {{7,88,153},{6,125,168},{5,171,186},{127,205,206},{203,235,220},{247,247,198},{229,201,147},{204,165,129},{177,111,43}};


	/**
	 * retourne l'icone associee à la classe sélectionnée
	 * @param  classePalette la classe selectionnee
	 * @return icone
	 */
	public static ImageIcon getIconePalette(int classePalette){
		ImageIcon x;
		// Codes 1 to 10 each load their own file, resolved as a path by ImageIcon(String). Any
		// other code, including 0, 11 and negatives, loads the default file.
		switch (classePalette){
		case degrachaudes: x=new ImageIcon("degrachaudes.jpg");
		break;
		case degraviolets: x=new ImageIcon("degraviolets.jpg");
		break;
		case 3: x=new ImageIcon("gammecentree.jpg");
		break;
		case gammeforte_fc: x=new ImageIcon("gammeforte_fc.jpg");
		break;
		case gammerougevert: x=new ImageIcon("gammerougevert.jpg");
		break;
		case gammetyperelief : x=new ImageIcon("gammetyperelief.jpg");
		break;
		case gammemoyennevert_brun : x=new ImageIcon("gammemoyennevert_brun.jpg");
		break;
		case degradechaudascendt : x=new ImageIcon("degradechaudascendt.jpg");
		break;
		case gammecentreejaunev_violet : x=new ImageIcon("gammecentreejaunev_violet.jpg");
		break;
		case gammedebeigesascendt_verschaud : x=new ImageIcon("gammedebeigesascendt_verschaud.jpg");
		break;
		default : x=new ImageIcon("gammedebleusdescdt_versbeige.jpg");  // par defaut
		}
		return x;
	}
	/**
	 * retourne la couleur associée à la classe sélectionnée à l'indice demandé
	 * @param classeCoul la classe selectionnee
	 * @param indice l'indice demande
	 * @return couleur
	 */
	public static Color getCouleur(int classeCoul,int indice){
		// The switch has a default branch, so this white value is always replaced before the
		// return.
		Color couleurNoire=Color.white;
		logger.debug("palette *******   "   +indice);
		// Any code outside 1 to 10 reads the default table. indice must lie in 0..8, otherwise the
		// row access throws ArrayIndexOutOfBoundsException.
		switch (classeCoul) {
		
		case degrachaudes: couleurNoire=new Color(tbdegrachaudes[indice][0],tbdegrachaudes[indice][1],tbdegrachaudes[indice][2])  ;
		break;
		
		case degraviolets:couleurNoire=new Color(tbdegraviolets[indice][0],tbdegraviolets[indice][1],tbdegraviolets[indice][2])  ;
		break;
		
		case 3: couleurNoire=new Color(tbgammecentree[indice][0],tbgammecentree[indice][1],tbgammecentree[indice][2])  ;
		break;
		
		case gammeforte_fc: couleurNoire=new Color(tbgammeforte_fc[indice][0],tbgammeforte_fc[indice][1],tbgammeforte_fc[indice][2])  ;
		break;
		
		
		case gammerougevert: couleurNoire=new Color(tbgammerougevert[indice][0],tbgammerougevert[indice][1],tbgammerougevert[indice][2]) ;
		break;
		
		
		case gammetyperelief: couleurNoire=new Color(tbmmetyperelief[indice][0],tbmmetyperelief[indice][1],tbmmetyperelief[indice][2])  ;
		break;
		
		
		case gammemoyennevert_brun: couleurNoire=new Color(tbgammemoyennevert_brun[indice][0],tbgammemoyennevert_brun[indice][1],tbgammemoyennevert_brun[indice][2])  ;
		break;
		
		case degradechaudascendt: couleurNoire=new Color(tbdegradechaudascendt[indice][0],tbdegradechaudascendt[indice][1],tbdegradechaudascendt[indice][2]) ;
		break;
		
		
		case gammecentreejaunev_violet: couleurNoire=new Color(tbgammecentreejaunev_violet[indice][0],tbgammecentreejaunev_violet[indice][1],tbgammecentreejaunev_violet[indice][2]) ;
		break;
		
		case gammedebeigesascendt_verschaud:couleurNoire=new Color(tbgammedebeigesascendt_verschaud[indice][0],tbgammedebeigesascendt_verschaud[indice][1],tbgammedebeigesascendt_verschaud[indice][2]) ;
		break;
		
		default:couleurNoire=new Color(tbgammedebleusdescdt_versbeige[indice][0],tbgammedebleusdescdt_versbeige[indice][1],tbgammedebleusdescdt_versbeige[indice][2])  ;
		}; // par defaut
		
		return couleurNoire;
	}
	/**
	 * Creation d'une groupe de couleurs de la gamme demandee
	 * permet de generer une palette de n'importe quelle taille
	
	 * @param sens  true inverse
	 * @param classePalette  couleurs de la palette demandée
	 * @param nbint le nombre de couleurs souhaitees
	 * @return les couleurs generees
	 */
    public static Color[] getPalette(boolean sens,int classePalette,int nbint){
    	int ajout=0;
    	int centre=0;
    	// With ajout=8, Math.abs(8-k) mirrors an index, so index 0 reads row 8 and the scale is
    	// traversed from its end.
    	if (sens) ajout=8;
    	else ajout=0;
    	// Clamping keeps every computed index within the nine rows; a request for 12 colours
    	// yields 9.
    	if (nbint<1) nbint=1;
    	if (nbint>9) nbint=9;
    	Color tps[]= new Color[nbint];
    	// The centre is nbint/2 rounded down, so 5 gives 2 and 4 gives 2.
    	centre=(int)(nbint/2.0f);
    	logger.debug("centre *******   " +centre);
    	int j=0,indice=0;
    	// j and indice advance together and stay equal, so tps[j] and tps[indice] address the same
    	// slot.
    	for (j=0;j<nbint;j++,indice++) {
    		if (j<centre) tps[j]=getCouleur(classePalette,Math.abs(ajout-j));
    		// The centre slot always takes row 4, the middle of the nine rows, whatever sens is.
    		if (j==centre) tps[indice]=getCouleur(classePalette,gammecentree);
    		if (j>centre) { // au-dela du centre, on prend les dernieres couleurs de la gamme
    			// Slots after the centre take the last rows, since j+9-nbint reaches 8 at
    			// j=nbint-1. For nbint=5 and sens false, rows 0,1,4,7,8 are used; with sens true
    			// they become 8,7,4,1,0.
    			tps[indice]=getCouleur(classePalette,Math.abs(ajout-(j+9-nbint)));
    		}
      	} // fin for j
         	
    	return tps;    	
    	
    }
	/**
	 * Couleur aléatoire
	 * 
	 * @return couleur aléatoire
	 */
	public static Color getCouleurAllea(){
		
		// Math.random() is below 1.0, so each component lies in 0..254.
		int j=(int) (Math.random() * 255.0) ;
		int k=(int) (Math.random() * 255.0) ;
		int l=(int) (Math.random() * 255.0) ;
		Color couleurFinale = new Color(j,k,l);
		
	return couleurFinale;
	}
   	
	
	
		
}

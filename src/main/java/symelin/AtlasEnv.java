package symelin;

/**
 *
 * Cette classe abstraite regroupe les constantes relatives à l'environnement graphique du projet
 * 
 * 
 *
 */
public abstract class AtlasEnv {
	/**
	 * LGMENUPRIN et HTMENUPRIN : longueur et hauteur du menu principal 
	 */
	public static final int HTMENUPRIN =45,
					LGMENUPRIN=25,LGLEGENDE=105,
					HTLEGENDE=25,HTCARTE=300,LGCARTE=400,POLMENU=15,POLLGCLASSE=2,
	/**
	 * POLLGNOMCOU : taille police textes aides
	 */
					POLLGNOMCOU=1,
					/**
					 * taille police titres fenetres
					 */
					POLFNTITRE=3,
					/**
					 * taille police titres boites autre que fenetre
					 */
					POLFNTITREBORDER=4,
					/**
					 * taille police label accede par bouton
					 */
					POLFNTITREBOUTON=5,
					/**
					 * taille police label champs simples
					 */
					POLFNCHAMPS=6,
					/**
					 * taille police combobox
					 */
					POLFNCOMBOBX=7,
					/**
					 * taille police label champs table
					 */
					POLFNTABLE=8,
					/**
					 * longueur nom concept
					 */
					LNOMCONT=15,
					/**
					 * longueur nom données
					 */
					LNOMDON=15,
					/**
					 * longueur nom thematique
					 */
					LNOMTHEM=50,
					/**
					 * longueur nom variable
					 */
					LNOMVAR=8,
					/**
					 * taille zone commentaire des variables = zone blanche horizontale à la fin des noms de variable
					 */
					LCOMVAR=50;
					
	/**
	 * Methode renvoyant un entier de taille de police en fonction de la taille de l'écran (souris) et d'un code de taille prédéterminé
	 * @param length largeur de l'écran
	 * @param ptypepolice code de la taille de police
	 * @return taille de police correspondante
	 */
	public static final  int getProportionPoliceX (int length,int ptypepolice) {
		int calculpolice;
		int valparn;
		// Unrecognised codes, and POLLGCLASSE at 640 pixels or less, return this size 6.
		int valparxx=6; //petit
			
		// valeur par defaut si le code n'est pas reconnu
			valparn=valparxx;
			
			// The five width bands do not overlap, so at most one switch runs. Codes are matched
			// by value, so the POL* constants must stay distinct from each other. Any other
			// constant with the same value, like LNOMCONT and POLMENU at 15, gets that size.
			if (length  <=640 ) {   // 640x480
			switch (ptypepolice) {
			case POLFNTITRE: case POLFNCOMBOBX: valparn=10; break;
			case POLFNTITREBORDER: case POLFNTITREBOUTON: case POLFNCHAMPS: case POLFNTABLE: valparn=9; break;
			case POLMENU: valparn=9; break;
			case POLLGNOMCOU: valparn=7; break;
			}
			}
			// Example: width 800 with POLFNCHAMPS gives 10.
			if (length  >640 && length <=832  ) {   // 800x600
				switch (ptypepolice) {
				case POLFNTITRE: case POLFNTITREBORDER: case POLFNCOMBOBX: valparn=11; break;
				case POLFNTITREBOUTON: case POLFNCHAMPS: case POLFNTABLE: valparn=10; break;
				case POLMENU: valparn=10; break;
				case POLLGNOMCOU: valparn=8; break;
				case POLLGCLASSE: valparn=7; break;
				}
				}
				if (length  >832 && length <=1024  ) {   // 1024x768
					switch (ptypepolice) {
					case POLFNTITRE: case  POLFNCOMBOBX: valparn=13; break;
					case POLFNTITREBORDER: case POLFNTITREBOUTON: valparn=12; break;
					case POLFNCHAMPS: case POLFNTABLE: valparn=11; break;
					case POLMENU: valparn=11; break;
					case POLLGNOMCOU: valparn=10;break;
					case POLLGCLASSE: valparn=9; break;
					}
					}
					if (length  >1024 && length <=1280  ) {
			switch (ptypepolice) {
			case POLFNTITRE: case POLFNCOMBOBX: valparn=16; break;
			case POLFNTITREBORDER: case POLFNTITREBOUTON: valparn=14; break;
			case POLFNCHAMPS: case POLFNTABLE: valparn=12; break;
			case POLMENU: valparn=12; break;
			case POLLGNOMCOU: valparn=11;break;
			case POLLGCLASSE: valparn=10; break;
			}
			}
			// Example: width 1920 with POLFNTITRE gives 17.
			if (length  >1280 ) {
			switch (ptypepolice) {
			case POLFNTITRE: case POLFNCOMBOBX: valparn=17; break;
			case POLFNTITREBORDER: case POLFNTITREBOUTON: valparn=15; break;
			case POLFNTABLE: case POLFNCHAMPS: valparn=13; break;
			case POLLGCLASSE: valparn=11; break;
			case POLMENU: valparn=13; break;
			case POLLGNOMCOU: valparn=12;break;
				}
			}
			
			calculpolice=valparn;
			return calculpolice;
		
	} 
	/**
	 * calcul du  coefficient de proportion x
	 * 
	 *  @param courant largeur de la fenêtre courante
	 */
	public static final  float getProportionEcranX (int courant)
	{
	     float proportion;
	     float LargeurEcran=640.0f;
	     // 640x480
	     proportion=(float)courant/LargeurEcran;
	     return proportion;
	}
	/**
	 * calcul du coefficient de proportion y
	 * 
	 *  @param courant hauteur de la fenêtre courante
	 */
	public static final  float getProportionEcranY (int courant)
	{
	     float proportion;
	     // 640x480
	     proportion=(float)courant/(float)480;
	     return proportion;
	}

}

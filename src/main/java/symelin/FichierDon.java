package symelin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * A data file is a header of 56 bytes plus 122 per variable, followed by nbval fixed-size records
 * of taille_enreg bytes each. Chars are 2-byte big-endian units, and ints and floats take 4 bytes,
 * as written by DataOutputStream.
 */
public abstract class FichierDon implements IFichierDon
{
	/**
	 * Only construit throws ExceptAtlas. The other readers and writers log the error and return
	 * what they have.
	 */
	protected static Logger logger =Logger.getLogger(FichierDon.class);

	/* Taille en octets de l'entete*/
	protected int taille_entete;
	/* Taille en octets d'un enregistrement*/
	protected int taille_enreg;
	/* Nom du fichier */
	protected String nomfichier;

	protected String nom;
	protected int nbvar;
	/**
	 * ajouteEnreg and supprimeEnreg change nbval before calling the subclass hook.
	 */
	protected int nbval;

	protected Variable []tabvar;
	/**
	 * Keys are variable names. If two variables share a name, put keeps the later index.
	 */
	protected Hashtable indextabvar;//hashtable (clé = nomvar, valeur = indice (Integer))

	// type du fichier, lu dans l'entête
	protected char type = 's';

	protected InputStream is = null;

	/* Lecture de l'entête du fichier à partir d'un InputStream */
	protected void construit(InputStream is) throws ExceptAtlas
	{
		// Parses the header and builds tabvar and indextabvar. Sizes are added onto taille_enreg,
		// so it is expected to be 0 on entry. The stream is closed after the header, so each later
		// read needs a fresh stream.
		int i,j;
		int strlong=50;
		int varlong= 8;  //longueur d'un nom de variable

		char []chaine=new char[100];
		int dernier_car=0;

		InputStream inputStream = is;

		BufferedInputStream bufinp=null;
		DataInputStream dis=null;

		String prefixe="Fichier ";
		String nomBidon="NomBidon";
		String classe="FichierDon";
		try
		{

			// Header layout in 2-byte chars: 8 for "atlasdon", 15 for the name and 1 for the type,
			// followed by two 4-byte ints. That gives 16+30+2+4+4 = 56 bytes, the fixed part of
			// taille_entete.
			bufinp=new BufferedInputStream(inputStream);
			dis=new DataInputStream(bufinp);

			/* On charge le type du fichier atlas dans une chaine de caractère */
			for (j=0;j<8;j++) chaine[j]=dis.readChar(); 

			/* On vérifie que c'est une donnée */
			if(String.copyValueOf(chaine,0,8).compareTo("atlasdon")!=0) {
				String message="le fichier "+nomBidon+" de votre projet n'est pas de type données";
				throw new ExceptAtlas(classe,"Format fichier", message);
			}

			/* On charge le  nom de la donnée */
			for (j=0;j<15;j++) {
				chaine[j]=dis.readChar();
				if(chaine[j]!=' ') dernier_car=j;
			}
			// Keeps the chars up to dernier_car, which drops the trailing space padding written by
			// creerStructure.
			nom = String.copyValueOf(chaine,0,dernier_car+1);

			/* 16 bits Caractère : type du fichier */
			type=dis.readChar();

			/* 32 bits Entier, nombre de variables */
			nbvar=dis.readInt();
			// This bound keeps 56 + 122*nbvar within an int. The largest accepted nbvar is
			// 17602324, which gives a taille_entete of 2147483584.
			if (nbvar<0 || nbvar>(Integer.MAX_VALUE-56)/122) {
				throw new ExceptAtlas(classe,"Format des données","Le nombre de variables du fichier "+nomBidon+" est incorect");
			}

			/* 32 bits Entier : nombre d'enregistrements  */
			nbval=dis.readInt();
			// A negative count is rejected. Zero is accepted and means the file holds only its
			// header.
			if (nbval<0) {
				throw new ExceptAtlas(classe,"Format des données","Le nombre d'enregistrements du fichier "+nomBidon+" est incorect");
			}

			/* Hashtable avec comme clé le nom de la variable */
			indextabvar=new Hashtable();


			/* Lecture de l'entête des données : Variables SUCCESIVES, elle commencent par le nom de la variable. */
			taille_entete= 56;//taille de la partie commune (en octets)

			/* Taille de l'entete */
			taille_entete+= 122*(this.nbvar); //8*2+50*2+2+4 octets par variable

			Vector nomsLus=new Vector();
			Vector commLus=new Vector();
			Vector typesLus=new Vector();
			Vector longueurLus=new Vector();
			Vector posLus=new Vector(); //position des octets pour cet variable dans l'enreg

			// Each variable entry holds 8 name chars, 50 comment chars, 1 type char and an int, so
			// 16+100+2+4 = 122 bytes. For example, 3 variables give taille_entete 56+366 = 422.
			for (i= 0; i<this.nbvar; i++) {

				/* Le nom de la variable en bit */
				for (j=0;j<varlong;j++) {
					chaine[j]=dis.readChar();
					if(chaine[j]!=' ') dernier_car=j;
				}
				nomsLus.addElement(String.copyValueOf(chaine,0,dernier_car+1));

				/* Le commentaire de la variable en bit */
				for ( j=0 ; j<strlong ; j++) {
					chaine[j]=dis.readChar();
					if(chaine[j]!=' ') dernier_car=j;
				}
				commLus.addElement(String.copyValueOf(chaine,0,dernier_car+1));

				/* Le type de la variable en bit */
				char typeVar=dis.readChar();

				/* La taille de la variable si type (I et C)*/
				int longVar=dis.readInt();     
				if (longVar<0) {
					throw new ExceptAtlas(classe,"Format des données","La taille de la variable "+String.valueOf(i)+" du fichier "+nomBidon+" est incorecte");
				}

				/* Calcul de la taille d'un enregistrement */
				posLus.addElement(new Integer(this.taille_enreg));
				// posLus has just stored this field's offset inside a record, which is the sum of
				// the sizes before it. For a C of length 10, then D, then E, the offsets are 0, 20
				// and 24, and taille_enreg ends at 28.
				long tailleVar;
				switch (typeVar) {
					case 'C' :  
						/* format chaine charactère */
						tailleVar= 16L*longVar/8; 
						break;
					case 'I' :  
						/* format chaine binaire */
						tailleVar= 16L*longVar/8;
						break;
					case 'D' :  
						/* format float */
						tailleVar= 32/8;
						break;
					case 'E' :  
						/* format int */
						tailleVar= 32/8;
						break;
					default :
						throw new ExceptAtlas(classe,"Format des données","Le type de la variable "+String.valueOf(i)+" du fichier "+nomBidon+" est incorect");
				}    
				// The running record size must stay an int. The cast below is only reached after
				// this check passes.
				if (taille_enreg+tailleVar>Integer.MAX_VALUE) {
					throw new ExceptAtlas(classe,"Format des données","La taille de la variable "+String.valueOf(i)+" du fichier "+nomBidon+" est incorecte");
				}
				taille_enreg+= (int) tailleVar;
				typesLus.addElement(new Character(typeVar));
				longueurLus.addElement(new Integer(longVar));
			}

			// The whole file, header plus nbval records, must fit in an int so that later offsets
			// converted with intValue() do not wrap. For example, 422 + 1000*28 gives 28422 bytes.
			if ((long)taille_entete+(long)nbval*taille_enreg>Integer.MAX_VALUE) {
				throw new ExceptAtlas(classe,"Format des données","Le nombre d'enregistrements du fichier "+nomBidon+" est incorect");
			}

			/* On n'a plus besoin de dis. Un autre dis sera crée dans les fonctions getEnreg et getColonne */
			dis.close();

			String []noms=new String[this.nbvar];
			String []comm=new String[this.nbvar];
			char []types=new char[this.nbvar];
			int []longueur=new int[this.nbvar];
			int []pos_octets=new int[this.nbvar];
			for (i= 0; i<this.nbvar; i++) {
				noms[i]=(String) nomsLus.elementAt(i);
				comm[i]=(String) commLus.elementAt(i);
				types[i]=((Character) typesLus.elementAt(i)).charValue();
				longueur[i]=((Integer) longueurLus.elementAt(i)).intValue();
				pos_octets[i]=((Integer) posLus.elementAt(i)).intValue();
			}

			/* Initialisation de la table des variables */
			tabvar=new Variable[this.nbvar];

			// The types were already checked in the first loop, so the default case here cannot be
			// reached.
			for (i= 0; i<this.nbvar; i++){ 
				switch (types[i]) {
					case 'C' :
						/* On crée une variable de format chaine charactère */
						tabvar[i]=new Variable(this,noms[i],comm[i],'C',longueur[i],this.nbval,pos_octets[i]);
						break;
					case 'I' :            
						/* On crée une variable de format binaire */
						tabvar[i]=new Variable(this,noms[i],comm[i],'I',longueur[i],this.nbval,pos_octets[i]);
						break;
					case 'D' :  
						/* On crée une variable de format float */
						tabvar[i]=new Variable(this,noms[i],comm[i],'D',longueur[i],this.nbval,pos_octets[i]);
						break;
					case 'E' :  
						/* On crée une variable de format int */
						tabvar[i]=new Variable(this,noms[i],comm[i],'E',longueur[i],this.nbval,pos_octets[i]);
						break;
					default :
						throw new ExceptAtlas(classe,"Format des données","Le type de la variable "+String.valueOf(i)+" du fichier "+nomBidon+" est incorect");
				}    
				/* On ajoute la variable à la hashtable */
				indextabvar.put(tabvar[i].getNom(),new Integer(i));
			}/* Fin création des variables */

		}/* fin du try */
		catch ( EOFException eof )
		{
			// A stream that ends inside the header is reported as an abnormal end of file.
			// EOFException is caught before IOException because it is a subclass of it.
			String message=prefixe+nomBidon+" : "+"fin de fichier anormale";
			throw new ExceptAtlas(classe,"Format fichier", message);
		}
		catch (IOException e)
		{
			String message=prefixe+nomBidon+" : "+e.toString();
			throw new ExceptAtlas(classe,"Erreur Ouverture/Lecture", message);
		}
		catch (NumberFormatException e)
		{
			String message=prefixe+nomBidon+" : "+e.toString();
			throw new ExceptAtlas(classe,"Format des données", message);
		}
		catch (ExceptAtlas a)
		{
			// The exception is rethrown unchanged so that the generic Exception handler below does
			// not rewrap it as "Autre Exception".
			throw a;
		}    
		catch (Exception e) 
		{
			String message=prefixe+nomBidon+" : "+e.toString();
			throw new ExceptAtlas(classe,"Autre Exception", message);        
		}    

	}/* Fin construit(inputstream) */

	public final int getTailleEntete()
	{
		return this.taille_entete;
	}     

	public final int getTailleEnreg()
	{
		return this.taille_enreg;
	}

	public final String getNomFichier()
	{
		return this.nomfichier;
	}

	public final String getNom()
	{
		return this.nom;
	}

	public final int getNbvar()
	{
		return nbvar;
	}


	public final int getNbval()
	{
		return nbval;
	}

	/**
	 * There is no range check, so an index outside 0..nbvar-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final Variable getVar(int i)
	{
		return tabvar[i];
	}

	/**
	 * For an unknown name, Hashtable.get returns null and intValue() throws NullPointerException.
	 * A null name also throws NullPointerException.
	 */
	public final int getNumVar(String nomvar)
	{
		return ((Integer) (indextabvar.get(nomvar))).intValue();
	}

	public final Variable getVar(String nomvar)
	{
		int numVar=getNumVar(nomvar);
		return this.getVar(numVar);
	}


	/**
	 * Chargement d'une colonne complète
	 * Cette opération peut être lente pour les gros fichiers
	 */
	protected Colonne getColonne(int numvar,InputStream is)
	{
		// Reads every value of one C, D or E variable. Any other type, including I, is logged.
		// Errors are logged rather than thrown, and null is returned if they happen before the
		// column is built.
		int i,j;   
		long position;
		long pas;
		Colonne coltemp=null;
		Variable var;
		InputStream inputStream = is;
		BufferedInputStream bufinp=null;
		DataInputStream dis=null;

		String classe="FichierDon";
		String nomfichier=this.nomfichier;

		try
		{

			// Valid column numbers are 0..nbvar-1.
			if (numvar>(this.nbvar-1))
			{

				throw new ExceptAtlas(classe,"Fonction getColonne","Parametres incorrects: numero de colonne "+numvar+" > "+(this.nbvar-1));
			}
			if (numvar<0)
			{

				throw new ExceptAtlas(classe,"Fonction getColonne","Parametres incorrects: numero de colonne "+numvar+" < 0");
			}
			var=this.tabvar[numvar];

			bufinp=new BufferedInputStream(inputStream);
			dis=new DataInputStream(bufinp);

			dis.skipBytes(0);

			/* On recupere le nombre d'octets ou aller exactement */
			position = var.getPosVar(0);
			switch (var.getType()) {

				/* Une ColonneC */
				case 'C' :

					String []contcolC=new String[this.nbval];
					char []charC=new char[(var.getLongeur())];
					// Cpas is the gap from the end of this field to the same field in the next
					// record. With taille_enreg 28 and a C of length 10, it is 28-20 = 8.
					long Cpas = this.taille_enreg - ((var.getLongeur())*(16))/8;
					// fin goes back to -1 after each value, so a value made only of spaces gives
					// an empty string.
					int fin=-1;//indice du dernier char utile (différent de null)

					for (j=0; j < this.nbval; j++)
					{
						dis.skipBytes(Long.valueOf(position).intValue());

						for (i=0; i < (var.getLongeur()) ; i++)
						{
							charC[i]=dis.readChar(); 
							if(charC[i]!=' ') fin=i;
						}

						contcolC[j] = String.copyValueOf(charC,0,fin+1);
						position=Cpas;
						fin=-1;
					}//fin for
					coltemp = new ColonneC(this,numvar,contcolC);
					break;

					/* Une ColonneD */
				case 'D' :

					float []contcolD=new float[this.nbval];
					pas=this.taille_enreg - 32/8;

					for (j=0; j < this.getNbval(); j++)
					{
						dis.skipBytes(Long.valueOf(position).intValue());
						contcolD[j] = dis.readFloat();
						position=pas;
					}
					coltemp = new ColonneD(this,numvar,contcolD);
					break;

					/* Une ColonneE */
				case 'E' :

					int []contcolE=new int[this.nbval];
					pas =this.taille_enreg - 32/8;

					for (j=0; j < this.getNbval() ; j++)
					{
						dis.skipBytes(Long.valueOf(position).intValue());
						contcolE[j] = dis.readInt();
						position=pas;
					}
					coltemp = new ColonneE(this,numvar,contcolE);
					break;
				default :  
					throw new ExceptAtlas(classe,"Fonction Fonction getColonne - Format des données","Le type de la variable de la colonne est incorect");    
			}
			dis.close();
		}
		catch ( EOFException eof )
		{
			logger.error(classe+" "+"Fonction getColonne"+" - "+"Format fichier"+" -> "+"Fichier "+nomfichier+" : "+"fin de fichier anormale");
			logger.error(classe+" "+"Fonction getColonne"+" - "+"Colonne n° "+numvar);
			logger.error("", eof);
		}
		catch (IOException e)
		{
			logger.error(classe+" "+"Fonction getColonne"+" - "+"Erreur Ouverture/Lecture"+" -> "+"Fichier "+nomfichier+" : " , e);         
		}
		catch (NumberFormatException e)
		{   
			logger.error(classe+" "+"Fonction getColonne"+" - "+"Format des données"+" -> "+"Fichier "+nomfichier+" : " , e);
		}
		catch (ExceptAtlas a)   {
			logger.error(a.getClasse()+" - "+a.getType()+" -> "+a.getDetail()); 

		}
		catch (Exception e) 
		{
			logger.error(classe+" "+"Autre Exception dans getColonne : " , e);      
		}

		return coltemp;
	}

	/* Lecture de tous les enregistrements */
	protected final Enregistrement[] getAllEnreg(InputStream is)
	{
		// Reads every record in file order, starting from the beginning of the stream. On error
		// the returned array keeps null entries for the records not yet read.
		int i,j,k,pluskoctets;
		Enregistrement[] enregtemp=new Enregistrement[this.nbval];
		String []contenregloc=new String[this.nbvar];
		int fin=-1;//indice du dernier char utile (différent de null)

		InputStream inputStream = is;

		String fichier=this.nomfichier;
		String classe="FichierDon";
		try
		{
			DataInputStream dis=new DataInputStream(new BufferedInputStream(inputStream));
			/* On avance jusqu'à l'entete et après l'entête  */
			dis.skipBytes(Long.valueOf(this.taille_entete).intValue());

			/* Pas en octets */
			pluskoctets=0;

			for (i=0;i<this.nbval;i++)
			{ 
				// pluskoctets equals i*taille_enreg here, so this skip is always 0. Records are
				// read back to back, and each one consumes exactly taille_enreg bytes.
				dis.skipBytes(Long.valueOf(this.taille_enreg*i-pluskoctets).intValue());

				for (j=0; j<this.nbvar; j++)
				{
					switch (tabvar[j].getType()) {
						case 'C'  :
							fin=-1;
							char []charC=new char[(tabvar[j].getLongeur())];
							for (k=0;k<(tabvar[j].getLongeur()); k++) 
							{
								charC[k]=dis.readChar(); 
								if(charC[k]!=' ') fin=k;
							}
							contenregloc[j] = String.copyValueOf(charC,0,fin+1);
							break;
						case 'D'  :
							float FloatContenueloc=dis.readFloat();
							contenregloc[j]=String.valueOf(FloatContenueloc);
							break;
						case 'E'  :
							int Contenueloc=dis.readInt();
							contenregloc[j]=String.valueOf(Contenueloc);
							break;
						case 'I'  :
							char []charI=new char[(tabvar[j].getLongeur())];
							for (k=0; k < (tabvar[j].getLongeur()); k++) {
								charI[k]=dis.readChar();
							}
							contenregloc[j] = String.copyValueOf(charI,0,tabvar[j].getLongeur());
							break;
					}
				}
				pluskoctets+=this.taille_enreg;    
				enregtemp[i]= new Enregistrement(this,i,contenregloc);  
			}
			dis.close();
		}
		catch ( EOFException eof )
		{
			logger.error(classe+" "+"Fonction getEnreg(tb[])"+" - "+"Format fichier"+" -> "+"Fichier "+fichier+" : "+"fin de fichier anormale");
		}
		catch (IOException e)
		{
			logger.error(classe+" "+"Fonction getEnreg(tb[])"+" - "+"Erreur Ouverture/Lecture"+" -> "+"Fichier "+fichier+" : " , e);
		}
		catch (NumberFormatException e)
		{   
			logger.error(classe+" "+"Fonction getEnreg(tb[])"+" - "+"Format des données"+" -> "+"Fichier "+fichier+" : " , e);
		}

		catch (Exception e) 
		{
			logger.error(classe+" "+"Autre Exception dans getEnreg(tb[]) : " , e);          
		}
		return enregtemp;
	}


	/* Enregistrement correspondant au ieme individu (champs dans l'ordre fichier) */
	/**
	 * Accés à un enregistrement à partir du cas
	 * 
	 * dans cette fonction, je garde un seul DataInputStream, que je ferme à un seul endroit
	 * @param nEnreg numéro de l'enregistrement
	 * @param is flux de lecture du fichier
	 * @return l'enregistrement lu, null en cas d'erreur
	 */
	protected final Enregistrement getEnreg(int nEnreg, InputStream is)
	{
		// Returns null on any error, after logging it.
		int j,k;
		Enregistrement Enregtemp=null;
		String []contenreg=new String[this.nbvar];
		// The first variable's position for this record is skipped as is, with no separate header
		// skip.
		long pos_octets=this.tabvar[0].getPosVar(nEnreg);
		int fin=-1;//ind du dernier char utile (différent de null)

		InputStream inputStream = is;
		DataInputStream dis=null;
		String fichier=this.nomfichier;
		String classe="FichierDon";
		try 
		{

			// Valid record numbers are 0..nbval-1, so when nbval is 0 every number is rejected.
			if (nEnreg>(this.nbval-1))
			{
				throw new ExceptAtlas(classe,"Fonction getEnreg(i)","Parametres incorrects: numero d'enreg "+nEnreg+"> "+(this.nbval-1));
			}
			if (nEnreg<0)
			{
				throw new ExceptAtlas(classe,"Fonction getEnreg(i)","Parametres incorrects: numero d'enreg "+nEnreg+"< 0");
			}
			dis=new DataInputStream(new BufferedInputStream(inputStream));
			dis.skipBytes(Long.valueOf(pos_octets).intValue()); // on se positionne directement à l'endroit voulu
			for (k= 0; k<this.nbvar; k++)
			{
				switch (tabvar[k].getType()) {
					case 'C' :
						fin=-1;//ind du dernier char utile (différent de null)
						char []charC=new char[(tabvar[k].getLongeur())];
						for (j= 0; j < (tabvar[k].getLongeur()); j++)
						{
							charC[j]=dis.readChar(); 
							if(charC[j]!=' ') fin=j;
						}
						contenreg[k] = String.copyValueOf(charC,0,fin+1);
						break;
					case 'D':
						contenreg[k]=String.valueOf(dis.readFloat());
						break;
					case 'E' :
						contenreg[k]=String.valueOf(dis.readInt());
						break;
					case 'I' :            
						char []charI=new char[(tabvar[k].getLongeur())];
						for (j= 0; j < (tabvar[k].getLongeur()); j++) 
						{
							charI[j]=dis.readChar();      
						}
						contenreg[k] = String.copyValueOf(charI,0,tabvar[k].getLongeur());
						break;
				}

			}
			Enregtemp = new Enregistrement(this,nEnreg,contenreg);
			dis.close();

			/* "Return" unique du code qui fonctionne */
			return Enregtemp;
		}
		catch ( EOFException eof )
		{
			logger.error(classe+" "+"Fonction getEnreg(i)"+" - "+"Format fichier"+" -> "+"Fichier "+fichier+" : "+"fin de fichier anormale");
		}
		catch (IOException e) {

			logger.error(classe+" "+"Fonction getEnreg(i)"+" - "+"Erreur Ouverture/Lecture"+" -> "+"Fichier "+fichier+" : " , e);
		}
		catch (NumberFormatException e)
		{   
			logger.error(classe+" "+"Fonction getEnreg(i)"+" - "+"Format des données"+" -> "+"Fichier "+fichier+" : " , e);
		}
		catch (ExceptAtlas a) 
		{
			logger.error(a.getClasse()+" - "+a.getType()+" -> "+a.getDetail());  
		}
		catch (Exception e) {
			logger.error(classe+" "+"Fonction getEnreg(i)"+" - "+"Autre Exception dans getEnreg(i) : " , e);      

		}
		return Enregtemp;

	}

	/** 
	 * Accés à un tableau d'enregistrement à partir d'un tableau de cas
	 * On récupére un enregistrement pour les N cas indiqués
	 * @param indices numéros des enregistrements (triés sur place)
	 * @param is flux de lecture du fichier
	 * @return les enregistrements lus
	 */
	protected final Enregistrement[] getEnreg(int[] indices, InputStream is) {

		// Reads the listed records in one forward pass. On error the result keeps null entries for
		// the records not yet read.
		int i,j,k,pluskoctets;
		Enregistrement[] enregtemp=new Enregistrement[indices.length];
		String []contenregloc=new String[this.nbvar];
		int fin=-1;//ind du dernier char utile (différent de null)
		InputStream inputStream = is;
		String fichier=this.nomfichier;
		String classe="FichierDon";
		// Sorting comes first because the stream only moves forward, and because it puts
		// duplicates next to each other for the check below. The sort reorders the caller's array.
		Arrays.sort(indices);
		try 
		{
			for (i= 0; i <indices.length ; i++) {
				if (indices [i]>(this.nbval -1) || indices [i]<0) {// gerer pb , si indice négatif 
					throw new ExceptAtlas(classe,"Fonction getEnreg(tb[])", "Parametres incorrects : numéro "+indices [i]+" de variable incorrect");
				}
			}
			// A repeated record would need the stream to go back by one record, which a
			// forward-only read cannot do.
			for (i= 1 ; i <indices.length ; i++) {// vérifier l'unicité des numéros
				if (indices [i]==indices [i-1]) {
					throw new ExceptAtlas(classe,"Fonction getEnreg(tb[])","Parametres incorrects : numéro "+indices [i]+" non unique");
				}
			}

			DataInputStream dis=new DataInputStream(new BufferedInputStream(inputStream));
			/* On avance jusqu'à l'entete et après l'entête  */
			dis.skipBytes(Long.valueOf(this.taille_entete).intValue());
			/* Pas en octets */
			pluskoctets=0;
			for (i= 0; i<indices.length; i++)
			{
				// Records must be read in ascending order. The skip runs from the end of the
				// previous record to the start of this one. With taille_enreg 28 and indices
				// {2,5}, the first skip is 2*28-0 = 56 bytes past the header, pluskoctets then
				// becomes 3*28 = 84, and the second skip is 5*28-84 = 56.
				dis.skipBytes(Long.valueOf(indices[i]*this.taille_enreg-pluskoctets).intValue());
				for (j=0; j<this.nbvar; j++)
				{
					switch (tabvar[j].getType()) 
					{
						case 'C'  :
							fin=-1;
							char []charC=new char[(tabvar[j].getLongeur())];
							for (k=0;k<(tabvar[j].getLongeur()); k++) 
							{
								charC[k]=dis.readChar(); 
								if(charC[k]!=' ') fin=k;
							}
							contenregloc[j] = String.copyValueOf(charC,0,fin+1);
							break;
						case 'D'  :
							float FloatContenueloc=dis.readFloat();
							contenregloc[j]=String.valueOf(FloatContenueloc);
							break;
						case 'E'  :
							int Contenueloc=dis.readInt();
							contenregloc[j]=String.valueOf(Contenueloc);
							break;
						case 'I'  :
							char []charI=new char[(tabvar[j].getLongeur())];
							for (k=0; k < (tabvar[j].getLongeur()); k++) {
								charI[k]=dis.readChar();
							}
							contenregloc[j] = String.copyValueOf(charI,0,tabvar[j].getLongeur());
							break;
					}
				}
				/* calcul du décalage en octets pour se placer sur un autre enregistrement */
				pluskoctets=indices[i] * this.taille_enreg + this.taille_enreg;    
				enregtemp[i]= new Enregistrement(this,indices[i],contenregloc);  
			}
			dis.close();
		}
		catch ( EOFException eof )
		{
			logger.error(classe+" "+"Fonction getEnreg(tb[])"+" - "+"Format fichier"+" -> "+"Fichier "+fichier+" : "+"fin de fichier anormale");
		}
		catch (IOException e) {

			logger.error(classe+" "+"Fonction getEnreg(tb[])"+" - "+"Erreur Ouverture/Lecture"+" -> "+"Fichier "+fichier+" : " , e);
		}
		catch (NumberFormatException e)
		{   
			logger.error(classe+" "+"Fonction getEnreg(tb[])"+" - "+"Format des données"+" -> "+"Fichier "+fichier+" : " , e);
		}
		catch (ExceptAtlas a) 
		{
			logger.error(a.getClasse()+" - "+a.getType()+" -> "+a.getDetail());
		}
		catch (Exception e) 
		{
			logger.error(classe+" "+"Autre Exception dans getEnreg(tb[]) : " , e);          
		}
		return enregtemp;
	}

	/** 
	 * Recherche des enregistrements satisfaisant tous les critères (logique "ET")
	 * @param num indices des variables
	 * @param crit valeurs recherchées
	 * @return les enregistrements trouvés
	 */
	public Enregistrement[] getEnreg(int[] num,String[] crit) {
		return getEnreg(num,crit,false);
	}

	public final Enregistrement[] getEnreg(int num,String crit) {
		return getEnreg(num,crit,false);
	}



	/** 
	 * Recherche des enregistrements dont une variable vaut une valeur donnée
	 * @param num indice de la variable
	 * @param crit valeur recherchée
	 * @param operateur true = "ou", false = "et"
	 * @return les enregistrements trouvés
	 */
	public final Enregistrement[] getEnreg(int num,String crit, boolean operateur) 
	{
		int []indValRech=new int[1];//indices des valeurs recherchees
		indValRech[0]=num ;
		String []ValRech=new String[1];//valeurs recherchees
		ValRech[0]=crit ;
		return getEnreg(indValRech,ValRech,operateur);
	}


	protected final Enregistrement[] getEnreg(int[] indices, String[] crits,boolean operateur,InputStream is)
	{

		Vector vectenreg=getEnregVector(indices,crits,operateur,is);
		Enregistrement[] enregtemp=new Enregistrement[vectenreg.size()];
		for(int k=0;k<vectenreg.size();k++)  
		{
			enregtemp[k]=(Enregistrement)vectenreg.elementAt(k);
		}
		return enregtemp;
	}

	public Vector getEnregVector(int []num,String []crit)
	{
		return getEnregVector(num,crit,false);
	}


	/**
	 * Scans all nbval records in file order and keeps those where variable indices[i] equals
	 * crits[i] according to comparateur. On error the records found so far are returned.
	 */
	protected final Vector getEnregVector(int[] indices, String[] crits,boolean operateur,InputStream is) {

		int i,j,k;
		String []contenreg=new String[this.nbvar] ;//valeurs de l'enreg courant
		Vector vectEnreg=new Vector(10);
		int fin=-1;//ind du dernier char utile (différent de null)
		InputStream inputStream = is;
		String fichier=this.nomfichier;
		String classe="FichierDon";
		try 
		{
			if ( indices.length != crits.length) {
				throw new ExceptAtlas(classe,"Fonction getEnreg(num[],crit[])" ,"Parametres incorrects, num et crit sont de longueurs differentes ") ;
			}
			// The indices here are variable numbers in 0..nbvar-1, not record numbers.
			for (i= 0; i <indices.length ; i++) {
				if (indices [i]>(this.nbvar -1) || indices [i]<0) {// gerer pb , si indice négatif 
					throw new ExceptAtlas(classe, "Fonction getEnreg(num[],crit[])" , "Parametres incorrects : numéro "+indices [i]+" de variables incorrect");
				}
			}

			DataInputStream dis=new DataInputStream(new BufferedInputStream(inputStream));
			/* On avance jusqu'à  l'entete et après l'entête  */
			dis.skipBytes(Long.valueOf(this.taille_entete).intValue());
			int count=0;                                       // compteur de la position dans le fichier des données			

			 // The bound is only a guard. The loop actually ends when count reaches nbval, so
			 // nothing is read when nbval is 0.
			 loopeg:for (k=0; k < Integer.MAX_VALUE; k++ )  { // on test tous les enreg ( cas) 
				 if (count >=this.nbval) break loopeg ;  //il n'y a plus d'enreg
				 else  {
					 // The start value is neutral for the operator: true for "et", false for "ou".
					 // With no criteria, "et" keeps every record and "ou" keeps none.
					 boolean ConditionOk = false ;     // vrai par défaut pour "et", faux pour "ou"
					 if (operateur==false) ConditionOk=true;
					 else if (operateur==true) ConditionOk=false;

			 			for (j= 0; j < this.nbvar; j++) {                           //	boucle sur variables
							 switch (tabvar[j].getType()) {
								 case 'C' :
									 fin=-1;//ind du dernier char utile (différent de null)
									 char []charC=new char[(tabvar[j].getLongeur())];
									 for (i= 0;i<(tabvar[j].getLongeur());i++)
									 {
										 charC[i]=dis.readChar(); 
										 if(charC[i]!=' ')fin=i;
									 }
									 contenreg[j] = String.copyValueOf(charC,0,fin+1);
									 break;
								 case 'D':
									 contenreg[j]=String.valueOf(dis.readFloat());
									 break;
								 case 'E' :
									 contenreg[j]=String.valueOf(dis.readInt());
									 break;
								 case 'I' :                                        
									 char []charI=new char[(tabvar[j].getLongeur())];
									 for (i=0; i<(tabvar[j].getLongeur()); i++) {
										 charI[i]=dis.readChar();
									 }
									 contenreg[j] = String.copyValueOf(charI,0,tabvar[j].getLongeur());
									 break;
							 }
						 }

						 for (i= 0; i<indices.length; i++)  { //boucle sur les couples < variable , nom classe>
							 // One trailing space is cut and the shorter string is stored back
							 // into crits. The caller's array therefore changes, and the cut is
							 // applied again on every record.
							 if (crits[i].endsWith(" ")==true) crits[i]=crits[i].substring(0,crits[i].length()-1) ;
							 // Values are compared as text. A D value comes from
							 // String.valueOf(float), so the criterion "1" does not match a stored
							 // 1.0 and only "1.0" does. Only a zero or non-zero result matters.
							 int compare=comparateur.compare(contenreg[indices[i]],crits[i]);
							 if ((operateur==false) && ( compare !=0)) ConditionOk=false ;
							 else if ((operateur==true) && ( compare ==0)) {
								 ConditionOk=true ;
							 }
						 }

						 if ( ConditionOk==true ) 
						 {
							 // count is the record number in the file, not its position among the
							 // matches.
							 Enregistrement enregloc= new Enregistrement(this,count,contenreg); 	
							 vectEnreg.addElement(enregloc);
						 }
						 count+=1;
					 } 	//fin du else
			 } 	//fin du , boucle sur enreg
			 dis.close();
		}     // fin du try
		catch ( EOFException eof )
		{
			logger.error(classe+" "+"Fonction getEnreg(num[],crit[])"+" - "+"Format fichier"+" -> "+"Fichier "+fichier+" : "+"fin de fichier anormale");
		}
		catch (IOException e)
		{
			logger.error(classe+" "+"Fonction getEnreg(num[],crit[])"+" - "+"Erreur Ouverture/Lecture"+" -> "+"Fichier "+fichier+" : " , e);
		}
		catch (NumberFormatException e)
		{   
			logger.error(classe+" "+"Fonction getEnreg(num[],crit[])"+" - "+"Format des données"+" -> "+"Fichier "+fichier+" : " , e);
		}
		catch (ExceptAtlas a) {
			logger.error(a.getClasse()+" - "+a.getType()+" -> "+a.getDetail()); 

		}
		catch (Exception e) 
		{
			logger.error(classe+" "+this.getNomFichier()+"  "+"Fonction getEnreg(num[],crit[])"+" - "+"Autre Exception : " , e);           
		}
		return vectEnreg;
	} /* Fin getEnreg(n[],s[],bool) */


	/**
	 * Création d'un fichier don vide à partir de la liste des variables
	 * @param nom
	 * @param comm
	 * @param typeVar
	 */

	protected static void creerStructure(OutputStream os,String nomfichier,String nom,String []noms,String []comms,char []typeVar,int []longueur)
	{
		// Writes an empty file's header in the layout construit reads: 56 + 122*noms.length bytes
		// with a record count of 0. The name is cut or padded to 15 chars, variable names to 8 and
		// comments to 50. Closing dos also closes os. Errors are logged, not thrown.
		int i,j;
		String classe="FichierDon";
		try
		{
			// All four arrays need one entry per variable.
			if (noms.length!=comms.length || noms.length!=typeVar.length || noms.length!=longueur.length)
			{    
				throw new ExceptAtlas(classe,"Fonction creerStructure","Parametres incorrects") ;
			}

			for (i= 0; i<typeVar.length; i++)
			{
				if (typeVar[i]!='C' & typeVar[i]!='D' & typeVar[i]!='E')    
				{
					throw new ExceptAtlas(classe,"Fonction creerStructure","Parametre type incorrects") ;
				}
			}

			/* Ecriture de la structure de l'entete*/
			DataOutputStream dos=new DataOutputStream(new BufferedOutputStream(os));
			dos.writeChars("atlasdon");// type du fichier

			for (j= 0;j<15;j++) {//nom du jeu de données
				if(j<nom.length()){
					dos.writeChar(nom.charAt(j));

				}
				else dos.writeChar(' ');
			}
			dos.writeChar('s');  // type du fichier

			/* Nombre de variables (32bits)*/

			dos.writeInt(noms.length);
			dos.writeInt(0); // Nombre d'enreg

			for ( i= 0; i <noms.length; i++ )  {
				for (j= 0; j<8; j++) {// nom d'une variable
					if(j<noms[i].length()){
						dos.writeChar(noms[i].charAt(j));

					}
					else dos.writeChar(' ');
				}
				for (j= 0 ;j<50;j++) {// Commentaires des variables
					if(j<comms[i].length()){
						dos.writeChar(comms[i].charAt(j));

					}
					else dos.writeChar(' ');
				}
				dos.writeChar(typeVar[i]) ;
				// Only C stores the given length. D and E store 4, which construit ignores when
				// sizing those fields.
				if (typeVar[i]=='C')dos.writeInt(longueur[i]) ;//le type est une chaine
				else dos.writeInt(4);//le type est scalaire (numérique)
			}
			dos.close();
		}
		catch ( EOFException eof )
		{
			logger.error(classe+" "+"Fonction creerStructure"+" - "+"Format fichier"+" -> "+"Fichier "+nomfichier+" : "+"fin de fichier anormale");
		}
		catch (IOException e)
		{
			logger.error(classe+" "+"Fonction creerStructure"+" - "+"Erreur Ouverture/Lecture"+" -> "+"Fichier "+nomfichier+" : " , e);
		}
		catch (NumberFormatException e)
		{   
			logger.error(classe+" "+"Fonction creerStructure"+" - "+"Format des données"+" -> "+"Fichier "+nomfichier+" : " , e);
		}
		catch (ExceptAtlas a) {
			logger.error(a.getClasse()+" - "+a.getType()+" -> "+a.getDetail()); 

		}
		catch (Exception e) 
		{
			logger.error(classe+" "+"Autre Exception dans creerStructure  : " , e);        
		}
		return;
	}

	/**
	 * Ajout d'un enreg (cas ) correspondant à un individu
	 * @param String[] tb : tableau des contenus du nouvel enregistrement en chaine
	 */
	public void ajouteEnreg(String[] tb) {
		// Needs one value per variable. E values must parse with Integer.valueOf and D values with
		// Float.valueOf, C values are taken as they are, and any other type is rejected. A failure
		// is logged with the 1-based variable number, and nothing is added.
		int i=0;
		String classe="FichierDon";
		try
		{
			if (tb.length != this.nbvar) {
				String message="Parametres incorrects : longueur de tb ["+tb.length+"] différent de "+this.nbvar;
				throw new ExceptAtlas(classe,"Fonction ajouteEnreg", message) ;             
			}
			/* Contrôle syntaxique des valeurs */
			for ( i= 0; i<this.nbvar; i++) {
				switch (tabvar[i].getType()) {
					case 'E' :
						Integer.valueOf(tb[i]);
						break;
					case 'C' :
						/* Rien à faire car la string est OK */
						break;
					case 'D' : 
						Float.valueOf(tb[i]);
						break;
					default :
						String message="Le type de la variable "+String.valueOf(i)+" est incorect";
						throw new ExceptAtlas(classe,"Fonction ajouteEnreg"+" - "+"Format des données", message) ;
				}
			}
			/* Mise à jour du nombre d'enregistrement */                
			nbval +=1;
			// nbval already counts the new record by the time ajouteSortie runs.
			ajouteSortie(tb,classe);
		}        
		catch ( EOFException eof )
		{
			logger.error(classe+" "+"Fonction ajouteEnreg"+" - "+"Format fichier"+" -> "+"Fichier "+nomfichier+" : "+"fin de fichier anormale");
		}
		catch (IOException e)
		{
			logger.error(classe+" "+"Fonction ajouteEnreg"+" - "+"Erreur Ouverture/Lecture"+" -> "+"Fichier "+nomfichier+" : " , e);
		}
		catch (NumberFormatException e)
		{   
			logger.error(classe+" "+"Fonction ajouteEnreg"+" - "+"Format des données"+" -> "+"Fichier "+nomfichier+" : "+"variable numéro "+(i+1)+" - " , e);           
		}
		catch (ExceptAtlas a) {
			logger.error(a.getClasse()+" - "+a.getType()+" -> "+a.getDetail()); 

		}
		catch (Exception e) 
		{
			e.printStackTrace();
			logger.error(classe+" "+"Autre Exception dans ajouteEnreg : " , e);             
		}        

	}

	/**
	 * Modification d'un enreg (Cas)
	 * @param Enregistrement enreg: la nouvelle valeur tb + num enreg correspondant
	 */
	public void modifieEnreg(Enregistrement enreg) {
		modifieEnreg(enreg.getNum(),enreg.getValeurs());
	}

	/**
	 * Checks the array length and the range 0..nbval-1 only. The values are not parsed here.
	 */
	public void modifieEnreg(int n,String[] tb) {
		String classe="FichierDon";
		try
		{
			if (tb.length != this.nbvar) {
				throw new ExceptAtlas(classe,"Fonction modifieEnreg", "Parametres incorrects : longueur de tb différent de "+this.nbvar) ;             
			}
			if (n>(this.nbval-1))
			{
				throw new ExceptAtlas(classe,"Fonction modifieEnreg","Parametres incorrects: numero d'enreg "+n+"> "+(this.nbval-1));
			}
			if (n<0)
			{
				throw new ExceptAtlas(classe,"Fonction modifieEnreg","Parametres incorrects: numero d'enreg "+n+"< 0");
			}
			else {
				modifierSortie(n,tb,classe);
			}
		}
		catch ( EOFException eof )
		{
			logger.error(classe+" "+"Fonction modifieEnreg"+" - "+"Format fichier"+" -> "+"Fichier "+nomfichier+" : "+"fin de fichier anormale");
		}
		catch (IOException e)
		{
			logger.error(classe+" "+"Fonction modifieEnreg"+" - "+"Erreur Ouverture/Lecture"+" -> "+"Fichier "+nomfichier+" : " , e);
		}
		catch (NumberFormatException e)
		{   
			logger.error(classe+" "+"Fonction modifieEnreg"+" - "+"Format des données"+" -> "+"Fichier "+nomfichier+" : " , e);           
		}
		catch (ExceptAtlas a) {
			logger.error(a.getClasse()+" - "+a.getType()+" -> "+a.getDetail()); 

		}
		catch (Exception e) 
		{
			logger.error(classe+" "+"Autre Exception dans modifieEnreg: " , e);             
		}        

	}

	/**
	 * Destruction d'un enreg (cas)
	 * @param int n : num enreg
	 */
	public void supprimeEnreg(final int n) {

		String classe="FichierDon";
		try
		{
			if (n>(this.nbval-1))
			{
				throw new ExceptAtlas(classe,"Fonction supprimeEnreg","Parametres incorrects: numero d'enreg "+n+"> "+(this.nbval-1));
			}
			else if (n<0)
			{
				throw new ExceptAtlas(classe,"Fonction supprimeEnreg","Parametres incorrects: numero d'enreg "+n+"< 0");
			}
			else    
			{
				// nbval is decremented first, so supprimerSortie sees the count after the
				// deletion.
				nbval=nbval-1;
				supprimerSortie(n);
			}

		}
		catch ( EOFException eof )
		{
			logger.error(classe+" "+"Fonction supprimeEnreg"+" - "+"Format fichier"+" -> "+"Fichier "+nomfichier+" : "+"fin de fichier anormale");
		}
		catch (IOException e)
		{
			logger.error(classe+" "+"Fonction supprimeEnreg"+" - "+"Erreur Ouverture/Lecture"+" -> "+"Fichier "+nomfichier+" : " , e);
		}
		catch (NumberFormatException e)
		{   
			logger.error(classe+" "+"Fonction supprimeEnreg"+" - "+"Format des données"+" -> "+"Fichier "+nomfichier+" : " , e);           
		}
		catch (ExceptAtlas a) {
			logger.error(a.getClasse()+" - "+a.getType()+" -> "+a.getDetail()); 

		}
		catch (Exception e) 
		{
			logger.error(classe+" "+"Autre Exception dans suprimeEnreg : " , e);             
		}        
	}

	/**
	 * Retourne l'entête du Fichier
	 * @return Vector contient [noms,comms,types,longueurs]
	 */
	public Vector getEntete() {
		// The Vector holds, in this order, String[] names, String[] comments, char[] types and
		// int[] lengths, each indexed by variable number.
		String []noms=new String[nbvar];
		String []comms=new String[nbvar];
		char []types=new char[nbvar];
		int []longueurs=new int[nbvar];
		for (int i=0;i<nbvar;i++){
			noms[i]=tabvar[i].getNom();
			comms[i]=tabvar[i].getComm();
			types[i]=tabvar[i].getType();
			longueurs[i]=tabvar[i].getLongeur();

		}
		Vector v=new Vector();
		v.add(noms);
		v.add(comms);
		v.add(types);
		v.add(longueurs);
		return v;
	}

	/**
	 * Plain case-sensitive String.compareTo. Anything that is not a String, including null, throws
	 * ClassCastException. The instance is shared, and setComparateur replaces it for one file
	 * only.
	 */
	private static Comparator COMPARATEUR = new Comparator() {
		public int compare(Object o1, Object o2) {

			if(o1 instanceof String && o2 instanceof String) 
			{
				return ((String) o1).compareTo((String)o2);
			}
			else throw new ClassCastException();	
		}
	};


	/**
	 * getEnregVector only tests whether the result equals 0.
	 */
	protected Comparator comparateur=COMPARATEUR;

	public Comparator getComparateur() {
		return comparateur;
	}

	public void setComparateur(Comparator comparateur) {
		this.comparateur=comparateur;
	}

	public void toFile(String nomfichier) throws IOException  {
		/* Sans effet dans cette classe */
	}

	protected abstract void ajouteSortie(final  String[] tb,String classe)
	throws FileNotFoundException, IOException, ExceptAtlas;

	protected abstract void modifierSortie(final int n,String[] tb,String classe)
	throws FileNotFoundException, IOException, ExceptAtlas;

	protected abstract void supprimerSortie(final int n)
	throws FileNotFoundException, IOException;

	public abstract Enregistrement[] getEnreg(int[] indices);

	public abstract Enregistrement getEnreg(int n);

	public abstract Enregistrement[] getAllEnreg();

	public abstract Colonne getColonne(int i);

	public abstract Vector getEnregVector(int[] num, String[] crit, boolean operateur);

	public abstract Enregistrement[] getEnreg(int[] num, String[] crit, boolean operateur);

	/**
	 * importation de données
	 */
	public abstract void importerDonnees(Vector vec_don) throws IOException, ExceptAtlas;

	public abstract void creerStructure(String nomfichier,String nom,String []noms,String []comms,char []typeVar,int []longeur);

}

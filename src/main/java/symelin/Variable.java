/*
 * Holds one field's description in a record-oriented data file: its owning IFichierDon, name,
 * comment, type letter, length, value count and offset inside a record, and turns a record index
 * into an absolute position in that file.
 */
package symelin;

public class Variable
{
       private IFichierDon don;

       private String nom;

       private String comm;

       private char type;

       private int longeur;

       private int nbval;

       private int position_variable;

       private double max,min,moyenne,variance;

       public static final char CARACTERE='C'
	       ,IMAGE='I'
	       ,ENTIER='E'
	       ,DECIMAL='D';

	public Variable(IFichierDon fichier
    		,String nomVar
    		,String commentaire
    		,char typeVar
    		,int longueur
    		,int nbVal
    		,int position)
	{
		this.don=fichier;
		this.nom=nomVar;
		this.comm=commentaire;
		this.type=typeVar;
		this.longeur=longueur;
		this.nbval=nbVal;
		this.position_variable=position;
		this.max=0.0;
		this.min=0.0;
		this.moyenne=0.0;
		this.variance=0.0;
    }

	public final String getNom()
	{
		return nom;
    }

	public final IFichierDon getDon()
	{
		return don;
    }

	public final String getComm()
	{
		return comm;
	}

	public final char getType()
	{
		return type;
	}

	public final int getLongeur()
	{
		return longeur;
	}

	public final int getNbval()
	{
		return nbval;
	}

    /**
     * Position = header size + record size × index + field offset; the long cast stops the product
     * overflowing int for large files. Example: header 100, record 50, index 3, offset 10 gives
     * 260.
     */
    protected final long getPosVar(int index)
    {
        long pos= 0 ;
    	pos=don.getTailleEntete()+((long)don.getTailleEnreg()*index)+ position_variable;
    	return pos;
    }
	/**
	 * Name, length as text, then comment, in that order.
	 */
	public String[] getValeurs()
    {
    	String val[]={nom
				,""+longeur
				,comm
				};
    	return val;
    }
}

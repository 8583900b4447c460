/*
 * Keeps a theme's name and an array of LiensCD links: the constructor reserves nb empty slots that
 * setLien fills by index, while ajoutLien appends a link by copying into an array one slot longer.
 */
package symelin;

/**
 * 
 * Les thèmes ont des tableaux de liens
 */
public class Theme
{
		private String nom;
		private int nbliens;
		private LiensCD[] tabliens;
	
		
		/**
		 * Slots stay null until setLien fills them; a negative nb throws
		 * NegativeArraySizeException.
		 */
		public Theme (String nn, int nb)
		{
				this.nom = nn;
				this.nbliens = nb;
				this.tabliens = new LiensCD[nb];
		}
		
		public final String getNom()
		{
				return this.nom;
		}
		
		public final int getNbLiens()
		{
				return this.nbliens;
		}
		
		public final LiensCD getLien (int i)
		{
				return this.tabliens[i];
		}
		
		public final void ajoutLien (IFichierDon ficd, FichierCont ficc, IFichierCont fice)
		{
				// Count and array length grow together, so with 3 slots both become 4.
				this.nbliens = this.nbliens + 1;
				int i;
				LiensCD[] destination;
			
				destination = new LiensCD[this.tabliens.length + 1];
				for ( i = 0; i < this.tabliens.length; i ++ )
				{
							destination[i] = this.tabliens[i];
				}
				destination[destination.length - 1] = new LiensCD(ficd,ficc,fice);
				this.tabliens = destination;
		}
		
		public final void setLien (int i,IFichierDon ficd, FichierCont ficc, IFichierCont fice)
		{
				// Overwrites any link at i; an index outside the array throws
				// ArrayIndexOutOfBoundsException.
				this.tabliens[i] = new LiensCD(ficd,ficc,fice);
		}
}

/*
 * Runs one transfer for event "beaucoupPhotos", using the default source and target folders.
 */
package gls.utils.transfert;

public class Transfert_Main {

	
	public static void main(String[] args) throws Exception {
		
		Transfert pictures = new Transfert("beaucoupPhotos");

		pictures.deplacerImages();

	}

}

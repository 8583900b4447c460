/*
 * Checked exception; toString yields the bare message, while getMessage stays null.
 */
package outils;

class ExcepImportMidMif extends Exception  
{
    String mess_excep;

    public ExcepImportMidMif(String message) 
    {
    	mess_excep = message;
    }

	@Override
	public String toString()
	{
		return mess_excep;
	}
}

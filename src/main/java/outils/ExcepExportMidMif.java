/*
 * Checked exception; toString yields the bare message, while getMessage stays null.
 */
package outils;

class ExcepExportMidMif extends Exception  
{
    String mess_excep;

    public ExcepExportMidMif(String message) 
    {
    	mess_excep = message;
    }

	@Override
	public String toString()
	{
		return mess_excep;
	}
}

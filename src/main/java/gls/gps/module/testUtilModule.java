package gls.gps.module;

/**
 * Test class for the module gps
 * 
 * 
 */

public class testUtilModule 
{
	
	static fenetre f;
	/**
	 * Opens the main window. Acquisition starts from its menu.
	 */
	public static void main(String[] args)
	{
		
		f=new fenetre();
		f.setVisible(true);

	
	}
	
	}

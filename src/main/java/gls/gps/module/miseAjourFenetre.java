/*
 * Polls the Gps object every second and passes its last value to the window; polling is scheduled
 * only if the port opened at 4800 baud.
 */
package gls.gps.module;

import java.util.Timer;
import java.util.TimerTask;

public class miseAjourFenetre extends TimerTask
{
	     Timer _timer;
   fenetre _parent;
    Gps _gps;

	public miseAjourFenetre(fenetre parent)
	{
	     _parent=parent;
	     _gps=new Gps();

	}
	
	
	public void start(String port,boolean mustLog)
	{
		 
	    _timer=new Timer();
	    boolean portOuvert=false;
	    try {portOuvert = _gps.start(port,4800,mustLog);} catch (Exception e) {}
		if(portOuvert)
		{
			System.out.println("le port est ouvert, lancement du chrono");
		
			// A TimerTask can be scheduled once only, so each acquisition needs a new instance.
			_timer.schedule(this, 1000,1000);
		}
		else stop();
	}


	public void stop()
	{
	     _gps.stop();
        
	    try {  _timer.cancel();    } catch (NullPointerException e) {}


	}

	public void run() 
	{
		 			_parent.setDonnee(_gps.getLastValue());
		 
	}
	
}

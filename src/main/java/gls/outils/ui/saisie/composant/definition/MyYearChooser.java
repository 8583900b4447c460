package gls.outils.ui.saisie.composant.definition;

import com.toedter.calendar.JDayChooser;
import com.toedter.calendar.JYearChooser;

import gls.outils.ui.ChoixValeur;
import gls.outils.ui.GlsUI;

import java.awt.BorderLayout;
import java.util.Calendar;

import javax.swing.JFrame;

/**
 * JYearChooser whose spinner is replaced by a ChoixValeur. The displayed year and its bounds live
 * in choix.
 */
public class MyYearChooser  extends JYearChooser {

	private static final long serialVersionUID = 2648810220491090064L;

	
	protected int endYear;
	protected int oldYear;
	protected int startYear;
	protected ChoixValeur choix = new ChoixValeur();
	protected JDayChooser dayChooser;
	
	/**
	 * Replaces the spinner of JYearChooser with a ChoixValeur.
	 */
	public MyYearChooser() {
		super();
		// Drops the inherited spinner and all children, so choix is the only thing shown.
		this.spinner = null;
		this.removeAll();
		this.setName("JYearChooser");
		Calendar calendar = Calendar.getInstance();
		dayChooser = null;
		// Starts on the current year, bounded by Calendar's minimum and maximum YEAR, with a step
		// of 1.
		choix = new ChoixValeur(calendar.get(Calendar.YEAR), calendar.getMinimum(Calendar.YEAR),calendar.getMaximum(Calendar.YEAR),1);
		choix.setFont(GlsUI.FONT_CALENDRIER);
		// Une année changée dans choix passe par setYear, comme le spinner remplacé
		choix.addChangeListener(e -> setYear(choix.toInt()));
		this.setLayout(new BorderLayout());
		this.add(choix,BorderLayout.CENTER);
		this.repaint();
	}

	 public void setYear(int year) {
		 if(this.choix != null)
			 this.choix.setValue(year);
        // dayChooser stays null until setDayChooser is called, so no day chooser is synced before
        // then.
        if (dayChooser != null) {
            dayChooser.setYear(year);
        }
        // Fires before oldYear is updated so listeners receive the previous year. No event goes
        // out when the old and new years are equal.
        firePropertyChange("year", oldYear, year);
        oldYear = year;
    }
	 
	 public void setValue(int value)
	 {
		 this.setYear(value);
	 }

    /**
     *  Returns the current year shown by this chooser.
     *
     *  @return the current year value
     */
    public int getYear() {
        // Reads choix directly.
        return choix.toInt();
    }

    /**
     * Connect a dayChooser object to the yearChooser, such
     * that the local and the day choosers year propertys
     * get synchronized.
     *
     * @param dayChooser the instance to be connected
     */
    public void setDayChooser(JDayChooser dayChooser) {
        this.dayChooser = dayChooser;
    }

    /**
     * Gets the endyear for the {@code JYearChooser}
     *
     * @return the maximum of the chooser, or the calendar's maximum year if there is no chooser
     */
    public int getEndYear() 
    {
    	if(this.choix != null)
    		return this.choix.getMax();
    	else
    		return Calendar.getInstance().getMaximum(Calendar.YEAR);
    }

    /**
     * Sets the last enabled year.
     *
     * @param endYear the last enabled year
     */

    public void setEndYear(int endYear) {
       // Bounds are stored only in choix. Without choix the call has no effect.
       if(this.choix != null)
    	   this.choix.setMax(endYear);
    }

    /**
     * Gets the first enabled year.
     *
     * @return the minimum of the chooser, or the calendar's minimum year if there is no chooser
     */
    public int getStartYear() {
    	if(this.choix != null)
    		return this.choix.getMin();
    	else
    		return Calendar.getInstance().getMinimum(Calendar.YEAR);
    }

    /**
     * Sets the first enabled year.
     *
     * @param startYear the initial year to be enabled
     */
    public void setStartYear(int startYear) {
    	if(this.choix != null)
    		this.choix.setMin(startYear);
    }


    public static void main(java.lang.String[] args) {
	JFrame frame = new JFrame("JYearChooser");
	frame.getContentPane().add(new JYearChooser());
	frame.pack();
	frame.setVisible(true);
}
}

/*
 * Calendar whose year chooser is swapped for a MyYearChooser, which is rewired to the calendar,
 * its day chooser and its month chooser.
 */
package gls.outils.ui.saisie.composant.definition;

import com.toedter.calendar.JCalendar;

import javax.swing.JPanel;

public class MyCal extends JCalendar {

	public MyCal()
	{
		super(false);
		// The swap depends on the layout that super builds: the year chooser is taken to be the
		// second child of the first panel.
		JPanel panneau = (JPanel)this.getComponent(0);
		this.yearChooser = null;
		this.yearChooser = new MyYearChooser();
		this.yearChooser.addPropertyChangeListener(this);
		this.yearChooser.setDayChooser(this.dayChooser);
		this.monthChooser.setYearChooser(this.yearChooser);
		panneau.remove(1);
		panneau.add(this.yearChooser);
		this.repaint();
	}
	
}

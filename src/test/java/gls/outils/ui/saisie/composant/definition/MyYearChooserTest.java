package gls.outils.ui.saisie.composant.definition;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class MyYearChooserTest {

	/** L'année choisie reste entre les bornes : une année hors bornes est ramenée à la borne, et une borne resserrée ramène l'année. */
	@Test
	public void anneeBornee() {
		MyYearChooser choix = new MyYearChooser();
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), choix.getYear());
		choix.setStartYear(2000);
		choix.setEndYear(2010);
		choix.setYear(2020);
		assertEquals(2010, choix.getYear());
		choix.setYear(1990);
		assertEquals(2000, choix.getYear());
		choix.setYear(2005);
		choix.setEndYear(2003);
		assertEquals(2003, choix.getYear());
		assertEquals(2003, choix.getEndYear());
		assertEquals(2000, choix.getStartYear());
	}

	/** Une année changée dans le champ affiché du choix d'un calendrier passe au calendrier. */
	@Test
	public void anneeChangeeDansUnCalendrier() {
		MyCal calendrier = new MyCal();
		((MyYearChooser) calendrier.getYearChooser()).choix.setValue(2015);
		assertEquals(2015, calendrier.getCalendar().get(Calendar.YEAR));
	}
}

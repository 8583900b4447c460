package gls.ui.calendarbox;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class CalendarComboBoxTest {

	/** Le médiateur pousse la date choisie à chaque calendrier qui l'écoute. */
	@Test
	public void mediateur() {
		CalendarComboBoxMediator mediateur = new CalendarComboBoxMediator();
		CalendarComboBox debut = new CalendarComboBox();
		CalendarComboBox fin = new CalendarComboBox();
		mediateur.addListener(debut);
		mediateur.addListener(fin);
		Calendar choisie = new GregorianCalendar(2013, Calendar.JULY, 14);
		mediateur.update(choisie);
		assertEquals(choisie.getTime(), debut.getDate().getTime());
		assertEquals(choisie.getTime(), fin.getDate().getTime());
	}
}

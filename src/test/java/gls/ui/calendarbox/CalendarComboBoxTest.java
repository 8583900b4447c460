/*
 * Checks CalendarComboBox in two ways: a CalendarComboBoxMediator pushing one chosen date to each
 * registered calendar, and a date typed into the calendar's text field and confirmed with a
 * newline. No window is shown; the key event goes straight to the field's listeners.
 */
package gls.ui.calendarbox;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JTextField;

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
		// 14 July 2013 is sent once, and both calendars must report that same instant.
		mediateur.update(choisie);
		assertEquals(choisie.getTime(), debut.getDate().getTime());
		assertEquals(choisie.getTime(), fin.getDate().getTime());
	}

	/** Une date tapée dans le champ sous sa forme jj/mm/aaaa devient la date choisie à la touche Entrée. */
	@Test
	public void dateTapee() {
		CalendarComboBox calendrier = new CalendarComboBox();
		JTextField champ = champ(calendrier);
		// The date is written as 14/07/2013 and confirmed by a KEY_TYPED event that carries the
		// newline character.
		champ.setText("14/07/2013");
		for (KeyListener l : champ.getKeyListeners())
			l.keyTyped(new KeyEvent(champ, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\n'));
		assertEquals(new GregorianCalendar(2013, Calendar.JULY, 14).getTime(), calendrier.getDate().getTime());
	}

	/**
	 * Searches the component tree depth first for the first JTextField and returns null when there
	 * is none.
	 */
	private static JTextField champ(Container conteneur) {
		for (Component c : conteneur.getComponents()) {
			if (c instanceof JTextField)
				return (JTextField) c;
			if (c instanceof Container && champ((Container) c) != null)
				return champ((Container) c);
		}
		return null;
	}
}

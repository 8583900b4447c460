/*
 * A date box that, when set as another box's mediator, copies each date it is handed into every
 * box registered through addListener.
 */
package gls.ui.calendarbox;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ListIterator;

public class CalendarComboBoxMediator extends CalendarComboBox {

	List listener = new ArrayList();

	public CalendarComboBoxMediator() {
		super();
	}

	public void addListener(CalendarComboBox m) {
		listener.add(m);
	}

	public void removeListener(CalendarComboBox m) {

	}

	public void avertir() {

	}
	
	public void update(Calendar current) {
		CalendarComboBox m;
		for (ListIterator it = listener.listIterator(); it.hasNext();) {
			m = (CalendarComboBox) it.next();
			m.setDate(current.getTime());
		}
	}

}

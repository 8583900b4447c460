/*
 * IDateEditor that does nothing. Each getter returns null and each setter or listener method
 * ignores its argument, so no date, format, range, enabled state or locale is ever stored, and no
 * event is ever fired.
 */
package gls.outils.ui.saisie.composant.definition;

import com.toedter.calendar.IDateEditor;

import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.Locale;

import javax.swing.JComponent;

public class MyDateEditor implements IDateEditor {

	public void addPropertyChangeListener(PropertyChangeListener listener) {

	}

	public void addPropertyChangeListener(String key,	PropertyChangeListener listener) 
	{

	}

	public Date getDate() 
	{
		return null;
	}

	public String getDateFormatString() {
		return null;
	}

	public Date getMaxSelectableDate() {
		return null;
	}

	public Date getMinSelectableDate() {
		return null;
	}

	/**
	 * Returns null, so a caller that adds the editor's component to a layout receives no
	 * component.
	 */
	public JComponent getUiComponent() {
		return null;
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {

	}

	public void removePropertyChangeListener(String key, PropertyChangeListener listener)
	{

	}

	/**
	 * The date is discarded, so a later getDate still returns null.
	 */
	public void setDate(Date date) {

	}

	public void setDateFormatString(String dateFormatString) 
	{

	}

	public void setEnabled(boolean enabled) {

	}

	public void setLocale(Locale locale) {

	}

	public void setMaxSelectableDate(Date max) {

	}

	public void setMinSelectableDate(Date min) {

	}

	public void setSelectableDateRange(Date min, Date max) {

	}

}

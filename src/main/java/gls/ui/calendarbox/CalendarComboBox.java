/*
 * A date picker: a text field showing the date as dd/MM/yyyy, with an arrow button that opens a
 * month grid in a popup. The calendar current holds the chosen date; the navigation buttons and
 * table clicks change it and rewrite the field, while Enter or Tab in the field sets it from the
 * typed text, and updateTable redraws the grid from it. Closing the popup hands current to an
 * optional mediator and moves a linked box forward when its date is earlier. The box starts
 * disabled, so setEnabled(true) must be called before the arrow button appears.
 */
package gls.ui.calendarbox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

public class CalendarComboBox extends JPanel
{
	private static final DateFormatSymbols dfs = new DateFormatSymbols();

	private static final String[] months = dfs.getMonths();

	/**
	 * Shared by every instance; buildCalendarDisplay fills its seven slots from the first letter
	 * of each short weekday name, skipping the empty slot 0 of getShortWeekdays, so column 0 is
	 * Calendar's DAY_OF_WEEK 1, which matches the startIndex used in updateTable.
	 */
	private static final String[] dayNames = new String[7];

	private static final Toolkit toolkit = Toolkit.getDefaultToolkit();


	/**
	 * Optional linked box set by setCalendarComboBox; when this popup closes on a later date, that
	 * box is moved up to the same date.
	 */
	private CalendarComboBox date;
	private Font fonteUtilisee;

	// Les objets membres
	private final JPanel inputPanel = new JPanel();

	private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

	private final JTextField input = new JTextField(dateFormat.format(new Date()));

	private final BasicArrowButton comboBtn = new BasicArrowButton(BasicArrowButton.SOUTH);

	private final JPanel calPanel = new JPanel();

	private final JTextField calLabel = new JTextField(11);

	private final Calendar current = new GregorianCalendar();

	/**
	 * Created with 6 columns, but setColumnIdentifiers in buildCalendarDisplay resizes it to the
	 * seven day names, giving the 6-by-7 grid that updateTable fills.
	 */
	private final CalendarModel display = new CalendarModel(6, 6);

	private final JTable table = new JTable(display);

	private final BasicArrowButton nextBtn = new BasicArrowButton(BasicArrowButton.EAST);

	private final BasicArrowButton prevBtn = new BasicArrowButton(BasicArrowButton.WEST);

	private final BasicArrowButton closeCalendarBtn = new BasicArrowButton(BasicArrowButton.NORTH);
	/**
	 * Created anew each time afficherCalendrier runs, and null until the first opening.
	 */
	private Popup popup;

	private int oldDay;

	/*
	 * Mediateur averti de la date choisie a la fermeture du calendrier
	 */
	private CalendarComboBoxMediator mediator;

	/*
	 * Constructeur //
	 */

	public CalendarComboBox(Calendar cal) {
		Date date = cal.getTime();
		current.setTime(date);

		input.setHorizontalAlignment(JTextField.CENTER);
		input.setText(dateFormat.format(date));

		oldDay = current.get(Calendar.DAY_OF_MONTH);

		buildInputPanel();
		buildCalendarDisplay();
		registerListeners();

		setBackground(Color.white);

		add(inputPanel);
		mediator = null;
		// setEnabled(false) takes the arrow button out of the input panel, so the calendar cannot
		// be opened until a caller enables the box.
		setEnabled(false);
	}

	public CalendarComboBox() {

		this(new GregorianCalendar());
	}

	/**
	 * input is still null if this override runs during superclass construction, before this
	 * class's field initializers; the check avoids a NullPointerException there.
	 */
	public void setFont(Font nouvelleFonte) {
		fonteUtilisee = nouvelleFonte;
		if (input != null) {
			input.setFont(nouvelleFonte);
		}
	}

	public void addMediator(CalendarComboBoxMediator mediator) {
		this.mediator = mediator;
	}

	public void setCalendarComboBox(CalendarComboBox date) {
		this.date = date;
	}

	// Creation du panneau d'entree
	// Panel = TextBox et ComboBtn
	private void buildInputPanel() {

		inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.X_AXIS));

		input.setColumns(12);
		inputPanel.add(input);

		comboBtn.setActionCommand("combo");

		inputPanel.add(comboBtn);
	}

	public void changeFont(Font _fnt) {
		input.setFont(_fnt);

	}

	protected void buildCalendarDisplay() {
		table.setCellSelectionEnabled(true);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setShowGrid(false);

		// Format the days for the table columns
		String[] names = dfs.getShortWeekdays();
		for (int i = 1; i < names.length; i++)
			dayNames[i - 1] = "" + names[i].charAt(0);
		display.setColumnIdentifiers(dayNames);
		table.setModel(display);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		int count = table.getColumnCount();
		for (int i = 0; i < count; i++)
			table.getColumnModel().getColumn(i).setPreferredWidth(20);
		JTableHeader header = table.getTableHeader();
		header.setFont(header.getFont());

		// To put both the header and table body in the calPanel, we
		// must stick them both in another panel since the calPanel uses
		// BorderLayout.
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(header);
		panel.add(table);

		calPanel.setBorder(new LineBorder(Color.black));
		calPanel.setLayout(new BorderLayout());
		calPanel.add(buildCalendarNavigationPanel(), BorderLayout.NORTH);
		calPanel.add(panel);
	}

	protected JPanel buildCalendarNavigationPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		calLabel.setEditable(false);

		calLabel.getFont().getSize();

		calLabel.setFont(calLabel.getFont());
		panel.add(calLabel);
		prevBtn.setActionCommand("prevBtn");
		nextBtn.setActionCommand("nextBtn");
		closeCalendarBtn.setActionCommand("close");
		panel.add(prevBtn);
		panel.add(nextBtn);
		panel.add(closeCalendarBtn);

		return panel;
	}

	/**
	 * Removing the button before the conditional add keeps it from being added twice when the box
	 * is enabled repeatedly; the panel's own enabled state is not changed here.
	 */
	public void setEnabled(boolean _etat) {
		{
			inputPanel.remove(comboBtn);
			if (_etat) inputPanel.add(comboBtn);
		}

		comboBtn.setEnabled(_etat);
		input.setEnabled(_etat);
		table.setEnabled(false); // tjs false!
	}

	/*
	 * Ecouteur qui va s'occuper de la gestion complete du clic //
	 */
	private void registerListeners() {
		// Register listeners
		ButtonActionListener btnListener = new ButtonActionListener();
		input.addKeyListener(new InputListener());
		comboBtn.addActionListener(btnListener);

		CalendarSelectionListener listener = new CalendarSelectionListener();
		table.getSelectionModel().addListSelectionListener(listener);
		table.getColumnModel().getSelectionModel().addListSelectionListener(listener);

		prevBtn.addActionListener(btnListener);
		nextBtn.addActionListener(btnListener);
		closeCalendarBtn.addActionListener(btnListener);
	}

	/**
	 * Rebuilds the whole 6-by-7 grid: row 0 leaves startIndex cells blank, days then run left to
	 * right up to actualDays, and every later cell gets an empty string. For a 31-day month
	 * starting on a Wednesday (DAY_OF_WEEK 4), startIndex is 3, so day 1 lands in column 3 and day
	 * 31 in row 4, column 5.
	 */
	private void updateTable(Calendar cal) {
		// Obtain a date from the first day of the month
		Calendar dayOne = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);

		// The number of days in this month
		int actualDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

		// The number of days to leave blank at the start of this month
		int startIndex = (dayOne.get(Calendar.DAY_OF_WEEK) - 1);

		int day = 1;
		for (int row = 0; row < 6; row++) {
			for (int col = 0; col < 7; col++) {
				if (((col < startIndex) && (row == 0)) || (day > actualDays)) {
					display.setValueAt("", row, col);
				} else {
					display.setValueAt(new Integer(day), row, col);
					day += 1;
				}
			}
		}
		calLabel.setText(months[cal.get(Calendar.MONTH)] + ", " + cal.get(Calendar.YEAR));
	}

	/**
	 * Returns the live calendar rather than a copy, so a caller that changes it changes this box
	 * without updating the field or the grid.
	 */
	public Calendar getDate() {
		return current;
	}

	/**
	 * Only the field is rewritten; the grid picks up the new month the next time the popup is
	 * opened or a navigation button is pressed.
	 */
	public void setDate(Date newDate) {
		current.setTime(newDate);
		input.setText(dateFormat.format(current.getTime()));
		oldDay = current.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Ouvre le calendrier sous le champ, ramené dans l'écran (au-dessus du champ s'il n'y a pas la
	 * place en dessous).
	 */
	private void afficherCalendrier() {
		Dimension screenSize = toolkit.getScreenSize();
		Dimension taille = calPanel.getPreferredSize();
		Point origine = inputPanel.getLocationOnScreen();
		// Keeps the popup inside the screen width: on a 1920-pixel screen, a 160-pixel popup under
		// a field at x 1850 is shifted to 1760.
		int x = Math.max(0, Math.min(origine.x, screenSize.width - taille.width));
		int y = origine.y + inputPanel.getHeight();
		// With a 20-pixel field at y 980, a 150-pixel popup and a 1080-pixel screen, 1000 + 150
		// exceeds 1080, so y becomes 980 - 150 = 830.
		if (y + taille.height > screenSize.height) y = Math.max(0, origine.y - taille.height);
		popup = PopupFactory.getSharedInstance().getPopup(this, calPanel, x, y);
		popup.show();
	}

	public void closePopup() {
		try {
			// Any exception is swallowed, including the NullPointerException raised when no popup
			// has been opened yet.
			popup.hide();
		} catch (Exception e) {}
	}

	/*
	 * Classes internes inclues dans CalendarComboBox //
	 */
	private class InputListener extends KeyAdapter {

		public void keyTyped(KeyEvent e) {
			// Parses with dateFormat, the field's own format; the table only follows the
			// text on Enter or Tab and only when it parses.
			DateFormat df = dateFormat;
			Date date = null;
			try {
				// SimpleDateFormat is lenient unless told otherwise, so an out-of-range day rolls
				// into the next month instead of failing; unparsable text leaves date null.
				date = df.parse(input.getText());
			} catch (ParseException e1) {}

			char c = e.getKeyChar();

			if (date != null && (c == '\n' || c == '\t')) {
				current.setTime(date);
				updateTable(current);
			}
		}
	}

	private class CalendarSelectionListener implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent e) {

			// Only the final state of a selection change is handled. The listener is on both the
			// row and the column selection models, so a click that changes only the column is
			// still seen.
			if (!e.getValueIsAdjusting()) {
				int row = table.getSelectedRow();
				int col = table.getSelectedColumn();
				Object value = null;

				// Elimine les exceptions de lignes et colonnes inexistantes.
				try {
					value = display.getValueAt(row, col);
				} catch (ArrayIndexOutOfBoundsException ae) {}

				// Blank cells hold an empty string, so only day cells change current; the month
				// and year already in current are kept.
				if (value instanceof Integer) {
					int day = ((Integer) value).intValue();
					current.set(Calendar.DAY_OF_MONTH, day);
					input.setText(dateFormat.format(current.getTime()));
				}
			}
		}
	}

	private class CalendarModel extends DefaultTableModel {
		public CalendarModel(int row, int col) {
			super(row, col);
		}

		/**
		 * Reporting Integer for every column makes JTable use its number renderer for the grid
		 * cells.
		 */
		public Class getColumnClass(int column) {
			return Integer.class;
		}

		// Rend les cellules non-editables
		public boolean isCellEditable(int row, int col) {
			return false;
		}
	}

	private class ButtonActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			String cmd = e.getActionCommand();

			if (cmd.equals("prevBtn")) {
				// Calendar.add keeps the day inside the target month, so stepping from the 31st
				// into a 30-day month lands on the 30th, and the field shows that date.
				current.add(Calendar.MONTH, -1);
				input.setText(dateFormat.format(current.getTime()));
			} else if (cmd.equals("nextBtn")) {
				current.add(Calendar.MONTH, 1);
				input.setText(dateFormat.format(current.getTime()));
			} else if (cmd.equals("close")) {
				// The close arrow sits inside the popup, so it can only be pressed while a popup
				// is showing.
				popup.hide();
				comboBtn.setEnabled(true);

				// The mediator receives the live current object; CalendarComboBoxMediator copies
				// its time into each box it holds.
				if (mediator != null) {
					mediator.update(current);
				}

				if (date != null) {
					Calendar dateFin = date.getDate();

					// A linked box holding an earlier date is moved to this one; a box holding the
					// same or a later date is left alone.
					if (current.after(dateFin)) date.setDate(current.getTime());
				}
			} else {
				// "combo"
				comboBtn.setEnabled(false);
				// The arrow stays disabled while the popup is open, so a second popup is not
				// created over the first; close re-enables it.
				afficherCalendrier();
			}

			// Every command except close redraws the grid from current, including the first
			// opening, so the popup shows current's month.
			if (!cmd.equals("close")) updateTable(current);
		}
	}
}

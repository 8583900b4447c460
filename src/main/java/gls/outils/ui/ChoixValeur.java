package gls.outils.ui;

import java.awt.Font;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Choix d'un entier entre deux bornes, de pas en pas, par des flèches ou au clavier. Une valeur
 * posée hors des bornes est ramenée à la borne la plus proche.
 */
public class ChoixValeur extends JSpinner
{
	private static final long serialVersionUID = 1L;

	/** 0, sans borne, de 1 en 1 */
	public ChoixValeur()
	{
		this(0, Integer.MIN_VALUE, Integer.MAX_VALUE, 1);
	}

	public ChoixValeur(int valeur, int min, int max, int pas)
	{
		super(new SpinnerNumberModel(Math.max(min, Math.min(max, valeur)), min, max, pas));
		// chiffres seuls, sans séparateur de milliers (une année s'écrit 2024)
		setEditor(new JSpinner.NumberEditor(this, "#"));
	}

	private SpinnerNumberModel getModele()
	{
		return (SpinnerNumberModel) getModel();
	}

	public void setValue(int valeur)
	{
		setValue(Integer.valueOf(Math.max(getMin(), Math.min(getMax(), valeur))));
	}

	public int toInt()
	{
		return ((Number) getValue()).intValue();
	}

	public int getMin()
	{
		return ((Number) getModele().getMinimum()).intValue();
	}

	public int getMax()
	{
		return ((Number) getModele().getMaximum()).intValue();
	}

	/** Une valeur sous la nouvelle borne y est ramenée. */
	public void setMin(int min)
	{
		getModele().setMinimum(min);
		if (toInt() < min)
			setValue(min);
	}

	/** Une valeur au-dessus de la nouvelle borne y est ramenée. */
	public void setMax(int max)
	{
		getModele().setMaximum(max);
		if (toInt() > max)
			setValue(max);
	}

	/** La police vaut aussi pour le champ de saisie. */
	public void setFont(Font police)
	{
		super.setFont(police);
		if (getEditor() instanceof JSpinner.DefaultEditor)
			((JSpinner.DefaultEditor) getEditor()).getTextField().setFont(police);
	}
}

package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Locale;

/**
 * Saisie d'un nombre décimal : un champ entre un bouton « - » et un bouton « + » qui retirent ou
 * ajoutent le pas, sans sortir de la plage. Le champ reste libre, une valeur saisie hors plage
 * est contrôlée par l'appelant.
 */
public class DecimalPicker extends LinearLayout
{
	/**
	 * Prévenu de chaque changement de valeur.
	 */
	public interface OnValueChangeListener
	{
		void onValueChange(DecimalPicker picker, double oldValue, double newValue);
	}

	private final Button moins;
	private final Button plus;
	private final EditText nombre;
	private String format = "%.1f";
	private double min = -Double.MAX_VALUE;
	private double max = Double.MAX_VALUE;
	private double pas = 1;
	private double valeur = 0;
	private OnValueChangeListener listener;

	public DecimalPicker(Context context)
	{
		this(context, null);
	}

	public DecimalPicker(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		moins = new Button(context);
		moins.setText("-");
		nombre = new EditText(context);
		nombre.setGravity(Gravity.CENTER);
		nombre.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
		plus = new Button(context);
		plus.setText("+");
		addView(moins);
		addView(nombre, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(plus);

		moins.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setNumber(Math.max(min, getValue() - pas));
			}
		});
		plus.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setNumber(Math.min(max, getValue() + pas));
			}
		});
		nombre.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
				double ancienne = valeur;
				valeur = lire(s.toString(), ancienne);
				if (listener != null && ancienne != valeur)
					listener.onValueChange(DecimalPicker.this, ancienne, valeur);
			}
		});
		setNumber(valeur);
	}

	/**
	 * @param format format d'affichage, par exemple "%.1f"
	 */
	public void setFormat(String format)
	{
		this.format = format;
		setNumber(valeur);
	}

	public void setRange(Double min, Double max, Double pas)
	{
		this.min = min;
		this.max = max;
		this.pas = pas;
	}

	public void setNumber(double valeur)
	{
		nombre.setText(String.format(Locale.US, format, valeur));
	}

	public void setNumber(String valeur)
	{
		nombre.setText(valeur);
	}

	/**
	 * @return le texte saisi
	 */
	public String getNumber()
	{
		return nombre.getText().toString();
	}

	/**
	 * @return la valeur saisie (la dernière valeur lisible si le texte ne l'est pas)
	 */
	public double getValue()
	{
		return valeur;
	}

	/**
	 * @param fond image de fond des boutons
	 * @param couleurTexte couleur du texte des boutons et du champ
	 * @param couleurFond couleur de fond du champ
	 */
	public void setButtonBackgroundColor(int fond, int couleurTexte, int couleurFond)
	{
		moins.setBackgroundResource(fond);
		plus.setBackgroundResource(fond);
		moins.setTextColor(couleurTexte);
		plus.setTextColor(couleurTexte);
		nombre.setTextColor(couleurTexte);
		nombre.setBackgroundColor(couleurFond);
	}

	public void setOnValueChangeListener(OnValueChangeListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		moins.setEnabled(enabled);
		plus.setEnabled(enabled);
		nombre.setEnabled(enabled);
	}

	private static double lire(String texte, double defaut)
	{
		try
		{
			return Double.parseDouble(texte.trim().replace(',', '.'));
		}
		catch (NumberFormatException e)
		{
			return defaut;
		}
	}

}

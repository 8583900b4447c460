/*
 * Input component that wraps a line-wrapping JTextArea and exposes its text as the component's
 * value. initialisationHandle creates the text area, and initialisationUIHandle then places it,
 * inside a scroll pane, in a display panel built from the inherited style, libelle and hauteur.
 * Every other method reads or changes that same text area, so initialisationHandle must have run
 * before any of them.
 */
package gls.outils.ui.saisie.composant;

import gls.outils.GLS;
import gls.outils.GLSHashMap;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyListener;

import javax.swing.JTextArea;

public class GLSTextBox extends ComposantSaisieGLS
{
	public static final String TYPE = GLSTextBox.class.getSimpleName();
	
	/**
	 * Null until initialisationHandle assigns it; only that method creates it.
	 */
	private JTextArea text;

	public JTextArea getText() {
		return text;
	}

	public GLSTextBox(int type, String nom, String libelle, Object objet, Object valeur, String restriction, int hauteur)
	{
		super(type, nom, libelle, objet, valeur, restriction, hauteur,
				416);
	}

	public GLSTextBox(String nom, String libelle, Object objet, Object valeur, int hauteur)
	{
		super(nom, libelle, objet, valeur, hauteur);
	}
	
	public GLSTextBox(int type ,String nom, String libelle, Object objet, Object valeur, int hauteur)
	{
		super(type, nom, libelle, objet, valeur, hauteur);
	}
	
	public GLSTextBox(GLSHashMap config)
	{
		super(config);
	}

	@Override
	public Object getValeur()
	{
		// Returns the raw text as a String, which is empty rather than null when nothing has been
		// typed.
		Object retour = null;
		
		retour = this.text.getText();

		return retour;
	}

	@Override
	public void initialisationHandle() 
	{
		// Creates a new area on each call, so calling it again drops the text and the listeners
		// added to the previous area.
		this.text = new JTextArea();
		this.text.setLineWrap(true);
		this.text.setBackground(UI.COULEUR_FOND_TEXTBOX);
		this.text.setFont(UI.FONT_TEXTBOX);
	}
	
	public void setFont(Font font)
	{
		this.text.setFont(font);
	}
	public void setCouleurFont(Color color)
	{
		this.text.setForeground(color);
	}
	public void setKeyListener(KeyListener l)
	{
		// Adds to the listeners already registered rather than replacing them, so repeated calls
		// stack listeners.
		this.text.addKeyListener(l);
	}

	@Override
	public void initialisationUIHandle() 
	{	
		// Passes false as the second argument to initialiser, and hands the area over wrapped in a
		// scroll pane rather than on its own.
		initialiser(UI.creerPanneauAffichage(this.style, this.libelle, UI.getImageStyleDefaut(this.style), UI.getScollPane(text), this.hauteur), false);
	}

	@Override
	public void setValeur(Object valeur) {
		// Converts the value with GLS.getString before display, so any type can be passed in.
		this.text.setText(GLS.getString(valeur));
	}
	
	@Override
	public void activer(boolean activer)
	{
		// Changes only the enabled state of the text area itself.
		this.text.setEnabled(activer);
	}
	
	
}

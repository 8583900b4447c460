/*
 * Keeps one shared Clavier2 in a static field and hands it out. Owner-based lookups reuse it only
 * when its owner is the same dialog by identity, otherwise building a new one in its place. The
 * text-component lookup reuses whatever instance exists and retargets it.
 */
package gls.ui.Clavier;

import java.awt.Dialog;
import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;

public class ClavierSingleton
{
	private static Clavier2 clavier = null;
	private static Dialog owner = null;
	private ClavierSingleton(JTextComponent textComponent)
	{
		if (clavier == null)
		{
			clavier = new Clavier2(textComponent);
		}
	}
	/**
	 * When the owner matches, the existing keyboard is returned unchanged, so modal and
	 * textComponent are ignored on reuse.
	 */
	public static Clavier2 getClavier(Dialog dialog, boolean modal, JTextComponent textComponent)
	{
		// Keine Instanz
		if (clavier == null)
		{
			clavier = new Clavier2(dialog, modal, textComponent);
		}
		// Instanz vorhanden
		else
		{
			// Anderer Owner
			if (clavier.getDialogOwner() !=dialog)
			{
				clavier = new Clavier2(dialog, modal, textComponent);
			}
		}
		return clavier;
	}
	public static Clavier2 getClavier()
	{
		return clavier;
	}
	/**
	 * Never creates a keyboard; returns null unless the held one belongs to this dialog.
	 */
	public static Clavier2 getClavier(Dialog dialog)
	{
		// Eine Instanz vorhanden
		if (clavier !=null)
		{
			if (clavier.getDialogOwner() ==dialog)
			{
				return clavier;
			}
		}
		return null;
	}
	
	public static Clavier2 getClavier(Dialog dialog,JTextComponent textComponent)
	{
		return getClavier(dialog,false,textComponent);
	}
	public static Clavier2 getClavier(JTextComponent textComponent)
	{
		// Keine Instanz
		if (clavier == null)
		{
			clavier = new Clavier2(textComponent);
		}
		if (textComponent !=clavier.getTextComponent())
		{
			clavier.setTextComponent(textComponent);
		}
		return clavier;
	}
	
	public void actionPerformed(ActionEvent e)
	{
	}
	public void setVisible(boolean b)
	{
	}
}

package outils;

import java.awt.TextField;

/**
 * Écran de choix des répertoires : celui des fichiers MID/MIF (exports MapInfo) et celui des
 * fichiers Don/Ctr.
 */
public interface ExportMidMifIHM {

	void recupRepertoire(String title, TextField texte);

	TextField getTextFieldRepMidMif();

	TextField getTextFieldRepDonCtr();

	void afficheFramefRepertoire();

	void verfierRepertoire();

	void fermetureFramefRepertoire(boolean st);
}

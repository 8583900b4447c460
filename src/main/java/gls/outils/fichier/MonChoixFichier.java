/*
 * Modal dialog that shows a label, an editable path field, a browse button and Cancel/Ok buttons,
 * and returns the chosen path as text. Browsing opens a JFileChooser filtered by the single
 * pattern given to the constructor, then fills both the field and the stored File. Typing in the
 * field changes only the text, so getFile, getFolder and getFileName reflect only the last browse.
 */
package gls.outils.fichier;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;


public class MonChoixFichier extends JDialog implements ActionListener
{
	private JPanel jpBoutons;
	private JLabel jlLibelle;
	private JTextField jtChemin;
	private JButton jbAnnuler, jbOk, jbParcourir;
	private File file = null;
	/**
	 * Handed to MonFiltre as a one-element array, with a description of "Les fichiers " followed
	 * by this pattern.
	 */
	private String monFiltre = "*";
	

	public MonChoixFichier(String labelAffiche, String filtre)
	{
		Container content = getContentPane();
		
		jpBoutons = new JPanel(new GridLayout(1,2));

		jlLibelle = new JLabel(labelAffiche);
		jtChemin = new JTextField();
		
		jbAnnuler = new JButton("Annuler");
		jbOk = new JButton("Ok");
		jbParcourir = new JButton("Parcourir");

		monFiltre = filtre;

		jbParcourir.addActionListener(this);
		jbParcourir.setActionCommand("parcourir");

		jbAnnuler.addActionListener(this);
		jbAnnuler.setActionCommand("annuler");
		
		jbOk.addActionListener(this);
		jbOk.setActionCommand("ok");

		jpBoutons.add(jbAnnuler);
		jpBoutons.add(jbOk);
		
		// Lays the dialog out as one row of four equal cells: label, path field, browse button,
		// and the panel holding the two buttons.
		content.setLayout(new GridLayout(1,4));

		content.add(jlLibelle);
		content.add(jtChemin);
		content.add(jbParcourir);
		content.add(jpBoutons);
		
		setModal(true);
		this.pack();
	}
	

	public String afficher()
	{
		// The dialog is modal, so show blocks until Ok or Cancel hides it, and only then is the
		// field text returned; Cancel clears the field first, so it yields an empty string.
		show();
		return getPath();
	}


	public String getPath()
	{
		return(jtChemin.getText());
	}


	private void setPath(String path)
	{
		jtChemin.setText(path);
	}


	public String getFolder()
	{
		// Returns an empty string, not null, until a file has been picked by browsing.
		if (file != null) return(file.getParent());
		else return("");
	}


	public String getFileName()
	{
		if (file != null) return(file.getName());
		else return("");
	}


	public File getFile()
	{
		return(file);
	}


	private void setFile(File fichier)
	{
		file = fichier;
	}


	public void actionPerformed(ActionEvent evenement)
	{
		String action = evenement.getActionCommand();
		
		if (action.equals("parcourir"))
		{
			JFileChooser filechooser = new JFileChooser();
			String[] filtres = {monFiltre};
			filechooser.setFileFilter(new MonFiltre(filtres, "Les fichiers " + monFiltre));
   			// The chooser starts in the JVM's working directory.
   			filechooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
   			int retour = filechooser.showOpenDialog(jtChemin);
   			if (retour==JFileChooser.APPROVE_OPTION)
			{
				this.setFile(filechooser.getSelectedFile());
				this.setPath(filechooser.getSelectedFile().getAbsolutePath());
			}
		}
		else if (action.equals("annuler"))
		{
			this.setPath("");
			this.setVisible(false);
		}
		else if (action.equals("ok"))
		{
			this.setVisible(false);
		}
	}

}

package gls.outils.ui;

import gls.application.version.Version;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Cadre d'une application : la construction initialise l'application (initialisationHandle), son
 * environnement graphique (initialisationUIEnvironnement) puis ses composants
 * (initialisationUIHandle), place les cinq panneaux donnés par les getPanneau...Handle (null : pas
 * de panneau), affiche la fenêtre, titrée du nom et de la version, et lance actionApresAffichage.
 * Fermer la fenêtre quitte l'application.
 */
public abstract class GLSApplication extends JFrame
{
	private static final long serialVersionUID = 1L;

	protected GLSApplication(String titre, Version version)
	{
		super(titre + " " + version);
		initialisationHandle();
		initialisationUIEnvironnement();
		initialisationUIHandle();

		String icone = getCheminIconeApplication();
		if (icone != null)
			setIconImage(new ImageIcon(icone).getImage());

		Container contenu = getContentPane();
		contenu.setLayout(new BorderLayout());
		placer(contenu, getPanneauNordHandle(), BorderLayout.NORTH);
		placer(contenu, getPanneauOuestHandle(), BorderLayout.WEST);
		placer(contenu, getPanneauCentreHandle(), BorderLayout.CENTER);
		placer(contenu, getPanneauEstHandle(), BorderLayout.EAST);
		placer(contenu, getPanneauSudHandle(), BorderLayout.SOUTH);

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(1024, 768);
		setLocationRelativeTo(null);
		setVisible(true);
		actionApresAffichage();
	}

	private static void placer(Container contenu, ComposantGLS panneau, String position)
	{
		if (panneau != null)
			contenu.add(panneau, position);
	}

	protected abstract void initialisationHandle();

	protected abstract void initialisationUIEnvironnement();

	protected abstract void initialisationUIHandle();

	/** @return le chemin de l'icône de la fenêtre, null pour celle par défaut */
	protected abstract String getCheminIconeApplication();

	protected abstract ComposantGLS getPanneauNordHandle();

	protected abstract ComposantGLS getPanneauOuestHandle();

	protected abstract ComposantGLS getPanneauCentreHandle();

	protected abstract ComposantGLS getPanneauEstHandle();

	protected abstract ComposantGLS getPanneauSudHandle();

	protected abstract void actionApresAffichage();
}

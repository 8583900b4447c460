package gls.outils.ui.saisie.composant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import gls.outils.GLSHashMap;
import gls.outils.ui.saisie.onglet.OngletGLS;
import gls.outils.ui.saisie.onglet.OngletsGLS;

import java.util.Vector;

import org.junit.Test;

public class ComposantsSaisieTest {

	/** Les cases cochées d'une GLSListCheckBox, relues par une GLSMultiCheckBox : la valeur est « A;C » et la remplace entièrement. */
	@Test
	public void casesACocher() {
		Vector<String> choix = new Vector<String>();
		choix.add("A");
		choix.add("B");
		choix.add("C");
		GLSListCheckBox liste = new GLSListCheckBox(0, "liste", "Liste", choix, "C;A", 80);
		assertEquals(2, ((Object[]) liste.getValeur()).length);

		GLSMultiCheckBox cases = new GLSMultiCheckBox(0, "cases", "Cases", "A;B;C", "B", 30);
		assertEquals("B", cases.getValeur());
		cases.setValeur(liste.getValeur());
		assertEquals("A;C", cases.getValeur());
		cases.toutDeselectionner();
		assertEquals("", cases.getValeur());
	}

	/** Onglets : un composant se trouve par son nom dans n'importe quel onglet, se place en tête, et l'onglet se met en page. */
	@Test
	public void onglets() throws Exception {
		GLSHashMap config = new GLSHashMap();
		config.put("nom", "commentaire");
		config.put("libelle", "Commentaire");
		config.put("valeur", "rien à signaler");
		GLSTextBox texte = new GLSTextBox(config);
		GLSLabelBox etiquette = new GLSLabelBox("route", "Route", null, "D12", 20);

		OngletGLS premier = new OngletGLS("premier", "Premier");
		premier.ajouterComposant(etiquette);
		premier.ajouterComposant(texte);
		OngletGLS second = new OngletGLS("second", "Second");
		second.ajouterComposant(new GLSLabelBox("pr", "PR", null, "12", 20));
		OngletsGLS onglets = new OngletsGLS();
		onglets.add(premier);
		onglets.add(second);

		assertSame(texte, onglets.getComposant("commentaire"));
		assertEquals("rien à signaler", onglets.getComposant("commentaire").getString());
		try {
			onglets.getComposant("inconnu");
			fail();
		} catch (Exception e) {
			// aucun onglet n'a ce composant
		}
		premier.reorganiserComposants(new String[] { "commentaire" });
		assertSame(texte, premier.getComposants().get(0));
		assertEquals(3, onglets.getComposantsDynamiques().size());
		// les deux composants, puis le vide qui les garde en haut
		assertEquals(3, premier.getPanneau().getComponentCount());
	}
}

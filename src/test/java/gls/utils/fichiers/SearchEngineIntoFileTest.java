package gls.utils.fichiers;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SearchEngineIntoFileTest {

	/**
	 * Chaque occurrence reçoit son pourcentage du plus grand nombre d'occurrences, la liste étant
	 * rangée par nombre croissant quel que soit l'ordre des textes.
	 */
	@Test
	public void pourcentagesDesOccurrences() {
		SearchEngineIntoFile recherche = new SearchEngineIntoFile();
		String peu = "la route est fermée";
		String beaucoup = "route barrée, route fermée, route coupée, prendre la route";
		for (List<String> textes : Arrays.asList(Arrays.asList(peu, beaucoup), Arrays.asList(beaucoup, peu))) {
			List<Occurrence> liste = recherche.searchXword(textes, "route");
			recherche.getListeWithPercentAttribute(liste);
			assertEquals(25f, liste.get(0).getPourcentage(), 0);
			assertEquals("25%", liste.get(0).getPoucentageAvecSymbole());
			assertEquals(100f, liste.get(1).getPourcentage(), 0);
		}
	}
}

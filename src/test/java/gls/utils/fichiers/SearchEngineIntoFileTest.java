package gls.utils.fichiers;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SearchEngineIntoFileTest {

	/** Chaque occurrence reçoit son pourcentage du plus grand nombre d'occurrences. */
	@Test
	public void pourcentagesDesOccurrences() {
		SearchEngineIntoFile recherche = new SearchEngineIntoFile();
		List<Occurrence> liste = recherche.searchXword(Arrays.asList("la route est fermée", "route barrée, route fermée, route coupée, prendre la route"),
				"route");
		recherche.getListeWithPercentAttribute(liste);
		assertEquals(25f, liste.get(0).getPourcentage(), 0);
		assertEquals("25%", liste.get(0).getPoucentageAvecSymbole());
		assertEquals(100f, liste.get(1).getPourcentage(), 0);
	}
}

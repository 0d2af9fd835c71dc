/*
 * Checks the network loaders against the sample network: axis types with their descriptions, axes
 * kept only when they have sectors in a centre, sectors by type and by axis, secondary sectors by
 * centre, and the splitting of a sector's precipitation mask into flags. Each test builds its
 * objects from known ids and compares them with the sample rows.
 */
package prism.services.bulletin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReseauTest extends BaseDeTest {

	@Test
	public void typeAxeRecupInfoBdd() {
		TypeAxe typeAxe = new TypeAxe();
		typeAxe.RecupInfoBdd(2);
		assertEquals("Route nationale", typeAxe.getNom());
		assertEquals("Moyenne", typeAxe.getDifficulte());
		assertEquals("Neige fréquente", typeAxe.getMeteo());
		assertEquals("400 à 1100 m", typeAxe.getAltitude());
		assertEquals("Hivernales", typeAxe.getConditions());
	}

	@Test
	public void setAxesGardeLesAxesQuiOntDesSecteursDansLeCentre() {
		TypeAxe nationales = new TypeAxe(2, "Route nationale");
		// Among national roads only N90 has sectors in Albertville; asking again for Modane
		// replaces the list, which now starts with N6.
		nationales.setAxes("Albertville", 10);
		assertEquals(1, nationales.getNbAxes());
		assertEquals("N90", nationales.getAxe(0).getNom());
		assertEquals(2, nationales.getAxe(0).getOrdre());
		nationales.setAxes("Modane", 10);
		assertEquals("N6", nationales.getAxe(0).getNom());
	}

	@Test
	public void typeAxeSetSecteursDuCentre() {
		TypeAxe nationales = new TypeAxe(2, "Route nationale");
		// Takes the centre's id, not its name; the two sectors come in axis order, then by id.
		nationales.setSecteurs(1);
		assertEquals(2, nationales.getNbSecteurs());
		assertEquals(3, nationales.getSecteur(0).getId());
		assertEquals("N2", nationales.getSecteur(1).getNiveauService());
	}

	@Test
	public void axeRecupInfoBdd() {
		Axe axe = new Axe();
		axe.RecupInfoBdd(3);
		assertEquals("N6", axe.getNom());
		assertEquals(1, axe.getOrdre());
		assertEquals("Raclage", axe.getIntervention());
		assertEquals(1, axe.getPrecipitation());
		assertEquals("Chaînes conseillées", axe.getRemarques());
	}

	@Test
	public void axeSetSecteursFiltreLeCentreEtLimite() {
		Axe a43 = new Axe(1, "A43");
		a43.setSecteurs("Albertville", 10);
		assertEquals(1, a43.getNbSecteurs());
		assertEquals(1, a43.getSecteur(0).getId());
		Axe n90 = new Axe(2, "N90");
		// The limit of 1 cuts N90's list to one sector, and the count follows the list.
		n90.setSecteurs("Albertville", 1);
		assertEquals(1, n90.getSecteurs().size());
		assertEquals(1, n90.getNbSecteurs());
	}

	@Test
	public void axeSetSecteursSecondaireDuCentre() {
		Axe n90 = new Axe(2, "N90");
		n90.setSecteursSecondaire(1);
		assertEquals(1, n90.getNbSecteursSecondaire());
		SecteurSecondaire secondaire = n90.getSecteurSecondaire(0);
		assertEquals(2, secondaire.getIdAxe());
		assertEquals("Albertville", secondaire.getNomCT());
		assertEquals("06:00", secondaire.gethAppel());
		// Centre 2 has no secondary sector on N90, so reloading empties the list instead of adding
		// to it.
		n90.setSecteursSecondaire(2);
		assertEquals(0, n90.getNbSecteursSecondaire());
	}

	@Test
	public void secteurRecupInfoBdd() {
		Secteur secteur = new Secteur();
		secteur.RecupInfoBdd(3);
		assertEquals("N90 Albertville - Moûtiers", secteur.getNom());
		assertEquals("N2", secteur.getNiveauService());
		assertEquals("N90", secteur.getNomAxe());
		assertEquals("Albertville", secteur.getNomCT());
	}

	@Test
	public void secteurRecupInfoBdd2DecodeLeMasque() {
		Secteur secteur = new Secteur();
		// Reading splits the stored mask into rain, ice and snow flags; updatePrecipitation
		// recombines rain and ice into 6.
		secteur.RecupInfoBdd2(3);
		assertEquals("Verglas", secteur.getEtatChaussee());
		assertEquals("Plaques isolées", secteur.getRemarques());
		assertEquals("05:40", secteur.gethAppel());
		assertEquals(1, secteur.getPrecipitationPluie());
		assertEquals(1, secteur.getPrecipitationVerglas());
		assertEquals(0, secteur.getPrecipitationNeige());
		secteur.updatePrecipitation();
		assertEquals(6, secteur.getPrecipitation());
	}

	@Test
	public void secteurSecondaireRecupInfoBdd() {
		SecteurSecondaire secondaire = new SecteurSecondaire();
		// Row 2 lies on axis 3; its centre name comes from the join with ct.
		secondaire.RecupInfoBdd(2);
		assertEquals(3, secondaire.getIdAxe());
		assertEquals("Modane", secondaire.getNomCT());
		assertEquals("Enneigée", secondaire.getEtatChaussee());
		assertEquals(1, secondaire.getPrecipitation());
		assertEquals("05:00", secondaire.gethAppel());
	}
}

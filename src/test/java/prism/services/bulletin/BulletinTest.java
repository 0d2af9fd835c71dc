/*
 * Tests saving and reading back bulletins, patrols and conditions against the sample network that
 * BaseDeTest reloads before each test. It checks that saving writes back only the conditions of
 * loaded objects, that the newest bulletin is chosen per centre, that all axis types load, that
 * patrols are counted by centre and day, and that a database failure surfaces as MyException.
 */
package prism.services.bulletin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Calendar;

import org.junit.Test;

import prism.services.MyException;

public class BulletinTest extends BaseDeTest {

	/**
	 * Saves a bulletin with no axis types loaded, so only its own fields matter to the tests that
	 * call it.
	 */
	private static Bulletin enregistrer(String redacteur) {
		Bulletin bulletin = new Bulletin("Albertville");
		bulletin.setNomCT("Albertville");
		bulletin.setRedacteur(redacteur);
		bulletin.enregistrerBdd();
		return bulletin;
	}

	@Test
	public void enregistrerBddEcritLeBulletinEtLesConditions() {
		Bulletin bulletin = new Bulletin("Albertville");
		bulletin.setNomCT("Albertville");
		bulletin.setRedacteur("Martin");
		bulletin.setNbCamion(3);
		bulletin.setTypesAxe();
		// Index 1 in id order is the national road type; its first axis in Albertville is N90,
		// read back below by its id 2.
		TypeAxe nationales = bulletin.getTypeAxe(1);
		nationales.setAxes("Albertville", 10);
		Axe n90 = nationales.getAxe(0);
		n90.setSecteurs("Albertville", 10);
		n90.setSecteursSecondaire(1);
		n90.setEtatChaussee("Enneigée");
		Secteur secteur = n90.getSecteur(0);
		secteur.setConditionCirculation("C3");
		secteur.sethAppel("07:10");
		secteur.setPrecipitationNeige(1);
		n90.getSecteurSecondaire(0).setRemarques("Chaînes");
		bulletin.enregistrerBdd();

		Bulletin relu = new Bulletin();
		relu.RecupInfoBdd(bulletin.getId());
		assertEquals("Albertville", relu.getNomCT());
		assertEquals("Martin", relu.getRedacteur());
		assertEquals(3, relu.getNbCamion());
		assertEquals(1, relu.getNumSituation());
		assertEquals(bulletin.getDatetime(), relu.getDatetime());
		Axe axeRelu = new Axe();
		axeRelu.RecupInfoBdd(2);
		assertEquals("Enneigée", axeRelu.getEtatChaussee());
		// Remarks were never loaded into the axis, so saving replaced the stored value with null.
		assertNull(axeRelu.getRemarques());
		Secteur secteurRelu = new Secteur();
		secteurRelu.RecupInfoBdd2(secteur.getId());
		assertEquals("C3", secteurRelu.getConditionCirculation());
		assertEquals("07:10", secteurRelu.gethAppel());
		// The flag was changed without updatePrecipitation: the mask is written as it stands.
		assertEquals(0, secteurRelu.getPrecipitation());
		SecteurSecondaire secondaireRelu = new SecteurSecondaire();
		secondaireRelu.RecupInfoBdd(1);
		assertEquals("Chaînes", secondaireRelu.getRemarques());
		// Row 2 lies on another axis in Modane, outside the loaded list, so the save leaves its
		// remarks as loaded.
		SecteurSecondaire autreCentre = new SecteurSecondaire();
		autreCentre.RecupInfoBdd(2);
		assertEquals("", autreCentre.getRemarques());
	}

	@Test
	public void dernierBulletinDuCentre() {
		Bulletin vide = new Bulletin("Albertville");
		// With no bulletin yet, the id stays 0 and the writer null.
		vide.getDernierBulletin("Albertville");
		assertEquals(0, vide.getId());
		assertNull(vide.getRedacteur());
		assertEquals(0, new Patrouille().getIdDernierBulletin("Albertville"));

		enregistrer("Martin");
		// Both Albertville bulletins may share one datetime; the id tiebreak makes Durand's the
		// newest, and the Modane one must not count.
		Bulletin dernier = enregistrer("Durand");
		Bulletin autreCentre = new Bulletin("Modane");
		autreCentre.setNomCT("Modane");
		autreCentre.enregistrerBdd();
		assertEquals(dernier.getId(), new Patrouille().getIdDernierBulletin("Albertville"));
		Bulletin relu = new Bulletin("Albertville");
		relu.getDernierBulletin("Albertville");
		assertEquals(dernier.getId(), relu.getId());
		assertEquals("Durand", relu.getRedacteur());
	}

	@Test
	public void setTypesAxeChargeTousLesTypes() {
		Bulletin bulletin = new Bulletin();
		bulletin.setTypesAxe();
		assertEquals(2, bulletin.getNbTypesAxe());
		assertEquals(1, bulletin.getTypeAxe(0).getId());
		assertEquals("Route nationale", bulletin.getTypeAxe(1).getNom());
	}

	@Test
	public void patrouillesDuCentreEtDuJour() {
		Patrouille premiere = new Patrouille("Albertville");
		premiere.setHeure("06");
		premiere.enregistrerBdd();
		Patrouille seconde = new Patrouille("Albertville");
		seconde.setHeure("09");
		seconde.setMinute("30");
		seconde.enregistrerBdd();
		// A Modane patrol and one on another date prove that the count filters on both centre and
		// day.
		new Patrouille("Modane").enregistrerBdd();
		Patrouille autreJour = new Patrouille("Albertville");
		autreJour.setDate("01/01/2020");
		autreJour.enregistrerBdd();

		Bulletin bulletin = new Bulletin("Albertville");
		bulletin.setNomCT("Albertville");
		bulletin.getPatrouilles();
		assertEquals(2, bulletin.getNbCamion());

		Patrouille relue = new Patrouille();
		// The 09:30 patrol was inserted last, so the highest-id ordering returns it.
		relue.RecupInfoBdd("Albertville", Calendar.getInstance());
		assertEquals("09", relue.getHeure());
		assertEquals("30", relue.getMinute());
		assertEquals("Albertville", relue.getNomCT());
		Calendar veille = Calendar.getInstance();
		veille.add(Calendar.DAY_OF_MONTH, -1);
		Patrouille aucune = new Patrouille();
		// The only other Albertville patrol is dated 2020, so nothing matches and the fields stay
		// null.
		aucune.RecupInfoBdd("Albertville", veille);
		assertNull(aucune.getNomCT());
	}

	@Test
	public void uneErreurDeLaBaseDevientMyException() throws Exception {
		// Without the table the count query fails, and lister wraps the SQLException in
		// MyException.
		executer("DROP TABLE patrouille");
		assertThrows(MyException.class, () -> new Bulletin().getPatrouilles());
	}
}

import prism.services.bulletin.Axe;
import prism.services.bulletin.Bulletin;
import prism.services.bulletin.Patrouille;
import prism.services.bulletin.Secteur;
import prism.services.bulletin.TypeAxe;

/**
 * Writes a bulletin for a centre and reads it back from MariaDB.
 * Arguments: the centre's id, its name, the writer's name and a traffic condition for the
 * centre's first sector, for example: 1 Albertville Martin C2
 */
public class Exemple {

	public static void main(String[] args) {
		int idCT = Integer.parseInt(args[0]);
		String nomCT = args[1];
		Bulletin bulletin = new Bulletin(nomCT);
		bulletin.setNomCT(nomCT);
		bulletin.setRedacteur(args[2]);
		bulletin.setTypesAxe();
		Secteur premier = null;
		for (TypeAxe typeAxe : bulletin.getTypesAxe()) {
			typeAxe.setAxes(nomCT, 100);
			for (Axe axe : typeAxe.getAxes()) {
				// The axis's own conditions, so that saving the bulletin writes them back unchanged.
				axe.RecupInfoBdd(axe.getId());
				axe.setSecteurs(nomCT, 100);
				for (Secteur secteur : axe.getSecteurs()) {
					secteur.RecupInfoBdd2(secteur.getId());
					if (premier == null) {
						premier = secteur;
					}
				}
				axe.setSecteursSecondaire(idCT);
			}
		}
		if (premier == null) {
			System.out.println("Le centre « " + nomCT + " » n'a aucun axe.");
		} else {
			premier.setConditionCirculation(args[3]);
		}
		new Patrouille(nomCT).enregistrerBdd();
		bulletin.getPatrouilles();
		bulletin.enregistrerBdd();

		Bulletin relu = new Bulletin(nomCT);
		relu.getDernierBulletin(nomCT);
		System.out.println("Bulletin " + relu.getId() + " du " + relu.getDate() + " à " + relu.getHeure()
				+ ", situation " + relu.getNumSituation() + ", rédacteur " + relu.getRedacteur()
				+ ", camions " + relu.getNbCamion());
		for (TypeAxe typeAxe : bulletin.getTypesAxe()) {
			for (Axe axe : typeAxe.getAxes()) {
				for (Secteur secteur : axe.getSecteurs()) {
					Secteur lu = new Secteur();
					lu.RecupInfoBdd(secteur.getId());
					lu.RecupInfoBdd2(secteur.getId());
					System.out.println("  " + lu.getNomAxe() + " / " + lu.getNom() + " : circulation " + lu.getConditionCirculation()
							+ ", chaussée " + lu.getEtatChaussee() + ", intervention " + lu.getIntervention()
							+ ", précipitations " + lu.getPrecipitation() + ", appel " + lu.gethAppel());
				}
			}
		}
	}
}

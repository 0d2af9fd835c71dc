/*
 * Carries one Axe record: its id, nom, ordre, text fields for traffic, road state, intervention
 * and remarques, a precipitation int, and two lists, one of Secteur and one of SecteurSecondaire.
 * Each list can be set directly, or loaded by an overload that asks a fresh ServiceBDBulletin for
 * it using this axe's id, so id must be set before those calls. The loading overloads also set the
 * matching count field to the list size, while the plain list setters leave the count untouched.
 * RecupInfoBdd hands this object itself to the service along with a database id.
 */
package prism.services.bulletin;

import java.util.List;

import prism.services.MyException;

public class Axe {
	int id;
	String nom;
	List<Secteur> secteurs;
	int nbSecteurs;
	int ordre;
	List<SecteurSecondaire> secteursSecondaire;
	int nbSecteursSecondaire;
	String conditionCirculation;
	String etatChaussee;
	String intervention;
	String remarques;
	int precipitation;
	
	/**
	 * Only this constructor sets remarques to an empty string; the other constructor leaves it
	 * null.
	 */
	public Axe(){
		remarques = "";
	}
	
	public Axe(int _id, String _nom){
		id = _id;
		nom = _nom;
	}	

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public List<Secteur> getSecteurs() {
		return secteurs;
	}

	public void setSecteurs(List<Secteur> secteurs) {
		this.secteurs = secteurs;
	}
	
	public int getNbSecteurs() {
		return nbSecteurs;
	}

	public void setNbSecteurs(int nbSecteurs) {
		this.nbSecteurs = nbSecteurs;
	}
	
	/**
	 * The nbSecteurs argument only goes to the query; the stored count is then taken from the
	 * returned list, which must not be null.
	 */
	public void setSecteurs(String nomCTPrisme, int nbSecteurs){
		ServiceBDBulletin serviceBDBulletin = new ServiceBDBulletin();
		secteurs = serviceBDBulletin.getSecteursAxe(id, nomCTPrisme, nbSecteurs);
		this.nbSecteurs = secteurs.size();
	}
		
	/**
	 * Needs secteurs loaded first; an index outside 0..size-1 throws from List.get.
	 */
	public Secteur getSecteur(int indexSecteur){					
			return this.secteurs.get(indexSecteur);
	}
	
	public List<SecteurSecondaire> getSecteursSecondaire() {
		return secteursSecondaire;
	}

	public void setSecteursSecondaire(List<SecteurSecondaire> secteursSecondaire) {
		this.secteursSecondaire = secteursSecondaire;
	}
	
	/**
	 * Queries by this axe's id and the given idCT, then sets the count from the returned list's
	 * size.
	 */
	public void setSecteursSecondaire(int idCT){
		ServiceBDBulletin serviceBDBulletin = new ServiceBDBulletin();
		secteursSecondaire = serviceBDBulletin.getSecteursSecondaire(id, idCT);
		nbSecteursSecondaire = secteursSecondaire.size();
	}
	
	public SecteurSecondaire getSecteurSecondaire(int indexSecteurSecondaire){					
		return this.secteursSecondaire.get(indexSecteurSecondaire);
	}
	
	public int getNbSecteursSecondaire() {
		return nbSecteursSecondaire;
	}

	public void setNbSecteursSecondaire(int nbSecteursSecondaire) {
		this.nbSecteursSecondaire = nbSecteursSecondaire;
	}

	public String getConditionCirculation() {
		return conditionCirculation;
	}

	public void setConditionCirculation(String conditionCirculation) {
		this.conditionCirculation = conditionCirculation;
	}

	public String getEtatChaussee() {
		return etatChaussee;
	}

	public void setEtatChaussee(String etatChaussee) {
		this.etatChaussee = etatChaussee;
	}

	public String getIntervention() {
		return intervention;
	}

	public void setIntervention(String intervention) {
		this.intervention = intervention;
	}

	public int getPrecipitation() {
		return precipitation;
	}

	public void setPrecipitation(int precipitation) {
		this.precipitation = precipitation;
	}	
	
	public int getOrdre() {
		return ordre;
	}

	public void setOrdre(int ordre) {
		this.ordre = ordre;
	}

	public void RecupInfoBdd(int idBDD) throws MyException {
		ServiceBDBulletin serviceBDBulletin = new ServiceBDBulletin();
		serviceBDBulletin.recupInfoAxe(this, idBDD);
	}	

	public String getRemarques() {
		return remarques;
	}

	public void setRemarques(String remarques) {
		this.remarques = remarques;
	}

}

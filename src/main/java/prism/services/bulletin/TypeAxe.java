/*
 * Groups Axe objects and Secteur objects under one TypeAxe, with text fields for difficulte,
 * meteo, altitude and conditions. The lists are either set directly or loaded by overloads that
 * query a fresh ServiceBDBulletin with this object's id, so id must be set first. Only those
 * loading overloads refresh nbAxes and nbSecteurs.
 */
package prism.services.bulletin;

import java.util.List;

import prism.services.MyException;

public class TypeAxe {
	
	int id;
	String nom;
	List<Axe> axes;
	String difficulte;
	String meteo;
	String altitude;
	String conditions;	
	int nbAxes;
	List<Secteur> secteurs;
	int nbSecteurs;	

	
	public TypeAxe(){
	}
	
	public TypeAxe(int _id, String _nom){
		id = _id;
		nom = _nom;
	}	
	
	public void RecupInfoBdd(int idBDD) throws MyException {
		ServiceBDBulletin serviceBDBulletin = new ServiceBDBulletin();
		serviceBDBulletin.recupInfoTypeAxe(this, idBDD);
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
	
	public List<Axe> getAxes() {
		return axes;
	}

	public void setAxes(List<Axe> axes) {
		this.axes = axes;
	}
	
	/**
	 * Requires axes loaded; an out-of-range index throws from List.get.
	 */
	public Axe getAxe(int indexAxe){					
		return this.axes.get(indexAxe);
}

	/**
	 * The nbAxes argument only shapes the query; the field is then reset to the size of the
	 * returned list, which must not be null.
	 */
	public void setAxes(String nomCTPrisme, int nbAxes){
			ServiceBDBulletin serviceBDBulletin = new ServiceBDBulletin();
			axes = serviceBDBulletin.getAxes(id, nomCTPrisme, nbAxes);
			this.nbAxes = axes.size();
	}

	
	public String getDifficulte() {
		return difficulte;
	}

	public void setDifficulte(String difficulte) {
		this.difficulte = difficulte;
	}

	public String getMeteo() {
		return meteo;
	}

	public void setMeteo(String meteo) {
		this.meteo = meteo;
	}

	public String getAltitude() {
		return altitude;
	}

	public void setAltitude(String altitude) {
		this.altitude = altitude;
	}

	public String getConditions() {
		return conditions;
	}

	public void setConditions(String conditions) {
		this.conditions = conditions;
	}

	public int getNbAxes() {
		return nbAxes;
	}

	public void setNbAxes(int nbAxes) {
		this.nbAxes = nbAxes;
	}
	
	public List<Secteur> getSecteurs() {
		return secteurs;
	}

	public void setSecteurs(List<Secteur> secteurs) {
		this.secteurs = secteurs;
	}
	
	/**
	 * Looks up by this type's id and the given idCT.
	 */
	public void setSecteurs(int idCT){
		ServiceBDBulletin serviceBDBulletin = new ServiceBDBulletin();
		secteurs = serviceBDBulletin.getSecteursTypeAxe(id, idCT);
		nbSecteurs = secteurs.size();
	}	

	/**
	 * Requires secteurs loaded; an out-of-range index throws from List.get.
	 */
	public Secteur getSecteur(int indexSecteur){					
			return this.secteurs.get(indexSecteur);
	}	
	
	public int getNbSecteurs() {
		return nbSecteurs;
	}

	public void setNbSecteurs(int nbSecteurs) {
		this.nbSecteurs = nbSecteurs;
	}	

	
}

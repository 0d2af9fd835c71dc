/*
 * Models one Bulletin: its creation date and time as strings, a numSituation, redacteur, nomCT, a
 * truck count and the list of TypeAxe it covers. Both constructors stamp the current moment in
 * three formats. Every database step goes through a fresh ServiceBDBulletin, either passing this
 * object in to save or load it, or reading back a value or a list. getDernierBulletin chains the
 * id lookup to RecupInfoBdd, and getPatrouilles reads nomCT and date, so those fields must hold
 * the wanted values first.
 */
package prism.services.bulletin;

import java.util.Calendar;
import java.util.List;

import prism.services.MyException;

public class Bulletin {	
	int id;
	String date;
	String heure;
	String datetime;
	int numSituation;
	String redacteur;
	String nomCT;
	int nbCamion; 
	List<TypeAxe> typesAxe;
	int nbTypesAxe;
	int typeBulletin;
	
	public Bulletin(){
		Calendar cal = Calendar.getInstance();
		
		//date et heure
		String jour = Integer.valueOf(cal.get(Calendar.DAY_OF_MONTH)).toString();
		// Pads single-digit parts to two characters: day 5 becomes "05", Calendar.MONTH counts
		// from 0 so its value 2 gives 2 + 1 = "03", and hour 9 with minute 7 gives heure "09:07".
		if (jour.length()<2){
			jour = "0" + jour;  
		}
		String mois = Integer.valueOf((cal.get(Calendar.MONTH))+1).toString();  				
		if (mois.length()<2){
			mois = "0" + mois;  
		}  					
		this.date = jour + "/" + mois + "/" + cal.get(Calendar.YEAR);
		String heures = Integer.valueOf(cal.get(Calendar.HOUR_OF_DAY)).toString();
		if (heures.length()<2){
			heures = "0" + heures;
		}
		String minute = Integer.valueOf(cal.get(Calendar.MINUTE)).toString();		
		if (minute.length()<2){
			minute = "0" + minute;
		}			
		this.heure = heures + ":" + minute;	
		// datetime puts the same parts year first, as year/mois/jour heures:minute, while date
		// stays jour/mois/year.
		this.datetime = cal.get(Calendar.YEAR) + "/" + mois + "/" + jour + " " + heures + ":" + minute;
		// The no-argument form always starts at situation 1 and typeBulletin 0.
		this.numSituation = 1;	
		this.typeBulletin = 0;
		
	}
	
	public Bulletin(String nomCTPrisme){
		Calendar cal = Calendar.getInstance();
		
		//date et heure
		String jour = Integer.valueOf(cal.get(Calendar.DAY_OF_MONTH)).toString();
		if (jour.length()<2){
			jour = "0" + jour;  
		}
		String mois = Integer.valueOf((cal.get(Calendar.MONTH))+1).toString();  				
		if (mois.length()<2){
			mois = "0" + mois;  
		}  					
		this.date = jour + "/" + mois + "/" + cal.get(Calendar.YEAR);
		String heures = Integer.valueOf(cal.get(Calendar.HOUR_OF_DAY)).toString();
		if (heures.length()<2){
			heures = "0" + heures;
		}
		String minute = Integer.valueOf(cal.get(Calendar.MINUTE)).toString();		
		if (minute.length()<2){
			minute = "0" + minute;
		}			
		this.heure = heures + ":" + minute;	
		this.datetime = cal.get(Calendar.YEAR) + "/" + mois + "/" + jour + " " + heures + ":" + minute;
		// The name is only tested here and is not stored in nomCT: a null or empty name gives
		// numSituation 0, and any other name gives 1.
		if (nomCTPrisme != null && !nomCTPrisme.equals("")){
			this.numSituation = 1;
		} else {
			this.numSituation = 0;
		}		
		this.typeBulletin = 0;
		
	}	
	
	public void getDernierBulletin(String nomCTPrisme) throws MyException {
		int idDernierBulletin = getIdDernierBulletin(nomCTPrisme);
		// An id of 0 is taken as no previous bulletin, and the fields then keep their constructor
		// values.
		if (idDernierBulletin != 0) {
			RecupInfoBdd(idDernierBulletin);
		}
	}
	
	public int getIdDernierBulletin(String nomCTPrisme) throws MyException {
		ServiceBDBulletin serviceBDBulletin = new ServiceBDBulletin();
		return serviceBDBulletin.getIdDernierBulletin(nomCTPrisme);
	}
	
	public void enregistrerBdd() throws MyException {
		ServiceBDBulletin serviceBDBulletin = new ServiceBDBulletin();
		serviceBDBulletin.enregistrerBulletin(this);
	}		
		
	public void RecupInfoBdd(int idBDD) throws MyException {
		ServiceBDBulletin serviceBDBulletin = new ServiceBDBulletin();
		serviceBDBulletin.recupInfoBulletin(this, idBDD);
	}		

	public void getPatrouilles() throws MyException {
		ServiceBDBulletin serviceBDBulletin = new ServiceBDBulletin();
		// Counts for nomCT and the jour/mois/year date string; neither constructor sets nomCT, so
		// it must be set before this call.
		nbCamion = serviceBDBulletin.getNbPatrouilles(nomCT, date);
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getHeure() {
		return heure;
	}

	public void setHeure(String heure) {
		this.heure = heure;
	}

	public int getNumSituation() {
		return numSituation;
	}

	public void setNumSituation(int numSituation) {
		this.numSituation = numSituation;
	}

	public String getRedacteur() {
		return redacteur;
	}

	public void setRedacteur(String redacteur) {
		this.redacteur = redacteur;
	}

	public String getNomCT() {
		return nomCT;
	}

	public void setNomCT(String nomCT) {
		this.nomCT = nomCT;
	}

	public int getNbCamion() {
		return nbCamion;
	}

	public void setNbCamion(int nbCamion) {
		this.nbCamion = nbCamion;
	}

	public List<TypeAxe> getTypesAxe() {
		return typesAxe;
	}

	public void setTypesAxe(List<TypeAxe> typesAxe) {
		this.typesAxe = typesAxe;
	}
	
	/**
	 * Requires typesAxe loaded; an out-of-range index throws from List.get.
	 */
	public TypeAxe getTypeAxe(int indexTypeAxe){					
		return this.typesAxe.get(indexTypeAxe);
}
	
	public void setTypesAxe(){
		ServiceBDBulletin serviceBDBulletin = new ServiceBDBulletin();
		// The count follows the returned list's size, so the service must not return null here.
		typesAxe = serviceBDBulletin.getTypesAxe();
		nbTypesAxe = typesAxe.size();
	}

	public int getNbTypesAxe() {
		return nbTypesAxe;
	}

	public void setNbTypesAxe(int nbTypesAxe) {
		this.nbTypesAxe = nbTypesAxe;
	}

	
	public int getTypeBulletin() {
		return typeBulletin;
	}

	public void setTypeBulletin(int typeBulletin) {
		this.typeBulletin = typeBulletin;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}	


}

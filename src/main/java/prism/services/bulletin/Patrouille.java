package prism.services.bulletin;

import java.util.Calendar;

import prism.services.MyException;

/**
 * A patrol stamped with today's date as "dd/MM/yyyy". heure and minute are separate strings,
 * filled only through their setters.
 */
public class Patrouille {
	
	String date;
	String time;
	String heure;
	String minute;
	String nomCT;
	
	/**
	 * time starts as an empty string. heure, minute and nomCT stay null.
	 */
	public Patrouille(){
		Calendar cal = Calendar.getInstance();
		
		//date et heure
		String jour = Integer.valueOf(cal.get(Calendar.DAY_OF_MONTH)).toString(); 
		if (jour.length()<2){ // ajout d'un zéro devant le jour du mois si c'est inférieur à 10 (i.e. plus qu'un chiffre)
			jour = "0" + jour; 
		}
		String mois = Integer.valueOf((cal.get(Calendar.MONTH))+1).toString(); //le +1 est pour remedier au problème de deacalge de mois dans Calenadre classe Java ( 0: janv. etc.)
		if (mois.length()<2){ // ajout d'un zéro devant le mois si c'est inférieur à 10 (i.e. un seul chiffre)
			mois = "0" + mois; 
		}  		
		// Day first, with the year unpadded. For example, day 7 of Calendar.MONTH 10 gives
		// "07/11/" plus the year.
		this.date = jour + "/" + mois + "/" + cal.get(Calendar.YEAR);
		this.time = "";		
		
	}
	
	/**
	 * Unlike the no-argument constructor, time is not set here and stays null. Only nomCT comes
	 * from the argument.
	 */
	public Patrouille(String nomCTPrisme){
		Calendar cal = Calendar.getInstance();
		
		//date et heure
		String jour = Integer.valueOf(cal.get(Calendar.DAY_OF_MONTH)).toString(); 
		if (jour.length()<2){ // ajout d'un zéro devant le jour du mois si c'est inférieur à 10 (i.e. plus qu'un chiffre)
			jour = "0" + jour; 
		}
		String mois = Integer.valueOf((cal.get(Calendar.MONTH))+1).toString(); //le +1 est pour remedier au problème de deacalge de mois dans Calenadre classe Java ( 0: janv. etc.)
		if (mois.length()<2){ // ajout d'un zéro devant le mois si c'est inférieur à 10 (i.e. un seul chiffre)
			mois = "0" + mois; 
		}  		
		this.date = jour + "/" + mois + "/" + cal.get(Calendar.YEAR);
		// Stored as given, including null or empty.
		this.nomCT = nomCTPrisme;
	}	
	
	public int getIdDernierBulletin(String nomCTPrisme) throws MyException {
		ServiceBDBulletin serviceBDBulletin = new ServiceBDBulletin();
		return serviceBDBulletin.getIdDernierBulletin(nomCTPrisme);
	}
	
	public void enregistrerBdd() throws MyException {
		ServiceBDBulletin serviceBDBulletin = new ServiceBDBulletin();
		serviceBDBulletin.enregistrerPatrouille(this);
	}
	
	public void RecupInfoBdd(String nomCTPrisme, Calendar jourPatrouille) throws MyException {
		ServiceBDBulletin serviceBDBulletin = new ServiceBDBulletin();
		// The day as the constructor writes it: dd/MM/ and the year unpadded.
		String jour = String.format("%02d/%02d/%d", jourPatrouille.get(Calendar.DAY_OF_MONTH),
				jourPatrouille.get(Calendar.MONTH) + 1, jourPatrouille.get(Calendar.YEAR));
		serviceBDBulletin.recupInfoPatrouille(this, nomCTPrisme, jour);
	}
	
	public String getNomCT() {
		return nomCT;
	}

	public void setNomCT(String nomCT) {
		this.nomCT = nomCT;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getHeure() {
		return heure;
	}

	public void setHeure(String heure) {
		this.heure = heure;
	}

	public String getMinute() {
		return minute;
	}

	public void setMinute(String minute) {
		this.minute = minute;
	}
}

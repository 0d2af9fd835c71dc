/*
 * Holds the status of the secondary sectors of one axe, keyed by idAxe and nomCT, with text
 * fields, remarques, hAppel and a precipitation int. Unlike Secteur, precipitation is stored as
 * given, with no split into flags. Loading passes this object to ServiceBDBulletin's
 * recupInfoSecteurSecondaire.
 */
package prism.services.bulletin;

import prism.services.MyException;

public class SecteurSecondaire {
	int idAxe;
	String conditionCirculation;
	String etatChaussee;
	String intervention;	
	int precipitation;
	String nomCT;	
	String remarques;
	String hAppel;
	
	/**
	 * Both constructors set the three text fields to empty strings and precipitation to 0;
	 * remarques and hAppel stay null, and here idAxe also stays 0 and nomCT null.
	 */
	public SecteurSecondaire(){
		conditionCirculation = "";
		etatChaussee = "";
		intervention = "";
		precipitation = 0;
	}
	
	public SecteurSecondaire(int _idAxe, String _nomCT){
		idAxe = _idAxe;
		nomCT = _nomCT;
		conditionCirculation = "";
		etatChaussee = "";
		intervention = "";
		precipitation = 0;
	}

	public void RecupInfoBdd(int id) throws MyException {
		ServiceBDBulletin serviceBDBulletin = new ServiceBDBulletin();
		serviceBDBulletin.recupInfoSecteurSecondaire(this, id);
	}		
	
	public int getIdAxe() {
		return idAxe;
	}

	public void setIdAxe(int idAxe) {
		this.idAxe = idAxe;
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

	/**
	 * Any int is accepted as is; nothing here checks its range.
	 */
	public void setPrecipitation(int precipitation) {
		this.precipitation = precipitation;
	}

	public String getRemarques() {
		return remarques;
	}

	public void setRemarques(String remarques) {
		this.remarques = remarques;
	}

	public String getNomCT() {
		return nomCT;
	}

	public void setNomCT(String nomCT) {
		this.nomCT = nomCT;
	}

	public String gethAppel() {
		return hAppel;
	}

	public void sethAppel(String hAppel) {
		this.hAppel = hAppel;
	}	

}

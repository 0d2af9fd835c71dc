/*
 * Holds one Secteur of an axe: id, nom, niveauService, text status fields, remarques, hAppel, and
 * a precipitation mask mirrored by three 0/1 flags. setPrecipitation splits a mask into the flags
 * and updatePrecipitation rebuilds the mask from them, so code that edits the flags one by one
 * must call updatePrecipitation before reading the mask. Both constructors set the status texts
 * and hAppel to empty strings and every precipitation value to 0, leaving remarques, nomCT and
 * nomAxe null. Database loading passes this object to ServiceBDBulletin through two separate
 * methods.
 */
package prism.services.bulletin;

import prism.services.MyException;

public class Secteur {
	int id;
	String niveauService;
	String nom;
	String conditionCirculation;
	String etatChaussee;
	String intervention;	
	int precipitation;
	int precipitationNeige;
	int precipitationVerglas;
	int precipitationPluie;
	String nomCT;
	String nomAxe;
	String remarques;
	String hAppel;
	
	public Secteur(){
		conditionCirculation = "";
		etatChaussee = "";
		intervention = "";
		precipitation = 0;
		precipitationNeige = 0;
		precipitationVerglas = 0;
		precipitationPluie = 0;
		hAppel = "";
	}
	
	/**
	 * Builds a secteur with its identity fields set and the same empty defaults as the no-argument
	 * constructor.
	 */
	public Secteur(int _id, String _nom, String _niveauService){
		id = _id;
		nom = _nom;
		niveauService = _niveauService;
		conditionCirculation = "";
		etatChaussee = "";
		intervention = "";
		precipitation = 0;
		precipitationNeige = 0;
		precipitationVerglas = 0;
		precipitationPluie = 0;
		hAppel = "";
	}

	public void RecupInfoBdd(int id) throws MyException {
		ServiceBDBulletin serviceBDBulletin = new ServiceBDBulletin();
		serviceBDBulletin.recupInfoSecteur(this, id);
	}	
	
	/**
	 * Same pattern as RecupInfoBdd, but through recupInfoSecteur2 on the service.
	 */
	public void RecupInfoBdd2(int id) throws MyException {
		ServiceBDBulletin serviceBDBulletin = new ServiceBDBulletin();
		serviceBDBulletin.recupInfoSecteur2(this, id);
	}		
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * getniveauService and getNiveauService read the same field, and the two setters likewise
	 * write the same field.
	 */
	public String getniveauService() {
		return niveauService;
	}

	public void setniveauService(String niveauService) {
		this.niveauService = niveauService;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getNiveauService() {
		return niveauService;
	}

	public void setNiveauService(String niveauService) {
		this.niveauService = niveauService;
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

	// décodage du masque : 4 = pluie, 2 = verglas, 1 = neige
	public void setPrecipitation(int precipitation) {
		// The mask is stored unchanged, and the flags are cleared before its bits set them again.
		this.precipitation = precipitation;
		this.precipitationPluie = 0;
		this.precipitationVerglas = 0;
		this.precipitationNeige = 0;
		// Bits are taken from the highest first: mask 6 sets pluie and leaves 2, which sets
		// verglas and leaves 0, so neige stays 0; a negative mask sets no flag.
		if (precipitation >= 4 ) {
			this.precipitationPluie = 1;
			precipitation = precipitation - 4; 			
		}
		if (precipitation >= 2) {
			this.precipitationVerglas = 1;
			precipitation = precipitation - 2;			
		}
		if (precipitation >= 1) {
			this.precipitationNeige = 1;
			precipitation = precipitation -1;			
		}		
	} 
	
	public void updatePrecipitation() { 
		this.precipitation = 0;
		// Only a flag equal to exactly 1 counts; neige 1 and pluie 1 rebuild the mask as 1 + 4 =
		// 5.
		if ( this.precipitationNeige == 1) { this.precipitation = this.precipitation + 1;}
		if ( this.precipitationVerglas == 1) { this.precipitation = this.precipitation + 2;}
		if ( this.precipitationPluie == 1) { this.precipitation = this.precipitation + 4;}
	}

	public int getPrecipitationNeige() {
		return precipitationNeige;
	}

	/**
	 * Flag setters leave precipitation unchanged until updatePrecipitation runs.
	 */
	public void setPrecipitationNeige(int precipitationNeige) {
		this.precipitationNeige = precipitationNeige;
	}

	public int getPrecipitationVerglas() {
		return precipitationVerglas;
	}

	public void setPrecipitationVerglas(int precipitationVerglas) {
		this.precipitationVerglas = precipitationVerglas;
	}

	public int getPrecipitationPluie() {
		return precipitationPluie;
	}

	public void setPrecipitationPluie(int precipitationPluie) {
		this.precipitationPluie = precipitationPluie;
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

	public String getNomAxe() {
		return nomAxe;
	}

	public void setNomAxe(String nomAxe) {
		this.nomAxe = nomAxe;
	}

	public String gethAppel() {
		return hAppel;
	}

	public void sethAppel(String hAppel) {
		this.hAppel = hAppel;
	}
	

}

/*
 * Maps the bulletin model to MariaDB tables: bulletins, patrols, axis types, axes, sectors and
 * secondary sectors. Reads go through lister, which runs one parameterised query on a fresh
 * connection and turns each row into a value with a Lecteur. The recupInfo methods pass a Lecteur
 * that fills the caller's object and drop the list, so an id with no row leaves that object as it
 * was. enregistrerBulletin inserts the bulletin, takes its generated id, then updates each axis,
 * sector and secondary sector reachable from it, all on one connection. Model fields are read and
 * set directly.
 */
package prism.services.bulletin;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import prism.services.MyException;

/**
 * The database side of the bulletin classes. The MariaDB server comes from bdd.properties on the
 * classpath (url, utilisateur, motDePasse); each method opens its own connection, runs its
 * statements with ? parameters and closes what it opened. An SQLException becomes a MyException.
 */
public class ServiceBDBulletin {

	/** Turns the current row of a result into a value, or fills an object from it. */
	interface Lecteur<T> {
		/**
		 * May build a new object or fill one the caller holds and return it; an SQLException
		 * thrown here ends the query and is wrapped by lister.
		 */
		T lire(ResultSet resultat) throws SQLException;
	}

	/**
	 * The sector list queries must select id, nom and niveauService for this reader; listed
	 * sectors get no other column.
	 */
	private static final Lecteur<Secteur> SECTEUR = resultat -> new Secteur(resultat.getInt("id"),
			resultat.getString("nom"), resultat.getString("niveauService"));

	/**
	 * Ends with WHERE so each caller appends its own condition; the join supplies the centre's
	 * name as nomCT, which lireSecteurSecondaire reads.
	 */
	private static final String SECTEURS_SECONDAIRE = "SELECT secteursecondaire.*, ct.nom AS nomCT FROM secteursecondaire"
			+ " JOIN ct ON ct.id = secteursecondaire.idCT WHERE ";

	/**
	 * Loaded once by the constructor and read again on every connection.
	 */
	private final Properties parametres = new Properties();

	public ServiceBDBulletin() {
		// getResourceAsStream returns null instead of throwing when the file is missing, so that
		// case is turned into an IOException and reported like a failed read.
		try (InputStream flux = ServiceBDBulletin.class.getResourceAsStream("/bdd.properties")) {
			if (flux == null) {
				throw new IOException("bdd.properties absent du classpath");
			}
			parametres.load(flux);
		} catch (IOException e) {
			throw new MyException("Lecture des paramètres de la base impossible", e);
		}
	}

	/**
	 * Package-private so the tests can run raw SQL; each call opens a new connection, which the
	 * caller must close.
	 */
	Connection getConnexion() {
		try {
			return DriverManager.getConnection(parametres.getProperty("url"), parametres.getProperty("utilisateur"),
					parametres.getProperty("motDePasse"));
		} catch (SQLException e) {
			throw new MyException("Connexion impossible à " + parametres.getProperty("url"), e);
		}
	}

	/**
	 * JDBC parameters count from 1, so valeurs[0] fills the first ?; the values must match the
	 * placeholders in number and order.
	 */
	private static void remplir(PreparedStatement requete, Object... valeurs) throws SQLException {
		for (int i = 0; i < valeurs.length; i++) {
			requete.setObject(i + 1, valeurs[i]);
		}
	}

	/**
	 * For statements that return no rows, on a connection the caller already holds and closes.
	 */
	private static void executer(Connection connexion, String sql, Object... valeurs) throws SQLException {
		try (PreparedStatement requete = connexion.prepareStatement(sql)) {
			remplir(requete, valeurs);
			requete.executeUpdate();
		}
	}

	/** One value a row, in the query's order. */
	private <T> List<T> lister(String sql, Lecteur<T> lecteur, Object... valeurs) {
		List<T> liste = new ArrayList<T>();
		// Connection, statement and result are closed in reverse order even when reading a row
		// throws. A MyException from getConnexion is not an SQLException, so it passes through
		// unwrapped.
		try (Connection connexion = getConnexion(); PreparedStatement requete = connexion.prepareStatement(sql)) {
			remplir(requete, valeurs);
			try (ResultSet resultat = requete.executeQuery()) {
				while (resultat.next()) {
					liste.add(lecteur.lire(resultat));
				}
			}
		} catch (SQLException e) {
			// The message carries the SQL text, not the parameter values.
			throw new MyException("Requête impossible : " + sql, e);
		}
		return liste;
	}

	/** The newest bulletin of the centre by its datetime, 0 when it has none. */
	public int getIdDernierBulletin(String nomCT) {
		// id DESC breaks ties between bulletins with the same datetime: ids 4 and 5 saved in the
		// same second give 5. LIMIT 1 leaves at most one element.
		List<Integer> ids = lister("SELECT id FROM bulletin WHERE nomCT = ? ORDER BY datetime DESC, id DESC LIMIT 1",
				resultat -> resultat.getInt("id"), nomCT);
		return ids.isEmpty() ? 0 : ids.get(0);
	}

	/** Inserts the bulletin, sets its id, then writes back the conditions of the axes it holds. */
	public void enregistrerBulletin(Bulletin bulletin) {
		// RETURN_GENERATED_KEYS is what lets getGeneratedKeys read back the id the database gave
		// the new row.
		try (Connection connexion = getConnexion();
				PreparedStatement insertion = connexion.prepareStatement("INSERT INTO bulletin (nomCT, date, heure, datetime,"
						+ " numSituation, redacteur, nbCamion, typeBulletin) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
						Statement.RETURN_GENERATED_KEYS)) {
			remplir(insertion, bulletin.nomCT, bulletin.date, bulletin.heure, bulletin.datetime, bulletin.numSituation,
					bulletin.redacteur, bulletin.nbCamion, bulletin.typeBulletin);
			insertion.executeUpdate();
			try (ResultSet cle = insertion.getGeneratedKeys()) {
				// One row was inserted, so there is one key, in column 1; the id is set before any
				// update runs.
				cle.next();
				bulletin.id = cle.getInt(1);
			}
			// With no types loaded only the bulletin row is written; a type without axes is
			// skipped the same way.
			if (bulletin.typesAxe == null) {
				return;
			}
			for (TypeAxe typeAxe : bulletin.typesAxe) {
				if (typeAxe.axes == null) {
					continue;
				}
				for (Axe axe : typeAxe.axes) {
					// Axis conditions are written as the object holds them, so fields it never
					// loaded replace the stored ones, as BulletinTest checks for remarks; Exemple
					// loads each axis before saving for that reason.
					executer(connexion, "UPDATE axe SET conditionCirculation = ?, etatChaussee = ?, intervention = ?,"
							+ " precipitation = ?, remarques = ? WHERE id = ?", axe.conditionCirculation, axe.etatChaussee,
							axe.intervention, axe.precipitation, axe.remarques, axe.id);
					if (axe.secteurs != null) {
						for (Secteur secteur : axe.secteurs) {
							// The precipitation mask is written from the field as it stands; flags
							// changed without recomputing it are not saved.
							executer(connexion, "UPDATE secteur SET conditionCirculation = ?, etatChaussee = ?, intervention = ?,"
									+ " precipitation = ?, remarques = ?, hAppel = ? WHERE id = ?", secteur.conditionCirculation,
									secteur.etatChaussee, secteur.intervention, secteur.precipitation, secteur.remarques,
									secteur.hAppel, secteur.id);
						}
					}
					if (axe.secteursSecondaire != null) {
						for (SecteurSecondaire secteur : axe.secteursSecondaire) {
							// Matched by axis id and centre name through the join, not by the
							// row's own id, so every secondary-sector row of that axis in that
							// centre gets these values.
							executer(connexion, "UPDATE secteursecondaire JOIN ct ON ct.id = secteursecondaire.idCT"
									+ " SET conditionCirculation = ?, etatChaussee = ?, intervention = ?, precipitation = ?,"
									+ " remarques = ?, hAppel = ? WHERE idAxe = ? AND ct.nom = ?", secteur.conditionCirculation,
									secteur.etatChaussee, secteur.intervention, secteur.precipitation, secteur.remarques,
									secteur.hAppel, secteur.idAxe, secteur.nomCT);
						}
					}
				}
			}
		} catch (SQLException e) {
			throw new MyException("Enregistrement du bulletin impossible", e);
		}
	}

	public void recupInfoBulletin(Bulletin bulletin, int id) {
		// Columns are read by name, so the column order of SELECT * does not matter.
		lister("SELECT * FROM bulletin WHERE id = ?", resultat -> {
			bulletin.id = resultat.getInt("id");
			bulletin.nomCT = resultat.getString("nomCT");
			bulletin.date = resultat.getString("date");
			bulletin.heure = resultat.getString("heure");
			bulletin.datetime = resultat.getString("datetime");
			bulletin.numSituation = resultat.getInt("numSituation");
			bulletin.redacteur = resultat.getString("redacteur");
			bulletin.nbCamion = resultat.getInt("nbCamion");
			bulletin.typeBulletin = resultat.getInt("typeBulletin");
			return bulletin;
		}, id);
	}

	public List<TypeAxe> getTypesAxe() {
		// In id order, so index 0 is the type with the lowest id.
		return lister("SELECT id, nom FROM typeaxe ORDER BY id",
				resultat -> new TypeAxe(resultat.getInt("id"), resultat.getString("nom")));
	}

	public int getNbPatrouilles(String nomCT, String date) {
		// COUNT(*) yields exactly one row, so get(0) always finds a value, 0 when nothing matches.
		// The date must equal the stored string exactly.
		return lister("SELECT COUNT(*) FROM patrouille WHERE nomCT = ? AND date = ?", resultat -> resultat.getInt(1),
				nomCT, date).get(0);
	}

	public void enregistrerPatrouille(Patrouille patrouille) {
		try (Connection connexion = getConnexion()) {
			// One row per call; nothing is read back into the patrol object.
			executer(connexion, "INSERT INTO patrouille (nomCT, date, time, heure, minute) VALUES (?, ?, ?, ?, ?)",
					patrouille.nomCT, patrouille.date, patrouille.time, patrouille.heure, patrouille.minute);
		} catch (SQLException e) {
			throw new MyException("Enregistrement de la patrouille impossible", e);
		}
	}

	/** The newest patrol recorded for the centre on that day; the object stays as it was when there is none. */
	public void recupInfoPatrouille(Patrouille patrouille, String nomCT, String date) {
		// Newest means the highest id, that is the last inserted, whatever its heure and minute.
		lister("SELECT * FROM patrouille WHERE nomCT = ? AND date = ? ORDER BY id DESC LIMIT 1", resultat -> {
			patrouille.nomCT = resultat.getString("nomCT");
			patrouille.date = resultat.getString("date");
			patrouille.time = resultat.getString("time");
			patrouille.heure = resultat.getString("heure");
			patrouille.minute = resultat.getString("minute");
			return patrouille;
		}, nomCT, date);
	}

	public void recupInfoTypeAxe(TypeAxe typeAxe, int id) {
		// Unlike getTypesAxe, this also loads the descriptive columns difficulte, meteo, altitude
		// and conditions.
		lister("SELECT * FROM typeaxe WHERE id = ?", resultat -> {
			typeAxe.id = resultat.getInt("id");
			typeAxe.nom = resultat.getString("nom");
			typeAxe.difficulte = resultat.getString("difficulte");
			typeAxe.meteo = resultat.getString("meteo");
			typeAxe.altitude = resultat.getString("altitude");
			typeAxe.conditions = resultat.getString("conditions");
			return typeAxe;
		}, id);
	}

	/** The type's axes that have sectors in the centre, in their order, at most nbAxes. */
	public List<Axe> getAxes(int idTypeAxe, String nomCT, int nbAxes) {
		// DISTINCT because the join gives one row per sector of the axis in the centre: an axis
		// with three sectors there would come back three times and use up the LIMIT. Axes with no
		// sector in the centre are left out.
		return lister("SELECT DISTINCT axe.id, axe.nom, axe.ordre FROM axe JOIN secteur ON secteur.idAxe = axe.id"
				+ " JOIN ct ON ct.id = secteur.idCT WHERE axe.idTypeAxe = ? AND ct.nom = ? ORDER BY axe.ordre, axe.id LIMIT ?",
				resultat -> {
					Axe axe = new Axe(resultat.getInt("id"), resultat.getString("nom"));
					axe.ordre = resultat.getInt("ordre");
					return axe;
				}, idTypeAxe, nomCT, nbAxes);
	}

	public List<Secteur> getSecteursTypeAxe(int idTypeAxe, int idCT) {
		// Filters on the centre's id, where getSecteursAxe filters on its name; sectors come in
		// axis order, then by id.
		return lister("SELECT secteur.id, secteur.nom, secteur.niveauService FROM secteur JOIN axe ON axe.id = secteur.idAxe"
				+ " WHERE axe.idTypeAxe = ? AND secteur.idCT = ? ORDER BY axe.ordre, secteur.id", SECTEUR, idTypeAxe, idCT);
	}

	public void recupInfoAxe(Axe axe, int id) {
		// Loads the conditions enregistrerBulletin writes back; precipitation stays the raw int
		// here, with no flags.
		lister("SELECT * FROM axe WHERE id = ?", resultat -> {
			axe.id = resultat.getInt("id");
			axe.nom = resultat.getString("nom");
			axe.ordre = resultat.getInt("ordre");
			axe.conditionCirculation = resultat.getString("conditionCirculation");
			axe.etatChaussee = resultat.getString("etatChaussee");
			axe.intervention = resultat.getString("intervention");
			axe.precipitation = resultat.getInt("precipitation");
			axe.remarques = resultat.getString("remarques");
			return axe;
		}, id);
	}

	public List<Secteur> getSecteursAxe(int idAxe, String nomCT, int nbSecteurs) {
		// At most nbSecteurs sectors, lowest ids first; a limit of 1 keeps only the first.
		return lister("SELECT secteur.id, secteur.nom, secteur.niveauService FROM secteur JOIN ct ON ct.id = secteur.idCT"
				+ " WHERE secteur.idAxe = ? AND ct.nom = ? ORDER BY secteur.id LIMIT ?", SECTEUR, idAxe, nomCT, nbSecteurs);
	}

	public List<SecteurSecondaire> getSecteursSecondaire(int idAxe, int idCT) {
		return lister(SECTEURS_SECONDAIRE + "secteursecondaire.idAxe = ? AND secteursecondaire.idCT = ? ORDER BY secteursecondaire.id",
				resultat -> lireSecteurSecondaire(new SecteurSecondaire(idAxe, resultat.getString("nomCT")), resultat),
				idAxe, idCT);
	}

	public void recupInfoSecteurSecondaire(SecteurSecondaire secteur, int id) {
		lister(SECTEURS_SECONDAIRE + "secteursecondaire.id = ?", resultat -> lireSecteurSecondaire(secteur, resultat), id);
	}

	/**
	 * Both secondary-sector readers go through here so they fill the same fields; it needs nomCT,
	 * which only the SECTEURS_SECONDAIRE join provides.
	 */
	private static SecteurSecondaire lireSecteurSecondaire(SecteurSecondaire secteur, ResultSet resultat) throws SQLException {
		secteur.idAxe = resultat.getInt("idAxe");
		secteur.nomCT = resultat.getString("nomCT");
		secteur.conditionCirculation = resultat.getString("conditionCirculation");
		secteur.etatChaussee = resultat.getString("etatChaussee");
		secteur.intervention = resultat.getString("intervention");
		secteur.precipitation = resultat.getInt("precipitation");
		secteur.remarques = resultat.getString("remarques");
		secteur.hAppel = resultat.getString("hAppel");
		return secteur;
	}

	/** The sector's description: its axis's and its centre's names beside its own. */
	public void recupInfoSecteur(Secteur secteur, int id) {
		// Leaves the conditions untouched; recupInfoSecteur2 loads those, so a complete sector
		// needs both calls, as Exemple makes.
		lister("SELECT secteur.id, secteur.nom, secteur.niveauService, axe.nom AS nomAxe, ct.nom AS nomCT FROM secteur"
				+ " JOIN axe ON axe.id = secteur.idAxe JOIN ct ON ct.id = secteur.idCT WHERE secteur.id = ?", resultat -> {
					secteur.id = resultat.getInt("id");
					secteur.nom = resultat.getString("nom");
					secteur.niveauService = resultat.getString("niveauService");
					secteur.nomAxe = resultat.getString("nomAxe");
					secteur.nomCT = resultat.getString("nomCT");
					return secteur;
				}, id);
	}

	/** The sector's current conditions; the mask goes through setPrecipitation for its flags. */
	public void recupInfoSecteur2(Secteur secteur, int id) {
		// Sets neither id nor any name, so the object keeps what recupInfoSecteur or a list query
		// gave it.
		lister("SELECT * FROM secteur WHERE id = ?", resultat -> {
			secteur.conditionCirculation = resultat.getString("conditionCirculation");
			secteur.etatChaussee = resultat.getString("etatChaussee");
			secteur.intervention = resultat.getString("intervention");
			secteur.remarques = resultat.getString("remarques");
			secteur.hAppel = resultat.getString("hAppel");
			secteur.setPrecipitation(resultat.getInt("precipitation"));
			return secteur;
		}, id);
	}
}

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
		T lire(ResultSet resultat) throws SQLException;
	}

	private final Properties parametres = new Properties();

	public ServiceBDBulletin() {
		try (InputStream flux = ServiceBDBulletin.class.getResourceAsStream("/bdd.properties")) {
			if (flux == null) {
				throw new IOException("bdd.properties absent du classpath");
			}
			parametres.load(flux);
		} catch (IOException e) {
			throw new MyException("Lecture des paramètres de la base impossible", e);
		}
	}

	Connection getConnexion() {
		try {
			return DriverManager.getConnection(parametres.getProperty("url"), parametres.getProperty("utilisateur"),
					parametres.getProperty("motDePasse"));
		} catch (SQLException e) {
			throw new MyException("Connexion impossible à " + parametres.getProperty("url"), e);
		}
	}

	private static void remplir(PreparedStatement requete, Object... valeurs) throws SQLException {
		for (int i = 0; i < valeurs.length; i++) {
			requete.setObject(i + 1, valeurs[i]);
		}
	}

	/** One value a row, in the query's order. */
	private <T> List<T> lister(String sql, Lecteur<T> lecteur, Object... valeurs) {
		List<T> liste = new ArrayList<T>();
		try (Connection connexion = getConnexion(); PreparedStatement requete = connexion.prepareStatement(sql)) {
			remplir(requete, valeurs);
			try (ResultSet resultat = requete.executeQuery()) {
				while (resultat.next()) {
					liste.add(lecteur.lire(resultat));
				}
			}
		} catch (SQLException e) {
			throw new MyException("Requête impossible : " + sql, e);
		}
		return liste;
	}

}

package prism.services.bulletin;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;

import org.junit.Before;

/**
 * Reloads the shipped schema and its sample network into the test database (see the test
 * bdd.properties) before each test.
 */
public abstract class BaseDeTest {

	@Before
	public void chargerSchema() throws Exception {
		String schema;
		try (InputStream flux = getClass().getResourceAsStream("/bulletin.sql")) {
			schema = new String(flux.readAllBytes(), StandardCharsets.UTF_8);
		}
		executer(schema);
	}

	static void executer(String sql) throws Exception {
		try (Connection connexion = new ServiceBDBulletin().getConnexion(); Statement requete = connexion.createStatement()) {
			requete.execute(sql);
		}
	}
}

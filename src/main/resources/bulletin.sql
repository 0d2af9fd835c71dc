-- Tables of the road-conditions bulletin, then a small sample road network.
-- Load into an existing database: mariadb -u root prism_bulletin < src/main/resources/bulletin.sql
-- It drops and recreates every table, so what was saved before is lost.

DROP TABLE IF EXISTS patrouille, bulletin, secteursecondaire, secteur, axe, typeaxe, ct;

CREATE TABLE ct (
	id INT PRIMARY KEY,
	nom VARCHAR(100) NOT NULL
);

CREATE TABLE typeaxe (
	id INT PRIMARY KEY,
	nom VARCHAR(100) NOT NULL,
	difficulte VARCHAR(255),
	meteo VARCHAR(255),
	altitude VARCHAR(255),
	conditions VARCHAR(255)
);

CREATE TABLE axe (
	id INT PRIMARY KEY,
	nom VARCHAR(100) NOT NULL,
	idTypeAxe INT NOT NULL REFERENCES typeaxe(id),
	ordre INT NOT NULL DEFAULT 0,
	conditionCirculation VARCHAR(255) DEFAULT '',
	etatChaussee VARCHAR(255) DEFAULT '',
	intervention VARCHAR(255) DEFAULT '',
	precipitation INT NOT NULL DEFAULT 0,
	remarques TEXT
);

CREATE TABLE secteur (
	id INT PRIMARY KEY,
	nom VARCHAR(100) NOT NULL,
	niveauService VARCHAR(20),
	idAxe INT NOT NULL REFERENCES axe(id),
	idCT INT NOT NULL REFERENCES ct(id),
	conditionCirculation VARCHAR(255) DEFAULT '',
	etatChaussee VARCHAR(255) DEFAULT '',
	intervention VARCHAR(255) DEFAULT '',
	precipitation INT NOT NULL DEFAULT 0,
	remarques TEXT,
	hAppel VARCHAR(20) DEFAULT ''
);

CREATE TABLE secteursecondaire (
	id INT PRIMARY KEY,
	idAxe INT NOT NULL REFERENCES axe(id),
	idCT INT NOT NULL REFERENCES ct(id),
	conditionCirculation VARCHAR(255) DEFAULT '',
	etatChaussee VARCHAR(255) DEFAULT '',
	intervention VARCHAR(255) DEFAULT '',
	precipitation INT NOT NULL DEFAULT 0,
	remarques TEXT,
	hAppel VARCHAR(20) DEFAULT ''
);

-- date dd/MM/yyyy, heure HH:mm and datetime yyyy/MM/dd HH:mm, as the Bulletin constructors write them.
CREATE TABLE bulletin (
	id INT AUTO_INCREMENT PRIMARY KEY,
	nomCT VARCHAR(100),
	date VARCHAR(10),
	heure VARCHAR(5),
	datetime VARCHAR(16),
	numSituation INT,
	redacteur VARCHAR(100),
	nbCamion INT,
	typeBulletin INT
);

CREATE TABLE patrouille (
	id INT AUTO_INCREMENT PRIMARY KEY,
	nomCT VARCHAR(100),
	date VARCHAR(10),
	time VARCHAR(20),
	heure VARCHAR(2),
	minute VARCHAR(2)
);

INSERT INTO ct (id, nom) VALUES
	(1, 'Albertville'),
	(2, 'Modane');

INSERT INTO typeaxe (id, nom, difficulte, meteo, altitude, conditions) VALUES
	(1, 'Autoroute', 'Faible', 'Neige possible', 'Moins de 800 m', 'Normales'),
	(2, 'Route nationale', 'Moyenne', 'Neige fréquente', '400 à 1100 m', 'Hivernales');

INSERT INTO axe (id, nom, idTypeAxe, ordre, conditionCirculation, etatChaussee, intervention, precipitation, remarques) VALUES
	(1, 'A43', 1, 1, 'C1', 'Sec', '', 0, ''),
	(2, 'N90', 2, 2, 'C2', 'Humide', 'Salage', 4, ''),
	(3, 'N6', 2, 1, 'C2', 'Enneigée', 'Raclage', 1, 'Chaînes conseillées');

INSERT INTO secteur (id, nom, niveauService, idAxe, idCT, conditionCirculation, etatChaussee, intervention, precipitation, remarques, hAppel) VALUES
	(1, 'A43 Aiton - Saint-Michel', 'N1', 1, 1, 'C1', 'Sec', '', 0, '', ''),
	(2, 'A43 Saint-Michel - Modane', 'N1', 1, 2, 'C2', 'Humide', 'Salage', 4, '', '06:15'),
	(3, 'N90 Albertville - Moûtiers', 'N2', 2, 1, 'C2', 'Verglas', 'Salage', 6, 'Plaques isolées', '05:40'),
	(4, 'N90 Moûtiers - Bourg-Saint-Maurice', 'N2', 2, 1, 'C1', 'Humide', '', 4, '', ''),
	(5, 'N6 Modane - Lanslebourg', 'N3', 3, 2, 'C3', 'Enneigée', 'Raclage', 1, '', '04:50');

INSERT INTO secteursecondaire (id, idAxe, idCT, conditionCirculation, etatChaussee, intervention, precipitation, remarques, hAppel) VALUES
	(1, 2, 1, 'C2', 'Humide', 'Salage', 4, 'Accès stations', '06:00'),
	(2, 3, 2, 'C3', 'Enneigée', 'Raclage', 1, '', '05:00');

-- Placeholder content for plappo.db. Build: sqlite3 plappo.db < plappo.sql
-- Text columns hold '' instead of NULL (the app trims every string it reads).
-- Sounds are named without ".mp3"; {ton332} marks a right answer, {ton333} a wrong one.
-- METHODE: 1 word choice, 2 sentence choice (LOESUNG = position), 3 sentence from words,
-- 4 text entry (KONFIGURATION = accepted alternative), 5 repeat, 6 pairs (LOESUNG "a=b;...").

CREATE TABLE Themen(THEMEID INTEGER, NAME TEXT, LEVEL INTEGER, MAINLEVELNR INTEGER,
  TASKLAST INTEGER, TASKTOTAL INTEGER);
CREATE TABLE Aufgaben(THEMEID INTEGER, AUFGABE TEXT, AUFGABEAUDIO TEXT, KONFIGURATION TEXT,
  METHODE INTEGER, MEHRFACH INTEGER, LOESUNG TEXT, LOESUNGAUDIO TEXT, INFO TEXT,
  ERFOLGSMELDUNG TEXT, ERFOLGSBILD TEXT, ERFOLGSAUDIO TEXT, LERNZIEL TEXT);
CREATE TABLE Trainer(ID INTEGER, LEKTION TEXT, KAPITEL TEXT, PRAEFIXHOCH TEXT, HOCH TEXT,
  PRAEFIXPLATT TEXT, PLATT TEXT, KATEGORIE TEXT, AUDIO1 TEXT, AUDIO2 TEXT);

INSERT INTO Themen VALUES
  (1, 'A.1: Begrüßung', 3, 1, 0, 6),
  (2, 'A.2: Familie',   3, 1, 0, 3),
  (3, 'W1 Wiederholung', 3, 1, 0, 2);

-- THEMEID, AUFGABE, AUFGABEAUDIO, KONFIGURATION, METHODE, MEHRFACH, LOESUNG, LOESUNGAUDIO, INFO,
-- ERFOLGSMELDUNG, ERFOLGSBILD, ERFOLGSAUDIO, LERNZIEL
INSERT INTO Aufgaben VALUES
  (1, 'Wat seggt man to Begröten?', '', 'Moin{ton332};Tschüss{ton333};Danke{ton333}', 1, 0,
   'Moin', '', 'Moin seggt man de hele Dag.', 'Good so! Moin is dat Wicht.', 'moin', 'ton401',
   '*Moin* seggen'),
  (1, 'Wo fraagst du na de Naam?', '',
   'Wo geiht di dat?{ton333};Wo heetst du?{ton332};Wat kost dat?{ton333}', 2, 0,
   '2', 'ton402', '', '', '', '', ''),
  (1, 'Segg, dat du Jan heetst.', '', 'heet;Jan;Ik', 3, 0,
   'Ik heet Jan.>Ich heiße Jan.', 'ton403', '', '', '', '', 'Sik *vörstellen*: Ik heet ...'),
  (1, 'Schriev dat Woord, dat du hörst.', 'ton404', 'Moien', 4, 0,
   'Moin', '', 'Beid Schrievwiesen gellen.', '', '', '', ''),
  (1, 'Hör to un segg dat na.', 'ton405', '', 5, 0,
   'Moin, wo geiht di dat?', '', '', '', '', '', ''),
  (1, 'Wat hoort tosamen?', '', 'Moin;Adjüs;Dank;Hallo;Tschüss;Danke', 6, 0,
   '1=4;2=5;3=6', '', '', '', '', '', ''),
  (2, 'Wel is de Moder?', '',
   'Moder[moder]{ton332};Vader[vader]{ton333};Süster[Süster]{ton333};Broer[broer]{ton333}', 1, 0,
   'Moder', 'ton406', '', '', '', '', '*Familie*: Moder, Vader, Süster, Broer'),
  (2, 'Segg: Das ist meine Mutter.', '', 'is;mien;Dat;Moder', 3, 0,
   'Dat is mien Moder.>Das ist meine Mutter.', '', '', '', '', '', '*Dat is mien* ... seggen'),
  (2, 'Wat heet: Das ist meine Schwester.', '',
   'Dat is mien Broer.{ton333};Dat is mien Süster.{ton332}', 2, 0,
   '2', '', 'Süster = Schwester, Broer = Bruder', '', '', '', ''),
  (3, 'Wat heet Danke?', '', 'Dank{ton332};Moin{ton333};Adjüs{ton333}', 1, 0,
   'Dank', '', '', '', '', '', ''),
  (3, 'Schriev dat Woord, dat du hörst.', 'ton407', 'Vadder', 4, 0,
   'Vader', '', '', '', '', '', '');

-- ID, LEKTION, KAPITEL, PRAEFIXHOCH, HOCH, PRAEFIXPLATT, PLATT, KATEGORIE, AUDIO1, AUDIO2
INSERT INTO Trainer VALUES
  (1,  'Lektion 1', '1', 'die', 'Mutter',    'de',  'Moder',  'Familie', '101', '201'),
  (2,  'Lektion 1', '1', 'der', 'Vater',     'de',  'Vader',  'Familie', '102', ''),
  (3,  'Lektion 2', '2', '',    'Schwester', '',    'Süster', 'Familie', '',    ''),
  (4,  'Lektion 2', '2', '',    'Bruder',    '',    'Broer',  'Familie', '',    ''),
  (5,  'Lektion 3', '3', '',    'Tochter',   '',    'Dochter','Familie', '',    ''),
  (6,  'Lektion 4', '4', '',    'Sohn',      '',    'Söhn',   'Familie', '',    ''),
  (7,  'Lektion 1', '1', 'der', 'Hund',      'de',  'Hund',   'Tiere',   '103', ''),
  (8,  'Lektion 1', '1', 'die', 'Katze',     'de',  'Katt',   'Tiere',   '104', ''),
  (9,  'Lektion 2', '2', 'das', 'Pferd',     'dat', 'Peerd',  'Tiere',   '105', ''),
  (10, 'Lektion 3', '3', '',    'Kuh',       '',    'Koh',    'Tiere',   '',    ''),
  (11, 'Lektion 3', '3', '',    'Schaf',     '',    'Schaap', 'Tiere',   '',    ''),
  (12, 'Lektion 4', '4', '',    'Vogel',     '',    'Vagel',  'Tiere',   '',    ''),
  (13, 'Lektion 1', '1', '',    'Jan',       '',    'Jan',    'name',    '',    '');

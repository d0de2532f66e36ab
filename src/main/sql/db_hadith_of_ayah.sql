-- db_hadith_of_ayah.db: hadiths that name an ayah in verse_reference
-- Sample data built into an asset database at build time (build-res.sh).
CREATE TABLE config(mkey TEXT, val TEXT);
INSERT INTO config VALUES('db_version','105');
CREATE TABLE hadith(id INTEGER PRIMARY KEY, collection TEXT, arabic TEXT, english TEXT, kurdish TEXT, reference TEXT, verse_reference TEXT);
INSERT INTO hadith VALUES(1,'sample','نص حديث','Sample hadith about the first ayah of Al-Ikhlas.','نموونە','sample reference','[112:1]');
INSERT INTO hadith VALUES(2,'sample','نص حديث آخر','Sample hadith about Al-Fatiha.','نموونە','sample reference','[1:1],[1:2]');

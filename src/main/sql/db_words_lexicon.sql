-- db_words_lexicon.db: word list
-- Sample data built into an asset database at build time (build-res.sh).
CREATE TABLE config(mkey TEXT, val TEXT);
INSERT INTO config VALUES('db_version','190');
CREATE TABLE word_list(id INTEGER PRIMARY KEY, title TEXT, title_no_diacritics TEXT, content TEXT);
INSERT INTO word_list VALUES(1,'رَبّ','رب','sample entry 1');
INSERT INTO word_list VALUES(2,'رَحْمَة','رحمة','sample entry 2');
INSERT INTO word_list VALUES(3,'صِرَاط','صراط','sample entry 3');
INSERT INTO word_list VALUES(4,'نَاس','ناس','sample entry 4');

-- farmuda.db: favourites of the farmuda (hadith) chapters
-- Sample data built into an asset database at build time (build-res.sh).
CREATE TABLE config(mkey TEXT, val TEXT);
INSERT INTO config VALUES('db_version','120');
CREATE TABLE farmuda(_id INTEGER PRIMARY KEY, fav_time INTEGER, title TEXT);
INSERT INTO farmuda VALUES(1,0,'Sample chapter: intention');
INSERT INTO farmuda VALUES(2,0,'Sample chapter: knowledge');
INSERT INTO farmuda VALUES(3,0,'Sample chapter: good character');
CREATE TABLE farmuda_items(_id INTEGER PRIMARY KEY, chapter_id INTEGER, arabic TEXT, kurdish TEXT, reference TEXT);
INSERT INTO farmuda_items VALUES(1,1,'إِنَّمَا الْأَعْمَالُ بِالنِّيَّاتِ','کردەوەکان بە نیەتن','Sample reference 1');
INSERT INTO farmuda_items VALUES(2,2,'طَلَبُ الْعِلْمِ فَرِيضَةٌ','فێربوونی زانست پێویستە','Sample reference 2');
INSERT INTO farmuda_items VALUES(3,3,'الْكَلِمَةُ الطَّيِّبَةُ صَدَقَةٌ','قسەی خۆش خێرە','Sample reference 3');
INSERT INTO farmuda_items VALUES(4,3,'تَبَسُّمُكَ فِي وَجْهِ أَخِيكَ صَدَقَةٌ','زەردەخەنەت خێرە','Sample reference 4');

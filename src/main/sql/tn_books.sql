-- tn_books.db: the book library
-- Sample data built into an asset database at build time (build-res.sh).
CREATE TABLE config(mkey TEXT, val TEXT);
INSERT INTO config VALUES('db_version','70');
CREATE TABLE book_data(id INTEGER PRIMARY KEY, unique_text TEXT, title TEXT, writer TEXT, extra_text TEXT, page_number INTEGER, at_page INTEGER, extra_number INTEGER, fav_time INTEGER, book_color TEXT, text_color TEXT, url TEXT, url_cover TEXT);
INSERT INTO book_data VALUES(1,'sample_book_1','Sample Book One','First Writer','history',12,0,0,0,'#1976D2','#FFFFFF','pdf','jpg');
INSERT INTO book_data VALUES(2,'sample_book_2','Sample Book Two','Second Writer','fiqh',30,0,0,0,'#388E3C','#FFFFFF','pdf','jpg');
INSERT INTO book_data VALUES(3,'sample_book_3','Sample Book Three','Third Writer','seerah',8,0,0,0,'#D32F2F','#FFFFFF','pdf','jpg');

-- db_store.db: the store basket
-- Sample data built into an asset database at build time (build-res.sh).
CREATE TABLE config(mkey TEXT, val TEXT);
INSERT INTO config VALUES('db_version','100');
CREATE TABLE basket(time INTEGER, custom_hash TEXT, xid TEXT, quantity INTEGER, note TEXT, tags TEXT);

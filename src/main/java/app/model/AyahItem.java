package app.model;

import java.util.ArrayList;

/**
 * One word of the word-by-word data (db_word_by_word.db), read by WordByWordRepository.readWord:
 * where it stands (surah, ayah, word position), its root, its i'rab and its five word parts. The
 * same-root search also fills word (the word as it stands in the ayah) and score (how often it
 * occurs).
 */
public final class AyahItem {
    public int surahNumber;
    public int ayahNumber;
    public int wordNumber;
    public int wordCount;
    public String root;
    public String rootLetters;
    public String irab;
    public ArrayList<Bookmark> words = new ArrayList<>();
    public String word;
    public int score;
}

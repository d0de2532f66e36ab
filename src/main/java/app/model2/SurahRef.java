package app.model2;

/**
 * Plain holder; count stays 0 and name null until set.
 */
public final class SurahRef {
    public int count;
    public String name;

    public SurahRef(){

    }

    // Leaves all fields at their defaults.
    public SurahRef(int ignored){

    }
}

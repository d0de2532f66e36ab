package app.handlers;

/**
 * One reported text issue (Firestore "issues" document): its document key, the ayah and selection
 * it points at, where in the app it was reported (issueIn), the reporter's note, the report time
 * and whether it is fixed.
 */
public final class IssueEntry {
    public String key;
    public int surah;
    public int ayah;
    public int selStart;
    public int selEnd;
    public String issueIn;
    public String note;
    public long time;
    public boolean fixed;
}

/*
 * Holds one reading entry: position fields, flags, a timestamp, a note and string lists. compareTo
 * orders entries newest first. copy duplicates an entry for independent editing. toDisplayText and
 * setTags build and parse the colon-joined tag text.
 */
package app.model2;

import java.util.ArrayList;

import app.popup.AppUtils;

public final class LastRead implements Comparable {
    public String heading, text, subtitle;
    public int page;
    public int surah=-1;
    public int ayah=0;
    public  long timestamp;
    public boolean starred=false;
    public boolean hidden=false;
    public boolean visible=true;
    public boolean pinned=false;
    public boolean enabled=true;
    public int score=-1000000000;
    public final ArrayList<String> authors=new ArrayList<>();
    public final ArrayList<String> sources=new ArrayList<>();
    public java.util.ArrayList<SearchQuery> sections =new ArrayList<>();
    public String note=null;
    public final ArrayList<String> tags=new ArrayList<>();

    /**
     * The list fields get new lists filled with the same elements, so SearchQuery objects in
     * sections are shared with the original. Tags are not copied, and the copy starts with an
     * empty tags list.
     */
    public final LastRead copy(){
        final LastRead i=new LastRead();
        i.heading=heading;
        i.text=text;
        i.subtitle=subtitle;
        i.pinned=pinned;
        i.page=page;
        i.surah=surah;
        i.ayah=ayah;
        i.timestamp=timestamp;
        i.starred=starred;
        i.hidden=hidden;
        i.enabled=enabled;
        i.visible=visible;
        i.score=score;
        i.note=note;
        i.authors.addAll(authors);
        i.sources.addAll(sources);
        i.sections.addAll(sections);
        i.tags.clear();
        return i;
    }
    @Override
    public final int compareTo(Object other){
        final LastRead other_read=(LastRead)other;
        // The operands are swapped so larger timestamps sort first; for example 200 comes before
        // 100.
        return Long.compare(other_read.timestamp,timestamp);
    }

    /**
     * Joins text, each tag and a non-empty note with ":"; for example "a", ["x"] and "n" give
     * "a:x:n" before normalizing. text must be non-null, because StringBuilder rejects null.
     */
    public final String toDisplayText(){
        final StringBuilder b=new StringBuilder(text);
       if(tags.size()>0){
           for (String s:tags) {
               b.append(":"+s);
           }
       }
        if(note!=null && !note.isEmpty()){
            b.append(":" + note);
        }
        return AppUtils.normalize(b.toString()).trim();
    }
    /**
     * Replaces all current tags and drops null or empty entries, so {"x", "", null} leaves just
     * "x".
     */
    public final void setTags(final String [] tg){
        tags.clear();
        for (int i = 0; i < tg.length; i++) {
            if(tg[i]!=null && !tg[i].isEmpty()){
                tags.add(tg[i]);
            }
        }
    }
}

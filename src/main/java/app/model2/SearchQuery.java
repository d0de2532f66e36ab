/*
 * Plain search settings holder; translation is included and exact matching is off by default.
 */
package app.model2;

import java.util.ArrayList;

public final class SearchQuery {
    public final java.util.ArrayList<String> tags=new ArrayList<>();
    public boolean includeTranslation =true;
    public boolean exactMatch=false;

    public String title;
    public String filter = null;
    public SearchQuery(){
    }

}

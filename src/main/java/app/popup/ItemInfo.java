package app.popup;

/**
 * The Class ItemInfo.
 */
public final class ItemInfo {
	
	/** The title. */
	public String title;
	
	/** The path. */
	public String path;
	
	/** The url. */
	public String url;
	
	/** The completed. */
	public boolean completed;
	
	/** The progress. */
	public int progress;
	
	/** The size. */
	public int size;
}

/*
 * Extracts the archive in ZipUtils.zipFile into ZipUtils.outputDir on a background thread, so both
 * static fields must be set before execute. Dialog steps are posted to the UI thread through
 * AppUtils.context, which must be an Activity. The start runnable is posted first, then done or
 * error, then finish.
 */
package app.popup;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The Class UnzipTask.
 */
public final class UnzipTask extends AsyncTask<Void, Void, Void> {
	
	public final boolean deleteAfter = true;
	
	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected final Void doInBackground(Void[] p1) {
		if (ZipUtils.zipFile.exists()) {
			if (!ZipUtils.outputDir.exists()) {
				ZipUtils.outputDir.mkdirs();
			}
			
			((Activity) AppUtils.context).runOnUiThread(new ExtractStartRunnable());
			File f = ZipUtils.zipFile;
			try  {
				ZipFile zipfile = new ZipFile(f);
				for (Enumeration<? extends ZipEntry> e = zipfile.entries(); e.hasMoreElements();) {
					ZipUtils.extractEntry(zipfile, e.nextElement(), AppUtils.cleanPath(ZipUtils.outputDir.getAbsolutePath()));
				}
				((Activity) AppUtils.context).runOnUiThread(new ExtractDoneRunnable());
			} catch (Exception e) {
				Log.e("HAHX", "Unzip exception", e);
				((Activity) AppUtils.context).runOnUiThread(new ExtractErrorRunnable());
			}
			((Activity) AppUtils.context).runOnUiThread(new ExtractFinishRunnable());
		}
		// This deletes the images/images.zip backup path, which need not be zipFile, and runs even
		// when no archive existed.
		if (deleteAfter) {
			BackupFileUtils.backupFile("images", "images.zip").delete();
		}
		return null;
	}
}

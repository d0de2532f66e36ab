package app.popup;

import android.os.Environment;

import java.io.File;

import logging.ErrorLogger;

/**
 * Various file utilities related to backup and restore.
 */
public final class BackupFileUtils {
	
	/** The backup root dir. */
	public static String backupDir = getBackupRoot() + "/TafseeriNoor/backup/";
	
	/**
	 * Deletes a local backup file.
	 *
	 * @param folderName the folder name
	 * @param fileName the file name
	 */	
	public static void deleteFile(String folderName, String fileName) {
		try {
			// The boolean from delete() is ignored, so a missing file is not reported.
			backupFile(folderName, fileName).delete();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
	
	/**
	 * Checks if a file exists in local backup directory.
	 *
	 * @param folderName the folder name
	 * @param fileName the file name
	 * @return true, if successful
	 */
	public static boolean fileExists(String folderName, String fileName) {
		return backupFile(folderName, fileName).exists();
	}
	
	/**
	 * Checks if a resource is a raw resource.
	 *
	 * @param fileName the file name
	 * @return true, if is raw resource
	 */
	public static boolean isRawResource(String fileName) {
		try {
			// Only the part before the first dot is looked up, e.g. "intro.mp3" becomes "intro".
			// Any exception counts as not raw.
			if (AppUtils.getResourceId("raw", fileName.contains(".") ? fileName.substring(0, fileName.indexOf(".")) : fileName) != 0) {
				return true;
			}
		} catch (Exception e) {}
		return false;
	}
	
	/**
	 * Gets the path of a backup file in local directory.
	 *
	 * @param folderName the folder name
	 * @param fileName the file name
	 * @return the backup file
	 */
	public static File backupFile(String folderName, String fileName) {
		// The root is read again on every call, while backupDir was fixed when the class loaded,
		// so the two can differ after the preference changes. java.io.File collapses the doubled
		// separators.
		return new File(getBackupRoot() + "//TafseeriNoor//" + AppUtils.cleanPath(folderName) + "/" + AppUtils.cleanPath(fileName));
	}
	
	/**
	 * Gets the backup root directory.
	 *
	 * @return the backup root
	 */
	public static String getBackupRoot() {
		// Any value other than "download_folder", including the default, uses the app-specific
		// Downloads directory.
		if (AppUtils.getPref("main_files_path", "android_data").equals("android_data")) {
			return AppUtils.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
		} else if (AppUtils.getPref("main_files_path", "android_data").equals("download_folder")) {
			return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath();
		}
		return AppUtils.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
	}
}

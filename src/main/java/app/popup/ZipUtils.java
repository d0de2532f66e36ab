package app.popup;

import android.app.Activity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.ui.DialogHelper;

/**
 * The Class ZipUtils.
 */
public final class ZipUtils {
	
	/** The zip file to extract. */
	public static File zipFile;
	
	/** The directory the zip file is extracted into. */
	public static File outputDir;
	
	/**
	 * Extract entry.
	 *
	 * @param zip the zip
	 * @param entry the entry
	 * @param outputDirPath the output dir path
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public static void extractEntry(final ZipFile zip, ZipEntry entry, String outputDirPath) throws IOException {
		File outFile = new File(AppUtils.cleanPath(outputDirPath), AppUtils.cleanPath(entry.getName()));
		entry.toString();
		((Activity) AppUtils.context).runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				// Shows the entry name and the total entry count, not the entry's index.
				DialogHelper.updateMessage(AppUtils.cleanPath(entry.getName()).replaceAll(".png", "") + "/" + zip.size());
			}
		});
		// Skip entries whose path would leave the output directory
		String outputRoot = new File(AppUtils.cleanPath(outputDirPath)).getCanonicalPath() + File.separator;
		// Entries resolving outside the root, e.g. "../x", are skipped silently. The trailing
		// separator stops a sibling such as "outX" from matching "out".
		if (!outFile.getCanonicalPath().startsWith(outputRoot)) {
			return;
		}
		if (entry.isDirectory()) {
			outFile.mkdirs();
			return;
		}
		outFile.getParentFile().mkdirs();
		InputStream in;
		in = zip.getInputStream(entry);
		BufferedInputStream bis = new BufferedInputStream(in);
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outFile));
		try {
			try {
				int b;
				// Copies one byte at a time, and the buffered streams keep this from hitting the
				// disk per byte.
				while ((b = bis.read()) != -1) {
					bos.write((byte)b);
				}
			} finally {
				// The output is closed before the outer finally closes the input.
				bos.close();
			}
			bos.close();
		} finally {
			bis.close();
		}
	}
}

/*
 * Provides a PDF document from an app asset by first copying the asset into the cache directory.
 * The copy is named after the asset path plus "-pdfview.pdf" and is rewritten on each call. Pdfium
 * then opens it read-only with the given password.
 */
package app.pdf;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetPdfLoader implements PdfLoader {
    public final int kind;

    public final String assetPath;

    public AssetPdfLoader(String assetPath, int kind) {
        this.kind = kind;
        this.assetPath = assetPath;
    }

    @Override
    public final PdfDocument createDocument(Context context, PdfiumCore core, String password) throws IOException {
        File file = new File(context.getCacheDir(), assetPath + "-pdfview.pdf");

        // An asset path with folders maps to nested cache folders, which must exist before
        // FileOutputStream can create the file.
        if (assetPath.contains("/")) {
            file.getParentFile().mkdirs();
        }

        InputStream asset = context.getAssets().open(assetPath);

        try {
            OutputStream output = new FileOutputStream(file);
            try {
                final int size = 1024;
                byte[] bytes = new byte[size];
                int read;
                // Only the bytes returned by each read are written, so the last, partly filled 1
                // KB chunk is not padded.
                while ((read = asset.read(bytes)) != -1) {
                    output.write(bytes, 0, read);
                }
            } finally {
                output.close();
            }
        } finally {
            asset.close();
        }

        // The file is opened only after both streams are closed, so Pdfium sees the complete copy.
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfDocument pdfdocument = core.newDocument(pfd, password);
        return pdfdocument;
    }

    @Override
    public final String toString() {
        // Kind 1 prints the asset path in angle brackets; any other kind falls back to Object's
        // default text.
        switch (kind) {
            default: return super.toString();
            case 1: return '<' +assetPath+ '>';
        }
    }
}

package datasource;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;

import app.pdf.PdfLoader;

/**
 * PDF source for a file on disk (the downloaded surah/book PDFs); the file twin of AssetPdfLoader.
 */
public final class FileDataSource implements PdfLoader {
    public final int kind;

    public final File file;

    public FileDataSource(File file, int kind) {
        this.kind = kind;
        this.file = file;
    }

    @Override
    public final PdfDocument createDocument(Context context, PdfiumCore core, String password) throws IOException {
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        return core.newDocument(pfd, password);
    }
}

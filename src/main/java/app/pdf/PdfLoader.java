/*
 * DocumentSource contract for the PDF viewer: an implementation turns a Context, a PdfiumCore and
 * a password into an opened PdfDocument.
 */
package app.pdf;

import android.content.Context;

import com.github.barteksc.pdfviewer.source.DocumentSource;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

public interface PdfLoader extends DocumentSource {
    PdfDocument createDocument(Context context, PdfiumCore coreAlt, String password) throws IOException;
}

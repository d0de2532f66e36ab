package app.pdf;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

public interface PdfLoader {
    /**
     * Implementations open a document with the given Pdfium core and password.
     */
    PdfDocument open2(Context context, PdfiumCore coreAlt, String password) throws IOException;
}

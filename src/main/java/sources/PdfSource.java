package sources;

import java.io.File;

/** The document that the PDF viewer shows: its file. */
public final class PdfSource {

    public File file;

    /** type and option name the kind of source; a file source needs neither. */
    public PdfSource(int type, boolean option) {
    }
}

package sources;

import java.io.File;

/** The document that the PDF viewer shows: its file, and the two values it was built with. */
public final class PdfSource {

    public final int type;
    public final boolean option;
    public File file;

    public PdfSource(int type, boolean option) {
        this.type = type;
        this.option = option;
    }
}

/*
 * Holds the file that ViewerSetup.load hands to the viewer; it stays null until it is set.
 */
package sources;

import java.io.File;

/** The document that the PDF viewer shows: its file. */
public final class PdfSource {

    public File file;
}

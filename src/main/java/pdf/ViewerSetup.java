/*
 * Collects the viewer options for one document and passes them, with source's file, to
 * PDFView.load in a single call. Fields must be set before load. An unset fitMode is null and,
 * like any mode other than WIDTH, is passed as false.
 */
package pdf;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.IOException;

import fit.PageFit;
import pdfevents.PdfEventListener;
import sources.PdfSource;

/** The PDF viewer's settings for one document; load() hands them and the file to the view. */
public final class ViewerSetup {

    public final PDFView view;
    public final PdfSource source;
    public boolean swipeEnabled, doubleTapEnabled, nightMode;
    public PageFit fitMode;
    public PdfEventListener eventListener;

    public ViewerSetup(PDFView view, PdfSource source) {
        this.view = view;
        this.source = source;
    }

    public void load() throws IOException {
        // source.file is read at call time, so the file may be set after construction; an
        // IOException from the view goes to the caller.
        view.load(source.file, swipeEnabled, doubleTapEnabled, fitMode == PageFit.WIDTH, nightMode, eventListener);
    }
}

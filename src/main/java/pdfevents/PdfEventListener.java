/*
 * Keeps PdfActivity's page label in step with the viewer, turning the zero-based page into a
 * one-based one: page 0 of 2 reads "1 / 2".
 */
package pdfevents;

import com.dravaro.a10thmodel.PdfActivity;
import com.github.barteksc.pdfviewer.PDFView;

/** Writes the viewer's current page as "page / count" into the PDF screen's page label. */
public final class PdfEventListener implements PDFView.OnPageChangeListener {

    private final PdfActivity activity;

    public PdfEventListener(PdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        activity.pageLabel.setText((page + 1) + " / " + pageCount);
    }
}

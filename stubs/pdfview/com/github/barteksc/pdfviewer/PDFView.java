/*
 * Stand-in for the PDF renderer view, not rebuilt here: it checks the file is a PDF, counts its
 * pages and draws a plain page (dark at night); swipe, double tap and fit have nothing to act on.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Pattern;

public class PDFView extends View {

    /** Told the current page (from 0) and the page count. */
    public interface OnPageChangeListener {
        void onPageChanged(int page, int pageCount);
    }

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");
    private boolean nightMode;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(File file, boolean swipeEnabled, boolean doubleTapEnabled, boolean fitWidth,
                     boolean nightMode, OnPageChangeListener listener) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException(file + " is not a PDF");
        }
        this.nightMode = nightMode;
        if (listener != null) {
            // Pages are counted by matching /Type /Page markers in the raw bytes, not by a PDF
            // engine, and the listener is told only once, at load, never on page turns.
            listener.onPageChanged(0, (int) PAGE.matcher(text).results().count());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(nightMode ? Color.DKGRAY : Color.WHITE);
    }
}

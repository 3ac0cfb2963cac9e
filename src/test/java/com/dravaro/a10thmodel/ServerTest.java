/*
 * Robolectric tests that run the years, chapters and PDF screens against a local HttpServer
 * started before each test. Volley and the download task work on other threads and post their
 * results to the main looper, so await idles that looper until a condition holds. The static
 * RequestClient URLs are pointed at the server each time, and a test may redirect them further.
 */
package com.dravaro.a10thmodel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.List;
import java.util.function.BooleanSupplier;

import network.RequestClient;
import stubs.Server;

/** Years, chapters and the PDF screen against the server stand-in. */
public class ServerTest extends ScreenTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back to build base.
        server = Server.start(0);
        base = "http://localhost:" + server.getAddress().getPort();
        RequestClient.yearsUrl = base + "/years";
        RequestClient.chaptersUrl = base + "/chapters";
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /** Runs the main looper, where Volley and the download deliver, until done holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idling plus a 10 ms sleep, roughly five seconds, before the final
        // assertion fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Intent pdfIntent(String url) {
        // Builds the two extras PdfActivity reads: the display name and the URL to download.
        return new Intent().putExtra("pdfName", "Science").putExtra("pdfUrl", url);
    }

    @Test
    public void yearsFillGridAndTapOpensChapters() throws Exception {
        YearActivity years = start(YearActivity.class, null);
        // The adapter appears once YearCallback has handled the reply.
        await(() -> years.yearsGrid.getAdapter() != null);
        // The server returns three years, newest first, so cell 1 is "2023", which becomes the id
        // extra.
        assertEquals(List.of("2024", "2023", "2022"), years.yearList);
        years.yearsGrid.getAdapter().getView(1, null, years.yearsGrid).performClick();
        Intent next = shadowOf(years).getNextStartedActivity();
        assertEquals(NameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2023", next.getStringExtra("id"));
    }

    @Test
    public void chaptersOfYearListAndTapOpensPdf() throws Exception {
        NameActivity chapters = start(NameActivity.class, new Intent().putExtra("id", "2024"));
        // Year 2024 has two chapters; a tap on the second row carries its name and an absolute URL
        // on this server.
        await(() -> chapters.recyclerView.getChildCount() == 2);
        chapters.recyclerView.getChildAt(1).performClick();
        Intent next = shadowOf(chapters).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Mathematics", next.getStringExtra("pdfName"));
        assertEquals(base + "/pdf/two-pages.pdf", next.getStringExtra("pdfUrl"));
    }

    @Test
    public void serverDownShowsRetryAndRetryLoads() throws Exception {
        // The socket is closed before use, so the port is free and the request fails because
        // nothing listens on it.
        try (ServerSocket free = new ServerSocket(0)) {
            RequestClient.yearsUrl = "http://localhost:" + free.getLocalPort() + "/none";
        }
        YearActivity years = start(YearActivity.class, null);
        await(() -> years.retryButton.getVisibility() == View.VISIBLE);
        // Retry reads the static URL again, so pointing it back at the server lets the second load
        // succeed and hide the button.
        RequestClient.yearsUrl = base + "/years";
        years.retryButton.performClick();
        await(() -> years.retryButton.getVisibility() == View.GONE);
        assertEquals(3, years.yearsGrid.getAdapter().getCount());
    }

    @Test
    public void unknownYearShowsRetry() throws Exception {
        // The server does not know this id, so the request ends in ChapterCallback's error path
        // with the list still empty.
        NameActivity chapters = start(NameActivity.class, new Intent().putExtra("id", "1999"));
        await(() -> chapters.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(0, chapters.chapterList.size());
    }

    @Test
    public void pdfDownloadsShowsAndOpensFromCache() throws Exception {
        String url = base + "/pdf/two-pages.pdf";
        PdfActivity pdf = start(PdfActivity.class, pdfIntent(url));
        await(() -> pdf.pdfView.getVisibility() == View.VISIBLE);
        // The cache file is named by the URL's MD5 as 32 lowercase hex digits plus ".pdf"; the
        // test computes the same name to find it.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes())));
        // Equal sizes for the served file and the cached file show that the download ran to the
        // end.
        assertEquals(Files.size(Paths.get("stubs/server/data/two-pages.pdf")), pdf.getFileStreamPath(md5 + ".pdf").length());
        // Once the PDF is shown, the download controls are gone and the viewer reports page 1 of
        // 2.
        assertEquals(View.GONE, pdf.controlsLayout.getVisibility());
        assertEquals("1 / 2", pdf.pageLabel.getText().toString());

        // With the server stopped, the second screen can only show the PDF from the cached file,
        // and it does so during setup without any awaiting.
        server.stop(0);
        PdfActivity again = start(PdfActivity.class, pdfIntent(url));
        assertEquals(View.VISIBLE, again.pdfView.getVisibility());
        assertEquals("1 / 2", again.pageLabel.getText().toString());
    }

    @Test
    public void offlineWithoutCacheToastsAndCloses() {
        // A null active network makes AppUtils.isOnline false; with no cached file for
        // one-page.pdf, PdfActivity shows the internet error toast and finishes during setup.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        PdfActivity pdf = start(PdfActivity.class, pdfIntent(base + "/pdf/one-page.pdf"));
        assertEquals(pdf.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void formatSizeUnits() {
        // Sizes below 1024 stay in whole bytes; 1536 / 1024 gives "1.50 KB" and 3145728 / 1048576
        // gives "3.00 MB", always with two decimals.
        assertEquals("512 B", PdfActivity.formatSize(512));
        assertEquals("1.50 KB", PdfActivity.formatSize(1536));
        assertEquals("3.00 MB", PdfActivity.formatSize(3145728));
    }
}

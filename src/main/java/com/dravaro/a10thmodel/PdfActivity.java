/*
 * Shows one PDF named by the pdfName and pdfUrl extras, downloading it first when no cached copy
 * exists. The URL is hashed to a hex file name in private app storage. A non-empty file with that
 * name goes straight to showPdf. Otherwise downloadPdf shows a progress dialog, tints the seek bar
 * and runs BackgroundTask on a single-thread executor, or, when offline, the screen closes with a
 * toast. showPdf hides the download controls and loads the file with swipe, double tap, width fit
 * and MainActivity's theme flag. formatSize turns a byte count into B, KB or MB text.
 */
package com.dravaro.a10thmodel;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callbacks.RetryClickListener;
import callbacks.SeekBarListener;
import compat.EdgeToEdge;
import compat.WindowInsetsHandler;
import dialogs.DialogHolder;
import fit.PageFit;
import pdf.ViewerSetup;
import pdfevents.PdfEventListener;
import sources.PdfSource;
import tasks.BackgroundTask;
import utils.AppUtils;

public class PdfActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public Button actionButton;
    public PDFView pdfView;
    public ConstraintLayout controlsLayout;
    public SeekBar seekBar;
    public TextView sizeLabel, pageLabel;
    public DialogHolder progressDialog;
    public String pdfFileName, pdfUrl;

    /**
     * Each unit step is 1024: 512 gives "512 B", 1536 gives "1.50 KB" (1536 / 1024), and 3145728
     * gives "3.00 MB"; the default locale decides the decimal separator.
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024L) {
            return String.format("%d B", bytes);
        }
        if (bytes < 1048576L) {
            return String.format("%.2f KB", bytes / 1024.0F);
        }
        return String.format("%.2f MB", bytes / 1048576.0F);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_pdf);
        View mainView = findViewById(R.id.main_view);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new WindowInsetsHandler());

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // pdfName serves only as the toolbar title, because pdfFileName is replaced by the hashed
        // name further down.
        pdfFileName = bundle.getString("pdfName");
        pdfUrl = bundle.getString("pdfUrl");
        controlsLayout = findViewById(R.id.controlsLayout);
        seekBar = findViewById(R.id.seekBar);
        pageLabel = findViewById(R.id.page_label);
        sizeLabel = findViewById(R.id.ln_pdf_download);
        TextView fileNameText = findViewById(R.id.fileNameText);
        actionButton = findViewById(R.id.actionButton);
        pdfView = findViewById(R.id.pdfView);
        Toolbar toolbar = findViewById(R.id.pdf_toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(pdfFileName);
        progressDialog = new DialogHolder(this);
        // The cached file is named after the MD5 hash of its URL
        String hashedName = pdfUrl;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform's default charset, so the hash depends on that encoding
            // for non-ASCII URLs.
            digest.update(hashedName.getBytes());
            byte[] hash = digest.digest();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                // %02x pads each byte to two lowercase hex digits, with negative bytes printed
                // unsigned, so the 16 MD5 bytes give a 32-character name.
                builder.append(String.format("%02x", hash[i]));
            }
            hashedName = builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        pdfFileName = hashedName + ".pdf";
        // getFileStreamPath resolves the name inside the app's private files directory whether or
        // not the file exists.
        File file = getFileStreamPath(pdfFileName);
        // A zero-length file counts as missing, so an empty file left by an interrupted download
        // is fetched again.
        if (!file.exists() || file.length() <= 0) {
            if (AppUtils.isOnline(this)) {
                downloadPdf();
            } else {
                Toast.makeText(this, R.string.error_internet, Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            showPdf(pdfFileName);
        }
        // The listener gets code 5 and this activity.
        actionButton.setOnClickListener(new RetryClickListener(5, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void downloadPdf() {
        Dialog dialog = (Dialog) progressDialog.value;
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        // SRC_IN paints purple_200 over the bar and thumb while keeping their shapes.
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.purple_200), PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(getResources().getColor(R.color.purple_200), PorterDuff.Mode.SRC_IN);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // A new executor is made per call; shutdown right after execute lets the queued task
        // finish and then lets the thread end, without cancelling it.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new BackgroundTask(this));
        executorService.shutdown();
    }

    /**
     * The parameter shadows the field of the same name; onCreate passes the hashed file name.
     */
    public final void showPdf(String pdfFileName) {
        controlsLayout.setVisibility(View.GONE);
        pdfView.setVisibility(View.VISIBLE);
        try {
            File file = getFileStreamPath(pdfFileName);
            PdfSource source = new PdfSource();
            source.file = file;
            ViewerSetup setup = new ViewerSetup(pdfView, source);
            setup.swipeEnabled = true;
            setup.eventListener = new PdfEventListener(this);
            setup.doubleTapEnabled = true;
            setup.fitMode = PageFit.WIDTH;
            // darkTheme is the static flag MainActivity read in its onCreate.
            setup.nightMode = MainActivity.darkTheme;
            setup.load();
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

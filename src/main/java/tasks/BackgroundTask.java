/*
 * Run off the main thread, it streams activity.pdfUrl into the app's private file named
 * pdfFileName. It posts a progress update to the main looper after each chunk, and showPdf once
 * the stream ends. Views are touched only inside runnables posted to mainThread, since they may
 * only be changed on the main thread.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dravaro.a10thmodel.PdfActivity;
import com.dravaro.a10thmodel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads pdfUrl into the cache file with progress, then shows it. On failure it removes the
 * partial file and hides the dialog, leaving the action button for another try.
 */
public final class BackgroundTask implements Runnable {

    private final PdfActivity activity;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public BackgroundTask(PdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getFileStreamPath resolves the name inside the app's private files directory, where
        // ServerTest finds it as the URL's MD5 plus ".pdf".
        File file = activity.getFileStreamPath(activity.pdfFileName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(activity.pdfUrl).openConnection();
            // This is -1 when the server sends no length; the bar then stays still and only the
            // received size is shown.
            long total = connection.getContentLengthLong();
            // An HTTP error status makes getInputStream throw
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    // A fresh, effectively final copy per chunk lets each posted lambda show that
                    // chunk's count while done keeps growing.
                    long received = done;
                    mainThread.post(() -> {
                        String size = PdfActivity.formatSize(received);
                        if (total > 0) {
                            // Example: 1536 of 3072 bytes gives 1536 * 100 / 3072 = 50;
                            // multiplying in long before dividing keeps the percentage from
                            // truncating to 0.
                            activity.seekBar.setProgress((int) (received * 100 / total));
                            size += " / " + PdfActivity.formatSize(total);
                        }
                        activity.sizeLabel.setText(size);
                    });
                }
            }
            // Posted after both streams close, so the file is complete before showPdf reads it; it
            // runs after all earlier progress posts.
            mainThread.post(() -> activity.showPdf(activity.pdfFileName));
        } catch (IOException e) {
            // Removes the partly written file so that no incomplete download is left under the
            // final name.
            file.delete();
            mainThread.post(() -> {
                activity.progressDialog.dismiss();
                Toast.makeText(activity, R.string.error_download, Toast.LENGTH_SHORT).show();
            });
        }
    }
}

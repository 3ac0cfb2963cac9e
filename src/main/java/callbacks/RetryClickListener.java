/*
 * One listener class serves three screens: the action code chooses which screen method to run
 * again, and screen is cast to the matching activity on each click.
 */
package callbacks;

import android.view.View;

import com.dravaro.a10thmodel.NameActivity;
import com.dravaro.a10thmodel.PdfActivity;
import com.dravaro.a10thmodel.YearActivity;

/** Retry and action buttons: 4 reloads the chapters, 5 downloads the PDF, 6 reloads the years. */
public final class RetryClickListener implements View.OnClickListener {

    private final int action;
    private final Object screen;

    public RetryClickListener(int action, Object screen) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // screen must be the activity that matches the action, or the cast throws
        // ClassCastException; any other code does nothing. Case 4 reloads with the static
        // NameActivity.chapterId, not with a value kept here.
        switch (action) {
            case 4:
                ((NameActivity) screen).loadChapters(NameActivity.chapterId);
                break;
            case 5:
                ((PdfActivity) screen).downloadPdf();
                break;
            case 6:
                ((YearActivity) screen).loadYears();
                break;
        }
    }
}

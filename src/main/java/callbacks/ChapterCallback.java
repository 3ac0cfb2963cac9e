/*
 * Handles both outcomes of the chapters request for NameActivity. A body that parses as a JSON
 * array replaces chapterList and calls showChapters; a parse failure or network error ends in the
 * retry path.
 */
package callbacks;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dravaro.a10thmodel.NameActivity;

import org.json.JSONArray;
import org.json.JSONException;

/** Fills the chapter list from [{"name", "url"}, ...]; on an error shows the retry button. */
public final class ChapterCallback implements Response.Listener<String>, Response.ErrorListener {

    private final NameActivity activity;

    public ChapterCallback(NameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray chapters = new JSONArray(response);
            // Reached only once the body parses as an array, so a reply that is not an array
            // leaves the old list untouched.
            activity.chapterList.clear();
            for (int i = 0; i < chapters.length(); i++) {
                activity.chapterList.add(chapters.getJSONObject(i));
            }
            activity.showChapters();
        } catch (JSONException e) {
            // Wrapping the parse failure sends a malformed body to the same retry UI as a network
            // failure.
            onErrorResponse(new VolleyError(e));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is hidden first; the visible retry button lets the user run loadChapters
        // again.
        activity.progressDialog.dismiss();
        activity.retryButton.setVisibility(View.VISIBLE);
    }
}

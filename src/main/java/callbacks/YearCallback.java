/*
 * Turns the years reply for YearActivity into the grid. The "years" array replaces yearList, a
 * fresh YearsAdapter is set on yearsGrid, and the loading dialog and retry button are hidden. A
 * reply without a "years" array takes the same path as a network error: the dialog is dismissed
 * and retry is shown.
 */
package callbacks;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dravaro.a10thmodel.YearActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.YearsAdapter;

/** Fills the years grid from {"years": [...]}; on an error shows the retry button. */
public final class YearCallback implements Response.Listener<JSONObject>, Response.ErrorListener {

    private final YearActivity activity;

    public YearCallback(YearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray years = response.getJSONArray("years");
            activity.yearList.clear();
            for (int i = 0; i < years.length(); i++) {
                activity.yearList.add(years.getString(i));
            }
            // A new adapter on each success binds the grid to the refilled list; ServerTest waits
            // for getAdapter to become non-null.
            activity.yearsAdapter = new YearsAdapter(activity, activity.yearList);
            activity.yearsGrid.setAdapter(activity.yearsAdapter);
            activity.progressDialog.dismiss();
            // Hides a retry button left by an earlier failure, so a retry followed by a success
            // leaves a clean screen.
            activity.retryButton.setVisibility(View.GONE);
        } catch (JSONException e) {
            onErrorResponse(new VolleyError(e));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        activity.retryButton.setVisibility(View.VISIBLE);
    }
}

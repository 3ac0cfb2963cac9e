/*
 * A Volley string request that always POSTs, sending the year id as the form-encoded field "id";
 * the listener gets the raw body for ChapterCallback to parse.
 */
package callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.Map;

/** POSTs a year's id as the form field "id"; the answer is the chapters as a JSON array. */
public class ChapterRequest extends StringRequest {

    private final String id;

    public ChapterRequest(String url, Response.Listener<String> listener,
                          Response.ErrorListener errorListener, String id) {
        super(Method.POST, url, listener, errorListener);
        this.id = id;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls this when it builds the body, encoding the single pair as one form field.
        return Collections.singletonMap("id", id);
    }
}

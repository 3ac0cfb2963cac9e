/*
 * Lets callers choose the HTTP method while always passing a null JSON body, and the reply is
 * parsed as a JSONObject.
 */
package utils;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/** A JSON object request with no body. */
public class JsonDataRequest extends JsonObjectRequest {

    public JsonDataRequest(int method, String url, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        // The cast picks the JSONObject constructor; a bare null would match the String one too.
        super(method, url, (JSONObject) null, listener, errorListener);
    }
}

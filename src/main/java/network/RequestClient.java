/*
 * Lazily creates one RequestQueue bound to the application context and hands it every request. The
 * URLs are mutable statics, so they can be redirected before a request is built; ServerTest points
 * them at its own server.
 */
package network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one Volley request queue, and the server's addresses. */
public final class RequestClient {

    /** The server stand-in on this machine (stubs/server/Server.java). */
    public static String yearsUrl = "http://localhost:8080/years";
    public static String chaptersUrl = "http://localhost:8080/chapters";
    private static RequestClient instance;
    private final RequestQueue queue;

    private RequestClient(Context context) {
        // The application context keeps the long-lived queue from holding on to the activity that
        // first asked for it.
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized so two first calls cannot build two queues; every later call ignores its
     * context argument.
     */
    public static synchronized RequestClient getInstance(Context context) {
        if (instance == null) {
            instance = new RequestClient(context);
        }
        return instance;
    }

    public void addToQueue(Request<?> request) {
        queue.add(request);
    }
}

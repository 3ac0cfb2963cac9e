/*
 * A reusable click listener that starts an explicit Intent for a fixed activity class from a fixed
 * context, with no extras; each click builds a fresh Intent, so no state carries over between
 * taps.
 */
package callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/** A click listener that starts the given activity. */
public final class OpenActivityListener implements View.OnClickListener {

    private final Context context;
    private final Class<?> activityClass;

    public OpenActivityListener(Context context, Class<?> activityClass) {
        this.context = context;
        this.activityClass = activityClass;
    }

    @Override
    public void onClick(View view) {
        context.startActivity(new Intent(context, activityClass));
    }
}

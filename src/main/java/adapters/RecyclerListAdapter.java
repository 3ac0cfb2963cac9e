/*
 * Binds one row layout for either of two lists, chosen once by the constructor's type: AppsModel
 * rows with icon and title, or chapter JSON objects with the title alone. Context and items must
 * be set before the list is laid out, because inflation and binding read them. Each bind builds
 * the Intent for its row and hangs it on the row's click listener. A tap then starts either a view
 * of the app's link or PdfActivity with the chapter's name and URL as extras.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravaro.a10thmodel.Model.AppsModel;
import com.dravaro.a10thmodel.PdfActivity;
import com.dravaro.a10thmodel.R;

import org.json.JSONObject;

import java.util.List;

/** List rows. Type 0: apps, a tap opens the store link. Type 1: chapters, a tap opens the PDF. */
public final class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int type;
    /**
     * Used both to inflate rows and to start activities, so it must be set before the first
     * onCreateViewHolder.
     */
    public Context context;
    /**
     * Holds AppsModel objects for type 0 and JSONObject for type 1; any other element fails with
     * ClassCastException in onBindViewHolder.
     */
    public List<?> items;

    public RecyclerListAdapter(int type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass, since RecyclerView.ViewHolder is abstract; it caches no views, so
        // every bind looks them up again.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder row, int position) {
        ImageView icon = row.itemView.findViewById(R.id.row_icon);
        TextView title = row.itemView.findViewById(R.id.row_title);
        Intent intent;
        if (type == 0) {
            AppsModel app = (AppsModel) items.get(position);
            icon.setImageResource(app.icon);
            title.setText(app.title);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.link));
        } else {
            JSONObject chapter = (JSONObject) items.get(position);
            icon.setVisibility(View.GONE);
            // optString returns a default instead of throwing when a key is missing, so a partial
            // chapter still binds.
            title.setText(chapter.optString("name"));
            intent = new Intent(context, PdfActivity.class)
                    .putExtra("pdfName", chapter.optString("name"))
                    .putExtra("pdfUrl", chapter.optString("url"));
        }
        // Each bind replaces the listener, so a recycled row opens the Intent of its current item,
        // not of an earlier one.
        row.itemView.setOnClickListener(view -> context.startActivity(intent));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return items == null ? 0 : items.size();
    }
}

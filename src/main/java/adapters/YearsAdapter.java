/*
 * Shows each year string in an item_year cell through ArrayAdapter's own text binding, and makes
 * every cell start NameActivity with that year as the "id" extra.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dravaro.a10thmodel.NameActivity;
import com.dravaro.a10thmodel.R;

import java.util.List;

/** The years grid: one cell a year; a tap opens that year's chapters. */
public final class YearsAdapter extends ArrayAdapter<String> {

    public YearsAdapter(Context context, List<String> years) {
        super(context, R.layout.item_year, years);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView reuses convertView when one is given and sets the year's text; the
        // listener is set again on every call so a reused cell opens its new year.
        View cell = super.getView(position, convertView, parent);
        String year = getItem(position);
        cell.setOnClickListener(view -> getContext().startActivity(
                new Intent(getContext(), NameActivity.class).putExtra("id", year)));
        return cell;
    }
}

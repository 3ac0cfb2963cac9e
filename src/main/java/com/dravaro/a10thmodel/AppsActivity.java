/*
 * Shows a fixed list of three apps, each with an icon resource, a title and a store link, in a
 * vertical RecyclerView under a toolbar that has an up arrow. The list is built once in onCreate
 * and handed to the shared list adapter, whose mode number selects the apps layout. Pressing up
 * finishes the activity.
 */
package com.dravaro.a10thmodel;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravaro.a10thmodel.Model.AppsModel;

import java.util.ArrayList;
import java.util.Objects;

import adapters.RecyclerListAdapter;
import compat.EdgeToEdge;
import compat.WindowInsetsHandler;

public class AppsActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public ArrayList<AppsModel> appsList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_apps);
        View mainView = findViewById(R.id.main_view);
        // EdgeToEdge.enable runs before setContentView, and the insets listener is attached to the
        // root view that the layout has just inflated, so this lookup depends on that order.
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new WindowInsetsHandler());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Apps");
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // requireNonNull throws a NullPointerException at once if no action bar was set, instead
        // of failing later at setDisplayHomeAsUpEnabled.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.apps_rv);
        appsList = new ArrayList<>();
        appsList.add(new AppsModel(R.drawable.ic_objective, "10th Objective","https://play.google.com/store/apps/details?id=com.demo.a10thsubjectiveobjective"));
        appsList.add(new AppsModel(R.drawable.maths, "गणित हल","https://play.google.com/store/apps/details?id=com.example.maths"));
        appsList.add(new AppsModel(R.drawable.english_grammar, "English Grammar","https://play.google.com/store/apps/details?id=com.demo.englishgrammar"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Type 0 shows the list of apps
        RecyclerListAdapter appsAdapter = new RecyclerListAdapter(0);
        // context and items are plain fields set after construction, so both must be assigned
        // before setAdapter, because the RecyclerView binds rows from them once it lays out.
        appsAdapter.context = this;
        appsAdapter.items = appsList;
        recyclerView.setAdapter(appsAdapter);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; the call still falls through to
        // super, which supplies the return value for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Fetches the list of exam years with a GET request so they can be shown in a grid. onCreate sets
 * up the toolbar, grid, retry button and progress dialog, then calls loadYears. Two instances of
 * one callback class receive the success and error results, and the retry button reloads through
 * RetryClickListener with code 6.
 */
package com.dravaro.a10thmodel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.Objects;

import adapters.YearsAdapter;
import callbacks.RetryClickListener;
import callbacks.YearCallback;
import compat.EdgeToEdge;
import compat.WindowInsetsHandler;
import dialogs.DialogHolder;
import network.RequestClient;
import utils.JsonDataRequest;

public class YearActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public GridView yearsGrid;
    public ArrayList<String> yearList;
    public Button retryButton;
    public DialogHolder progressDialog;
    public YearsAdapter yearsAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_year);
        View mainView = findViewById(R.id.main_view);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new WindowInsetsHandler());
        Toolbar toolbar = findViewById(R.id.year_toolbar);
        toolbar.setTitle("Years");
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        yearsGrid = findViewById(R.id.gv_years);
        retryButton = findViewById(R.id.btn_year_retry);
        yearList = new ArrayList<>();
        progressDialog = new DialogHolder(this);
        // loadYears runs only after progressDialog is created, because it reads that holder first.
        loadYears();
        retryButton.setOnClickListener(new RetryClickListener(6, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadYears() {
        // DialogHolder.value holds the Dialog; it is shown only if it is not already visible, so a
        // retry during loading does not show it twice.
        Dialog dialog = (Dialog) progressDialog.value;
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        YearCallback responseListener = new YearCallback(this);
        YearCallback errorListener = new YearCallback(this);
        // The request uses Volley's GET method constant and the years URL kept in RequestClient.
        JsonDataRequest jsonObjectRequest = new JsonDataRequest(Request.Method.GET, RequestClient.yearsUrl, responseListener, errorListener);
        // The request joins the shared client's queue and this method returns at once; results
        // arrive later through the two callbacks.
        RequestClient.getInstance(this).addToQueue(jsonObjectRequest);
    }
}

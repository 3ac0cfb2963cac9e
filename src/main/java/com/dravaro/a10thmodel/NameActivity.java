/*
 * Loads a subject's chapter list from the network and shows it in a RecyclerView. onCreate reads
 * the id, subject and icon extras, then loadChapters shows a progress dialog and queues a request
 * whose success and error callbacks each receive this activity. showChapters binds chapterList to
 * the shared adapter in chapter mode, closes the dialog and hides the retry button; the retry
 * button reloads through RetryClickListener.
 */
package com.dravaro.a10thmodel;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import adapters.RecyclerListAdapter;
import callbacks.ChapterCallback;
import callbacks.ChapterRequest;
import callbacks.RetryClickListener;
import compat.EdgeToEdge;
import compat.WindowInsetsHandler;
import dialogs.DialogHolder;
import network.RequestClient;

public class NameActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public Button retryButton;
    public DialogHolder progressDialog;
    /**
     * Static, so the id and icon from the latest launch can be read by other classes and are
     * overwritten each time this screen is created.
     */
    public static String chapterId, chapterIcon;
    /**
     * A raw ArrayList; its element type is fixed only by whatever fills it and by the adapter that
     * reads it.
     */
    public ArrayList chapterList;
    public RecyclerListAdapter chapterAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_name);
        View mainView = findViewById(R.id.main_view);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new WindowInsetsHandler());

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras returns null when the intent carries no extras, so starting this screen
        // without them throws here.
        chapterId = bundle.getString("id");
        String subjectId = bundle.getString("subject");
        chapterIcon = bundle.getString("icon");

        Toolbar toolbar = findViewById(R.id.chapter_toolbar);
        toolbar.setTitle("Chapters");
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        chapterList = new ArrayList<>();
        retryButton = findViewById(R.id.btn_chapter_retry);
        recyclerView = findViewById(R.id.chapter_rv);
        progressDialog = new DialogHolder(this);
        loadChapters(chapterId);
        // The listener gets code 4 and this activity.
        retryButton.setOnClickListener(new RetryClickListener(4, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadChapters(String chapterId) {
        // DialogHolder.value holds the Dialog; it is shown only if it is not already visible, so
        // repeated retries do not stack show calls.
        Dialog dialog = (Dialog) progressDialog.value;
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        ChapterCallback responseListener = new ChapterCallback(this);
        ChapterCallback errorListener = new ChapterCallback(this);
        // The chapter id travels with the request; success and error are handled by two separate
        // instances of the same callback class.
        ChapterRequest stringRequest = new ChapterRequest(RequestClient.chaptersUrl, responseListener, errorListener, chapterId);
        // The request joins the queue of the client returned by getInstance for this context, and
        // results arrive later through the callbacks.
        RequestClient.getInstance(this).addToQueue(stringRequest);
    }

    public final void showChapters() {
        // A new layout manager and adapter are made on each call, so calling it again replaces the
        // adapter that was there.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Type 1 shows the list of chapters
        RecyclerListAdapter adapter = new RecyclerListAdapter(1);
        adapter.context = this;
        adapter.items = chapterList;
        chapterAdapter = adapter;
        recyclerView.setAdapter(adapter);
        chapterAdapter.notifyDataSetChanged();
        progressDialog.dismiss();
        // GONE hides the retry button and frees its space once chapters are shown.
        retryButton.setVisibility(View.GONE);
    }
}

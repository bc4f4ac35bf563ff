/*
 * Shows a three-column grid whose first cell is a camera button (CameraImageAdapter) and whose
 * other cells are device images read from MediaStore, newest first. Images are queried PAGE_SIZE
 * at a time on a background thread and appended to ImageAdapter on the UI thread; shouldLoad keeps
 * a second load from starting while one is pending. ImagePickerScrollListener is given the
 * activity. Selection changes come back through selectionListener and update the title. Every
 * outcome goes to the PickerCallback held by the ServiceLocator's CallbackHolder: send(101, ...)
 * for Done or a captured photo, cancel() for Back or Home.
 */
package com.ixdato.calbebex.utils.filepicker.activities;

import adapters.CameraImageAdapter;
import adapters.ImageAdapter;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;

import callbacks.PickerCallback;

import com.ixdato.calbebex.utils.filepicker.views.SmoothCheckBox;

import app.databinding.AppBarRecyclerBinding;
import app.filepicker.FilePicker;
import app.theme.ThemeConfig;

import decorations.GridSpacingDecoration;

import holders.CallbackHolder;

import in.calbebex.customer.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listeners.ImagePickerScrollListener;

import locator.ServiceLocator;

import models.MediaFile;

/**
 * The image grid of a pick: the camera cell, then the device's pictures, newest first, paged in
 * while scrolling. Done sends the ticked pictures to the running pick; a photo taken from the
 * camera cell is sent at once; Back cancels the pick.
 */
public class ImagePickerActivity extends AppCompatActivity implements CameraImageAdapter.CameraListener {

  public AppBarRecyclerBinding binding;

  /**
   * Rows read per query. A page shorter than this marks the end of the images.
   */
  public static final int PAGE_SIZE = 60;

  public ImageAdapter adapter;
  public int selectedCount = DEFAULT_VALUE;
  /**
   * Handed to ImageAdapter at creation, so the adapter and the activity hold the same list object.
   */
  public final ArrayList<MediaFile> selectedFiles = new ArrayList<>();
  public static final int DEFAULT_VALUE = 0;
  public boolean isDone = false;
  /**
   * Cleared when a load starts and set again only after a full page arrives, so at most one load
   * runs at a time and none start after a short page.
   */
  public boolean shouldLoad = true;
  /**
   * Stays -1 until onCreate reads the extra, which defaults to 9. A value of 1 removes the Done
   * item, and -1 drops the limit from the title.
   */
  public int maxAllowedFiles = -1;

  @Override
  public void onBackPressed() {
    // Clears picker state, reports cancellation through the callback in the service locator and
    // closes the grid.
    PickerState.clear();
    ((PickerCallback) ((CallbackHolder) ServiceLocator.getInstance().holder).callback).cancel();
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // A theme of 0 means none is configured. setTheme runs before super.onCreate so the theme
    // applies to the views inflated below.
    if (ThemeConfig.getInstance().theme != 0) {
      setTheme(ThemeConfig.getInstance().theme);
    }
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_image_picker, null, false, null);
    View view = binding.getRoot();

    setContentView(view);

    maxAllowedFiles = getIntent().getIntExtra("max_allowed_files", 9);
    // The layout manager must come from the layout XML; requireNonNull fails at once if it is
    // missing.
    GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
    Objects.requireNonNull(layoutManager, "LayoutManager is not set.");
    layoutManager.setSpanCount(3);

    // Gives a 2dp gap; the span count must match the 3 set above.
    GridSpacingDecoration spacing =
        new GridSpacingDecoration(SmoothCheckBox.dpToPx(this, 2), /*span count*/ 3);
    binding.recyclerView.addItemDecoration(spacing);
    adapter = new ImageAdapter(this, selectedFiles, maxAllowedFiles);
    adapter.selectionListener = selectionListener;
    CameraImageAdapter mediaLoader = new CameraImageAdapter(this);
    mediaLoader.cameraListener = this;
    // The camera cell sits at position 0 and the images follow it, so image rows are offset by one
    // in the RecyclerView.
    ConcatAdapter concatAdapter = new ConcatAdapter(mediaLoader, adapter);
    binding.recyclerView.setAdapter(concatAdapter);
    binding.recyclerView.addOnScrollListener(new ImagePickerScrollListener(this));
    setSupportActionBar(binding.toolbar);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
    }

    updateTitle(adapter.getSelectedItems().size());

    // load in the background
    loadInBackground();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    super.onOptionsItemSelected(item);
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    } else if (item.getItemId() == R.id.menu_item_done) {
      // Disabling the item keeps a second tap before finish() from sending the selection again.
      item.setEnabled(false);
      ((PickerCallback) ((CallbackHolder) ServiceLocator.getInstance().holder).callback).send(101, adapter.getSelectedItems());
      finish();
    }
    return false;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.image_picker_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // with a single allowed file the done button is removed
    if (maxAllowedFiles == 1) menu.removeItem(R.id.menu_item_done);
    return super.onPrepareOptionsMenu(menu);
  }

  public ImageAdapter.SelectionListener selectionListener = () -> {
    updateTitle(adapter.getSelectedItems().size());
  };

  public final void loadInBackground() {
    if (!shouldLoad) return;
    shouldLoad = false;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor.execute(this::loadPage);
  }

  /**
   * Reads the next PAGE_SIZE pictures of the device, newest first, and adds them to the grid. A
   * short page means all are loaded.
   */
  public final void loadPage() {
    ArrayList<MediaFile> page = new ArrayList<>();
    Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    try (Cursor cursor = getContentResolver().query(images,
        new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME}, null, null,
        MediaStore.Images.Media.DATE_ADDED + " DESC")) {
      // Starting at the number of images already loaded skips earlier pages: after two full pages
      // the cursor starts at row 120. If no row exists there, the page stays empty and loading
      // ends.
      if (cursor != null && cursor.moveToPosition(adapter.images.size())) {
        // The do-while reads the current row first and stops at 60 rows or at the end of the
        // cursor.
        do {
          page.add(new MediaFile(ContentUris.withAppendedId(images, cursor.getLong(0)), cursor.getString(1)));
        } while (page.size() < PAGE_SIZE && cursor.moveToNext());
      }
    }
    // The adapter and the flags change only on the UI thread.
    runOnUiThread(() -> {
      adapter.addImages(page);
      // A page of 45 sets isDone and blocks further loads, while a page of 60 allows one more. An
      // exact multiple of 60 therefore needs one final empty query.
      isDone = page.size() < PAGE_SIZE;
      shouldLoad = !isDone;
    });
  }

  /**
   * The camera cell: a photo taken is sent to the running pick as the result of the grid.
   */
  public final ActivityResultLauncher<ArrayList<String>> captureLauncher =
      registerForActivityResult(new FilePicker.PickContract(), uris -> {
        ArrayList<Uri> captured = (ArrayList<Uri>) uris;
        // An empty result list leaves the grid open.
        if (!captured.isEmpty()) {
          ((PickerCallback) ((CallbackHolder) ServiceLocator.getInstance().holder).callback).send(101, captured);
          finish();
        }
      });

  @Override
  public void onCaptureClicked(View view, Integer position) {
    captureLauncher.launch(null);
  }

  /**
   * With a count of 0 the title is "Select Images". With a count of 3 it is "Attachments (3/9)"
   * for a limit of 9, or "Attachments (3)" for -1. A negative count with a limit leaves the title
   * unchanged.
   */
  public final void updateTitle(int count) {
    String title = "Select Images";
    if (count != 0) {
      if (maxAllowedFiles == -1) {
        title = String.format(Locale.getDefault(), "Attachments (%d)", count);
      } else if (count > 0) {
        title = String.format(Locale.getDefault(), "Attachments (%d/%d)", count, maxAllowedFiles);
      } else return;
    }
    setTitle(title);
  }
}

package com.ixdato.calbebex.utils.filepicker.activities;

import adapters.ImagePickerAdapter;
import adapters.MediaLoader;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.w0_2;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;

import callbacks.PickerCallback;

import com.ixdato.calbebex.utils.filepicker.views.SmoothCheckBox;

import app.databinding.AppBarRecyclerBinding;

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

public class ImagePickerActivity extends AppCompatActivity implements MediaLoader.Callback {

  public AppBarRecyclerBinding binding;

  public ImagePickerAdapter adapter;
  public int selectedCount = DEFAULT_VALUE;
  public final ArrayList<MediaFile> selectedFiles = new ArrayList<>();
  public static final int DEFAULT_VALUE = 0;
  public boolean isDone = false;
  public boolean shouldLoad = true;
  public int maxAllowedFiles = -1;

  @Override
  public void onBackPressed() {
    // Clears picker state and reports cancellation through the callback in the service locator.
    // super.onBackPressed() is not called here.
    PickerState.clear();
    ((PickerCallback) ((CallbackHolder) ServiceLocator.get().holder).callback).cancel();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_image_picker, null, false, null);
    View view = binding.getRoot();

    setContentView(view);

    // Without the extra the limit is 9, so the -1 set at the field is kept only when the caller
    // passes -1 itself.
    maxAllowedFiles = getIntent().getIntExtra("max_allowed_files", 9);
    GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
    Objects.requireNonNull(layoutManager, "LayoutManager is not set.");
    // The span count here must match the one given to GridSpacingDecoration below, or the spacing
    // is worked out for the wrong number of columns.
    layoutManager.setSpanCount(3);

    GridSpacingDecoration spacing =
        new GridSpacingDecoration(SmoothCheckBox.dpToPx(this, 2), /*span count*/ 3);
    binding.recyclerView.addItemDecoration(spacing);
    adapter = new ImagePickerAdapter(this, selectedFiles, maxAllowedFiles);
    adapter.selectionListener = selectionListener;
    MediaLoader mediaLoader = new MediaLoader(this);
    mediaLoader.callback = this;
    // The media loader's items come before the image items in the grid.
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
      // Disabled before sending so a second tap cannot send the selection again before finish()
      // takes effect.
      item.setEnabled(false);
      ((PickerCallback) ((CallbackHolder) ServiceLocator.get().holder).callback).send(101, adapter.getSelectedItems());
      finish();
    }
    // Returns false for every item, including the ones handled here.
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

  public ImagePickerAdapter.SelectionListener selectionListener = () -> {
    updateTitle(adapter.getSelectedItems().size());
  };

  public final void loadInBackground() {
    // When shouldLoad is false no executor is created.
    if (!shouldLoad) return;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor.execute(new w0_2(this));
  }

  /**
   * Builds the title from the count. 0 gives "Select Images", and a limit of -1 gives "Attachments
   * (n)". With a limit of 9 and 2 selected it gives "Attachments (2/9)". A negative count with a
   * limit returns without changing the title.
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

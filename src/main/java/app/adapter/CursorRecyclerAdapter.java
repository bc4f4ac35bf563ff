/*
 * Feeds a RecyclerView from a Cursor. Subclasses supply bindItem, which receives the cursor
 * already moved to the row being bound. The dataValid flag gates counting, ids and binding. It is
 * set when a cursor is installed and toggled afterwards by a CursorChangeObserver registered on
 * the current cursor. swapCursor moves that observer from the old cursor to the new one and hands
 * the old cursor back without closing it.
 */
package app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH> {
  public static final int DEFAULT_VIEW_TYPE = 0;
  @NonNull
  public final Context context;
  @Nullable
  public Cursor cursor;
  public boolean dataValid;
  /**
   * Index of the "_id" column in the current cursor, or -1 when there is no cursor.
   */
  public int rowIdColumn;
  @Nullable
  public final DataSetObserver changeObserver;

  /**
   * Watches the current cursor. A change marks the data valid and redraws every row, while
   * invalidation only clears the flag without notifying, so counts drop to 0 on the next layout
   * pass.
   */
  public class CursorChangeObserver extends DataSetObserver {

    public final RecyclerView.Adapter adapter;

    @Override
    public void onChanged() {
      super.onChanged();
      ((CursorRecyclerAdapter) adapter).dataValid = true;
      adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
      super.onInvalidated();
      ((CursorRecyclerAdapter) adapter).dataValid = false;
    }

    public CursorChangeObserver(RecyclerView.Adapter adapter) {
      this.adapter = adapter;
    }
  }

  @Nullable
  public Cursor swapCursor(@Nullable Cursor cursor) {
    // Passing the cursor already held returns null rather than that cursor, the same result as
    // swapping in over an empty adapter.
    if (cursor == this.cursor) {
      // nothing to do
      return null;
    }
    Cursor oldCursor = this.cursor;
    if (oldCursor != null && changeObserver != null) {
      oldCursor.unregisterDataSetObserver(changeObserver);
    }
    this.cursor = cursor;
    if (cursor != null) {
      if (changeObserver != null) {
        cursor.registerDataSetObserver(changeObserver);
      }
      // getColumnIndexOrThrow throws IllegalArgumentException when there is no "_id" column; the
      // constructor's getColumnIndex instead yields -1.
      rowIdColumn = cursor.getColumnIndexOrThrow("_id");
      dataValid = true;
    } else {
      rowIdColumn = -1;
      dataValid = false;
    }
    // Redraws all rows in both branches, so a null cursor empties the list.
    notifyDataSetChanged();
    return oldCursor;
  }

  /**
   * @param context The context
   * @param c The cursor from which to get the data.
   */
  public CursorRecyclerAdapter(@NonNull Context context, @Nullable Cursor c) {
    this.context = context;
    this.cursor = c;
    this.dataValid = c != null;
    this.rowIdColumn = dataValid ? c.getColumnIndex("_id") : -1;
    this.changeObserver = new CursorChangeObserver(this);

    if (this.cursor != null) {
      this.cursor.registerDataSetObserver(changeObserver);
    }
  }

  @Override
  public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Returns null, so every subclass has to override this to create its holders.
    return null;
  }

  public abstract void bindItem(@NonNull VH holder, @NonNull Cursor cursor);

  @Override
  public void onBindViewHolder(@NonNull VH holder, int position) {
    if (!dataValid) {
      throw new IllegalStateException("this should only be called when the cursor is valid");
    }
    // moveToPosition returns false for a position outside the cursor, which here becomes an
    // IllegalStateException.
    if (!cursor.moveToPosition(position)) {
      throw new IllegalStateException("couldn't move cursor to position " + position);
    }

    bindItem(holder, cursor);
  }

  @Override
  public int getItemCount() {
    if (dataValid && cursor != null) {
      return cursor.getCount();
    } else {
      return 0;
    }
  }
  @Override
  public long getItemId(int position) {
    // Gives 0 when the data is invalid or the position cannot be reached; otherwise it reads the
    // row's "_id" value as a long.
    if (dataValid && cursor != null && cursor.moveToPosition(position)) {
      return cursor.getLong(rowIdColumn);
    } else {
      return 0;
    }
  }
}

/*
 * Reads a named string column from the cursor's current row and turns SQL NULL into an empty
 * string; an unknown column name throws through getColumnIndexOrThrow.
 */
package app.db;

import android.database.Cursor;

import org.jetbrains.annotations.NotNull;

public final class CursorUtils {

  @NotNull
  public static final String getStringOrEmpty(@NotNull Cursor cursor, @NotNull String columnName) {
    int columnIndex = cursor.getColumnIndexOrThrow(columnName);
    String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    return string == null ? "" : string;
  }

}

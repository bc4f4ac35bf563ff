/*
 * Appends the table string immediately followed by the id to the builder's WHERE clause, with no
 * separator or operator inserted.
 */
package app.db;

import android.database.sqlite.SQLiteQueryBuilder;

public final class WhereClauses {

  public static void appendWhereClause(
      String table,
      int id,
      SQLiteQueryBuilder sqLiteQueryBuilder
  ) {

    sqLiteQueryBuilder.appendWhere(table + id);
  }
}

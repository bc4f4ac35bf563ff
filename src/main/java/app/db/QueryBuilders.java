/*
 * Creates an SQLiteQueryBuilder already bound to one table name, ready for where clauses and a
 * query.
 */
package app.db;

import android.database.sqlite.SQLiteQueryBuilder;

public final class QueryBuilders {

  public static SQLiteQueryBuilder newTableBuilder(String tableName) {
    SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
    sqLiteQueryBuilder.setTables(tableName);
    return sqLiteQueryBuilder;
  }
}

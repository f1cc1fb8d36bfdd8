/*
 * Base for a database step that carries int start and end bounds; subclasses apply it in bind.
 */
package db.binding;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class SqlBinder {

  public final int end, start;

  public SqlBinder(final int start, final int end) {
    this.start = start;
    this.end = end;
  }

  public abstract void bind(SupportSQLiteDatabase db);
}

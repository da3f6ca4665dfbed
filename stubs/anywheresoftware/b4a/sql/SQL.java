// Stand-in for the B4A runtime's SQL library (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

/** A SQLite database file, opened with android.database.sqlite. */
public class SQL {
    private SQLiteDatabase db;

    /** A query's rows; setPosition picks the row that the getters read. */
    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() { return getObject().getCount(); }

        public void setPosition(int row) { getObject().moveToPosition(row); }

        public String GetString(String column) { return getObject().getString(getObject().getColumnIndexOrThrow(column)); }

        public void Close() { getObject().close(); }
    }

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null,
                createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
    }

    public boolean IsInitialized() { return db != null && db.isOpen(); }

    public Cursor ExecQuery(String query) { return ExecQuery2(query, null); }

    public Cursor ExecQuery2(String query, String[] args) { return db.rawQuery(query, args); }

    public void ExecNonQuery2(String statement, List args) {
        Object[] a = new Object[args.getSize()];
        for (int i = 0; i < a.length; i++) a[i] = args.Get(i);
        db.execSQL(statement, a);
    }
}

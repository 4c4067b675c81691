/*
 * Android's SQLiteOpenHelper calls onCreate only while the database file does not yet exist, so
 * the table and its single insert happen once per install, and every later open leaves the row
 * untouched. openDb must come before fetchAll, since db is null until then, and closeDb closes the
 * database the helper opened.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keeps the time of the app's first start: the database is created on the first open, and
 * creating it records the current time as the first row.
 */
public class FontDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "fonts.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_START = "app_start";

    private SQLiteDatabase db;

    public FontDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_START + " (start_time TEXT)");
        // The pattern FontList.minutesSince parses.
        String now = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS").format(new Date());
        db.execSQL("INSERT INTO " + TABLE_START + " (start_time) VALUES (?)", new Object[] {now});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDb() {
        db = getWritableDatabase();
    }

    public Cursor fetchAll() {
        // Returns all columns of all rows; since onCreate is the only writer here, that is the one
        // start_time row.
        return db.query(TABLE_START, null, null, null, null, null, null);
    }

    public void closeDb() {
        close();
    }
}

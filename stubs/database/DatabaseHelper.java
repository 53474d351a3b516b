package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * Stand-in for the helper DictionaryDatabase extends, whose own source can't be had: an
 * SQLiteOpenHelper for a database that ships in assets/databases/. The copying is handed on to
 * the served SQLiteAssetHelper.
 */
public class DatabaseHelper extends SQLiteAssetHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Puts assets/databases/&lt;name&gt; into the app's databases folder when it is not there yet.
     */
    public void prepareDatabase() {
        getReadableDatabase();
    }
}

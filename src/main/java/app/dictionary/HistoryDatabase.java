package app.dictionary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.models.FavoriteItem;

/**
 * The app's own store of words: favorites are list 0, recent words list 2. A word is kept once
 * per list. Every call closes the database again, since callers make a new helper for each one.
 */
public class HistoryDatabase extends SQLiteOpenHelper {

    public HistoryDatabase(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table history (id integer primary key autoincrement, word_id text, word text, list integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row id, or 0 when the word is already in that list.
     */
    public long insertWord(String wordId, String word, int list) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (DatabaseUtils.queryNumEntries(db, "history", "word = ? and list = ?", new String[]{word, "" + list}) > 0) {
                return 0;
            }
            ContentValues values = new ContentValues();
            values.put("word_id", wordId);
            values.put("word", word);
            values.put("list", list);
            return db.insert("history", null, values);
        } finally {
            close();
        }
    }

    public void deleteWord(int rowId, int list) {
        try {
            getWritableDatabase().delete("history", "id = ? and list = ?", new String[]{"" + rowId, "" + list});
        } finally {
            close();
        }
    }

    /**
     * The words of a list as FavoriteItems, newest first.
     */
    public ArrayList getWords(int list) {
        ArrayList words = new ArrayList();
        try (Cursor cursor = getReadableDatabase().query("history", new String[]{"id", "word"}, "list = ?",
                new String[]{"" + list}, null, null, "id desc")) {
            while (cursor.moveToNext()) {
                words.add(new FavoriteItem(cursor.getInt(0), cursor.getString(1)));
            }
        } finally {
            close();
        }
        return words;
    }
}

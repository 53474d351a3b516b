/*
 * Reads dictionary data from a local SQLite file through DatabaseHelper. Word lookups go to a
 * table named table_ followed by the word's first character when that character is a lowercase a
 * to z letter, and to table_ otherwise. Rows there point by id into the english table, whose text
 * columns are encrypted blobs that decrypt turns into strings. searchDefinitions is the main path:
 * it finds the matching ids, builds each WordEntry with loadEntry, then adds the type name,
 * antonyms and synonyms. Every method but the constructor catches Exception itself and returns an
 * empty string, empty list, blank entry or null instead of throwing.
 */
package app.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.dortano.idict.utils.ApplicationClass;

import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;

import database.DatabaseHelper;
import app.models.RecentItem;
import app.models.WordEntry;

public class DictionaryDatabase extends DatabaseHelper {
    /**
     * Holds lowercase letters only, so a word starting with an uppercase letter fails the contains
     * test and is searched in table_.
     */
    public final String alphabet;
    Context context;

    public DictionaryDatabase(Context context) {
        // The database file is en.db at schema version 1. The context field is assigned only after
        // prepareDatabase returns, so it is still null while prepareDatabase runs.
        super(context, "en.db", null, 1);
        alphabet = "abcdefghijklmnopqrstuvwxyz";
        prepareDatabase();
        this.context = context;
    }

    public String getTypeName(int typeId) {
        try {
            SQLiteDatabase db = getReadableDatabase();
            // One row is expected. An empty result makes getString throw; finally closes the
            // cursor, then the outer catch returns an empty string.
            Cursor cursor = db.rawQuery("select name from type where id=" + typeId + " ", null);
            try {
                cursor.moveToFirst();
                return cursor.getString(0);
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public WordEntry loadEntry(int entryId, boolean isFavorite) {
        WordEntry entry = new WordEntry();
        try {
            SQLiteDatabase db = getReadableDatabase();
            // If several rows match, only the last one survives in entry. If none match, the blank
            // WordEntry created above is returned.
            Cursor cursor = db.rawQuery("select * from english where id =" + entryId, null);
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                String word = "";
                String phonetics = "";
                String ipa_bre = "";
                String ipa_ame = "";
                String audio_bre = "";
                String audio_ame = "";
                // Columns 1 to 6 are read by position, so the english table's column order must
                // stay fixed. Each column has its own try, so a read failure blanks only that
                // field.
                try {
                    word = decrypt(cursor.getBlob(1));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    phonetics = decrypt(cursor.getBlob(2));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ipa_bre = decrypt(cursor.getBlob(3));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ipa_ame = decrypt(cursor.getBlob(4));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Each audio field gets a BrE or AmE label. If reading the blob fails, the
                    // bare label remains.
                    audio_bre = "BrE " + decrypt(cursor.getBlob(5));

                } catch (Exception e) {
                    audio_bre = "BrE";
                    e.printStackTrace();
                }

                try {
                    audio_ame = "AmE " + decrypt(cursor.getBlob(6));

                } catch (Exception e) {
                    audio_ame = "AmE";
                    e.printStackTrace();
                }

                String synEntry = "";
                // The id is passed as a string and the second field is left empty.
                // searchDefinitions later overwrites the word with setWord.
                entry = new WordEntry("" + entryId, "", word, phonetics, ipa_bre, ipa_ame, audio_bre, audio_ame, synEntry, isFavorite, false);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entry;
    }

    /**
     * A first character outside the alphabet picks table_, as in getSuggestions. An empty word, or
     * no matching row, ends in the catch and returns null.
     */
    public WordEntry lookupWord(String searchWord, boolean isFavorite) {
        WordEntry wordEntry = null;
        Cursor cursor = null;
        try {
            // Example: "apple" queries table_a, while "Apple" or "3d" query table_. The word is
            // bound as a LIKE pattern, and SQLite uses only the first id the subquery yields.
            String qry = "select * from english where id = (select id from table_" + (alphabet.contains("" + searchWord.charAt(0)) ? "" + searchWord.charAt(0) : "") + " where word like ?) ";
            SQLiteDatabase readableDatabase = getReadableDatabase();
            cursor = readableDatabase.rawQuery(qry, new String[]{searchWord});
            cursor.moveToFirst();
            // Column 0 is the english row id, kept as a string for WordEntry.
            String id = cursor.getString(0);
            String word = "";
            try {
                word = decrypt(cursor.getBlob(1));

            } catch (Exception e) {
                e.printStackTrace();
            }
            String phonetics = "";
            try {
                phonetics = decrypt(cursor.getBlob(2));

            } catch (Exception e) {
                e.printStackTrace();
            }

            String ipa_bre = "";
            try {
                ipa_bre = decrypt(cursor.getBlob(3));

            } catch (Exception e) {
                e.printStackTrace();
            }
            String ipa_ame = "";
            try {

                ipa_ame = decrypt(cursor.getBlob(4));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike loadEntry, the audio and type slots get fixed placeholder strings here, and
            // the search word fills the second field.
            wordEntry = new WordEntry(id, searchWord, word, phonetics, ipa_bre, ipa_ame, "ipa br", "ipa us", "type", isFavorite, false);
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return wordEntry;
    }

    public ArrayList getSuggestions(String prefix) {
        ArrayList suggestions = new ArrayList();

        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            Cursor cursor;
            // The two branches differ only in the table name. An empty prefix throws at charAt,
            // and the catch returns an empty list.
            if (alphabet.contains("" + prefix.charAt(0))) {
                String query = "select DISTINCT word from table_" + prefix.charAt(0) + " where word like ? ORDER BY word limit 500";
                // The trailing % makes LIKE a starts-with match. At most 500 distinct words come
                // back sorted, each lower-cased and wrapped in a RecentItem with an empty first
                // field.
                cursor = readableDatabase.rawQuery(query, new String[]{prefix + "%"});
                cursor.moveToFirst();
                while (cursor.isAfterLast() == false) {
                    suggestions.add(new RecentItem("", cursor.getString(0).toLowerCase()));
                    cursor.moveToNext();
                }
            } else {
                String query = "select DISTINCT word from table_ where word like ? ORDER BY word limit 500";
                cursor = readableDatabase.rawQuery(query, new String[]{prefix + "%"});
                cursor.moveToFirst();
                while (cursor.isAfterLast() == false) {
                    suggestions.add(new RecentItem("", cursor.getString(0).toLowerCase()));
                    cursor.moveToNext();
                }
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return suggestions;
    }

    public ArrayList searchDefinitions(String word, boolean isFavorite) {
        // Stays 0 if the setting cannot be read, including an index outside defCountOptions. A
        // value of 0 disables the limit below, so up to 500 rows are used.
        int defCount = 0;
        ArrayList entries = new ArrayList();
        try {
            // The stored value is an index into OptionValues.defCountOptions; the default of 2
            // selects "5".
            int defCountIndex = context.getSharedPreferences("engdict", Context.MODE_PRIVATE).getInt("no_of_defs", 2);
            // Example: index 3 gives "10", so at most ten definitions. Index 8 gives "All", which
            // maps to 1000.
            defCount = OptionValues.defCountOptions[defCountIndex].equalsIgnoreCase("All") ? 1000 : Integer.valueOf(OptionValues.defCountOptions[defCountIndex]).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            Cursor cursor;
            String wordType;
            WordEntry wordEntry;
            if (alphabet.contains("" + word.charAt(0))) {
                // The word is passed without %, so it must match a whole stored word; LIKE still
                // treats % and _ in it as wildcards.
                cursor = readableDatabase.rawQuery("select id,type_id from table_" + word.charAt(0) + " where word like ? limit 500", new String[]{word});
                cursor.moveToFirst();
                int i = 1;
                while (!cursor.isAfterLast()) {
                    int entryId = cursor.getInt(0);
                    // Each row costs its own queries for the type name and the english row, plus
                    // antonyms and synonyms on the first row.
                    wordType = getTypeName(cursor.getInt(1)).trim();
                    wordEntry = loadEntry(entryId, isFavorite);
                    // The entry shows the searched word rather than the decrypted one.
                    wordEntry.setWord(word);
                    wordEntry.setType(wordType);
                    // Antonyms and synonyms are only attached to the first definition.
                    if (i == 1) {
                        wordEntry.setAntonyms(getAntonyms(wordEntry.getId()));
                        wordEntry.setSynonyms(getSynonyms(wordEntry.getSynonymId()));
                    }
                    entries.add(wordEntry);
                    // The check runs after the entry is added. Example: defCount 2 stops right
                    // after the second entry.
                    if (defCount > 0 && i == defCount) {
                        break;
                    }
                    cursor.moveToNext();
                    i++;
                }
            } else {
                // select * relies on columns 0 and 1 of table_ being the id and the type id, as
                // the letter tables return them by name.
                cursor = readableDatabase.rawQuery("select * from table_ where word like ? limit 500", new String[]{word});
                cursor.moveToFirst();
                int i = 1;
                while (!cursor.isAfterLast()) {
                    int entryId = cursor.getInt(0);
                    wordType = getTypeName(cursor.getInt(1)).trim();
                    wordEntry = loadEntry(entryId, isFavorite);
                    wordEntry.setWord(word);
                    wordEntry.setType(wordType);
                    // Unlike the letter branch, this branch fetches antonyms and synonyms for
                    // every row.
                    wordEntry.setAntonyms(getAntonyms(wordEntry.getId()));
                    wordEntry.setSynonyms(getSynonyms(wordEntry.getSynonymId()));
                    entries.add(wordEntry);
                    if (defCount > 0 && i == defCount) {
                        break;
                    }
                    cursor.moveToNext();
                    i++;
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entries;
    }

    public String getAntonyms(String id) {
        String antonyms = "";
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            // The ant column holds a JSON array of strings.
            String query = "select ant from ants where id=" + id;
            Log.e("The ANTS", query);
            Cursor cursor = readableDatabase.rawQuery(query, null);
            String json;
            try {
                cursor.moveToFirst();
                json = cursor.getString(0);
            } finally {
                cursor.close();
            }
            // A null or empty value leaves the result as an empty string.
            if (TextUtils.isEmpty(json) == false) {

                JSONArray array = new JSONArray(json);
                antonyms = "";
                // Example: ["Cold","Icy"] builds "Cold, Icy, ", which is trimmed to "Cold, Icy,",
                // loses its last comma, and is lower-cased to "cold, icy". An empty array makes
                // charAt(-1) throw, and the catch keeps the empty result.
                for (int i = 0; i < array.length(); ++i) {

                    antonyms = antonyms + array.getString(i);
                    antonyms = antonyms + ", ";
                }
                antonyms = antonyms.trim();
                if (antonyms.charAt(antonyms.length() - 1) == ',') {
                    antonyms = antonyms.substring(0, antonyms.length() - 1);
                }
                antonyms = antonyms.toLowerCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return antonyms;
    }

    public String decrypt(byte[] body) {
        try {
            // The key is built from the bytes of ApplicationClass.databaseKey on every call. Its
            // byte length must be a valid AES key size, or init throws.
            SecretKeySpec secretKeySpec = new SecretKeySpec(ApplicationClass.databaseKey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(body), "UTF-8");

        } catch (Exception e) {
            // Any failure, including a null blob, yields an empty string. The try blocks callers
            // put around decrypt therefore only catch errors from reading the blob.
            Log.e("Empty", "Error");
        }
        return "";
    }

    public String getSynonyms(String synonymId) {
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            // The id comes from WordEntry.getSynonymId. When no row matches, getString throws and
            // the catch returns an empty string.
            Cursor cursor = readableDatabase.rawQuery("select s_entry from syns where id=" + synonymId + " ", null);
            try {
                cursor.moveToFirst();
                return cursor.getString(0);
            } finally {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();

            return "";
        }

    }
}

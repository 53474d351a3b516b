/*
 * Checks word search from the main screen and from text selected in another app, and the two
 * databases behind it. The screen tests go through AppRun and read result cards from
 * R.id.rv_results in WordDetailFragment. The database tests build HistoryDatabase and
 * DictionaryDatabase directly on the Robolectric application. words() joins a list's words with
 * spaces so that a whole list can be compared in one assertion.
 */
package com.dortano.idict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortano.idict.activities.ActivityOutsideSearch;
import com.dortano.idict.activities.NavMain;
import com.google.android.gms.ads.RewardedAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.dictionary.DictionaryDatabase;
import app.dictionary.HistoryDatabase;
import app.fragments.WordDetailFragment;
import app.models.FavoriteItem;
import app.models.RecentItem;
import app.models.WordEntry;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @After
    public void closeActivities() {
        AppRun.closeAll();
    }
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * Items are cast by runtime type: anything that is not a RecentItem is cast to FavoriteItem,
     * so another type throws ClassCastException. An empty list gives "", and trim drops the last
     * space, so [hot, cold] gives "hot cold".
     */
    static String words(ArrayList items) {
        StringBuilder text = new StringBuilder();
        for (Object item : items) {
            text.append(item instanceof RecentItem ? ((RecentItem) item).getWord() : ((FavoriteItem) item).getWord()).append(' ');
        }
        return text.toString().trim();
    }

    static String cardWord(RecyclerView results, int position) {
        return ((TextView) AppRun.row(results, position).findViewById(R.id.word_name)).getText().toString();
    }

    @Test
    public void typingAPrefixListsMatchingWordsAndAnEmptyFieldNone() {
        NavMain main = AppRun.start();
        RecyclerView list = AppRun.type(main, "ap");
        // Three dictionary words start with "ap", and "appear" is first. Suggestion rows are
        // TextViews themselves, hence the direct cast.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("appear", ((TextView) AppRun.row(list, 0)).getText().toString());
        // An empty field clears the list rather than listing every word.
        assertEquals(0, AppRun.type(main, "").getAdapter().getItemCount());
    }

    @Test
    public void tappingAWordShowsTheRewardedAdRecordsItAndOpensItsDetails() {
        NavMain main = AppRun.start();
        // The counter in RewardedAd is static, so the check compares with the count read just
        // before the lookup, not with a fixed number.
        int adsBefore = RewardedAd.timesShown();
        WordDetailFragment details = AppRun.lookUp(main, "apple");
        assertEquals(adsBefore + 1, RewardedAd.timesShown());
        // The looked-up word is recorded in history list 2, the same list the outside-search test
        // checks.
        assertEquals("apple", words(new HistoryDatabase(app).getWords(2)));
        assertEquals("Apple", cardWord(details.getView().findViewById(R.id.rv_results), 0));
    }

    @Test
    public void selectedTextFromAnotherAppShowsTheWordOrSaysItIsNotFound() {
        // ACTION_PROCESS_TEXT with EXTRA_PROCESS_TEXT is how Android hands selected text to an
        // app. The details land in R.id.frame_outside instead of the main frame.
        ActivityOutsideSearch found = AppRun.launch(ActivityOutsideSearch.class,
                new Intent(Intent.ACTION_PROCESS_TEXT).putExtra(Intent.EXTRA_PROCESS_TEXT, "cold"));
        AppRun.settle();
        WordDetailFragment details = (WordDetailFragment) found.getSupportFragmentManager().findFragmentById(R.id.frame_outside);
        assertEquals("Cold", cardWord(details.getView().findViewById(R.id.rv_results), 0));
        assertEquals("cold", words(new HistoryDatabase(app).getWords(2)));

        AppRun.launch(ActivityOutsideSearch.class,
                new Intent(Intent.ACTION_PROCESS_TEXT).putExtra(Intent.EXTRA_PROCESS_TEXT, "zebra"));
        // A word missing from the dictionary gives a toast instead of details. It is read straight
        // after launch.
        assertEquals("Sorry! word not found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyKeepsAWordOncePerListNewestFirstAndDeletesByRow() {
        HistoryDatabase history = new HistoryDatabase(app);
        // insertWord returns the new row id, which is positive and grows with each insert. It
        // returns 0 when the word is already in that list.
        long cold = history.insertWord("", "cold", 0);
        assertTrue(cold > 0);
        assertTrue(history.insertWord("", "hot", 0) > cold);
        assertEquals(0, history.insertWord("", "cold", 0));
        // The same word in another list is a separate row, so it is inserted.
        assertTrue(history.insertWord("", "cold", 2) > 0);
        // Newest first: hot was inserted after cold, so it leads.
        assertEquals("hot cold", words(history.getWords(0)));
        // deleteWord matches both the id and the list. The id of list 0's cold paired with list 2
        // removes nothing, and paired with 0 it removes that row, leaving list 2's own cold.
        history.deleteWord((int) cold, 2);
        assertEquals("hot cold", words(history.getWords(0)));
        history.deleteWord((int) cold, 0);
        assertEquals("hot", words(history.getWords(0)));
        assertEquals("cold", words(history.getWords(2)));
    }

    @Test
    public void dictionaryLimitsDefinitionsAndReadsAntonymsSynonymsAndOtherWords() {
        DictionaryDatabase db = new DictionaryDatabase(app);
        // finally closes the database even when an assertion fails.
        try {
            // With no no_of_defs saved, run gives 5 entries. Saving 8 raises the count to 7, so
            // the limit is read from "engdict" at search time. commit writes synchronously, so the
            // next search sees the new value.
            assertEquals(5, db.searchDefinitions("run", false).size());
            app.getSharedPreferences("engdict", 0).edit().putInt("no_of_defs", 8).commit();
            ArrayList run = db.searchDefinitions("run", false);
            assertEquals(7, run.size());
            assertEquals("verb", ((WordEntry) run.get(0)).getPartOfSpeech());
            assertEquals("to move fast on your feet", ((WordEntry) run.get(0)).getDefinition());
            assertEquals("BrE /rʌn/", ((WordEntry) run.get(0)).getBrPronunciation());
            // A definition without antonyms gives an empty string, not null.
            assertEquals("", ((WordEntry) run.get(1)).getAntonyms());

            WordEntry cold = (WordEntry) db.searchDefinitions("cold", false).get(0);
            assertEquals("hot, warm", cold.getAntonyms());
            assertEquals("chilly, cool, freezing", cold.getSynonyms());

            // Suggestions also match a leading digit: "3" gives only "3d".
            assertEquals("3d", words(db.getSuggestions("3")));
            WordEntry threeD = (WordEntry) db.searchDefinitions("3d", false).get(0);
            assertEquals("having three dimensions", threeD.getDefinition());
            assertEquals("adjective", threeD.getPartOfSpeech());
        } finally {
            db.close();
        }
    }
}

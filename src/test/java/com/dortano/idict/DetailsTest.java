/*
 * Checks the word details screen through the whole app: the card's rows, tapping a word in a
 * definition to add its card, removing it, rebinding a card to an empty group, the favorite
 * button, the two pronounce buttons and the fast scroller's drag, bubble and hiding. Each test
 * starts from ActivitySplash through AppRun, and closeActivities destroys every activity after it.
 * The text and results helpers also serve CaptureTest.
 */
package com.dortano.idict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortano.idict.activities.NavMain;
import com.futuremind.recyclerviewfastscroll.FastScroller;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Locale;

import app.dictionary.HistoryDatabase;
import app.fragments.WordDetailFragment;
import app.ui.lists.WordResultAdapter;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @After
    public void closeActivities() {
        AppRun.closeAll();
    }
    /**
     * Used where a test needs a Context outside any activity: a new HistoryDatabase and a
     * standalone adapter.
     */
    final Context app = RuntimeEnvironment.getApplication();

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static RecyclerView results(WordDetailFragment details) {
        return details.getView().findViewById(R.id.rv_results);
    }

    /**
     * Taps the word that starts at the given place of a definition (row) of the card.
     */
    static void tapWord(View card, int row, String word) {
        TextView definition = ((ViewGroup) card.findViewById(R.id.container_defs)).getChildAt(row).findViewById(R.id.word_def);
        Spanned text = (Spanned) definition.getText();
        // First occurrence only; getSpans looks at the word's first character, and [0] takes the
        // first clickable span found there, whose onClick then runs directly without a touch
        // event.
        int start = text.toString().indexOf(word);
        text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(definition);
        AppRun.settle();
    }

    @Test
    public void cardShowsNumberedDefinitionsAntonymsSynonymsAndPronunciations() {
        View card = AppRun.row(results(AppRun.lookUp(AppRun.start(), "cold")), 0);
        assertEquals("Cold", text(card, R.id.word_name));
        assertEquals("BrE /kəʊld/", text(card, R.id.tv_pron_br));
        assertEquals("AmE /kəʊld/", text(card, R.id.tv_pron_us));
        // The first card is the saved one, so its remove button is hidden.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.remove).getVisibility());
        ViewGroup rows = card.findViewById(R.id.container_defs);
        // Two numbered definitions, then one row of antonyms and one of synonyms, labelled ANT and
        // SYN in place of a number.
        assertEquals(4, rows.getChildCount());
        assertEquals("1", text(rows.getChildAt(0), R.id.def_no));
        assertEquals("[ adjective ]", text(rows.getChildAt(0), R.id.word_type));
        assertEquals("having a low temperature", text(rows.getChildAt(0), R.id.word_def));
        assertEquals("Example : a cold winter morning", text(rows.getChildAt(0), R.id.word_example));
        assertEquals("2", text(rows.getChildAt(1), R.id.def_no));
        assertEquals("ANT", text(rows.getChildAt(2), R.id.def_no));
        assertEquals("hot, warm", text(rows.getChildAt(2), R.id.word_def));
        assertEquals("SYN", text(rows.getChildAt(3), R.id.def_no));
        assertEquals("chilly, cool, freezing", text(rows.getChildAt(3), R.id.word_def));
    }

    @Test
    public void tappingAWordInADefinitionAddsItsCardAndRemoveTakesItOff() {
        RecyclerView list = results(AppRun.lookUp(AppRun.start(), "apple"));
        // Tapping "the" leaves one card: showWord adds nothing for a word without definitions.
        tapWord(AppRun.row(list, 0), 0, "the");
        assertEquals(1, list.getAdapter().getItemCount());
        tapWord(AppRun.row(list, 0), 0, "tree,");
        assertEquals(2, list.getAdapter().getItemCount());
        // A tapped word's card goes last and, not being the saved card, shows its remove button.
        View treeCard = AppRun.row(list, 1);
        assertEquals("Tree", text(treeCard, R.id.word_name));
        assertEquals(View.VISIBLE, treeCard.findViewById(R.id.remove).getVisibility());
        // Remove takes the card off again, leaving only the saved one.
        AppRun.tap(treeCard.findViewById(R.id.remove));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aCardReboundToAGroupWithNoEntriesKeepsNothingOfItsLastWord() {
        WordDetailFragment details = AppRun.lookUp(AppRun.start(), "apple");
        RecyclerView.ViewHolder card = results(details).findViewHolderForAdapterPosition(0);
        ArrayList groups = new ArrayList();
        groups.add(new ArrayList());
        // A separate adapter over one group with no entries, so getSectionTitle and
        // onBindViewHolder meet the empty case on a card already bound to apple.
        WordResultAdapter adapter = new WordResultAdapter(app, groups, details);
        assertEquals("", adapter.getSectionTitle(0));
        adapter.onBindViewHolder(card, 0);
        assertEquals("", text(card.itemView, R.id.word_name));
        assertEquals(0, ((ViewGroup) card.itemView.findViewById(R.id.container_defs)).getChildCount());
        // The favorite button's listener from the earlier binding must be gone too, not just the
        // text.
        assertFalse(card.itemView.findViewById(R.id.add_favorite).hasOnClickListeners());
    }

    @Test
    public void favoriteButtonSavesTheWordOnceAndSaysSo() {
        NavMain main = AppRun.start();
        View favorite = AppRun.row(results(AppRun.lookUp(main, "apple")), 0).findViewById(R.id.add_favorite);
        // The first tap saves the word; the second finds it already in list 0 and only says so.
        AppRun.tap(favorite);
        assertEquals("Apple added to favorites list.", text(main.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
        AppRun.tap(favorite);
        assertEquals("Apple is already in favorites list.", text(main.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
        // List 0 holds the word once, in lower case, though the card shows it capitalized.
        assertEquals("apple", SearchTest.words(new HistoryDatabase(app).getWords(0)));
    }

    @Test
    public void pronounceButtonsSpeakTheWordInUkAndUsEnglish() {
        View card = AppRun.row(results(AppRun.lookUp(AppRun.start(), "apple")), 0);
        AppRun.tap(card.findViewById(R.id.btn_pron_br));
        // The last TextToSpeech built is the detail screen's, made in its onCreateView.
        ShadowTextToSpeech speech = org.robolectric.Shadows.shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("Apple", speech.getLastSpokenText());
        // Each button sets the language before speaking: UK for BrE and US for AmE.
        assertEquals(Locale.UK, speech.getCurrentLanguage());
        AppRun.tap(card.findViewById(R.id.btn_pron_us));
        assertEquals(Locale.US, speech.getCurrentLanguage());
    }

    @Test
    public void draggingTheFastScrollHandleScrollsTheListAndTheBubbleShowsTheCardsWord() {
        WordDetailFragment details = AppRun.lookUp(AppRun.start(), "apple");
        RecyclerView list = results(details);
        // Four more cards make five, at positions 0 to 4, more than fit on the screen at once.
        for (String word : new String[]{"fruit", "tree", "fruit", "tree"}) {
            WordDetailFragment.showWord(word);
        }
        list.scrollToPosition(0);
        AppRun.settle();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // With the list at the top, the last card is not yet in view.
        assertTrue(layout.findLastVisibleItemPosition() < 4);

        FastScroller scroller = details.getView().findViewById(R.id.fast_scroller);
        ViewGroup handles = scroller;
        // The scroller's first child is the bubble and its second the handle.
        View bubble = handles.getChildAt(0);
        View handle = handles.getChildAt(1);
        // One pixel inside the handle's left edge, so the touches land on it.
        float x = handle.getX() + 1;
        touch(scroller, MotionEvent.ACTION_DOWN, x, 1);
        // Dragging from the top to the scroller's bottom scrolls the list to its end.
        touch(scroller, MotionEvent.ACTION_MOVE, x, scroller.getHeight());
        AppRun.settle();
        assertEquals(4, layout.findLastVisibleItemPosition());
        // The bubble shows the section title of the card at the handle, here the last "tree" card.
        assertEquals("tree", ((TextView) bubble).getText().toString());
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals(View.VISIBLE, handle.getVisibility());
        touch(scroller, MotionEvent.ACTION_UP, x, scroller.getHeight());
        AppRun.settle();
        // Once the finger lifts, the bubble and the handle hide within the settle time.
        assertEquals(View.INVISIBLE, bubble.getVisibility());
        assertEquals(View.INVISIBLE, handle.getVisibility());

        list.smoothScrollToPosition(0);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // A scroll alone, with no touch, shows the handle within 100 ms.
        assertEquals(View.VISIBLE, handle.getVisibility());
        AppRun.settle();
        assertEquals(0, layout.findFirstVisibleItemPosition());
        // Once the scroll has stopped at the top, the handle hides again.
        assertEquals(View.INVISIBLE, handle.getVisibility());
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }
}

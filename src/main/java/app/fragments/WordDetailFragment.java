package app.fragments;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortano.idict.R;
import com.futuremind.recyclerviewfastscroll.FastScroller;

import java.util.ArrayList;
import java.util.Locale;

import app.dictionary.DictionaryDatabase;
import app.dictionary.FastScrollIndicator;
import app.ui.lists.WordResultAdapter;

/**
 * A word's details: one card (a group of its definitions) for the "word" argument, and one more
 * for every word tapped inside a card. The first card is the saved one and has no remove button.
 */
public class WordDetailFragment extends Fragment {
    /**
     * The screen shown last; showWord adds its cards there.
     */
    static WordDetailFragment current;
    final ArrayList groups = new ArrayList();
    DictionaryDatabase db;
    RecyclerView resultList;
    WordResultAdapter adapter;
    TextToSpeech textToSpeech;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_detail, container, false);
        db = new DictionaryDatabase(getContext());
        if (groups.isEmpty()) {
            addGroup(db.searchDefinitions(getArguments().getString("word"), true));
        }
        resultList = view.findViewById(R.id.rv_results);
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WordResultAdapter(getContext(), groups, this);
        resultList.setAdapter(adapter);
        FastScroller fastScroller = view.findViewById(R.id.fast_scroller);
        fastScroller.setRecyclerView(resultList);
        fastScroller.setViewProvider(new FastScrollIndicator());
        textToSpeech = new TextToSpeech(getContext(), status -> { });
        current = this;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        textToSpeech.shutdown();
        db.close();
    }

    private boolean addGroup(ArrayList entries) {
        return !entries.isEmpty() && groups.add(entries);
    }

    /**
     * Adds the card of a word tapped inside a definition and shows it; a word with no definitions
     * adds nothing.
     */
    public static void showWord(String word) {
        if (current != null && current.addGroup(current.db.searchDefinitions(word, false))) {
            current.adapter.notifyItemInserted(current.groups.size() - 1);
            current.resultList.scrollToPosition(current.groups.size() - 1);
        }
    }

    /**
     * Takes a card off; every card is bound again, so each remove button knows its new position.
     */
    public void removeItem(int position) {
        groups.remove(position);
        adapter.notifyDataSetChanged();
    }

    public void speakUk(String text) {
        speak(text, Locale.UK);
    }

    public void speakUs(String text) {
        speak(text, Locale.US);
    }

    private void speak(String text, Locale locale) {
        textToSpeech.setLanguage(locale);
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "word");
    }
}

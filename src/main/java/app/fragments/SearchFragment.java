/*
 * Searches as the user types: each change of the search field gives the RecyclerView a new
 * WordListAdapter over DictionaryDatabase.getSuggestions for the whole current text. The adapter
 * gets this fragment, so a row can call openFragment or showRewardedAd. One DictionaryDatabase is
 * opened with each view and closed with it.
 */
package app.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortano.idict.R;
import com.dortano.idict.activities.NavMain;
import com.google.android.gms.ads.RewardedAd;

import app.dictionary.DictionaryDatabase;
import app.ui.lists.WordListAdapter;

/**
 * The first screen: a search field whose every change lists the matching words.
 */
public class SearchFragment extends Fragment {
    DictionaryDatabase db;
    RecyclerView wordList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NavMain.setTitleText("iDict");
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Opened per view because onDestroyView closes it; a view made again opens a new one.
        db = new DictionaryDatabase(getContext());
        wordList = view.findViewById(R.id.rv_words);
        wordList.setLayoutManager(new LinearLayoutManager(getContext()));
        EditText searchField = view.findViewById(R.id.et_search);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The whole adapter is replaced on each edit rather than updated, so every keystroke
            // runs a new query.
            @Override
            public void afterTextChanged(Editable s) {
                // getSuggestions returns an empty list for an empty field
                wordList.setAdapter(new WordListAdapter(db.getSuggestions(s.toString()), getContext(), SearchFragment.this));
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The watcher uses db, so it is closed only once the view is gone.
        db.close();
    }

    /**
     * Shows the fragment with the given arguments, with a back-stack entry.
     */
    public void openFragment(Fragment fragment, Bundle arguments) {
        // Arguments must be set before the replace so the new fragment can read them.
        fragment.setArguments(arguments);
        ((NavMain) getActivity()).replaceFragmentWithBackStack(fragment);
    }

    public void showRewardedAd() {
        RewardedAd.show(getActivity());
    }
}

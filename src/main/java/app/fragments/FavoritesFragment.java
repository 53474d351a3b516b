/*
 * Shows the favorites, list 0 of HistoryDatabase, newest first in a RecyclerView whose
 * FavoriteAdapter gets this fragment. loadFavorites builds a new adapter from a fresh read, and
 * openFragment lets a row push another screen onto NavMain's back stack.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortano.idict.R;
import com.dortano.idict.activities.NavMain;

import app.dictionary.HistoryDatabase;
import app.ui.lists.FavoriteAdapter;

/**
 * Lists the favorite words (list 0 of HistoryDatabase).
 */
public class FavoritesFragment extends Fragment {
    /**
     * Set in onCreateView; loadFavorites needs it, so it cannot run before the view exists.
     */
    RecyclerView favoriteList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NavMain.setTitleText("Favorites");
        favoriteList = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        favoriteList.setLayoutManager(new LinearLayoutManager(getContext()));
        loadFavorites();
        return favoriteList;
    }

    /**
     * Reads the favorites again and shows them.
     */
    public void loadFavorites() {
        // A new helper for each read, since every HistoryDatabase call closes the database again.
        favoriteList.setAdapter(new FavoriteAdapter(new HistoryDatabase(getContext()).getWords(0), getContext(), this));
    }

    public void openFragment(Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        ((NavMain) getActivity()).replaceFragmentWithBackStack(fragment);
    }
}

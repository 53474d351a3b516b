/*
 * Shows the recent words, list 2 of HistoryDatabase, newest first through RecentWordAdapter, which
 * gets this fragment so a row can open another screen through openFragment on NavMain's back
 * stack.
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
import app.ui.lists.RecentWordAdapter;

/**
 * Lists the words looked up so far (list 2 of HistoryDatabase).
 */
public class RecentWordsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NavMain.setTitleText("Recent words");
        RecyclerView recentList = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recentList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Read once, when the view is built; unlike FavoritesFragment there is no method here to
        // read the list again.
        recentList.setAdapter(new RecentWordAdapter(new HistoryDatabase(getContext()).getWords(2), getContext(), this));
        return recentList;
    }

    public void openFragment(Fragment fragment, Bundle arguments) {
        // Arguments go on before the replace, so the new fragment has them when it is created.
        fragment.setArguments(arguments);
        ((NavMain) getActivity()).replaceFragmentWithBackStack(fragment);
    }
}

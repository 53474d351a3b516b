/*
 * Opens a dictionary entry for text that another app hands over with the process-text action. The
 * first suggestion for that text becomes the shown word: its id and word are stored in history and
 * passed as arguments to a WordDetailFragment placed in the layout's frame_outside container. If
 * nothing matches, a long toast appears instead.
 */
package com.dortano.idict.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dortano.idict.R;

import java.util.ArrayList;

import app.fragments.WordDetailFragment;
import app.dictionary.DictionaryDatabase;
import app.dictionary.HistoryDatabase;
import app.models.RecentItem;

public class ActivityOutsideSearch extends AppCompatActivity {
	
	/**
	 * Shows a fragment with the given arguments
	 */
	public void showFragment(Fragment fragment, Bundle bundle){				
		// Arguments are attached before the commit, so the fragment can read "id" and "word" once
		// it is created.
		fragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_outside, fragment, "fragment") .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		// The layout must be set before showFragment runs, because the replace targets
		// frame_outside inside it.
		setContentView(R.layout.activity_outside_word);		
		
		Intent i = getIntent();
		CharSequence extra = i.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
		// Missing or empty text skips the lookup, leaving only the empty layout on screen.
		if(!TextUtils.isEmpty(extra)){
			String word = extra.toString();
			try {				
				DictionaryDatabase db = new DictionaryDatabase(getApplicationContext());
				ArrayList<RecentItem> suggestions = db.getSuggestions(word);				
				// Only the first element is used, in whatever order getSuggestions returns them.
				if(suggestions.size() > 0){
					RecentItem item = suggestions.get(0);
					Bundle b = new Bundle();
					b.putString("id", item.getId());
					b.putString("word", item.getWord());
					
					// add it to history
					HistoryDatabase hdb = new HistoryDatabase(getApplicationContext());
					// History records the matched item's id and word, not the raw selected text.
					hdb.insertWord(item.getId(), item.getWord(), 2);
					showFragment(new WordDetailFragment(), b);
				}else{
					// show message not found
					Toast.makeText(getApplicationContext(), "Sorry! word not found.", Toast.LENGTH_LONG).show();					
				}
			} catch (Exception e) {				
				// A database failure is only logged, so the user sees neither the entry nor the
				// toast.
				e.printStackTrace();
			}						
		}
				
	}
	

}

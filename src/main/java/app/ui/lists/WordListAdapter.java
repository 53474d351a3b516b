/*
 * Shows search results as RecentItem words in a RecyclerView. A tap on a row may first show a
 * rewarded ad for non-premium users. It then records the word in the history database with flag 2
 * and opens WordDetailFragment through the host SearchFragment with the word's id and word.
 */
package app.ui.lists;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortano.idict.R;
import com.dortano.idict.utils.ApplicationClass;

import java.util.ArrayList;

import app.dictionary.HistoryDatabase;
import app.fragments.SearchFragment;
import app.fragments.WordDetailFragment;
import app.models.RecentItem;

public class WordListAdapter extends RecyclerView.Adapter {

	/**
	 * Static and replaced by each constructor, so all instances count and bind from the most
	 * recently passed list.
	 */
	public static ArrayList words = new ArrayList();
	/**
	 * Static host, read at click time, so taps reach the last SearchFragment passed to any
	 * constructor.
	 */
	static SearchFragment wordListHost;
	Context context;
	Typeface mediumTypeface;


	public WordListAdapter(ArrayList data, Context context, SearchFragment parentFragment) {
		words = data;
		this.context = context;
		wordListHost = parentFragment;
		mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/medium.otf");
	}

	@Override
	public WordListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Uses its own row layout, from which the holder takes only the word view.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_word_adapter, parent, false);
		WordListViewHolder viewHolder = new WordListViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		WordListViewHolder wordListViewHolder = (WordListViewHolder) holder;
		bindItem(wordListViewHolder, position);
	}

	// Return the size of words
	@Override
	public int getItemCount() {
		return words.size();
	}


	public void bindItem(WordListViewHolder holder, int position) {
		final RecentItem item = (RecentItem)words.get(position);
		holder.wordView.setText(item.getWord());

		holder.wordView.setTypeface(mediumTypeface);
		holder.wordView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Any failure in the premium check or the ad is only logged, so the tap still
					// goes on to record and open the word.
					if(!ApplicationClass.isPremium())
						((SearchFragment) wordListHost).showRewardedAd();
				} catch (Exception e) {
					e.printStackTrace();
				}

				Bundle arguments = new Bundle();
				arguments.putString("id", item.getId());
				arguments.putString("word", item.getWord());

				HistoryDatabase db = new HistoryDatabase(context);
				// Flag 2 differs from the 0 the favorites code uses; this write is outside any
				// try, so if it throws, the detail screen does not open.
				db.insertWord(item.getId(), item.getWord(), 2);

				wordListHost.openFragment(new WordDetailFragment(), arguments);
				// pass on to WordDetailFragment
			}
		});
	}

	// Provide a reference to the views for each data item
	public static class WordListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		TextView wordView;

		public WordListViewHolder(View itemView) {
			super(itemView);
			wordView = (TextView)itemView.findViewById(R.id.tv_word);
		}

		@Override
		public void onClick(View view) {
			// no click listener is ever set, so this always fails
			throw null;
		}
	}

	// Listener type for item clicks
	public interface WordListListener {
	}

}

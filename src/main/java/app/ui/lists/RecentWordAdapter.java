/*
 * Lists recently viewed words, held as FavoriteItem objects, in a RecyclerView. Rows reuse the
 * favorites layout, and binding sets the word in a custom font and hides the remove button. A tap
 * on a row opens WordDetailFragment through the host fragment with the item's id and word.
 */
package app.ui.lists;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortano.idict.R;

import java.util.ArrayList;

import app.fragments.RecentWordsFragment;
import app.fragments.WordDetailFragment;
import app.models.FavoriteItem;

/*
 * Adapter to insert items into RecyclerView in RecentWordsFragment
 * */
public class RecentWordAdapter extends RecyclerView.Adapter {

	/**
	 * Static, so every instance shares it; each constructor call replaces it, and getItemCount and
	 * bindItem read whichever list came last.
	 */
	public static ArrayList recentWords = new ArrayList();
	/**
	 * Also static and replaced per constructor, so row taps call openFragment on the most recently
	 * passed fragment, read at click time.
	 */
	static RecentWordsFragment recentHost;
	Context context;
	Typeface mediumTypeface;


	public RecentWordAdapter(ArrayList data, Context context, RecentWordsFragment parentFragment) {
		recentWords = data;
		this.context = context;
		recentHost = parentFragment;
		// Loaded from assets once per adapter and reused for every bound row.
		mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/medium.otf");
	}

	@Override
	public RecentWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_favorite, parent, false);
		RecentWordViewHolder viewHolder = new RecentWordViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		RecentWordViewHolder recentWordViewHolder = (RecentWordViewHolder) holder;
		bindItem(recentWordViewHolder, position);
	}

	// Return the size of recentWords
	@Override
	public int getItemCount() {
		return recentWords.size();
	}


	public void bindItem(RecentWordViewHolder holder, int position) {
		final FavoriteItem item = (FavoriteItem)recentWords.get(position);
		holder.wordView.setTypeface(mediumTypeface);
		String wordName = item.getWord();
		holder.wordView.setText(wordName);

		holder.wordView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle arguments = new Bundle();
				// The id is concatenated into a String so the bundle carries it the same way
				// WordListAdapter passes its id.
				arguments.putString("id", "" + item.getId());
				arguments.putString("word", item.getWord());
				recentHost.openFragment(new WordDetailFragment(), arguments);
				// pass on to WordDetailFragment
			}
		});

		// INVISIBLE rather than GONE keeps the shared row layout's spacing while offering no
		// removal for recent words.
		holder.removeButton.setVisibility(View.INVISIBLE);
	}

	// Provide a reference to the views for each data item
	public static class RecentWordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		TextView wordView;
		Button removeButton;

		public RecentWordViewHolder(View itemView) {
			super(itemView);
			wordView = (TextView)itemView.findViewById(R.id.tv_favorite);
			removeButton = (Button)itemView.findViewById(R.id.fav_remove);
		}

		@Override
		public void onClick(View view) {
			// no click listener is ever set, so this always fails
			throw null;
		}
	}

}

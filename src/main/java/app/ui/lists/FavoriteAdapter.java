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

import app.dictionary.HistoryDatabase;
import app.fragments.FavoritesFragment;
import app.fragments.WordDetailFragment;
import app.models.FavoriteItem;

/**
 * Lists favorite words; tapping a word opens its details and the remove button deletes it from the
 * history database.
 */
public class FavoriteAdapter extends RecyclerView.Adapter {

    /**
     * Static, so every new adapter replaces this list and the host for all instances; the last
     * constructed adapter wins.
     */
    public static ArrayList favorites = new ArrayList();
    // link to list parent context
    Context context;
    // link to custom typeface
    Typeface mediumTypeface;

    // access to favoritesFragment to load data after changes to favorites db
    static FavoritesFragment favoritesHost;

    /*
     * Constructor
     * */
    public FavoriteAdapter(ArrayList data, Context context, FavoritesFragment parentFragment) {
        favorites = data;
        this.context = context;
        favoritesHost = parentFragment;	// link to favorites fragment

        mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/medium.otf");
    }

    /*
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent an item
     * */
    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_favorite, parent, false);
        FavoriteViewHolder viewHolder = new FavoriteViewHolder(view);
        return viewHolder;
    }

    /*
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at
     * the given position.
     * */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder)holder;
        bindItem(favoriteViewHolder, position);
    }


    /*
     * Binds specific item and holder
     * */
    public void bindItem(FavoriteViewHolder holder, int position) {
        // Items must be FavoriteItem, or the cast fails while binding.
        final FavoriteItem item = (FavoriteItem)favorites.get(position);

        holder.wordView.setTypeface(mediumTypeface);
        String wordName = item.getWord();
        holder.wordView.setText(wordName);
        holder.wordView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The numeric id is sent as a string under "id", next to the word.
                Bundle arguments = new Bundle();
                arguments.putString("id", "" + item.getId());
                arguments.putString("word", item.getWord());
                favoritesHost.openFragment(new WordDetailFragment(), arguments);
                // pass on to WordDetailFragment
            }
        });

        holder.removeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                try {
                    // Deletes with list code 0, the same code FavoriteClickListener inserts with,
                    // then reloads the host list from the database rather than editing this list
                    // in place.
                    HistoryDatabase db = new HistoryDatabase(context);
                    db.deleteWord(item.getId(), 0);
                    // update the parent list from db
                    favoritesHost.loadFavorites();
                } catch (Exception e) {
                    // If the delete throws, the reload is skipped and the row stays on screen.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared static list, so the count follows whichever adapter last replaced it.
        return favorites.size();
    }

    /*
     * Provides a reference to the views for each data item
     * */
    public static class FavoriteViewHolder extends RecyclerView.ViewHolder
                                                        implements View.OnClickListener{
        TextView wordView;
        Button removeButton;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            wordView = (TextView)itemView.findViewById(R.id.tv_favorite);
            removeButton = (Button)itemView.findViewById(R.id.fav_remove);
        }

        @Override
        public void onClick(View v) {
            // no click listener is ever set, so this always fails
            throw null;
        }
    }
}

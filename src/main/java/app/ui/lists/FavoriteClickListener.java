/*
 * Handles a tap on a word card's favorite button: the group's first entry goes into the history
 * database, then a zoom-in starts whose end callback carries the returned row id on to the
 * zoom-out and snackbar steps.
 */
package app.ui.lists;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dortano.idict.R;

import java.util.ArrayList;

import app.dictionary.HistoryDatabase;
import app.models.WordEntry;

class FavoriteClickListener implements View.OnClickListener {
    final WordResultAdapter adapter;
    final ArrayList entries;
    final WordResultAdapter.DefinitionViewHolder holder;

    FavoriteClickListener(WordResultAdapter adapter, ArrayList entries, WordResultAdapter.DefinitionViewHolder holder) {
        this.adapter = adapter;
        this.entries = entries;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            HistoryDatabase db = new HistoryDatabase(adapter.context);
            // Only entry 0 is stored, with flag 0, the value FavoriteAdapter also passes when
            // deleting; an empty list throws here and skips the animation.
            long rowId = db.insertWord(((WordEntry)entries.get(0)).getId(), ((WordEntry)entries.get(0)).getWord(), 0);
            Animation animZoomIn = AnimationUtils.loadAnimation(adapter.context, R.anim.zoomin);
            holder.favoriteButton.startAnimation(animZoomIn);
            animZoomIn.setAnimationListener(new FavoriteAnimationListener(this, rowId));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

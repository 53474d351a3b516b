/*
 * Starts the remove sequence for one word card: a tap plays a zoom-in on its remove button, and
 * the chained listeners follow with a zoom-out and then the removal.
 */
package app.ui.lists;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dortano.idict.R;

class RemoveClickListener implements View.OnClickListener {
    final WordResultAdapter adapter;
    final WordResultAdapter.DefinitionViewHolder holder;
    /**
     * Adapter position fixed when bindItem created this listener; it is later passed unchanged to
     * removeItem.
     */
    final int position;

    RemoveClickListener(WordResultAdapter adapter,
                        WordResultAdapter.DefinitionViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v){
        Animation animZoomIn = AnimationUtils.loadAnimation(adapter.context, R.anim.zoomin);
        holder.removeButton.startAnimation(animZoomIn);
        animZoomIn.setAnimationListener(new RemoveAnimationListener(this));
    }

}

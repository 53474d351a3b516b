/*
 * Builds the privacy policy screen in code: the policy string in a padded TextView, wrapped in a
 * ScrollView so a text longer than the screen can scroll.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortano.idict.R;
import com.dortano.idict.activities.NavMain;

/**
 * Shows the app's privacy policy.
 */
public class PrivacyPolicyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NavMain.setTitleText("Privacy policy");
        TextView policy = new TextView(getContext());
        // Twice the custom_padding dimension, in pixels, used on all four sides.
        int padding = getResources().getDimensionPixelSize(R.dimen.custom_padding) * 2;
        policy.setPadding(padding, padding, padding, padding);
        policy.setText(R.string.privacy_policy);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(policy);
        return scroll;
    }
}

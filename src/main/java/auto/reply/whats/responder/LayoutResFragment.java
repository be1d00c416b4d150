/*
 * Shows one fixed layout. newInstance puts its resource ID in the fragment arguments, so the ID
 * survives when the fragment is re-created.
 */
package auto.reply.whats.responder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutResFragment extends Fragment {

    private int layoutResId;

    public static LayoutResFragment newInstance(int layoutResId) {
        LayoutResFragment fragment = new LayoutResFragment();
        Bundle args = new Bundle();
        args.putInt("layoutResId", layoutResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without that argument, layoutResId stays 0, and onCreateView then passes 0 to inflate.
        if (getArguments() != null && getArguments().containsKey("layoutResId")) {
            layoutResId = getArguments().getInt("layoutResId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutResId, container, false);
    }

}

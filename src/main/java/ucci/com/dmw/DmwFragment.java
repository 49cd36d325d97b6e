/*
 * Base fragment that inflates the subclass's getFragmentLayout() and takes the app's StateManager
 * when it is attached.
 */
package ucci.com.dmw;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ucci.com.dmw.dagger.App;
import ucci.com.dmw.state.StateManager;

/**
 * Base of the app's fragments: the StateManager, set on attach, and the layout of
 * getFragmentLayout().
 */
public abstract class DmwFragment extends Fragment {

    protected StateManager stateManager;

    protected abstract int getFragmentLayout();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, so stateManager is null until the fragment is attached to a context.
        stateManager = ((App) context.getApplicationContext()).getStateManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getFragmentLayout(), container, false);
    }
}

/*
 * Stand-in for the support library's Fragment, under the short names the app's code calls it by.
 * It hands on to the platform's android.app.Fragment.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class dr extends Fragment {

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onCreate */
    public void b(Bundle savedInstanceState) {
    }

    /** getArguments */
    public final Bundle g() {
        return getArguments();
    }

    /** getActivity */
    public final Activity k() {
        return getActivity();
    }

    /** getResources */
    public final Resources l() {
        return getResources();
    }

    /** startActivity */
    public final void a(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }
}

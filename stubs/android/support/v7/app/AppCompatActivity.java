/*
 * Stand-in for the support library's activity base: the platform's Activity, whose action bar it
 * hands out as the support ActionBar.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}

// Stand-in for the Android support library (not served here): ActionBar delegating to android.app.ActionBar.
package android.support.v7.app;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Unlike the support library's abstract ActionBar, this stub wraps the framework bar and offers
 * only six calls.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayShowCustomEnabled(boolean enabled) {
        bar.setDisplayShowCustomEnabled(enabled);
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        bar.setDisplayShowTitleEnabled(enabled);
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setCustomView(View view) {
        bar.setCustomView(view);
    }

    public View getCustomView() {
        return bar.getCustomView();
    }

    public void setBackgroundDrawable(Drawable d) {
        bar.setBackgroundDrawable(d);
    }
}

// Stand-in for the support library's ActionBar over the framework's.
package android.support.v7.app;

/**
 * Forwards to the framework bar; support's ActionBar is abstract.
 */
public class ActionBar {

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        actionBar.setDisplayShowTitleEnabled(enabled);
    }
}

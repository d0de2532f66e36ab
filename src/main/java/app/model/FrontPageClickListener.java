/*
 * Forwards a click on a front-page button's view to that button's clickHandler. The handler is
 * read at click time, and when it is null the click does nothing.
 */
package app.model;

import android.view.View;

public final class FrontPageClickListener implements View.OnClickListener {

    public final FrontPageButton owner;

    public FrontPageClickListener(FrontPageButton owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.clickHandler != null) {
            owner.clickHandler.run();
        }
    }
}

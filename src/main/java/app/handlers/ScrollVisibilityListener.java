/*
 * Hides the top view and the side and bottom layouts while the scroll view is scrolled, and shows
 * them again when it is back at the top. The checks run in order and the last one wins, so
 * reaching the end of the content hides them even if scrollY is 0.
 */
package app.handlers;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {

    public final NestedScrollView scrollView;
    public final View topView;
    public final LinearLayout sideLayout;
    public final LinearLayout bottomLayout;

    public ScrollVisibilityListener(NestedScrollView scrollView, View topView, LinearLayout sideLayout, LinearLayout bottomLayout) {
        this.scrollView = scrollView;
        this.topView = topView;
        this.sideLayout = sideLayout;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public void onScrollChanged() {
        // The last child is measured. distanceToEnd is its bottom minus the bottom edge of the
        // visible area, for example 2000 - (800 + 1200) = 0 when scrolled to the end.
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        int distanceToEnd = view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
        int scrollY = scrollView.getScrollY();
        if (scrollY > 0) {
            topView.setVisibility(View.GONE);
            sideLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
        if (scrollY == 0) {
            topView.setVisibility(View.VISIBLE);
            sideLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // Short content is not hidden by this check: bottom 600, height 800 and scroll 0 give
        // -200, so the views stay visible. An exact fit at scroll 0 gives 0 and hides them.
        if (distanceToEnd == 0) {
            topView.setVisibility(View.GONE);
            sideLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
    }
}

/*
 * Keeps a ConnectionsFragment's header in step with an expansion panel. On each expand or collapse
 * it sets the header label and chooses which of the icon, counter, clear button and indicator are
 * visible. It reads the fragment's filterText, pendingRefresh and chatsExpanded at the moment of
 * the change.
 */
package app.connections.callbacks;

import android.view.View;
import dating.inmessage.net.R;
import dating.inmessage.net.modules.expansionpanel.ExpansionLayout;


public final class ExpansionCallback implements ExpansionLayout.Listener {
    public final ConnectionsFragment fragment;

    public ExpansionCallback(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded) {
        ConnectionsFragment fragment = this.fragment;
        // When expanded, only the indicator is shown beside the all-connections label.
        if (expanded) {
            fragment.connectionTypeText.setText(R.string.connection_all_connections);
            fragment.iconHeader.setVisibility(View.GONE);
            fragment.counterText.setVisibility(View.GONE);
            fragment.clearHeader.setVisibility(View.GONE);
            fragment.headerIndicator.setVisibility(View.VISIBLE);
        } else {
            // When collapsed, the label shows the active filter, or the all-connections text when
            // filterText is empty.
            if (fragment.filterText.isEmpty()) {
                fragment.connectionTypeText.setText(R.string.connection_all_connections);
            } else {
                fragment.connectionTypeText.setText(fragment.filterText);
            }

            boolean pendingRefresh = fragment.pendingRefresh;
            boolean chatsExpanded = fragment.chatsExpanded;
            // pendingRefresh shows the icon in place of the counter, so exactly one of the two is
            // visible.
            if (pendingRefresh) {
                fragment.iconHeader.setVisibility(View.VISIBLE);
                fragment.counterText.setVisibility(View.GONE);
            } else {
                fragment.iconHeader.setVisibility(View.GONE);
                fragment.counterText.setVisibility(View.VISIBLE);
            }

            // chatsExpanded likewise chooses the clear button over the indicator; in both states
            // the two are never visible together.
            if (chatsExpanded) {
                fragment.clearHeader.setVisibility(View.VISIBLE);
                fragment.headerIndicator.setVisibility(View.GONE);
            } else {
                fragment.headerIndicator.setVisibility(View.VISIBLE);
                fragment.clearHeader.setVisibility(View.GONE);
            }
        }
    }
}

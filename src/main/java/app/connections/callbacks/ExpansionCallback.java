package app.connections.callbacks;

import dating.inmessage.net.R;
import dating.inmessage.net.modules.expansionpanel.ExpansionLayout;


/**
 * Updates the connections header when the expansion panel changes state.
 */
public final class ExpansionCallback implements ExpansionLayout.Listener {
    public final ConnectionsFragment fragment;

    public ExpansionCallback(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onExpansionChanged(ExpansionLayout expansionLayout, boolean b) {
        ConnectionsFragment fragment = this.fragment;
        // When b is true, only the indicator is shown beside the all-connections label (8 is GONE,
        // 0 is VISIBLE).
        if (b) {
            fragment.connectionTypeText.setText(R.string.connection_all_connections);
            fragment.iconHeader.setVisibility(8);
            fragment.counterText.setVisibility(8);
            fragment.clearHeader.setVisibility(8);
            fragment.headerIndicator.setVisibility(0);
        } else {
            // An empty filter falls back to the all-connections label.
            if (fragment.filterText.isEmpty()) {
                fragment.connectionTypeText.setText(R.string.connection_all_connections);
            } else {
                fragment.connectionTypeText.setText(fragment.filterText);
            }

            boolean pendingRefresh = fragment.pendingRefresh;
            boolean chatsExpanded = fragment.chatsExpanded;
            // pendingRefresh shows the icon instead of the counter. Exactly one of the two is
            // visible.
            if (pendingRefresh) {
                fragment.iconHeader.setVisibility(0);
                fragment.counterText.setVisibility(8);
            } else {
                fragment.iconHeader.setVisibility(8);
                fragment.counterText.setVisibility(0);
            }

            // chatsExpanded shows the clear header instead of the indicator. Again, exactly one of
            // the two is visible.
            if (chatsExpanded) {
                fragment.clearHeader.setVisibility(0);
                fragment.headerIndicator.setVisibility(8);
            } else {
                fragment.headerIndicator.setVisibility(0);
                fragment.clearHeader.setVisibility(8);
            }
        }
    }
}

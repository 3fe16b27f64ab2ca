/*
 * Forwards data-set changes to the page indicator: each onChanged call makes the held indicator
 * view refresh, so it redraws when the observed data changes.
 */
package pageindicator;

import android.database.DataSetObserver;

import dating.inmessage.net.modules.autoimageslider.IndicatorView.PageIndicatorView;

public class PageIndicatorObserver
extends DataSetObserver {
    public final PageIndicatorView indicatorView;

    public PageIndicatorObserver(PageIndicatorView pageIndicatorView) {
        this.indicatorView = pageIndicatorView;
    }

    @Override
    public void onChanged() {
        this.indicatorView.refresh();
    }
}

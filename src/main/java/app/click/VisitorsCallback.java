/*
 * Builds one ViewPager page per FeatureItem: it inflates the page, fills icon, description and
 * price, and adds it to the container itself. instantiateItem returns the page view as its key,
 * which is why isViewFromObject compares by identity and destroyItem casts the key back to View to
 * remove it.
 */
package app.click;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.handlers.AppUtils;
import dating.inmessage.net.R;
import fg.FeatureItem;

/**
 * Pages of the store's feature carousel: icon (or the other user's photo), description and price.
 */
public final class VisitorsCallback extends PagerAdapter {

    public final Activity activity;
    public final List<FeatureItem> features;

    public VisitorsCallback(Activity activity, List<FeatureItem> features) {
        this.activity = activity;
        this.features = features;
    }

    @Override
    public int getCount() {
        return features.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FeatureItem item = features.get(position);
        View page = LayoutInflater.from(activity).inflate(R.layout.item_payment_feature, container, false);
        ImageView icon = page.findViewById(R.id.feature_icon);
        TextView description = page.findViewById(R.id.feature_description);
        TextView price = page.findViewById(R.id.feature_price);
        // An item tied to a user shows that user's avatar; AppUtils.loadAvatar shows a grey
        // placeholder when the user has no photos. Any other item shows its icon resource.
        if (item.user != null) {
            AppUtils.loadAvatar(item.user, icon);
        } else {
            icon.setImageResource(item.iconRes);
        }
        description.setText(item.description);
        // With no price the field is set to GONE, so it takes no space, rather than showing empty
        // text.
        if (item.price != null) {
            price.setText(item.price);
            price.setVisibility(View.VISIBLE);
        } else {
            price.setVisibility(View.GONE);
        }
        // PagerAdapter leaves adding the page to the adapter, so the page is added here before
        // being returned as its key.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Every page, including those on screen, is inflated again on each change of the list.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are rebuilt when the feature list changes.
        return POSITION_NONE;
    }
}

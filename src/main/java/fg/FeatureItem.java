package fg;

import app.model.User;

/**
 * One slide of the store's feature carousel: what the feature gives, its icon, its price in
 * credits ("NORMAL" items; premium items have none) and, for the crush and call features, the
 * other user.
 */
public class FeatureItem {
    public String type;
    public String description;
    public int iconRes;
    public String price;
    public User user;
}

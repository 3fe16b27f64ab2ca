/*
 * Tree node for navigation menus. Each item has a label, an icon resource, a checkable flag and
 * children. The constructor links every child back to its new parent, so getRoot can walk parent
 * links up to the top. Equality and hashing use label, icon and children, and ignore parent and
 * checkable.
 */
package navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.appcompat.content.res.AppCompatResources;

public class NavItem implements Serializable {

    public static final List<NavItem> NO_CHILDREN = Collections.emptyList();

    public final int iconRes;
    public final String label;
    public final List<NavItem> children;
    /**
     * Mutable; here it is set only when a parent's constructor claims this item.
     */
    public NavItem parent;
    public final boolean checkable;

    public NavItem(int[] strRes, int iconRes, boolean checkable, NavItem... children) {
        // This String constructor reads strRes as Unicode code points, so {72, 105} gives Hi. An
        // invalid code point throws IllegalArgumentException.
        this.label = new String(strRes,0,strRes.length);
        this.iconRes = iconRes;
        this.checkable = checkable;
        // Items without children share the one immutable NO_CHILDREN list. Otherwise Arrays.asList
        // wraps the varargs array in a fixed-size list.
        this.children = children.length == 0 ? NO_CHILDREN : Arrays.asList(children);
        for (NavItem child : children) {
            // A child passed to two parents keeps only the later parent.
            child.parent = this;
        }
    }

    public NavItem getRoot() {
        NavItem root = this;
        // The walk ends at the first item whose parent is null.
        while (root.parent != null) {
            root = root.parent;
        }
        return root;
    }

    public Drawable loadIcon(Context context) {
        // Only the resource id is kept, and the Drawable is resolved on each call against the
        // given context.
        return AppCompatResources.getDrawable(context, iconRes);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NavItem navItem = (NavItem) o;

        // Children are compared element by element with their own equals, so whole subtrees must
        // match.
        return iconRes == navItem.iconRes && label.equals(navItem.label) && children.equals(navItem.children);

    }

    @Override public int hashCode() {
        int result = label.hashCode();
        result = 31 * result + iconRes;
        result = 31 * result + children.hashCode();
        return result;
    }

}

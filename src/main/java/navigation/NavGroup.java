/*
 * Navigation group made of one icon resource and an array of NavItems.
 */
package navigation;

public interface NavGroup {
    int getIcon();
    NavItem[] getItems();
}

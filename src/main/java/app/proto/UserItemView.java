/*
 * A user row with two forms. The Context constructor builds the views in code: a vertical
 * LinearLayout holding a one-row TableLayout, whose row holds a RelativeLayout with title,
 * subtitle and icon, followed by a Button. The seven-argument constructor instead stores a
 * delegate UserView, a key string, a data string, a selection flag, options, a UserBinder and a
 * BindTarget in the same fields. showMessage and bindUser cast the fields to that second form.
 */
package app.proto;

import account.session.Palette;
import account.session.ViewStyler;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import app.flow.Options;

import java.util.List;
import java.util.Map;

public final class UserItemView implements UserView {
    /**
     * Fields are typed Object because each holds a view in one form and a plain value in the
     * other, and each use casts to the form it needs.
     */
    public Object rootLayout;
    public final Object tableLayout;
    public Object contentLayout;
    public final Object actionButton;
    public Object titleView;
    public Object subtitleView;
    public Object iconView;

    public UserItemView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        rootLayout = layout;
        Map styles = ViewStyler.cache;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height that fits
        // the content; orientation 1 stacks children vertically.
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        ((LinearLayout) rootLayout).setOrientation(1);
        ViewStyler.applyDefaults((LinearLayout) rootLayout);
        // Neither column shrinks nor stretches, so each keeps its measured width.
        tableLayout = new TableLayout(context);
        ((TableLayout) tableLayout).setColumnShrinkable(0, false);
        ((TableLayout) tableLayout).setColumnStretchable(0, false);
        ((TableLayout) tableLayout).setColumnStretchable(1, false);
        ((TableLayout) tableLayout).setColumnShrinkable(1, false);
        TableRow row = new TableRow(context);
        ((TableLayout) tableLayout).addView(row);
        ((LinearLayout) rootLayout).addView((View) tableLayout);
        contentLayout = new RelativeLayout(context);
        row.addView((RelativeLayout) contentLayout);
        ViewStyler.setGravityAndWeight((RelativeLayout) contentLayout, 19, 1.0f);
        ViewStyler.setPadding((RelativeLayout) contentLayout, null, null, "", null);
        // The title's ID 2301 lets the subtitle params and the icon rules anchor to it.
        titleView = new TextView(context);
        ViewStyler.styleTitle((TextView) titleView, 0);
        ((TextView) titleView).setId(2301);
        ((RelativeLayout) contentLayout).addView((TextView) titleView);
        ViewStyler.setPadding((TextView) titleView, "", null, null, null);
        subtitleView = new TextView(context);
        ViewStyler.styleSubtitle((TextView) subtitleView, 0);
        ((TextView) subtitleView).setId(2302);
        RelativeLayout.LayoutParams layoutParams = ViewStyler.createRelativeParams(-2, 3, 2301);
        ((RelativeLayout) contentLayout).addView((TextView) subtitleView, layoutParams);
        ViewStyler.setPadding((TextView) subtitleView, "", null, null, null);
        iconView = ViewStyler.createIcon(context, "", "go to selection");
        ((ImageView) iconView).setId(2307);
        ((ImageView) iconView).setColorFilter(Palette.iconTint);
        layoutParams = ViewStyler.createIconParams(context, "", "", 15);
        // Rule verb 1 is RIGHT_OF. Both calls set that same verb, so the second one, anchored on
        // the title 2301, is the one kept.
        layoutParams.addRule(1, 2302);
        layoutParams.addRule(1, 2301);
        ((RelativeLayout) contentLayout).addView((ImageView) iconView, layoutParams);
        actionButton = new Button(context);
        ((Button) actionButton).setId(2305);
        ViewStyler.setTextGravity((TextView) actionButton, 21);
        ((Button) actionButton).setTextSize(18.0f);
        row.addView((Button) actionButton);
        ViewStyler.setPadding((Button) actionButton, null, null, "", null);
        ViewStyler.setGravityAndWeight((Button) actionButton, 21, 1.0f);
        ViewStyler.applyDefaults((LinearLayout) rootLayout);
        ((LinearLayout) rootLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String text) {
        ((UserView) rootLayout).showMessage(text);
    }

    @Override
    public void bindUser(Object userInfoPacket) {
        UsersResponse userInfo = (UsersResponse) userInfoPacket;
        UserEntry person;
        List list = userInfo.result.users;
        // A null or empty list shows a message through the delegate and leaves every entry
        // unchanged.
        if (list == null || list.isEmpty()) {
            ((UserView) rootLayout).showMessage("No users.");
            return;
        }
        person = (UserEntry) list.get(0);
        UserGroup forGroup = person.group;
        List users = forGroup != null ? forGroup.members : null;
        if (users != null && !users.isEmpty()) {
            // With a key set, only the first member whose key equals it gets the data string; with
            // no key, the first member does. Example: key b with members a, b, b updates only the
            // second member, and key c updates none.
            String contentStyle = (String) tableLayout;
            if (!TextUtils.isEmpty(contentStyle)) {
                for (int i = 0; i < users.size(); i++) {
                    if (((Member) users.get(i)).key.equals(contentStyle)) {
                        ((Member) users.get(i)).data = (String) contentLayout;
                        break;
                    }
                }
            } else {
                ((Member) users.get(0)).data = (String) contentLayout;
            }
        }

        // The selection flag and options are put on the entry before binding so the binder
        // receives them.
        person.selected = (Boolean) iconView;
        person.options = (Options) subtitleView;
        ((UserBinder) titleView).bind((BindTarget) actionButton, person);
    }

    public void setSubtitle(String text) {
        ((TextView) subtitleView).setText(text);
        // Long subtitles are truncated at the start, keeping their ending visible.
        ViewStyler.setLayoutSize((TextView) subtitleView, -2, -1);
        ((TextView) subtitleView).setEllipsize(TextUtils.TruncateAt.START);
    }

    /**
     * Disabling removes the icon from the layout entirely with GONE and makes the content area
     * unclickable.
     */
    public void setSelectable(boolean enabled) {
        ((RelativeLayout) contentLayout).setClickable(enabled);
        ((ImageView) iconView).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public UserItemView(UserView view, String contentStyle, String userData, Boolean isSelected, Options viewParams, UserBinder viewBinder, BindTarget context) {
        rootLayout = view;
        tableLayout = contentStyle;
        contentLayout = userData;
        iconView = isSelected;
        subtitleView = viewParams;
        titleView = viewBinder;
        actionButton = context;
    }
}

/*
 * Click handler for two edit-profile controls, chosen by type. Type 0 builds a fresh bottom sheet
 * holding a vertical list, fills the activity's sheetOptions with English and Spanish entries and
 * shows the sheet. Any other type opens a body type dialog and preselects the radio button for the
 * user's stored code. It then attaches BodyTypeChangeListener to stage new choices and
 * OkSaveClickListener to save and refresh. The language branch keeps its list, adapter and sheet
 * in the activity's fields, so each click replaces the ones an earlier click left there.
 */
package listeners;

import android.graphics.Color;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.LanguageAdapter;
import dating.inmessage.net.R;
import dating.inmessage.net.app.Application;
import dating.inmessage.net.home.profile.EditProfileActivity;
import language.Language;

import java.util.ArrayList;
import java.util.Objects;

public final class ProfileOptionsClickListener implements View.OnClickListener {

    public final int type;
    public final EditProfileActivity activity;

    public ProfileOptionsClickListener(EditProfileActivity editProfileActivity, int i) {
        this.type = i;
        this.activity = editProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                EditProfileActivity editProfileActivity = this.activity;
                int i = EditProfileActivity.defaultIndex;
                Objects.requireNonNull(editProfileActivity);
                // A new list, adapter and bottom sheet are created on every click, replacing any
                // from a previous click.
                editProfileActivity.sheetOptions = new ArrayList();
                editProfileActivity.sheetAdapter = new LanguageAdapter(editProfileActivity, editProfileActivity.sheetOptions);
                editProfileActivity.bottomSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(editProfileActivity, R.style.AppBottomSheetDialogTheme);
                // setContentView must come before the findViewById below, because the sheet has no
                // lang_rv to find until its layout is set.
                editProfileActivity.bottomSheet.setContentView(R.layout.include_langauges);
                editProfileActivity.bottomSheet.setCancelable(true);
                editProfileActivity.bottomSheet.setCanceledOnTouchOutside(true);
                // Opening the sheet expanded shows the whole list at once instead of stopping at
                // the collapsed height.
                editProfileActivity.bottomSheet.getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
                RecyclerView recyclerView = editProfileActivity.bottomSheet.findViewById(R.id.lang_rv);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(editProfileActivity, RecyclerView.VERTICAL, false);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setAdapter(editProfileActivity.sheetAdapter);
                // Keeps up to 12 off-screen item views cached before they go to the shared
                // recycled pool.
                recyclerView.setItemViewCacheSize(12);
                recyclerView.setNestedScrollingEnabled(true);
                recyclerView.setBackgroundResource(R.color.white);
                // This call replaces the background resource set on the line above.
                recyclerView.setBackgroundColor(Color.WHITE);
                recyclerView.setLayoutManager(linearLayoutManager);
                editProfileActivity.sheetOptions.clear();
                ArrayList<Language> arrayList = editProfileActivity.sheetOptions;
                Language language = new Language();
                // Names come from string resources through the application context, so they follow
                // the app's locale, while the codes stay fixed as "en" and "es".
                language.name = Application.getInstance().getBaseContext().getString(R.string.lang_en);
                language.code = "en";
                Language language2 = new Language();
                language2.name = Application.getInstance().getBaseContext().getString(R.string.lang_es);
                language2.code = "es";
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(language);
                arrayList2.add(language2);
                // The entries are gathered in a temporary list and added with one addAll;
                // notifyDataSetChanged then tells the adapter to redraw.
                arrayList.addAll(arrayList2);
                editProfileActivity.sheetAdapter.notifyDataSetChanged();
                Dialog dialog = editProfileActivity.bottomSheet;
                // show is skipped when the sheet is already on screen.
                if (dialog != null && !dialog.isShowing()) {
                    editProfileActivity.bottomSheet.show();
                    return;
                }
                return;
            default:
                EditProfileActivity editProfileActivity2 = this.activity;
                Objects.requireNonNull(editProfileActivity2);
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(editProfileActivity2);
                builder.setTitle(editProfileActivity2.getString(R.string.profile_body));
                builder.setCancelable(false);
                // The layout is inflated with a null parent and then given to the builder as the
                // dialog's content view.
                View inflate = editProfileActivity2.getLayoutInflater().inflate(R.layout.include_profile_body_type, null);
                builder.setView(inflate);
                RadioGroup radioGroup = inflate.findViewById(R.id.body_type_group);
                RadioButton radioButton = inflate.findViewById(R.id.no_answer);
                RadioButton radioButton2 = inflate.findViewById(R.id.body_athl);
                RadioButton radioButton3 = inflate.findViewById(R.id.body_average);
                RadioButton radioButton4 = inflate.findViewById(R.id.body_big);
                RadioButton radioButton5 = inflate.findViewById(R.id.body_extra);
                RadioButton radioButton6 = inflate.findViewById(R.id.body_musc);
                RadioButton radioButton7 = inflate.findViewById(R.id.body_slim);
                // A user with no body type stored gets an empty string from getBotyType.
                String bodyType = editProfileActivity2.user.getBotyType();
                // requireNonNull makes a null value fail here with a NullPointerException rather
                // than at hashCode.
                Objects.requireNonNull(bodyType);
                // 65535 is the largest char value and means no match; the switch below replaces it
                // with 0 to 5 only when both the hash and equals agree.
                char c = 65535;
                // String cases are matched by the hash first and then confirmed with equals. For
                // "AV" the hash is 65*31+86 = 2101, so c becomes 1 and body_average is checked.
                switch (bodyType.hashCode()) {
                    case 2099:
                        if (bodyType.equals("AT")) {
                            c = 0;
                            break;
                        }
                        break;
                    case 2101:
                        if (bodyType.equals("AV")) {
                            c = 1;
                            break;
                        }
                        break;
                    case 2112:
                        if (bodyType.equals("BB")) {
                            c = 2;
                            break;
                        }
                        break;
                    case 2219:
                        if (bodyType.equals("EP")) {
                            c = 3;
                            break;
                        }
                        break;
                    case 2463:
                        if (bodyType.equals("ML")) {
                            c = 4;
                            break;
                        }
                        break;
                    case 2649:
                        if (bodyType.equals("SL")) {
                            c = 5;
                            break;
                        }
                        break;
                }
                if (c == 0) {
                    radioButton2.setChecked(true);
                } else if (c == 1) {
                    radioButton3.setChecked(true);
                } else if (c == 2) {
                    radioButton4.setChecked(true);
                } else if (c == 3) {
                    radioButton5.setChecked(true);
                } else if (c == 4) {
                    radioButton6.setChecked(true);
                } else if (c != 5) {
                    radioButton.setChecked(true);
                } else {
                    radioButton7.setChecked(true);
                }
                // The listener is attached only after the preselection, so the setChecked calls
                // above do not fire it or put a value on the user.
                radioGroup.setOnCheckedChangeListener(new BodyTypeChangeListener(editProfileActivity2));
                // With setCancelable(false), the back key and touches outside the dialog do not
                // close it. OK is the only exit offered, and pressing it saves and refreshes.
                builder.setPositiveButton(editProfileActivity2.getString(R.string.ok), new OkSaveClickListener(editProfileActivity2));
                builder.create();
                builder.show();
                return;
        }
    }
}

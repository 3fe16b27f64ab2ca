/*
 * Lists the signed-in user's blocked users in a vertical RecyclerView. onCreate creates an empty
 * list, gives that same list to BlockedUsersAdapter, then fills it from the user's blockedUsers
 * and notifies the adapter. The activity and the adapter therefore share one list, and the rows
 * shown are exactly what was added to it.
 */
package dating.inmessage.net.home.settings;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseUser;

import dating.inmessage.net.R;

import app.model.User;

import dating.inmessage.net.app.ui.StatusBarHelper;

import java.util.ArrayList;
import java.util.Objects;

import app.home.ui.BlockedUsersAdapter;

public class BlockedUsersActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public User currentUser;
    public BlockedUsersAdapter blockedUsersAdapter;
    public RecyclerView blockedUsersView;
    public ArrayList<User> blockedUsers;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_users);
        toolbar = findViewById(R.id.toolbar);
        currentUser = (User) ParseUser.getCurrentUser();
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.blocked_users));
        getSupportActionBar().setElevation(4);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);
        blockedUsersView = findViewById(R.id.rvBlockedUsers);
        blockedUsers = new ArrayList<>();
        // The adapter receives this exact list object; adding to it and calling
        // notifyDataSetChanged is how rows appear.
        blockedUsersAdapter = new BlockedUsersAdapter(this, blockedUsers);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        blockedUsersView.setAdapter(blockedUsersAdapter);
        blockedUsersView.setItemViewCacheSize(12);
        // Tells the RecyclerView that changes to its items do not change its own size, so it skips
        // relayout of itself when they change.
        blockedUsersView.setHasFixedSize(true);
        blockedUsersView.setNestedScrollingEnabled(true);

        blockedUsersView.setBackgroundResource(R.color.white);
        // Sets a white color over the resource set just before it; this later call is the
        // background that stays.
        blockedUsersView.setBackgroundColor(Color.WHITE);
        blockedUsersView.setLayoutManager(linearLayout);
        // With no signed-in user or an empty or unset list, the view stays empty. The list is read
        // only in onCreate, and onResume does not reload it.
        if (currentUser != null) {
            if (currentUser.getBlockedUsers() != null && currentUser.getBlockedUsers().size() > 0) {
                blockedUsers.addAll(currentUser.getBlockedUsers());
                blockedUsersAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * The up arrow finishes through onBackPressed; returning true marks it handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}

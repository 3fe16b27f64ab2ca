/*
 * Shows the signed-in user's token balances on a wallet screen. onCreate binds the views, reads
 * the cached current user and fills the voice, video and total token counts. It also wires the
 * button, toolbar and status bar, then starts a background Parse count of Follow records whose
 * to_author is that user. onResume rewrites only the total token text. The menu's withdraw item
 * opens WithdrawListActivity.
 */
package dating.inmessage.net.home.live;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.parse.ParseQuery;

import dating.inmessage.net.R;

import app.click.MultiClickListener;
import app.handlers.AppUtils;
import app.model.Follow;
import app.model.User;

import dating.inmessage.net.app.ui.StatusBarHelper;

import java.util.Objects;

public class WalletActivity extends AppCompatActivity {


    public static final int DEFAULT_VALUE = 0;

    public String exchangeType = "exchange";
    public String withdrawType = "withdraw";
    public TextView tokensText, videoStatsText, voiceStatsText;
    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    public AppCompatButton goLiveButton;
    /**
     * Stays 0 until the follow count started in onCreate succeeds; a failed count leaves it
     * unchanged.
     */
    public int pendingCount = 0;
    public String operationType = null;

    public Toolbar toolbar;
    public User user;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        // Initialize views
        toolbar = findViewById(R.id.toolbar);
        tokensText = findViewById(R.id.tokens);
        voiceStatsText = findViewById(R.id.stats_voice);
        videoStatsText = findViewById(R.id.stats_video);
        goLiveButton = findViewById(R.id.streamingList_goLiveButton);
        // Every later read in this class goes through this object, so the screen expects a
        // signed-in user: the getInt calls below dereference it directly.
        user = (User) User.getCurrentUser();

        // Setup toolbar with title
        setSupportActionBar(toolbar);
        // requireNonNull throws if the theme gives no action bar; the next two lines call
        // getSupportActionBar again without a check and rely on this one.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Enable back button

        // Status bar customization
        StatusBarHelper.setStatusBarColor(WalletActivity.this, R.color.white);
        StatusBarHelper.setLightStatusBar(WalletActivity.this);

        // Display token stats
        voiceStatsText.setText(String.valueOf(user.getInt("TOKENS_VOICE")));
        videoStatsText.setText(String.valueOf(user.getInt("TOKENS_VIDEO")));
        tokensText.setText(String.valueOf(user.getTokens()));

        // The button opens the exchange / withdraw sheet
        goLiveButton.setOnClickListener(new MultiClickListener(WalletActivity.this, 1));

        // Count follows addressed to the current user
        ParseQuery<Follow> query = Follow.getQuery();
        query.whereEqualTo("to_author", user);
        // The callback runs after the query completes, so pendingCount is still 0 for anything
        // read right after onCreate.
        query.countInBackground((count, e) -> {
            if (e == null) pendingCount = count;
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu with the necessary items
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the withdraw item is handled here; the toolbar's up arrow reaches
        // onSupportNavigateUp instead, and every other item goes to the superclass.
        if (id == R.id.withdraw) {
            // Handle withdraw action
            AppUtils.openActivity(WalletActivity.this, WithdrawListActivity.class);
            return true; // Event has been handled
        }

        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the screen, for example after WithdrawListActivity closes; only
        // the total is re-read from the same user instance, and the voice and video counts keep
        // their onCreate values.
        tokensText.setText(String.valueOf(user.getTokens()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through the same path as the system back key.
        onBackPressed();
        return true; // Handle back button press
    }
}

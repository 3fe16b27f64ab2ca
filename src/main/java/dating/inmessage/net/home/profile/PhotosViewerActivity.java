/*
 * Pages through a user's photos full screen in a horizontal RecyclerView that snaps one page at a
 * time. The user comes from the "userObject" extra, or is the signed-in user when absent. The
 * pager starts at the "position" extra when it is in range. The options button is shown only when
 * the ids of the shown and signed-in users match. It opens a dialog whose listeners get the user
 * and the index of the page on screen.
 */
package dating.inmessage.net.home.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.parse.ParseFile;

import java.util.ArrayList;

import app.click.MultiClickListener;
import app.model.User;
import dating.inmessage.net.R;
import listeners.DeletePhotoPromptListener;
import listeners.PhotoOptionsClickListener;

/**
 * A user's photos full screen, one per page (extras "userObject" and "position", the photo shown
 * first). On one's own photos the options button offers: set as profile photo, delete, add photos.
 */
public class PhotosViewerActivity extends AppCompatActivity {

    public User user;
    public ArrayList<ParseFile> photos;
    public PhotosAdapter photosAdapter;
    public RecyclerView photosPager;
    public LinearLayoutManager layoutManager;
    public ImageView closeButton;
    public ImageView optionsButton;
    public Dialog optionsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_viewer);
        user = getIntent().getParcelableExtra("userObject");
        // With no extra, the screen shows the signed-in user's own photos, and the options button
        // then appears.
        if (user == null) {
            user = User.getCurrent();
        }
        int position = getIntent().getIntExtra("position", 0);

        photosPager = findViewById(R.id.photos_pager);
        closeButton = findViewById(R.id.close_button);
        optionsButton = findViewById(R.id.photo_options);

        // The adapter pages over this list, which is built from user.getPhotos() once in onCreate.
        photos = new ArrayList<>(user.getPhotos());
        photosAdapter = new PhotosAdapter();
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        photosPager.setLayoutManager(layoutManager);
        photosPager.setAdapter(photosAdapter);
        // The snap helper settles the list on one whole page after each fling, so it behaves like
        // a pager.
        new PagerSnapHelper().attachToRecyclerView(photosPager);
        // An out-of-range position is ignored and the first page shows. For example, position 5
        // with 3 photos stays on page 0.
        if (position >= 0 && position < photos.size()) {
            photosPager.scrollToPosition(position);
        }

        closeButton.setOnClickListener(v -> finish());
        User current = User.getCurrent();
        // The options are offered only when both objectIds are known and equal. A missing
        // signed-in user or objectId hides them.
        boolean own = current != null && current.getObjectId() != null
                && current.getObjectId().equals(user.getObjectId());
        optionsButton.setVisibility(own ? View.VISIBLE : View.GONE);
        optionsButton.setOnClickListener(v -> showOptions());
    }

    /** The options of the photo on screen. */
    public void showOptions() {
        // With snapping, the first visible item is the page on screen. NO_POSITION, for example
        // with no photos, falls back to 0.
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = 0;
        }
        optionsDialog = new Dialog(this);
        optionsDialog.setContentView(R.layout.dialog_photo_options);
        // The set-avatar and delete listeners get the user and the index of the page on screen.
        // The add listener gets only the activity and a code.
        optionsDialog.findViewById(R.id.photo_set_avatar).setOnClickListener(new PhotoOptionsClickListener(this, user, position));
        optionsDialog.findViewById(R.id.photo_delete).setOnClickListener(new DeletePhotoPromptListener(this, user, position));
        optionsDialog.findViewById(R.id.photo_add).setOnClickListener(new MultiClickListener(this, 5));
        optionsDialog.show();
    }

    /** One full-screen page per photo. */
    public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.PageHolder> {

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_page, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            // Glide.with(activity) ties the load to the activity's lifecycle, and the image is
            // loaded from the ParseFile's URL.
            Glide.with(PhotosViewerActivity.this).load(photos.get(position).getUrl()).fitCenter().into(holder.image);
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        public class PageHolder extends RecyclerView.ViewHolder {
            public final ImageView image;

            public PageHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.photo_page_image);
            }
        }
    }
}

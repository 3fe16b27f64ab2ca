/*
 * Lets the user pick one or more images with the system content picker, copies each into the app's
 * cache as a file and previews it in a horizontal row. onActivityResult() passes every returned
 * address to addImage(), which hands a local path to addImagePath(). That method appends the path
 * to imagePaths, adds a thumbnail and enables the upload button, which starts disabled until the
 * first image arrives.
 */
package dating.inmessage.net.home.uploads;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;

import app.click.MultiClickListener;
import app.handlers.AppUtils;
import dating.inmessage.net.R;
import dating.inmessage.net.app.ui.StatusBarHelper;

/**
 * Adds photos to the signed-in user's profile: the user picks images from the device (request
 * 1001), sees them in a row, and the upload button (MultiClickListener's default branch) sends
 * every image in imagePaths to the server.
 */
public class UploadsActivity extends AppCompatActivity {

    public static final int PICK_IMAGES = 1001;

    public Toolbar toolbar;
    /** Local files (or web addresses) of the images to upload. */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /** The images as read for the upload. */
    public ArrayList<Bitmap> imageBitmaps = new ArrayList<>();
    public LinearLayout previewRow;
    public Button chooseButton;
    public Button uploadButton;
    public ProgressBar loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploads);
        toolbar = findViewById(R.id.toolbar);
        previewRow = findViewById(R.id.uploads_preview);
        chooseButton = findViewById(R.id.uploads_choose);
        uploadButton = findViewById(R.id.uploads_upload);
        loadingView = findViewById(R.id.loading);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.s1_add_photos));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
        StatusBarHelper.setLightStatusBar(this);

        uploadButton.setEnabled(false);
        // EXTRA_ALLOW_MULTIPLE lets the picker return several images at once; a picker that
        // ignores it returns one.
        chooseButton.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), PICK_IMAGES));
        uploadButton.setOnClickListener(new MultiClickListener(this, 6));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled pick and a missing result.
        if (requestCode != PICK_IMAGES || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Several images arrive as ClipData, while a single one may come only through getData().
        // ClipData is checked first so a multi-pick is not reduced to one image.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                addImage(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addImage(data.getData());
        }
    }

    /** Keeps a picked image as a local file, so the upload can read it by path. */
    public void addImage(Uri uri) {
        // A file: address already names a local path, so it is used without copying.
        if ("file".equals(uri.getScheme())) {
            addImagePath(uri.getPath());
            return;
        }
        // Content addresses are copied into the cache under a name built from the current time and
        // the number of paths so far. Two images copied in the same millisecond therefore differ,
        // e.g. upload_<time>_0.jpg then upload_<time>_1.jpg.
        File file = new File(getCacheDir(), "upload_" + System.currentTimeMillis() + "_" + imagePaths.size() + ".jpg");
        // The try block closes both streams before the path is recorded below.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
            // A failed read or write shows an error and adds no path or preview; the partly
            // written copy is deleted just above.
            AppUtils.showMessage(this, getString(R.string.error_ocurred), true);
            return;
        }
        addImagePath(file.getPath());
    }

    public void addImagePath(String path) {
        imagePaths.add(path);
        ImageView preview = new ImageView(this);
        // Thumbnails are 96 dp square with an end margin of a twelfth of that, 8 dp. At density 3
        // that is 288 px with a 24 px gap.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMarginEnd(size / 12);
        preview.setLayoutParams(params);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        previewRow.addView(preview);
        // Glide loads the image from the local path asynchronously, and CENTER_CROP fills the
        // square.
        Glide.with(this).load(path).into(preview);
        // The button stays enabled from the first image on; nothing in this activity disables it
        // again.
        uploadButton.setEnabled(true);
        previewRow.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}

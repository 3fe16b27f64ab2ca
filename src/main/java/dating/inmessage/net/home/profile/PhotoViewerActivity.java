/*
 * Shows a single image from the "imageUrl" extra full screen, scaled with fitCenter, and closes on
 * the close button.
 */
package dating.inmessage.net.home.profile;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import dating.inmessage.net.R;

/**
 * One chat image full screen; extra "imageUrl" is the local path (or address) of the image.
 */
public class PhotoViewerActivity extends AppCompatActivity {

    public ImageView photoView;
    public ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);
        photoView = findViewById(R.id.photo_page_image);
        closeButton = findViewById(R.id.close_button);
        String imageUrl = getIntent().getStringExtra("imageUrl");
        // With no extra, the image stays empty but the close button still works.
        if (imageUrl != null) {
            Glide.with(this).load(imageUrl).fitCenter().into(photoView);
        }
        closeButton.setOnClickListener(v -> finish());
    }
}

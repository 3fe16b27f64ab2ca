package app.handlers;

import android.os.AsyncTask;

import com.parse.ParseFile;

import java.util.ArrayList;

/**
 * Downloads a new account's profile photo (AppUtils.download) off the main thread: the photo comes
 * back as an unsaved "photo.jpg" file in a one-item photo list, or, when nothing was read, as
 * onNoPhoto.
 */
public abstract class PhotoDownload extends AsyncTask<String, Void, byte[]> {
    public final String url;

    public PhotoDownload(String url) {
        this.url = url;
    }

    @Override
    protected byte[] doInBackground(String... params) {
        return AppUtils.download(url);
    }

    @Override
    protected void onPostExecute(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            onNoPhoto();
            return;
        }
        ParseFile file = new ParseFile("photo.jpg", bytes);
        ArrayList<ParseFile> photos = new ArrayList<>();
        photos.add(file);
        onPhoto(file, photos);
    }

    protected abstract void onNoPhoto();

    protected abstract void onPhoto(ParseFile file, ArrayList<ParseFile> photos);
}

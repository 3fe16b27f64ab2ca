/*
 * Runs one of several deferred jobs chosen by type, casting target to the class that job expects.
 * Type 3 reads every path in an UploadsActivity's imagePaths into bitmaps, from the network when
 * the path contains "http" and from a local file otherwise, then uploads each as a JPEG ParseFile.
 * Types 1 and 2 each make one view change on a call or stream screen, so they must run on the main
 * thread. Type 0 starts a cache fetch for a RequestContext, and any other type fails a
 * TokenRequest's session.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.StrictMode;
import android.view.View;

import callback.ReadyCallback;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.parse.ParseFile;

import dating.inmessage.net.R;
import dating.inmessage.net.home.calls.CallActivity;
import dating.inmessage.net.home.live.LiveStreamingActivity;
import dating.inmessage.net.home.uploads.UploadsActivity;

import token.TokenRequest;

import uploads.SaveCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public final class TaskRunnable implements Runnable {

    public final int type;
    public final Object target;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 3:
                UploadsActivity uploadsActivity = (UploadsActivity) target;

                // This thread's StrictMode policy is replaced by one that permits everything, so
                // the network and disk reads below are not reported; the policy stays in effect on
                // this thread after run returns.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                ArrayList<String> stringArrayList = uploadsActivity.imagePaths;
                ArrayList<Bitmap> bitmaps = new ArrayList<>();
                for (String filename : stringArrayList) {
                    try {
                        Bitmap myBitmap;
                        // The test is a substring match, so any path containing "http" anywhere is
                        // opened as a URL and all others as local files.
                        if (filename.contains("http")) {

                            //download image from internet in bytes
                            URL url = new URL(filename);
                            // The instrument call wraps the connection so Firebase Performance
                            // Monitoring records the request, and the response stream is decoded
                            // directly.
                            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream input = connection.getInputStream();

                            //save to Bitmap format
                            myBitmap = BitmapFactory.decodeStream(input);

                            //add Bitmap to the list, if it could be decoded
                            if (myBitmap != null) bitmaps.add(myBitmap);

                        } else {
                            File imgFile = new File(filename);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // ARGB_8888 decodes each pixel into four bytes, full colour with
                            // alpha.
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            FileInputStream inputStream = null;

                            try {
                                inputStream = new FileInputStream(imgFile);
                                myBitmap = BitmapFactory.decodeStream(inputStream, null, options);
                                if (myBitmap != null) bitmaps.add(myBitmap);

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                    }

                }

                // The activity gets its own list holding only the images that were read; a path
                // that throws or cannot be decoded is skipped, so indexes need not match imagePaths.
                uploadsActivity.imageBitmaps = new ArrayList<>(bitmaps);

                // Each bitmap is encoded as JPEG at quality 100 and saved as its own ParseFile
                // named picture.jpg. With three readable images, three saves start, and each hands
                // SaveCallback the activity and a one-element list.
                for (int i = 0; i < uploadsActivity.imageBitmaps.size(); i++) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    uploadsActivity.imageBitmaps.get(i).compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] byteArray = stream.toByteArray();

                    ParseFile imageToUpload = new ParseFile("picture.jpg", byteArray, "jpeg");
                    ArrayList<ParseFile> files = new ArrayList<>();
                    files.add(imageToUpload);

                    imageToUpload.saveInBackground(new SaveCallback(uploadsActivity,files));
                }
                break;
            case 2:
                ((LiveStreamingActivity) target).statusView.setVisibility(View.VISIBLE);
                break;
            case 1:
                (((CallActivity) target)).statusText.setText(R.string.video_chat_connected);
                break;
            case 0:
                RequestContext context = (RequestContext) target;
                // The fetch result goes to a ReadyCallback built with the same context and type 0.
                context.cache.fetch(new ReadyCallback(context, 0));
                break;
            default:
                TokenRequest request = (TokenRequest) target;
                // Loading is switched off before the session is failed with a fixed message.
                request.session.setLoading(false);
                request.session.fail(new Throwable("Failed to get access token."));
                break;
        }
    }
}

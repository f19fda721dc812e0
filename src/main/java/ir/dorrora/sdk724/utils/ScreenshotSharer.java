/*
 * Captures a view as a JPEG in the app cache under "sdk_724" and offers it through the system
 * share chooser via a FileProvider URI. The outcome is reported to an optional callback.
 * captureAndShare runs the steps in order: build a timestamped name, draw and save the bitmap,
 * then share that same file.
 */
package ir.dorrora.sdk724.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;

public final class ScreenshotSharer {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ScreenshotSharer instance;

    private ScreenshotSharer() {
        super();
    }

    private Bitmap captureView(View _view) {
        Bitmap grabbedView = null;
        // A view that has not been laid out, with zero width or height, yields null. Compressing
        // null then throws, and captureAndShare reports onFailure.
        if (_view.getWidth() > 0 && _view.getHeight() > 0) {
            grabbedView = Bitmap.createBitmap(_view.getWidth(), _view.getHeight(), Bitmap.Config.ARGB_8888);
            _view.draw(new Canvas(grabbedView));
        }
        return grabbedView;
    }

    public static ScreenshotSharer getInstance() {
        if (instance == null) {
            instance = new ScreenshotSharer();
        }
        return instance;
    }


    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a short label. Anything
     * else gives "Day".
     */
    private String dayName(int _day) {
        switch (_day) {
            case 1:
                return "Sun";
            case 2:
                return "Mon";
            case 3:
                return "Tues";
            case 4:
                return "Wed";
            case 5:
                return "Thur";
            case 6:
                return "Fri";
            case 7:
                return "Sat";
            default:
                return "Day";
        }
    }

    private String buildFileName(String _name) {
        // Uses Tehran time regardless of the device time zone.
        Calendar tehranCal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"));
        // Fields are not zero-padded and Calendar.MONTH is zero-based, so 14:05:09 in March
        // appears as "14-5-9" with month "2". Names built in the same second are identical and
        // overwrite the earlier file.
        String result = _name + "-" + dayName(tehranCal.get(Calendar.DAY_OF_WEEK)) + "-" +
                tehranCal.get(Calendar.HOUR_OF_DAY) + "-" +
                tehranCal.get(Calendar.MINUTE) + "-" +
                tehranCal.get(Calendar.SECOND) + "-" +
                tehranCal.get(Calendar.DAY_OF_MONTH) + "-" +
                tehranCal.get(Calendar.MONTH) + "-" +
                tehranCal.get(Calendar.YEAR) + ".jpg";
        return result;
    }

    private void saveBitmap(Activity _activity, Bitmap _bitmap, String _fileName) throws IOException {
        // The folder must match the one shareImage resolves, and the FileProvider paths must cover
        // it.
        File cachePath = new File(_activity.getCacheDir(), "sdk_724");
        //noinspection ResultOfMethodCallIgnored
        cachePath.mkdirs();
        // Opening the stream overwrites any existing file with the same name. JPEG quality 100
        // keeps the receipt text sharp.
        FileOutputStream stream = new FileOutputStream(cachePath + "/" + _fileName);
        _bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        stream.close();
    }

    private static void shareImage(Activity _activity, String _fileName, String _title) {

        File imagePathCacheFolder = new File(_activity.getCacheDir(), "sdk_724");
        File newFile = new File(imagePathCacheFolder, _fileName);
        // getUriForFile throws if no provider with authority "<package>.Sdk724.fileprovider" is
        // declared covering this path. The exception is then reported as failure by
        // captureAndShare.
        Uri contentUri = FileProvider.getUriForFile(
                _activity, _activity.getPackageName() + ".Sdk724.fileprovider", newFile
        );

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Grants the receiving app read access to the content URI; without it the target
            // cannot open the image.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Required when the chooser may be started from a non-activity context.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setDataAndType(contentUri, "image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            _activity.startActivity(Intent.createChooser(shareIntent, _title));
        }

    }

    /**
     * The built name is computed once and passed to both save and share, so both refer to the same
     * file. A fresh timestamp is taken on each call.
     */
    public void captureAndShare(Activity _activity, View _view, String _title, String _fileName, ShareCallback _callback) {
        try {
            String fileName = buildFileName(_fileName);
            saveBitmap(_activity, captureView(_view), fileName);
            shareImage(_activity, fileName, _title);
            // Success means the chooser was launched, not that the user completed the share.
            if (_callback != null)
                _callback.onSuccess();
        } catch (Exception ignored) {
            if (_callback != null)
                _callback.onFailure();
        }
    }

    /**
     * Lets the caller react to the outcome; either method is called at most once per
     * captureAndShare.
     */
    public interface ShareCallback {
        void onSuccess();
        void onFailure();
    }



}

/*
 * Singleton that holds one Glide RequestOptions (cache everything on disk, fitCenter) and reuses
 * it for each load. load does nothing when url is empty or imageView is null. errorCallback is
 * reached only when an exception is thrown while the request is built and started, not for
 * failures reported later. reset drops the singleton.
 */
package ir.dorrora.sdk724.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    private static ImageLoader instance;
    private RequestOptions requestOptions;

    private ImageLoader() {
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter();
    }

    public static ImageLoader getInstance() {
        if (instance == null)
            instance = new ImageLoader();
        return instance;
    }

    public void load(String url, ImageView imageView, ErrorCallback errorCallback) {
        try {
            if (!TextUtils.isEmpty(url) && imageView != null)
                Glide
                        .with(imageView)
                        .load(url)
                        .apply(requestOptions)
                        .into(imageView);
        } catch (Exception ex) {
            if(errorCallback != null)
                errorCallback.onError();
        }
    }

    public interface ErrorCallback {
        void onError();
    }

    public void reset() {
        instance = null;
    }
}

package com.sb24.diamond.classes.utility;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Images the app saves for the user (receipts, coupon lists) in the shared Pictures/Samanium
 * folder, and opening them.
 */
public class File {

    private static final String FOLDER = "Samanium";

    public static Uri SaveImageToGallery(Context context, Bitmap bitmap) {
        return save(context, bitmap, "Receipt_");
    }

    public static Uri SaveCouponToSamaniumImage(Context context, Bitmap bitmap) {
        return save(context, bitmap, "Coupons_");
    }

    /**
     * Writes the bitmap as a JPEG through the media store and returns its content URI, or null
     * when the media store refuses it.
     */
    private static Uri save(Context context, Bitmap bitmap, String prefix) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, prefix + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + FOLDER);
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                return uri;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        context.getContentResolver().delete(uri, null, null);
        return null;
    }

    public static void OpenImageByURI(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The whole list, each item bound and drawn one under the other on white, not only the rows
     * on screen.
     */
    @SuppressWarnings("unchecked")
    public static Bitmap getRecyclerViewScreenshot(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return null;
        }
        int width = view.getMeasuredWidth();
        int count = adapter.getItemCount();
        Bitmap[] rows = new Bitmap[count];
        int height = 0;
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View item = holder.itemView;
            item.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
            rows[i] = Bitmap.createBitmap(Math.max(1, item.getMeasuredWidth()), Math.max(1, item.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
            item.draw(new Canvas(rows[i]));
            height += rows[i].getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap row : rows) {
            canvas.drawBitmap(row, 0, top, null);
            top += row.getHeight();
            row.recycle();
        }
        return bitmap;
    }
}

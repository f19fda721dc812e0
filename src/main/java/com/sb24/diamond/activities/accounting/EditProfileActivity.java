package com.sb24.diamond.activities.accounting;

import android.content.Context;
import android.widget.ImageView;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.sb24.diamond.view.widget.imageView.CircleTransform;
import com.squareup.picasso.Picasso;

import java.security.NoSuchAlgorithmException;

/**
 * The profile editing screen (avatar on the home page, profile menu). Only what its callers use is
 * here so far: the avatar loader. The form itself is the profile issue's part.
 */
public class EditProfileActivity extends SamaniumActivityWithTimer {

    /** Shows the customer's avatar in a circle, or the app's picture when there is none. */
    public static void loadAvatarPicture(Context context, String avatarUrl, ImageView imageView) throws NoSuchAlgorithmException {
        if (avatarUrl == null || avatarUrl.isEmpty())
            imageView.setImageResource(R.drawable.png_samanium);
        else
            Picasso.get().load(avatarUrl).placeholder(R.drawable.png_samanium).error(R.drawable.png_samanium)
                    .transform(new CircleTransform()).into(imageView);
    }
}

package com.sb24.diamond.activities.accounting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;
import com.oblario.samanium.classes.customizeLibraries.tofiraImagePicker.CameraPickerManager;
import com.oblario.samanium.classes.customizeLibraries.tofiraImagePicker.GlobalHolder;
import com.oblario.samanium.classes.customizeLibraries.tofiraImagePicker.TempActivity;
import com.oblario.samanium.classes.model.main.CustomerNew;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.httpResponse.accounting.LoginResponse;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;
import com.sb24.diamond.classes.utility.Validator;
import com.sb24.diamond.view.widget.imageView.CircleTransform;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The customer's profile: name, family name, birthday, gender and national code
 * (editProfileFields), and the avatar, taken with the camera through TempActivity and
 * CameraPickerManager and sent with upload, or removed with removeAvatar. A saved profile ends the
 * screen with RESULT_OK (the requirements screen then counts the profile and national code done).
 */
public class EditProfileActivity extends SamaniumActivityWithTimer {

    static final int REQUEST_AVATAR = 300;

    EditText editTextName;
    EditText editTextFamily;
    EditText editTextBirthDay;
    EditText editTextNationalCode;
    RadioButton radioButtonMale;
    RadioButton radioButtonFemale;
    ImageView imageViewAvatar;
    Button buttonSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_edit_profile);
        progressBar = (ProgressBar) findViewById(R.id.circleProgress);
        rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        editTextName = findViewById(R.id.editTextName);
        editTextFamily = findViewById(R.id.editTextFamily);
        editTextBirthDay = findViewById(R.id.editTextBirthDay);
        editTextNationalCode = findViewById(R.id.editTextNationalCode);
        radioButtonMale = findViewById(R.id.radioButtonMale);
        radioButtonFemale = findViewById(R.id.radioButtonFemale);
        imageViewAvatar = findViewById(R.id.imageViewAvatar);
        buttonSubmit = findViewById(R.id.buttonSubmit);

        CustomerNew customer = Global.customerNew;
        editTextName.setText(customer.getName());
        editTextFamily.setText(customer.getFamily());
        editTextBirthDay.setText(customer.getBirthDay());
        editTextNationalCode.setText(customer.getNationalCode());
        radioButtonMale.setChecked(customer.getGender() == 1);
        radioButtonFemale.setChecked(customer.getGender() == 2);
        showAvatar();

        buttonSubmit.setOnClickListener(v -> saveProfile());
        findViewById(R.id.buttonChangeAvatar).setOnClickListener(v -> {
            GlobalHolder.getInstance().setPickerManager(new CameraPickerManager(getActivity()));
            startActivityForResult(new Intent(getContext(), TempActivity.class), REQUEST_AVATAR);
        });
        findViewById(R.id.buttonRemoveAvatar).setOnClickListener(v -> removeAvatar());
    }

    /**
     * Shows the customer's avatar in a circle: a data: address (as the club keeps an uploaded
     * picture) is decoded here, any other address is loaded by Picasso; with none, the app's picture.
     */
    public static void loadAvatarPicture(Context context, String avatarUrl, ImageView imageView) throws NoSuchAlgorithmException {
        if (avatarUrl == null || avatarUrl.isEmpty()) {
            imageView.setImageResource(R.drawable.png_samanium);
        } else if (avatarUrl.startsWith("data:")) {
            byte[] bytes = Base64.decode(avatarUrl.substring(avatarUrl.indexOf(',') + 1), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null)
                imageView.setImageResource(R.drawable.png_samanium);
            else
                imageView.setImageBitmap(new CircleTransform().transform(bitmap));
        } else {
            Picasso.get().load(avatarUrl).placeholder(R.drawable.png_samanium).error(R.drawable.png_samanium)
                    .transform(new CircleTransform()).into(imageView);
        }
    }

    static String digest(String algorithm, String text) throws NoSuchAlgorithmException {
        byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%0" + hash.length * 2 + "x", new BigInteger(1, hash));
    }

    void showAvatar() {
        try {
            loadAvatarPicture(getContext(), Global.customerNew.getAvatarURL(), imageViewAvatar);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    void saveProfile() {
        if (editTextName.getText().toString().trim().isEmpty() || editTextFamily.getText().toString().trim().isEmpty()) {
            Toast.makeText(getContext(), R.string.profile_fill_all, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!new Validator().nationalCodeFieldCheck(editTextNationalCode)) {
            editTextNationalCode.setError(getString(R.string.profile_bad_national_code));
            return;
        }
        CustomerNew edited = new CustomerNew();
        edited.setName(editTextName.getText().toString().trim());
        edited.setFamily(editTextFamily.getText().toString().trim());
        edited.setBirthDay(editTextBirthDay.getText().toString().trim());
        edited.setNationalCode(editTextNationalCode.getText().toString().trim());
        // 1 is sent as "true" (male); 2 (female) and 0 (not given) as "false".
        edited.setGender(radioButtonMale.isChecked() ? 1 : radioButtonFemale.isChecked() ? 2 : 0);
        progressBar.setVisibility(View.VISIBLE);
        Global.retrofit.requestEditProfileFields(new AccountBusiness().prepareRequestForEditProfile(edited), new SamaniumRetrofitCallback<>(getContext(), rootView, true, buttonSubmit, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressBar.setVisibility(View.GONE);
                CustomerNew customer = Global.customerNew;
                customer.setName(edited.getName());
                customer.setFamily(edited.getFamily());
                customer.setBirthDay(edited.getBirthDay());
                customer.setNationalCode(edited.getNationalCode());
                customer.setGender(edited.getGender());
                customer.setProfileComplete(true);
                customer.setValidNationalCode(true);
                Toast.makeText(getContext(), R.string.profile_saved, Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK && data != null && data.getData() != null)
            uploadAvatar(data.getData());
    }

    static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * The form parts both avatar calls carry: the session (userId), the mobile number (header), a
     * time stamp, a one-time token and the SHA-256 signature of session, time stamp and token.
     */
    RequestBody[] signedParts() throws NoSuchAlgorithmException {
        String userId = Global.customerNew.getSessionID();
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String token = UUID.randomUUID().toString();
        return new RequestBody[]{text(userId), text(Global.customerNew.getMobileNo()), text(timeStamp), text(token),
                text(digest("SHA-256", userId + timeStamp + token))};
    }

    void uploadAvatar(Uri picture) {
        RequestBody[] parts;
        MultipartBody.Part image;
        try (InputStream in = getContentResolver().openInputStream(picture)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                bytes.write(buffer, 0, n);
            image = MultipartBody.Part.createFormData("image", "avatar.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes.toByteArray()));
            parts = signedParts();
        } catch (IOException | NoSuchAlgorithmException | NullPointerException e) {
            e.printStackTrace();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        Global.retrofit.requestUpload(parts[0], image, parts[1], parts[2], parts[3], parts[4], avatarCallback());
    }

    void removeAvatar() {
        RequestBody[] parts;
        try {
            parts = signedParts();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        Global.retrofit.requestRemoveAvatar(parts[0], parts[1], parts[2], parts[3], parts[4], avatarCallback());
    }

    /** Both avatar calls answer with the customer's avatar address (none once removed). */
    SamaniumRetrofitCallback<Object> avatarCallback() {
        return new SamaniumRetrofitCallback<>(getContext(), rootView, true, null, new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressBar.setVisibility(View.GONE);
                LoginResponse answer = gson.fromJson(gson.toJsonTree(response.body()), LoginResponse.class);
                Global.customerNew.setAvatarURL(answer.getResponse() == null ? null : answer.getResponse().getAvatarURL());
                showAvatar();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}

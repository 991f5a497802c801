/*
 * Lets the signed-in user view and change the name and email kept in Session. onCreate applies the
 * app theme before inflating the layout. initConfig then tints controls for the light theme, fills
 * the fields and profile photo from Session, and wires the buttons. Save sends the typed values
 * through ApiController with the session's access token. A successful reply writes the returned
 * values back to Session and closes the screen, while an error only shows its message.
 */
package calvetec.pdf.converter.ui;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.controllers.ApiController;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivityEditProfileBinding;
import calvetec.pdf.converter.interfaces.OnUserUpdateCallback;
import calvetec.pdf.converter.models.UpdateRequest;
import calvetec.pdf.converter.models.UpdateUserRequest;
import calvetec.pdf.converter.models.UpdateUserResponse;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class EditProfileActivity extends AppCompatActivity {
    private ApiController controller;
    private CustomLoading customLoading;
    private Session session;
    /**
     * Theme constant read at the start of initConfig; changeTheme depends on it, so it must be set
     * before that call.
     */
    private int theme;
    private ActivityEditProfileBinding editProfileBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before inflation so the binding's views resolve their attributes from the
        // selected theme.
        ThemeUtils.setThemeApp(this);
        editProfileBinding = ActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(editProfileBinding.getRoot());
        initConfig();
    }

    private void initConfig() {
        theme = ThemeUtils.getTheme(this);
        changeTheme();
        session = new Session(this);
        controller = ApiController.getInstance();
        customLoading = new CustomLoading(this);
        String name = session.getName();
        String email = session.getEmail();
        editProfileBinding.etvName.setText(name);
        editProfileBinding.etvEmail.setText(email);
        String photo_url = session.getPhotoUrl();
        // Loads the stored photo URL into the profile image with a circular crop.
        Glide.with(this)
                .load(photo_url)
                .apply(new RequestOptions().centerCrop())
                .circleCrop()
                .into(editProfileBinding.imgProfile);

        editProfileBinding.btnBack.setOnClickListener(v -> {
            exitScreen();
        });
        // Sends the fields' current text exactly as typed; nothing is trimmed or checked here.
        editProfileBinding.rlSave.setOnClickListener(v -> {
            updateUserDetails(editProfileBinding.etvName.getText().toString(), editProfileBinding.etvEmail.getText().toString());
        });


        // Tapping add-image only shows the coming-soon message; the photo cannot be changed from
        // this screen.
        editProfileBinding.tvAddImage.setOnClickListener(view -> {
            Toast.makeText(this, getResources().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
        });


    }

    private void changeTheme() {
        if (theme == Constants.Themes.THEME_LIGHT) {
            TypedValue typedValue = new TypedValue();
            // Inside this block the name theme refers to the activity's Resources.Theme, shadowing
            // the int field. The same TypedValue is reused, so each color is copied into its own
            // int before the next resolveAttribute overwrites it.
            Resources.Theme theme = getTheme();
            theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            @ColorInt int primaryTextColor = typedValue.data;
            theme.resolveAttribute(R.attr.icon_tint, typedValue, true);
            @ColorInt int primaryHomeColor = typedValue.data;
            // MULTIPLY tints the back icon with the text color, and rlSave gets the icon_tint
            // color as its background; other themes keep the layout's own colors.
            editProfileBinding.btnBack.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            editProfileBinding.rlSave.setBackgroundColor(primaryHomeColor);
        }
    }


    private void exitScreen() {
        finish();
        // Called after finish so the slide animation applies to this screen closing.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    private void updateUserDetails(String name, String email) {
        customLoading.setMessage("Loading...");
        customLoading.startLoading();
        UpdateUserRequest updateUserRequest = new UpdateUserRequest();
        UpdateRequest updateRequest = new UpdateRequest();
        updateRequest.setEmail(email);
        updateRequest.setName(name);
        updateUserRequest.setUpdateRequest(updateRequest);
        // The stored access token is passed with a Bearer prefix; the callback decides whether the
        // screen closes or stays.
        controller.updateUser(updateUserRequest, "Bearer " + session.getAccessToken(), new OnUserUpdateCallback() {
            @Override
            public void onSuccess(UpdateUserResponse updateUserResponse) {

                customLoading.dismissDialog();
                // Stores the values the server returned rather than the typed text, so Session
                // matches what the server saved.
                session.setName(updateUserResponse.getData().getName());
                session.setEmail(updateUserResponse.getData().getEmail());
                Toast.makeText(EditProfileActivity.this, "Profile Updated Successfully", Toast.LENGTH_SHORT).show();
                exitScreen();
            }

            @Override
            public void onError(int statusCode, String errorMessage) {
                // The screen stays open with the typed values, so the user can try again.
                customLoading.dismissDialog();
                Toast.makeText(EditProfileActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Routes the system back key through exitScreen so the same slide animation plays as for
        // the back button.
        exitScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initConfig ran; dismissing here keeps the
        // loading dialog from outliving this activity.
        if (customLoading != null) customLoading.dismissDialog();
    }


}

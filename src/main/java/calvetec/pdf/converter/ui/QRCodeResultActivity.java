/*
 * Shows the outcome of a barcode scan passed in through the launching Intent: a BarcodeResult
 * parcelable under "barcode" and an image location under "qr_code". initConfig reads both, logs a
 * scan analytics event, then fills the layout by barcode type and registers this activity as the
 * click listener. initConfig must run after setContentView, because changeTheme and setUpViews
 * write to the binding's views. Copy and share work on the raw barcode value. The open button
 * either opens WebViewActivity with the URL or the system contact-insert screen.
 */
package calvetec.pdf.converter.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.analytics.AnalyticsManager;
import calvetec.pdf.converter.analytics.EventConstants;
import calvetec.pdf.converter.databinding.ActivityQRCodeResultBinding;
import calvetec.pdf.converter.models.BarcodeResult;
import calvetec.pdf.converter.scanner.BarcodeImageAnalyzer;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Acts as the single click listener for four views, so onClick tells them apart by view id.
 */
public class QRCodeResultActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set once in initConfig; every later method reads it and assumes it is non-null.
     */
    private BarcodeResult barcodeResult;
    private ActivityQRCodeResultBinding qrCodeResultBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the binding is inflated, so any theme it applies is in place when the
        // layout's views are created.
        ThemeUtils.setThemeApp(this);
        qrCodeResultBinding = ActivityQRCodeResultBinding.inflate(getLayoutInflater());
        setContentView(qrCodeResultBinding.getRoot());
        initConfig();
    }

    private void initConfig() {
        changeTheme();
        // Assumes the Intent carries extras with a "barcode" parcelable; if either is missing, the
        // toString call below throws a NullPointerException.
        barcodeResult = getIntent().getExtras().getParcelable("barcode");
        String imageUrl = getIntent().getExtras().getString("qr_code");
        Log.e("BARCODE", barcodeResult.toString());
        // The scan event records both the type label and the raw decoded value.
        Bundle bundle = new Bundle();
        bundle.putString(EventConstants.Properties.PROP_SCAN_TYPE, barcodeResult.getType());
        bundle.putString(EventConstants.Properties.PROP_RESULT, barcodeResult.getBarcode_value());
        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_QR_CODE_SCANNED,bundle);
        setUpViews();
        // Disk and memory caching are both off, so the image is fetched from imageUrl on every
        // load. The placeholder shows while loading, and img_broken shows if the load fails.
        Glide.with(this).load(imageUrl).error(R.drawable.img_broken)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .apply(new RequestOptions().placeholder(R.drawable.img_loading))
                .into(qrCodeResultBinding.imgQrCode);
        qrCodeResultBinding.btnBack.setOnClickListener(this);
        qrCodeResultBinding.icCopy.setOnClickListener(this);
        qrCodeResultBinding.icShare.setOnClickListener(this);
        qrCodeResultBinding.rlOpenBtn.setOnClickListener(this);
    }

    private void changeTheme() {
        // Only the light theme gets these overrides; other themes keep the layout's own colours.
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT){
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getTheme();
            // The single TypedValue is reused, so each data field is copied out before the next
            // resolveAttribute call overwrites it.
            theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            int primaryTextColor = typedValue.data;
            theme.resolveAttribute(R.attr.icon_tint, typedValue, true);
            int iconTint = typedValue.data;
            // MULTIPLY scales each pixel of the back icon by the resolved text colour.
            qrCodeResultBinding.btnBack.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            qrCodeResultBinding.rlOpenBtn.setBackgroundColor(iconTint);
        }
    }

    private void setUpViews() {
        // Contact results use the contact panel. Every other type uses the text panel. For a URL
        // the text is getUrl().getUrl() rather than the raw barcode value, and types other than
        // contact and URL hide the open button.
        if (barcodeResult.getBarcode_type() == BarcodeImageAnalyzer.TYPE_CONTACT_INFO){
            qrCodeResultBinding.tvBtnText.setText("Save Contact");
            qrCodeResultBinding.rlOpenBtn.setVisibility(View.VISIBLE);
            qrCodeResultBinding.rlLayoutContact.setVisibility(View.VISIBLE);
            qrCodeResultBinding.tvContactName.setText(barcodeResult.getContactInfo().getName());
            qrCodeResultBinding.tvContactEmail.setText(barcodeResult.getContactInfo().getEmail());
            qrCodeResultBinding.tvContactPhone.setText(barcodeResult.getContactInfo().getContact());
        } else {
            if (barcodeResult.getBarcode_type() == BarcodeImageAnalyzer.TYPE_URL){
                qrCodeResultBinding.tvBtnText.setText(getResources().getString(R.string.open_in_web));
                qrCodeResultBinding.rlOpenBtn.setVisibility(View.VISIBLE);
                qrCodeResultBinding.tvResult.setText(barcodeResult.getUrl().getUrl());
            } else {
                qrCodeResultBinding.rlOpenBtn.setVisibility(View.GONE);
                qrCodeResultBinding.tvResult.setText(barcodeResult.getBarcode_value());
            }
            qrCodeResultBinding.rlLayoutText.setVisibility(View.VISIBLE);
        }
        // The type label is set in every branch.
        qrCodeResultBinding.tvCodeType.setText(barcodeResult.getType());
    }

    @Override
    public void onClick(View v) {
         if (v.getId() == R.id.btn_back){
            finish();
        } else if (v.getId() == R.id.ic_copy){
             // Each action logs its analytics event before it runs.
             logClickEvent("copy");
            Utils.copyToClipboard(QRCodeResultActivity.this,barcodeResult.getType(),barcodeResult.getBarcode_value());
        } else if (v.getId() == R.id.ic_share){
             logClickEvent("share");
            Utils.shareResult(QRCodeResultActivity.this,barcodeResult.getType(),barcodeResult.getBarcode_value());
        } else if (v.getId() == R.id.rl_open_btn){
             // setUpViews shows the open button only for the contact and URL types, so other types
             // never reach this branch.
             if (barcodeResult.getBarcode_type() == BarcodeImageAnalyzer.TYPE_URL){
                 logClickEvent("open in webview");
                 Intent intent = new Intent(QRCodeResultActivity.this, WebViewActivity.class);
                 intent.putExtra("url", barcodeResult.getUrl().getUrl());
                 startActivity(intent); } else if (barcodeResult.getBarcode_type() == BarcodeImageAnalyzer.TYPE_CONTACT_INFO){
                 logClickEvent("save to contacts");
                 addToContacts();
             }
         }
    }

    /**
     * All result actions share one event name, and the action string tells them apart.
     */
    private void logClickEvent(String action) {
        Bundle bundle = new Bundle();
        bundle.putString(EventConstants.Properties.PROP_ACTION,action);
        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_QR_RESULT_ACTION,bundle);

    }

    /**
     * Opens the contacts app's new-contact screen prefilled with the scanned name, phone and
     * email. The contact is only stored if the user confirms it there.
     */
    private void addToContacts() {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME,barcodeResult.getContactInfo().getName());
        intent.putExtra(ContactsContract.Intents.Insert.PHONE,barcodeResult.getContactInfo().getContact());
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL,barcodeResult.getContactInfo().getEmail());
        startActivity(intent);
    }

}

/*
 * Adds a password to a PDF. On creation it reads the "filePath" extra and shows a password dialog
 * at once. Save hands the password to PDFEncryptionUtility.setPassword, and Cancel shows a toast
 * and closes. Both the success and failure callbacks of the encryption show a toast and finish, so
 * every path ends this screen after a single attempt.
 */
package calvetec.pdf.converter.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.databinding.ActivityLockFileBinding;
import calvetec.pdf.converter.interfaces.onTaskFinishListener;
import calvetec.pdf.converter.utils.EnterPasswordDialog;
import calvetec.pdf.converter.utils.PDFEncryptionUtility;
import calvetec.pdf.converter.utils.ThemeUtils;

public class LockFileActivity extends AppCompatActivity {

    private static final String TAG = "LockFileActivity";
    private PDFEncryptionUtility pdfEncryptionUtility;
    private String filePath;
    private EnterPasswordDialog enterPasswordDialog;
    private ActivityLockFileBinding lockFileBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        lockFileBinding = ActivityLockFileBinding.inflate(getLayoutInflater());
        setContentView(lockFileBinding.getRoot());
        initConfig();
    }

    private void initConfig(){
        pdfEncryptionUtility = new PDFEncryptionUtility(this);
        // Expects the launching intent to carry a "filePath" extra. getExtras() is read without a
        // null check.
        filePath = getIntent().getExtras().getString("filePath");

        enterPasswordDialog = new EnterPasswordDialog.Builder()
                .fromAcitivity(this)
                .askConfirmation(true)
                .setTitle(getResources().getString(R.string.set_password))
                .setPositiveBtnText("Save")
                .setNegativeButtonText("Cancel")
                .setOnClickListener(new EnterPasswordDialog.OnDialogListener() {
                    @Override
                    public void onPositiveClicked(String passwordIn) {
                        // Both buttons call onPasswordAccepted before acting, so the dialog is not
                        // kept in an error state here.
                        enterPasswordDialog.onPasswordAccepted();
                        startEncryption(passwordIn);
                    }

                    @Override
                    public void onNegativeClicked() {
                        enterPasswordDialog.onPasswordAccepted();
                        Toast.makeText(LockFileActivity.this, "Add password cancelled.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                })
                .build();

        enterPasswordDialog.showDialog();
    }


    private void startEncryption(String password){
        // The success result string is not used. Only a toast and finish follow, matching the
        // failure branch.
        pdfEncryptionUtility.setPassword(filePath, password, new onTaskFinishListener() {
            @Override
            public void onTaskFinished(String result) {
                Toast.makeText(LockFileActivity.this, "PDF encrypted successfully", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onTaskFailed() {
                Toast.makeText(LockFileActivity.this, "Failed to add password. The file may be corrupt or already encrypted", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }
}

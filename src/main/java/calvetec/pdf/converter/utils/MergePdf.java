package calvetec.pdf.converter.utils;

import android.os.AsyncTask;

import calvetec.pdf.converter.interfaces.MergeFilesListener;

import com.itextpdf.text.Document;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSmartCopy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Copies every page of the given PDFs, in list order, into outPath. A protected file is opened with
 * its own password (isEncrypted/passwords are parallel to paths). Copying needs owner rights, so a
 * file that opens without them is reopened with the master password (Constants.appName, the owner
 * password of the PDFs this app protects); only if that fails too is it read with
 * PdfReader.unethicalreading.
 */
public class MergePdf extends AsyncTask<String, Void, Void> {

    private final String mOutPath;
    private final ArrayList<String> mPaths;
    private final ArrayList<Boolean> mIsEncrypted;
    private final ArrayList<String> mPasswords;
    private final MergeFilesListener mListener;
    private final String mMasterPassword;
    private boolean mIsMerged;

    public MergePdf(String outPath, ArrayList<String> paths, ArrayList<Boolean> isEncrypted, ArrayList<String> passwords,
                    MergeFilesListener listener, String masterPassword) {
        this.mOutPath = outPath;
        this.mPaths = paths;
        this.mIsEncrypted = isEncrypted;
        this.mPasswords = passwords;
        this.mListener = listener;
        this.mMasterPassword = masterPassword;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mIsMerged = false;
        mListener.onMergeStarted();
    }

    @Override
    protected Void doInBackground(String... strings) {
        boolean unethicalReading = PdfReader.unethicalreading;
        FileOutputStream outputStream = null;
        try {
            Document document = new Document();
            outputStream = new FileOutputStream(mOutPath);
            PdfCopy copy = new PdfSmartCopy(document, outputStream);
            document.open();
            for (int i = 0; i < mPaths.size(); i++) {
                String path = mPaths.get(i);
                PdfReader reader = mIsEncrypted.get(i)
                        ? new PdfReader(path, mPasswords.get(i).getBytes())
                        : new PdfReader(path);
                if (!reader.isOpenedWithFullPermissions() && mMasterPassword != null) {
                    try {
                        PdfReader ownerReader = new PdfReader(path, mMasterPassword.getBytes());
                        if (ownerReader.isOpenedWithFullPermissions()) {
                            reader.close();
                            reader = ownerReader;
                        } else {
                            ownerReader.close();
                        }
                    } catch (BadPasswordException e) {
                        // Not one of this app's files: fall through to unethical reading.
                    }
                }
                PdfReader.unethicalreading = !reader.isOpenedWithFullPermissions() || unethicalReading;
                copy.addDocument(reader);
                copy.freeReader(reader);
                reader.close();
                PdfReader.unethicalreading = unethicalReading;
            }
            document.close();
            mIsMerged = true;
        } catch (Exception e) {
            e.printStackTrace();
            mIsMerged = false;
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
                new File(mOutPath).delete();
            }
        } finally {
            PdfReader.unethicalreading = unethicalReading;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        mListener.onMergeFinished(mIsMerged, mOutPath);
    }
}

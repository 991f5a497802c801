package calvetec.pdf.converter.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;

import calvetec.pdf.converter.interfaces.OnRemoveCopiesListener;

import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfArray;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfIndirectReference;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.PdfReader;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Finds the pages that repeat an earlier page. A page's fingerprint is a SHA-256 over its decoded
 * content stream and everything its resources reach (fonts, images and forms by their bytes, not
 * by their object numbers), so two pages that draw the same things the same way match. The first
 * page of each fingerprint is kept: it is rendered to cacheDir/<page>.jpg and handed on one by
 * one, and the end call carries the kept pages as a selectPages sequence ("1,2,4") and the number
 * of copies left out. All callbacks run on the UI thread.
 */
public class RemoveDuplicates extends AsyncTask<Void, String, Boolean> {

    private final Context mContext;
    private final String mFilePath;
    private final String mPassword;
    private final String mCacheDir;
    private final OnRemoveCopiesListener mListener;
    private final ArrayList<String> mImages = new ArrayList<>();
    private final StringBuilder mSequence = new StringBuilder();
    private int mCopies = 0;

    public RemoveDuplicates(Context context, String filePath, String password, String cacheDir, OnRemoveCopiesListener listener) {
        this.mContext = context;
        this.mFilePath = filePath;
        this.mPassword = password;
        this.mCacheDir = cacheDir;
        this.mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mListener.onRemoveCopiesStarted();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        ArrayList<Integer> uniquePages = new ArrayList<>();
        PdfReader reader = null;
        try {
            reader = mPassword != null ? new PdfReader(mFilePath, mPassword.getBytes()) : new PdfReader(mFilePath);
            Set<String> seen = new HashSet<>();
            int n = reader.getNumberOfPages();
            for (int i = 1; i <= n; i++) {
                if (seen.add(pageHash(reader, i))) {
                    uniquePages.add(i);
                    mSequence.append(mSequence.length() > 0 ? "," : "").append(i);
                } else {
                    mCopies++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (reader != null) {
                reader.close();
            }
        }

        File folder = new File(mCacheDir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        ParcelFileDescriptor fileDescriptor = null;
        PdfiumCore pdfiumCore = new PdfiumCore(mContext);
        PdfDocument pdfDocument = null;
        try {
            fileDescriptor = ParcelFileDescriptor.open(new File(mFilePath), ParcelFileDescriptor.MODE_READ_ONLY);
            pdfDocument = pdfiumCore.newDocument(fileDescriptor, mPassword);
            for (int page : uniquePages) {
                // Pdfium counts pages from 0, iText from 1.
                pdfiumCore.openPage(pdfDocument, page - 1);
                int width = pdfiumCore.getPageWidth(pdfDocument, page - 1);
                int height = pdfiumCore.getPageHeight(pdfDocument, page - 1);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                pdfiumCore.renderPageBitmap(pdfDocument, bitmap, page - 1, 0, 0, width, height);
                String imagePath = mCacheDir + "/" + page + ".jpg";
                try (FileOutputStream out = new FileOutputStream(imagePath)) {
                    bitmap.compress(Constants.DefaultValues.DEFAULT_FILE_COMPRESS, Constants.DefaultValues.DEFAULT_COMPRESS_QUALITY, out);
                }
                bitmap.recycle();
                mImages.add(imagePath);
                publishProgress(imagePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (pdfDocument != null) {
                pdfiumCore.closeDocument(pdfDocument);
            }
            try {
                if (fileDescriptor != null) {
                    fileDescriptor.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    private static String pageHash(PdfReader reader, int page) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(reader.getPageContent(page));
        hashObject(digest, reader.getPageN(page).get(PdfName.RESOURCES), new HashSet<>());
        return new BigInteger(1, digest.digest()).toString(16);
    }

    /**
     * Feeds an object's value into the digest, following references. A reference met again (a
     * cycle) adds only a marker.
     */
    private static void hashObject(MessageDigest digest, PdfObject object, Set<Integer> visited) throws IOException {
        if (object instanceof PdfIndirectReference) {
            int number = ((PdfIndirectReference) object).getNumber();
            if (!visited.add(number)) {
                digest.update((byte) 'R');
                return;
            }
            object = PdfReader.getPdfObject(object);
        }
        if (object == null) {
            digest.update((byte) 'N');
        } else if (object instanceof PRStream) {
            hashDictionary(digest, (PdfDictionary) object, visited);
            digest.update((byte) 'S');
            digest.update(PdfReader.getStreamBytesRaw((PRStream) object));
        } else if (object instanceof PdfDictionary) {
            hashDictionary(digest, (PdfDictionary) object, visited);
        } else if (object instanceof PdfArray) {
            digest.update((byte) '[');
            for (PdfObject item : (PdfArray) object) {
                hashObject(digest, item, visited);
            }
            digest.update((byte) ']');
        } else {
            digest.update((object.type() + ":" + object.toString() + ";").getBytes());
        }
    }

    private static void hashDictionary(MessageDigest digest, PdfDictionary dictionary, Set<Integer> visited) throws IOException {
        digest.update((byte) '<');
        for (PdfName key : new TreeSet<>(dictionary.getKeys())) {
            digest.update(key.getBytes());
            hashObject(digest, dictionary.get(key), visited);
        }
        digest.update((byte) '>');
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        mListener.onSingleCopyExtracted(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean isRemoved) {
        super.onPostExecute(isRemoved);
        mListener.onRemoveCopiesFinished(isRemoved, mImages, mCopies, mSequence.toString());
    }
}

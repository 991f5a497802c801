/*
 * Background task that walks every object number in a PDF's cross-reference table, decodes each
 * image stream to a bitmap and writes it again as a file in the destination folder. The listener
 * receives the object count at the start, each saved path through progress updates on the UI
 * thread, and the final count and path list on completion. An IOException while opening or reading
 * the document stops the scan early, but onExtractionCompleted still fires with whatever was
 * saved.
 */
package calvetec.pdf.converter.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import calvetec.pdf.converter.interfaces.ExtractImagesListener;

import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfImageObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ExtractImages extends AsyncTask<Void, String, Void> {

    private static final String TAG = "ExtractImages";
    private final String mPath, cacheDir, password;
    private final ExtractImagesListener mExtractImagesListener;
    private int mImagesCount = 0;

    private ArrayList<String> filesList;
    /**
     * Cross-reference size, an upper bound on how many images can be found rather than an image
     * count.
     */
    private int probableTotal;

    public ExtractImages(String srcPath, String destPath, String password, ExtractImagesListener listener) {
        this.mPath = srcPath;
        this.cacheDir = destPath;
        this.password = password;
        this.mExtractImagesListener = listener;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Counters and the list are reset here, so onPostExecute reports only this run's results.
        probableTotal = 0;
        filesList = new ArrayList<>();
        mImagesCount = 0;

        File file = new File(cacheDir);
        // mkdir creates only the last directory level, so the parent of the destination must
        // already exist.
        if (!file.exists()) {
            file.mkdir();
        }

        PdfReader reader = null;
        try {
            // The password is turned into bytes with the platform's default charset.
            if(password != null)
                reader = new PdfReader(mPath, password.getBytes());
            else
                reader = new PdfReader(mPath);

            probableTotal = reader.getXrefSize();
            // Called on the background thread, unlike the progress and completion callbacks.
            mExtractImagesListener.onExtractionStarted(probableTotal);

            Log.e(TAG,probableTotal+" onExtractionStarted");

            for(int i=1;i<=probableTotal;i++) {
                    Log.e(TAG,"loop:"+i);

                    PdfObject object = reader.getPdfObject(i);
                    // Unused object numbers return null and are skipped, as are objects that are
                    // not streams.
                    if(object == null || !object.isStream())
                        continue;

                    PRStream stream = (PRStream)object;
                    PdfObject pdfsubtype = stream.get(PdfName.SUBTYPE);
                    // The subtype is compared by its string form against the image name; other
                    // streams such as fonts or page content are ignored.
                    if(pdfsubtype != null && pdfsubtype.toString().equals(PdfName.IMAGE.toString())) {
                        PdfImageObject image;
                        image = new PdfImageObject(stream);

                        byte[] imageInByte = image.getImageAsBytes();
                        Bitmap decodedImage = BitmapFactory.decodeByteArray(imageInByte, 0, imageInByte.length);

                        // The name joins the current time in milliseconds and the object number,
                        // so object 12 gives "<millis>_12.jpg" and two images never share a name
                        // in one run.
                        String filePath = cacheDir+"/"+System.currentTimeMillis()+"_"+i+".jpg";

                        // If decoding returned a null bitmap, compress throws, the catch deletes
                        // the partial file, and the image is neither listed nor counted.
                        try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
                            decodedImage.compress(Constants.DefaultValues.DEFAULT_FILE_COMPRESS, Constants.DefaultValues.DEFAULT_COMPRESS_QUALITY, outputStream);
                            filesList.add(filePath);
                            mImagesCount++;
                            publishProgress(filePath);
                        } catch (Exception e) {
                            new File(filePath).delete();
                            e.printStackTrace();
                        }
                    }
                }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null)
                reader.close();
        }

        Log.e(TAG, "doInBackground done");



        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        Log.e(TAG, "onProgressUpdate");
        mExtractImagesListener.onImageExtracted(values[0]);
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        mExtractImagesListener.onExtractionCompleted(mImagesCount, filesList);
    }
}

/*
 * An AsyncTask that uploads one local file to Azure Blob Storage and reports the result through
 * onTaskFinishListener. doInBackground runs the whole chain off the main thread: parse the
 * account, get a blob client, get the container, create it if needed, set public access, then
 * upload under fileName. A later step runs only if every earlier one succeeded. Any exception ends
 * the chain with false. onPostExecute then reports either the blob URI or a failure. The task
 * shares only uploadURI between the two phases.
 */
package calvetec.pdf.converter.utils;

import android.os.AsyncTask;
import android.util.Log;

import calvetec.pdf.converter.interfaces.onTaskFinishListener;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.BlobContainerPermissions;
import com.microsoft.azure.storage.blob.BlobContainerPublicAccessType;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;

public class AzureUploadUtil extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "AzureUploadUtil";

    private final String filePath;
    private final String fileName;
    /**
     * Set only after a successful upload, and read in onPostExecute. It stays null whenever the
     * task returns false.
     */
    private String uploadURI;

    private final onTaskFinishListener onTaskFinishListener;

    public AzureUploadUtil(String filePath, String fileName, onTaskFinishListener onTaskFinishListener) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.onTaskFinishListener = onTaskFinishListener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Log.e(TAG, "doInBackground");
        Log.e(TAG, filePath);
        Log.e(TAG, fileName);

        try {
            // The connection string comes from the system property "backend.azure.connection" when
            // it is set, and from the inline string otherwise. A malformed string throws here and
            // the task returns false.
            CloudStorageAccount storageAccount = CloudStorageAccount.parse(System.getProperty("backend.azure.connection",
                    "DefaultEndpointsProtocol=https;" +
                            "AccountName=YOUR_STORAGE_ACCOUNT_NAME;" +
                            "AccountKey=YOUR_STORAGE_ACCOUNT_KEY"));
            Log.e(TAG, "Step 1 done");

            CloudBlobClient blobClient = storageAccount.createCloudBlobClient();
            Log.e(TAG, "Step 2 done");

            // Retrieve a reference to a container.
            CloudBlobContainer container = blobClient.getContainerReference("camscanner-images");
            Log.e(TAG, "Step 3 done");

            // Create the container if it does not exist.
            container.createIfNotExists();
            Log.e(TAG, "Step 4 done");

            // Create a permissions object.
            BlobContainerPermissions containerPermissions = new BlobContainerPermissions();
            Log.e(TAG, "Step 5 done");

            // Include public access in the permissions object.
            containerPermissions.setPublicAccess(BlobContainerPublicAccessType.CONTAINER);
            // CONTAINER public access lets anyone read the container and list its blobs without
            // credentials. The returned URI depends on this to open without a signature.
            container.uploadPermissions(containerPermissions);
            Log.e(TAG, "Step 6 done");

            // Create a blob reference
            CloudBlockBlob blob = container.getBlockBlobReference(fileName);

            // Upload the local file to the blob
            blob.uploadFromFile(filePath);
            // Read after uploadFromFile returns, so the URI points to a blob that exists.
            uploadURI = blob.getUri().toString();
            Log.e(TAG, "upload done i guess");
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, from parsing to upload, collapses into false. The cause shows only in
            // the printed stack trace.
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        Log.e(TAG, "onPostExecute");
        // A null listener is allowed; the result is then dropped silently. doInBackground always
        // returns a non-null Boolean, so unboxing aBoolean cannot throw.
        if (onTaskFinishListener != null) {
            if (aBoolean) {
                onTaskFinishListener.onTaskFinished(uploadURI);
            } else {
                onTaskFinishListener.onTaskFailed();
            }
        }
    }
}

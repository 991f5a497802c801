/*
 * Builds a zip archive from a list of paths on a background thread and reports start, success or
 * failure to a listener. onPreExecute tells the listener compression has begun, doInBackground
 * writes the archive, and onPostExecute passes the destination path on success or signals failure.
 * Plain files go in under their bare names at the archive root. Each listed folder is walked
 * recursively, and its files are stored with paths relative to that folder.
 */
package calvetec.pdf.converter.utils;

import android.os.AsyncTask;

import calvetec.pdf.converter.interfaces.onFileCompressListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipManager extends AsyncTask<String, Void, Boolean> {

    private String destPath;
    private List<String> files;

    private onFileCompressListener onFileCompressListener;
    /**
     * Chunk size in bytes for reading both listed files and folder contents.
     */
    private static final int BUFFER = 2048;

    public ZipManager(String destPath, List<String> files, onFileCompressListener onFileCompressListener) {
        this.destPath = destPath;
        this.files = files;
        this.onFileCompressListener = onFileCompressListener;
    }

    /**
     * The varargs parameter is not read; the paths come from the constructor. An empty list yields
     * an empty archive and true.
     */
    @Override
    protected Boolean doInBackground(String... f) {
        ZipOutputStream out = null;
        try {
            BufferedInputStream origin = null;
            File destPathFile = new File(destPath);
            out = new ZipOutputStream(new FileOutputStream(destPathFile));

            for (String filePath : files) {
                File srcFile = new File(filePath);
                if (srcFile.isDirectory()) {
                    // The folder's own path length is passed as the base, so the folder's name is
                    // left out of the entry paths.
                    zipSubFolder(out, srcFile, srcFile.getPath().length());
                } else {
                    byte data[] = new byte[BUFFER];
                    String path = srcFile.getPath();
                    // Only the part after the last '/' becomes the entry name. Two listed files
                    // with the same name would therefore collide, and ZipOutputStream throws on a
                    // duplicate entry, which fails the whole task.
                    String unmodifiedFilePath = path.substring(path.lastIndexOf("/") + 1);
                    FileInputStream fi = new FileInputStream(path);
                    origin = new BufferedInputStream(fi, BUFFER);
                    try {
                        ZipEntry entry = new ZipEntry(unmodifiedFilePath);
                        entry.setTime(srcFile.lastModified());
                        out.putNextEntry(entry);
                        int count;
                        while ((count = origin.read(data, 0, BUFFER)) != -1) {
                            out.write(data, 0, count);
                        }
                    } finally {
                        // Closed in finally so the input file is released even if writing the
                        // entry throws.
                        origin.close();
                    }
                    out.closeEntry();
                }
            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // After a failure, an output that was opened is closed and the partial archive deleted
            // before false is returned. If the output never opened, nothing is deleted.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                new File(destPath).delete();
            }
            return false;
        }
        return true;
    }

    /**
     * Recurses depth-first and adds files only, so empty folders produce no entries.
     */
    private static void zipSubFolder(ZipOutputStream out, File folder,
                                     int basePathLength) throws IOException {

        // listFiles returns null when the folder cannot be read. The resulting exception reaches
        // doInBackground's catch and fails the task.
        File[] fileList = folder.listFiles();
        BufferedInputStream origin = null;
        for (File file : fileList) {
            if (file.isDirectory()) {
                zipSubFolder(out, file, basePathLength);
            } else {
                byte data[] = new byte[BUFFER];
                String unmodifiedFilePath = file.getPath();
                // The +1 skips the separator after the base: base "/a/docs" (length 7) and file
                // "/a/docs/x/y.pdf" give "x/y.pdf".
                String relativePath = unmodifiedFilePath
                        .substring(basePathLength + 1);
                FileInputStream fi = new FileInputStream(unmodifiedFilePath);
                origin = new BufferedInputStream(fi, BUFFER);
                try {
                    ZipEntry entry = new ZipEntry(relativePath);

                    entry.setTime(file.lastModified());
                    out.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                } finally {
                    origin.close();
                }
                out.closeEntry();
            }
        }
    }

    /**
     * Runs on the UI thread before the background work starts.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onFileCompressListener.onFileCompressionStarted();
    }

    /**
     * Runs on the UI thread with the result of doInBackground.
     */
    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (aBoolean) {
            onFileCompressListener.onFilesCompressed(destPath);
        } else {
            onFileCompressListener.onFileCompressionFailed();
        }
    }
}

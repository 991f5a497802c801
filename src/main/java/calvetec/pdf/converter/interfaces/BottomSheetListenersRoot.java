/*
 * Callbacks a host implements to act on file actions chosen in a bottom sheet: compress, move,
 * rename, edit, delete and favorite.
 */
package calvetec.pdf.converter.interfaces;

public interface BottomSheetListenersRoot {
    void onFileCompress(String filePath, String fileName, boolean isRemove);

    void onFileMoveToPath(String fileName);

    void onFileHistoryRename(String fileName, String fileNewName);

    void onFileEdit(String filePath);

    void onFileDelete();

    void onFileFavorite(int isFavorite, String uriString, String fileName);
}

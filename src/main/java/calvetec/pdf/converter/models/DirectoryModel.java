package calvetec.pdf.converter.models;

/**
 * A folder or file in the file picker, with its last-modified time and, for folders, the number
 * of entries inside.
 */
public class DirectoryModel {
    private boolean isDirectory;
    private String path;
    private String name;
    private long last_date;
    private int num_files;

    public DirectoryModel() {
    }

    public DirectoryModel(boolean isDirectory, String path, String name, long last_date, int num_files) {
        this.isDirectory = isDirectory;
        this.path = path;
        this.name = name;
        this.last_date = last_date;
        this.num_files = num_files;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public void setDirectory(boolean directory) {
        isDirectory = directory;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLast_date() {
        return last_date;
    }

    public void setLast_date(long last_date) {
        this.last_date = last_date;
    }

    public int getNum_files() {
        return num_files;
    }

    public void setNum_files(int num_files) {
        this.num_files = num_files;
    }
}

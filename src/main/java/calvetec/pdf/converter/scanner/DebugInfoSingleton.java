/*
 * Keeps one shared list of ContourModel entries for debugging. getInstance creates the instance on
 * its first call, and the list itself is created by whichever method touches it first.
 */
package calvetec.pdf.converter.scanner;

import java.util.ArrayList;
import java.util.List;

public class DebugInfoSingleton {

    private static DebugInfoSingleton mInstance= null;
    private ArrayList<ContourModel> contourModels;

    public static DebugInfoSingleton getInstance(){
        if(mInstance == null)
        {
            mInstance = new DebugInfoSingleton();
        }
        return mInstance;
    }

    /**
     * Appends without clearing, so entries build up across calls.
     */
    public void addContourInfo(List<ContourModel> contourModels) {
        if (this.contourModels == null) {
            this.contourModels = new ArrayList<>();
        }
        this.contourModels.addAll(contourModels);
    }

    /**
     * Returns the live list, so any change the caller makes is seen by every other user.
     */
    public ArrayList<ContourModel> getContourInfo() {
        if (this.contourModels == null) {
            this.contourModels = new ArrayList<>();
        }
        return this.contourModels;
    }
}

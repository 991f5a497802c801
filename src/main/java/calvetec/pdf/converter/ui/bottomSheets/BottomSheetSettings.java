/*
 * Shows a bottom sheet with two toggles, screen grid and capture with the volume key, whose states
 * are read from Session when it opens and written back on each tap. Each toggle has a row, a label
 * and an icon that all route to onClick. The icon swaps between a checked and a circle drawable
 * chosen for the current theme. Only the screen grid toggle is reported to the caller's listener;
 * the volume-key setting is only stored in Session.
 */
package calvetec.pdf.converter.ui.bottomSheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.databinding.FragmentBottomSheetSettingsBinding;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetSettings extends BottomSheetDialogFragment implements View.OnClickListener{

    public BottomSheetSettings() {
    }

    public BottomSheetSettings(calvetec.pdf.converter.ui.bottomSheets.BottomSheetSettings.onSettingsClickedInterface onSettingsClickedInterface) {
        this.onSettingsClickedInterface = onSettingsClickedInterface;
    }

    /**
     * Local copies of the two settings; onClick flips a copy and saves it in the same step, so the
     * copies match Session while the sheet is open.
     */
    private boolean isCaptureVol = false, isScreenGrid = false;
    private Context context;
    private Session session;
    /**
     * checked and circle hold drawable resource ids picked once for the theme, and theme holds the
     * value from ThemeUtils.
     */
    private int checked, circle, theme;
    private FragmentBottomSheetSettingsBinding settingsBinding;
    /**
     * Set only by the one-argument constructor; when it is null, grid toggles are still saved but
     * not reported.
     */
    private onSettingsClickedInterface onSettingsClickedInterface;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Removes this fragment in its own transaction before the normal show; any exception is only
     * printed.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try{
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        settingsBinding = FragmentBottomSheetSettingsBinding.inflate(inflater, container, false);
        View root = settingsBinding.getRoot();
        context = root.getContext();
        session = new Session(context);
        theme = ThemeUtils.getTheme(context);

        isCaptureVol = session.getCaptureWithVol();
        isScreenGrid = session.getScreenGrid();

        // The light theme gets the light variants of both icons; every other theme gets the
        // default ones.
        checked = theme == Constants.Themes.THEME_LIGHT ? R.drawable.ic_check_light : R.drawable.ic_check;
        circle = theme == Constants.Themes.THEME_LIGHT ? R.drawable.ic_circle_light : R.drawable.ic_circle;

        if (isCaptureVol)
            settingsBinding.rgCaptureVolKey.setImageResource(checked);
        else
            settingsBinding.rgCaptureVolKey.setImageResource(circle);

        if (isScreenGrid)
            settingsBinding.rgScreenGrid.setImageResource(checked);
        else
            settingsBinding.rgScreenGrid.setImageResource(circle);

        // The row, label and icon of each toggle share one handler, so a tap anywhere on the row
        // flips the setting.
        settingsBinding.rlScreenGrid.setOnClickListener(this);
        settingsBinding.tvScreenGrid.setOnClickListener(this);
        settingsBinding.rgScreenGrid.setOnClickListener(this);
        settingsBinding.rlCaptureVolKey.setOnClickListener(this);
        settingsBinding.tvCaptureVolKey.setOnClickListener(this);
        settingsBinding.rgCaptureVolKey.setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener is told the new grid state before the icon is updated and the value is
        // saved in Session.
        if (id == R.id.tv_screen_grid || id == R.id.rl_screen_grid || id == R.id.rg_screen_grid) {
            if (isScreenGrid) {
                isScreenGrid = false;
                if(onSettingsClickedInterface!=null){
                    onSettingsClickedInterface.onScreenGridToggle(isScreenGrid);
                }
                settingsBinding.rgScreenGrid.setImageResource(circle);
                session.setScreenGrid(false);
            }
            else {
                isScreenGrid = true;
                if(onSettingsClickedInterface!=null){
                    onSettingsClickedInterface.onScreenGridToggle(isScreenGrid);
                }
                settingsBinding.rgScreenGrid.setImageResource(checked);
                session.setScreenGrid(true);
            }
        } else if (id == R.id.tv_capture_vol_key || id == R.id.rl_capture_vol_key || id == R.id.rg_capture_vol_key) {
            if (isCaptureVol) {
                isCaptureVol = false;
                settingsBinding.rgCaptureVolKey.setImageResource(circle);
                session.setCaptureWithVolume(false);
            }
            else {
                isCaptureVol = true;
                settingsBinding.rgCaptureVolKey.setImageResource(checked);
                session.setCaptureWithVolume(true);
            }
        }
    }

    /**
     * isChecked is the grid state after the tap.
     */
    public interface onSettingsClickedInterface{
        void onScreenGridToggle(boolean isChecked);
    }
}

/*
 * Shows the session's pages in a two-column grid where the user drags them into a new order, then
 * hands the list back to the caller. The list arrives as the sessionFiles extra and is given to
 * ReorderAdapter. Each drag starts through the adapter's handle callback on an ItemTouchHelper
 * whose callback is built on the same adapter. Save returns the list with RESULT_OK; cancel
 * returns RESULT_CANCELED with no list.
 */
package calvetec.pdf.converter.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.ReorderAdapter;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.database.AppDatabase;
import calvetec.pdf.converter.databinding.ActivityReorderBinding;
import calvetec.pdf.converter.models.SessionDocument;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.ItemTouchHelperCallback;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;

import java.util.ArrayList;

public class ReorderActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityReorderBinding reorderBinding;
    private AppDatabase mDb;
    private Session session;
    private String sessionPath;
    private RecyclerView rv_pages;
    private CustomLoading customLoading;
    private ArrayList<SessionDocument> filesList;
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        reorderBinding = ActivityReorderBinding.inflate(getLayoutInflater());
        View view = reorderBinding.getRoot();
        setContentView(view);

        initConfig();

        // The caller must put sessionFiles in the extras; nothing checks for null before they are
        // read.
        Bundle bundle = getIntent().getExtras();
        filesList = bundle.getParcelableArrayList("sessionFiles");
        // The lambda reads itemTouchHelper only when a drag starts, which happens after the field
        // is assigned below.
        ReorderAdapter adapter = new ReorderAdapter(this, filesList, holder -> itemTouchHelper.startDrag(holder));
        rv_pages.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rv_pages);
    }

    /**
     * Must run before the adapter is set in onCreate, because it assigns rv_pages and its layout
     * manager.
     */
    private void initConfig(){
        changeTheme();
        session = new Session(this);
        mDb = AppDatabase.getInstance(this);
        customLoading = new CustomLoading(this);
        sessionPath = session.getCurrentSession();
        rv_pages = reorderBinding.rvPages;
        reorderBinding.icCancel.setOnClickListener(this);
        reorderBinding.icSave.setOnClickListener(this);
        rv_pages.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rv_pages.setLayoutManager(gridLayoutManager);
    }

    private void changeTheme(){
        if(ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT) {
            TypedValue primaryColor = new TypedValue();
            Resources.Theme theme = this.getTheme();
            theme.resolveAttribute(R.attr.primaryTextColor, primaryColor, true);
            int primaryTxtColor = primaryColor.data;

            TypedValue secondaryTextColor = new TypedValue();
            theme.resolveAttribute(R.attr.primaryTextColor_70, secondaryTextColor, true);
            int secondaryTxtColor = secondaryTextColor.data;

            reorderBinding.icSave.setColorFilter(primaryTxtColor, android.graphics.PorterDuff.Mode.MULTIPLY);
            reorderBinding.icCancel.setColorFilter(primaryTxtColor, android.graphics.PorterDuff.Mode.MULTIPLY);
            reorderBinding.tvTapAndHold.setTextColor(secondaryTxtColor);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ic_cancel){
            Intent i = new Intent();
            // The second setResult replaces this one, so the caller receives RESULT_CANCELED.
            setResult(1212, i);
            setResult(RESULT_CANCELED, i);
            finish();
        }else if(v.getId() == R.id.ic_save){
            Intent i = new Intent();
            // Returns the list the adapter was given, under the same key it arrived with.
            i.putParcelableArrayListExtra("sessionFiles", filesList);
            setResult(1212, i);
            // Replaces the 1212 code set just above, so the caller sees RESULT_OK.
            setResult(RESULT_OK, i);
            finish();
        }
    }

    /**
     * Dismisses the loading dialog in case it is still showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(customLoading != null){
            customLoading.dismissDialog();
        }
    }
}

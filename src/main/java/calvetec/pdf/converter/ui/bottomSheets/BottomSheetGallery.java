/*
 * Lists gallery buckets in a bottom sheet, taken from the "buckets" argument when the view is
 * created or later from setBucketList. setUpRecyclerView rebuilds the adapter on every call. While
 * the list is empty it shows the rlPb view in place of the list. Tapping a bucket dismisses the
 * sheet and then passes the bucket's position to the listener set through setOnItemClickListener.
 */
package calvetec.pdf.converter.ui.bottomSheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import calvetec.pdf.converter.adapters.GalleryBucketAdapter;
import calvetec.pdf.converter.databinding.FragmentBottomSheetGalleryBinding;
import calvetec.pdf.converter.interfaces.onItemClickListener;
import calvetec.pdf.converter.models.Bucket;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class BottomSheetGallery extends BottomSheetDialogFragment {
     private FragmentBottomSheetGalleryBinding bottomSheetGallery;
     private List<Bucket> bucketList;
     private GalleryBucketAdapter adapter;
     private Context context;
     private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(calvetec.pdf.converter.interfaces.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
     public void show(@NonNull FragmentManager manager, @Nullable String tag) {
          try {
               manager.beginTransaction().remove(this).commit();
               super.show(manager, tag);
          } catch (Exception e) {
               e.printStackTrace();
          }
     }

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          bottomSheetGallery = FragmentBottomSheetGalleryBinding.inflate(inflater, container, false);
          View view = bottomSheetGallery.getRoot();
          context = view.getContext();
          // getArguments() must be non-null here and must hold "buckets", since there is no
          // fallback as in the other sheets.
          bucketList = getArguments().getParcelableArrayList("buckets");
          setUpRecyclerView();
          return  view;
     }

     /**
      * This must be called after onCreateView, because setUpRecyclerView uses the binding, and
      * with a non-null list. The previous list is cleared first, which empties it for any other
      * holder of that same list object.
      */
     public void setBucketList(List<Bucket> bucketList) {
          if(this.bucketList!= null){
               this.bucketList.clear();
          }
          this.bucketList = bucketList;
          setUpRecyclerView();
     }

     private void setUpRecyclerView() {
          if (bucketList.size() > 0) {
               bottomSheetGallery.rlPb.setVisibility(View.GONE);
               bottomSheetGallery.rvBuckets.setVisibility(View.VISIBLE);
          } else {
               bottomSheetGallery.rlPb.setVisibility(View.VISIBLE);
               bottomSheetGallery.rvBuckets.setVisibility(View.GONE);
          }
          LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
          bottomSheetGallery.rvBuckets.setLayoutManager(linearLayoutManager);
          // A new adapter is made on each call. On a tap the sheet is dismissed before the
          // listener runs.
          adapter = new GalleryBucketAdapter(context, bucketList, position -> {
               dismiss();
               if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
               }
          });
          bottomSheetGallery.rvBuckets.setAdapter(adapter);
          adapter.notifyDataSetChanged();
     }
}

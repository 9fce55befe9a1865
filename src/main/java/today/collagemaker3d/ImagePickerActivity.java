/*
 * Lets the user pick exactly as many photos as the "max" extra asks for, showing them in a
 * horizontal strip with a "chosen/max" counter. onCreate reads the limit, creates a new static
 * selectedUris list, wires the strip and counter, and then places a GalleryFragment in the frame
 * container. The public addImage, removeImage and isAlreadySelected methods read and change that
 * shared list, and each one keeps the strip, the empty label and the counter in step. Done sets
 * RESULT_OK with no data Intent, so the chosen Uris are passed on only through the static list.
 */
package today.collagemaker3d;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ImagePickerActivity extends Activity {

	/**
	 * Starts at 1 but is always overwritten in onCreate from the "max" extra.
	 */
	private int maxCount = 1;
	/**
	 * Nothing in this class changes it, so the empty label hides as soon as one photo is selected.
	 */
	private int spareCount = 1;
	private RecyclerView selectedList;
	private SelectedPhotoAdapter photoAdapter;
	private GalleryFragment galleryFragment;
	/**
	 * Static and recreated in each onCreate, so the selections from an earlier run are dropped;
	 * other classes can still read it after this activity finishes.
	 */
	public static ArrayList<Uri> selectedUris;
	private TextView emptyView;
	private TextView countView;
	
	
	/**
	 * Needs selectedUris and emptyView assigned first, which is why onCreate calls it after both.
	 */
	private void setupRecycler(){
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		selectedList.setLayoutManager(linearLayoutManager);
		// Converts 5 dp to pixels to set the spacing between thumbnails in the strip.
		int mItemOffset = DrawUtils.dpToPx(this, 5);
		SpacingItemDecoration itemDecoration = new SpacingItemDecoration(mItemOffset, 0);
		selectedList.addItemDecoration(itemDecoration);
		selectedList.setHasFixedSize(true);
		photoAdapter=new SelectedPhotoAdapter(this);
		photoAdapter.setListener(new SelectedPhotoAdapter.OnPhotoRemovedListener() {
			@Override
			public void onPhotoRemoved(Uri photoURI) {
				removeImage(photoURI);
			}
		});
		photoAdapter.setPhotos(selectedUris);
		selectedList.setAdapter(photoAdapter);
		if(selectedUris.size()>=spareCount){
			emptyView.setVisibility(View.GONE);
		}
	}
	
	private void updateCounter(){
		// Shows the count as a fraction of the limit, for example "2/3".
		countView.setText(selectedUris.size()+"/"+maxCount);
	}
	
	public void addImage(Uri URI){
		// The list never grows past maxCount, because an add at the limit is refused with a toast
		// that gives the limit.
		if(selectedUris.size()==maxCount){
			Toast.makeText(ImagePickerActivity.this, String.format(getResources().getString(R.string.max_count_msg), maxCount), Toast.LENGTH_SHORT).show();
		}
		
		else{
			selectedUris.add(URI);
			photoAdapter.setPhotos(selectedUris);
			if(selectedUris.size()>=spareCount){
				emptyView.setVisibility(View.GONE);
			}
			// Scrolls to the last position, which holds the Uri just appended.
			selectedList.smoothScrollToPosition(photoAdapter.getItemCount()-1);
			updateCounter();
		}
	}
	
	public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
	/**
	 * ArrayList.remove drops only the first equal Uri; the empty label comes back only when the
	 * list reaches zero.
	 */
	public void removeImage(Uri URI){
		selectedUris.remove(URI);
		photoAdapter.setPhotos(selectedUris);
		if(selectedUris.size()==0){
			emptyView.setVisibility(View.VISIBLE);
		}
		// Refreshes the gallery's static adapter so the grid redraws against the updated list.
		GalleryFragment.galleryAdapter.notifyDataSetChanged();
		updateCounter();
	}
	
	/**
	 * Besides returning the answer, this shows a toast whenever the Uri is already in the list.
	 */
	public boolean isAlreadySelected(Uri URI){
		boolean existsInList = selectedUris.contains(URI);
		if(existsInList){
			Toast.makeText(ImagePickerActivity.this, getResources().getString(R.string.already_selcted), Toast.LENGTH_SHORT).show();
		}
		return existsInList;
	}
	
	@Override
	public void onBackPressed() {
		// When isFolderListHidden is true, Back calls showGallery and the activity stays open.
		if(galleryFragment.isFolderListHidden()){
			galleryFragment.showGallery();
		}
		else{
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_picker);
		if (isOnline()) {
			AdManager.showAdMobBanner(this,
					(RelativeLayout) findViewById(R.id.adView));
		}
		
		// Assumes the extras exist; a missing "max" key gives 0.
		maxCount=getIntent().getExtras().getInt("max");
		selectedUris = new ArrayList<>();
		emptyView=(TextView)findViewById(R.id.selected_photos_empty);
		countView=(TextView)findViewById(R.id.txt_count);
		updateCounter();
		selectedList=(RecyclerView)findViewById(R.id.rc_selected_photos);
		setupRecycler();
		galleryFragment = new GalleryFragment();
		FragmentTransaction fragmentTransaction=getFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.frame_container, galleryFragment);
		fragmentTransaction.commit();
		findViewById(R.id.layout_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Requires the exact count, so with max 3 and two photos chosen the minimum-count
				// message is shown.
				if(selectedUris.size() != maxCount){
					Toast.makeText(ImagePickerActivity.this, String.format(getResources().getString(R.string.min_count_msg), maxCount), Toast.LENGTH_SHORT).show();
				}
				else{
					setResult(RESULT_OK);
					finish();
				}
			}
		});
	}
}

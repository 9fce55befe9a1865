/*
 * Reads every external image once from MediaStore into a map from folder to uris and shows the
 * folder names in a list; tapping a folder swaps the list for a grid of that folder's images. Both
 * views share one click listener and are told apart by the parent view. The selection itself lives
 * in ImagePickerActivity; this fragment only asks whether a uri is already taken, adds new ones
 * and fades the picked ones.
 */
package today.collagemaker3d;

import android.app.Fragment;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The device's images: first a list of their folders, then the grid of one folder's images. A tap
 * on an image hands it to ImagePickerActivity.
 */
public class GalleryFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * The grid of the open folder; static so that ImagePickerActivity can redraw it after a removal.
	 */
	public static ImageGridAdapter galleryAdapter;
	/**
	 * Insertion order is kept, and the rows arrive newest first, so the folder of the most recent
	 * image heads the list.
	 */
	private final LinkedHashMap<String, ArrayList<Uri>> folders = new LinkedHashMap<>();
	private ListView folderList;
	private GridView imageGrid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_gallery, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		folderList = (ListView) view.findViewById(R.id.folder_list);
		imageGrid = (GridView) view.findViewById(R.id.image_grid);
		// Must run before the list adapter is built, because the adapter copies the folder names
		// as they stand at that moment.
		loadFolders();
		folderList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
				new ArrayList<>(folders.keySet())));
		folderList.setOnItemClickListener(this);
		imageGrid.setOnItemClickListener(this);
	}

	private void loadFolders() {
		Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		// Column 0 is the image id and column 1 is the folder name; the loop reads them by index,
		// so it depends on this projection order.
		Cursor cursor = getActivity().getContentResolver().query(images,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves the map empty, so the folder list shows nothing.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			String folder = cursor.getString(1);
			if (!folders.containsKey(folder)) {
				folders.put(folder, new ArrayList<Uri>());
			}
			// Each uri is the collection uri with the row id appended, which addresses that single
			// image.
			folders.get(folder).add(ContentUris.withAppendedId(images, cursor.getLong(0)));
		}
		cursor.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == folderList) {
			// The list's item is the folder name string, which is also the map key.
			galleryAdapter = new ImageGridAdapter(folders.get(parent.getItemAtPosition(position)));
			imageGrid.setAdapter(galleryAdapter);
			folderList.setVisibility(View.GONE);
			imageGrid.setVisibility(View.VISIBLE);
		} else {
			ImagePickerActivity picker = (ImagePickerActivity) getActivity();
			Uri uri = galleryAdapter.getItem(position);
			// A second tap on an image that is already picked does nothing; otherwise the grid
			// redraws so the new pick shows faded.
			if (!picker.isAlreadySelected(uri)) {
				picker.addImage(uri);
				galleryAdapter.notifyDataSetChanged();
			}
		}
	}

	public boolean isFolderListHidden() {
		// True while a folder's grid is open, because the folder list is GONE then.
		return folderList.getVisibility() != View.VISIBLE;
	}

	/**
	 * Back from a folder's images to the folder list.
	 */
	public void showGallery() {
		imageGrid.setVisibility(View.GONE);
		folderList.setVisibility(View.VISIBLE);
	}

	/**
	 * One folder's images; the selected ones are shown faded.
	 */
	public class ImageGridAdapter extends BaseAdapter {

		private final ArrayList<Uri> uris;

		public ImageGridAdapter(ArrayList<Uri> uris) {
			this.uris = uris;
		}

		@Override
		public int getCount() {
			return uris.size();
		}

		@Override
		public Uri getItem(int position) {
			return uris.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView image = convertView == null ? new CustomSquareImageView(getActivity()) : (ImageView) convertView;
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setImageURI(uris.get(position));
			// Alpha is set on every bind because a recycled view may still carry the fade of the
			// image it showed before.
			image.setAlpha(ImagePickerActivity.selectedUris.contains(uris.get(position)) ? 0.4f : 1f);
			return image;
		}
	}
}

/*
 * Shows the picked photos in a RecyclerView strip and reports remove taps to a listener; it never
 * edits the list itself.
 */
package today.collagemaker3d;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The strip of selected photos, each with a control that removes it.
 */
public class SelectedPhotoAdapter extends RecyclerView.Adapter<SelectedPhotoAdapter.PhotoViewHolder> {

	private final Context context;
	/**
	 * Starts empty so getItemCount works before setPhotos is called; setPhotos keeps the caller's
	 * list, not a copy.
	 */
	private ArrayList<Uri> photos = new ArrayList<>();
	private OnPhotoRemovedListener listener;

	public SelectedPhotoAdapter(Context context) {
		this.context = context;
	}

	public void setPhotos(ArrayList<Uri> photos) {
		this.photos = photos;
		// Redraws every item, because the new list may differ anywhere.
		notifyDataSetChanged();
	}

	public void setListener(OnPhotoRemovedListener listener) {
		this.listener = listener;
	}

	@Override
	public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.selected_photo_item, parent, false));
	}

	@Override
	public void onBindViewHolder(PhotoViewHolder holder, int position) {
		holder.photo.setImageURI(photos.get(position));
	}

	@Override
	public int getItemCount() {
		return photos.size();
	}

	public class PhotoViewHolder extends RecyclerView.ViewHolder {

		ImageView photo;

		public PhotoViewHolder(View itemView) {
			super(itemView);
			photo = (ImageView) itemView.findViewById(R.id.photo);
			itemView.findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at click time, not at bind time, so the right uri is
					// reported even after items before it have shifted.
					listener.onPhotoRemoved(photos.get(getAdapterPosition()));
				}
			});
		}
	}

	public interface OnPhotoRemovedListener {
		void onPhotoRemoved(Uri photoURI);
	}
}

/*
 * Backs a RecyclerView that shows one icon per entry of iconResIds. When an icon is tapped, it
 * reports the item's 1-based position and the effect id at the same index of effectIds to the
 * listener set through setOnEffectClickListener.
 */
package today.collagemaker3d;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class EffectListAdapter extends RecyclerView.Adapter{

	private final int[] iconResIds;
	private EffectClickListener clickListener;
	private final int[] effectIds;
	public Context context;

	/**
	 * resIds and effectIds are parallel arrays; effectIds needs at least as many entries as
	 * resIds, since the item count comes from resIds alone.
	 */
	public EffectListAdapter(Context con, int[] resIds , int[] effectIds) {
		this.context = con;
		this.iconResIds = resIds;
		this.effectIds = effectIds;
	}

	public EffectViewHolder createEffectViewHolder(ViewGroup parent, int viewType) {
		return new EffectViewHolder(
				LayoutInflater.from(parent.getContext()).inflate(
						R.layout.effect_list_item, parent, false));
	}

	public void setOnEffectClickListener(EffectClickListener listener) {
		clickListener = listener;
	}

	public void bindItem(EffectViewHolder viewHolder, int position) {
		viewHolder.imageView.setImageResource(iconResIds[position]);
	}

	@Override
	public int getItemCount() {
		return iconResIds.length;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		 bindItem((EffectViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createEffectViewHolder(parent, viewType);
	}

	public class EffectViewHolder extends RecyclerView.ViewHolder {

		public ImageView imageView;

		public EffectViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.imageView1);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A listener must be set before any icon is tapped; the position is passed
					// plus one, while the effect id is read at the 0-based index.
					clickListener.onItemClick(getLayoutPosition() + 1 , effectIds[getLayoutPosition()]);
				}
			});
		}
	}
	public interface EffectClickListener {
		public void onItemClick(int position , int resourceID);
	}

}

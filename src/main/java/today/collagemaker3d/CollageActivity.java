/*
 * Drives the collage editing screen. The screen is a square frame fragment picked by the number of
 * selected images, with a horizontal RecyclerView whose adapter is swapped when frame, effect,
 * background or sticker tabs are clicked. Image and text stickers go into one container, and their
 * controls are hidden before saving. Saving captures the main frame's drawing cache as a PNG on
 * external storage, publishes the bitmap, path and Uri through AdManager's static fields, triggers
 * a media scan and opens Share_activity. setFrame must run before any effect click, because effect
 * clicks go to the fragment it stores in resourceSetter.
 */
package today.collagemaker3d;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import yuku.ambilwarna.AmbilWarnaDialog;

public class CollageActivity extends Activity implements View.OnClickListener {
	
	private FrameLayout mainFrame;
	private RecyclerView recyclerView;
	private EditText textInput;
	private ImageView colorButton;
	
	private EffectListAdapter bgAdapter;
	private EffectListAdapter frameAdapter;
	private EffectListAdapter effectAdapter;
	private EffectListAdapter smileyAdapter;
	
	private ImageView bgImage;
	private ImageView frameImage;
	/**
	 * Resource id of the frame now shown; frame clicks compare against it to skip reloading the
	 * same frame.
	 */
	private int frameId;
	/**
	 * The current frame fragment seen as a BitmapResourceSetter; it stays null until setFrame
	 * runs, which onCreate does through initFrameAdapter.
	 */
	private BitmapResourceSetter resourceSetter = null;
	/**
	 * Zero until the runnable posted in initViews runs after the first layout.
	 */
	int frameWidth;
	int frameSize;
	/**
	 * Only the four adapter tabs are here; the text tab opens a dialog and is never highlighted.
	 */
	private View[] tabViews = new View[4];
	private RelativeLayout stickerContainer;
	private Context context;
	/**
	 * Shared by the color picker, the dialog's text field and every new text sticker; it starts as
	 * blue.
	 */
	private int textColor = Color.BLUE;
	
	/**
	 * Asset font names indexed by the text dialog's grid position; FontNameAdapter gets this same
	 * array, so positions line up.
	 */
	String[] fontFiles = {"f.ttf", "d.TTF", "i.TTF", "a.ttf", "b.ttf", "e.TTF", "g.TTF", "h.TTF", "c.ttf", "j.TTF", "k.TTF", "n.OTF", "o.TTF", "l.TTF", "m.TTF"};
	/**
	 * Ids handed out only to text stickers, counting up from 1000 with each one.
	 */
	private int nextStickerId = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collage);
		AdManager.showFacebookBanner(this, (RelativeLayout) findViewById(R.id.adViewContainer_Banner));
		AdManager.showAdMobInterstitial(this, AdManager.adMobInterstitialUnitIdAlt);
		context = this;
		// initFrameAdapter uses recyclerView and frameImage, which are assigned here, so reversing
		// these calls would dereference null fields.
		initViews();//init first
        initFrameAdapter();
	}

	public void initViews() {
		findViewById(R.id.btn_save).setOnClickListener(this);
		findViewById(R.id.lay_collage).setOnClickListener(this);
		findViewById(R.id.lay_effect).setOnClickListener(this);
		findViewById(R.id.lay_bg).setOnClickListener(this);
		findViewById(R.id.lay_smiley).setOnClickListener(this);
		findViewById(R.id.lay_text).setOnClickListener(this);
		
		bgImage = (ImageView) findViewById(R.id.bg_image);
		frameImage = (ImageView) findViewById(R.id.frame_image);
		// Returning false lets the touch keep propagating, while any touch on the frame hides
		// every sticker's controls.
		frameImage.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				deselectStickers();
				return false;
			}
		});
		stickerContainer = (RelativeLayout) findViewById(R.id.sticker_container);
		mainFrame = (FrameLayout) findViewById(R.id.main_frame);
		// Posting defers the work until after layout, so getWidth is no longer zero; the height is
		// then set to the width, e.g. 1080 wide gives 1080 high.
		mainFrame.post(new Runnable() {
			
			@Override
			public void run() {
				frameWidth = mainFrame.getWidth();
				frameSize = frameWidth;
				ViewGroup.LayoutParams layoutParams = mainFrame.getLayoutParams();
                layoutParams.height = frameSize;
                mainFrame.setLayoutParams(layoutParams);
			}
		});
		recyclerView = (RecyclerView) findViewById(R.id.res_recyclerview);
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
		
        effectAdapter = new EffectListAdapter(this, FrameDrawableIds.effectIconIds, FrameDrawableIds.effectIds);
        effectAdapter.setOnEffectClickListener(new EffectListAdapter.EffectClickListener() {
			
			@Override
			public void onItemClick(int position, int resId) {
				// resourceSetter is already set here, because onCreate calls setFrame before any
				// tab can be clicked.
				resourceSetter.setResourceBitmap(resId);
			}
		});
		//adapters
		bgAdapter = new EffectListAdapter(this, FrameDrawableIds.backgroundIconIds, FrameDrawableIds.backgroundIds);
		bgAdapter.setOnEffectClickListener(new EffectListAdapter.EffectClickListener() {

			@Override
			public void onItemClick(int position, int resId) {
				bgImage.setBackgroundResource(resId);
			}
		});
        
        // The same id array serves as icons and values, so each thumbnail is the sticker image
        // itself.
        smileyAdapter = new EffectListAdapter(this, FrameDrawableIds.stickerIds, FrameDrawableIds.stickerIds);
        smileyAdapter.setOnEffectClickListener(new EffectListAdapter.EffectClickListener() {
			
			@Override
			public void onItemClick(int position, int resId) {
				// Each click adds a new sticker; unlike text stickers, these get no id and no
				// click listener.
				ClipartView stickerView = new ClipartView(context);
		        stickerView.clipartImage.setImageResource(resId);
		        stickerContainer.addView(stickerView);
			}
		});
        //tabs
        tabViews[0] = findViewById(R.id.lay_collage);
        tabViews[1] = findViewById(R.id.lay_effect);
        tabViews[2] = findViewById(R.id.lay_bg);
        tabViews[3] = findViewById(R.id.lay_smiley);
        // Highlights the collage tab to match the frame adapter that initFrameAdapter installs
        // first.
        tabViews[0].setBackgroundColor(getResources().getColor(R.color.select_color));
		
	}
	
	/**
	 * Swaps in the fragment built for this frame, and sets the same resource as the overlay image;
	 * the fragment must implement BitmapResourceSetter or the cast throws.
	 */
	public void setFrame(int resId) {
        Fragment fragment = FrameFragmentFactory.createFrameFragment(resId);
        resourceSetter = (BitmapResourceSetter) fragment;
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        frameImage.setBackgroundResource(resId);
        frameId = resId;
    }
	
	public void initFrameAdapter() {
		// Expects one to four selected images; only those counts assign frameAdapter, which the
		// listener setup below needs to be non-null.
		int imageCount = ImagePickerActivity.selectedUris.size();
		if(imageCount == 1) {
			frameAdapter = new EffectListAdapter(this, FrameDrawableIds.onePhotoThumbIds, FrameDrawableIds.onePhotoFrameIds);
		} else if(imageCount == 2) {
			frameAdapter = new EffectListAdapter(this, FrameDrawableIds.twoPhotoThumbIds, FrameDrawableIds.twoPhotoFrameIds);
		} else if(imageCount == 3) {
			frameAdapter = new EffectListAdapter(this, FrameDrawableIds.threePhotoThumbIds, FrameDrawableIds.threePhotoFrameIds);
		} else if(imageCount == 4) {
			frameAdapter = new EffectListAdapter(this, FrameDrawableIds.fourPhotoThumbIds, FrameDrawableIds.fourPhotoFrameIds);
		}
		frameAdapter.setOnEffectClickListener(new EffectListAdapter.EffectClickListener() {
			
			@Override
			public void onItemClick(int position, int resId) {
				// Clicking the frame already shown does nothing, so the fragment is not rebuilt.
				if(frameId != resId) {
					setFrame(resId);
				}
			}
		});
		recyclerView.setAdapter(frameAdapter);
        // An explicit selectedFrame extra wins; otherwise the id the adapter reports for its first
        // item is used.
        int selectedFrame = getIntent().getIntExtra("selectedFrame", (int) frameAdapter.getItemId(0));
        setFrame(selectedFrame);
		
	}
	
	/**
	 * Highlights the tab whose view id matches and clears all others; an id outside the four, such
	 * as the text tab's, clears every tab.
	 */
	public void selectTab(int id) {
		for(int i=0; i<tabViews.length; i++) {
			if(tabViews[i].getId() == id) {
				tabViews[i].setBackgroundColor(getResources().getColor(R.color.select_color));
			} else {
				tabViews[i].setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}
	
	public void showColorPicker() {
		try {
			// The picker opens at the current textColor; cancelling keeps that color, and any
			// exception is swallowed, so nothing is shown.
			AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, textColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
				
				@Override
				public void onCancel(AmbilWarnaDialog dialog) {
					
				}
				
				@Override
				public void onOk(AmbilWarnaDialog dialog, int color) {
					// Updates the open dialog's preview and remembers the color for the next text
					// sticker.
					textInput.setTextColor(color);
					textColor = color;
				}
			});
			dialog.show();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Draws the text onto a bitmap sized to fit it and wraps it in a new sticker; an out-of-range
	 * position or a failed font load throws and is silently swallowed, so no sticker appears.
	 */
	private void addTextSticker(String text, int position) {
		try {
			Typeface typeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);
	        Paint paint=new Paint();
	        paint.setTextSize(100);
	        paint.setTypeface(typeface);
	        paint.setTextAlign(Paint.Align.LEFT);
	        paint.setColor(textColor);
	        // Adding 0.5 before the int cast rounds to the nearest pixel.
	        int bitmapWidth = (int) (0.5f+paint.measureText(text));
	        int baseline = (int) (0.5f+-paint.ascent());
	        // Say ascent is -92.8 and descent is 24.4: baseline is (int)(93.3) = 93 and height is
	        // (int)(24.4 + 93 + 50) = 167, which leaves 50 spare pixels below the descent.
	        int bitmapHeight = (int) (paint.descent()+baseline+50);
	        Bitmap mutableBitmap = Bitmap.createBitmap(bitmapWidth,bitmapHeight,Bitmap.Config.ARGB_8888);
	        Canvas canvas=new Canvas(mutableBitmap);
	        canvas.drawText(text,0,baseline,paint);
	        final ClipartView stickerView = new ClipartView(this);
	        stickerView.clipartImage.setImageDrawable(new BitmapDrawable(getResources(), mutableBitmap));
	        stickerContainer.addView(stickerView);
	        stickerView.setId(nextStickerId++);
	        // Tapping a text sticker hides the controls of all stickers, itself included.
	        stickerView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					deselectStickers();
				}
			});
		} catch (Exception e) {
		}
	}
	
	private void showTextDialog() {
		try {
			// textInput and colorButton are reassigned each time a dialog opens, so the color
			// picker always tints the latest dialog's field.
			final Dialog d = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
	        d.setCancelable(true);
	        d.setContentView(R.layout.text_tab_text_dialog);
	        textInput = (EditText) d.findViewById(R.id.edtText);
	        colorButton = (ImageView) d.findViewById(R.id.bcolor);
	        textInput.setTextColor(textColor);
	        colorButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showColorPicker();
				}
			});
	        
	        FontNameAdapter adapter = new FontNameAdapter(this, fontFiles);
	        GridView gridView = (GridView) d.findViewById(R.id.list);
	        gridView.setAdapter(adapter);
	        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					// An empty field only shows a toast; the dialog closes in both branches.
					if(textInput.getText().toString().equals("")) {
						Toast.makeText(CollageActivity.this, "Add Text", Toast.LENGTH_SHORT).show();
					} else {
						addTextSticker(textInput.getText().toString(), position);
					}
					d.cancel();
				}
			});
	        d.show();
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_save:
			saveCollage();
			// The interstitial is shown only if it has loaded, after saveCollage has already
			// started Share_activity.
			if (AdManager.adMobInterstitial.isLoaded()) {
				AdManager.adMobInterstitial.show();
			} 
			break;
			
		case R.id.lay_collage:
			selectTab(R.id.lay_collage);
			recyclerView.setAdapter(frameAdapter);
			break;
			
		case R.id.lay_effect:
			selectTab(R.id.lay_effect);
			recyclerView.setAdapter(effectAdapter);
			if (AdManager.adMobInterstitial.isLoaded()) {
				AdManager.adMobInterstitial.show();
			} 
			break;
			
		case R.id.lay_bg:
			selectTab(R.id.lay_bg);
			recyclerView.setAdapter(bgAdapter);
			break;
			
		case R.id.lay_smiley:
			selectTab(R.id.lay_smiley);
			recyclerView.setAdapter(smileyAdapter);
			if (AdManager.adMobInterstitial.isLoaded()) {
				AdManager.adMobInterstitial.show();
			} 
			break;
			
		case R.id.lay_text:
			showTextDialog();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Casts every child of the container, so it may hold only ClipartView instances or this
	 * throws.
	 */
	public void deselectStickers() {
		int count = stickerContainer.getChildCount();
		for (int i = 0; i < count; i++) {
			ClipartView stickerView = (ClipartView) stickerContainer.getChildAt(i);
			stickerView.hideControls();
		}
	}
	
	private void saveCollage() {
		// Hiding the controls first keeps them out of the captured image.
		deselectStickers();
		mainFrame.setDrawingCacheEnabled(true);
		AdManager.resultBitmap = mainFrame.getDrawingCache();
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/" + AdManager.appName);
		myDir.mkdirs();
		// The name is the app name, the current time in milliseconds and ".png", so repeated saves
		// normally get distinct files.
		String name = AdManager.appName + System.currentTimeMillis() + ".png";
		File file = new File(myDir, name);
		AdManager.storagePath = file.getPath();
		if (file.exists()) file.delete();
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				try (FileOutputStream fos = new FileOutputStream(file)) {
					// PNG is lossless, so Android ignores the quality value of 10; a false return
					// is turned into an exception to reach the "Not saved" path.
					if (!AdManager.resultBitmap.compress(Bitmap.CompressFormat.PNG, 10, fos)) {
						throw new IOException("Bitmap not written");
					}
				}
			} catch (Exception ie) {
				ie.printStackTrace();
				Toast.makeText(this, "Not saved", Toast.LENGTH_SHORT).show();
				return;
			} finally {
				// Runs on success and on the early return alike, so the drawing cache is always
				// turned off again.
				mainFrame.setDrawingCacheEnabled(false);
			}
		// The media scan broadcast makes the new file visible to gallery apps, and the stored Uri
		// is what the share screen reads.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(new File(AdManager.storagePath));
		AdManager.shareUri = contentUri;
		intent.setData(contentUri);
		sendBroadcast(intent);
		Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
		startActivity(new Intent(getApplicationContext(), Share_activity.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Code 955 adds an image sticker from the resId extra, which falls back to 0 if
			// missing; 966 adds TextActivity's bitmap; 977 finishes with RESULT_OK.
			if(requestCode == 955) {
				final ClipartView stickerView = new ClipartView(this);
		        stickerView.clipartImage.setImageResource(data.getIntExtra("resId", 0));
		        stickerContainer.addView(stickerView);
			}
			if (requestCode == 966) {
		        final ClipartView stickerView = new ClipartView(this);
		        stickerView.clipartImage.setImageDrawable(new BitmapDrawable(getResources(), TextActivity.resultBitmap));
		        stickerContainer.addView(stickerView);
			}
			if(requestCode == 977) {
				setResult(Activity.RESULT_OK);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Destroys the shared banner held in AdManager, if one was created.
		if (AdManager.bannerAd != null) {
			AdManager.bannerAd.destroy();
		}
		super.onDestroy();
	}
}

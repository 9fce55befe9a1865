/*
 * Shows four grids of frame thumbnails for layouts with one to four photos. Tapping a thumbnail
 * stores its frame id and opens ImagePickerActivity under request 933, with "max" set to the photo
 * count of that grid. An OK result from 933 launches CollageActivity with the frame id under
 * request 944, and an OK result from 944 finishes this activity. Back sends an "ACTION_CLOSE"
 * broadcast and finishes.
 */
package today.collagemaker3d;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class SelectGridActivity extends Activity implements AdapterView.OnItemClickListener{

    /**
     * Stored in a field because it is needed later in onActivityResult, after the picker returns.
     */
    private int selectedFrame;
    private GridView gridOne,gridTwo,gridThree,gridFour;
    private GridImageAdapter adapterOne,adapterTwo,adapterThree,adapterFour;
    private GridImageAdapter selectedAdapter;
    
    /**
     * Must run before setupAdapters, which uses the grid fields set here.
     */
    public void bindGrids(){
        
        gridOne=(GridView)findViewById(R.id.grid_one);
        gridTwo=(GridView)findViewById(R.id.grid_two);
        gridThree=(GridView)findViewById(R.id.grid_three);
        gridFour=(GridView)findViewById(R.id.grid_four);
        
        gridOne.setOnItemClickListener(this);
        gridTwo.setOnItemClickListener(this);
        gridThree.setOnItemClickListener(this);
        gridFour.setOnItemClickListener(this);
    }

    public void setupAdapters(){
        // Each adapter gets the thumbnail array and the frame array for one photo count.
        adapterOne=new GridImageAdapter(this, FrameDrawableIds.onePhotoThumbIds, FrameDrawableIds.onePhotoFrameIds);
        adapterTwo=new GridImageAdapter(this, FrameDrawableIds.twoPhotoThumbIds, FrameDrawableIds.twoPhotoFrameIds);
        adapterThree=new GridImageAdapter(this, FrameDrawableIds.threePhotoThumbIds, FrameDrawableIds.threePhotoFrameIds);
        adapterFour=new GridImageAdapter(this, FrameDrawableIds.fourPhotoThumbIds, FrameDrawableIds.fourPhotoFrameIds);
        gridOne.setAdapter(adapterOne);
        gridTwo.setAdapter(adapterTwo);
        gridThree.setAdapter(adapterThree);
        gridFour.setAdapter(adapterFour);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK, such as when the user backs out of the picker, leave the user on
        // this screen.
        if(resultCode==RESULT_OK){
            if(requestCode==933){
                Intent collageIntent=new Intent(SelectGridActivity.this, CollageActivity.class);
                collageIntent.putExtra("selectedFrame", selectedFrame);
                startActivityForResult(collageIntent, 944);
            }
            if(requestCode==944){
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    
    @Override
    public void onBackPressed() {
        try {
            // Sends an implicit broadcast with the action "ACTION_CLOSE" and then finishes;
            // super.onBackPressed is not called.
            Intent closeIn = new Intent("ACTION_CLOSE");
            sendBroadcast(closeIn);
            finish();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_grid);
        bindGrids();
        setupAdapters();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Expects the clicked cell's parent to be a CustomGridView; its id tells which of the four
        // grids was tapped.
        CustomGridView customGridView=(CustomGridView)view.getParent();
        int parentId=customGridView.getId();
        selectedAdapter=(GridImageAdapter)parent.getAdapter();
        // The adapter's item id is taken as the frame id and cast to int for CollageActivity.
        selectedFrame=(int)selectedAdapter.getItemId(position);
        Intent intent=new Intent(SelectGridActivity.this, ImagePickerActivity.class);
        // For example, a tap in grid_two sends max 2, and the picker then requires exactly two
        // photos.
        if(parentId==R.id.grid_one) intent.putExtra("max", 1);
        else if(parentId==R.id.grid_two) intent.putExtra("max", 2);
        else if(parentId==R.id.grid_three) intent.putExtra("max", 3);
        else if(parentId==R.id.grid_four) intent.putExtra("max", 4);
        
        startActivityForResult(intent, 933);
    }
    
}

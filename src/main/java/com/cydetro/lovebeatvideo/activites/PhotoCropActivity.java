/*
 * Displays VideoPlayActivity.rotatedBitmap and, when the crop button is pressed, cuts out its
 * centred square, writes it as a PNG and returns the file's path to the caller. Both the static
 * bitmap and VideoListActivity.rootPath are read without checks, so both must be set before this
 * screen opens.
 */
package com.cydetro.lovebeatvideo.activites;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cydetro.lovebeatvideo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picked photo and crops its middle square into the template's IMG_0.png.
 */
public class PhotoCropActivity extends AppCompatActivity
{
    public ImageView cropImage;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_photo_crop );
        cropImage = findViewById( R.id.dCropImage );
        cropImage.setImageBitmap( VideoPlayActivity.rotatedBitmap );
        findViewById( R.id.dCrop ).setOnClickListener( view -> crop() );
    }

    /**
     * Saves the middle square of the photo as PNG and returns its path as "crop_image", with the
     * slot's "position".
     */
    public void crop()
    {
        Bitmap photo = VideoPlayActivity.rotatedBitmap;
        int side = Math.min( photo.getWidth(), photo.getHeight() );
        // Centre crop: for a 3000 x 4000 photo, side is 3000, the x offset is 0 and the y offset
        // is 500, so 500 rows are dropped at the top and 500 at the bottom.
        Bitmap square = Bitmap.createBitmap( photo, ( photo.getWidth() - side ) / 2, ( photo.getHeight() - side ) / 2, side, side );
        // The file name is fixed, so every crop overwrites the previous one, whatever the slot.
        File file = new File( VideoListActivity.rootPath + getString( R.string.temp_images ) + "/IMG_0.png" );
        file.getParentFile().mkdirs();
        try ( FileOutputStream out = new FileOutputStream( file ) )
        {
            square.compress( Bitmap.CompressFormat.PNG, 100, out );
        } catch ( IOException e )
        {
            // On a failed write no result is set and the screen stays open, so the crop can be
            // tried again.
            Toast.makeText( this, "Crop failed", Toast.LENGTH_SHORT ).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra( "crop_image", file.getAbsolutePath() );
        // Echoes the caller's slot back, or 0 when none was sent, so the caller knows which slot
        // to fill.
        result.putExtra( "position", getIntent().getIntExtra( "position", 0 ) );
        setResult( RESULT_OK, result );
        finish();
    }
}

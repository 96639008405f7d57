/*
 * Shows one square image cell per entry of imagePaths, in order, where an empty string marks a
 * slot with no photo yet. The context must be a VideoPlayActivity, because a tap on any cell calls
 * that activity's pickImageFromGallery without saying which slot was tapped. The list is held by
 * reference, so changes to it appear once the adapter is notified.
 */
package adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetro.lovebeatvideo.R;
import com.cydetro.lovebeatvideo.activites.VideoPlayActivity;

import java.util.ArrayList;

/**
 * The template's photo slots: an empty slot shows a placeholder, a filled one its image. A tap
 * picks a photo from the gallery.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.Slot>
{
    public final Context context;
    public final ArrayList<String> imagePaths;

    public ImageListAdapter( Context context, ArrayList<String> imagePaths )
    {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public Slot onCreateViewHolder( ViewGroup parent, int viewType )
    {
        ImageView image = new ImageView( context );
        // Converts 96 dp to pixels, so at density 3 each cell is 288 x 288 px.
        int size = (int) ( 96 * context.getResources().getDisplayMetrics().density );
        image.setLayoutParams( new RecyclerView.LayoutParams( size, size ) );
        image.setScaleType( ImageView.ScaleType.CENTER_CROP );
        // Casting the context means a tap inside any other activity throws ClassCastException.
        image.setOnClickListener( view -> ( (VideoPlayActivity) context ).pickImageFromGallery() );
        return new Slot( image );
    }

    @Override
    public void onBindViewHolder( Slot slot, int position )
    {
        String path = imagePaths.get( position );
        // A null entry is not allowed here and would throw NullPointerException.
        if ( path.isEmpty() )
        {
            slot.image.setImageResource( R.drawable.slot_empty );
        } else
        {
            // decodeFile returns null for an unreadable file, which leaves the cell blank.
            slot.image.setImageBitmap( BitmapFactory.decodeFile( path ) );
        }
    }

    @Override
    public int getItemCount()
    {
        return imagePaths.size();
    }

    public static class Slot extends RecyclerView.ViewHolder
    {
        public final ImageView image;

        public Slot( ImageView image )
        {
            super( image );
            this.image = image;
        }
    }
}

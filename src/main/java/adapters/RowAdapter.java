/*
 * Generic list adapter that binds each item of a list owned by the caller to the item_row layout.
 * The label function supplies each row's text, and the optional image function together with
 * imageLoader supplies a network image. Clicks are passed up as adapter positions, so the caller
 * maps a position back to its own list. The list is held by reference, so its owner can fill it
 * later and then call notifyDataSetChanged.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cydetro.lovebeatvideo.R;

import java.util.List;
import java.util.function.Function;

/**
 * A list of text rows, each with an image from the network when image and imageLoader are set; a
 * tap hands the row's position on.
 */
public class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.Row>
{
    public interface OnRowClick
    {
        void onRowClick( int position );
    }

    public final List<T> items;
    public final Function<T, String> label;
    public final OnRowClick onRowClick;
    /**
     * Both image and imageLoader are set after construction and before rows bind; rows show an
     * image only while image is non-null.
     */
    public Function<T, String> image;
    public ImageLoader imageLoader;

    public RowAdapter( List<T> items, Function<T, String> label, OnRowClick onRowClick )
    {
        this.items = items;
        this.label = label;
        this.onRowClick = onRowClick;
    }

    @Override
    public Row onCreateViewHolder( ViewGroup parent, int viewType )
    {
        // Passing false gives the row the parent's layout params without attaching it, since
        // RecyclerView attaches rows itself.
        Row row = new Row( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_row, parent, false ) );
        // The position is read at click time, not captured at bind time, because holders are
        // reused for other items; it is -1 while a row is being removed.
        row.itemView.setOnClickListener( view -> onRowClick.onRowClick( row.getAdapterPosition() ) );
        return row;
    }

    @Override
    public void onBindViewHolder( Row row, int position )
    {
        T item = items.get( position );
        row.text.setText( label.apply( item ) );
        if ( image != null )
        {
            row.image.setVisibility( View.VISIBLE );
            row.image.setImageUrl( image.apply( item ), imageLoader );
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public static class Row extends RecyclerView.ViewHolder
    {
        public final TextView text;
        public final NetworkImageView image;

        public Row( View view )
        {
            super( view );
            text = view.findViewById( R.id.dRowText );
            image = view.findViewById( R.id.dRowImage );
        }
    }
}

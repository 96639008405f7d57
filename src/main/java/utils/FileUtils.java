/*
 * Static file helpers: recursive delete, Uri-to-path lookup, whole-file text reading and bitmap
 * decoding that saves memory, plus a shared videoDuration value.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileUtils
{
    /**
     * Length in whole seconds of the background video that is being saved.
     */
    public static int videoDuration;

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void deleteFile( File file )
    {
        // listFiles returns null for a plain file, which ends the recursion; children go first
        // because a folder must be empty before delete succeeds.
        File[] children = file.listFiles();
        if ( children != null )
        {
            for ( File child : children )
            {
                deleteFile( child );
            }
        }
        // The result is ignored, so a failed delete goes unnoticed.
        file.delete();
    }

    /**
     * The file system path of a file Uri, or of a content Uri through the media store's data
     * column; null when it has none.
     */
    public static String getPath( Context context, Uri uri )
    {
        if ( "file".equals( uri.getScheme() ) )
        {
            return uri.getPath();
        }
        String[] projection = { MediaStore.Images.Media.DATA };
        // try-with-resources closes the cursor and accepts a null cursor from query, in which case
        // the method returns null below.
        try ( Cursor cursor = context.getContentResolver().query( uri, projection, null, null, null ) )
        {
            if ( cursor != null && cursor.moveToFirst() )
            {
                // Throws IllegalArgumentException if the result has no such column.
                return cursor.getString( cursor.getColumnIndexOrThrow( projection[0] ) );
            }
        }
        return null;
    }

    /**
     * Reads a whole text file.
     */
    public static String readText( String path ) throws IOException
    {
        // Reads the entire file into memory as UTF-8; a missing file throws NoSuchFileException,
        // which is an IOException.
        return new String( Files.readAllBytes( Paths.get( path ) ), StandardCharsets.UTF_8 );
    }

    /**
     * Decodes the image file scaled down by a power of two until it fits width x height.
     */
    public static Bitmap decodeScaledBitmap( File file, int width, int height )
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated; an unreadable file leaves both at -1, so the loop below does not run.
        BitmapFactory.decodeFile( file.getAbsolutePath(), options );
        int sampleSize = 1;
        // Doubles until both sides fit: a 4000 x 3000 image into 1080 x 1080 goes 1, 2, 4 and
        // decodes to about 1000 x 750.
        while ( options.outWidth / sampleSize > width || options.outHeight / sampleSize > height )
        {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile( file.getAbsolutePath(), options );
    }
}

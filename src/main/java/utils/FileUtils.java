package utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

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
        File[] children = file.listFiles();
        if ( children != null )
        {
            for ( File child : children )
            {
                deleteFile( child );
            }
        }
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
        try ( Cursor cursor = context.getContentResolver().query( uri, projection, null, null, null ) )
        {
            if ( cursor != null && cursor.moveToFirst() )
            {
                return cursor.getString( cursor.getColumnIndexOrThrow( projection[0] ) );
            }
        }
        return null;
    }
}

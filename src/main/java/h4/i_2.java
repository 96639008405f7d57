package h4;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * File helpers of the save and preview screens.
 */
public final class i_2
{
    /**
     * Reads a whole text file.
     */
    public static String e0( String path ) throws IOException
    {
        return new String( Files.readAllBytes( Paths.get( path ) ), StandardCharsets.UTF_8 );
    }

    /**
     * Decodes the image file scaled down by a power of two until it fits width x height.
     */
    public static Bitmap E( File file, int width, int height )
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile( file.getAbsolutePath(), options );
        int sampleSize = 1;
        while ( options.outWidth / sampleSize > width || options.outHeight / sampleSize > height )
        {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile( file.getAbsolutePath(), options );
    }
}

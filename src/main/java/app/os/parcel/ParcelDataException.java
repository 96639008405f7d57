/*
 * Runtime exception whose message adds the parcel's read position and data size after the given
 * text.
 */
package app.os.parcel;

import android.os.Parcel;

public class ParcelDataException extends RuntimeException
{
    public ParcelDataException( String string, Parcel parcel )
    {
        // 41 covers the two literals (19 chars) and two ints of up to 11 chars each.
        // String.valueOf counts a null text as "null".
        super( new StringBuilder( String.valueOf( string ).length() + 41 )
                .append( string )
                .append( " Parcel: pos=" )
                .append( parcel.dataPosition() )
                .append( " size=" )
                .append( parcel.dataSize() )
                .toString() );
    }
}

/*
 * Static helpers that build strings, log an error before wrapping it, insert a map entry after
 * checks, and read a binder from a parcel. The methods do not call one another and keep no state
 * between calls.
 */
package app.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binder.BinderInterface;
import app.collect.Element;
import app.common.Util;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class CommonUtils
{
    /**
     * String.valueOf turns null into "null", so a null text counts as 4; for example ("abc", 10)
     * gives 13.
     */
    public static int lengthWithOffset( String text, int offset )
    {
        return String.valueOf( text ).length() + offset;
    }

    /**
     * Logs the message and cause, then returns a RemoteException that carries neither. The caller
     * decides whether to throw it.
     */
    public static RemoteException logAndCreateRemoteException( String message, Throwable cause )
    {
        Util.logException( message, cause );
        return new RemoteException();
    }

    /**
     * The fragment is added through its toString, and a null fragment becomes "null".
     */
    public static String concatWithFragment( String prefix, Fragment fragment, String suffix )
    {
        return prefix + fragment + suffix;
    }

    public static String concatPair( String first, String second )
    {
        return first + second;
    }

    public static String concatTriple( String first, String second, String third )
    {
        return first + second + third;
    }

    /**
     * Appends to the caller's builder, so its contents keep growing across calls. The result is
     * the whole builder text.
     */
    public static String appendPairAndGet( StringBuilder builder, String first, String second )
    {
        builder.append( first );
        builder.append( second );
        return builder.toString();
    }

    /**
     * The parser's position description comes first, then the text.
     */
    public static String appendPositionDescription( XmlPullParser parser, StringBuilder builder, String text )
    {
        builder.append( parser.getPositionDescription() );
        builder.append( text );
        return builder.toString();
    }

    /**
     * capacity only sizes the initial buffer; longer text still fits because the builder grows.
     */
    public static StringBuilder createSizedBuilder( int capacity, String first, String second, String third, String fourth )
    {
        return new StringBuilder( capacity )
                .append( first )
                .append( second )
                .append( third )
                .append( fourth );
    }

    public static StringBuilder builderOf( String text )
    {
        return new StringBuilder().append( text );
    }

    public static StringBuilder builderOfPair( String first, String second )
    {
        return new StringBuilder()
                .append( first )
                .append( second );
    }

    /**
     * Both checks run before the put, so if either throws, the map is unchanged. The stored entry
     * uses mapKey and mapValue.
     */
    public static void putCheckedEntry( String key, String keyMessage, Element value, String valueMessage, LinkedHashMap map, String mapKey, Element mapValue )
    {
        Util.checkNotNull( key, keyMessage );
        Util.checkNotNull( value, valueMessage );
        map.put( mapKey, mapValue );
    }

    public static BinderInterface readBinderInterface( Parcel parcel )
    {
        // The parcel is recycled after the binder is read, so callers must not use it afterwards.
        BinderInterface binder = BinderInterface.Stub.asInterface( parcel.readStrongBinder() );
        parcel.recycle();
        return binder;
    }

    public static String concatWithInt( int capacity, String text, int number )
    {
        return new StringBuilder( capacity )
                .append( text )
                .append( number )
                .toString();
    }

    /**
     * For example, (16, "a", 1, "b", 2) returns "a1b2".
     */
    public static String concatMixedInts( int capacity, String first, int firstNumber, String second, int secondNumber )
    {
        return new StringBuilder( capacity )
                .append( first )
                .append( firstNumber )
                .append( second )
                .append( secondNumber )
                .toString();
    }

    public static String concatTripleSized( int capacity, String first, String second, String third )
    {
        return new StringBuilder( capacity )
                .append( first )
                .append( second )
                .append( third )
                .toString();
    }

    public static String appendViewText( RecyclerView view, StringBuilder builder )
    {
        // Adds a leading space, then the view's toString followed by its adapter, layout manager
        // and context.
        builder.append( " " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext() );
        return builder.toString();
    }

    public static String concatInt( String text, int number )
    {
        return text + number;
    }

    public static String concatLong( String text, long number )
    {
        return text + number;
    }

    public static String concatUri( String text, Uri uri )
    {
        return text + uri;
    }
}

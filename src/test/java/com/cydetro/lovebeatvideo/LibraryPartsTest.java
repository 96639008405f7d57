/*
 * Robolectric tests that pin the behaviour of helper classes: ObjectKey equality and digest bytes,
 * EmptySignature, the ParcelDataException message, the binder round trip through a Parcel, and a
 * few CommonUtils and MediaDescriptionAdapterDefaults rules.
 */
package com.cydetro.lovebeatvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binder.BinderInterface;
import app.cache.key.EmptySignature;
import app.cache.key.ObjectKey;
import app.os.parcel.ParcelDataException;
import app.player.notification.MediaDescriptionAdapterDefaults;
import app.util.CommonUtils;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith( RobolectricTestRunner.class )
public class LibraryPartsTest
{
    @Test
    public void cacheKeys() throws Exception
    {
        assertEquals( new ObjectKey( "a" ), new ObjectKey( "a" ) );
        assertEquals( new ObjectKey( "a" ).hashCode(), new ObjectKey( "a" ).hashCode() );
        assertNotEquals( new ObjectKey( "a" ), new ObjectKey( "b" ) );
        assertNotEquals( new ObjectKey( "a" ), "a" );
        NullPointerException refused = assertThrows( NullPointerException.class, () -> new ObjectKey( null ) );
        assertEquals( "Argument must not be null", refused.getMessage() );

        MessageDigest digest = MessageDigest.getInstance( "SHA-256" );
        new ObjectKey( 42 ).updateDiskCacheKey( digest );
        // ObjectKey(42) feeds the UTF-8 bytes of "42", so the result equals the SHA-256 of that
        // string.
        assertArrayEquals( MessageDigest.getInstance( "SHA-256" ).digest( "42".getBytes( StandardCharsets.UTF_8 ) ), digest.digest() );
        // The digest() call above reset the digest, so this starts empty; EmptySignature adds no
        // bytes, so the result is the SHA-256 of empty input.
        EmptySignature.INSTANCE.updateDiskCacheKey( digest );
        assertArrayEquals( MessageDigest.getInstance( "SHA-256" ).digest(), digest.digest() );
    }

    @Test
    public void parcelExceptionAndBinder()
    {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt( 7 );
        // One int takes 4 bytes, so after the write both position and size are 4, as the message
        // reports.
        assertEquals( "bad data Parcel: pos=4 size=4", new ParcelDataException( "bad data", parcel ).getMessage() );

        BinderInterface.Stub stub = new BinderInterface.Stub()
        {
        };
        // Rewinding to 0 lets the binder overwrite the int, and rewinding again reads it back from
        // the start.
        parcel.setDataPosition( 0 );
        parcel.writeStrongBinder( stub );
        parcel.setDataPosition( 0 );
        // The very same stub comes back, which is the local-interface case that Stub's constructor
        // sets up.
        assertSame( stub, CommonUtils.readBinderInterface( parcel ) );
        assertNull( BinderInterface.Stub.asInterface( null ) );
    }

    @Test
    public void commonUtilsRules()
    {
        assertEquals( 45, CommonUtils.lengthWithOffset( null, 41 ) );
        NullPointerException refused = assertThrows( NullPointerException.class,
                () -> CommonUtils.putCheckedEntry( null, "key is null", null, "value is null", new LinkedHashMap(), "k", null ) );
        // Key and value are both null, yet the key's message is thrown, so the key is checked
        // first.
        assertEquals( "key is null", refused.getMessage() );

        RecyclerView view = new RecyclerView( RuntimeEnvironment.getApplication() );
        LinearLayoutManager layout = new LinearLayoutManager( RuntimeEnvironment.getApplication() );
        view.setLayoutManager( layout );
        // The adapter shows as null because none was set on the view.
        assertEquals( "label " + view + ", adapter:null, layout:" + layout + ", context:" + view.getContext(),
                CommonUtils.appendViewText( view, new StringBuilder( "label" ) ) );
        // A null first argument yields no subtext.
        assertNull( MediaDescriptionAdapterDefaults.getCurrentSubText( null, new SimpleExoPlayer() ) );
    }
}

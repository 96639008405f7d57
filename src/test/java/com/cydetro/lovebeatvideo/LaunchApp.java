/*
 * Starts StartActivity under Robolectric, waits until its list has an adapter, then prints the
 * activity title and the text of every visible TextView in the content view tree, depth first.
 */
package com.cydetro.lovebeatvideo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydetro.lovebeatvideo.activites.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the launcher with Robolectric as its host against the stub
 * server on the base URL, and prints what the start screen shows. Not part of the test run.
 */
@RunWith( RobolectricTestRunner.class )
public class LaunchApp
{
    @Test
    public void start() throws Exception
    {
        StartActivity activity = Robolectric.setupActivity( StartActivity.class );
        // onCreate does not attach an adapter itself, so this waits for the later step that does.
        Support.waitFor( () -> activity.apiRecyclerView.getAdapter() != null );
        System.out.println( "== " + activity.getTitle() );
        print( activity.findViewById( android.R.id.content ) );
    }

    private static void print( View view )
    {
        // An invisible view hides its whole subtree, so nothing below it is printed.
        if ( view.getVisibility() != View.VISIBLE )
        {
            return;
        }
        if ( view instanceof TextView )
        {
            System.out.println( "  " + ( (TextView) view ).getText() );
        }
        if ( view instanceof ViewGroup )
        {
            for ( int i = 0; i < ( (ViewGroup) view ).getChildCount(); i++ )
            {
                print( ( (ViewGroup) view ).getChildAt( i ) );
            }
        }
    }
}

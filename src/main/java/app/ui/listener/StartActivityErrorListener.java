/*
 * Receives request errors for the start screen and takes no action on them; the error is neither
 * logged nor shown.
 */
package app.ui.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cydetro.lovebeatvideo.activites.StartActivity;

public class StartActivityErrorListener implements Response.ErrorListener
{
    public final StartActivity activity;

    public StartActivityErrorListener( StartActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse( VolleyError volleyError )
    {
    }
}

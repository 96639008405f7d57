/*
 * Parses the start screen's JSON response into ApiItem entries and appends them to the static
 * StartActivity.apiItems list. It then refreshes the adapter so the RecyclerView shows them.
 */
package app.ui.listener;

import app.model.ApiItem;

import com.android.volley.Response;
import com.cydetro.lovebeatvideo.activites.StartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartApiResponseListener implements Response.Listener
{
    public final StartActivity activity;

    public StartApiResponseListener( StartActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResponse( Object rawResponse )
    {
        // A response that is not a String throws ClassCastException here.
        String json = (String) rawResponse;
        try
        {
            // Expects an object with an "apicall" array. Each entry must carry the string fields
            // apiname, apiimg and apilink.
            JSONArray apiArray = new JSONObject( json ).getJSONArray( "apicall" );

            for ( int i = 0; i < apiArray.length(); i++ )
            {
                ApiItem apiItem = new ApiItem();
                JSONObject apiObject = apiArray.getJSONObject( i );

                String apiName = apiObject.getString( "apiname" );
                String apiImage = apiObject.getString( "apiimg" );
                String apiLink = apiObject.getString( "apilink" );

                apiItem.image = apiImage;
                apiItem.name = apiName;
                apiItem.link = apiLink;

                // Entries whose link contains this app's own package name are left out, so the app
                // does not list itself.
                if ( !apiLink.contains( activity.getPackageName() ) )
                {
                    StartActivity.apiItems.add( apiItem );
                }
            }
            activity.apiAdapter.notifyDataSetChanged();
            activity.apiRecyclerView.setAdapter( activity.apiAdapter );

        } catch ( JSONException ex )
        {
            // A malformed entry stops the loop. Items added before it stay in the shared list, and
            // the adapter is not refreshed.
            ex.printStackTrace();
        }
    }
}

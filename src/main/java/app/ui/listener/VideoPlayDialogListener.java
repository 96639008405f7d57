/*
 * Download listener for the video play screen. Errors are ignored. On completion the given dialog
 * is dismissed, the image selection layout and save button are shown, and the download layout is
 * hidden.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import app.download.DownloadListener;

import com.cydetro.lovebeatvideo.activites.VideoPlayActivity;

public class VideoPlayDialogListener implements DownloadListener
{
    public final VideoPlayActivity activity;
    public final Dialog dialog;

    public VideoPlayDialogListener( VideoPlayActivity activity, Dialog dialog )
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError( Error error )
    {
    }

    @Override
    public void onDownloadComplete()
    {
        dialog.dismiss();
        activity.selectImageLayout.setVisibility( View.VISIBLE );
        activity.saveButton.setVisibility( View.VISIBLE );
        activity.downloadLayout.setVisibility( View.GONE );
    }
}

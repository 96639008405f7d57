/*
 * Shows download progress on the video play screen. A circle view displays the percentage, and a
 * text shows "current/total" sizes formatted by VideoPlayActivity.formatSizeMb.
 */
package app.ui.listener;

import android.widget.TextView;

import app.download.DownloadProgress;
import app.download.ProgressListener;

import com.cydetro.lovebeatvideo.activites.VideoPlayActivity;
import com.cydetro.lovebeatvideo.progressbar.CircleProgressView;

public class VideoProgressListener implements ProgressListener
{
    public final VideoPlayActivity activity;
    public final CircleProgressView progressView;
    public final TextView progressText;

    public VideoProgressListener( VideoPlayActivity activity, CircleProgressView progressView, TextView progressText )
    {
        this.activity = activity;
        this.progressView = progressView;
        this.progressText = progressText;
    }

    @Override
    public void onProgress( DownloadProgress progress )
    {
        // The byte counts come from static DownloadProgress fields. Multiplying by 100 in long
        // before dividing keeps the fraction: 5,000,000 of 20,000,000 bytes gives 500,000,000 /
        // 20,000,000 = 25.
        long percent = DownloadProgress.currentBytes * 100L / DownloadProgress.totalBytes;
        progressView.setProgress( (int) percent );

        progressText.setText( VideoPlayActivity.formatSizeMb( DownloadProgress.currentBytes ) + "/" + VideoPlayActivity.formatSizeMb( DownloadProgress.totalBytes ) );
    }
}

package app.video;

/**
 * Callback of the video list screen.
 */
public interface VideoCallback
{
}

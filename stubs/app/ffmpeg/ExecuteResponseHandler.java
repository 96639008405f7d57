package app.ffmpeg;

/**
 * Stand-in for the ffmpeg runner library (not served): the response handler of one run; every callback
 * comes on the main looper.
 */
public interface ExecuteResponseHandler
{
    default void onStart()
    {
    }

    default void onProgress( String line )
    {
    }

    default void onSuccess( String output )
    {
    }

    default void onFailure( String output )
    {
    }

    default void onFinish()
    {
    }
}

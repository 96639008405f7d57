package o4;

/**
 * Stand-in for the ad service's client registry: holds the one ad client.
 */
public final class ai2
{
    public static final ai2 j = new ai2();

    public final rh2 b = new rh2();
}

package o4;

/**
 * Stand-in for the ad service's client; it reaches no server.
 */
public class rh2
{
}

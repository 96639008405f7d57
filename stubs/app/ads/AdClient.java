package app.ads;

/**
 * Stand-in for the ad service's client; it reaches no server.
 */
public class AdClient
{
}

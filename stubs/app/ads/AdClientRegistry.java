/*
 * Both fields are final, so every caller shares one client.
 */
package app.ads;

/**
 * Stand-in for the ad service's client registry: holds the one ad client.
 */
public final class AdClientRegistry
{
    public static final AdClientRegistry instance = new AdClientRegistry();

    public final AdClient client = new AdClient();
}

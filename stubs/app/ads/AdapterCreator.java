package app.ads;

/**
 * Stand-in for the ad service's mediation adapter creator; it creates nothing.
 */
public class AdapterCreator
{
}

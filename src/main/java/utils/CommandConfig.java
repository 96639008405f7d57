/*
 * Keeps only how many strings it was given: three arguments give a count of 3.
 */
package utils;

/**
 * Counts the command tokens and values a template's ffmpeg command is built with.
 */
public class CommandConfig
{
    public final int count;

    public CommandConfig( String... values )
    {
        this.count = values.length;
    }
}

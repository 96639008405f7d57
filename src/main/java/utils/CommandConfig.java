package utils;

/**
 * The command tokens and values a template's ffmpeg command is built with.
 */
public class CommandConfig
{
    public final String[] values;
    public final int count;

    public CommandConfig( String... values )
    {
        this.values = values;
        this.count = values.length;
    }
}

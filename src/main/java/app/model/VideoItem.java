/*
 * Data holder filled from the feed's name, preview and video keys.
 */
package app.model;

/**
 * One video template of the server's feed.
 */
public class VideoItem
{
    public String name;
    public String previewUrl;
    public String videoUrl;
}

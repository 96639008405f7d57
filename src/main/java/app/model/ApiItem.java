/*
 * Data holder: name labels a row, image is a URL, and link opens on tap.
 */
package app.model;

/**
 * One entry of the start screen's "more apps" list.
 */
public class ApiItem
{
    public String name;
    public String image;
    public String link;
}

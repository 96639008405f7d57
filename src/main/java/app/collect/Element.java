package app.collect;

/**
 * A value kept in the checked maps of CommonUtils.
 */
public interface Element
{
}

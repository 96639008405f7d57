package k6;

/**
 * Stand-in for the ffmpeg runner library (not served): the CPU architectures it ships a binary for.
 */
public enum b
{
    x86, ARMv7, NONE
}

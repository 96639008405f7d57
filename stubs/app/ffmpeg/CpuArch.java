package app.ffmpeg;

/**
 * Stand-in for the ffmpeg runner library (not served): the CPU architectures it ships a binary for.
 */
public enum CpuArch
{
    x86, ARMv7, NONE
}

package edu.uci.isr.yancees;

/**
 * Settings shared by the YANCEES server parts.
 */
public class YanceesProperties
{
    private static YanceesProperties instance = new YanceesProperties();

    /** Prints the dispatch steps on standard output. */
    public boolean PRINT_DEBUG = false;

    public static YanceesProperties getInstance()
    {
        return instance;
    }
}

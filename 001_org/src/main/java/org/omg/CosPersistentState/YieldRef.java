package org.omg.CosPersistentState;

/**
 * Marker parameter of the operations that yield a reference instead of an incarnation.
 */
public final class YieldRef
{
    public static final YieldRef YIELD_REF = new YieldRef();

    private YieldRef()
    {
    }
}

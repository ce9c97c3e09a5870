package org.omg.CosPersistentState;

/**
 * Marker parameter of the state accessors that read a member in order to update it.
 */
public final class ForUpdate
{
}

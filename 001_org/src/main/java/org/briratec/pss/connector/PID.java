package org.briratec.pss.connector;

import java.util.Arrays;

/**
 * Persistent identifier of a storage object or a storage home. It is made of the short pid of the
 * home that stores the object and the object's short pid, which is unique within that home. A
 * home's own PID has an empty home part.
 * <p>
 * The full value is one byte with the length of the home part, the home part, then the short pid.
 */
public class PID
{
    private final byte[] _home;

    private final byte[] _short;

    /**
     * Builds the PID of the object with the given short pid in the home whose short pid is given.
     */
    public PID(byte[] home_short_pid, byte[] short_pid)
    {
        _home = home_short_pid.clone();
        _short = short_pid.clone();
    }

    /**
     * Decodes a full PID, as returned by value().
     */
    public PID(byte[] value)
    {
        int length = value[0] & 0xff;
        _home = Arrays.copyOfRange(value, 1, 1 + length);
        _short = Arrays.copyOfRange(value, 1 + length, value.length);
    }

    /**
     * The full PID.
     */
    public byte[] value()
    {
        byte[] value = new byte[1 + _home.length + _short.length];
        value[0] = (byte) _home.length;
        System.arraycopy(_home, 0, value, 1, _home.length);
        System.arraycopy(_short, 0, value, 1 + _home.length, _short.length);
        return value;
    }

    /**
     * The short pid, unique within the home.
     */
    public byte[] short_value()
    {
        return _short.clone();
    }

    public boolean is_same(PID pid)
    {
        return Arrays.equals(_home, pid._home) && Arrays.equals(_short, pid._short);
    }

    public boolean is_same_short(byte[] short_pid)
    {
        return Arrays.equals(_short, short_pid);
    }
}

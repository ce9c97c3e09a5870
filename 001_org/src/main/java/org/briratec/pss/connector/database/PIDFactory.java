package org.briratec.pss.connector.database;

import org.briratec.pss.connector.PID;

/**
 * Builds the PIDs of the database connector.
 */
public class PIDFactory
{
    /**
     * Decodes a full PID.
     */
    public static PID pid_byte_to_pid(byte[] pid)
    {
        return new PID(pid);
    }

    /**
     * Builds the full PID of the object with the given short pid in the home with the given PID.
     */
    public static PID short_pid_to_pid(byte[] short_pid, PID home_pid)
    {
        return new PID(home_pid.short_value(), short_pid);
    }
}

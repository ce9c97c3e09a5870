package org.briratec.pss.connector.file;

import org.omg.CORBA.portable.InputStream;

/**
 * One stored record met by a sequential access: the object's short pid and a stream positioned
 * at the start of its record.
 */
public class FileKeyBag
{
    public byte[] short_pid;

    public InputStream input;

    public FileKeyBag(byte[] short_pid, InputStream input)
    {
        this.short_pid = short_pid;
        this.input = input;
    }
}

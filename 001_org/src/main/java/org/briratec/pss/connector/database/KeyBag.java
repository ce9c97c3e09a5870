package org.briratec.pss.connector.database;

import org.omg.CORBA.portable.OutputStream;

/**
 * A key of a find: the name of a member and its value, marshalled as the member is stored.
 */
public class KeyBag
{
    public String name;

    public OutputStream value;
}

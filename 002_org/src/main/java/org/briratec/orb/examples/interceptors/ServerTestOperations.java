package org.briratec.orb.examples.interceptors;

/**
 * The operations of the IDL interface ServerTest.
 */
public interface ServerTestOperations
{
    String print(String message);
}

package org.briratec.orb.corbaloc;

/**
 * Service API description: the operations of CorbalocService.
 */
public interface CorbalocServiceOperations
{
    /**
     * This method returns an object associated to initRef key.
     * @param initRef the corbaloc string.
     */
    org.omg.CORBA.Object get(String initRef);

    /**
     * This method associates an object with a initRef key.
     * @param initRef the initial Reference
     * @param obj object associated to initRef.
     */
    void put(String initRef, org.omg.CORBA.Object obj);

    /**
     * This method registers an object to the corbaloc service using path
     * hint as a directory path.
     * @param object the object to register.
     * @param path a directory path hint.
     */
    String put_object(org.omg.CORBA.Object object, String path);

    /**
     * This method return an object associated to key.
     * @param key the object key.
     */
    org.omg.CORBA.Object resolve(byte[] key);

    /**
     * This method associates an object with a key.
     * @param key the key.
     * @param obj object associated to key.
     */
    void register(byte[] key, org.omg.CORBA.Object obj);
}

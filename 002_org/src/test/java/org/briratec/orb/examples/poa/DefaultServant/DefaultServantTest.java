/*
 * Serves every file through one default servant in a "files" POA, using an in-memory map keyed by
 * the file name that is also the object id. open adds an empty entry and creates a reference with
 * that id without activating anything. The POA sends every request to FileDescriptor, which finds
 * the file from the id of the current request. write appends to the entry, read takes bytes from
 * the front, and destroy removes the entry, after which calls fail with OBJECT_NOT_EXIST.
 */
package org.briratec.orb.examples.poa.DefaultServant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.briratec.orb.examples.TwoOrbs;
import org.junit.Test;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.IdUniquenessPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class DefaultServantTest
{
    /** One servant for every file descriptor: the object id names the file. */
    static class FileDescriptor extends IFileDescriptorPOA
    {
        /**
         * FileSystem.open adds entries to this map and the descriptor methods read and change
         * them, so the two servants share this state.
         */
        final Map<String, byte[]> files = new HashMap<>();

        private String file()
        {
            // _object_id returns the id of the request now running. Converting it with the default
            // charset matches the getBytes call in open.
            String name = new String(_object_id());
            // An id with no entry, for example after destroy, is reported as an object that does
            // not exist.
            if (!files.containsKey(name)) throw new OBJECT_NOT_EXIST(name);
            return name;
        }

        public int write(byte[] buffer)
        {
            String name = file();
            byte[] old = files.get(name);
            // copyOf grows the array and leaves a gap at the end, and arraycopy fills it. Writing
            // "hello" to an empty file gives 5 bytes and returns 5.
            byte[] all = Arrays.copyOf(old, old.length + buffer.length);
            System.arraycopy(buffer, 0, all, old.length, buffer.length);
            files.put(name, all);
            return buffer.length;
        }

        public byte[] read(int num_bytes)
        {
            String name = file();
            byte[] data = files.get(name);
            // n is capped at the bytes left. With "hello", read(3) returns "hel" and keeps "lo",
            // then read(10) sets n to 2, returns "lo" and leaves the file empty.
            int n = Math.min(num_bytes, data.length);
            files.put(name, Arrays.copyOfRange(data, n, data.length));
            return Arrays.copyOf(data, n);
        }

        public void destroy()
        {
            // Removing the entry makes file() throw OBJECT_NOT_EXIST on any later call with this
            // id.
            files.remove(file());
        }
    }

    static class FileSystem extends IFileSystemPOA
    {
        final POA descriptors;
        final FileDescriptor servant;

        FileSystem(POA descriptors, FileDescriptor servant)
        {
            this.descriptors = descriptors;
            this.servant = servant;
        }

        public IFileDescriptor open(String file_name, int flags)
        {
            // putIfAbsent keeps the existing content when a file is opened again.
            servant.files.putIfAbsent(file_name, new byte[0]);
            try {
                // Creating a reference is enough, with no activation, because the default servant
                // handles every id in this POA.
                return IFileDescriptorHelper.narrow(descriptors.create_reference_with_id(
                    file_name.getBytes(), IFileDescriptorHelper.id()));
            } catch (WrongPolicy e) {
                // WrongPolicy comes from POA policies that do not allow user ids. It is passed on
                // as a system exception.
                throw new INTERNAL(e.toString());
            }
        }
    }

    @Test
    public void openWriteReadDestroy() throws Exception
    {
        try (TwoOrbs orbs = new TwoOrbs()) {
            POA root = orbs.rootPOA;
            // USE_DEFAULT_SERVANT sends ids without an active servant to the default servant.
            // MULTIPLE_ID allows one servant for many ids, and USER_ID lets open choose the ids.
            POA poa = root.create_POA("files", root.the_POAManager(), new Policy[] {
                root.create_request_processing_policy(RequestProcessingPolicyValue.USE_DEFAULT_SERVANT),
                root.create_id_uniqueness_policy(IdUniquenessPolicyValue.MULTIPLE_ID),
                root.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID) });
            FileDescriptor descriptor = new FileDescriptor();
            // The default servant has to be set before any request reaches the POA.
            poa.set_servant(descriptor);
            IFileSystem fs = IFileSystemHelper.narrow(orbs.toClient(
                root.servant_to_reference(new FileSystem(poa, descriptor))));

            IFileDescriptor fd = fs.open("notes.txt", 0);
            assertEquals(5, fd.write("hello".getBytes()));
            assertArrayEquals("hel".getBytes(), fd.read(3));
            assertArrayEquals("lo".getBytes(), fd.read(10));
            fd.destroy();
            try {
                fd.read(1);
                fail("OBJECT_NOT_EXIST expected");
            } catch (OBJECT_NOT_EXIST expected) {
            }
        }
    }
}

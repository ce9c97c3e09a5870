package org.briratec.orb.bench;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Narrows object references to Benchmark.
 */
public class BenchmarkHelper
{
    public static String id()
    {
        return "IDL:briratec.org/orb/bench/Benchmark:1.0";
    }

    public static Benchmark narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof Benchmark)
            return (Benchmark) obj;
        if (!obj._is_a(id()))
            throw new BAD_PARAM();
        _BenchmarkStub stub = new _BenchmarkStub();
        stub._set_delegate(((ObjectImpl) obj)._get_delegate());
        return stub;
    }
}

package org.briratec.orb.bench;

/**
 * The benchmark interface: interface Benchmark : Echo, TestTC01.
 */
public interface Benchmark
    extends BenchmarkOperations, org.briratec.orb.test.iiop.primitive.Echo,
            org.briratec.orb.test.iiop.value.TestTC01
{
}

package org.briratec.orb.bench;

/**
 * The operations of Benchmark: those of Echo and TestTC01, and two echoes of sequences of
 * sequences.
 */
public interface BenchmarkOperations
    extends org.briratec.orb.test.iiop.primitive.EchoOperations,
            org.briratec.orb.test.iiop.value.TestTC01Operations
{
    byte[][] echo_octet_s_s(byte[][] arg);
    int[][] echo_long_s_s(int[][] arg);
}

package org.briratec.orb.test.iiop.value;

import org.briratec.orb.examples.obv.valuebox.LongBox;

/**
 * The operations of TestTC01: echoes of an any, a TypeCode and value boxes, and values, abstract
 * interfaces and object references chosen by the servant.
 */
public interface TestTC01Operations
{
    org.omg.CORBA.Any echo_any(org.omg.CORBA.Any val_any);
    org.omg.CORBA.TypeCode echo_TypeCode(org.omg.CORBA.TypeCode val_tc);
    LongBox echo_longBox(LongBox val_lbox);
    int[] echo_longBoxSeq(int[] val_seq);
    java.io.Serializable get_value(int type);
    ValueA get_value_a(int type);
    ValueB get_value_b();
    ValueC get_value_c();
    ValueD get_value_d();
    ValueERemote get_value_e_remote();
    ValueE get_value_e();
    ValueF get_value_f();
    ValueG get_value_g();
    java.lang.Object get_abstract(int type);
    AbstractA get_abstract_a(int type);
    ValueH[] get_multiple_valueh(int count);
}

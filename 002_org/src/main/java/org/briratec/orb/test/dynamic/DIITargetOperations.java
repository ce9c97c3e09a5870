package org.briratec.orb.test.dynamic;

/**
 * The operations of DIITarget, the target of the dynamic invocation tests.
 */
public interface DIITargetOperations
{
    String name();
    void name(String new_value);
    void hello();
    /** oneway */
    void hello_oneway();
    String message();
    float add(float nb1, float nb2);
    float divide(float nb1, float nb2) throws org.briratec.orb.test.dynamic.DIITargetPackage.DivideByZero;
    /** Its context clause names "Testing". */
    void clauseContext(org.omg.CORBA.Context ctx);
    String[] sequenceTest(String[] seq);
    Person structTest(Person p);
}

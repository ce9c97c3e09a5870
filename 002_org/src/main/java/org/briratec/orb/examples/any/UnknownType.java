/*
 * User exception whose message starts with the UnknownType repository id, followed by an optional
 * reason.
 */
package org.briratec.orb.examples.any;

public final class UnknownType extends org.omg.CORBA.UserException {

    public UnknownType() {
        super(UnknownTypeHelper.id());
    }

    public UnknownType(String orb_reason) {
        super(UnknownTypeHelper.id() + " " + orb_reason);
    }

}

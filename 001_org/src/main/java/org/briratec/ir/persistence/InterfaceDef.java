package org.briratec.ir.persistence;

import org.omg.CORBA.TypeCode;
import org.omg.CosPersistentState.ForUpdate;

/**
 * As both Container and Contained, an interface definition holds members and also sits inside an
 * enclosing scope.
 */
public interface InterfaceDef 
    extends Container, Contained
{

    TypeCode type();

    void type(TypeCode type);

    /**
     * The base interfaces
     */
    InterfaceDefRef[] base_interfaces();

    /**
     * The ForUpdate overloads mirror the plain read accessors and differ only by that marker
     * argument.
     */
    InterfaceDefRef[] base_interfaces(ForUpdate forUpdate);

    void base_interfaces(InterfaceDefRef[] base_interfaces);

    /**
     * The operations of the InterfaceDef
     */
    OperationDefRef[] operations();

    OperationDefRef[] operations(ForUpdate forUpdate);

    void operations(OperationDefRef[] operations);

    /**
     * The attributes of the interface
     */
    AttributeDefRef[] attributes();

    AttributeDefRef[] attributes(ForUpdate forUpdate);

    void attributes(AttributeDefRef[] attributes);

    /**
     * The type of the interface
     */
    short interface_type();

    void interface_type(short type);

}

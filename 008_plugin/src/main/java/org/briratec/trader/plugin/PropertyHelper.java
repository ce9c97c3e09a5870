package org.briratec.trader.plugin;

import org.omg.CORBA.Any;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CosTradingDynamic.DynamicPropHelper;

/**
 * What the table shows of a trader property value: its IDL type and its value. A dynamic
 * property shows the type its evaluator returns; its value is evaluated by the trader at query
 * time, so query results show it.
 */
public class PropertyHelper
{
    /**
     * Returns the IDL type of a property value, e.g. "string", or "dynamic boolean".
     *
     * @param value the property value
     * @return its type name
     */
    public static String getPropertyType(Any value)
    {
        if (value.type().equivalent(DynamicPropHelper.type()))
        {
            return "dynamic " + getTypeName(DynamicPropHelper.extract(value).returned_type);
        }
        return getTypeName(value.type());
    }

    /**
     * Returns a property value for display.
     *
     * @param value the property value
     * @return the value, or a description where it is not a plain value
     */
    public static Object getPropertyValue(Any value)
    {
        if (value.type().equivalent(DynamicPropHelper.type()))
        {
            return "evaluated at query time";
        }
        switch (value.type().kind().value())
        {
            case TCKind._tk_string: return value.extract_string();
            case TCKind._tk_boolean: return Boolean.valueOf(value.extract_boolean());
            case TCKind._tk_short: return new Short(value.extract_short());
            case TCKind._tk_ushort: return new Integer(value.extract_ushort() & 0xffff);
            case TCKind._tk_long: return new Integer(value.extract_long());
            case TCKind._tk_ulong: return new Long(value.extract_ulong() & 0xffffffffL);
            case TCKind._tk_float: return new Float(value.extract_float());
            case TCKind._tk_double: return new Double(value.extract_double());
            case TCKind._tk_char: return new Character(value.extract_char());
            default: return "<" + getTypeName(value.type()) + ">";
        }
    }

    /**
     * IDL type names by TCKind value.
     */
    private static final String[] TYPE_NAMES = {
        "null", "void", "short", "long", "unsigned short", "unsigned long", "float", "double",
        "boolean", "char", "octet", "any", "TypeCode", "Principal", "Object", "struct", "union",
        "enum", "string", "sequence", "array", "alias", "exception", "long long",
        "unsigned long long", "long double", "wchar", "wstring", "fixed", "valuetype", "valuebox",
        "native", "abstract interface", "local interface" };

    private static String getTypeName(TypeCode type)
    {
        return TYPE_NAMES[type.kind().value()];
    }
}

package blackbox.cassius.server.corbans;

import java.io.Serializable;

/**
 * A Constraint instance contains a description of the data it represents,
 * i.e. its name, its value, and the relation the wrapped data has to the
 * filter data at the server.
 *
 */
public class Constraint implements Serializable{

   /**
    * Fixed so that serialized instances stay compatible while the fields are unchanged.
    */
   private static final long serialVersionUID = 1L;

   /**
    * <code>enum</code> type of allowable operations to be performed on a constraint.
    *
    */
    public enum OPERATION {CONTAINS, EQ, LE, GE, LT, GT};

   /**
    * ETCL labels of the operations.
    * Note: this is in the order of the enum <code>OPERATION</code>
    */
    public String[] ECTL_LABELS = { "exists", "==", "<=", ">=", "<", ">" };

   /** Name of constraint. */
   private String name = null;

   /** String value of constraint. */
   private String stringValue = null;

   /** Long value of constraint. */
   private long longValue = 0;

   /** Operation this constraint applies. */
   private OPERATION operation = null;

   /** Boolean value representing if this is a numerical expression */
   private boolean isNumericalExpression = false;

   /**
    * Constructor for <code>Constraint</code> objects that use a String value.
    *
    * @param op Operation to be performed for this constraint
    * @param name Name of the constraint
    * @param value String value of the constraint
    */
   public Constraint( OPERATION op, String name, String value ){
      this.name = name;
      stringValue = value;
      operation = op;
      // isNumericalExpression decides which value equals and toString use, and it is fixed at
      // construction.
      isNumericalExpression = false;
   }

   /**
    * Constructor for <code>Constraint</code> objects that use an long value.
    *
    * @param op Operation to be performed for this constraint
    * @param name Name of the constraint
    * @param value Long value of the constraint
    */
   public Constraint( OPERATION op, String name, long value ){
      this.name = name;
      longValue = value;
      operation = op;
      isNumericalExpression = true;
   }

   /**
    * Constructor for <code>Constraint</code> objects that use a byte array value,
    * which is stored as a String.
    *
    * @param op Operation to be performed for this constraint
    * @param name Name of the constraint
    * @param value Byte array value of the constraint
    */
   public Constraint( OPERATION op, String name, byte[] value ){
      this.name = name;
      // new String(byte[]) decodes with the platform default charset, and getByteArrayValue
      // encodes with it again, so bytes that are not valid in that charset do not round-trip.
      stringValue = new String( value );
      operation = op;
      isNumericalExpression = false;
   }

   /**
    * Returns the long value of this Constraint if it is a numeric expression.
    * If not a numeric expression, the value returned is undefined.
    *
    * @return a long representing the value of a numeric expression Constraint
    */
   public long getLongValue(){
      // Stays 0 for string constraints.
      return longValue;
   }

   /**
    * Returns the String value of this Constraint as bytes if it is a String expression.
    * If it is a numerical expression the String value is undefined.
    *
    * @return a byte[] representing the value of a String expression Constraint
    */
   public byte[] getByteArrayValue(){
      return stringValue.getBytes();
   }

   /**
    * Returns the String value of this Constraint if it is a String expression.
    * If it is a numerical expression the String value is undefined.
    *
    * @return a String representing the value of a String expression Constraint
    */
   public String getStringValue(){
      return stringValue;
   }

   /**
    * Returns the name of this expression.
    *
    * @return a String representing the name of the expression
    */
   public String getName(){
      return name;
   }

   /**
    * Returns the operation of this expression.
    *
    * @return a enum OPERATION representing the operation being performed
    * by this expression
    */
   public OPERATION getOperation() {
      return operation;
   }

   /**
    * Returns the ECTL format equivalent operation to this expression.
    *
    * @return a String containing the ECTL syntax for the operation being performed
    * by this expression
    */
   public String getETCLOperation() {
      // Labels are looked up by ordinal, so ECTL_LABELS must list its entries in exactly the order
      // of OPERATION. Reordering or adding an enum constant without updating the array changes or
      // breaks every emitted operator.
      return ECTL_LABELS[operation.ordinal()];
   }

   /**
    * Returns true if this Constraint equals the parameter Constraint.
    *
    * @param c Constraint being queried for equality
    * @return true if this is an equivalent constraint object
    */
   public boolean equals( Constraint c ){
      // This overloads Object.equals rather than overriding it. It is used only where the
      // argument's static type is Constraint, as in Filter.containsConstraint; hashCode and
      // collection lookups still go by identity. A numeric and a string constraint are never
      // equal.
      if( c.isNumericalExpression && isNumericalExpression ) {
         if( c.longValue == longValue && c.operation == operation && c.name.equals(name) )
            return true;
         return false;
      } else if( !c.isNumericalExpression && !isNumericalExpression ){
         if( c.stringValue.equals(stringValue) && c.operation == operation && c.name.equals(name) )
            return true;
         return false;
      }
      return false;
   }

   /**
    * Returns a description of this constraint:  name operation value.
    *
    * @return String describing this constraint
    */
   @Override
  public String toString( ) {
      // Produces, e.g., "Event EQ NewFile" or "size GE 20".
      if( isNumericalExpression )
         return name + " " + operation.name() + " " + longValue;
      else
         return name + " " + operation.name() + " " + stringValue;
   }
}
